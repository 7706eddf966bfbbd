/*
 * Plain mutable record for one row of the COURSE_TOPIC table, filled and read by CourseTopicDao
 * through its all-argument constructor and its setters. Every field may be null except level,
 * which maps to a NOT NULL integer column.
 */
package net.ralrivel.project.corelib.database.entity;

/**
 * 课程专题（章节）缓存：按 parentId 组成课程 → 专题的层级
 */
public class CourseTopic {
    /**
     * Null until the row is inserted; CourseTopicDao then writes the generated row id back here,
     * and while it is null that DAO's hasKey reports false.
     */
    private Long id;
    private String userId;
    private String trainCourseId;
    private String courseVersionId;
    private String topicId;      //专题ID
    private String topicName;    //专题名称
    private String parentId;     //父ID（第一层为课程版本ID）
    /**
     * Primitive, so it is always written; an instance built with the no-argument constructor
     * stores level 0.
     */
    private int level;           //层级

    /**
     * Parameter order matches the column order CourseTopicDao.readEntity passes in; the string
     * parameters share one type, so reordering either side silently swaps values without a compile
     * error.
     */
    public CourseTopic(Long id, String userId, String trainCourseId, String courseVersionId,
            String topicId, String topicName, String parentId, int level) {
        this.id = id;
        this.userId = userId;
        this.trainCourseId = trainCourseId;
        this.courseVersionId = courseVersionId;
        this.topicId = topicId;
        this.topicName = topicName;
        this.parentId = parentId;
        this.level = level;
    }

    public CourseTopic() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTrainCourseId() {
        return trainCourseId;
    }

    public void setTrainCourseId(String trainCourseId) {
        this.trainCourseId = trainCourseId;
    }

    public String getCourseVersionId() {
        return courseVersionId;
    }

    public void setCourseVersionId(String courseVersionId) {
        this.courseVersionId = courseVersionId;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public String getTopicName() {
        return topicName;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
