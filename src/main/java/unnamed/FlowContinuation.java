/*
 * Holds the suspended state of a FlowOperator.apply call. On resumption, invokeSuspend stores the
 * result, sets the top bit of label and calls apply again with null arguments and this
 * continuation.
 */
package unnamed;

public final class FlowContinuation extends ContinuationBase {
   public FlowState state;
   public Object $result;
   public int label;
   public FlowSink collector;
   public final FlowOperator mOwner;

   public FlowContinuation(FlowOperator owner, ContinuationBase completion) {
      super(completion);
      this.mOwner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.$result = result;
      this.label |= Integer.MIN_VALUE;
      return this.mOwner.apply(null, null, this);
   }
}
