/*
 * A job that is also the continuation and scope of a coroutine. The constructor attaches it to the
 * parent context's job and sets its own context to the parent context plus itself. startCoroutine
 * launches a block in a mode chosen by the StartMode ordinal. resumeWith turns a failure into a
 * HandledFailure before trying to complete. Once completion is reached, onCompletionState sends
 * failures to onCancellationComplete and values to onSuccess, both empty hooks for subclasses.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CompletionHandlerException;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;

public abstract class ScopedCoroutine extends JobBase implements Continuation, CoroutineScope {
    public final CoroutineContext context;

    public ScopedCoroutine(CoroutineContext parentContext, boolean active) {
        super(active);
        // A context with no job passes null here, since CoroutineContext.get returns null for an
        // absent key.
        attachToParent((JobHandle) parentContext.get(JobKeys.JOB));
        this.context = parentContext.plus(this);
    }

    @Override
    public final void handleCompletionException(CompletionHandlerException exception) {
        ExceptionHandling.handleCoroutineException(this.context, exception);
    }

    @Override
    public String debugName() {
        return super.debugName();
    }

    @Override
    public final void onCompletionState(Object state) {
        if (state instanceof HandledFailure) {
            HandledFailure failed = (HandledFailure) state;
            Throwable cause = failed.cause;
            // The handled flag is read with a volatile Unsafe read at handledOffset, and any
            // nonzero value means true.
            onCancellationComplete(UnsafeAccess.UNSAFE.getIntVolatile(failed, HandledFailure.handledOffset) != 0, cause);
            return;
        }
        onSuccess(state);
    }

    public void onCancellationComplete(boolean wasCancelled, Throwable cause) {
    }

    public void onSuccess(Object value) {
    }

    public final void startCoroutine(StartMode mode, ScopedCoroutine receiver, Function2 block) {
        int ordinal = mode.ordinal();
        Unit unit = Unit.INSTANCE;
        // Ordinal 0 starts the block at once through the intercepted, cancellable path. If
        // starting throws, this job is failed with the error and the error is rethrown.
        if (ordinal == 0) {
            try {
                FragmentViewModels.resumeCancellableWith(CoroutineIntrinsics.intercepted(CoroutineIntrinsics.createCoroutine(receiver, this, block)), unit);
                return;
            } catch (Throwable error) {
                resumeWith(new FailureResult(error));
                throw error;
            }
        }

        if (ordinal != 1) {
            if (ordinal == 2) {
                // Ordinal 2 resumes the intercepted coroutine directly, without the cancellable
                // wrapper.
                CoroutineIntrinsics.intercepted(CoroutineIntrinsics.createCoroutine(receiver, this, block)).resumeWith(unit);
                return;
            } else if (ordinal != 3) {
                TinkKeyAdapter.throwNoWhenBranch();
                return;
            }
        } else {
            // lazy start: nothing to do until started explicitly
            return;
        }

        // Ordinal 3 runs the block on the calling thread with this coroutine's thread context
        // installed, and the finally clause restores the previous context even when the block
        // throws.
        Object result;
        try {
            CoroutineContext context = this.context;
            Object oldValue = ThreadContextUtils.updateContext(context, null);
            try {
                // Blocks that are not BaseContinuation go through invokeWithReceiver, while the
                // others are called directly after a two-argument arity check.
                if (!(block instanceof BaseContinuation)) {
                    result = CoroutineIntrinsics.invokeWithReceiver(block, receiver, this);
                } else {
                    MutableListCast.checkFunctionArity(2, block);
                    result = block.invoke(receiver, this);
                }
            } finally {
                ThreadContextUtils.restoreContext(context, oldValue);
            }
        } catch (Throwable e) {
            resumeWith(new FailureResult(e));
            return;
        }

        // COROUTINE_SUSPENDED means the block resumes later, so only an immediate result completes
        // the job here.
        if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
            resumeWith(result);
        }
    }

    @Override
    public final CoroutineContext getContext() {
        return this.context;
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        return this.context;
    }

    @Override
    public final void resumeWith(Object result) {
        Throwable exception = ResultUtils.exceptionOrNull(result);
        if (exception != null) {
            result = new HandledFailure(false, exception);
        }

        Object state = tryMakeCompleting(result);
        // When tryMakeCompleting returns the waiting-children marker, afterCompletion is skipped
        // on this call.
        if (state == TextEllipsisUtils.completingWaitingChildren) {
            return;
        } else {
            afterCompletion(state);
        }
    }

    @Override
    public final String cancellationMessage() {
        // Uses the runtime class's simple name, so a subclass named Foo gives "Foo was cancelled".
        String name = this.getClass().getSimpleName();
        return name + " was cancelled";
    }
}
