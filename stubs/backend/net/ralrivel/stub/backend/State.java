/* Stand-in server state (not part of the app): the users the backend stand-in knows. */
package net.ralrivel.stub.backend;

import java.util.ArrayList;
import java.util.List;

public class State {

    public static class User {
        public String userId;
        public String userName;
        public String password;
        public String realName;
        public int roleType;
        public String mobile;
        public int isBindMobile;
        public String token;
        public String trainId = "T1";

        User(String userId, String userName, String password, String realName, int roleType, String mobile) {
            this.userId = userId;
            this.userName = userName;
            this.password = password;
            this.realName = realName;
            this.roleType = roleType;
            this.mobile = mobile;
            this.isBindMobile = mobile == null ? 2 : 1;
            this.token = "tk" + userId;
        }
    }

    /** Student (roleType 1), tutor (2), and a student whose phone isn't bound yet. */
    public final List<User> users = new ArrayList<>();

    State() {
        users.add(new User("1001", "student", "123456", "张三", 1, "13800000001"));
        users.add(new User("2001", "tutor", "123456", "李老师", 2, "13800000002"));
        users.add(new User("1002", "newstudent", "123456", "王五", 1, null));
    }

    public User byName(String userName) {
        for (User u : users) {
            if (u.userName.equals(userName)) {
                return u;
            }
        }
        return null;
    }

    /** `t` is userId + token, with no separator. */
    public User byToken(String t) {
        for (User u : users) {
            if (u.token != null && t.equals(u.userId + u.token)) {
                return u;
            }
        }
        return null;
    }
}
