// Stand-in for com.jcodecraeer:xrecyclerview (not the real library): only the constants the app uses.
package com.jcodecraeer.xrecyclerview;

public class ProgressStyle {
    public static final int SysProgress = -1;
    public static final int BallSpinFadeLoader = 22;
}
