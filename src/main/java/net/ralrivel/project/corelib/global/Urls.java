/*
 * Holds the remote service method names the client sends, one public static String field per call,
 * as dotted names such as "venus.exam.start" rather than full web addresses. The fields carry no
 * logic and are grouped by feature: login and account, announcements, messages, notes, questions
 * and answers, discussions, study activities, exams, tutor tools and course evaluation. The fields
 * are not final, so an assignment anywhere changes the value that every later reader sees.
 */
package net.ralrivel.project.corelib.global;

/**
 * Variants of one call differ only in a middle segment of the value. For example,
 * ASK_QUESTION_LIST_URI is "venus.question.list", ASK_ACTIVITY_QUESTION_LIST_URI is
 * "venus.study.question.list", and TUTOR_QUESTION_LIST_URI is "venus.tutor.question.list". Choose
 * a field by its value rather than its name or comment. MSG_LIST_URI and MSG_LIST_TEACHER_URI
 * share one comment but differ by "tutor". STUDY_QUESTION_FIND_NO_ANSWER_COUNT_URI has a tutor
 * value. APP_GETCURRENTVERSION_URI is the only value that starts with "csu.".
 */
public class Urls {

	/** 登录方法 */
	public static String LOGIN_URI = "venus.system.login";

    /** 获取当前版本号 */
	public static String APP_GETCURRENTVERSION_URI = "csu.appversion.getCurrentVersion";

	/** 公告列表 */
	public static String ANNOUNCEMENT_LIST_URI = "venus.announcement.list";

	/** 公告详情 */
	public static String ANNOUNCEMENT_SHOW_URI = "venus.announcement.show";

	/** 公告未读条数 */
	public static String ANNOUNCEMENT_UNREADNUM_URI = "venus.announcement.unreadNum";

	/** 获取公告日志的URI */
	public static String ANNOUNCEMENT_LOG_URI = "venus.announcement.log";

	/** 笔记列表 */
	public static String STUDYNOTE_LIST_URI = "venus.studyNote.list";

	/** 活动子页面笔记列表 */
	public static String STUDY_ACTIVITY_STUDYNOTE_LIST_URI = "venus.study.studyNote.list";

	/** 活动保存笔记 */
	public static String STUDY_ACTIVITY_STUDYNOTE_SAVE_URI = "venus.study.studyNote.save";

	/** 活动删除笔记 */
	public static String STUDY_ACTIVITY_STUDYNOTE_DELETE_URI = "venus.study.studyNote.delete";

	/** 培训计划列表 */
	public static String TRAIN_LISTCOURSE_URI = "venus.train.listCourse";

	/** 学籍详情 */
	public static String MY_SCHOOLROLLDETAIL_URI = "venus.my.schoolRollDetail";

	/** 学生详情 */
	public static String MY_SCHOOLDETAIL_URI = "venus.my.studentDetail";

	/** 学习索引列表 */
	public static String STUDY_COURSE_INDEX_URI = "venus.study.course.index";

	/** 获取消息列表的URI */
	public static String MSG_LIST_URI = "venus.message.list";

	/**学生获取消息通知的接口*/
	public static String MESSAGE_UNREADNUM_URI = "venus.message.unreadNum";

	/**获取日志记录的接口*/
	public static String MESSAGE_STUDENT_LOG_URI = "venus.message.log";

	/** 获取消息列表的URI */
	public static String MSG_LIST_TEACHER_URI = "venus.tutor.message.list";

	/**辅导老师获取消息通知的接口*/
	public static String MESSAGE_TUTOR_UNREADNUM_URI = "venus.tutor.message.unreadNum";

	/**获取日志记录的接口*/
	public static String MESSAGE_TUTOR_LOG_URI = "venus.tutor.message.log";

	/** 问答列表 */
	public static String ASK_QUESTION_LIST_URI = "venus.question.list";

	/** 我的提问列表 */
	public static String ASK_MY_QUESTION_URI = "venus.question.listMyQuestion";

	/** 我的回答列表 */
	public static String ASK_MY_ANSWERED_URI = "venus.question.listMyAnswered";

	/** 问答Faq列表 */
	public static String ASK_FAQ_URI = "venus.question.listFaq";

	/** 问答详情 */
	public static String ASK_DETAIL_LIST_URI = "venus.question.detail";

	/** 问答回复列表 */
	public static String ASK_ANSWER_LIST_URI ="venus.question.listAnswer";

	/** faq详情 */
	public static String ASK_FAQ_DETAIL_URI = "venus.question.faqDetail";

	/** 问答分类标签 */
	public static String ASK_CATEGORY_LIST_ALL_URI = "venus.faqCategory.listAll";

	/** 问答关注问题列表 */
	public static String ASK_QUESTION_LIST_MY_RELATED_URI = "venus.question.listMyRelated";

	/** 活动子页面 问答页面 */

	//问答列表
	public static String ASK_ACTIVITY_QUESTION_LIST_URI = "venus.study.question.list";
	//我的提问列表
	public static String ASK_ACTIVITY_MY_QUESTION_URI = "venus.study.question.listMyQuestion";
	//我的回答列表
	public static String ASK_ACTIVITY_MY_ANSWERED_URI = "venus.study.question.listMyAnswered";
	//Faq列表
	public static String ASK_ACTIVITY_FAQ_URI = "venus.study.question.listFaq";
	//问答详情
	public static String ASK_ACTIVITY_DETAIL_LIST_URI = "venus.study.question.detail";
	//问答回复列表
	public static String ASK_ACTIVITY_ANSWER_LIST_URI = "venus.study.question.listAnswer";
	//faq详情
	public static String  ASK_ACTIVITY_FAQ_DETAIL_URI = "venus.study.question.faqDetail";
	//保存提问
	public static String ASK_SAVE_QUESTION_URI = "venus.study.question.save";
	//保存回答
	public static String ASK_SAVE_ANSWER_URI = "venus.study.question.saveAnswer";
	//删除提问
	public static String ASK_DELETE_QUESTION_URI = "venus.study.question.delete";
	//删除回复
	public static String ASK_DELETE_ANSWER_URI = "venus.study.question.deleteAnswer";
	//编辑提问更新
	public static String ASK_QUESTION_UPDATE_URI = "venus.study.question.update";
	//编辑回复更新
	public static String ASK_QUESTION_UPDATE_ANSWER_URI = "venus.study.question.updateAnswer";
	// 回复的回复列表
	public static String ASK_QUESTION_REPLY_DETAIL_URI = "venus.study.question.answerDetail";

	/** 讨论  */
	//获取课程活动
	public static String DISCUSS_COURSEACTIVITY_URI = "venus.study.activity.discuss.courseActivity";
	//获取讨论列表
	public static String DISCUSS_STUDY_URI = "venus.study.activity.discuss.study";
	//获取我的讨论列表
	public static String DISCUSS_STUDYMY_URI = "venus.study.activity.discuss.studyMy";
	//保存讨论
	public static String DISCUSS_SAVE_URI = "venus.study.activity.discuss.save";
	//获取回复讨论列表
	public static String DISCUSS_LISTREPLY_URI = "venus.study.activity.discuss.listReply";
	//保存回复
	public static String DISCUSS_REPLY_URI = "venus.study.activity.discuss.reply";

	/** 学习页面  */
	//课程列表
	public static String STUDY_COURSE_LIST_URI = "venus.study.course.list";
	//学习目标列表
	public static String STUDY_COURSE_STUDY_GOAL_URI="venus.study.course.studyGoal";
	//获取课程章节列表
	public static String STUDY_COURSE_COURSEVERSIONINTRO_URI="venus.study.course.courseVersionIntro";
	// 小节课程课程信息
	public static String STUDY_ACTIVITY_VIDEO_STUDY_URI = "venus.study.activity.video.study";
	// 获取视频学习记录
	public static String STUDY_ACTIVITY_VIDEO_RECORD_URI = "venus.study.activity.video.record";
	// 作业考试列表
	public static String STUDY_ACTIVITY_WORK_LIST_URI = "venus.study.activity.examhomework.list";
	// 作业考试开始
	public static String STUDY_ACTIVITY_WORK_START_URI = "venus.study.activity.examhomework.start";
	// 查看作业考试答案
	public static String STUDY_ACTIVITY_WORK_SHOW_ANSWER_URI = "venus.study.activity.examhomework.showAnswer";
	// 获取作业列表
	public static String STUDY_ACTIVITY_HOMEWORK_LIST_URI = "venus.study.activity.homework.list";
	// 开始作业
	public static String STUDY_ACTIVITY_HOMEWORK_STUDY_URI = "venus.study.activity.homework.study";
	// 获取历史作业批阅信息
	public static String STUDY_ACTIVITY_HOMEWORK_REVIEW_HISTORY_URI = "venus.study.activity.homework.reviewHistory";
	// 上传作业文件
	public static String STUDY_ACTIVITY_HOMEWORK_SAVE_FILE_URI = "venus.study.activity.homework.saveFile";
	// 暂存作业
	public static String STUDY_ACTIVITY_HOMEWORK_EDIT_URI = "venus.study.activity.homework.edit";
	// 提交作业
	public static String STUDY_ACTIVITY_HOMEWORK_SUBMIT_URI = "venus.study.activity.homework.submit";
	// 获取课程讨论列表
	public static String STUDY_ACTIVITY_DISCUSS_LIST_URI = "venus.study.activity.discuss.list";
	//学员 --- 学习 --- 活动 --- 作业考试 ---提交
	public static String STUDY_ACTIVITY_WORK_SUBMIT_URI = "venus.study.activity.examhomework.submit";
	//学员 --- 学习 --- 活动 --- 作业考试 --- 查看答案处理状态接口
	public static String STUDY_ACTIVITY_WORK_BEFORESHOWANSWER_URI = "venus.study.activity.examhomework.beforeShowAnswer";
	//学员 --- 学习 --- 活动 --- 作业 --- 考试中与后台保持心跳
	public static String STUDY_ACTIVITY_WORK_HEARTBEATCHECK_URI = "venus.study.activity.examhomework.heartbeatCheck";
	//视频课件 --- 查看历史学习记录
	public static String STUDY_ACTIVITY_VIDEO_HISTORY_URI = "venus.study.activity.video.history.list";
	//视频课件 --- 清空历史学习记录
	public static String STUDY_ACTIVITY_VIDEO_HISTORY_CLEAR_URI = "venus.study.activity.video.history.clear";

	//登录
	//获取手机绑定验证码
	public static String SYSTEM_GETCHECKCODE_URI = "venus.system.getBindMobileCheckCode";
	//手机绑定
	public static String SYSTEM_BINDMOBILE_URI = "venus.system.bindMobile";

	//获取忘记密码验证码
	public static String SYSTEM_GET_FORGOT_PASSWORD_CHECK_CODE_URI = "venus.system.getForgotPasswordCheckCode";

	//验证忘记密码验证码是否正确
	public static String SYSTEM_CHECK_FORGOT_PASSWORD_CODE_URI = "venus.system.checkForgotPasswordCode";

	//忘记密码验证码修改密码
	public static String SYSTEM_CHANGE_PASSWORD_BY_CHECK_CODE_URI = "venus.system.changePasswordByCheckCode";

	/**
	 * 登录界面获取当前系统版本
	 */
	public static String SYSTEM_GET_APP_CURRENT_VERSION_URI = "venus.system.getAppCurrentVersion";

	//考试
	//获取考试计划列表
	public static String EXAM_LISTPLAN_URI = "venus.exam.listPlan";
	//获取考试科目列表
	public static String EXAM_LISTSUBJECT_URI = "venus.exam.listSubject";
	//获取考试活动列表
	public static String EXAM_LISTACTIVITY_URI = "venus.exam.listActivity";
	//考试开始
	public static String EXAM_START_URI = "venus.exam.start";
	//考试提交
	public static String EXAM_SUBMIT_URI = "venus.exam.submit";
	//查看考试答案
	public static String EXAM_SHOWANSWER_URI = "venus.exam.showAnswer";
	//查看考试答案处理状态接口
	public static String EXAM_BEFORESHOWANSWER_URI = "venus.exam.beforeShowAnswer";
	//考试中与后台保持心跳
	public static String EXAM_HEARTBEATCHECK_URI = "venus.exam.heartbeatCheck";

	/*****辅导老师接口********/
	/**获取课程列表URL*/
	public static String TUTOR_COURSE_LIST_URI = "venus.tutor.course.list";
	/**获取问答列表URL*/
	public static String TUTOR_QUESTION_LIST_URI = "venus.tutor.question.list";
	/**获取我的回答列表URL*/
	public static String TUTOR_QUESTION_LIST_MY_ANSWERED_URI = "venus.tutor.question.listMyAnswered";
	/**获取待回答列表URL*/
	public static String TUTOR_QUESTION_LIST_NO_ANSWER_URI = "venus.tutor.question.listNoAnswer";
	/**获取FAQ列表URL*/
	public static String TUTOR_QUESTION_LIST_FAQ_URI = "venus.tutor.question.listFaq";
	/**查看问答详情URL*/
	public static String TUTOR_QUESTION_DETAIL_URI = "venus.tutor.question.detail";
	/**查看回复列表URL*/
	public static String TUTOR_QUESTION_LIST_ANSWER_URI = "venus.tutor.question.listAnswer";
	/**查看FAQ详情*/
	public static String TUTOR_QUESTION_FAQ_DETAIL_URI = "venus.tutor.question.faqDetail";
	/**保存回复*/
	public static String TUTOR_QUESTION_SAVE_ANSWER_URI = "venus.tutor.question.saveAnswer";
	/**保存FAQ*/
	public static String TUTOR_QUESTION_SAVE_FAQ_URI = "venus.tutor.question.saveFaq";
	/**删除FAQ*/
	public static String TUTOR_QUESTION_DELETE_FAQ_URI = "venus.tutor.question.deleteFaq";
	/**删除回复*/
	public static String TUTOR_QUESTION_DELETE_ANSWER_URI = "venus.tutor.question.deleteAnswer";
	/**删除提问*/
	public static String TUTOR_QUESTION_DELETE_ASK_URI = "venus.tutor.question.delete";
	/**更新FAQ*/
	public static String TUTOR_QUESTION_UPDATE_URI = "venus.tutor.question.updateFaq";
	/**辅导老师--我的--老师详情URL*/
	public static String TUTOR_MY_TEACHER_DETAIL_URI = "venus.tutor.my.teacherDetail";

	/*************课程评价URL*******************/
	//辅导老师 --- 学习 --- 课程评价
	public static String TSTUDY_ASSISTANT_COURSEVERSIONEVALUATE_FIND_URI = "venus.study.assistant.courseversionevaluate.find";
	//辅导老师 --- 学习 --- 提交课程评价
	public static String TSTUDY_ASSISTANT_COURSEVERSIONEVALUATE_SUBMIT_URI = "venus.study.assistant.courseversionevaluate.submit";
	//获取未回复问题数量
	public static String STUDY_QUESTION_FIND_NO_ANSWER_COUNT_URI = "venus.tutor.question.findNoAnswerCount";

}
