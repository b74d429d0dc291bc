package unnamed;

public final class TaskCompletionHolder {
    public final se8 task;

    public TaskCompletionHolder() {
        this.task = new se8();
    }

    /**
     * Registers a listener on the token's task, so cancellation reaches this holder through the
     * yw3 callback.
     */
    public TaskCompletionHolder(zs2 cancellationToken) {
        this.task = new se8();
        yw3 callback = new yw3(this, (byte) 21);
        qi4 listener = new qi4(callback);
        ((se8)cancellationToken.p).d(sr5.a, listener);
    }

    public final void setException(Exception e) {
        this.task.m(e);
    }

    public final void setResult(Object result) {
        this.task.n(result);
    }

    // Completes the task with the exception unless it has already completed.
    public final boolean trySetException(Exception e) {
        se8 task = this.task;
        o78.g(e, "Exception must not be null");
        synchronized (task.a) {
            if (task.c) {
                return false;
            }
            task.c = true;
            task.f = e;
        }
        // Listeners are notified outside the lock, and only by the first completion; later calls
        // return false.
        task.b.r(task);
        return true;
    }

    public final void trySetResult(Object result) {
        this.task.p(result);
    }
}
