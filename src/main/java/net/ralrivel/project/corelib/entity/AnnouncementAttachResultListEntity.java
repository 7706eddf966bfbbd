/*
 * One attachment of an announcement, carrying its id, display name, dotless extension, download
 * URL and size in bytes, as a Serializable bean with plain accessors.
 */
package net.ralrivel.project.corelib.entity;

import java.io.Serializable;

/**
 * 公告附件
 */
public class AnnouncementAttachResultListEntity implements Serializable {

    private static final long serialVersionUID = 6034179432298117653L;

    /** 附件id **/
    private String id;
    /** 附件名称 **/
    private String attachmentName;
    /** 扩展名(不带点), 如 pdf **/
    private String attachmentExt;
    /** 附件地址 **/
    private String attachmentUrl;
    /** 附件大小(字节) **/
    private long attachmentSize;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAttachmentName() {
        return attachmentName;
    }

    public void setAttachmentName(String attachmentName) {
        this.attachmentName = attachmentName;
    }

    /**
     * The extension has no leading dot, so a suffix such as ".pdf" needs "." prepended to the
     * stored "pdf".
     */
    public String getAttachmentExt() {
        return attachmentExt;
    }

    public void setAttachmentExt(String attachmentExt) {
        this.attachmentExt = attachmentExt;
    }

    public String getAttachmentUrl() {
        return attachmentUrl;
    }

    public void setAttachmentUrl(String attachmentUrl) {
        this.attachmentUrl = attachmentUrl;
    }

    /**
     * The size is a long in bytes, so files larger than Integer.MAX_VALUE (2147483647 bytes) still
     * fit. For display, 1536 bytes divided by 1024 gives 1.5 KB.
     */
    public long getAttachmentSize() {
        return attachmentSize;
    }

    public void setAttachmentSize(long attachmentSize) {
        this.attachmentSize = attachmentSize;
    }
}
