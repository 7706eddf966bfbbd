/*
 * Serializable value holder for one selectable resolution: a numeric type code, a display name, a
 * play address and a flag marking the currently playing choice. Every field can be changed through
 * setters. The adapter shows the name and flag, and the popup reports the type code.
 */
package tv.danmaku.ijk.media.player.widget.media.resolution;

import java.io.Serializable;

public class ResolutionEntity implements Serializable{
    /**
     * The popup passes this code to its listener; ResolutionTypeEnum.parse maps 1 and 2 to
     * constants.
     */
    private int resolutionType;
    private String resolutionName;
    private String playUrl;//播放地址

    private boolean isCurrent;//是否为当前视频

    public ResolutionEntity(int resolutionType, String resolutionName, String playUrl, boolean isCurrent) {
        this.resolutionType = resolutionType;
        this.resolutionName = resolutionName;
        this.playUrl = playUrl;
        this.isCurrent = isCurrent;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public int getResolutionType() {
        return resolutionType;
    }

    public void setResolutionType(int resolutionType) {
        this.resolutionType = resolutionType;
    }

    public String getResolutionName() {
        return resolutionName;
    }

    public void setResolutionName(String resolutionName) {
        this.resolutionName = resolutionName;
    }

    public boolean isCurrent() {
        return isCurrent;
    }

    public void setIsCurrent(boolean current) {
        isCurrent = current;
    }
}
