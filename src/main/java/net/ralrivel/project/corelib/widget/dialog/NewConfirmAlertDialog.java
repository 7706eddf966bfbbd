package net.ralrivel.project.corelib.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import net.ralrivel.project.corelib.widget.R;

/**
 * 确认提示框：按钮1（确认）在左，按钮2（取消/知道了）在右；单按钮时只显示按钮2
 */
public class NewConfirmAlertDialog extends Dialog {
    private TextView mMessageTv;
    private Button mButton1;
    private Button mButton2;
    private View mDivider;

    public NewConfirmAlertDialog(Context context, String msg) {
        this(context, msg, null, context.getString(R.string.res_lib_widget_known));
    }

    public NewConfirmAlertDialog(Context context, CharSequence msg, String btn1Text, String btn2Text) {
        super(context, R.style.ResLibWidgetDialogStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.res_lib_widget_new_confirm_dialog, null);
        mMessageTv = (TextView) view.findViewById(R.id.tv_new_confirm_dialog_msg);
        mButton1 = (Button) view.findViewById(R.id.btn_new_confirm_dialog_1);
        mButton2 = (Button) view.findViewById(R.id.btn_new_confirm_dialog_2);
        mDivider = view.findViewById(R.id.v_new_confirm_dialog_divider);
        mMessageTv.setText(msg);
        if (btn1Text != null) {
            mButton1.setText(btn1Text);
        }
        if (btn2Text != null) {
            mButton2.setText(btn2Text);
        }
        setContentView(view);
    }

    public void setConfirmButtonTextColor(int colorRes) {
        mButton1.setTextColor(getContext().getResources().getColor(colorRes));
    }

    public void setCancelButtonTextColor(int colorRes) {
        mButton2.setTextColor(getContext().getResources().getColor(colorRes));
    }

    public void setConfirmButtonBackground(int drawableRes) {
        mButton1.setBackgroundResource(drawableRes);
    }

    public void setCancelButtonBackground(int drawableRes) {
        mButton2.setBackgroundResource(drawableRes);
    }

    public void setButton2Txt(String text) {
        mButton2.setText(text);
    }

    /**
     * 两个按钮：onBtn1 对应按钮1（构造时的第3个参数），onBtn2 对应按钮2
     */
    public void showDialog(View.OnClickListener onBtn1, View.OnClickListener onBtn2) {
        mButton1.setVisibility(View.VISIBLE);
        mDivider.setVisibility(View.VISIBLE);
        mButton1.setOnClickListener(onBtn1);
        mButton2.setOnClickListener(onBtn2);
        show();
    }

    /**
     * 只有按钮2，点击后关闭
     */
    public void showSingleBtnDialog() {
        mButton1.setVisibility(View.GONE);
        mDivider.setVisibility(View.GONE);
        mButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        show();
    }
}
