/*
 * Supplies one grid cell per question on a score screen. Each cell is a display-only button
 * showing the question number, and its selected state marks a correctly answered objective
 * question. The question type is fixed for the whole adapter, so one adapter serves the questions
 * of one type.
 */
package net.ralrivel.project.csu.function.studycourse.work.testscore.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import java.util.List;

import net.ralrivel.project.corelib.dictionary.QuestionTypeEnum;
import net.ralrivel.project.corelib.entity.PaperQuestionEntity;
import net.ralrivel.project.csu.R;

/**
 * 成绩页某一题型的题号格子：选中状态表示答对(客观题)，主观题/复合题不标记
 */
public class TestScoreAdapter extends BaseAdapter {

    private Context mContext;
    private List<PaperQuestionEntity> mPaperQuestionList;
    private int mQuestionType;

    public TestScoreAdapter(Context context, List<PaperQuestionEntity> list, int questionType) {
        this.mContext = context;
        this.mPaperQuestionList = list;
        this.mQuestionType = questionType;
    }

    @Override
    public int getCount() {
        // A null list shows as an empty grid; getItem and getView are only asked for positions
        // below this count.
        return mPaperQuestionList == null ? 0 : mPaperQuestionList.size();
    }

    @Override
    public Object getItem(int position) {
        return mPaperQuestionList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Recycled cells are reused as they are; text, click, focus and selected state are all
            // set again below, so nothing carries over from the previous position.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.test_judge_gridview_item, null);
        }
        Button checkBtn = (Button) convertView.findViewById(R.id.test_judge_gridview_item_check_btn);
        PaperQuestionEntity paperQuestion = mPaperQuestionList.get(position);
        checkBtn.setText(paperQuestion.getNumber());
        // 成绩页只展示，不响应点击
        checkBtn.setClickable(false);
        checkBtn.setFocusable(false);
        // Only these four types count as objective. For any other type the cell is never selected,
        // even when the entity reports the answer as right.
        boolean objective = mQuestionType == QuestionTypeEnum.SingleSelection.getValue()
                || mQuestionType == QuestionTypeEnum.MultiSelection.getValue()
                || mQuestionType == QuestionTypeEnum.Judgement.getValue()
                || mQuestionType == QuestionTypeEnum.BlankFilling.getValue();
        checkBtn.setSelected(objective && paperQuestion.isRight());
        return convertView;
    }
}
