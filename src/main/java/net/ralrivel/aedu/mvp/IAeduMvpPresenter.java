package net.ralrivel.aedu.mvp;

/**
 * Presenter between a view and a model.
 */
public interface IAeduMvpPresenter<V extends IAeduMvpView, M extends IAeduMvpModel> {

    /**
     * Called by the owning view when it is destroyed: drops the view and stops pending work.
     */
    void release();

    /**
     * AeduBasePresenter returns null here; subclasses obtain their models themselves.
     */
    M createModel();
}
