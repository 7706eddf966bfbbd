/*
 * Holds the two base addresses read from a configuration response, one for interface calls and one
 * as the root for file uploads, as plain read/write fields with no checks.
 */
package net.ralrivel.project.corelib.entity;

/**
 * 配置中心返回的接口地址（整个返回体，不带code/data外壳）
 */
public class ConfigCenterEntity {
    /**
     * 接口（router）地址
     */
    private String providerUrl;
    /**
     * 文件上传根地址
     */
    private String fileUrl;

    public String getProviderUrl() {
        return providerUrl;
    }

    public void setProviderUrl(String providerUrl) {
        this.providerUrl = providerUrl;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }
}
