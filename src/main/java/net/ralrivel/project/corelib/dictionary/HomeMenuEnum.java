/*
 * Lists the home-screen menu entries, each with an integer code, a Chinese caption and an R.mipmap
 * icon id. parse maps a code back to its entry, and getEnumValues returns all seven entries in
 * declaration order, which is also code order 1 to 7.
 */
package net.ralrivel.project.corelib.dictionary;

import java.util.Arrays;
import java.util.List;

import net.ralrivel.project.corelib.R;

/**
 * 首页菜单枚举
 */
public enum HomeMenuEnum implements IDictionary {

    StudyCourse(1, "课程学习", R.mipmap.res_lib_menu_study_course),
    OnlineTest(2, "在线考试", R.mipmap.res_lib_menu_online_test),
    TeachingPlan(3, "教学计划", R.mipmap.res_lib_menu_teaching_plan),
    QuestionAnswer(4, "我的问答", R.mipmap.res_lib_menu_question_answer),
    Note(5, "我的笔记", R.mipmap.res_lib_menu_note),
    StudentInformation(6, "学籍信息", R.mipmap.res_lib_menu_student_information),
    Announcement(7, "公告", R.mipmap.res_lib_menu_announcement);
    ;
    private int value;
    private String label;
    /**
     * Icon resource id; each entry points to its own R.mipmap image.
     */
    private int imgId;

    private HomeMenuEnum(int value, String label, int imgId) {
        this.value = value;
        this.label = label;
        this.imgId = imgId;
    }

    @Override
    public int getValue() {
        return this.value;
    }

    @Override
    public String getLabel() {
        return label;
    }

    public int getImgId(){
        return imgId;
    }

    /**
     * Codes 1 to 7 resolve to entries. Any other code returns null rather than throwing, so a
     * caller passing an unknown menu code gets null.
     */
    public static HomeMenuEnum parse(int value) {
        HomeMenuEnum result = null;
        switch (value) {
            case 1:
                result = StudyCourse;
                break;
            case 2:
                result = OnlineTest;
                break;
            case 3:
                result = TeachingPlan;
                break;
            case 4:
                result = QuestionAnswer;
                break;
            case 5:
                result = Note;
                break;
            case 6:
                result = StudentInformation;
                break;
            case 7:
                result = Announcement;
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * 获取所有枚举列表
     *
     * @return
     */
    public static List<HomeMenuEnum> getEnumValues() {
        // Fixed-size list backed by a new values() array; add or remove throws
        // UnsupportedOperationException.
        return Arrays.asList(values());
    }
}
