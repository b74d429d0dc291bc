/*
 * Binds the presence-state layout, rooted in a LinearLayout, to an ImageView and a TextView.
 * inflate builds R.layout.zm_mm_presence_state_view and hands the root to bind. bind either fills
 * both fields or throws, so a returned binding never holds a null child.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmMmPresenceStateViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgPresences;

  @NonNull
  public final TextView txtDeviceType;

  private ZmMmPresenceStateViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgPresences, @NonNull TextView txtDeviceType) {
    this.rootView = rootView;
    this.imgPresences = imgPresences;
    this.txtDeviceType = txtDeviceType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ZmMmPresenceStateViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ZmMmPresenceStateViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. When attachToParent is true the view is added to the
    // parent by hand, and that parent must not be null.
    View root = inflater.inflate(R.layout.zm_mm_presence_state_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ZmMmPresenceStateViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run imgPresences then txtDeviceType, so if both are absent the error names
      // imgPresences and txtDeviceType is never searched.
      id = R.id.imgPresences;
      ImageView imgPresences = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgPresences == null) {
        break missingId;
      }

      id = R.id.txtDeviceType;
      TextView txtDeviceType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtDeviceType == null) {
        break missingId;
      }

      // Casting the root throws a ClassCastException if the layout's top view is not a
      // LinearLayout, even after both children were found.
      return new ZmMmPresenceStateViewBinding((LinearLayout) rootView, imgPresences, txtDeviceType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
