/*
 * A confirmation dialog with cancel and confirm buttons and an optional message. The views are
 * looked up and wired in onCreate, so the message must be passed to the constructor before the
 * dialog is first shown. The cancel button forwards its click to the close listener and the
 * confirm button forwards to the OnItemClickListener. Neither handler dismisses the dialog itself.
 */
package net.ralrivel.project.csu.function.askquestion.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.ralrivel.aedu.utils.AeduStringUtil;
import net.ralrivel.project.csu.R;

public class ConfirmDeleteAskDialog extends Dialog {
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClickListener(View v);
    }

    private String mContent;

    public ConfirmDeleteAskDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * The one-argument constructor leaves mContent null.
     */
    public ConfirmDeleteAskDialog(@NonNull Context context, String content) {
        super(context);
        mContent = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cofirm_delete_ask_dialog);
        ButterKnife.bind(this);
        Button mCancleBtn = (Button) findViewById(R.id.btn_negative_exit);
        Button mConfirmBtn = (Button) findViewById(R.id.btn_positive_exit);
        TextView mContentTv = (TextView) findViewById(R.id.tv_course_anchor_dialog_content);
        // When the utility reports the message empty, the text view keeps whatever the layout
        // gives it.
        if (!AeduStringUtil.isEmpty(mContent)) {
            mContentTv.setText(mContent);
        }
        mCancleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener fields are read at click time, so setters called after the dialog
                // is shown still take effect.
                if (mOnCloseClickListener != null) {
                    mOnCloseClickListener.onClick(v);
                }
            }
        });
        mConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClickListener(v);
                }
            }
        });


    }

    public void setOnCommitClickListener(View.OnClickListener listener) {
        this.mOnCommitClickListener = listener;
    }

    private View.OnClickListener mOnCommitClickListener;

    public void setOnCloseClickListener(View.OnClickListener listener) {
        this.mOnCloseClickListener = listener;
    }

    private View.OnClickListener mOnCloseClickListener;

}
