package us.zoom.zmsg.viewmodel;

import androidx.annotation.Nullable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Where a request of a screen's data stands: started (loading), in progress, done with its data
 * (null: nothing more), or failed with a code, message and cause.
 */
public abstract class DataState<T> {
    /** Makes the states. */
    public static final Factory factory = new Factory();

    public static final class Factory {
        private Factory() {
        }

        public <T> DataState<T> loading() {
            return new StartState<>();
        }

        public <T> DataState<T> progress(Object progress) {
            return new ProgressState<>(progress);
        }

        public <T> DataState<T> success(@Nullable T data) {
            return new SuccessState<>(data);
        }

        public <T> DataState<T> failure(int code, @Nullable String message, @Nullable Throwable throwable) {
            return new FailureState<>(code, message, throwable);
        }
    }

    public boolean isSuccess() {
        return this instanceof SuccessState;
    }

    public boolean isError() {
        return this instanceof FailureState;
    }

    /** Started or in progress. */
    public boolean isLoading() {
        return this instanceof StartState || this instanceof ProgressState;
    }

    /** The data of a done request; null for the other states. */
    @Nullable
    public T getData() {
        return null;
    }

    /** Runs the block with the progress of a request in progress; nothing for the other states. */
    public void ifProgress(Function1<Object, Unit> block) {
        if (this instanceof ProgressState) {
            block.invoke(((ProgressState<T>) this).getProgress());
        }
    }
}
