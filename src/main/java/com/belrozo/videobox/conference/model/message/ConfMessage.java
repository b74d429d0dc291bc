package com.belrozo.videobox.conference.model.message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * An engine message for the meeting screen, with the data that goes with it.
 *
 * @param <T> the type of the data
 */
public class ConfMessage<T> {

    @NonNull
    private final ConfMessageKey key;

    @Nullable
    private final T data;

    public ConfMessage(@NonNull ConfMessageKey key, @Nullable T data) {
        this.key = key;
        this.data = data;
    }

    @NonNull
    public ConfMessageKey getKey() {
        return key;
    }

    @Nullable
    public T getData() {
        return data;
    }

    @NonNull
    @Override
    public String toString() {
        return "ConfMessage{key=" + key + ", data=" + data + "}";
    }
}
