/*
 * Decides whether the in-meeting chat compose box can be used, which receiver it targets and how
 * that receiver is shown. getChatEnableState turns service, conference and role state into a
 * CHAT_ENABLE_STATE. refreshChatState maps that state to panel visibility and a default receiver,
 * then calls refreshChatTarget to draw the receiver label and save it in ChatReceiverStore.
 * canReplyThread, also reached through canSendMessage with a null message, checks each send or
 * reply and rejects it with a toast or the disabled alert view. The isAttendee flag, recomputed in
 * initConfContext and onUserInfoChanged, steers most branches, and the shared fields chatAttendee,
 * textInputAllowed and pendingFlag carry state between these calls.
 */
package us.zoom.zmeetingmsg.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.CmmUserList;
import com.belrozo.videobox.confapp.meeting.chat.ZmChatMultiInstHelper;
import com.belrozo.videobox.confapp.qa.ZoomQAComponent;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.utils.ConfDocsMonitorLog;

import unnamed.AppHelper;
import unnamed.ListUtils;
import unnamed.StringFormatter;

import us.zoom.bridge.ServiceBridge;
import us.zoom.common.ChatReceiverStore;
import us.zoom.common.ConfChatAttendeeItem;
import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.libtools.utils.SoftInputUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.module.api.chat.INewMeetingChatHelper;
import us.zoom.uicommon.widget.ToastUtils;
import us.zoom.videomeetings.R;
import us.zoom.zmeetingmsg.MeetingChatUtils;
import us.zoom.zmeetingmsg.model.msg.MeetingMessenger;
import us.zoom.zmsg.fragment.composebox.Action;
import us.zoom.zmsg.fragment.composebox.ViewPanel;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.MessageItem;

/**
 * Subclass that adds role- and privilege-based receiver selection and send checks. The layout
 * listener registered in initConfContext ties view layout to refreshChatTarget through
 * applyDisabledState.
 */
public class ZmMeetingNormalChatInputFragment extends ZmMeetingChatInputFragment {

   /**
    * True when the local user is neither host, co-host nor BO moderator. It is false until
    * initConfContext or onUserInfoChanged runs, and it keeps its old value when getMyself returns
    * null.
    */
   protected boolean isAttendee;

   /**
    * Static entry point that passes every layout-change argument unchanged to the instance's
    * private applyDisabledState.
    */
   public static void applyInputState(ZmMeetingNormalChatInputFragment fragment, View view, int left,
      int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
      fragment.applyDisabledState(view, left, top, right, bottom, oldLeft, oldTop, oldRight,
         oldBottom);
   }

   /**
    * Checks run in a fixed order, and the first match wins. A missing chat service gives
    * INVALID_CODE, DLP or CMA gives DLP_OR_CMA, a meeting-wide disable comes next, and host,
    * co-host or BO moderator is enabled. Only attendees reach the privilege codes. Example: an
    * attendee who is allowed to chat, has text input on, is not in silent mode and has privilege 3
    * gets CHAT_ENABLED_ATTENDEE_PRIVILEDGE_HOST.
    */
   public CHAT_ENABLE_STATE getChatEnableState() {
      // Fetched first but checked only after the host test, so a host gets an enabled state even
      // while the conference status is null.
      IDefaultConfStatus confStatusObj = ConfInstMgr.getInstance().getDefaultConfStatus();
      INewMeetingChatHelper newMcHelper = ServiceBridge.getInstance().getService(
         INewMeetingChatHelper.class);
      if (newMcHelper == null) {
         return CHAT_ENABLE_STATE.CHAT_DISABLED_BY_INVALID_CODE;
      } else if (!newMcHelper.isChatDisabledByDlp() && !newMcHelper.isChatDisabledByCMA()) {
         if (ZmChatMultiInstHelper.getInstance().isChatDisabled()) {
            return CHAT_ENABLE_STATE.CHAT_DISABLED_BY_CHATDISABLED;
         } else if (ZmChatMultiInstHelper.getInstance().isHostCoHostBOModerator()) {
            return CHAT_ENABLE_STATE.CHAT_ENABLED_BY_HOST_OR_COHOST;
         } else if (confStatusObj == null) {
            return CHAT_ENABLE_STATE.CHAT_DISABLED_BY_INVALID_CODE;
         } else {
            // These privilege codes decide the attendee branches: 3, 2 and 4 each map to their own
            // state, and any other value counts as allowed.
            int privilege = ZmChatMultiInstHelper.getInstance().getAttendeeChatPriviledge();
            if (this.isAttendee) {
               if (!ZmChatMultiInstHelper.getInstance()
                  .isAllowAttendeeOrWaitingRoomerChat()) {
                  return CHAT_ENABLE_STATE.CHAT_DISABLED_BY_NOT_ALLLOW_ATTENDEE_OR_WR;
               } else if (!this.textInputAllowed) {
                  return CHAT_ENABLE_STATE.CHAT_ENABLED;
               } else if (ConfHelper2.isMyselfInSilentMode()) {
                  return CHAT_ENABLE_STATE.CHAT_ENABLED_ATTENDEE_IN_SILENTMODE;
               } else if (privilege == 3) {
                  return CHAT_ENABLE_STATE.CHAT_ENABLED_ATTENDEE_PRIVILEDGE_HOST;
               } else if (privilege == 2) {
                  return CHAT_ENABLE_STATE.CHAT_ENABLED_ATTENDEE_PRIVILEDGE_ALL_PANELIST;
               } else {
                  // Privilege 4 is the only attendee code here that maps to a disabled state.
                  // Codes other than 2, 3 and 4 give the allow-attendee state.
                  return privilege == 4 ? CHAT_ENABLE_STATE.CHAT_DISABLED_BY_CHAT_PRIVILEDGE_DISABLE_ATTENDEE_CHAT : CHAT_ENABLE_STATE.CHAT_ENABLED_BY_ALLLOW_ATTENDEE_OR_WR;
               }
            } else {
               // A role that reaches here and is not an attendee keeps chat enabled with no
               // privilege limits.
               return CHAT_ENABLE_STATE.CHAT_ENABLED;
            }
         }

      }
      // Reached only when the DLP or CMA check above failed.
      return CHAT_ENABLE_STATE.CHAT_DISABLED_BY_DLP_OR_CMA;
   }

   /**
    * On failure, a failure toast may appear, and an attendee under privilege 3 is re-targeted to a
    * host or co-host. On success, the sent state is announced, the alert is hidden and the input
    * is cleared. The monitor event at the end is skipped when either early return fires.
    */
   @Override
   public void onSendStateChanged(boolean isSuccess) {
      if (!isSuccess) {
         // A null QA component ends the method here, so neither the re-targeting nor the monitor
         // log runs.
         ZoomQAComponent qaComponent = StringFormatter.getQAComponent();
         if (qaComponent == null) {
            return;
         }

         // The failure toast appears only when the QA component is disconnected, DLP is off for me
         // and the fragment still has a context.
         if (!qaComponent.isConnected() && !ConfInstMgr.getInstance().getDefaultConfInst()
            .isMyDlpEnabled() && this.getContext() != null) {
            ToastUtils.showToast(this.getString(R.string.zm_description_mm_msg_failed), 1, 17);
         }

         // Privilege 3 is the code that getChatEnableState maps to the PRIVILEDGE_HOST state.
         // Under it, a failed send moves the target to a host or co-host.
         if (this.isAttendee
            && ZmChatMultiInstHelper.getInstance().getAttendeeChatPriviledge() == 3) {
            CmmUser attendeeUser = this.getHostOrCoHost();
            // With no host or co-host found, the target is left unchanged and the monitor log is
            // skipped.
            if (attendeeUser == null) {
               return;
            }

            // An existing target is changed in place rather than replaced, so any other holder of
            // the same item object sees the new name, node and role.
            if (this.chatAttendee == null) {
               this.setChatAttendee(new ConfChatAttendeeItem(attendeeUser.getScreenName(), null,
                  attendeeUser.getNodeId(), attendeeUser.getUserGUID(), -1));
            } else {
               this.chatAttendee.name = attendeeUser.getScreenName();
               this.chatAttendee.nodeID = attendeeUser.getNodeId();
               this.chatAttendee.role = -1;
            }

            // Passing false leaves pendingFlag as it is, so the next layout does not redo the full
            // refresh.
            this.refreshChatTarget(false);
         }
      } else {
         // The sent confirmation is announced only when an accessibility service is running.
         if (AccessibilityUtils.isAccessibilityServiceEnabled(this.getActivity())) {
            AccessibilityUtils.announceInterruptRes(this.mBtnSend, R.string.zm_accessibility_sent_19147);
         }

         this.disabledAlertView.setVisibility(View.GONE);
         // Clearing the text runs after the alert is hidden and is skipped if the edit view is not
         // there.
         if (this.mEditMessage != null) {
            this.mEditMessage.setText("");
         }
      }

      // Logged for both outcomes unless an early return fired above.
      ConfDocsMonitorLog.logEvent7_4000();
   }

   /**
    * Builds the initial state in this order: role, a receiver taken from the arguments or the
    * store, the buddy-mode input lock, the layout listener, the selector lock for attendees, the
    * Everyone fallback, and finally refreshChatState. refreshChatState depends on isAttendee,
    * chatAttendee and textInputAllowed being set first.
    */
   @Override
   public void initConfContext(IDefaultConfContext confContext) {
      CmmUser myself = ZmChatMultiInstHelper.getInstance().getMyself();
      if (myself != null) {
         this.isAttendee = !myself.isHost() && !myself.isCoHost() && !myself.isBOModerator();
      }

      // A host-side user with no target and private chat enabled restores the receiver passed in
      // the EXTRA_CHAT_ITEM argument. A missing argument leaves the target null for the fallbacks
      // below.
      if (!this.isAttendee && this.chatAttendee == null && !ZmChatMultiInstHelper.getInstance().isPrivateChatOFF()) {
         Bundle args = this.getArguments();
         if (args != null) {
            this.setChatAttendee(
               (ConfChatAttendeeItem)args.getSerializable("EXTRA_CHAT_ITEM"));
         }
      }

      // Turning text input off here makes attendees resolve to CHAT_ENABLED and makes
      // applyDisabledState grey out the selector on each layout.
      if (this.isBuddyMode && this.buddyPanel != null) {
         this.textInputAllowed = false;
      }

      // The listener fires on every layout of the selector panel. applyDisabledState uses
      // pendingFlag to limit the full target refresh to the first layout after the flag is
      // cleared.
      this.buddyPanel.addOnLayoutChangeListener(
         (view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> this.applyDisabledState(
            view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom));
      if (this.isAttendee) {
         // When private chat is off, the attendee cannot change receiver: the selector is disabled
         // and its dropdown icon is removed. No receiver is taken from the arguments.
         if (ZmChatMultiInstHelper.getInstance().isPrivateChatOFF()) {
            this.buddyPanel.setEnabled(false);
            this.currentItemText.setEnabled(false);
            this.currentItemText.setCompoundDrawables(null, null, null, null);
         } else {
            Bundle bundle = this.getArguments();
            if (bundle != null && this.chatAttendee == null) {
               this.setChatAttendee(
                  (ConfChatAttendeeItem)bundle.getSerializable("EXTRA_CHAT_ITEM"));
            }
         }

         // Attendees outside buddy mode fall back to the receiver cached by a previous
         // refreshChatTarget.
         if (this.chatAttendee == null && !this.isBuddyMode) {
            this.setChatAttendee(ChatReceiverStore.getInstance().getReceiver());
         }
      } else {
         // Hosts get the receiver selector rebuilt, but not a target from the store yet. The store
         // lookup below handles that.
         this.refreshReceiverSelector();
      }

      // For hosts this is the first store lookup. For attendees it repeats the lookup above and
      // changes nothing if that lookup found a receiver.
      if (this.chatAttendee == null && !this.isBuddyMode) {
         this.setChatAttendee(ChatReceiverStore.getInstance().getReceiver());
      }

      // When text input is off and every lookup failed, the target becomes the Everyone item with
      // node id 0, so later code that reads chatAttendee has a value.
      if (!this.textInputAllowed && this.chatAttendee == null) {
         String name = this.getString(MeetingChatUtils.getEveryoneStringRes());
         this.setChatAttendee(new ConfChatAttendeeItem(name, null, 0L, null, -1));
      }

      this.refreshChatState();
   }

   /**
    * Opens a reply to the sender of msgItem, but only for a non-attendee with text input on while
    * silentModeBlocksChat is set. A reply to my own message, an unknown sender or a missing
    * messenger or user list does nothing.
    */
   @Override
   public void onReplyToMessage(MessageItem msgItem) {
      if (this.silentModeBlocksChat && this.textInputAllowed && !this.isAttendee) {
         ZoomMessenger zoomMessenger = MeetingMessenger.getInstance().getZoomMessenger();
         if (zoomMessenger != null) {
            CmmUser selfUser = ZmChatMultiInstHelper.getInstance().getMyself();
            // Both my screen name and the sender name must be non-empty. Otherwise the reply is
            // ignored.
            if (selfUser != null && !TextUtils.isEmpty(selfUser.getScreenName())
               && !TextUtils.isEmpty(msgItem.getSenderName())) {
               // The sender's meeting user id, resolved from senderJid, must differ from my conf
               // user id, so my own messages are skipped.
               if (selfUser.getScreenName() == null
                  || !StringUtils.isSameString(selfUser.getConfUserID(),
                  zoomMessenger.getZoomMeetUserId(msgItem.senderJid))) {
                  CmmUserList userList = AppHelper.getConfUserList();
                  if (userList != null) {
                     CmmUser user = userList
                        .getUserByUserId(zoomMessenger.getZoomMeetUserId(msgItem.senderJid));
                     ConfChatAttendeeItem attendeeItem = null;
                     if (user != null) {
                        attendeeItem = new ConfChatAttendeeItem(user);
                        // A sender in silent mode gets the waiting-room role label appended to
                        // their name. safeString keeps a null name from being added as text.
                        if (user.inSilentMode()) {
                           String userName = StringUtils.safeString(attendeeItem.name);
                           attendeeItem.name = userName
                              + this.getString(R.string.zm_lbl_role_in_waiting_room_289161);
                        }
                     }

                     // Order matters: the target is set and drawn before the text panel and
                     // keyboard open, so the user sees the new receiver when typing starts.
                     if (attendeeItem != null) {
                        this.setChatAttendee(attendeeItem);
                        this.refreshChatTarget(false);
                        this.mComposeBoxController.showPanel(ViewPanel.TextInput);
                        SoftInputUtils.showSoftInput(this.getActivity(), this.mEditMessage);
                     }
                  }
               }
            }
         }

      }
   }

   /**
    * Gate for sending or replying. A null msgItem means a plain send through canSendMessage, which
    * skips every check that reads the message. Checks run in order and the first rejection returns
    * false, usually after a toast or after showing disabledAlertView with a reason. Several checks
    * return true early and skip everything after them, so moving a check changes which rules
    * apply.
    */
   @Override
   public boolean canReplyThread(MessageItem msgItem) {
      IDefaultConfStatus confStatusObj = ConfInstMgr.getInstance().getDefaultConfStatus();
      if (confStatusObj == null) {
         this.showNoPermissionToast();
         return false;
      }

      // Permission states 1 and 4 each reject the current target with their own toast that names
      // it. They are checked only when a target exists.
      int nChatAttendeeState = this.getChatPermissionState(this.chatAttendee);
      if (this.chatAttendee != null) {
         if (nChatAttendeeState == 1) {
            ToastUtils.showToast(this.getString(R.string.zm_subgroup_subchat_external_user_cannot_chat_862502,
               this.chatAttendee.name), 1, 17);
            return false;
         }

         if (nChatAttendeeState == 4) {
            ToastUtils.showToast(this.getString(R.string.zm_meeting_chat_dlp_disable_chat_859481,
               this.chatAttendee.name), 1, 17);
            return false;
         }
      }

      // 1 when the message was sent by myself, 0 otherwise
      int msgType = 0;
      if (msgItem != null
         && MeetingChatUtils.isMessageFromMyself(msgItem.senderJid, this.getMessengerInst())) {
         msgType = 1;
      }

      // Privilege uses the same codes as getChatEnableState: 4 blocks attendee chat and 3 allows
      // only host-directed chat.
      int privilege = ZmChatMultiInstHelper.getInstance().getAttendeeChatPriviledge();
      // Under privilege 4, a non-silent user who is not host, co-host or BO moderator is always
      // rejected. The toast names the sender of someone else's message, or the receiver of my own
      // message if that receiver has a screen name, and Everyone otherwise.
      if (privilege == 4 && !ConfHelper2.isMyselfInSilentMode()
         && !ZmChatMultiInstHelper.getInstance().isHostCoHostBOModerator()) {
         if (msgItem != null) {
            if (msgType == 0) {
               ToastUtils.showToast(this.getString(R.string.zm_webinar_msg_no_permisson_11380,
                  msgItem.getSenderName()), 1, 17);
               return false;
            }

            if (MeetingMessenger.getInstance().getZoomMessenger() != null) {
               String fromScreenName = ZmChatMultiInstHelper.getInstance()
                  .getUserScreenName(msgItem.receiverConfUserId);
               if (!StringUtils.isEmptyOrNull(fromScreenName)) {
                  ToastUtils.showToast(this.getString(R.string.zm_webinar_msg_no_permisson_11380,
                     fromScreenName), 1, 17);
                  return false;
               }
            }
         }

         ToastUtils.showToast(this.getString(R.string.zm_webinar_msg_no_permisson_11380,
            this.getString(MeetingChatUtils.getEveryoneStringRes())), 1, 17);
         return false;
      }

      // Under privilege 3, a reply to an Everyone message (receive type 0) is rejected. For
      // receive type 3, the reply is rejected when the other party is a known user who is not
      // host, co-host or BO moderator. That party is the sender of someone else's message or the
      // receiver of my own message. Other receive types pass on.
      if (privilege == 3 && !ZmChatMultiInstHelper.getInstance().isHostCoHostBOModerator()
         && msgItem != null) {
         int receiverType = msgItem.msgReceiveType;
         if (receiverType == 0) {
            ToastUtils.showToast(this.getString(R.string.zm_webinar_msg_no_permisson_11380,
               this.getString(MeetingChatUtils.getEveryoneStringRes())), 1, 17);
            return false;
         }

         if (receiverType == 3) {
            if (msgType == 0) {
               if (!StringUtils.isEmptyOrNull(msgItem.senderConfUserId)) {
                  CmmUserList userList = AppHelper.getConfUserList();
                  if (userList != null) {
                     CmmUser receiver = userList.getUserByUserId(msgItem.senderConfUserId);
                     if (receiver != null && !receiver.isHost()
                        && !receiver.isCoHost() && !receiver.isBOModerator()) {
                        ToastUtils.showToast(this.getString(R.string.zm_webinar_msg_no_permisson_11380,
                           receiver.getScreenName()), 1, 17);
                        return false;
                     }
                  }
               }
            } else if (!StringUtils.isEmptyOrNull(msgItem.receiverConfUserId)) {
               CmmUserList userList = AppHelper.getConfUserList();
               if (userList != null) {
                  CmmUser receiver = userList.getUserByUserId(msgItem.receiverConfUserId);
                  if (receiver != null && !receiver.isHost() && !receiver.isCoHost()
                     && !receiver.isBOModerator()) {
                     ToastUtils.showToast(this.getString(R.string.zm_webinar_msg_no_permisson_11380,
                        receiver.getScreenName()), 1, 17);
                     return false;
                  }
               }
            }
         }
      }

      // Node id 2 is a group target that only hosts, co-hosts and BO moderators may use here.
      // Others see the alert view instead of a toast.
      if (this.chatAttendee != null && this.chatAttendee.nodeID == 2L
         && !ZmChatMultiInstHelper.getInstance().isHostCoHostBOModerator()) {
         this.disabledAlertView.setVisibility(View.VISIBLE);
         this.disabledAlertText.setText(
            this.getString(R.string.zm_webinar_txt_only_host_cohost_send_waiting_room_chat_122046));
         return false;
      }

      CmmUser myself = ConfInstMgr.getInstance().getBaseDefaultConfInst().getMyself();
      if (msgItem != null && myself != null && !myself.inSilentMode()) {
         ZoomMessenger zoomMessenger = MeetingMessenger.getInstance().getZoomMessenger();
         if (zoomMessenger == null) {
            return false;
         }

         String userId;
         CmmUserList myUserList;
         // For someone else's message, the other party is the sender, resolved from senderJid. For
         // my own message it is the receiver's conf user id.
         if (msgType == 0) {
            myUserList = ZmChatMultiInstHelper.getInstance().getUserList();
            userId = zoomMessenger.getZoomMeetUserId(msgItem.senderJid);
            if (StringUtils.isEmptyOrNull(userId)) {
               return true;
            }

            if (myUserList == null) {
               return true;
            }

            CmmUser me = myUserList.getUserByUserId(userId);
            if (me != null && me.inSilentMode()) {
               ToastUtils.show(R.string.zm_meeting_txt_wr_msg_tip_429180,
                  1);
               return false;
            }
         } else {
            myUserList = ZmChatMultiInstHelper.getInstance().getUserList();
            userId = msgItem.receiverConfUserId;
            if (StringUtils.isEmptyOrNull(userId)) {
               return true;
            }

            if (myUserList == null) {
               return true;
            }

            CmmUser me = myUserList.getUserByUserId(userId);
            if (me != null && me.inSilentMode()) {
               String nickName = me.getScreenName();
               ToastUtils.show(this.getString(R.string.zm_meeting_txt_wr_msg_tip_467015,
                  nickName), 1);
               return false;
            }
         }
      }

      // Node ids 0, 1, 2, 3 and -1 are group or special targets. Any other id is a single user,
      // and that user must support private messages on both ends.
      if (this.chatAttendee != null) {
         long dstNodeId = this.chatAttendee.nodeID;
         // Example: a target with node id 16778240 is treated as a person and looked up by id,
         // while node id 3 skips this block entirely.
         if (dstNodeId != 0L && dstNodeId != 3L && dstNodeId != 2L && dstNodeId != 1L
            && dstNodeId != -1L) {
            CmmUser receiver = ConfInstMgr.getInstance().getBaseDefaultConfInst()
               .getUserById(this.chatAttendee.nodeID);
            if (myself != null && !myself.isSupportPrivateChatMsg()
               || receiver != null && !receiver.isSupportPrivateChatMsg()) {
               String dstName = this.chatAttendee != null ? this.chatAttendee.name : "";
               Context context = this.getContext();
               if (context != null) {
                  ToastUtils.showAt(this.getString(R.string.zm_webinar_msg_chat_restricted_391575,
                     dstName), 1, 48, 0, UiUtils.dpToPxWithContext(context, 60.0F));
               }

               return false;
            }

            if (receiver == null
               || !((ConfHelper2.isMyselfInBOMeeting() || !receiver.isInBOMeeting())
               && (!receiver.inSilentMode() || isWaitingRoomRole(this.chatAttendee.name)))) {
               // A plain send cannot check the message's party, so it shows the not-in-session
               // alert and fails.
               if (msgItem == null) {
                  this.disabledAlertView.setVisibility(View.VISIBLE);
                  this.disabledAlertText.setText(
                     this.getString(R.string.zm_webinar_txt_chat_attendee_not_session_11380,
                        this.chatAttendee.name));
                  return false;
               }

               // A reply checks the message's other party instead. If that party is online, the
               // reply goes through. If they are offline, it fails, and the alert appears only
               // when they are still known to the conference.
               String confUserId = msgType != 0 ? msgItem.receiverConfUserId : msgItem.senderConfUserId;
               if (ZmChatMultiInstHelper.getInstance().getOnlineUserByConfUserId(confUserId) == null) {
                  if (ZmChatMultiInstHelper.getInstance().getUserByConfUserId(confUserId) != null) {
                     this.disabledAlertView.setVisibility(View.VISIBLE);
                     this.disabledAlertText.setText(
                        this.getString(R.string.zm_webinar_txt_chat_attendee_not_session_11380,
                           this.chatAttendee.name));
                  }
                  return false;
               }
            }
         }
      }

      if (this.isAttendee) {
         if (this.chatAttendee != null && this.chatAttendee.nodeID != 0L
            && this.chatAttendee.nodeID != 3L) {
            if (this.chatAttendee.nodeID != 1L
               && privilege == 3) {
               CmmUser receiver = ZmChatMultiInstHelper.getInstance()
                  .getUserById(this.chatAttendee.nodeID);
               if (msgItem != null) {
                  if (msgType != 0) {
                     receiver = ZmChatMultiInstHelper.getInstance()
                        .getOnlineUserByConfUserId(msgItem.receiverConfUserId);
                  } else {
                     receiver = ZmChatMultiInstHelper.getInstance()
                        .getOnlineUserByConfUserId(msgItem.senderConfUserId);
                  }
               }

               // A receiver that cannot be resolved is not rejected here.
               if (receiver != null
                  && !ConfHelper2.isHostOrCoHost(1,
                  receiver.getNodeId())) {
                  this.showNoPermissionToast();
                  return false;
               }
            }
         } else if (privilege == 3 && !ConfHelper2.isMyselfInSilentMode()) {
            this.showNoPermissionToast();
            return false;
         }
      }

      // Second attendee rule, skipped in silent mode. Under privilege 3 or 5, any target other
      // than 0 or 1 (node id 3 included) must resolve to a host or co-host. Attendees return true
      // after this, so the node-id checks at the end apply only to other roles.
      if (this.isAttendee) {
         if (!ConfHelper2.isMyselfInSilentMode()) {
            if (this.chatAttendee != null && this.chatAttendee.nodeID != 0L
               && this.chatAttendee.nodeID != 1L
               && (privilege == 3
               || privilege == 5)) {
               CmmUser receiver = ZmChatMultiInstHelper.getInstance()
                  .getUserById(this.chatAttendee.nodeID);
               if (msgItem != null) {
                  if (msgType != 0) {
                     receiver = ZmChatMultiInstHelper.getInstance()
                        .getOnlineUserByConfUserId(msgItem.receiverConfUserId);
                  } else {
                     receiver = ZmChatMultiInstHelper.getInstance()
                        .getOnlineUserByConfUserId(msgItem.senderConfUserId);
                  }
               }

               if (receiver != null
                  && !ConfHelper2.isHostOrCoHost(1,
                  receiver.getNodeId())) {
                  if (this.getContext() != null) {
                     ToastUtils.showToast(this.getString(R.string.zm_webinar_msg_no_permisson_11380,
                        this.chatAttendee.name), 1, 17);
                  }

                  return false;
               }
            }
         }

         return true;
      }

      // Rules for non-attendees by target node id. Null fails. 0 and 1 pass. 3 needs attendees in
      // the session. 2 needs at least one silent-mode user. -1 reports a failed send. Any other id
      // passes.
      if (this.chatAttendee == null) {
         return false;
      } else if (this.chatAttendee.nodeID == 0L) {
         return true;
      } else if (this.chatAttendee.nodeID == 3L) {
         if (ConfHelper2.hasAttendeesInSession()) {
            return true;
         } else {
            this.disabledAlertView.setVisibility(View.VISIBLE);
            this.disabledAlertText.setText(
               this.getString(R.string.zm_webinar_txt_chat_attendee_not_session_11380,
                  this.chatAttendee.name));
            return false;
         }
      } else if (this.chatAttendee.nodeID == 2L) {
         CmmUserList userList = ZmChatMultiInstHelper.getInstance().getUserList();
         // A null user list lets node id 2 through, and so does a count of one or more.
         if (userList != null && userList.getSilentModeUserCount() < 1) {
            this.disabledAlertView.setVisibility(View.VISIBLE);
            this.disabledAlertText.setText(
               this.getString(R.string.zm_webinar_txt_chat_attendee_not_session_11380,
                  this.chatAttendee.name));
            return false;
         } else {
            return true;
         }
      } else if (this.chatAttendee.nodeID == 1L) {
         return true;
      } else if (this.chatAttendee.nodeID == -1L) {
         // Reports the failure through the send-result path as well as returning false.
         this.notifySendResult(false);
         return false;
      } else {
         ConfInstMgr.getInstance().getBaseDefaultConfInst()
            .getUserById(this.chatAttendee.nodeID);
         return true;
      }
   }

   /**
    * Redraws the receiver label and selector state from chatAttendee. Nothing happens unless the
    * label, selector panel and edit view all exist. A true argument clears pendingFlag, which
    * applyDisabledState reads, so the next layout triggers one more full refresh.
    */
   @Override
   public void refreshChatTarget(boolean isResetPendingFlag) {
      if (this.currentItemText != null && this.buddyPanel != null
         && this.mEditMessage != null) {
         if (isResetPendingFlag) {
            this.pendingFlag = false;
         }

         // Re-enables the selector and restores the dropdown icon on every refresh. The lock
         // branches below and applyDisabledState switch them off again when needed.
         this.currentItemText.setEnabled(true);
         this.buddyPanel.setEnabled(true);

         this.currentItemText.setCompoundDrawablesWithIntrinsicBounds(
            null, null,
            this.getResources().getDrawable(R.drawable.zm_dropdown),
            null);
         this.checkChatAttendeeValid();
         // The null check sees whatever target checkChatAttendeeValid leaves. Only an attendee
         // under privilege 3 gets selectDefaultChatTarget. Everyone else falls back to Everyone
         // with node id 0.
         if (this.chatAttendee == null) {
            if (this.isAttendee) {
               if (ZmChatMultiInstHelper.getInstance().getAttendeeChatPriviledge()
                  != 3) {
                  String hostName = this.getString(MeetingChatUtils.getEveryoneStringRes());
                  this.setChatAttendee(
                     new ConfChatAttendeeItem(hostName, null, 0L,
                        null, -1));
               } else {
                  this.selectDefaultChatTarget();
               }
            } else {
               String hostName = this.getString(MeetingChatUtils.getEveryoneStringRes());
               this.setChatAttendee(
                  new ConfChatAttendeeItem(hostName, null, 0L,
                     null, -1));
            }
         }

         ViewParent parent = this.currentItemText.getParent();
         // Role 0 draws a label with the name plus the hosts-and-panelists text, fitting the name
         // into the width left over.
         if (this.chatAttendee.role == 0
            && parent instanceof ViewGroup
            && !TextUtils.isEmpty(this.chatAttendee.name)) {
            ViewGroup viewGroup = (ViewGroup)parent;
            if (viewGroup.getMeasuredWidth() > 0) {
               // The label is measured with an empty name, so its width is the fixed text that the
               // ellipsized name must share the row with.
               String pattern = this.getString(R.string.zm_webinar_txt_label_ccPanelist, "",
                  this.getString(R.string.zm_webinar_txt_hosts_and_panelists_245295));
               TextPaint paint = this.currentItemText.getPaint();
               // Without a paint, the plain name is shown and the method returns early, which
               // skips the receiver store, the send button description and the relayout.
               if (paint == null) {
                  this.currentItemText.setText(this.chatAttendee.name);
                  this.buddyPanel.setContentDescription(this.getString(R.string.zm_webinar_txt_send_to)
                     + this.currentItemText.getText());
                  return;
               }

               float labelWidth = paint.measureText(pattern);
               int totalWidth = viewGroup.getMeasuredWidth()
                  - viewGroup.getPaddingRight();
               int leftBorder = this.currentItemText.getCompoundPaddingLeft()
                  + this.currentItemText.getCompoundPaddingRight()
                  + this.currentItemText.getLeft();
               // Example: parent width 600 minus right padding 16 gives 584. Compound paddings 8
               // and 40 plus left offset 24 give 72. With a label width of 200, the name gets 584
               // - 72 - 200 = 312 px before ellipsizing at the end.
               float availableWidth = totalWidth - leftBorder - labelWidth;
               this.currentItemText.setText(this.getString(
                  R.string.zm_webinar_txt_label_ccPanelist, TextUtils
                     .ellipsize(this.chatAttendee.name, paint, availableWidth,
                        TextUtils.TruncateAt.END),
                  this.getString(R.string.zm_webinar_txt_hosts_and_panelists_245295)));
            } else {
               // An unmeasured parent (width 0) gets the full name without ellipsizing. The layout
               // listener will refresh again once the size is known.
               this.currentItemText.setText(
                  this.getString(R.string.zm_webinar_txt_label_ccPanelist,
                     this.chatAttendee.name,
                     this.getString(R.string.zm_webinar_txt_hosts_and_panelists_245295)));
            }

            this.buddyPanel.setContentDescription(this.getString(R.string.zm_webinar_txt_send_to)
               + this.currentItemText.getText());
         } else {
            String name = this.chatAttendee.name;
            // Roles 1 and 2 get the direct-message prefix. Every other role gets the plain name.
            if (this.chatAttendee.role != 2
               && this.chatAttendee.role != 1) {
               if (this.isAttendee) {
                  if (this.chatAttendee.nodeID != 0L
                     && this.chatAttendee.nodeID != 3L) {
                     // For an attendee under privilege 3 with switching not allowed, a host or
                     // co-host target is locked: the selector is disabled and its icon removed.
                     if (this.chatAttendee.nodeID != 1L
                        && ConfHelper2.isHostOrCoHost(1,
                        this.chatAttendee.nodeID)
                        && ZmChatMultiInstHelper.getInstance()
                        .getAttendeeChatPriviledge()
                        == 3
                        && !ConfHelper2.isChatReceiverSwitchAllowed()) {
                        this.currentItemText.setEnabled(false);
                        this.buddyPanel.setEnabled(false);
                        this.currentItemText.setCompoundDrawablesWithIntrinsicBounds(
                           null, null, null,
                           null);
                     }
                  } else if (ZmChatMultiInstHelper.getInstance().getAttendeeChatPriviledge()
                     == 3) {
                     this.currentItemText.setEnabled(false);
                     this.buddyPanel.setEnabled(false);
                     this.currentItemText.setCompoundDrawablesWithIntrinsicBounds(
                        null, null, null,
                        null);
                  }

                  this.refreshReceiverSelector();
               }

               this.currentItemText.setText(this.chatAttendee.name);
            } else {
               // The warn color span is set before the name is appended, so only the prefix is
               // colored.
               SpannableStringBuilder builder = new SpannableStringBuilder(this
                  .getString(R.string.zm_webinar_txt_direct_message_label_185482));
               builder.setSpan(new ForegroundColorSpan(this.getResources()
                     .getColor(R.color.zm_txt_warn)), 0, builder.length(),
                  33);
               builder.append(name);
               this.currentItemText.setText(builder);
            }

            this.buddyPanel.setContentDescription(this.getString(R.string.zm_webinar_txt_send_to)
               + this.currentItemText.getText());
         }

         // The receiver is cached outside buddy mode, so initConfContext can restore it later.
         if (this.chatAttendee != null) {
            if (!this.isBuddyMode) {
               ChatReceiverStore.getInstance().setReceiver(this.chatAttendee);
            }

            // The send button's accessibility text follows the current receiver.
            String sendContentDesc = this.chatAttendee
               .getSendContentDescription(this.getActivity());
            if (this.mBtnSend != null) {
               this.mBtnSend.setContentDescription(sendContentDesc);
            }
         }

         // The label width may have changed, so the parent is asked to measure and draw again.
         if (parent instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup)parent;
            viewGroup.requestLayout();
            viewGroup.invalidate();
         }

      }
   }

   /**
    * Handles a user-info change: isAttendee is recomputed first so refreshChatState sees the
    * current role. With no conference context, nothing else runs.
    */
   @Override
   public void onUserInfoChanged(long status) {
      CmmUser myself = ZmChatMultiInstHelper.getInstance().getMyself();
      if (myself != null) {
         this.isAttendee = !myself.isHost() && !myself.isCoHost()
            && !myself.isBOModerator();
      }

      IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
      if (confContext == null) {
         return;
      }

      if (this.isAttendee) {
         // Losing private chat locks the selector here. A later refreshChatTarget can unlock it
         // again, so this depends on the order of calls.
         if (ZmChatMultiInstHelper.getInstance().isPrivateChatOFF()) {
            this.buddyPanel.setEnabled(false);
            this.currentItemText.setEnabled(false);
            this.currentItemText.setCompoundDrawables(null, null,
               null, null);
         }

         this.refreshChatState();
      } else {
         // Hosts get the same panel setup as the host-enabled case in refreshChatState before the
         // state refresh runs.
         this.setPanelsVisibility(View.GONE, View.VISIBLE, View.VISIBLE);
         this.refreshReceiverSelector();
         this.refreshChatState();
      }
   }

   @Override
   public boolean canSendMessage() {
      // Passing a null message skips every check in canReplyThread that reads a message.
      return this.canReplyThread((MessageItem)null);
   }

   @Override
   public void refreshChatState() {
      CHAT_ENABLE_STATE state = this.getChatEnableState();
      switch(state) {
         case CHAT_DISABLED_BY_INVALID_CODE:
            return;
         // Disabled states show the text-input panel with a reason in the alert text and the
         // pattern VISIBLE, GONE, GONE.
         case CHAT_DISABLED_BY_DLP_OR_CMA:
            this.mComposeBoxController.showPanel(ViewPanel.TextInput);
            this.disabledAlertText.setText(R.string.zm_chat_dlp_disable_chat_344217);
            this.setPanelsVisibility(View.VISIBLE, View.GONE, View.GONE);
            break;
         case CHAT_DISABLED_BY_CHATDISABLED:
            this.mComposeBoxController.showPanel(ViewPanel.TextInput);
            this.disabledAlertText.setText(R.string.zm_disable_in_meeting_93170);
            this.setPanelsVisibility(View.VISIBLE, View.GONE, View.GONE);
            break;
         case CHAT_ENABLED_BY_HOST_OR_COHOST:
            this.setPanelsVisibility(View.GONE, View.VISIBLE, View.VISIBLE);
            this.refreshChatTarget(false);
            this.refreshReceiverSelector();
            break;
         case CHAT_DISABLED_BY_NOT_ALLLOW_ATTENDEE_OR_WR:
            this.mComposeBoxController.showPanel(ViewPanel.TextInput);
            this.disabledAlertText.setText(R.string.zm_webinar_txt_chat_disabled_65892);
            this.setPanelsVisibility(View.VISIBLE, View.GONE, View.GONE);
            this.refreshChatTarget(false);
            break;
         case CHAT_ENABLED_ATTENDEE_IN_SILENTMODE:
            this.setPanelsVisibility(View.GONE, View.VISIBLE, ConfHelper2.isMyselfInSilentMode() ? View.GONE : View.VISIBLE);
            this.selectDefaultChatTarget();
            this.refreshChatTarget(false);
            break;
         case CHAT_ENABLED_ATTENDEE_PRIVILEDGE_HOST:
            this.setPanelsVisibility(View.GONE, View.VISIBLE, ConfHelper2.isMyselfInSilentMode() ? View.GONE : View.VISIBLE);
            // The default target is chosen only when there is no target or the target is Everyone,
            // so a host the user picked stays selected.
            if (this.chatAttendee == null || this.chatAttendee.nodeID == 0L) {
               this.selectDefaultChatTarget();
            }

            this.refreshChatTarget(false);
            break;
         case CHAT_ENABLED_ATTENDEE_PRIVILEDGE_ALL_PANELIST:
            this.setPanelsVisibility(View.GONE, View.VISIBLE, ConfHelper2.isMyselfInSilentMode() ? View.GONE : View.VISIBLE);
            // All-panelist privilege turns an Everyone target, or no target, into the
            // hosts-and-panelists group with node id 1. An existing item is changed in place and
            // its guid is cleared.
            if (this.chatAttendee == null) {
               String hostName = this.getString(R.string.zm_webinar_txt_hosts_and_panelists_245295);
               this.setChatAttendee(
                  new ConfChatAttendeeItem(hostName, null, 1L, null, -1));
            } else if (this.chatAttendee.nodeID == 0L) {
               this.chatAttendee.name = this.getString(
                  R.string.zm_webinar_txt_hosts_and_panelists_245295);
               this.chatAttendee.nodeID = 1L;
               this.chatAttendee.role = -1;
               this.chatAttendee.guid = null;
            }

            this.refreshChatTarget(false);
            break;
         case CHAT_DISABLED_BY_CHAT_PRIVILEDGE_DISABLE_ATTENDEE_CHAT:
            // Shows the disabled alert but still redraws the target, so the label stays current.
            this.showChatDisabledAlert(null);
            this.refreshChatTarget(false);
            break;
         case CHAT_ENABLED_BY_ALLLOW_ATTENDEE_OR_WR:
         // The last case has no break. It is at the end of the switch, so control simply continues
         // to the update below.
         case CHAT_ENABLED:
            this.setPanelsVisibility(View.GONE, View.VISIBLE, ConfHelper2.isMyselfInSilentMode() ? View.GONE : View.VISIBLE);
            this.refreshChatTarget(false);
      }

      this.mComposeBoxController.handleAction(Action.UpdateInputPanel);
   }

   @Override
   public boolean isChatEnabled() {
      // Based only on the state's category, so INVALID_CODE counts as disabled even though
      // refreshChatState leaves the panels unchanged for it.
      return this.getChatEnableState().isEnable();
   }

   /**
    * pendingFlag limits the full refresh to the first layout. refreshChatTarget(true) clears
    * the flag and the next line sets it again; refreshChatTarget(false) never clears it. The
    * disabling below runs on every layout, because a refresh re-enables the selector.
    */
   private void applyDisabledState(View view, int left, int top, int right, int bottom,
      int oldLeft, int oldTop, int oldRight, int oldBottom) {
      if (!this.pendingFlag) {
         this.refreshChatTarget(true);
         this.pendingFlag = true;
      }

      // The gray text color is set only here. refreshChatTarget re-enables the views but does not
      // change the text color.
      if (!this.textInputAllowed) {
         this.currentItemText.setEnabled(false);
         this.buddyPanel.setEnabled(false);
         this.currentItemText.setCompoundDrawablesWithIntrinsicBounds(null,
            null, null, null);
         this.currentItemText.setTextColor(
            this.getResources().getColorStateList(R.color.zm_ui_kit_color_gray_747487));
      }

   }

   /**
    * Each chat state carries an ENABLE or DISABLE category. isEnable and isDisable compare against
    * it, and isChatEnabled relies on that instead of naming individual states.
    */
   public enum CHAT_ENABLE_STATE {
      CHAT_DISABLED_BY_INVALID_CODE(Category.DISABLE),
      CHAT_DISABLED_BY_DLP_OR_CMA(Category.DISABLE),
      CHAT_DISABLED_BY_DM_SUBGROUP_LIMIT(Category.DISABLE),
      CHAT_DISABLED_BY_CHATDISABLED(Category.DISABLE),
      CHAT_DISABLED_BY_CHAT_PRIVILEDGE_DISABLE_ATTENDEE_CHAT(
         Category.DISABLE),
      CHAT_DISABLED_BY_TO_HOST_DM_SUBGROUP_PRIVILEDGE_LIMIT(
         Category.DISABLE),
      CHAT_DISABLED_BY_DM_SUBGROUP_PRIVILEDGE_LIMIT(Category.DISABLE),
      CHAT_DISABLED_BY_SUBGROUP_PRIVILEDGE_LIMIT(Category.DISABLE),
      CHAT_DISABLED_BY_MAIN_CHAT_PRIVILEDGE_LIMIT(Category.DISABLE),
      CHAT_DISABLED_BY_NOT_ALLLOW_ATTENDEE_OR_WR(Category.DISABLE),
      CHAT_ENABLED_BY_HOST_OR_COHOST(Category.ENABLE),
      CHAT_ENABLED_BY_ALLOW_TO_HOST_DM_SUBGRPUP(Category.ENABLE),
      CHAT_ENABLED_BY_ALLOW_DM_SUBGRPUP(Category.ENABLE),
      CHAT_ENABLED_BY_ALLOW_SUBGRPUP(Category.ENABLE),
      CHAT_ENABLED_BY_ALLLOW_ATTENDEE_OR_WR(Category.ENABLE),
      CHAT_ENABLED_ATTENDEE_IN_SILENTMODE(Category.ENABLE),
      CHAT_ENABLED_ATTENDEE_PRIVILEDGE_HOST(Category.ENABLE),
      CHAT_ENABLED_ATTENDEE_PRIVILEDGE_ALL_PANELIST(
         Category.ENABLE),
      CHAT_ENABLED(Category.ENABLE);

      /**
       * Fixed per constant by the constructor argument.
       */
      private final Category category;

      private CHAT_ENABLE_STATE(Category category) {
         this.category = category;
      }

      public Category getCategory() {
         return this.category;
      }

      /**
       * The complement of isEnable, because the category has exactly two values.
       */
      public boolean isDisable() {
         return this.category == Category.DISABLE;
      }

      public boolean isEnable() {
         return this.category == Category.ENABLE;
      }

      /**
       * Two-valued grouping that lets callers test whether chat is enabled without listing every
       * state.
       */
      public enum Category {
         ENABLE,
         DISABLE;
      }
   }
}
