package com.belrozo.videobox.conference.model.message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A message that one part of the meeting screen sends to the others, with the value that goes
 * with it.
 *
 * @param <T> the type of the value
 */
public class InnerMsg<T> {

    @NonNull
    private final ZmConfInnerMsgType type;

    @Nullable
    private final T value;

    public InnerMsg(@NonNull ZmConfInnerMsgType type, @Nullable T value) {
        this.type = type;
        this.value = value;
    }

    @NonNull
    public ZmConfInnerMsgType getType() {
        return type;
    }

    @Nullable
    public T getValue() {
        return value;
    }

    @NonNull
    @Override
    public String toString() {
        return "InnerMsg{type=" + type + ", value=" + value + "}";
    }
}
