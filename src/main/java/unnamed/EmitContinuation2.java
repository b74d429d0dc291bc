/*
 * Holds the suspended state of a SuspendCaller.emit call. On resumption, invokeSuspend stores the
 * result, sets the top bit of mLabel and calls emit again with null and this continuation.
 */
package unnamed;

public final class EmitContinuation2 extends ContinuationBase {
   public Object mResult;
   public int mLabel;
   public Object mSpilledValue;
   public SuspendCaller mSpilledOwner;
   public final SuspendCaller mOwner;

   public EmitContinuation2(SuspendCaller owner, ContinuationHandle completion) {
      super(completion);
      this.mOwner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.mResult = result;
      this.mLabel |= Integer.MIN_VALUE;
      return this.mOwner.emit(null, this);
   }
}
