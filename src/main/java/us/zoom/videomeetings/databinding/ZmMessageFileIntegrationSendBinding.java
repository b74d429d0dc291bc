/*
 * Gives typed access to the views of the sent file-integration message layout. Compared with the
 * received layout, it adds a status image, a second progress bar and a restriction text, and it
 * has no header stub. inflate puts the layout's views into a given parent and then binds that
 * parent, so getRoot returns the caller's group. bind checks fourteen required children in a fixed
 * order and throws on the first one that is absent, so a returned holder never has a null field.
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
 * A view binding for the layout file zm_message_file_integration_send.xml.
 */
public final class ZmMessageFileIntegrationSendBinding implements ViewBinding {
  /**
   * The view passed to bind. After inflate, this is the parent group that received the layout's
   * views.
   */
  private final View rootView;

  public final AvatarView avatarView;

  public final Button btnCancel;

  /**
   * Two progress bars are kept apart here: downloadPercent and progressBar1 are separate required
   * views, so code that updates one does not touch the other.
   */
  public final ProgressBar downloadPercent;

  public final ImageView imgFileIcon;

  public final ImageView imgFileStatus;

  public final ImageView imgStatus;

  public final RelativeLayout panelContent;

  public final MaxWidthRelativeLayout panelMessage;

  public final ProgressBar progressBar1;

  /**
   * Held as the ViewStub. Once inflated, the stub removes itself from the tree, so this field no
   * longer reaches the displayed file name. Callers must keep the view that the stub's inflate
   * call returns.
   */
  public final ViewStub subFileName;

  public final CommMsgMetaInfoView subMsgMetaView;

  public final TextView txtFileSize;

  public final TextView zmMessageRestriction;

  public final ImageView zmMmStarred;

  /**
   * Only bind calls this, once all fourteen lookups are non-null.
   */
  private ZmMessageFileIntegrationSendBinding(View rootView, AvatarView avatarView, Button btnCancel,
      ProgressBar downloadPercent, ImageView imgFileIcon, ImageView imgFileStatus,
      ImageView imgStatus, RelativeLayout panelContent, MaxWidthRelativeLayout panelMessage,
      ProgressBar progressBar1, ViewStub subFileName, CommMsgMetaInfoView subMsgMetaView,
      TextView txtFileSize, TextView zmMessageRestriction, ImageView zmMmStarred) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.btnCancel = btnCancel;
    this.downloadPercent = downloadPercent;
    this.imgFileIcon = imgFileIcon;
    this.imgFileStatus = imgFileStatus;
    this.imgStatus = imgStatus;
    this.panelContent = panelContent;
    this.panelMessage = panelMessage;
    this.progressBar1 = progressBar1;
    this.subFileName = subFileName;
    this.subMsgMetaView = subMsgMetaView;
    this.txtFileSize = txtFileSize;
    this.zmMessageRestriction = zmMessageRestriction;
    this.zmMmStarred = zmMmStarred;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ZmMessageFileIntegrationSendBinding bind(View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // Any failed lookup breaks out of this block and skips the return, leaving id set to the
    // failed lookup for the throw below. For example, if everything up to panelMessage resolves
    // but progressBar1 is absent, the exception names the progressBar1 resource.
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

      id = R.id.imgStatus;
      ImageView imgStatus = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgStatus == null) {
        break missingId;
      }

      id = R.id.panelContent;
      RelativeLayout panelContent = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (panelContent == null) {
        break missingId;
      }

      id = R.id.panelMessage;
      // The field type is the project's MaxWidthRelativeLayout, and a plain RelativeLayout at this
      // id would fail the cast instead of reaching the missing-view message.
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

      id = R.id.subFileName;
      // Succeeds only while the stub has not yet been inflated, because inflation takes it out of
      // the tree.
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

      // This lookup and the next use snake-case ids, while their fields are camelCase.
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

      return new ZmMessageFileIntegrationSendBinding((View) rootView, avatarView, btnCancel,
          downloadPercent, imgFileIcon, imgFileStatus, imgStatus, panelContent, panelMessage,
          progressBar1, subFileName, subMsgMetaView, txtFileSize, zmMessageRestriction,
          zmMmStarred);
    }
    // getResourceName gives the package:type/entry form of the failing id, so the message shows a
    // name and not a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ZmMessageFileIntegrationSendBinding inflate(LayoutInflater layoutInflater,
      ViewGroup parent) {
    // A null parent stops here before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    // This overload attaches the inflated views to parent because parent is non-null, so binding
    // parent finds them among its descendants.
    layoutInflater.inflate(R.layout.zm_message_file_integration_send, parent);
    return ZmMessageFileIntegrationSendBinding.bind(parent);
  }
}
