/*
 * Gives typed access to the views of the received file message layout: the avatar, the status and
 * starred images, the message panel, the meta-info view and three ViewStubs for the header, the
 * file display and the video. inflate adds the layout's views to a given parent and binds that
 * parent, so getRoot returns it. bind requires all eight children and throws on the first one that
 * is absent.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;

import com.belrozo.videobox.view.AvatarView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.MaxWidthRelativeLayout;
import us.zoom.zmsg.view.mm.message.messageHeader.CommMsgMetaInfoView;

/**
 * A view binding for the layout file zm_message_file_receive.xml.
 */
public final class ZmMessageFileReceiveBinding implements ViewBinding {
  /**
   * The view passed to bind. When the holder comes from inflate, this is the caller's parent
   * group.
   */
  private final View rootView;

  public final AvatarView avatarView;

  public final ImageView imgStatus;

  /**
   * messageHeader, stubFileDisplay and videoLayout are held as ViewStubs. Each replaces itself in
   * the tree when inflated, so these fields never refer to the inflated content.
   */
  public final ViewStub messageHeader;

  public final MaxWidthRelativeLayout panelMessage;

  public final ViewStub stubFileDisplay;

  public final CommMsgMetaInfoView subMsgMetaView;

  public final ViewStub videoLayout;

  public final ImageView zmMmStarred;

  /**
   * Only bind calls this, after every lookup has returned a view.
   */
  private ZmMessageFileReceiveBinding(View rootView, AvatarView avatarView, ImageView imgStatus,
      ViewStub messageHeader, MaxWidthRelativeLayout panelMessage, ViewStub stubFileDisplay,
      CommMsgMetaInfoView subMsgMetaView, ViewStub videoLayout, ImageView zmMmStarred) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.imgStatus = imgStatus;
    this.messageHeader = messageHeader;
    this.panelMessage = panelMessage;
    this.stubFileDisplay = stubFileDisplay;
    this.subMsgMetaView = subMsgMetaView;
    this.videoLayout = videoLayout;
    this.zmMmStarred = zmMmStarred;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ZmMessageFileReceiveBinding bind(View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // Breaking out of this block skips the return and reaches the throw, with id naming the failed
    // lookup. For example, a layout without videoLayout gets through the first six lookups and
    // then reports videoLayout.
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

      id = R.id.messageHeader;
      ViewStub messageHeader = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (messageHeader == null) {
        break missingId;
      }

      id = R.id.panelMessage;
      MaxWidthRelativeLayout panelMessage =
          (MaxWidthRelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (panelMessage == null) {
        break missingId;
      }

      id = R.id.stub_file_display;
      // Like the other stubs, this is found only if the stub has not been inflated before bind
      // runs.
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

      id = R.id.zm_mm_starred;
      ImageView zmMmStarred = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (zmMmStarred == null) {
        break missingId;
      }

      return new ZmMessageFileReceiveBinding((View) rootView, avatarView, imgStatus, messageHeader,
          panelMessage, stubFileDisplay, subMsgMetaView, videoLayout, zmMmStarred);
    }
    // Turns the failing id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ZmMessageFileReceiveBinding inflate(LayoutInflater layoutInflater,
      ViewGroup parent) {
    // A null parent is refused before inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    // Inflating with a non-null parent attaches the views to it, so bind searches parent's
    // descendants for every id.
    layoutInflater.inflate(R.layout.zm_message_file_receive, parent);
    return ZmMessageFileReceiveBinding.bind(parent);
  }
}
