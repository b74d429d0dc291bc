/*
 * Binds the zm_message_pic_receive layout, whose views are inflated into a caller's parent rather
 * than built as a standalone tree. inflate attaches the layout's views to that parent and passes
 * the parent to bind. bind resolves twelve required children by id in declaration order and stops
 * at the first absent one with a NullPointerException naming it. The resulting fields reach the
 * picture view, its background, the download progress, the file-unavailable text, the status and
 * starred icons, and two ViewStubs for content inflated later.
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

public final class ZmMessagePicReceiveBinding implements ViewBinding {
   /**
    * Typed as View because bind accepts any view; after inflate, this is the caller's parent.
    */
   private final View rootView;
   public final AvatarView avatarView;
   public final MaxWidthRelativeLayout filePanel;
   public final TextView fileUnavailableTextView;
   public final RelativeLayout imgBackground;
   public final ZMGifView imgPic;
   public final ImageView imgStatus;
   /**
    * messageHeader is a ViewStub, not an inflated header. After ViewStub.inflate replaces it in
    * the hierarchy, this field still refers to the detached stub.
    */
   public final ViewStub messageHeader;
   public final LinearLayout panelProgress;
   public final ProgressBar progressBarDownload;
   /**
    * The same rule as messageHeader applies: this stub reference outlives its place in the tree
    * once it is inflated.
    */
   public final ViewStub stubFileDisplay;
   public final CommMsgMetaInfoView subMsgMetaView;
   public final ImageView zmMmStarred;

   /**
    * The constructor is private; only bind creates instances, after confirming that every argument
    * except rootView is non-null.
    */
   private ZmMessagePicReceiveBinding(final View rootView, final AvatarView avatarView, final MaxWidthRelativeLayout filePanel, final TextView fileUnavailableTextView, final RelativeLayout imgBackground, final ZMGifView imgPic, final ImageView imgStatus, final ViewStub messageHeader, final LinearLayout panelProgress, final ProgressBar progressBarDownload, final ViewStub stubFileDisplay, final CommMsgMetaInfoView subMsgMetaView, final ImageView zmMmStarred) {
      this.rootView = rootView;
      this.avatarView = avatarView;
      this.filePanel = filePanel;
      this.fileUnavailableTextView = fileUnavailableTextView;
      this.imgBackground = imgBackground;
      this.imgPic = imgPic;
      this.imgStatus = imgStatus;
      this.messageHeader = messageHeader;
      this.panelProgress = panelProgress;
      this.progressBarDownload = progressBarDownload;
      this.stubFileDisplay = stubFileDisplay;
      this.subMsgMetaView = subMsgMetaView;
      this.zmMmStarred = zmMmStarred;
   }

   @Override
   public View getRoot() {
      return this.rootView;
   }

   /**
    * Each lookup is nested in the previous one's null check, so later ids are never searched once
    * one fails. The id variable always holds the id of the lookup currently being checked.
    */
   public static ZmMessagePicReceiveBinding bind(final View rootView) {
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
                        // The cast assumes the view with this id is a ViewStub; a different class
                        // under this id raises a ClassCastException rather than the
                        // NullPointerException below.
                        id = R.id.messageHeader;
                        ViewStub messageHeader = (ViewStub) ViewBindings.findChildViewById(rootView, id);
                        if (messageHeader != null) {
                           id = R.id.panelProgress;
                           LinearLayout panelProgress = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                           if (panelProgress != null) {
                              id = R.id.progressBarDownload;
                              ProgressBar progressBarDownload = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
                              if (progressBarDownload != null) {
                                 id = R.id.stub_file_display;
                                 ViewStub stubFileDisplay = (ViewStub) ViewBindings.findChildViewById(rootView, id);
                                 if (stubFileDisplay != null) {
                                    id = R.id.subMsgMetaView;
                                    CommMsgMetaInfoView subMsgMetaView = (CommMsgMetaInfoView) ViewBindings.findChildViewById(rootView, id);
                                    if (subMsgMetaView != null) {
                                       id = R.id.zm_mm_starred;
                                       ImageView zmMmStarred = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                       if (zmMmStarred != null) {
                                          return new ZmMessagePicReceiveBinding(rootView, avatarView, filePanel, fileUnavailableTextView, imgBackground, imgPic, imgStatus, messageHeader, panelProgress, progressBarDownload, stubFileDisplay, subMsgMetaView, zmMmStarred);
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

      // For example, a tree lacking progressBarDownload passes the first eight lookups and leaves
      // id at R.id.progressBarDownload. It then produces a message ending with that id's
      // package:type/entry name.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }

   /**
    * There is no detached variant: parent must be non-null and always receives the views.
    */
   public static ZmMessagePicReceiveBinding inflate(final LayoutInflater inflater, final ViewGroup parent) {
      if (parent != null) {
         // Inflating into a non-null root attaches the views to it. The return value is ignored
         // because bind is handed parent directly.
         inflater.inflate(R.layout.zm_message_pic_receive, parent);
         return bind(parent);
      }
      // Reached only for a null parent, when nothing has been inflated yet.
      throw new NullPointerException("parent");
   }
}
