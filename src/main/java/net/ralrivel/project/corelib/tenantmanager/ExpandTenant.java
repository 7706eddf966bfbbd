package net.ralrivel.project.corelib.tenantmanager;

import net.ralrivel.project.corelib.tenanturl.BaseUrl;

/**
 * 提供扩展接口
 */
public interface ExpandTenant {
    /**
     * 获取当前环境下接口根URL
     *
     * @return
     */
    public BaseUrl getCurrentHttpRoot();
}
