/*
 * A bottom-anchored dialog that lists category entities, reports the one the user taps, and offers
 * a cancel button. The caller's list is held by reference and shared with the inner
 * ClassifyAdapter, so the tap handler and the rows read and write the same entity objects. Tapping
 * a row marks that entity as selected and passes it to the listener. The cancel button notifies
 * the listener and then dismisses the dialog.
 */
package net.ralrivel.project.csu.function.askquestion.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import net.ralrivel.project.corelib.entity.AskQuestionCategoryEntity;
import net.ralrivel.project.csu.R;

public class ChooseClassifyDialog extends Dialog implements android.view.View.OnClickListener {

	private Context mContext;
	
	private ListView mClassifyLv;
	private Button mCancelBtn;
	private ClassifyAdapter mAdapter;
	private List<AskQuestionCategoryEntity> mData;

	private OnChooseClickListener mOnChooseClickListener;
	
	/**
	 * The list goes straight to the adapter, and a null list shows no rows because the adapter's
	 * count treats null as empty.
	 */
	public ChooseClassifyDialog(Context context, List<AskQuestionCategoryEntity> Data) {
		super(context, R.style.common_dialog_style);
		this.mContext = context;
		this.mData = Data;
		init();
	}
	
	public void setOnChooseClickListener(OnChooseClickListener l) {
		mOnChooseClickListener = l;
	}

	private void init() {
		LayoutInflater inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View convertView = inflater.inflate(R.layout.dialog_ask_question_classify, null);
		setContentView(convertView);

		mClassifyLv = (ListView) findViewById(R.id.lv_ask_question_classify);
		mCancelBtn = (Button) findViewById(R.id.btn_ask_question_cancel);

		mCancelBtn.setOnClickListener(this);

		Window dialogWindow = getWindow();

		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		dialogWindow.setGravity(Gravity.BOTTOM);
		DisplayMetrics d = mContext.getResources().getDisplayMetrics();
		// The window takes 90 percent of the screen width, for example 972 of 1080 pixels, and
		// with bottom gravity lp.y lifts it 20 pixels above the bottom edge.
		lp.width = (int) (d.widthPixels * 0.9);
		lp.y = 20;
		dialogWindow.setAttributes(lp);

		mAdapter = new ClassifyAdapter(mData);
		mClassifyLv.setAdapter(mAdapter);
		
		mClassifyLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The selected flag is written on the shared entity itself, which getView reads to
				// show or hide the selected image; this handler does not dismiss the dialog.
				mData.get(position).setSelected(true);
				if (mOnChooseClickListener != null) {
					mOnChooseClickListener.onSelected(mData.get(position));
				}
			}
		});
	}
	
	public interface OnChooseClickListener{
		void onSelected(AskQuestionCategoryEntity entity);
		void onCancel();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_ask_question_cancel) {
			if (mOnChooseClickListener != null) {
				mOnChooseClickListener.onCancel();
			}
			dismiss();
		}
	}
	
	/**
	 * As a non-static inner class, the adapter inflates its rows with the enclosing dialog's
	 * mContext.
	 */
	public class ClassifyAdapter extends BaseAdapter{
		
		private List<AskQuestionCategoryEntity> mData;
	
		public ClassifyAdapter(List<AskQuestionCategoryEntity> Data){
			this.mData = Data;
		}
		
		@Override
		public int getCount() {
			return mData == null ? 0 : mData.size();
		}

		@Override
		public Object getItem(int position) {
			return mData.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			if (convertView != null && (ViewHolder) convertView.getTag() != null){
				holder = (ViewHolder) convertView.getTag();
					} else {
						holder = new ViewHolder();
						convertView = LayoutInflater.from(mContext).inflate(
								R.layout.item_classify_dialog, parent, false);
						holder.contentTv = (TextView) convertView.findViewById(R.id.tv_ask_question_category_content);
						holder.selectedIv = (ImageView) convertView.findViewById(R.id.iv_ask_question_selected);
						holder.bottomLine = convertView.findViewById(R.id.view_classify_bottom_line);
						convertView.setTag(holder);
					}
			holder.contentTv.setText(mData.get(position).getName());
			if (mData.get(position).isSelected()) {
				holder.selectedIv.setVisibility(View.VISIBLE);
			} else {
				holder.selectedIv.setVisibility(View.GONE);
			}
			if(position == mData.size() - 1){
				holder.bottomLine.setVisibility(View.GONE);
			} else {
				holder.bottomLine.setVisibility(View.VISIBLE);
			}
			return convertView;
		}
		class ViewHolder {
			private TextView contentTv;
			private ImageView selectedIv;
			private View bottomLine ;
		}
	}
}
