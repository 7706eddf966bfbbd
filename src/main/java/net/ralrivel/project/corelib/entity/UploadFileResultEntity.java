/*
 * Holds the identifiers of one uploaded file: a key, a folder, the original name and the
 * extension. It also carries an audio length that is not part of the upload answer. All values
 * pass through plain setters with no checks.
 */
package net.ralrivel.project.corelib.entity;

import java.io.Serializable;

/**
 * The answer of the file upload service (bare JSON, no envelope).
 */
public class UploadFileResultEntity implements Serializable {

    /**
     * 附件id
     */
    private String fileKey;
    private String folder;
    private String originalName;
    private String extName;
    /**
     * 录音时长，客户端设置
     */
    private int audioLength;

    public String getFileKey() {
        return fileKey;
    }

    public void setFileKey(String fileKey) {
        this.fileKey = fileKey;
    }

    public String getFolder() {
        return folder;
    }

    public void setFolder(String folder) {
        this.folder = folder;
    }

    public String getOriginalName() {
        return originalName;
    }

    public void setOriginalName(String originalName) {
        this.originalName = originalName;
    }

    public String getExtName() {
        return extName;
    }

    public void setExtName(String extName) {
        this.extName = extName;
    }

    public int getAudioLength() {
        return audioLength;
    }

    /**
     * An int with no unit or range check; it stays 0 unless the client sets it after the upload.
     */
    public void setAudioLength(int audioLength) {
        this.audioLength = audioLength;
    }
}
