/*
 * Continuation state for a suspending call to AwaitHelper.await. On resume it stores the result,
 * sets the high bit of label, and calls await again with itself.
 */
package unnamed;

public final class SuspendingContinuation2 extends ContinuationBase {
    public PendingTarget L$0;
    public boolean Z$0;
    public Object result;
    public int label;
    public PointerScope p$0;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets only the sign bit and keeps the lower bits of label as they were.
        this.label |= Integer.MIN_VALUE;
        return AwaitHelper.await(null, false, null, this);
    }

    public SuspendingContinuation2(ParentContinuation continuation) {
        super(continuation);
    }
}
