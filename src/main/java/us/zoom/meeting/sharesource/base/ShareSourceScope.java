package us.zoom.meeting.sharesource.base;

import java.io.Closeable;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;

import kotlinx.coroutines.JobKt;

/**
 * A Closeable coroutine scope. close passes the scope's own context to JobKt.cancel with a
 * null cause.
 */
public final class ShareSourceScope implements Closeable, CoroutineScope {
    public static final int SCOPE_LIMIT = 8;
    private final CoroutineContext context;
    public ShareSourceScope(CoroutineContext context) {
        this.context = context;
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return context;
    }

    @Override
    public void close() {
        JobKt.cancel(getCoroutineContext(), null);
    }
}
