package net.ralrivel.aedu.entity;

import java.io.Serializable;

/**
 * Generic reply bean carrying a typed payload.
 */
public class AeduBaseEntity<T> implements Serializable {
    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
