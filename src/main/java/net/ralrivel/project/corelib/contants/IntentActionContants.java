package net.ralrivel.project.corelib.contants;

import net.ralrivel.project.corelib.tenantmanager.TenantManager;

/**
 * IntentActionContants.java
 * Intent的action定义常量
 */
public class IntentActionContants {

    /**
     * ACTION前缀：activity
     */
    private static final String INTENT_ACTION_ACTIVITY_PREFIX = TenantManager.getInstance().getCurrentTenant().getApplicationId() + ".action.activity.";

    /**
     * 启动界面
     */
    public static final String INTENT_ACTION_SPLASH = INTENT_ACTION_ACTIVITY_PREFIX + "splash";

    /**
     * 登录界面
     */
    public static final String INTENT_ACTION_LOGIN = INTENT_ACTION_ACTIVITY_PREFIX + "login";

    /**
     * 主页
     */
    public static final String INTENT_ACTION_MAIN = INTENT_ACTION_ACTIVITY_PREFIX + "main";

    /**
     * 搜索界面
     */
    public static final String INTENT_ACTION_SEARCH = INTENT_ACTION_ACTIVITY_PREFIX + "common.search";

    /**
     * 已学课程列表
     */
    public static final String INTENT_ACTION_STUDY_COURSE_LIST = INTENT_ACTION_ACTIVITY_PREFIX + "studycourselist";
    /**
     * 课程学习(课程视频、讨论、课程材料)
     */
    public static final String INTENT_ACTION_STUDY_COURSE = INTENT_ACTION_ACTIVITY_PREFIX + "studycourse";
    /**
     * 讨论详情界面
     */
    public static final String INTENT_ACTION_DISCUSS_DETAIL = INTENT_ACTION_ACTIVITY_PREFIX + "discussdetail";
    /**
     * 回复讨论
     */
    public static final String INTENT_ACTION_DISCUSS_REPLY = INTENT_ACTION_ACTIVITY_PREFIX + "discussreply";

    /**
     * 待做作业
     */
    public static final String INTENT_ACTION_HOMEWORK = INTENT_ACTION_ACTIVITY_PREFIX + "homework";

    /**
     * 写作业
     */
    public static final String INTENT_ACTION_HOMEWORK_WRITE = INTENT_ACTION_ACTIVITY_PREFIX + "homeworkwrite";
    /**
     * 老师点评作业
     */
    public static final String INTENT_ACTION_TEACHER_COMMENT = INTENT_ACTION_ACTIVITY_PREFIX + "teacher.comment";
    /**
     * 文档预览(pdf viewer)
     */
    public static final String INTENT_ACTION_DOC_VIEWER = INTENT_ACTION_ACTIVITY_PREFIX + "docviewer";

    /**
     * 教学公告
     */
    public static final String INTENT_ACTION_ANNOUNCEMENT = INTENT_ACTION_ACTIVITY_PREFIX + "announcement";

    /**
     * 教学公告详情
     */
    public static final String INTENT_ACTION_ANNOUNCEMENT_DETAIL = INTENT_ACTION_ACTIVITY_PREFIX + "announcement.detail";

    /**
     * 教学公告图片预览
     */
    public static final String INTENT_ACTION_ANNOUNCEMENT_PREVIEW_IMAGE = INTENT_ACTION_ACTIVITY_PREFIX + "announcement.preview.image";

    /**
     * 课程笔记
     */
    public static final String INTENT_ACTION_NOTE = INTENT_ACTION_ACTIVITY_PREFIX + "note";

    /**
     * 课程笔记编辑
     */
    public static final String INTENT_ACTION_NOTE_EDITOR = INTENT_ACTION_ACTIVITY_PREFIX + "note.editor";

    /**
     * 课程笔记详情
     */
    public static final String INTENT_ACTION_NOTE_DETAIL = INTENT_ACTION_ACTIVITY_PREFIX + "note.detail";

    /**
     * 绑定手机
     */
    public static final String INTENT_ACTION_BIND_PHONE = INTENT_ACTION_ACTIVITY_PREFIX + "bind.phone";

    /**
     * 个人信息
     */
    public static final String INTENT_ACTION_PERSONAL_INFORMATION = INTENT_ACTION_ACTIVITY_PREFIX + "personal.information";


    /**
     * 本地缓存
     */
    public static final String INTENT_ACTION_USER_CACHE = INTENT_ACTION_ACTIVITY_PREFIX + "user.cache";

    /**
     * 看课记录
     */
    public static final String INTENT_ACTION_WATCH_COURSE_HISTORY = INTENT_ACTION_ACTIVITY_PREFIX + "watch.course.history";

    /**
     * 用户设置
     */
    public static final String INTENT_ACTION_USER_SETTING = INTENT_ACTION_ACTIVITY_PREFIX + "user_setting";


    /**
     * 本地缓存
     */
    public static final String INTENT_ACTION_SETTING_CACHE = INTENT_ACTION_ACTIVITY_PREFIX + "setting.cache";

    /**
     * 关于
     */
    public static final String INTENT_ACTION_SETTING_ABOUT = INTENT_ACTION_ACTIVITY_PREFIX + "setting.about";

    /**
     * 意见反馈
     */
    public static final String INTENT_ACTION_FEEDBACK = INTENT_ACTION_ACTIVITY_PREFIX + "feedback";

    /**
     * 创建意见反馈
     */
    public static final String INTENT_ACTION_CREATE_FEEDBACK = INTENT_ACTION_ACTIVITY_PREFIX + "create.feedback";

    /**
     * 意见反馈详情
     */
    public static final String INTENT_ACTION_FEEDBACK_DETAIL = INTENT_ACTION_ACTIVITY_PREFIX + "feedback.detail";

    /**
     * 教学计划
     */
    public static final String INTENT_ACTION_TEACHING_PLAN = INTENT_ACTION_ACTIVITY_PREFIX + "teaching.plan";

    /**
     * 问卷调查
     */
    public static final String INTENT_ACTION_COURSE_EVALUATE = INTENT_ACTION_ACTIVITY_PREFIX + "course.evaluate";

    /**
     * 学校信息
     */
    public static final String INTENT_ACTION_SCHOOL_INFO = INTENT_ACTION_ACTIVITY_PREFIX + "school.info";
    /**
     * 提问列表界面
     */
    public static final String INTENT_ACTION_ASK_QUESTION_LIST = INTENT_ACTION_ACTIVITY_PREFIX + "askquestionlist";
    /**
     * 文字提问
     */
    public static final String INTENT_ACTION_ASK_QUESTION = INTENT_ACTION_ACTIVITY_PREFIX + "askquestion";
    /**
     * 文字提问
     */
    public static final String INTENT_ACTION_ASK_QUESTION1 = INTENT_ACTION_ACTIVITY_PREFIX + "askquestion1";

    /**
     * 问题详情
     */
    public static final String INTENT_ACTION_ASK_QUESTION2 = INTENT_ACTION_ACTIVITY_PREFIX + "askquestion2";


    /**
     * 问题分类列表
     */
    public static final String INTENT_ACTION_ASK_QUESTION_CATEGORY_LIST = INTENT_ACTION_ACTIVITY_PREFIX + "askquestioncategorylist";


    /**
     * 下载课程材料
     */
    public static final String INTENT_ACTION_STUDY_COURSE_DOWNLOAD = INTENT_ACTION_ACTIVITY_PREFIX + "study.course.download";
    /**
     * 学生提问详情
     */
    public static final String INTENT_ACTION_ASK_QUESTION_DETAIL_LIST = INTENT_ACTION_ACTIVITY_PREFIX + "askquestiondetail";
    /**
     * 教学提问详情
     */
    public static final String INTENT_ACTION_ASK_QUESTION_DETAIL_LIST1 = INTENT_ACTION_ACTIVITY_PREFIX + "askquestiondetail1";
    /**
     * 图片浏览
     */
    public static final String INTENT_ACTION_IMAGE_GALLERY = INTENT_ACTION_ACTIVITY_PREFIX + "imagegallery";

    /**
     * 开始作业
     */
    public static final String INTENT_ACTION_WORK_START = INTENT_ACTION_ACTIVITY_PREFIX + "workstart";

    /**
     * 做作业
     */
    public static final String INTENT_ACTION_WORK_DO = INTENT_ACTION_ACTIVITY_PREFIX + "workdo";
    /**
     * 判断
     */
    public static final String INTENT_ACTION_TEST_JUDGE = INTENT_ACTION_ACTIVITY_PREFIX + "testjudge";
    /**
     * 考试成绩
     */
    public static final String INTENT_ACTION_TEST_SCORE = INTENT_ACTION_ACTIVITY_PREFIX + "testscore";
    /**
     * 做作业-解析
     */
    public static final String INTENT_ACTION_WORK_DO_PARSE = INTENT_ACTION_ACTIVITY_PREFIX + "workdoparse";

    /**
     * 忘记密码
     */
    public static final String INTENT_ACTION_RETRIEVE_PASSWORD = INTENT_ACTION_ACTIVITY_PREFIX + "retrieve.password";

    /**
     * 设置密码
     */
    public static final String INTENT_ACTION_CHANGE_PASSWORD = INTENT_ACTION_ACTIVITY_PREFIX + "change.password";

    /**
     * 在线考试
     */
    public static final String INTENT_ACTION_ONLINE_TEST = INTENT_ACTION_ACTIVITY_PREFIX + "online.test";

    /**
     * 老师答疑
     */
    public static final String INTENT_ACTION_TEACHER_QUESTION = INTENT_ACTION_ACTIVITY_PREFIX + "teacher.question";

    /**
     * 老师答疑-问题分类列表
     */
    public static final String INTENT_ACTION_TEACHER_QUESTION_CATEGORY_LIST = INTENT_ACTION_ACTIVITY_PREFIX + "teacher.question.category.list";

    /**
     * 老师答疑-提问详情-回复
     */
    public static final String TEACHER_QUESTION_DETAIL = INTENT_ACTION_ACTIVITY_PREFIX + "teacher.question.detail";

    /**
     * 老师答疑-创建FAQ提问
     */
    public static final String INTENT_ACTION_CREATE_FAQ_QUESTION = INTENT_ACTION_ACTIVITY_PREFIX + "create.faq.question";
}
