/*
 * Pairs a course name with a list of VideoTree records for local caching; unlike most entities in
 * this package, it does not implement Serializable.
 */
package net.ralrivel.project.corelib.entity;

import java.util.List;

import net.ralrivel.project.corelib.database.entity.VideoTree;

/**
 * 本地缓存的一门课程：课程名和它已下载(或下载中)的视频
 */
public class CourseCacheEntity {
    private String courseName;
    private List<VideoTree> knowledgeList;

    public CourseCacheEntity() {
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by the caller show through, and
     * it is null until set.
     */
    public List<VideoTree> getKnowledgeList() {
        return knowledgeList;
    }

    public void setKnowledgeList(List<VideoTree> knowledgeList) {
        this.knowledgeList = knowledgeList;
    }
}
