package net.ralrivel.project.corelib.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import net.ralrivel.project.corelib.widget.R;

/**
 * 通用提示框：标题（可选）、内容，单个按钮（默认“确定”，点击关闭）或左右两个按钮
 */
public class CommonUseAlertDialog extends Dialog {
    private TextView mTitleTv;
    private TextView mContentTv;
    private Button mAloneBtn;
    private View mTwoBtnLayout;
    private Button mLeftBtn;
    private Button mRightBtn;

    public CommonUseAlertDialog(Context context) {
        super(context, R.style.ResLibWidgetDialogStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.res_lib_widget_common_use_alert_dialog, null);
        mTitleTv = (TextView) view.findViewById(R.id.tv_common_alert_title);
        mContentTv = (TextView) view.findViewById(R.id.tv_common_alert_content);
        mAloneBtn = (Button) view.findViewById(R.id.btn_common_alert_alone);
        mTwoBtnLayout = view.findViewById(R.id.ll_common_alert_two_btn);
        mLeftBtn = (Button) view.findViewById(R.id.btn_common_alert_left);
        mRightBtn = (Button) view.findViewById(R.id.btn_common_alert_right);
        View.OnClickListener dismissListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };
        mAloneBtn.setOnClickListener(dismissListener);
        mLeftBtn.setOnClickListener(dismissListener);
        mRightBtn.setOnClickListener(dismissListener);
        setContentView(view);
    }

    public void setTitleText(String title) {
        mTitleTv.setText(title);
        mTitleTv.setVisibility(View.VISIBLE);
    }

    public void setContentText(int resId) {
        mContentTv.setText(resId);
    }

    public void setContentText(String content) {
        mContentTv.setText(content);
    }

    public void setAloneBtnText(String text) {
        mTwoBtnLayout.setVisibility(View.GONE);
        mAloneBtn.setVisibility(View.VISIBLE);
        mAloneBtn.setText(text);
    }

    public View getAloneButton() {
        return mAloneBtn;
    }

    public void setTwoBtnText(int leftRes, int rightRes) {
        mAloneBtn.setVisibility(View.GONE);
        mTwoBtnLayout.setVisibility(View.VISIBLE);
        mLeftBtn.setText(leftRes);
        mRightBtn.setText(rightRes);
    }

    public void setClickListener(View.OnClickListener left, View.OnClickListener right) {
        mLeftBtn.setOnClickListener(left);
        mRightBtn.setOnClickListener(right);
    }
}
