/*
 * Fills the seven view fields of AnnouncementDetailActivity from a root view and clears them again
 * on unbind. Each field is looked up by id as a required view of a fixed type, so a missing or
 * mistyped view fails at binding time with a message naming the field. An instance can be unbound
 * only once.
 */
package net.ralrivel.project.csu.function.announcement.view.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.ralrivel.project.corelib.widget.GridViewForScrollView;
import net.ralrivel.project.csu.R;

public class AnnouncementDetailActivity_ViewBinding<T extends AnnouncementDetailActivity> implements Unbinder {
    /**
     * Holds the activity whose fields are filled; set to null by unbind, which then marks the
     * binding as cleared.
     */
    protected T target;

    @UiThread
    public AnnouncementDetailActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mTvAnnouncementDetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_announcement_detail_title, "field 'mTvAnnouncementDetailTitle'", TextView.class);
        target.mCreateUserNameTv = Utils.findRequiredViewAsType(source, R.id.tv_create_user_name, "field 'mCreateUserNameTv'", TextView.class);
        target.mTvAnnouncementDetailTime = Utils.findRequiredViewAsType(source, R.id.tv_announcement_detail_time, "field 'mTvAnnouncementDetailTime'", TextView.class);
        target.mAnnouncementWebView  = Utils.findRequiredViewAsType(source, R.id.webview_announcement_detail_content, "field 'mAnnouncementWebView'", WebView.class);
        target.mGvAnnouncementDetailAttachment = Utils.findRequiredViewAsType(source, R.id.gv_announcement_detail_attachment, "field 'mGvAnnouncementDetailAttachment'", GridViewForScrollView.class);
        target.mLlAnnouncementDetailParent = Utils.findRequiredViewAsType(source, R.id.ll_announcement_detail_parent, "field 'mLlAnnouncementDetailParent'", LinearLayout.class);
        target.mLlAnnouncementDetailNoData = Utils.findRequiredViewAsType(source, R.id.ll_announcement_detail_no_data, "field 'mLlAnnouncementDetailNoData'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws, so callers must unbind exactly
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clears each field so the activity no longer holds the views after unbinding.
        target.mTvAnnouncementDetailTitle = null;
        target.mCreateUserNameTv = null;
        target.mTvAnnouncementDetailTime = null;
        target.mAnnouncementWebView = null;
        target.mGvAnnouncementDetailAttachment = null;
        target.mLlAnnouncementDetailParent = null;
        target.mLlAnnouncementDetailNoData = null;

        this.target = null;
    }
}
