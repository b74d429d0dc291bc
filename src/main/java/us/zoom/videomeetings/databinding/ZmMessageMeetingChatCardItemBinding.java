/*
 * Gives typed access to the fourteen required views of a layout whose children are inflated
 * straight into a caller-supplied parent. inflate attaches the layout to parent and passes parent
 * to bind. bind looks up each view by id, in the same order as the fields, and either returns a
 * binding with every field set or throws a NullPointerException naming the first id it could not
 * find. The references are final and held for the binding's lifetime, and one of them is a
 * ViewStub placeholder rather than the content it inflates.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrozo.videobox.view.AvatarView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.mm.message.messageHeader.CommMsgMetaInfoView;

public final class ZmMessageMeetingChatCardItemBinding implements ViewBinding {
  /**
   * Is the parent given to inflate or the view given to bind, never one of the looked-up children.
   * getRoot returns it unchanged.
   */
  private final View rootView;

  public final AvatarView avatarView;

  public final ImageView imgStatus;

  /**
   * Refers to the ViewStub itself, not to what it inflates. Once the stub is inflated it removes
   * itself from the hierarchy, so this field then points at a detached stub.
   */
  public final ViewStub messageHeader;

  public final RelativeLayout panelAvatar;

  public final LinearLayout panelAvatars;

  public final LinearLayout panelMeetingChat;

  public final LinearLayout panelMembers;

  public final CommMsgMetaInfoView subMsgMetaView;

  public final ZMCommonTextView txtMeetingDate;

  public final ZMCommonTextView txtMeetingTime;

  public final ZMCommonTextView txtMeetingTitle;

  public final ZMCommonTextView txtMoreCount;

  public final TextView viewMeetingChat;

  public final ImageView zmMmStarred;

  /**
   * Only bind calls this, after all fourteen lookups have succeeded, so every field it stores is
   * non-null.
   */
  private ZmMessageMeetingChatCardItemBinding(View rootView,
      AvatarView avatarView, ImageView imgStatus,
      ViewStub messageHeader, RelativeLayout panelAvatar,
      LinearLayout panelAvatars, LinearLayout panelMeetingChat,
      LinearLayout panelMembers, CommMsgMetaInfoView subMsgMetaView,
      ZMCommonTextView txtMeetingDate, ZMCommonTextView txtMeetingTime,
      ZMCommonTextView txtMeetingTitle, ZMCommonTextView txtMoreCount,
      TextView viewMeetingChat, ImageView zmMmStarred) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.imgStatus = imgStatus;
    this.messageHeader = messageHeader;
    this.panelAvatar = panelAvatar;
    this.panelAvatars = panelAvatars;
    this.panelMeetingChat = panelMeetingChat;
    this.panelMembers = panelMembers;
    this.subMsgMetaView = subMsgMetaView;
    this.txtMeetingDate = txtMeetingDate;
    this.txtMeetingTime = txtMeetingTime;
    this.txtMeetingTitle = txtMeetingTitle;
    this.txtMoreCount = txtMoreCount;
    this.viewMeetingChat = viewMeetingChat;
    this.zmMmStarred = zmMmStarred;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * The layout is inflated straight into parent, and parent itself is bound, so the root is
   * parent. There is no option to skip attaching. A null parent throws a NullPointerException.
   */
  public static ZmMessageMeetingChatCardItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    if (parent != null) {
      // With no attach flag, every call appends the layout's children to parent. The lookups in
      // bind take the first matching child in parent's child order, so repeated inflation into the
      // same parent binds the earliest copy.
      inflater.inflate(R.layout.zm_message_meeting_chat_card_item, parent);
      return bind(parent);
    }
    throw new NullPointerException("parent");
  }

  public static ZmMessageMeetingChatCardItemBinding bind(View rootView) {
    // Set just before each lookup, so when a lookup fails it still holds that view's id for the
    // error message after the block.
    int id;
    // The labeled block lets any failed lookup skip the constructor call and jump straight to the
    // error path with a single break.
    missingId: {
      id = R.id.avatarView;
      // findChildViewById never checks rootView itself and returns null when rootView is not a
      // ViewGroup. A non-ViewGroup root therefore fails on this first lookup and the message names
      // avatarView.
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

      id = R.id.panelAvatar;
      RelativeLayout panelAvatar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (panelAvatar == null) {
        break missingId;
      }

      id = R.id.panelAvatars;
      LinearLayout panelAvatars = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (panelAvatars == null) {
        break missingId;
      }

      id = R.id.panelMeetingChat;
      LinearLayout panelMeetingChat = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (panelMeetingChat == null) {
        break missingId;
      }

      id = R.id.panelMembers;
      LinearLayout panelMembers = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (panelMembers == null) {
        break missingId;
      }

      id = R.id.subMsgMetaView;
      CommMsgMetaInfoView subMsgMetaView = (CommMsgMetaInfoView) ViewBindings.findChildViewById(rootView, id);
      if (subMsgMetaView == null) {
        break missingId;
      }

      // Lookup order decides which id is reported when several are missing. If both txtMeetingDate
      // and zm_mm_starred are absent, the break at txtMeetingDate happens first, and only that
      // name appears.
      id = R.id.txtMeetingDate;
      ZMCommonTextView txtMeetingDate = (ZMCommonTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtMeetingDate == null) {
        break missingId;
      }

      id = R.id.txtMeetingTime;
      ZMCommonTextView txtMeetingTime = (ZMCommonTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtMeetingTime == null) {
        break missingId;
      }

      id = R.id.txtMeetingTitle;
      ZMCommonTextView txtMeetingTitle = (ZMCommonTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtMeetingTitle == null) {
        break missingId;
      }

      id = R.id.txtMoreCount;
      ZMCommonTextView txtMoreCount = (ZMCommonTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtMoreCount == null) {
        break missingId;
      }

      id = R.id.viewMeetingChat;
      TextView viewMeetingChat = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (viewMeetingChat == null) {
        break missingId;
      }

      id = R.id.zm_mm_starred;
      ImageView zmMmStarred = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (zmMmStarred == null) {
        break missingId;
      }

      return new ZmMessageMeetingChatCardItemBinding(rootView, avatarView, imgStatus, messageHeader,
          panelAvatar, panelAvatars, panelMeetingChat, panelMembers, subMsgMetaView,
          txtMeetingDate, txtMeetingTime, txtMeetingTitle, txtMoreCount, viewMeetingChat,
          zmMmStarred);
    }
    // Only a break reaches this point. The resource name of the failed id goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
