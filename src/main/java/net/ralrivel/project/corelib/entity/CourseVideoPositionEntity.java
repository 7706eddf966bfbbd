package net.ralrivel.project.corelib.entity;

import java.io.Serializable;

/**
 * The position (seconds) to resume a video at.
 */
public class CourseVideoPositionEntity implements Serializable {

    /**
     * 秒
     */
    private int position;

    public int getPosition() {
        return position;
    }

    /**
     * Seconds, e.g. 90 means one minute thirty.
     */
    public void setPosition(int position) {
        this.position = position;
    }
}
