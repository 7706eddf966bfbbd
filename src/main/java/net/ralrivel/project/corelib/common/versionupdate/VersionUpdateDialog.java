/*
 * Shows an update prompt with the new version number, download size and summary taken from an
 * ApkVersionEntity, and forwards the confirm and close buttons to an OnChooseListener. The
 * constructors only store the data. Views are looked up and filled in onCreate, so the entity must
 * be set before the dialog is shown. In forced mode the close button is hidden and a notice is
 * shown instead.
 */
package net.ralrivel.project.corelib.common.versionupdate;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import net.ralrivel.project.corelib.R;
import net.ralrivel.project.corelib.entity.ApkVersionEntity;
import net.ralrivel.project.corelib.widget.FileSizeUtil;

/**
 * 版本更新提示Dialog
 */
public class VersionUpdateDialog extends Dialog implements
        View.OnClickListener {

    private Context mContext;
    private OnChooseListener mOnChooseListener;
    private ApkVersionEntity mApkVersionEntity;
    private boolean mForce;

    /**
     * This can be set any time before the user taps a button; with no listener, both buttons do
     * nothing.
     */
    public void setOnChooseListener(OnChooseListener onChooseListener) {
        this.mOnChooseListener = onChooseListener;
    }

    /**
     * 构造函数
     * 
     * @param context
     */
    public VersionUpdateDialog(Context context, ApkVersionEntity apkVersionEntity, boolean forceUpdate) {
        super(context);
        this.mContext = context;
        this.mApkVersionEntity = apkVersionEntity;
        this.mForce = forceUpdate;
    }

    /**
     * 构造函数
     * 
     * @param context
     * @param theme
     */
    public VersionUpdateDialog(Context context, int theme, ApkVersionEntity apkVersionEntity, boolean forceUpdate) {
        super(context, theme);
        this.mContext = context;
        this.mApkVersionEntity = apkVersionEntity;
        this.mForce = forceUpdate;
    }

    /**
     * 生命周期方法
     * 
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.version_update_dialog);
        initView();

    }

    /**
     * 初始化UI
     */
    private void initView() {
        Button update_sure_bt = (Button) findViewById(R.id.update_sure_bt);
        update_sure_bt.setOnClickListener(this);

        ImageButton update_cannel_bt = (ImageButton) findViewById(R.id.update_cannel_bt);
        update_cannel_bt.setOnClickListener(this);

        TextView new_version_txt = (TextView) findViewById(R.id.new_version_txt);
        new_version_txt.setText("最新版本： V" + mApkVersionEntity.getVersionCode());

        TextView new_version_size_txt = (TextView) findViewById(R.id.new_version_size_txt);
        // The size is multiplied by 1024 before formatting, so getSize is treated as kilobytes: a
        // size of 2048 becomes 2097152 bytes.
        new_version_size_txt.setText("新版本大小： " + FileSizeUtil.FormetFileSize(3, mApkVersionEntity.getSize().longValue() * 1024L));

        TextView new_version_content_txt = (TextView) findViewById(R.id.new_version_content_txt);
        new_version_content_txt.setText(mApkVersionEntity.getSummary());
        
        TextView versionForceTv = (TextView) findViewById(R.id.version_update_force_txt);

        // Only the forced case changes visibility; otherwise the layout's own defaults decide
        // whether the close button and the notice appear.
        if(mForce){
            update_cannel_bt.setVisibility(View.GONE);
            versionForceTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 事件回调接口
     * 
     * @param v
     */
    @Override
    public void onClick(View v) {
        // Neither branch dismisses the dialog, so closing it or starting the download is left to
        // the listener.
        if (v.getId() == R.id.update_sure_bt) {
            if (mOnChooseListener != null) {
                mOnChooseListener.update();
            }
        } else if (v.getId() == R.id.update_cannel_bt) {
            if (mOnChooseListener != null) {
                mOnChooseListener.close();
            }
        }
    }

    public interface OnChooseListener {
        void update();

        void close();
    }
}
