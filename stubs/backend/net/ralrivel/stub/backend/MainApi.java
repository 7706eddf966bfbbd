/* Backend stand-in (not part of the app): the router methods of one area of the app. */
package net.ralrivel.stub.backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Main-screen methods: the message lists of students and tutors (mark read, unread counts) and the
 * tutor's classes (venus.tutor.course.list). Messages are created by {@link #notifyUser} when
 * something happens to a user's question (e.g. an answer is saved).
 */
public class MainApi {

    static final int TRUE = 1;
    static final int FALSE = 2;

    private static final Map<Backend, MainApi> BY_BACKEND = Collections.synchronizedMap(new WeakHashMap<>());

    /** The MainApi that serves the given backend (for the tests and other areas' methods). */
    public static MainApi of(Backend backend) {
        return BY_BACKEND.get(backend);
    }

    /** One message of a user's message list. */
    public static class Message {
        public final String id;
        public final String userId;
        public final String content;
        public final String createTime;
        /** 1 read, 2 unread. */
        public volatile int read = FALSE;
        /** The question the message is about; null once that question is deleted. */
        public volatile String questionId;
        public final String trainCourseId;
        public final String trainClassId;
        public final String courseVersionId;
        /** 1 when the course has ended. */
        public final int courseFinished;

        Message(String id, String userId, String content, String createTime, String questionId,
                String trainCourseId, String trainClassId, String courseVersionId, int courseFinished) {
            this.id = id;
            this.userId = userId;
            this.content = content;
            this.createTime = createTime;
            this.questionId = questionId;
            this.trainCourseId = trainCourseId;
            this.trainClassId = trainClassId;
            this.courseVersionId = courseVersionId;
            this.courseFinished = courseFinished;
        }
    }

    /** A class (course version) a tutor tutors. */
    public static class TutorClass {
        public final String trainClassId;
        public final String courseVersionId;
        public final String courseVersionName;
        /** trainCourseId the students of this class study it under. */
        public final String trainCourseId;
        public final String teacherId;
        public volatile int studingCount;
        public volatile boolean finished;

        TutorClass(String trainClassId, String courseVersionId, String courseVersionName, String trainCourseId,
                   String teacherId, int studingCount, boolean finished) {
            this.trainClassId = trainClassId;
            this.courseVersionId = courseVersionId;
            this.courseVersionName = courseVersionName;
            this.trainCourseId = trainCourseId;
            this.teacherId = teacherId;
            this.studingCount = studingCount;
            this.finished = finished;
        }
    }

    private final Backend backend;
    /** All messages, oldest first. */
    private final List<Message> messages = new ArrayList<>();
    private final List<TutorClass> classes = new ArrayList<>();
    private int seq = 1;

    MainApi(Backend backend) {
        this.backend = backend;
        BY_BACKEND.put(backend, this);
        seed();
    }

    private void seed() {
        classes.add(new TutorClass("TCL-MATH-1", "CV-MATH-1", "高等数学（一）", "TC-MATH-1", "2001", 36, false));
        classes.add(new TutorClass("TCL-ENG-2", "CV-ENG-2", "大学英语（二）", "TC-ENG-2", "2001", 28, false));
        classes.add(new TutorClass("TCL-PHY-1", "CV-PHY-1", "大学物理", "TC-PHY-1", "2001", 19, false));
        classes.add(new TutorClass("TCL-CS-1", "CV-CS-1", "计算机应用基础", "TC-CS-1", "2001", 41, true));

        add("1001", "李老师回答了你的问题：“函数的定义域怎么求？”", "2026-12-01 09:30", "Q-M1",
                "TC-MATH-1", "TCL-MATH-1", "CV-MATH-1", FALSE).read = TRUE;
        add("1001", "李老师回答了你的问题：“极限存在的条件是什么？”", "2026-12-05 20:12", "Q-M2",
                "TC-MATH-1", "TCL-MATH-1", "CV-MATH-1", FALSE);
        add("2001", "张三在《高等数学（一）》中提出了新问题：“极限存在的条件是什么？”", "2026-12-05 19:40", "Q-M2",
                "TC-MATH-1", "TCL-MATH-1", "CV-MATH-1", FALSE);
    }

    private Message add(String userId, String content, String createTime, String questionId, String trainCourseId,
                        String trainClassId, String courseVersionId, int courseFinished) {
        Message msg = new Message("MSG-" + (seq++), userId, content, createTime, questionId, trainCourseId,
                trainClassId, courseVersionId, courseFinished);
        messages.add(msg);
        return msg;
    }

    // ---------------------------------------------------------------- hooks for other areas

    /**
     * Adds an unread message for a user about a question (e.g. "your question was answered" for a
     * student, "a student asked" for a tutor). trainCourseId or courseVersionId may be null; the
     * missing ids are filled in from the tutor classes.
     */
    public synchronized Message notifyUser(String userId, String content, String questionId, String trainCourseId,
                                           String courseVersionId) {
        TutorClass tc = classFor(trainCourseId, courseVersionId);
        String trainClassId = tc == null ? null : tc.trainClassId;
        if (tc != null) {
            trainCourseId = trainCourseId == null ? tc.trainCourseId : trainCourseId;
            courseVersionId = courseVersionId == null ? tc.courseVersionId : courseVersionId;
        }
        return add(userId, content, now(), questionId, trainCourseId, trainClassId, courseVersionId,
                tc != null && tc.finished ? TRUE : FALSE);
    }

    /** Tells every tutor of the course that a student asked a question. */
    public synchronized void notifyTutors(String trainCourseId, String courseVersionId, String content, String questionId) {
        for (TutorClass tc : new ArrayList<>(classes)) {
            if (tc.trainCourseId.equals(trainCourseId) || tc.courseVersionId.equals(courseVersionId)) {
                notifyUser(tc.teacherId, content, questionId, tc.trainCourseId, tc.courseVersionId);
            }
        }
    }

    /** A deleted question: its messages can no longer open it. */
    public synchronized void questionDeleted(String questionId) {
        for (Message msg : messages) {
            if (questionId != null && questionId.equals(msg.questionId)) {
                msg.questionId = null;
            }
        }
    }

    public synchronized List<TutorClass> classesOf(String teacherId) {
        List<TutorClass> list = new ArrayList<>();
        for (TutorClass tc : classes) {
            if (tc.teacherId.equals(teacherId)) {
                list.add(tc);
            }
        }
        return list;
    }

    /** The tutor class of a trainCourseId (student side) or courseVersionId, or null. */
    public synchronized TutorClass classFor(String trainCourseId, String courseVersionId) {
        for (TutorClass tc : classes) {
            if ((trainCourseId != null && tc.trainCourseId.equals(trainCourseId))
                    || (courseVersionId != null && tc.courseVersionId.equals(courseVersionId))) {
                return tc;
            }
        }
        return null;
    }

    public synchronized TutorClass classById(String trainClassId) {
        for (TutorClass tc : classes) {
            if (tc.trainClassId.equals(trainClassId)) {
                return tc;
            }
        }
        return null;
    }

    public synchronized List<Message> messagesOf(String userId) {
        List<Message> list = new ArrayList<>();
        for (Message msg : messages) {
            if (msg.userId.equals(userId)) {
                list.add(msg);
            }
        }
        return list;
    }

    public synchronized int unreadCount(String userId) {
        int n = 0;
        for (Message msg : messages) {
            if (msg.userId.equals(userId) && msg.read != TRUE) {
                n++;
            }
        }
        return n;
    }

    // ---------------------------------------------------------------- methods

    void register(Map<String, Backend.Handler> m) {
        Backend.Handler list = c -> messagePage(c.user(), c.i("pageNo", 1), c.i("pageSize", 10));
        m.put("venus.message.list", list);
        m.put("venus.tutor.message.list", list);

        Backend.Handler log = c -> {
            State.User u = c.user();
            synchronized (this) {
                for (Message msg : messages) {
                    if (msg.id.equals(c.p("messageId")) && msg.userId.equals(u.userId)) {
                        msg.read = TRUE;
                        return null;
                    }
                }
            }
            throw new Backend.Reply(2, "消息不存在");
        };
        m.put("venus.message.log", log);
        m.put("venus.tutor.message.log", log);

        Backend.Handler unread = c -> unreadCount(c.user().userId);
        m.put("venus.message.unreadNum", unread);
        m.put("venus.tutor.message.unreadNum", unread);

        m.put("venus.tutor.course.list", c -> {
            State.User u = c.user();
            String teacherId = c.p("teacherId").isEmpty() ? u.userId : c.p("teacherId");
            // isFinished: 1 finished classes, 2 classes being tutored (BooleanEnum).
            boolean finished = c.i("isFinished", FALSE) == TRUE;
            List<Map<String, Object>> rows = new ArrayList<>();
            for (TutorClass tc : classesOf(teacherId)) {
                if (tc.finished != finished) {
                    continue;
                }
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("trainClassId", tc.trainClassId);
                item.put("courseVersionId", tc.courseVersionId);
                item.put("courseVersionName", tc.courseVersionName);
                item.put("studingCount", tc.studingCount);
                item.put("imageUrl", "");
                rows.add(item);
            }
            return page(rows, c.i("pageNo", 1), c.i("pageSize", 10));
        });
    }

    /** The user's messages, newest first, one page of them. */
    private Map<String, Object> messagePage(State.User u, int pageNo, int pageSize) {
        List<Map<String, Object>> rows = new ArrayList<>();
        synchronized (this) {
            for (int i = messages.size() - 1; i >= 0; i--) {
                Message msg = messages.get(i);
                if (!msg.userId.equals(u.userId)) {
                    continue;
                }
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", msg.id);
                item.put("content", msg.content);
                item.put("createTime", msg.createTime);
                item.put("read", msg.read);
                item.put("questionId", msg.questionId);
                item.put("trainCourseId", msg.trainCourseId);
                item.put("trainClassId", msg.trainClassId);
                item.put("courseVersionId", msg.courseVersionId);
                item.put("courseFinished", msg.courseFinished);
                rows.add(item);
            }
        }
        rows.sort((a, b) -> String.valueOf(b.get("createTime")).compareTo(String.valueOf(a.get("createTime"))));
        return page(rows, pageNo, pageSize);
    }

    /** {totalCount, totalPages, paginateData} of one page (pages start at 1). */
    static Map<String, Object> page(List<?> rows, int pageNo, int pageSize) {
        if (pageSize < 1) {
            pageSize = 10;
        }
        if (pageNo < 1) {
            pageNo = 1;
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("totalCount", rows.size());
        data.put("totalPages", (rows.size() + pageSize - 1) / pageSize);
        int from = Math.min(rows.size(), (pageNo - 1) * pageSize);
        int to = Math.min(rows.size(), from + pageSize);
        data.put("paginateData", new ArrayList<>(rows.subList(from, to)));
        return data;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
    }
}
