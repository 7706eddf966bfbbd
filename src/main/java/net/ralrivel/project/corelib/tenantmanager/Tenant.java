/*
 * Describes one tenant of the app: each subclass supplies the tenant code, name, third-party app
 * keys and the image and colour resource IDs used on the splash, login and home screens, plus the
 * API root through ExpandTenant. Two helpers read the app's manifest meta-data for the environment
 * code and application ID. The static parse turns a tenant code into its subclass singleton, and
 * TenantManager calls it once with the code read from meta-data.
 */
package net.ralrivel.project.corelib.tenantmanager;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import net.ralrivel.project.corelib.global.CSUApplication;
import net.ralrivel.project.corelib.tenantmanager.tenant.CSUTenant;

/**
 * 租户抽象类
 */
public abstract class Tenant implements ExpandTenant{

    /**
     * 租户代码
     */
    public abstract String getTenantCode();

    /**
     * 租户启动页LOGO图片ID
     *
     * @return
     */
    public abstract int getTenantSplashLogoImgId();

    /**
     * 租户登录页面背景图片ID
     *
     * @return
     */
    public abstract int getTenantLoginBjImgId();

    /**
     * 租户LOGO图片ID
     *
     * @return
     */
    public abstract int getTenantLoginLogoImgId();

    /**
     * 用户登录图标背景图片ID
     * @return
     */
    public abstract int getTenantLoginUserNameImgId();

    /**
     * 租户登录密码图标背景图片ID
     * @return
     */
    public abstract int getTenantLoginPasswordImgId();

    /**
     * 租户登录按钮背景图片ID
     * @return
     */
    public abstract int getTenantLoginBtnBdId();

    /**
     * 租户登录界面登录按钮文字颜色
     * @return
     */
    public abstract int getTenantLoginTextColorId();

    /**
     * 租户名称
     *
     * @return
     */
    public abstract String getTenantName();

    /**
     * 租户环信AppKey
     *
     * @return
     */
    public abstract String getEasemobAppkey();

    /**
     * 租户UMAppKey
     *
     * @return
     */
    public abstract String getUMAppKey();

    /**
     *
     * 租户首页logo样式
     *
     * */
    public abstract int getTenantHomeLogoImgId();

    /**
     * 租户首页背景样式
     *
     * */
    public abstract int getTenantHomeBjImgId();

    /**
     * 当前运行环境代码，读取meta-data中的current_environment_code
     *
     * @return
     */
    protected String getCurrentEnvironmentCode() {
        // Looks up the package's own ApplicationInfo with GET_META_DATA, the flag without which
        // metaData is not filled in, then reads current_environment_code as a string.
        String quantity = null;
        ApplicationInfo ai = null;
        try {
            ai = CSUApplication
                    .getInstance()
                    .getPackageManager()
                    .getApplicationInfo(
                            CSUApplication.getInstance().getPackageName(),
                            PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        quantity = ai.metaData.getString("current_environment_code");
        return quantity;
    }
    /**
     * 从meta-data中读取applicationId
     * @return
     */
    public String getApplicationId() {
        String quantity = null;
        ApplicationInfo ai = null;
        try {
            ai = CSUApplication
                    .getInstance()
                    .getPackageManager()
                    .getApplicationInfo(
                            CSUApplication.getInstance().getPackageName(),
                            PackageManager.GET_META_DATA);
            // The read is inside the try, so a failed package lookup returns null; a missing
            // current_application_id key also gives null.
            quantity = ai.metaData.getString("current_application_id");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return quantity;
    }
	


    /**
     * 解析租户code
     * 
     * @param tenantCode
     *            租户code
     * @return Tenant 租户
     */
    public static Tenant parse(String tenantCode) {
        Tenant result = null;
        // Only the code "csu" is recognised and returns the CSUTenant singleton; any other code
        // falls through and parse returns null, so a new tenant needs its own case here.
        switch (tenantCode) {
            case "csu":
                result = CSUTenant.getInstance();
                break;
        }

        return result;
    }
}
