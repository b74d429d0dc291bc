/*
 * Holds the frame of a suspended flow.collect call. invokeSuspend stores the resumed value and
 * sets the sign bit of label, which lets collect recognize this frame as resumed, then calls
 * collect again with this same object.
 */
package unnamed;

public final class FlowCollectingContinuation extends ContinuationBase {
    public Object savedState;
    public Object result;
    public int label;
    public ValueCollector savedCollector;
    public final SourceFlow flow;

    public FlowCollectingContinuation(SourceFlow flow, Resumable completion) {
        super(completion);
        this.flow = flow;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        long bit = 0x80000000L;
        label |= (int) bit;
        return flow.collect(null, this);
    }
}
