/*
 * Wraps a fixed CoroutineContext as a closeable CoroutineScope for the share viewer. Coroutines
 * launched in it use the stored context, and closing the scope cancels that context's Job. The
 * context is required at construction and never replaced.
 */
package us.zoom.feature.shareviewer.base;

import java.io.Closeable;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;

import kotlinx.coroutines.JobKt;

/**
 * Coroutine scope usable with try-with-resources. close() passes this scope's context to
 * JobKt.cancel.
 */
public final class ShareViewerCoroutineScope implements Closeable, CoroutineScope {

    public static final int SCOPE_CACHE_SIZE = 8;

    private final CoroutineContext coroutineCtx;

    public ShareViewerCoroutineScope(CoroutineContext coroutineContext) {
        // Throws NullPointerException on a null context, so the scope never stores null.
        coroutineContext.getClass();
        this.coroutineCtx = coroutineContext;
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return this.coroutineCtx;
    }

    @Override
    public void close() {
        // The null argument means no cancellation cause. If the context has no Job, this call does
        // nothing.
        JobKt.cancel(getCoroutineContext(), null);
    }
}
