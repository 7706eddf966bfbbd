package net.ralrivel.project.csu.function.splash.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.ralrivel.project.csu.R;

public class SplashActivity_ViewBinding<T extends SplashActivity> implements Unbinder {
    protected T target;

    @UiThread
    public SplashActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mLogoIv = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mLogoIv'", ImageView.class);
        target.mNameIv = Utils.findRequiredViewAsType(source, R.id.iv_name, "field 'mNameIv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mLogoIv = null;
        target.mNameIv = null;

        this.target = null;
    }
}
