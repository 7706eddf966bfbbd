// Stand-in for Umeng social share (com.umeng.socialize, not the real SDK): share board options.
package com.umeng.socialize.shareboard;

public class ShareBoardConfig {
    private boolean mIndicatorVisibility = true;

    public ShareBoardConfig setIndicatorVisibility(boolean visibility) {
        mIndicatorVisibility = visibility;
        return this;
    }

    public boolean getIndicatorVisibility() {
        return mIndicatorVisibility;
    }
}
