package net.ralrivel.aedu.mvp;

import android.content.Context;

import java.lang.ref.WeakReference;

/**
 * Holds the view weakly, so a presenter outliving its view (a late server reply) never keeps it
 * alive; after {@link #release()} {@link #getView()} returns null.
 */
public abstract class AeduBasePresenter<V extends IAeduMvpView, M extends IAeduMvpModel> implements IAeduMvpPresenter<V, M> {
    /**
     * Held strongly, unlike the view, so this context stays reachable as long as the presenter is.
     */
    private Context mBaseContext;
    private WeakReference<V> mViewRef;

    public AeduBasePresenter(Context context, V view) {
        this.mBaseContext = context;
        this.mViewRef = new WeakReference<>(view);
    }

    public V getView() {
        // Callers must check for null: the view may have been collected or released.
        return mViewRef == null ? null : mViewRef.get();
    }

    public Context getContext() {
        return mBaseContext;
    }

    @Override
    public void release() {
        // A second call finds mViewRef null and does nothing.
        if (mViewRef != null) {
            mViewRef.clear();
            mViewRef = null;
        }
    }

    /**
     * Models are looked up by the subclasses themselves; none by default.
     */
    @Override
    public M createModel() {
        return null;
    }
}
