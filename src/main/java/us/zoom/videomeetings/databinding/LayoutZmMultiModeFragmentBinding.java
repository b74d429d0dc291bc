package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.chip.filter.ZMPrismChipFilterLayout;
import us.zoom.videomeetings.R;

/**
 * Binds layout_zm_multi_mode_fragment: the top bar, the tab chips, the sort and cancel buttons and
 * the content stub.
 */
public final class LayoutZmMultiModeFragmentBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ZMPrismButton btnCancel;

  public final ZMPrismButton btnFilter;

  public final ViewStub contentView;

  /** The row of the tab chips with the sort and cancel buttons. */
  public final LinearLayout layoutTabs;

  public final ZMPrismChipFilterLayout tabLayout;

  public final LayoutZmCommTopbarBinding topBar;

  private LayoutZmMultiModeFragmentBinding(LinearLayout rootView, ZMPrismButton btnCancel,
      ZMPrismButton btnFilter, ViewStub contentView, LinearLayout layoutTabs, ZMPrismChipFilterLayout tabLayout,
      LayoutZmCommTopbarBinding topBar) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnFilter = btnFilter;
    this.contentView = contentView;
    this.layoutTabs = layoutTabs;
    this.tabLayout = tabLayout;
    this.topBar = topBar;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LayoutZmMultiModeFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutZmMultiModeFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_zm_multi_mode_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutZmMultiModeFragmentBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btnCancel;
      ZMPrismButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }
      id = R.id.btnFilter;
      ZMPrismButton btnFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnFilter == null) {
        break missingId;
      }
      id = R.id.contentView;
      ViewStub contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }
      id = R.id.layoutTabs;
      LinearLayout layoutTabs = ViewBindings.findChildViewById(rootView, id);
      if (layoutTabs == null) {
        break missingId;
      }
      id = R.id.tabLayout;
      ZMPrismChipFilterLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }
      id = R.id.topBar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      LayoutZmCommTopbarBinding binding_topBar = LayoutZmCommTopbarBinding.bind(topBar);
      return new LayoutZmMultiModeFragmentBinding((LinearLayout) rootView, btnCancel, btnFilter,
          contentView, layoutTabs, tabLayout, binding_topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
