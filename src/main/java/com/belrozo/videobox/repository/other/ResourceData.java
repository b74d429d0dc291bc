package com.belrozo.videobox.repository.other;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** A resource's state: where its request stands, its data and, after an error, the message. */
public class ResourceData<T> {
    @NonNull
    private final Status status;
    @Nullable
    private final T data;
    @Nullable
    private final String message;

    public ResourceData(@NonNull Status status, @Nullable T data, @Nullable String message) {
        this.status = status;
        this.data = data;
        this.message = message;
    }

    @NonNull
    public Status getStatus() {
        return status;
    }

    @Nullable
    public T getData() {
        return data;
    }

    @Nullable
    public String getMessage() {
        return message;
    }
}
