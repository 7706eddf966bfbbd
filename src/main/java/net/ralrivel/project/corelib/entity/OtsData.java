/*
 * Holds the data for an online exam session: several ids, the current status, paper order and
 * layout, time settings, elapsed time, an auto-grade delay flag, a path string and the paper
 * itself. It extends CommonEntity and declares Serializable with a fixed serialVersionUID. The
 * paper is created eagerly, so it is non-null until replaced. The rest is plain accessors.
 */
package net.ralrivel.project.corelib.entity;

import java.io.Serializable;

import net.ralrivel.project.corelib.entity.base.CommonEntity;

/**
 * 在线考试相关返回数据
 *
 */
public class OtsData extends CommonEntity implements Serializable {

    /**
     * This fixed id keeps earlier serialized data readable while fields stay compatible; an
     * incompatible field change calls for a new value.
     */
    private static final long serialVersionUID = 5795606716756171458L;
    private String arrangementId;
    private String tenant;
    private String resourcePackageId;
    private String answerPaperRecordId;
    private String studentTestActivityScoreId;
    /**
     * Kept as a string, with no set of valid values defined here.
     */
    private String currentStatus;
    private boolean startPaperResponse;
    /**
     * 卷面排序
     **/
    private int paperOrder;

    /**
     * Built eagerly so getPaper returns an empty OtsPaper rather than null before any set; calling
     * setPaper(null) removes that guarantee.
     */
    private OtsPaper paper = new OtsPaper();
    /**
     * 允许答题时间
     **/
    private int paperTime;
    /**
     * 是否限定考试时间的标识
     **/
    private boolean timeLimitEnabled;
    /**
     * 已用时间(秒)
     **/
    private int useTime;
    /**
     * 卷面展示模式 1代表横式 2代表竖式
     */
    private int paperLayoutMode;
    /**
     * 是否延题目自动批阅策略
     */
    private boolean delayPapersAutoGradePolicy;
    private String realpath;

    public boolean isDelayPapersAutoGradePolicy() {
        return delayPapersAutoGradePolicy;
    }

    public void setDelayPapersAutoGradePolicy(boolean delayPapersAutoGradePolicy) {
        this.delayPapersAutoGradePolicy = delayPapersAutoGradePolicy;
    }

    public int getPaperOrder() {
        return paperOrder;
    }

    public void setPaperOrder(int paperOrder) {
        this.paperOrder = paperOrder;
    }

    public boolean isTimeLimitEnabled() {
        return timeLimitEnabled;
    }

    public void setTimeLimitEnabled(boolean timeLimitEnabled) {
        this.timeLimitEnabled = timeLimitEnabled;
    }

    /**
     * Remaining time can be found as paperTime minus useTime only if paperTime is also in seconds,
     * for example 3600 - 600 = 3000, and only when timeLimitEnabled is true.
     */
    public int getPaperTime() {
        return paperTime;
    }

    public void setPaperTime(int paperTime) {
        this.paperTime = paperTime;
    }

    /**
     * Only 1 (horizontal) and 2 (vertical) are documented; the unset default 0 matches neither, so
     * callers need a fallback.
     */
    public int getPaperLayoutMode() {
        return paperLayoutMode;
    }

    public void setPaperLayoutMode(int paperLayoutMode) {
        this.paperLayoutMode = paperLayoutMode;
    }

    public String getCurrentStatus() {
        return currentStatus;
    }

    public void setCurrentStatus(String currentStatus) {
        this.currentStatus = currentStatus;
    }

    public String getRealpath() {
        return realpath;
    }

    public void setRealpath(String realpath) {
        this.realpath = realpath;
    }

    public String getArrangementId() {
        return arrangementId;
    }

    public void setArrangementId(String arrangementId) {
        this.arrangementId = arrangementId;
    }

    public String getTenant() {
        return tenant;
    }

    public void setTenant(String tenant) {
        this.tenant = tenant;
    }

    public String getResourcePackageId() {
        return resourcePackageId;
    }

    public void setResourcePackageId(String resourcePackageId) {
        this.resourcePackageId = resourcePackageId;
    }

    public String getAnswerPaperRecordId() {
        return answerPaperRecordId;
    }

    public void setAnswerPaperRecordId(String answerPaperRecordId) {
        this.answerPaperRecordId = answerPaperRecordId;
    }

    public String getStudentTestActivityScoreId() {
        return studentTestActivityScoreId;
    }

    public void setStudentTestActivityScoreId(String studentTestActivityScoreId) {
        this.studentTestActivityScoreId = studentTestActivityScoreId;
    }

    /**
     * Stored exactly as received; defaults to false.
     */
    public boolean isStartPaperResponse() {
        return startPaperResponse;
    }

    public void setStartPaperResponse(boolean startPaperResponse) {
        this.startPaperResponse = startPaperResponse;
    }

    public int getUseTime() {
        return useTime;
    }

    public void setUseTime(int useTime) {
        this.useTime = useTime;
    }

    public OtsPaper getPaper() {
        return paper;
    }

    public void setPaper(OtsPaper paper) {
        this.paper = paper;
    }
}
