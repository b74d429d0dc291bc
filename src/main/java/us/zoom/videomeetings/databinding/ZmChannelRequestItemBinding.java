/*
 * Binds a channel-request row under a RelativeLayout root, holding an avatar, a channel icon, a
 * nested LinearLayout, several ZMCommonTextView texts and decline and accept controls. inflate
 * builds the row from its layout, and bind finds eleven required children by id. bind returns a
 * binding only when all children are present and throws otherwise. The class only holds the views;
 * listeners, text and visibility are left to its users.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.view.AvatarView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmChannelRequestItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AvatarView avatarView;

  /**
   * Decline is an ImageView, while accept is the text view txtAccept, and txtDeclined is a third,
   * separate view.
   */
  @NonNull
  public final ImageView btnDecline;

  @NonNull
  public final ImageView icChannel;

  /**
   * A LinearLayout container inside the row, distinct from the RelativeLayout root.
   */
  @NonNull
  public final LinearLayout systemNotificationLinear;

  @NonNull
  public final ZMCommonTextView txtAccept;

  @NonNull
  public final ZMCommonTextView txtChannel;

  @NonNull
  public final ZMCommonTextView txtDeclined;

  @NonNull
  public final ZMCommonTextView txtDescription;

  @NonNull
  public final ZMCommonTextView txtExternalUser;

  @NonNull
  public final ZMCommonTextView txtScreenName;

  @NonNull
  public final ZMCommonTextView txtStatus;

  /**
   * Private, so bind is the only source of instances, and each argument has already been
   * null-checked.
   */
  private ZmChannelRequestItemBinding(@NonNull RelativeLayout rootView,
      @NonNull AvatarView avatarView, @NonNull ImageView btnDecline, @NonNull ImageView icChannel,
      @NonNull LinearLayout systemNotificationLinear, @NonNull ZMCommonTextView txtAccept,
      @NonNull ZMCommonTextView txtChannel, @NonNull ZMCommonTextView txtDeclined,
      @NonNull ZMCommonTextView txtDescription, @NonNull ZMCommonTextView txtExternalUser,
      @NonNull ZMCommonTextView txtScreenName, @NonNull ZMCommonTextView txtStatus) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.btnDecline = btnDecline;
    this.icChannel = icChannel;
    this.systemNotificationLinear = systemNotificationLinear;
    this.txtAccept = txtAccept;
    this.txtChannel = txtChannel;
    this.txtDeclined = txtDeclined;
    this.txtDescription = txtDescription;
    this.txtExternalUser = txtExternalUser;
    this.txtScreenName = txtScreenName;
    this.txtStatus = txtStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmChannelRequestItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmChannelRequestItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the row root, not parent, is returned; parent only lends layout
    // params, and attaching happens below.
    View root = inflater.inflate(R.layout.zm_channel_request_item, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since parent is dereferenced
    // here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmChannelRequestItemBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup, so after a break it holds the id that was not found.
    int id;
    // Eleven lookups run in field order, and the first null jumps to the throw. For example, with
    // all but txtExternalUser present, eight succeed, id becomes R.id.txtExternalUser, and
    // txtScreenName and txtStatus are never searched.
    missingId: {
      id = R.id.avatarView;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.btnDecline;
      ImageView btnDecline = ViewBindings.findChildViewById(rootView, id);
      if (btnDecline == null) {
        break missingId;
      }

      id = R.id.icChannel;
      ImageView icChannel = ViewBindings.findChildViewById(rootView, id);
      if (icChannel == null) {
        break missingId;
      }

      id = R.id.systemNotificationLinear;
      LinearLayout systemNotificationLinear = ViewBindings.findChildViewById(rootView, id);
      if (systemNotificationLinear == null) {
        break missingId;
      }

      id = R.id.txtAccept;
      ZMCommonTextView txtAccept = ViewBindings.findChildViewById(rootView, id);
      if (txtAccept == null) {
        break missingId;
      }

      id = R.id.txtChannel;
      ZMCommonTextView txtChannel = ViewBindings.findChildViewById(rootView, id);
      if (txtChannel == null) {
        break missingId;
      }

      id = R.id.txtDeclined;
      ZMCommonTextView txtDeclined = ViewBindings.findChildViewById(rootView, id);
      if (txtDeclined == null) {
        break missingId;
      }

      id = R.id.txtDescription;
      ZMCommonTextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txtExternalUser;
      ZMCommonTextView txtExternalUser = ViewBindings.findChildViewById(rootView, id);
      if (txtExternalUser == null) {
        break missingId;
      }

      id = R.id.txtScreenName;
      ZMCommonTextView txtScreenName = ViewBindings.findChildViewById(rootView, id);
      if (txtScreenName == null) {
        break missingId;
      }

      id = R.id.txtStatus;
      ZMCommonTextView txtStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtStatus == null) {
        break missingId;
      }

      // The cast needs the layout root to be a RelativeLayout. Seven arguments share the type
      // ZMCommonTextView, so a swap would still compile; keep this order matching the
      // constructor's parameters.
      return new ZmChannelRequestItemBinding((RelativeLayout) rootView, avatarView, btnDecline,
          icChannel, systemNotificationLinear, txtAccept, txtChannel, txtDeclined, txtDescription,
          txtExternalUser, txtScreenName, txtStatus);
    }
    // Only reached by a break; the message carries the resource name of the first missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
