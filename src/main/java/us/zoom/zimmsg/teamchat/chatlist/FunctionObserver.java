/*
 * Adapts a Kotlin one-argument function into a LiveData Observer, so that each onChanged value is
 * passed straight to the function. Equality and hash code follow the wrapped function, so two
 * adapters around the same function count as equal.
 */
package us.zoom.zimmsg.teamchat.chatlist;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionAdapter;
import kotlin.Function;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.Observer;

final class FunctionObserver implements Observer, FunctionAdapter {
  private final Function1 function;

  public FunctionObserver(Function1 function1) {
    // Null check: getClass() throws NullPointerException when no function is passed.
    function1.getClass();
    this.function = function1;
  }

  @Override
  public final boolean equals(Object object) {
    // A match needs both interfaces; the delegates are then compared, not the adapter objects
    // themselves.
    if(!(object instanceof Observer) || !(object instanceof FunctionAdapter)) {
      return false;
    }
    return Intrinsics.areEqual(this.getFunctionDelegate(), ((FunctionAdapter)object).getFunctionDelegate());
  }

  @Override
  public final Function getFunctionDelegate() {
    return this.function;
  }

  @Override
  public final int hashCode() {
    return this.getFunctionDelegate().hashCode();
  }

  @Override
  public final void onChanged(Object value) {
    this.function.invoke(value);
  }
}
