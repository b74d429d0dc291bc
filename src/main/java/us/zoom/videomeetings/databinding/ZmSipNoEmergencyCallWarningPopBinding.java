/*
 * Inflates the zm_sip_no_emergency_call_warning_pop layout, or wraps an already inflated view
 * tree, and keeps typed references to its FrameLayout root and its one required TextView. Both
 * inflate overloads end in bind, which is the only caller of the private constructor.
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

public final class ZmSipNoEmergencyCallWarningPopBinding implements ViewBinding {
  /**
   * Returned by getRoot; the cast in bind makes a layout whose root is not a FrameLayout fail
   * there with ClassCastException.
   */
  private final FrameLayout rootView;

  public final TextView tvTitle;

  private ZmSipNoEmergencyCallWarningPopBinding(FrameLayout rootView,
      TextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ZmSipNoEmergencyCallWarningPopBinding inflate(LayoutInflater inflater) {
    // With no parent, the inflated view gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  public static ZmSipNoEmergencyCallWarningPopBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params and
    // attachment is left to addView below; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.zm_sip_no_emergency_call_warning_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ZmSipNoEmergencyCallWarningPopBinding bind(View rootView) {
    int id;
    missingId: {
      // id is set before the lookup so that, if the view is absent, the code after the block
      // reports this exact id.
      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ZmSipNoEmergencyCallWarningPopBinding((FrameLayout) rootView, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
