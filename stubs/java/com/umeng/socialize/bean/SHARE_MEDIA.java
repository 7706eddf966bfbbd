// Stand-in for Umeng social share (com.umeng.socialize, not the real SDK): share platforms.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ("qq", "QQ"),
    QZONE("qzone", "QQ空间");

    private final String mName;
    private final String mLabel;

    SHARE_MEDIA(String name, String label) {
        mName = name;
        mLabel = label;
    }

    public String getName() {
        return mName;
    }

    /** Text shown on the share board. */
    public String getLabel() {
        return mLabel;
    }
}
