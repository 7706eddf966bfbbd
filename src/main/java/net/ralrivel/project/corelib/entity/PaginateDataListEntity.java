/*
 * Holds one discussion post as shown in a paged list. It carries the post id, the author's real
 * name, role type and avatar URL, the content, creation time and time label, the reply count, and
 * int flags for validity, pinned, featured and audit state. Flags are plain ints with no range
 * check here, so their meaning rests on the values the data source sends. Times are kept as
 * strings and are never parsed here.
 */
package net.ralrivel.project.corelib.entity;

import java.io.Serializable;

public class PaginateDataListEntity implements Serializable {
	/**
	 * 讨论Id
	 */
	private String discussId;
	/**
	 * 用户真实姓名
	 */
	private String userRealName;
	/**
	 * 直播间类型，老师或者学生
	 */
	private int userRoleType;
	/**
	 * 是否有效
	 */
	private int valid;
	/**
	 * 内容
	 */
	private String content;
	/**
	 * 创建时间
	 */
	private String createTime;
	/**
	 * 时间标签
	 */
	private String createTimeLabel;
	/**
	 * 回复数量
	 */
	private int replyNum;
	/**
	 * 用户头像
	 */
	private String userImageUrl;
	/**
	 * 是否置顶
	 */
	private int toped;
	/**
	 * 是否加精
	 */
	private int picked;
	/**
	 * 是否审核
	 */
	private int auditState;

	public String getDiscussId() {
		return discussId;
	}

	public void setDiscussId(String discussId) {
		this.discussId = discussId;
	}

	public String getUserRealName() {
		return userRealName;
	}

	public void setUserRealName(String userRealName) {
		this.userRealName = userRealName;
	}

	public int getUserRoleType() {
		return userRoleType;
	}

	public void setUserRoleType(int userRoleType) {
		this.userRoleType = userRoleType;
	}

	public int getValid() {
		return valid;
	}

	public void setValid(int valid) {
		this.valid = valid;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * Returned as stored; createTimeLabel is a separate string and is not derived from this value.
	 */
	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getCreateTimeLabel() {
		return createTimeLabel;
	}

	public void setCreateTimeLabel(String createTimeLabel) {
		this.createTimeLabel = createTimeLabel;
	}

	/**
	 * Plain stored count; nothing here updates it when replies change.
	 */
	public int getReplyNum() {
		return replyNum;
	}

	public void setReplyNum(int replyNum) {
		this.replyNum = replyNum;
	}

	public String getUserImageUrl() {
		return userImageUrl;
	}

	public void setUserImageUrl(String userImageUrl) {
		this.userImageUrl = userImageUrl;
	}

	/**
	 * Int flag rather than boolean; readers must compare against the same values the data source
	 * uses.
	 */
	public int getToped() {
		return toped;
	}

	public void setToped(int toped) {
		this.toped = toped;
	}

	public int getPicked() {
		return picked;
	}

	public void setPicked(int picked) {
		this.picked = picked;
	}

	/**
	 * Audit state as an int, which can encode more than two states, unlike a boolean.
	 */
	public int getAuditState() {
		return auditState;
	}

	public void setAuditState(int auditState) {
		this.auditState = auditState;
	}

}
