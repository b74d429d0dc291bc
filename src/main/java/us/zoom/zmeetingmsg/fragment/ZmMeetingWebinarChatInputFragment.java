/*
 * Runs the webinar chat compose box: it picks who a message goes to, decides whether sending is
 * allowed, and shows the banner when chat is blocked. The attendee and panelist flags are set in
 * initConfContext, and later callbacks branch on them. refreshChatState reads the chat-disable,
 * role and privilege settings and may replace or rewrite chatAttendee. It then calls
 * refreshChatTarget, which supplies a default target when none is set, draws the receiver label,
 * locks the picker where the rules require it and stores the target in ChatReceiverStore.
 * canReplyThread, which canSendMessage also calls with a null message, runs the send checks in a
 * fixed order and reports the first failure through the banner or a toast.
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
import android.widget.TextView;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.CmmUserList;
import com.belrozo.videobox.confapp.gr.GRMgr;
import com.belrozo.videobox.confapp.meeting.chat.ZmChatMultiInstHelper;
import com.belrozo.videobox.confapp.qa.ZoomQABuddy;
import com.belrozo.videobox.confapp.qa.ZoomQAComponent;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.helper.ChatUserHelper;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.utils.ConfDocsMonitorLog;

import unnamed.AppHelper;
import unnamed.ListUtils;
import unnamed.StringFormatter;

import us.zoom.bridge.ServiceBridge;
import us.zoom.common.ConfChatAttendeeItem;
import us.zoom.common.ChatReceiverStore;
import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.libtools.utils.SoftInputUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.module.api.chat.INewMeetingChatHelper;
import us.zoom.uicommon.widget.ToastUtils;
import us.zoom.videomeetings.R;
import us.zoom.zmeetingmsg.MeetingChatUtils;
import us.zoom.zmeetingmsg.model.msg.MeetingMessenger;
import us.zoom.zmsg.fragment.composebox.ViewPanel;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.MessageItem;

/**
 * Webinar variant of the meeting chat input. The compose views, chatAttendee, textInputAllowed and
 * pendingFlag come from the superclass hierarchy, and the overrides here reshape its hooks around
 * webinar roles.
 */
public class ZmMeetingWebinarChatInputFragment extends ZmMeetingChatInputFragment {
    /**
     * True when the local user is a webinar attendee. Set in initConfContext and read by the send
     * check, the refresh methods and onReplyToMessage to select the attendee rules.
     */
    private boolean isAttendeeMode = false;
    /**
     * True when the local user is a panelist. Set in initConfContext and used to pick the panelist
     * default target and the panelist privilege branch.
     */
    private boolean isPanelistMode = false;

    /**
     * False when there is no conference context or the conference is not a webinar. Otherwise it
     * follows the display-webinar-chat-setting flag, and it gates the panelist privilege branches
     * in refreshChatState and refreshChatTarget.
     */
    public boolean isWebinarChatSettingEnabled() {
        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
        return confContext != null && confContext.isWebinar() && ZmChatMultiInstHelper.getInstance().isDisplayWebinarChatSettingEnabled();
    }

    @Override
    public void onSendStateChanged(boolean sent) {
        if (sent) {
            // The sent announcement is spoken only when an accessibility service is running.
            if (AccessibilityUtils.isAccessibilityServiceEnabled(getActivity())) {
                AccessibilityUtils.announceInterruptRes(this.mBtnSend, R.string.zm_accessibility_sent_19147);
            }
            // After a successful send the tips are hidden and the input is cleared.
            this.disabledAlertView.setVisibility(View.GONE);
            // The edit field may be absent, so it is null-checked before being cleared.
            TextView textView = this.mEditMessage;
            if (textView != null) {
                textView.setText("");
            }
        } else {
            ZoomQAComponent zoomQAComponent = StringFormatter.getQAComponent();
            // With no QA component this early return also skips the monitor event logged at the
            // end, unlike the success path.
            if (zoomQAComponent == null) {
                return;
            }
            // The failure toast appears only when the QA component is disconnected, DLP is off for
            // this user and the fragment still has a context.
            if (!zoomQAComponent.isConnected() && !ConfInstMgr.getInstance().getDefaultConfInst().isMyDlpEnabled() && getContext() != null) {
                ToastUtils.showToast(getString(R.string.zm_description_mm_msg_failed), 1, Integer.valueOf(17));
            }
        }
        ConfDocsMonitorLog.logEvent7_4000();
    }

    @Override
    public void initConfContext(IDefaultConfContext iDefaultConfContext) {
        this.isAttendeeMode = ChatUserHelper.isWebinarAttendee(true);
        boolean panelistMode = ChatUserHelper.isWebinarPanelist(true);
        this.isPanelistMode = panelistMode;
        // Non-attendees take the argument target only when no target is set yet and private chat
        // is not off.
        if (!this.isAttendeeMode && this.chatAttendee == null && !ZmChatMultiInstHelper.getInstance().isPrivateChatOFF()) {
            Bundle arguments = getArguments();
            if (arguments != null) {
                setChatAttendee((ConfChatAttendeeItem) arguments.getSerializable("EXTRA_CHAT_ITEM"));
            }
        }
        if (this.isAttendeeMode) {
            // An attendee with private chat off gets a locked picker: both views are disabled and
            // the dropdown drawable is removed.
            if (ZmChatMultiInstHelper.getInstance().isPrivateChatOFF()) {
                this.buddyPanel.setEnabled(false);
                this.currentItemText.setEnabled(false);
                this.currentItemText.setCompoundDrawables(null, null, null, null);
            } else {
                Bundle arguments2 = getArguments();
                // With private chat on, an attendee's argument target replaces any current one,
                // because there is no null check on chatAttendee here.
                if (arguments2 != null) {
                    setChatAttendee((ConfChatAttendeeItem) arguments2.getSerializable("EXTRA_CHAT_ITEM"));
                }
            }
            if (this.chatAttendee == null) {
                setChatAttendee(ChatReceiverStore.getInstance().getReceiver());
            }
        } else {
            // Non-attendees rebuild the receiver list instead of reading the arguments a second
            // time.
            refreshReceiverSelector();
        }
        if (this.chatAttendee == null) {
            setChatAttendee(ChatReceiverStore.getInstance().getReceiver());
        }
        // Falls back to the cached target, then to Everyone if input is disabled. Panelists skip
        // refreshChatState here.
        if (!this.textInputAllowed && this.chatAttendee == null) {
            // When this fallback fires, refreshChatState is skipped for every role, not just for
            // panelists. Example: an attendee with input disabled and no cached receiver ends with
            // Everyone at node id 0 and no state refresh.
            setChatAttendee(new ConfChatAttendeeItem(getString(MeetingChatUtils.getEveryoneStringRes()), null, 0L, null, -1));
        } else if (!panelistMode) {
            refreshChatState();
        }
    }

    @Override
    public void onReplyToMessage(MessageItem messageItem) {
        ConfChatAttendeeItem confChatAttendeeItem;
        CmmUser myself;
        if (!this.isAttendeeMode && (myself = ZmChatMultiInstHelper.getInstance().getMyself()) != null && !StringUtils.isEmptyOrNull(myself.getScreenName()) && !StringUtils.isEmptyOrNull(messageItem.getSenderName()) && !myself.getScreenName().equals(messageItem.getSenderName())) {
            // The sender is matched by screen name alone. If two users share a name, the one at
            // the lowest index wins; if no one matches, nothing changes and the keyboard stays
            // closed.
            CmmUserList userList = AppHelper.getConfUserList();
            if (userList != null) {
                ConfChatAttendeeItem confChatAttendeeItem2 = null;
                int i = 0;
                while (true) {
                    // Reaching the end of the list leaves the result null, which skips the
                    // retargeting below.
                    if (i >= userList.getUserCount()) {
                        confChatAttendeeItem = confChatAttendeeItem2;
                        break;
                    }
                    CmmUser userAt = userList.getUserAt(i);
                    if (userAt == null || !StringUtils.isSameString(userAt.getScreenName(), messageItem.getSenderName())) {
                        i++;
                    } else {
                        // The new target takes the matched user's node id and GUID, with role -1.
                        confChatAttendeeItem = new ConfChatAttendeeItem(userAt.getScreenName(), null, userAt.getNodeId(), userAt.getUserGUID(), -1);
                        break;
                    }
                }
                if (confChatAttendeeItem != null) {
                    setChatAttendee(confChatAttendeeItem);
                    // Passing false leaves pendingFlag as it is while the label and the cached
                    // receiver are updated.
                    refreshChatTarget(false);
                    this.mComposeBoxController.showPanel(ViewPanel.TextInput);
                    SoftInputUtils.showSoftInput(getActivity(), this.mEditMessage);
                }
            }
        }
    }

    @Override
    public boolean canReplyThread(MessageItem messageItem) {
        // Node ids 0, 1, 2 and 3 stand for everyone, hosts and panelists, the waiting room and everyone in GR.
        ConfChatAttendeeItem chatTarget = this.chatAttendee;
        // A waiting-room target is refused unless isHostCoHostBOModerator is true.
        if (chatTarget != null && chatTarget.nodeID == 2 && !ZmChatMultiInstHelper.getInstance().isHostCoHostBOModerator()) {
            this.disabledAlertView.setVisibility(View.VISIBLE);
            this.disabledAlertText.setText(getString(R.string.zm_webinar_txt_only_host_cohost_send_waiting_room_chat_122046));
            return false;
        }
        // Without conference status no privilege can be read, so the send is refused with the
        // no-permission toast.
        if (ConfInstMgr.getInstance().getDefaultConfStatus() == null) {
            showNoPermissionToast();
            return false;
        }
        int attendeeChatPriviledge = ZmChatMultiInstHelper.getInstance().getAttendeeChatPriviledge();
        // Privilege 4 refuses every send. The toast names who the blocked message was for and
        // appears only when a message and a context exist.
        if (attendeeChatPriviledge == 4) {
            if (getContext() != null && messageItem != null) {
                // For a received message the toast names the sender. For an own message with no
                // receiver name, the receiver is looked up through its JID, and the toast falls
                // back to Everyone when no user is found.
                if (messageItem.isReceivedMessage()) {
                    ToastUtils.showToast(getString(R.string.zm_webinar_msg_no_permisson_11380, messageItem.getSenderName()), 1, 17);
                } else if (TextUtils.isEmpty(messageItem.receiverName)) {
                    CmmUser userByUserId = null;
                    ZoomMessenger zoomMessenger = MeetingMessenger.getInstance().getZoomMessenger();
                    if (zoomMessenger != null) {
                        CmmUserList userList = AppHelper.getConfUserList();
                        userByUserId = userList != null ? userList.getUserByUserId(zoomMessenger.getZoomMeetUserId(messageItem.receiverJid)) : null;
                    }
                    if (userByUserId != null) {
                        ToastUtils.showToast(getString(R.string.zm_webinar_msg_no_permisson_11380, userByUserId.getScreenName()), 1, 17);
                    } else {
                        ToastUtils.showToast(getString(R.string.zm_webinar_msg_no_permisson_11380, getString(R.string.zm_mi_everyone_122046)), 1, 17);
                    }
                } else {
                    ToastUtils.showToast(getString(R.string.zm_webinar_msg_no_permisson_11380, messageItem.receiverName), 1, 17);
                }
            }
            return false;
        }
        ConfChatAttendeeItem chatTarget2 = this.chatAttendee;
        if (chatTarget2 != null) {
            long nodeId = chatTarget2.nodeID;
            // Only individual targets get these checks; node ids 0 to 3 and -1 are group or
            // placeholder targets.
            if (nodeId != 0 && nodeId != 3 && nodeId != 2 && nodeId != 1 && nodeId != -1) {
                CmmUser myself = ZmChatMultiInstHelper.getInstance().getMyself();
                CmmUser userById = ZmChatMultiInstHelper.getInstance().getUserById(this.chatAttendee.nodeID);
                // The send is refused when either the local user or the target cannot take private
                // messages. The toast is placed with a 60 dp offset.
                if ((myself != null && !myself.isSupportPrivateChatMsg()) || (userById != null && !userById.isSupportPrivateChatMsg())) {
                    ConfChatAttendeeItem chatTarget3 = this.chatAttendee;
                    String str = chatTarget3 != null ? chatTarget3.name : "";
                    Context context = getContext();
                    if (context != null) {
                        ToastUtils.showAt(getString(R.string.zm_webinar_msg_chat_restricted_391575, str), 1, 48, 0, UiUtils.dpToPxWithContext(context, 60.0f));
                    }
                    return false;
                }
                ZoomQABuddy buddy = ChatUserHelper.getBuddyById(this.chatAttendee.nodeID);
                // If the buddy is not found by node id but is found by JID, the target is rebuilt
                // from that buddy and the label is redrawn. Later checks then see the rebuilt
                // item.
                if (buddy == null && (buddy = ChatUserHelper.getBuddyByJid(this.chatAttendee.jid)) != null) {
                    setChatAttendee(new ConfChatAttendeeItem(buddy));
                    refreshChatTarget(false);
                }
                // The send is refused when no buddy is found, the buddy is offline, or the target
                // user is in silent mode. The silent-mode case does not apply when the target name
                // is a waiting-room role.
                if (buddy == null || buddy.isOfflineUser() || (userById != null && userById.inSilentMode() && !isWaitingRoomRole(this.chatAttendee.name))) {
                    this.disabledAlertView.setVisibility(View.VISIBLE);
                    this.disabledAlertText.setText(getString(R.string.zm_webinar_txt_chat_attendee_not_session_11380, this.chatAttendee.name));
                    return false;
                }
            }
        }
        if (this.isAttendeeMode) {
            ConfChatAttendeeItem confChatAttendeeItem = this.chatAttendee;
            // Under privilege 3 an attendee cannot send to Everyone (0 or 3) or with no target at
            // all. Individual and host targets pass through.
            if ((confChatAttendeeItem == null || confChatAttendeeItem.nodeID == 0 || confChatAttendeeItem.nodeID == 3) && attendeeChatPriviledge == 3) {
                showNoPermissionToast();
                return false;
            }
        }
        // Attendees who pass the earlier checks can always send. The result of
        // isMyselfInSilentMode is not used here.
        if (this.isAttendeeMode) {
            ConfHelper2.isMyselfInSilentMode();
            return true;
        }
        // From here on, only non-attendees remain, and each group target gets its own rule.
        ConfChatAttendeeItem confChatAttendeeItem2 = this.chatAttendee;
        if (confChatAttendeeItem2 != null) {
            long nodeId2 = confChatAttendeeItem2.nodeID;
            if (nodeId2 == 0) {
                return true;
            }
            if (nodeId2 == 3) {
                // Everyone in GR depends on canChatToEveryone; failing it shows the not-in-session
                // banner.
                if (ConfHelper2.canChatToEveryone()) {
                    return true;
                }
                this.disabledAlertView.setVisibility(View.VISIBLE);
                this.disabledAlertText.setText(getString(R.string.zm_webinar_txt_chat_attendee_not_session_11380, this.chatAttendee.name));
                return false;
            }
            if (nodeId2 == 2) {
                CmmUserList userList = ZmChatMultiInstHelper.getInstance().getUserList();
                // A waiting-room target is refused when the user list reports fewer than one
                // silent-mode user, for example a count of 0. A null user list lets the send
                // through.
                if (userList != null && userList.getSilentModeUserCount() < 1) {
                    this.disabledAlertView.setVisibility(View.VISIBLE);
                    this.disabledAlertText.setText(getString(R.string.zm_webinar_txt_chat_attendee_not_session_11380, this.chatAttendee.name));
                    return false;
                }
                return true;
            }
            if (nodeId2 == 1) {
                return true;
            }
            // A -1 target goes through the failure path of onSendStateChanged, which may show a toast.
            if (nodeId2 == -1) {
                onSendStateChanged(false);
                return false;
            }
            // Other individual targets need a QA component and an online buddy found by node id.
            if (StringFormatter.getQAComponent() == null) {
                return false;
            }
            ZoomQABuddy buddy2 = ChatUserHelper.getBuddyById(this.chatAttendee.nodeID);
            if (buddy2 == null || buddy2.isOfflineUser()) {
                this.disabledAlertView.setVisibility(View.VISIBLE);
                this.disabledAlertText.setText(getString(R.string.zm_webinar_txt_chat_attendee_not_session_11380, this.chatAttendee.name));
                return false;
            }
            return true;
        }
        // With no target at all, nothing can be sent.
        return false;
    }

    @Override
    public void refreshChatTarget(boolean resetUserPick) {
        if (resetUserPick) {
            this.pendingFlag = false;
        }
        // The picker starts unlocked with its dropdown arrow. This reset must come before the
        // branches below, which may lock it again.
        this.currentItemText.setEnabled(true);
        this.buddyPanel.setEnabled(true);
        this.currentItemText.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.zm_dropdown), null);
        checkChatAttendeeValid();
        if (this.chatAttendee == null) {
            IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
            IDefaultConfStatus confStatus = ConfInstMgr.getInstance().getDefaultConfStatus();
            // Without conference status the method returns before it draws a label, sets content
            // descriptions or updates the store.
            if (confStatus == null) {
                return;
            }
            // Default target: Everyone when a panelist has privilege 2 and the setting is enabled,
            // or when an attendee has privilege 1 and default chat-to 1. Every other case gets
            // Hosts and Panelists with node id 1.
            boolean panelistToEveryone = isWebinarChatSettingEnabled() && this.isPanelistMode && ZmChatMultiInstHelper.getInstance().getPanelistChatPrivilege() == 2;
            boolean attendeeToEveryone = this.isAttendeeMode && confContext != null && ZmChatMultiInstHelper.getInstance().getAttendeeChatPriviledge() == 1 && ZmChatMultiInstHelper.getInstance().getAttendeeDefaultChatTo() == 1;
            if (panelistToEveryone || attendeeToEveryone) {
                // Inside GR the Everyone target uses node id 3 and its own label instead of node
                // id 0.
                if (GRMgr.getInstance().isInGR()) {
                    setChatAttendee(new ConfChatAttendeeItem(getString(R.string.zm_mi_everyone_chat_gr_267913), null, 3L, null, -1));
                } else {
                    setChatAttendee(new ConfChatAttendeeItem(getString(MeetingChatUtils.getEveryoneStringRes()), null, 0L, null, -1));
                }
            } else {
                setChatAttendee(new ConfChatAttendeeItem(getString(R.string.zm_webinar_txt_hosts_and_panelists_245295), null, 1L, null, -1));
            }
        }
        ViewParent parent = this.currentItemText.getParent();
        ConfChatAttendeeItem confChatAttendeeItem = this.chatAttendee;
        int i = confChatAttendeeItem.role;
        // Role-0 targets with a name and a ViewGroup parent take the cc-panelist label in the else
        // branch. Every other target is drawn here.
        if (i != 0 || !(parent instanceof ViewGroup) || TextUtils.isEmpty(confChatAttendeeItem.name)) {
            ConfChatAttendeeItem confChatAttendeeItem2 = this.chatAttendee;
            int i2 = confChatAttendeeItem2.role;
            // Roles 1 and 2 get the direct-message prefix in the warn colour. The span is set over
            // the prefix before the name is appended.
            if (i2 == 2 || i2 == 1) {
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(getString(R.string.zm_webinar_txt_direct_message_label_185482));
                spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.zm_txt_warn)), 0, spannableStringBuilder.length(), 33);
                spannableStringBuilder.append(this.chatAttendee.name);
                this.currentItemText.setText(spannableStringBuilder);
            } else {
                if (this.isAttendeeMode) {
                    long nodeId = confChatAttendeeItem2.nodeID;
                    if (nodeId != 0 && nodeId != 3) {
                        // An individual target who is host or co-host locks the picker
                        // for an attendee under privilege 3 who cannot chat privately.
                        if (nodeId != 1 && ConfHelper2.isHostOrCoHost(1, nodeId) && ZmChatMultiInstHelper.getInstance().getAttendeeChatPriviledge() == 3 && !ConfHelper2.isChatReceiverSwitchAllowed()) {
                            this.currentItemText.setEnabled(false);
                            this.buddyPanel.setEnabled(false);
                            this.currentItemText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        }
                    } else if (ZmChatMultiInstHelper.getInstance().getAttendeeChatPriviledge() == 3) {
                        this.currentItemText.setEnabled(false);
                        this.buddyPanel.setEnabled(false);
                        this.currentItemText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    }
                    refreshReceiverSelector();
                }
                this.currentItemText.setText(this.chatAttendee.name);
            }
            // The content description is built from the text just set, so it has to follow
            // setText.
            this.buddyPanel.setContentDescription(getString(R.string.zm_webinar_txt_send_to) + this.currentItemText.getText());
        } else {
            String string = getString(R.string.zm_webinar_txt_hosts_and_panelists_245295);
            View view = (ViewGroup) parent;
            // Before the parent has been measured its width is 0, so the full name is used without
            // ellipsizing.
            if (view.getMeasuredWidth() > 0) {
                // The label is formatted with an empty name so its width gives the room the fixed
                // text takes.
                String labelWithoutName = getString(R.string.zm_webinar_txt_label_ccPanelist, "", string);
                TextPaint paint = this.currentItemText.getPaint();
                if (paint == null) {
                    this.currentItemText.setText(this.chatAttendee.name);
                    this.buddyPanel.setContentDescription(getString(R.string.zm_webinar_txt_send_to) + this.currentItemText.getText());
                    return;
                }
                // Ellipsize the name so that the rest of the label still fits into the parent.
                float fMeasureText = paint.measureText(labelWithoutName);
                // Room for the name is the parent width minus its right padding, the text view's
                // compound padding, its left offset and the fixed label width. For example, 600 -
                // 16 - 24 - 40 - 200 leaves 320 px, and a longer name is cut at the end.
                CharSequence ellipsizedName = TextUtils.ellipsize(this.chatAttendee.name, paint, (((view.getMeasuredWidth() - view.getPaddingRight()) - (this.currentItemText.getCompoundPaddingLeft() + this.currentItemText.getCompoundPaddingRight())) - this.currentItemText.getLeft()) - fMeasureText, TextUtils.TruncateAt.END);
                this.currentItemText.setText(getString(R.string.zm_webinar_txt_label_ccPanelist, ellipsizedName, string));
            } else {
                this.currentItemText.setText(getString(R.string.zm_webinar_txt_label_ccPanelist, confChatAttendeeItem.name, string));
            }
            this.buddyPanel.setContentDescription(getString(R.string.zm_webinar_txt_send_to) + this.currentItemText.getText());
        }
        // Privilege 2 locks the picker for attendees whichever label branch ran above.
        if (this.isAttendeeMode && ZmChatMultiInstHelper.getInstance().getAttendeeChatPriviledge() == 2) {
            this.currentItemText.setEnabled(false);
            this.buddyPanel.setEnabled(false);
            this.currentItemText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        if (this.chatAttendee != null) {
            // The target is cached so that later lookups through ChatReceiverStore start from
            // it.
            ChatReceiverStore.getInstance().setReceiver(this.chatAttendee);
            this.mBtnSend.setContentDescription(this.chatAttendee.getSendContentDescription(getActivity()));
        }
        // The parent is laid out again so the changed label width takes effect.
        if (parent instanceof ViewGroup) {
            View parentView = (ViewGroup) parent;
            parentView.requestLayout();
            parentView.invalidate();
        }
    }

    @Override
    public void onUserInfoChanged(long userId) {
        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
        if (confContext == null) {
            return;
        }
        if (this.isAttendeeMode) {
            // Attendees are re-locked when private chat is off before the state refresh.
            if (ZmChatMultiInstHelper.getInstance().isPrivateChatOFF()) {
                this.buddyPanel.setEnabled(false);
                this.currentItemText.setEnabled(false);
                this.currentItemText.setCompoundDrawables(null, null, null, null);
            }
            refreshChatState();
        } else {
            // Non-attendees get the banner cleared and both panels shown first. refreshChatState
            // may hide them again if chat turns out to be blocked.
            this.disabledAlertView.setVisibility(View.GONE);
            View view = this.mBottomPanel;
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
            this.buddyPanel.setVisibility(View.VISIBLE);
            refreshReceiverSelector();
            refreshChatState();
        }
    }

    @Override
    public boolean canSendMessage() {
        return canReplyThread((MessageItem) null);
    }

    @Override
    public void refreshChatState() {
        IDefaultConfStatus confStatus = ConfInstMgr.getInstance().getDefaultConfStatus();
        INewMeetingChatHelper iNewMeetingChatHelper = ServiceBridge.getInstance().getService(INewMeetingChatHelper.class);
        if (iNewMeetingChatHelper != null) {
            if (iNewMeetingChatHelper.isChatDisabledByDlp() || iNewMeetingChatHelper.isChatDisabledByCMA()) {
                this.mComposeBoxController.showPanel(ViewPanel.TextInput);
                this.disabledAlertView.setVisibility(View.VISIBLE);
                this.disabledAlertText.setText(R.string.zm_chat_dlp_disable_chat_344217);
                View view = this.mBottomPanel;
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
                this.buddyPanel.setVisibility(View.GONE);
                this.mBottomPanel.setVisibility(View.GONE);
                return;
            }
            if (iNewMeetingChatHelper.isChatDisabled()) {
                this.mComposeBoxController.showPanel(ViewPanel.TextInput);
                this.disabledAlertView.setVisibility(View.VISIBLE);
                this.disabledAlertText.setText(R.string.zm_disable_in_meeting_93170);
                View view2 = this.mBottomPanel;
                if (view2 != null) {
                    view2.setVisibility(View.GONE);
                }
                this.buddyPanel.setVisibility(View.GONE);
                this.mBottomPanel.setVisibility(View.GONE);
                return;
            }
            // Hosts, co-hosts and moderators get every panel shown and the label redrawn. The role
            // checks below still run afterwards.
            if (ZmChatMultiInstHelper.getInstance().isHostCoHostBOModerator()) {
                this.disabledAlertView.setVisibility(View.GONE);
                View view3 = this.mBottomPanel;
                if (view3 != null) {
                    view3.setVisibility(View.VISIBLE);
                }
                this.buddyPanel.setVisibility(View.VISIBLE);
                this.mBottomPanel.setVisibility(View.VISIBLE);
                refreshChatTarget(false);
                refreshReceiverSelector();
            }
            // Without conference status no role rule is applied.
            if (confStatus != null) {
                if (this.isAttendeeMode) {
                    // When attendee or waiting-room chat is not allowed, the attendee sees the
                    // disabled banner and both panels are hidden. The target is then redrawn
                    // below.
                    if (!ZmChatMultiInstHelper.getInstance().isAllowAttendeeOrWaitingRoomerChat()) {
                        this.mComposeBoxController.showPanel(ViewPanel.TextInput);
                        this.disabledAlertView.setVisibility(View.VISIBLE);
                        this.disabledAlertText.setText(R.string.zm_webinar_txt_chat_disabled_65892);
                        View view4 = this.mBottomPanel;
                        if (view4 != null) {
                            view4.setVisibility(View.GONE);
                        }
                        this.buddyPanel.setVisibility(View.GONE);
                        this.mBottomPanel.setVisibility(View.GONE);
                    } else {
                        // If text input is not allowed, the attendee path returns before
                        // refreshChatTarget runs.
                        if (!this.textInputAllowed) {
                            return;
                        }
                        this.disabledAlertView.setVisibility(View.GONE);
                        View view5 = this.mBottomPanel;
                        if (view5 != null) {
                            view5.setVisibility(View.VISIBLE);
                        }
                        // In silent mode the picker and the bottom panel stay hidden.
                        this.buddyPanel.setVisibility(ConfHelper2.isMyselfInSilentMode() ? View.GONE : View.VISIBLE);
                        this.mBottomPanel.setVisibility(ConfHelper2.isMyselfInSilentMode() ? View.GONE : View.VISIBLE);
                        if (ConfInstMgr.getInstance().getDefaultConfStatus() == null) {
                            return;
                        }
                        int attendeeChatPriviledge = ZmChatMultiInstHelper.getInstance().getAttendeeChatPriviledge();
                        // Silent mode takes priority over privilege, and the default target is
                        // chosen instead.
                        if (ConfHelper2.isMyselfInSilentMode()) {
                            selectDefaultChatTarget();
                        } else if (attendeeChatPriviledge == 3) {
                            ConfChatAttendeeItem confChatAttendeeItem = this.chatAttendee;
                            // Under privilege 3 only a missing target or Everyone (0) is replaced.
                            // Individual targets and Everyone in GR are kept.
                            if (confChatAttendeeItem == null || confChatAttendeeItem.nodeID == 0) {
                                selectDefaultChatTarget();
                            }
                        } else if (attendeeChatPriviledge == 2) {
                            // Under privilege 2 the current target object is rewritten in place as
                            // Hosts and Panelists instead of going through setChatAttendee.
                            ConfChatAttendeeItem confChatAttendeeItem2 = this.chatAttendee;
                            if (confChatAttendeeItem2 == null) {
                                setChatAttendee(new ConfChatAttendeeItem(getString(R.string.zm_webinar_txt_hosts_and_panelists_245295), null, 1L, null, -1));
                            } else if (confChatAttendeeItem2.nodeID != 1) {
                                confChatAttendeeItem2.name = getString(R.string.zm_webinar_txt_hosts_and_panelists_245295);
                                ConfChatAttendeeItem confChatAttendeeItem3 = this.chatAttendee;
                                confChatAttendeeItem3.nodeID = 1L;
                                confChatAttendeeItem3.role = -1;
                                confChatAttendeeItem3.guid = null;
                            }
                        } else if (attendeeChatPriviledge == 4) {
                            // Privilege 4 shows the disabled banner and hides both panels, but
                            // keeps the current target.
                            this.mComposeBoxController.showPanel(ViewPanel.TextInput);
                            this.disabledAlertView.setVisibility(View.VISIBLE);
                            this.disabledAlertText.setText(R.string.zm_webinar_txt_chat_disabled_65892);
                            this.mBottomPanel.setVisibility(View.GONE);
                            this.buddyPanel.setVisibility(View.GONE);
                            this.mBottomPanel.setVisibility(View.GONE);
                        } else if (attendeeChatPriviledge == 1) {
                            // Privilege 1 gives Everyone unless the default chat-to is 2, which
                            // gives Hosts and Panelists; a missing conference context counts as
                            // Everyone. An existing target object is rewritten in place.
                            IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
                            if (confContext == null || ZmChatMultiInstHelper.getInstance().getAttendeeDefaultChatTo() != 2) {
                                ConfChatAttendeeItem confChatAttendeeItem4 = this.chatAttendee;
                                if (confChatAttendeeItem4 == null) {
                                    setChatAttendee(new ConfChatAttendeeItem(getString(MeetingChatUtils.getEveryoneStringRes()), null, 0L, null, -1));
                                } else {
                                    confChatAttendeeItem4.name = getString(MeetingChatUtils.getEveryoneStringRes());
                                    ConfChatAttendeeItem confChatAttendeeItem5 = this.chatAttendee;
                                    confChatAttendeeItem5.nodeID = 0L;
                                    confChatAttendeeItem5.role = -1;
                                    confChatAttendeeItem5.guid = null;
                                }
                            } else {
                                ConfChatAttendeeItem confChatAttendeeItem6 = this.chatAttendee;
                                if (confChatAttendeeItem6 == null) {
                                    setChatAttendee(new ConfChatAttendeeItem(getString(R.string.zm_webinar_txt_hosts_and_panelists_245295), null, 1L, null, -1));
                                } else {
                                    confChatAttendeeItem6.name = getString(R.string.zm_webinar_txt_hosts_and_panelists_245295);
                                    ConfChatAttendeeItem confChatAttendeeItem7 = this.chatAttendee;
                                    confChatAttendeeItem7.nodeID = 1L;
                                    confChatAttendeeItem7.role = -1;
                                    confChatAttendeeItem7.guid = null;
                                }
                            }
                        }
                    }
                    // This runs after every attendee branch except the early text-input return, so
                    // the label always matches any target change above.
                    refreshChatTarget(false);
                    return;
                }
                // Panelists who are not host or moderator, with the setting enabled, follow the
                // panelist privilege: 1 gives Hosts and Panelists, 2 gives Everyone or Everyone in
                // GR, and any other value keeps the target.
                if (isWebinarChatSettingEnabled() && this.isPanelistMode && !ZmChatMultiInstHelper.getInstance().isHostCoHostBOModerator()) {
                    this.disabledAlertView.setVisibility(View.GONE);
                    View view6 = this.mBottomPanel;
                    if (view6 != null) {
                        view6.setVisibility(View.VISIBLE);
                    }
                    this.buddyPanel.setVisibility(ConfHelper2.isMyselfInSilentMode() ? View.GONE : View.VISIBLE);
                    this.mBottomPanel.setVisibility(!ConfHelper2.isMyselfInSilentMode() ? View.VISIBLE : View.GONE);
                    int panelistChatPrivilege = ZmChatMultiInstHelper.getInstance().getPanelistChatPrivilege();
                    if (panelistChatPrivilege != 1) {
                        if (panelistChatPrivilege == 2) {
                            if (GRMgr.getInstance().isInGR()) {
                                setChatAttendee(new ConfChatAttendeeItem(getString(R.string.zm_mi_everyone_chat_gr_267913), null, 3L, null, -1));
                            } else {
                                setChatAttendee(new ConfChatAttendeeItem(getString(MeetingChatUtils.getEveryoneStringRes()), null, 0L, null, -1));
                            }
                        }
                    } else {
                        setChatAttendee(new ConfChatAttendeeItem(getString(R.string.zm_webinar_txt_hosts_and_panelists_245295), null, 1L, null, -1));
                    }
                    refreshChatTarget(false);
                }
            }
        }
    }

    @Override
    public void refreshWebinarCurrentItem() {
        long nodeId = this.chatAttendee.nodeID;
        if (nodeId == 0 || nodeId == 3 || nodeId == 1) {
            return;
        }
        ZoomQABuddy buddy = ChatUserHelper.getBuddyById(nodeId);
        if (buddy == null && (buddy = ChatUserHelper.getBuddyByJid(this.chatAttendee.jid)) != null) {
            setChatAttendee(new ConfChatAttendeeItem(buddy));
            refreshChatTarget(false);
        }
        if (buddy != null && !buddy.isOfflineUser()) {
            this.disabledAlertView.setVisibility(View.GONE);
        }
    }
}
