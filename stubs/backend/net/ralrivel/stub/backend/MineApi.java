/* Backend stand-in (not part of the app): the router methods of one area of the app. */
package net.ralrivel.stub.backend;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * "Mine" methods: the play history (read from and cleared in the watch records CourseApi keeps for
 * venus.study.activity.video.record) and the tutor's own profile.
 */
public class MineApi {



    /** A tutor's profile as venus.tutor.my.teacherDetail answers it. */
    public static class TeacherProfile {
        public String orgName;
        public String email;
        public String address;
        public String remark;
        public String imageUrl = "";

        TeacherProfile(String orgName, String email, String address, String remark) {
            this.orgName = orgName;
            this.email = email;
            this.address = address;
            this.remark = remark;
        }
    }

    private final Backend backend;
    /** Tutor profiles by userId; name and mobile come from the account itself. */
    private final Map<String, TeacherProfile> teachers = new LinkedHashMap<>();

    MineApi(Backend backend) {
        this.backend = backend;
        teachers.put("2001", new TeacherProfile("示例大学继续教育学院", "li.teacher@example.edu.cn",
                "示例省示例市学府路1号", "高等数学、大学英语课程辅导教师，负责在线答疑。"));
    }

    void register(Map<String, Backend.Handler> m) {
        m.put("venus.study.activity.video.history.list", c -> {
            State.User u = c.user();
            CourseApi courses = backend.course;
            if (courses == null) {
                return Collections.emptyList();
            }
            List<Map<String, Object>> rows = courses.playHistory(u.userId);
            for (Map<String, Object> row : rows) {
                // No course picture: null, which the list shows as its default image ("" is no url).
                if ("".equals(row.get("imageUrl"))) {
                    row.put("imageUrl", null);
                }
            }
            return rows;
        });

        m.put("venus.study.activity.video.history.clear", c -> {
            State.User u = c.user();
            CourseApi courses = backend.course;
            if (courses != null) {
                courses.clearPlayHistory(u.userId);
            }
            return null;
        });

        m.put("venus.tutor.my.teacherDetail", c -> {
            State.User caller = c.user();
            String userId = c.p("userId").isEmpty() ? caller.userId : c.p("userId");
            State.User u = null;
            for (State.User x : backend.state.users) {
                if (x.userId.equals(userId)) {
                    u = x;
                }
            }
            if (u == null) {
                throw new Backend.Reply(2, "用户不存在");
            }
            synchronized (this) {
                TeacherProfile p = teachers.get(u.userId);
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("realName", u.realName);
                data.put("mobile", u.mobile);
                data.put("orgName", p == null ? "" : p.orgName);
                data.put("email", p == null ? "" : p.email);
                data.put("address", p == null ? "" : p.address);
                data.put("remark", p == null ? "" : p.remark);
                data.put("imageUrl", p == null ? "" : p.imageUrl);
                return data;
            }
        });
    }

    /** The profile of a tutor, created empty on first use (tests change it to see it shown). */
    public synchronized TeacherProfile teacher(String userId) {
        TeacherProfile p = teachers.get(userId);
        if (p == null) {
            p = new TeacherProfile("", "", "", "");
            teachers.put(userId, p);
        }
        return p;
    }
}
