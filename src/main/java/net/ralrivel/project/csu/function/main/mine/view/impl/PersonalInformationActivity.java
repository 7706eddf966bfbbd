package net.ralrivel.project.csu.function.main.mine.view.impl;

import android.content.Intent;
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
import net.ralrivel.project.corelib.contants.IntentActionContants;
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
 * 个人资料：学籍信息(姓名、学号、学习中心、批次、层次、专业)和联系方式。手机号一行可重新绑定手机。
 */
public class PersonalInformationActivity extends MainframeActivity<IPersonalInformationPresenter> implements IPersonalInformationView {

    private static final int REQUEST_BIND_PHONE = 1;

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

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_mobile_phone:
                // The phone is changed by binding a new one; the screen reloads when that succeeds.
                UserEntity user = UserManager.getInstance().getCurrentUser();
                Intent intent = new Intent(IntentActionContants.INTENT_ACTION_BIND_PHONE);
                if (user != null) {
                    intent.putExtra("userName", user.getUserName());
                }
                startActivityForResult(intent, REQUEST_BIND_PHONE);
                break;
            case R.id.iv_user_head:
            case R.id.rl_email:
            case R.id.rl_contact_address:
                // School-roll data is kept by the school; only the phone can be changed here.
                showShortToast(getString(R.string.main_personal_information_readonly));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_BIND_PHONE && resultCode == RESULT_OK) {
            loadData();
        }
    }
}
