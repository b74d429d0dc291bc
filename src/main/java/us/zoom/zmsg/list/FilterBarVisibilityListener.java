package us.zoom.zmsg.list;

import kotlin.jvm.functions.Function1;

import unnamed.LambdaBase;
import unnamed.MediatorLiveValue;
import unnamed.UnitValue;

final class FilterBarVisibilityListener extends LambdaBase implements Function1 {
   final AbsFilterBarViewModel viewModel;
   final MediatorLiveValue mediator;

   public FilterBarVisibilityListener(MediatorLiveValue mediatorLiveData, AbsFilterBarViewModel absFilterBarViewModel) {
      super(1);
      this.mediator = mediatorLiveData;
      this.viewModel = absFilterBarViewModel;
   }

   @Override
   public Object invoke(Object value) {
      // Returns Unit to satisfy the Function1 contract.
      this.invoke((Boolean)value);
      return UnitValue.INSTANCE;
   }

   /**
    * The emitted value is ignored. The full state is recomputed from the view model, which reads
    * the stored visibility itself.
    */
   public final void invoke(Boolean it) {
      this.mediator.setValue(AbsFilterBarViewModel.shouldShowFilterBar(this.viewModel));
   }
}
