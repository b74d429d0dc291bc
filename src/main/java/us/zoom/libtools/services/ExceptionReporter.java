package us.zoom.libtools.services;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Receives caught exceptions to report, found through the {@link ServiceRegistry}. */
public interface ExceptionReporter {

    /** Reports e, caught on thread, with a message formatted from format and args. */
    void report(@NonNull Thread thread, @NonNull Throwable e, @Nullable String format, Object... args);
}
