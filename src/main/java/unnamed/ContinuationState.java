/*
 * Continuation for TextClassificationManager.classify. Its public fields keep the suspended call's
 * locals and step label, and invokeSuspend stores the resumed result and calls classify again with
 * this object.
 */
package unnamed;

public final class ContinuationState extends ContinuationBase {
    public Object savedValue;
    public SuspendLock source;
    public long position;
    public Object result;
    public int label;
    public CharSequence text;
    public final TextClassificationManager owner;

    public ContinuationState(TextClassificationManager textClassificationManager, ContinuationBase continuationBase) {
        super(continuationBase);
        this.owner = textClassificationManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this call as a resumption
        this.label |= 0x80000000;
        // Re-enters classify with this object as the continuation and returns whatever classify
        // returns.
        return this.owner.classify(null, 0L, null, this);
    }
}
