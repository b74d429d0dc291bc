/*
 * Drives the chat compose box for a meeting's main chat and for its subgroups, including
 * one-to-one (DM) subgroups: it decides whether the user may type, which panels show, and what the
 * hint and send-button descriptions say. onCreateView reads isSubgroup and subgroupId from the
 * arguments. onActivityCreated then loads the subgroup details (the DM flag, member status, join
 * index and whether the peer is host) before the base setup and a first target refresh.
 * getChatEnableState condenses the chat helper, conference status and the attendee privilege value
 * into one state. refreshChatState turns that state into panel visibility and alert text, and
 * refreshChatTarget resolves who messages go to. User events, status changes and the attendee
 * picker's result re-run these refreshes.
 */
package us.zoom.zmeetingmsg.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.ActionTracker;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.CmmUserList;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.meeting.chat.ZmChatMultiInstHelper;
import com.belrozo.videobox.confapp.qa.ZoomQAComponent;
import com.belrozo.videobox.confapp.subchat.SubChatMgr;
import com.belrozo.videobox.conference.context.eventmodule.UserEventData;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

import java.util.List;

import unnamed.ListUtils;
import unnamed.StringFormatter;

import us.zoom.bridge.ServiceBridge;
import us.zoom.common.ChatReceiverStore;
import us.zoom.common.ConfChatAttendeeItem;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.module.api.chat.INewMeetingChatHelper;
import us.zoom.uicommon.fragment.ZMLegalNoticeAlertDialog;
import us.zoom.uicommon.model.ZmMultitaskingContainerStateEnum;
import us.zoom.videomeetings.R;
import us.zoom.zmeetingmsg.MeetingChatUtils;
import us.zoom.zmeetingmsg.view.mm.MeetingCommandPopup;
import us.zoom.zmsg.fragment.MessageFragment;
import us.zoom.zmsg.fragment.composebox.Action;
import us.zoom.zmsg.fragment.composebox.ViewPanel;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.ptapp.jnibean.ZoomGroup;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.MMCommandPopup;
import us.zoom.zmsg.view.mm.MessageItem;

public class MeetingSubgroupChatInputNormalFragment extends ZmMeetingNormalChatInputFragment {
   private static final String TAG = "MeetingSubgroupChatInputNormalFragment";
   /**
    * Set only from the fragment arguments; every subgroup lookup through SubChatMgr and
    * MeetingChatUtils uses it.
    */
   protected String subgroupId;
   /**
    * Assigned only in the constructor here; nothing in this class reads it.
    */
   protected ZmMultitaskingContainerStateEnum containerState;
   /**
    * True for any subgroup chat, DM or not; most main-chat-only paths (picker, input panel,
    * shortcuts) test it.
    */
   protected boolean isSubgroup;
   protected boolean isDmSubgroup;
   /**
    * Set in loadSubgroupInfo and updateHostCoHostFlag. getChatEnableState checks it before
    * isDmSubgroup, so a host peer gets the looser privilege rule.
    */
   protected boolean isTargetHostCoHost;
   /**
    * Stays -1 until loadSubgroupInfo finds member info. In a DM subgroup only 0 allows messaging,
    * and refreshChatState uses 4 to choose the user-left alert.
    */
   protected int memberStatus;
   /**
    * 0 means no DM peer is known; buildDmAttendeeItem and getDmUser then return null.
    */
   protected long joinIndex;

   /**
    * Defaults describe a plain main chat until the arguments and loadSubgroupInfo change them.
    */
   public MeetingSubgroupChatInputNormalFragment() {
      this.containerState = ZmMultitaskingContainerStateEnum.HALF_SCREEN;
      this.isSubgroup = false;
      this.isDmSubgroup = false;
      this.isTargetHostCoHost = false;
      this.memberStatus = -1;
      this.joinIndex = 0L;
   }

   /**
    * Treated as not allowed when the chat helper service is absent.
    */
   private boolean isSilentModeChatAllowed() {
      INewMeetingChatHelper chatHelper = ServiceBridge.getInstance().getService(INewMeetingChatHelper.class);
      return chatHelper != null ? chatHelper.canChatWithSilentModePeople() : false;
   }

   private boolean isSubgroupMessagingAllowed() {
      boolean allowed;
      // Non-DM chats always pass. A DM subgroup passes only with memberStatus 0, so one whose
      // member info was never found keeps -1 and stays blocked.
      if (!this.isDmSubgroup || this.memberStatus == 0) {
         allowed = true;
      } else {
         allowed = false;
      }

      return allowed;
   }

   /**
    * Called from onUserEvents for main chat only; the third panel's visibility is recomputed and
    * the target refreshed.
    */
   private void refreshChatPanel() {
      // Attendees always get the third panel hidden. For others it follows isChatInputEnabled.
      if (!this.isAttendee) {
         int visibility;
         if (this.isChatInputEnabled()) {
            visibility = View.VISIBLE;
         } else {
            visibility = View.GONE;
         }

         this.setPanelsVisibility(-1, -1, visibility);
      } else {
         this.setPanelsVisibility(-1, -1, View.GONE);
      }

      this.refreshChatTarget(false);
   }

   /**
    * Without a messenger this returns the inherited mSessionId, so isSessionMatchingGroup then
    * compares mSessionId with itself and is true.
    */
   private String getSessionId() {
      ZoomMessenger zoomMessenger = this.getMessengerInst().getZoomMessenger();
      String result;
      if (zoomMessenger == null) {
         result = mSessionId;
      } else {
         result = zoomMessenger.getSeesionID();
      }

      return result;
   }

   /**
    * A missing user list counts as unavailable, but a join index with no matching user counts as
    * available.
    */
   private boolean isTargetUserUnavailable() {
      CmmUserList userList = ZmChatMultiInstHelper.getInstance().getUserList();
      boolean unavailable;
      if (userList != null) {
         CmmUser user = userList.getUserByUniqueJoinIndex(this.joinIndex);
         if (user != null && MeetingChatUtils.isUserUnavailable(user)) {
            unavailable = true;
         } else {
            unavailable = false;
         }
      } else {
         unavailable = true;
      }

      return unavailable;
   }

   /**
    * Compares the messenger's session id with the inherited mSessionId that showAtListPopup uses.
    */
   private boolean isSessionMatchingGroup() {
      return StringUtils.isSameString(this.getSessionId(), mSessionId);
   }

   @Override
   public boolean isChatAppsShortcutsEnabled() {
      ZoomMessenger zoomMessenger = this.getMessengerInst().getZoomMessenger();
      boolean enabled;
      // Shortcuts stay off in any subgroup, while the user is in silent mode, or without a
      // messenger; otherwise the messenger's own setting decides.
      if (!this.isSubgroup && !ConfHelper2.isMyselfInSilentMode() && zoomMessenger != null) {
         if (zoomMessenger.isChatAppsShortcutsEnabled()) {
            enabled = true;
         } else {
            enabled = false;
         }
      } else {
         enabled = false;
      }

      return enabled;
   }

   @Override
   public ZmMeetingNormalChatInputFragment.CHAT_ENABLE_STATE getChatEnableState() {
      IDefaultConfStatus confStatus = ConfInstMgr.getInstance().getDefaultConfStatus();
      INewMeetingChatHelper chatHelper = ServiceBridge.getInstance().getService(INewMeetingChatHelper.class);
      if (chatHelper == null) {
         // A missing helper stops evaluation before any other rule, and refreshChatState returns
         // early on this state.
         return CHAT_ENABLE_STATE.CHAT_DISABLED_BY_INVALID_CODE;
      } else if (!this.isSubgroupMessagingAllowed()) {
         return CHAT_ENABLE_STATE.CHAT_DISABLED_BY_DM_SUBGROUP_LIMIT;
      } else if (!chatHelper.isChatDisabledByDlp() && !chatHelper.isChatDisabledByCMA()) {
         if (ZmChatMultiInstHelper.getInstance().isChatDisabled()) {
            return CHAT_ENABLE_STATE.CHAT_DISABLED_BY_CHATDISABLED;
         } else if (ZmChatMultiInstHelper.getInstance().isHostCoHostBOModerator()) {
            return CHAT_ENABLE_STATE.CHAT_ENABLED_BY_HOST_OR_COHOST;
         } else if (confStatus == null) {
            return CHAT_ENABLE_STATE.CHAT_DISABLED_BY_INVALID_CODE;
         } else {
            int chatPrivilege = ZmChatMultiInstHelper.getInstance().getAttendeeChatPriviledge();
            CHAT_ENABLE_STATE state;
            // Privilege 4 blocks all attendee chat before any target-specific rule is tried.
            if (chatPrivilege == 4) {
               state = CHAT_ENABLE_STATE.CHAT_DISABLED_BY_CHAT_PRIVILEDGE_DISABLE_ATTENDEE_CHAT;
            } else if (this.isTargetHostCoHost) {
               // Messaging a host peer accepts privileges 1, 3 or 5; plain DM and group subgroups
               // accept only 1, and main chat accepts 1 or 5.
               if (chatPrivilege != 1 && chatPrivilege != 3 && chatPrivilege != 5) {
                  state = CHAT_ENABLE_STATE.CHAT_DISABLED_BY_TO_HOST_DM_SUBGROUP_PRIVILEDGE_LIMIT;
               } else {
                  state = CHAT_ENABLE_STATE.CHAT_ENABLED_BY_ALLOW_TO_HOST_DM_SUBGRPUP;
               }
            } else if (this.isDmSubgroup) {
               if (chatPrivilege != 1) {
                  state = CHAT_ENABLE_STATE.CHAT_DISABLED_BY_DM_SUBGROUP_PRIVILEDGE_LIMIT;
               } else {
                  state = CHAT_ENABLE_STATE.CHAT_ENABLED_BY_ALLOW_DM_SUBGRPUP;
               }
            } else if (this.isSubgroup) {
               if (chatPrivilege != 1) {
                  state = CHAT_ENABLE_STATE.CHAT_DISABLED_BY_SUBGROUP_PRIVILEDGE_LIMIT;
               } else {
                  state = CHAT_ENABLE_STATE.CHAT_ENABLED_BY_ALLOW_SUBGRPUP;
               }
            } else if (chatPrivilege != 1 && chatPrivilege != 5) {
               state = CHAT_ENABLE_STATE.CHAT_DISABLED_BY_MAIN_CHAT_PRIVILEDGE_LIMIT;
            } else {
               state = CHAT_ENABLE_STATE.CHAT_ENABLED;
            }

            return state;
         }
      } else {
         return CHAT_ENABLE_STATE.CHAT_DISABLED_BY_DLP_OR_CMA;
      }
   }

   @Override
   public CharSequence getInputHint() {
      // Before attach the hint is empty; after attach the default attendee hint is preloaded, so
      // every branch below that assigns nothing keeps it.
      CharSequence hint = this.isAdded() ? this.getResources().getText(R.string.zm_webinar_txt_attendee_send_hint_11380) : "";
      // Before the fragment is attached an empty hint is returned; without a context the default
      // hint is returned as is.
      if (!this.isAdded()) {
         return hint;
      } else if (this.getContext() == null) {
         return hint;
      } else {
         // Main chat picks the hint from the target: node 2 uses the waiting-room string, a
         // silent-mode attendee is named, node 0 uses "everyone", and any other attendee gets the
         // default.
         if (!this.isSubgroup) {
            if (this.chatAttendee == null) {
               hint = this.getContext().getResources().getText(R.string.zm_webinar_txt_attendee_send_hint_11380);
            } else if (this.chatAttendee.nodeID == 2L) {
               hint = StringUtils.getFormattedString(this.getContext(), R.string.zm_subgroup_message_to_group_756906, (CharSequence)this.getString(R.string.zm_mi_waiting_room_participants_289161));
            } else if (this.chatAttendee.nodeID != 0L && this.chatAttendee.getIsInSilentMode()) {
               hint = StringUtils.getFormattedString(this.getContext(), R.string.zm_subgroup_message_to_group_756906, (CharSequence)this.chatAttendee.name);
            } else if (this.chatAttendee.nodeID == 0L) {
               hint = StringUtils.getFormattedString(this.getContext(), R.string.zm_subgroup_message_to_group_756906, (CharSequence)this.getString(R.string.zm_mi_everyone_122046));
            } else {
               hint = this.getContext().getResources().getText(R.string.zm_webinar_txt_attendee_send_hint_11380);
            }
         } else {
            // If the group or the DM member info is missing, the default hint stays.
            ConfAppProtos.CmmSubChatGroupInfo groupInfo = SubChatMgr.getInstance().getSubChatGroupById(this.subgroupId);
            if (groupInfo != null) {
               if (!this.isDmSubgroup) {
                  hint = StringUtils.getFormattedString(this.getContext(), R.string.zm_subgroup_message_to_group_756906, (CharSequence)MeetingChatUtils.getDisplayGroupName(this.subgroupId, groupInfo.getGroupName()));
               } else {
                  ConfAppProtos.CmmSubChatGroupMemberInfo memberInfo = MeetingChatUtils.getDmMemberInfo(groupInfo);
                  if (memberInfo != null) {
                     hint = StringUtils.getFormattedString(this.getContext(), R.string.zm_subgroup_message_to_group_756906, (CharSequence)this.getString(R.string.zm_subgroup_subchat_private_message_hint, memberInfo.getName()));
                  }
               }
            }
         }

         return hint;
      }
   }

   /**
    * Always false in any subgroup. In main chat the state must be enabled, and unless silent-mode
    * chat is allowed a specific attendee must be chosen: with CHAT_ENABLED, silent-mode chat
    * denied and target "everyone" (node 0), the result is false.
    */
   public boolean isChatInputEnabled() {
      ZmMeetingNormalChatInputFragment.CHAT_ENABLE_STATE state = this.getChatEnableState();
      boolean enabled;
      if (!this.isSubgroup && state.isEnable()) {
         if (!this.isSilentModeChatAllowed() && (this.chatAttendee == null || this.chatAttendee.nodeID == 0L)) {
            enabled = false;
         } else {
            enabled = true;
         }
      } else {
         enabled = false;
      }

      return enabled;
   }

   /**
    * Does nothing here; the current target is resolved in refreshChatTarget instead.
    */
   @Override
   public void refreshChatAttendeeNode() {
   }

   @Override
   public void refreshHint() {
      // Guarded because the edit box may not be created yet when state refreshes arrive.
      if (mEditMessage != null) {
         mEditMessage.setHint(this.getInputHint());
      }

   }

   @Override
   public void refreshLegalNoticePanel() {
      // Empty button text hides the panel; non-empty text only updates the button and does not
      // make the panel visible again.
      if (this.legalNoticePanel != null) {
         INewMeetingChatHelper chatHelper = ServiceBridge.getInstance().getService(INewMeetingChatHelper.class);
         if (chatHelper != null) {
            String legalBtnText = chatHelper.getChatLegalBtnStr(this.isSubgroup);
            if (StringUtils.isEmptyOrNull(legalBtnText)) {
               this.legalNoticePanel.setVisibility(View.GONE);
            } else {
               this.legalNoticePanel.setButtonText(legalBtnText);
            }
         }

      }
   }

   @Override
   public void inflateExtraPanels(ViewGroup container, boolean firstFlag, boolean secondFlag) {
      super.inflateExtraPanels(container, firstFlag, secondFlag);
   }

   @Override
   public void onActivityCreated(Bundle savedInstanceState) {
      // Must run before super so the DM flag, join index and host flag are already set during base
      // setup; the target and legal panel are refreshed afterwards with those values.
      this.loadSubgroupInfo();
      super.onActivityCreated(savedInstanceState);
      this.refreshChatTarget(false);
      this.refreshLegalNoticePanel();
   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
   }

   @Override
   public void handleClick(View view) {
      // The legal notice panel always opens the dialog. The recipient picker opens only in main
      // chat when the target is not locked, and its result comes back to
      // handleSelectAttendeeResult under request code 10.
      int viewId = view.getId();
      if (viewId == R.id.panelLegelNotice) {
         this.showLegalNoticeDialog();
      } else if (!mIsChatToLocked && !this.isSubgroup && (viewId == R.id.chatBuddyPanel || viewId == R.id.txtCurrentItem)) {
         INewMeetingChatHelper chatHelper = ServiceBridge.getInstance().getService(INewMeetingChatHelper.class);
         if (chatHelper != null) {
            chatHelper.showAsActivityNormal(this, 10, 11, null, null);
         }
      }

   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // Without arguments isSubgroup stays false and subgroupId null, so the fragment behaves as
      // main chat.
      Bundle arguments = this.getArguments();
      if (arguments != null) {
         this.isSubgroup = arguments.getBoolean("isSubgoup");
         this.subgroupId = arguments.getString("subgroupId");
      }

      return super.onCreateView(inflater, container, savedInstanceState);
   }

   @Override
   public void onDestroyView() {
      // The UI handler is unregistered before the view goes away; the legal notice dialog is
      // dismissed only for subgroups.
      this.unregisterUIHandler();
      if (this.isSubgroup) {
         this.dismissLegalNoticeDialog();
      }

      super.onDestroyView();
   }

   @Override
   public void updateMemberStatus(int status) {
      // Only DM subgroups react. Clearing the attendee makes refreshChatTarget rebuild it from
      // joinIndex, and refreshChatState then shows, for example, the user-left alert when the
      // status is 4.
      if (this.isDmSubgroup) {
         this.setChatAttendee((ConfChatAttendeeItem)null);
         this.memberStatus = status;
         this.refreshChatState();
      }
   }

   @Override
   public void onUserStatusUpdated(long userId) {
      // Reacts only when the changed user is the DM peer, matched by unique join index rather than
      // by user id.
      if (this.isDmSubgroup) {
         CmmUser user = ZmChatMultiInstHelper.getInstance().getUserById(userId);
         if (user != null && user.getUniqueJoinIndex() == this.joinIndex) {
            this.refreshChatState();
         }
      }

   }

   @Override
   public void onReplyToMessage(MessageItem messageItem) {
      super.onReplyToMessage(messageItem);
   }

   @Override
   public void onUserInfoChanged(long userId) {
      // isAttendee is recomputed from the local user's role; if the local user is not found, the
      // previous value is kept.
      CmmUser myself = ZmChatMultiInstHelper.getInstance().getMyself();
      if (myself != null) {
         boolean attendee;
         if (!myself.isHost() && !myself.isCoHost() && !myself.isBOModerator()) {
            attendee = true;
         } else {
            attendee = false;
         }

         this.isAttendee = attendee;
      }

      // Nothing below runs, not even the state refresh, when the default conference context is
      // missing.
      IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
      if (confContext != null) {
         if (this.isAttendee) {
            // With private chat off, attendees lose the picker: both controls are disabled and the
            // drop-down drawables are removed.
            if (confContext.isPrivateChatOFF()) {
               this.buddyPanel.setEnabled(false);
               this.currentItemText.setEnabled(false);
               this.currentItemText.setCompoundDrawables(null, null, null, null);
            }

            CmmUser user = ZmChatMultiInstHelper.getInstance().getUserById(userId);
            // updateHostCoHostFlag itself ignores users whose join index differs from the peer's.
            if (user != null && this.isDmSubgroup) {
               this.updateHostCoHostFlag(user);
            }
         } else {
            this.refreshHint();
         }

         this.refreshChatState();
      }

   }

   @Override
   public void handleSelectAttendeeResult(int requestCode, int resultCode, Intent data) {
      // Only request code 10, the one passed to showAsActivityNormal, is handled here. Tracking
      // runs for any OK result with data, even without a buddy extra.
      if (requestCode == 10) {
         if (resultCode == Activity.RESULT_OK && data != null) {
            ConfChatAttendeeItem attendeeItem = (ConfChatAttendeeItem)data.getSerializableExtra("EXTRA_WEBINAR_BUDDY");
            if (attendeeItem != null) {
               this.setChatAttendee(attendeeItem);
               int inputVisibility = View.GONE;
               if (this.isChatInputEnabled()) {
                  inputVisibility = View.VISIBLE;
               }

               this.setPanelsVisibility(View.GONE, -1, inputVisibility);
            }

            this.refreshChatTarget(false);
            ActionTracker.trackEvent(273, 67);
         }

      }
   }

   @Override
   public void refreshChatTarget(boolean forceUpdate) {
      // getCurrentAttendeeItem may return null in main chat or in a DM without a resolvable peer;
      // the "everyone" item with node 0 is then used.
      this.chatAttendee = this.getCurrentAttendeeItem();
      if (this.chatAttendee == null) {
         this.chatAttendee = new ConfChatAttendeeItem(this.getString(MeetingChatUtils.getEveryoneStringRes()), null, 0L, null, -1);
      }

      if (this.currentItemText != null) {
         // Both picker controls start disabled; only the main-chat branch below enables them
         // again, so DM and subgroup views keep the picker locked.
         this.currentItemText.setEnabled(false);
      }

      if (this.buddyPanel != null) {
         this.buddyPanel.setEnabled(false);
      }

      // Three cases: main chat updates the picker text, hint and shared receiver; a non-DM
      // subgroup names the group; a DM or host-target chat names the subgroup with the attendee
      // name as fallback.
      if (!this.isTargetHostCoHost && !this.isDmSubgroup) {
         if (!this.isSubgroup) {
            // The picker is enabled only when input is enabled, so a disabled chat cannot change
            // recipients.
            boolean inputEnabled = this.isChatInputEnabled();
            if (this.currentItemText != null) {
               this.currentItemText.setEnabled(inputEnabled);
               this.currentItemText.setText(this.chatAttendee.name);
            }

            if (this.buddyPanel != null) {
               this.buddyPanel.setEnabled(inputEnabled);
               this.buddyPanel.setContentDescription(this.getString(R.string.zm_webinar_txt_send_to) + this.currentItemText.getText());
            }

            if (this.chatAttendee != null) {
               // When isBuddyMode is set, the choice stays local and the shared
               // current-attendee cache is left as it was.
               if (!isBuddyMode) {
                  ChatReceiverStore.getInstance().setReceiver(this.chatAttendee);
               }

               String sendDescription = this.chatAttendee.getSendContentDescription(this.getActivity());
               if (this.mBtnSend != null) {
                  this.mBtnSend.setContentDescription(sendDescription);
               }

               if (textMenusView != null) {
                  textMenusView.setSendContentDescription(sendDescription);
               }
            }

            // The parent is laid out again because the recipient text may change width.
            if (this.currentItemText != null) {
               ViewParent parent = this.currentItemText.getParent();
               if (parent instanceof ViewGroup) {
                  ViewGroup parentGroup = (ViewGroup)parent;
                  parentGroup.requestLayout();
                  parentGroup.invalidate();
               }
            }

            this.refreshHint();
         } else {
            ConfAppProtos.CmmSubChatGroupInfo groupInfo = SubChatMgr.getInstance().getSubChatGroupById(this.subgroupId);
            // When the group is missing, the send descriptions keep their previous values.
            if (groupInfo != null) {
               String sendDescription = this.getString(R.string.zm_lbl_content_send_to, MeetingChatUtils.getDisplayGroupName(this.subgroupId, groupInfo.getGroupName()));
               if (this.mBtnSend != null) {
                  this.mBtnSend.setContentDescription(sendDescription);
               }

               if (textMenusView != null) {
                  textMenusView.setSendContentDescription(sendDescription);
               }
            }
         }
      } else {
         // The send description names the subgroup via MeetingChatUtils.getDisplayGroupName,
         // with the attendee name passed as the fallback name.
         String sendDescription = this.getString(R.string.zm_lbl_content_send_to, MeetingChatUtils.getDisplayGroupName(this.subgroupId, this.chatAttendee.name));
         if (this.mBtnSend != null) {
            this.mBtnSend.setContentDescription(sendDescription);
         }

         if (textMenusView != null) {
            textMenusView.setSendContentDescription(sendDescription);
         }
      }

   }

   @Override
   public void showLegalNoticeDialog() {
      // Nothing is shown without an activity, without the helper, or when either the button text
      // or the notice text is empty.
      FragmentActivity activity = this.getActivity();
      if (activity != null) {
         INewMeetingChatHelper chatHelper = ServiceBridge.getInstance().getService(INewMeetingChatHelper.class);
         if (chatHelper != null) {
            String legalBtnText = chatHelper.getChatLegalBtnStr(this.isSubgroup);
            String legalNoticeText = chatHelper.getChatLegalNoticeStr(this.isSubgroup);
            if (!StringUtils.isEmptyOrNull(legalBtnText) && !StringUtils.isEmptyOrNull(legalNoticeText)) {
               ZMLegalNoticeAlertDialog.show(activity.getSupportFragmentManager(), 3, legalBtnText, legalNoticeText);
            }
         }
      }

   }

   @Override
   public void refreshChatState() {
      // Each state sets the alert text and the three panel visibilities. Most states refresh the
      // target afterwards; the privilege-4 state and the DLP, chat-disabled and member-limit
      // states do not.
      ZmMeetingNormalChatInputFragment.CHAT_ENABLE_STATE state = this.getChatEnableState();
      switch(state) {
      case CHAT_DISABLED_BY_INVALID_CODE:
         // Returning here skips the UpdateInputPanel action at the end, so the panels stay exactly
         // as they were.
         return;
      case CHAT_DISABLED_BY_DM_SUBGROUP_LIMIT:
         String alertText;
         // Status 4 names the departed member when member info is found, and otherwise falls back
         // to the generic disabled text.
         if (this.memberStatus == 4) {
            ConfAppProtos.CmmSubChatGroupMemberInfo memberInfo = MeetingChatUtils.getDmMemberInfo(SubChatMgr.getInstance().getSubChatGroupById(this.subgroupId));
            if (memberInfo != null) {
               alertText = this.getString(R.string.zm_msg_user_left_41162, memberInfo.getName());
            } else {
               alertText = this.getString(R.string.zm_webinar_txt_chat_disabled_65892);
            }
         } else {
            alertText = this.getString(R.string.zm_webinar_txt_chat_disabled_65892);
         }

         // The alert is shown through the first panel only when the view exists and the text is
         // non-empty.
         if (this.disabledAlertText != null && !StringUtils.isEmptyOrNull(alertText)) {
            this.disabledAlertText.setText(alertText);
         }

         this.setPanelsVisibility(View.VISIBLE, View.GONE, View.GONE);
         break;
      case CHAT_DISABLED_BY_DLP_OR_CMA:
         // The text-input panel is selected even though the panel visibilities below hide input.
         mComposeBoxController.showPanel(ViewPanel.TextInput);
         if (this.disabledAlertText != null) {
            this.disabledAlertText.setText(R.string.zm_chat_dlp_disable_chat_344217);
         }

         this.setPanelsVisibility(View.VISIBLE, View.GONE, View.GONE);
         break;
      case CHAT_DISABLED_BY_CHATDISABLED:
         mComposeBoxController.showPanel(ViewPanel.TextInput);
         if (this.disabledAlertText != null) {
            this.disabledAlertText.setText(R.string.zm_disable_in_meeting_93170);
         }

         this.setPanelsVisibility(View.VISIBLE, View.GONE, View.GONE);
         break;
      case CHAT_ENABLED_BY_HOST_OR_COHOST:
         int inputVisibility;
         // Host and co-host show the input panel only in main chat and only when
         // isChatInputEnabled also agrees.
         if (!this.isSubgroup && this.isChatInputEnabled()) {
            inputVisibility = View.VISIBLE;
         } else {
            inputVisibility = View.GONE;
         }

         this.setPanelsVisibility(View.GONE, View.VISIBLE, inputVisibility);
         this.refreshChatTarget(false);
         break;
      case CHAT_DISABLED_BY_CHAT_PRIVILEDGE_DISABLE_ATTENDEE_CHAT:
         if (this.disabledAlertText != null) {
            this.disabledAlertText.setText(R.string.zm_subgroup_host_disable_direct_msg_and_group_chat_795398);
         }

         this.setPanelsVisibility(View.VISIBLE, View.GONE, View.GONE);
         break;
      case CHAT_DISABLED_BY_TO_HOST_DM_SUBGROUP_PRIVILEDGE_LIMIT:
         if (this.disabledAlertText != null) {
            // With no attendee the generic host-disabled text is used; otherwise the no-permission
            // message names the attendee.
            if (this.chatAttendee == null) {
               alertText = this.getString(R.string.zm_subgroup_host_disable_direct_msg_and_group_chat_795398);
            } else {
               alertText = this.getString(R.string.zm_webinar_msg_no_permisson_11380, this.chatAttendee.name);
            }

            this.disabledAlertText.setText(alertText);
         }

         this.setPanelsVisibility(View.VISIBLE, View.GONE, View.GONE);
         this.refreshChatTarget(false);
         break;
      case CHAT_ENABLED_BY_ALLOW_TO_HOST_DM_SUBGRPUP:
         this.setPanelsVisibility(View.GONE, View.VISIBLE, View.GONE);
         this.refreshChatTarget(false);
         break;
      case CHAT_DISABLED_BY_DM_SUBGROUP_PRIVILEDGE_LIMIT:
         if (this.disabledAlertText != null) {
            if (this.chatAttendee == null) {
               alertText = this.getString(R.string.zm_subgroup_host_disable_direct_msg_and_group_chat_795398);
            } else {
               alertText = this.getString(R.string.zm_webinar_msg_no_permisson_11380, this.chatAttendee.name);
            }

            this.disabledAlertText.setText(alertText);
         }

         this.setPanelsVisibility(View.VISIBLE, View.GONE, View.GONE);
         this.refreshChatTarget(false);
         break;
      case CHAT_ENABLED_BY_ALLOW_DM_SUBGRPUP:
         this.setPanelsVisibility(View.GONE, View.VISIBLE, View.GONE);
         this.refreshChatTarget(false);
         break;
      case CHAT_DISABLED_BY_SUBGROUP_PRIVILEDGE_LIMIT:
         if (this.disabledAlertText != null) {
            this.disabledAlertText.setText(R.string.zm_subgroup_unable_to_create_group_chat_795398);
         }

         this.setPanelsVisibility(View.VISIBLE, View.GONE, View.GONE);
         this.refreshChatTarget(false);
         break;
      case CHAT_ENABLED_BY_ALLOW_SUBGRPUP:
         this.setPanelsVisibility(View.GONE, View.VISIBLE, View.GONE);
         this.refreshChatTarget(false);
         break;
      case CHAT_DISABLED_BY_MAIN_CHAT_PRIVILEDGE_LIMIT:
         if (this.disabledAlertText != null) {
            this.disabledAlertText.setText(R.string.zm_subgroup_unable_to_create_group_chat_795398);
         }

         this.setPanelsVisibility(View.VISIBLE, View.GONE, View.GONE);
         this.refreshChatTarget(false);
         break;
      case CHAT_ENABLED:
         this.setPanelsVisibility(View.GONE, View.VISIBLE, View.GONE);
         this.refreshChatTarget(false);
      }

      // Runs for every state except the early return above, so the compose box picks up the new
      // panel layout.
      mComposeBoxController.handleAction(Action.UpdateInputPanel);
   }

   @Override
   public void showAtListPopup() {
      // Requires both a messenger and an attached activity; any open popup is dismissed first so
      // only one exists.
      ZoomMessenger zoomMessenger = this.getMessengerInst().getZoomMessenger();
      if (zoomMessenger != null) {
         if (this.getActivity() != null) {
            if (this.mCommandPopup != null) {
               this.mCommandPopup.dismiss();
            }

            // a group session only offers commands while the user is still a member
            if (this.isSessionMatchingGroup() && mIsGroup) {
               ZoomGroup group = zoomMessenger.getGroupById(mSessionId);
               if (group == null || !group.amIInGroup()) {
                  return;
               }
            }

            // The popup is bound to the current session, thread and group flag that the shared
            // fields hold at this moment.
            this.mCommandPopup = new MeetingCommandPopup(this.getActivity(), mCommandAnchor, 2, mSessionId, mThreadId, mIsGroup, this.getMessengerInst(), this.getNavContext());
            this.mCommandPopup.setOnCommandClickListener(new MMCommandPopup.OnCommandClickListener() {
               @Override
               public void onCommandClick(Object item, int start, int end) {
                  if (item instanceof ZmBuddyMetaInfo) {
                     ZmBuddyMetaInfo buddyInfo = (ZmBuddyMetaInfo)item;
                     // The mention range is stored before insertAtBuddy runs. The panel
                     // reference is cleared only after a buddy item is picked.
                     MeetingSubgroupChatInputNormalFragment.this.mCommandPosition = start;
                     MeetingSubgroupChatInputNormalFragment.this.mCommandAction = end;
                     MeetingSubgroupChatInputNormalFragment.this.insertAtBuddy(buddyInfo);
                     MeetingSubgroupChatInputNormalFragment.this.mCommandPopup = null;
                  }

               }
            });
            // The message list is told the command panel is opening before the popup shows.
            MessageFragment messageFragment = this.messageFragment;
            if (messageFragment != null) {
               messageFragment.onCommandPanelShow(mSessionId, 1);
            }

            this.mCommandPopup.show();
            // Constant 0 is Android's LONG_PRESS haptic feedback.
            if (this.getView() != null) {
               this.getView().performHapticFeedback(0);
            }

         }
      }
   }

   /**
    * Everyone counts as external inside a subgroup; in main chat MeetingChatUtils.isInternalUser
    * decides.
    */
   public boolean isExternalUser(CmmUser user) {
      boolean external;
      if (MeetingChatUtils.isInternalUser(user) && !this.isSubgroup) {
         external = false;
      } else {
         external = true;
      }

      return external;
   }

   @Override
   public boolean onUserEvents(int eventType, boolean flag, int count, List<UserEventData> events) {
      // The base result is ignored and false is always returned; the chat panel is refreshed only
      // in main chat.
      super.onUserEvents(eventType, flag, count, events);
      if (!this.isSubgroup) {
         this.refreshChatPanel();
      }

      return false;
   }

   public ConfChatAttendeeItem buildDmAttendeeItem() {
      ZoomQAComponent qaComponent = StringFormatter.getQAComponent();
      ConfChatAttendeeItem attendeeItem;
      // Returns null unless this is a DM subgroup with a known join index, the QA component is
      // present and the peer is in the user list.
      if (this.isDmSubgroup && this.joinIndex != 0L && qaComponent != null) {
         CmmUser user = this.getDmUser();
         if (user == null) {
            attendeeItem = null;
         } else {
            // The item carries joinIndex, so getCurrentAttendeeItem will accept it on the next
            // refresh instead of rebuilding it.
            attendeeItem = new ConfChatAttendeeItem(user.getScreenName(), qaComponent.getUserJIDByNodeID(user.getNodeId()), user.getNodeId(), user.getUserGUID(), -1, this.joinIndex);
         }
      } else {
         attendeeItem = null;
      }

      return attendeeItem;
   }

   public ConfChatAttendeeItem getCurrentAttendeeItem() {
      ConfChatAttendeeItem current = this.chatAttendee;
      // Main chat returns the current item unchanged, possibly null. A non-DM subgroup forces
      // "everyone": an item with node 5 is replaced by a new node-0 item.
      if (!this.isDmSubgroup && !this.isTargetHostCoHost) {
         if (this.isSubgroup && (current == null || current.nodeID != 0L)) {
            return new ConfChatAttendeeItem(this.getString(MeetingChatUtils.getEveryoneStringRes()), null, 0L, null, -1);
         }
      } else if (current == null || current.getUniqueJoinIndex() != this.joinIndex) {
         return this.buildDmAttendeeItem();
      }

      return current;
   }

   public CmmUser getDmUser() {
      CmmUserList userList = ZmChatMultiInstHelper.getInstance().getUserList();
      // Returns null outside DM subgroups, when joinIndex is 0, or when no user list is available.
      return this.isDmSubgroup && this.joinIndex != 0L && userList != null ? userList.getUserByUniqueJoinIndex(this.joinIndex) : null;
   }

   public void loadSubgroupInfo() {
      // Runs only for subgroups with a non-empty id. If the group is missing, all flags keep their
      // earlier values.
      if (this.isSubgroup && !StringUtils.isEmptyOrNull(this.subgroupId)) {
         ConfAppProtos.CmmSubChatGroupInfo groupInfo = SubChatMgr.getInstance().getSubChatGroupById(this.subgroupId);
         if (groupInfo != null) {
            boolean dmGroup;
            // Group type 2 marks a DM subgroup; this flag is recomputed on each call, while
            // memberStatus, joinIndex and the host flag are only overwritten, never reset.
            if (groupInfo.getGroupType() == 2) {
               dmGroup = true;
            } else {
               dmGroup = false;
            }

            this.isDmSubgroup = dmGroup;
            if (this.isDmSubgroup) {
               ConfAppProtos.CmmSubChatGroupMemberInfo memberInfo = MeetingChatUtils.getDmMemberInfo(groupInfo);
               // Without member info, memberStatus stays -1 and joinIndex 0, which blocks
               // messaging and prevents building the peer item.
               if (memberInfo != null) {
                  this.memberStatus = memberInfo.getMemberStatus();
                  this.joinIndex = memberInfo.getJoinIndex();
               }

               CmmUser peerUser = MeetingChatUtils.getDmPeerUser(groupInfo);
               if (peerUser != null) {
                  this.isTargetHostCoHost = peerUser.isHostCoHost();
               }
            }
         }
      }

   }

   private void updateHostCoHostFlag(CmmUser user) {
      // Only the DM peer, matched by unique join index, may change the host flag.
      if (user.getUniqueJoinIndex() == this.joinIndex) {
         this.isTargetHostCoHost = user.isHostCoHost();
      }

   }
}
