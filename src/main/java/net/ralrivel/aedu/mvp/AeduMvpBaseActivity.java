package net.ralrivel.aedu.mvp;

import android.os.Bundle;

import net.ralrivel.aedu.activity.AeduManagerActivity;

/**
 * Activity that owns a presenter. The view and the presenter are created inside
 * {@link #onCreate(Bundle)}, so subclasses can use {@link #getPresenter()} as soon as this
 * super call returns; the presenter is released when the activity is destroyed.
 */
public abstract class AeduMvpBaseActivity<V extends IAeduMvpView, P extends IAeduMvpPresenter> extends AeduManagerActivity {
    private V mView;
    private P mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Super first, so the activity is set up before the subclass factories run.
        super.onCreate(savedInstanceState);
        mView = createView();
        mPresenter = createPresenter();
    }

    @Override
    protected void onDestroy() {
        // A screen may have no presenter (createPresenter returned null).
        if (mPresenter != null) {
            mPresenter.release();
            mPresenter = null;
        }
        // Once onDestroy has run, getPresenter returns null.
        mView = null;
        super.onDestroy();
    }

    protected abstract V createView();

    /**
     * May return null; onDestroy then skips release.
     */
    protected abstract P createPresenter();

    public P getPresenter() {
        return mPresenter;
    }
}
