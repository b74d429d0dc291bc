/*
 * Binds the zm_message_pic_sned layout into a caller-supplied parent. inflate attaches the
 * layout's views to that parent and passes it to bind, which resolves fourteen required children
 * and returns a binding whose root is the parent itself. Lookups run in declaration order, and the
 * first missing id ends the chain with a NullPointerException naming it. Compared with
 * ZmMessagePicReceiveBinding, this binding adds progressBar1, txtRatio and zm_message_restriction
 * and has no messageHeader stub, so neither binding succeeds on a tree built from the other's
 * layout.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrozo.videobox.view.AvatarView;
import com.belrozo.videobox.view.ZMGifView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.MaxWidthRelativeLayout;
import us.zoom.zmsg.view.mm.message.messageHeader.CommMsgMetaInfoView;

public final class ZmMessagePicSnedBinding implements ViewBinding {
   /**
    * This is whichever view bind was given, which after inflate is the caller's parent, so getRoot
    * does not return a view created from this layout.
    */
   private final View rootView;
   public final AvatarView avatarView;
   public final MaxWidthRelativeLayout filePanel;
   public final TextView fileUnavailableTextView;
   public final RelativeLayout imgBackground;
   public final ZMGifView imgPic;
   public final ImageView imgStatus;
   public final LinearLayout panelProgress;
   /**
    * Two distinct ProgressBars are held: progressBar1 and progressBarDownload are looked up under
    * separate ids, and both must exist for bind to succeed.
    */
   public final ProgressBar progressBar1;
   public final ProgressBar progressBarDownload;
   /**
    * This is a ViewStub: once inflated it leaves the hierarchy, and this field keeps pointing at
    * the detached stub.
    */
   public final ViewStub stubFileDisplay;
   public final CommMsgMetaInfoView subMsgMetaView;
   public final TextView txtRatio;
   public final TextView zmMessageRestriction;
   public final ImageView zmMmStarred;

   /**
    * Field order and argument order match: bind passes rootView first, then the fourteen found
    * children in the same order.
    */
   private ZmMessagePicSnedBinding(final View rootView, final AvatarView avatarView, final MaxWidthRelativeLayout filePanel, final TextView fileUnavailableTextView, final RelativeLayout imgBackground, final ZMGifView imgPic, final ImageView imgStatus, final LinearLayout panelProgress, final ProgressBar progressBar1, final ProgressBar progressBarDownload, final ViewStub stubFileDisplay, final CommMsgMetaInfoView subMsgMetaView, final TextView txtRatio, final TextView zmMessageRestriction, final ImageView zmMmStarred) {
      this.rootView = rootView;
      this.avatarView = avatarView;
      this.filePanel = filePanel;
      this.fileUnavailableTextView = fileUnavailableTextView;
      this.imgBackground = imgBackground;
      this.imgPic = imgPic;
      this.imgStatus = imgStatus;
      this.panelProgress = panelProgress;
      this.progressBar1 = progressBar1;
      this.progressBarDownload = progressBarDownload;
      this.stubFileDisplay = stubFileDisplay;
      this.subMsgMetaView = subMsgMetaView;
      this.txtRatio = txtRatio;
      this.zmMessageRestriction = zmMessageRestriction;
      this.zmMmStarred = zmMmStarred;
   }

   @Override
   public View getRoot() {
      return this.rootView;
   }

   /**
    * Each step sets id, searches beneath rootView, and continues only on a non-null result.
    * rootView is never cast, so any View is accepted as long as its descendants carry all fourteen
    * ids with matching classes.
    */
   public static ZmMessagePicSnedBinding bind(final View rootView) {
      int id = R.id.avatarView;
      AvatarView avatarView = (AvatarView) ViewBindings.findChildViewById(rootView, id);
      if (avatarView != null) {
         id = R.id.file_panel;
         MaxWidthRelativeLayout filePanel = (MaxWidthRelativeLayout) ViewBindings.findChildViewById(rootView, id);
         if (filePanel != null) {
            id = R.id.file_unavailable_text_view;
            TextView fileUnavailableTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (fileUnavailableTextView != null) {
               id = R.id.imgBackground;
               RelativeLayout imgBackground = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
               if (imgBackground != null) {
                  id = R.id.imgPic;
                  ZMGifView imgPic = (ZMGifView) ViewBindings.findChildViewById(rootView, id);
                  if (imgPic != null) {
                     id = R.id.imgStatus;
                     ImageView imgStatus = (ImageView) ViewBindings.findChildViewById(rootView, id);
                     if (imgStatus != null) {
                        id = R.id.panelProgress;
                        LinearLayout panelProgress = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                        if (panelProgress != null) {
                           // progressBar1 is checked after panelProgress and before
                           // progressBarDownload. A tree lacking both progress bars fails here and
                           // reports progressBar1, since the chain stops at the first miss.
                           id = R.id.progressBar1;
                           ProgressBar progressBar1 = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
                           if (progressBar1 != null) {
                              id = R.id.progressBarDownload;
                              ProgressBar progressBarDownload = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
                              if (progressBarDownload != null) {
                                 id = R.id.stub_file_display;
                                 ViewStub stubFileDisplay = (ViewStub) ViewBindings.findChildViewById(rootView, id);
                                 if (stubFileDisplay != null) {
                                    id = R.id.subMsgMetaView;
                                    CommMsgMetaInfoView subMsgMetaView = (CommMsgMetaInfoView) ViewBindings.findChildViewById(rootView, id);
                                    if (subMsgMetaView != null) {
                                       id = R.id.txtRatio;
                                       TextView txtRatio = (TextView) ViewBindings.findChildViewById(rootView, id);
                                       if (txtRatio != null) {
                                          id = R.id.zm_message_restriction;
                                          TextView zmMessageRestriction = (TextView) ViewBindings.findChildViewById(rootView, id);
                                          if (zmMessageRestriction != null) {
                                             id = R.id.zm_mm_starred;
                                             ImageView zmMmStarred = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                             if (zmMmStarred != null) {
                                                return new ZmMessagePicSnedBinding(rootView, avatarView, filePanel, fileUnavailableTextView, imgBackground, imgPic, imgStatus, panelProgress, progressBar1, progressBarDownload, stubFileDisplay, subMsgMetaView, txtRatio, zmMessageRestriction, zmMmStarred);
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

      // For instance, with txtRatio absent, eleven lookups succeed and id holds R.id.txtRatio. The
      // message is then the fixed prefix followed by that id's full resource name.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }

   /**
    * parent is mandatory: the layout's views always end up inside it.
    */
   public static ZmMessagePicSnedBinding inflate(final LayoutInflater inflater, final ViewGroup parent) {
      if (parent != null) {
         // The two-argument inflate attaches the views to the non-null parent. Its return value is
         // dropped because bind receives parent itself, whose descendants now include the new
         // views.
         inflater.inflate(R.layout.zm_message_pic_sned, parent);
         return bind(parent);
      }
      // Reached only for a null parent, before anything is inflated.
      throw new NullPointerException("parent");
   }
}
