/*
 * Holds one sub-question inside a composite paper question: id, score, order and display number,
 * explanation, answer sheet and style, stem, answer mode, the reference answer and an answer
 * record. It mirrors most of OtsPaperQuestion's per-question fields but has no list of further
 * sub-questions, so nesting stops at this level. Because the class is Serializable, every non-null
 * object field must be serializable too.
 */
package net.ralrivel.project.corelib.entity;

import java.io.Serializable;

public class OtsSubQuestion implements Serializable{
	/**
	 * Pinned serialization version id; altering it breaks reading sub-questions serialized before.
	 */
	private static final long serialVersionUID = -1187109720665057946L;
    /**题目id**/
    private String questionId;
    /**分数**/
    private float score;
    /**题目顺序**/
    private int sequence;
    /**序号**/
    private String sequenceNumber;
    /**题目解析**/
    private String solvingProcess;
    /**答题卡 **/
    private OtsAnswerArea answerArea;
    
    private String answerMode;  //题型 答题模式
    /**答题样式 **/
    private String answerAreaStyle;
    private String stem;//题干
    
    private OtsPaperQuestionAnswer answer;//答案
    
    /**
     * Answer record kept separate from answer, which holds the reference answer; it starts null
     * until set.
     */
    private OtsAnswerRecord answerRecord;


	public String getAnswerAreaStyle() {
		return answerAreaStyle;
	}

	public void setAnswerAreaStyle(String answerAreaStyle) {
		this.answerAreaStyle = answerAreaStyle;
	}

	public String getQuestionId() {
		return questionId;
	}

	public void setQuestionId(String questionId) {
		this.questionId = questionId;
	}
    
	/**
	 * Int order of the sub-question, independent of the sequenceNumber display string; setting one
	 * does not update the other.
	 */
	public int getSequence() {
		return sequence;
	}

	public void setSequence(int sequence) {
		this.sequence = sequence;
	}

	public OtsPaperQuestionAnswer getAnswer() {
		return answer;
	}

	public void setAnswer(OtsPaperQuestionAnswer answer) {
		this.answer = answer;
	}

	/**
	 * Float score, so values such as 0.1 are approximate.
	 */
	public float getScore() {
		return score;
	}

	public void setScore(float score) {
		this.score = score;
	}

	public String getStem() {
		return stem;
	}

	public void setStem(String stem) {
		this.stem = stem;
	}

	public String getAnswerMode() {
		return answerMode;
	}

	public void setAnswerMode(String answerMode) {
		this.answerMode = answerMode;
	}

	public String getSolvingProcess() {
		return solvingProcess;
	}

	public void setSolvingProcess(String solvingProcess) {
		this.solvingProcess = solvingProcess;
	}

	public OtsAnswerRecord getAnswerRecord() {
		return answerRecord;
	}

	public void setAnswerRecord(OtsAnswerRecord answerRecord) {
		this.answerRecord = answerRecord;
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

}
