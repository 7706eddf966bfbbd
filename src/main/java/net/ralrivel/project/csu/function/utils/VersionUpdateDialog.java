/*
 * Shows a dialog that announces a newer app version, filling its labels from a
 * CurrentVersionEntity and passing the update and close taps to an outside OnChooseListener. The
 * layout is inflated and bound in onCreate, so the entity must be given through the three-argument
 * constructor before the dialog is shown; the other two constructors leave it null. It also offers
 * a static helper that orders two dotted version strings.
 */
package net.ralrivel.project.csu.function.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import net.ralrivel.project.corelib.entity.CurrentVersionEntity;
import net.ralrivel.project.corelib.widget.FileSizeUtil;
import net.ralrivel.project.csu.R;

/** 
 * 软件升级提示框
 */
public class VersionUpdateDialog extends Dialog implements View.OnClickListener {
	 /**
     * 接口，外部实现点击后的回调
     */
	private OnChooseListener mOnChooseListener;
	
	/**
	 * May be set before or after show(); onClick reads it at tap time and does nothing when it is
	 * null.
	 */
	public void setOnChooseListener(OnChooseListener onChooseListener){
		this.mOnChooseListener = onChooseListener;
	}
	private CurrentVersionEntity mApkVersionEntity;//新版本实体
    Context mContext;
    public VersionUpdateDialog(Context context) {
        super(context);
        mContext = context;
    }
 
    public VersionUpdateDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;
    }
    public VersionUpdateDialog(Context context, int theme,CurrentVersionEntity entity) {
        super(context, theme);
        mContext = context;
        mApkVersionEntity = entity;
    }
 
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_version_update_dialog);
        initView();
    }
    
    private void initView() {
        Button save = (Button) findViewById(R.id.update_sure_bt);
        save.setOnClickListener(this);
        ImageButton cancel = (ImageButton) findViewById(R.id.update_cannel_bt);
        cancel.setOnClickListener(this);
        // 新版本 信息
        TextView versionName = (TextView) findViewById(R.id.new_version_txt);
        // 文件大小
        TextView versionSize = (TextView) findViewById(R.id.new_version_size_txt);
        // 版本描述
        TextView versionContent = (TextView) findViewById(R.id.new_version_content_txt);
 
        versionName.setText("最新版本： V"+ mApkVersionEntity.getVersionCode());
        // The size is scaled by 1024 in long arithmetic before formatting, so a large value cannot
        // overflow int; e.g. 2048 becomes 2097152.
        versionSize.setText("新版本大小： "+FileSizeUtil.FormetFileSize(3, ((long)mApkVersionEntity.getSize())*1024));
        versionContent.setText(mApkVersionEntity.getSummary());
    }
 
    /**
     * 更新 点击
     */
    public static interface OnChooseListener {
    	public void update();
    	public void close();
    }
    @Override
    public void onClick(View v) {
    	// Dispatch is by view id, and onClick never calls dismiss itself, so closing the dialog is
    	// left to the listener's close().
    	if(v.getId() == R.id.update_sure_bt){
    		//更新
    		if(mOnChooseListener!=null){
    			mOnChooseListener.update();
    		}
    	}else if(v.getId() == R.id.update_cannel_bt){
    		//关闭
    		if(mOnChooseListener!=null){
    			mOnChooseListener.close();
    		}
    	}    	
    }

	/**
	 * Compares two dotted versions part by part as integers ("1.10" is newer than "1.9"; a missing
	 * part counts as 0). A part that is not a number throws NumberFormatException.
	 */
	public static int compareVersion(String local, String remote) {
		String[] a = local.trim().split("\\.");
		String[] b = remote.trim().split("\\.");
		// Loops to the longer array's length so extra trailing parts still count; e.g. "2.0.1"
		// against "2.1": part 0 is 2 and 2, part 1 is 0 and 1, so it returns -1 at once without
		// reading part 2.
		for (int i = 0; i < Math.max(a.length, b.length); i++) {
			int x = i < a.length ? Integer.parseInt(a[i].trim()) : 0;
			int y = i < b.length ? Integer.parseInt(b[i].trim()) : 0;
			if (x != y) {
				return x < y ? -1 : 1;
			}
		}
		return 0;
	}
}
