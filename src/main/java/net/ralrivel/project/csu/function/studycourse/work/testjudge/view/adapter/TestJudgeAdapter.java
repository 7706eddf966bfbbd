/*
 * Feeds a grid of numbered question buttons, one per PaperQuestionEntity in the list given to the
 * constructor. getView reuses a row through its ViewHolder tag, labels the button with the
 * question number and stores the row position in the button's tag. onClick reads that tag back and
 * hands the matching entity to the registered OnItemClickListener. For single-choice,
 * multiple-choice, judgement and blank-filling types, the button's selected state mirrors whether
 * the answer was right.
 */
package net.ralrivel.project.csu.function.studycourse.work.testjudge.view.adapter;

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
 * 作业 考试判断题
 */

public class TestJudgeAdapter extends BaseAdapter implements View.OnClickListener {
	
	// 上下文
	private Context sContext;
	
	private List<PaperQuestionEntity> mPaperQuestionList;
	
	private int mQuestionType;
	
	private OnItemClickListener mOnItemClickListener;
	
	public TestJudgeAdapter(Context context, List<PaperQuestionEntity> list, int questionType) {
		sContext = context;
		mPaperQuestionList = list;
		mQuestionType = questionType;
	}
	
	public void setOnItemClickListener(OnItemClickListener l) {
		mOnItemClickListener = l;
	}
	
	@Override
	public int getCount() {
		// A null list is reported as zero items, so the grid requests no rows.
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

		PaperQuestionEntity paperQuestion = mPaperQuestionList.get(position);
		ViewHolder viewHolder;
		
		// A recycled view without a ViewHolder tag is treated like a missing view and inflated
		// afresh.
		if (convertView == null || (ViewHolder) convertView.getTag() == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(sContext).inflate(R.layout.test_judge_gridview_item, null);
			
			viewHolder.checkBtn = (Button) convertView.findViewById(R.id.test_judge_gridview_item_check_btn);
			
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		viewHolder.checkBtn.setText(paperQuestion.getNumber());
		
		viewHolder.checkBtn.setOnClickListener(this);
		// The tag is reset on every bind because a recycled button would otherwise keep the
		// position of the row it showed before, and onClick relies on it.
		viewHolder.checkBtn.setTag(position);
		
		if (mQuestionType == QuestionTypeEnum.SingleSelection.getValue() || mQuestionType == QuestionTypeEnum.MultiSelection.getValue() || mQuestionType == QuestionTypeEnum.Judgement.getValue() || mQuestionType == QuestionTypeEnum.BlankFilling.getValue()) {
			viewHolder.checkBtn.setSelected(paperQuestion.isRight());
		}
		
		return convertView;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.test_judge_gridview_item_check_btn:
			// The tag is the Integer set in getView, unboxed back to a list index.
			int position = (int) v.getTag();
			if(mOnItemClickListener != null){
				mOnItemClickListener.onItemClick(mPaperQuestionList.get(position));
			}
			break;
		default:
			break;
		}
	}
	
	public interface OnItemClickListener {
		void onItemClick(PaperQuestionEntity paperQuestion);
	}
	
	/**
	 * One-field holder cached in the row's tag so the button lookup happens only when a row is
	 * first inflated.
	 */
	class ViewHolder {
		Button checkBtn;
	}
	
}
