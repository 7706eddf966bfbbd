/*
 * Result given to onSuccess; body() returns the converted response content.
 */
package net.ralrivel.aedu.network.http;

public interface IAeduHttpResponse<T> {
    T body();
}
