/*
 * Continuation state for a suspending worker. Each resumption stores the incoming result, sets the
 * top bit of label and reruns outer.process with this object. The public fields are readable and
 * writable by process.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedHashMap;

public final class SuspendStateMachine extends ContinuationBase {
    public Object result;
    public int label;
    public QueuedItem current;
    public LinkedHashMap source;
    public LinkedHashMap StartRecording;
    public Object element;
    public final SuspendingWorker outer;
    public Iterator iterator;
    public SyncLock privacyLoadingHandler;

    public SuspendStateMachine(SuspendingWorker worker, ContinuationBase completion) {
        super(completion);
        this.outer = worker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label before handing this object to process.
        this.label |= Integer.MIN_VALUE;
        return this.outer.process(this);
    }
}
