package us.zoom.zmsg.viewmodel;

import androidx.annotation.Nullable;

/** The request is done: its data (null: there was nothing, or nothing more). */
public final class SuccessState<T> extends DataState<T> {
    @Nullable
    private final T data;

    public SuccessState(@Nullable T data) {
        this.data = data;
    }

    @Nullable
    @Override
    public T getData() {
        return data;
    }
}
