/*
 * Holds typed references to the views of the zm_message_multiple_send layout, so callers can reach
 * them without repeated lookups. Either inflate method builds the view tree from that layout and
 * hands it to bind. bind resolves each required child by id, stops at the first one that is
 * absent, and throws a NullPointerException naming it. The outer LinearLayout serves both as the
 * binding root and as panelMsgLayout. Every field is final and set once in the private
 * constructor, so a binding mirrors exactly one inflated tree.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belrozo.videobox.view.AvatarView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.AdaptWidthLinearLayout;
import us.zoom.zmsg.view.emoji.CommonEmojiTextView;
import us.zoom.zmsg.view.mm.message.MessageMultiFileLayout;
import us.zoom.zmsg.view.mm.message.MessageMultiImageLayout;
import us.zoom.zmsg.view.mm.message.MessageRestrictionFileLayout;
import us.zoom.zmsg.view.mm.message.WhiteboardPreviewLayout;
import us.zoom.zmsg.view.mm.message.messageHeader.CommMsgMetaInfoView;

/**
 * Instances come only from bind or the inflate methods, since the constructor is private, and bind
 * returns only after every lookup has succeeded.
 */
public final class ZmMessageMultipleSendBinding implements ViewBinding {
   /**
    * This is the same object as panelMsgLayout; getRoot returns it as a LinearLayout, which
    * narrows the View type declared by ViewBinding.
    */
   private final LinearLayout rootView;
   public final AvatarView avatarView;
   public final ImageView imgStatus;
   public final MessageMultiFileLayout multiFileLayout;
   public final MessageMultiImageLayout multiLayout;
   public final AdaptWidthLinearLayout panelLinkPreview;
   /**
    * This view is not looked up by id: bind stores the root itself here, so changing its layout or
    * visibility changes the whole inflated tree.
    */
   public final LinearLayout panelMsgLayout;
   public final LinearLayout panelTextMessage;
   public final ProgressBar progressBar1;
   public final MessageRestrictionFileLayout restrictionFileLayout;
   /**
    * This is a ViewStub, and ViewStub.inflate replaces a stub in the hierarchy, so after that this
    * field still refers to the detached stub.
    */
   public final ViewStub stubFileCardContainer;
   public final CommMsgMetaInfoView subMsgMetaView;
   public final CommonEmojiTextView subtxtMessage;
   public final TextView txtMessageEditTime;
   public final WhiteboardPreviewLayout whiteboardPreviewLayout;
   public final TextView zmMessageRestriction;
   public final ImageView zmMmStarred;

   /**
    * Arguments follow the field order, and bind passes the root twice: first as rootView and again
    * as panelMsgLayout.
    */
   private ZmMessageMultipleSendBinding(final LinearLayout rootView, final AvatarView avatarView, final ImageView imgStatus, final MessageMultiFileLayout multiFileLayout, final MessageMultiImageLayout multiLayout, final AdaptWidthLinearLayout panelLinkPreview, final LinearLayout panelMsgLayout, final LinearLayout panelTextMessage, final ProgressBar progressBar1, final MessageRestrictionFileLayout restrictionFileLayout, final ViewStub stubFileCardContainer, final CommMsgMetaInfoView subMsgMetaView, final CommonEmojiTextView subtxtMessage, final TextView txtMessageEditTime, final WhiteboardPreviewLayout whiteboardPreviewLayout, final TextView zmMessageRestriction, final ImageView zmMmStarred) {
      this.rootView = rootView;
      this.avatarView = avatarView;
      this.imgStatus = imgStatus;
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
      this.txtMessageEditTime = txtMessageEditTime;
      this.whiteboardPreviewLayout = whiteboardPreviewLayout;
      this.zmMessageRestriction = zmMessageRestriction;
      this.zmMmStarred = zmMmStarred;
   }

   @Override
   public LinearLayout getRoot() {
      return this.rootView;
   }

   /**
    * Lookups run in a fixed order, each nested inside the previous null check. The local id is
    * reassigned before every lookup, so on failure it still holds the id that was not found. A
    * rootView that is not a LinearLayout fails the cast for panelMsgLayout with a
    * ClassCastException, but only after the first five lookups succeed.
    */
   public static ZmMessageMultipleSendBinding bind(final View rootView) {
      int id = R.id.avatarView;
      AvatarView avatarView = (AvatarView) ViewBindings.findChildViewById(rootView, id);
      if (avatarView != null) {
         id = R.id.imgStatus;
         ImageView imgStatus = (ImageView) ViewBindings.findChildViewById(rootView, id);
         if (imgStatus != null) {
            id = R.id.multiFileLayout;
            MessageMultiFileLayout multiFileLayout = (MessageMultiFileLayout) ViewBindings.findChildViewById(rootView, id);
            if (multiFileLayout != null) {
               id = R.id.multiLayout;
               MessageMultiImageLayout multiLayout = (MessageMultiImageLayout) ViewBindings.findChildViewById(rootView, id);
               if (multiLayout != null) {
                  id = R.id.panelLinkPreview;
                  AdaptWidthLinearLayout panelLinkPreview = (AdaptWidthLinearLayout) ViewBindings.findChildViewById(rootView, id);
                  if (panelLinkPreview != null) {
                     // The root is cast rather than searched for, so no id is consumed for this
                     // field.
                     LinearLayout panelMsgLayout = (LinearLayout) rootView;
                     id = R.id.panel_textMessage;
                     LinearLayout panelTextMessage = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                     if (panelTextMessage != null) {
                        id = R.id.progressBar1;
                        ProgressBar progressBar1 = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
                        if (progressBar1 != null) {
                           id = R.id.restrictionFileLayout;
                           MessageRestrictionFileLayout restrictionFileLayout = (MessageRestrictionFileLayout) ViewBindings.findChildViewById(rootView, id);
                           if (restrictionFileLayout != null) {
                              id = R.id.stubFileCardContainer;
                              ViewStub stubFileCardContainer = (ViewStub) ViewBindings.findChildViewById(rootView, id);
                              if (stubFileCardContainer != null) {
                                 id = R.id.subMsgMetaView;
                                 CommMsgMetaInfoView subMsgMetaView = (CommMsgMetaInfoView) ViewBindings.findChildViewById(rootView, id);
                                 if (subMsgMetaView != null) {
                                    id = R.id.subtxtMessage;
                                    CommonEmojiTextView subtxtMessage = (CommonEmojiTextView) ViewBindings.findChildViewById(rootView, id);
                                    if (subtxtMessage != null) {
                                       id = R.id.txtMessage_edit_time;
                                       TextView txtMessageEditTime = (TextView) ViewBindings.findChildViewById(rootView, id);
                                       if (txtMessageEditTime != null) {
                                          id = R.id.whiteboardPreviewLayout;
                                          WhiteboardPreviewLayout whiteboardPreviewLayout = (WhiteboardPreviewLayout) ViewBindings.findChildViewById(rootView, id);
                                          if (whiteboardPreviewLayout != null) {
                                             id = R.id.zm_message_restriction;
                                             TextView zmMessageRestriction = (TextView) ViewBindings.findChildViewById(rootView, id);
                                             if (zmMessageRestriction != null) {
                                                id = R.id.zm_mm_starred;
                                                ImageView zmMmStarred = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                if (zmMmStarred != null) {
                                                   // panelMsgLayout appears twice in this call: first
                                                   // in the root position, then as its own field.
                                                   return new ZmMessageMultipleSendBinding(panelMsgLayout, avatarView, imgStatus, multiFileLayout, multiLayout, panelLinkPreview, panelMsgLayout, panelTextMessage, progressBar1, restrictionFileLayout, stubFileCardContainer, subMsgMetaView, subtxtMessage, txtMessageEditTime, whiteboardPreviewLayout, zmMessageRestriction, zmMmStarred);
                                                }
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // For example, if panel_textMessage is absent, six lookups have passed and id still holds
      // R.id.panel_textMessage. The message then ends with that id's full resource name in
      // package:type/entry form.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }

   public static ZmMessageMultipleSendBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
      // attachToRoot is false, so a given parent only supplies layout parameters for the new root.
      // Attaching is done by hand below, so bind always receives the layout's own root rather than
      // the parent.
      View root = inflater.inflate(R.layout.zm_message_multiple_send, parent, false);
      // When attachToParent is true, parent must be non-null, because addView is called on it.
      if (attachToParent) {
         parent.addView(root);
      }

      // bind runs after any attaching, so the lookups see the same tree whether or not it was
      // added to parent.
      return bind(root);
   }

   /**
    * With no parent, the root's layout attributes have no container to generate parameters from,
    * and the view is left unattached for the caller to add.
    */
   public static ZmMessageMultipleSendBinding inflate(final LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }
}
