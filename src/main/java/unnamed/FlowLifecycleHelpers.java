/*
 * Three unrelated static helpers. One wraps a Flow unless it is already of one of two known types.
 * One removes a frame's padding from its length and rejects padding that does not fit. One
 * suspends the caller on a cancellable continuation that a lifecycle observer receives together
 * with the block to run.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.Flow;

public abstract class FlowLifecycleHelpers {
    /**
     * Returns the flow unchanged when it is a MediaPlayerState or already a WrappedFlow, so
     * calling this twice never nests wrappers.
     */
    public static final Flow wrapFlow(Flow flow) {
        if (flow instanceof MediaPlayerState) {
            return flow;
        }
        if (flow instanceof WrappedFlow) {
            return flow;
        }
        return new WrappedFlow(flow);
    }

    public static int computePaddingLength(int length, int flags, int padding) {
        // The padded flag reserves one byte for the padding length itself
        if ((flags & 8) != 0) {
            length--;
        }
        // Example: length 10 with flag 8 set becomes 9. Padding 4 then returns 5, padding 9
        // returns 0, and padding 10 goes to throwIo.
        if (padding <= length) {
            return length - padding;
        }
        PrfDispatcher.throwIo(StringConcat.concat(padding, length, "PROTOCOL_ERROR padding ", " > remaining length "));
        return 0;
    }

    public static final Object collectWhileStarted(Lifecycle lifecycle, LifecycleState2 lifecycleState, boolean dispatchNeeded, TaskDispatcher dispatcher, Function0 block, SuspendContinuation continuation) {
        // The continuation is created with mode 1 around the intercepted caller continuation, and
        // initCancellability runs before any observer or handler can touch it.
        CancellableWaiter cancellableContinuation = new CancellableWaiter(1, CoroutineIntrinsics.intercepted(continuation));
        cancellableContinuation.initCancellability();
        LifecycleWaitObserver observer = new LifecycleWaitObserver(lifecycleState, lifecycle, cancellableContinuation, block);
        // With dispatchNeeded, the observer is posted through the dispatcher inside a
        // LifecycleTask. Otherwise it is handed to lifecycle.a on the current thread.
        if (dispatchNeeded) {
            LifecycleTask task = new LifecycleTask(lifecycle, observer, (byte) 0);
            dispatcher.dispatch(EmptyContext.INSTANCE, task);
        } else {
            lifecycle.a(observer);
        }
        // The cancellation handler gets the same dispatcher, lifecycle and observer that were used
        // to attach the observer.
        cancellableContinuation.invokeOnCancellation(new CancelObserverHandler(dispatcher, lifecycle, observer));
        return cancellableContinuation.getResult();
    }
}
