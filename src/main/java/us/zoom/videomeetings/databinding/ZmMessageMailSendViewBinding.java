package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belrozo.videobox.view.AvatarView;

import unnamed.ConfigRunner;
import unnamed.DelegatingDispatcher;
import unnamed.td6;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.emoji.CommonEmojiTextView;
import us.zoom.zmsg.view.mm.message.messageHeader.CommMsgMetaInfoView;

/**
 * Holds the views of the zm_message_mail_send_view layout. Every public field is non-null once
 * bind has succeeded.
 */
public final class ZmMessageMailSendViewBinding implements td6 {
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
   * Only bind creates instances, so each field comes from a lookup that succeeded.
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
   * returns parent and not a new view. A null parent is reported and null is returned.
   */
  public static ZmMessageMailSendViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    if (parent != null) {
      inflater.inflate(R.layout.zm_message_mail_send_view, parent);
      return bind(parent);
    }
    DelegatingDispatcher.reportMissing("parent");
    return null;
  }

  /**
   * Looks up each required view under rootView in a fixed order, and the first one not found ends
   * the search. A view found with the wrong type throws ClassCastException at its cast.
   */
  public static ZmMessageMailSendViewBinding bind(View rootView) {
    int id;
    // id always holds the last id tried, so after a break it names the view that was missing.
    missingId: {
      id = R.id.avatarView;
      AvatarView avatarView = (AvatarView) ConfigRunner.findRequiredView(id, rootView);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.imgStatus;
      ImageView imgStatus = (ImageView) ConfigRunner.findRequiredView(id, rootView);
      if (imgStatus == null) {
        break missingId;
      }

      id = R.id.panelMailView;
      LinearLayout panelMailView = (LinearLayout) ConfigRunner.findRequiredView(id, rootView);
      if (panelMailView == null) {
        break missingId;
      }

      id = R.id.progressBar1;
      ProgressBar progressBar1 = (ProgressBar) ConfigRunner.findRequiredView(id, rootView);
      if (progressBar1 == null) {
        break missingId;
      }

      id = R.id.subMsgMetaView;
      CommMsgMetaInfoView subMsgMetaView = (CommMsgMetaInfoView) ConfigRunner.findRequiredView(id, rootView);
      if (subMsgMetaView == null) {
        break missingId;
      }

      id = R.id.subtxtMessage;
      CommonEmojiTextView subtxtMessage = (CommonEmojiTextView) ConfigRunner.findRequiredView(id, rootView);
      if (subtxtMessage == null) {
        break missingId;
      }

      id = R.id.txtMessage_edit_time;
      TextView txtMessageEditTime = (TextView) ConfigRunner.findRequiredView(id, rootView);
      if (txtMessageEditTime == null) {
        break missingId;
      }

      id = R.id.zm_mm_starred;
      ImageView zmMmStarred = (ImageView) ConfigRunner.findRequiredView(id, rootView);
      if (zmMmStarred == null) {
        break missingId;
      }

      return new ZmMessageMailSendViewBinding(rootView, avatarView, imgStatus, panelMailView,
          progressBar1, subMsgMetaView, subtxtMessage, txtMessageEditTime, zmMmStarred);
    }
    // Reached only through a break. getResourceName turns the numeric id into its resource name
    // for the report, and null is returned if reporting returns.
    String missingId = rootView.getResources().getResourceName(id);
    DelegatingDispatcher.reportMissing("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
