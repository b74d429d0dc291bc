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
import us.zoom.common.ConfChatTargetCache;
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
 * Chat input for webinars. The attendee or panelist role, chat privileges and the private-chat
 * setting decide who can be picked as the target and whether a message can be sent.
 */
public class ZmMeetingWebinarChatInputFragment extends ZmMeetingChatInputFragment {
    private boolean isAttendeeMode = false;
    private boolean isPanelistMode = false;

    /**
     * Returns false when there is no conf context.
     */
    public boolean isWebinarChatSettingEnabled() {
        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
        return confContext != null && confContext.isWebinar() && confContext.isDisplayWebinarChatSettingEnabled();
    }

    @Override
    public void onMessageSent(boolean sent) {
        if (sent) {
            if (AccessibilityUtils.isAccessibilityServiceEnabled(getActivity())) {
                AccessibilityUtils.announceInterruptRes(this.mSendButton, R.string.zm_accessibility_sent_19147);
            }
            // After a successful send the tips are hidden and the input is cleared. Visibility 8
            // is GONE and 0 is VISIBLE.
            this.mTipsPanel.setVisibility(8);
            TextView textView = this.mInputEditText;
            if (textView != null) {
                textView.setText("");
            }
        } else {
            ZoomQAComponent zoomQAComponent = StringFormatter.getQAComponent();
            if (zoomQAComponent == null) {
                return;
            }
            // A failure toast appears only when Q&A is disconnected and DLP is off. A null Q&A
            // component returns before the monitor event is logged.
            if (!zoomQAComponent.isConnected() && !ConfInstMgr.getInstance().getConfStatusOf().isMyDlpEnabled() && getContext() != null) {
                ToastUtils.showToast(getString(R.string.zm_description_mm_msg_failed), 1, Integer.valueOf(17));
            }
        }
        ConfDocsMonitorLog.logEvent7_4000();
    }

    @Override
    public void onConfContextReady(IDefaultConfContext iDefaultConfContext) {
        this.isAttendeeMode = ChatUserHelper.isWebinarAttendee(true);
        boolean panelistMode = ChatUserHelper.isWebinarPanelist(true);
        this.isPanelistMode = panelistMode;
        // The attendee and panelist flags are set first because every later step reads them. A
        // non-attendee takes the target from the arguments only when none is set and private chat
        // is on.
        if (!this.isAttendeeMode && this.mChatTarget == null && !iDefaultConfContext.isPrivateChatOFF()) {
            Bundle arguments = getArguments();
            if (arguments != null) {
                setChatTarget((ConfChatAttendeeItem) arguments.getSerializable("EXTRA_CHAT_ITEM"));
            }
        }
        if (this.isAttendeeMode) {
            // Attendees with private chat off lose the picker and its icon. Otherwise the argument
            // target replaces any existing one.
            if (iDefaultConfContext.isPrivateChatOFF()) {
                this.mChatToView.setEnabled(false);
                this.mChatToTextView.setEnabled(false);
                this.mChatToTextView.setCompoundDrawables(null, null, null, null);
            } else {
                Bundle arguments2 = getArguments();
                if (arguments2 != null) {
                    setChatTarget((ConfChatAttendeeItem) arguments2.getSerializable("EXTRA_CHAT_ITEM"));
                }
            }
            if (this.mChatTarget == null) {
                setChatTarget(ConfChatTargetCache.getInstance().getTarget());
            }
        } else {
            refreshChatToState();
        }
        if (this.mChatTarget == null) {
            setChatTarget(ConfChatTargetCache.getInstance().getTarget());
        }
        // Falls back to the cached target, then to Everyone if input is disabled. Panelists skip
        // updateChatState here.
        if (!this.mInputEnabled && this.mChatTarget == null) {
            setChatTarget(new ConfChatAttendeeItem(getString(MeetingChatUtils.getEveryoneStringRes()), null, 0L, null, -1));
        } else if (!panelistMode) {
            updateChatState();
        }
    }

    @Override
    public void selectAttendeeByName(MessageItem messageItem) {
        ConfChatAttendeeItem confChatAttendeeItem;
        CmmUser myself;
        // Only non-attendees can pick a target by name. Their own messages and empty names are
        // ignored.
        if (!this.isAttendeeMode && (myself = ListUtils.getMyself()) != null && !StringUtils.isEmptyOrNull(myself.getScreenName()) && !StringUtils.isEmptyOrNull(messageItem.getSenderName()) && !myself.getScreenName().equals(messageItem.getSenderName())) {
            CmmUserList userList = AppHelper.getUserList();
            if (userList != null) {
                ConfChatAttendeeItem confChatAttendeeItem2 = null;
                int i = 0;
                while (true) {
                    if (i >= userList.getUserCount()) {
                        confChatAttendeeItem = confChatAttendeeItem2;
                        break;
                    }
                    CmmUser userAt = userList.getUserAt(i);
                    // Users are matched by screen name, so with duplicate names the first match in
                    // the list wins.
                    if (userAt == null || !StringUtils.isSameString(userAt.getScreenName(), messageItem.getSenderName())) {
                        i++;
                    } else {
                        confChatAttendeeItem = new ConfChatAttendeeItem(userAt.getScreenName(), null, userAt.getNodeId(), userAt.getUserGUID(), -1);
                        break;
                    }
                }
                if (confChatAttendeeItem != null) {
                    setChatTarget(confChatAttendeeItem);
                    refreshAttendeeState(false);
                    this.mPanelSwitcher.switchToPanel(ViewPanel.TextInput);
                    SoftInputUtils.showSoftInput(getActivity(), this.mInputEditText);
                }
            }
        }
    }

    @Override
    public boolean canSendChatMessage(MessageItem messageItem) {
        // Node ids 0, 1, 2 and 3 stand for everyone, hosts and panelists, the waiting room and everyone in GR.
        ConfChatAttendeeItem chatTarget = this.mChatTarget;
        // The check order matters. The waiting-room restriction comes first, and only hosts,
        // co-hosts and BO moderators may send there.
        if (chatTarget != null && chatTarget.nodeID == 2 && !ZmChatMultiInstHelper.getInstance().isHostCoHostBOModerator()) {
            this.mTipsPanel.setVisibility(0);
            this.mTipsTextView.setText(getString(R.string.zm_webinar_txt_only_host_cohost_send_waiting_room_chat_122046));
            return false;
        }
        if (ConfInstMgr.getInstance().getDefaultConfStatus() == null) {
            showNoPermissionTips();
            return false;
        }
        int attendeeChatPriviledge = ZmChatMultiInstHelper.getInstance().getAttendeeChatPriviledge();
        // Under privilege 4 nothing can be sent. The toast names the sender of an incoming
        // message, the resolved receiver of an outgoing one, or Everyone when the receiver cannot
        // be resolved. A null message item returns false without any toast.
        if (attendeeChatPriviledge == 4) {
            if (getContext() != null && messageItem != null) {
                if (messageItem.isIncoming()) {
                    ToastUtils.showToast(getString(R.string.zm_webinar_msg_no_permisson_11380, messageItem.getSenderName()), 1, 17);
                } else if (TextUtils.isEmpty(messageItem.receiverName)) {
                    CmmUser userByUserId = null;
                    ZoomMessenger zoomMessenger = MeetingMessenger.getInstance().getZoomMessenger();
                    if (zoomMessenger != null) {
                        CmmUserList userList = AppHelper.getUserList();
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
        ConfChatAttendeeItem chatTarget2 = this.mChatTarget;
        if (chatTarget2 != null) {
            long nodeId = chatTarget2.nodeID;
            // Only individual targets reach this block. Group ids and -1 skip it.
            if (nodeId != 0 && nodeId != 3 && nodeId != 2 && nodeId != 1 && nodeId != -1) {
                CmmUser myself = ConfInstMgr.getInstance().getUiStatus().getMyself();
                CmmUser userById = ConfInstMgr.getInstance().getUiStatus().getUserById(this.mChatTarget.nodeID);
                // Both this user and the target must support private chat messages. The toast is
                // placed at the top, 60 dp down.
                if ((myself != null && !myself.isSupportPrivateChatMsg()) || (userById != null && !userById.isSupportPrivateChatMsg())) {
                    ConfChatAttendeeItem chatTarget3 = this.mChatTarget;
                    String str = chatTarget3 != null ? chatTarget3.name : "";
                    Context context = getContext();
                    if (context != null) {
                        ToastUtils.showToast(getString(R.string.zm_webinar_msg_chat_restricted_391575, str), 1, 48, 0, UiUtils.dpToPxWithContext(context, 60.0f));
                    }
                    return false;
                }
                ZoomQABuddy buddy = ConfHelper2.getBuddyByNodeId(this.mChatTarget.nodeID);
                // If the buddy is found only by jid, the target is replaced with one built from
                // that buddy and the label is refreshed.
                if (buddy == null && (buddy = ConfHelper2.getBuddyByJid(this.mChatTarget.jid)) != null) {
                    setChatTarget(new ConfChatAttendeeItem(buddy));
                    refreshAttendeeState(false);
                }
                // A silent-mode target counts as out of session unless its name is a waiting-room
                // role.
                if (buddy == null || buddy.isOfflineUser() || (userById != null && userById.inSilentMode() && !isWaitingRoomRole(this.mChatTarget.name))) {
                    this.mTipsPanel.setVisibility(0);
                    this.mTipsTextView.setText(getString(R.string.zm_webinar_txt_chat_attendee_not_session_11380, this.mChatTarget.name));
                    return false;
                }
            }
        }
        if (this.isAttendeeMode) {
            ConfChatAttendeeItem confChatAttendeeItem = this.mChatTarget;
            if ((confChatAttendeeItem == null || confChatAttendeeItem.nodeID == 0 || confChatAttendeeItem.nodeID == 3) && attendeeChatPriviledge == 3) {
                showNoPermissionTips();
                return false;
            }
        }
        // Attendees who pass the earlier checks can always send. The result of
        // shouldHideChatTarget is not used here.
        if (this.isAttendeeMode) {
            ConfHelper2.shouldHideChatTarget();
            return true;
        }
        ConfChatAttendeeItem confChatAttendeeItem2 = this.mChatTarget;
        if (confChatAttendeeItem2 != null) {
            long nodeId2 = confChatAttendeeItem2.nodeID;
            if (nodeId2 == 0) {
                return true;
            }
            if (nodeId2 == 3) {
                if (ConfHelper2.canChatToEveryone()) {
                    return true;
                }
                this.mTipsPanel.setVisibility(0);
                this.mTipsTextView.setText(getString(R.string.zm_webinar_txt_chat_attendee_not_session_11380, this.mChatTarget.name));
                return false;
            }
            if (nodeId2 == 2) {
                CmmUserList userList = ZmChatMultiInstHelper.getInstance().getUserList();
                // A waiting-room target needs at least one silent-mode user. If the user list is
                // null, the send is allowed.
                if (userList != null && userList.getSilentModeUserCount() < 1) {
                    this.mTipsPanel.setVisibility(0);
                    this.mTipsTextView.setText(getString(R.string.zm_webinar_txt_chat_attendee_not_session_11380, this.mChatTarget.name));
                    return false;
                }
                return true;
            }
            if (nodeId2 == 1) {
                return true;
            }
            // A -1 target goes through the failure path of onMessageSent, which may show a toast.
            if (nodeId2 == -1) {
                onMessageSent(false);
                return false;
            }
            if (StringFormatter.getQAComponent() == null) {
                return false;
            }
            ZoomQABuddy buddy2 = ConfHelper2.getBuddyByNodeId(this.mChatTarget.nodeID);
            if (buddy2 == null || buddy2.isOfflineUser()) {
                this.mTipsPanel.setVisibility(0);
                this.mTipsTextView.setText(getString(R.string.zm_webinar_txt_chat_attendee_not_session_11380, this.mChatTarget.name));
                return false;
            }
            return true;
        }
        // A null target never allows a non-attendee to send.
        return false;
    }

    @Override
    public void refreshAttendeeState(boolean resetUserPick) {
        if (resetUserPick) {
            this.mTargetPickedByUser = false;
        }
        // The picker is re-enabled with its dropdown icon first. Later steps may disable it again,
        // so this reset must stay ahead of them.
        this.mChatToTextView.setEnabled(true);
        this.mChatToView.setEnabled(true);
        this.mChatToTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.zm_dropdown), null);
        validateAttendeeChat();
        if (this.mChatTarget == null) {
            IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
            IDefaultConfStatus confStatus = ConfInstMgr.getInstance().getDefaultConfStatus();
            // With no conf status this returns with the picker already enabled and the label left
            // unchanged.
            if (confStatus == null) {
                return;
            }
            // When there is no target, the default is Everyone (the GR variant inside GR) in two
            // cases: a panelist under the webinar chat setting with panelist privilege 2, or an
            // attendee with attendee privilege 1 and default chat-to 1. Any other case gets Hosts
            // and Panelists.
            boolean panelistToEveryone = isWebinarChatSettingEnabled() && this.isPanelistMode && confStatus.getPanelistChatPrivilege() == 2;
            boolean attendeeToEveryone = this.isAttendeeMode && confContext != null && ZmChatMultiInstHelper.getInstance().getAttendeeChatPriviledge() == 1 && ZmChatMultiInstHelper.getInstance().getAttendeeDefaultChatTo() == 1;
            if (panelistToEveryone || attendeeToEveryone) {
                if (GRMgr.getInstance().isInGR()) {
                    setChatTarget(new ConfChatAttendeeItem(getString(R.string.zm_mi_everyone_chat_gr_267913), null, 3L, null, -1));
                } else {
                    setChatTarget(new ConfChatAttendeeItem(getString(MeetingChatUtils.getEveryoneStringRes()), null, 0L, null, -1));
                }
            } else {
                setChatTarget(new ConfChatAttendeeItem(getString(R.string.zm_webinar_txt_hosts_and_panelists_245295), null, 1L, null, -1));
            }
        }
        ViewParent parent = this.mChatToTextView.getParent();
        ConfChatAttendeeItem confChatAttendeeItem = this.mChatTarget;
        int i = confChatAttendeeItem.role;
        // A target with role 0, a nonempty name and a ViewGroup parent goes to the else branch,
        // which shows the name with the hosts-and-panelists label. Roles 1 and 2 get a
        // direct-message prefix in the warning colour.
        if (i != 0 || !(parent instanceof ViewGroup) || TextUtils.isEmpty(confChatAttendeeItem.name)) {
            ConfChatAttendeeItem confChatAttendeeItem2 = this.mChatTarget;
            int i2 = confChatAttendeeItem2.role;
            if (i2 == 2 || i2 == 1) {
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(getString(R.string.zm_webinar_txt_direct_message_label_185482));
                // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so the colour covers only the prefix and
                // not the name appended after it.
                spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.zm_txt_warn)), 0, spannableStringBuilder.length(), 33);
                spannableStringBuilder.append(this.mChatTarget.name);
                this.mChatToTextView.setText(spannableStringBuilder);
            } else {
                if (this.isAttendeeMode) {
                    long nodeId = confChatAttendeeItem2.nodeID;
                    if (nodeId != 0 && nodeId != 3) {
                        // An individual target that ConfHelper2 reports in role 1 locks the picker
                        // for an attendee under privilege 3 who cannot chat privately.
                        if (nodeId != 1 && ConfHelper2.isUserInRole(1, nodeId) && ZmChatMultiInstHelper.getInstance().getAttendeeChatPriviledge() == 3 && !ConfHelper2.canChatPrivately()) {
                            this.mChatToTextView.setEnabled(false);
                            this.mChatToView.setEnabled(false);
                            this.mChatToTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        }
                    } else if (ZmChatMultiInstHelper.getInstance().getAttendeeChatPriviledge() == 3) {
                        this.mChatToTextView.setEnabled(false);
                        this.mChatToView.setEnabled(false);
                        this.mChatToTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    }
                    refreshChatToState();
                }
                this.mChatToTextView.setText(this.mChatTarget.name);
            }
            this.mChatToView.setContentDescription(getString(R.string.zm_webinar_txt_send_to) + this.mChatToTextView.getText());
        } else {
            String string = getString(R.string.zm_webinar_txt_hosts_and_panelists_245295);
            View view = (ViewGroup) parent;
            // Before the first layout pass the width is 0, so the full name is used without
            // ellipsizing.
            if (view.getMeasuredWidth() > 0) {
                String labelWithoutName = getString(R.string.zm_webinar_txt_label_ccPanelist, "", string);
                TextPaint paint = this.mChatToTextView.getPaint();
                if (paint == null) {
                    this.mChatToTextView.setText(this.mChatTarget.name);
                    this.mChatToView.setContentDescription(getString(R.string.zm_webinar_txt_send_to) + this.mChatToTextView.getText());
                    return;
                }
                // Ellipsize the name so that the rest of the label still fits into the parent.
                float fMeasureText = paint.measureText(labelWithoutName);
                // The space left for the name is the parent's measured width, minus its right
                // padding, the text view's left and right compound padding, the text view's left
                // offset and the width of the label without the name. For example, 600 - 16 - (8 +
                // 32) - 40 - 200 leaves 304 px, and a longer name is cut with an ellipsis at the
                // end.
                CharSequence ellipsizedName = TextUtils.ellipsize(this.mChatTarget.name, paint, (((view.getMeasuredWidth() - view.getPaddingRight()) - (this.mChatToTextView.getCompoundPaddingLeft() + this.mChatToTextView.getCompoundPaddingRight())) - this.mChatToTextView.getLeft()) - fMeasureText, TextUtils.TruncateAt.END);
                this.mChatToTextView.setText(getString(R.string.zm_webinar_txt_label_ccPanelist, ellipsizedName, string));
            } else {
                this.mChatToTextView.setText(getString(R.string.zm_webinar_txt_label_ccPanelist, confChatAttendeeItem.name, string));
            }
            this.mChatToView.setContentDescription(getString(R.string.zm_webinar_txt_send_to) + this.mChatToTextView.getText());
        }
        // This runs after the label is set, so an attendee under privilege 2 always ends up with a
        // locked picker whatever the target is.
        if (this.isAttendeeMode && ZmChatMultiInstHelper.getInstance().getAttendeeChatPriviledge() == 2) {
            this.mChatToTextView.setEnabled(false);
            this.mChatToView.setEnabled(false);
            this.mChatToTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        if (this.mChatTarget != null) {
            // The target is cached so that later lookups through ConfChatTargetCache start from
            // it.
            ConfChatTargetCache.getInstance().setTarget(this.mChatTarget);
            this.mSendButton.setContentDescription(this.mChatTarget.getSendContentDescription(getActivity()));
        }
        // The label's length may have changed, so the parent is laid out and redrawn again.
        if (parent instanceof ViewGroup) {
            View parentView = (ViewGroup) parent;
            parentView.requestLayout();
            parentView.invalidate();
        }
    }

    @Override
    public void onUserStatusUpdate(long userId) {
        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
        if (confContext == null) {
            return;
        }
        // Attendees only lose the picker when private chat is off. Non-attendees get the tips
        // hidden and the target row shown before the state is re-evaluated.
        if (this.isAttendeeMode) {
            if (confContext.isPrivateChatOFF()) {
                this.mChatToView.setEnabled(false);
                this.mChatToTextView.setEnabled(false);
                this.mChatToTextView.setCompoundDrawables(null, null, null, null);
            }
            updateChatState();
        } else {
            this.mTipsPanel.setVisibility(8);
            View view = this.mDuplicateCount;
            if (view != null) {
                view.setVisibility(0);
            }
            this.mChatToView.setVisibility(0);
            refreshChatToState();
            updateChatState();
        }
    }

    @Override
    public boolean canSendChatWithoutTarget() {
        // A null message item means a privilege-4 refusal shows no toast.
        return canSendChatMessage((MessageItem) null);
    }

    @Override
    public void updateChatState() {
        IDefaultConfStatus confStatus = ConfInstMgr.getInstance().getDefaultConfStatus();
        INewMeetingChatHelper iNewMeetingChatHelper = ServiceBridge.getInstance().getService(INewMeetingChatHelper.class);
        if (iNewMeetingChatHelper != null) {
            // The DLP/CMA check runs before the general disabled check, so its message takes
            // precedence. Both hide the target row and return before any target change.
            if (iNewMeetingChatHelper.isChatDisabledByDlp() || iNewMeetingChatHelper.isChatDisabledByCMA()) {
                this.mPanelSwitcher.switchToPanel(ViewPanel.TextInput);
                this.mTipsPanel.setVisibility(0);
                this.mTipsTextView.setText(R.string.zm_chat_dlp_disable_chat_344217);
                View view = this.mDuplicateCount;
                if (view != null) {
                    view.setVisibility(8);
                }
                this.mChatToView.setVisibility(8);
                this.mDuplicateCount.setVisibility(8);
                return;
            }
            if (iNewMeetingChatHelper.isChatDisabled()) {
                this.mPanelSwitcher.switchToPanel(ViewPanel.TextInput);
                this.mTipsPanel.setVisibility(0);
                this.mTipsTextView.setText(R.string.zm_disable_in_meeting_93170);
                View view2 = this.mDuplicateCount;
                if (view2 != null) {
                    view2.setVisibility(8);
                }
                this.mChatToView.setVisibility(8);
                this.mDuplicateCount.setVisibility(8);
                return;
            }
            // Hosts, co-hosts and BO moderators get the target row back and then continue to the
            // checks below.
            if (ZmChatMultiInstHelper.getInstance().isHostCoHostBOModerator()) {
                this.mTipsPanel.setVisibility(8);
                View view3 = this.mDuplicateCount;
                if (view3 != null) {
                    view3.setVisibility(0);
                }
                this.mChatToView.setVisibility(0);
                this.mDuplicateCount.setVisibility(0);
                refreshAttendeeState(false);
                refreshChatToState();
            }
            if (confStatus != null) {
                if (this.isAttendeeMode) {
                    if (!ConfInstMgr.getInstance().getConfStatusOf().isAllowAttendeeOrWaitingRoomerChat()) {
                        this.mPanelSwitcher.switchToPanel(ViewPanel.TextInput);
                        this.mTipsPanel.setVisibility(0);
                        this.mTipsTextView.setText(R.string.zm_webinar_txt_chat_disabled_65892);
                        View view4 = this.mDuplicateCount;
                        if (view4 != null) {
                            view4.setVisibility(8);
                        }
                        this.mChatToView.setVisibility(8);
                        this.mDuplicateCount.setVisibility(8);
                    } else {
                        // When input is disabled, this returns before the target is touched or the
                        // label is refreshed.
                        if (!this.mInputEnabled) {
                            return;
                        }
                        this.mTipsPanel.setVisibility(8);
                        View view5 = this.mDuplicateCount;
                        if (view5 != null) {
                            view5.setVisibility(0);
                        }
                        this.mChatToView.setVisibility(ConfHelper2.shouldHideChatTarget() ? 8 : 0);
                        this.mDuplicateCount.setVisibility(ConfHelper2.shouldHideChatTarget() ? 8 : 0);
                        if (ConfInstMgr.getInstance().getDefaultConfStatus() == null) {
                            return;
                        }
                        int attendeeChatPriviledge = ZmChatMultiInstHelper.getInstance().getAttendeeChatPriviledge();
                        if (ConfHelper2.shouldHideChatTarget()) {
                            setDefaultAttendee();
                        } else if (attendeeChatPriviledge == 3) {
                            ConfChatAttendeeItem confChatAttendeeItem = this.mChatTarget;
                            if (confChatAttendeeItem == null || confChatAttendeeItem.nodeID == 0) {
                                setDefaultAttendee();
                            }
                        } else if (attendeeChatPriviledge == 2) {
                            // Under privilege 2 the current target object is rewritten in place as
                            // Hosts and Panelists instead of going through setChatTarget.
                            ConfChatAttendeeItem confChatAttendeeItem2 = this.mChatTarget;
                            if (confChatAttendeeItem2 == null) {
                                setChatTarget(new ConfChatAttendeeItem(getString(R.string.zm_webinar_txt_hosts_and_panelists_245295), null, 1L, null, -1));
                            } else if (confChatAttendeeItem2.nodeID != 1) {
                                confChatAttendeeItem2.name = getString(R.string.zm_webinar_txt_hosts_and_panelists_245295);
                                ConfChatAttendeeItem confChatAttendeeItem3 = this.mChatTarget;
                                confChatAttendeeItem3.nodeID = 1L;
                                confChatAttendeeItem3.role = -1;
                                confChatAttendeeItem3.guid = null;
                            }
                        } else if (attendeeChatPriviledge == 4) {
                            this.mPanelSwitcher.switchToPanel(ViewPanel.TextInput);
                            this.mTipsPanel.setVisibility(0);
                            this.mTipsTextView.setText(R.string.zm_webinar_txt_chat_disabled_65892);
                            this.mDuplicateCount.setVisibility(8);
                            this.mChatToView.setVisibility(8);
                            this.mDuplicateCount.setVisibility(8);
                        } else if (attendeeChatPriviledge == 1) {
                            IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
                            // Under privilege 1 the target becomes Everyone, unless the default
                            // chat-to is 2, which gives Hosts and Panelists. Both are written in
                            // place when a target exists.
                            if (confContext == null || confContext.getAttendeeDefaultChatTo() != 2) {
                                ConfChatAttendeeItem confChatAttendeeItem4 = this.mChatTarget;
                                if (confChatAttendeeItem4 == null) {
                                    setChatTarget(new ConfChatAttendeeItem(getString(MeetingChatUtils.getEveryoneStringRes()), null, 0L, null, -1));
                                } else {
                                    confChatAttendeeItem4.name = getString(MeetingChatUtils.getEveryoneStringRes());
                                    ConfChatAttendeeItem confChatAttendeeItem5 = this.mChatTarget;
                                    confChatAttendeeItem5.nodeID = 0L;
                                    confChatAttendeeItem5.role = -1;
                                    confChatAttendeeItem5.guid = null;
                                }
                            } else {
                                ConfChatAttendeeItem confChatAttendeeItem6 = this.mChatTarget;
                                if (confChatAttendeeItem6 == null) {
                                    setChatTarget(new ConfChatAttendeeItem(getString(R.string.zm_webinar_txt_hosts_and_panelists_245295), null, 1L, null, -1));
                                } else {
                                    confChatAttendeeItem6.name = getString(R.string.zm_webinar_txt_hosts_and_panelists_245295);
                                    ConfChatAttendeeItem confChatAttendeeItem7 = this.mChatTarget;
                                    confChatAttendeeItem7.nodeID = 1L;
                                    confChatAttendeeItem7.role = -1;
                                    confChatAttendeeItem7.guid = null;
                                }
                            }
                        }
                    }
                    refreshAttendeeState(false);
                    return;
                }
                if (isWebinarChatSettingEnabled() && this.isPanelistMode && !ZmChatMultiInstHelper.getInstance().isHostCoHostBOModerator()) {
                    this.mTipsPanel.setVisibility(8);
                    View view6 = this.mDuplicateCount;
                    if (view6 != null) {
                        view6.setVisibility(0);
                    }
                    this.mChatToView.setVisibility(ConfHelper2.shouldHideChatTarget() ? 8 : 0);
                    this.mDuplicateCount.setVisibility(!ConfHelper2.shouldHideChatTarget() ? 0 : 8);
                    int panelistChatPrivilege = confStatus.getPanelistChatPrivilege();
                    // Panelist privilege 1 forces Hosts and Panelists and 2 forces Everyone. Any
                    // other value keeps the current target.
                    if (panelistChatPrivilege != 1) {
                        if (panelistChatPrivilege == 2) {
                            if (GRMgr.getInstance().isInGR()) {
                                setChatTarget(new ConfChatAttendeeItem(getString(R.string.zm_mi_everyone_chat_gr_267913), null, 3L, null, -1));
                            } else {
                                setChatTarget(new ConfChatAttendeeItem(getString(MeetingChatUtils.getEveryoneStringRes()), null, 0L, null, -1));
                            }
                        }
                    } else {
                        setChatTarget(new ConfChatAttendeeItem(getString(R.string.zm_webinar_txt_hosts_and_panelists_245295), null, 1L, null, -1));
                    }
                    refreshAttendeeState(false);
                }
            }
        }
    }

    @Override
    public void onRefreshCurrentItem() {
        // This assumes a chat target is set. Group targets need no buddy check.
        long nodeId = this.mChatTarget.nodeID;
        if (nodeId == 0 || nodeId == 3 || nodeId == 1) {
            return;
        }
        ZoomQABuddy buddy = ConfHelper2.getBuddyByNodeId(nodeId);
        if (buddy == null && (buddy = ConfHelper2.getBuddyByJid(this.mChatTarget.jid)) != null) {
            setChatTarget(new ConfChatAttendeeItem(buddy));
            refreshAttendeeState(false);
        }
        // The tip is hidden only for an online buddy. Otherwise it is left as it is.
        if (buddy != null && !buddy.isOfflineUser()) {
            this.mTipsPanel.setVisibility(8);
        }
    }
}
