/*
 * Represents one attachment tile, which can be a server file, a locally picked file or the special
 * add tile. equals and hashCode compare by a single key, the first non-empty value of localUrl,
 * fileUrl and attachmentUrl, so the same file picked twice matches. The add tile equals only
 * another add tile, whatever its other fields hold.
 */
package net.ralrivel.project.corelib.entity;

import java.io.Serializable;

/**
 * An attachment of a homework answer (or of a question/answer). Server items carry id, fileName,
 * fileUrl and fileType; local picks carry isLocal=1 and localUrl. addButton marks the add tile.
 */
public class HomeworkAttachEntity implements Serializable {

    private String id;
    private String fileName;
    private String fileUrl;
    /**
     * FileTypeEnum
     */
    private int fileType;
    /**
     * BooleanEnum
     */
    private int isLocal;
    private String localUrl;
    private String attachmentName;
    private String attachmentUrl;
    /**
     * 录音时长(秒)
     */
    private int audioLength;
    private long attachSize;
    /**
     * Holds selection state only; equals and hashCode ignore it.
     */
    private boolean checked;
    /**
     * 是否为添加按钮
     */
    private boolean addButton;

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

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public int getIsLocal() {
        return isLocal;
    }

    public void setIsLocal(int isLocal) {
        this.isLocal = isLocal;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }

    public String getAttachmentName() {
        return attachmentName;
    }

    public void setAttachmentName(String attachmentName) {
        this.attachmentName = attachmentName;
    }

    public String getAttachmentUrl() {
        return attachmentUrl;
    }

    public void setAttachmentUrl(String attachmentUrl) {
        this.attachmentUrl = attachmentUrl;
    }

    public int getAudioLength() {
        return audioLength;
    }

    public void setAudioLength(int audioLength) {
        this.audioLength = audioLength;
    }

    public long getAttachSize() {
        return attachSize;
    }

    public void setAttachSize(long attachSize) {
        this.attachSize = attachSize;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isAddButton() {
        return addButton;
    }

    public void setAddButton(boolean addButton) {
        this.addButton = addButton;
    }

    /**
     * All flags are false and every text field is null, so key() returns null and this entity
     * equals no other object but itself.
     */
    public HomeworkAttachEntity() {
    }

    /**
     * new HomeworkAttachEntity(true) gives an add tile that equals every other add tile.
     */
    public HomeworkAttachEntity(boolean addButton) {
        this.addButton = addButton;
    }

    /**
     * Chooses the identity key: a non-empty localUrl first, then a non-empty fileUrl, otherwise
     * attachmentUrl as it stands, even if empty or null. For example, localUrl "" with fileUrl
     * "a.mp3" gives "a.mp3".
     */
    private String key() {
        if (localUrl != null && localUrl.length() > 0) {
            return localUrl;
        }
        if (fileUrl != null && fileUrl.length() > 0) {
            return fileUrl;
        }
        return attachmentUrl;
    }

    /**
     * Same file: same local path, or (for server items) same url. Add tiles equal each other.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HomeworkAttachEntity)) {
            return false;
        }
        HomeworkAttachEntity o = (HomeworkAttachEntity) obj;
        // If either side is an add tile, the two match only when both are, so an add tile never
        // matches a file that happens to share a url.
        if (addButton || o.addButton) {
            return addButton == o.addButton;
        }
        // A null key never equals anything, even another item whose key is null, so two empty
        // items stay distinct.
        String k = key();
        return k != null && k.equals(o.key());
    }

    @Override
    public int hashCode() {
        String k = key();
        // Uses the same key as equals, so equal items hash alike, and every add tile hashes to 1.
        // Changing localUrl, fileUrl, attachmentUrl or addButton after an item is in a hash set
        // leaves it stored under its old hash.
        return addButton ? 1 : (k == null ? 0 : k.hashCode());
    }

}
