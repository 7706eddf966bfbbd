/*
 * Defines user roles with codes 1, 2, 4 and 8 and Chinese labels. A role is resolved from its code
 * through parse(int) or from its exact label through parse(String), and isStudent and isTeacher
 * classify a raw code.
 */
package net.ralrivel.project.corelib.dictionary;

import java.util.Arrays;
import java.util.List;

/**
 * 用户角色模式字典 (枚举)
 */
public enum RoleTypeEnum implements IDictionary {
    Student(1, "学生"),
    DesignTeacher(2, "设计教师"),
    TutorTeacher(4, "辅导教师"),
    Admin(8, "管理员");

    private int value;
    private String label;

    private RoleTypeEnum(int value, String label) {
        this.value = value;
        this.label = label;
    }

    @Override
    public int getValue() {
        return this.value;
    }

    @Override
    public String getLabel() {
        return label;
    }

    /**
     * Only the four single codes resolve; a combined value such as 3 (1 plus 2) returns null.
     */
    public static RoleTypeEnum parse(int value) {
        RoleTypeEnum result = null;
        switch (value) {
            case 1:
                result = Student;
                break;
            case 2:
                result = DesignTeacher;
                break;
            case 4:
                result = TutorTeacher;
                break;
            case 8:
                result = Admin;
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * 通过标签解析
     * @param label
     * @return
     */
    public static RoleTypeEnum parse(String label){
        // Exact, case-sensitive label match; a null or unknown label leaves result null. Each
        // label is different, so the order of the checks does not change the outcome.
        RoleTypeEnum result = null;

        if (Admin.getLabel().equals(label)){
            result = Admin;
        } else if (Student.getLabel().equals(label)) {
            result = Student;
        } else if(TutorTeacher.getLabel().equals(label)){
            result = TutorTeacher;
        } else if(DesignTeacher.getLabel().equals(label)){
            result = DesignTeacher;
        }

        return result;
    }

    /**
     * Plain equality, so only exactly 1 counts.
     */
    public static boolean isStudent(int roleTypes) {
        return roleTypes == Student.getValue();
    }

    /**
     * True only for 2, 4 or 8. The value is not tested bit by bit, so a combined value such as 6
     * returns false.
     */
    public static boolean isTeacher(int roleTypes) {
        return roleTypes == DesignTeacher.getValue() || roleTypes == TutorTeacher.getValue()
                || roleTypes == Admin.getValue();
    }

    /**
     * 获取所有枚举列表
     *
     * @return
     */
    public static List<RoleTypeEnum> getEnumValues() {
        return Arrays.asList(values());
    }
}
