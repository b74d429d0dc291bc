/*
 * Chat screen for a normal meeting session, built on views and receiver state that
 * ConfChatFragment provides. The static show helpers open it inside SimpleActivity, with an
 * optional preselected receiver in the bundle. Whether the local user is an attendee (not host,
 * co-host or BO moderator) is stored by refreshAttendeeState or refreshChatInput. Most other
 * methods branch on that flag, so it must be current before updateChatInputState,
 * onReceiverChanged or sendChatMessage run. sendChatMessage validates through canSendChatMessage,
 * then derives a node ID and message type from the role and the current receiver, and on failure
 * may fall back to a default receiver.
 */
package com.belrozo.videobox.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.CmmUserList;
import com.belrozo.videobox.confapp.ConfChatMessage;
import com.belrozo.videobox.confapp.meeting.chat.ZmChatMultiInstHelper;
import com.belrozo.videobox.confapp.qa.ZoomQAComponent;
import com.belrozo.videobox.conference.context.ZmContextGroupSessionType;
import com.belrozo.videobox.conference.context.eventmodule.UserEventData;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.utils.ConfDocsMonitorLog;
import com.belrozo.videobox.utils.meeting.MeetingHelper;
import com.belrozo.videobox.view.ChatMessageItem;

import java.util.ArrayList;
import java.util.List;

import unnamed.StringFormatter;
import unnamed.BundleFactory;

import us.zoom.common.ChatReceiverStore;
import us.zoom.common.ConfChatAttendeeItem;
import us.zoom.core.event.EventData;
import us.zoom.core.event.EventTask;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.widget.ToastUtils;
import us.zoom.videomeetings.R;

/**
 * Keeps one field of its own; the panels, input views, currentReceiver and receiverChangePending
 * are inherited from ConfChatFragment.
 */
public class NormalConfChatFragment extends ConfChatFragment {

  private static final String TAG = "NormalConfChatFragment";

  /**
   * Defaults to false and changes only while getMyself() returns a user, so a null self keeps the
   * last computed value.
   */
  private boolean attendee;

  /**
   * A null item leaves the bundle empty, so the screen opens with no preselected receiver; the
   * fragment runs under the CONF_NORMAL session type.
   */
  public static void showWithItem(ZMActivity zMActivity, int requestCode, ConfChatAttendeeItem confChatAttendeeItem) {
    if (zMActivity == null) {
      return;
    }
    Bundle bundle = new Bundle();
    if (confChatAttendeeItem != null) {
      bundle.putSerializable("EXTRA_CHAT_ITEM", confChatAttendeeItem);
    }
    SimpleActivity.show(
        zMActivity,
        ZmContextGroupSessionType.CONF_NORMAL.ordinal(),
        NormalConfChatFragment.class.getName(),
        bundle,
        requestCode,
        3,
        false,
        2);
  }

  /**
   * A userId of 0 opens with no preselection, but a non-zero ID that is not in the current
   * instance's user list aborts without opening anything.
   */
  public static void showWithUserId(ZMActivity zMActivity, int requestCode,
      long userId) {
    if (zMActivity != null) {
      int type = ZmChatMultiInstHelper.getInstance().getConfInstType();
      LogHelper.info(TAG, BundleFactory.concat(type, userId, "showAsActivity: type = ", ", uid = "),
          new Object[0]);
      Bundle bundle = new Bundle();
      if (userId != 0L) {
        CmmUser user = ZmChatMultiInstHelper.getInstance().getUserById(userId);
        if (user == null) {
          return;
        }
        bundle.putSerializable("EXTRA_CHAT_ITEM",
            new ConfChatAttendeeItem(user));
      }
      SimpleActivity.show(zMActivity,
          ZmContextGroupSessionType.CONF_NORMAL.ordinal(),
          NormalConfChatFragment.class.getName(), bundle, requestCode, 3, false,
          2);
    }
  }

  /**
   * Same role test as refreshChatInput; run it before the input-state methods, since they read the
   * flag.
   */
  @Override
  public void refreshAttendeeState() {
    CmmUser myself = ZmChatMultiInstHelper.getInstance().getMyself();
    if (myself != null) {
      this.attendee = !myself.isHost() && !myself.isCoHost() && !myself
          .isBOModerator();
    }
  }

  @Override
  public boolean isAttendee() {
    return this.attendee;
  }

  @Override
  public boolean isMessageSearchEnabled() {
    return false;
  }

  @Override
  public void updateChatInputState() {
    // Policy and DLP blocks take precedence over every role: both show the DLP text, hide input
    // and receiver and return before any role check.
    if ((ZmChatMultiInstHelper.getInstance().isChatDlpEnable()
        && ZmChatMultiInstHelper.getInstance().isChatDisabledByDlp())
        || MeetingHelper.isChatDisabledByPolicy()) {
      this.chatDisabledPanel.setVisibility(View.VISIBLE);
      this.chatDisabledText.setText(R.string.zm_chat_dlp_disable_chat_344217);
      this.inputPanel.setVisibility(View.GONE);
      this.receiverPanel.setVisibility(View.GONE);
      onChatInputDisabled();
      return;
    } else if (ZmChatMultiInstHelper.getInstance().isChatDisabled()) {
      this.chatDisabledPanel.setVisibility(View.VISIBLE);
      this.chatDisabledText.setText(R.string.zm_disable_in_meeting_93170);
      this.inputPanel.setVisibility(View.GONE);
      this.receiverPanel.setVisibility(View.GONE);
      onChatInputDisabled();
      return;
    } else if (ZmChatMultiInstHelper.getInstance().isHostCoHostBOModerator()) {
      this.chatDisabledPanel.setVisibility(View.GONE);
      this.inputPanel.setVisibility(View.VISIBLE);
      this.receiverPanel.setVisibility(View.VISIBLE);
      this.inputText.setHint(getInputHint());
    }
    // In silent mode an attendee gets input only if waiting-room chat is enabled, and the receiver
    // picker stays hidden.
    if (this.attendee) {
      boolean inSilentMode = ZmChatMultiInstHelper.getInstance().isInSilentMode();
      if (!inSilentMode || ZmChatMultiInstHelper.getInstance().isWaitingRoomChatEnabled()) {
        this.chatDisabledPanel.setVisibility(View.GONE);
        this.inputPanel.setVisibility(View.VISIBLE);
        this.receiverPanel.setVisibility(inSilentMode ? View.GONE : View.VISIBLE);
        int priviledge =
            ZmChatMultiInstHelper.getInstance().getAttendeeChatPriviledge();
        // Silent mode always resets to the default receiver; privilege 3 replaces only a missing
        // or node-0 receiver; privilege 4 disables input entirely.
        if (inSilentMode) {
          selectDefaultReceiver();
        } else if (priviledge == 3) {
          ConfChatAttendeeItem confChatAttendeeItem = currentReceiver;
          if (confChatAttendeeItem == null || confChatAttendeeItem.nodeID == 0) {
            selectDefaultReceiver();
          }
        } else if (priviledge == 4) {
          this.chatDisabledPanel.setVisibility(View.VISIBLE);
          this.chatDisabledText.setText(R.string.zm_webinar_txt_chat_disabled_65892);
          dismissChatTips();
          this.inputPanel.setVisibility(View.GONE);
          this.receiverPanel.setVisibility(View.GONE);
          onChatInputDisabled();
        }
      } else {
        this.chatDisabledPanel.setVisibility(View.VISIBLE);
        this.chatDisabledText.setText(R.string.zm_webinar_txt_chat_disabled_65892);
        dismissChatTips();
        this.inputPanel.setVisibility(View.GONE);
        this.receiverPanel.setVisibility(View.GONE);
        onChatInputDisabled();
      }
      // Runs on every attendee path, including the disabled ones, to refresh label and hint
      // without clearing receiverChangePending.
      onReceiverChanged(false);
    }
  }

  /**
   * Recomputes the role flag itself, then applies attendee rules through updateChatInputState, or
   * shows the full input for anyone else.
   */
  @Override
  public void refreshChatInput() {
    CmmUser myself = ZmChatMultiInstHelper.getInstance().getMyself();
    if (myself != null) {
      this.attendee = !myself.isHost() && !myself.isCoHost() && !myself
          .isBOModerator();
    }
    if (this.attendee) {
      if (ZmChatMultiInstHelper.getInstance().isPrivateChatOFF()) {

        this.receiverPanel.setEnabled(false);
        this.receiverText.setEnabled(false);
        this.receiverText.setCompoundDrawables(null, null, null, null);
      }
      updateChatInputState();
    } else {
      this.chatDisabledPanel.setVisibility(View.GONE);
      this.inputPanel.setVisibility(View.VISIBLE);
      this.receiverPanel.setVisibility(View.VISIBLE);
      this.inputText.setHint(getInputHint());
    }
  }

  @Override
  public void onReceiverChanged(boolean resetPending) {
    if (resetPending) {
      this.receiverChangePending = false;
    }
    this.receiverText.setEnabled(true);
    this.receiverPanel.setEnabled(true);
    this.receiverText.setCompoundDrawablesWithIntrinsicBounds(
        null,
        null,
        getResources().getDrawable(R.drawable.zm_dropdown),
        null);
    updateReceiverSelector();
    // A missing receiver is filled in: attendees with privilege 3 get the default receiver;
    // everyone else gets an Everyone item with node ID 0 and role -1.
    if (this.currentReceiver == null) {
      if (this.attendee) {
        if (ZmChatMultiInstHelper.getInstance()
            .getAttendeeChatPriviledge() == 3) {
          selectDefaultReceiver();
        } else {
          this.currentReceiver = new ConfChatAttendeeItem(getString(R.string.zm_mi_everyone_122046),
              null,
              0,
              null,
              -1);
        }
      } else {
        this.currentReceiver = new ConfChatAttendeeItem(getString(R.string.zm_mi_everyone_122046),
            null,
            0,
            null,
            -1);
      }
    }
    // Parent is captured so the row can be re-laid out after the label text changes.
    ViewParent parent = this.receiverText.getParent();
    if (this.attendee) {
      // An attendee with privilege 3 whose receiver is node 0 cannot switch receivers: the picker
      // is disabled and its arrow removed.
      if (this.currentReceiver.nodeID == 0) {
        int attendeeChatPriviledge =
            ZmChatMultiInstHelper.getInstance().getAttendeeChatPriviledge();
        if (this.attendee && attendeeChatPriviledge == 3) {
          this.receiverText.setEnabled(false);
          this.receiverPanel.setEnabled(false);
          this.receiverText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
      }
      this.inputText.setHint(getInputHint());
    }
    refreshInputArea();
    this.receiverText.setText(this.currentReceiver.name);
    this.receiverPanel.setContentDescription(
        getString(R.string.zm_webinar_txt_send_to) + this.receiverText.getText());
    // Publishes the chosen receiver to the ChatReceiverStore singleton and updates the send
    // button's accessibility text to name it.
    ConfChatAttendeeItem confChatAttendeeItem = this.currentReceiver;
    if (confChatAttendeeItem != null) {
      ChatReceiverStore.getInstance().setReceiver(confChatAttendeeItem);
      this.sendButton.setContentDescription(
          this.currentReceiver.getSendContentDescription(getActivity()));
    }
    // The new receiver name can change the label width, so the parent row is re-measured and
    // redrawn.
    if (parent instanceof ViewGroup) {
      ViewGroup viewGroup = (ViewGroup) parent;
      viewGroup.requestLayout();
      viewGroup.invalidate();
    }
  }

  /**
   * Title shows the waiting-room text while the local user is in silent mode, otherwise the
   * meeting chat title.
   */
  @Override
  public void updateSilentModeHint() {
    TextView textView = this.titleText;
    if (textView != null) {
      textView.setText(
          ZmChatMultiInstHelper.getInstance().isInSilentMode() ? R.string.zm_lbl_in_meeting_settings_enable_waiting_room_150183
              : R.string.zm_title_meeting_chat_419060);
    }
  }

  /**
   * Derives the reply target for a tapped message. It returns a group item (role -1) for IDs 0, 1
   * or 3, or a user item (role 1) for a private peer still in the meeting. It returns null when
   * the item or message is missing, private chat is off, or the peer is gone.
   */
  @Override
  public ConfChatAttendeeItem getMessageTarget(ChatMessageItem chatItem) {
    if (chatItem == null) {
      return null;
    }
    ConfChatMessage confChatMessage = chatItem.getMessage();
    if (confChatMessage == null) {
      return null;
    }
    String receiverName;
    long receiverId = 0;
    // For own messages the type overrides the stored receiver: type 0 maps to ID 0, type 1 to ID
    // 1, type 7 to ID 3, each with its localized name; other types keep the stored receiver.
    if (confChatMessage.isSelfSend()) {
      receiverName = confChatMessage.getReceiverDisplayName();
      receiverId = confChatMessage.getReceiverID();
      switch (confChatMessage.getMsgType()) {
        case 0:
          receiverName = getString(R.string.zm_mi_everyone_122046);
          receiverId = 0;
          break;
        case 1:
          receiverName = getString(R.string.zm_webinar_txt_hosts_and_panelists_245295);
          receiverId = 1;
          break;
        case 7:
          receiverName = getString(R.string.zm_mi_everyone_chat_gr_267913);
          receiverId = 3;
          break;
      }
    } else {
      receiverName = confChatMessage.getReceiverDisplayName();
      receiverId = confChatMessage.getReceiverID();
      // A private message received is answered to its sender, not to this user.
      if (receiverId != 0 && receiverId != 3 && receiverId != 1) {
        receiverName = confChatMessage.getSenderDisplayName();
        receiverId = confChatMessage.getSenderID();
      }
    }
    // Example: an own message of type 7 yields an item named with the everyone chat group text and
    // nodeID 3, without consulting the private-chat setting.
    if (receiverId == 0 || receiverId == 3 || receiverId == 1) {
      return new ConfChatAttendeeItem(receiverName, null, receiverId, null, -1);
    }
    if (ZmChatMultiInstHelper.getInstance().isPrivateChatOFF()) {
      return null;
    }
    if (ZmChatMultiInstHelper.getInstance().getUserById(receiverId) != null) {
      return new ConfChatAttendeeItem(receiverName, null, receiverId, null, 1);
    }
    return null;
  }

  /**
   * Checks run in this order: waiting-room target, single-user target, attendee privilege, then
   * the restriction code. The first failure shows a banner or toast and returns false. A null
   * receiver skips the receiver checks and is treated like Everyone in the privilege check.
   */
  @Override
  public boolean canSendChatMessage() {
    // Computed up front but consulted only at the end, after the receiver checks pass.
    int restriction = getChatRestriction(this.currentReceiver);
    // Node 2 targets may be messaged only by a host, co-host or BO moderator.
    if (this.currentReceiver != null && this.currentReceiver.nodeID == 2
        && !ZmChatMultiInstHelper.getInstance().isHostCoHostBOModerator()) {
      this.chatDisabledPanel.setVisibility(View.VISIBLE);
      this.chatDisabledText.setText(getString(R.string.zm_webinar_txt_only_host_cohost_send_waiting_room_chat_122046));
      return false;
    }
    // Any node ID other than 0, 3, 2 or -1 goes through the single-user checks, including node 1.
    if (this.currentReceiver != null && this.currentReceiver.nodeID != 0 && this.currentReceiver.nodeID != 3
        && this.currentReceiver.nodeID != 2 && this.currentReceiver.nodeID != -1) {
      CmmUser myself = ZmChatMultiInstHelper.getInstance().getMyself();
      CmmUser user =
          ZmChatMultiInstHelper.getInstance().getUserById(this.currentReceiver.nodeID);
      // Set only when both sides support private chat and the receiver is reachable.
      boolean privateChatAllowed = false;
      // If the local user is unknown or supports private messages, a receiver not in the list is
      // rejected. So is one in a breakout room (unless enhanced chat) or in silent mode (unless
      // waiting-room chat with them is allowed).
      if (myself == null || myself.isSupportPrivateChatMsg()) {
        if (user == null) {
          this.chatDisabledPanel.setVisibility(View.VISIBLE);
          String notInSessionText =
              getString(R.string.zm_webinar_txt_chat_attendee_not_session_11380,
                  this.currentReceiver.name);
          this.chatDisabledText.setText(notInSessionText);
          return false;
        }
        if (user.isSupportPrivateChatMsg()) {
          if ((ConfHelper2.isEnhancedChatEnabled() || !user.isInBOMeeting())
              && (!user.inSilentMode() || canChatWithWaitingRoomUser(this.currentReceiver.name))) {
            privateChatAllowed = true;
          } else {
            this.chatDisabledPanel.setVisibility(View.VISIBLE);
            String notInSessionText = getString(R.string.zm_webinar_txt_chat_attendee_not_session_11380,
                this.currentReceiver.name);
            this.chatDisabledText.setText(notInSessionText);
            return false;
          }
        }
      }
      // Reached when either side lacks private-chat support; shows a restricted toast naming the
      // receiver and refuses.
      if (!privateChatAllowed) {
        String str = "";
        if (this.currentReceiver != null) {
          str = this.currentReceiver.name;
        }
        Context context = getContext();
        if (context != null) {
          ToastUtils.showAt(
              getString(R.string.zm_webinar_msg_chat_restricted_391575, str),
              1, Integer.valueOf(48), 0,
              UiUtils.dpToPxWithContext(context, 60.0f));
        }
        return false;
      }
    }
    // Attendees with privilege 3 can reach Everyone (node 0, 3 or null) only if canChatToEveryone,
    // and individuals only if they are host or co-host; node 1 passes either way.
    if (this.attendee) {
      int attendeeChatPriviledge =
          ZmChatMultiInstHelper.getInstance().getAttendeeChatPriviledge();
      if (this.currentReceiver == null || this.currentReceiver.nodeID == 0 || this.currentReceiver.nodeID == 3) {
        if (attendeeChatPriviledge == 3 && !ConfHelper2.canChatToEveryone()) {
          showNoPrivilegeTip();
          return false;
        }
      } else if (this.currentReceiver.nodeID != 1) {
        if (attendeeChatPriviledge == 3 && !ConfHelper2.isHostOrCoHost(
            ZmChatMultiInstHelper.getInstance().getConfInstType(),
            this.currentReceiver.nodeID)) {
          showNoPrivilegeTip();
          return false;
        }
      }
    }
    // Restriction codes 1 and 4 each block with a toast naming the receiver; any other code
    // passes.
    if (this.currentReceiver != null) {
      if (restriction == 1) {
        ConfChatAttendeeItem confChatAttendeeItem = this.currentReceiver;
        String message =
            getString(R.string.zm_subgroup_subchat_external_user_cannot_chat_862502,
                confChatAttendeeItem.name);
        ToastUtils.showToast(message, 1, Integer.valueOf(17));
        return false;
      } else if (restriction == 4) {
        ConfChatAttendeeItem confChatAttendeeItem = this.currentReceiver;
        String message = getString(R.string.zm_meeting_chat_dlp_disable_chat_859481,
            confChatAttendeeItem.name);
        ToastUtils.showToast(message, 1, 17);
        return false;
      }
    }
    return true;
  }

  /**
   * Both branches post an EventTask instead of touching views directly, and the task receives the
   * fragment as its EventData. With enhanced chat the joined users are copied and applied
   * incrementally; otherwise the whole user list is rebuilt.
   */
  @Override
  public void onUsersJoined(final List<UserEventData> list) {
    if (ConfHelper2.isEnhancedChatEnabled()) {
      final ArrayList arrayList = new ArrayList(list);
      getNonNullEventTaskManagerOrThrowException().post((new EventTask() {
        @Override
        public void run(EventData eventData) {
          if (eventData instanceof ConfChatFragment) {
            ((ConfChatFragment) eventData).onUsersJoinedIncremental(arrayList);
          } else {
            ErrorReporter.report("ConfChatFragment onUsersJoin");
          }
        }
      }));
    } else {
      getNonNullEventTaskManagerOrThrowException().post((new EventTask() {
        @Override
        public void run(EventData eventData) {
          if (eventData instanceof ConfChatFragment) {
            ((ConfChatFragment) eventData).refreshUserList();
          } else {
            ErrorReporter.report("ConfChatFragment onUsersJoin");
          }
        }
      }));
    }
  }

  /**
   * Sends only text that is not blank once trimmed and passes canSendChatMessage; the untrimmed
   * text is what gets sent. On success the input is cleared; on failure a toast and a fallback
   * receiver may follow.
   */
  @Override
  public void sendChatMessage() {
    boolean sent = true;
    dismissChatTips();
    String str = this.inputText.getText().toString();
    if (!TextUtils.isEmpty(str.trim()) && canSendChatMessage()) {
      if (this.attendee) {
        // An attendee in silent mode always sends type 6 to node 0, whatever receiver is selected.
        if (ZmChatMultiInstHelper.getInstance().isInSilentMode()) {
          sent = sendMessage(0L, str, 6);
        } else if (this.currentReceiver == null || this.currentReceiver.nodeID == 0) {
          sent = sendMessage(0L, str, 0);
        } else {
          int attendeeChatPriviledge =
              ZmChatMultiInstHelper.getInstance().getAttendeeChatPriviledge();
          // A private send (type 3) proceeds unless privilege is 3 or 5 and the receiver is a
          // present non-host. That case shows a no-permission toast and returns without logging.
          if ((attendeeChatPriviledge != 3 && attendeeChatPriviledge != 5)
              || ZmChatMultiInstHelper.getInstance().getUserById(this.currentReceiver.nodeID)
              == null
              || ConfHelper2.isHostOrCoHost(
              ZmChatMultiInstHelper.getInstance().getConfInstType(),
              this.currentReceiver.nodeID)) {
            sent = sendMessage(this.currentReceiver.nodeID, str, 3);
          } else if (getContext() != null) {
            ToastUtils.showToast(
                getString(R.string.zm_webinar_msg_no_permisson_11380, this.currentReceiver.name),
                1, Integer.valueOf(17));
            return;
          } else {
            return;
          }
        }
      } else if (this.currentReceiver == null) {
        return;
      } else if (this.currentReceiver.nodeID == 0) {
        sent = sendMessage(0L, str, 0);
      } else if (this.currentReceiver.nodeID != 3) {
        // Node 2 sends type 4 to node 0 only when at least one silent-mode user exists; a null
        // user list also sends.
        if (this.currentReceiver.nodeID == 2) {
          CmmUserList userList =
              ZmChatMultiInstHelper.getInstance().getUserList();
          if (userList != null && userList.getSilentModeUserCount() < 1) {
            this.chatDisabledPanel.setVisibility(View.VISIBLE);
            String notInSessionText = getString(R.string.zm_webinar_txt_chat_attendee_not_session_11380, this.currentReceiver.name);
            this.chatDisabledText.setText(notInSessionText);
            sent = false;
          } else {
            sent = sendMessage(0L, str, 4);
          }
        } else if (this.currentReceiver.nodeID != 1 && this.currentReceiver.nodeID != -1) {
          CmmUser user =
              ZmChatMultiInstHelper.getInstance().getUserById(this.currentReceiver.nodeID);
          if (user != null) {
            sent = !user.inSilentMode() ? sendMessage(this.currentReceiver.nodeID, str, 3)
                : sendMessage(this.currentReceiver.nodeID,
                    str, 5);
          } else {
            sent = false;
          }
        } else {
          sent = false;
        }
      } else if (!ConfHelper2.isEveryoneChatGroupAvailable()) {
        this.chatDisabledPanel.setVisibility(View.VISIBLE);
        String notInSessionText = getString(R.string.zm_webinar_txt_chat_attendee_not_session_11380, this.currentReceiver.name);
        this.chatDisabledText.setText(notInSessionText);
        return;
      } else {
        sent = sendMessage(0L, str, 7);
      }
      // Success clears the banner and input, and announces the send when an accessibility service
      // is on.
      if (sent) {
        if (AccessibilityUtils.isAccessibilityServiceEnabled(getActivity())) {
          AccessibilityUtils.announceInterruptRes(sendButton, R.string.zm_accessibility_sent_19147);
        }
        this.chatDisabledPanel.setVisibility(View.GONE);
        this.inputText.setText("");
      } else {
        // Without a QA component the failure handling stops here. The failed toast appears only
        // when it is disconnected, DLP is off and a context exists.
        ZoomQAComponent qaComponent = StringFormatter.getQAComponent();
        if (qaComponent == null) {
          return;
        }
        if (!(qaComponent.isConnected() || ZmChatMultiInstHelper.getInstance().isMyDlpEnabled() || getContext() == null)) {
          ToastUtils.showToast(getString(R.string.zm_description_mm_msg_failed) , 1, Integer.valueOf(17));
        }
        // Attendees with privilege 3 are moved to the default receiver user, either by editing the
        // existing item in place or by creating one; the UI is then refreshed.
        if (this.attendee && ZmChatMultiInstHelper.getInstance()
            .getAttendeeChatPriviledge() == 3) {
          CmmUser fallbackUser = getDefaultReceiverUser();
          if (fallbackUser == null) {
            return;
          }
          if (this.currentReceiver == null) {
            this.currentReceiver = new ConfChatAttendeeItem(fallbackUser.getScreenName(), null, fallbackUser.getNodeId(), fallbackUser.getUserGUID(), -1);
          } else {
            this.currentReceiver.name = fallbackUser.getScreenName();
            this.currentReceiver.nodeID = fallbackUser.getNodeId();
            this.currentReceiver.role = -1;
          }
          onReceiverChanged(false);
        }
      }
      // Logged for each attempt that got past the checks, whether or not it was sent, except for
      // the early returns above.
      ConfDocsMonitorLog.logEvent7_4000();
    }
  }
}
