/*
 * Connects SettingCacheActivity's annotated view fields to views found under the given source
 * view, and sends clicks on four of them to target.onClick, which switches on the view id. The
 * constructor looks up each id and casts it to the field's declared type; for the clickable views
 * it also keeps the view so unbind can detach its listener. unbind nulls every field, removes the
 * listeners and clears target, and a second call throws.
 */
package net.ralrivel.project.csu.function.main.mine.view.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.ralrivel.project.csu.R;

public class SettingCacheActivity_ViewBinding<T extends SettingCacheActivity> implements Unbinder {
    /**
     * Cleared by unbind; a null value is how a repeated unbind is detected.
     */
    protected T target;

    /**
     * Clickable views kept only so unbind can remove their listeners.
     */
    private View allowWifiCacheView;
    private View spaceClearView;
    private View phoneStorageView;
    private View sdCardStorageView;


    @UiThread
    public SettingCacheActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The description names both the field and the click method, and it is what the lookup
        // reports if the id is not found under source.
        view = Utils.findRequiredView(source, R.id.iv_allow_wifi_cache, "field 'mIvAllowWifiCache' and method 'onClick'");
        target.mIvAllowWifiCache = Utils.castView(view, R.id.iv_allow_wifi_cache, "field 'mIvAllowWifiCache'", ImageView.class);
        allowWifiCacheView = view;
        // The debouncing listener drops rapid repeat clicks and then passes the view to
        // target.onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // Text views are only assigned, with no listener attached.
        target.mTvPhoneStorage = Utils.findRequiredViewAsType(source, R.id.tv_phone_storage, "field 'mTvPhoneStorage'", TextView.class);
        target.mTvPhoneSpace = Utils.findRequiredViewAsType(source, R.id.tv_phone_space, "field 'mTvPhoneSpace'", TextView.class);
        target.mTvTvSdCardStorage = Utils.findRequiredViewAsType(source, R.id.tv_tv_sd_card_storage, "field 'mTvTvSdCardStorage'", TextView.class);
        target.mTvSdCardSpace = Utils.findRequiredViewAsType(source, R.id.tv_sd_card_space, "field 'mTvSdCardSpace'", TextView.class);
        target.mTvSpaceClear = Utils.findRequiredViewAsType(source, R.id.tv_space_clear, "field 'mTvSpaceClear'", TextView.class);

        view = Utils.findRequiredView(source, R.id.rl_space_clear, "field 'mRlSpaceClear' and method 'onClick'");
        target.mRlSpaceClear = Utils.castView(view, R.id.rl_space_clear, "field 'mRlSpaceClear'", RelativeLayout.class);
        spaceClearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_phone_storage, "field 'mIvPhoneStorage' and method 'onClick'");
        target.mIvPhoneStorage = Utils.castView(view, R.id.iv_phone_storage, "field 'mIvPhoneStorage'", ImageView.class);
        phoneStorageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_sd_card_storage, "field 'mIvSdCardStorage' and method 'onClick'");
        target.mIvSdCardStorage = Utils.castView(view, R.id.iv_sd_card_storage, "field 'mIvSdCardStorage'", ImageView.class);
        sdCardStorageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // These rows only have their visibility changed by the activity, so no listener is
        // attached.
        target.mRlPhoneStorage = Utils.findRequiredViewAsType(source, R.id.rl_phone_storage, "field 'mRlPhoneStorage'", RelativeLayout.class);
        target.mRlSdCardStorage = Utils.findRequiredViewAsType(source, R.id.rl_sd_card_storage, "field 'mRlSdCardStorage'", RelativeLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mIvAllowWifiCache = null;
        target.mTvPhoneStorage = null;
        target.mTvPhoneSpace = null;
        target.mTvTvSdCardStorage = null;
        target.mTvSdCardSpace = null;
        target.mTvSpaceClear = null;
        target.mRlSpaceClear = null;
        target.mIvPhoneStorage = null;
        target.mIvSdCardStorage = null;
        target.mRlPhoneStorage = null;
        target.mRlSdCardStorage = null;

        // Removing each listener drops the view's reference to the anonymous listener, which
        // captures target, before the stored view is released.
        allowWifiCacheView.setOnClickListener(null);
        allowWifiCacheView = null;
        spaceClearView.setOnClickListener(null);
        spaceClearView = null;
        phoneStorageView.setOnClickListener(null);
        phoneStorageView = null;
        sdCardStorageView.setOnClickListener(null);
        sdCardStorageView = null;
        this.target = null;
    }
}
