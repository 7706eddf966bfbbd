/*
 * Wraps one search text; the no-argument constructor leaves content null, and the other stores the
 * given text unchanged.
 */
package net.ralrivel.project.corelib.entity;

/**
 * 搜索历史（一条搜索内容）
 */
public class SearchHistoryEntity {
    private String content;

    public SearchHistoryEntity() {
    }

    public SearchHistoryEntity(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
