/*
 * Shows an answer sheet popup that groups the paper's questions by type code and shows one
 * numbered button per question. The constructor inflates the layout, wires the submit and return
 * buttons and calls initData. initData sorts the map entries by type and adds one section per
 * type, each with a label and a grid driven by an AnswerSheetAdapter. For choice and judgement
 * types, a button shows as selected when any of that question's options is checked. Tapping a
 * button reports the question's index to the child listener and closes the popup, and every
 * dismiss sets the host window's alpha back to 1.
 */
package net.ralrivel.project.csu.function.studycourse.work.workdo.view.popupwindow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import net.ralrivel.project.corelib.dictionary.QuestionTypeEnum;
import net.ralrivel.project.corelib.entity.PaperOptionEntity;
import net.ralrivel.project.corelib.entity.PaperQuestionEntity;
import net.ralrivel.project.corelib.widget.GridViewForScrollView;
import net.ralrivel.project.csu.R;

/**
 * 答题卡
 */

public class AnswerSheetPopupWindow extends PopupWindow implements View.OnClickListener{
    private Activity mContext;
    private View conentView;
    private Button mSubmitBtn;
    private ImageView mErrorImg;
    /**
     * Key is the numeric question type code; value is the questions of that type, shown in list
     * order.
     */
    private Map<Integer, List<PaperQuestionEntity>> mPaperQuestionMap;
    private LinearLayout mQuestiontypes;
    private ScrollView mScrollView;
    private OnSubmitClickListener mOnSubmitClickListener;
    private OnChildClickListener mOnChildClickListener;
    private LayoutInflater inflater;

    @SuppressLint("InflateParams")
    public AnswerSheetPopupWindow(Activity context, Map<Integer, List<PaperQuestionEntity>> paperQuestionMap) {
        this.mContext = context;
        this.mPaperQuestionMap = paperQuestionMap;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // 获取弹窗的视图
        conentView = inflater.inflate(R.layout.dialog_answer_sheet_popupwindow, null);

        mQuestiontypes = (LinearLayout) conentView.findViewById(R.id.questiontypes);
        // 提交按钮
        mSubmitBtn = (Button) conentView.findViewById(R.id.submit_btn);
        mSubmitBtn.setOnClickListener(this);
        //退出按钮
        mErrorImg = (ImageView) conentView.findViewById(R.id.header_left_return);
        mErrorImg.setOnClickListener(this);

        int h = context.getWindowManager().getDefaultDisplay().getHeight();
        int w = context.getWindowManager().getDefaultDisplay().getWidth();

        // 设置弹窗的View
        setContentView(conentView);
        // 设置弹窗的宽
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹窗的高
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹窗可点击
        setFocusable(true);
        setOutsideTouchable(true);
        // 刷新状态
        update();

        initData();
    }


    public void setOnSubmitClickListener(OnSubmitClickListener onSubmitClickListener) {
        mOnSubmitClickListener = onSubmitClickListener;
    }

    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {
        mOnChildClickListener = onChildClickListener;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.submit_btn && mOnSubmitClickListener != null) {
            mOnSubmitClickListener.onClick();
        }

        if(v.getId() == R.id.header_left_return){
            dismiss();
        }
    }

    /**
     * Sorting a copy of the entries makes the sections appear in ascending type order whatever
     * order the map iterates in, e.g. keys 3, 1, 2 become sections 1, 2, 3.
     */
    private void initData() {
        List<Map.Entry<Integer, List<PaperQuestionEntity>>> infoIds =
                new ArrayList<Map.Entry<Integer, List<PaperQuestionEntity>>>(mPaperQuestionMap.entrySet());

        Collections.sort(infoIds, new Comparator<Map.Entry<Integer, List<PaperQuestionEntity>>>() {
            public int compare(Map.Entry<Integer, List<PaperQuestionEntity>> o1, Map.Entry<Integer, List<PaperQuestionEntity>> o2) {
                return (o1.getKey() - o2.getKey());
            }
        });
        for (int i = 0; i < infoIds.size(); i++) {
            int questionType = infoIds.get(i).getKey();
            List<PaperQuestionEntity> list = infoIds.get(i).getValue();
            // Inflating with mQuestiontypes as root attaches the section immediately, so the new
            // section is taken back as the container's last child.
            inflater.inflate(R.layout.answer_sheet_popupwindow_item, mQuestiontypes);
            LinearLayout div = (LinearLayout) mQuestiontypes.
                    getChildAt(mQuestiontypes.getChildCount() - 1);
            TextView questionTypeTxt = (TextView) div.findViewById(R.id.answer_sheet_popupwindow_list_item_question_type);
            // Turns the type code into its display label through QuestionTypeEnum.
            questionTypeTxt.setText(QuestionTypeEnum.parse(questionType).getLabel());
            GridViewForScrollView optionsGridView = (GridViewForScrollView)div.findViewById(R.id.answer_sheet_popupwindow_list_item_options_gridView);
            AnswerSheetAdapter answerSheetAdapter = new AnswerSheetAdapter(mContext, list, questionType);
            optionsGridView.setAdapter(answerSheetAdapter);
        }
    }

    /**
     * Returns true as soon as one option is checked; an empty list counts as unanswered.
     */
    public boolean isAnswer(List<PaperOptionEntity> list) {
        for (PaperOptionEntity optionEntity : list) {
            if (optionEntity.isChecked()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 显示popupWindow
     */
    public void showPopupWindow(View parent) {
        // The centred window shown here is this PopupWindow itself, so isShowing() and dismiss()
        // on this object act on the centred window.
        if (!this.isShowing()) {
            // 居中显示popupwindow
            this.setBackgroundDrawable(new BitmapDrawable());
            // The first click shows the popup and a second click hides it; the vertical offset is
            // the status bar height found by getStatusBarHeight.
            this.showAtLocation(conentView, Gravity.CENTER, 0, getStatusBarHeight());
        } else {
            this.dismiss();
        }
    }

    /**
     * Looks up the platform's status bar height dimension by name and returns its pixel size, or 0
     * when the resource id is not found.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = this.conentView.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = this.conentView.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Every close path ends here, including the adapter's button clicks, so the host window's
     * alpha is always restored to fully opaque.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = 1f;
        mContext.getWindow().setAttributes(lp);
    }

    /**
     * Builds the numbered buttons for one question type; mQuestionType decides whether answered
     * state is shown.
     */
    private class AnswerSheetAdapter extends BaseAdapter implements View.OnClickListener {
        private Context sContext;
        private List<PaperQuestionEntity> mPaperQuestionList;
        private int mQuestionType;

        public AnswerSheetAdapter(Context context, List<PaperQuestionEntity> list, int questionType) {
            sContext = context;
            mPaperQuestionList = list;
            mQuestionType = questionType;
        }

        @Override
        public int getCount() {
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
            PaperQuestionEntity item = mPaperQuestionList.get(position);
            AnswerSheetAdapter.ViewHolder viewHolder;
            // A recycled row is reused only if it carries a ViewHolder tag; otherwise a fresh row
            // is inflated and tagged.
            if (convertView == null || (viewHolder = (AnswerSheetAdapter.ViewHolder) convertView.getTag()) == null) {
                viewHolder = new AnswerSheetAdapter.ViewHolder();
                convertView = LayoutInflater.from(sContext).inflate(R.layout.answer_sheet_popupwindow_gridview_item, null);
                viewHolder.checkBtn = (Button) convertView.findViewById(R.id.answer_sheet_popupwindow_gridview_item_check_btn);
                convertView.setTag(viewHolder);
            }
            // 题号
            viewHolder.checkBtn.setText(item.getNumber());
            viewHolder.checkBtn.setOnClickListener(this);
            // The tag holds the position in this type's list, not the question's index in the
            // paper; onClick maps it to the entity.
            viewHolder.checkBtn.setTag(position);

            // 选项
            if (mQuestionType == QuestionTypeEnum.SingleSelection.getValue()
                    || mQuestionType == QuestionTypeEnum.MultiSelection.getValue()
                    || mQuestionType == QuestionTypeEnum.Judgement.getValue()) {
                // The selected state is set on every bind, so recycled buttons get the current
                // state for choice and judgement questions.
                boolean isAnswer = isAnswer(item.getOptions());
                viewHolder.checkBtn.setSelected(isAnswer);
                if (isAnswer) {
                    viewHolder.checkBtn.setTextColor(Color.WHITE);
                }
            }
            return convertView;
        }

        @Override
        public void onClick(View view) {
            int index;
            PaperQuestionEntity entity = mPaperQuestionList.get((int) view.getTag());
            if (entity != null) {
                // The entity's own index is sent to the listener, so the caller can jump to the
                // question's place in the whole paper; a null entry maps to 0.
                index = entity.getIndex();
            } else {
                index = 0;
            }
            if (mOnChildClickListener != null) {
                mOnChildClickListener.onItemClick(index);
            }
            dismiss();
        }

        class ViewHolder {
            public Button checkBtn;
        }
    }

    public interface OnSubmitClickListener {
        void onClick();
    }

    public interface OnChildClickListener {
        void onItemClick(int position);
    }
}
