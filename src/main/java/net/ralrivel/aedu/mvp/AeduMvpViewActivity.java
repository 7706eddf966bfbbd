package net.ralrivel.aedu.mvp;

/**
 * MVP activity that is its own view, for screens that need no view type of their own.
 */
public abstract class AeduMvpViewActivity<P extends IAeduMvpPresenter> extends AeduMvpBaseActivity<IAeduMvpView, P>
        implements IAeduMvpView {

    @Override
    protected IAeduMvpView createView() {
        // The activity is its own view; no separate view object exists.
        return this;
    }
}
