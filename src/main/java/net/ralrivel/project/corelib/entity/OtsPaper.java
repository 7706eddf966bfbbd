/*
 * Holds one exam paper's settings and content: creator, number, strategy id, answer time,
 * difficulty, total score, and int codes for build mode, scoring mode, display form, privacy and
 * judging mode. It also holds the paper's sections as OtsPsOutputDto entries, each carrying its
 * own question list, plus the knowledge-point codes. Both lists start empty and non-null. The
 * setters accept any list, including null, so readers can't assume non-null after a set. The
 * getters hand out the stored lists, so changes made through them alter this paper.
 */
package net.ralrivel.project.corelib.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OtsPaper implements Serializable{
	
	/**
	 * Pinned version id that Java serialization checks; changing it makes previously serialized
	 * papers fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 1819375421132364826L;
	/** 创建者id */
	private String creatorId;
	
	/** 编号 */
    private String number;
    /** 组卷策略id */
	private String paperCategoryId;
	
	/** 用时 */
	private int answerTimeLength;
	
	/** 完成度-->文库试卷添加了数量 */
	private int currentQuestionNum;
	
	/***难度系数*/
	private int difficultyDegree;

	/** 总分 */
	private float score;
	private String name;
	private String questionCategoryId;
	
	/**
	 * Sections of the paper in stored order; initialized empty so a fresh paper can be iterated
	 * without a null check.
	 */
	private List<OtsPsOutputDto> psOutputDto = new ArrayList<OtsPsOutputDto>();
	/** 知识点code */
	private List<String> questionCategoryItemCodes = new ArrayList<String>();
	
	private int comprehensive; /** 组卷方式**/
	
	private int usedCount; //使用次数

	/**试卷成绩运算模式1：得分率2:均分率*/
	private int achievementType;
	
	/**试卷题目展现形式1：正常形式2：单题形式 */
	private int paperForm;
    
	/**试卷私有标识 */
	private int isPrivate;
	
	/** 题目判卷模式 */
	private int judgementmode;
	
	public String getCreatorId() {
		return creatorId;
	}
	public void setCreatorId(String creatorId) {
		this.creatorId = creatorId;
	}
	/**
	 * Stored as float, so decimal values such as 0.1 are not exact and sums of them can drift
	 * slightly.
	 */
	public float getScore() {
		return score;
	}
	public void setScore(float score) {
		this.score = score;
	}
	public String getNumber() {
		return number;
	}
	public void setNumber(String number) {
		this.number = number;
	}
	public int getCurrentQuestionNum() {
		return currentQuestionNum;
	}
	public void setCurrentQuestionNum(int currentQuestionNum) {
		this.currentQuestionNum = currentQuestionNum;
	}
	public int getAnswerTimeLength() {
		return answerTimeLength;
	}
	public void setAnswerTimeLength(int answerTimeLength) {
		this.answerTimeLength = answerTimeLength;
	}
	public int getAchievementType() {
		return achievementType;
	}
	public void setAchievementType(int achievementType) {
		this.achievementType = achievementType;
	}
	/**
	 * Returns the live list, not a copy; adding or removing codes through it changes this paper
	 * directly.
	 */
	public List<String> getQuestionCategoryItemCodes() {
		return questionCategoryItemCodes;
	}
	public void setQuestionCategoryItemCodes(List<String> questionCategoryItemCodes) {
		this.questionCategoryItemCodes = questionCategoryItemCodes;
	}
	public int getPaperForm() {
		return paperForm;
	}
	public void setPaperForm(int paperForm) {
		this.paperForm = paperForm;
	}
	/**
	 * An int flag rather than a boolean; its meaning depends on the values the source of the data
	 * uses.
	 */
	public int getIsPrivate() {
		return isPrivate;
	}
	public void setIsPrivate(int isPrivate) {
		this.isPrivate = isPrivate;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public int getComprehensive() {
		return comprehensive;
	}
	public void setComprehensive(int comprehensive) {
		this.comprehensive = comprehensive;
	}
	public int getDifficultyDegree() {
		return difficultyDegree;
	}
	public void setDifficultyDegree(int difficultyDegree) {
		this.difficultyDegree = difficultyDegree;
	}
	public int getUsedCount() {
		return usedCount;
	}
	public void setUsedCount(int usedCount) {
		this.usedCount = usedCount;
	}
	public int getJudgementmode() {
		return judgementmode;
	}
	public void setJudgementmode(int judgementmode) {
		this.judgementmode = judgementmode;
	}
	public String getPaperCategoryId() {
		return paperCategoryId;
	}
	public void setPaperCategoryId(String paperCategoryId) {
		this.paperCategoryId = paperCategoryId;
	}
	public String getQuestionCategoryId() {
		return questionCategoryId;
	}
	public void setQuestionCategoryId(String questionCategoryId) {
		this.questionCategoryId = questionCategoryId;
	}
	/**
	 * Live list of sections; edits through it reach this paper, and a setter call with null leaves
	 * later readers with null.
	 */
	public List<OtsPsOutputDto> getPsOutputDto() {
		return psOutputDto;
	}
	public void setPsOutputDto(List<OtsPsOutputDto> psOutputDto) {
		this.psOutputDto = psOutputDto;
	}
}
