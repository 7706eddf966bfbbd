package net.ralrivel.project.csu.function.main.mine.view.impl;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.HashMap;
import java.util.Map;

import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.entity.SchoolInfoEntity;
import net.ralrivel.project.corelib.entity.UserEntity;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.widget.RoundedImageView;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.csu.R;
import net.ralrivel.project.csu.function.main.mine.presenter.IPersonalInformationPresenter;
import net.ralrivel.project.csu.function.main.mine.presenter.impl.PersonalInformationPresenterImpl;
import net.ralrivel.project.csu.function.main.mine.view.IPersonalInformationView;

/**
 * 个人资料：学籍信息(姓名、学号、学习中心、批次、层次、专业)和联系方式，只供查看。
 */
public class PersonalInformationActivity extends MainframeActivity<IPersonalInformationPresenter> implements IPersonalInformationView {

    @BindView(R.id.tv_real_name)
    TextView mTvRealName;
    @BindView(R.id.iv_user_head)
    RoundedImageView mIvUserHead;
    @BindView(R.id.tv_sno)
    TextView mTvSno;
    @BindView(R.id.tv_department)
    TextView mTvDepartment;
    @BindView(R.id.tv_grade)
    TextView mTvGrade;
    @BindView(R.id.tv_level)
    TextView mTvLevel;
    @BindView(R.id.tv_specialty)
    TextView mTvSpecialty;
    @BindView(R.id.tv_mobile_phone)
    TextView mTvMobilePhone;
    @BindView(R.id.iv_phone_right)
    ImageView mIvPhoneRight;
    @BindView(R.id.rl_mobile_phone)
    RelativeLayout mRlMobilePhone;
    @BindView(R.id.tv_email)
    TextView mTvEmail;
    @BindView(R.id.iv_email)
    ImageView mIvEmail;
    @BindView(R.id.rl_email)
    RelativeLayout mRlEmail;
    @BindView(R.id.tv_contact_address)
    TextView mTvContactAddress;
    @BindView(R.id.iv_contact_address)
    ImageView mIvContactAddress;
    @BindView(R.id.rl_contact_address)
    RelativeLayout mRlContactAddress;
    @BindView(R.id.ll_personalInformation_parent)
    LinearLayout mLlPersonalInformationParent;
    @BindView(R.id.ll_personal_information_no_data)
    LinearLayout mLlPersonalInformationNoData;

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        setContentView(R.layout.activity_personal_information);
        setHeaderTitle(getString(R.string.main_personal_information));
        ButterKnife.bind(this);
        loadData();
    }

    @Override
    protected String getPiwikTrackTitle() {
        return getString(R.string.main_personal_information);
    }

    @Override
    protected IPersonalInformationPresenter createPresenter() {
        return new PersonalInformationPresenterImpl(this, this);
    }

    private void loadData() {
        UserEntity user = UserManager.getInstance().getCurrentUser();
        if (user == null) {
            initFail();
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("userId", user.getUserId());
        params.put("trainId", user.getTrainId());
        getPresenter().loadData(params);
        LoadingProgressDialog.showLoadingProgressDialog(this);
    }

    @Override
    public void initData(SchoolInfoEntity schoolInfo) {
        LoadingProgressDialog.cancelLoadingDialog();
        if (schoolInfo == null) {
            initFail();
            return;
        }
        mLlPersonalInformationParent.setVisibility(View.VISIBLE);
        mLlPersonalInformationNoData.setVisibility(View.GONE);
        mTvRealName.setText(schoolInfo.getRealName());
        mTvSno.setText(schoolInfo.getTargetId());
        mTvDepartment.setText(schoolInfo.getOrgName());
        mTvGrade.setText(schoolInfo.getBatchName());
        mTvLevel.setText(schoolInfo.getLevelName());
        mTvSpecialty.setText(schoolInfo.getSpecialtyName());
        mTvMobilePhone.setText(schoolInfo.getMobile());
        mTvEmail.setText(schoolInfo.getEmail());
        mTvContactAddress.setText(schoolInfo.getAddress());
    }

    @Override
    public void initFail() {
        LoadingProgressDialog.cancelLoadingDialog();
        mLlPersonalInformationParent.setVisibility(View.GONE);
        mLlPersonalInformationNoData.setVisibility(View.VISIBLE);
    }
}
