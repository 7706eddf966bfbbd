/*
 * Lazily creates one Picasso-backed image loader and returns that same instance to every caller.
 */
package net.ralrivel.aedu.image.loader;

/**
 * Gives the app-wide image loader.
 */
public class AeduImageLoaderFactory {
    private static AbstractAeduImageLoader sDefault;

    private AeduImageLoaderFactory() {
    }

    /**
     * Synchronized so that the first callers racing here share a single loader.
     */
    public static synchronized AbstractAeduImageLoader getDefault() {
        if (sDefault == null) {
            sDefault = new AeduPicassoImageLoader();
        }
        return sDefault;
    }
}
