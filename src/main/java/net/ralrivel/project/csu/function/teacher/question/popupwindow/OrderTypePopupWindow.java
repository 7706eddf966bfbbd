/*
 * Shows a two-option popup for choosing how the question list is ordered, with the option
 * currently in effect highlighted. The constructor inflates the layout, finds both option
 * TextViews, registers the popup as their click handler, and colors them by comparing the passed
 * order type with ORDER_TYPE. A click on either option calls the matching IPopupWindowListener
 * method and then closes the popup. No selection state is kept after construction, so a caller
 * wanting a different highlight must build a new popup.
 */
package net.ralrivel.project.csu.function.teacher.question.popupwindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import net.ralrivel.project.csu.R;

public class OrderTypePopupWindow  extends PopupWindow implements View.OnClickListener {

    /**
     * 上下文
     */
    private Context mContext;
    /**
     * 点击事件回调接口
     */
    private IPopupWindowListener mOnClickListener;

    /**
     * The caller's current order type, used only in the constructor to choose which option is
     * highlighted.
     */
    private String mOrderType;

    /**
     * 最新提问
     */
    public static final String ORDER_TYPE = "最新提问";

    /**
     * 最新提问
     */
    @BindView(R.id.tv_new_question)
    TextView mTvNewQuestion;

    /**
     * 最热回复
     */
    @BindView(R.id.tv_hot_question)
    TextView mTvHotQuestion;


    public OrderTypePopupWindow(Context context, String orderType, IPopupWindowListener listener) {
        super(context);
        this.mContext = context;
        this.mOnClickListener = listener;
        this.mOrderType = orderType;
        // The content view is inflated with a null parent; its size comes from the setWidth and
        // setHeight calls below.
        View mContentView = LayoutInflater.from(mContext).inflate(R.layout.order_type_popup_window_layout, null);
        setContentView(mContentView);

        mTvNewQuestion = (TextView) mContentView.findViewById(R.id.tv_new_question);
        mTvHotQuestion = (TextView) mContentView.findViewById(R.id.tv_hot_question);

        mTvNewQuestion.setOnClickListener(this);
        mTvHotQuestion.setOnClickListener(this);

        // The width is a dimension resource converted to pixels by getDimension and cut to an int,
        // while the height wraps the content.
        setWidth((int) mContext.getResources().getDimension(R.dimen.setting_length_220));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        setOutsideTouchable(true);
        setFocusable(true);
        setTouchable(true);
        this.setOutsideTouchable(false);
        this.setBackgroundDrawable(new BitmapDrawable());


        // 设置颜色
        if (ORDER_TYPE.equals(mOrderType)) {
            // This branch runs when orderType equals ORDER_TYPE; any other value takes the else
            // branch and highlights the hot option instead, including null because equals is
            // called on the constant.
            mTvNewQuestion.setTextColor(mContext.getResources().getColor(R.color.blue_1B9EFC));
            mTvHotQuestion.setTextColor(mContext.getResources().getColor(R.color.gray_999999));
        } else {
            mTvNewQuestion.setTextColor(mContext.getResources().getColor(R.color.gray_999999));
            mTvHotQuestion.setTextColor(mContext.getResources().getColor(R.color.blue_1B9EFC));
        }
    }


    @Override
    public void onClick(View v) {
        // Clicks are dispatched by view id, and each option dismisses the popup only after its
        // callback returns; with a null listener, a click does nothing and the popup stays open.
        switch (v.getId()) {
            case R.id.tv_new_question:
                if (mOnClickListener != null) {
                    mOnClickListener.onNewQuestionClick();
                    dismiss();
                }
                break;
            case R.id.tv_hot_question:
                if (mOnClickListener != null) {
                    mOnClickListener.onHotQuestionClick();
                    dismiss();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 回调接口
     */
    public interface IPopupWindowListener {

        /**
         * 最新提问
         */
        void onNewQuestionClick();

        /**
         * 最热回复
         */
        void onHotQuestionClick();
    }
}
