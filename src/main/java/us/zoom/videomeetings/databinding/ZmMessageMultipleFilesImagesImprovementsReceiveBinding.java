/*
 * Gives typed access to eighteen views of a layout whose root is a LinearLayout: sixteen children
 * found by id, plus the root itself, held both as rootView and as panelMsgLayout. inflate builds
 * the hierarchy against an optional parent and then calls bind. bind walks the ids in field order
 * and either returns a binding with every field set or throws a NullPointerException naming the
 * first id it could not find. Two of the fields are ViewStubs, so they refer to placeholders
 * rather than to inflated content.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.belrozo.videobox.view.AvatarView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.AdaptWidthLinearLayout;
import us.zoom.zmsg.view.emoji.CommonEmojiTextView;
import us.zoom.zmsg.view.mm.message.MessageMultiFileImprovementsLayout;
import us.zoom.zmsg.view.mm.message.MessageMultiImageImprovementsLayout;
import us.zoom.zmsg.view.mm.message.MessageRestrictionFileImprovementsLayout;
import us.zoom.zmsg.view.mm.message.WhiteboardPreviewLayout;
import us.zoom.zmsg.view.mm.message.messageHeader.CommMsgMetaInfoView;

public final class ZmMessageMultipleFilesImagesImprovementsReceiveBinding implements ViewBinding {
  /**
   * Same object as panelMsgLayout; both are the root passed to bind.
   */
  private final LinearLayout rootView;

  public final AvatarView avatarView;

  public final ImageView imgStatus;

  /**
   * A ViewStub removes itself from the hierarchy when inflated, so after that this reference
   * points at a detached stub.
   */
  public final ViewStub messageHeader;

  public final LinearLayout messageIndicatorsLayout;

  public final LinearLayout messageLayout;

  public final MessageMultiFileImprovementsLayout multiFileLayout;

  public final MessageMultiImageImprovementsLayout multiLayout;

  public final AdaptWidthLinearLayout panelLinkPreview;

  public final LinearLayout panelMsgLayout;

  public final LinearLayout panelTextMessage;

  public final ProgressBar progressBar1;

  public final MessageRestrictionFileImprovementsLayout restrictionFileLayout;

  public final ViewStub stubFileCardContainer;

  public final CommMsgMetaInfoView subMsgMetaView;

  public final CommonEmojiTextView subtxtMessage;

  public final WhiteboardPreviewLayout whiteboardPreviewLayout;

  public final ImageView zmMmStarred;

  /**
   * Only bind calls this, after all sixteen lookups have returned a view.
   */
  private ZmMessageMultipleFilesImagesImprovementsReceiveBinding(LinearLayout rootView,
      AvatarView avatarView, ImageView imgStatus,
      ViewStub messageHeader, LinearLayout messageIndicatorsLayout,
      LinearLayout messageLayout, MessageMultiFileImprovementsLayout multiFileLayout,
      MessageMultiImageImprovementsLayout multiLayout,
      AdaptWidthLinearLayout panelLinkPreview, LinearLayout panelMsgLayout,
      LinearLayout panelTextMessage, ProgressBar progressBar1,
      MessageRestrictionFileImprovementsLayout restrictionFileLayout,
      ViewStub stubFileCardContainer, CommMsgMetaInfoView subMsgMetaView,
      CommonEmojiTextView subtxtMessage,
      WhiteboardPreviewLayout whiteboardPreviewLayout, ImageView zmMmStarred) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.imgStatus = imgStatus;
    this.messageHeader = messageHeader;
    this.messageIndicatorsLayout = messageIndicatorsLayout;
    this.messageLayout = messageLayout;
    this.multiFileLayout = multiFileLayout;
    this.multiLayout = multiLayout;
    this.panelLinkPreview = panelLinkPreview;
    this.panelMsgLayout = panelMsgLayout;
    this.panelTextMessage = panelTextMessage;
    this.progressBar1 = progressBar1;
    this.restrictionFileLayout = restrictionFileLayout;
    this.stubFileCardContainer = stubFileCardContainer;
    this.subMsgMetaView = subMsgMetaView;
    this.subtxtMessage = subtxtMessage;
    this.whiteboardPreviewLayout = whiteboardPreviewLayout;
    this.zmMmStarred = zmMmStarred;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ZmMessageMultipleFilesImagesImprovementsReceiveBinding inflate(
      LayoutInflater inflater) {
    // Passes no parent and false, so the root gets no parent layout params and is left unattached;
    // the caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  public static ZmMessageMultipleFilesImagesImprovementsReceiveBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // parent is used here only to build layout params. Attachment happens below, and only when
    // attachToParent is true; a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.zm_message_multiple_files_images_improvements_receive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ZmMessageMultipleFilesImagesImprovementsReceiveBinding bind(View rootView) {
    // Holds the id of the current lookup, so after a break it names the view that was missing. For
    // example, if the first seven lookups succeed and panelLinkPreview is absent, the message
    // names panelLinkPreview.
    int id;
    // Each break leaves this block and skips the constructor, so a binding is built only when no
    // lookup returned null.
    missingId: {
      id = R.id.avatarView;
      // findChildViewById returns null when rootView is not a ViewGroup, so such a root fails on
      // this first lookup and the message names avatarView.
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

      id = R.id.message_indicators_layout;
      LinearLayout messageIndicatorsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (messageIndicatorsLayout == null) {
        break missingId;
      }

      id = R.id.messageLayout;
      LinearLayout messageLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (messageLayout == null) {
        break missingId;
      }

      id = R.id.multiFileLayout;
      MessageMultiFileImprovementsLayout multiFileLayout = (MessageMultiFileImprovementsLayout) ViewBindings.findChildViewById(rootView, id);
      if (multiFileLayout == null) {
        break missingId;
      }

      id = R.id.multiLayout;
      MessageMultiImageImprovementsLayout multiLayout = (MessageMultiImageImprovementsLayout) ViewBindings.findChildViewById(rootView, id);
      if (multiLayout == null) {
        break missingId;
      }

      id = R.id.panelLinkPreview;
      AdaptWidthLinearLayout panelLinkPreview = (AdaptWidthLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (panelLinkPreview == null) {
        break missingId;
      }

      // The root is cast, not looked up, because findChildViewById searches only below rootView.
      // This cast runs only after the first eight lookups have succeeded, which already shows
      // rootView is a ViewGroup; a ViewGroup of another type throws ClassCastException here.
      LinearLayout panelMsgLayout = (LinearLayout) rootView;

      id = R.id.panel_textMessage;
      LinearLayout panelTextMessage = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (panelTextMessage == null) {
        break missingId;
      }

      id = R.id.progressBar1;
      ProgressBar progressBar1 = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar1 == null) {
        break missingId;
      }

      id = R.id.restrictionFileLayout;
      MessageRestrictionFileImprovementsLayout restrictionFileLayout = (MessageRestrictionFileImprovementsLayout) ViewBindings.findChildViewById(rootView, id);
      if (restrictionFileLayout == null) {
        break missingId;
      }

      id = R.id.stubFileCardContainer;
      ViewStub stubFileCardContainer = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (stubFileCardContainer == null) {
        break missingId;
      }

      id = R.id.subMsgMetaView;
      CommMsgMetaInfoView subMsgMetaView = (CommMsgMetaInfoView) ViewBindings.findChildViewById(rootView, id);
      if (subMsgMetaView == null) {
        break missingId;
      }

      id = R.id.subtxtMessage;
      CommonEmojiTextView subtxtMessage = (CommonEmojiTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtxtMessage == null) {
        break missingId;
      }

      id = R.id.whiteboardPreviewLayout;
      WhiteboardPreviewLayout whiteboardPreviewLayout = (WhiteboardPreviewLayout) ViewBindings.findChildViewById(rootView, id);
      if (whiteboardPreviewLayout == null) {
        break missingId;
      }

      id = R.id.zm_mm_starred;
      ImageView zmMmStarred = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (zmMmStarred == null) {
        break missingId;
      }

      // rootView is cast again for the root field; it is the same object as panelMsgLayout.
      return new ZmMessageMultipleFilesImagesImprovementsReceiveBinding((LinearLayout) rootView,
          avatarView, imgStatus, messageHeader, messageIndicatorsLayout, messageLayout,
          multiFileLayout, multiLayout, panelLinkPreview, panelMsgLayout, panelTextMessage,
          progressBar1, restrictionFileLayout, stubFileCardContainer, subMsgMetaView, subtxtMessage,
          whiteboardPreviewLayout, zmMmStarred);
    }
    // Only a break reaches this point. The resource name of the failed id goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
