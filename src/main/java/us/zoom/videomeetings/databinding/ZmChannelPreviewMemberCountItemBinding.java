/*
 * Binds a member-count item whose LinearLayout root holds one required TextView. inflate creates
 * the item from its layout, and bind checks and stores that child.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.R;

public final class ZmChannelPreviewMemberCountItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView count;

  private ZmChannelPreviewMemberCountItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView count) {
    this.rootView = rootView;
    this.count = count;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmChannelPreviewMemberCountItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmChannelPreviewMemberCountItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the item root is returned, with parent, if any, only supplying
    // layout params. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.zm_channel_preview_member_count_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmChannelPreviewMemberCountItemBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a missing count view always sends R.id.count's resource name to the
    // exception message.
    missingId: {
      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout's root is not a LinearLayout.
      return new ZmChannelPreviewMemberCountItemBinding((LinearLayout) rootView, count);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
