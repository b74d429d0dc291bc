/*
 * Continuation that, when resumed, stores the result, sets the sign bit of label and calls the
 * owner's execute again with this object as its state.
 */
package unnamed;

public final class SuspendResumeContinuation extends ContinuationBase {
  public final SuspendCaller owner;
  public Object result;
  public int label;

  public SuspendResumeContinuation(SuspendCaller owner, jv0 continuation) {
    super(continuation);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    this.label |= Integer.MIN_VALUE;
    return this.owner.execute(0, this);
  }
}
