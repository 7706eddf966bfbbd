/*
 * Integer codes for a user's login-session state, from not logged in, through logged in and
 * checked, to two kinds of server-reported expiry. The presenter stores one of them on the user
 * entity, and the login screen compares against them.
 */
package net.ralrivel.project.csu.function.login.constant;

public class CheckLogin {

    /**
     * 没有登录
     */
    public final static int USER_LOGIN_STATE_NO_LOGIN = 0;
    /**
     * 登录但并未判定session是否在后台已过期
     */
    public final static int USER_LOGIN_STATE_LOGIN = 1;
    /**
     * 后台返回session未过期: 未检测
     */
    public final static int USER_LOGIN_STATE_UNCHECK = 2;
    /**
     * 后台返回session未过期: 成功
     */
    public final static int USER_LOGIN_STATE_CHECK_SUCC = 3;
    /**
     * 后台返回session已过期: 在后台session过期
     */
    public final static int USER_LOGIN_STATE_CHECK_FAIL = 4;
    /**
     * 后台返回session已过期: 在别的手机异地登录顶掉本机
     */
    public final static int USER_LOGIN_STATE_CHECK_ARELADY_FAIL = 5;

}
