package unnamed;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class ForwardingFuture implements Result2 {
    public CallbackCompleter listener;

    public final Result2 delegate;

    @Override
    public final void addListener(Runnable runnable, Executor executor) {
        this.delegate.addListener(runnable, executor);
    }

    @Override
    public boolean cancel(boolean z) {
        return this.delegate.cancel(z);
    }

    @Override
    public Object get() throws InterruptedException, ExecutionException {
        return this.delegate.get();
    }

    @Override
    public final boolean isCancelled() {
        return this.delegate.isCancelled();
    }

    @Override
    public final boolean isDone() {
        return this.delegate.isDone();
    }

    @Override
    public Object get(long j, TimeUnit timeUnit) throws InterruptedException, ExecutionException, TimeoutException {
        return this.delegate.get(j, timeUnit);
    }

    public ForwardingFuture() {
        this.delegate = FutureAdapter.getFuture(new CaptureHandlerWrapper(this, (byte) 22));
    }

    public static ForwardingFuture wrap(Result2 result2) {
        if (result2 instanceof ForwardingFuture) {
            return (ForwardingFuture) result2;
        }
        return new ForwardingFuture(result2);
    }

    public ForwardingFuture(Result2 result2) {
        result2.getClass();
        this.delegate = result2;
    }
}
