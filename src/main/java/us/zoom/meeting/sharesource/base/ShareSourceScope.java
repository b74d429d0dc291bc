package us.zoom.meeting.sharesource.base;

import java.io.Closeable;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;

import unnamed.CoroutineJobs;

/**
 * A Closeable coroutine scope. close passes the scope's own context to CoroutineJobs.cancel with a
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
        CoroutineJobs.cancel(getCoroutineContext(), null);
    }
}
