/*
 * A bottom-anchored dialog with three buttons: two choices of picture source and a cancel button,
 * each forwarded to an optional OnChooseClickListener. The constructor builds the whole view
 * through init, so the buttons exist as soon as the dialog is created, and a listener can be set
 * at any time before a tap. Each button handler notifies the listener first and then dismisses the
 * dialog.
 */
package net.ralrivel.project.csu.function.askquestion.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import net.ralrivel.project.csu.R;

public class AskChoosePicDialog extends Dialog implements android.view.View.OnClickListener{

	private Context mContext;
	
	private Button mAlbumBtn;
	
	private Button mPhotographBtn;
	
	private Button mCancelBtn;
	
	private OnChooseClickListener mOnChooseClickListener;
	
	public AskChoosePicDialog(Context context) {
		super(context, R.style.common_dialog_style);
		this.mContext = context;
		init();
	}
	
	public void setOnChooseClickListener(OnChooseClickListener l) {
		mOnChooseClickListener = l;
	}
	
	private void init() {
		LayoutInflater inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View convertView = inflater.inflate(R.layout.dialog_ask_choose_attachment, null);
		setContentView(convertView);

		mAlbumBtn = (Button) findViewById(R.id.ask_album_btn);
		mPhotographBtn = (Button) findViewById(R.id.ask_photograph_btn);
		mCancelBtn = (Button) findViewById(R.id.ask_cancel_btn);
		
		
		mAlbumBtn.setOnClickListener(this);
		mPhotographBtn.setOnClickListener(this);
		mCancelBtn.setOnClickListener(this);
		
		Window dialogWindow = getWindow();
		dialogWindow.setGravity(Gravity.BOTTOM);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		mContext.getResources().getDisplayMetrics();
		// With bottom gravity, lp.y is an offset up from the bottom edge, so the dialog sits 20
		// pixels above the screen bottom.
		lp.y = 20;
		dialogWindow.setAttributes(lp);
	}

	public interface OnChooseClickListener{
		void onAlbum();
		void onPhotograph();
		void onCancel();
	}
	

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.ask_album_btn) {
			if (mOnChooseClickListener != null) {
				mOnChooseClickListener.onAlbum();
			}
			dismiss();
		}
		if (v.getId() == R.id.ask_photograph_btn) {
			if (mOnChooseClickListener != null) {
				mOnChooseClickListener.onPhotograph();
			}
			dismiss();

		}
		if (v.getId() == R.id.ask_cancel_btn) {
			if (mOnChooseClickListener != null) {
				mOnChooseClickListener.onCancel();
			}
			dismiss();
		}
	}
	
}
