package us.zoom.uicommon.capture.preventor.base;

import java.io.Closeable;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;

import unnamed.gw7;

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
     * Passes this scope's own context to gw7.b with null, so close acts only on the context given
     * at construction.
     */
    @Override // java.io.Closeable, java.lang.AutoCloseable
    public void close() {
        gw7.b(getCoroutineContext(), null);
    }

    @Override // kotlinx.coroutines.CoroutineScope
    public CoroutineContext getCoroutineContext() {
        return this.context;
    }
}
