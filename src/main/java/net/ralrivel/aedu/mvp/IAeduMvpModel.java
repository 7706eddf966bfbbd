package net.ralrivel.aedu.mvp;

/**
 * Marker for the model side of an MVP triple (data access, server calls).
 */
public interface IAeduMvpModel {
}
