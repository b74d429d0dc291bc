/*
 * Gives typed access to the views of the received file-integration message layout: the avatar, the
 * cancel button, the download progress bar, the file icon and status images, the content and
 * message panels, the meta-info view, the file-size text, the starred image and two ViewStubs.
 * inflate adds the layout's views to a given parent and binds that parent, so getRoot returns the
 * caller's own group. bind resolves all twelve children by id before it builds the immutable
 * holder, and it throws on the first one that is absent.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrozo.videobox.view.AvatarView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.MaxWidthRelativeLayout;
import us.zoom.zmsg.view.mm.message.messageHeader.CommMsgMetaInfoView;

/**
 * A view binding for the layout file zm_message_file_integration_receive.xml.
 */
public final class ZmMessageFileIntegrationReceiveBinding implements ViewBinding {
  /**
   * The view passed to bind. When the holder comes from inflate, this is the parent group, not a
   * newly created view.
   */
  private final View rootView;

  public final AvatarView avatarView;

  public final Button btnCancel;

  public final ProgressBar downloadPercent;

  public final ImageView imgFileIcon;

  public final ImageView imgFileStatus;

  /**
   * Held as the ViewStub itself. When inflated, a ViewStub replaces itself in its parent, so this
   * field keeps pointing at the detached stub and not at the header content. Callers must use the
   * view that the stub's inflate call returns.
   */
  public final ViewStub messageHeader;

  public final RelativeLayout panelContent;

  public final MaxWidthRelativeLayout panelMessage;

  /**
   * Also a stub, and the same rule applies: the file-name content is only reachable through the
   * view returned when this stub is inflated.
   */
  public final ViewStub subFileName;

  public final CommMsgMetaInfoView subMsgMetaView;

  public final TextView txtFileSize;

  public final ImageView zmMmStarred;

  /**
   * Only bind calls this, after every lookup has succeeded, so no field is null.
   */
  private ZmMessageFileIntegrationReceiveBinding(View rootView, AvatarView avatarView,
      Button btnCancel, ProgressBar downloadPercent, ImageView imgFileIcon, ImageView imgFileStatus,
      ViewStub messageHeader, RelativeLayout panelContent, MaxWidthRelativeLayout panelMessage,
      ViewStub subFileName, CommMsgMetaInfoView subMsgMetaView, TextView txtFileSize,
      ImageView zmMmStarred) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.btnCancel = btnCancel;
    this.downloadPercent = downloadPercent;
    this.imgFileIcon = imgFileIcon;
    this.imgFileStatus = imgFileStatus;
    this.messageHeader = messageHeader;
    this.panelContent = panelContent;
    this.panelMessage = panelMessage;
    this.subFileName = subFileName;
    this.subMsgMetaView = subMsgMetaView;
    this.txtFileSize = txtFileSize;
    this.zmMmStarred = zmMmStarred;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ZmMessageFileIntegrationReceiveBinding bind(View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this block with id still holding that lookup's id, and the
    // throw below reports it. For example, if the first four views resolve but imgFileStatus does
    // not, the exception names the imgFileStatus resource.
    missingId: {
      id = R.id.avatarView;
      AvatarView avatarView = (AvatarView) ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      Button btnCancel = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.downloadPercent;
      ProgressBar downloadPercent = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (downloadPercent == null) {
        break missingId;
      }

      id = R.id.imgFileIcon;
      ImageView imgFileIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgFileIcon == null) {
        break missingId;
      }

      id = R.id.imgFileStatus;
      ImageView imgFileStatus = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgFileStatus == null) {
        break missingId;
      }

      id = R.id.messageHeader;
      // Finds the stub only while it is still in the tree. If bind runs after this stub has
      // already been inflated, the lookup no longer yields a ViewStub.
      ViewStub messageHeader = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (messageHeader == null) {
        break missingId;
      }

      id = R.id.panelContent;
      RelativeLayout panelContent = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (panelContent == null) {
        break missingId;
      }

      id = R.id.panelMessage;
      // The declared field type is the project's MaxWidthRelativeLayout, so the layout must use
      // that class for this id or the cast throws ClassCastException.
      MaxWidthRelativeLayout panelMessage =
          (MaxWidthRelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (panelMessage == null) {
        break missingId;
      }

      id = R.id.subFileName;
      ViewStub subFileName = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (subFileName == null) {
        break missingId;
      }

      id = R.id.subMsgMetaView;
      CommMsgMetaInfoView subMsgMetaView = (CommMsgMetaInfoView) ViewBindings.findChildViewById(rootView, id);
      if (subMsgMetaView == null) {
        break missingId;
      }

      id = R.id.txtFileSize;
      TextView txtFileSize = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtFileSize == null) {
        break missingId;
      }

      // The id is snake case while the field is camelCase, which matters when matching the field
      // to the layout.
      id = R.id.zm_mm_starred;
      ImageView zmMmStarred = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (zmMmStarred == null) {
        break missingId;
      }

      return new ZmMessageFileIntegrationReceiveBinding((View) rootView, avatarView, btnCancel,
          downloadPercent, imgFileIcon, imgFileStatus, messageHeader, panelContent, panelMessage,
          subFileName, subMsgMetaView, txtFileSize, zmMmStarred);
    }
    // Converts the failing numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ZmMessageFileIntegrationReceiveBinding inflate(LayoutInflater layoutInflater,
      ViewGroup parent) {
    // A null parent is rejected before inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    // Attaching to the non-null parent places the layout's views inside it, which is why bind
    // receives parent rather than a separate inflated root.
    layoutInflater.inflate(R.layout.zm_message_file_integration_receive, parent);
    return ZmMessageFileIntegrationReceiveBinding.bind(parent);
  }
}
