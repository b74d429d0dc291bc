/*
 * Inflates the zm_sip_out_of_range_pop layout, or wraps an existing view tree, and keeps typed
 * references to its FrameLayout root and two required TextViews. Each inflate overload ends in
 * bind, which looks up tv_tips first and then tv_title, and throws if either is absent.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmSipOutOfRangePopBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final TextView tvTips;

  public final TextView tvTitle;

  private ZmSipOutOfRangePopBinding(FrameLayout rootView, TextView tvTips,
      TextView tvTitle) {
    this.rootView = rootView;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ZmSipOutOfRangePopBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ZmSipOutOfRangePopBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the addView call below, so the inflater uses parent only to build
    // layout params.
    View root = inflater.inflate(R.layout.zm_sip_out_of_range_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ZmSipOutOfRangePopBinding bind(View rootView) {
    int id;
    // A break skips the return, and id still holds the id being tried when it happened; lookups
    // stop at the first null, so if both views are absent only tv_tips is reported.
    missingId: {
      id = R.id.tv_tips;
      TextView tvTips = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ZmSipOutOfRangePopBinding((FrameLayout) rootView, tvTips, tvTitle);
    }
    // getResourceName turns the int id into its readable resource name for the exception message,
    // so the error names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
