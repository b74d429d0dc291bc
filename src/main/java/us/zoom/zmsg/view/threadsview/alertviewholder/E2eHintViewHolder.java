/*
 * Shows a dismissible info hint for an encrypted conversation and keeps its decision in the int
 * state of the shared alert data. createView reads that state, recomputes it from who is online in
 * a group or one-to-one chat, and picks the text from the result. onViewRemoved later marks the
 * state so that the hint is not built again. getRecipientName supplies the name used in the
 * one-to-one text.
 */
package us.zoom.zmsg.view.threadsview.alertviewholder;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.List;

import us.zoom.business.buddy.BuddyDisplayNames;
import us.zoom.business.buddy.IBuddyExtendInfo;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.widget.view.ZMAlertView;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.jnibean.ZoomGroup;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.thread.SessionModel;
import us.zoom.zmsg.view.threadsview.AlertHolderContext;
import us.zoom.zmsg.view.threadsview.AlertType;
import us.zoom.zmsg.view.threadsview.AlertViewHolder;

public class E2eHintViewHolder extends AlertViewHolder<ZMAlertView> {

  public E2eHintViewHolder(AlertHolderContext holderContext) {
    super(holderContext);
  }

  @Override
  public void onViewRemoved(ZMAlertView view) {
    super.onViewRemoved(view);
    // A state of 0 is left as it is when the view goes away. Any other state becomes 3, for which
    // createView returns null.
    if (getHolderContext().getAlertData().state == 0) {
      return;
    }
    getHolderContext().getAlertData().state = 3; //DO_NOT_SHOW_AGAIN
  }

  @Override
  public AlertType getAlertType() {
    return AlertType.E2EHintType;
  }

  @Nullable
  @Override
  public ZMAlertView createView() {
    if (getHolderContext().getAlertData().state == 3) { // DO_NOT_SHOW_AGAIN
      return null;
    }
    Context ctx = getHolderContext().getContainer().getContext();
    ZMAlertView e2eHintView = new ZMAlertView(ctx);
    // State 2 short-circuits: the decrypt-later text is shown without querying the messenger or
    // recomputing the state.
    if (getHolderContext().getAlertData().state == 2) { // DECRYPT_LATER
      e2eHintView.setText(R.string.zm_msg_e2e_decrypt_later_12310);
    } else {
      ZoomMessenger zoomMessenger = getHolderContext().getMessengerInst().getZoomMessenger();
      // A missing messenger, group or buddy returns null before the state is touched.
      if (zoomMessenger == null) {
        return null;
      }
      SessionModel sessionModel = getHolderContext().getSessionModel();
      int resid = 0;
      if (sessionModel.isGroup()) { //Group
        ZoomGroup group = zoomMessenger.getGroupById(sessionModel.getSessionId());
        if (group == null) {
          return null;
        }
        List<String> members = group.getE2EOnLineMembers();
        // A null or empty list, or exactly one online member, gives DO_SHOW_E2E_HINT. Two or more
        // members give DECRYPT_LATER.
        if (members == null || members.size() <= 1) {
          getHolderContext().getAlertData().state = 1; // DO_SHOW_E2E_HINT
        } else {
          getHolderContext().getAlertData().state = 2; // DECRYPT_LATER
        }
        // The state just written decides the text: 2 gives decrypt-later, and 1 gives the group
        // key-timeout message.
        resid = getHolderContext().getAlertData().state == 2 ? //DECRYPT_LATER
            R.string.zm_msg_e2e_decrypt_later_12310 :
            R.string.zm_msg_e2e_key_time_out_group_59554;
        e2eHintView.setText(resid);
      } else {
        // For a one-to-one chat the session id is used as the buddy JID. A buddy with an online
        // E2E resource gives state 2; otherwise the state is 1 and the text names the recipient.
        ZoomBuddy buddy = zoomMessenger.getBuddyWithJID(sessionModel.getSessionId());
        if (buddy == null) {
          return null;
        }
        if (buddy.hasOnlineE2EResource()) {
          getHolderContext().getAlertData().state = 2; // DECRYPT_LATER
        } else {
          getHolderContext().getAlertData().state = 1; // DO_SHOW_E2E_HINT
        }
        String content = getHolderContext().getAlertData().state == 2 ? //DECRYPT_LATER
            ctx.getString(R.string.zm_msg_e2e_decrypt_later_12310) :
            ctx.getString(R.string.zm_msg_e2e_key_time_out_buddy_12310, getRecipientName());
        e2eHintView.setText(content);
      }
    }
    // This setup is shared by every text branch, and dismissing the hint calls detach().
    e2eHintView.setVisibilityListener(new ZMAlertView.VisibilityListener() {
      @Override
      public void onDismiss() {
        detach();
      }
    });
    e2eHintView.setVisibility(View.VISIBLE);
    e2eHintView.setMessageType(ZMAlertView.MessageType.INFO);
    e2eHintView.setDivider(true);
    e2eHintView.setBtnCancel(true);
    return e2eHintView;
  }

  /**
   * A known buddy supplies the display name and phone number. Without one, the session's buddy
   * meta info supplies the screen name and a normalized phone number from its extend info. Returns
   * an empty string when there is no messenger.
   */
  private String getRecipientName() {
    ZoomMessenger zoomMessenger = getHolderContext().getMessengerInst().getZoomMessenger();
    if (zoomMessenger == null) {
      return "";
    }
    ZoomBuddy buddy = zoomMessenger.getBuddyWithJID(getHolderContext().getSessionModel().getSessionId());
    String displayName = null;
    String phoneNumber = null;
    ZmBuddyMetaInfo buddyMetaInfo = getHolderContext().getSessionModel().getBuddyMetaInfo();
    if (buddy != null) {
      displayName = BuddyDisplayNames.getDisplayName(buddy, buddyMetaInfo);
      phoneNumber = buddy.getPhoneNumber();
    } else if (buddyMetaInfo != null) {
      displayName = buddyMetaInfo.getScreenName();
      IBuddyExtendInfo buddyExtendInfo = buddyMetaInfo.getBuddyExtendInfo();
      if (buddyExtendInfo != null) {
        phoneNumber = buddyExtendInfo.getNormalizedPhoneNumber(0);
      }
    }
    // In My Notes the display name, with null turned into a safe string, is wrapped in the
    // my-notes string, and the phone number is not used.
    if (getHolderContext().getSessionModel().isMyNotes()) {
      return getHolderContext().getContainer().getContext().
          getString(R.string.zm_mm_msg_my_notes_65147, StringUtils.safeString(displayName));
    }
    // A non-empty display name wins. The phone number is used only when no name was found.
    return displayName != null && !displayName.isEmpty() ? displayName : StringUtils.safeString(phoneNumber);
  }
}
