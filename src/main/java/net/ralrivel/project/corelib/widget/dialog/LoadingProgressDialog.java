package net.ralrivel.project.corelib.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import net.ralrivel.project.corelib.widget.R;

/**
 * 全局加载框：同一时刻只显示一个，show 时若已有加载框则复用（同一界面）或替换（不同界面）
 */
public class LoadingProgressDialog extends Dialog {
    private static LoadingProgressDialog sDialog;

    private TextView mMessageTv;

    private LoadingProgressDialog(Context context) {
        super(context, R.style.ResLibWidgetLoadingDialogStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.res_lib_widget_loading_dialog, null);
        mMessageTv = (TextView) view.findViewById(R.id.tv_loading_dialog_msg);
        setContentView(view);
        setCanceledOnTouchOutside(false);
    }

    private void setMessage(String msg) {
        mMessageTv.setText(TextUtils.isEmpty(msg) ? getContext().getString(R.string.res_lib_widget_loading) : msg);
    }

    public static void showLoadingProgressDialog(Context context) {
        showLoadingProgressDialog(context, null);
    }

    public static void showLoadingProgressDialog(Context context, String msg) {
        if (context == null) {
            return;
        }
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        try {
            if (sDialog != null && sDialog.getOwnerActivity() != context) {
                cancelLoadingDialog();
            }
            if (sDialog == null) {
                sDialog = new LoadingProgressDialog(context);
                if (context instanceof Activity) {
                    sDialog.setOwnerActivity((Activity) context);
                }
            }
            sDialog.setMessage(msg);
            if (!sDialog.isShowing()) {
                sDialog.show();
            }
        } catch (Exception e) {
            sDialog = null;
        }
    }

    public static void cancelLoadingDialog() {
        LoadingProgressDialog dialog = sDialog;
        sDialog = null;
        if (dialog == null) {
            return;
        }
        try {
            Activity owner = dialog.getOwnerActivity();
            if (dialog.isShowing() && (owner == null || !owner.isDestroyed())) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            // 界面已销毁时窗口已不存在，忽略
        }
    }
}
