/*
 * Shows a bottom-anchored dialog with four buttons (album, local file, photograph, cancel). Each
 * click forwards to the registered OnChooseClickListener, if one is set, and then dismisses the
 * dialog. The constructor inflates the layout and wires the buttons, so the listener can be set at
 * any time before the first click.
 */
package net.ralrivel.project.csu.function.studycourse.homework.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import net.ralrivel.project.csu.R;

/**
 * 描述: 选择附件的dialog
 *
 */
public class ChooseAttachmentDialog extends Dialog implements android.view.View.OnClickListener {
    /**
     * 本类上下文
     */
    private Context mContext;
    /**
     * Bound by id in init; all four share this dialog as their click listener, so onClick tells
     * them apart by view id.
     */
    private Button mAlbumBtn, mLocalFileBtn, mPhotographBtn, mCancelBtn;

    /**
     * 选择附件Dialog的选择Click监听接口
     */
    public interface OnChooseClickListener {
        /**
         * A click calls exactly one of these callbacks, and the call happens before the dialog is
         * dismissed.
         */
        void onAlbum();
        void onLocalFile();
        void onPhotograph();
        void onCancel();
    }

    /**
     * 选择附件Dialog的选择Click监听
     */
    private OnChooseClickListener mOnChooseClickListener;

    /**
     * 设置选择附件Dialog的选择Click监听
     *
     * @param onChooseClickListener 调用组件实现的click监听
     */
    public void setOnChooseClickListener(OnChooseClickListener onChooseClickListener) {
        this.mOnChooseClickListener = onChooseClickListener;
    }

    /**
     * 选择附件
     *
     * @param context 上下文
     */
    public ChooseAttachmentDialog(Context context) {
        // The style is applied by the superclass constructor; init runs afterwards because it
        // needs the dialog's window and content view to exist.
        super(context, R.style.common_dialog_style);
        this.mContext = context;
        init();

    }

    /**
     * 初始化
     */
    private void init() {
        LayoutInflater inflater = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        // Inflated with a null parent, so layout parameters declared on the XML root are not
        // applied; the window attributes set below control placement instead.
        View inflate = inflater.inflate(R.layout.dialog_homework_write_choose_attachment, null);
        setContentView(inflate);
        mAlbumBtn = (Button) findViewById(R.id.album_btn);
        mLocalFileBtn = (Button) findViewById(R.id.local_file_btn);
        mPhotographBtn = (Button) findViewById(R.id.photograph_btn);
        mCancelBtn = (Button) findViewById(R.id.cancel_btn);
        mAlbumBtn.setOnClickListener(this);
        mLocalFileBtn.setOnClickListener(this);
        mPhotographBtn.setOnClickListener(this);
        mCancelBtn.setOnClickListener(this);

        Window dialogWindow = this.getWindow();
        //设置Dialog显示在底部
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        mContext.getResources().getDisplayMetrics();
        //设置Dialog距离底部20px
        lp.y = 20;

        // With bottom gravity, lp.y is an offset from the bottom edge, so the dialog sits 20 px
        // above it.
        dialogWindow.setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        // The view ids are distinct, so at most one branch runs. A missing listener still lets the
        // dialog dismiss.
        if (v.getId() == R.id.album_btn) {
            if (mOnChooseClickListener != null) {
                mOnChooseClickListener.onAlbum();
            }
            dismiss();

        }
        if (v.getId() == R.id.local_file_btn) {
            if (mOnChooseClickListener != null) {
                mOnChooseClickListener.onLocalFile();
            }
            dismiss();
        }
        if (v.getId() == R.id.photograph_btn) {
            if (mOnChooseClickListener != null) {
                mOnChooseClickListener.onPhotograph();
            }
            dismiss();
        }
        if (v.getId() == R.id.cancel_btn) {
            if (mOnChooseClickListener != null) {
                mOnChooseClickListener.onCancel();
            }
            dismiss();
        }
    }
}
