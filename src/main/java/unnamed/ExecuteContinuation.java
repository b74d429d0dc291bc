package unnamed;

public final class ExecuteContinuation extends ContinuationBase {
    public ExecuteContinuation(SuspendingOwner owner, ContinuationBase consumer) {
        super(consumer);
        this.owner = owner;
    }

    public int suspendFlags;
    public Object result;
    public final SuspendingOwner owner;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Stores the result and sets the sign bit of suspendFlags before re-entering execute with
        // this object as the continuation.
        this.suspendFlags |= Integer.MIN_VALUE;
        return this.owner.execute(0L, null, this);
    }
}
