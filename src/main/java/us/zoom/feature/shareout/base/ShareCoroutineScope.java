/*
 * Wraps a fixed CoroutineContext as a closeable CoroutineScope. Coroutines launched in this scope
 * use the stored context, and closing the scope cancels the Job in that context. The context is
 * required at construction and never replaced.
 */
package us.zoom.feature.shareout.base;

import java.io.Closeable;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;

import kotlinx.coroutines.JobKt;

/**
 * Coroutine scope usable with try-with-resources. close() passes this scope's context to
 * JobKt.cancel.
 */
public final class ShareCoroutineScope implements Closeable, CoroutineScope {

    public static final int SCOPE_CACHE_SIZE = 8;

    private final CoroutineContext coroutineCtx;

    public ShareCoroutineScope(CoroutineContext ctx) {
        // Throws NullPointerException on a null context, so the scope never holds a null context.
        ctx.getClass();
        this.coroutineCtx = ctx;
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return coroutineCtx;
    }

    @Override
    public void close() {
        // The null argument means no cancellation cause is given. If the context holds no Job,
        // cancel does nothing.
        JobKt.cancel(getCoroutineContext(), null);
    }
}
