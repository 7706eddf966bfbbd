/* Backend stand-in (not part of the app): the router methods of one area of the app. */
package net.ralrivel.stub.backend;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Account methods (venus.system.*): app version, login, forgotten password by SMS code, binding a
 * mobile number. SMS can't be sent, so each issued code is kept in {@link #lastCodes} for the tests.
 */
public class AccountApi {

    /** detailCodes of the real server (the app's HandlerResultCode). */
    static final int WRONG_USER_OR_PASSWORD = 11;
    static final int ALREADY_BOUND = 21;
    static final int BAD_MOBILE = 22;
    static final int WRONG_CODE = 23;
    static final int CODE_EXPIRED = 24;
    static final int UNKNOWN_USER = 25;
    static final int SAME_PASSWORD = 27;
    static final int MOBILE_USED = 28;

    /** BooleanEnum values as the app reads them (isBindMobile, forceUpdate). */
    static final int TRUE = 1;
    static final int FALSE = 2;

    private final Backend backend;

    /** The current app version the server offers; the installed one is 1.04, so no dialog by default. */
    public volatile String versionCode = "1.04";
    /** 1 = the update is forced, 2 = optional. */
    public volatile int forceUpdate = FALSE;
    public volatile String packageUrl = "http://127.0.0.1/download/csu-learning.apk";
    /** Size of the package in KB. */
    public volatile long size = 15360;
    public volatile String summary = "1. 优化视频播放体验\n2. 修复已知问题";

    /** The last SMS code issued per mobile number (forgotten password and bind phone). */
    public final Map<String, String> lastCodes = new ConcurrentHashMap<>();
    private final Map<String, Long> codeIssuedAt = new ConcurrentHashMap<>();
    /** How long an issued code is accepted. */
    public volatile long codeLifetimeMillis = 10 * 60 * 1000L;
    private final Random random = new Random();

    /** Study profile shown with a student's account (teaching plan), by userId. */
    private final Map<String, String[]> profiles = new ConcurrentHashMap<>();

    AccountApi(Backend backend) {
        this.backend = backend;
        // specialtyName, batchName, levelName
        profiles.put("1001", new String[]{"计算机科学与技术", "2025年春季", "专升本"});
        profiles.put("1002", new String[]{"工商管理", "2025年秋季", "高起专"});
    }

    void register(Map<String, Backend.Handler> m) {
        m.put("venus.system.getAppCurrentVersion", c -> {
            Map<String, Object> v = new LinkedHashMap<>();
            v.put("versionCode", versionCode);
            v.put("forceUpdate", forceUpdate);
            v.put("packageUrl", packageUrl);
            v.put("size", size);
            v.put("summary", summary);
            return v;
        });

        m.put("venus.system.login", c -> {
            String name = c.p("userName").trim();
            State.User u = backend.state.byName(name);
            if (u == null) {
                u = byMobile(name);
            }
            if (u == null || !u.password.equals(c.p("password"))) {
                throw new Backend.Reply(WRONG_USER_OR_PASSWORD, "用户名或密码错误");
            }
            return userData(u);
        });

        m.put("venus.system.getForgotPasswordCheckCode", c -> {
            String mobile = checkMobile(c.p("mobile"));
            State.User u = forgotPasswordUser(c.p("userName"), mobile);
            return issueCode(mobile);
        });

        m.put("venus.system.checkForgotPasswordCode", c -> {
            String mobile = checkMobile(c.p("mobile"));
            forgotPasswordUser(c.p("userName"), mobile);
            checkCode(mobile, c.p("code"));
            return null;
        });

        m.put("venus.system.changePasswordByCheckCode", c -> {
            String mobile = checkMobile(c.p("mobile"));
            State.User u = forgotPasswordUser(c.p("userName"), mobile);
            checkCode(mobile, c.p("code"));
            String password = c.p("password");
            if (password.trim().isEmpty()) {
                throw new Backend.Reply(2, "新密码不能为空");
            }
            if (password.equals(u.password)) {
                throw new Backend.Reply(SAME_PASSWORD, "与原密码重复");
            }
            u.password = password;
            useCode(mobile);
            return null;
        });

        m.put("venus.system.getBindMobileCheckCode", c -> {
            State.User u = bindingUser(c);
            String mobile = checkMobile(c.p("mobile"));
            checkFreeMobile(u, mobile);
            return issueCode(mobile);
        });

        m.put("venus.system.bindMobile", c -> {
            State.User u = bindingUser(c);
            String mobile = checkMobile(c.p("mobile"));
            checkFreeMobile(u, mobile);
            checkCode(mobile, c.p("code"));
            u.mobile = mobile;
            u.isBindMobile = TRUE;
            useCode(mobile);
            return null;
        });
    }

    /** The login answer: the UserEntity fields the app reads. */
    private Map<String, Object> userData(State.User u) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("userId", u.userId);
        d.put("userName", u.userName);
        d.put("realName", u.realName);
        d.put("token", u.token);
        d.put("roleType", u.roleType);
        d.put("trainId", u.trainId);
        d.put("mobile", u.mobile);
        d.put("isBindMobile", u.isBindMobile);
        String[] p = profiles.get(u.userId);
        d.put("specialtyName", p == null ? null : p[0]);
        d.put("batchName", p == null ? null : p[1]);
        d.put("levelName", p == null ? null : p[2]);
        return d;
    }

    private State.User byMobile(String mobile) {
        if (mobile.isEmpty()) {
            return null;
        }
        for (State.User u : backend.state.users) {
            if (mobile.equals(u.mobile)) {
                return u;
            }
        }
        return null;
    }

    private static String checkMobile(String mobile) throws Backend.Reply {
        mobile = mobile.trim();
        if (!mobile.matches("1\\d{10}")) {
            throw new Backend.Reply(BAD_MOBILE, "手机号码格式不对");
        }
        return mobile;
    }

    /**
     * The user whose password is being reset: named by the account, or found by the mobile when the
     * account is left empty. The mobile must be the one bound to that account.
     */
    private State.User forgotPasswordUser(String userName, String mobile) throws Backend.Reply {
        userName = userName.trim();
        State.User u;
        if (userName.isEmpty()) {
            u = byMobile(mobile);
            if (u == null) {
                throw new Backend.Reply(UNKNOWN_USER, "该手机号未绑定账号");
            }
            return u;
        }
        u = backend.state.byName(userName);
        if (u == null) {
            throw new Backend.Reply(UNKNOWN_USER, "用户名不存在");
        }
        if (!mobile.equals(u.mobile)) {
            throw new Backend.Reply(BAD_MOBILE, "手机号与账号绑定的手机号不一致");
        }
        return u;
    }

    /** The user binding a mobile: the account the app names, else the logged-in user. */
    private State.User bindingUser(Backend.Call c) throws Backend.Reply {
        String userName = c.p("userName").trim();
        State.User u = userName.isEmpty() ? c.user() : backend.state.byName(userName);
        if (u == null) {
            throw new Backend.Reply(UNKNOWN_USER, "用户名不存在");
        }
        if (u.isBindMobile == TRUE) {
            throw new Backend.Reply(ALREADY_BOUND, "已经绑定过手机号");
        }
        return u;
    }

    private void checkFreeMobile(State.User u, String mobile) throws Backend.Reply {
        State.User owner = byMobile(mobile);
        if (owner != null && owner != u) {
            throw new Backend.Reply(MOBILE_USED, "该手机已被绑定");
        }
    }

    /** "Sends" a new 6-digit code to the mobile: it replaces any earlier one. */
    private Object issueCode(String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        lastCodes.put(mobile, code);
        codeIssuedAt.put(mobile, System.currentTimeMillis());
        return null;
    }

    private void checkCode(String mobile, String code) throws Backend.Reply {
        String expected = lastCodes.get(mobile);
        if (expected == null || !expected.equals(code.trim())) {
            throw new Backend.Reply(WRONG_CODE, "输入的验证码有误");
        }
        Long at = codeIssuedAt.get(mobile);
        if (at == null || System.currentTimeMillis() - at > codeLifetimeMillis) {
            throw new Backend.Reply(CODE_EXPIRED, "验证码失效");
        }
    }

    /** A code is spent once it changed the account. */
    private void useCode(String mobile) {
        lastCodes.remove(mobile);
        codeIssuedAt.remove(mobile);
    }
}
