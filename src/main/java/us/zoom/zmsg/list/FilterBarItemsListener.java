/*
 * Recomputes whether the filter bar should show each time the group LiveData emits, and writes the
 * answer into the mediator. The emitted ListItem itself is ignored.
 */
package us.zoom.zmsg.list;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import androidx.lifecycle.MediatorLiveData;
import kotlin.Unit;

final class FilterBarItemsListener extends Lambda implements Function1 {
   final AbsFilterBarViewModel viewModel;
   final MediatorLiveData mediator;

   public FilterBarItemsListener(MediatorLiveData mediatorLiveData, AbsFilterBarViewModel absFilterBarViewModel) {
      super(1);
      this.mediator = mediatorLiveData;
      this.viewModel = absFilterBarViewModel;
   }

   @Override
   public Object invoke(Object value) {
      // The value is cast to ListItem, so a value of any other type throws ClassCastException.
      this.invoke((ListItem)value);
      return Unit.INSTANCE;
   }

   public final void invoke(ListItem it) {
      // MediatorLiveData delivers source changes on the main thread, which is what setValue
      // requires.
      this.mediator.setValue(AbsFilterBarViewModel.shouldShowFilterBar(this.viewModel));
   }
}
