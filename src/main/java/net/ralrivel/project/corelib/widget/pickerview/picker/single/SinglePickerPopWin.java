/*
 * Full-screen popup that shows one PickerView over a list of SingleModel items, with cancel and
 * confirm buttons. The constructor stores the button texts, list, starting id and listener, then
 * calls init, which inflates the layout, fills the picker and wires up the clicks. The current
 * choice lives in mSelectedId and mSelectedName: initPickerViews sets it to the starting item or
 * the first item, onPicked updates it, and confirm hands it to the listener. Showing and hiding
 * both slide the picker container over 400 ms, and the window is dismissed only when the hide
 * animation ends.
 */
package net.ralrivel.project.corelib.widget.pickerview.picker.single;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;

import net.ralrivel.project.corelib.widget.R;
import net.ralrivel.project.corelib.widget.pickerview.picker.common.model.PickerItem;
import net.ralrivel.project.corelib.widget.pickerview.picker.common.view.PickerView;
import net.ralrivel.project.corelib.widget.pickerview.picker.single.model.SingleModel;

/**
 * 自定义单菜单选择器-弹出框
 */
@SuppressWarnings("deprecation")
public class SinglePickerPopWin extends PopupWindow implements View.OnClickListener, PickerView.OnPickedListener {
	// 请求码
	private static final int REQUEST_CODE_SINGLE = 1;

	private Button cancelBtn;
	private Button confirmBtn;
	private View contentView;
	
	// 单项数据列表
	private List<SingleModel> mSingleList = null;

	// 默认项
	private String mSelectedId;
	/**
	 * Kept in step with mSelectedId and passed with it to the listener; it stays null when the
	 * list is null or empty.
	 */
	private String mSelectedName;
	
	// 控件
	private PickerView singlePickerV;

	// 以确认键结為变更结束点
	private OnPickCompletedListener mListener;
	
    /**
     * Set after the first initPickerViews call; before that the picker is always filled, and
     * afterwards only when a different id is passed.
     */
    private boolean isInit = false;
	private Context mContext;
	private View pickerContainerV;
	
	private String cancelBtnTxt;
	private String confirmBtnTxt;

	public SinglePickerPopWin(Context cxt, String cancelBtnTxt, String confirmBtnTxt,
			String selectedId, List<SingleModel> singleList, OnPickCompletedListener l) {
		this.mContext = cxt;
		this.cancelBtnTxt = cancelBtnTxt;
		this.confirmBtnTxt = confirmBtnTxt;
		this.mListener = l;
		this.mSelectedId = selectedId;
		this.mSingleList = singleList;

		// init reads the fields assigned above, so they must be set before this call.
		init();
	}

	@SuppressLint("InflateParams")
	private void init() {
		contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_single_picker, null);

		cancelBtn = (Button) contentView.findViewById(R.id.btn_cancel);
		confirmBtn = (Button) contentView.findViewById(R.id.btn_confirm);
		singlePickerV = (PickerView) contentView.findViewById(R.id.picker_single);
		pickerContainerV = (View) contentView.findViewById(R.id.container_picker);

		// A null or empty text keeps the label that comes from the layout.
		if ((null != cancelBtnTxt) && (!"".equals(cancelBtnTxt))) {
			cancelBtn.setText(cancelBtnTxt);
		}
		if ((null != confirmBtnTxt) && (!"".equals(confirmBtnTxt))) {
			confirmBtn.setText(confirmBtnTxt);
		}
		
		initPickerViews(mSelectedId);// 初始化选择器数据

		cancelBtn.setOnClickListener(this);
		confirmBtn.setOnClickListener(this);
		// Clicks on the root view, which fills the whole window, dismiss the popup the same way
		// cancel does.
		contentView.setOnClickListener(this);
		
		singlePickerV.setOnPickedListener(this);

		// 设置Picker的ID，便于在回调中加以区分
		singlePickerV.setRequestCode(REQUEST_CODE_SINGLE);
		
		// 设置弹出窗体的View
		this.setTouchable(true);
		this.setFocusable(true);
		// Setting a background drawable together with focusable makes touches outside the content
		// close the window.
		this.setBackgroundDrawable(new BitmapDrawable()); //点击外部区域消失
		// 设置弹出窗体动画效果
		this.setAnimationStyle(R.style.FadeInPopWin);
		this.setContentView(contentView);
		// 设置弹出窗体的宽
		this.setWidth(LayoutParams.MATCH_PARENT);
		// 设置弹出窗体的高
		this.setHeight(LayoutParams.MATCH_PARENT);
	}

	/**
	* 初始化选择器数据
	 */
	private void initPickerViews(String selectedId) {
		// Rebuilds the picker data on the first call, or when a different selected id is
		// requested.
		if ( (!isInit) || !mSelectedId.equals(selectedId) ) {
			int selectedPos = -1;
			
			final int len = getCount();
			
			SingleModel singleModel;
			List<PickerItem> provinceItemList = new ArrayList<PickerItem>();
			for (int i = 0; i < len; i++) {
				singleModel = mSingleList.get(i);
				if ( singleModel == null ) {
					continue;
				} else {
					provinceItemList.add(singleModel);
					if (singleModel.id.equals(selectedId)) {
						// The list index becomes the picker position; e.g. an id that matches the
						// third item gives position 2.
						selectedPos = i;
						mSelectedId = singleModel.id;
						mSelectedName = singleModel.name;
					}
				}
			}
			
			// 未匹配到默认项时选中第一项
			if (selectedPos == -1) {
				// An empty or null list has no first item, so no default is taken from it.
				singleModel = (len > 0) ? mSingleList.get(0) : null;
				// Falls back to position 0, so when no id matches, the first entry is shown and
				// reported as the choice.
				selectedPos = 0;
				if (singleModel != null) {
					mSelectedId = singleModel.id;
					mSelectedName = singleModel.name;
				}
			}

			// 设置Picker的数据
			singlePickerV.setData(provinceItemList);
			// The position is applied after setData because it indexes into that data.
			singlePickerV.setSelected(selectedPos);
		}
		
	    isInit = true;
	}
	
	private int getCount() {
		return (null == mSingleList) ? 0 : mSingleList.size();
    }
 
	/**
	 * 显示popWindow
	 */
	public void showPopWin(Activity context) {
		// A null activity shows nothing.
		if (context != null) {
			// Slides the container up from one full height of itself below its place to its normal
			// position.
			TranslateAnimation trans = new TranslateAnimation(
					Animation.RELATIVE_TO_SELF, 0f,
					Animation.RELATIVE_TO_SELF, 0f,
					Animation.RELATIVE_TO_SELF, 1f,
					Animation.RELATIVE_TO_SELF, 0f);

			// 显示窗口
			showAtLocation(context.getWindow().getDecorView(),
					Gravity.BOTTOM, 0, 0);

			trans.setDuration(400);
			trans.setInterpolator(new AccelerateDecelerateInterpolator());
			pickerContainerV.startAnimation(trans);
		}
	}
	
	/**
	 * 关闭popWindow
	 */
	public void dismissPopWin() {
		TranslateAnimation trans = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0f,
				Animation.RELATIVE_TO_SELF, 0f,
				Animation.RELATIVE_TO_SELF, 0f,
				Animation.RELATIVE_TO_SELF, 1f);

		trans.setDuration(400);
		trans.setInterpolator(new AccelerateInterpolator());
		trans.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {}

			@Override
			public void onAnimationRepeat(Animation animation) {}

			@Override
			public void onAnimationEnd(Animation animation) {
				// The window closes only after the slide finishes; calling dismiss directly would
				// cut the animation short.
				dismiss();
			}
		});

		pickerContainerV.startAnimation(trans);
	}

	@Override
	public void onPicked(int reqCode, PickerItem item) {
		// Only events tagged with this popup's request code are taken, and the item is cast to
		// SingleModel because the picker was filled with SingleModel items.
		if (reqCode == REQUEST_CODE_SINGLE) {
		    SingleModel singleModel = (SingleModel) item;
			mSelectedId = singleModel.id;
			mSelectedName = singleModel.name;
		}
	}

	@Override
	public void onClick(View v) {
		if (v == contentView || v == cancelBtn) {
			dismissPopWin();
		} else if (v == confirmBtn) {
			if (mListener != null) {
				// Sends the last picked id and name, or the values set by initPickerViews when no
				// onPicked call came in.
				mListener.onPickCompleted(mSelectedId, mSelectedName);
			}
			dismissPopWin();
		}
	}

	/**
	 * 单菜单选择变更结束回调接口
	 */
	public interface OnPickCompletedListener {
		/**
		 * 单菜单选择结束时触发
		 * 
		 * @param selectedId
		 * @param selectedName
		 */
		void onPickCompleted(String selectedId, String selectedName);
	}

}
