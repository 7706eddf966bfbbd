/*
 * Runs app startup as a chain of two asynchronous requests whose replies come back through one
 * handler. init restores the last logged-in user and asks for interface addresses. That reply,
 * successful or not, triggers the version check, and the version reply either opens an update
 * dialog on the view or calls initView to continue. The request id in msg.arg1 routes each reply,
 * and a msg.arg2 of 0 marks success. mCurrentVersionName is set just before the version request
 * and read when its reply arrives.
 */
package net.ralrivel.project.csu.function.splash.presenter;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Message;

import java.util.HashMap;
import java.util.Map;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.dictionary.AppTypeEnum;
import net.ralrivel.project.corelib.dictionary.BooleanEnum;
import net.ralrivel.project.corelib.entity.ApkVersionEntity;
import net.ralrivel.project.corelib.entity.ConfigCenterEntity;
import net.ralrivel.project.corelib.entity.UserEntity;
import net.ralrivel.project.corelib.global.AppContext;
import net.ralrivel.project.corelib.global.CSUApplication;
import net.ralrivel.project.corelib.global.HttpRootUrlManager;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.ICommonMode;
import net.ralrivel.project.corelib.tenantmanager.TenantManager;
import net.ralrivel.project.csu.function.splash.view.ISplashView;
import net.ralrivel.project.csu.function.studycourse.videodownload.DownloadVideoManager;
import net.ralrivel.project.csu.function.utils.VersionUpdateDialog;

public class SplashPresenterImpl extends BasePresenter<ISplashView> implements
        ISplashPresenter, WeakReferenceHandler.IHandleMessage {
    /**
     * Model looked up by key in the constructor; both network requests go through it.
     */
    private ICommonMode mCommonMode;
    private String mCurrentVersionName;

    public SplashPresenterImpl(Context context, ISplashView iView) {
        super(context, iView);
        mCommonMode = (ICommonMode) getMvpMode("common_model");
    }

    public void init() {
        TenantManager.getInstance().getCurrentTenant();

        // Any failure while restoring the saved user is only logged, so startup still goes on to
        // the address request.
        try {
            UserEntity userEntity = AppContext.getInstance().getPreference().getObject("last_login_user", UserEntity.class);
            if (null != userEntity) {
                userEntity.setCheckedLogin(2);
                UserManager.getInstance().setCurrentUser(userEntity, false);
                DownloadVideoManager.getInstance().updateDownloadState2Failed();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The address request carries only the fixed tenant code.
        Map<String, String> params = new HashMap<String, String>();
        params.put("tenantCode", "CSU");
        // 589825: interface address request
        mCommonMode.requestInterfaceAddress(589825, params, getHandler(this));
    }


    private void requestUpdateVersion() {
        try {
            Map<String, String> params = new HashMap<String, String>();
            // The installed version name is kept in a field because the reply handler compares it
            // with the server's version.
            mCurrentVersionName = getContext().getPackageManager().getPackageInfo(
                    CSUApplication.getInstance().getPackageName(), 0).versionName;
            params.put("appType", String.valueOf(AppTypeEnum.Android.getValue()));
            // 589826: update version request
            mCommonMode.requestUpdateVersion(getDefaultTag(), 589826, params, getHandler(this));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            getView().initView();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.arg1) {
            case 589825:
                // On failure or a null entity, the saved URLs and root addresses stay as they
                // were, and the version check still runs below.
                if (msg.arg2 == 0) {
                    try {
                        ConfigCenterEntity entity = (ConfigCenterEntity) msg.obj;
                        if (null != entity) {
                            String providerUrl = entity.getProviderUrl();
                            String fileUrl = entity.getFileUrl();
                            // The URLs are both saved in preferences and pushed into
                            // HttpRootUrlManager for the running process.
                            mPreference.save("providerUrl", providerUrl);
                            mPreference.save("fileUrl", fileUrl);

                            HttpRootUrlManager httpRootUrlManager = HttpRootUrlManager.getInstance();
                            httpRootUrlManager.updateAppRootHttp(providerUrl);
                            httpRootUrlManager.updateUploadHttp(fileUrl);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Called for every address reply, so a failed address lookup never blocks the
                // version check.
                requestUpdateVersion();
                break;
            case 589826:
                try {
                    if (msg.arg2 == 0) {
                        ApkVersionEntity entity = (ApkVersionEntity) msg.obj;
                        // Equal strings skip parsing entirely; otherwise both are compared part by
                        // part as dotted integers, e.g. "1.2" against "1.10" compares 2 < 10.
                        if (null != entity && !mCurrentVersionName.equals(entity.getVersionCode())) {
                            // Only a negative compareVersion result opens a dialog; zero or
                            // positive results, equal strings, null entities and failed replies
                            // all fall through to initView.
                            if (VersionUpdateDialog.compareVersion(mCurrentVersionName, entity.getVersionCode()) < 0) {
                                // A force-update flag equal to BooleanEnum.True selects the forced
                                // dialog; any other value selects the optional one.
                                if (entity.getForceUpdate().intValue() == BooleanEnum.True.getValue()) {
                                    getView().showVersionForceUpdateDialog(entity);
                                } else {
                                    getView().showVersionUpdateDialog(entity);
                                }
                                mAppContext.setIsShowUpdate(true);
                                // Returning here skips initView, leaving the view to continue once
                                // the user answers the dialog.
                                return;
                            }
                        }
                    }
                    getView().initView();
                } catch (Exception e) {
                    // Any exception in this branch, for example from the cast or the force flag,
                    // still lets startup continue through initView.
                    e.printStackTrace();
                    getView().initView();
                }

                break;
        }
    }

}
