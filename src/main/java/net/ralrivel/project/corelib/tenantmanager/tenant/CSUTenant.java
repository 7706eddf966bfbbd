package net.ralrivel.project.corelib.tenantmanager.tenant;

import android.util.Log;

import net.ralrivel.project.corelib.R;
import net.ralrivel.project.corelib.global.CSUApplication;
import net.ralrivel.project.corelib.tenantmanager.Tenant;
import net.ralrivel.project.corelib.tenanturl.BaseUrl;

/**
 * 示例大学租户（meta-data current_tenant_code = csu）
 */
public class CSUTenant extends Tenant {

    /**
     * 系统属性：服务根地址，设置后优先于资源server_root
     */
    public static final String SERVER_ROOT_PROPERTY = "csu.server.root";

    private static CSUTenant instance;

    /**
     * 当前环境的根地址。只创建一次：HttpRootUrlManager缓存并修改这个实例
     */
    private BaseUrl mCurrentHttpRoot;

    /**
     * mCurrentHttpRoot所依据的服务根地址
     */
    private String mServerRoot;

    public static synchronized CSUTenant getInstance() {
        if (instance == null) {
            instance = new CSUTenant();
        }
        return instance;
    }

    private CSUTenant() {
    }

    @Override
    public String getTenantCode() {
        return "csu";
    }

    @Override
    public String getTenantName() {
        return "示例大学";
    }

    @Override
    public String getEasemobAppkey() {
        return "csu#csu-lms";
    }

    @Override
    public String getUMAppKey() {
        return "csu-lms-android";
    }

    @Override
    public int getTenantSplashLogoImgId() {
        return R.mipmap.ic_launcher;
    }

    @Override
    public int getTenantLoginBjImgId() {
        return R.drawable.core_tenant_login_bg;
    }

    @Override
    public int getTenantLoginLogoImgId() {
        return R.mipmap.ic_launcher;
    }

    @Override
    public int getTenantLoginUserNameImgId() {
        return R.mipmap.login_phone_number_blue;
    }

    @Override
    public int getTenantLoginPasswordImgId() {
        return R.mipmap.login_register_blue;
    }

    @Override
    public int getTenantLoginBtnBdId() {
        return R.drawable.core_tenant_login_btn_bg;
    }

    @Override
    public int getTenantLoginTextColorId() {
        return R.color.core_white;
    }

    @Override
    public int getTenantHomeLogoImgId() {
        return R.mipmap.ic_launcher;
    }

    @Override
    public int getTenantHomeBjImgId() {
        return R.drawable.core_tenant_home_bg;
    }

    /**
     * 当前环境的接口根地址，总是返回同一个实例（HttpRootUrlManager缓存并修改它）。
     * 服务根地址的设置变化时，重新按新根地址填写这个实例
     */
    @Override
    public synchronized BaseUrl getCurrentHttpRoot() {
        String root = getServerRoot();
        if (mCurrentHttpRoot == null) {
            mCurrentHttpRoot = new BaseUrl();
        }
        if (!root.equals(mServerRoot)) {
            Log.i("CSUTenant", "environment=" + getCurrentEnvironmentCode() + ", server root=" + root);
            mServerRoot = root;
            fillHttpRoot(mCurrentHttpRoot, root);
        }
        return mCurrentHttpRoot;
    }

    /**
     * 服务根地址：系统属性csu.server.root，没有时取资源server_root；总以"/"结尾
     */
    public static String getServerRoot() {
        String root = System.getProperty(SERVER_ROOT_PROPERTY);
        if (root == null || root.trim().length() == 0) {
            root = CSUApplication.getInstance().getString(R.string.server_root);
        }
        root = root.trim();
        if (!root.endsWith("/")) {
            root = root + "/";
        }
        return root;
    }

    private static void fillHttpRoot(BaseUrl baseUrl, String root) {
        baseUrl.setInterfaceAddressAppRootHttp(root + "config/interfaceAddress");
        baseUrl.setAppRootHttpUrl(root + "api/router");
        baseUrl.setUploadHttpUrl(root + "upload/");
        baseUrl.setHomeworkUploadHttpUrl(root + "upload/homework/upload.do");
        baseUrl.setSfsRootHttpUrl(root + "files/");
        baseUrl.setAttachmentUploadHttpUrl(root + "upload/attachment/upload.do");
        baseUrl.setExtraActivityUploadHttpUrl(root + "upload/extraActivity/upload.do");
        baseUrl.setResourceUploadHttpUrl(root + "upload/resource/upload.do");
    }
}
