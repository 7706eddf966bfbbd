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
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.WeakHashMap;

/**
 * Information methods: announcements (with per-user read marks), study notes, the school-roll record
 * and the teaching plan. Announcement attachments are real files in the upload directory, served
 * under files/.
 */
public class InfoApi {

    /** BooleanEnum values as the app reads them. */
    static final int TRUE = 1;
    static final int FALSE = 2;
    /** detailCodes of this area's refusals. */
    static final int BAD_PARAM = 2;
    static final int NOT_FOUND = 40;
    static final int NOT_OWNER = 41;

    public static class Attachment {
        public final String id;
        public final String name;
        public final String ext;
        /** The file's name in the upload directory (served under files/). */
        public final String storedName;
        public final long size;

        Attachment(String id, String name, String ext, String storedName, long size) {
            this.id = id;
            this.name = name;
            this.ext = ext;
            this.storedName = storedName;
            this.size = size;
        }
    }

    public static class Announcement {
        public final String id;
        public final String title;
        public final String content;
        public final String createUserName;
        public final String publishedTime;
        public final boolean toped;
        public final List<Attachment> attachments = new ArrayList<>();

        Announcement(String id, String title, String content, String createUserName, String publishedTime,
                     boolean toped) {
            this.id = id;
            this.title = title;
            this.content = content;
            this.createUserName = createUserName;
            this.publishedTime = publishedTime;
            this.toped = toped;
        }
    }

    public static class Note {
        public final String id;
        public final String userId;
        public final String realName;
        public final String trainCourseId;
        public final String content;
        public final int shared;
        public final boolean recommended;
        public final String createTime;

        Note(String id, String userId, String realName, String trainCourseId, String content, int shared,
             boolean recommended, String createTime) {
            this.id = id;
            this.userId = userId;
            this.realName = realName;
            this.trainCourseId = trainCourseId;
            this.content = content;
            this.shared = shared;
            this.recommended = recommended;
            this.createTime = createTime;
        }
    }



    private final Backend backend;

    /** Newest first within each group; pinned ones are listed before the rest. */
    public final List<Announcement> announcements = new CopyOnWriteArrayList<>();
    /** userId to the ids of the announcements that user has read (venus.announcement.log). */
    public final Map<String, Set<String>> readMarks = new ConcurrentHashMap<>();
    /** All notes, newest first. */
    public final List<Note> notes = new CopyOnWriteArrayList<>();
    /** School-roll record by userId; a user without one gets no data. */
    public final Map<String, Map<String, Object>> schoolRolls = new ConcurrentHashMap<>();
    /** Teaching plan (terms with their courses) by specialty name. */
    public final Map<String, List<Map<String, Object>>> plans = new ConcurrentHashMap<>();
    /** Specialty name by userId (the same profile the login answer carries). */
    private final Map<String, String> specialties = new ConcurrentHashMap<>();
    private static final Map<String, String> COURSE_NAMES = new LinkedHashMap<>();

    static {
        COURSE_NAMES.put("TC-MATH-1", "高等数学（一）");
        COURSE_NAMES.put("TC-ENG-2", "大学英语（二）");
        COURSE_NAMES.put("TC-CS-1", "计算机应用基础");
        COURSE_NAMES.put("TC-PHY-1", "大学物理");
    }

    private int noteSeq = 100;

    InfoApi(Backend backend) {
        this.backend = backend;
        seedAnnouncements();
        seedNotes();
        seedSchoolRolls();
        seedPlans();
    }

    void register(Map<String, Backend.Handler> m) {
        // ---- announcements
        m.put("venus.announcement.list", c -> {
            State.User u = c.user();
            List<Announcement> sorted = sortedAnnouncements();
            Set<String> read = readMarks.getOrDefault(u.userId, Collections.<String>emptySet());
            List<Object> rows = new ArrayList<>();
            for (Announcement a : sorted) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", a.id);
                row.put("title", a.title);
                row.put("publishedTime", a.publishedTime);
                row.put("toped", a.toped ? "1" : "2");
                row.put("isRead", read.contains(a.id) ? "1" : "2");
                row.put("createUserName", a.createUserName);
                rows.add(row);
            }
            return page(rows, c.i("pageNo", 1), c.i("pageSize", 10));
        });
        m.put("venus.announcement.log", c -> {
            State.User u = c.user();
            Announcement a = announcement(c.p("announcementId"));
            readMarks.computeIfAbsent(u.userId, k -> ConcurrentHashMap.newKeySet()).add(a.id);
            return null;
        });
        m.put("venus.announcement.show", c -> {
            c.user();
            Announcement a = announcement(c.p("id"));
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("id", a.id);
            result.put("title", a.title);
            result.put("createUserName", a.createUserName);
            result.put("publishedTime", a.publishedTime);
            result.put("content", a.content);
            List<Object> attach = new ArrayList<>();
            for (Attachment at : a.attachments) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", at.id);
                row.put("attachmentName", at.name);
                row.put("attachmentExt", at.ext);
                row.put("attachmentUrl", url(at));
                row.put("attachmentSize", at.size);
                attach.add(row);
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("announcementResult", result);
            d.put("announcementAttachResultList", attach);
            return d;
        });
        m.put("venus.announcement.unreadNum", c -> {
            State.User u = c.user();
            Set<String> read = readMarks.getOrDefault(u.userId, Collections.<String>emptySet());
            int unread = 0;
            for (Announcement a : announcements) {
                if (!read.contains(a.id)) {
                    unread++;
                }
            }
            return unread;
        });

        // ---- notes
        m.put("venus.studyNote.list", c -> listNotes(c.user(), null, c.p("type"), c.i("pageNo", 1),
                c.i("pageSize", 10)));
        m.put("venus.study.studyNote.list", c -> listNotes(c.user(), c.p("trainCourseId"), c.p("type"),
                c.i("pageNo", 1), c.i("pageSize", 10)));
        m.put("venus.study.studyNote.save", c -> {
            State.User u = c.user();
            String content = c.p("content").trim();
            if (content.isEmpty()) {
                throw new Backend.Reply(BAD_PARAM, "笔记内容不能为空");
            }
            if (content.length() > 200) {
                throw new Backend.Reply(BAD_PARAM, "笔记内容不能超过200字");
            }
            String trainCourseId = c.p("trainCourseId");
            if (!COURSE_NAMES.containsKey(trainCourseId)) {
                throw new Backend.Reply(BAD_PARAM, "课程不存在");
            }
            int shared = c.i("shared", FALSE) == TRUE ? TRUE : FALSE;
            notes.add(0, new Note("N" + (++noteSeq), u.userId, u.realName, trainCourseId, content, shared, false,
                    now()));
            return null;
        });
        m.put("venus.study.studyNote.delete", c -> {
            State.User u = c.user();
            String id = c.p("studyNoteId");
            for (Note n : notes) {
                if (n.id.equals(id)) {
                    if (!n.userId.equals(u.userId)) {
                        throw new Backend.Reply(NOT_OWNER, "只能删除自己的笔记");
                    }
                    notes.remove(n);
                    return null;
                }
            }
            throw new Backend.Reply(NOT_FOUND, "笔记不存在");
        });

        // ---- school roll, teaching plan
        m.put("venus.my.schoolRollDetail", c -> {
            State.User u = c.user();
            Map<String, Object> roll = schoolRolls.get(u.userId);
            if (roll == null) {
                return null;
            }
            Map<String, Object> d = new LinkedHashMap<>(roll);
            d.put("realName", u.realName);
            d.put("mobile", u.mobile);
            return d;
        });
        m.put("venus.train.listCourse", c -> {
            State.User u = c.user();
            String specialty = specialties.get(u.userId);
            List<Map<String, Object>> plan = specialty == null ? null : plans.get(specialty);
            return plan == null ? new ArrayList<>() : plan;
        });
    }

    // ------------------------------------------------------------------ helpers

    private List<Announcement> sortedAnnouncements() {
        List<Announcement> sorted = new ArrayList<>(announcements);
        Collections.sort(sorted, (a, b) -> {
            if (a.toped != b.toped) {
                return a.toped ? -1 : 1;
            }
            return b.publishedTime.compareTo(a.publishedTime);
        });
        return sorted;
    }

    private Announcement announcement(String id) throws Backend.Reply {
        for (Announcement a : announcements) {
            if (a.id.equals(id)) {
                return a;
            }
        }
        throw new Backend.Reply(NOT_FOUND, "公告不存在");
    }

    /** type: "1" shared notes of everyone, "2" (default) my notes, "3" recommended notes. */
    private Map<String, Object> listNotes(State.User u, String trainCourseId, String type, int pageNo, int pageSize) {
        List<Object> rows = new ArrayList<>();
        for (Note n : notes) {
            if (trainCourseId != null && !trainCourseId.isEmpty() && !trainCourseId.equals(n.trainCourseId)) {
                continue;
            }
            boolean mine = n.userId.equals(u.userId);
            boolean take;
            if ("1".equals(type)) {
                take = n.shared == TRUE;
            } else if ("3".equals(type)) {
                take = n.recommended && n.shared == TRUE;
            } else {
                take = mine;
            }
            if (!take) {
                continue;
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", n.id);
            row.put("content", n.content);
            row.put("createTime", n.createTime);
            row.put("realName", n.realName);
            row.put("imageUrl", null);
            row.put("isOwn", mine ? TRUE : FALSE);
            row.put("shared", n.shared);
            row.put("courseName", COURSE_NAMES.get(n.trainCourseId));
            rows.add(row);
        }
        return page(rows, pageNo, pageSize);
    }

    static Map<String, Object> page(List<?> rows, int pageNo, int pageSize) {
        if (pageSize <= 0) {
            pageSize = 10;
        }
        if (pageNo <= 0) {
            pageNo = 1;
        }
        int totalPages = (rows.size() + pageSize - 1) / pageSize;
        int from = Math.min(rows.size(), (pageNo - 1) * pageSize);
        int to = Math.min(rows.size(), from + pageSize);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("totalCount", rows.size());
        d.put("totalPages", totalPages);
        d.put("pageNo", pageNo);
        d.put("pageSize", pageSize);
        d.put("paginateData", new ArrayList<>(rows.subList(from, to)));
        return d;
    }

    /** The url the app downloads an attachment from (the port is known only once the server runs). */
    public String url(Attachment at) {
        return backend.root() + "files/" + at.storedName;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private Attachment writeAttachment(String id, String name, byte[] data) {
        String stored = "announcement_" + id + "_" + name;
        if (backend.uploadDir == null) {
            throw new IllegalStateException("the upload directory must be made before the areas seed files");
        }
        File f = new File(backend.uploadDir, stored);
        try (OutputStream out = new FileOutputStream(f)) {
            out.write(data);
        } catch (IOException e) {
            throw new IllegalStateException("cannot write " + f, e);
        }
        String ext = name.substring(name.lastIndexOf('.') + 1);
        return new Attachment(id, name, ext, stored, data.length);
    }

    // ------------------------------------------------------------------ seed data

    private void seedAnnouncements() {
        Announcement exam = new Announcement("A01", "关于2025年春季学期期末考试安排的通知",
                "<p>各位同学：</p><p>本学期期末考试定于<b>6月21日至6月22日</b>进行，请按附件中的考场安排准时参加考试，"
                        + "并携带身份证和学生证。</p><p>考试期间请遵守考场规则，诚信应考。</p>",
                "教务处", "2025-06-01 09:00:00", true);
        exam.attachments.add(writeAttachment("AT01", "期末考试安排.pdf", minimalPdf()));
        exam.attachments.add(writeAttachment("AT02", "考场规则.txt",
                ("考场规则\n一、考生须提前15分钟进入考场。\n二、考试开始30分钟后不得入场。\n三、严禁携带手机等通讯工具。\n")
                        .getBytes(StandardCharsets.UTF_8)));
        exam.attachments.add(writeAttachment("AT03", "座位示意图.png", tinyPng()));
        announcements.add(exam);
        announcements.add(new Announcement("A02", "学位英语报名通知",
                "<p>2025年上半年学位英语考试开始报名，报名时间为5月10日至5月20日。</p>",
                "教务处", "2025-05-08 10:30:00", false));
        announcements.add(new Announcement("A03", "毕业论文开题报告提交提醒",
                "<p>请2025届毕业生于5月15日前在平台提交开题报告。</p>",
                "论文指导中心", "2025-05-06 14:00:00", false));
        String[] titles = {"五一劳动节放假通知", "课程平台维护公告", "新学期选课说明", "学费缴纳提醒",
                "学习中心开放时间调整", "线上辅导课表发布", "网络课程学习时长要求说明", "寒假学习安排",
                "学生证办理通知"};
        for (int i = 0; i < titles.length; i++) {
            announcements.add(new Announcement(String.format("A%02d", i + 4), titles[i],
                    "<p>" + titles[i] + "，详情请咨询所在学习中心。</p>", "学院办公室",
                    String.format("2025-04-%02d 09:00:00", 28 - i * 2), false));
        }
    }

    private void seedNotes() {
        notes.add(new Note("N3", "1001", "张三", "TC-MATH-1", "函数极限存在的充要条件：左右极限都存在且相等。", TRUE, true,
                "2025-05-03 20:15:00"));
        notes.add(new Note("N2", "2001", "李老师", "TC-MATH-1", "重要极限：sin x / x 当 x→0 时极限为 1，常用于三角函数极限。",
                TRUE, true, "2025-05-02 10:00:00"));
        notes.add(new Note("N1", "1001", "张三", "TC-MATH-1", "无穷小的比较：高阶、低阶、同阶、等价。", FALSE, false,
                "2025-05-01 19:30:00"));
        notes.add(new Note("N4", "1002", "王五", "TC-ENG-2", "Unit 1 重点词组：look forward to, be used to doing。", TRUE,
                false, "2025-04-30 21:00:00"));
    }

    private void seedSchoolRolls() {
        specialties.put("1001", "计算机科学与技术");
        specialties.put("1002", "工商管理");
        Map<String, Object> zs = new LinkedHashMap<>();
        zs.put("gender", 1);
        zs.put("certificateType", 1);
        zs.put("certificateNo", "430102199801012345");
        zs.put("batchName", "2025年春季");
        zs.put("levelName", "专升本");
        zs.put("specialtyName", "计算机科学与技术");
        zs.put("targetId", "2025010001");
        zs.put("orgName", "示例学习中心");
        zs.put("address", "示例省示例市学府路1号");
        zs.put("email", "zhangsan@example.com");
        zs.put("imageUrl", null);
        schoolRolls.put("1001", zs);
        Map<String, Object> ww = new LinkedHashMap<>();
        ww.put("gender", 2);
        ww.put("certificateType", 2);
        ww.put("certificateNo", "E12345678");
        ww.put("batchName", "2025年秋季");
        ww.put("levelName", "高起专");
        ww.put("specialtyName", "工商管理");
        ww.put("targetId", "2025090017");
        ww.put("orgName", "株洲学习中心");
        ww.put("address", "湖南省株洲市天元区");
        ww.put("email", "wangwu@example.com");
        ww.put("imageUrl", null);
        schoolRolls.put("1002", ww);
    }

    private void seedPlans() {
        List<Map<String, Object>> cs = new ArrayList<>();
        cs.add(term("P1", "第一学期", course("CV-MATH-1", "高等数学（一）", 4, "必修", "考试"),
                course("CV-ENG-2", "大学英语（二）", 3, "必修", "考试"),
                course("CV-CS-1", "计算机应用基础", 2, "必修", "考查")));
        cs.add(term("P2", "第二学期", course("CV-PHY-1", "大学物理", 3, "必修", "考试"),
                course("CV-DS-1", "数据结构", 4, "必修", "考试"),
                course("CV-PY-1", "Python程序设计", 2, "选修", "考查")));
        cs.add(term("P3", "第三学期", course("CV-OS-1", "操作系统", 4, "必修", "考试"),
                course("CV-THESIS", "毕业论文", 6, "必修", "考查")));
        plans.put("计算机科学与技术", cs);
        List<Map<String, Object>> ba = new ArrayList<>();
        ba.add(term("P1", "第一学期", course("CV-MGT-1", "管理学原理", 3, "必修", "考试"),
                course("CV-ECO-1", "经济学基础", 3, "必修", "考试")));
        ba.add(term("P2", "第二学期", course("CV-MKT-1", "市场营销", 3, "必修", "考试"),
                course("CV-ACC-1", "基础会计", 3, "选修", "考查")));
        plans.put("工商管理", ba);
    }

    @SafeVarargs
    private static Map<String, Object> term(String id, String name, Map<String, Object>... courses) {
        Map<String, Object> t = new LinkedHashMap<>();
        double total = 0;
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> c : courses) {
            total += (Double) c.get("credit");
            list.add(c);
        }
        t.put("id", id);
        t.put("termName", name);
        t.put("totalCredit", total);
        t.put("courseList", list);
        return t;
    }

    private static Map<String, Object> course(String id, String name, double credit, String type, String exam) {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("courseVersionId", id);
        c.put("courseName", name);
        c.put("credit", credit);
        c.put("courseType", type);
        c.put("examType", exam);
        return c;
    }

    static byte[] tinyPng() {
        return java.util.Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");
    }

    /** A one-page PDF with a line of text. */
    static byte[] minimalPdf() {
        String[] objs = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 300 144] /Contents 4 0 R"
                        + " /Resources << /Font << /F1 5 0 R >> >> >>",
                null,
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        String stream = "BT /F1 18 Tf 20 70 Td (Final exam: June 21-22) Tj ET";
        objs[3] = "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream";
        StringBuilder sb = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objs.length];
        for (int i = 0; i < objs.length; i++) {
            offsets[i] = sb.length();
            sb.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int xref = sb.length();
        sb.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
        for (int off : offsets) {
            sb.append(String.format("%010d 00000 n \n", off));
        }
        sb.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return sb.toString().getBytes(StandardCharsets.US_ASCII);
    }
}
