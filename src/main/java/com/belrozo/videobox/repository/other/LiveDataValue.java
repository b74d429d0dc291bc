package com.belrozo.videobox.repository.other;

/**
 * A value posted through a LiveData. Each post is a new box, so observers hear every post, also
 * one that repeats the value before it.
 */
public class LiveDataValue<T> {
    private final T value;

    public LiveDataValue(T value) {
        this.value = value;
    }

    public T getValue() {
        return value;
    }
}
