package net.ralrivel.aedu.network.http;

/**
 * Handle of a request in flight. Once cancelled its callback is no longer called.
 */
public interface IAeduHttpCall {
    /**
     * For NO_CALL this does nothing; for a sent request it cancels the OkHttp call.
     */
    void cancel();
}
