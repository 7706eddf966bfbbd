package net.ralrivel.project.corelib.tenanturl;

/**
 * 某一运行环境下的接口根地址集合。可变：配置中心返回的地址会写回同一个实例
 */
public class BaseUrl {
    /**
     * 文件服务根地址
     */
    private String sfsRootHttpUrl;
    /**
     * 接口（router）地址
     */
    private String appRootHttpUrl;
    /**
     * 文件上传根地址，以"/"结尾
     */
    private String uploadHttpUrl;
    /**
     * 作业附件上传地址（完整地址）
     */
    private String homeworkUploadHttpUrl;
    /**
     * 附件上传地址
     */
    private String attachmentUploadHttpUrl;
    /**
     * 课外活动上传地址
     */
    private String extraActivityUploadHttpUrl;
    /**
     * 资源上传地址
     */
    private String resourceUploadHttpUrl;
    /**
     * 配置中心地址（获取接口地址）
     */
    private String interfaceAddressAppRootHttp;

    public String getSfsRootHttpUrl() {
        return sfsRootHttpUrl;
    }

    public void setSfsRootHttpUrl(String sfsRootHttpUrl) {
        this.sfsRootHttpUrl = sfsRootHttpUrl;
    }

    public String getAppRootHttpUrl() {
        return appRootHttpUrl;
    }

    public void setAppRootHttpUrl(String appRootHttpUrl) {
        this.appRootHttpUrl = appRootHttpUrl;
    }

    public String getUploadHttpUrl() {
        return uploadHttpUrl;
    }

    public void setUploadHttpUrl(String uploadHttpUrl) {
        this.uploadHttpUrl = uploadHttpUrl;
    }

    public String getHomeworkUploadHttpUrl() {
        return homeworkUploadHttpUrl;
    }

    public void setHomeworkUploadHttpUrl(String homeworkUploadHttpUrl) {
        this.homeworkUploadHttpUrl = homeworkUploadHttpUrl;
    }

    public String getAttachmentUploadHttpUrl() {
        return attachmentUploadHttpUrl;
    }

    public void setAttachmentUploadHttpUrl(String attachmentUploadHttpUrl) {
        this.attachmentUploadHttpUrl = attachmentUploadHttpUrl;
    }

    public String getExtraActivityUploadHttpUrl() {
        return extraActivityUploadHttpUrl;
    }

    public void setExtraActivityUploadHttpUrl(String extraActivityUploadHttpUrl) {
        this.extraActivityUploadHttpUrl = extraActivityUploadHttpUrl;
    }

    public String getResourceUploadHttpUrl() {
        return resourceUploadHttpUrl;
    }

    public void setResourceUploadHttpUrl(String resourceUploadHttpUrl) {
        this.resourceUploadHttpUrl = resourceUploadHttpUrl;
    }

    public String getInterfaceAddressAppRootHttp() {
        return interfaceAddressAppRootHttp;
    }

    public void setInterfaceAddressAppRootHttp(String interfaceAddressAppRootHttp) {
        this.interfaceAddressAppRootHttp = interfaceAddressAppRootHttp;
    }
}
