/*
 * Holds one shared instance of every MVP model, keyed by the string constants declared here. The
 * singleton constructor builds and registers all of them in init, so every later getMvpModel call
 * with a known key returns that same object. Callers pick a model by key and cast it to the type
 * they need. Registration is private, so the set of models is fixed once the manager exists.
 */
package net.ralrivel.project.corelib.global;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.project.corelib.model.impl.AnnouncementModelImpl;
import net.ralrivel.project.corelib.model.impl.AskQuestionModelImpl;
import net.ralrivel.project.corelib.model.impl.BindPhoneModelImpl;
import net.ralrivel.project.corelib.model.impl.CommonModelImpl;
import net.ralrivel.project.corelib.model.impl.CourseEvaluateModelImpl;
import net.ralrivel.project.corelib.model.impl.DiscussModelImpl;
import net.ralrivel.project.corelib.model.impl.HomeModelImpl;
import net.ralrivel.project.corelib.model.impl.HomeworkModelImpl;
import net.ralrivel.project.corelib.model.impl.LoginModelImpl;
import net.ralrivel.project.corelib.model.impl.MainModelImpl;
import net.ralrivel.project.corelib.model.impl.MineModelImpl;
import net.ralrivel.project.corelib.model.impl.MsgModelImpl;
import net.ralrivel.project.corelib.model.impl.MyHomeworkModelImpl;
import net.ralrivel.project.corelib.model.impl.NoteModelImpl;
import net.ralrivel.project.corelib.model.impl.OnlineTestModelImpl;
import net.ralrivel.project.corelib.model.impl.QuestionModelImpl;
import net.ralrivel.project.corelib.model.impl.RetrievePasswordModelImpl;
import net.ralrivel.project.corelib.model.impl.SchoolInfoModelImpl;
import net.ralrivel.project.corelib.model.impl.StudyCourseModelImpl;
import net.ralrivel.project.corelib.model.impl.TeacherHomeModelImpl;
import net.ralrivel.project.corelib.model.impl.TeacherMineModelImpl;
import net.ralrivel.project.corelib.model.impl.TeachingPlanModelImpl;
import net.ralrivel.project.corelib.model.impl.WorkModelImpl;

/**
 * MvpModel管理类
 */
public final class MvpModelManager {
    /**
     * Lookup keys for getMvpModel; each one is registered exactly once in init. Every key must
     * stay distinct, because registering a second model under an existing key replaces the first.
     */
    public static final String COMMON_MODEL = "common_model";

    public static final String LOGIN_MODEL = "login_model";

    public static final String STUDY_COURSE_MODEL = "study_course_model";

    public static final String WORK_DO_MODEL = "work_do_model";

    public static final String DISCUSS_MODEL = "discuss_model";

    public static final String HOMEWORK_MODEL = "homework_model";

    public static final String NOTE_MODEL = "note_model";

    public static final String ANNOUNCEMENT_MODEL = "announcement_model";

    public static final String BIND_PHONE_MODEL = "bind_phone_model";

    public static final String MY_HOMEWORK_MODEL = "my_homework_model";

    public static final String MINE_MODEL = "mine_model";

    public static final String COURSE_EVALUATE_MODEL = "course_evaluate_model";

    public static final String TEACHING_PLAN_MODEL = "teaching_plan_model";

    public static final String MAIN_MODEL = "main_model";

    public static final String HOME_MODEL = "home_model";

    public static final String SCHOOL_INFO_MODEL = "school_info_model";

    public static final String SYSTEM_MSG_MODEL = "system_msg_model";

    public static final String ASK_QUESTION_MODEL = "ask_question_model";

    public static final String RETRIEVE_PASSWORD = "retrieve_password";

    public static final String ONLINE_TEST_MODEL = "online_test_model";

    /**
     * The teacher-side keys use dotted names, while the others use underscores; callers must use
     * the constants and not retype the strings.
     */
    public static final String TEACHER_HOME = "teacher.home";

    public static final String TEACHER_QUESTION = "teacher.question";

    public static final String TEACHER_MINE = "teacher.mine";

    /**
     * Used only as the map's initial capacity. init registers 23 models, so the map grows past
     * this value during construction.
     */
    public static final int MODEL_COUNT = 6;
    /**
     * A ConcurrentHashMap rejects null keys and values, so no model registered here may be null.
     */
    private Map<String, IAeduMvpModel> mMvpModelMap = new ConcurrentHashMap<>(MODEL_COUNT);
    private static MvpModelManager INSTANCE;

    public static MvpModelManager getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new MvpModelManager();
        }
        return INSTANCE;
    }

    /**
     * All models are created eagerly here, the first time getInstance is called.
     */
    private MvpModelManager() {
        init();
    }

    /**
     * 添加MvpModel
     */
    private void addMvpModel(String key, IAeduMvpModel MvpModel) {
        mMvpModelMap.put(key, MvpModel);
    }

    /**
     * 根据key获取MvpModel
     *
     * @return IAeduMvpModel
     */
    public IAeduMvpModel getMvpModel(String key) {
        return mMvpModelMap.get(key);
    }

    /**
     * 初始化所有MvpModel
     */
    private void init() {
        addMvpModel(COMMON_MODEL, new CommonModelImpl());
        addMvpModel(LOGIN_MODEL, new LoginModelImpl());
        addMvpModel(STUDY_COURSE_MODEL, new StudyCourseModelImpl());
        addMvpModel(DISCUSS_MODEL, new DiscussModelImpl());
        addMvpModel(HOMEWORK_MODEL, new HomeworkModelImpl());
        addMvpModel(ANNOUNCEMENT_MODEL, new AnnouncementModelImpl());
        addMvpModel(NOTE_MODEL, new NoteModelImpl());
        addMvpModel(BIND_PHONE_MODEL, new BindPhoneModelImpl());
        addMvpModel(MY_HOMEWORK_MODEL, new MyHomeworkModelImpl());
        addMvpModel(MINE_MODEL, new MineModelImpl());
        addMvpModel(COURSE_EVALUATE_MODEL, new CourseEvaluateModelImpl());
        addMvpModel(TEACHING_PLAN_MODEL,new TeachingPlanModelImpl());
        addMvpModel(SCHOOL_INFO_MODEL, new SchoolInfoModelImpl());
        // The message key maps to MsgModelImpl.
        addMvpModel(SYSTEM_MSG_MODEL, new MsgModelImpl());
        addMvpModel(ASK_QUESTION_MODEL, new AskQuestionModelImpl());
        // The work key maps to WorkModelImpl.
        addMvpModel(WORK_DO_MODEL, new WorkModelImpl());
        addMvpModel(RETRIEVE_PASSWORD, new RetrievePasswordModelImpl());
        addMvpModel(MAIN_MODEL, new MainModelImpl());
        addMvpModel(HOME_MODEL, new HomeModelImpl());
        addMvpModel(ONLINE_TEST_MODEL, new OnlineTestModelImpl());

        // teacher models
        addMvpModel(TEACHER_HOME, new TeacherHomeModelImpl());
        // The teacher question key maps to QuestionModelImpl.
        addMvpModel(TEACHER_QUESTION, new QuestionModelImpl());
        addMvpModel(TEACHER_MINE, new TeacherMineModelImpl());
    }
}
