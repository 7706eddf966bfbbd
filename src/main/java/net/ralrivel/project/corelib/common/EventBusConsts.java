package net.ralrivel.project.corelib.common;

/**
 * eventbus常量定义
 */
public class EventBusConsts {

    //话题列表变化回调
    public static final int ON_ASK_LIST_CHANGED = 0x00;
    //话题列表编辑状态变化回调
    public static final int ON_ASK_LIST_EDIT_CHANGED = 0x01;
    //话题已删除列表变化回调
    public static final int ON_ASK_DELETE_LIST_CHANGED = 0x02;
    //提交FAQ问题成功回调
    public static final int ON_ASK_COMMIT_FAQ_SUCC = 0x03;
    //视频下载列表变化回调
    public static final int ON_VIDEO_DOWNLOAD_DATA_CHANGED = 0x04;
    //重复登录回调
    public static final int ON_REPEAT_LOGIN = 0x05;
}
