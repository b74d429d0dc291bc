/*
 * Binds the zm_message_phone_call layout by inflating its views directly into a caller-supplied
 * parent, which then serves as the binding root. inflate adds the views and hands the parent to
 * bind. bind looks up eight required children in a fixed order and throws a NullPointerException
 * naming the first one absent. The root is typed only as View, since it is whatever container the
 * caller passed.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrozo.videobox.view.AvatarView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.AdaptWidthLinearLayout;
import us.zoom.zmsg.view.mm.message.messageHeader.CommMsgMetaInfoView;

public final class ZmMessagePhoneCallBinding implements ViewBinding {
   /**
    * Holds the parent given to inflate, or whatever view was given to bind; it is not necessarily
    * a view from this layout.
    */
   private final View rootView;
   public final AvatarView avatarView;
   public final ImageView imgCallType;
   public final AdaptWidthLinearLayout noAccessWarningLayout;
   public final LinearLayout panelMessage;
   public final FrameLayout previewCardContainer;
   public final CommMsgMetaInfoView subMsgMetaView;
   public final TextView txtMessage;
   public final TextView vmCardDisabledTipLabel;

   private ZmMessagePhoneCallBinding(final View rootView, final AvatarView avatarView, final ImageView imgCallType, final AdaptWidthLinearLayout noAccessWarningLayout, final LinearLayout panelMessage, final FrameLayout previewCardContainer, final CommMsgMetaInfoView subMsgMetaView, final TextView txtMessage, final TextView vmCardDisabledTipLabel) {
      this.rootView = rootView;
      this.avatarView = avatarView;
      this.imgCallType = imgCallType;
      this.noAccessWarningLayout = noAccessWarningLayout;
      this.panelMessage = panelMessage;
      this.previewCardContainer = previewCardContainer;
      this.subMsgMetaView = subMsgMetaView;
      this.txtMessage = txtMessage;
      this.vmCardDisabledTipLabel = vmCardDisabledTipLabel;
   }

   @Override
   public View getRoot() {
      return this.rootView;
   }

   /**
    * The id variable is advanced before each lookup, so the exception below reports the exact
    * child that was missing. rootView is never cast, so any View whose descendants carry these ids
    * with matching classes is accepted.
    */
   public static ZmMessagePhoneCallBinding bind(final View rootView) {
      int id = R.id.avatarView;
      AvatarView avatarView = (AvatarView) ViewBindings.findChildViewById(rootView, id);
      if (avatarView != null) {
         id = R.id.imgCallType;
         ImageView imgCallType = (ImageView) ViewBindings.findChildViewById(rootView, id);
         if (imgCallType != null) {
            id = R.id.no_access_warning_layout;
            AdaptWidthLinearLayout noAccessWarningLayout = (AdaptWidthLinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (noAccessWarningLayout != null) {
               id = R.id.panelMessage;
               LinearLayout panelMessage = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
               if (panelMessage != null) {
                  id = R.id.preview_card_container;
                  FrameLayout previewCardContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                  if (previewCardContainer != null) {
                     id = R.id.subMsgMetaView;
                     CommMsgMetaInfoView subMsgMetaView = (CommMsgMetaInfoView) ViewBindings.findChildViewById(rootView, id);
                     if (subMsgMetaView != null) {
                        id = R.id.txtMessage;
                        TextView txtMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (txtMessage != null) {
                           id = R.id.vm_card_disabled_tip_label;
                           TextView vmCardDisabledTipLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
                           if (vmCardDisabledTipLabel != null) {
                              return new ZmMessagePhoneCallBinding(rootView, avatarView, imgCallType, noAccessWarningLayout, panelMessage, previewCardContainer, subMsgMetaView, txtMessage, vmCardDisabledTipLabel);
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // For example, if preview_card_container is absent, the first four lookups succeed and id is
      // left at R.id.preview_card_container. The message then ends with that resource's full name.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }

   /**
    * There is no attachToParent flag: the parent is required, and the views are always attached to
    * it.
    */
   public static ZmMessagePhoneCallBinding inflate(final LayoutInflater inflater, final ViewGroup parent) {
      if (parent != null) {
         // With a non-null root, inflate attaches the inflated views to parent. bind is then given
         // parent, so the lookups search everything beneath it, including children the parent
         // already held.
         inflater.inflate(R.layout.zm_message_phone_call, parent);
         return bind(parent);
      }
      // This check runs before inflating, so a null parent never reaches LayoutInflater.
      throw new NullPointerException("parent");
   }
}
