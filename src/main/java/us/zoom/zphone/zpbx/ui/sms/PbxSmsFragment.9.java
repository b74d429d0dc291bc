package us.zoom.zphone.zpbx.ui.sms;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.belrozo.videobox.ptapp.PhoneProtos;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import unnamed.PermissionHelper;
import us.zoom.core.event.EventData;
import us.zoom.core.event.EventTask;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.fragmentmanager.FragmentOps;
import us.zoom.libtools.helper.EventTaskManager;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.libtools.utils.SoftInputUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.libtools.utils.ZmMimeTypeUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.PermissionUnableAccessDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.model.BaseListItem;
import us.zoom.uicommon.utils.DialogUtils;
import us.zoom.uicommon.utils.ZmPermissionUIUtils;
import us.zoom.uicommon.widget.view.ZMAlertView;
import us.zoom.uicommon.widget.view.ZMKeyboardDetector;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.msgapp.AtAllUtils;
import us.zoom.zphone.utils.EmergencyNumberUtils;
import us.zoom.zphone.utils.pbx.AsrEngineNames;
import us.zoom.zphone.zpbx.CmmSIPMessageManager;
import us.zoom.zphone.zpbx.fragment.tablet.TabletFragmentCallback;
import us.zoom.zphone.zpbx.server.IPBXScheduleMessageDataStorageSinkUI;
import us.zoom.zphone.zpbx.ui.SharedLineState;
import us.zoom.zphone.zpbx.ui.sms.util.SmsSpamUtils;

/**
 * Dialog fragment for one PBX SMS conversation. It also serves as the listener for the message
 * list, the recipient picker, the scheduled-message banner, the reply and release sheets, and
 * keyboard changes.
 */
public class PbxSmsFragment extends ZMDialogFragment implements SmsSessionListener, ZMKeyboardDetector.KeyboardListener,
        View.OnClickListener, PbxSmsRecyleView.PbxSmsUiCallback, SmsScheduledMessageBannerView.ActionListener,
        SmsRecipientListener, PBXMessageReplyBottomSheet.ReplyActionListener,
        PBXMessageReleaseBottomSheet.ReleaseActionListener, TabletFragmentCallback {
    public static final String SESSION_ID_KEY = "sessionid";
    private ZMAlertView alertView;
    private String trackedId;
    private String sessionId;
    private ZmPhoneChatInputFragment chatInputFragment;
    private PbxSmsRecyleView messageListView2;
    private ZMKeyboardDetector keyboardDetector;
    private String draftText;
    private boolean dismissOnSchedule;
    private View bottomBarView;
    private String callerName;
    private TextView titleText;
    private String currentSearchText;
    private ArrayList<String> selectedNumbers;
    private SelectableSmsItem actionSheet;
    private EditText inputEditText;
    private boolean isLoading;
    private SmsScheduledMessageBannerView scheduledBannerView;
    private String pendingMessageText;
    private boolean stateFlag;
    private String pendingAutoReplySessionId;
    private boolean isSending;
    private SwipeRefreshLayout refreshLayout;
    private View autoReplyButton;
    private ProgressBar progressBar;

    /**
     * Ids of messages that onMessageAction saw with send status 2.
     */
    private Set<String> pendingMessageIds = new HashSet<>();
    /**
     * Starts true. onSessionInfoChanged changes the input state for a hidden-number line only
     * while this is set.
     */
    private boolean isNewSession = true;
    private IPBXScheduleMessageDataStorageSinkUI.Listener scheduleStorageListener = new IPBXScheduleMessageDataStorageSinkUI.Listener() {
        @Override
        public void onScheduleMessagesChanged() {
            PbxSmsFragment.onScheduleChanged(PbxSmsFragment.this);
        }
    };

    /**
     * Menu entry for a long-pressed message. Its action code is 0 to 5. extraValue holds the
     * attachment index, or -1 when the entry is not tied to one attachment.
     */
    static class ContextMenuItem extends BaseListItem {
        public static final int ACTION_NONE = 0;
        public static final int ACTION_DELETE = 1;
        public static final int ACTION_COPY = 2;
        public static final int ACTION_SAVE_IMAGE = 3;
        public static final int ACTION_OPEN_FILE = 4;
        public static final int ACTION_OPEN_IMAGE = 5;

        public int extraValue = -1;


        public ContextMenuItem(String title, int action) {
            super(action, title);
            setShowIcon(true);
            setIconRes(resolveIcon(action));
        }

        /**
         * Only copy (2) and save image (3) get an icon. Every other action yields -1.
         */
        private static int resolveIcon(int action) {
            if (action == 2) {
                return BaseListItem.ICON_COPY;
            }
            if (action == 3) {
                return BaseListItem.ICON_SAVE;
            }
            return -1;
        }

        public ContextMenuItem(String title, int action, int textColor, int index) {
            super(action, title, textColor);
            this.extraValue = index;
            setShowIcon(true);
            setIconRes(resolveIcon(action));
        }
    }

    /**
     * Results for other sessions are dropped. A requestId of 0 is passed on to the list. Any other
     * value shows an error dialog through the event task manager.
     */
    private void onDeleteMessageDone(int requestId, String id, String sessionId, List<String> pbxMsgIDS) {
        if (!TextUtils.equals(sessionId, this.sessionId)) {
            return;
        }
        if (requestId == 0) {
            if (messageListView2 != null) {
                messageListView2.onDeleteMessageDone(requestId, id, sessionId, pbxMsgIDS);
            }
        } else {
            EventTaskManager eventTaskManager = getEventTaskManager();
            if (eventTaskManager == null) {
                return;
            }
            eventTaskManager.post(new EventTask("PbxSmsFragment.OnRequestDoneForDeleteMessage") {

                @Override
                public void run(EventData eventData) {
                    // The task receives this fragment as its event data. Anything else is reported
                    // and ignored.
                    if (!(eventData instanceof PbxSmsFragment)) {
                        ErrorReporter.reportNullPointer("PbxSmsFragment OnRequestDoneForDeleteMessage");
                        return;
                    }
                    FragmentActivity activity = ((PbxSmsFragment)eventData).getActivity();
                    if (activity instanceof ZMActivity) {
                        DialogUtils.showSimpleDialog((ZMActivity)activity, R.string.zm_sip_delete_message_error_117773, R.string.zm_sip_try_later_117773, R.string.zm_btn_ok);
                    }
                }
            });
        }
    }

    private void attachChatInputPanel(FragmentOps fragmentOps) {
        fragmentOps.setAnimated(true);
        fragmentOps.addToContainer(R.id.panelActions, chatInputFragment);
    }

    @Override
    public void onScheduleMessage(String text, SmsScheduleMessageItem.ScheduleMessageInfo scheduleMessageInfo) {
        // The draft is cleared before the schedule list opens. When dismissOnSchedule is set, the
        // list opens with an empty session id and this fragment then closes itself.
        if (!isAdded()) return;

        this.draftText = "";
        showChatInput();
        SmsScheduleMsgListFragment.show(this, dismissOnSchedule ? "" : sessionId, scheduleMessageInfo);
        if (dismissOnSchedule) {
            dismiss();
        }
    }

    private void onWebFileIndexAdded(PhoneProtos.WebFileIndex webFileIndex) {
        String sessionId;

        if (webFileIndex == null)
            return;

        sessionId = webFileIndex.getSessionId();
        // Index events arrive for every session, so only this conversation's are applied.
        if (!StringUtils.isSameString(sessionId, this.sessionId))
            return;

        if (messageListView2 != null) {
            messageListView2.onWebFileIndexAdded(webFileIndex);
        }
    }

    private void onWebFileIndexChanged(PhoneProtos.WebFileIndex webFileIndex, int outStateReason) {
        String sessionId;

        if (webFileIndex == null)
            return;

        sessionId = webFileIndex.getSessionId();
        if (!StringUtils.isSameString(sessionId, this.sessionId))
            return;

        if (messageListView2 != null) {
            messageListView2.onWebFileIndexChanged(webFileIndex, outStateReason);
        }
    }

    /**
     * Assumes grantResults has at least as many entries as permissions. The first denied
     * permission ends handling.
     */
    public void onRequestPermissionsResult2(int requestCode,
                                            String[] permissions, int[] grantResults) {
        if (permissions == null || grantResults == null) {
            return; // return if permissions or results are null.
        }
        if (requestCode == 11) {
            int count = permissions.length;
            for (int index = 0; index < count; index++) {
                if (grantResults[index] != PackageManager.PERMISSION_GRANTED) {
                    FragmentActivity activity = getActivity();
                    // The unable-access dialog is shown only when the permission is still not
                    // granted.
                    if (activity == null || PermissionHelper.hasAccess(activity, permissions[index]))
                        return;

                    PermissionUnableAccessDialog.showUnableAccessDialog(activity.getSupportFragmentManager(), permissions[index]);
                    return;
                }
            }
            // Request 11 dials the pending number with the title as the name. The number is
            // cleared only after every permission was granted.
            if (this.currentSearchText != null) {
                AsrEngineNames.dial(this.currentSearchText, titleText.getText().toString());
            }

            this.currentSearchText = null;
        } else if (requestCode == 3101) {
            // Request 3101 saves only with storage access. Without it, a failed save result is
            // shown.
            if (!ZmPermissionUIUtils.isStoragePermissionGranted(this)) {
                showSaveResult(false);
                return;
            }

            loadSavedMessage();
        }
    }

    private void onSessionInfoUpdated(String id, boolean changed, List<String> ids) {
        // Matched against trackedId, not sessionId.
        if (!StringUtils.isSameString(trackedId, id)) {
            return;
        }
        refreshSessionInfo();
        messageListView2.refresh(true);
    }

    private void onHistoryMessagesLoaded(String requestId, boolean success, String sessionId, String cursor,
                                         PhoneProtos.PBXMessageList messageList) {
        // Failed loads and pages for other sessions are ignored.
        if (messageListView2 != null && success && StringUtils.isSameString(this.sessionId, sessionId)) {
            messageListView2.onHistoryMessagesLoaded(requestId, cursor, messageList);
            // no older messages left to pull
            if (!hasMoreHistory()) {
                showLoadingMore(false);
                refreshLayout.setEnabled(false);
            }
        }
    }

    private void onAutoReplyStateResult(boolean resultSuccess, String pbxSessionId, int entryCount, String fromNumber) {
        // Only the answer for the pending session counts. Clearing the pending id makes later
        // duplicates of the same answer a no-op.
        if (!resultSuccess || !StringUtils.isSameString(pbxSessionId, pendingAutoReplySessionId)) {
            return;
        }
        pendingAutoReplySessionId = null;
        if (CollectionUtils.isCollectionEmpty(selectedNumbers)) {
            return;
        }
        if (chatInputFragment != null && entryCount == 1) {
            // A hidden-number line sends with an empty from number instead of the returned one.
            if (actionSheet != null && actionSheet.getLineInfo().isHiddenNumber()) {
                chatInputFragment.setFromNumber("");
            } else {
                chatInputFragment.setFromNumber(fromNumber);
            }
            updateViews(true, false);
        }
        onSessionStateChanged(entryCount);
    }

    /**
     * Finds the spam level over all recipient spans. Type 2 always replaces the current level,
     * even a higher one. Otherwise the largest type wins. For example, types 3 then 2 give 2, and
     * types 2 then 3 give 3. Level 2 shows the spam banner, 3 the maybe-spam banner, and anything
     * else hides the alert.
     */
    private void updateSpamWarning(CallActionInfo[] recipientsSpans) {
        int spamLevel = 0;
        if (recipientsSpans != null) {
            for (CallActionInfo span : recipientsSpans) {
                int spamType = SmsSpamUtils.INSTANCE.getSpamType(span.getContact().getPhoneNumber());
                if (spamType == 2) {
                    spamLevel = spamType;
                }
                if (spamLevel < spamType) {
                    spamLevel = spamType;
                }
            }
        }
        if (spamLevel == 2) {
            showSpamBanner(R.string.zm_phone_sms_spam_warning_tip_913794);
        } else if (spamLevel == 3) {
            showSpamBanner(R.string.zm_phone_sms_maybe_spam_warning_tip_913794);
        } else if (alertView != null) {
            alertView.setVisibility(View.GONE);
        }
    }

    /**
     * Appends one recipient as a span at the end of the input. The name is cut to 250 dp and given
     * a trailing comma. The span covers both the name and the comma.
     */
    private void addRecipientSpan(PBXMessageContact contact) {
        Context context = getContext();
        if (context == null) return;

        if (isEmergencyRecipientBlocked(contact)) return;

        Editable editable = inputEditText.getEditableText();
        boolean enableVmPresence = AsrEngineNames.isEmergencyNumber(contact.getPhoneNumber())
                || AsrEngineNames.isSpecialServiceNumber(contact.getPhoneNumber());
        CallActionInfo recipientSpan = new CallActionInfo(context, contact, enableVmPresence);
        String screenName = contact.getScreenName(false);
        String displayName = TextUtils.ellipsize(SmsSpamUtils.INSTANCE.formatSpamDisplayName(contact.getPhoneNumber(), context,
                screenName), inputEditText.getPaint(), UiUtils.dpToPxWithContext(ZmBaseApplication.getInstance(), 250.0f),
                TextUtils.TruncateAt.END) + ",";

        // For example, with 10 chars already present and "Ann," appended, the span runs from 10 to
        // 14 and the cursor moves to 14.
        int start = editable.length();
        int end = start + displayName.length();
        editable.append(displayName);
        // Exclusive bounds keep text typed right before or after the chip out of the span.
        editable.setSpan(recipientSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        inputEditText.setSelection(end);
        inputEditText.setCursorVisible(true);
    }

    private void onSessionTransferred(String oldSessionId, int newTransferType, PhoneProtos.SessionTransfer oldTransfer,
                                      PhoneProtos.SessionTransfer newTransfer, boolean resultSuccess) {
        if (!StringUtils.isSameStringNonEmpty(oldSessionId, sessionId)) {
            return;
        }

        // The flag is true only while updateSessionView runs, so that call sees the transfer as a
        // send in progress.
        isSending = true;
        updateSessionView();
        isSending = false;
    }

    /**
     * 获取自动回复策略列表
     */
    private void onAutoReplyPoliciesLoaded(int result, String pbxSessionId, String consumerNumber, PhoneProtos.AutoReplyPoliciesMapList autoReplyPoliciesMapList) {
        FragmentActivity activity = getActivity();
        if (!(activity instanceof ZMActivity)) {
            return;
        }
        ZMActivity zmActivity = (ZMActivity) activity;
        if (autoReplyPoliciesMapList == null || result != 0) {
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
            if (autoReplyButton != null) {
                autoReplyButton.setClickable(true);
            }
            DialogUtils.showSimpleDialog(zmActivity,
                    "",
                    getString(R.string.zm_pbx_auto_reply_content_load_error_646247),
                    getString(R.string.zm_btn_ok_88102));
            LogHelper.info("PbxSmsFragment", "onRequestDoneForSmsAutoReplyPolicies: AutoReplyPoliciesMapList is null or error", new Object[0]);
            return;
        }


        List<PhoneProtos.AutoReplyPoliciesMap> policiesList = autoReplyPoliciesMapList.getAutoReplyPoliciesList();
        if (policiesList == null || policiesList.size() <= 0) {
            return;
        }
        showAutoReplyDialog(autoReplyPoliciesMapList, zmActivity);
    }

    /**
     * Click listener that does nothing.
     */
    private static void ignoreDialogClick(DialogInterface dialog, int which) {

    }

    @Override
    public void onRecipientSelected(PBXMessageContact contact, boolean confirmed) {
        toggleRecipientSpan(contact, confirmed);
        inputEditText.requestFocus();
        // show the soft keyboard if it is not open yet
        inputEditText.postDelayed(new Runnable() {
            @Override
            public void run() {
                final ZMKeyboardDetector keyboardDetector = getKeyboardDetector(PbxSmsFragment.this);
                final boolean isKeyboardShow = keyboardDetector.isKeyboardOpen();
                if (!isKeyboardShow) {
                    SoftInputUtils.showSoftInput(PbxSmsFragment.this.getActivity(), getInputEditText(PbxSmsFragment.this));
                }
            }
        }, 300L);
    }

    /**
     * Each number becomes one recipient span, in list order. Numbers that addRecipientSpan rejects
     * are skipped.
     */
    private void addRecipients(ArrayList<String> recipients) {
        if (CollectionUtils.isListEmpty(recipients))
            return;

        if (getContext() == null)
            return;

        for (String phoneNumber : recipients) {
            PBXMessageContact contact = new PBXMessageContact(phoneNumber, findBuddyMetaInfo(phoneNumber));
            addRecipientSpan(contact);
        }
    }

    private void updateViews(boolean update, boolean scrollToBottom) {
        refreshMessageList(update, scrollToBottom, false);
    }

    private void onSessionInfoChanged(SelectableSmsItem smsScope) {
        actionSheet = smsScope;
        if (smsScope != null && smsScope.getLineInfo().isHiddenNumber()) {
            if (isNewSession) {
                updateInputState(true, true, true);
            }
        }
        updateTenDlcTip();
        updateInputPanel();
    }

    /**
     * Never blocks when no numbers are selected. An emergency or automation number clears the
     * selection and the input, shows a notice, and returns false. Any other number defers to
     * hasValidRecipient.
     */
    private boolean isEmergencyRecipientBlocked(PBXMessageContact contact) {
        if (CollectionUtils.isCollectionEmpty(selectedNumbers))
            return false;

        String phoneNumber = contact.getPhoneNumber();
        if (AsrEngineNames.isEmergencyNumber(phoneNumber) ||
                EmergencyNumberUtils.isAutomationNumber(phoneNumber)) {
            // emergency and automation numbers cannot join a group message
            selectedNumbers.clear();
            inputEditText.setText(null);
            if (isAdded())
                showAlertDialog(null, getString(R.string.zm_emergency_automation_group_sms_not_support_356516, phoneNumber), "PbxSmsFragment.checkEmergencyRecipient");
            return false;
        }
        return hasValidRecipient();
    }

    private void updateSpamWarningForMessage(SessionInfo session) {
        if (session == null || session.getContactList() == null) return;

        int spamLevel = SmsSpamUtils.INSTANCE.getMaxSpamType(session);
        if (spamLevel == 2) {
            showSpamBanner(R.string.zm_phone_sms_spam_warning_tip_913794);
        } else if (spamLevel == 3) {
            showSpamBanner(R.string.zm_phone_sms_maybe_spam_warning_tip_913794);
        } else if (alertView != null) {
            alertView.setVisibility(View.GONE);
        }
    }

    /**
     * Adds or removes the chip for one contact. Numbers are compared with isSameNumber, not by
     * plain string equality.
     */
    private void toggleRecipientSpan(PBXMessageContact contact, boolean isAdded) {
        Context context = getContext();
        if (context == null) return;

        Editable editable = inputEditText.getText();
        int len = editable.length();
        CallActionInfo[] spans = editable.getSpans(0, len, CallActionInfo.class);
        CallActionInfo targetSpan = null;
        if (spans != null) {
            for (CallActionInfo span : spans) {
                if (AsrEngineNames.isSameNumber(span.getContact().getPhoneNumber(), contact.getPhoneNumber())) {
                    targetSpan = span;
                    break;
                }
            }
        }

        if (isAdded) {
            if (targetSpan == null) {
                // 拼插入点
                int spanCount = spans != null ? spans.length : 0;
                // Text typed after the last chip, such as a search term, is removed before the new
                // chip is appended. With no chips, the whole input is cleared.
                if (spanCount > 0) {
                    int begin = editable.getSpanEnd(spans[spanCount - 1]);
                    int end = editable.length();
                    if (begin < end) {
                        editable.delete(begin, end);
                    }
                } else {
                    editable.clear();
                }

                // A contact without buddy info is looked up by number before display.
                if (contact.getItem() == null) {
                    contact.setItem(findBuddyMetaInfo(contact.getPhoneNumber()));
                }
                addRecipientSpan(contact);
            }
        } else {
            if (targetSpan != null) {
                int spanStart = editable.getSpanStart(targetSpan);
                int spanEnd = editable.getSpanEnd(targetSpan);
                // A span no longer attached reports -1, so the range is checked before deleting.
                if (spanStart >= 0 && spanEnd >= 0 && spanEnd >= spanStart) {
                    editable.delete(spanStart, spanEnd);
                    editable.removeSpan(targetSpan);
                }
                inputEditText.setCursorVisible(true);
            }
        }
    }

    /**
     * Auto-reply needs an unrestricted session and a line that supports it. With exactly one
     * recipient, number types 0, 4, 5 and 6 disable it. Sessions with several recipients are not
     * checked by type.
     */
    private boolean isAutoReplyEnabled(SessionInfo session, SelectableSmsItem item) {
        if (session == null || item == null) {
            return false;
        }
        List<PhoneProtos.PBXMessageContact> recipients = session.getContactList();
        boolean notManualInput = true;
        if (!CollectionUtils.isListEmpty(recipients) && recipients.size() == 1) {
            int type = recipients.get(0).getNumberType();
            if (type == 4 || type == 5 || type == 6 || type == 0) {
                notManualInput = false;
            }
        }
        boolean enabled = !session.isRestricted() && item.getLineInfo().isAutoReplySupported() && notManualInput;
        LogHelper.info("PbxSmsFragment", "isEnableAutoReplyMsg: %s", new Object[]{Boolean.valueOf(enabled)});
        return enabled;
    }

    @Override
    public void onMessageAction(MessageGroup message) {
        // Message types 1 and 2 are never recorded.
        if (message.getMessageType() == 1 || message.getMessageType() == 2) return;

        if (message.getSendStatus() == 2) {
            pendingMessageIds.add(message.getId());
        }
    }

    @Override
    public boolean onMessageLongClick(View messageLayout, MessageGroup data) {
        // The long click is consumed only when both the view and the data are present.
        if (messageLayout != null && data != null) {
            onMessageLongPress(messageLayout, data);
            return true;
        }

        return false;
    }

    @Override
    public boolean onMessageLinkClick(View messageLayout, MessageGroup data, String url) {
        if (AtAllUtils.isEmailLink(url)) {
            onTextLinkClick(url);
        } else if (AtAllUtils.isPhoneNumberLink(url)) {
            dialNumber(url);
        } else if (AtAllUtils.isContactLink(url)) {
            showContactMenu(url);
        } else {
            showLinkMenu(data, url);
        }
        return true;
    }

    @Override
    public void onMessageClick(MessageGroup data) {
        if (data == null) {
            return;
        }
        // 定时消息优先处理
        if (data.isScheduledMessage()) {
            showScheduledMenu(data);
            return;
        }
        showRetryDeleteMenu(data);
    }

    /**
     * When the keyboard was open, the list stops scrolling and the menu is shown 100 ms later,
     * after the layout settles.
     */
    private void showMessageMenu(View messageLayout, final MessageGroup data, final int index, final boolean isImage) {
        // when the keyboard was just closed, wait for the list to settle before showing the menu
        if (messageLayout != null && hideKeyboardIfShown(messageLayout)) {
            RecyclerView listView = messageListView2;
            if (listView != null) {
                listView.stopScroll();
                messageListView2.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PbxSmsFragment.forwardMessageResult(PbxSmsFragment.this, data, index, isImage);
                    }
                }, 100L);
            }
            return;
        }
        showMessageContextMenu(data, index, isImage);
    }

    @Override
    public void onTextLinkClick(String url) {
        showContactMenu(url);
    }

    private void onMessageLongPress(View messageLayout, final MessageGroup data) {
        // An index of -1 means the message as a whole, which offers copying its text.
        showMessageMenu(messageLayout, data, -1, false);
    }

    /**
     * Returns the phone number of the first line that already has a conversation with these
     * recipients, and stores that conversation in sessionId. A session found by line id wins. The
     * fallback id counts only if it holds at least one message. Returns an empty string when none
     * match.
     */
    private String findSessionIdForRecipients(ArrayList<String> recipients) {
        if (CollectionUtils.isCollectionEmpty(recipients)) {
            return "";
        }

        List<SharedLineState> sharedLines = CmmSIPMessageManager.getInstance().getMessageLines();
        if (CollectionUtils.isListEmpty(sharedLines)) {
            return "";
        }
        int shareLineSize = sharedLines.size();
        for (int i = 0; i < shareLineSize; i++) {
            SharedLineState sharedLineState = sharedLines.get(i);
            if (sharedLineState == null || StringUtils.isEmptyOrNull(sharedLineState.getPhoneNumber())) {
                continue;
            }
            String destination = sharedLineState.getPhoneNumber();
            SessionInfo sessionInfo = CmmSIPMessageManager.getInstance().findSession(destination, recipients, sharedLineState.getLineId());
            if (sessionInfo != null) {
                sessionId = sessionInfo.getSessionId();
                return destination;
            } else {
                String candidateSessionId = CmmSIPMessageManager.getInstance().findSessionIdByRecipients(destination, recipients);
                if (candidateSessionId != null && CmmSIPMessageManager.getInstance().getSessionMessageCount(candidateSessionId) != 0) {
                    sessionId = candidateSessionId;
                    return destination;
                }
            }
        }

        return "";
    }

    @Override
    public void onMessageRetry(MessageGroup data, int index) {
        // A retry is handled like a tap on that attachment.
        onClickPictureMessage(data, index);
    }

    /**
     * Builds the long-press menu. With index < 0, only Copy appears, when there is text. Otherwise
     * the index selects an image (Save and Open with app) or a file (Open with app) in the
     * matching list. Delete is added last whenever allowed.
     */
    private void showMessageContextMenu(final MessageGroup message, int index, boolean isImage) {
        Context context = getContext();
        if (isAdded() && context != null) {
            boolean canDelete = canDeleteMessage();
            final MessageMenuAdapter menuAdapter = new MessageMenuAdapter<>(getContext(), message);
            ArrayList<ContextMenuItem> items = new ArrayList<>();
            if (index < 0) {
                if (!StringUtils.isEmptyOrNull(message.getText())) {
                    items.add(new ContextMenuItem(context.getString(R.string.zm_sip_sms_copy_message_187397), 2));
                }
            } else if (!message.getImageList().isEmpty() || !message.getFileList().isEmpty()) {
                if (isImage) {
                    MessageFileItem image = (MessageFileItem) message.getImageList().get(index);
                    if (image != null && image.isImageReady()) {
                        items.add(new ContextMenuItem(context.getString(R.string.zm_mm_btn_save_image), 3, 0, index));
                        String localPath = image.getLocalPath();
                        // The local path is preferred. The remote file path is used when it is
                        // empty.
                        String path = StringUtils.isEmptyOrNull(localPath) ? image.getFilePath() : localPath;
                        if (ZmMimeTypeUtils.canOpenWithApp(getActivity(), new File(path))) {
                            items.add(new ContextMenuItem(context.getString(R.string.zm_btn_open_with_app_617960), 5, 0, index));
                        }
                    }
                } else {
                    MessageFileItem file = (MessageFileItem) message.getFileList().get(index);
                    if (file != null && file.isFileReady() && ZmMimeTypeUtils.canOpenWithApp(getActivity(), new File(file.getFilePath()))) {
                        items.add(new ContextMenuItem(context.getString(R.string.zm_btn_open_with_app_617960), 4, 0, index));
                    }
                }
            }
            if (canDelete) {
                items.add(new ContextMenuItem(context.getString(R.string.zm_sip_sms_delete_message_187397), 1,
                        getResources().getColor(R.color.zm_v2_txt_desctructive), -1));
            }
            // Nothing is shown when no entry applies or the message is not on screen to anchor to.
            if (items.size() != 0) {
                menuAdapter.addAll(items);
                Rect rect = messageListView2.getMessageRect(message);
                if (rect != null) {
                    int top = rect.top;
                    int height = rect.bottom - top;
                    PBXReactionContextMenuDialog.builder(context).setMenu(menuAdapter, new PBXReactionContextMenuDialog.OnMenuActionListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // Taps are ignored once the fragment has no session id.
                            if (!TextUtils.isEmpty(PbxSmsFragment.getSessionId(PbxSmsFragment.this))) {
                                ContextMenuItem item = (ContextMenuItem) menuAdapter.getItem(position);
                                if (item != null) {
                                    PbxSmsFragment.callHandleSelection(PbxSmsFragment.this, item, message);
                                }
                            }
                        }

                        @Override
                        public void onReactionClick(int position) {
                            PbxSmsFragment.onMessageActionRequested(PbxSmsFragment.this, message, position);
                        }
                    }).setAnchor(top, height).setMessage(message).setAttachment(isImage, index).build().show(getFragmentManager());
                }
            }
        }
    }

    @Override
    public void onMessageAttachmentClick(View messageLayout, MessageGroup data,
                                         int index) {
        // isImage is false, so the index refers to the file list.
        showMessageMenu(messageLayout, data, index, false);
    }
}
