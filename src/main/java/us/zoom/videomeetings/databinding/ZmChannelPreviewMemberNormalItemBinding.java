/*
 * Binds a member item whose LinearLayout root holds one required AvatarView. inflate builds it
 * from its layout, and bind checks and stores that child.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.view.AvatarView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.R;

public final class ZmChannelPreviewMemberNormalItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only child view; nothing in this class loads or sets an image on it.
   */
  @NonNull
  public final AvatarView avatar;

  private ZmChannelPreviewMemberNormalItemBinding(@NonNull LinearLayout rootView,
      @NonNull AvatarView avatar) {
    this.rootView = rootView;
    this.avatar = avatar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmChannelPreviewMemberNormalItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmChannelPreviewMemberNormalItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the item root, not parent, is returned. attachToParent true
    // requires a non-null parent, which is dereferenced below.
    View root = inflater.inflate(R.layout.zm_channel_preview_member_normal_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmChannelPreviewMemberNormalItemBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, a missing avatar always puts R.id.avatar's resource name in the exception
    // message.
    missingId: {
      id = R.id.avatar;
      AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout's root is not a LinearLayout.
      return new ZmChannelPreviewMemberNormalItemBinding((LinearLayout) rootView, avatar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
