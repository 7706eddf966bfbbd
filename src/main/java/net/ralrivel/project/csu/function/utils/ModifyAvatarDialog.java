/*
 * Shows a three-button dialog for choosing where a new avatar comes from: camera, photo album, or
 * cancel. Each button reports the choice to an optional OnChooseClickListener and then dismisses
 * the dialog. The listener is read only when a button is clicked, so it can be set before or after
 * the dialog is shown.
 */
package net.ralrivel.project.csu.function.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import net.ralrivel.project.csu.R;

/**
 * 修改头像对话框（单选）
 */
public class ModifyAvatarDialog extends Dialog implements View.OnClickListener {

    /**
     * 点击监听点击器
     */
    public interface OnChooseClickListener {

        /**
         * 相机按钮
         */
        public void onPhotograph();

        /**
         * 相册按钮
         */
        public void onAlbum();

        /**
         * 取消
         */
        public void onCancel();
    }

    private LayoutInflater factory;

    private Button mImg;

    private Button mPhone;

    private Button mCancel;

    private OnChooseClickListener mOnChooseClickListener;

    public ModifyAvatarDialog(Context context) {
        super(context);
        // The inflater is kept because the layout is inflated later, in onCreate, which runs when
        // the dialog is first shown.
        factory = LayoutInflater.from(context);
    }

    public void setOnChooseClickListener(OnChooseClickListener onChooseClickListener) {
        mOnChooseClickListener = onChooseClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(factory.inflate(R.layout.gl_modify_avatar_choose_dialog, null));

        mImg = (Button) this.findViewById(R.id.gl_choose_img);
        mPhone = (Button) this.findViewById(R.id.gl_choose_phone);
        mCancel = (Button) this.findViewById(R.id.gl_choose_cancel);

        mImg.setOnClickListener(this);
        mPhone.setOnClickListener(this);
        mCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Note the mapping: gl_choose_img calls onAlbum and gl_choose_phone calls onPhotograph.
        // The listener runs before dismiss, and without a listener the dialog still closes.
        switch (v.getId()) {
            case R.id.gl_choose_cancel:
                if (mOnChooseClickListener != null) {
                    mOnChooseClickListener.onCancel();
                }
                this.dismiss();
                break;
            case R.id.gl_choose_img:
                if (mOnChooseClickListener != null) {
                    mOnChooseClickListener.onAlbum();
                }
                this.dismiss();
                break;
            case R.id.gl_choose_phone:
                if (mOnChooseClickListener != null) {
                    mOnChooseClickListener.onPhotograph();
                }
                this.dismiss();
                break;
            default:
                break;
        }
    }
}
