/*
 * Describes the current client build: version string, force-update flag, package URL, size in KB
 * and release notes. forceUpdate and size are boxed types that stay null when unset, so unboxing
 * them directly can throw NullPointerException.
 */
package net.ralrivel.project.corelib.entity;

import java.io.Serializable;

/**
 * 当前发布的客户端版本（venus.system.getAppCurrentVersion返回的data）
 */
public class ApkVersionEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * 版本号，如"1.04"，与本机versionName比较
     */
    private String versionCode;
    /**
     * 是否强制更新，见BooleanEnum（1强制）
     */
    private Integer forceUpdate;
    /**
     * 安装包下载地址
     */
    private String packageUrl;
    /**
     * 安装包大小（KB）
     */
    private Long size;
    /**
     * 更新说明
     */
    private String summary;

    /**
     * The version is a string such as "1.04". A plain String comparison orders it by characters,
     * so "1.10" sorts before "1.9".
     */
    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    /**
     * The flag may be null. Compare it with Integer.valueOf(1).equals(getForceUpdate()) instead of
     * unboxing with ==.
     */
    public Integer getForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(Integer forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public String getPackageUrl() {
        return packageUrl;
    }

    public void setPackageUrl(String packageUrl) {
        this.packageUrl = packageUrl;
    }

    /**
     * The size is in KB, so 2048 means 2 MB and multiplying by 1024 gives bytes. It is null when
     * unset.
     */
    public Long getSize() {
        return size;
    }

    public void setSize(Long size) {
        this.size = size;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }
}
