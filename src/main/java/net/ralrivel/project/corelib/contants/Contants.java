/*
 * Holds shared constants: option labels for choice and true/false questions, a list of industry
 * names, HTML wrapper strings, and integer codes for search types, request codes and study
 * screens. Codes from different groups reuse the same small numbers.
 */
package net.ralrivel.project.corelib.contants;

/**
 * Contants.java
 * 项目公共常量类
 */
public class Contants {
    //   单项选择题选项标识
    public static final String[] CHOICE_OPTION_LETTER = new String[]{"A", "B", "C", "D", "E", "F", "G"};
    //   判断题选项标识
    public static final String[] JUDGE_OPTION_LETTER = new String[]{"对", "错", "未知"};

    /**
     * Eleven entries at indexes 0 to 10; the last one groups government, non-profit and other.
     */
    public static final String[] INDUSTRY = new String[]{"计算机/互联网/通信/电子", "会计/金融/银行/保险", "贸易/消费/制造/营运", "制药/医疗", "广告/媒体", "房地产/建筑", "专业服务/教育/培训", "服务业", "物流/运输", "能源/原材料",
            "政府/非盈利机构/其他"};

    /**
     * Text placed between this and HTML_TAG_END forms one HTML document string.
     */
    public static final String HTML_TAG_BEGIN = "<html><head><body>";

    /**
     * Closes the tags from HTML_TAG_BEGIN in reverse order.
     */
    public static final String HTML_TAG_END = "</body></head></html>";

    //    搜索类型区分 通讯录
    public static final int SEARCH_TYPE_CONTACT = 0x01;
    //    搜索类型区分 群聊
    public static final int SEARCH_TYPE_GROUP = 0x02;
    //    搜索类型区分 我的好友
    public static final int SEARCH_TYPE_FRIENDS = 0x03;
    //    搜索类型区分 群详情数据
    public static final int SEARCH_TYPE_TEAMDETAIL = 0x04;
    //   搜索类型区分 我的部门
    public static final int SEARCH_TYPE_MY_DEPARTMENT = 0x05;
    /**
     * Written in hex but equal to 1, like SEARCH_TYPE_CONTACT and ONLINE_STUDY_SCAN_SIGN_IN.
     */
    public static final int REQUEST_CODE_MSG_DETAIL = 0X01;

    public static final int REQUEST_CODE_MSG_DETAIL_ARGEE = 1;

    /**
     * Equal to 2, the same value as REQUEST_CODE_EMPTY_HISTORY.
     */
    public static final int REQUEST_CODE_MSG_DETAIL_REFUSE = 2;

    //显示扫码签到
    public static final int ONLINE_STUDY_SCAN_SIGN_IN = 0x01;
    //显示扫码签到成功
    public static final int ONLINE_STUDY_SCAN_SIGN_IN_SUCCESS = 0x02;

    //    在线学习跳作业
    public static final short ONLINE_STUDY_JUMP_HOMEWORK = 0x03;

    /**
     * 搜索历史记录清空请求Code
     */
    public static final int REQUEST_CODE_EMPTY_HISTORY = 2;

}
