/*
 * Represents one section of a paper's structure. It is linked to a parent through parentId and
 * placed by level and sequence. It carries a display number, name, comment, per-question and total
 * scores, and the questions it contains. OtsPaper holds a list of these, and each holds
 * OtsPaperQuestion entries. The score fields are independent: nothing here derives totalscore from
 * eachQuestionScore and totalquestion.
 */
package net.ralrivel.project.corelib.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OtsPsOutputDto implements Serializable{
	
	/**
	 * Pinned serialization version id; changing it makes older serialized sections unreadable.
	 */
	private static final long serialVersionUID = 8163999033216874322L;
	private String id;
	/**
	 * Refers to another section by id; nothing here checks that such a section exists.
	 */
	private String parentId;
	private String usedsequence;
	private int level;
	private String sequencenumber;
	/**
	 * Int ordering key, separate from the display string in sequencenumber; sort on this one to
	 * get 2 before 10.
	 */
	private int sequence;
	private int totalquestion;
	private String name;
	private String comment;
	/**
	 * Not linked to totalscore here; 5 questions at 2.0 each yield 10.0 only if whoever fills the
	 * object sets totalscore to that.
	 */
	private float eachQuestionScore;
	private float totalscore;
	
	public float getTotalscore() {
		return totalscore;
	}
	public void setTotalscore(float totalscore) {
		this.totalscore = totalscore;
	}
	/**
	 * Declared after the first accessors but initialized empty, so getPaperQuestionList never
	 * returns null unless the setter is given null.
	 */
	private List<OtsPaperQuestion> paperQuestionList = new ArrayList<OtsPaperQuestion>();
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getParentId() {
		return parentId;
	}
	public void setParentId(String parentId) {
		this.parentId = parentId;
	}
	public String getUsedsequence() {
		return usedsequence;
	}
	public void setUsedsequence(String usedsequence) {
		this.usedsequence = usedsequence;
	}
	public int getLevel() {
		return level;
	}
	public void setLevel(int level) {
		this.level = level;
	}
	public String getSequencenumber() {
		return sequencenumber;
	}
	public void setSequencenumber(String sequencenumber) {
		this.sequencenumber = sequencenumber;
	}
	public int getSequence() {
		return sequence;
	}
	public void setSequence(int sequence) {
		this.sequence = sequence;
	}
	public int getTotalquestion() {
		return totalquestion;
	}
	public void setTotalquestion(int totalquestion) {
		this.totalquestion = totalquestion;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public List<OtsPaperQuestion> getPaperQuestionList() {
		return paperQuestionList;
	}
	public void setPaperQuestionList(List<OtsPaperQuestion> paperQuestionList) {
		this.paperQuestionList = paperQuestionList;
	}
	public String getComment() {
		return comment;
	}
	public void setComment(String comment) {
		this.comment = comment;
	}
	public float getEachQuestionScore() {
		return eachQuestionScore;
	}
	public void setEachQuestionScore(float eachQuestionScore) {
		this.eachQuestionScore = eachQuestionScore;
	}
	
}
