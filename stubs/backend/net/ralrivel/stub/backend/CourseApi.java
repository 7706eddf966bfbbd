/* Backend stand-in (not part of the app): the router methods of one area of the app. */
package net.ralrivel.stub.backend;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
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
 * Course study (venus.study.course.*, venus.study.activity.video/homework/discuss/examhomework.list,
 * venus.study.assistant.courseversionevaluate.*): the student's courses and study goal, each
 * course's chapter tree of videos (real m3u8 playlists and ts segments written into the backend's
 * file directory and served under files/), watch-time records and resume positions, the homework
 * assignments with their submitted versions, attachments and teacher reviews, the discussion
 * topics with comments and replies, and one evaluation per user and course version.
 * <p>
 * Values as the app reads them: activity status 1 not started / 2 open / 3 over / 4 not in the
 * learner's range (CourseActivityStatusEnum); homework state 1 not involved / 2 not reviewed /
 * 3 not passed / 4 passed (HomeworkStateEnum); booleans 1 yes / 2 no (BooleanEnum).
 */
public class CourseApi {

    static final int NOT_TIME = 1;
    static final int RIGHT_TIME = 2;
    static final int EXPIRED = 3;
    static final int NOT_RANGE = 4;
    static final int TRUE = 1;
    static final int FALSE = 2;

    /** detailCodes of the real server (the app's HandlerResultCode). */
    static final int BAD_PARAMS = 2;
    static final int OUT_OF_STUDY_TIME = 12;
    static final int BEING_REVIEWED = 15;
    static final int SUBMIT_LIMIT = 17;

    /** Seconds of every seeded video. */
    static final int VIDEO_LENGTH = 600;
    /** Seconds of watching after which a video counts as watched. */
    static final int WATCHED_AFTER = 60;



    /** A course of the training programme. */
    public static class Course {
        public final String trainCourseId;
        public final String courseVersionId;
        public final String name;
        /** 1 required, 2 elective. */
        public final int type;
        public final float credit;
        /** "learning", "unlearned" or "finished". */
        public final String group;
        public final int score;
        public final List<Node> chapters = new ArrayList<>();
        public final List<String[]> columns = new ArrayList<>();
        public final List<String[]> teachers = new ArrayList<>();

        Course(String trainCourseId, String courseVersionId, String name, int type, float credit, String group, int score) {
            this.trainCourseId = trainCourseId;
            this.courseVersionId = courseVersionId;
            this.name = name;
            this.type = type;
            this.credit = credit;
            this.group = group;
            this.score = score;
        }
    }

    /** A chapter or section of a course tree. */
    public static class Node {
        public final String id;
        public final String name;
        public final List<Node> children = new ArrayList<>();
        public final List<Video> videos = new ArrayList<>();

        Node(String id, String name) {
            this.id = id;
            this.name = name;
        }

        Node child(Node n) {
            children.add(n);
            return this;
        }

        Node video(String id, String name) {
            videos.add(new Video(id, name, this.id));
            return this;
        }
    }

    /** A video activity. */
    public static class Video {
        public final String courseActivityId;
        public final String name;
        public final String parentId;

        Video(String courseActivityId, String name, String parentId) {
            this.courseActivityId = courseActivityId;
            this.name = name;
            this.parentId = parentId;
        }
    }

    /** One user's watching of one video. */
    public static class WatchRecord {
        public int position;
        public int watchedLength;
        public long lastTime;
    }

    /** A homework assignment (命题作业) of a course. */
    public static class Homework {
        public final String courseActivityId;
        public final String trainCourseId;
        public final String name;
        public final String remark;
        public volatile int status;
        public volatile int submitTimesLimit;
        public final int writeType;
        public final String startTime;
        public final String endTime;

        Homework(String courseActivityId, String trainCourseId, String name, String remark, int status,
                 int submitTimesLimit, int writeType, String startTime, String endTime) {
            this.courseActivityId = courseActivityId;
            this.trainCourseId = trainCourseId;
            this.name = name;
            this.remark = remark;
            this.status = status;
            this.submitTimesLimit = submitTimesLimit;
            this.writeType = writeType;
            this.startTime = startTime;
            this.endTime = endTime;
        }
    }

    /** A stored attachment of a homework version. */
    public static class Attach {
        public final String id;
        public final String fileName;
        public final String storedName;

        Attach(String id, String fileName, String storedName) {
            this.id = id;
            this.fileName = fileName;
            this.storedName = storedName;
        }
    }

    /** One user's homework on one assignment: its versions and reviews. */
    public static class UserHomework {
        public final String homeworkId;
        public int submittedNum;
        public String content;
        public final List<Attach> attachments = new ArrayList<>();
        /** True once the latest submission has been reviewed. */
        public boolean reviewed;
        /** Reviews, newest first: score, remark, time. */
        public final List<String[]> reviews = new ArrayList<>();

        UserHomework(String homeworkId) {
            this.homeworkId = homeworkId;
        }
    }

    /** A discussion topic of a course. */
    public static class Discuss {
        public final String courseActivityId;
        public final String trainCourseId;
        public final String name;
        public final String remark;
        public volatile int state;
        public final String startTime;
        public final String endTime;
        public final List<Comment> comments = new ArrayList<>();

        Discuss(String courseActivityId, String trainCourseId, String name, String remark, int state, String startTime, String endTime) {
            this.courseActivityId = courseActivityId;
            this.trainCourseId = trainCourseId;
            this.name = name;
            this.remark = remark;
            this.state = state;
            this.startTime = startTime;
            this.endTime = endTime;
        }
    }

    /** A comment (or a reply to one). */
    public static class Comment {
        public final String id;
        public final String userId;
        public final String userRealName;
        public final int userRoleType;
        public final String content;
        public final String createTime;
        public int toped = FALSE;
        public int picked = FALSE;
        public final List<Comment> replies = new ArrayList<>();

        Comment(String id, String userId, String userRealName, int userRoleType, String content, String createTime) {
            this.id = id;
            this.userId = userId;
            this.userRealName = userRealName;
            this.userRoleType = userRoleType;
            this.content = content;
            this.createTime = createTime;
        }
    }

    private final Backend backend;
    private final Map<String, Course> courses = new LinkedHashMap<>();
    /** userId/courseActivityId to the watch record. */
    private final Map<String, WatchRecord> watches = new LinkedHashMap<>();
    /** userId/trainCourseId to the last played courseActivityId. */
    private final Map<String, String> lastPlayed = new LinkedHashMap<>();
    private final Map<String, Homework> homeworks = new LinkedHashMap<>();
    /** userId/courseActivityId to the user's homework. */
    private final Map<String, UserHomework> userHomeworks = new LinkedHashMap<>();
    /** Attachments saved by homework.saveFile and not yet submitted, by fileKey. */
    private final Map<String, Attach> savedFiles = new LinkedHashMap<>();
    private final Map<String, Discuss> discusses = new LinkedHashMap<>();
    /** userId/courseVersionId to {score, comment}. */
    private final Map<String, Object[]> evaluations = new LinkedHashMap<>();
    /** Works (online exercises) of each course: {courseActivityId, name, start, end, topic}. */
    private final Map<String, List<String[]>> works = new LinkedHashMap<>();
    /** Works that have not started yet. */
    private final List<String> notStartedWorks = new ArrayList<>();
    private int seq = 100;

    CourseApi(Backend backend) {
        this.backend = backend;
        seed();
    }

    // ---------------------------------------------------------------- seed data

    private void seed() {
        Course math = new Course("TC-MATH-1", "CV-MATH-1", "高等数学（一）", 1, 4, "learning", 0);
        math.chapters.add(new Node("CH-M1", "第一章 函数与极限")
                .child(new Node("SE-M11", "第一节 函数").video("CA-M111", "1.1 函数的概念").video("CA-M112", "1.2 函数的性质"))
                .child(new Node("SE-M12", "第二节 极限").video("CA-M121", "2.1 数列的极限").video("CA-M122", "2.2 函数的极限")));
        math.chapters.add(new Node("CH-M2", "第二章 导数与微分")
                .video("CA-M21", "导数的概念").video("CA-M22", "求导法则"));
        math.columns.add(new String[]{"课程简介", "<p>本课程系统讲授一元函数微积分的基本概念、理论与方法。</p>"});
        math.columns.add(new String[]{"考核方式", "<p>平时成绩（看课、作业、讨论）占40%，期末考试占60%。</p>"});
        math.teachers.add(new String[]{"王建国", "<p>数学学院教授，从事高等数学教学二十余年。</p>", ""});
        math.teachers.add(new String[]{"刘芳", "<p>数学学院副教授，主讲微积分与线性代数。</p>", ""});
        addCourse(math);

        Course english = new Course("TC-ENG-2", "CV-ENG-2", "大学英语（二）", 1, 3, "learning", 0);
        english.chapters.add(new Node("CH-E1", "Unit 1 Campus Life")
                .video("CA-E11", "Listening and Speaking").video("CA-E12", "Reading: A New Start"));
        english.chapters.add(new Node("CH-E2", "Unit 2 Friendship")
                .video("CA-E21", "Listening and Speaking").video("CA-E22", "Writing: Letters"));
        english.columns.add(new String[]{"课程简介", "<p>提高学生英语听说读写的综合应用能力。</p>"});
        english.teachers.add(new String[]{"陈静", "<p>外国语学院讲师。</p>", ""});
        addCourse(english);

        Course cs = new Course("TC-CS-1", "CV-CS-1", "计算机应用基础", 2, 2, "finished", 86);
        cs.chapters.add(new Node("CH-C1", "第一章 计算机基础知识").video("CA-C11", "计算机的发展"));
        addCourse(cs);

        Course physics = new Course("TC-PHY-1", "CV-PHY-1", "大学物理", 1, 3, "unlearned", 0);
        physics.chapters.add(new Node("CH-P1", "第一章 质点运动学").video("CA-P11", "位移与速度"));
        addCourse(physics);

        homeworks.put("HW-M1", new Homework("HW-M1", "TC-MATH-1", "第一章作业：函数与极限",
                "<p>1. 求函数 f(x)=ln(1-x) 的定义域。</p><p>2. 计算极限 lim(x→0) sin3x/x，写出步骤，可附手写图片。</p>",
                RIGHT_TIME, 3, 1, "2026-09-01 08:00:00", "2027-01-15 23:59:00"));
        homeworks.put("HW-M2", new Homework("HW-M2", "TC-MATH-1", "第二章作业：导数与微分",
                "<p>求 y=x²·eˣ 的导数。</p>", NOT_TIME, 3, 1, "2027-02-01 08:00:00", "2027-03-01 23:59:00"));
        homeworks.put("HW-M0", new Homework("HW-M0", "TC-MATH-1", "课程论文",
                "<p>以“极限思想”为题写一篇小论文。</p>", EXPIRED, 1, 2, "2026-03-01 08:00:00", "2026-06-30 23:59:00"));
        homeworks.put("HW-E1", new Homework("HW-E1", "TC-ENG-2", "Unit 1 Writing",
                "<p>Write a short essay (about 120 words) about your first week on campus.</p>",
                RIGHT_TIME, 2, 1, "2026-09-01 08:00:00", "2027-01-15 23:59:00"));

        // The student has handed in the first math homework once, with a picture, and it was reviewed.
        String figure = writeFile("hw_seed_1001_limit.png", tinyPng());
        UserHomework done = userHomework("1001", "HW-M1");
        done.submittedNum = 1;
        done.content = "<p>1. 定义域为 x&lt;1。</p><p>2. 极限为 3。</p>";
        done.attachments.add(new Attach("ATT-1", "极限计算.png", figure));
        done.reviewed = true;
        done.reviews.add(new String[]{"75", "第1题正确；第2题结果正确，但缺少等价无穷小替换的说明。", "2026-10-12 09:30:00"});

        Discuss d1 = new Discuss("DIS-M1", "TC-MATH-1", "如何直观理解极限？",
                "<p>请结合生活中的例子，谈谈你对“极限”这一概念的理解。</p>", RIGHT_TIME, "2026-09-01 08:00", "2027-01-15 23:59");
        String[][] people = {{"3001", "赵敏"}, {"3002", "孙立"}, {"3003", "周航"}, {"3004", "吴倩"}};
        for (int i = 0; i < 12; i++) {
            String[] p = people[i % people.length];
            Comment c = new Comment("DC-" + (++seq), p[0], p[1], 1,
                    "<p>第" + (i + 1) + "条：把圆内接正多边形的边数不断加倍，周长就越来越接近圆周长。</p>",
                    String.format(Locale.CHINA, "2026-10-%02d 20:%02d", 1 + i, 10 + i));
            d1.comments.add(0, c);
        }
        Comment teacher = new Comment("DC-" + (++seq), "2001", "李老师", 2,
                "<p>大家可以从“无限接近但不一定达到”这一点来思考。</p>", "2026-10-20 08:00");
        teacher.toped = TRUE;
        teacher.picked = TRUE;
        teacher.replies.add(new Comment("DR-" + (++seq), "3001", "赵敏", 1, "谢谢老师，明白了！", "2026-10-20 09:15"));
        d1.comments.add(0, teacher);
        discusses.put(d1.courseActivityId, d1);
        discusses.put("DIS-M2", new Discuss("DIS-M2", "TC-MATH-1", "导数在生活中的应用",
                "<p>举例说明导数在经济或物理中的应用。</p>", EXPIRED, "2026-03-01 08:00", "2026-06-30 23:59"));
        discusses.put("DIS-M3", new Discuss("DIS-M3", "TC-MATH-1", "期末复习答疑",
                "<p>期末复习中的问题请在此讨论。</p>", NOT_TIME, "2027-01-01 08:00", "2027-01-15 23:59"));
        discusses.put("DIS-E1", new Discuss("DIS-E1", "TC-ENG-2", "My favourite English film",
                "<p>Share a film you like and explain why.</p>", RIGHT_TIME, "2026-09-01 08:00", "2027-01-15 23:59"));

        List<String[]> mathWorks = new ArrayList<>();
        mathWorks.add(new String[]{"WK-M1", "第一章 在线练习", "2026-09-01 08:00:00", "2027-01-15 23:59:00", "第一章 函数与极限"});
        mathWorks.add(new String[]{"WK-M2", "第二章 在线练习", "2027-02-01 08:00:00", "2027-03-01 23:59:00", "第二章 导数与微分"});
        works.put("TC-MATH-1", mathWorks);
        notStartedWorks.add("WK-M2");
        List<String[]> engWorks = new ArrayList<>();
        engWorks.add(new String[]{"WK-E1", "Unit 1 Exercises", "2026-09-01 08:00:00", "2027-01-15 23:59:00", "Unit 1"});
        works.put("TC-ENG-2", engWorks);

        evaluations.put("1001/CV-CS-1", new Object[]{5, "老师讲得很清楚，实用性强。"});
    }

    private void addCourse(Course c) {
        courses.put(c.trainCourseId, c);
        for (Video v : videos(c)) {
            writeVideo(v.courseActivityId);
        }
    }

    /** Writes a playlist (SD and HD) of VIDEO_LENGTH seconds over 3 ts segments into the file directory. */
    private void writeVideo(String courseActivityId) {
        int segments = 3;
        StringBuilder m3u8 = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:200\n#EXT-X-MEDIA-SEQUENCE:0\n");
        for (int i = 0; i < segments; i++) {
            String ts = "video_" + courseActivityId + "_" + i + ".ts";
            writeFile(ts, tsSegment(i));
            m3u8.append("#EXTINF:").append(VIDEO_LENGTH / segments).append(".0,\n").append(ts).append('\n');
        }
        m3u8.append("#EXT-X-ENDLIST\n");
        byte[] list = m3u8.toString().getBytes(StandardCharsets.UTF_8);
        writeFile("video_" + courseActivityId + ".m3u8", list);
        writeFile("video_" + courseActivityId + "_hd.m3u8", list);
    }

    /** A few MPEG-TS packets (sync byte 0x47, 188 bytes each). */
    private static byte[] tsSegment(int index) {
        byte[] b = new byte[188 * 4];
        for (int p = 0; p < 4; p++) {
            b[p * 188] = 0x47;
            b[p * 188 + 1] = 0x1F;
            b[p * 188 + 2] = (byte) 0xFF;
            b[p * 188 + 3] = (byte) (0x10 | ((index + p) & 0x0F));
            for (int i = 4; i < 188; i++) {
                b[p * 188 + i] = (byte) 0xFF;
            }
        }
        return b;
    }

    private static byte[] tinyPng() {
        return java.util.Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");
    }

    private String writeFile(String name, byte[] data) {
        if (backend.uploadDir == null) {
            // Never fall back to the working directory.
            throw new IllegalStateException("the backend has no file directory yet");
        }
        File f = new File(backend.uploadDir, name);
        try (OutputStream out = new FileOutputStream(f)) {
            out.write(data);
        } catch (IOException e) {
            throw new IllegalStateException("cannot write " + f, e);
        }
        return name;
    }

    private String fileUrl(String storedName) {
        return backend.root() + "files/" + storedName;
    }

    // ---------------------------------------------------------------- methods

    void register(Map<String, Backend.Handler> m) {
        m.put("venus.study.course.studyGoal", c -> {
            State.User u = c.user();
            synchronized (this) {
                Map<String, Object> goal = new LinkedHashMap<>();
                goal.put("specialtyName", "1002".equals(u.userId) ? "工商管理" : "计算机科学与技术");
                goal.put("levelName", "1002".equals(u.userId) ? "高起专" : "专升本");
                goal.put("credit", 80);
                // Credits of earlier terms plus the finished courses of this one.
                float acquired = 30;
                for (Course course : courses.values()) {
                    if ("finished".equals(course.group)) {
                        acquired += course.credit;
                    }
                }
                goal.put("acquiredCredit", (int) acquired);
                return goal;
            }
        });

        m.put("venus.study.course.list", c -> {
            c.user();
            synchronized (this) {
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("learningList", courseList("learning"));
                data.put("unlearnedList", courseList("unlearned"));
                data.put("finishedList", courseList("finished"));
                return data;
            }
        });

        m.put("venus.study.course.courseVersionIntro", c -> {
            c.user();
            synchronized (this) {
                Course course = byVersion(c.p("courseVersionId"));
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("name", course.name);
                List<Map<String, Object>> columns = new ArrayList<>();
                for (String[] col : course.columns) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("title", col[0]);
                    item.put("column", col[1]);
                    columns.add(item);
                }
                List<Map<String, Object>> teachers = new ArrayList<>();
                for (String[] t : course.teachers) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("name", t[0]);
                    item.put("remark", t[1]);
                    item.put("imageUrl", t[2]);
                    teachers.add(item);
                }
                data.put("courseVersionIntroList", columns);
                data.put("masterTeacherList", teachers);
                return data;
            }
        });

        m.put("venus.study.course.index", c -> {
            State.User u = c.user();
            synchronized (this) {
                return courseIndex(u.userId, course(c.p("trainCourseId")));
            }
        });

        m.put("venus.study.activity.video.study", c -> {
            State.User u = c.user();
            synchronized (this) {
                Course course = course(c.p("trainCourseId"));
                Video v = video(course, c.p("courseActivityId"));
                lastPlayed.put(u.userId + "/" + course.trainCourseId, v.courseActivityId);
                WatchRecord r = watches.get(u.userId + "/" + v.courseActivityId);
                Map<String, Object> data = new LinkedHashMap<>();
                // A finished video starts again from the beginning.
                data.put("position", r == null || r.position >= VIDEO_LENGTH ? 0 : r.position);
                return data;
            }
        });

        m.put("venus.study.activity.video.record", c -> {
            State.User u = c.user();
            synchronized (this) {
                Course course = course(c.p("trainCourseId"));
                Video v = video(course, c.p("courseActivityId"));
                int length = c.i("length", -1);
                int position = c.i("position", -1);
                if (length <= 0 || length > 60 || position < 0) {
                    throw new Backend.Reply(BAD_PARAMS, "参数不合法");
                }
                WatchRecord r = watches.get(u.userId + "/" + v.courseActivityId);
                if (r == null) {
                    r = new WatchRecord();
                    watches.put(u.userId + "/" + v.courseActivityId, r);
                }
                r.watchedLength = Math.min(VIDEO_LENGTH, r.watchedLength + length);
                r.position = Math.min(VIDEO_LENGTH, position);
                r.lastTime = System.currentTimeMillis();
                lastPlayed.put(u.userId + "/" + course.trainCourseId, v.courseActivityId);
                return null;
            }
        });

        m.put("venus.study.activity.examhomework.list", c -> {
            State.User u = c.user();
            synchronized (this) {
                Course course = course(c.p("trainCourseId"));
                List<Map<String, Object>> list = new ArrayList<>();
                List<String[]> courseWorks = works.get(course.trainCourseId);
                if (courseWorks == null) {
                    return list;
                }
                WorkApi workApi = backend.work;
                for (String[] w : courseWorks) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("name", w[1]);
                    item.put("courseActivityId", w[0]);
                    item.put("startTime", w[2]);
                    item.put("endTime", w[3]);
                    item.put("courseTopicName", w[4]);
                    item.put("courseTopicCode", w[0]);
                    item.put("conditonal", 0);
                    if (workApi != null) {
                        item.putAll(workApi.workStatus(u.userId, w[0]));
                    }
                    if (notStartedWorks.contains(w[0])) {
                        item.put("state", NOT_TIME);
                    }
                    list.add(item);
                }
                return list;
            }
        });

        m.put("venus.study.activity.homework.list", c -> {
            State.User u = c.user();
            synchronized (this) {
                Course course = course(c.p("trainCourseId"));
                List<Map<String, Object>> list = new ArrayList<>();
                for (Homework h : homeworks.values()) {
                    if (!h.trainCourseId.equals(course.trainCourseId)) {
                        continue;
                    }
                    UserHomework uh = userHomeworks.get(u.userId + "/" + h.courseActivityId);
                    int state = homeworkState(uh);
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("courseActivityId", h.courseActivityId);
                    item.put("name", h.name);
                    item.put("status", h.status);
                    item.put("state", state);
                    item.put("showData", new String[]{"", "未参与", "未评阅", "未通过", "已通过"}[state]);
                    item.put("homeworkSubmittedNum", uh == null ? 0 : uh.submittedNum);
                    item.put("homeworkSubmitTimesLimit", h.submitTimesLimit);
                    item.put("startTime", h.startTime);
                    item.put("endTime", h.endTime);
                    list.add(item);
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("courseActivityList", list);
                data.put("threshold", PASS_SCORE);
                return data;
            }
        });

        m.put("venus.study.activity.homework.study", c -> {
            State.User u = c.user();
            synchronized (this) {
                Homework h = homework(c.p("courseActivityId"));
                UserHomework uh = userHomework(u.userId, h.courseActivityId);
                return homeworkData(h, uh);
            }
        });

        m.put("venus.study.activity.homework.reviewHistory", c -> {
            c.user();
            synchronized (this) {
                UserHomework uh = byHomeworkId(c.p("homeworkId"));
                List<Map<String, Object>> list = new ArrayList<>();
                for (String[] r : uh.reviews) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("score", r[0]);
                    item.put("remark", r[1]);
                    item.put("reviewTime", r[2]);
                    list.add(item);
                }
                return list;
            }
        });

        m.put("venus.study.activity.homework.saveFile", c -> {
            c.user();
            synchronized (this) {
                String fileKey = c.p("fileKey");
                if (fileKey.isEmpty() || fileKey.contains("/") || fileKey.contains("..")
                        || !new File(backend.uploadDir, fileKey).isFile()) {
                    throw new Backend.Reply(BAD_PARAMS, "附件不存在");
                }
                String name = c.p("originalName");
                if (name.isEmpty()) {
                    name = fileKey;
                }
                String ext = c.p("extName");
                if (!ext.isEmpty() && !name.contains(".")) {
                    name = name + (ext.startsWith(".") ? ext : "." + ext);
                }
                savedFiles.put(fileKey, new Attach("ATT-" + (++seq), name, fileKey));
                return null;
            }
        });

        m.put("venus.study.activity.homework.submit", c -> {
            State.User u = c.user();
            synchronized (this) {
                Homework h = homework(c.p("courseActivityId"));
                UserHomework uh = userHomework(u.userId, h.courseActivityId);
                if (!uh.homeworkId.equals(c.p("homeworkId"))) {
                    throw new Backend.Reply(BAD_PARAMS, "参数不合法");
                }
                if (h.status != RIGHT_TIME) {
                    throw new Backend.Reply(OUT_OF_STUDY_TIME, "不在作业时间内");
                }
                if (uh.submittedNum > 0 && !uh.reviewed) {
                    throw new Backend.Reply(BEING_REVIEWED, "作业正在批阅中");
                }
                if (uh.submittedNum >= h.submitTimesLimit) {
                    throw new Backend.Reply(SUBMIT_LIMIT, "已达到最大提交次数");
                }
                List<Attach> added = new ArrayList<>();
                for (String key : c.p("addedAttachId").split(",")) {
                    if (key.trim().isEmpty()) {
                        continue;
                    }
                    Attach a = savedFiles.get(key.trim());
                    if (a == null) {
                        throw new Backend.Reply(BAD_PARAMS, "附件不存在");
                    }
                    added.add(a);
                }
                String content = c.p("content");
                if (content.trim().isEmpty() && added.isEmpty() && uh.attachments.isEmpty()) {
                    throw new Backend.Reply(BAD_PARAMS, "作业内容不能为空");
                }
                for (String id : c.p("deletedAttachId").split(",")) {
                    uh.attachments.removeIf(a -> a.id.equals(id.trim()));
                }
                for (Attach a : added) {
                    savedFiles.remove(a.storedName);
                    uh.attachments.add(a);
                }
                uh.content = toHtml(content);
                uh.submittedNum++;
                uh.reviewed = false;
                return null;
            }
        });

        m.put("venus.study.activity.discuss.list", c -> {
            c.user();
            synchronized (this) {
                Course course = course(c.p("trainCourseId"));
                List<Map<String, Object>> list = new ArrayList<>();
                for (Discuss d : discusses.values()) {
                    if (!d.trainCourseId.equals(course.trainCourseId)) {
                        continue;
                    }
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("name", d.name);
                    item.put("courseActivityId", d.courseActivityId);
                    item.put("state", d.state);
                    item.put("startTime", d.startTime);
                    item.put("endTime", d.endTime);
                    item.put("conditonal", 0);
                    item.put("courseTopicName", course.name);
                    item.put("courseTopicCode", course.courseVersionId);
                    item.put("discussNum", d.comments.size());
                    item.put("discussInvalidNum", 0);
                    item.put("releaseDate", d.startTime);
                    list.add(item);
                }
                return list;
            }
        });

        m.put("venus.study.activity.discuss.courseActivity", c -> {
            c.user();
            synchronized (this) {
                Discuss d = discuss(c.p("courseActivityId"));
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("name", d.name);
                data.put("remark", d.remark);
                data.put("createTime", d.startTime);
                return data;
            }
        });

        m.put("venus.study.activity.discuss.study", c -> {
            c.user();
            synchronized (this) {
                Discuss d = discuss(c.p("courseActivityId"));
                int pageSize = Math.max(1, c.i("pageSize", 10));
                int pageNo = Math.max(1, c.i("pageNo", 1));
                List<Comment> ordered = new ArrayList<>();
                for (Comment cm : d.comments) {
                    if (cm.toped == TRUE) {
                        ordered.add(cm);
                    }
                }
                for (Comment cm : d.comments) {
                    if (cm.toped != TRUE) {
                        ordered.add(cm);
                    }
                }
                List<Map<String, Object>> page = new ArrayList<>();
                for (int i = (pageNo - 1) * pageSize; i < Math.min(ordered.size(), pageNo * pageSize); i++) {
                    page.add(commentData(ordered.get(i), true));
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("totalCount", ordered.size());
                data.put("totalPages", (ordered.size() + pageSize - 1) / pageSize);
                data.put("paginateData", page);
                return data;
            }
        });

        m.put("venus.study.activity.discuss.save", c -> {
            State.User u = c.user();
            synchronized (this) {
                Discuss d = discuss(c.p("courseActivityId"));
                if (d.state != RIGHT_TIME) {
                    throw new Backend.Reply(OUT_OF_STUDY_TIME, "不在讨论时间内");
                }
                String content = c.p("content").trim();
                if (content.isEmpty()) {
                    throw new Backend.Reply(BAD_PARAMS, "内容不能为空");
                }
                d.comments.add(0, new Comment("DC-" + (++seq), u.userId, u.realName, u.roleType, toHtml(content), now()));
                return null;
            }
        });

        m.put("venus.study.activity.discuss.listReply", c -> {
            c.user();
            synchronized (this) {
                Comment cm = comment(c.p("discussId"));
                List<Map<String, Object>> list = new ArrayList<>();
                for (Comment r : cm.replies) {
                    list.add(commentData(r, false));
                }
                return list;
            }
        });

        m.put("venus.study.activity.discuss.reply", c -> {
            State.User u = c.user();
            synchronized (this) {
                Comment cm = comment(c.p("discussId"));
                Discuss d = discuss(c.p("courseActivityId"));
                if (!d.comments.contains(cm)) {
                    throw new Backend.Reply(BAD_PARAMS, "参数不合法");
                }
                if (d.state != RIGHT_TIME) {
                    throw new Backend.Reply(OUT_OF_STUDY_TIME, "不在讨论时间内");
                }
                String content = c.p("content").trim();
                if (content.isEmpty()) {
                    throw new Backend.Reply(BAD_PARAMS, "内容不能为空");
                }
                cm.replies.add(new Comment("DR-" + (++seq), u.userId, u.realName, u.roleType, content, now()));
                return null;
            }
        });

        m.put("venus.study.assistant.courseversionevaluate.find", c -> {
            State.User u = c.user();
            synchronized (this) {
                byVersion(c.p("courseVersionId"));
                Object[] e = evaluations.get(u.userId + "/" + c.p("courseVersionId"));
                if (e == null) {
                    return null;
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("score", e[0]);
                data.put("comment", e[1]);
                return data;
            }
        });

        m.put("venus.study.assistant.courseversionevaluate.submit", c -> {
            State.User u = c.user();
            synchronized (this) {
                byVersion(c.p("courseVersionId"));
                String key = u.userId + "/" + c.p("courseVersionId");
                if (evaluations.containsKey(key)) {
                    throw new Backend.Reply(BAD_PARAMS, "已评价过该课程");
                }
                int score = c.i("score", 0);
                if (score < 1 || score > 5) {
                    throw new Backend.Reply(BAD_PARAMS, "请为课程打分");
                }
                evaluations.put(key, new Object[]{score, c.p("comment")});
                return null;
            }
        });
    }

    /** Passing score of the homework (the list's threshold). */
    static final int PASS_SCORE = 60;

    // ---------------------------------------------------------------- for tests and other areas

    /** A teacher reviews the latest submission of a user's homework; false if nothing waits. */
    public synchronized boolean teacherReview(String userId, String courseActivityId, int score, String remark) {
        UserHomework uh = userHomeworks.get(userId + "/" + courseActivityId);
        if (uh == null || uh.submittedNum == 0 || uh.reviewed) {
            return false;
        }
        uh.reviewed = true;
        uh.reviews.add(0, new String[]{String.valueOf(score), remark,
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date())});
        return true;
    }

    /** A user's homework on an assignment (created empty on first use). */
    public synchronized UserHomework userHomework(String userId, String courseActivityId) {
        String key = userId + "/" + courseActivityId;
        UserHomework uh = userHomeworks.get(key);
        if (uh == null) {
            uh = new UserHomework("UHW-" + userId + "-" + courseActivityId);
            userHomeworks.put(key, uh);
        }
        return uh;
    }

    public synchronized WatchRecord watchRecord(String userId, String courseActivityId) {
        return watches.get(userId + "/" + courseActivityId);
    }

    public synchronized Discuss discussById(String courseActivityId) {
        return discusses.get(courseActivityId);
    }

    public synchronized Map<String, Object> evaluation(String userId, String courseVersionId) {
        Object[] e = evaluations.get(userId + "/" + courseVersionId);
        if (e == null) {
            return null;
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("score", e[0]);
        data.put("comment", e[1]);
        return data;
    }

    /**
     * The videos a user has watched, latest first, as the play history lists them
     * (id = courseActivityId, watchTime = when it was last watched).
     */
    public synchronized List<Map<String, Object>> playHistory(String userId) {
        List<Object[]> rows = new ArrayList<>();
        for (Course course : courses.values()) {
            for (Video v : videos(course)) {
                WatchRecord r = watches.get(userId + "/" + v.courseActivityId);
                if (r != null) {
                    rows.add(new Object[]{course, v, r});
                }
            }
        }
        rows.sort((a, b) -> Long.compare(((WatchRecord) b[2]).lastTime, ((WatchRecord) a[2]).lastTime));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Object[] row : rows) {
            Course course = (Course) row[0];
            Video v = (Video) row[1];
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", v.courseActivityId);
            item.put("trainCourseId", course.trainCourseId);
            item.put("courseVersionId", course.courseVersionId);
            item.put("courseVersionName", course.name);
            item.put("name", v.name);
            item.put("watchTime", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(((WatchRecord) row[2]).lastTime)));
            item.put("imageUrl", "");
            list.add(item);
        }
        return list;
    }

    /** Forgets the user's watch records (play history cleared). */
    public synchronized void clearPlayHistory(String userId) {
        watches.keySet().removeIf(k -> k.startsWith(userId + "/"));
    }

    // ---------------------------------------------------------------- helpers

    private List<Map<String, Object>> courseList(String group) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Course course : courses.values()) {
            if (!course.group.equals(group)) {
                continue;
            }
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("courseVersionId", course.courseVersionId);
            item.put("courseVersionName", course.name);
            item.put("trainCourseId", course.trainCourseId);
            item.put("type", course.type);
            item.put("credit", course.credit);
            item.put("imagePath", "");
            item.put("score", course.score);
            list.add(item);
        }
        return list;
    }

    private Map<String, Object> courseIndex(String userId, Course course) {
        int studyLength = 0;
        int totalLength = 0;
        Map<String, Object> last = null;
        String lastId = lastPlayed.get(userId + "/" + course.trainCourseId);
        Map<String, Object> first = null;
        List<Map<String, Object>> children = new ArrayList<>();
        for (Node chapter : course.chapters) {
            children.add(nodeData(userId, course, chapter, "-1"));
        }
        for (Video v : videos(course)) {
            totalLength += VIDEO_LENGTH;
            WatchRecord r = watches.get(userId + "/" + v.courseActivityId);
            if (r != null) {
                studyLength += r.watchedLength;
            }
            if (first == null) {
                first = videoData(userId, course, v);
            }
            if (v.courseActivityId.equals(lastId)) {
                last = videoData(userId, course, v);
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("totalLength", totalLength);
        data.put("studyLength", studyLength);
        data.put("trainCourseId", course.trainCourseId);
        data.put("courseVersionId", course.courseVersionId);
        data.put("courseVersionName", course.name);
        // Nothing played yet: the course starts at its first video.
        data.put("lastActivity", last != null ? last : first);
        data.put("children", children);
        data.put("activities", new ArrayList<>());
        return data;
    }

    private Map<String, Object> nodeData(String userId, Course course, Node node, String parentId) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", node.id);
        item.put("parentId", parentId);
        item.put("name", node.name);
        item.put("userId", userId);
        item.put("trainCourseId", course.trainCourseId);
        item.put("courseVersionId", course.courseVersionId);
        item.put("childCount", node.children.size() + node.videos.size());
        item.put("virtual", node.children.isEmpty() ? 1 : 2);
        List<Map<String, Object>> children = new ArrayList<>();
        for (Node child : node.children) {
            children.add(nodeData(userId, course, child, node.id));
        }
        List<Map<String, Object>> activities = new ArrayList<>();
        for (Video v : node.videos) {
            activities.add(videoData(userId, course, v));
        }
        item.put("children", children);
        item.put("activities", activities);
        return item;
    }

    private Map<String, Object> videoData(String userId, Course course, Video v) {
        WatchRecord r = watches.get(userId + "/" + v.courseActivityId);
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("courseActivityId", v.courseActivityId);
        item.put("parentId", v.parentId);
        item.put("name", v.name);
        item.put("userId", userId);
        item.put("trainCourseId", course.trainCourseId);
        item.put("courseVersionId", course.courseVersionId);
        item.put("resourceId", "RS-" + v.courseActivityId);
        item.put("videoUrl", fileUrl("video_" + v.courseActivityId + ".m3u8"));
        item.put("videoHDUrl", fileUrl("video_" + v.courseActivityId + "_hd.m3u8"));
        item.put("size", new File(backend.uploadDir, "video_" + v.courseActivityId + "_0.ts").length() * 3);
        item.put("watched", r != null && r.watchedLength >= WATCHED_AFTER ? TRUE : FALSE);
        return item;
    }

    private static List<Video> videos(Course course) {
        List<Video> all = new ArrayList<>();
        for (Node chapter : course.chapters) {
            collect(chapter, all);
        }
        return all;
    }

    private static void collect(Node node, List<Video> all) {
        all.addAll(node.videos);
        for (Node child : node.children) {
            collect(child, all);
        }
    }

    private Course course(String trainCourseId) throws Backend.Reply {
        Course course = courses.get(trainCourseId);
        if (course == null) {
            throw new Backend.Reply(BAD_PARAMS, "课程不存在");
        }
        return course;
    }

    private Course byVersion(String courseVersionId) throws Backend.Reply {
        for (Course course : courses.values()) {
            if (course.courseVersionId.equals(courseVersionId)) {
                return course;
            }
        }
        throw new Backend.Reply(BAD_PARAMS, "课程不存在");
    }

    private Video video(Course course, String courseActivityId) throws Backend.Reply {
        for (Video v : videos(course)) {
            if (v.courseActivityId.equals(courseActivityId)) {
                return v;
            }
        }
        throw new Backend.Reply(BAD_PARAMS, "视频不存在");
    }

    private Homework homework(String courseActivityId) throws Backend.Reply {
        Homework h = homeworks.get(courseActivityId);
        if (h == null) {
            throw new Backend.Reply(BAD_PARAMS, "作业不存在");
        }
        return h;
    }

    private UserHomework byHomeworkId(String homeworkId) throws Backend.Reply {
        for (UserHomework uh : userHomeworks.values()) {
            if (uh.homeworkId.equals(homeworkId)) {
                return uh;
            }
        }
        throw new Backend.Reply(BAD_PARAMS, "作业不存在");
    }

    private int homeworkState(UserHomework uh) {
        if (uh == null || uh.submittedNum == 0) {
            return 1;
        }
        if (!uh.reviewed) {
            return 2;
        }
        return Integer.parseInt(uh.reviews.get(0)[0]) >= PASS_SCORE ? 4 : 3;
    }

    private Map<String, Object> homeworkData(Homework h, UserHomework uh) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("homeworkId", uh.homeworkId);
        data.put("submittedNum", uh.submittedNum);
        data.put("reviewed", uh.reviewed ? TRUE : FALSE);
        data.put("threshold", PASS_SCORE);
        data.put("homeworkSubmitTimesLimit", h.submitTimesLimit);
        data.put("status", h.status);
        data.put("writeType", h.writeType);
        Map<String, Object> task = new LinkedHashMap<>();
        task.put("courseActivityId", h.courseActivityId);
        task.put("name", h.name);
        task.put("remark", h.remark);
        data.put("courseActivityResult", task);
        if (uh.submittedNum > 0) {
            Map<String, Object> version = new LinkedHashMap<>();
            version.put("content", uh.content);
            List<Map<String, Object>> attachments = new ArrayList<>();
            for (Attach a : uh.attachments) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", a.id);
                item.put("fileName", a.fileName);
                item.put("fileUrl", fileUrl(a.storedName));
                item.put("fileType", fileType(a.fileName));
                item.put("isLocal", FALSE);
                attachments.add(item);
            }
            version.put("attachResultList", attachments);
            data.put("userHomeworkVersionResult", version);
        }
        if (uh.reviewed && !uh.reviews.isEmpty()) {
            Map<String, Object> review = new LinkedHashMap<>();
            review.put("score", uh.reviews.get(0)[0]);
            review.put("remark", uh.reviews.get(0)[1]);
            data.put("userHomeworkReviewResult", review);
        }
        return data;
    }

    /** FileTypeEnum value of a file name (the app caps images at 9 and documents at 10 by it). */
    static int fileType(String name) {
        String ext = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT) : "";
        String[] types = {"doc", "docx", "ppt", "pptx", "xls", "xlsx", "txt", "pdf"};
        for (int i = 0; i < types.length; i++) {
            if (types[i].equals(ext)) {
                return i + 1;
            }
        }
        switch (ext) {
            case "jpg":
                return 11;
            case "jpeg":
                return 12;
            case "png":
                return 13;
            case "gif":
                return 15;
            default:
                return 0;
        }
    }

    private Discuss discuss(String courseActivityId) throws Backend.Reply {
        Discuss d = discusses.get(courseActivityId);
        if (d == null) {
            throw new Backend.Reply(BAD_PARAMS, "讨论不存在");
        }
        return d;
    }

    private Comment comment(String discussId) throws Backend.Reply {
        for (Discuss d : discusses.values()) {
            for (Comment cm : d.comments) {
                if (cm.id.equals(discussId)) {
                    return cm;
                }
            }
        }
        throw new Backend.Reply(BAD_PARAMS, "评论不存在");
    }

    private Map<String, Object> commentData(Comment cm, boolean withReplies) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("discussId", cm.id);
        item.put("id", cm.id);
        item.put("userRealName", cm.userRealName);
        item.put("userRoleType", cm.userRoleType);
        item.put("valid", TRUE);
        item.put("content", cm.content);
        item.put("createTime", cm.createTime);
        item.put("createTimeLabel", cm.createTime);
        item.put("userImageUrl", "");
        item.put("auditState", 2);
        if (withReplies) {
            item.put("replyNum", cm.replies.size());
            item.put("toped", cm.toped);
            item.put("picked", cm.picked);
        }
        return item;
    }

    private static String toHtml(String text) {
        if (text.trim().startsWith("<")) {
            return text;
        }
        StringBuilder sb = new StringBuilder();
        for (String line : text.split("\n")) {
            sb.append("<p>").append(line.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")).append("</p>");
        }
        return sb.toString();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
    }
}
