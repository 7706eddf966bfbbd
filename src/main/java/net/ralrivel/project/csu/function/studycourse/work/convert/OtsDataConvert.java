/*
 * Turns OTS paper data into the app's PaperQuestionEntity model. The public entry points pick a
 * question type by comparing each question's answer-mode string with each QuestionTypeEnum ext
 * value, then pass the matching int value to a shared private converter. That converter copies the
 * common fields and then, by type, builds option lists and solutions through OtsUtils, nests
 * sub-questions for composites, or copies blank pairs. Option lists for choice and judgement
 * questions all come from one helper that maps answer-area choices. The class holds no state, so
 * its methods can be called in any order.
 */
package net.ralrivel.project.csu.function.studycourse.work.convert;

import java.util.ArrayList;
import java.util.List;

import net.ralrivel.aedu.utils.AeduStringUtil;
import net.ralrivel.project.corelib.dictionary.QuestionTypeEnum;
import net.ralrivel.project.corelib.entity.OtsAnswerArea;
import net.ralrivel.project.corelib.entity.OtsOptionChoice;
import net.ralrivel.project.corelib.entity.OtsPaper;
import net.ralrivel.project.corelib.entity.OtsPaperQuestion;
import net.ralrivel.project.corelib.entity.OtsPaperQuestionAnswer;
import net.ralrivel.project.corelib.entity.OtsPsOutputDto;
import net.ralrivel.project.corelib.entity.OtsSubQuestion;
import net.ralrivel.project.corelib.entity.PaperOptionEntity;
import net.ralrivel.project.corelib.entity.PaperQuestionEntity;
import net.ralrivel.project.csu.function.studycourse.work.util.OtsUtils;

public class OtsDataConvert {

    /**
     * Maps each answer-area choice to an option entity, id to number and content to name, keeping
     * list order; a null area or a null or empty choice list yields an empty, non-null list, so
     * callers can set the result as options directly.
     */
    private static List<PaperOptionEntity> convertOtsAnswerArea2PaperOptionEntity(OtsAnswerArea otsAnswerArea){

        List<PaperOptionEntity> paperOptionEntityList = new ArrayList<>();
        if(otsAnswerArea != null){
            List<OtsOptionChoice> otsOptionChoiceList = otsAnswerArea.getOptionList();
            if(otsOptionChoiceList != null && !otsOptionChoiceList.isEmpty()){
                PaperOptionEntity optionEntity;
                for (OtsOptionChoice option : otsOptionChoiceList) {
                    optionEntity = new PaperOptionEntity();
                    optionEntity.setNumber(option.getId());
                    optionEntity.setName(option.getContent());
                    paperOptionEntityList.add(optionEntity);
                }
            }
        }
        return paperOptionEntityList;
    }

    /**
     * Builds one entity for a top-level question; questionType must already be the enum value
     * matched from its answer mode, and parentIndex is stored as given (callers pass -1 for
     * non-composite questions). Fields common to all types are copied first, then the branches
     * below add the type-specific parts; a type matching no branch returns just the common fields.
     */
    private static PaperQuestionEntity convertOtsPaperQuestion2PaperQuestionEntity(OtsPaperQuestion otsPaperQuestion,int questionType,int parentIndex){
        PaperQuestionEntity paperQuestionEntity = new PaperQuestionEntity();
        paperQuestionEntity.setQuestionId(otsPaperQuestion.getQuestionId());
        paperQuestionEntity.setScore(otsPaperQuestion.getScore());
        paperQuestionEntity.setQuestionType(questionType);
        paperQuestionEntity.setQuestionTypeName(otsPaperQuestion.getQuestiontypename());
        paperQuestionEntity.setNumber(otsPaperQuestion.getSequenceNumber());
        paperQuestionEntity.setName(otsPaperQuestion.getStem());
        paperQuestionEntity.setParse(otsPaperQuestion.getSolvingProcess());
        paperQuestionEntity.setParentIndex(parentIndex);
        // Single-selection, multi-selection and judgement questions share one path: the option
        // list is built once, stored, and passed to OtsUtils so the answer is resolved against
        // those same options.
        if(questionType == QuestionTypeEnum.SingleSelection.getValue() || questionType == QuestionTypeEnum.MultiSelection.getValue() || questionType == QuestionTypeEnum.Judgement.getValue()){

            List<PaperOptionEntity> paperOptionEntityList = convertOtsAnswerArea2PaperOptionEntity(otsPaperQuestion.getAnswerArea());
            paperQuestionEntity.setOptions(paperOptionEntityList);
            if(questionType == QuestionTypeEnum.SingleSelection.getValue()){
                paperQuestionEntity.setSolution(OtsUtils.getSingleSelectionSolution(otsPaperQuestion.getAnswer(),paperOptionEntityList));
            }else if(questionType == QuestionTypeEnum.MultiSelection.getValue()){
                paperQuestionEntity.setSolution(OtsUtils.getMultiSelectionSolution(otsPaperQuestion.getAnswer(),paperOptionEntityList));
            }else if(questionType == QuestionTypeEnum.Judgement.getValue()){
                paperQuestionEntity.setSolution(OtsUtils.getJudgementSolution(otsPaperQuestion.getAnswer(),paperOptionEntityList));
            }
        }else if(questionType == QuestionTypeEnum.EssayQuestion.getValue()) {
            paperQuestionEntity.setParse(otsPaperQuestion.getSolvingProcess());
            // Essay questions take their solution as the answer's raw content; with no answer
            // object the solution stays unset.
            OtsPaperQuestionAnswer answer = otsPaperQuestion.getAnswer();
            if(answer != null){
                paperQuestionEntity.setSolution(answer.getContent());
            }
        }else if(questionType == QuestionTypeEnum.Composite.getValue()){
            // Composite questions turn each sub-question into its own entity, collected under the
            // parent; every child carries the parent's parentIndex so it can be tied back to it.
            List<OtsSubQuestion> otsSubQuestionList = otsPaperQuestion.getSubqustionList();
            List<PaperQuestionEntity> subPaperQuestionList = new ArrayList<>();
            PaperQuestionEntity subQuestionEntity;
            List<PaperOptionEntity> optionEntityList;

            // i counts only the kept sub-questions, so it is the child's position in the built
            // list: with three sub-questions whose second has an empty answer mode, the first and
            // third get indexes 0 and 1.
            int i=0;
            for (OtsSubQuestion otsSubQuestion : otsSubQuestionList) {
                // Sub-questions with an empty answer mode are dropped and do not advance i.
                if(AeduStringUtil.isEmpty(otsSubQuestion.getAnswerMode())){
                    continue;
                }
                subQuestionEntity = new PaperQuestionEntity();
                subQuestionEntity.setQuestionId(otsSubQuestion.getQuestionId());
                subQuestionEntity.setScore(otsSubQuestion.getScore());
                subQuestionEntity.setParentIndex(parentIndex);
                subQuestionEntity.setIndex(i);;
                // Stays -1 when the answer mode matches none of the three choice types; such a
                // child is still added, but with no options or solution.
                int subQuestionType=-1;
                if(otsSubQuestion.getAnswerMode().equals(QuestionTypeEnum.SingleSelection.getExt())){
                    subQuestionType = QuestionTypeEnum.SingleSelection.getValue();
                    optionEntityList = convertOtsAnswerArea2PaperOptionEntity(otsSubQuestion.getAnswerArea());
                    subQuestionEntity.setOptions(optionEntityList);
                    subQuestionEntity.setSolution(OtsUtils.getSingleSelectionSolution(otsSubQuestion.getAnswer(),optionEntityList));

                }else if(otsSubQuestion.getAnswerMode().equals(QuestionTypeEnum.MultiSelection.getExt())){
                    subQuestionType = QuestionTypeEnum.MultiSelection.getValue();
                    optionEntityList = convertOtsAnswerArea2PaperOptionEntity(otsSubQuestion.getAnswerArea());
                    subQuestionEntity.setOptions(optionEntityList);
                    subQuestionEntity.setSolution(OtsUtils.getMultiSelectionSolution(otsSubQuestion.getAnswer(),optionEntityList));

                }else if(otsSubQuestion.getAnswerMode().equals(QuestionTypeEnum.Judgement.getExt())){
                    subQuestionType = QuestionTypeEnum.Judgement.getValue();
                    optionEntityList = convertOtsAnswerArea2PaperOptionEntity(otsSubQuestion.getAnswerArea());
                    subQuestionEntity.setOptions(optionEntityList);
                    subQuestionEntity.setSolution(OtsUtils.getJudgementSolution(otsSubQuestion.getAnswer(),optionEntityList));

                }
                subQuestionEntity.setQuestionType(subQuestionType);
                // The child's number comes from the numeric sequence converted to text, not from a
                // sequence-number string as for top-level questions.
                subQuestionEntity.setNumber(String.valueOf(otsSubQuestion.getSequence()));
                subQuestionEntity.setName(otsSubQuestion.getStem());
                subQuestionEntity.setParse(otsSubQuestion.getSolvingProcess());
                subPaperQuestionList.add(subQuestionEntity);
                i++;
            }
            paperQuestionEntity.setsubquestionList(subPaperQuestionList);
        }else if(questionType==QuestionTypeEnum.BlankFilling.getValue()){
            // Blank-filling questions copy the answer's pair list straight across; no options or
            // solution are built for them.
            paperQuestionEntity.setAnswerPairList(otsPaperQuestion.getAnswer().getPairList());

        }
        return paperQuestionEntity;
    }

    /**
     * Converts a lone sub-question with the caller-chosen type; only the single-selection type
     * gets an option list here, and no solution, parent index or index is set, so other types
     * carry the common fields only.
     */
    public static PaperQuestionEntity convertOtsSubQuestion2PaperQuestionEntity(OtsSubQuestion otsSubQuestion, int questionType) {
        PaperQuestionEntity paperQuestionEntity = new PaperQuestionEntity();
        paperQuestionEntity.setQuestionId(otsSubQuestion.getQuestionId());
        paperQuestionEntity.setScore(otsSubQuestion.getScore());
        paperQuestionEntity.setQuestionType(questionType);
        paperQuestionEntity.setNumber(otsSubQuestion.getSequenceNumber());
        paperQuestionEntity.setName(otsSubQuestion.getStem());
        paperQuestionEntity.setParse(otsSubQuestion.getSolvingProcess());
        if(questionType == QuestionTypeEnum.SingleSelection.getValue() ){

            List<PaperOptionEntity> paperOptionEntityList = convertOtsAnswerArea2PaperOptionEntity(otsSubQuestion.getAnswerArea());
            paperQuestionEntity.setOptions(paperOptionEntityList);
        }
        return paperQuestionEntity;
    }

    /**
     * Walks every section's question list in order and converts each question whose answer mode
     * matches a known type; a null or empty section list gives an empty result. Only composite
     * questions receive index as parentIndex; for example, if the first section holds two
     * questions and the second section starts with a composite, that composite gets parentIndex 2.
     */
    public static List<PaperQuestionEntity> otsDataConvert2List(OtsPaper otsPaper){

        List<PaperQuestionEntity> paperQuestionEntityList = new ArrayList<>();
        List<OtsPsOutputDto> psOutputDto = otsPaper.getPsOutputDto();
        int index = 0;
        if(psOutputDto != null && !psOutputDto.isEmpty()){
            for (OtsPsOutputDto otsPsOutputDto : psOutputDto) {
                List<OtsPaperQuestion> otsPaperQuestionList = otsPsOutputDto.getPaperQuestionList();
                if(otsPaperQuestionList != null && !otsPaperQuestionList.isEmpty()){
                    for (OtsPaperQuestion otsPaperQuestion : otsPaperQuestionList) {
                        // Each branch compares the answer mode with one enum ext string; a mode
                        // matching none of them adds nothing to the list but still advances index.
                        if(otsPaperQuestion.getAnswerMode().equals(QuestionTypeEnum.SingleSelection.getExt())){
                            paperQuestionEntityList.add(convertOtsPaperQuestion2PaperQuestionEntity(otsPaperQuestion,QuestionTypeEnum.SingleSelection.getValue(),-1));
                        }else if(otsPaperQuestion.getAnswerMode().equals(QuestionTypeEnum.MultiSelection.getExt())){
                            paperQuestionEntityList.add(convertOtsPaperQuestion2PaperQuestionEntity(otsPaperQuestion,QuestionTypeEnum.MultiSelection.getValue(),-1));
                        }else if(otsPaperQuestion.getAnswerMode().equals(QuestionTypeEnum.Judgement.getExt())){
                            paperQuestionEntityList.add(convertOtsPaperQuestion2PaperQuestionEntity(otsPaperQuestion,QuestionTypeEnum.Judgement.getValue(),-1));
                        }else if(otsPaperQuestion.getAnswerMode().equals(QuestionTypeEnum.Composite.getExt())){
                            paperQuestionEntityList.add(convertOtsPaperQuestion2PaperQuestionEntity(otsPaperQuestion,QuestionTypeEnum.Composite.getValue(),index));
                        }else if(otsPaperQuestion.getAnswerMode().equals(QuestionTypeEnum.EssayQuestion.getExt())){
                            paperQuestionEntityList.add(convertOtsPaperQuestion2PaperQuestionEntity(otsPaperQuestion,QuestionTypeEnum.EssayQuestion.getValue(),-1));
                        }else if(otsPaperQuestion.getAnswerMode().equals(QuestionTypeEnum.BlankFilling.getExt())){
                            paperQuestionEntityList.add(convertOtsPaperQuestion2PaperQuestionEntity(otsPaperQuestion,QuestionTypeEnum.BlankFilling.getValue(),-1));
                        }
                        // Incremented after every question, matched or not, so it equals the
                        // question's position across the whole paper rather than its position in
                        // the returned list.
                        index++;
                    }
                }
            }
        }

        return paperQuestionEntityList;
    }

    /**
     * Converts one question with the same answer-mode dispatch as the list method, but a composite
     * always gets parentIndex 0 because there is no surrounding paper to count in; returns null
     * when the mode matches no known type.
     */
    public static PaperQuestionEntity otsDataConvert2Entity(OtsPaperQuestion otsPaperQuestion) {
        PaperQuestionEntity paperQuestionEntity = null;
        if(otsPaperQuestion.getAnswerMode().equals(QuestionTypeEnum.SingleSelection.getExt())){
            paperQuestionEntity = convertOtsPaperQuestion2PaperQuestionEntity(otsPaperQuestion,QuestionTypeEnum.SingleSelection.getValue(),-1);
        }else if(otsPaperQuestion.getAnswerMode().equals(QuestionTypeEnum.MultiSelection.getExt())){
            paperQuestionEntity = convertOtsPaperQuestion2PaperQuestionEntity(otsPaperQuestion,QuestionTypeEnum.MultiSelection.getValue(),-1);
        }else if(otsPaperQuestion.getAnswerMode().equals(QuestionTypeEnum.Judgement.getExt())){
            paperQuestionEntity = convertOtsPaperQuestion2PaperQuestionEntity(otsPaperQuestion,QuestionTypeEnum.Judgement.getValue(),-1);
        }else if(otsPaperQuestion.getAnswerMode().equals(QuestionTypeEnum.Composite.getExt())){
            paperQuestionEntity = convertOtsPaperQuestion2PaperQuestionEntity(otsPaperQuestion,QuestionTypeEnum.Composite.getValue(),0);
        }else if(otsPaperQuestion.getAnswerMode().equals(QuestionTypeEnum.EssayQuestion.getExt())){
            paperQuestionEntity = convertOtsPaperQuestion2PaperQuestionEntity(otsPaperQuestion,QuestionTypeEnum.EssayQuestion.getValue(),-1);
        }else if(otsPaperQuestion.getAnswerMode().equals(QuestionTypeEnum.BlankFilling.getExt())){
            paperQuestionEntity = convertOtsPaperQuestion2PaperQuestionEntity(otsPaperQuestion,QuestionTypeEnum.BlankFilling.getValue(),-1);
        }
        return paperQuestionEntity;
    }
}
