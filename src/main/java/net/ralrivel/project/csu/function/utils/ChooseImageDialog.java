/*
 * Shows a bottom-anchored dialog with album, photograph and cancel buttons and forwards the tap to
 * an optional listener. The constructor inflates the layout and wires all three buttons to this
 * dialog's onClick, which notifies the listener if one is set and then dismisses.
 */
package net.ralrivel.project.csu.function.utils;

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
 * <p>Description: 选择相片dialog</p>
 */
public class ChooseImageDialog extends Dialog implements View.OnClickListener {

    private Button            mAlbumBtn;
    private Button            mPhotographBtn;
    private Button            mCancelBtn;
    /**
     * May stay null; a tap then only dismisses the dialog.
     */
    private OnChooseClickListener mOnChooseClickListener = null;
    private Context mContext;

    public ChooseImageDialog(Context context) {
        super(context, R.style.ActionSheetDialogStyle);
        this.mContext = context;
        init();
    }

    public void setOnChooseClickListener(OnChooseClickListener onChooseClickListener) {
        this.mOnChooseClickListener = onChooseClickListener;
    }

    private void init() {
        LayoutInflater mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The view is inflated without a parent, so attributes on the layout's root that need a
        // parent are ignored.
        View view = mLayoutInflater.inflate(R.layout.feedback_choose_image_dialog, null);

        setContentView(view);
        // findViewById works only after setContentView, so this order is required.
        mAlbumBtn = (Button) findViewById(R.id.album_btn);
        mPhotographBtn = (Button) findViewById(R.id.photograph_btn);
        mCancelBtn = (Button) findViewById(R.id.cancel_btn);

        mAlbumBtn.setOnClickListener(this);
        mPhotographBtn.setOnClickListener(this);
        mCancelBtn.setOnClickListener(this);

        Window mDialogWindow = getWindow();
        // With bottom gravity, lp.y shifts the window up from the bottom edge, here by 20 pixels.
        mDialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = mDialogWindow.getAttributes();
        mContext.getResources().getDisplayMetrics(); // 获取屏幕尺寸
        lp.y = 20; // 新位置Y坐标
        mDialogWindow.setAttributes(lp);

    }

    public interface OnChooseClickListener {

        void onAlbum();

        void onPhotograph();

        void onCancel();
    }

    @Override
    public void onClick(View v) {
        // The checks are separate ifs, but a view has one id, so at most one branch runs. Each
        // branch notifies the listener before dismissing.
        if (v.getId() == R.id.album_btn) {
            if (mOnChooseClickListener != null) {
                mOnChooseClickListener.onAlbum();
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
