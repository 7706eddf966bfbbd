package net.ralrivel.aedu.mvp;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment that owns a presenter. The host activity is kept in {@link #mActivity} from
 * onAttach on, and the view and presenter are created right after it is set, so presenters
 * built with {@code mActivity} get a non-null context. The presenter is released in onDestroy.
 */
public abstract class AeduBaseFragment<V extends IAeduMvpView, P extends IAeduMvpPresenter> extends Fragment {
    protected Activity mActivity;
    private V mView;
    private P mPresenter;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
        // The null checks keep the same view and presenter when the fragment is attached again
        // without having been destroyed.
        if (mView == null) {
            mView = createView();
        }
        if (mPresenter == null) {
            mPresenter = createPresenter();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Subclasses inflate without the container; returning null gives a fragment with no view.
        return onCreateView(inflater, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // createPresenter may return null; release is then skipped.
        if (mPresenter != null) {
            mPresenter.release();
            mPresenter = null;
        }
        // After onDestroy getPresenter returns null until the next onAttach.
        mView = null;
        super.onDestroy();
    }

    @NonNull
    protected abstract V createView();

    protected abstract P createPresenter();

    protected abstract View onCreateView(LayoutInflater inflater, @Nullable Bundle savedInstanceState);

    public P getPresenter() {
        return mPresenter;
    }
}
