/*
 * Shows a full-screen, untitled dialog that pages through a list of image strings, starting at a
 * chosen page. The constructor only stores its inputs, and nothing is built until onCreate runs.
 * initView, initAdapter and initOnClick then run in that order: inflate the layout, fill the pager
 * and jump to the start page, then attach the indicator and the back button.
 */
package net.ralrivel.project.corelib.widget.dialog.previewdialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

import net.ralrivel.project.corelib.widget.R;

/**
 * 实现图片预览弹窗
 */
public class PreviewDialog extends Dialog {
    private ViewPagerFix mViewPager;
    private Context mContext;
    private List<String> mImageList;
    private int mShowIndex;
    private LinearLayout mLinearLayout;
    private ImageView mBack;
    /**
     * position is the zero-based page shown first; it is not checked against the list size here.
     */
    public PreviewDialog(@NonNull Context context,List<String> imageList,int position) {
        super(context);
        this.mContext=context;
        this.mImageList=imageList;
        this.mShowIndex=position;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView(){
        // requestFeature has to run before setContentView below, or Android throws at runtime.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view= LayoutInflater.from(mContext).inflate(R.layout.dialog_common_image_preview,null);
        mLinearLayout=(LinearLayout)view.findViewById(R.id.ll_dialog_preview);
        setContentView(view);
        // A ColorDrawable of 0 is fully transparent, so only the inflated layout is drawn.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.MATCH_PARENT);
        mViewPager=(ViewPagerFix)view.findViewById(R.id.vp_dialog_preview);
        mBack=(ImageView) view.findViewById(R.id.btn_preview_dialog_back);
        initAdapter();
    }

    private void initAdapter(){
        PreviewPagerAdapter vpAdapter =new PreviewPagerAdapter(mContext,mImageList);
        mViewPager.setAdapter(vpAdapter);
        // This runs after setAdapter so that the pager has pages to select.
        mViewPager.setCurrentItem(mShowIndex);
        initOnClick();
    }
    private void initOnClick(){
        // The listener is attached after the initial setCurrentItem, so it never sees that first
        // jump and is given the start index directly.
        mViewPager.setOnPageChangeListener(new ViewPagerIndicator(mContext,mViewPager,mLinearLayout,mImageList.size(),mShowIndex));
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
