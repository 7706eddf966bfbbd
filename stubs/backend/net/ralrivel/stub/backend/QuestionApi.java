/* Backend stand-in (not part of the app): the router methods of one area of the app. */
package net.ralrivel.stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.WeakHashMap;

/**
 * Questions and answers (venus.question.*, venus.study.question.*, venus.tutor.question.* answers and
 * deletes, venus.faqCategory.listAll): questions asked, edited and deleted, answers given, edited and
 * deleted, FAQs. Attachments come from the upload route: the app sends back the upload answers as
 * imageData (a JSON array) and audioData (a JSON object with audioLength); each names its file by
 * fileKey, the stored file's name in the upload directory.
 */
public class QuestionApi {

    static final int TRUE = 1;
    static final int FALSE = 2;
    /** AuditStateEnum: a student's answer waits for review, a tutor's is passed at once. */
    static final int AUDITING = 1;
    static final int PASSED = 2;
    /** FileType of an attachment as the app reads it. */
    public static final int IMAGE = 1;
    public static final int VOICE = 2;
    /** detailCodes of the real server (HandlerResultCode) and of this area's refusals. */
    static final int BAD_PARAM = 2;
    static final int DUPLICATE_QUESTION = 18;
    static final int NOT_FOUND = 50;
    static final int NOT_OWNER = 51;

    public static class Attach {
        public final String id;
        public final String fileName;
        /** The file's name in the upload directory (served under files/). */
        public final String fileKey;
        /**
         * Its url as made when the attachment was stored. Seeded ones are made before the server
         * listens, when root() does not know the port yet: prefer backend.root() + "files/" + fileKey.
         */
        public final String fileUrl;
        public final int fileType;
        public final int audioLength;
        public final String path;
        public final String ext;

        /** An attachment whose url is known; its fileKey is the url's last segment. */
        Attach(String id, String fileName, String fileUrl, int fileType, int audioLength, String path, String ext) {
            this(id, fileName, fileUrl.substring(fileUrl.lastIndexOf('/') + 1), fileUrl, fileType, audioLength, path, ext);
        }

        Attach(String id, String fileName, String fileKey, String fileUrl, int fileType, int audioLength, String path,
               String ext) {
            this.id = id;
            this.fileName = fileName;
            this.fileKey = fileKey;
            this.fileUrl = fileUrl;
            this.fileType = fileType;
            this.audioLength = audioLength;
            this.path = path;
            this.ext = ext;
        }
    }

    public static class Question {
        public final String id;
        public final String userId;
        public final String realName;
        public final int roleType;
        public final String trainCourseId;
        public final String courseVersionId;
        public volatile String categoryCode;
        public volatile String content;
        public final String createTime;
        public final List<Attach> attachments = new CopyOnWriteArrayList<>();

        Question(String id, String userId, String realName, int roleType, String trainCourseId, String categoryCode,
                 String content, String createTime) {
            this.id = id;
            this.userId = userId;
            this.realName = realName;
            this.roleType = roleType;
            this.trainCourseId = trainCourseId;
            this.courseVersionId = COURSE_VERSIONS.get(trainCourseId);
            this.categoryCode = categoryCode;
            this.content = content;
            this.createTime = createTime;
        }
    }

    public static class Answer {
        public final String id;
        public final String questionId;
        public final String userId;
        public final String realName;
        public final int roleType;
        public volatile String content;
        public volatile int auditState;
        public final String createTime;
        public final List<Attach> attachments = new CopyOnWriteArrayList<>();

        Answer(String id, String questionId, String userId, String realName, int roleType, String content,
               int auditState, String createTime) {
            this.id = id;
            this.questionId = questionId;
            this.userId = userId;
            this.realName = realName;
            this.roleType = roleType;
            this.content = content;
            this.auditState = auditState;
            this.createTime = createTime;
        }
    }

    public static class Faq {
        public final String id;
        public final String courseVersionId;
        public final String categoryCode;
        public final String question;
        public final String answer;
        public final String answerUserName;
        /** who created it */
        public final String userId;
        public final String createTime;
        public final List<Attach> questionAttachments = new CopyOnWriteArrayList<>();
        public final List<Attach> answerAttachments = new CopyOnWriteArrayList<>();

        Faq(String id, String courseVersionId, String categoryCode, String question, String answer,
            String answerUserName, String userId, String createTime) {
            this.id = id;
            this.userId = userId;
            this.courseVersionId = courseVersionId;
            this.categoryCode = categoryCode;
            this.question = question;
            this.answer = answer;
            this.answerUserName = answerUserName;
            this.createTime = createTime;
        }
    }

    /** trainCourseId to courseVersionId of the courses the students are enrolled in. */
    static final Map<String, String> COURSE_VERSIONS = new LinkedHashMap<>();

    static {
        COURSE_VERSIONS.put("TC-MATH-1", "CV-MATH-1");
        COURSE_VERSIONS.put("TC-ENG-2", "CV-ENG-2");
        COURSE_VERSIONS.put("TC-CS-1", "CV-CS-1");
        COURSE_VERSIONS.put("TC-PHY-1", "CV-PHY-1");
    }



    private final Backend backend;

    /** code to name; the app adds "全部" itself. */
    public final Map<String, String> categories = new LinkedHashMap<>();
    /** All questions, oldest first. */
    public final List<Question> questions = new CopyOnWriteArrayList<>();
    /** All answers, oldest first. */
    public final List<Answer> answers = new CopyOnWriteArrayList<>();
    public final List<Faq> faqs = new CopyOnWriteArrayList<>();
    private int seq = 1000;

    QuestionApi(Backend backend) {
        this.backend = backend;
        categories.put("C01", "课程内容");
        categories.put("C02", "作业与考试");
        categories.put("C03", "平台使用");
        categories.put("C04", "其他");
        seed();
    }

    void register(Map<String, Backend.Handler> m) {
        m.put("venus.faqCategory.listAll", c -> {
            List<Object> list = new ArrayList<>();
            for (Map.Entry<String, String> e : categories.entrySet()) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("code", e.getKey());
                row.put("name", e.getValue());
                list.add(row);
            }
            return list;
        });

        // ---- lists (home entry: all courses; study entry: one course)
        m.put("venus.question.listMyRelated", c -> {
            State.User u = c.user();
            return list(u, c, null, q -> q.userId.equals(u.userId) || hasAnswerBy(q, u.userId));
        });
        m.put("venus.study.question.list", c -> {
            State.User u = c.user();
            String course = c.p("trainCourseId");
            return list(u, c, course, q -> true);
        });
        m.put("venus.question.listMyQuestion", c -> {
            State.User u = c.user();
            return list(u, c, null, q -> q.userId.equals(u.userId));
        });
        m.put("venus.study.question.listMyQuestion", c -> {
            State.User u = c.user();
            return list(u, c, c.p("trainCourseId"), q -> q.userId.equals(u.userId));
        });
        m.put("venus.question.listMyAnswered", c -> {
            State.User u = c.user();
            return list(u, c, null, q -> hasAnswerBy(q, u.userId));
        });
        m.put("venus.study.question.listMyAnswered", c -> {
            State.User u = c.user();
            return list(u, c, c.p("trainCourseId"), q -> hasAnswerBy(q, u.userId));
        });
        m.put("venus.question.listFaq", c -> {
            c.user();
            return listFaq(null, c);
        });
        m.put("venus.study.question.listFaq", c -> {
            c.user();
            return listFaq(c.p("courseVersionId"), c);
        });

        // ---- one question, its answers
        Backend.Handler detail = c -> questionDetail(c.user(), question(c.p("questionId")));
        m.put("venus.study.question.detail", detail);
        m.put("venus.question.detail", detail);
        m.put("venus.tutor.question.detail", detail);
        Backend.Handler faqDetail = c -> {
            return faqDetail(c.user(), faq(c.p("faqId").isEmpty() ? c.p("questionId") : c.p("faqId")));
        };
        m.put("venus.question.faqDetail", faqDetail);
        m.put("venus.study.question.faqDetail", faqDetail);
        m.put("venus.tutor.question.faqDetail", faqDetail);
        Backend.Handler listAnswer = c -> {
            State.User u = c.user();
            Question q = question(c.p("questionId"));
            List<Object> rows = new ArrayList<>();
            for (Answer a : answers) {
                if (a.questionId.equals(q.id) && visible(a, u)) {
                    rows.add(answerRow(a, u));
                }
            }
            return InfoApi.page(rows, c.i("pageNo", 1), c.i("pageSize", 10));
        };
        m.put("venus.study.question.listAnswer", listAnswer);
        m.put("venus.question.listAnswer", listAnswer);
        m.put("venus.tutor.question.listAnswer", listAnswer);
        m.put("venus.study.question.answerDetail", c -> {
            State.User u = c.user();
            return answerRow(answer(c.p("questionAnswerId")), u);
        });

        // ---- ask, edit, delete a question
        m.put("venus.study.question.save", c -> {
            State.User u = c.user();
            String course = c.p("trainCourseId");
            if (!COURSE_VERSIONS.containsKey(course)) {
                throw new Backend.Reply(BAD_PARAM, "课程不存在");
            }
            String category = c.p("categoryCode");
            if (!categories.containsKey(category)) {
                throw new Backend.Reply(BAD_PARAM, "请选择问题分类");
            }
            String content = c.p("content").trim();
            List<Attach> attach = attachments(c);
            if (content.isEmpty() && attach.isEmpty()) {
                throw new Backend.Reply(BAD_PARAM, "请输入提问内容");
            }
            for (Question q : questions) {
                if (q.userId.equals(u.userId) && q.trainCourseId.equals(course) && !content.isEmpty()
                        && q.content.equals(content)) {
                    throw new Backend.Reply(DUPLICATE_QUESTION, "请勿重复提问");
                }
            }
            Question q = new Question("Q" + (++seq), u.userId, u.realName, u.roleType, course, category, content,
                    InfoApi.now());
            q.attachments.addAll(attach);
            questions.add(q);
            return null;
        });
        m.put("venus.study.question.update", c -> {
            State.User u = c.user();
            Question q = question(c.p("questionId"));
            if (!q.userId.equals(u.userId)) {
                throw new Backend.Reply(NOT_OWNER, "只能修改自己的提问");
            }
            List<Attach> added = attachments(c);
            String content = c.p("content").trim();
            removeAttachments(q.attachments, c.p("deleteAttachId"));
            if (content.isEmpty() && added.isEmpty() && q.attachments.isEmpty()) {
                throw new Backend.Reply(BAD_PARAM, "请输入提问内容");
            }
            q.content = content;
            q.attachments.addAll(added);
            return null;
        });
        m.put("venus.study.question.delete", c -> {
            State.User u = c.user();
            Question q = question(c.p("questionId"));
            if (!q.userId.equals(u.userId)) {
                throw new Backend.Reply(NOT_OWNER, "只能删除自己的提问");
            }
            deleteQuestion(q);
            return null;
        });
        m.put("venus.tutor.question.delete", c -> {
            State.User u = c.user();
            if (u.roleType == TRUE) {
                throw new Backend.Reply(NOT_OWNER, "没有权限");
            }
            deleteQuestion(question(c.p("questionId")));
            return null;
        });

        // ---- answers
        m.put("venus.study.question.saveAnswer", c -> saveAnswer(c.user(), c));
        m.put("venus.tutor.question.saveAnswer", c -> {
            State.User u = c.user();
            if (u.roleType == TRUE) {
                throw new Backend.Reply(NOT_OWNER, "没有权限");
            }
            return saveAnswer(u, c);
        });
        m.put("venus.study.question.updateAnswer", c -> {
            State.User u = c.user();
            Answer a = answer(c.p("questionAnswerId"));
            if (!a.userId.equals(u.userId)) {
                throw new Backend.Reply(NOT_OWNER, "只能修改自己的回复");
            }
            List<Attach> added = attachments(c);
            String content = c.p("content").trim();
            removeAttachments(a.attachments, c.p("deleteAttachId"));
            if (content.isEmpty() && added.isEmpty() && a.attachments.isEmpty()) {
                throw new Backend.Reply(BAD_PARAM, "请输入回复内容");
            }
            a.content = content;
            a.attachments.addAll(added);
            // an edited student answer is reviewed again
            a.auditState = a.roleType == TRUE ? AUDITING : PASSED;
            return null;
        });
        m.put("venus.study.question.deleteAnswer", c -> {
            State.User u = c.user();
            Answer a = answer(c.p("questionAnswerId"));
            if (!a.userId.equals(u.userId)) {
                throw new Backend.Reply(NOT_OWNER, "只能删除自己的回复");
            }
            answers.remove(a);
            return null;
        });
        m.put("venus.tutor.question.deleteAnswer", c -> {
            State.User u = c.user();
            if (u.roleType == TRUE) {
                throw new Backend.Reply(NOT_OWNER, "没有权限");
            }
            answers.remove(answer(c.p("questionAnswerId")));
            return null;
        });
        m.put("venus.tutor.question.deleteFaq", c -> {
            State.User u = c.user();
            if (u.roleType == TRUE) {
                throw new Backend.Reply(NOT_OWNER, "没有权限");
            }
            faqs.remove(faq(c.p("faqId")));
            return null;
        });
    }

    // ------------------------------------------------------------------ lists

    interface Filter {
        boolean accept(Question q);
    }

    private Map<String, Object> list(State.User u, Backend.Call c, String trainCourseId, Filter filter) {
        String category = c.p("categoryCode");
        String text = c.p("content").trim();
        List<Question> found = new ArrayList<>();
        for (Question q : questions) {
            if (trainCourseId != null && !trainCourseId.equals(q.trainCourseId)) {
                continue;
            }
            if (!category.isEmpty() && !category.equals(q.categoryCode)) {
                continue;
            }
            if (!text.isEmpty() && !q.content.contains(text)) {
                continue;
            }
            if (filter.accept(q)) {
                found.add(q);
            }
        }
        final boolean hottest = "2".equals(c.p("orderBy"));
        Collections.sort(found, new Comparator<Question>() {
            @Override
            public int compare(Question a, Question b) {
                if (hottest) {
                    int d = answerCount(b, u) - answerCount(a, u);
                    if (d != 0) {
                        return d;
                    }
                }
                return b.createTime.compareTo(a.createTime) != 0 ? b.createTime.compareTo(a.createTime)
                        : b.id.compareTo(a.id);
            }
        });
        List<Object> rows = new ArrayList<>();
        for (Question q : found) {
            rows.add(questionRow(q, u));
        }
        return InfoApi.page(rows, c.i("pageNo", 1), c.i("pageSize", 10));
    }

    private Map<String, Object> listFaq(String courseVersionId, Backend.Call c) {
        String category = c.p("categoryCode");
        String text = c.p("content").trim();
        List<Object> rows = new ArrayList<>();
        for (int i = faqs.size() - 1; i >= 0; i--) {
            Faq f = faqs.get(i);
            if (courseVersionId != null && !courseVersionId.equals(f.courseVersionId)) {
                continue;
            }
            if (!category.isEmpty() && !category.equals(f.categoryCode)) {
                continue;
            }
            if (!text.isEmpty() && !f.question.contains(text) && !f.answer.contains(text)) {
                continue;
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", f.id);
            row.put("content", f.question);
            row.put("realName", f.answerUserName);
            row.put("imageUrl", null);
            row.put("createTime", f.createTime);
            row.put("roleType", 2);
            row.put("answerNum", 1);
            row.put("auditState", PASSED);
            row.put("isOwn", FALSE);
            row.put("categoryCode", f.categoryCode);
            row.put("categoryName", categories.get(f.categoryCode));
            row.put("attachResultList", attachRows(f.questionAttachments));
            rows.add(row);
        }
        return InfoApi.page(rows, c.i("pageNo", 1), c.i("pageSize", 10));
    }

    private Map<String, Object> questionRow(Question q, State.User u) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", q.id);
        row.put("content", q.content);
        row.put("realName", q.realName);
        row.put("imageUrl", null);
        row.put("createTime", q.createTime);
        row.put("roleType", q.roleType);
        row.put("sectionName", null);
        row.put("courseActivityName", null);
        row.put("answerNum", answerCount(q, u));
        row.put("auditState", PASSED);
        row.put("isOwn", q.userId.equals(u.userId) ? TRUE : FALSE);
        row.put("categoryCode", q.categoryCode);
        row.put("categoryName", categories.get(q.categoryCode));
        row.put("attachResultList", attachRows(q.attachments));
        return row;
    }

    private Map<String, Object> questionDetail(State.User u, Question q) {
        Map<String, Object> d = questionRow(q, u);
        d.remove("attachResultList");
        d.remove("sectionName");
        d.remove("courseActivityName");
        d.put("trainCourseId", q.trainCourseId);
        d.put("courseVersionId", q.courseVersionId);
        d.put("questionAttachResultList", attachRows(q.attachments));
        return d;
    }

    private Map<String, Object> faqDetail(State.User u, Faq f) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("id", f.id);
        d.put("content", f.question);
        d.put("createTime", f.createTime);
        d.put("realName", f.answerUserName);
        d.put("imageUrl", null);
        d.put("roleType", 2);
        d.put("isOwn", f.userId.equals(u.userId) ? TRUE : FALSE);
        d.put("auditState", PASSED);
        d.put("answerNum", 1);
        d.put("categoryCode", f.categoryCode);
        d.put("categoryName", categories.get(f.categoryCode));
        d.put("courseVersionId", f.courseVersionId);
        d.put("answer", f.answer);
        d.put("answerUserName", f.answerUserName);
        d.put("questionAttachResultList", attachRows(f.questionAttachments));
        d.put("answerAttachResultList", attachRows(f.answerAttachments));
        return d;
    }

    private Map<String, Object> answerRow(Answer a, State.User u) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", a.id);
        row.put("questionId", a.questionId);
        row.put("content", a.content);
        row.put("realName", a.realName);
        row.put("imageUrl", null);
        row.put("createTime", a.createTime);
        row.put("roleType", a.roleType);
        row.put("isOwn", a.userId.equals(u.userId) ? TRUE : FALSE);
        row.put("auditState", a.auditState);
        row.put("attachResultList", attachRows(a.attachments));
        return row;
    }

    private List<Object> attachRows(List<Attach> list) {
        List<Object> rows = new ArrayList<>();
        for (Attach at : list) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", at.id);
            row.put("fileName", at.fileName);
            row.put("fileUrl", backend.root() + "files/" + at.fileKey);
            row.put("fileType", at.fileType);
            row.put("audioLength", at.audioLength);
            row.put("path", at.path);
            row.put("ext", at.ext);
            rows.add(row);
        }
        return rows;
    }

    /** A student's answer under review is seen only by its author and by tutors. */
    private static boolean visible(Answer a, State.User u) {
        return a.auditState == PASSED || a.userId.equals(u.userId) || u.roleType != TRUE;
    }

    private int answerCount(Question q, State.User u) {
        int n = 0;
        for (Answer a : answers) {
            if (a.questionId.equals(q.id) && (u == null || visible(a, u))) {
                n++;
            }
        }
        return n;
    }

    private boolean hasAnswerBy(Question q, String userId) {
        for (Answer a : answers) {
            if (a.questionId.equals(q.id) && a.userId.equals(userId)) {
                return true;
            }
        }
        return false;
    }

    // ------------------------------------------------------------------ changes

    private Object saveAnswer(State.User u, Backend.Call c) throws Backend.Reply {
        Question q = question(c.p("questionId"));
        String content = c.p("content").trim();
        List<Attach> attach = attachments(c);
        if (content.isEmpty() && attach.isEmpty()) {
            throw new Backend.Reply(BAD_PARAM, "请输入回复内容");
        }
        Answer a = new Answer("R" + (++seq), q.id, u.userId, u.realName, u.roleType, content,
                u.roleType == TRUE ? AUDITING : PASSED, InfoApi.now());
        a.attachments.addAll(attach);
        answers.add(a);
        return null;
    }

    private void deleteQuestion(Question q) {
        questions.remove(q);
        for (Answer a : answers) {
            if (a.questionId.equals(q.id)) {
                answers.remove(a);
            }
        }
    }

    private static void removeAttachments(List<Attach> list, String deleteIds) {
        if (deleteIds == null || deleteIds.trim().isEmpty()) {
            return;
        }
        for (String id : deleteIds.split(",")) {
            for (Attach at : list) {
                if (at.id.equals(id.trim())) {
                    list.remove(at);
                }
            }
        }
    }

    /** The uploaded pictures (imageData) and the voice clip (audioData) of an ask or answer. */
    private List<Attach> attachments(Backend.Call c) throws Backend.Reply {
        List<Attach> list = new ArrayList<>();
        String imageData = c.p("imageData").trim();
        String audioData = c.p("audioData").trim();
        try {
            if (!imageData.isEmpty()) {
                JsonElement images = JsonParser.parseString(imageData);
                JsonArray array = images.isJsonArray() ? images.getAsJsonArray() : new JsonArray();
                if (images.isJsonObject()) {
                    array.add(images);
                }
                for (JsonElement e : array) {
                    list.add(uploaded(e.getAsJsonObject(), IMAGE));
                }
            }
            if (!audioData.isEmpty()) {
                list.add(uploaded(JsonParser.parseString(audioData).getAsJsonObject(), VOICE));
            }
        } catch (RuntimeException e) {
            throw new Backend.Reply(BAD_PARAM, "附件数据不合法");
        }
        return list;
    }

    private Attach uploaded(JsonObject o, int fileType) throws Backend.Reply {
        String fileKey = str(o, "fileKey");
        if (fileKey == null || fileKey.contains("/") || fileKey.contains("..")
                || !new File(backend.uploadDir, fileKey).isFile()) {
            throw new Backend.Reply(BAD_PARAM, "附件不存在，请重新上传");
        }
        String name = str(o, "originalName");
        if (name == null) {
            name = fileKey;
        }
        String ext = str(o, "extName");
        if (ext == null) {
            ext = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1) : "";
        }
        int audioLength = o.has("audioLength") && !o.get("audioLength").isJsonNull() ? o.get("audioLength").getAsInt() : 0;
        return new Attach("F" + (++seq), name, fileKey, backend.root() + "files/" + fileKey, fileType,
                fileType == VOICE ? audioLength : 0, str(o, "folder"), ext);
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private Question question(String id) throws Backend.Reply {
        for (Question q : questions) {
            if (q.id.equals(id)) {
                return q;
            }
        }
        throw new Backend.Reply(NOT_FOUND, "该问答已被删除");
    }

    private Answer answer(String id) throws Backend.Reply {
        for (Answer a : answers) {
            if (a.id.equals(id)) {
                return a;
            }
        }
        throw new Backend.Reply(NOT_FOUND, "该回复已被删除");
    }

    private Faq faq(String id) throws Backend.Reply {
        for (Faq f : faqs) {
            if (f.id.equals(id)) {
                return f;
            }
        }
        throw new Backend.Reply(NOT_FOUND, "该FAQ已被删除");
    }

    // ------------------------------------------------------------------ seed data

    private Attach seedFile(String name, byte[] data, int fileType, int audioLength) {
        String stored = "question_" + name;
        if (backend.uploadDir == null) {
            throw new IllegalStateException("the upload directory must be made before the areas seed files");
        }
        File f = new File(backend.uploadDir, stored);
        try (OutputStream out = new FileOutputStream(f)) {
            out.write(data);
        } catch (IOException e) {
            throw new IllegalStateException("cannot write " + f, e);
        }
        return new Attach("F" + (++seq), name, stored, backend.root() + "files/" + stored, fileType, audioLength,
                "question",
                name.substring(name.lastIndexOf('.') + 1));
    }

    /** A short silent WAV clip. */
    static byte[] silentWav(int millis) {
        int rate = 8000;
        int samples = rate * millis / 1000;
        byte[] b = new byte[44 + samples];
        String riff = "RIFF";
        for (int i = 0; i < 4; i++) {
            b[i] = (byte) riff.charAt(i);
            b[8 + i] = (byte) "WAVE".charAt(i);
            b[12 + i] = (byte) "fmt ".charAt(i);
            b[36 + i] = (byte) "data".charAt(i);
        }
        int[][] ints = {{4, 36 + samples, 4}, {16, 16, 4}, {20, 1, 2}, {22, 1, 2}, {24, rate, 4}, {28, rate, 4},
                {32, 1, 2}, {34, 8, 2}, {40, samples, 4}};
        for (int[] v : ints) {
            for (int k = 0; k < v[2]; k++) {
                b[v[0] + k] = (byte) (v[1] >> (8 * k));
            }
        }
        for (int i = 44; i < b.length; i++) {
            b[i] = (byte) 0x80;
        }
        return b;
    }

    private void seed() {
        Question q1 = new Question("Q1", "1001", "张三", 1, "TC-MATH-1", "C01",
                "极限的ε-δ定义应该怎么理解？看了好几遍还是不太明白。", "2025-05-06 20:11:00");
        questions.add(q1);
        answers.add(new Answer("R1", "Q1", "2001", "李老师", 2,
                "可以把ε看成允许的误差，δ是自变量需要靠近的程度：不管误差要求多小，总能找到足够近的范围。", PASSED,
                "2025-05-07 09:20:00"));
        Question q2 = new Question("Q2", "1003", "赵六", 1, "TC-MATH-1", "C02",
                "第二章作业第3题，复合函数求导的步骤对吗？附上我的草稿。", "2025-05-08 21:40:00");
        q2.attachments.add(seedFile("draft.png", InfoApi.tinyPng(), IMAGE, 0));
        questions.add(q2);
        answers.add(new Answer("R2", "Q2", "1001", "张三", 1, "外层函数求导后要乘以内层函数的导数，你第二步漏乘了。", PASSED,
                "2025-05-09 08:05:00"));
        answers.add(new Answer("R3", "Q2", "2001", "李老师", 2, "张三同学说得对，链式法则不要漏项。", PASSED,
                "2025-05-09 10:30:00"));
        Question q3 = new Question("Q3", "1001", "张三", 1, "TC-MATH-1", "C03",
                "视频播放到一半会卡住，是网络问题吗？（语音描述）", "2025-05-10 19:00:00");
        q3.attachments.add(seedFile("voice_q3.wav", silentWav(1500), VOICE, 2));
        questions.add(q3);
        String[] more = {"洛必达法则什么时候不能用？", "期中考试的范围包括第三章吗？", "不定积分的换元法有什么技巧？",
                "泰勒公式展开到几阶合适？", "作业提交后还能修改吗？", "课程视频可以下载到手机吗？",
                "定积分的几何意义怎么理解？", "微分中值定理的证明思路是什么？", "间断点的分类有哪些？"};
        for (int i = 0; i < more.length; i++) {
            questions.add(new Question("Q" + (4 + i), i % 2 == 0 ? "1003" : "1004", i % 2 == 0 ? "赵六" : "钱七", 1,
                    "TC-MATH-1", "C0" + (1 + i % 4), more[i], String.format("2025-04-%02d 10:00:00", 28 - i * 2)));
        }
        questions.add(new Question("Q20", "1002", "王五", 1, "TC-ENG-2", "C01", "Unit 2 的听力材料在哪里下载？",
                "2025-05-02 15:00:00"));
        Faq f1 = new Faq("FAQ1", "CV-MATH-1", "C01", "无穷小与无穷大有什么关系？",
                "在同一变化过程中，无穷大的倒数是无穷小，非零无穷小的倒数是无穷大。", "李老师", "2001", "2025-04-20 09:00:00");
        faqs.add(f1);
        faqs.add(new Faq("FAQ2", "CV-MATH-1", "C03", "如何查看作业成绩？", "进入课程后点击作业，批改完成后即可看到成绩和评语。",
                "李老师", "2001", "2025-04-21 09:00:00"));
    }
}
