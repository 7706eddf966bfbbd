/*
 * Exposes the server URLs of the current tenant, together with the environment code read from the
 * app manifest meta-data. The singleton constructor reads that code and caches the current
 * tenant's BaseUrl. Each getter then copies one URL from that object into a static field and
 * returns it. The update methods write a new URL into the same BaseUrl and push it to CSUHttpUtil,
 * so later getters and HTTP calls agree.
 */
package net.ralrivel.project.corelib.global;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import net.ralrivel.project.corelib.http.CSUHttpUtil;
import net.ralrivel.project.corelib.tenantmanager.TenantManager;
import net.ralrivel.project.corelib.tenanturl.BaseUrl;

/**
 * Http的基root路径管理类
 */
public class HttpRootUrlManager {
    private static HttpRootUrlManager instance;

    /**
     * Taken from the tenant once, at construction. The getters that use this field keep reading
     * this same object.
     */
    private static BaseUrl mCurrentHttpRoot;

    private static String mCurrentSfsRootHttpUrl;

    private static String mCurrentAppRootHttpUrl;

    private static String mCurrentUploadHttpUrl;

    private static String mCurrentHomeworkUploadHttpUrl;

    private static String mCurrentAttachmentUploadHttp;

    private static String mCurrentExtraActivityUploadHttp;

    private static String mCurrentResourceUploadHttp;

    private static String mCurrentEnvironmentCode;

    private static String mInterfaceAddressAppRootHttp;

    public static HttpRootUrlManager getInstance(){
        if (instance == null) {
            instance = new HttpRootUrlManager();
        }
        return instance;
    }

    private HttpRootUrlManager(){
        ApplicationInfo ai = null;
        try {
            ai = CSUApplication.getInstance().getPackageManager().getApplicationInfo(CSUApplication.getInstance().getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Reads the meta-data entry "current_environment_code" of this package's application info.
        mCurrentEnvironmentCode = ai.metaData.getString("current_environment_code");
        mCurrentHttpRoot = getCurrentHttpRoot();
    }

    private BaseUrl getCurrentHttpRoot(){
        return TenantManager.getInstance().getCurrentTenant().getCurrentHttpRoot();
    }

    public String getCurrentEnvironmentCode() {
        return mCurrentEnvironmentCode;
    }

    /**
     * Each URL getter works the same way. While a BaseUrl exists it refreshes the static field
     * from it; otherwise it returns the field's last value, which is null if none was ever read.
     */
    public String getCurrentAppRootHttpUrl(){
        if (mCurrentHttpRoot != null) {
            mCurrentAppRootHttpUrl = mCurrentHttpRoot.getAppRootHttpUrl();
        }
        return mCurrentAppRootHttpUrl;
    }

    public String getCurrentSfsRootHttpUrl(){
        if (mCurrentHttpRoot != null) {
            mCurrentSfsRootHttpUrl = mCurrentHttpRoot.getSfsRootHttpUrl();
        }
        return mCurrentSfsRootHttpUrl;
    }

    public String getCurrentUploadHttpUrl(){
        if (mCurrentHttpRoot != null) {
            mCurrentUploadHttpUrl = mCurrentHttpRoot.getUploadHttpUrl();
        }

        return mCurrentUploadHttpUrl;
    }

    public String getCurrentHomeworkUploadHttpUrl(){
        if (mCurrentHttpRoot != null) {
            mCurrentHomeworkUploadHttpUrl = mCurrentHttpRoot.getHomeworkUploadHttpUrl();
        }

        return mCurrentHomeworkUploadHttpUrl;
    }
    public String getCurrentAttachmentUploadHttp(){
        if (mCurrentHttpRoot != null) {
            mCurrentAttachmentUploadHttp = mCurrentHttpRoot.getAttachmentUploadHttpUrl();
        }

        return mCurrentAttachmentUploadHttp;
    }

    public String getCurrentExtraActivityUploadHttp() {
        if (mCurrentHttpRoot != null) {
            mCurrentExtraActivityUploadHttp = mCurrentHttpRoot.getExtraActivityUploadHttpUrl();
        }

        return mCurrentExtraActivityUploadHttp;
    }

    public String getCurrentResourceUploadHttp() {
        if (mCurrentHttpRoot != null) {
            mCurrentResourceUploadHttp = mCurrentHttpRoot.getResourceUploadHttpUrl();
        }

        return mCurrentResourceUploadHttp;
    }

    public String getInterfaceAddressAppRootHttp() {
        // Unlike the other getters, this one looks up the current tenant on every call instead of
        // using the cached BaseUrl.
        BaseUrl httpRoot = TenantManager.getInstance().getCurrentTenant().getCurrentHttpRoot();
        if (httpRoot != null) {
            mInterfaceAddressAppRootHttp = httpRoot.getInterfaceAddressAppRootHttp();
        }
        return mInterfaceAddressAppRootHttp;
    }

    /**
     * Mutates the shared BaseUrl, so the getters return the new value, and then updates
     * CSUHttpUtil. Nothing happens when no BaseUrl was found.
     */
    public void updateAppRootHttp(String appRootHttpUrl){
        if (mCurrentHttpRoot == null) return;
        mCurrentHttpRoot.setAppRootHttpUrl(appRootHttpUrl);
        CSUHttpUtil.setProviderUrl(appRootHttpUrl);
    }

    public void updateUploadHttp(String uploadHttpUrl){
        if (mCurrentHttpRoot == null) return;
        mCurrentHttpRoot.setUploadHttpUrl(uploadHttpUrl);
        CSUHttpUtil.setUploadUrl(uploadHttpUrl);
    }
}
