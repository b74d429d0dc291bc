package us.zoom.zphone.zpbx.ui.sms;

import android.app.Dialog;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.belrozo.videobox.ptapp.PhoneProtos;
import java.util.ArrayList;
import java.util.List;
import unnamed.BuilderUtils;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.eventbus.EventBus;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.prism.button.ZMPrismButton;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.model.BaseListItem;
import us.zoom.uicommon.utils.DialogUtils;
import us.zoom.uicommon.widget.view.ZMAlertView;
import us.zoom.uicommon.widget.view.ZMKeyboardDetector;
import us.zoom.videomeetings.R;
import us.zoom.zphone.PhoneConfig;
import us.zoom.zphone.eventbus.EventMessage;
import us.zoom.zphone.server.CmmSIPLineMgr;
import us.zoom.zphone.ui.ListDialog;
import us.zoom.zphone.utils.EmergencyNumberUtils;
import us.zoom.zphone.utils.pbx.AsrEngineNames;
import us.zoom.zphone.zpbx.CmmSIPMessageManager;
import us.zoom.zphone.zpbx.fragment.tablet.TabletFragmentCallback;
import us.zoom.zphone.zpbx.server.IPBXMessageAPI;
import us.zoom.zphone.zpbx.server.IPBXMessageDataAPI;
import us.zoom.zphone.zpbx.server.IPBXMessageSession;
import us.zoom.zphone.zpbx.server.IPBXScheduleMessageDataStorageSinkUI;
import us.zoom.zphone.zpbx.ui.PBXDirectorySearchListView;
import us.zoom.zphone.zpbx.ui.PhonePBXSmsFragment;
import us.zoom.zphone.zpbx.ui.PhonePBXTabFragment;

public class PbxSmsFragment extends ZMDialogFragment implements SmsFragmentCallback, ZMKeyboardDetector.KeyboardListener, View.OnClickListener, PbxSmsRecyleView.PbxSmsUiCallback, SmsScheduledMessageBannerView.ActionListener, SmsMessageListener, PBXMessageReplyBottomSheet.ReplyListener, PBXMessageReleaseBottomSheet.ReleaseListener, TabletFragmentCallback {

    static class ContextMenuItem extends BaseListItem {
        public static final int ACTION_0 = 0;
        public static final int ACTION_1 = 1;
        public static final int ACTION_2 = 2;

        public static final int ACTION_3 = 3;
        public static final int ACTION_4 = 4;
        public static final int ACTION_5 = 5;

        public int extraValue;

        public ContextMenuItem(String text, int action) {
            super(action, text);
            // -1 marks an item that was built without an extra value.
            this.extraValue = -1;
            setShowIcon(true);
            setIconStyle(resolveIcon(action));
        }

        /**
         * ACTION_2 gets the accent style and ACTION_3 the alert style. Every other action gets -1.
         */
        private static int resolveIcon(int action) {
            if (action != ACTION_2) {
                if (action != ACTION_3) {
                    return -1;
                }
                return BaseListItem.STYLE_ALERT;
            }
            return BaseListItem.STYLE_ACCENT;
        }

        public ContextMenuItem(String text, int action, int icon, int extra) {
            super(action, text, icon);
            this.extraValue = extra;
            setShowIcon(true);
            setIconStyle(resolveIcon(action));
        }
    }

    private List<SelectableSmsItem> contactList = new ArrayList<>();
    private ProgressBar progressBar;

    private ListDialog dialog;

    private PbxSmsRecyleView messageListView2;
    private RelativeLayout emptyStateLayout;
    private TextView emptyStateText;
    private ZmPhoneChatInputFragment chatInputFragment;
    private EditText inputEditText;
    private boolean isLoading;
    private Button retryButton;
    private View autoReplyButton;

    private SwipeRefreshLayout refreshLayout;
    private ZMKeyboardDetector keyboardDetector;

    private String draftText;
    private ZMAlertView bannerAlertView;
    private ZMAlertView dlcAlertView;
    private boolean isNewSession = true;
    private String sessionId;

    private String pendingMessageText;
    private String lastSearchText;
    private ArrayList<String> selectedNumbers;
    private ArrayList<String> optOutNumbers;
    private boolean isSending;
    private int inputMode = 0;
    private PBXDirectorySearchListView directorySearchView;
    private boolean dlcBannerHidden;
    private ZMPrismButton sendButton;
    private View emptyStateView;
    private View chatPanel;
    private View headerView;
    private View bottomBarView;
    private View bottomPanelView;
    private SelectableSmsItem actionSheet;
    private Handler handler = new Handler();
    private IPBXScheduleMessageDataStorageSinkUI.Listener scheduleStorageListener = new IPBXScheduleMessageDataStorageSinkUI.Listener() {
        @Override
        public void onScheduledMessagesChanged() {
            PbxSmsFragment.onScheduleChanged(PbxSmsFragment.this);
        }
    };

    /**
     * The id is pushed to the list and to the input before the session is looked up. Draft, view,
     * engaged state and opt-in state load only when the message API exists and the session is
     * known.
     */
    private void bindSession(String str) {
        this.sessionId = str;
        this.messageListView2.setSessionId(str);
        ZmPhoneChatInputFragmentBase zmPhoneChatInputFragmentBase = this.chatInputFragment;
        if (zmPhoneChatInputFragmentBase != null) {
            zmPhoneChatInputFragmentBase.setSessionId(str);
        }
        if (CmmSIPMessageManager.getInstance().getMessageAPI() != null) {
            PhoneProtos.PBXMessageSession session = CmmSIPMessageManager.getInstance().getSessionById(this.sessionId);
            if (session != null) {
                refreshSessionDraft(true);
                bindSessionView(SessionInfo.fromSession(session));
                resetEngagedState();
                refreshSessionState();
            }
        }
    }

    private void refreshSessionState() {
        IPBXMessageSession j11;
        // Nothing is refreshed when dlcBannerHidden is set or opt-in is disabled. Without a known
        // session, only the sender number is checked.
        if (this.dlcBannerHidden || !PhoneConfig.isOptInEnabled()) {
            return;
        }
        refreshMessageList(false, false, true);
        if (!StringUtils.isEmptyOrNull(this.sessionId) && (j11 = CmmSIPMessageManager.getInstance().getMessageSession(this.sessionId)) != null) {
            onSessionStateChanged(j11.getInputMode());
        } else {
            checkSenderNumber();
        }
    }

    public static PBXDirectorySearchListView getDirectorySearchView(PbxSmsFragment fragment) {
        return fragment.directorySearchView;
    }

    public static void callHandleMessageListResult(PbxSmsFragment fragment, int result, String str, String str2, PhoneProtos.PBXMessageList list) {
        fragment.handleMessageListResult(result, str, str2, list);
    }

    private void onRequestDoneForTransferSession(int result, String str, String number) {
        // Reacts only to a failed (non-zero) transfer of the current session, and only while
        // attached, since getString() needs a context.
        if (StringUtils.isEqual(str, this.sessionId) && result != 0 && isAdded()) {
            String displayName = getDisplayName(number);
            String title = getString(R.string.zm_sip_sms_transfer_failed_title_510500);
            String message = getString(R.string.zm_sip_sms_transfer_failed_msg_510500, StringUtils.safeString(displayName));
            showAlertDialog(title, message, "PbxSmsFragment.onRequestDoneForTransferSession");
            refreshTransferState(true);
        }
    }

    private void onRecipientsLoaded() {
        // With no recipients only the list refreshes. Otherwise the draft is restored and
        // pull-to-refresh is enabled.
        if (CollectionUtils.isListEmpty(this.selectedNumbers)) {
            refreshMessageList(false, false, true);
            return;
        }
        refreshSession();
        ZmPhoneChatInputFragmentBase zmPhoneChatInputFragmentBase = this.chatInputFragment;
        if (zmPhoneChatInputFragmentBase != null) {
            zmPhoneChatInputFragmentBase.setDraftText(this.draftText);
            this.chatInputFragment.setSessionId(this.sessionId);
            updateBannerVisibility(true);
        }
        refreshSessionDraft(true);
        this.messageListView2.scheduleScrollToBottom(true);
        this.refreshLayout.setEnabled(true);
    }

    public static ZMKeyboardDetector getKeyboardDetector(PbxSmsFragment fragment) {
        return fragment.keyboardDetector;
    }

    public static void callHandleSessionUpdated(PbxSmsFragment fragment, int result, String str, List<String> list, List<String> list2, List<String> list3) {
        fragment.handleSessionUpdated(result, str, list, list2, list3);
    }

    private void refreshIfSessionMatches(String str, String str2) {
        // The new id is adopted when the old id matches the current one, or when none is set yet.
        // An empty new id is ignored. The whole adapter is redrawn, because rows may carry the old
        // id.
        if ((TextUtils.equals(str2, this.sessionId) || TextUtils.isEmpty(this.sessionId)) && !TextUtils.isEmpty(str)) {
            bindSession(str);
            RecyclerView.Adapter adapter = this.messageListView2.getAdapter();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    private void update10DlcBanner() {
        SelectableSmsItem sender = this.actionSheet;
        if (sender != null && sender.getNumberInfo().needsTenDlcTip()) {
            String countryCode = this.actionSheet.getNumberInfo().getCountryCode();
            // The country code is lowercased before comparison, so "CA" and "ca" both get the
            // Canada tip. Senders that do not need the tip hide the banner.
            if (!StringUtils.isEmptyOrNull(countryCode) && StringUtils.isEqual(countryCode.toLowerCase(), "ca")) {
                showDlcBanner(R.string.zm_pbx_sms_10dlc_canada_tip_958046);
                return;
            }
            showDlcBanner(R.string.zm_pbx_sms_10dlc_tip_958046);
            return;
        }
        View view = this.dlcAlertView;
        if (view != null) {
            view.setVisibility(8);
        }
    }

    public static boolean isDlcBannerHidden(PbxSmsFragment fragment) {
        return fragment.dlcBannerHidden;
    }

    public static void callHandleFileDownloaded(PbxSmsFragment fragment, PhoneProtos.WebFileIndex index) {
        fragment.handleFileDownloaded(index);
    }

    private void showChatInput() {
        updateBannerVisibility(true);
    }

    public static String getDraftText(PbxSmsFragment fragment) {
        return fragment.draftText;
    }

    public static void callHandleFileDownloadProgress(PbxSmsFragment fragment, PhoneProtos.WebFileIndex index, int progress) {
        fragment.handleFileDownloadProgress(index, progress);
    }

    private void resetSession() {
        // This only applies to a conversation that is not saved yet. Pull-to-refresh is disabled
        // because there is no session to load, and input mode returns to 0.
        if (this.isNewSession) {
            setRefreshing(false);
            this.sessionId = null;
            ZmPhoneChatInputFragmentBase zmPhoneChatInputFragmentBase = this.chatInputFragment;
            if (zmPhoneChatInputFragmentBase != null) {
                zmPhoneChatInputFragmentBase.setSessionId(null);
            }
            this.messageListView2.setSessionId(this.sessionId);
            this.messageListView2.clearMessages();
            this.refreshLayout.setEnabled(false);
            onSessionStateChanged(0);
            showChatInput();
        }
    }

    public static ArrayList<String> getSelectedNumbers(PbxSmsFragment fragment) {
        return fragment.selectedNumbers;
    }

    public static void callHideKeyboardIfShown(PbxSmsFragment fragment, PbxSmsRecyleView view) {
        fragment.hideKeyboardIfShown(view);
    }

    private boolean containsSpecialNumber() {
        // Returns false for a null or empty selection. Returns true when any one number is special
        // or an emergency number.
        if (CollectionUtils.isCollectionEmpty(this.selectedNumbers)) {
            return false;
        }
        for (String number : this.selectedNumbers) {
            if (AsrEngineNames.isSpecialNumber(number) || EmergencyNumberUtils.isEmergencyNumber(number)) {
                return true;
            }
        }
        return false;
    }

    public static View getHeaderView(PbxSmsFragment fragment) {
        return fragment.headerView;
    }

    public static void callHandleMessagesRemoved(PbxSmsFragment fragment, int result, String str, List<String> list) {
        fragment.handleMessagesRemoved(result, str, list);
    }

    private void closeFragment() {
        // On tablets, unless dlcBannerHidden is set, closing is routed through the type 1 fragment
        // manager instead of finishing directly. If that manager is null, nothing closes.
        if (ZmDeviceUtils.isTabletNew(getActivity())) {
            if (this.dlcBannerHidden) {
                finishFragment(true);
                return;
            }
            FragmentManager fragmentManagerByType = getFragmentManagerByType(1);
            if (fragmentManagerByType != null) {
                BuilderUtils.postRouteAction(fragmentManagerByType, "route_action", "fragment_route_close", "tablet_phone_fragment_route");
            }
            return;
        }
        finishFragment(true);
    }

    public static View getBottomBarView(PbxSmsFragment fragment) {
        return fragment.bottomBarView;
    }

    public static void callHandleSessionRequestDone(int result, String str, PbxSmsFragment fragment) {
        fragment.handleSessionRequestDone(result, str);
    }

    // Moves text typed between the recipient spans to the end, after the last span.
    private void trimSpanGaps() {
        int i11;
        Editable editableText = this.inputEditText.getEditableText();
        CallActionInfo[] callActionInfoArr = StringUtils.getSpans(editableText, CallActionInfo.class);
        if (callActionInfoArr != null && callActionInfoArr.length > 0) {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(editableText);
            boolean z11 = false;
            for (int i12 = 0; i12 < callActionInfoArr.length; i12++) {
                // Positions are read from the builder on every pass, not cached, because each
                // earlier cut shifts the spans that follow it.
                int spanStart = spannableStringBuilder.getSpanStart(callActionInfoArr[i12]);
                if (i12 == 0) {
                    i11 = 0;
                } else {
                    i11 = spannableStringBuilder.getSpanEnd(callActionInfoArr[i12 - 1]);
                }
                if (spanStart != i11) {
                    CharSequence subSequence = spannableStringBuilder.subSequence(i11, spanStart);
                    spannableStringBuilder.replace(i11, spanStart, "");
                    // The last span's end is read after the cut, so the moved text lands right
                    // after it, where getTextAfterSpans() will pick it up.
                    int spanEnd = spannableStringBuilder.getSpanEnd(callActionInfoArr[callActionInfoArr.length - 1]);
                    spannableStringBuilder.replace(spanEnd, spanEnd, subSequence);
                    z11 = true;
                }
            }
            // The EditText is rewritten only when something moved, and the cursor goes to the end
            // where the moved text now sits. Rewriting on every call would also reset the
            // selection while the user types.
            if (z11) {
                this.inputEditText.setText(spannableStringBuilder);
                this.inputEditText.setSelection(spannableStringBuilder.length());
            }
        }
    }

    public static EditText getInputEditText(PbxSmsFragment fragment) {
        return fragment.inputEditText;
    }

    public static void callHandleRequestDone(PbxSmsFragment fragment, int result, String str, String str2) {
        fragment.handleRequestDone(result, str, str2);
    }

    // Returns the text typed after the last recipient span.
    private String getTextAfterSpans() {
        Editable text = this.inputEditText.getText();
        CallActionInfo[] spans = text.getSpans(0, text.length(), CallActionInfo.class);
        if (spans.length <= 0) {
            return text.toString();
        }
        // The cut point is the end of whichever span is last in the array from getSpans(), not the
        // highest end found among all spans.
        int spanEnd = text.getSpanEnd(spans[spans.length - 1]);
        int length = text.length();
        if (spanEnd < length) {
            return text.subSequence(spanEnd, length).toString();
        }
        return "";
    }

    public static ListDialog getListDialog(PbxSmsFragment fragment) {
        return fragment.dialog;
    }

    public static void callHandleMessageAction(PbxSmsFragment fragment, PbxMessageItem item, int action) {
        fragment.handleMessageAction(item, action);
    }

    private void updateSessionCount(String str) {
        // Updates for other sessions are ignored. With opt-in disabled the mode is forced to 0. If
        // the session is not found, the previous mode is kept.
        if (!StringUtils.isSameString(str, this.sessionId)) {
            return;
        }
        if (PhoneConfig.isOptInEnabled()) {
            IPBXMessageSession j11 = CmmSIPMessageManager.getInstance().getMessageSession(this.sessionId);
            if (j11 != null) {
                this.inputMode = j11.getInputMode();
            }
        } else {
            this.inputMode = 0;
        }
        updateSenderSelection(false);
        resetEngagedState();
    }

    private String getNoMatchMessage() {
        String string = getString(R.string.zm_sip_sms_no_match_number_545827);
        // The generic text is used unless the contact's number has no line at all. A session
        // missing from the cache is rebuilt from its id. If that also fails, the generic text is
        // kept.
        if (!StringUtils.isEmptyOrNull(this.sessionId)) {
            PhoneProtos.PBXMessageSession session = CmmSIPMessageManager.getInstance().getSessionById(this.sessionId);
            SessionInfo sessionInfo;
            if (session == null) {
                sessionInfo = SessionInfo.fromSessionId(this.sessionId);
                if (sessionInfo == null) {
                    return string;
                }
            } else {
                sessionInfo = SessionInfo.fromSession(session);
            }
            PhoneProtos.PBXMessageContact contact = sessionInfo.getContact();
            if (contact != null) {
                String phoneNumber = contact.getPhoneNumber();
                if (!StringUtils.isEmptyOrNull(phoneNumber)
                        && CollectionUtils.isCollectionEmpty(CmmSIPLineMgr.getInstance().getLinesByNumber(phoneNumber))) {
                    return getString(R.string.zm_sip_lbl_no_match_number_117773);
                }
            }
        }
        return string;
    }

    public static String getLastSearchText(PbxSmsFragment fragment) {
        return fragment.lastSearchText;
    }

    public static void callHandleUpdateRequestDone(PbxSmsFragment fragment, int result, String str, String str2) {
        fragment.handleUpdateRequestDone(result, str, str2);
    }

    // Resends to the session's contacts or to the pending numbers, depending on the error code.
    private void handleSendError(String id, int errorCode) {
        if (isAdded()) {
            if (errorCode != 7011 && errorCode != 7513) {
                if (errorCode == 7509 && this.actionSheet != null && !CollectionUtils.isListEmpty(this.optOutNumbers)) {
                    resendToNumbers(null, this.optOutNumbers, this.actionSheet.getNumberInfo().getPhoneNumber(), false);
                    // The list is cleared after the resend, so a second 7509 with no new numbers
                    // does not send to the same numbers again.
                    this.optOutNumbers.clear();
                }
            } else if (this.actionSheet != null) {
                SessionInfo sessionInfo = CmmSIPMessageManager.getInstance().getSessionInfo(this.sessionId);
                if (sessionInfo != null && !CollectionUtils.isListEmpty(sessionInfo.getContacts())) {
                    ArrayList<String> numbers = new ArrayList<>();
                    for (PhoneProtos.PBXMessageContact contact : sessionInfo.getContacts()) {
                        if (contact != null) {
                            String phoneNumber = contact.getPhoneNumber();
                            if (!StringUtils.isEmptyOrNull(phoneNumber)) {
                                numbers.add(phoneNumber);
                            }
                        }
                    }
                    resendToNumbers(id, numbers, this.actionSheet.getNumberInfo().getPhoneNumber(), true);
                }
            }
        }
    }

    private SelectableSmsItem getSelectedContact() {
        // Returns null for an empty list and the first item when none is selected. If several are
        // selected, the last one wins.
        if (this.contactList.size() == 0) {
            return null;
        }
        SelectableSmsItem selectableSmsItem = this.contactList.get(0);
        for (SelectableSmsItem selectableSmsItem2 : this.contactList) {
            if (selectableSmsItem2.isSelected()) {
                selectableSmsItem = selectableSmsItem2;
            }
        }
        return selectableSmsItem;
    }

    public static View getAutoReplyButton(PbxSmsFragment fragment) {
        return fragment.autoReplyButton;
    }

    public static void callOnContextMenuItemSelected(PbxSmsFragment fragment, PbxMessageItem item, int action) {
        fragment.onContextMenuItemSelected(item, action);
    }

    private void onSenderNumbersUpdated() {
        loadSenderNumbers();
        // A new conversation with no sender numbers takes the no-sender path. Otherwise the sender
        // list is refreshed and an open picker dialog is dismissed after the update.
        if (this.isNewSession) {
            if (this.contactList.size() == 0) {
                handleNoSenderNumbers();
                return;
            }
            updateSenderList();
            Dialog listDialog = this.dialog;
            if (listDialog != null && listDialog.isShowing()) {
                this.dialog.dismiss();
            }
            return;
        }
        updateSenderSelection(true);
    }

    public static ProgressBar getProgressBar(PbxSmsFragment fragment) {
        return fragment.progressBar;
    }

    public static void callHandleScheduledTime(PbxSmsFragment fragment, long time) {
        fragment.handleScheduledTime(time);
    }

    @Override
    public void onActionRequested() {
        // pendingMessageText keeps the value returned by startSessionRequest. Retry stays disabled
        // from this point.
        this.pendingMessageText = CmmSIPMessageManager.getInstance().startSessionRequest(this.sessionId);
        this.retryButton.setEnabled(false);
    }

    public void updateOptInTip() {
        if (!this.dlcBannerHidden && this.emptyStateLayout != null && this.emptyStateText != null) {
            // The opt-in tip is hidden (8, GONE) whenever the bottom panel or the banner is
            // visible (0, VISIBLE). Otherwise a 10DLC restriction on the sender outranks any
            // opt-in tip.
            if (this.bottomPanelView.getVisibility() != 0) {
                View banner = this.bannerAlertView;
                if (banner == null || banner.getVisibility() != 0) {
                    if (this.actionSheet != null && CmmSIPMessageManager.getInstance().isTenDlcRestricted(this.actionSheet.getLabel())) {
                        this.emptyStateLayout.setVisibility(0);
                        this.emptyStateText.setText(R.string.zm_message_pbx_sms_10dlc_tip_448513);
                        return;
                    }
                    // Input mode 0 shows no tip. In mode 3 input is always disabled, but the tip
                    // appears only for a new session that has no id yet. Mode 4 picks between two
                    // texts by the same test.
                    if (this.inputMode != 0) {
                        boolean isEmptyNewSession = this.isNewSession && StringUtils.isEmptyOrNull(this.sessionId);
                        int tipRes;
                        switch (this.inputMode) {
                            case 1:
                                tipRes = R.string.zm_pbx_opt_in_begin_tip_475135;
                                break;
                            case 2:
                                tipRes = R.string.zm_pbx_opt_in_wait_tip_475135;
                                break;
                            case 3:
                                tipRes = isEmptyNewSession ? R.string.zm_pbx_opt_in_any_tip_475135 : 0;
                                updateInputEnabled(false, false);
                                break;
                            case 4:
                                tipRes = isEmptyNewSession ? R.string.zm_pbx_opt_in_none_tip_475135
                                        : R.string.zm_pbx_opt_in_refuse_tip_475135;
                                break;
                            default:
                                tipRes = 0;
                                break;
                        }
                        View tipLayout = this.emptyStateLayout;
                        if (tipRes != 0) {
                            tipLayout.setVisibility(0);
                            this.emptyStateText.setText(tipRes);
                            return;
                        }
                        tipLayout.setVisibility(8);
                        return;
                    }
                    this.emptyStateLayout.setVisibility(8);
                    return;
                }
            }
            this.emptyStateLayout.setVisibility(8);
        }
    }

    public void deleteMessage(PbxMessageItem item) {
        // There are two delete paths. While the session still has local messages, the message is
        // removed locally and the server is asked by local sid. Otherwise the server is asked
        // directly, for statuses 2, 6 and 9, or the user must confirm through DeleteMsgDialog, for
        // every other status.
        IPBXMessageDataAPI dataApi = CmmSIPMessageManager.getInstance().getMessageDataAPI();
        if (dataApi != null) {
            String sid = this.sessionId;
            if (sid != null) {
                if (dataApi.getLocalMessageCount(sid) > 0) {
                    ArrayList<String> ids = new ArrayList<>(1);
                    ids.add(item.getMessageId());
                    dataApi.deleteLocalMessages(this.sessionId, ids);
                    PhoneProtos.DeleteMessageParamInput.Builder builder = PhoneProtos.DeleteMessageParamInput.newBuilder();
                    builder.setLocalSid(this.sessionId);
                    builder.addAllMessageIds(ids);
                    IPBXMessageAPI messageApi = CmmSIPMessageManager.getInstance().getMessageAPI();
                    // The list view and the cache are updated only when deleteMessages returns a
                    // result. A null result leaves the local delete done and the view unchanged.
                    if (messageApi != null && messageApi.deleteMessages(builder.build()) != null) {
                        PbxSmsRecyleView view = this.messageListView2;
                        if (view != null) {
                            view.onMessagesDeleted(0, null, this.sessionId, ids);
                            CmmSIPMessageManager.getInstance().removeMessage(this.sessionId, item.getMessageId());
                            // Deleting the last local message also removes the whole session and
                            // closes this screen.
                            if (dataApi.getLocalMessageCount(this.sessionId) == 0) {
                                CmmSIPMessageManager.getInstance().removeSession(this.sessionId);
                                dismiss();
                            }
                        }
                    }
                } else {
                    int status = item.getStatus();
                    if (status != 2 && status != 6 && status != 9) {
                        FragmentManager fragmentManager = getFragmentManager();
                        if (fragmentManager != null && this.sessionId != null) {
                            DeleteMsgDialog.show(fragmentManager, item.getMessageId(), this.sessionId);
                        }
                    } else {
                        IPBXMessageAPI messageApi = CmmSIPMessageManager.getInstance().getMessageAPI();
                        if (messageApi != null) {
                            ArrayList<String> ids = new ArrayList<>();
                            ids.add(item.getMessageId());
                            PhoneProtos.DeleteMessageParamInput.Builder builder = PhoneProtos.DeleteMessageParamInput.newBuilder();
                            // Local sessions are addressed by local sid and server sessions by
                            // session id. Putting the id in the wrong field would target no
                            // session.
                            boolean isLocal = CmmSIPMessageManager.getInstance().isLocalSession(this.sessionId);
                            String currentSessionId = this.sessionId;
                            if (isLocal) {
                                builder.setLocalSid(currentSessionId);
                            } else {
                                builder.setSessionId(currentSessionId);
                            }
                            builder.addAllMessageIds(ids);
                            PhoneProtos.DeleteMessageOutput output = messageApi.deleteMessages(builder.build());
                            // A null result means the request could not be made, so the user is
                            // told to try later. A result with zero deleted messages posts
                            // nothing.
                            if (output == null) {
                                FragmentActivity activity = getActivity();
                                if (activity instanceof ZMActivity) {
                                    DialogUtils.showSimpleDialog((ZMActivity) activity,
                                            R.string.zm_sip_delete_message_error_117773,
                                            R.string.zm_sip_try_later_117773, R.string.zm_btn_ok);
                                }
                            } else if (output.getDeletedMessagesCount() > 0) {
                                EventMessage event = new EventMessage(this.sessionId, output.getDeletedMessagesList());
                                EventBus.getInstance().post(event);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onMessageSent(String str, String messageId) {
        LogHelper.e("PbxSmsFragment", "onMessageSent success sessionId:%s messageId:%s", str, messageId);
        // The first successful send on an unsaved conversation adopts the session id the send
        // produced. A local session is then reported as sent and the list stops treating it as
        // local.
        if (TextUtils.isEmpty(this.sessionId)) {
            this.sessionId = str;
            this.messageListView2.setSessionId(str);
            if (!TextUtils.isEmpty(str) && CmmSIPMessageManager.getInstance().isLocalSession(str)) {
                CmmSIPMessageManager.getInstance().onLocalSessionSent(str);
                this.messageListView2.setLocalSession(false);
            }
        }
        // isNewSession is cleared here, so the refresh and the tablet list selection run only
        // once, on the first message of a conversation.
        if (this.isNewSession) {
            this.isNewSession = false;
            setRefreshing(shouldRefresh());
            refreshAfterSessionCreated();
            // On tablets, the SMS list in the tab fragment selects this session, so the list shows
            // the conversation that was just created.
            if (ZmDeviceUtils.isTabletNew(getContext())) {
                FragmentManager fragmentManagerByType = getFragmentManagerByType(1);
                if (fragmentManagerByType != null) {
                    Fragment primary = fragmentManagerByType.A;
                    if (primary instanceof PhonePBXTabFragment) {
                        PhonePBXSmsFragment smsFragment = ((PhonePBXTabFragment) primary).getSmsFragment();
                        if (smsFragment != null) {
                            smsFragment.selectSession(this.sessionId);
                        }
                    }
                }
            }
        }
        SelectableSmsItem sender = this.actionSheet;
        PbxSmsRecyleView view = this.messageListView2;
        // Without a sender item the message is not marked as sent. A no-match hint is shown
        // instead.
        if (sender == null) {
            view.showNoMatchHint(getNoMatchMessage());
            return;
        }
        view.onMessageSent(messageId);
    }

    @Override
    public void dismiss() {
        // When the keyboard was open, input is cleared after 100 ms, giving the keyboard time to
        // hide. This path returns without calling closeFragment() here.
        if (hideKeyboardIfShown(getView())) {
            this.handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    PbxSmsFragment.callClearInput(PbxSmsFragment.this);
                }
            }, 100L);
            return;
        }
        closeFragment();
    }
}
