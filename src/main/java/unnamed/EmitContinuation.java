/*
 * Resumes a suspended emit on dc1: it stores the result, flags label and calls owner.emit again
 * with itself.
 */
package unnamed;

public final class EmitContinuation extends lv0 {
    public Object result;
    public int label;
    public dc1 savedCollector;
    public final dc1 owner;

    public EmitContinuation(dc1 owner, jv0 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets only the sign bit and keeps the lower bits, e.g. label 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
