/*
 * Mutable holder pairing a URL string with a success flag. Until the setters are called, the URL
 * is null and the flag is false.
 */
package net.ralrivel.project.csu.function.studycourse.videodownload.entity;

public class TsDownloadEntity {
    private String  tsUrl  ;
    private boolean success;

    public String getTsUrl() {
        return tsUrl;
    }

    public void setTsUrl(String tsUrl) {
        this.tsUrl = tsUrl;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
