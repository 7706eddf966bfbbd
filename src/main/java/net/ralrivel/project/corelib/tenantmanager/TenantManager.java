/*
 * Holds the tenant the app runs as, a lazily created singleton whose constructor reads
 * current_tenant_code from the manifest meta-data once and resolves it through Tenant.parse; the
 * getters only return the cached results.
 */
package net.ralrivel.project.corelib.tenantmanager;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import net.ralrivel.project.corelib.global.CSUApplication;

/**
 * 租户管理类 采用简单工厂模式
 */
public class TenantManager {
    private static TenantManager instance;
    private static String mCurrentTenantCode = null;
    private static Tenant mCurrentTenant = null;

    public static TenantManager getInstance() {
        if (instance == null) {
            instance = new TenantManager();
        }
        return instance;
    }

    private TenantManager() {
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

        mCurrentTenantCode = ai.metaData.getString("current_tenant_code");
        if (mCurrentTenantCode == null) {
            // A numeric meta-data value is stored as an Integer, so getString gives null for it;
            // the code then falls back to getInt, where a missing key yields 0 and the code
            // becomes "0", which parse does not recognise.
            mCurrentTenantCode = String.valueOf(ai.metaData.getInt("current_tenant_code"));
        }
        mCurrentTenant = Tenant.parse(mCurrentTenantCode);
    }

    public String getCurrentTenantCode() {
        return mCurrentTenantCode;
    }

    public Tenant getCurrentTenant() {
        return mCurrentTenant;
    }
}
