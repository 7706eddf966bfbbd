/*
 * One attachment of a question, reply or FAQ answer. fileType decides how the other fields are
 * read: 1 marks an image and 2 a voice clip, and audioLength applies to voice only.
 */
package net.ralrivel.project.corelib.entity;

import java.io.Serializable;

/**
 * 问题或回复的一个附件(图片或语音)
 */
public class AskQuestionListItemEntity implements Serializable {

    private static final long serialVersionUID = -7409912876624451380L;

    /** 附件id **/
    private String id;
    /** 文件名 **/
    private String fileName;
    /** 文件地址 **/
    private String fileUrl;
    /** 文件类型 1-图片 2-语音 **/
    private int fileType;
    /** 语音时长(秒) **/
    private int audioLength;
    /** 存放目录 **/
    private String path;
    /** 扩展名 **/
    private String ext;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    /**
     * fileType is a primitive int, so an unset value reads 0, which is neither image nor voice;
     * treat it as unknown.
     */
    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    /**
     * The length is whole seconds, e.g. 95 shows as 1:35 because 95 / 60 = 1 and 95 % 60 = 35.
     */
    public int getAudioLength() {
        return audioLength;
    }

    public void setAudioLength(int audioLength) {
        this.audioLength = audioLength;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }
}
