package us.zoom.zphone.zpbx.ui.sms;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.belrozo.videobox.ptapp.PhoneProtos;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import unnamed.FileHelper;
import us.zoom.bridge.ServiceBridge;
import us.zoom.business.buddy.BuddyManager;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.fragmentmanager.FragmentOps;
import us.zoom.libtools.utils.AudioTypeUtils;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ZmMimeTypeUtils;
import us.zoom.module.api.IMainService;
import us.zoom.prism.button.ZMPrismButton;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.utils.DialogUtils;
import us.zoom.uicommon.widget.view.ZMKeyboardDetector;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zphone.PhoneConfig;
import us.zoom.zphone.ZMPhoneSearchHelper;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.ui.ListDialog;
import us.zoom.zphone.utils.pbx.AsrEngineNames;
import us.zoom.zphone.zpbx.CmmSIPMessageManager;
import us.zoom.zphone.zpbx.fragment.tablet.TabletFragmentCallback;
import us.zoom.zphone.zpbx.server.IPBXMessageDataStorageSinkUI;
import us.zoom.zphone.zpbx.server.IPBXScheduleMessageDataStorageSinkUI;
import us.zoom.zphone.zpbx.ui.PBXDirectorySearchListView;
import us.zoom.zphone.zpbx.ui.sms.util.PhoneSmsUtils;

public class PbxSmsFragment extends ZMDialogFragment implements SmsFragmentCallback, ZMKeyboardDetector.KeyboardListener,
        View.OnClickListener, PbxSmsRecyleView.PbxSmsUiCallback, SmsScheduledMessageBannerView.ActionListener,
        ChatInputCallback, PBXMessageReplyBottomSheet.ReplyListener, PBXMessageReleaseBottomSheet.ReleaseListener,
        TabletFragmentCallback {
    private Button firstActionButton;
    private Button secondActionButton;
    private ConstraintLayout contentLayout;
    private String sessionId;
    private ZmPhoneChatInputFragment chatInputFragment;
    private String linkedSessionId;
    private PbxSmsRecyleView messageListView2;
    private PBXDirectorySearchListView directorySearchView;
    private boolean hideCallButton;
    private ZMPrismButton newSmsHeaderButton;
    private String draftText;
    private ZMPrismButton sessionHeaderButton;
    private View headerView;
    private View bottomBarView;
    private TextView titleText;
    private ZMPrismButton callButton;
    private ZMPrismButton contactButton;
    private ArrayList<String> selectedNumbers;
    private ZMPrismButton linkedSessionButton;
    private ArrayList<String> optOutNumbers;
    private SenderNumberItem actionSheet;
    private EditText inputEditText;
    private boolean isSending;
    private View dividerView;
    private TextView counterText;
    private boolean hasPendingRelease;
    private Button retryButton;
    private ListDialog dialog;
    private String jumpToMessageIdFromTransfer;
    private SwipeRefreshLayout refreshLayout;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment.
     */
    private Handler handler = new Handler();
    /**
     * One shared instance, so removeCallbacks can cancel a pending refresh before a new one is
     * posted.
     */
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            PbxSmsFragment.runRefresh(PbxSmsFragment.this);
        }
    };
    private List<SenderNumberItem> contactList = new ArrayList<>();
    private boolean isNewSession = true;

    private IPBXMessageDataStorageSinkUI.SimpleSinkListener messageStorageSink = new IPBXMessageDataStorageSinkUI.SimpleSinkListener() {
        @Override
        public void onMessageDataUpdated(String draft) {
            PbxSmsFragment.applySearchText(PbxSmsFragment.this, draft);
        }
    };

    private IPBXScheduleMessageDataStorageSinkUI.SimpleSinkListener scheduleStorageListener = new IPBXScheduleMessageDataStorageSinkUI.SimpleSinkListener() {
        @Override
        public void onScheduleDataUpdated() {
            PbxSmsFragment.onScheduleChanged(PbxSmsFragment.this);
        }
    };

    private void layoutSenderTips(boolean senderOnTop) {
        int topId;
        int bottomId;
        if (contentLayout == null) {
            return;
        }
        // Nothing to lay out until the content layout exists.
        ConstraintSet constraintSet = new ConstraintSet();
        // Cloning starts from the layout's current constraints, so only the four connections below
        // change and everything else keeps its place.
        constraintSet.clone(contentLayout);
        if (senderOnTop) {
            topId = R.id.layout_select_sender_number;
            bottomId = R.id.rl_tip_session;
        } else {
            topId = R.id.rl_tip_session;
            bottomId = R.id.layout_select_sender_number;
        }
        // 3 and 4 are ConstraintSet.TOP and ConstraintSet.BOTTOM, and 0 is
        // ConstraintSet.PARENT_ID. The upper view is pinned to the parent's top.
        constraintSet.connect(topId, 3, 0, 3);
        // These two connections link the views both ways, so they stack with the upper view
        // directly above the lower one.
        constraintSet.connect(topId, 4, bottomId, 3);
        constraintSet.connect(bottomId, 3, topId, 4);
        // The lower view always ends at the top of the schedule-message tips, whichever view is on
        // top.
        constraintSet.connect(bottomId, 4, R.id.layout_schedule_msg_tips, 3);
        constraintSet.applyTo(contentLayout);
    }

    private void refreshSessionHeader() {
        String str;
        SenderNumberItem previous = this.actionSheet;
        // The divider shows only when there is more than one sender number to choose from.
        this.dividerView.setVisibility(this.contactList.size() > 1 ? View.VISIBLE : View.GONE);
        SenderNumberItem selectedContact = getSelectedContact();
        if (selectedContact != null) {
            // Builds "label (subtitle)". With an empty subtitle the text is the label plus a
            // trailing space, with no parentheses.
            StringBuilder sb = FileHelper.newBuilder(selectedContact.getLabel(), " ");
            if (StringUtils.isEmptyOrNull(selectedContact.getSubtitle())) {
                str = "";
            } else {
                str = FileHelper.concat("(", selectedContact.getSubtitle(), ")");
            }
            sb.append(str);
            String senderText = sb.toString();
            this.counterText.setText(senderText);
            this.counterText.setContentDescription(getString(R.string.zm_sip_sms_from_117773) + " " + senderText);
            onSenderChanged(selectedContact);
            refreshUi();
            // This compares the sender after onSenderChanged and refreshUi have run against the
            // sender held before them. A null previous sender always counts as a change.
            int sameSender;
            if (previous != null && StringUtils.isSameString(this.actionSheet.getLabel(), previous.getLabel())) {
                sameSender = 1;
            } else {
                sameSender = 0;
            }
            if (this.chatInputFragment != null) {
                // The typed draft is dropped only while a send is in progress and the sender
                // actually changed.
                if (!StringUtils.isEmptyOrNull(this.draftText) && this.isSending && sameSender == 0) {
                    this.draftText = "";
                    this.chatInputFragment.setInputText("");
                }
                SenderNumberItem current = this.actionSheet;
                if (current != null) {
                    // The last argument tells the input whether the sender changed.
                    this.chatInputFragment.updateSender(current.getSession().getId(), this.actionSheet, sameSender == 0);
                }
            }
            // An unchanged sender keeps the current session, so no reset or reload happens.
            if (sameSender != 0) {
                return;
            }
            resetSession();
            // Removing before posting collapses rapid sender changes into one refresh 200 ms after
            // the last one.
            this.handler.removeCallbacks(this.refreshRunnable);
            this.handler.postDelayed(this.refreshRunnable, 200L);
        } else {
            onSenderChanged((SenderNumberItem) null);
        }
    }

    public static void forwardSessionUpdate(PbxSmsFragment fragment, SessionInfo session) {
        fragment.onSessionInfoChanged(session);
    }

    private void setRefreshing(boolean z) {
        if (z) {
            // The spinner starts only when connected and not already spinning. Stopping happens
            // regardless of connectivity.
            if (AudioTypeUtils.isConnected(getContext()) && !this.refreshLayout.isRefreshing()) {
                this.refreshLayout.setRefreshing(true);
            }
        } else if (this.refreshLayout.isRefreshing()) {
            this.refreshLayout.setRefreshing(false);
        }
    }

    private void clearDraft2() {
        updateSessionList("");
    }

    public static void forwardMessageResult(PbxSmsFragment fragment, MessageGroup messageGroup, int i, boolean z) {
        fragment.showMessageContextMenu(messageGroup, i, z);
    }

    /**
     * Handles the result of a send request for the current session and shows the dialog
     * that matches the result code and the message's error code.
     */
    private void handleSendResult(int result, String requestId, String resultSessionId, String localSessionId,
            String messageId) {
        // A result counts for this screen if either its session id or the local id matches.
        // Results for other conversations are ignored.
        if (TextUtils.equals(resultSessionId, this.sessionId) || TextUtils.equals(localSessionId, this.sessionId)) {
            LogHelper.e("PbxSmsFragment", "OnRequestDoneForSendMessage success result:%d req_id:%s session_id:%s message_id:%s ", Integer.valueOf(result), requestId, resultSessionId, messageId);
            // When the result carries a different non-empty session id, the screen rebinds to it
            // before the message is looked up.
            if (!TextUtils.isEmpty(resultSessionId) && (TextUtils.isEmpty(this.sessionId) || !TextUtils.equals(this.sessionId, resultSessionId))) {
                bindSession(resultSessionId);
            }
            MessageGroup loadMessageById = this.messageListView2.loadMessageById(messageId, false, true);
            // With no matching message, or no attached activity, no state is reset and no dialog
            // is shown.
            if (loadMessageById != null) {
                Context activity = getActivity();
                if (activity != null) {
                    resetEngagedState();
                    int v = loadMessageById.getErrorCode();
                    // Any non-zero error code marks the message as failed, whether or not a dialog
                    // follows.
                    if (v != 0) {
                        markMessageFailed(this.sessionId, messageId);
                    }
                    // The 7045 case below flags the number and refreshes on its own, so it is
                    // excluded here.
                    if (v != 7045 && this.actionSheet != null && CmmSIPMessageManager.getInstance().isNumberFlagged(this.actionSheet.getLabel())) {
                        refreshUi();
                    }
                    // This alert needs result 7508, a message with no error code, and a ZMActivity
                    // host.
                    if (i7508(result) && v == 0 && (activity instanceof ZMActivity)) {
                        DialogUtils.showAlertDialog((ZMActivity) activity, activity.getString(R.string.zm_message_pbx_sms_10dlc_unregister_title_770190), activity.getString(R.string.zm_message_pbx_sms_10dlc_unregister_content_770190), activity.getString(R.string.zm_zapp_dialog_ok_341906));
                    }
                    // These result codes are checked before the message's error code and take
                    // precedence over it.
                    if (result == 7011 || result == 7513) {
                        showPromptDialogInternal(messageId, activity.getString(R.string.zm_message_pbx_sms_session_not_valid_dialog_title_822292), activity.getString(R.string.zm_message_pbx_sms_session_not_valid_dialog_content_822292), activity.getString(R.string.zm_btn_reopen_41047), activity.getString(R.string.cancel), "PbxSmsFragment.OnRequestDoneForSendMessage", result);
                    } else if (result == 7025) {
                        showPromptDialogInternal(messageId, (String) null, activity.getString(R.string.zm_sip_sms_sent_error_code_feature_disable_895798), activity.getString(R.string.zm_btn_ok), (String) null, "PbxSmsFragment.OnRequestDoneForSendMessage", result);
                    } else {
                        String title = null;
                        String message = null;
                        String positiveButton = null;
                        String negativeButton = null;
                        switch (v) {
                            case 7015:
                            case 7029:
                                title = activity.getString(R.string.zm_sip_invalid_recipient_117773);
                                message = activity.getString(R.string.zm_sip_invalid_recipient_msg_221703, Integer.valueOf(v));
                                break;
                            case 7016:
                                title = activity.getString(R.string.zm_sip_rate_limit_117773);
                                message = activity.getString(R.string.zm_sip_rate_limit_msg_note_933037);
                                break;
                            case 7019:
                            case 7503:
                                title = activity.getString(R.string.zm_sip_not_support_international_sms_title_543750);
                                message = activity.getString(R.string.zm_sip_not_support_international_sms_msg_543750);
                                break;
                            // With no sender there is no dialog at all. Only spam levels 2 and 3
                            // get a message; other levels reach the prompt with a null title and
                            // message.
                            case 7048: {
                                SenderNumberItem sender = this.actionSheet;
                                if (sender == null) {
                                    return;
                                }
                                int level = sender.getSession().getSpamLevel();
                                if (level == 2 || level == 3) {
                                    message = activity.getString(R.string.zm_sms_spam_warning_mid_level_prompt_690249);
                                }
                                break;
                            }
                            case 7509:
                                // With no opt-out numbers on the message, no dialog is shown.
                                if (CollectionUtils.isListEmpty(loadMessageById.getOptOutNumbers())) {
                                    return;
                                }
                                this.optOutNumbers = new ArrayList<>(loadMessageById.getOptOutNumbers());
                                if (CollectionUtils.isListEmpty(this.optOutNumbers)) {
                                    title = activity.getString(R.string.zm_title_pbx_sms_group_all_optout_title_823870);
                                    message = activity.getString(R.string.zm_title_pbx_sms_group_all_optout_msg_823870);
                                } else {
                                    title = activity.getString(R.string.zm_message_pbx_sms_group_some_optout_title_823870);
                                    message = activity.getString(R.string.zm_message_pbx_sms_group_some_optout_msg_823870);
                                    positiveButton = activity.getString(R.string.zm_btn_create);
                                    negativeButton = activity.getString(R.string.cancel);
                                }
                                break;
                            case 7036:
                                title = activity.getString(R.string.zm_mm_information_barries_dialog_title_115072);
                                message = activity.getString(R.string.pbx_blocked_by_ib_332627);
                                break;
                            case 7037:
                                title = activity.getString(R.string.zm_title_pbx_sms_optout_367968);
                                message = activity.getString(R.string.zm_message_pbx_sms_optout_360870);
                                break;
                            case 7040:
                                message = activity.getString(R.string.zm_sip_sms_restricted_hour_391592);
                                break;
                            case 7041:
                                message = activity.getString(R.string.zm_sip_sms_restricted_outside_471646);
                                break;
                            case 7045:
                                if (this.actionSheet != null) {
                                    CmmSIPMessageManager.getInstance().flagNumber(this.actionSheet.getLabel());
                                    refreshUi();
                                }
                                break;
                            case 7046:
                                title = activity.getString(R.string.zm_sip_dlc_error_message_title_711615);
                                message = activity.getString(R.string.zm_sip_dlc_error_message_content_711615);
                                break;
                            case 7504:
                                title = activity.getString(R.string.zm_sip_not_support_mms_title_571158);
                                message = activity.getString(R.string.zm_sip_not_support_mms_msg_571158);
                                break;
                            case 7028:
                                title = activity.getString(R.string.zm_sip_sms_restricted_221703);
                                message = activity.getString(R.string.zm_sip_sms_restricted_msg_221703);
                                break;
                            case 7030:
                                message = activity.getString(R.string.zm_sip_sms_error_7030_224489);
                                break;
                            case 7031:
                                // With no release info, or a level other than 2 or 3, the prompt
                                // gets a null message.
                                if (loadMessageById.getReleaseInfo() != null) {
                                    int level = loadMessageById.getReleaseInfo().getLevel();
                                    if (level == 2) {
                                        message = activity.getString(R.string.zm_sip_sms_error_7031_261011, activity.getString(R.string.zm_sip_sms_release_cq_261011));
                                    } else if (level == 3) {
                                        message = activity.getString(R.string.zm_sip_sms_error_7031_261011, activity.getString(R.string.zm_sip_sms_release_ar_261011));
                                    }
                                }
                                break;
                            case 7032:
                            case 7033:
                                message = activity.getString(R.string.zm_sip_sms_error_7032_224489);
                                break;
                            default:
                                break;
                        }
                        // Falls back to an OK button when no positive label was chosen. This
                        // branch passes the message's error code, while the two branches above
                        // pass the request result.
                        showPromptDialogInternal(messageId, title, message, StringUtils.isEmptyOrNull(positiveButton) ? activity.getString(R.string.zm_btn_ok) : positiveButton, negativeButton, "PbxSmsFragment.OnRequestDoneForSendMessage", v);
                    }
                }
            }
        }
    }

    private static boolean i7508(int result) {
        return result == 7508;
    }

    private void setActionButtonsEnabled(boolean enabled) {
        // Hidden buttons are left alone and keep whatever enabled state they had.
        if (this.firstActionButton.getVisibility() == View.VISIBLE) {
            this.firstActionButton.setEnabled(enabled);
        }
        if (this.secondActionButton.getVisibility() == View.VISIBLE) {
            this.secondActionButton.setEnabled(enabled);
        }
    }

    private void onRecipientsChanged() {
        // Lazily created so the size comparison below never sees null.
        if (this.selectedNumbers == null) {
            this.selectedNumbers = new ArrayList<>();
        }
        ArrayList<String> list = new ArrayList<>();
        // The recipient list is rebuilt from the spans in the input field, so it follows the
        // spans' order.
        RecipientSpan[] spans = StringUtils.getSpans(this.inputEditText.getEditableText(), RecipientSpan.class);
        if (spans != null) {
            for (RecipientSpan span : spans) {
                list.add(span.getRecipient().getPhoneNumber());
            }
        }
        updateRecipientSpans(spans);
        // Order is ignored. The lists differ only if their sizes differ or a new number is missing
        // from the old list.
        boolean changed = this.selectedNumbers.size() != list.size();
        if (!changed) {
            Iterator<String> iterator = list.iterator();
            while (iterator.hasNext()) {
                if (!this.selectedNumbers.contains(iterator.next())) {
                    changed = true;
                    break;
                }
            }
        }
        // the draft is cleared only when an earlier recipient list is replaced
        boolean clearDraft = !CollectionUtils.isListEmpty(this.selectedNumbers) && changed;
        if (!changed) {
            return;
        }
        this.selectedNumbers = list;
        ZmPhoneChatInputFragmentBase base = this.chatInputFragment;
        if (base != null) {
            if (clearDraft) {
                this.draftText = "";
                base.setInputText("");
            }
            this.chatInputFragment.setRecipients(this.selectedNumbers);
        }
        // The session id is dropped so the conversation is resolved again for the new recipients.
        this.sessionId = null;
        updateSessionState();
        resetSession();
        ArrayList<String> numbers = this.selectedNumbers;
        // More than one recipient gives the group title. Zero or one gives the single-SMS title.
        this.titleText.setText(numbers != null && numbers.size() > 1 ? R.string.zm_sip_title_new_group_sms_117773
                : R.string.zm_sip_title_new_sms_117773);
        this.titleText.requestLayout();
        this.handler.removeCallbacks(this.refreshRunnable);
        // Same debounce as for sender changes. Only the last recipient edit within 200 ms triggers
        // a refresh.
        this.handler.postDelayed(this.refreshRunnable, 200L);
    }

    public static void forwardActionButtonsEnabled(PbxSmsFragment fragment, boolean enabled) {
        fragment.setActionButtonsEnabled(enabled);
    }

    private void updateTitleBar(SessionInfo session) {
        // A new conversation shows only the new-SMS header and hides the call and contact buttons.
        if (this.isNewSession) {
            this.newSmsHeaderButton.setVisibility(View.VISIBLE);
            this.sessionHeaderButton.setVisibility(View.GONE);
            this.contactButton.setVisibility(View.GONE);
            this.callButton.setVisibility(View.GONE);
            this.titleText.setText(R.string.zm_sip_title_new_sms_117773);
            this.titleText.requestLayout();
            return;
        }
        // An existing conversation needs a session id. Without one the header is left as it was.
        if (!StringUtils.isEmptyOrNull(this.sessionId)) {
            this.newSmsHeaderButton.setVisibility(View.GONE);
            this.sessionHeaderButton.setVisibility(View.VISIBLE);
            // With no session info, only the header buttons are swapped, and the title and call
            // button stay as they were.
            if (session != null) {
                View linkedButton = this.linkedSessionButton;
                if (!StringUtils.isEmptyOrNull(this.linkedSessionId)) {
                    linkedButton.setVisibility(View.VISIBLE);
                    // The listener is set again on every update. Assigning it replaces the
                    // previous one, so they do not pile up.
                    this.linkedSessionButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            PbxSmsFragment.forwardLinkedSessionClick(PbxSmsFragment.this);
                        }
                    });
                } else {
                    linkedButton.setVisibility(View.GONE);
                    List<PhoneProtos.PBXMessageContact> contacts = session.getContacts();
                    // An empty contact list returns before the title and call button are set.
                    if (CollectionUtils.isListEmpty(contacts)) {
                        return;
                    }
                    // The contact button is shown only for exactly one contact, tagged with that
                    // contact's number. For groups its visibility is not touched.
                    if (contacts.size() == 1) {
                        this.contactButton.setTag(contacts.get(0).getPhoneNumber());
                        this.contactButton.setVisibility(AsrEngineNames.isNumberActionHidden() ? View.GONE : View.VISIBLE);
                    }
                }
                this.titleText.setText(session.getDisplayName());
                this.titleText.requestLayout();
                this.callButton.setVisibility(this.hideCallButton ? View.GONE : View.VISIBLE);
                // The call and contact buttons share one enabled state.
                boolean enabled = isActionAllowed();
                this.callButton.setEnabled(enabled);
                this.contactButton.setEnabled(enabled);
            }
        }
    }

    private void refreshData() {
        boolean noJumpTarget = StringUtils.isEmptyOrNull(this.jumpToMessageIdFromTransfer);
        boolean z = true;
        if (noJumpTarget) {
            // Scrolling to the end is skipped when a jump target is set, so the list can land on
            // that message instead.
            this.messageListView2.scrollToEnd(true);
        }
        // The spinner runs while a request is pending, or when a non-empty, non-local session id
        // has no loaded session yet.
        setRefreshing(!hasPendingRequest() && (TextUtils.isEmpty(this.sessionId)
                || CmmSIPMessageManager.getInstance().isLocalSession(this.sessionId)
                || CmmSIPMessageManager.getInstance().getSessionById(this.sessionId) != null) ? false : z);
        this.directorySearchView.refresh();
        IMainService service = ServiceBridge.getInstance().getService(IMainService.class);
        if (service != null) {
            // Opening the conversation clears its pending message notification.
            service.removePBXMessageNotification(getActivity(), this.sessionId);
        }
        BuddyManager buddyManager = BuddyManager.getInstance();
        if (buddyManager.needsRefresh()) {
            buddyManager.refresh();
        }
        updateSmsAvailability(PhoneConfig.isSmsAvailable());
    }

    public static void forwardRecipientsChanged(PbxSmsFragment fragment) {
        fragment.onRecipientsChanged();
    }

    public static void forwardFragmentOps(PbxSmsFragment fragment, FragmentOps fragmentOps) {
        fragment.applyFragmentOps(fragmentOps);
    }

    public static void forwardAutoReplyPolicies(PbxSmsFragment fragment, int result, String requestId, String id,
            PhoneProtos.AutoReplyPoliciesMapList autoReplyPoliciesMapList) {
        fragment.onAutoReplyPoliciesLoaded(result, requestId, id, autoReplyPoliciesMapList);
    }

    public static void onDialogOkClick(DialogInterface dialogInterface, int i) {
        ignoreDialogClick(dialogInterface, i);
    }

    public static void forwardPbxMessageList(PbxSmsFragment fragment, int result, String requestId, String id,
            PhoneProtos.PBXMessageList pBXMessageList) {
        fragment.onMessageListLoaded(result, requestId, id, pBXMessageList);
    }

    private void copyMessageText(MessageGroup messageGroup) {
        // getString needs the fragment attached, so nothing happens after detach.
        if (isAdded()) {
            // When this flag is set, copying is blocked and a dialog is shown instead. -1 is
            // passed as the code because no request result is involved.
            if (PhoneSmsUtils.isSmsFeatureOne()) {
                showPromptDialog(getString(R.string.zm_sip_restrictions_not_allow_sms_copy_dialog_title_894328), getString(R.string.zm_sip_restrictions_not_allow_sms_copy_dialog_content_894328), getString(R.string.zm_btn_ok), (String) null, "onSelectContextMenuItemCopy", -1);
            } else {
                ZmMimeTypeUtils.copyText(getContext(), (CharSequence) messageGroup.getText());
                CmmSIPCallManager.getInstance().logEvent(null, 149, 54, 40, 235, 614, 208);
            }
        }
    }

    public static void forwardDialogResult(PbxSmsFragment fragment, final FragmentOps fragmentOps) {
        showFragmentDialog(fragment, fragmentOps);
    }

    public static void forwardListResult(PbxSmsFragment fragment, int result, String requestId, String id, List list) {
        fragment.onDeleteMessageDone(result, requestId, id, list);
    }

    public static void onDialogCancelClick(DialogInterface dialogInterface, int i) {
        ignoreDialogClick2(dialogInterface, i);
    }

    public static void forwardWebFileIndex(PbxSmsFragment fragment, PhoneProtos.WebFileIndex webFileIndex) {
        fragment.onWebFileIndexAdded(webFileIndex);
    }

    private ZmBuddyMetaInfo findBuddyMetaInfo(String str) {
        // Null or empty numbers are not looked up.
        if (StringUtils.isEmptyOrNull(str)) {
            return null;
        }
        ZmBuddyMetaInfo info = ZMPhoneSearchHelper.getInstance().getBuddyByNumber(str);
        // On a miss a lookup is requested and null is still returned now. Callers must handle null
        // and expect the buddy to arrive later.
        if (info == null) {
            ZMPhoneSearchHelper.getInstance().requestBuddyByNumber(str);
        }
        return info;
    }

    public static void onDialogNeutralClick(DialogInterface dialogInterface, int i) {
        ignoreDialogClick3(dialogInterface, i);
    }

    public static void forwardWebFileIndexWithType(PbxSmsFragment fragment,
            PhoneProtos.WebFileIndex webFileIndex, int i) {
        fragment.onWebFileIndexChanged(webFileIndex, i);
    }
}
