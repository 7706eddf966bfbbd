/*
 * Stem html passes through replaceUnderline2Var before Html parsing. The tag handlers then see one
 * var element per blank, in stem order, carrying the id they display or attach an input to.
 */
package net.ralrivel.project.csu.function.studycourse.work.workdo.blankfilling;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.ralrivel.project.corelib.entity.OtsAnswerPair;
import net.ralrivel.project.corelib.entity.PaperQuestionEntity;

/**
 * 填空题题干处理：把题干中表示填空的下划线(连续3个及以上的"_"，或只含空白的&lt;u&gt;标签)
 * 替换成 &lt;var&gt;空序号&lt;/var&gt;，由 VarTagHandler / AnswerVarTagHandler 在解析html时渲染成输入框或答案位置。
 */
public class BlankFillingUtils {

    /** 填空标记：___ 或 <u>&nbsp;&nbsp;</u> 之类的空下划线 */
    private static final Pattern BLANK_PATTERN = Pattern.compile("_{3,}|<u>(?:\\s|&nbsp;|\u00a0|\u3000)*</u>");

    /**
     * Both tag handlers compare against this name case-insensitively.
     */
    public static final String VAR_TAG = "var";

    private BlankFillingUtils() {
    }

    /**
     * 第k个填空标记替换为 &lt;var&gt;id&lt;/var&gt;，id 取试题第k个答案对的id(与提交的填空序号一致)，
     * 没有对应答案对时取 k(从1开始)。例："中国的首都是___。" -> "中国的首都是&lt;var&gt;1&lt;/var&gt;。"
     */
    public static String replaceUnderline2Var(String stemHtml, PaperQuestionEntity entity) {
        if (stemHtml == null) {
            return "";
        }
        List<OtsAnswerPair> pairList = entity == null ? null : entity.getAnswerPairList();
        Matcher matcher = BLANK_PATTERN.matcher(stemHtml);
        StringBuffer result = new StringBuffer();
        int k = 0;
        // Blanks are numbered in order of appearance, and the k-th blank takes the k-th pair id,
        // so the stem and the answer pair list must list blanks in the same order. Example: three
        // blanks with pairs "7" and "9" yield var 7, var 9 and var 3.
        while (matcher.find()) {
            String id = String.valueOf(k + 1);
            if (pairList != null && k < pairList.size() && pairList.get(k).getId() != null) {
                id = pairList.get(k).getId();
            }
            // quoteReplacement stops a "$" or "\" inside an id from being read as a group
            // reference.
            matcher.appendReplacement(result, Matcher.quoteReplacement("<" + VAR_TAG + ">" + id + "</" + VAR_TAG + ">"));
            k++;
        }
        matcher.appendTail(result);
        return result.toString();
    }
}
