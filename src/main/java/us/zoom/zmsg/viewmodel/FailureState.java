package us.zoom.zmsg.viewmodel;

import androidx.annotation.Nullable;

/** The request failed: the code and message it failed with, and the exception when there was one. */
public final class FailureState<T> extends DataState<T> {
    private final int code;
    @Nullable
    private final String message;
    @Nullable
    private final Throwable throwable;

    public FailureState(int code, @Nullable String message, @Nullable Throwable throwable) {
        this.code = code;
        this.message = message;
        this.throwable = throwable;
    }

    public int getCode() {
        return code;
    }

    @Nullable
    public String getMessage() {
        return message;
    }

    @Nullable
    public Throwable getThrowable() {
        return throwable;
    }
}
