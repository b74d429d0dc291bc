/*
 * Gives typed access to the views of the sent file message layout. Compared with the received
 * layout, it adds a progress bar and a restriction text and has no header stub. inflate attaches
 * the layout's views to a given parent and binds that parent, so getRoot returns the caller's
 * group. bind looks up all nine children in order, builds the immutable holder only when every one
 * is found, and otherwise throws naming the first one that is absent.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belrozo.videobox.view.AvatarView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.MaxWidthRelativeLayout;
import us.zoom.zmsg.view.mm.message.messageHeader.CommMsgMetaInfoView;

/**
 * A view binding for the layout file zm_message_file_send.xml.
 */
public final class ZmMessageFileSendBinding implements ViewBinding {
  /**
   * The view passed to bind. After inflate, this is the parent that received the layout's views.
   */
  private final View rootView;

  public final AvatarView avatarView;

  public final ImageView imgStatus;

  public final MaxWidthRelativeLayout panelMessage;

  public final ProgressBar progressBar1;

  /**
   * stubFileDisplay and videoLayout are held as ViewStubs. Once inflated, each stub leaves the
   * tree, so code must keep the view that inflation returns rather than read these fields for the
   * content.
   */
  public final ViewStub stubFileDisplay;

  public final CommMsgMetaInfoView subMsgMetaView;

  public final ViewStub videoLayout;

  public final TextView zmMessageRestriction;

  public final ImageView zmMmStarred;

  /**
   * Only bind calls this, after all nine lookups have succeeded.
   */
  private ZmMessageFileSendBinding(View rootView, AvatarView avatarView, ImageView imgStatus,
      MaxWidthRelativeLayout panelMessage, ProgressBar progressBar1, ViewStub stubFileDisplay,
      CommMsgMetaInfoView subMsgMetaView, ViewStub videoLayout, TextView zmMessageRestriction,
      ImageView zmMmStarred) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.imgStatus = imgStatus;
    this.panelMessage = panelMessage;
    this.progressBar1 = progressBar1;
    this.stubFileDisplay = stubFileDisplay;
    this.subMsgMetaView = subMsgMetaView;
    this.videoLayout = videoLayout;
    this.zmMessageRestriction = zmMessageRestriction;
    this.zmMmStarred = zmMmStarred;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ZmMessageFileSendBinding bind(View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // Each null lookup breaks out of this block, leaving id at the failing lookup for the throw.
    // For example, if the first three resolve but progressBar1 does not, the exception names the
    // progressBar1 resource.
    missingId: {
      id = R.id.avatarView;
      AvatarView avatarView = (AvatarView) ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.imgStatus;
      ImageView imgStatus = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgStatus == null) {
        break missingId;
      }

      id = R.id.panelMessage;
      // The cast requires the project's MaxWidthRelativeLayout at this id, and another view type
      // throws ClassCastException here.
      MaxWidthRelativeLayout panelMessage =
          (MaxWidthRelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (panelMessage == null) {
        break missingId;
      }

      id = R.id.progressBar1;
      ProgressBar progressBar1 = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar1 == null) {
        break missingId;
      }

      id = R.id.stub_file_display;
      ViewStub stubFileDisplay = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (stubFileDisplay == null) {
        break missingId;
      }

      id = R.id.subMsgMetaView;
      CommMsgMetaInfoView subMsgMetaView = (CommMsgMetaInfoView) ViewBindings.findChildViewById(rootView, id);
      if (subMsgMetaView == null) {
        break missingId;
      }

      id = R.id.videoLayout;
      ViewStub videoLayout = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (videoLayout == null) {
        break missingId;
      }

      // The ids zm_message_restriction and zm_mm_starred are snake case while their fields are
      // camelCase.
      id = R.id.zm_message_restriction;
      TextView zmMessageRestriction = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (zmMessageRestriction == null) {
        break missingId;
      }

      id = R.id.zm_mm_starred;
      ImageView zmMmStarred = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (zmMmStarred == null) {
        break missingId;
      }

      return new ZmMessageFileSendBinding((View) rootView, avatarView, imgStatus, panelMessage,
          progressBar1, stubFileDisplay, subMsgMetaView, videoLayout, zmMessageRestriction,
          zmMmStarred);
    }
    // Reports the failing id by its full resource name rather than as a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ZmMessageFileSendBinding inflate(LayoutInflater layoutInflater,
      ViewGroup parent) {
    // A null parent is rejected before inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    // Because parent is non-null, the inflated views are attached to it, and bind then resolves
    // them beneath parent.
    layoutInflater.inflate(R.layout.zm_message_file_send, parent);
    return ZmMessageFileSendBinding.bind(parent);
  }
}
