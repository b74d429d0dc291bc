package us.zoom.zmsg.list;

import kotlin.jvm.functions.Function1;

import unnamed.LambdaBase;
import unnamed.MediatorLiveValue;
import unnamed.UnitValue;

final class FilterBarItemsListener extends LambdaBase implements Function1 {
   final AbsFilterBarViewModel viewModel;
   final MediatorLiveValue mediator;

   public FilterBarItemsListener(MediatorLiveValue mediatorLiveData, AbsFilterBarViewModel absFilterBarViewModel) {
      super(1);
      this.mediator = mediatorLiveData;
      this.viewModel = absFilterBarViewModel;
   }

   @Override
   public Object invoke(Object value) {
      // The emitted value must be a ListItem or null, or this cast throws.
      this.invoke((ListItem)value);
      return UnitValue.INSTANCE;
   }

   /**
    * The item itself is ignored, and any group change triggers a full recompute of the filter bar
    * state.
    */
   public final void invoke(ListItem it) {
      this.mediator.setValue(AbsFilterBarViewModel.shouldShowFilterBar(this.viewModel));
   }
}
