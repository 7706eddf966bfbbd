/* Backend stand-in (not part of the app): the router methods of one area of the app. */
package net.ralrivel.stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Main-screen methods: the message lists of students and tutors (mark read, unread counts), the
 * tutor's classes (venus.tutor.course.list) and the tutor's side of the questions of a class
 * (lists, unanswered count, FAQ create and edit), on the questions, answers and FAQs QuestionApi
 * keeps.
 * Messages follow the questions: a student gets one for every answer others give to his question,
 * a tutor one for every question a student asks in a class he tutors ({@link #sync}); tests and
 * other areas may add others with {@link #notifyUser}.
 */
public class MainApi {

    static final int TRUE = 1;
    static final int FALSE = 2;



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
    /** What a derived message was made for ("A:answerId", "Q:tutorId:questionId"), so it is made once. */
    private final Set<String> madeKeys = new HashSet<>();
    private int seq = 1;
    private int faqSeq = 1;

    MainApi(Backend backend) {
        this.backend = backend;
        seed();
    }

    private void seed() {
        classes.add(new TutorClass("TCL-MATH-1", "CV-MATH-1", "高等数学（一）", "TC-MATH-1", "2001", 36, false));
        classes.add(new TutorClass("TCL-ENG-2", "CV-ENG-2", "大学英语（二）", "TC-ENG-2", "2001", 28, false));
        classes.add(new TutorClass("TCL-PHY-1", "CV-PHY-1", "大学物理", "TC-PHY-1", "2001", 19, false));
        classes.add(new TutorClass("TCL-CS-1", "CV-CS-1", "计算机应用基础", "TC-CS-1", "2001", 41, true));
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
     * Adds an unread message for a user about a question, for events the messages don't already
     * follow (see {@link #sync}). trainCourseId or courseVersionId may be null; the missing ids are
     * filled in from the tutor classes.
     */
    public synchronized Message notifyUser(String userId, String content, String questionId, String trainCourseId,
                                           String courseVersionId) {
        TutorClass tc = classFor(trainCourseId, courseVersionId);
        String trainClassId = tc == null ? null : tc.trainClassId;
        if (tc != null) {
            trainCourseId = trainCourseId == null ? tc.trainCourseId : trainCourseId;
            courseVersionId = courseVersionId == null ? tc.courseVersionId : courseVersionId;
        }
        return add(userId, content, InfoApi.now(), questionId, trainCourseId, trainClassId, courseVersionId,
                tc != null && tc.finished ? TRUE : FALSE);
    }

    /**
     * Brings a user's messages up to date with the questions: one message per answer others gave to
     * his questions (students) or per question students asked in his classes (tutors); a message
     * whose question is gone can no longer open it.
     */
    public synchronized void sync(State.User u) {
        QuestionApi qa = backend.question;
        if (qa == null) {
            return;
        }
        if (u.roleType == TRUE) {
            for (QuestionApi.Answer a : qa.answers) {
                QuestionApi.Question q = findQuestion(qa, a.questionId);
                if (q == null || !q.userId.equals(u.userId) || a.userId.equals(u.userId)
                        || a.auditState != QuestionApi.PASSED || !madeKeys.add("A:" + a.id)) {
                    continue;
                }
                addFor(u.userId, "MSG-A-" + a.id, a.realName + "回答了你的问题：“" + brief(q.content) + "”",
                        a.createTime, q);
            }
        } else {
            for (QuestionApi.Question q : qa.questions) {
                TutorClass tc = classFor(q.trainCourseId, null);
                if (tc == null || !tc.teacherId.equals(u.userId) || q.userId.equals(u.userId)
                        || !madeKeys.add("Q:" + u.userId + ":" + q.id)) {
                    continue;
                }
                Message msg = addFor(u.userId, "MSG-Q-" + q.id, q.realName + "在《" + tc.courseVersionName
                        + "》中提出了新问题：“" + brief(q.content) + "”", q.createTime, q);
                // The questions the tutor already answered were read back then.
                for (QuestionApi.Answer a : qa.answers) {
                    if (a.questionId.equals(q.id) && a.userId.equals(u.userId)) {
                        msg.read = TRUE;
                    }
                }
            }
        }
        for (Message msg : messages) {
            if (msg.questionId != null && msg.userId.equals(u.userId) && findQuestion(qa, msg.questionId) == null) {
                msg.questionId = null;
            }
        }
    }

    private Message addFor(String userId, String id, String content, String createTime, QuestionApi.Question q) {
        TutorClass tc = classFor(q.trainCourseId, q.courseVersionId);
        Message msg = new Message(id, userId, content, createTime, q.id, q.trainCourseId,
                tc == null ? null : tc.trainClassId, q.courseVersionId, tc != null && tc.finished ? TRUE : FALSE);
        messages.add(msg);
        return msg;
    }

    private static QuestionApi.Question findQuestion(QuestionApi qa, String id) {
        for (QuestionApi.Question q : qa.questions) {
            if (q.id.equals(id)) {
                return q;
            }
        }
        return null;
    }

    private static String brief(String content) {
        String text = content == null ? "" : content.replaceAll("<[^>]*>", "").trim();
        return text.length() > 20 ? text.substring(0, 20) + "…" : text;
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
        for (State.User u : backend.state.users) {
            if (u.userId.equals(userId)) {
                sync(u);
            }
        }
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
        for (Message msg : messagesOf(userId)) {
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
            for (Message msg : messagesOf(u.userId)) {
                if (msg.id.equals(c.p("messageId"))) {
                    msg.read = TRUE;
                    return null;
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
            return InfoApi.page(rows, c.i("pageNo", 1), c.i("pageSize", 10));
        });

        // ---- the tutor's question lists of one class (trainClassId / courseVersionId)
        m.put("venus.tutor.question.list", c -> {
            State.User u = tutor(c);
            return questionPage(u, c, q -> true, "2".equals(c.p("orderType")));
        });
        m.put("venus.tutor.question.listNoAnswer", c -> {
            State.User u = tutor(c);
            return questionPage(u, c, q -> answerCount(q) == 0, false);
        });
        m.put("venus.tutor.question.listMyAnswered", c -> {
            State.User u = tutor(c);
            return questionPage(u, c, q -> answeredBy(q, u.userId), false);
        });
        m.put("venus.tutor.question.findNoAnswerCount", c -> {
            State.User u = tutor(c);
            int n = 0;
            for (QuestionApi.Question q : questionsOf(u, c)) {
                if (answerCount(q) == 0) {
                    n++;
                }
            }
            return n;
        });
        m.put("venus.tutor.question.listFaq", c -> {
            State.User u = tutor(c);
            QuestionApi qa = backend.question;
            Set<String> versions = courseVersions(u, c);
            String category = c.p("categoryCode");
            String text = c.p("content").trim();
            List<Object> rows = new ArrayList<>();
            for (int i = qa.faqs.size() - 1; i >= 0; i--) {
                QuestionApi.Faq f = qa.faqs.get(i);
                if (!versions.contains(f.courseVersionId) || (!category.isEmpty() && !category.equals(f.categoryCode))
                        || (!text.isEmpty() && !f.question.contains(text) && !f.answer.contains(text))) {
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
                row.put("auditState", QuestionApi.PASSED);
                row.put("isOwn", f.userId.equals(u.userId) ? TRUE : FALSE);
                row.put("categoryCode", f.categoryCode);
                row.put("categoryName", qa.categories.get(f.categoryCode));
                row.put("attachResultList", attachRows(f.questionAttachments));
                rows.add(row);
            }
            return InfoApi.page(rows, c.i("pageNo", 1), c.i("pageSize", 10));
        });

        // ---- FAQ: new (or from a question / an answer), edit
        m.put("venus.tutor.question.saveFaq", c -> {
            State.User u = tutor(c);
            QuestionApi qa = backend.question;
            String courseVersionId = c.p("courseVersionId");
            if (courseVersionId.isEmpty() && !c.p("questionId").isEmpty()) {
                QuestionApi.Question from = findQuestion(qa, c.p("questionId"));
                courseVersionId = from == null ? "" : from.courseVersionId;
            }
            if (courseVersionId == null || courseVersionId.isEmpty()) {
                throw new Backend.Reply(2, "课程不存在");
            }
            String[] texts = faqTexts(qa, c);
            QuestionApi.Faq f = new QuestionApi.Faq("FAQ-T" + (faqSeq++), courseVersionId, c.p("categoryCode"),
                    texts[0], texts[1], u.realName, u.userId, InfoApi.now());
            f.questionAttachments.addAll(uploads(c.p("questionImageData"), c.p("questionAudioData")));
            f.answerAttachments.addAll(uploads(c.p("answerImageData"), c.p("answerAudioData")));
            checkFaq(f);
            qa.faqs.add(f);
            return null;
        });
        m.put("venus.tutor.question.updateFaq", c -> {
            State.User u = tutor(c);
            QuestionApi qa = backend.question;
            QuestionApi.Faq old = null;
            for (QuestionApi.Faq f : qa.faqs) {
                if (f.id.equals(c.p("faqId"))) {
                    old = f;
                }
            }
            if (old == null) {
                throw new Backend.Reply(QuestionApi.NOT_FOUND, "该FAQ已被删除");
            }
            String[] texts = faqTexts(qa, c);
            QuestionApi.Faq f = new QuestionApi.Faq(old.id, old.courseVersionId, c.p("categoryCode"), texts[0],
                    texts[1], u.realName, old.userId, old.createTime);
            f.questionAttachments.addAll(kept(old.questionAttachments, c.p("questionDeleteAttachId")));
            f.questionAttachments.addAll(uploads(c.p("questionImageData"), c.p("questionAudioData")));
            f.answerAttachments.addAll(kept(old.answerAttachments, c.p("answerDeleteAttachId")));
            f.answerAttachments.addAll(uploads(c.p("answerImageData"), c.p("answerAudioData")));
            checkFaq(f);
            synchronized (qa.faqs) {
                qa.faqs.set(qa.faqs.indexOf(old), f);
            }
            return null;
        });
    }

    /** The caller, who must be a tutor (any role but student). */
    private State.User tutor(Backend.Call c) throws Backend.Reply {
        State.User u = c.user();
        if (u.roleType == TRUE) {
            throw new Backend.Reply(QuestionApi.NOT_OWNER, "没有权限");
        }
        if (backend.question == null) {
            throw new Backend.Reply(-1, "服务端处理异常，请稍后重试！");
        }
        return u;
    }

    /**
     * The course versions a tutor request is about: the class's (trainClassId), else the
     * courseVersionId sent, else every class the tutor tutors.
     */
    private Set<String> courseVersions(State.User u, Backend.Call c) {
        Set<String> versions = new HashSet<>();
        TutorClass tc = classById(c.p("trainClassId"));
        if (tc != null) {
            versions.add(tc.courseVersionId);
        } else if (!c.p("courseVersionId").isEmpty()) {
            versions.add(c.p("courseVersionId"));
        } else {
            for (TutorClass mine : classesOf(u.userId)) {
                versions.add(mine.courseVersionId);
            }
        }
        return versions;
    }

    interface QuestionFilter {
        boolean accept(QuestionApi.Question q);
    }

    /** Questions of the request's classes matching its category and search text. */
    private List<QuestionApi.Question> questionsOf(State.User u, Backend.Call c) {
        Set<String> versions = courseVersions(u, c);
        String category = c.p("categoryCode");
        String text = c.p("content").trim();
        List<QuestionApi.Question> found = new ArrayList<>();
        for (QuestionApi.Question q : backend.question.questions) {
            if (versions.contains(q.courseVersionId) && (category.isEmpty() || category.equals(q.categoryCode))
                    && (text.isEmpty() || q.content.contains(text))) {
                found.add(q);
            }
        }
        return found;
    }

    /** A page of the request's questions, newest (or most answered, then newest) first. */
    private Map<String, Object> questionPage(State.User u, Backend.Call c, QuestionFilter filter, boolean hottest) {
        QuestionApi qa = backend.question;
        List<QuestionApi.Question> found = new ArrayList<>();
        for (QuestionApi.Question q : questionsOf(u, c)) {
            if (filter.accept(q)) {
                found.add(q);
            }
        }
        found.sort((a, b) -> {
            if (hottest && answerCount(a) != answerCount(b)) {
                return answerCount(b) - answerCount(a);
            }
            int d = b.createTime.compareTo(a.createTime);
            return d != 0 ? d : b.id.compareTo(a.id);
        });
        List<Object> rows = new ArrayList<>();
        for (QuestionApi.Question q : found) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", q.id);
            row.put("content", q.content);
            row.put("realName", q.realName);
            row.put("imageUrl", null);
            row.put("createTime", q.createTime);
            row.put("roleType", q.roleType);
            row.put("sectionName", null);
            row.put("courseActivityName", null);
            row.put("answerNum", answerCount(q));
            row.put("auditState", QuestionApi.PASSED);
            row.put("isOwn", q.userId.equals(u.userId) ? TRUE : FALSE);
            row.put("categoryCode", q.categoryCode);
            row.put("categoryName", qa.categories.get(q.categoryCode));
            row.put("attachResultList", attachRows(q.attachments));
            rows.add(row);
        }
        return InfoApi.page(rows, c.i("pageNo", 1), c.i("pageSize", 10));
    }

    /** Answers of a question; tutors see those still under review too. */
    private int answerCount(QuestionApi.Question q) {
        int n = 0;
        for (QuestionApi.Answer a : backend.question.answers) {
            if (a.questionId.equals(q.id)) {
                n++;
            }
        }
        return n;
    }

    private boolean answeredBy(QuestionApi.Question q, String userId) {
        for (QuestionApi.Answer a : backend.question.answers) {
            if (a.questionId.equals(q.id) && a.userId.equals(userId)) {
                return true;
            }
        }
        return false;
    }

    /** {question, answer} of a FAQ save; the app sends the question as HTML when it came from one. */
    private static String[] faqTexts(QuestionApi qa, Backend.Call c) throws Backend.Reply {
        if (!qa.categories.containsKey(c.p("categoryCode"))) {
            throw new Backend.Reply(2, "请选择问题分类");
        }
        return new String[]{c.p("question").trim(), c.p("answer").trim()};
    }

    private static void checkFaq(QuestionApi.Faq f) throws Backend.Reply {
        if (f.question.isEmpty() && f.questionAttachments.isEmpty()) {
            throw new Backend.Reply(2, "请输入问题内容");
        }
        if (f.answer.isEmpty() && f.answerAttachments.isEmpty()) {
            throw new Backend.Reply(2, "请输入答案内容");
        }
    }

    /** The attachments of a list that the comma-joined ids don't delete. */
    private static List<QuestionApi.Attach> kept(List<QuestionApi.Attach> list, String deleteIds) {
        Set<String> gone = new HashSet<>();
        for (String id : deleteIds.split(",")) {
            gone.add(id.trim());
        }
        List<QuestionApi.Attach> out = new ArrayList<>();
        for (QuestionApi.Attach at : list) {
            if (!gone.contains(at.id)) {
                out.add(at);
            }
        }
        return out;
    }

    /**
     * The attachments of an imageData (JSON array) and audioData (JSON object) pair. Each names an
     * uploaded file by fileKey; an attachment the FAQ already had is sent again with its id as
     * fileKey and is kept as it was.
     */
    private List<QuestionApi.Attach> uploads(String imageData, String audioData) throws Backend.Reply {
        List<QuestionApi.Attach> list = new ArrayList<>();
        try {
            if (!imageData.trim().isEmpty()) {
                JsonElement images = JsonParser.parseString(imageData);
                JsonArray array = new JsonArray();
                if (images.isJsonArray()) {
                    array = images.getAsJsonArray();
                } else if (images.isJsonObject()) {
                    array.add(images);
                }
                for (JsonElement e : array) {
                    list.add(upload(e.getAsJsonObject(), QuestionApi.IMAGE));
                }
            }
            if (!audioData.trim().isEmpty()) {
                list.add(upload(JsonParser.parseString(audioData).getAsJsonObject(), QuestionApi.VOICE));
            }
        } catch (IllegalStateException | UnsupportedOperationException | com.google.gson.JsonParseException e) {
            throw new Backend.Reply(2, "附件数据不合法");
        }
        return list;
    }

    private QuestionApi.Attach upload(JsonObject o, int fileType) throws Backend.Reply {
        String fileKey = str(o, "fileKey");
        QuestionApi.Attach existing = existingAttach(fileKey);
        if (existing != null) {
            return existing;
        }
        if (fileKey == null || fileKey.contains("/") || fileKey.contains("..")
                || !new File(backend.uploadDir, fileKey).isFile()) {
            throw new Backend.Reply(2, "附件不存在，请重新上传");
        }
        String name = str(o, "originalName") == null ? fileKey : str(o, "originalName");
        String ext = str(o, "extName");
        if (ext == null) {
            ext = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1) : "";
        }
        int audioLength = o.has("audioLength") && !o.get("audioLength").isJsonNull() ? o.get("audioLength").getAsInt() : 0;
        return new QuestionApi.Attach("FT" + (faqSeq++), name, fileKey, backend.root() + "files/" + fileKey, fileType,
                fileType == QuestionApi.VOICE ? audioLength : 0, str(o, "folder"), ext);
    }

    /** An attachment some question or FAQ already has, by id. */
    private QuestionApi.Attach existingAttach(String id) {
        if (id == null) {
            return null;
        }
        QuestionApi qa = backend.question;
        List<QuestionApi.Attach> all = new ArrayList<>();
        for (QuestionApi.Question q : qa.questions) {
            all.addAll(q.attachments);
        }
        for (QuestionApi.Answer a : qa.answers) {
            all.addAll(a.attachments);
        }
        for (QuestionApi.Faq f : qa.faqs) {
            all.addAll(f.questionAttachments);
            all.addAll(f.answerAttachments);
        }
        for (QuestionApi.Attach at : all) {
            if (at.id.equals(id)) {
                return at;
            }
        }
        return null;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private List<Object> attachRows(List<QuestionApi.Attach> list) {
        List<Object> rows = new ArrayList<>();
        for (QuestionApi.Attach at : list) {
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

    /** The user's messages, newest first, one page of them. */
    private Map<String, Object> messagePage(State.User u, int pageNo, int pageSize) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Message msg : messagesOf(u.userId)) {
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
        rows.sort((a, b) -> String.valueOf(b.get("createTime")).compareTo(String.valueOf(a.get("createTime"))));
        return InfoApi.page(rows, pageNo, pageSize);
    }
}
