/*
 * Shows a student's academic information screen. Each onStart builds a request from the current
 * user's userId and trainId, asks the presenter to load it and shows a loading dialog. The
 * presenter then calls initData or initFail, and both close the dialog. initData fills the detail
 * layout, or for a null entity shows the no-data layout, the same state initFail leaves.
 */
package net.ralrivel.project.csu.function.schoolinfo.view.impl;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.HashMap;
import java.util.Map;

import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.dictionary.CertificateTypeEnum;
import net.ralrivel.project.corelib.dictionary.SexEnum;
import net.ralrivel.project.corelib.entity.SchoolInfoEntity;
import net.ralrivel.project.corelib.entity.UserEntity;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.csu.R;
import net.ralrivel.project.csu.function.schoolinfo.presenter.ISchoolInfoPresenter;
import net.ralrivel.project.csu.function.schoolinfo.presenter.impl.SchoolInfoPresenterImpl;
import net.ralrivel.project.csu.function.schoolinfo.view.ISchoolInfoView;

/**
 * 教务信息
 */

public class SchoolInfoActivity extends MainframeActivity<ISchoolInfoPresenter> implements ISchoolInfoView {

    /**
     * These fields stay null until ButterKnife.bind in onCreateAfter fills them from the annotated
     * ids.
     */
    @BindView(R.id.tv_school_info_name)
    TextView mTvSchoolInfoName;
    @BindView(R.id.tv_school_info_sex)
    TextView mTvSchoolInfoSex;
    @BindView(R.id.tv_school_info_address)
    TextView mTvSchoolInfoAddress;
    @BindView(R.id.tv_school_info_id_card_type)
    TextView mTvSchoolInfoIdCardType;
    @BindView(R.id.tv_school_info_id_card_number)
    TextView mTvSchoolInfoIdCardNumber;
    @BindView(R.id.tv_in_school_batch)
    TextView mTvInSchoolBatch;
    @BindView(R.id.tv_school_info_batch)
    TextView mTvSchoolInfoBatch;
    @BindView(R.id.tv_school_info_level)
    TextView mTvSchoolInfoLevel;
    @BindView(R.id.tv_school_info_professional)
    TextView mTvSchoolInfoProfessional;
    @BindView(R.id.tv_school_info_student_number)
    TextView mTvSchoolInfoStudentNumber;
    @BindView(R.id.tv_school_info_study_center)
    TextView mTvSchoolInfoStudyCenter;
    @BindView(R.id.ll_school_info_parent)
    LinearLayout mLlSchoolInfoParent;
    @BindView(R.id.ll_school_info_no_data)
    LinearLayout mLlSchoolInfoNoData;

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks up every annotated
        // id among the inflated views and fails if one is missing.
        setContentView(R.layout.activity_school_info);
        setHeaderTitle(getString(R.string.school_info));
        ButterKnife.bind(this);
    }

    @Override
    protected String getPiwikTrackTitle() {
        return getString(R.string.school_info);
    }

    @Override
    protected void onStart() {
        // onStart runs each time the activity becomes visible, so the data is requested again on
        // every return to this screen.
        super.onStart();
        Map<String,String> params=new HashMap<>();
        UserEntity userEntity= UserManager.getInstance().getCurrentUser();
        // With no current user, nothing is requested and no dialog is shown, so both layouts keep
        // their default visibility.
        if (null!=userEntity){
            params.put("userId",userEntity.getUserId());
            params.put("trainId",userEntity.getTrainId());
            getPresenter().loadData(params);
            // The dialog opens after loadData, so any result delivered later is what closes it.
            LoadingProgressDialog.showLoadingProgressDialog(this);
        }
    }

    @Override
    protected ISchoolInfoPresenter createPresenter() {
        return new SchoolInfoPresenterImpl(this, this);
    }

    @Override
    public void initData(SchoolInfoEntity entity) {
        // The dialog is closed first so it goes away even for a null entity or when a setter below
        // throws.
        LoadingProgressDialog.cancelLoadingDialog();
        try{
            if (entity == null) {
                mLlSchoolInfoParent.setVisibility(View.GONE);
                mLlSchoolInfoNoData.setVisibility(View.VISIBLE);
                return;
            }
            mLlSchoolInfoParent.setVisibility(View.VISIBLE);
            mLlSchoolInfoNoData.setVisibility(View.GONE);
            mTvSchoolInfoName.setText(entity.getRealName());
            // A gender equal to neither enum value leaves the sex text unchanged.
            if (entity.getGender() == SexEnum.Man.getValue()) {
                mTvSchoolInfoSex.setText(SexEnum.Man.getLabel());
            } else if (entity.getGender() == SexEnum.Lady.getValue()) {
                mTvSchoolInfoSex.setText(SexEnum.Lady.getLabel());
            }
            // Any certificate type not equal to IDCard, Passport, Officer or HMTPass falls through
            // to the Other label.
            if (entity.getCertificateType() == CertificateTypeEnum.IDCard.getValue()) {
                mTvSchoolInfoIdCardType.setText(CertificateTypeEnum.IDCard.getLabel());
            } else if (entity.getCertificateType() == CertificateTypeEnum.Passport.getValue()) {
                mTvSchoolInfoIdCardType.setText(CertificateTypeEnum.Passport.getLabel());
            } else if (entity.getCertificateType() == CertificateTypeEnum.Officer.getValue()) {
                mTvSchoolInfoIdCardType.setText(CertificateTypeEnum.Officer.getLabel());
            } else if (entity.getCertificateType() == CertificateTypeEnum.HMTPass.getValue()){
                mTvSchoolInfoIdCardType.setText(CertificateTypeEnum.HMTPass.getLabel());
            }else {
                mTvSchoolInfoIdCardType.setText(CertificateTypeEnum.Other.getLabel());
            }
            mTvSchoolInfoIdCardNumber.setText(entity.getCertificateNo());
            // The same batch name fills both the in-school batch view and the batch view.
            mTvInSchoolBatch.setText(entity.getBatchName());
            mTvSchoolInfoBatch.setText(entity.getBatchName());
            mTvSchoolInfoLevel.setText(entity.getLevelName());
            mTvSchoolInfoProfessional.setText(entity.getSpecialtyName());
            mTvSchoolInfoStudentNumber.setText(entity.getTargetId());
            mTvSchoolInfoStudyCenter.setText(entity.getOrgName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initFail() {
     LoadingProgressDialog.cancelLoadingDialog();
        // Failure shows the same no-data state as a null entity.
        mLlSchoolInfoParent.setVisibility(View.GONE);
        mLlSchoolInfoNoData.setVisibility(View.VISIBLE);
    }
}
