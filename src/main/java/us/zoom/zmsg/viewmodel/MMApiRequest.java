/*
 * Holds the six callbacks that observeState calls as a request's DataState changes: start,
 * progress, success, empty, failure and completion. Each slot starts as a shared do-nothing
 * function, so a caller sets only the ones it needs inside the block passed to observeState.
 */
package us.zoom.zmsg.viewmodel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.functions.Function3;

public final class MMApiRequest<T> {
    public static final int STABLE = 8;
    private Function0 onStart = MMApiRequest$onStart$1.INSTANCE;
    private Function1 onProgress = MMApiRequest$onProgress$1.INSTANCE;
    private Function1 onSuccess = MMApiRequest$onSuccess$1.INSTANCE;
    private Function0 onEmpty = MMApiRequest$onEmpty$1.INSTANCE;
    /**
     * Receives the code, message and throwable of a FailureState, in that order.
     */
    private Function3 onFailed = MMApiRequest$onFailed$1.INSTANCE;
    /**
     * Called before onSuccess, onEmpty or onFailed, for both success and failure states.
     */
    private Function0 onComplete = MMApiRequest$onComplete$1.INSTANCE;

    public final void setOnProgress(Function1 value) {
        this.onProgress = value;
    }

    public final void setOnSuccess(Function1 value) {
        this.onSuccess = value;
    }

    public final void setOnStart(Function0 value) {
        this.onStart = value;
    }

    public final Function1 getOnProgress() {
        return this.onProgress;
    }

    public final Function0 getOnStart() {
        return this.onStart;
    }

    public final Function1 getOnSuccess() {
        return this.onSuccess;
    }

    public final void setOnFailed(Function3 value) {
        this.onFailed = value;
    }

    public final Function0 getOnEmpty() {
        return this.onEmpty;
    }

    public final Function3 getOnFailed() {
        return this.onFailed;
    }

    public final Function0 getOnComplete() {
        return this.onComplete;
    }

    public final void setOnEmpty(Function0 value) {
        this.onEmpty = value;
    }

    public final void setOnComplete(Function0 value) {
        this.onComplete = value;
    }
}
