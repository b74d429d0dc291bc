/*
 * Base fragment for a secondary list screen with a row of filter chips acting as tabs, an optional
 * content layout, a cancel button and a sort button. onCreateView inflates the shared layout,
 * fills the content stub, builds one chip per TabData and selects the default tab. Chip selections
 * reach subclasses through onSelectTab. onViewCreated then sets up the sort button, whose menu
 * items come from the filter view model. Each view helper reads the binding field and does
 * nothing, or returns null, before onCreateView has set it.
 */
package us.zoom.zmsg.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import us.zoom.core.helper.AppContextProvider;
import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.chip.ZMPrismChipLayout;
import us.zoom.prism.chip.filter.ZMPrismChipFilterLayout;
import us.zoom.prism.chip.filter.ZMPrismChipFilterLayout.FilterChipItem;
import us.zoom.prism.chip.filter.ZMPrismChipFilterLayout.OnChipFilterSelectListener;
import us.zoom.prism.menu.MenuItem2;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.videomeetings.databinding.LayoutZmCommTopbarBinding;
import us.zoom.videomeetings.databinding.LayoutZmMultiModeFragmentBinding;
import us.zoom.zmsg.dataflow.DataFlowItem;

public abstract class AbsMultiModeFragment<K, V extends DataFlowItem<K>> extends AbsSecondaryFragment<K, V>
      implements OnChipFilterSelectListener {
   public static final int $stable = 8;
   /**
    * getDefaultTabId returns this field, which is 0 unless a subclass overrides the getter.
    * onCreateView selects the chip with that id.
    */
   private int defaultTabId;
   /**
    * The cancel button calls onBack on this handler. When the handler is null, pressing cancel
    * does nothing.
    */
   private OnBackHandler onBackEventListener;
   /**
    * When getShowFilterBar returns false, initSortMenu hides the sort button and gives it no click
    * listener.
    */
   private boolean showFilterBar;
   private LayoutZmMultiModeFragmentBinding binding;

   /**
    * The static methods here are the entry points that the click and menu callbacks call. Each one
    * only forwards to the matching private helper below.
    */
   public static void onCancelClick(AbsMultiModeFragment fragment, View view) {
      onCreateView$lambda$4(fragment, view);
   }

   public static void onSortMenuItemSelected(AbsMultiModeFragment fragment, MenuItem2 item) {
      initSortMenu$lambda$9$lambda$8$lambda$6(fragment, item);
   }

   public static void onSortMenuDismissed(ZMPrismButton button) {
      initSortMenu$lambda$9$lambda$8$lambda$7(button);
   }

   public static void onSortButtonClick(ZMPrismButton button, AbsMultiModeFragment fragment, View view) {
      initSortMenu$lambda$9$lambda$8(button, fragment, view);
   }

   /**
    * The button stays checked while the menu is open. With no filter view model, showMenuList gets
    * null instead of a list of items. Choosing an item goes to the view model, and closing the
    * menu unchecks the button.
    */
   private static final void initSortMenu$lambda$9$lambda$8(ZMPrismButton button, AbsMultiModeFragment fragment, View view) {
      button.setChecked(true);
      FilterOptionViewModel filterViewModel = fragment.getFilterViewModel();
      fragment.showMenuList(button, filterViewModel != null ? CollectionsKt.listOfNotNull(filterViewModel.buildSortMenuItems()) : null,
            item -> onSortMenuItemSelected(fragment, item), () -> onSortMenuDismissed(button));
   }

   /**
    * A selection made while there is no filter view model is dropped.
    */
   private static final void initSortMenu$lambda$9$lambda$8$lambda$6(AbsMultiModeFragment fragment, MenuItem2 item) {
      FilterOptionViewModel filterViewModel = fragment.getFilterViewModel();
      if (filterViewModel != null) {
         filterViewModel.onMenuItemClicked(item);
      }
   }

   /**
    * Unchecking here keeps the button's checked state in step with whether the menu is open.
    */
   private static final void initSortMenu$lambda$9$lambda$8$lambda$7(ZMPrismButton button) {
      button.setChecked(false);
   }

   /**
    * Runs when cancel is pressed. A null back handler makes this a no-op.
    */
   private static final void onCreateView$lambda$4(AbsMultiModeFragment fragment, View view) {
      OnBackHandler onBackEventListener = fragment.getOnBackEventListener();
      if (onBackEventListener != null) {
         onBackEventListener.onBack();
      }
   }

   public final void closeCancelTopBar() {
      LayoutZmMultiModeFragmentBinding binding = this.binding;
      if (binding != null) {
         // Before onCreateView the binding is null and this does nothing.
         binding.btnCancel.setVisibility(View.GONE);
      }
   }

   public final LayoutZmMultiModeFragmentBinding getBinding() {
      return this.binding;
   }

   public final void setBinding(LayoutZmMultiModeFragmentBinding binding) {
      this.binding = binding;
   }

   public abstract int getContentLayout();

   public int getDefaultTabId() {
      return this.defaultTabId;
   }

   public OnBackHandler getOnBackEventListener() {
      return this.onBackEventListener;
   }

   @Override
   public ZMPrismDefaultTopBar getTopBar() {
      LayoutZmMultiModeFragmentBinding binding = this.binding;
      if (binding == null) {
         return null;
      } else {
         LayoutZmCommTopbarBinding topBar = binding.topBar;
         return topBar != null ? topBar.viewTopBar : null;
      }
   }

   public boolean getShowFilterBar() {
      return this.showFilterBar;
   }

   public abstract List<TabData> getTabList();

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // The layout is inflated without attaching it to the container; the returned root is
      // attached by the fragment machinery.
      this.binding = LayoutZmMultiModeFragmentBinding.inflate(inflater, container, false);
      // A content layout of 0 means no content, and the stub stays uninflated. Otherwise the
      // inflated view goes to onInflateContent before any chips exist.
      if (this.getContentLayout() != 0) {
         LayoutZmMultiModeFragmentBinding contentBinding = this.binding;
         if (contentBinding != null) {
            ViewStub contentView = contentBinding.contentView;
            if (contentView != null) {
               contentView.setLayoutResource(this.getContentLayout());
               View content = contentView.inflate();
               this.onInflateContent(content);
            }
         }
      }

      //Filter Bar
      LayoutZmMultiModeFragmentBinding binding = this.binding;
      if (binding != null) {
         ZMPrismChipFilterLayout tabLayout = binding.tabLayout;
         if (tabLayout != null) {
            // The fragment itself handles chip selection, so onSelect passes the chip id on to
            // onSelectTab.
            tabLayout.setOnChipFilterSelectListener(this);

            List<TabData> source = this.getTabList();
            // collectionSizeOrDefault only sets the initial capacity, which here is the size of
            // the tab list.
            List target = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(source, 10));
            for (TabData tabData : source) {
               // Each chip takes its id from TabData.getId, its text from the resolved title
               // resource and its tag from TabData.getTag. selectTab(int) matches on the id and
               // selectTab(String) on the tag.
               TabChip tabChip = new TabChip(tabData);
               tabChip.setChipId(tabChip.getTabData().getId());
               tabChip.setText(AppContextProvider.resolveText(tabChip.getTabData().getTitleResId()));
               tabChip.setTag((Object) tabChip.getTabData().getTag());
               target.add(tabChip);
            }

            tabLayout.setChips(target);
            // The default tab is selected only after setChips, because no chip with that id exists
            // before then.
            tabLayout.selectChipById(this.getDefaultTabId());
         }
      }
      //Cancel Button
      binding = this.binding;
      if (binding != null) {
         View btn = binding.btnCancel;
         if (btn != null) {
            // Pressing cancel goes through onCancelClick to the back handler.
            btn.setOnClickListener(v -> onCancelClick(this, v));
         }
      }

      binding = this.binding;
      if (binding != null) {
         return binding.getRoot();
      } else {
         return null;
      }
   }

   public abstract void onInflateContent(View view);

   public abstract void onSelectTab(int tabId);

   @Override
   public void onSelect(FilterChipItem element, ZMPrismChipFilterLayout layout) {
      // The chip id equals the TabData id, so subclasses receive the ids they supplied in
      // getTabList.
      this.onSelectTab(element.getChipId());
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // initSortMenu needs the binding, which onCreateView set before this runs.
      this.initSortMenu();
   }

   public final void openCancelTopBar() {
      LayoutZmMultiModeFragmentBinding binding = this.binding;
      if (binding != null) {
         // openCancelTopBar and closeCancelTopBar only toggle the cancel button's visibility; its
         // click listener is set once in onCreateView.
         binding.btnCancel.setVisibility(View.VISIBLE);
      }
   }

   public final void selectTab(String tag) {
      LayoutZmMultiModeFragmentBinding binding = this.binding;
      if (binding != null) {
         ZMPrismChipFilterLayout tabLayout = binding.tabLayout;
         if (tabLayout != null) {
            // The tag is the TabData tag set on each chip in onCreateView.
            tabLayout.selectChip(tag);
         }
      }

   }

   public final void selectTab(int tabId) {
      LayoutZmMultiModeFragmentBinding binding = this.binding;
      if (binding != null) {
         ZMPrismChipFilterLayout tabLayout = binding.tabLayout;
         if (tabLayout != null) {
            tabLayout.selectChipById(tabId);
         }
      }

   }

   private final void initSortMenu() {
      // When the filter bar is off, the sort button is hidden and left without a listener.
      if (!this.getShowFilterBar()) {
         LayoutZmMultiModeFragmentBinding binding = this.binding;
         ZMPrismButton btnFilter = binding != null ? binding.btnFilter : null;
         if (btnFilter != null) {
            btnFilter.setVisibility(View.GONE);
         }
      } else {
         // For example, with the filter bar on and shouldShowTopBar false, the button is visible.
         // With shouldShowTopBar true, it is hidden but still wired.
         boolean shouldShowTopBar = this.shouldShowTopBar();

         LayoutZmMultiModeFragmentBinding binding = this.binding;
         if (binding == null) {
            return;
         }

         final ZMPrismButton btnFilter = binding.btnFilter;
         if (btnFilter == null) {
            return;
         }

         //Start Setting Sort Button
         btnFilter.setVisibility(!shouldShowTopBar ? View.VISIBLE : View.GONE);
         // Making the button checkable lets the sort menu helpers mark it checked while the menu
         // is open.
         btnFilter.setCheckable(true);
         btnFilter.setOnClickListener(view -> AbsMultiModeFragment.onSortButtonClick(btnFilter, this, view));
      }
   }
}
