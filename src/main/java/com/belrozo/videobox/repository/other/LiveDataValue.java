package com.belrozo.videobox.repository.other;

/**
 * A value posted through a LiveData. Each post is a new box, so observers hear every post, also
 * one that repeats the value before it.
 */
public class LiveDataValue<T> {
    private final T value;
    private boolean handled;

    public LiveDataValue(T value) {
        this.value = value;
    }

    public T getValue() {
        return value;
    }

    /** Whether an observer has taken the value with getContent. */
    public boolean isHandled() {
        return handled;
    }

    /** Takes the value: from then on isHandled answers true, so a later observer can skip it. */
    public T getContent() {
        handled = true;
        return value;
    }
}
