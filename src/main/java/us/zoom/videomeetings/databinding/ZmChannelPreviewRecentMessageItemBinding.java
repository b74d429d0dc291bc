/*
 * Binds a recent-message item whose LinearLayout root holds one required TextView. inflate builds
 * it from its layout, and bind checks and stores that child.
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

public final class ZmChannelPreviewRecentMessageItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView message;

  private ZmChannelPreviewRecentMessageItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView message) {
    this.rootView = rootView;
    this.message = message;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmChannelPreviewRecentMessageItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmChannelPreviewRecentMessageItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the item root, not parent, is returned. attachToParent true
    // requires a non-null parent, which is dereferenced below.
    View root = inflater.inflate(R.layout.zm_channel_preview_recent_message_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmChannelPreviewRecentMessageItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With one lookup, a missing message view always puts R.id.message's resource name in the
      // exception message.
      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout's root is not a LinearLayout.
      return new ZmChannelPreviewRecentMessageItemBinding((LinearLayout) rootView, message);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
