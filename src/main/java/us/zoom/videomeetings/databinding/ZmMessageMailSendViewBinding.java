/*
 * Gives typed access to eight views of a layout whose children are inflated straight into a
 * caller's parent. inflate adds the layout to parent and passes parent to bind. bind looks up each
 * required view by id in a fixed order and builds the binding only when all eight are found. The
 * first id that cannot be found ends the lookups and is named in the thrown exception, so callers
 * get either a binding with every field set or no binding.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belrozo.videobox.view.AvatarView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.emoji.CommonEmojiTextView;
import us.zoom.zmsg.view.mm.message.messageHeader.CommMsgMetaInfoView;

public final class ZmMessageMailSendViewBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, which after inflate is the caller's parent. It is typed View
   * because that parent can be any ViewGroup, and it is never one of the looked-up children.
   */
  private final View rootView;

  public final AvatarView avatarView;

  public final ImageView imgStatus;

  public final LinearLayout panelMailView;

  public final ProgressBar progressBar1;

  public final CommMsgMetaInfoView subMsgMetaView;

  public final CommonEmojiTextView subtxtMessage;

  public final TextView txtMessageEditTime;

  public final ImageView zmMmStarred;

  /**
   * Called only from bind once every lookup has returned a view, so no public field is ever null.
   */
  private ZmMessageMailSendViewBinding(View rootView, AvatarView avatarView,
      ImageView imgStatus, LinearLayout panelMailView,
      ProgressBar progressBar1, CommMsgMetaInfoView subMsgMetaView,
      CommonEmojiTextView subtxtMessage, TextView txtMessageEditTime,
      ImageView zmMmStarred) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.imgStatus = imgStatus;
    this.panelMailView = panelMailView;
    this.progressBar1 = progressBar1;
    this.subMsgMetaView = subMsgMetaView;
    this.subtxtMessage = subtxtMessage;
    this.txtMessageEditTime = txtMessageEditTime;
    this.zmMmStarred = zmMmStarred;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * The layout is inflated straight into parent, and parent itself is then bound, so getRoot
   * returns parent and not a new view. A null parent throws a NullPointerException.
   */
  public static ZmMessageMailSendViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    if (parent != null) {
      // Each call adds another copy of the layout's children to parent. The lookups in bind return
      // the first match among parent's children in order, so if parent already holds views with
      // these ids, those earlier views can be bound instead.
      inflater.inflate(R.layout.zm_message_mail_send_view, parent);
      return bind(parent);
    }
    throw new NullPointerException("parent");
  }

  public static ZmMessageMailSendViewBinding bind(View rootView) {
    // Set just before each lookup, so after a break it still holds the id that failed. For
    // example, if avatarView is found but imgStatus is not, the message names imgStatus.
    int id;
    missingId: {
      id = R.id.avatarView;
      // findChildViewById searches only the children of rootView, not rootView itself, and returns
      // null when rootView is not a ViewGroup. Binding a plain View therefore fails here and
      // reports avatarView.
      AvatarView avatarView = (AvatarView) ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.imgStatus;
      ImageView imgStatus = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgStatus == null) {
        break missingId;
      }

      id = R.id.panelMailView;
      LinearLayout panelMailView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (panelMailView == null) {
        break missingId;
      }

      id = R.id.progressBar1;
      ProgressBar progressBar1 = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar1 == null) {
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

      id = R.id.txtMessage_edit_time;
      TextView txtMessageEditTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtMessageEditTime == null) {
        break missingId;
      }

      id = R.id.zm_mm_starred;
      ImageView zmMmStarred = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (zmMmStarred == null) {
        break missingId;
      }

      return new ZmMessageMailSendViewBinding(rootView, avatarView, imgStatus, panelMailView,
          progressBar1, subMsgMetaView, subtxtMessage, txtMessageEditTime, zmMmStarred);
    }
    // Reached only through a break. getResourceName turns the numeric id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
