/*
 * Recomputes whether the filter bar should show each time the visibility LiveData emits, and
 * writes the answer into the mediator. The full rule is evaluated through shouldShowFilterBar
 * rather than by using the emitted flag directly.
 */
package us.zoom.zmsg.list;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import androidx.lifecycle.MediatorLiveData;
import kotlin.Unit;

final class FilterBarVisibilityListener extends Lambda implements Function1 {
   final AbsFilterBarViewModel viewModel;
   final MediatorLiveData mediator;

   public FilterBarVisibilityListener(MediatorLiveData mediatorLiveData, AbsFilterBarViewModel absFilterBarViewModel) {
      super(1);
      this.mediator = mediatorLiveData;
      this.viewModel = absFilterBarViewModel;
   }

   @Override
   public Object invoke(Object value) {
      // The value is cast to Boolean and otherwise unused. Kotlin callers get Unit back.
      this.invoke((Boolean)value);
      return Unit.INSTANCE;
   }

   public final void invoke(Boolean it) {
      this.mediator.setValue(AbsFilterBarViewModel.shouldShowFilterBar(this.viewModel));
   }
}
