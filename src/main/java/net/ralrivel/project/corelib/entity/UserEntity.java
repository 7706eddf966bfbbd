/*
 * Holds the logged-in user and adds two values the client sets itself, password and checkedLogin.
 * Every field is a plain value set with no checks. The int fields default to 0 when absent, and 0
 * is none of the documented role codes.
 */
package net.ralrivel.project.corelib.entity;

import java.io.Serializable;

/**
 * 登录用户（venus.system.login返回的data），记住密码时以JSON保存在last_login_user中
 */
public class UserEntity implements Serializable {
    /**
     * Fixed at 1, so Java-serialized copies stay readable across compatible field changes.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 用户ID
     */
    private String userId;
    /**
     * 登录名
     */
    private String userName;
    /**
     * 登录令牌，请求参数t = userId + token
     */
    private String token;
    /**
     * 角色类型，见RoleTypeEnum（1学生，2/4/8教师）
     */
    private int roleType;
    /**
     * 培训（学期）ID
     */
    private String trainId;
    /**
     * 是否已绑定手机，见BooleanEnum（2未绑定）
     */
    private int isBindMobile;
    /**
     * 专业名称
     */
    private String specialtyName;
    /**
     * 批次名称
     */
    private String batchName;
    /**
     * 层次名称
     */
    private String levelName;
    /**
     * 登录密码（客户端保存，用于自动登录）
     */
    private String password;
    /**
     * 登录检测状态（客户端），见CheckLogin
     */
    private int checkedLogin;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getToken() {
        return token;
    }

    /**
     * Requests send userId and this token joined with no separator. For example, userId u1 and
     * token abc give t = u1abc, so both must be set first.
     */
    public void setToken(String token) {
        this.token = token;
    }

    public int getRoleType() {
        return roleType;
    }

    /**
     * There is no check here: any int is stored, and 0 remains when no role is given.
     */
    public void setRoleType(int roleType) {
        this.roleType = roleType;
    }

    public String getTrainId() {
        return trainId;
    }

    public void setTrainId(String trainId) {
        this.trainId = trainId;
    }

    public int getIsBindMobile() {
        return isBindMobile;
    }

    public void setIsBindMobile(int isBindMobile) {
        this.isBindMobile = isBindMobile;
    }

    public String getSpecialtyName() {
        return specialtyName;
    }

    public void setSpecialtyName(String specialtyName) {
        this.specialtyName = specialtyName;
    }

    public String getBatchName() {
        return batchName;
    }

    public void setBatchName(String batchName) {
        this.batchName = batchName;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getCheckedLogin() {
        return checkedLogin;
    }

    public void setCheckedLogin(int checkedLogin) {
        this.checkedLogin = checkedLogin;
    }
}
