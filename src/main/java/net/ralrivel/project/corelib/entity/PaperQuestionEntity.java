/*
 * Models a question as rendered in the app. It holds number and order strings, a title, type code
 * and name, score, options, explanation, reference answer and solution text, and sub-questions of
 * the same type. The user's answers come in three shapes: short-answer text, fill-in blanks keyed
 * by Integer, and matching pairs, with correctness in a boolean. Every list and map field starts
 * null, so readers must null-check. The spanned text is transient and is lost when the object is
 * serialized.
 */
package net.ralrivel.project.corelib.entity;

import android.text.Spanned;

import java.util.HashMap;
import java.util.List;

import net.ralrivel.project.corelib.entity.base.CommonEntity;

public class PaperQuestionEntity extends CommonEntity {

    /**
     * Serialization version id fixed at 1; changing it makes previously serialized questions
     * unreadable.
     */
    private static final long serialVersionUID = 1L;

    /** 题号 */
    private String number;

    /** 顺序号 */
    private String orderNumber;

    /** 父顺序号 为了标记是否是子题 */
    private int parentIndex;

    /** 子题 */
    private List<PaperQuestionEntity> subquestionList;
    /**
     * Maps Integer keys to the user's text; it has no initializer, so a map must be set before
     * entries are read or written.
     */
    private HashMap<Integer, String> userBlankFillingAnswer;
    /**
     * Explanation text, exposed through getParse and setParse.
     */
    private String parse;
    /** 是否正确,保存用户提交的是否正确 */
    private boolean isRight;

    /** 题目ID */
    private String questionId;

    /** 题目类型 */
    private int questionType;
    /**
     * Kept independently of the int questionType; setting one never updates the other.
     */
    private String questionTypeName;

    /** 题目名称 */
    private String name;

    /**
     * 位置标记 起始位置,结束位置等
     */
    private transient Spanned spanned;

    /** type为判断题 且有顺序 题目的答案 */
    private String solution;

    /** 分数 */
    private float score;

    /** 选项 */
    private List<PaperOptionEntity> options;

    /**
     * 用户简答题答案
     */
    private String userShortAnswer;

    /**
     * 答案
     */
    private OtsPaperQuestionAnswer answer;

    /**
     * 用户匹配题答案
     */
    private List<OtsAnswerPair> answerPairList;

    /**
     * Plain int ordering value that defaults to 0 until setIndex is called.
     */
    private int index;

    /**
     * 题目ID
     */
    public String getQuestionId()
    {
        return questionId;
    }

    public void setQuestionId(String questionId)
    {
        this.questionId = questionId;
    }

    /**
     *  题目名称
     */
    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }
    
    /**
     * 题号
     */

    public String getNumber() {
        return number;
    }
    public void setNumber(String number) {
        this.number = number;
    }
    /**
     * 顺序号
     */
    public String getOrderNumber() {
        return orderNumber;
    }
    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }
    /**
     * 题目解析
     */
    public String getParse() {
        return parse;
    }
    public void setParse(String parse) {
        this.parse = parse;
    }

    /**
     * 是否正确
     */
    public boolean isRight() {
        return isRight;
    }
    public void setIsRight(boolean isRight) {
        this.isRight = isRight;
    }

    /**
     * 题目答案
     */
    public String getSolution() {
        return solution;
    }
    public void setSolution(String solution) {
        this.solution = solution;
    }

    /**
     * 题目选项
     */
    public List<PaperOptionEntity> getOptions() {
        return options;
    }
    public void setOptions(List<PaperOptionEntity> options) {
        this.options = options;
    }

    /**
     * 文档绑定
     */
    public Spanned getSpanned() {
        return spanned;
    }
    public void setSpanned(Spanned spanned) {
        this.spanned = spanned;
    }

    /** 题型 */
    public int getQuestionType()
    {
        return questionType;
    }

    public void setQuestionType(int questionType)
    {
        this.questionType = questionType;
    }

    /** 获取用户简答题答案 */
    public String getUserShortAnswer()
    {
        return userShortAnswer;
    }

    public void setUserShortAnswer(String userShortAnswer)
    {
        this.userShortAnswer = userShortAnswer;
    }
    
    /** 题目分值 */
    public float getScore()
    {
        return score;
    }

    /**
     * Float score, so fractional values are approximate.
     */
    public void setScore(float score)
    {
        this.score = score;
    }

    /** 顺序 */
    public int getIndex()
    {
        return index;
    }

    public void setIndex(int index)
    {
        this.index = index;
    }

    /**
     * Sub-questions are the same type, so the tree can nest to any depth; parentIndex on each
     * child is set separately and is not derived from this list.
     */
    public List<PaperQuestionEntity> getsubquestionList() {
        return subquestionList;
    }
    public void setsubquestionList(List<PaperQuestionEntity> subquestionList) {
        this.subquestionList = subquestionList;
    }
    /**
     * 题目类型
     */
    public String getQuestionTypeName() {
        return questionTypeName;
    }
    public void setQuestionTypeName(String questionTypeName) {
        this.questionTypeName = questionTypeName;
    }

    /**
     * 是否子项
     */
    public int getParentIndex() {
        return parentIndex;
    }
    public void setParentIndex(int parentIndex) {
        this.parentIndex = parentIndex;
    }
    /**
     * 默认填空结果
     */
    public HashMap<Integer,String> getUserBlankFillingAnswer() {
        return userBlankFillingAnswer;
    }
    public void setUserBlankFillingAnswer(HashMap<Integer,String> userBlankFillingAnswer){
        this.userBlankFillingAnswer = userBlankFillingAnswer;
    }

    /** 获取用户匹配题作答对 */
    public List<OtsAnswerPair> getAnswerPairList()
    {
        return answerPairList;
    }

    public void setAnswerPairList(List<OtsAnswerPair> answerPairList)
    {
        this.answerPairList = answerPairList;
    }

}
