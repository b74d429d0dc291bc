package com.belrozo.videobox.conference.model.message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A UI command for the meeting screen: its kind and origin, and the data that goes with it.
 *
 * @param <T> the type of the data
 */
public class ConfUiCommand<T> {

    @NonNull
    private final UIMsgArgs args;

    @Nullable
    private final T data;

    public ConfUiCommand(@NonNull UIMsgArgs args, @Nullable T data) {
        this.args = args;
        this.data = data;
    }

    @NonNull
    public UIMsgArgs getArgs() {
        return args;
    }

    @Nullable
    public T getData() {
        return data;
    }

    @NonNull
    @Override
    public String toString() {
        return "ConfUiCommand{args=" + args + ", data=" + data + "}";
    }
}
