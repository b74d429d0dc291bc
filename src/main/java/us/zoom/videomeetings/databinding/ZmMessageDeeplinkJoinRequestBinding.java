/*
 * Gives typed access to the views of the join-request message layout: the avatar, the approve and
 * decline buttons, the body and panel layouts, the meta-info view and the emoji text view. inflate
 * puts the layout's views straight into a given parent and passes that parent to bind. bind finds
 * each child by id and builds the holder through the private constructor, and getRoot then returns
 * that parent. bind throws if any of the eight children is absent, so a holder it returns never
 * has a null field.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.belrozo.videobox.view.AvatarView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.emoji.CommonEmojiTextView;
import us.zoom.zmsg.view.mm.message.messageHeader.TemplateMsgMetaInfoView;

/**
 * A view binding for the layout file zm_message_deeplink_join_request.xml.
 */
public final class ZmMessageDeeplinkJoinRequestBinding implements ViewBinding {
  /**
   * The view passed to bind. When the holder comes from inflate, this is the caller's parent group
   * itself, not a view created by the inflation.
   */
  private final View rootView;

  public final AvatarView avatarView;

  public final Button btnApprove;

  public final Button btnDecline;

  public final LinearLayout messageBody;

  public final LinearLayout panelButton;

  public final LinearLayout panelMessage;

  public final TemplateMsgMetaInfoView subTemplateMsgMetaInfoView;

  public final CommonEmojiTextView subtxtMessage;

  /**
   * Only bind calls this, and only after all eight lookups have returned non-null, so every public
   * field refers to a live view in the root's tree.
   */
  private ZmMessageDeeplinkJoinRequestBinding(View rootView, AvatarView avatarView, Button btnApprove,
      Button btnDecline, LinearLayout messageBody, LinearLayout panelButton, LinearLayout panelMessage,
      TemplateMsgMetaInfoView subTemplateMsgMetaInfoView, CommonEmojiTextView subtxtMessage) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.btnApprove = btnApprove;
    this.btnDecline = btnDecline;
    this.messageBody = messageBody;
    this.panelButton = panelButton;
    this.panelMessage = panelMessage;
    this.subTemplateMsgMetaInfoView = subTemplateMsgMetaInfoView;
    this.subtxtMessage = subtxtMessage;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ZmMessageDeeplinkJoinRequestBinding bind(View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // A break out of this labeled block skips the return and falls through to the throw, with id
    // still set to the lookup that failed. For example, if avatarView and btnApprove resolve but
    // btnDecline does not, the message names the btnDecline resource.
    missingId: {
      id = R.id.avatarView;
      // Searches beneath rootView for the id. The cast assumes the layout declares this id on an
      // AvatarView, and any other view type fails here with ClassCastException instead of the
      // missing-view message.
      AvatarView avatarView = (AvatarView) ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.btnApprove;
      Button btnApprove = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnApprove == null) {
        break missingId;
      }

      id = R.id.btnDecline;
      Button btnDecline = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnDecline == null) {
        break missingId;
      }

      // The resource id is written in snake case while the field is camelCase, so searching the
      // layout for the field name will not find this view.
      id = R.id.message_body;
      LinearLayout messageBody = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (messageBody == null) {
        break missingId;
      }

      id = R.id.panelButton;
      LinearLayout panelButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (panelButton == null) {
        break missingId;
      }

      id = R.id.panelMessage;
      LinearLayout panelMessage = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (panelMessage == null) {
        break missingId;
      }

      id = R.id.subTemplateMsgMetaInfoView;
      TemplateMsgMetaInfoView subTemplateMsgMetaInfoView =
          (TemplateMsgMetaInfoView) ViewBindings.findChildViewById(rootView, id);
      if (subTemplateMsgMetaInfoView == null) {
        break missingId;
      }

      id = R.id.subtxtMessage;
      CommonEmojiTextView subtxtMessage = (CommonEmojiTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtxtMessage == null) {
        break missingId;
      }

      return new ZmMessageDeeplinkJoinRequestBinding((View) rootView, avatarView, btnApprove,
          btnDecline, messageBody, panelButton, panelMessage, subTemplateMsgMetaInfoView,
          subtxtMessage);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, which keeps the
    // exception readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ZmMessageDeeplinkJoinRequestBinding inflate(LayoutInflater layoutInflater,
      ViewGroup parent) {
    // A null parent is refused before inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    // With a non-null parent, this overload attaches the inflated views to parent and returns
    // parent. That is why bind is given parent, and the lookups search the views just added to it.
    layoutInflater.inflate(R.layout.zm_message_deeplink_join_request, parent);
    return ZmMessageDeeplinkJoinRequestBinding.bind(parent);
  }
}
