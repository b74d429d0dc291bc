/*
 * Holds the suspended state of a collect call on a FlowSource; when resumed, it stores the resume
 * value and calls collect again with itself as the continuation.
 */
package unnamed;

public final class CollectContinuation extends ContinuationBase {
    public int label;
    public SuspendCaller collectorState;
    public Object result;
    public final FlowSource source;

    public CollectContinuation(FlowSource flowSource, SuspendContinuation continuation) {
        super(continuation);
        this.source = flowSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the continuation as resumed before re-entering collect.
        this.label |= Integer.MIN_VALUE;
        return this.source.collect(null, this);
    }
}
