/* Backend stand-in (not part of the app): the router methods of one area of the app. */
package net.ralrivel.stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Online exams (venus.exam.*) and course homework papers (venus.study.activity.examhomework.*):
 * exam plans, their courses and exam activities, the heartbeat before answering, the paper with
 * its answer key, the submission that this server grades against its own key (an answered essay
 * leaves the attempt waiting for a teacher), and the answers for review.
 * <p>
 * Values as the app reads them: activity state 1 not started / 2 open / 3 over / 4 not in the
 * learner's range; judgeFlag 1 never submitted / 2 waiting for a teacher / 3 graded;
 * watchAnswerTime 1 never / 2 after a submission / 3 after the exam is over.
 * <p>
 * A homework activity (examhomework methods) is any courseActivityId the course list hands out:
 * it is created on first use, open, with answers viewable after a submission and the homework
 * paper. {@link #workStatus} gives its per-user numbers to the course list.
 */
public class WorkApi {

    static final int NOT_TIME = 1;
    static final int RIGHT_TIME = 2;
    static final int EXPIRED = 3;
    static final int NOT_RANGE = 4;

    static final int JUDGE_NONE = 1;
    static final int NEED_JUDGE = 2;
    static final int JUDGED = 3;

    static final int WATCH_NONE = 1;
    static final int WATCH_SUBMITED = 2;
    static final int WATCH_OVER = 3;

    /** detailCodes of the real server (the app's HandlerResultCode). */
    static final int BAD_PARAMS = 2;
    static final int BEING_REVIEWED = 15;
    static final int SUBMIT_LIMIT = 17;
    static final int NOT_IN_STUDY_PERIOD = 30;
    static final int ANSWER_NOT_ALLOWED = 32;
    static final int ANSWER_SUBMIT_FIRST = 33;
    static final int ANSWER_WAIT_GRADING = 34;
    static final int ANSWER_AFTER_END = 35;

    /** Answer modes; the app's QuestionTypeEnum.getExt() must give the same strings. */
    static final String SINGLE = "SingleSelection";
    static final String MULTI = "MultiSelection";
    static final String JUDGE = "Judgement";
    static final String BLANK = "BlankFilling";
    static final String ESSAY = "EssayQuestion";
    static final String COMPOSITE = "Composite";



    /** One question of a paper, with its answer key. */
    public static class Question {
        public final String id;
        public final String answerMode;
        public final String typeName;
        public final String stem;
        public final String solvingProcess;
        public final float score;
        /** Option id and content, in order (choice and judge). */
        public final List<String[]> options = new ArrayList<>();
        /** Right option ids (choice and judge). */
        public final List<String> keyIds = new ArrayList<>();
        /** Blank id to its accepted answers, in blank order. */
        public final Map<String, List<String>> keyPairs = new LinkedHashMap<>();
        /** Reference answer of an essay. */
        public String keyContent;
        public final List<Question> subs = new ArrayList<>();

        Question(String id, String answerMode, String typeName, float score, String stem, String solvingProcess) {
            this.id = id;
            this.answerMode = answerMode;
            this.typeName = typeName;
            this.score = score;
            this.stem = stem;
            this.solvingProcess = solvingProcess;
        }

        Question option(String optionId, String content, boolean right) {
            options.add(new String[]{optionId, content});
            if (right) {
                keyIds.add(optionId);
            }
            return this;
        }

        Question blank(String blankId, String... accepted) {
            keyPairs.put(blankId, Arrays.asList(accepted));
            return this;
        }

        Question sub(Question q) {
            subs.add(q);
            return this;
        }

        float totalScore() {
            if (COMPOSITE.equals(answerMode)) {
                float s = 0;
                for (Question q : subs) {
                    s += q.score;
                }
                return s;
            }
            return score;
        }
    }

    /** A paper: sections (name, questions) in order. */
    public static class Paper {
        public final String id;
        public final String name;
        public final List<String> sectionNames = new ArrayList<>();
        public final List<List<Question>> sections = new ArrayList<>();

        Paper(String id, String name) {
            this.id = id;
            this.name = name;
        }

        Paper section(String name, Question... questions) {
            sectionNames.add(name);
            sections.add(new ArrayList<>(Arrays.asList(questions)));
            return this;
        }

        List<Question> questions() {
            List<Question> all = new ArrayList<>();
            for (List<Question> s : sections) {
                all.addAll(s);
            }
            return all;
        }

        float totalScore() {
            float s = 0;
            for (Question q : questions()) {
                s += q.totalScore();
            }
            return s;
        }
    }

    /** An exam or homework activity. */
    public static class Activity {
        public final String id;
        public final String name;
        public final String trainCourseId;
        public volatile int state;
        public volatile int watchAnswerTime;
        /** Submissions allowed; 0 or less = unlimited. */
        public volatile int examMaxTimes;
        public final Paper paper;

        Activity(String id, String name, String trainCourseId, int state, int watchAnswerTime, int examMaxTimes, Paper paper) {
            this.id = id;
            this.name = name;
            this.trainCourseId = trainCourseId;
            this.state = state;
            this.watchAnswerTime = watchAnswerTime;
            this.examMaxTimes = examMaxTimes;
            this.paper = paper;
        }
    }

    /** One user's results on one activity. */
    public static class Record {
        public int examNum;
        /** Best graded score. */
        public int examScore;
        public int judgeFlag = JUDGE_NONE;
        /** Score of the last submission, "" while an essay waits for a teacher. */
        public String lastScore;
        /** Objective part of a submission that waits for a teacher. */
        public float pendingObjectiveScore;
        /** questionId to the submitted content JSON of the last submission (sub-questions included). */
        public final Map<String, String> lastAnswers = new LinkedHashMap<>();
    }

    /** An answering session handed out by start, closed by its submission. */
    static class Attempt {
        final String id;
        final String userId;
        final String activityId;
        boolean submitted;

        Attempt(String id, String userId, String activityId) {
            this.id = id;
            this.userId = userId;
            this.activityId = activityId;
        }
    }

    private final Backend backend;
    private final Map<String, String[]> plans = new LinkedHashMap<>();
    /** planId to its courses (trainCourseId, name). */
    private final Map<String, List<String[]>> planCourses = new LinkedHashMap<>();
    private final Map<String, Activity> exams = new LinkedHashMap<>();
    private final Map<String, Activity> homeworks = new LinkedHashMap<>();
    private final Map<String, Record> records = new LinkedHashMap<>();
    private final Map<String, Attempt> attempts = new LinkedHashMap<>();
    private int attemptSeq = 0;
    private final Paper homeworkPaper;

    WorkApi(Backend backend) {
        this.backend = backend;

        Paper finalPaper = mathFinalPaper();
        Paper quizPaper = mathQuizPaper();
        Paper englishPaper = englishPaper();
        homeworkPaper = homeworkPaper();

        plans.put("P2025S", new String[]{"2025年春季学期期末考试", "1"});
        plans.put("P2024A", new String[]{"2024年秋季学期期末考试", "2"});
        planCourses.put("P2025S", new ArrayList<>(Arrays.asList(
                new String[]{"TC-MATH-1", "高等数学（一）"},
                new String[]{"TC-ENG-2", "大学英语（二）"})));
        planCourses.put("P2024A", new ArrayList<>(Collections.singletonList(
                new String[]{"TC-CS-1", "计算机应用基础"})));

        addExam(new Activity("EX-MATH-FINAL", "期末考试（A卷）", "TC-MATH-1", RIGHT_TIME, WATCH_SUBMITED, 3, finalPaper));
        addExam(new Activity("EX-MATH-QUIZ", "阶段测验", "TC-MATH-1", RIGHT_TIME, WATCH_SUBMITED, 0, quizPaper));
        addExam(new Activity("EX-MATH-MAKEUP", "补考", "TC-MATH-1", NOT_TIME, WATCH_OVER, 1, finalPaper));
        addExam(new Activity("EX-ENG-FINAL", "期末考试", "TC-ENG-2", EXPIRED, WATCH_OVER, 1, englishPaper));
        addExam(new Activity("EX-ENG-ORAL", "口语测试", "TC-ENG-2", NOT_RANGE, WATCH_NONE, 1, englishPaper));
        addExam(new Activity("EX-CS-FINAL", "期末考试", "TC-CS-1", EXPIRED, WATCH_OVER, 2, quizPaper));

        // the student sat last term's exam
        Record old = record("1001", "EX-CS-FINAL");
        old.examNum = 1;
        old.examScore = 75;
        old.judgeFlag = JUDGED;
        old.lastScore = "75";
    }

    private void addExam(Activity a) {
        exams.put(a.id, a);
    }

    void register(Map<String, Backend.Handler> m) {
        m.put("venus.exam.listPlan", c -> {
            c.user();
            List<Map<String, Object>> list = new ArrayList<>();
            synchronized (this) {
                for (Map.Entry<String, String[]> e : plans.entrySet()) {
                    Map<String, Object> p = new LinkedHashMap<>();
                    p.put("id", e.getKey());
                    p.put("name", e.getValue()[0]);
                    p.put("isCurrent", Integer.parseInt(e.getValue()[1]));
                    list.add(p);
                }
            }
            return list;
        });

        m.put("venus.exam.listSubject", c -> {
            State.User u = c.user();
            List<String[]> courses;
            synchronized (this) {
                courses = planCourses.get(c.p("examPlanId"));
                if (courses == null) {
                    throw new Backend.Reply(BAD_PARAMS, "考试计划不存在");
                }
                List<Map<String, Object>> list = new ArrayList<>();
                for (String[] course : courses) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("trainCourseId", course[0]);
                    item.put("courseVersionName", course[1]);
                    item.put("activityList", activityList(u.userId, course[0]));
                    list.add(item);
                }
                return list;
            }
        });

        m.put("venus.exam.listActivity", c -> {
            State.User u = c.user();
            synchronized (this) {
                return activityList(u.userId, c.p("trainCourseId"));
            }
        });

        for (final boolean exam : new boolean[]{true, false}) {
            String prefix = exam ? "venus.exam." : "venus.study.activity.examhomework.";
            m.put(prefix + "heartbeatCheck", c -> heartbeat(c, exam));
            m.put(prefix + "start", c -> start(c, exam));
            m.put(prefix + "submit", c -> submit(c, exam));
            m.put(prefix + "beforeShowAnswer", c -> {
                State.User u = c.user();
                synchronized (this) {
                    checkShowAnswer(activity(c.p("courseActivityId"), exam), record(u.userId, c.p("courseActivityId")));
                }
                return null;
            });
            m.put(prefix + "showAnswer", c -> {
                State.User u = c.user();
                synchronized (this) {
                    Activity a = activity(c.p("courseActivityId"), exam);
                    checkShowAnswer(a, record(u.userId, a.id));
                    return otsData(a, u.userId, null);
                }
            });
        }
    }

    // ---------------------------------------------------------------- methods

    private synchronized Object heartbeat(Backend.Call c, boolean exam) throws Backend.Reply {
        State.User u = c.user();
        Activity a = activity(c.p("courseActivityId"), exam);
        Record r = record(u.userId, a.id);
        if (a.state == RIGHT_TIME && r.judgeFlag != NEED_JUDGE && a.examMaxTimes > 0 && r.examNum >= a.examMaxTimes) {
            throw new Backend.Reply(SUBMIT_LIMIT, "已达到提交次数");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("state", a.state);
        data.put("judgeFlag", r.judgeFlag);
        return data;
    }

    private synchronized Object start(Backend.Call c, boolean exam) throws Backend.Reply {
        State.User u = c.user();
        Activity a = activity(c.p("courseActivityId"), exam);
        Record r = record(u.userId, a.id);
        if (a.state != RIGHT_TIME) {
            throw new Backend.Reply(NOT_IN_STUDY_PERIOD, a.state == NOT_TIME ? "考试还未开始，不能答题" : "当前不在答题时间内，不能答题");
        }
        if (r.judgeFlag == NEED_JUDGE) {
            throw new Backend.Reply(BEING_REVIEWED, "试卷正在批阅中");
        }
        if (a.examMaxTimes > 0 && r.examNum >= a.examMaxTimes) {
            throw new Backend.Reply(SUBMIT_LIMIT, "已达到提交次数");
        }
        Attempt attempt = new Attempt("APR-" + (++attemptSeq), u.userId, a.id);
        attempts.put(attempt.id, attempt);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("userExamId", "UE-" + u.userId + "-" + a.id + "-" + attemptSeq);
        data.put("otsData", otsData(a, u.userId, attempt.id));
        return data;
    }

    private synchronized Object submit(Backend.Call c, boolean exam) throws Backend.Reply {
        State.User u = c.user();
        Attempt attempt = attempts.get(c.p("answerPaperRecordId"));
        if (attempt == null || !attempt.userId.equals(u.userId)
                || !c.p("studentTestActivityScoreId").equals(scoreId(u.userId, attempt.activityId))) {
            throw new Backend.Reply(BAD_PARAMS, "答卷不存在");
        }
        Activity a = activity(attempt.activityId, exam);
        if (attempt.submitted) {
            throw new Backend.Reply(SUBMIT_LIMIT, "该答卷已经提交过了");
        }
        Map<String, JsonObject> answers = new LinkedHashMap<>();
        try {
            JsonObject result = JsonParser.parseString(c.p("paperAnswerResult")).getAsJsonObject();
            JsonElement list = result.get("questionAnswerList");
            if (list != null && list.isJsonArray()) {
                for (JsonElement e : list.getAsJsonArray()) {
                    JsonObject o = e.getAsJsonObject();
                    answers.put(str(o, "questionId"), o);
                }
            }
        } catch (RuntimeException e) {
            throw new Backend.Reply(BAD_PARAMS, "答卷内容不合法");
        }

        Record r = record(u.userId, a.id);
        r.lastAnswers.clear();
        float score = 0;
        boolean pending = false;
        for (Question q : a.paper.questions()) {
            JsonObject ans = answers.get(q.id);
            if (COMPOSITE.equals(q.answerMode)) {
                Map<String, JsonObject> subAnswers = new LinkedHashMap<>();
                if (ans != null && ans.get("subQuestionAnswerList") != null && ans.get("subQuestionAnswerList").isJsonArray()) {
                    for (JsonElement e : ans.getAsJsonArray("subQuestionAnswerList")) {
                        subAnswers.put(str(e.getAsJsonObject(), "questionId"), e.getAsJsonObject());
                    }
                }
                for (Question sub : q.subs) {
                    JsonObject content = content(subAnswers.get(sub.id));
                    if (content != null) {
                        r.lastAnswers.put(sub.id, content.toString());
                    }
                    if (isRight(sub, content)) {
                        score += sub.score;
                    }
                }
            } else {
                JsonObject content = content(ans);
                if (content != null) {
                    r.lastAnswers.put(q.id, content.toString());
                }
                if (ESSAY.equals(q.answerMode)) {
                    // an essay someone wrote waits for the teacher; an empty one scores nothing
                    String text = content == null ? null : str(content, "content");
                    if (text != null && text.trim().length() > 0) {
                        pending = true;
                    }
                } else if (isRight(q, content)) {
                    score += q.score;
                }
            }
        }

        attempt.submitted = true;
        r.examNum++;
        if (pending) {
            r.judgeFlag = NEED_JUDGE;
            r.pendingObjectiveScore = score;
            r.lastScore = "";
        } else {
            r.judgeFlag = JUDGED;
            r.lastScore = formatScore(score);
            r.examScore = Math.max(r.examScore, (int) score);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("currentScore", r.lastScore);
        return data;
    }

    /**
     * A teacher grades the essays of the submission waiting on this activity: the final score is
     * the objective part plus essayScore.
     */
    public synchronized String teacherGrade(String userId, String activityId, float essayScore) {
        Record r = record(userId, activityId);
        if (r.judgeFlag != NEED_JUDGE) {
            return null;
        }
        float total = r.pendingObjectiveScore + essayScore;
        r.judgeFlag = JUDGED;
        r.lastScore = formatScore(total);
        r.examScore = Math.max(r.examScore, (int) total);
        return r.lastScore;
    }

    /** The user's numbers on a homework activity, for the course's homework list. */
    public synchronized Map<String, Object> workStatus(String userId, String courseActivityId) {
        Activity a = homework(courseActivityId);
        Record r = record(userId, courseActivityId);
        Map<String, Object> s = new LinkedHashMap<>();
        s.put("state", a.state);
        s.put("examNum", r.examNum);
        s.put("examScore", r.examScore);
        s.put("judgeFlag", r.judgeFlag);
        s.put("examMaxTimes", a.examMaxTimes);
        s.put("limitedTime", a.examMaxTimes > 0);
        s.put("watchAnswerTime", a.watchAnswerTime);
        return s;
    }

    /**
     * A homework activity by its courseActivityId, created on first use (open, answers viewable
     * after a submission, unlimited submissions); the course list may change its state.
     */
    public synchronized Activity work(String courseActivityId) {
        return homework(courseActivityId);
    }

    /** An exam activity by id (tests change its state). */
    public synchronized Activity exam(String id) {
        return exams.get(id);
    }

    public synchronized Record record(String userId, String activityId) {
        String key = userId + "/" + activityId;
        Record r = records.get(key);
        if (r == null) {
            r = new Record();
            records.put(key, r);
        }
        return r;
    }

    // ---------------------------------------------------------------- helpers

    private Activity activity(String id, boolean exam) throws Backend.Reply {
        if (id == null || id.isEmpty()) {
            throw new Backend.Reply(BAD_PARAMS, "参数不合法");
        }
        if (!exam) {
            return homework(id);
        }
        Activity a = exams.get(id);
        if (a == null) {
            throw new Backend.Reply(BAD_PARAMS, "考试不存在");
        }
        return a;
    }

    private Activity homework(String id) {
        Activity a = homeworks.get(id);
        if (a == null) {
            a = new Activity(id, "课程作业", "", RIGHT_TIME, WATCH_SUBMITED, 0, homeworkPaper);
            homeworks.put(id, a);
        }
        return a;
    }

    private List<Map<String, Object>> activityList(String userId, String trainCourseId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Activity a : exams.values()) {
            if (!a.trainCourseId.equals(trainCourseId)) {
                continue;
            }
            Record r = record(userId, a.id);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", a.id);
            item.put("name", a.name);
            item.put("examMaxTimes", a.examMaxTimes);
            item.put("examScore", r.examScore);
            item.put("limitedTime", a.examMaxTimes > 0);
            item.put("state", a.state);
            item.put("examNum", r.examNum);
            item.put("judgeFlag", r.judgeFlag);
            item.put("watchAnswerTime", a.watchAnswerTime);
            list.add(item);
        }
        return list;
    }

    private void checkShowAnswer(Activity a, Record r) throws Backend.Reply {
        if (a.watchAnswerTime == WATCH_NONE) {
            throw new Backend.Reply(ANSWER_NOT_ALLOWED, "本次考试不允许查看答案");
        }
        if (a.watchAnswerTime == WATCH_SUBMITED && r.examNum <= 0) {
            throw new Backend.Reply(ANSWER_SUBMIT_FIRST, "提交后才能查看答案");
        }
        if (a.watchAnswerTime == WATCH_OVER && a.state != EXPIRED) {
            throw new Backend.Reply(ANSWER_AFTER_END, "考试结束后才能查看答案");
        }
    }

    private static String scoreId(String userId, String activityId) {
        return "STAS-" + userId + "-" + activityId;
    }

    /** The paper as the app reads it (OtsData), with the answer key. */
    private Map<String, Object> otsData(Activity a, String userId, String attemptId) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("arrangementId", "ARR-" + a.id);
        d.put("tenant", "CSU");
        d.put("resourcePackageId", "RP-" + a.paper.id);
        d.put("answerPaperRecordId", attemptId);
        d.put("studentTestActivityScoreId", scoreId(userId, a.id));
        d.put("currentStatus", attemptId == null ? "view" : "answering");
        d.put("startPaperResponse", attemptId != null);
        d.put("paperOrder", 1);
        d.put("paperTime", 90 * 60);
        d.put("timeLimitEnabled", false);
        d.put("useTime", 0);
        d.put("paperLayoutMode", 1);
        d.put("delayPapersAutoGradePolicy", false);

        Map<String, Object> paper = new LinkedHashMap<>();
        paper.put("number", a.paper.id);
        paper.put("name", a.paper.name);
        paper.put("score", a.paper.totalScore());
        paper.put("achievementType", 1);
        paper.put("paperForm", 2);
        List<Map<String, Object>> sections = new ArrayList<>();
        int seq = 0;
        for (int s = 0; s < a.paper.sections.size(); s++) {
            Map<String, Object> section = new LinkedHashMap<>();
            section.put("id", a.paper.id + "-S" + (s + 1));
            section.put("sequence", s + 1);
            section.put("name", a.paper.sectionNames.get(s));
            List<Question> qs = a.paper.sections.get(s);
            section.put("totalquestion", qs.size());
            float total = 0;
            List<Map<String, Object>> list = new ArrayList<>();
            for (Question q : qs) {
                seq++;
                total += q.totalScore();
                Map<String, Object> item = question(q);
                item.put("sequence", seq);
                item.put("sequenceNumber", String.valueOf(seq));
                item.put("questiontypename", q.typeName);
                item.put("judgmentMode", 1);
                if (COMPOSITE.equals(q.answerMode)) {
                    List<Map<String, Object>> subs = new ArrayList<>();
                    int subSeq = 0;
                    for (Question sub : q.subs) {
                        Map<String, Object> subItem = question(sub);
                        subItem.put("sequence", ++subSeq);
                        subItem.put("sequenceNumber", seq + "." + subSeq);
                        subs.add(subItem);
                    }
                    item.put("subqustionList", subs);
                }
                list.add(item);
            }
            section.put("totalscore", total);
            section.put("paperQuestionList", list);
            sections.add(section);
        }
        paper.put("psOutputDto", sections);
        d.put("paper", paper);
        return d;
    }

    private static Map<String, Object> question(Question q) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("questionId", q.id);
        item.put("score", q.totalScore());
        item.put("stem", q.stem);
        item.put("solvingProcess", q.solvingProcess);
        item.put("answerMode", q.answerMode);
        if (!q.options.isEmpty()) {
            List<Map<String, Object>> options = new ArrayList<>();
            for (String[] o : q.options) {
                Map<String, Object> option = new LinkedHashMap<>();
                option.put("id", o[0]);
                option.put("content", o[1]);
                options.add(option);
            }
            Map<String, Object> area = new LinkedHashMap<>();
            area.put("optionList", options);
            item.put("answerArea", area);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        if (SINGLE.equals(q.answerMode) || JUDGE.equals(q.answerMode)) {
            answer.put("id", q.keyIds.isEmpty() ? null : q.keyIds.get(0));
        } else if (MULTI.equals(q.answerMode)) {
            answer.put("idList", q.keyIds);
        } else if (ESSAY.equals(q.answerMode)) {
            answer.put("content", q.keyContent);
        } else if (BLANK.equals(q.answerMode)) {
            List<Map<String, Object>> pairs = new ArrayList<>();
            for (Map.Entry<String, List<String>> e : q.keyPairs.entrySet()) {
                Map<String, Object> pair = new LinkedHashMap<>();
                pair.put("id", e.getKey());
                pair.put("contentList", e.getValue());
                pairs.add(pair);
            }
            answer.put("pairList", pairs);
        }
        item.put("answer", answer);
        return item;
    }

    /** The content JSON of one submitted answer, or null when absent or unreadable. */
    private static JsonObject content(JsonObject answer) {
        if (answer == null) {
            return null;
        }
        String content = str(answer, "content");
        if (content == null || content.isEmpty()) {
            return null;
        }
        try {
            JsonElement e = JsonParser.parseString(content);
            return e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Grades one objective answer against the key (all or nothing). */
    static boolean isRight(Question q, JsonObject content) {
        if (content == null) {
            return false;
        }
        if (SINGLE.equals(q.answerMode) || JUDGE.equals(q.answerMode)) {
            String id = str(content, "id");
            return id != null && q.keyIds.size() == 1 && q.keyIds.get(0).equals(id);
        }
        if (MULTI.equals(q.answerMode)) {
            JsonElement list = content.get("idList");
            if (list == null || !list.isJsonArray()) {
                return false;
            }
            Set<String> chosen = new HashSet<>();
            for (JsonElement e : list.getAsJsonArray()) {
                chosen.add(e.getAsString());
            }
            return !chosen.isEmpty() && chosen.equals(new HashSet<>(q.keyIds));
        }
        if (BLANK.equals(q.answerMode)) {
            JsonElement list = content.get("pairList");
            if (list == null || !list.isJsonArray()) {
                return false;
            }
            Map<String, String> filled = new LinkedHashMap<>();
            for (JsonElement e : (JsonArray) list) {
                JsonObject pair = e.getAsJsonObject();
                filled.put(str(pair, "id"), str(pair, "content"));
            }
            for (Map.Entry<String, List<String>> key : q.keyPairs.entrySet()) {
                String text = filled.get(key.getKey());
                if (text == null || !key.getValue().contains(text)) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static String formatScore(float score) {
        if (score == (int) score) {
            return String.valueOf((int) score);
        }
        return String.valueOf(score);
    }

    // ---------------------------------------------------------------- papers

    private static Paper mathFinalPaper() {
        Question essay = new Question("MF-6", ESSAY, "简答题", 20,
                "<p>简述利用一阶导数判断函数极值的第一充分条件。</p>",
                "<p>考查极值的判定：关注导数在驻点两侧的符号变化。</p>");
        essay.keyContent = "设 f(x) 在 x0 处连续，在 x0 的去心邻域内可导：若 x 经过 x0 时 f'(x) 由正变负，则 f(x0) 为极大值；由负变正，则 f(x0) 为极小值；符号不变则不是极值。";
        return new Paper("PAPER-MATH-FINAL", "高等数学（一）期末考试（A卷）")
                .section("一、单项选择题",
                        new Question("MF-1", SINGLE, "单选题", 10, "<p>函数 f(x)=x² 在 x=1 处的导数是（ ）</p>",
                                "<p>f'(x)=2x，所以 f'(1)=2。</p>")
                                .option("MF-1-A", "1", false).option("MF-1-B", "2", true)
                                .option("MF-1-C", "0", false).option("MF-1-D", "x", false),
                        new Question("MF-2", SINGLE, "单选题", 10, "<p>极限 lim(x→0) sin x / x 的值是（ ）</p>",
                                "<p>这是第一个重要极限，其值为 1。</p>")
                                .option("MF-2-A", "0", false).option("MF-2-B", "∞", false)
                                .option("MF-2-C", "1", true).option("MF-2-D", "不存在", false))
                .section("二、多项选择题",
                        new Question("MF-3", MULTI, "多选题", 10, "<p>下列函数中，在其定义域内连续的有（ ）</p>",
                                "<p>初等函数在定义域内连续；取整函数在整数点处间断。</p>")
                                .option("MF-3-A", "y=x²", true).option("MF-3-B", "y=sin x", true)
                                .option("MF-3-C", "y=1/x（x≠0）", true).option("MF-3-D", "y=[x]（取整函数）", false))
                .section("三、判断题",
                        new Question("MF-4", JUDGE, "判断题", 10, "<p>常数的导数等于零。</p>",
                                "<p>(C)'=0。</p>")
                                .option("MF-4-T", "对", true).option("MF-4-F", "错", false))
                .section("四、填空题",
                        new Question("MF-5", BLANK, "填空题", 10, "<p>函数 y=e^x 的导数是___，∫2x dx = ___ + C。</p>",
                                "<p>(e^x)'=e^x；(x²)'=2x。</p>")
                                .blank("1", "e^x", "e的x次方")
                                .blank("2", "x^2", "x²"))
                .section("五、复合题",
                        new Question("MF-7", COMPOSITE, "复合题", 0, "<p>阅读材料，回答下列问题：设 f(x)=x³-3x。</p>",
                                "<p>求导后讨论驻点两侧导数的符号。</p>")
                                .sub(new Question("MF-7-1", SINGLE, "单选题", 10, "<p>f'(x)=（ ）</p>", "<p>逐项求导。</p>")
                                        .option("MF-7-1-A", "3x²-3", true).option("MF-7-1-B", "3x²", false)
                                        .option("MF-7-1-C", "x²-3", false))
                                .sub(new Question("MF-7-2", JUDGE, "判断题", 10, "<p>x=1 是 f(x) 的极小值点。</p>",
                                        "<p>f'(x) 在 x=1 两侧由负变正。</p>")
                                        .option("MF-7-2-T", "对", true).option("MF-7-2-F", "错", false)))
                .section("六、简答题", essay);
    }

    private static Paper mathQuizPaper() {
        return new Paper("PAPER-MATH-QUIZ", "高等数学（一）阶段测验")
                .section("一、单项选择题",
                        new Question("MQ-1", SINGLE, "单选题", 25, "<p>函数 y=ln x 的定义域是（ ）</p>", "<p>对数函数要求 x&gt;0。</p>")
                                .option("MQ-1-A", "x&gt;0", true).option("MQ-1-B", "x≥0", false)
                                .option("MQ-1-C", "全体实数", false),
                        new Question("MQ-2", SINGLE, "单选题", 25, "<p>(sin x)' =（ ）</p>", "<p>正弦函数的导数是余弦函数。</p>")
                                .option("MQ-2-A", "cos x", true).option("MQ-2-B", "-cos x", false)
                                .option("MQ-2-C", "-sin x", false))
                .section("二、判断题",
                        new Question("MQ-3", JUDGE, "判断题", 25, "<p>可导函数一定连续。</p>", "<p>可导必连续，连续不一定可导。</p>")
                                .option("MQ-3-T", "对", true).option("MQ-3-F", "错", false))
                .section("三、填空题",
                        new Question("MQ-4", BLANK, "填空题", 25, "<p>lim(x→∞) (1+1/x)^x = ___。</p>", "<p>第二个重要极限。</p>")
                                .blank("1", "e"));
    }

    private static Paper englishPaper() {
        return new Paper("PAPER-ENG-FINAL", "大学英语（二）期末考试")
                .section("一、单项选择题",
                        new Question("EN-1", SINGLE, "单选题", 50, "<p>She ___ to school every day.</p>", "<p>主语第三人称单数，一般现在时。</p>")
                                .option("EN-1-A", "go", false).option("EN-1-B", "goes", true)
                                .option("EN-1-C", "going", false))
                .section("二、判断题",
                        new Question("EN-2", JUDGE, "判断题", 50, "<p>\"Children\" is the plural form of \"child\".</p>", "<p>不规则复数。</p>")
                                .option("EN-2-T", "对", true).option("EN-2-F", "错", false));
    }

    private static Paper homeworkPaper() {
        return new Paper("PAPER-HOMEWORK", "课程作业")
                .section("一、单项选择题",
                        new Question("HW-1", SINGLE, "单选题", 30, "<p>1 + 2 × 3 =（ ）</p>", "<p>先乘除后加减。</p>")
                                .option("HW-1-A", "9", false).option("HW-1-B", "7", true).option("HW-1-C", "6", false),
                        new Question("HW-2", MULTI, "多选题", 30, "<p>下列数中，是质数的有（ ）</p>", "<p>质数只有 1 和它本身两个因数。</p>")
                                .option("HW-2-A", "2", true).option("HW-2-B", "9", false)
                                .option("HW-2-C", "11", true).option("HW-2-D", "15", false))
                .section("二、判断题",
                        new Question("HW-3", JUDGE, "判断题", 20, "<p>0 是偶数。</p>", "<p>能被 2 整除的整数是偶数。</p>")
                                .option("HW-3-T", "对", true).option("HW-3-F", "错", false))
                .section("三、填空题",
                        new Question("HW-4", BLANK, "填空题", 20, "<p>中国的首都是___。</p>", "<p>常识题。</p>")
                                .blank("1", "北京", "北京市"));
    }
}
