/*
 * Template activity that places every screen in a fixed frame inflated from mainframe_activity,
 * with a root, a header container and a content container. onCreateAfter installs that frame and,
 * unless useDefaultHeader returns false, fills the header with left, middle and right slots, the
 * middle one holding the title TextView. The setContentView overrides put the subclass's layout
 * into the content container and install the frame root as the real content view. The no-data and
 * no-network helpers replace what that container shows. The slot setters look up their container
 * fields lazily, and the default left slot finishes the activity when clicked.
 */
package net.ralrivel.project.corelib.base;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.StringRes;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.corelib.R;
import net.ralrivel.project.corelib.base.mvp.BaseActivity;

/**
 * 模板activity，主要是构建header部分使用，可以使用默认的header
 */

public abstract class MainframeActivity<P extends IAeduMvpPresenter> extends BaseActivity<P>
        implements View.OnClickListener {
    /**
     * View.VISIBLE：显示
     * View.INVISIBLE：不显示，占位符
     * View.GONE：不显示，不占位符
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Visibility { }

    /**
     * Header
     */
    protected FrameLayout mLayoutHeaderRoot;
    /**
     * The slot containers stay null until setHeader or one of the single-slot setters looks them
     * up. The click-listener setters, setHeaderLeftTitle and onClick dereference them, so they
     * need a header to be set first.
     */
    protected FrameLayout mLayoutHeaderLeft;
    protected FrameLayout mLayoutHeaderMiddle;
    protected FrameLayout mLayoutHeaderRight;
    /**
     * Only setDefaultHeader assigns this field, and both setHeaderTitle overloads depend on it.
     */
    protected TextView mTvHeaderTitle;

    /**
     * Root
     */
    protected RelativeLayout mLayoutRoot;

    /**
     * Content
     */
    protected FrameLayout mLayoutContentRoot;



    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        // The super call is needed here: this class's own setContentView would wrap the frame
        // inside mLayoutContentRoot, which is still null at this point.
        super.setContentView(R.layout.mainframe_activity);

        // These lookups must follow the inflation above, because findViewById searches the content
        // view that has just been installed.
        mLayoutRoot= ((RelativeLayout) findViewById(R.id.layout_mainframe_root));
        mLayoutHeaderRoot = ((FrameLayout) findViewById(R.id.layout_mainframe_header_root));
        mLayoutContentRoot = ((FrameLayout) findViewById(R.id.layout_mainframe_content_root));
        // Subclasses override useDefaultHeader to return false and then build their own header,
        // for example with setHeaderLayout or setDefaultSearchHeader.
        if(useDefaultHeader()){
            setDefaultHeader();
        }
    }

    protected boolean useDefaultHeader(){
        return true;
    }

    /**
     * Pass View.VISIBLE, INVISIBLE or GONE as listed on Visibility. The call is ignored if the
     * header root has not been found yet.
     */
    public void setHeaderPanelVisibility(@Visibility int visibilityType) {
        if (mLayoutHeaderRoot != null) {
            mLayoutHeaderRoot.setVisibility(visibilityType);
        }
    }

    protected void setDefaultHeader() {
        //Header
        View.inflate(this,R.layout.mainframe_header_layout, mLayoutHeaderRoot);
        setHeader(R.layout.mainframe_header_image_text_layout,R.layout.mainframe_header_title_text_layout,R.layout.mainframe_header_text_layout);
        // The title view is searched only within the middle slot, so the middle layout must
        // contain mainframe_tv_header_text.
        mTvHeaderTitle = (TextView) mLayoutHeaderMiddle.findViewById(R.id.mainframe_tv_header_text);
        mLayoutHeaderLeft.setOnClickListener(this);
    }

    protected void setDefaultSearchHeader() {
        //Header
        View.inflate(this,R.layout.mainframe_header_layout, mLayoutHeaderRoot);
        // The middle slot gets the search layout, and mTvHeaderTitle stays unassigned, so
        // setHeaderTitle cannot be used with this header.
        setHeader(R.layout.mainframe_header_image_text_layout,R.layout.mainframe_search_layout,R.layout.mainframe_header_text_layout);
        mLayoutHeaderLeft.setOnClickListener(this);
        // onClick reacts only to the left slot's id, so clicks on the middle slot do nothing
        // unless a subclass overrides onClick.
        mLayoutHeaderMiddle.setOnClickListener(this);
    }

    protected void setHeaderLayout(int layoutHeaderResId) {
        // Inflating with a null parent means the layout root's own width and height attributes are
        // not applied. addView then gives the view the header root's default parameters.
        View view = View.inflate(this, layoutHeaderResId, null);
        setHeaderLayout(view);
    }

    protected void setHeaderLayout(View view) {
        // Replacing the whole header detaches the default slots, but the slot fields and
        // mTvHeaderTitle still point at the detached views.
        mLayoutHeaderRoot.removeAllViews();
        mLayoutHeaderRoot.addView(view);
    }

    protected void setHeader(@LayoutRes int leftResId, @LayoutRes int middleResId, @LayoutRes int rightResId) {
        View leftView = View.inflate(this, leftResId, null);
        View middleView = View.inflate(this, middleResId, null);
        View rightView = View.inflate(this, rightResId, null);
        setHeader(leftView, middleView, rightView);
    }

    protected void setHeader(View leftView, View  middleView, View  rightView) {
        // Each lookup is done fresh and assigned unconditionally, so a newly inflated header
        // skeleton gets new slot references.
        mLayoutHeaderLeft = (FrameLayout) findViewById(R.id.layout_mainframe_header_left);
        setHeaderLeftView(leftView);
        mLayoutHeaderMiddle = (FrameLayout) findViewById(R.id.layout_mainframe_header_middle);
        setHeaderMiddleView(middleView);
        mLayoutHeaderRight = (FrameLayout) findViewById(R.id.layout_mainframe_header_right);
        setHeaderRightView(rightView);
    }

    protected void setHeaderLeftView(@LayoutRes int resID) {
        if (mLayoutHeaderLeft == null) {
            mLayoutHeaderLeft = (FrameLayout) findViewById(R.id.layout_mainframe_header_left);
        }
        View view = View.inflate(this,resID, null);
        setHeaderLeftView(view);
    }

    /**
     * 用于点击用户点击 改变布局点击形式时 直接传入点击监听
     */
    protected void setHeaderLeftViewCilckListener(View.OnClickListener onClickListener){
        mLayoutHeaderLeft.setOnClickListener(onClickListener);
    }

    /**
     * 用于点击用户点击 改变布局点击形式时 直接传入点击监听
     */
    protected void setHeaderMiddleViewCilckListener(View.OnClickListener onClickListener){
        mLayoutHeaderMiddle.setOnClickListener(onClickListener);
    }

    /**
     * 用于点击用户点击 改变布局点击形式时 直接传入点击监听
     */
    protected void setHeaderRightViewCilckListener(View.OnClickListener onClickListener){
        mLayoutHeaderRight.setOnClickListener(onClickListener);
    }

    protected void setHeaderLeftView(View view) {
        // Lazy lookup, so a slot can be filled without calling setHeader first, provided the
        // header skeleton is already attached.
        if (mLayoutHeaderLeft == null) {
            mLayoutHeaderLeft = (FrameLayout) findViewById(R.id.layout_mainframe_header_left);
        }
        mLayoutHeaderLeft.removeAllViews();
        // The left content is sized to its own content and centered in its slot.
        mLayoutHeaderLeft.addView(view, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));
    }

    protected void setHeaderLeftTitle(String title) {
        // This works only if the current left layout contains tv_mainframe_header_image_text, as
        // the default left layout used by setDefaultHeader does.
        TextView tv = (TextView) mLayoutHeaderLeft.findViewById(R.id.tv_mainframe_header_image_text);
        tv.setText(title);
    }

    protected void setHeaderLeftTitle(@StringRes int resId) {
        setHeaderLeftTitle(getResources().getString(resId));
    }

    protected void setHeaderMiddleView(@LayoutRes int resID) {
        if (mLayoutHeaderMiddle == null) {
            mLayoutHeaderMiddle = (FrameLayout) findViewById(R.id.layout_mainframe_header_middle);
        }
        View view = View.inflate(this, resID, null);
        setHeaderMiddleView(view);
    }

    protected void setHeaderMiddleView(View v) {
        if (mLayoutHeaderMiddle == null) {
            mLayoutHeaderMiddle = (FrameLayout) findViewById(R.id.layout_mainframe_header_middle);
        }
        mLayoutHeaderMiddle.removeAllViews();
        // Middle content spans the slot's width and is centered, keeping its own height.
        mLayoutHeaderMiddle.addView(v, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));
    }

    protected void setHeaderRightView(@LayoutRes int resID) {
        if (mLayoutHeaderRight == null) {
            mLayoutHeaderRight = (FrameLayout) findViewById(R.id.layout_mainframe_header_right);
        }

        View view = View.inflate(this, resID, null);
        setHeaderRightView(view);
    }

    protected void setHeaderRightView(View v) {
        if (mLayoutHeaderRight == null) {
            mLayoutHeaderRight = (FrameLayout) findViewById(R.id.layout_mainframe_header_right);
        }
        mLayoutHeaderRight.removeAllViews();
        // Right content wraps its width and fills the slot's height; no gravity argument is
        // passed.
        mLayoutHeaderRight.addView(v, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
    }

    protected void setHeaderTitle(CharSequence title) {
        // Requires the default header, since mTvHeaderTitle is assigned only by setDefaultHeader.
        // The text is recentred on every call.
        mTvHeaderTitle.setText(title);
        mTvHeaderTitle.setGravity(Gravity.CENTER);
    }

    protected void setHeaderTitle(@StringRes int resId) {
        mTvHeaderTitle.setText(getResources().getString(resId));
        mTvHeaderTitle.setGravity(Gravity.CENTER);
    }

    public FrameLayout getHeaderRightView() {
        return mLayoutHeaderRight;
    }

    protected RelativeLayout getLayoutRootView(){
        return mLayoutRoot;
    }

    public FrameLayout getLayoutHeaderView(){
        return mLayoutHeaderRoot;
    }

    public FrameLayout getLayoutContentView(){
        return mLayoutContentRoot;
    }

    public FrameLayout getLayoutHeaderLeftView(){
        return mLayoutHeaderLeft;
    }

    public FrameLayout getLayoutHeaderMiddleView(){
        return mLayoutHeaderMiddle;
    }

    public FrameLayout getLayoutHeaderRightView(){
        return mLayoutHeaderRight;
    }

    public TextView getHeaderTitleView(){
        return mTvHeaderTitle;
    }

    @Override
    public void setContentView(@LayoutRes int resID) {
        View view = View.inflate(this, resID, null);
        setContentView(view);
    }

    @Override
    public void setContentView(View v) {
        // By default the content fills the content container in both directions.
        setContentView(v, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setContentView(View v, ViewGroup.LayoutParams params) {
        // Requires onCreateAfter to have run first, because mLayoutContentRoot is null before
        // that. Any previous content, including a no-data or no-network view, is removed.
        mLayoutContentRoot.removeAllViews();
        mLayoutContentRoot.addView(v, params);
        // Reinstalling the frame root through super keeps the header and the content container
        // around the new content.
        super.setContentView(mLayoutRoot);
    }

    /**
     * 当无数据时显示该布局
     */
    protected View showNoDataLayout(CharSequence tip) {
        // The placeholder replaces whatever content was shown. Calling setContentView again brings
        // real content back.
        mLayoutContentRoot.removeAllViews();
        View view = View.inflate(this, R.layout.mainframe_no_data_layout, null);
        // A null tip keeps the layout's default text.
        if (tip != null) {
            TextView tvNodata = (TextView) view.findViewById(R.id.tv_nodata);
            tvNodata.setText(tip);
        }
        mLayoutContentRoot.addView(view);
        return view;
    }

    /**
     * 设置无数据时展示的布局
     */
    protected View showNoDataLayout(@DrawableRes int imageRes, @StringRes int tipRes) {
        // Both resources are resolved here and passed on. The overload below replaces the content,
        // and null arguments keep the layout's defaults.
        Drawable imageDrawable = getResources().getDrawable(imageRes);
        String tip = getResources().getString(tipRes);
        return showNoDataLayout(imageDrawable, tip);
    }

    /**
     * 设置无数据时展示的布局
     */
    protected View showNoDataLayout(Drawable imageDrawable, String tip) {
        mLayoutContentRoot.removeAllViews();
        View view = View.inflate(this, R.layout.mainframe_no_data_layout, null);
        // A null drawable keeps the image defined in the layout.
        if (imageDrawable != null) {
            ImageView ivNodata = (ImageView) view.findViewById(R.id.iv_nodata);
            ivNodata.setImageDrawable(imageDrawable);
        }
        if (tip != null) {
            TextView tvNodata = (TextView) view.findViewById(R.id.tv_nodata);
            tvNodata.setText(tip);
        }
        mLayoutContentRoot.addView(view);
        return view;
    }

    /**
     * 设置无网络时展示的布局，返回其中的刷新按钮
     */
    protected View showNoNetworkLayout() {
        mLayoutContentRoot.removeAllViews();
        View view = View.inflate(this, R.layout.mainframe_layout_no_network, null);
        // The refresh TextView is returned rather than the whole layout, so the caller can attach
        // a retry listener to it.
        TextView tvRefresh = (TextView) view.findViewById(R.id.tv_refresh);
        mLayoutContentRoot.addView(view);
        return tvRefresh;
    }

    @Override
    public void onClick(View v) {
        // Only a view with the left slot's id finishes the activity. With the default header, the
        // left slot is the only view registered with this listener.
        if (v.getId() == mLayoutHeaderLeft.getId()) {
            finish();
        }
    }
}
