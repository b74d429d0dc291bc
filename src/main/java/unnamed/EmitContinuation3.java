/*
 * Continuation that, when resumed, stores the resume value in result and calls
 * FlowCollectorHolder.emit again with itself.
 */
package unnamed;

public final class EmitContinuation3 extends lv0 {

    public final FlowCollectorHolder collector;
    public int label;
    public Object result;

    public EmitContinuation3(FlowCollectorHolder collectorHolder, jv0 continuation) {
        super(continuation);
        this.collector = collectorHolder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label and keeps its lower bits.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
