package net.ralrivel.aedu.mvp;

/**
 * Marker for the view side of an MVP triple (an activity or fragment).
 */
public interface IAeduMvpView {
}
