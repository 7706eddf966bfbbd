/*
 * Shows the About screen: the tenant's image, the app name, the installed version, and a row that
 * checks the server for a newer release. setVersionName runs once at creation. Tapping the row
 * calls initData, which sends the Android app type to the presenter and shows a loading dialog.
 * The presenter replies through initData(CurrentVersionEntity) or initFail, and both cancel that
 * dialog. A newer server version opens an update dialog, forced or optional, whose update button
 * opens the package URL as a web page.
 */
package net.ralrivel.project.csu.function.main.mine.view.impl;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.HashMap;
import java.util.Map;

import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.dictionary.AppTypeEnum;
import net.ralrivel.project.corelib.dictionary.BooleanEnum;
import net.ralrivel.project.corelib.entity.CurrentVersionEntity;
import net.ralrivel.project.corelib.entity.UserEntity;
import net.ralrivel.project.corelib.global.AppContext;
import net.ralrivel.project.corelib.global.CSUApplication;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.tenantmanager.Tenant;
import net.ralrivel.project.corelib.tenantmanager.TenantManager;
import net.ralrivel.project.corelib.utils.OpenTypeUtils;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.csu.R;
import net.ralrivel.project.csu.function.main.mine.presenter.ISettingAboutPresenter;
import net.ralrivel.project.csu.function.main.mine.presenter.impl.SettingAboutPresenterImpl;
import net.ralrivel.project.csu.function.main.mine.view.ISettingAboutView;
import net.ralrivel.project.csu.function.utils.VersionUpdateDialog;

/**
 * 关于界面
 */
public class SettingAboutActivity extends MainframeActivity<ISettingAboutPresenter> implements ISettingAboutView {
    @BindView(R.id.iv_setting_about)
    ImageView mIvSettingAbout;
    @BindView(R.id.tv_setting_about_name)
    TextView mTvSettingAboutName;
    @BindView(R.id.tv_setting_about_version)
    TextView mTvSettingAboutVersion;
    @BindView(R.id.tv_have_new_version)
    TextView mTvHaveNewVersion;
    @BindView(R.id.iv_new_version)
    ImageView mIvNewVersion;
    @BindView(R.id.rl_check_new_version)
    RelativeLayout mRlCheckNewVersion;

    /**
     * Holds the installed version name, set once by setVersionName; initData(CurrentVersionEntity)
     * reads the version again into a local of the same name instead of using this field.
     */
    private String versionName;
    /**
     * The dialogs are kept in fields so their own listener callbacks can dismiss them; each
     * version check creates a new one.
     */
    private VersionUpdateDialog mUpdateDialog;
    private VersionUpdateDialog mForceUpdateDialog;

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        setContentView(R.layout.activity_setting_about);
        setHeaderTitle(getString(R.string.about));
        ButterKnife.bind(this);
        setVersionName();
    }

    @Override
    protected String getPiwikTrackTitle() {
        return getString(R.string.about);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        UserEntity currentUser = UserManager.getInstance().getCurrentUser();
        // The user entity serves only as a guard: with no user there is no request and no loading
        // dialog, and the request itself carries only appType.
        if (currentUser != null) {
            Map<String, String> params = new HashMap<>();
            params.put("appType",AppTypeEnum.Android.getValue()+"");
            getPresenter().loadData(params);
            LoadingProgressDialog.showLoadingProgressDialog(this);
        }
    }

    private void setVersionName() {
        Tenant tenant = TenantManager.getInstance().getCurrentTenant();
        // The header image comes from the current tenant's resource id.
        mIvSettingAbout.setImageResource(tenant.getTenantHomeBjImgId());
        mTvSettingAboutName.setText(getString(R.string.app_name));
        // 获取packagemanager的实例
        PackageManager packageManager = getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(CSUApplication.getInstance().getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package cannot be found, the screen falls back to showing 1.0.
            versionName = "1.0";
            e.printStackTrace();
        }
        mTvSettingAboutVersion.setText(versionName + "版");
    }

    @Override
    protected ISettingAboutPresenter createPresenter() {
        return new SettingAboutPresenterImpl(this, this);
    }

    @Override
    public void initData(CurrentVersionEntity currentVersionEntity) {
        LoadingProgressDialog.cancelLoadingDialog();
        // A null entity means the server gave no version, and it is reported with the same toast
        // as an exception below.
        if (currentVersionEntity == null) {
            showShortToast("检查版本失败，请稍后重试！");
        } else {
            try {
                // The installed name is compared with the server's getVersionCode string; for
                // example, installed 2.3.0 and server 2.4.0 differ, so compareVersion decides, and
                // a negative result means the server is ahead.
                String versionName = getPackageManager().getPackageInfo(CSUApplication.getInstance().getPackageName(), 0).versionName;
                // Equal strings need no numeric parse. Otherwise both strings are compared part by
                // part as integers, so "1.10" is newer than "1.9". A part that is not a number ends
                // in the catch.
                if (!versionName.equals(currentVersionEntity.getVersionCode())) {
                    if (VersionUpdateDialog.compareVersion(versionName, currentVersionEntity.getVersionCode()) < 0) {
                        // The forced branch is taken only when getForceUpdate equals
                        // BooleanEnum.True's value; any other value gives the optional dialog.
                        if (currentVersionEntity.getForceUpdate() == BooleanEnum.True.getValue()) {
                            // 如果是强制更新弹出
                            forceUpdateDialog(currentVersionEntity);
                        } else {
                            updateApkVersion(currentVersionEntity);
                        }
                        // The shared flag is set for both the forced and the optional dialog,
                        // before either one is answered.
                        AppContext.getInstance().setIsShowUpdate(true);
                    } else {
                        // A server version equal to or older than the installed one gets the same
                        // message as identical strings.
                        showShortToast("已是最新版本");
                    }
                } else {
                    showShortToast("已是最新版本");
                }
            } catch (Exception e) {
                // Any failure while reading the package or comparing versions ends here with the
                // failure toast and no dialog.
                e.printStackTrace();
                showShortToast("检查版本失败，请稍后重试！");
            }
        }
    }

    @Override
    public void initFail() {
        // A failed request only closes the loading dialog; unlike a null entity, it shows no
        // toast.
        LoadingProgressDialog.cancelLoadingDialog();
    }

    @OnClick(R.id.rl_check_new_version)
    public void onClick() {
        initData();
    }

    /**
     * 版本更新提示框
     */
    private void updateApkVersion(final CurrentVersionEntity entity) {
        // 显示用户升级Dialog
        if (!isFinishing()) {
            // The dialog is shown only while the activity is not finishing. The back key and
            // outside touches cannot close it, only its two buttons.
            mUpdateDialog = new VersionUpdateDialog(this, R.style.New_Version_Dialog, entity);
            mUpdateDialog.show();
            mUpdateDialog.setCancelable(false);
            mUpdateDialog.setCanceledOnTouchOutside(false);
            mUpdateDialog.setOnChooseListener(new VersionUpdateDialog.OnChooseListener() {
                @Override
                public void update() {
                    mUpdateDialog.dismiss();
                    // 打开Wap页面下载
                    OpenTypeUtils.openWebpage(SettingAboutActivity.this, entity.getPackageUrl());
                }

                @Override
                public void close() {
                    mUpdateDialog.dismiss();
                }
            });
        }

    }

    /**
     * 弹出强制更新版本提示框
     */
    private void forceUpdateDialog(final CurrentVersionEntity entity) {
        mForceUpdateDialog = new VersionUpdateDialog(this, R.style.New_Version_Dialog, entity);
        // The dialog is made non-cancelable and, below, given a no-op close() and a hidden cancel
        // button, so the update button is the only way out.
        mForceUpdateDialog.setCancelable(false);
        mForceUpdateDialog.setCanceledOnTouchOutside(false);
        mForceUpdateDialog.show();
        mForceUpdateDialog.setOnChooseListener(new VersionUpdateDialog.OnChooseListener() {
            @Override
            public void update() {
                // 打开浏览器下载
                OpenTypeUtils.openWebpage(SettingAboutActivity.this, entity.getPackageUrl());
                // The dialog is dismissed after the page opens; on return the activity shows no
                // dialog until the row is tapped again.
                mForceUpdateDialog.dismiss();
            }

            @Override
            public void close() {
            }
        });
        // The cancel button and the forced-update notice are found inside the dialog after show();
        // the first is hidden and the second made visible.
        ImageButton cancelBt = (ImageButton) mForceUpdateDialog.findViewById(R.id.update_cannel_bt);
        cancelBt.setVisibility(View.GONE);
        TextView mForceUpdateTxt = (TextView) mForceUpdateDialog.findViewById(R.id.version_update_force_txt);
        mForceUpdateTxt.setVisibility(View.VISIBLE);
    }
}
