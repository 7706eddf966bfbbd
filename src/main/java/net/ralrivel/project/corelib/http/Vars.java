package net.ralrivel.project.corelib.http;

/**
 * <ul>
 *     <li>功能说明：请求标识列表</li>
 *     <li>注意事项：</li>
 * </ul>
 */
public class Vars {

	/**配置中心请求*/
    public static final int CONFIG_CENTER_REQUEST = 589825;

    /**app获取最新版本请求*/
    public static final int APP_GET_CURRENT_VERSION_REQUEST = 589826;
    
    /**登录请求*/
    public static final int LOGIN_REQUEST = 589827;

    /**我的课程请求*/
    public static final int STUDY_COURSE_STUDY_GOAL_REQUEST = 589828;
    
    /**我的课程中的进行中课程列表请求*/
    public static final int STUDY_COURSE_LIST_LEARNING_REQUEST = 589829;
    
    /**我的课程中的未学课程列表请求*/
    public static final int STUDY_COURSE_LIST_NOT_LEARN_REQUEST = 589830;
    
    /**我的课程中的已学课程列表请求*/
    public static final int STUDY_COURSE_LIST_LEARNED_REQUEST = 589831;

    /**笔记列表请求*/
    public static final int STUDYNOTE_LIST_REQUEST = 589840;
    
    /**智能助手 消息中心 消息列表请求*/
    public static final int MSG_LIST_REQUEST = 589845;
    /**智能助手 消息中心 消息列表 学生端消息列表请求*/
    public static final int MSG_LIST_STUDENT_REQUEST = 589974;
    /**智能助手 消息中心 消息列表 老师端消息列表请求*/
    public static final int MSG_LIST_TEACHER_REQUEST = 589937;
    /**智能助手 消息中心 消息列表 老师端教师未读消息数量请求*/
    public static final int MSG_TEACHER_UNREADNUM_REQUEST = 589975;

    /**智能助手 消息中心 学生日志列表请求*/
    public static final int MESSAGE_STUDENT_LOG_REQUEST = 589976;
    /**智能助手 消息中心 教师日志列表请求*/
    public static final int MESSAGE_TUTOR_LOG_REQUEST = 589977;
    /**公告详情*/
    public static final int ANNOUNCEMENT_SHOW_REQUEST = 589833;
    /**公告列表*/
    public static final int ANNOUNCEMENT_LIST_REQUEST = 589832;
    /**公告未读数量*/
    public static final int ANNOUNCEMENT_UNREADNUM_REQUEST = 589939;
    /**获取公告学生已读记录请求*/
    public static final int ANNOUNCEMENT_STUDENT_READ_RECORD_REQUEST = 590087;

    /**智能助手 疑问解答 所有问题列表请求*/
    public static final int ASK_QUESTION_LIST_REQUEST = 589846;
    /**智能助手 疑问解答 我的问题列表请求*/
    public static final int ASK_MY_QUESTION_REQUEST = 589847;
    /**智能助手 疑问解答 我的回答列表请求*/
    public static final int ASK_MY_ANSWERED_REQUEST = 589848;
    /**智能助手 疑问解答 常见问题列表请求*/
    public static final int ASK_FAQ_REQUEST = 589849;
    /**问答 答复 图片*/
    public static final int ASK_REPLY_COMMIT_PIC_REQUEST = 589924;
    /**问答 答复  音频*/
    public static final int ASK_REPLY_COMMIT_VOICE_REQUEST = 589925;
    /**问答 答复编辑*/
    public static final int ASK_QUESTION_UPDATE_ANSWER_REQUEST = 589927;
    /**问答常见答疑问题图片上传*/
    public static final int FAQ_PIC_UPLOAD_REQUEST = 589972;
    /**问答常见答疑问题音频上传*/
    public static final int FAQ_VOICE_UPLOAD_REQUEST = 589973;

    /** 疑问解答 问题详情*/
    public static final int TUTOR_QUESTION_DETAIL_REQUEST = 589959;
    /** 疑问解答 回复详情*/
    public static final int ASK_QUESTION_REPLY_DETAIL_URI = 589938;
    /**智能助手 疑问解答 所有问题详情请求*/
    public static final int ASK_DETAIL_LIST_REQUEST = 589856;
    /**智能助手 疑问解答 所有回答列表请求*/
    public static final int ASK_ANSWER_LIST_REQUEST = 589857;
    /**智能助手 疑问解答 常见问题详情请求*/
    public static final int ASK_FAQ_DETAIL_REQUEST = 589858;
    /**智能助手 疑问解答 问题分类列表请求*/
    public static final int ASK_CATEGORY_LIST_ALL_REQUEST = 589859;
    /**智能助手 疑问解答 问题列表请求*/
    public static final int ASK_ACTIVITY_QUESTION_LIST_REQUEST = 589860;
    /**智能助手 疑问解答 我的问题列表请求*/
    public static final int ASK_ACTIVITY_MY_QUESTION_REQUEST = 589861;
    /**智能助手 疑问解答 我的回答列表请求*/
    public static final int ASK_ACTIVITY_MY_ANSWERED_REQUEST = 589862;
    /**智能助手 疑问解答 常见问题列表请求*/
    public static final int ASK_ACTIVITY_FAQ_REQUEST = 589863;
    /**智能助手 疑问解答 问题详情*/
    public static final int ASK_ACTIVITY_DETAIL_LIST_REQUEST = 589864;
    /**智能助手 疑问解答 回答列表*/
    public static final int ASK_ACTIVITY_ANSWER_LIST_REQUEST = 589865;
    /**智能助手 疑问解答 常见问题详情*/
    public static final int ASK_ACTIVITY_FAQ_DETAIL_REQUEST = 589872;
    /**智能助手 疑问解答 常见问题删除*/
    public static final int TUTOR_QUESTION_DELETE_FAQ_REQUEST = 589970;
    /**智能助手 疑问解答 答案删除*/
    public static final int TUTOR_QUESTION_DELETE_ANSWER_REQUEST = 589971;
    /**智能助手 疑问解答 我的问答未解决问题列表*/
    public static final int TUTOR_QUESTION_LIST_NO_ANSWER_REQUEST = 589957;
    /**智能助手 疑问解答 我的问答已回答问题列表*/
    public static final int TUTOR_QUESTION_LIST_MY_ANSWERED_REQUEST = 589956;
    /**智能助手 疑问解答 我的问答回答问题列表*/
    public static final int TUTOR_QUESTION_LIST_ANSWER_REQUEST = 589960;
    /**智能助手 疑问解答 我的问答常见问题详情*/
    public static final int TUTOR_QUESTION_FAQ_DETAIL_REQUEST = 589961;
    /**智能助手 疑问解答 我的问答常见问题列表*/
    public static final int TUTOR_QUESTION_LIST_FAQ_REQUEST = 589958;
    /**智能助手 疑问解答 保存回答*/
    public static final int TUTOR_QUESTION_SAVE_ANSWER_REQUEST = 589968;
    /**智能助手 疑问解答 保存常见问题*/
    public static final int TUTOR_QUESTION_SAVE_FAQ_REQUEST = 589969;
    /**智能助手 疑问解答 编辑问题*/
    public static final int TUTOR_QUESTION_UPDATE_REQUEST = 590080;
    /** 智能助手 问答常见问题图片上传*/
    public static final int FAQ_PROBLEM_PIC_UPLOAD_REQUEST = 590081;
    /** 智能助手 问答常见问题回答图片上传*/
    public static final int FAQ_ANSWER_PIC_UPLOAD_REQUEST = 590082;
    /** 问答常见答疑问题音频上传*/
    public static final int FAQ_PROBLEM_VOICE_UPLOAD_REQUEST = 590083;
    /** 问答常见答疑问题回答音频上传*/
    public static final int FAQ_ANSWER_VOICE_UPLOAD_REQUEST = 590084;

    /**
     * 590085 is the value after FAQ_ANSWER_VOICE_UPLOAD_REQUEST (590084).
     */
    public static final int TUTOR_COURSE_FINISHED_LIST_REQUEST = 590085;

    /**
     * 590086; the next id, 590087, is ANNOUNCEMENT_STUDENT_READ_RECORD_REQUEST.
     */
    public static final int TUTOR_MY_TEACHER_DETAIL_REQUEST = 590086;

    /** 智能助手 疑问解答 我的待解答问题列表请求*/
    public static final int ASK_QUESTION_LIST_MY_RELATED_REQUEST = 590102;



    /** 智能助手 疑问解答 编辑问题*/
    public static final int ASK_QUESTION_UPDATE_REQUEST = 589926;
    /**智能助手 疑问解答 保存问题*/
    public static final int ASK_SAVE_QUESTION_REQUEST = 589873;
    /**智能助手 疑问解答 保存回答*/
    public static final int ASK_SAVE_ANSWER_REQUEST = 589874;
    /**智能助手 疑问解答 删除问题*/
    public static final int ASK_DELETE_QUESTION_REQUEST = 589875;
    /**智能助手 疑问解答 删除回答*/
    public static final int ASK_DELETE_ANSWER_REQUEST = 589876;

    /**智能助手 答疑问题标注无解答状态*/
    public static final int TUTOR_QUESTION_DELETE_ASK_REQUEST = 590088;
    /**智能助手 答疑回复标注无解答状态*/
    public static final int TUTOR_QUESTION_DELETE_REPLY_REQUEST = 590089;

    /** 智能助手 查找待解答问题数量*/
    public static final int STUDY_QUESTION_FIND_NO_ANSWER_COUNT_REQUEST = 590102;

    /**学习中心 学习课程 活动学习详情*/
    public static final int STUDY_COURSE_INDEX_REQUEST = 589879;

    /**学习中心 学习课程 我的学籍信息*/
    public static final int MY_SCHOOLROLLDETAIL_REQUEST = 589877;

    /**学习中心 学习课程 我的就读学校详情*/
    public static final int MY_SCHOOLDETAIL_REQUEST = 589878;

    /**学习中心 学习课程 学习子页面 添加笔记*/
    public static final int STUDY_ACTIVITY_STUDYNOTE_SAVE_REQUEST = 589842;

    /**学习中心 学习课程 学习子页面 删除笔记*/
    public static final int STUDY_ACTIVITY_STUDYNOTE_DELETE_REQUEST = 589843;

    /**学习中心 学习课程 学习子页面 笔记列表*/
    public static final int STUDY_ACTIVITY_STUDYNOTE_LIST_REQUEST = 589841;


    /**讨论 讨论列表请求*/
    public static final int DISCUSS_COURSEACTIVITY_REQUEST = 589880;

    /**讨论 讨论详情请求*/
    public static final int DISCUSS_STUDY_REQUEST = 589881;

    /**学习中心 我的讨论请求*/
    public static final int DISCUSS_STUDYMY_REQUEST = 589888;

    /**学习中心 讨论保存请求*/
    public static final int DISCUSS_SAVE_REQUEST = 589889;

    /**学习中心 讨论回复详情请求*/
    public static final int DISCUSS_LISTREPLY_REQUEST = 589890;

    /**保存讨论回复*/
    public static final int DISCUSS_REPLY_REQUEST = 589891;

    /**培训课程列表请求*/
    public static final int TRAIN_LISTCOURSE_REQUEST = 589844;

    /** 智能助手 问答上传图片*/
    public static final int ASK_COMMIT_PIC_REQUEST = 589913;
    /** 智能助手 问答上传音频*/
    public static final int ASK_COMMIT_VOICE_REQUEST = 589920;
    /**学习中心 课程版本信息*/
    public static final int STUDY_COURSE_COURSEVERSIONINTRO_REQUEST = 589892;
    /**学习中心 视频学习请求*/
    public static final int STUDY_ACTIVITY_VIDEO_STUDY_REQUEST = 589893;

    /**视频学习记录请求*/
    public static final int STUDY_ACTIVITY_VIDEO_RECORD_REQUEST = 589894;

    /**测试作业列表请求*/
    public static final int STUDY_ACTIVITY_WORK_LIST_REQUEST = 589895;
    /**测试作业开始答题请求*/
    public static final int STUDY_ACTIVITY_WORK_START_REQUEST = 589896;
    /**测试作业查看答案请求*/
    public static final int STUDY_ACTIVITY_WORK_SHOW_ANSWER_REQUEST = 589897;
    /**测试作业提交请求*/
    public static final int STUDY_ACTIVITY_WORK_SUBMIT_REQUEST = 589911;

    /** 学习中心 学习课程 活动学习 互动应用列表*/
    public static final int STUDY_ACTIVITY_DISCUSS_LIST_REQUEST = 589910;
    /** 学习中心 学习课程 活动学习 作业列表*/
    public static final int STUDY_ACTIVITY_HOMEWORK_LIST_REQUEST = 589904;
    /** 学习中心 学习课程 活动学习 作业学习*/
    public static final int STUDY_ACTIVITY_HOMEWORK_STUDY_REQUEST = 589905;
    /** 学习中心 学习课程 活动学习 作业评阅历史*/
    public static final int STUDY_ACTIVITY_HOMEWORK_REVIEW_HISTORY_REQUEST = 589906;
    /** 学习中心 学习课程 活动学习 作业保存作答*/
    public static final int STUDY_ACTIVITY_HOMEWORK_SAVE_FILE_REQUEST = 589907;
    /** 学习中心 学习课程 活动学习 作业上传*/
    public static final int STUDY_ACTIVITY_HOMEWORK_UPLOAD_FILE_REQUEST = 589908;
    /** 学习中心 学习课程 活动学习 作业提交*/
    public static final int STUDY_ACTIVITY_HOMEWORK_SUBMIT_REQUEST = 589909;

    /**学习中心 学习课程 学习子页面 视频学习历史*/
    public static final int STUDY_ACTIVITY_VIDEO_HISTORY_REQUEST = 589912;

    /**学习中心 学习课程 学习子页面 清除视频学习历史*/
    public static final int STUDY_ACTIVITY_VIDEO_HISTORY_CLEAR_REQUEST = 589923;

    /**绑定手机号*/
    public static final int SYSTEM_BINDMOBILE_REQUEST = 589922;

    /**根据手机号获取验证码*/
    public static final int SYSTEM_GETCHECKCODE_REQUEST = 589921;

    /** 检查忘记密码验证码*/
    public static final int SYSTEM_CHECK_FORGOT_PASSWORD_CODE_REQUEST = 589929;
    /** 获取忘记密码验证码*/
    public static final int SYSTEM_GET_FORGOT_PASSWORD_CHECK_CODE_REQUEST = 589928;
    /** 根据验证码修改密码*/
    public static final int SYSTEM_CHANGE_PASSWORD_BY_CHECK_CODE_REQUEST = 589936;

    /**智能助手答疑 问题列表请求*/
    public static final int TUTOR_QUESTION_LIST_REQUEST = 589955;

    /**学习中心 学习课程 获取辅导课程列表*/
    public static final int TUTOR_COURSE_TUTORING_LIST_REQUEST = 589954;

    /**考试开始答题*/
    public static final int EXAM_START_REQUEST = 589945;

    /**考试查看答案*/
    public static final int EXAM_SHOWANSWER_REQUEST = 589953;

    /**考试提交*/
    public static final int EXAM_SUBMIT_REQUEST = 589952;

    /**考试活动列表*/
    public static final int EXAM_LISTACTIVITY_REQUEST = 589944;

    /**考试计划列表*/
    public static final int EXAM_LISTPLAN_REQUEST = 589942;

    /**考试科目列表*/
    public static final int EXAM_LISTSUBJECT_REQUEST = 589943;

    /**获取app的最新版本*/
    public static final int SYSTEM_GET_APP_CURRENT_VERSION_REQUEST = 589941;

    /**获取未读消息数量*/
    public static final int MESSAGE_UNREADNUM_REQUEST = 589940;

    /**考试查看答案之前的提示*/
    public static final int EXAM_BEFORESHOWANSWER_REQUEST = 590099;
    /**测试作业查看答案之前的提示*/
    public static final int STUDY_ACTIVITY_WORK_BEFORESHOWANSWER_REQUEST = 590098;
    /**测试作业心跳检测*/
    public static final int STUDY_ACTIVITY_WORK_HEARTBEATCHECK_REQUEST = 590100;
    /**考试心跳检测*/
    public static final int EXAM_HEARTBEATCHECK_REQUEST = 590101;

    /**课程评价 获取评价信息*/
    public static final int TSTUDY_ASSISTANT_COURSEVERSIONEVALUATE_FIND_REQUEST = 590096;


    /**课程评价 提交评价信息*/
    public static final int TSTUDY_ASSISTANT_COURSEVERSIONEVALUATE_SUBMIT_REQUEST = 590097;
}
