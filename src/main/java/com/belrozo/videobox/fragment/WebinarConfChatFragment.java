/*
 * Drives the webinar variant of the in-meeting chat screen: it decides whether the input, receiver
 * picker and "chat disabled" banner are shown, and it chooses and labels the current receiver. It
 * also checks each outgoing message and sends it with a message type that depends on the target.
 * Two cached role flags, set by refreshAttendeeState, select between the attendee branches and the
 * panelist branches of almost every method. updateChatInputState and refreshCurrentItem pick or
 * rebuild currentReceiver and then call onReceiverChanged to redraw the picker. sendChatMessage
 * consults canSendChatMessage before mapping the receiver's node id to a send call, and user-join
 * events schedule a refresh of the current receiver.
 */
package com.belrozo.videobox.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.CmmUserList;
import com.belrozo.videobox.confapp.ConfChatMessage;
import com.belrozo.videobox.confapp.gr.GRMgr;
import com.belrozo.videobox.confapp.meeting.chat.ZmChatMultiInstHelper;
import com.belrozo.videobox.confapp.qa.ZoomQABuddy;
import com.belrozo.videobox.confapp.qa.ZoomQAComponent;
import com.belrozo.videobox.conference.context.ZmContextGroupSessionType;
import com.belrozo.videobox.conference.context.eventmodule.UserEventData;
import com.belrozo.videobox.conference.helper.ChatUserHelper;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.monitorlog.MonitorLogger;
import com.belrozo.videobox.utils.ConfDocsMonitorLog;
import com.belrozo.videobox.utils.meeting.MeetingHelper;
import com.belrozo.videobox.view.ChatMessageItem;

import java.util.ArrayList;
import java.util.List;

import unnamed.StringFormatter;

import us.zoom.common.ConfChatAttendeeItem;
import us.zoom.common.ChatReceiverStore;
import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.core.event.EventData;
import us.zoom.core.event.EventTask;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.widget.ToastUtils;
import us.zoom.videomeetings.R;

/**
 * Node ids 0, 1 and 3 in currentReceiver are group targets: the everyone label, the
 * hosts-and-panelists label and the everyone-in-GR label. Node id 2 is the waiting-room target and
 * -1 means no target; any other id is one user.
 */
public class WebinarConfChatFragment extends ConfChatFragment {
    private static final String TAG = "WebinarConfChatFragment";
    /**
     * Cached result of ChatUserHelper.isWebinarAttendee(true). It stays false until
     * refreshAttendeeState runs, so every attendee-only branch is skipped before then.
     */
    private boolean attendeeChatAllowed;
    /**
     * Cached result of ChatUserHelper.isWebinarPanelist(true). It is read by the panelist branches
     * of updateChatInputState, onReceiverChanged and canSendChatMessage.
     */
    private boolean panelistChatAllowed;

    /**
     * Opens this fragment in a SimpleActivity under the CONF_NORMAL session type. A null item
     * leaves the bundle empty, so the screen opens with no preset receiver.
     */
    public static void showAsActivityForItem(ZMActivity activity, int requestCode, ConfChatAttendeeItem confChatAttendeeItem) {
        if (activity == null) {
            return;
        }
        Bundle bundle = new Bundle();
        if (confChatAttendeeItem != null) {
            bundle.putSerializable("EXTRA_CHAT_ITEM", confChatAttendeeItem);
        }
        SimpleActivity.show(activity, ZmContextGroupSessionType.CONF_NORMAL.ordinal(), WebinarConfChatFragment.class.getName(), bundle, requestCode, 3, false, 2);
    }

    /**
     * Same launch as showAsActivityForItem, but the preset receiver is built from a user id. An id
     * of 0 adds no extra at all.
     */
    public static void showAsActivityForUser(ZMActivity activity, int requestCode, long userId) {
        if (activity == null) {
            return;
        }
        LogHelper.log(TAG, "showAsActivity: type = " + ZmChatMultiInstHelper.getInstance().getConfInstType() + ", uid = " + userId, new Object[0]);
        Bundle bundle = new Bundle();
        if (userId != 0) {
            // A Q&A buddy is preferred; only when no buddy has this id is the item built from the
            // conference user instead.
            ZoomQABuddy buddy = ChatUserHelper.getBuddyById(userId);
            if (buddy == null) {
                CmmUser userById = ZmChatMultiInstHelper.getInstance().getUserById(userId);
                bundle.putSerializable("EXTRA_CHAT_ITEM", new ConfChatAttendeeItem(userById));
            } else {
                bundle.putSerializable("EXTRA_CHAT_ITEM", new ConfChatAttendeeItem(buddy));
            }
        }
        SimpleActivity.show(activity, ZmContextGroupSessionType.CONF_NORMAL.ordinal(), WebinarConfChatFragment.class.getName(), bundle, requestCode, 3, false, 2);
    }

    /**
     * Must run before updateChatInputState, onReceiverChanged, canSendChatMessage and
     * sendChatMessage, because all of them read the two flags set here rather than querying roles
     * again.
     */
    @Override
    public void refreshAttendeeState() {
        this.attendeeChatAllowed = ChatUserHelper.isWebinarAttendee(true);
        this.panelistChatAllowed = ChatUserHelper.isWebinarPanelist(true);
    }

    /**
     * Returns the cached flag, so it reflects the role as of the last refreshAttendeeState call.
     */
    @Override
    public boolean isAttendee() {
        return this.attendeeChatAllowed;
    }

    public boolean isPanelistChatAllowed() {
        return this.panelistChatAllowed;
    }

    /**
     * The checks run in order of precedence: a DLP or policy block wins first, then the
     * meeting-wide chat disable, and only then the role-specific rules. The first two branches
     * hide both the input and the picker and leave currentReceiver untouched.
     */
    @Override
    public void updateChatInputState() {
        // && binds tighter than ||, so this reads (DLP enabled and chat blocked by DLP) or blocked
        // by policy; a policy block alone is enough.
        if (ZmChatMultiInstHelper.getInstance().isChatDlpEnable() && ZmChatMultiInstHelper.getInstance().isChatDisabledByDlp() || MeetingHelper.isChatDisabledByPolicy()) {
            this.chatDisabledPanel.setVisibility(View.VISIBLE);
            this.chatDisabledText.setText(R.string.zm_chat_dlp_disable_chat_344217);
            this.inputPanel.setVisibility(View.GONE);
            this.receiverPanel.setVisibility(View.GONE);
            hideKeyboard();
        } else if (ZmChatMultiInstHelper.getInstance().isChatDisabled()) {
            this.chatDisabledPanel.setVisibility(View.VISIBLE);
            this.chatDisabledText.setText(R.string.zm_disable_in_meeting_93170);
            this.inputPanel.setVisibility(View.GONE);
            this.receiverPanel.setVisibility(View.GONE);
            hideKeyboard();
        } else {
            // This host branch does not return. If the same user is also flagged as an attendee,
            // the attendee branch below can still hide the panels again.
            if (ZmChatMultiInstHelper.getInstance().isHostCoHostBOModerator()) {
                this.chatDisabledPanel.setVisibility(View.GONE);
                this.inputPanel.setVisibility(View.VISIBLE);
                this.receiverPanel.setVisibility(View.VISIBLE);
                this.inputText.setHint(getInputHint());
            }
            // Attendee path. The receiver is forced according to the attendee privilege, and
            // onReceiverChanged runs afterwards even when chat is disabled.
            if (this.attendeeChatAllowed) {
                if (!ZmChatMultiInstHelper.getInstance().isAllowAttendeeOrWaitingRoomerChat()) {
                    this.chatDisabledPanel.setVisibility(View.VISIBLE);
                    this.chatDisabledText.setText(R.string.zm_webinar_txt_chat_disabled_65892);
                    dismissChatTips();
                    this.inputPanel.setVisibility(View.GONE);
                    this.receiverPanel.setVisibility(View.GONE);
                    hideKeyboard();
                } else {
                    this.chatDisabledPanel.setVisibility(View.GONE);
                    this.inputPanel.setVisibility(View.VISIBLE);
                    // In silent mode the picker is hidden and the default receiver is chosen,
                    // whatever the privilege value.
                    this.receiverPanel.setVisibility(ZmChatMultiInstHelper.getInstance().isInSilentMode() ? View.GONE : View.VISIBLE);
                    int attendeeChatPriviledge = ZmChatMultiInstHelper.getInstance().getAttendeeChatPriviledge();
                    if (ZmChatMultiInstHelper.getInstance().isInSilentMode()) {
                        selectDefaultReceiver();
                    } else if (attendeeChatPriviledge == 3) {
                        ConfChatAttendeeItem confChatAttendeeItem = this.currentReceiver;
                        if (confChatAttendeeItem == null || confChatAttendeeItem.nodeID == 0) {
                            selectDefaultReceiver();
                        }
                    } else if (attendeeChatPriviledge == 2) {
                        ConfChatAttendeeItem confChatAttendeeItem2 = this.currentReceiver;
                        if (confChatAttendeeItem2 == null) {
                            this.currentReceiver = new ConfChatAttendeeItem(getString(R.string.zm_webinar_txt_hosts_and_panelists_245295), null, 1, null, -1);
                        } else if (confChatAttendeeItem2.nodeID != 1) {
                            confChatAttendeeItem2.name = getString(R.string.zm_webinar_txt_hosts_and_panelists_245295);
                            ConfChatAttendeeItem confChatAttendeeItem3 = this.currentReceiver;
                            confChatAttendeeItem3.nodeID = 1;
                            confChatAttendeeItem3.role = -1;
                            confChatAttendeeItem3.guid = null;
                        }
                    } else if (attendeeChatPriviledge == 4) {
                        this.chatDisabledPanel.setVisibility(View.VISIBLE);
                        this.chatDisabledText.setText(R.string.zm_webinar_txt_chat_disabled_65892);
                        dismissChatTips();
                        this.inputPanel.setVisibility(View.GONE);
                        this.receiverPanel.setVisibility(View.GONE);
                        hideKeyboard();
                    } else if (attendeeChatPriviledge == 1) {
                        int attendeeDefaultChatTo = ZmChatMultiInstHelper.getInstance().getAttendeeDefaultChatTo();
                        if (attendeeDefaultChatTo == 2) {
                            if (this.currentReceiver == null) {
                                this.currentReceiver = new ConfChatAttendeeItem(getString(R.string.zm_webinar_txt_hosts_and_panelists_245295), null, 1, null, -1);
                            } else {
                                this.currentReceiver.name = getString(R.string.zm_webinar_txt_hosts_and_panelists_245295);
                                this.currentReceiver.nodeID = 1;
                                this.currentReceiver.role = -1;
                                this.currentReceiver.guid = null;
                            }
                        } else {
                            if (this.currentReceiver == null) {
                                this.currentReceiver = new ConfChatAttendeeItem(getString(R.string.zm_mi_everyone_122046), null, 0, null, -1);
                            } else {
                                this.currentReceiver.name = getString(R.string.zm_mi_everyone_122046);
                                this.currentReceiver.nodeID = 0;
                                this.currentReceiver.role = -1;
                                this.currentReceiver.guid = null;
                            }
                        }
                    }
                }
                onReceiverChanged(false);
            } else if (ZmChatMultiInstHelper.getInstance().isDisplayWebinarChatSettingEnabled() && this.panelistChatAllowed && !ZmChatMultiInstHelper.getInstance().isHostCoHostBOModerator()) {
                this.chatDisabledPanel.setVisibility(View.GONE);
                this.inputPanel.setVisibility(View.VISIBLE);
                this.receiverPanel.setVisibility(!ZmChatMultiInstHelper.getInstance().isInSilentMode() ? View.VISIBLE : View.GONE);
                int panelistChatPrivilege = ZmChatMultiInstHelper.getInstance().getPanelistChatPrivilege();
                // Privilege 1 puts hosts and panelists in place of a receiver that is null or has
                // an empty guid. Privilege 2 puts everyone (or the GR everyone item while in GR)
                // there instead. Any other value keeps the receiver. Group items built here have a
                // null guid, so with privilege 2 a hosts-and-panelists item is replaced by
                // everyone on the next call.
                if (panelistChatPrivilege != 1) {
                    if (panelistChatPrivilege == 2) {
                        if (this.currentReceiver == null || StringUtils.isEmptyOrNull(this.currentReceiver.guid)) {
                            if (GRMgr.getInstance().isInGR()) {
                                this.currentReceiver = new ConfChatAttendeeItem(getString(R.string.zm_mi_everyone_chat_gr_267913), null, 3, null, -1);
                            } else {
                                this.currentReceiver = new ConfChatAttendeeItem(getString(R.string.zm_mi_everyone_122046), null, 0, null, -1);
                            }
                        }
                    }
                } else if (this.currentReceiver == null || StringUtils.isEmptyOrNull(this.currentReceiver.guid)) {
                    this.currentReceiver = new ConfChatAttendeeItem(getString(R.string.zm_webinar_txt_hosts_and_panelists_245295), null, 1, null, -1);
                }
                onReceiverChanged(false);
            }
        }
    }

    /**
     * For attendees, only the private-chat-off picker lock is applied before deferring to
     * updateChatInputState. Everyone else first gets a visible input and picker, which
     * updateChatInputState may hide again.
     */
    @Override
    public void refreshChatInput() {
        if (this.attendeeChatAllowed) {
            if (ZmChatMultiInstHelper.getInstance().isPrivateChatOFF()) {
                this.receiverPanel.setEnabled(false);
                this.receiverText.setEnabled(false);
                this.receiverText.setCompoundDrawables(null, null, null, null);
            }
            updateChatInputState();
            return;
        }
        this.chatDisabledPanel.setVisibility(View.GONE);
        this.inputPanel.setVisibility(View.VISIBLE);
        this.receiverPanel.setVisibility(View.VISIBLE);
        this.inputText.setHint(getInputHint());
        updateChatInputState();
    }

    /**
     * Redraws the receiver picker for currentReceiver. It re-enables the picker first, so the
     * later branches only ever disable it. Passing reset=true also clears the pending
     * receiver-change flag.
     */
    @Override
    public void onReceiverChanged(boolean reset) {
        if (reset) {
            this.receiverChangePending = false;
        }
        this.receiverText.setEnabled(true);
        this.receiverPanel.setEnabled(true);
        this.receiverText.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.zm_dropdown), null);
        updateReceiverSelector();
        // A null receiver is replaced by a default. Everyone (or GR everyone) is chosen when a
        // panelist has privilege 2, or when an attendee has privilege 1 with default-chat-to 1;
        // every other case gets hosts and panelists. From here on currentReceiver is non-null.
        if (this.currentReceiver == null) {
            boolean panelistToEveryone = ZmChatMultiInstHelper.getInstance().isDisplayWebinarChatSettingEnabled() && this.panelistChatAllowed && ZmChatMultiInstHelper.getInstance().getPanelistChatPrivilege() == 2;
            boolean attendeeToEveryone = this.attendeeChatAllowed && ZmChatMultiInstHelper.getInstance().getAttendeeChatPriviledge() == 1 && ZmChatMultiInstHelper.getInstance().getAttendeeDefaultChatTo() == 1;
            if (panelistToEveryone || attendeeToEveryone) {
                if (GRMgr.getInstance().isInGR()) {
                    this.currentReceiver = new ConfChatAttendeeItem(getString(R.string.zm_mi_everyone_chat_gr_267913), null, 3, null, -1);
                } else {
                    this.currentReceiver = new ConfChatAttendeeItem(getString(R.string.zm_mi_everyone_122046), null, 0, null, -1);
                }
            } else {
                this.currentReceiver = new ConfChatAttendeeItem(getString(R.string.zm_webinar_txt_hosts_and_panelists_245295), null, 1, null, -1);
            }
        }
        ViewParent parent = this.receiverText.getParent();
        // The "name, cc hosts and panelists" label is used only for a receiver with role 0, a
        // non-empty name and a ViewGroup parent. Every other receiver takes the plain-label
        // branch.
        if (this.currentReceiver.role != 0 || !(parent instanceof ViewGroup) || TextUtils.isEmpty(this.currentReceiver.name)) {
            ConfChatAttendeeItem confChatAttendeeItem = this.currentReceiver;
            int role = confChatAttendeeItem.role;
            // Roles 1 and 2 get a direct-message prefix in the warning colour, followed by the
            // name in default colour; the span covers only the prefix because the name is appended
            // afterwards.
            if (role == 2 || role == 1) {
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(getString(R.string.zm_webinar_txt_direct_message_label_185482));
                spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.zm_txt_warn)), 0, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.append(this.currentReceiver.name);
                this.receiverText.setText(spannableStringBuilder);
            } else {
                if (this.attendeeChatAllowed) {
                    long nodeId = confChatAttendeeItem.nodeID;
                    // An attendee with privilege 3 has the picker locked while the target is
                    // everyone or GR everyone. For an individual host or co-host target, the lock
                    // applies only when receiver switching is not allowed.
                    if (!(nodeId == 0 || nodeId == 3)) {
                        if (nodeId != 1 && ConfHelper2.isHostOrCoHost(1, nodeId)) {
                            int attendeeChatPriviledge = ZmChatMultiInstHelper.getInstance().getAttendeeChatPriviledge();
                            if (this.attendeeChatAllowed && attendeeChatPriviledge == 3 && !ConfHelper2.isChatReceiverSwitchAllowed()) {
                                this.receiverText.setEnabled(false);
                                this.receiverPanel.setEnabled(false);
                                this.receiverText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                            }
                        }
                    } else {
                        int attendeeChatPriviledge2 = ZmChatMultiInstHelper.getInstance().getAttendeeChatPriviledge();
                        if (this.attendeeChatAllowed && attendeeChatPriviledge2 == 3) {
                            this.receiverText.setEnabled(false);
                            this.receiverPanel.setEnabled(false);
                            this.receiverText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        }
                    }
                    this.inputText.setHint(getInputHint());
                }
                this.receiverText.setText(this.currentReceiver.name);
            }
            // The accessibility description is the "send to" string followed by whatever text was
            // just set, including any direct-message prefix.
            receiverPanel.setContentDescription(getString(R.string.zm_webinar_txt_send_to) + this.receiverText.getText());
        } else {
            ViewGroup viewGroup = (ViewGroup) parent;
            // Before the parent has been measured, the full name is used without ellipsizing,
            // because there is no width to fit it into yet.
            if (viewGroup.getMeasuredWidth() <= 0) {
                this.receiverText.setText(getString(R.string.zm_webinar_txt_label_ccPanelist, this.currentReceiver.name, getString(R.string.zm_webinar_txt_hosts_and_panelists_245295)));
            } else {
                // The label is formatted with an empty name so that measuring it gives only the
                // width of the fixed text around the name.
                String ccPanelistLabel = getString(R.string.zm_webinar_txt_label_ccPanelist, "", getString(R.string.zm_webinar_txt_hosts_and_panelists_245295));
                TextPaint paint = this.receiverText.getPaint();
                // With no paint the plain name is shown and the method returns early. This also
                // skips the privilege-2 lock, refreshInputArea, storing the receiver and the
                // relayout below.
                if (paint == null) {
                    this.receiverText.setText(this.currentReceiver.name);
                    receiverPanel.setContentDescription(getString(R.string.zm_webinar_txt_send_to) + this.receiverText.getText());
                    return;
                }
                // Leave room for the "cc panelists" suffix when shortening the name.
                float measureText = paint.measureText(ccPanelistLabel);
                int availableWidth = viewGroup.getMeasuredWidth() - viewGroup.getPaddingRight();
                int compoundPaddingLeft = this.receiverText.getCompoundPaddingLeft();
                int compoundPadding = this.receiverText.getCompoundPaddingRight() + compoundPaddingLeft;
                int left = this.receiverText.getLeft();
                // Width left for the name is the parent width minus its right padding, the text
                // view's compound paddings, its left offset and the suffix width. Example: 600 -
                // 20 - (10 + 30) - 16 - 150 = 374 px, and a longer name is cut with an end
                // ellipsis.
                CharSequence ellipsizedName = TextUtils.ellipsize(this.currentReceiver.name, paint, availableWidth - compoundPadding - left - measureText, TextUtils.TruncateAt.END);
                Object[] formatArgs = new Object[2];
                formatArgs[0] = ellipsizedName;
                formatArgs[1] = getString(R.string.zm_webinar_txt_hosts_and_panelists_245295);
                this.receiverText.setText(getString(R.string.zm_webinar_txt_label_ccPanelist, formatArgs));
            }
            receiverPanel.setContentDescription(getString(R.string.zm_webinar_txt_send_to) + this.receiverText.getText());
        }
        // Attendees with privilege 2 can only reach hosts and panelists, so the picker is locked
        // after any label branch has run.
        if (this.attendeeChatAllowed && ZmChatMultiInstHelper.getInstance().getAttendeeChatPriviledge() == 2) {
            this.receiverText.setEnabled(false);
            this.receiverPanel.setEnabled(false);
            this.receiverText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        refreshInputArea();
        if (this.currentReceiver != null) {
            // The receiver is stored in the shared ChatReceiverStore, and the send button's
            // description is set from the same item.
            ChatReceiverStore.getInstance().setReceiver(this.currentReceiver);
            this.sendButton.setContentDescription(this.currentReceiver.getSendContentDescription(getActivity()));
        }
        // The label width may have changed, so the parent is laid out and redrawn again.
        if (parent instanceof ViewGroup) {
            ViewGroup viewGroup2 = (ViewGroup) parent;
            viewGroup2.requestLayout();
            viewGroup2.invalidate();
        }
    }

    /**
     * The title view may be null, so the title is set only when it exists.
     */
    @Override
    public void updateTitleText() {
        if (this.titleText != null) {
            this.titleText.setText(R.string.zm_title_webinar_chat_419060);
        }
    }

    /**
     * Works out whom a reply to the given message should go to, returning null when there is no
     * message or no reachable individual target.
     */
    @Override
    public ConfChatAttendeeItem getMessageTarget(ChatMessageItem messageItem) {
        if (messageItem == null) {
            return null;
        }
        ConfChatMessage message = messageItem.getMessage();
        if (message == null) {
            return null;
        }
        String receiverDisplayName;
        long receiverID;
        String recieverJid;
        // For a message you sent, the target is its receiver. Message types 0, 1 and 7 override
        // that with everyone (0), hosts and panelists (1) and GR everyone (3); other types keep
        // the receiver's own name, id and jid.
        if (message.isSelfSend()) {
            receiverDisplayName = message.getReceiverDisplayName();
            receiverID = message.getReceiverID();
            recieverJid = message.getRecieverJid();
            int msgType = message.getMsgType();
            if (msgType != 0) {
                if (msgType != 1) {
                    if (msgType == 7) {
                        receiverDisplayName = getString(R.string.zm_mi_everyone_chat_gr_267913);
                        receiverID = 3;
                    }
                } else {
                    receiverDisplayName = getString(R.string.zm_webinar_txt_hosts_and_panelists_245295);
                    receiverID = 1;
                }
            } else {
                receiverDisplayName = getString(R.string.zm_mi_everyone_122046);
                receiverID = 0;
            }
        } else {
            receiverID = message.getReceiverID();
            boolean isGroupTarget = receiverID == 0 || receiverID == 3 || receiverID == 1;
            receiverDisplayName = isGroupTarget ? message.getReceiverDisplayName() : message.getSenderDisplayName();
            recieverJid = isGroupTarget ? message.getRecieverJid() : message.getSenderJid();
            if (!isGroupTarget) {
                receiverID = message.getSenderID();
            }
        }
        // An individual target needs private chat on and an online buddy found by id or jid. The
        // item's role is 0 when the buddy's role is 0 and 1 for any other role; a null return
        // leaves no reply target.
        if (receiverID != 0 && receiverID != 3 && receiverID != 1) {
            if (ZmChatMultiInstHelper.getInstance().isPrivateChatOFF()) {
                return null;
            }
            ZoomQABuddy buddy = ChatUserHelper.getBuddy(receiverID, recieverJid);
            if (buddy == null || buddy.isOfflineUser()) {
                return null;
            }
            if (buddy.getRole() == 0) {
                return new ConfChatAttendeeItem(receiverDisplayName, buddy.getJID(), receiverID, null, 0);
            }
            return new ConfChatAttendeeItem(receiverDisplayName, buddy.getJID(), receiverID, null, 1);
        }
        // Group targets carry no jid and role -1.
        return new ConfChatAttendeeItem(receiverDisplayName, null, receiverID, null, -1);
    }

    /**
     * Requires currentReceiver to be non-null. Group ids are skipped. When the node-id lookup fails
     * but the jid still matches, the item is rebuilt from the buddy so it follows the buddy's
     * current node id.
     */
    public void refreshCurrentItem() {
        long nodeId = this.currentReceiver.nodeID;
        if (nodeId != 0 && nodeId != 3 && nodeId != 1) {
            ZoomQABuddy buddy = ChatUserHelper.getBuddyById(nodeId);
            if (buddy == null) {
                buddy = ChatUserHelper.getBuddyByJid(this.currentReceiver.jid);
                if (buddy != null) {
                    this.currentReceiver = new ConfChatAttendeeItem(buddy);
                    onReceiverChanged(false);
                }
            }
            // An online buddy clears the banner that canSendChatMessage or sendChatMessage shows
            // for a target that is not in session.
            if (buddy != null && !buddy.isOfflineUser()) {
                this.chatDisabledPanel.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns false and shows a banner or toast for the first rule the target breaks, so only one
     * reason is shown per attempt. The checks run in this order: waiting room, per-user rules,
     * attendee privilege 3, then delivery capability.
     */
    @Override
    public boolean canSendChatMessage() {
        // Permission is computed from the item as it is on entry, before the jid lookup below may
        // replace currentReceiver. The checks at the end use this earlier value.
        int chatPermission = getChatPermission(this.currentReceiver);
        ConfChatAttendeeItem confChatAttendeeItem = this.currentReceiver;
        // Only host, co-host or BO moderator may message the waiting-room target (node id 2).
        if (confChatAttendeeItem != null && confChatAttendeeItem.nodeID == 2 && !ZmChatMultiInstHelper.getInstance().isHostCoHostBOModerator()) {
            this.chatDisabledPanel.setVisibility(View.VISIBLE);
            this.chatDisabledText.setText(getString(R.string.zm_webinar_txt_only_host_cohost_send_waiting_room_chat_122046));
            return false;
        }
        ConfChatAttendeeItem confChatAttendeeItem2 = this.currentReceiver;
        if (confChatAttendeeItem2 != null) {
            long nodeId = confChatAttendeeItem2.nodeID;
            // The per-user checks below run only for ids that are not groups, not the waiting room
            // and not -1.
            if (nodeId != 0 && nodeId != 3 && nodeId != 2 && nodeId != 1 && nodeId != -1) {
                CmmUser myself = ZmChatMultiInstHelper.getInstance().getMyself();
                CmmUser userById = ZmChatMultiInstHelper.getInstance().getConfInst().getUserById(this.currentReceiver.nodeID);
                String itemName = "";
                // Private chat is refused when either side's user object exists and does not
                // support private messages; a user that is null on either side does not block
                // here.
                if (myself != null && !myself.isSupportPrivateChatMsg() || userById != null && !userById.isSupportPrivateChatMsg()) {
                    if (this.currentReceiver != null) {
                        itemName = this.currentReceiver.name;
                    }
                    Context context = getContext();
                    if (context != null) {
                        ToastUtils.showAt(getString(R.string.zm_webinar_msg_chat_restricted_391575, itemName), 1, 48, 0, UiUtils.dpToPxWithContext(context, 60.0f));
                    }
                    return false;
                }
                ZoomQABuddy buddy = ChatUserHelper.getBuddyById(this.currentReceiver.nodeID);
                if (buddy == null) {
                    buddy = ChatUserHelper.getBuddyByJid(this.currentReceiver.jid);
                    if (buddy != null) {
                        this.currentReceiver = new ConfChatAttendeeItem(buddy);
                        onReceiverChanged(false);
                    }
                }
                // The receiver is missing from the conference but is still known as a buddy. If
                // the picker shows exactly its bare name, a restricted toast is shown. Labels with
                // a prefix or a cc suffix never match here.
                if (userById == null && buddy != null) {
                    if (this.currentReceiver != null) {
                        itemName = this.currentReceiver.name;
                    }
                    TextView textView = this.receiverText;
                    if (textView != null && TextUtils.equals(textView.getText(), itemName)) {
                        Context context = getContext();
                        if (context != null) {
                            ToastUtils.showAt(getString(R.string.zm_webinar_msg_chat_restricted_391575, itemName), 1, 48, 0, UiUtils.dpToPxWithContext(context, 60.0f));
                        }
                        return false;
                    }
                }
                // Sending fails when no buddy was found, when the buddy is offline, or when the
                // user is in silent mode and isGroupItemName does not accept the item's name. The
                // two conditions are logged before the banner is shown.
                if (this.currentReceiver != null && (buddy == null || buddy.isOfflineUser()
                        || userById != null && userById.inSilentMode() && !isGroupItemName(this.currentReceiver.name))) {
                    StringBuilder sb = new StringBuilder("buddy is offlineUser = ");
                    boolean buddyOffline = buddy != null && buddy.isOfflineUser();
                    StringBuilder append = sb.append(buddyOffline);
                    append.append("isWaitingRoomItem = ");
                    boolean waitingRoomItem = userById != null && userById.inSilentMode() && !isGroupItemName(this.currentReceiver.name);
                    LogHelper.error(TAG, append.append(waitingRoomItem).toString());
                    this.chatDisabledPanel.setVisibility(View.VISIBLE);
                    this.chatDisabledText.setText(getString(R.string.zm_webinar_txt_chat_attendee_not_session_11380, this.currentReceiver.name));
                    return false;
                }
                int panelistChatPrivilege = ZmChatMultiInstHelper.getInstance().getPanelistChatPrivilege();
                ConfChatAttendeeItem confChatAttendeeItem3;
                // A panelist who is not host, co-host or BO moderator may message a role-0
                // receiver only with panelist privilege 2.
                if (this.panelistChatAllowed && (confChatAttendeeItem3 = this.currentReceiver) != null && confChatAttendeeItem3.role == 0 && panelistChatPrivilege != 2 && !ZmChatMultiInstHelper.getInstance().isHostCoHostBOModerator()) {
                    Context context2 = getContext();
                    if (context2 != null) {
                        ToastUtils.showAt(getString(R.string.zm_webinar_msg_no_permisson_11380, this.currentReceiver.name), 1, 48, 0, UiUtils.dpToPxWithContext(context2, 60.0f));
                    }
                    return false;
                }
            }
        }
        // Attendees with privilege 3 must pick a specific person; a null receiver, everyone or GR
        // everyone shows the no-privilege tip.
        if (this.attendeeChatAllowed) {
            int attendeeChatPriviledge = ZmChatMultiInstHelper.getInstance().getAttendeeChatPriviledge();
            ConfChatAttendeeItem confChatAttendeeItem4 = this.currentReceiver;
            if ((confChatAttendeeItem4 == null || confChatAttendeeItem4.nodeID == 0 || confChatAttendeeItem4.nodeID == 3) && attendeeChatPriviledge == 3) {
                showNoPrivilegeTip();
                return false;
            }
        }
        // A permission value of 1 shows the external-user message and 4 shows the DLP message; any
        // other value, including -1, lets the send go ahead.
        ConfChatAttendeeItem confChatAttendeeItem5 = this.currentReceiver;
        if (confChatAttendeeItem5 != null) {
            if (chatPermission == 1) {
                ToastUtils.showToast(getString(R.string.zm_subgroup_subchat_external_user_cannot_chat_862502, confChatAttendeeItem5.name), 1, 17);
                return false;
            } else if (chatPermission == 4) {
                ToastUtils.showToast(getString(R.string.zm_meeting_chat_dlp_disable_chat_859481, confChatAttendeeItem5.name), 1, 17);
                return false;
            }
        }
        return true;
    }

    /**
     * On user joins, three things are scheduled: a refresh of the current receiver, posted under a
     * fixed key, and then either an incremental user update or a full user-list refresh. Each task
     * checks that the event data is this fragment type before calling it.
     */
    @Override
    public void onUsersJoined(List<UserEventData> list) {
        getNonNullEventTaskManagerOrThrowException().postDeferredUnique("sinkRefreshWebniarCurrentItem", new EventTask("sinkRefreshWebniarCurrentItem") {
            @Override
            public void run(EventData eventData) {
                if (eventData instanceof WebinarConfChatFragment) {
                    ((WebinarConfChatFragment) eventData).refreshCurrentItem();
                } else {
                    ErrorReporter.reportNullPointer("ConfChatFragment onUsersJoin");
                }
            }
        });
        if (ConfHelper2.isEnhancedChatEnabled()) {
            // The incremental task runs later, so it works on a copy of the list taken now rather
            // than on the caller's list object.
            final List<UserEventData> joinedUsers = new ArrayList<>(list);
            getNonNullEventTaskManagerOrThrowException().postAsync(new EventTask() {
                @Override
                public void run(EventData eventData) {
                    if (eventData instanceof ConfChatFragment) {
                        ((ConfChatFragment) eventData).onUsersJoinedIncremental(joinedUsers);
                    } else {
                        ErrorReporter.reportNullPointer("ConfChatFragment onUsersJoin");
                    }
                }
            });
            // With enhanced chat, the incremental update takes the place of the full user-list
            // refresh below.
            return;
        }
        getNonNullEventTaskManagerOrThrowException().postAsync(new EventTask() {
            @Override
            public void run(EventData eventData) {
                if (eventData instanceof ConfChatFragment) {
                    ((ConfChatFragment) eventData).refreshUserList();
                } else {
                    ErrorReporter.reportNullPointer("ConfChatFragment onUsersJoin");
                }
            }
        });
    }

    /**
     * Sends the typed text to currentReceiver, picking the message type from the role and node id.
     * Only a successful send clears the input; a failure leaves the text in place so it can be
     * sent again.
     */
    @Override
    public void sendChatMessage() {
        dismissChatTips();
        String text = this.inputText.getText().toString();
        // Whitespace-only text is ignored before canSendChatMessage runs, so no rule banners
        // appear for it.
        if (!TextUtils.isEmpty(text.trim()) && canSendChatMessage()) {
            boolean sent = false;
            if (this.attendeeChatAllowed) {
                // Attendees in silent mode always send with type 6 to id 0, whatever receiver is
                // selected.
                if (ZmChatMultiInstHelper.getInstance().isInSilentMode()) {
                    sent = sendMessage(0, text, 6);
                } else {
                    ConfChatAttendeeItem confChatAttendeeItem = this.currentReceiver;
                    if (confChatAttendeeItem != null) {
                        long nodeId = confChatAttendeeItem.nodeID;
                        if (nodeId != 0) {
                            // For attendees, node id 1 sends type 1 and node id 0 or a null
                            // receiver sends type 0. Any other id, groups included, is sent with
                            // type 3 to that id.
                            sent = nodeId == 1 ? sendMessage(0, text, 1) : sendMessage(nodeId, text, 3);
                        } else {
                            sent = sendMessage(0, text, 0);
                        }
                    } else {
                        sent = sendMessage(0, text, 0);
                    }
                }
            } else {
                ConfChatAttendeeItem confChatAttendeeItem2 = this.currentReceiver;
                // A non-attendee with no receiver returns here without sending, showing a failure,
                // clearing the input or logging.
                if (confChatAttendeeItem2 == null) {
                    return;
                }
                if (confChatAttendeeItem2.nodeID == 0) {
                    sent = sendMessage(0, text, 0);
                    MonitorLogger.logEvent(198, 6, "everyone", 134);
                } else if (confChatAttendeeItem2.nodeID == 3) {
                    // The GR everyone target sends type 7 only when that chat group is available;
                    // otherwise the "not in session" banner is shown and nothing is sent.
                    if (!ConfHelper2.isEveryoneChatGroupAvailable()) {
                        this.chatDisabledPanel.setVisibility(View.VISIBLE);
                        this.chatDisabledText.setText(getString(R.string.zm_webinar_txt_chat_attendee_not_session_11380, this.currentReceiver.name));
                        return;
                    }
                    sent = sendMessage(0, text, 7);
                } else if (confChatAttendeeItem2.nodeID == 2) {
                    CmmUserList userList = ZmChatMultiInstHelper.getInstance().getUserList();
                    // The waiting-room target sends type 4 when the user list is unknown or holds
                    // at least one silent-mode user. With none, the banner is shown, sent stays
                    // false and the failure path below runs.
                    if (userList == null || userList.getSilentModeUserCount() >= 1) {
                        sent = sendMessage(0, text, 4);
                    } else {
                        this.chatDisabledPanel.setVisibility(View.VISIBLE);
                        this.chatDisabledText.setText(getString(R.string.zm_webinar_txt_chat_attendee_not_session_11380, this.currentReceiver.name));
                    }
                } else if (confChatAttendeeItem2.nodeID == 1) {
                    sent = sendMessage(0, text, 1);
                    MonitorLogger.logEvent(198, 6, "host_and_panelists", 134);
                } else if (confChatAttendeeItem2.nodeID != -1) {
                    // Without the Q&A component, nothing is sent and the method returns before the
                    // failure and log steps.
                    if (StringFormatter.getQAComponent() == null) {
                        return;
                    }
                    ZoomQABuddy buddy = ChatUserHelper.getBuddyById(this.currentReceiver.nodeID);
                    if (buddy == null || buddy.isOfflineUser()) {
                        StringBuilder sb = new StringBuilder("ZoomQABuddy is offlineUser = ");
                        boolean buddyOffline = buddy != null && buddy.isOfflineUser();
                        LogHelper.error(TAG, sb.append(buddyOffline).toString());
                        this.chatDisabledPanel.setVisibility(View.VISIBLE);
                        this.chatDisabledText.setText(getString(R.string.zm_webinar_txt_chat_attendee_not_session_11380, this.currentReceiver.name));
                        return;
                    }
                    // A role-0 buddy gets type 2. Any other role gets type 3 and a monitor event.
                    if (buddy.getRole() == 0) {
                        sent = sendMessage(this.currentReceiver.nodeID, text, 2);
                    } else {
                        sent = sendMessage(this.currentReceiver.nodeID, text, 3);
                        MonitorLogger.logEvent(198, 6, "specific_participant", 134);
                    }
                }
            }
            // On success the input is cleared, the banner hidden and a "sent" announcement made
            // when an accessibility service is on.
            if (sent) {
                if (AccessibilityUtils.isAccessibilityServiceEnabled(getActivity())) {
                    AccessibilityUtils.announceInterruptRes(this.sendButton, R.string.zm_accessibility_sent_19147);
                }
                this.chatDisabledPanel.setVisibility(View.GONE);
                this.inputText.setText("");
            } else {
                // On failure the generic toast shows only when the Q&A component exists but is
                // disconnected and the user's own DLP is off.
                ZoomQAComponent qaComponent = StringFormatter.getQAComponent();
                if (qaComponent == null) {
                    return;
                }
                if (!qaComponent.isConnected() && !ZmChatMultiInstHelper.getInstance().isMyDlpEnabled() && getContext() != null) {
                    ToastUtils.showToast(getString(R.string.zm_description_mm_msg_failed), 1, 17);
                }
            }
            // Runs after every attempt that passed the text and canSendChatMessage checks and was
            // not cut short by an early return.
            ConfDocsMonitorLog.logEvent7_4000();
        }
    }

    /**
     * Returns a delivery-capability code for an individual target, asking the universal chat UI
     * with the conference user's info first. If that user is missing, it asks with the buddy's
     * info instead. It returns -1 when both are missing or there is no conference instance info.
     */
    public int getChatPermission(ConfChatAttendeeItem confChatAttendeeItem) {
        // Group targets and null items return -1, which canSendChatMessage treats as allowed.
        if (confChatAttendeeItem == null || !isSingleUserItem(confChatAttendeeItem)) {
            return -1;
        }
        CmmUser userById = ZmChatMultiInstHelper.getInstance().getConfInst().getUserById(confChatAttendeeItem.nodeID);
        ZoomQABuddy buddy = ChatUserHelper.getBuddyById(confChatAttendeeItem.nodeID);
        ConfInstInfo confInstInfo = getConfInstInfo();
        if (userById == null || confInstInfo == null) {
            return (buddy == null || confInstInfo == null) ? -1 : MeetingSdkMgr.INSTANCE.getServiceContainer().getUniversalUi().getChatUniversalUi().checkMessageDeliveryCap(confInstInfo, null, buddy.getBuddyInfo());
        }
        return MeetingSdkMgr.INSTANCE.getServiceContainer().getUniversalUi().getChatUniversalUi().checkMessageDeliveryCap(confInstInfo, userById.getZmUserInfo(), null);
    }
}
