/*
 * Holds the state of a suspending DataStoreHolder.load call across suspensions, in the L$, Z$, I$
 * and label fields. invokeSuspend stores the result it is given, sets the sign bit of label, and
 * calls load(false, this) again, so that load continues with this same object.
 */
package unnamed;

import java.io.Serializable;

public final class SuspendingContinuation extends lv0 {
    public Object L$1;
    public Object L$2;
    public Serializable L$0;
    public PendingState L$3;
    public boolean Z$0;
    public int I$0;
    public Object result;
    public int label;
    public Object L$4;
    public final DataStoreHolder this$0;

    public SuspendingContinuation(DataStoreHolder dataStoreHolder, lv0 continuation) {
        super(continuation);
        this.this$0 = dataStoreHolder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is set before re-entering load, which lets a resumed call be told apart
        // from a fresh one carrying a plain label.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.load(false, this);
    }
}
