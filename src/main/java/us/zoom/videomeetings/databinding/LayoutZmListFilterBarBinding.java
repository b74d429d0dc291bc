package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.R;

/**
 * Binds the views of layout_zm_list_filter_bar: the filter button and the applied option's chip.
 */
public final class LayoutZmListFilterBarBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ZMPrismButton btnFilter;

  public final ZMPrismButton btnOptCancel;

  public final ZMPrismTextView tvOptName;

  public final LinearLayout viewFilterOpt;

  private LayoutZmListFilterBarBinding(LinearLayout rootView, ZMPrismButton btnFilter,
      ZMPrismButton btnOptCancel, ZMPrismTextView tvOptName, LinearLayout viewFilterOpt) {
    this.rootView = rootView;
    this.btnFilter = btnFilter;
    this.btnOptCancel = btnOptCancel;
    this.tvOptName = tvOptName;
    this.viewFilterOpt = viewFilterOpt;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LayoutZmListFilterBarBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutZmListFilterBarBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_zm_list_filter_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutZmListFilterBarBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btnFilter;
      ZMPrismButton btnFilter = (ZMPrismButton) ViewBindings.findChildViewById(rootView, id);
      if (btnFilter == null) {
        break missingId;
      }

      id = R.id.btnOptCancel;
      ZMPrismButton btnOptCancel = (ZMPrismButton) ViewBindings.findChildViewById(rootView, id);
      if (btnOptCancel == null) {
        break missingId;
      }

      id = R.id.tvOptName;
      ZMPrismTextView tvOptName = (ZMPrismTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOptName == null) {
        break missingId;
      }

      id = R.id.viewFilterOpt;
      LinearLayout viewFilterOpt = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (viewFilterOpt == null) {
        break missingId;
      }

      return new LayoutZmListFilterBarBinding((LinearLayout) rootView, btnFilter, btnOptCancel,
          tvOptName, viewFilterOpt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
