package unnamed;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.JobCancellationException;

import sun.misc.Unsafe;

public final class ContinuationJob extends CoroutineBase implements ProducerContext, MessageChannel {
    public final ChannelCore delegate;

    public ContinuationJob(CoroutineContext context, ChannelCore channel) {
        super(context, true);
        this.delegate = channel;
    }

    @Override
    public final Object trySend(Object obj) {
        return this.delegate.trySend(obj);
    }

    @Override
    public final void onCancelled(boolean handled, Throwable th) {
        if (!this.delegate.closeOrCancel(false, th) && !handled) {
            ExceptionHandlers.handle(coroutineContext, th);
        }
    }

    @Override
    public final void cancel(CancellationException cancellationException) {
        if (!isCancelled()) {
            CancellationException cancellationException2 = cancellationException;
            if (cancellationException == null) {
                cancellationException2 = new JobCancellationException(cancellationMessage(), null, this);
            }
            cancelImpl(cancellationException2);
        }
    }

    @Override
    public final void onCompleted(Object value) {
        this.delegate.close(null);
    }

    @Override
    public final Object receive(ContinuationHandle continuation) {
        return this.delegate.receive(continuation);
    }

    @Override
    public final Object receiveCatching(ReceiveFrame frame) {
        return ChannelCore.receiveResult(this.delegate, frame);
    }

    public final void invokeOnClose(CloseHandler handler) {
        ChannelCore channel = this.delegate;
        long offset = ChannelCore.CLOSE_HANDLER_OFFSET;
        Unsafe unsafe;
        // Install the handler if no other handler has been registered yet
        do {
            unsafe = UnsafeAccess.UNSAFE;
            if (unsafe.compareAndSwapObject(channel, ChannelCore.CLOSE_HANDLER_OFFSET, null, handler)) {
                return;
            }
        } while (unsafe.getObjectVolatile(channel, offset) == null);
        Object current;
        while (true) {
            current = UnsafeAccess.UNSAFE.getObjectVolatile(channel, offset);
            Marker closed = ChannelConstants.CLOSE_HANDLER_CLOSED;
            if (current != closed) {
                break;
            }
            Marker invoked = ChannelConstants.CLOSE_HANDLER_INVOKED;
            Unsafe unsafe1;
            // The channel is already closed: mark the handler as invoked and run it right away
            do {
                unsafe1 = UnsafeAccess.UNSAFE;
                if (unsafe1.compareAndSwapObject(channel, ChannelCore.CLOSE_HANDLER_OFFSET, closed, invoked)) {
                    handler.invoke(channel.closeCause());
                    return;
                }
            } while (unsafe1.getObjectVolatile(channel, offset) == closed);
        }
        if (current == ChannelConstants.CLOSE_HANDLER_INVOKED) {
            Errors.illegalState("Another handler was already registered and successfully invoked");
            return;
        }
        StateErrors.unexpectedState(current, "Another handler is already registered: ");
    }

    @Override
    public final Clause onReceive() {
        return this.delegate.onReceive();
    }

    @Override
    public final Object tryReceive() {
        return this.delegate.tryReceive();
    }

    @Override
    public final Object send(ContinuationHandle continuation, Object obj) {
        return this.delegate.send(continuation, obj);
    }

    @Override
    public final ChannelCursor iterator() {
        return new ChannelCursor(this.delegate);
    }

    @Override
    public final Clause onReceiveResult() {
        return this.delegate.onReceiveResult();
    }

    @Override
    public final void cancelImpl(CancellationException cancellationException) {
        this.delegate.closeOrCancel(true, cancellationException);
        cancelCoroutine(cancellationException);
    }
}
