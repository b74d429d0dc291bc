package us.zoom.zmsg.list;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

public abstract class AbsFilterBarViewModel<T> extends FilterOptionViewModel<T> {
   public static final int stable = 8;
   private final MediatorLiveData filterBarState;
   private boolean hideFilterBar;
   private final MutableLiveData filterBarVisible = new MutableLiveData(Boolean.TRUE);

   public AbsFilterBarViewModel() {
      // A change in either source recomputes the whole state, so the mediator reflects both the
      // visibility flag and the group selection.
      MediatorLiveData mediator = new MediatorLiveData();

      FilterBarVisibilityListener visibilityListener = new FilterBarVisibilityListener(mediator, this);
      mediator.addSource(this.filterBarVisible, new FunctionObserver(visibilityListener));
      FilterBarItemsListener itemsListener = new FilterBarItemsListener(mediator, this);
      mediator.addSource(this.getMutableGroupLiveData(), new FunctionObserver(itemsListener));
      this.filterBarState = mediator;
   }

   /**
    * Static entry point that lets the listener classes reach the private computation.
    */
   public static final boolean shouldShowFilterBar(AbsFilterBarViewModel model) {
      return model.computeFilterBarShown();
   }

   // Hidden when explicitly requested, otherwise shown if marked visible or a group is selected.
   private final boolean computeFilterBarShown() {
      if (this.hideFilterBar || !isFilterBarEnabled()) {
         return false;
      } else {
         // An unset value counts as visible.
         Boolean value = (Boolean)this.filterBarVisible.getValue();
         boolean visible;
         if (value == null) {
            visible = true;
         } else {
            visible = value;
         }

         // Non-short-circuit or: hasSelectedGroup is evaluated even when already visible.
         return visible | this.hasSelectedGroup();
      }
   }

   /**
    * Whether this list offers a filter bar at all; a list that says no keeps its filters and
    * sorts (for its menus) but never shows the bar.
    */
   public boolean isFilterBarEnabled() {
      return true;
   }

   public final void setFilterBarVisible(boolean visible) {
      this.filterBarVisible.postValue(visible);
   }

   public final MediatorLiveData getFilterBarState() {
      return this.filterBarState;
   }

   /**
    * This is not pushed to the mediator. It takes effect only when one of the sources next
    * changes.
    */
   public void setHideFilterBar(boolean hide) {
      this.hideFilterBar = hide;
   }
}
