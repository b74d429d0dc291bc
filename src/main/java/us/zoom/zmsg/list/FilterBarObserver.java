/*
 * Wraps a Kotlin Function1 as a LiveData Observer that passes each emitted value to that function.
 * Equality and hashing are based on the wrapped function, so two observers wrapping the same
 * function count as equal.
 */
package us.zoom.zmsg.list;

import kotlin.jvm.functions.Function1;

import kotlin.Function;
import kotlin.jvm.internal.FunctionAdapter;
import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

/**
 * Observer that forwards every change to the wrapped function.
 */
final class FilterBarObserver implements Observer, FunctionAdapter {
   private final Function1 function;

   public FilterBarObserver(Function1 function) {
      this.function = function;
   }

   @Override
   public final void onChanged(Object value) {
      this.function.invoke(value);
   }

   @Override
   public final boolean equals(Object other) {
      // Any Observer that is also a FunctionAdapter is compared by its delegate, whatever its
      // class. Anything else is never equal.
      if (other instanceof Observer && other instanceof FunctionAdapter) {
         return Intrinsics.areEqual(this.getFunctionDelegate(), ((FunctionAdapter)other).getFunctionDelegate());
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      // The hash comes from the delegate, which keeps it consistent with equals.
      return this.getFunctionDelegate().hashCode();
   }

   @Override
   public final Function getFunctionDelegate() {
      return this.function;
   }
}
