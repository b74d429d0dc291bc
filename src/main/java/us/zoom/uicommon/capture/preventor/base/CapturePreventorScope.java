package us.zoom.uicommon.capture.preventor.base;

import java.io.Closeable;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;

import kotlinx.coroutines.JobKt;

/**
 * Coroutine scope that can be used with try-with-resources.
 */
public final class CapturePreventorScope implements Closeable, CoroutineScope {
    public static final int $stable = 8;
    private final CoroutineContext context;

    public CapturePreventorScope(CoroutineContext context) {
        this.context = context;
    }

    /**
     * Cancels the job of this scope's own context, so close acts only on the context given
     * at construction.
     */
    @Override // java.io.Closeable, java.lang.AutoCloseable
    public void close() {
        JobKt.cancel(getCoroutineContext(), null);
    }

    @Override // kotlinx.coroutines.CoroutineScope
    public CoroutineContext getCoroutineContext() {
        return this.context;
    }
}
