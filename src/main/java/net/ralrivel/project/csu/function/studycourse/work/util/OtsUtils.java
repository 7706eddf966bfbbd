/*
 * Turns a question's standard answer into option letters by option position, and decides whether
 * the user's answer is right. The solution getters map answer ids onto option numbers to build the
 * letter string. The option checks compare a question's solution string, in that letter form,
 * against each option's checked flag, so both sides must use the same letter table. Blank filling
 * is judged separately, from the per-blank answer map.
 */
package net.ralrivel.project.csu.function.studycourse.work.util;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.ralrivel.project.corelib.contants.Contants;
import net.ralrivel.project.corelib.entity.OtsAnswerPair;
import net.ralrivel.project.corelib.entity.OtsPaperQuestionAnswer;
import net.ralrivel.project.corelib.entity.PaperOptionEntity;
import net.ralrivel.project.corelib.entity.PaperQuestionEntity;

/**
 * 试题答案工具：把标准答案转换成按选项位置排列的字母串(如 "AC"、"对")，并按字母串判断用户作答是否正确。
 * 判分规则与解析界面一致：标准答案中的选项必须全部选中，标准答案之外的选项一个也不能选。
 */
public class OtsUtils {

    private OtsUtils() {
    }

    /**
     * 单选题答案，如 "B"；没有答案时为 ""
     */
    public static String getSingleSelectionSolution(OtsPaperQuestionAnswer answer, List<PaperOptionEntity> options) {
        if (answer == null || answer.getId() == null || options == null) {
            return "";
        }
        return getLetters(options, java.util.Collections.singletonList(answer.getId()), Contants.CHOICE_OPTION_LETTER);
    }

    /**
     * 多选题答案，按选项顺序排列，如 "AC"；没有答案时为 ""
     */
    public static String getMultiSelectionSolution(OtsPaperQuestionAnswer answer, List<PaperOptionEntity> options) {
        if (answer == null || options == null) {
            return "";
        }
        List<String> idList = answer.getIdList();
        if ((idList == null || idList.isEmpty()) && answer.getId() != null) {
            // 只有一个正确选项时服务端也可能只给id
            idList = java.util.Collections.singletonList(answer.getId());
        }
        if (idList == null) {
            return "";
        }
        return getLetters(options, idList, Contants.CHOICE_OPTION_LETTER);
    }

    /**
     * 判断题答案，"对" / "错"；没有答案时为 ""
     */
    public static String getJudgementSolution(OtsPaperQuestionAnswer answer, List<PaperOptionEntity> options) {
        if (answer == null || answer.getId() == null || options == null) {
            return "";
        }
        return getLetters(options, java.util.Collections.singletonList(answer.getId()), Contants.JUDGE_OPTION_LETTER);
    }

    /**
     * Walks the options in display order and emits the letter at the same index when the option's
     * number, as a string, is among the right ids, so the result follows option order rather than
     * id order. Options past the end of the letter table are dropped. Example: options numbered
     * 11, 12, 13 with right ids "13" and "11" give letters[0] followed by letters[2].
     */
    private static String getLetters(List<PaperOptionEntity> options, List<String> rightIds, String[] letters) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < options.size() && i < letters.length; i++) {
            if (rightIds.contains(String.valueOf(options.get(i).getNumber()))) {
                builder.append(letters[i]);
            }
        }
        return builder.toString();
    }

    /**
     * 单选题、多选题是否答对
     */
    public static boolean computeSelectionIsRight(PaperQuestionEntity entity) {
        return computeOptionIsRight(entity, Contants.CHOICE_OPTION_LETTER);
    }

    /**
     * 判断题是否答对
     */
    public static boolean computeJudgementIsRight(PaperQuestionEntity entity) {
        return computeOptionIsRight(entity, Contants.JUDGE_OPTION_LETTER);
    }

    private static boolean computeOptionIsRight(PaperQuestionEntity entity, String[] letters) {
        List<PaperOptionEntity> options = entity.getOptions();
        String solution = entity.getSolution();
        // 没有标准答案或没有选项的题无法判对
        if (options == null || options.isEmpty() || solution == null || solution.length() == 0) {
            return false;
        }
        // Every option must match. An option whose letter appears in the solution must be checked,
        // and any other must be unchecked. Example: solution "AC" with A and B checked fails at
        // index 1. Options beyond the letter table count as outside the solution, so checking one
        // makes the answer wrong.
        for (int i = 0; i < options.size(); i++) {
            boolean inSolution = i < letters.length && solution.contains(letters[i]);
            if (inSolution != options.get(i).isChecked()) {
                return false;
            }
        }
        return true;
    }

    /**
     * 填空题是否答对：每个空都要填写，且填写内容在该空的可接受答案中(完全匹配)
     */
    public static boolean computeBlankFillingIsRight(PaperQuestionEntity entity) {
        HashMap<Integer, String> userAnswer = entity.getUserBlankFillingAnswer();
        List<OtsAnswerPair> pairList = entity.getAnswerPairList();
        if (userAnswer == null || userAnswer.isEmpty() || pairList == null || pairList.isEmpty()) {
            return false;
        }
        // Each answer pair is one blank. The user map is searched for the entry whose integer key,
        // as a string, equals the pair id. A missing entry, or text not exactly in the pair's
        // accepted list, fails the whole question; user entries with no matching pair are ignored.
        // Example: a pair with id "2" accepting "Beijing" fails against a user entry of 2 →
        // "beijing".
        for (OtsAnswerPair pair : pairList) {
            String content = null;
            for (Map.Entry<Integer, String> item : userAnswer.entrySet()) {
                if (String.valueOf(item.getKey()).equals(pair.getId())) {
                    content = item.getValue();
                    break;
                }
            }
            if (content == null || pair.getContentList() == null || !pair.getContentList().contains(content)) {
                return false;
            }
        }
        return true;
    }
}
