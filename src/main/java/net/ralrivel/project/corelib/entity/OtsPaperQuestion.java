/*
 * Describes one question as placed in a paper: id, score, display number and big-question order,
 * explanation, judging mode and answer sheet. For a big question it also holds the answer style,
 * stem, answer mode and reference answer, plus its sub-questions. Each OtsSubQuestion in that list
 * carries its own score, answer sheet and answer. The sub-question list starts empty and non-null,
 * but the setter can replace it with any list.
 */
package net.ralrivel.project.corelib.entity;

import java.util.ArrayList;
import java.util.List;

import net.ralrivel.project.corelib.entity.base.CommonEntity;

public class OtsPaperQuestion extends CommonEntity{
	
	/**
	 * Pinned version id that Java serialization checks; altering it makes earlier serialized forms
	 * unreadable.
	 */
	private static final long serialVersionUID = 5393496565117118954L;
    /**题目id**/
    private String questionId;
    /**分数**/
    private float score;
    /**序号**/
    private String sequenceNumber;
    /**大题的顺序 **/
    private int sequence;
    /** (题型)**/
    private String questiontypename;
    /**题目解析**/
    private String solvingProcess;
    /**判分方式**/
    private int judgmentMode;
    /**答题卡 **/
    private OtsAnswerArea answerArea;
         /***大题***/
    		/**答题样式 **/
    		private String answerAreaStyle;
    		private String stem;//题干
    		private String answerMode;  //题型 答题模式
    		/**
    		 * Reference answer for the question as a whole; each sub-question keeps its own in
    		 * OtsSubQuestion.
    		 */
    		private OtsPaperQuestionAnswer answer;
         /***子题列表***/
    
    private List<OtsSubQuestion> subqustionList = new ArrayList<OtsSubQuestion>();
    public String getQuestionId() {
		return questionId;
	}
	public void setQuestionId(String questionId) {
		this.questionId = questionId;
	}
	/**
	 * Float score, so fractional values are approximate; compare with a tolerance rather than ==.
	 */
	public float getScore() {
		return score;
	}
	public void setScore(float score) {
		this.score = score;
	}
   
	public OtsPaperQuestionAnswer getAnswer() {
		return answer;
	}
	public void setAnswer(OtsPaperQuestionAnswer answer) {
		this.answer = answer;
	}
	public String getQuestiontypename() {
		return questiontypename;
	}
	public void setQuestiontypename(String questiontypename) {
		this.questiontypename = questiontypename;
	}
	public String getSolvingProcess() {
		return solvingProcess;
	}
	public void setSolvingProcess(String solvingProcess) {
		this.solvingProcess = solvingProcess;
	}
	
	public String getSequenceNumber() {
		return sequenceNumber;
	}
	public void setSequenceNumber(String sequenceNumber) {
		this.sequenceNumber = sequenceNumber;
	}
	
	public OtsAnswerArea getAnswerArea() {
		return answerArea;
	}
	public void setAnswerArea(OtsAnswerArea answerArea) {
		this.answerArea = answerArea;
	}
	
	/**
	 * Returns the stored list itself, so appending through it adds sub-questions to this question.
	 */
	public List<OtsSubQuestion> getSubqustionList() {
		return subqustionList;
	}
	public void setSubqustionList(List<OtsSubQuestion> subqustionList) {
		this.subqustionList = subqustionList;
	}
	
	/**
	 * Backed by the usedsequence field declared below the setters rather than with the other
	 * fields.
	 */
	public String getUsedsequence() {
		return usedsequence;
	}
	public void setUsedsequence(String usedsequence) {
		this.usedsequence = usedsequence;
	}
	public int getJudgmentMode() {
		return judgmentMode;
	}
	public void setJudgmentMode(int judgmentMode) {
		this.judgmentMode = judgmentMode;
	}
	public String getAnswerAreaStyle() {
		return answerAreaStyle;
	}
	public void setAnswerAreaStyle(String answerAreaStyle) {
		this.answerAreaStyle = answerAreaStyle;
	}
	/**
	 * Numeric order kept apart from the display string sequenceNumber; string comparison would put
	 * "10" before "2", the int does not.
	 */
	public int getSequence() {
		return sequence;
	}
	public void setSequence(int sequence) {
		this.sequence = sequence;
	}

	/**用于所用过的 序号只是拼接父级**/
	private String usedsequence;

	public String getStem() {
		return stem;
	}
	public String getAnswerMode() {
		return answerMode;
	}
	public void setStem(String stem) {
		this.stem = stem;
	}
	public void setAnswerMode(String answerMode) {
		this.answerMode = answerMode;
	}


	
	
}
