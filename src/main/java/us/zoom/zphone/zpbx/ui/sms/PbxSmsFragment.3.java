package us.zoom.zphone.zpbx.ui.sms;

import android.app.Dialog;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.belrozo.videobox.ptapp.PhoneProtos;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.prism.button.ZMPrismButton;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.interfaces.ListItem;
import us.zoom.uicommon.model.BaseListItem;
import us.zoom.uicommon.widget.ToastUtils;
import us.zoom.uicommon.widget.view.ZMAlertView;
import us.zoom.uicommon.widget.view.ZMKeyboardDetector;
import us.zoom.videomeetings.R;
import us.zoom.zphone.PhoneConfig;
import us.zoom.zphone.ui.ListDialog;
import us.zoom.zphone.ui.ZMListAdapter;
import us.zoom.zphone.utils.pbx.AsrEngineNames;
import us.zoom.zphone.zpbx.CmmSIPMessageManager;
import us.zoom.zphone.zpbx.fragment.tablet.TabletFragmentCallback;
import us.zoom.zphone.zpbx.server.IPBXMessageSession;
import us.zoom.zphone.zpbx.server.IPBXScheduleMessageDataStorageSinkUI;
import us.zoom.zphone.zpbx.ui.PBXDirectorySearchListView;
import us.zoom.zphone.zpbx.ui.SmsSenderNumberListAdapter;
import us.zoom.zphone.zpbx.ui.sms.util.PBXMessageFileUtil;

/**
 * Conversation screen for one PBX SMS session: message list, sender number choice, input, auto
 * reply and spam and schedule banners.
 */
public class PbxSmsFragment extends ZMDialogFragment
        implements SmsFragmentCallback, ZMKeyboardDetector.KeyboardListener,
        View.OnClickListener, PbxSmsRecyleView.PbxSmsUiCallback, SmsScheduledMessageBannerView.ActionListener,
        SmsActionCallback, PBXMessageReplyBottomSheet.ReplyListener,
        PBXMessageReleaseBottomSheet.ReleaseListener, TabletFragmentCallback {

    private RelativeLayout emptyStateLayout;
    private ConstraintLayout contentLayout;
    private ZMAlertView alertView;
    private String currentSearchText;
    private String sessionId;
    private ZmPhoneChatInputFragment chatInputFragment;
    private String pendingMessageText;
    private PbxSmsRecyleView messageListView2;
    private boolean hasPendingRelease;
    private PBXDirectorySearchListView directorySearchView;
    private String searchKeyword;
    private ZMKeyboardDetector keyboardDetector;
    private boolean hasMoreHistory;
    private ZMPrismButton sendButton;
    private View headerView;
    private String callerName;
    private String jumpToMessageIdFromTransfer;
    private ArrayList<String> selectedNumbers;
    private View emptyStateView;
    private SelectableSmsItem actionSheet;
    private View chatPanel;
    private EditText inputEditText;
    private boolean isSending;
    private View dividerView;
    private String autoReplyStatus;
    private SmsScheduledMessageBannerView scheduledBannerView;
    private String forwardTarget;
    private TextView counterText;
    private boolean dlcBannerHidden;
    private String pendingAutoReplySessionId;
    private ListDialog dialog;
    private String pendingDraft;
    private String lastSearchText;
    private SwipeRefreshLayout refreshLayout;
    private View inputDivider;
    private View actionsLayout;
    private View bottomPanelView;
    private TextView disableMsgText;
    private View autoReplyButton;
    private View autoReplyContainer;
    private ProgressBar progressBar;
    /**
     * Page 1 hides auto reply, page 2 keeps the disabled-input panel, and pages 0 and 1 allow the
     * input divider.
     */
    private int currentPage = 0;
    private Handler handler = new Handler();
    private Set<String> pendingMessageIds = new HashSet<>();
    private String pendingInput = "";

    private Runnable ensureSessionRunnable = new Runnable() {
        @Override
        public void run() {
            // sessionId is read when the runnable runs, not when it was posted, so a reset in
            // between refreshes the newer or null session.
            CmmSIPMessageManager.getInstance().refreshSessionMessages(PbxSmsFragment.getSessionId(PbxSmsFragment.this));
        }
    };

    private List<SelectableSmsItem> contactList = new ArrayList<>();
    private boolean isNewSession = true;
    /**
     * Modes 0 and 3 decide whether spam level warnings are shown.
     */
    private int inputMode = 0;

    /**
     * Any change in stored scheduled messages refreshes the banner.
     */
    private IPBXScheduleMessageDataStorageSinkUI.Listener scheduleStorageListener =
            new IPBXScheduleMessageDataStorageSinkUI.Listener() {
                @Override
                public void onScheduledMessagesChanged() {
                    PbxSmsFragment.callRefreshScheduledBanner(PbxSmsFragment.this);
                }
            };

    static class ContextMenuItem extends BaseListItem {
        public static final int ACTION_0 = 0;
        public static final int ACTION_1 = 1;
        public static final int ACTION_2 = 2;
        public static final int ACTION_3 = 3;
        public static final int ACTION_4 = 4;
        public static final int ACTION_5 = 5;
        public int extraValue;

        public ContextMenuItem(String name, int action) {
            super(action, name);
            // -1 when no extra value is supplied.
            extraValue = -1;
            setShowIcon(true);
            // Action 3 gets the secondary icon, action 2 the default, all others -1.
            setIconRes(resolveIcon(action));
        }

        private static int resolveIcon(int action) {
            switch (action) {
                default:
                    return -1;
                case ContextMenuItem.ACTION_3:
                    return BaseListItem.ICON_SECONDARY;
                case ContextMenuItem.ACTION_2:
                    return BaseListItem.ICON_DEFAULT;
            }
        }

        public ContextMenuItem(String label, int action, int iconRes, int extra) {
            super(action, label, iconRes);
            extraValue = extra;
            setShowIcon(true);
            // The icon from resolveIcon replaces iconRes passed to super, so the icon depends only
            // on the action.
            setIconRes(resolveIcon(action));
        }
    }

    static class LinkMenuItem extends BaseListItem {
        public static final int ACTION_0 = 0;
        public static final int ACTION_1 = 1;
        public static final int ACTION_2 = 2;
        public static final int ACTION_3 = 3;
        public static final int ACTION_4 = 4;

        public LinkMenuItem(String name, int action) {
            super(action, name);
            setShowIcon(true);
            setIconRes(resolveIcon(action));
        }

        private static int resolveIcon(int action) {
            // Only action 1 has an icon.
            if (action != LinkMenuItem.ACTION_1) {
                return -1;
            }
            return BaseListItem.ICON_DEFAULT;
        }
    }

    private void showReplySheet() {
        // Cleared before any early return, so a stale status never survives opening the reply
        // flow.
        autoReplyStatus = null;
        IPBXMessageSession session = CmmSIPMessageManager.getInstance().getSessionById(sessionId);
        if (session == null) {
            return;
        }

        PhoneProtos.PBXExtension sender = session.getExtension();
        if (sender == null) {
            return;
        }

        // Some sender levels need the user to choose how to reply; the rest reply to the group
        // directly.
        if (AsrEngineNames.needsReplyChoice(sender.getLevel())) {
            PBXMessageReplyBottomSheet.show(getFragmentManagerByType(2), sender.getLevel());
            return;
        }
        replyToGroup();

    }

    /**
     * Static forwarders let anonymous listeners and other classes reach the private members.
     */
    public static void callShowSaveResult(PbxSmsFragment fragment, boolean success) {
        fragment.showSaveResult(success);
    }

    public static void callClearSearch(PbxSmsFragment fragment) {
        fragment.clearSearch();
    }

    private void showSenderDialog() {
        FragmentActivity activity = getActivity();
        if (activity == null || !isNewSession || CollectionUtils.isListEmpty(contactList)) {
            return;
        }
        // Calling again while the dialog is showing closes it, so the sender control toggles.
        Dialog senderDialog = dialog;
        if (senderDialog != null && senderDialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
            return;
        }
        dialog = new ListDialog(activity);

        dialog.setTitle(R.string.zm_sip_title_number_117773);

        ZMListAdapter<SelectableSmsItem> adapter = new SmsSenderNumberListAdapter(getActivity());

        adapter.setList(contactList);

        dialog.setAdapterField(adapter);
        dialog.setListener(new ListDialog.NoOpListener() {
            @Override
            public void onItemSelected(int position) {
                ZMListAdapter adapter = PbxSmsFragment.getLoadingDialog(PbxSmsFragment.this).getAdapter();
                if (adapter instanceof SmsSenderNumberListAdapter) {
                    // Keeps single selection: only the tapped row stays selected.
                    for (int i = 0; i < adapter.getList().size(); i++) {
                        ListItem item = adapter.getItem(i);
                        if (item instanceof SelectableSmsItem) {
                            ((SelectableSmsItem) item).setSelected(i == position);
                        }
                    }
                }
                // Changing the sender discards any unsent input before the session is refreshed.
                if (!StringUtils.isEmptyOrNull(PbxSmsFragment.getDraftText(PbxSmsFragment.this))) {
                    PbxSmsFragment.callClearInput(PbxSmsFragment.this);
                }
                PbxSmsFragment.callRefreshSession(PbxSmsFragment.this);
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onClose() {
            }
        });
        // Checked just before showing, since a dialog must not be shown for a finishing activity.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        dialog.show();
    }

    public static void callSyncSession(PbxSmsFragment fragment, boolean reload) {
        fragment.syncSession(reload);
    }

    public static boolean callIsSearchActive(PbxSmsFragment fragment) {
        return fragment.isSearchActive();
    }

    private void openGroupMemberSelection() {
        PhoneProtos.PBXExtension extension = null;
        IPBXMessageSession session = CmmSIPMessageManager.getInstance().getSessionById(sessionId);
        if (session != null) {
            extension = session.getExtension();
        }
        // Selection needs an extension with an id; on a tablet with no parent fragment nothing is
        // shown.
        if (extension != null && !StringUtils.isEmptyOrNull(extension.getId())) {
            boolean isTablet = ZmDeviceUtils.isTabletNew(getContext());
            if (isTablet) {
                Fragment parentFragment = getParentFragment();
                if (parentFragment != null) {
                    PBXMessageSelectGroupMemberFragment.Companion.showInParent(
                            parentFragment,
                            sessionId,
                            extension.getId(),
                            extension.getName(),
                            getFragmentResultTargetId(),
                            1001);
                }
            } else {
                PBXMessageSelectGroupMemberFragment.Companion.show(
                        this,
                        sessionId,
                        extension.getId(),
                        extension.getName(),
                        1001);
            }
        }
    }

    public static void callRefreshSession(PbxSmsFragment fragment) {
        fragment.refreshSession();
    }

    public static void callHideSearch(PbxSmsFragment fragment) {
        fragment.hideSearch();
    }

    private void checkSenderNumber() {
        if (PhoneConfig.isSmsSessionLookupEnabled()) {
            // The session lookup runs only when exactly one number is selected and a sender is
            // known.
            if (actionSheet == null || CollectionUtils.isListEmpty(selectedNumbers) || selectedNumbers.size() != 1) {
                return;
            }
            pendingAutoReplySessionId = CmmSIPMessageManager.getInstance().findSessionId(
                    actionSheet.getSession().getId(), selectedNumbers);
            if (StringUtils.isEmptyOrNull(pendingAutoReplySessionId)) {
                return;
            }
            // Views are updated only when an existing session was found for that sender and
            // number.
            updateViews(false, true);
        }
    }

    public static void callSetRefreshing(PbxSmsFragment fragment, boolean refreshing) {
        fragment.setRefreshing(refreshing);
    }

    public static void callShowSearch(PbxSmsFragment fragment) {
        fragment.showSearch();
    }

    private void ensureSessionId() {
        // A non-empty lastSearchText marks a session request still in flight, so no second request
        // is issued until it is cleared.
        if (!isAdded() || !StringUtils.isEmptyOrNull(lastSearchText)) {
            return;
        }

        // With no earlier request id the first page is requested; afterwards the next 100 sessions
        // are requested.
        if (StringUtils.isEmptyOrNull(CmmSIPMessageManager.getInstance().getLastRequestId())) {
            lastSearchText = CmmSIPMessageManager.getInstance().requestSessionList(false, 0);
            return;
        }
        lastSearchText = CmmSIPMessageManager.getInstance().requestMoreSessions(true, 100);
    }

    public static void callUpdateInputPanel(PbxSmsFragment fragment) {
        fragment.updateInputPanel();
    }

    public static String callGetPlainInputText(PbxSmsFragment fragment) {
        return fragment.getPlainInputText();
    }

    private void adjustContentMargin(boolean remove) {
        // Only adjusts when the banner, empty state and divider are all visible and the banner has
        // been measured; otherwise the layout is left untouched.
        if (contentLayout == null || scheduledBannerView == null
                || scheduledBannerView.getVisibility() != View.VISIBLE
                || emptyStateLayout == null
                || emptyStateLayout.getVisibility() != View.VISIBLE
                || dividerView == null
                || dividerView.getVisibility() != View.VISIBLE) {
            return;
        }
        int bannerHeight = scheduledBannerView.getHeight();
        if (bannerHeight <= 0) {
            return;
        }
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) contentLayout.getLayoutParams();
        // The margin is set, not added: with a 48 px banner it becomes -48 when removing and 48
        // otherwise, so repeated calls do not accumulate.
        lp.topMargin = remove ? -bannerHeight : bannerHeight;
        contentLayout.setLayoutParams(lp);
    }

    /**
     * Returns the screen to a blank session; the list, empty state, search, chat panel, divider,
     * bottom panel and input views must already exist, while emptyStateLayout and
     * chatInputFragment may be null.
     */
    private void resetState() {
        pendingMessageIds.clear();
        sessionId = null;
        pendingInput = "";
        callerName = null;
        jumpToMessageIdFromTransfer = null;
        selectedNumbers = null;
        autoReplyStatus = null;
        forwardTarget = null;
        dlcBannerHidden = false;
        pendingMessageText = null;
        hasMoreHistory = false;
        hasPendingRelease = false;
        searchKeyword = null;
        currentSearchText = null;
        pendingAutoReplySessionId = null;
        inputMode = 0;
        currentPage = 0;

        // The sender info is cleared before the views so no stale sender remains shown.
        onSessionInfoChanged((SelectableSmsItem) null);
        messageListView2.clearMessages();
        emptyStateView.setVisibility(View.GONE);
        directorySearchView.setVisibility(View.GONE);
        chatPanel.setVisibility(View.VISIBLE);
        dividerView.setVisibility(View.GONE);
        bottomPanelView.setVisibility(View.GONE);
        inputEditText.setText(null);

        if (emptyStateLayout != null) {
            emptyStateLayout.setVisibility(View.GONE);
        }

        if (chatInputFragment != null) {
            chatInputFragment.resetInput();
        }

    }

    public static void callOnMessageEvent(PbxSmsFragment fragment, int event, String s1, String s2, String s3,
            String s4) {
        fragment.onMessageEvent(event, s1, s2, s3, s4);
    }

    public static void callOnSearchTextChanged(PbxSmsFragment fragment, String text) {
        fragment.onSearchTextChanged(text);
    }

    /**
     * Returns true only when a sender matching the session's own number was found and the views
     * were updated for it.
     */
    private boolean updateSenderSelection(boolean isInit) {
        if (actionsLayout == null
                || inputDivider == null
                || disableMsgText == null
                || !isAdded()) {
            return false;
        }

        // A new session returns false without matching; it only styles the sender control as a
        // dropdown when there is more than one sender.
        if (isNewSession) {
            if (contactList.size() > 1) {
                dividerView.setVisibility(View.VISIBLE);
                counterText.setTextColor(getResources().getColor(R.color.zm_v2_txt_action));
                counterText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        null, null,
                        getResources().getDrawable(R.drawable.zm_ic_down_arrow_blue),
                        null);
            }
            return false;
        }

        if (StringUtils.isEmptyOrNull(sessionId)) {
            return false;
        }

        SessionInfo sessionInfo;
        // Session data comes from the stored proto when present, else is derived from the id; with
        // neither there is nothing to match.
        PhoneProtos.PBXMessageSession msgSession = CmmSIPMessageManager.getInstance().getSessionProto(sessionId);
        if (msgSession == null) {
            sessionInfo = SessionInfo.fromSessionId(sessionId);
            if (sessionInfo == null) {
                return false;
            }
        } else {
            sessionInfo = SessionInfo.fromProto(msgSession);
        }

        PhoneProtos.PBXMessageContact contact = sessionInfo.getSelfContact();
        if (contact == null) {
            return false;
        }
        updateSpamWarningForMessage(sessionInfo);

        String number = contact.getPhoneNumber();
        SelectableSmsItem matchedItem = null;
        // Only the first sender whose number matches the session is considered.
        for (SelectableSmsItem senderItem : contactList) {
            if (!AsrEngineNames.isSameNumber(number, senderItem.getLabel())) {
                continue;
            }
            if (sessionInfo.isSenderLevelIgnored()) {
                matchedItem = senderItem;
                break;
            }
            int level = senderItem.getSession().getLevel();
            PhoneProtos.PBXExtension extension = sessionInfo.getExtension();
            // With an extension both levels must be equal; without one, any sender level except 2
            // and 3 matches. Because the loop breaks on the first number match either way, a level
            // mismatch leaves matchedItem null and no later sender is tried.
            if (extension != null ? extension.getLevel() == level : level != 3 && level != 2) {
                matchedItem = senderItem;
            }
            break;
        }

        onSessionInfoChanged(matchedItem);

        if (matchedItem != null) {
            if (chatInputFragment != null) {
                chatInputFragment.updateSender(number, matchedItem, true);
            }

            if (autoReplyButton != null && autoReplyContainer != null) {
                List<PhoneProtos.PBXMessageContact> contacts = sessionInfo.getOtherContacts();
                boolean allow = true;
                // Auto reply is refused when the only other contact has number type 0, 4, 5 or 6.
                if (!CollectionUtils.isListEmpty(contacts) && contacts.size() == 1) {
                    int numberType = contacts.get(0).getNumberType();
                    allow = numberType != 4 && numberType != 5 && numberType != 6 && numberType != 0;
                }

                // Also hidden on page 1 even when all other conditions allow it.
                if (sessionInfo.isAutoReplyHidden()
                        || !matchedItem.getSession().isAutoReplyEnabled()
                        || !allow
                        || currentPage == 1) {
                    autoReplyButton.setVisibility(View.GONE);
                } else {
                    autoReplyButton.setVisibility(View.VISIBLE);
                    autoReplyButton.setContentDescription(getString(R.string.zm_sip_sms_auto_reply_646247)
                            + " " + getString(R.string.zm_msg_button_292937));
                    autoReplyButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CmmSIPMessageManager.getInstance().sendAutoReply(number);
                            View progress = PbxSmsFragment.getAutoReplyProgress(PbxSmsFragment.this);
                            if (progress != null) {
                                progress.setVisibility(View.VISIBLE);
                            }
                            // After one tap the button stays unclickable, so the reply is not sent
                            // twice from here.
                            PbxSmsFragment.getAutoReplyButton(PbxSmsFragment.this).setClickable(false);
                        }
                    });
                }
            }

            // The disabled-input panel stays visible on page 2 or when the session disables input.
            if (currentPage != 2 && !sessionInfo.isInputDisabled()) {
                bottomPanelView.setVisibility(View.GONE);
            }

            if (isSearchModeAllowed() && !matchedItem.getSession().isSendRestricted()
                    && (currentPage == 0 || currentPage == 1)) {
                inputDivider.setVisibility(View.VISIBLE);

                // An existing session with several senders and no extension shows the fixed sender
                // label without the dropdown arrow.
                if (!isNewSession && contactList.size() > 1
                        && sessionInfo.getExtension() == null) {
                    dividerView.setVisibility(View.VISIBLE);
                    counterText.setText(matchedItem.getLabel());
                    counterText.setContentDescription(getString(R.string.zm_sip_sms_from_117773)
                            + " " + matchedItem.getLabel());
                    counterText.setTextColor(getResources().getColor(R.color.zm_v2_txt_secondary));
                    counterText.setCompoundDrawables(null, null, null, null);
                }
            } else {
                inputDivider.setVisibility(View.GONE);
            }

            refreshUi();
            return true;
        }

        if (chatInputFragment != null) {
            chatInputFragment.updateSender(null, null, true);
        }
        // On the first pass the no-match message is not shown, so the panel is not flashed before
        // data arrives.
        if (!isInit) {
            inputDivider.setVisibility(View.GONE);
            bottomPanelView.setVisibility(View.VISIBLE);
            disableMsgText.setText(getNoMatchMessage());
        }
        refreshUi();
        return false;
    }

    private void clearDraft() {
        // Clearing pendingDraft allows syncSession to request a new sync.
        messageListView2.resetPendingTokens();
        pendingDraft = null;
    }

    public static void callOnMessagesLoaded(PbxSmsFragment fragment, int result, String s1, String s2, List list) {
        fragment.onMessagesLoaded(result, s1, s2, list);
    }

    public static void callOnSearchResult(int result, String text, PbxSmsFragment fragment) {
        fragment.onSearchResult(text, result);
    }

    private void showSpamBanner(int warningResId) {
        if (getActivity() == null) {
            return;
        }

        // The stub is inflated only once; the inflated view is cached in alertView, since a
        // ViewStub can be inflated a single time.
        if (alertView == null) {
            View view = getView();
            if (view == null) {
                return;
            }
            ViewStub viewStub = view.findViewById(R.id.bannerSpamViewStub);
            View inflated = viewStub.inflate();
            alertView = inflated.findViewById(R.id.bannerSpamView);
        }

        if (alertView != null) {
            alertView.setVisibility(View.VISIBLE);
            alertView.setBackground(getResources().getColor(R.color.zm_v2_alert_view_warning_bg));
            alertView.setImageResource(R.drawable.zm_ic_triangle_warning);
            alertView.setText(warningResId);
        }
    }

    private void loadSavedMessage() {
        PBXMessageFileUtil.saveToGallery(getContext(), sessionId, callerName, null, true,
                new PBXMessageFileUtil.SaveCallback() {
                    @Override
                    public void onSaveQueued(String fileName, String filePath) {
                    }

                    @Override
                    public void onSaveResult(String fileName, String filePath, boolean success) {
                        // Posted through the handler so the toast runs on the handler's thread
                        // rather than the callback's.
                        PbxSmsFragment.getHandler(PbxSmsFragment.this).post(new Runnable() {
                            @Override
                            public void run() {
                                PbxSmsFragment.callShowSaveResult(PbxSmsFragment.this, success);
                            }
                        });
                    }
                });
    }

    public static void callOnFileTransferProgress(PbxSmsFragment fragment, PhoneProtos.WebFileIndex index,
            int i1, int i2, int i3) {
        fragment.onFileTransferProgress(index, i1, i2, i3);
    }

    public static void callUpdateTitle(PbxSmsFragment fragment) {
        fragment.updateTitle();
    }

    private void loadMessages(boolean olderMessages) {
        if (!messageListView2.isLoadEnabled()) {
            return;
        }
        // Older pages are anchored at the first shown message, newer ones at the last.
        List<MessageGroup> groups = CmmSIPMessageManager.getInstance().getMessages(sessionId,
                olderMessages ? messageListView2.getFirstMessageId() : messageListView2.getLastMessageId(),
                olderMessages);

        if (olderMessages) {
            if (!CollectionUtils.isCollectionEmpty(groups)) {
                messageListView2.submitMessages(groups, false);
                // While a load is still pending the spinner stays on; it is stopped only once
                // nothing more is outstanding.
                if (messageListView2.isLoadPending()) {
                    return;
                }
            } else {
                // An empty older page with no history left turns off pull-to-refresh for good in
                // this session view.
                if (!messageListView2.hasMoreHistory()) {
                    refreshLayout.setEnabled(false);
                    setRefreshing(false);
                    return;
                } else {
                    messageListView2.requestOlderHistory();
                    if (messageListView2.isLoadPending()) {
                        return;
                    }
                }
            }
            setRefreshing(false);
        } else {
            if (!CollectionUtils.isCollectionEmpty(groups)) {
                messageListView2.submitMessages(groups, true);
            }
        }
    }

    private boolean addTypedContact() {
        String text = getPlainInputText();
        if (StringUtils.isEmptyOrSpace(text)) {
            return false;
        }
        if (!CollectionUtils.isListEmpty(selectedNumbers)) {
            for (String number : selectedNumbers) {
                if (AsrEngineNames.isSameNumber(number, text.trim())) {
                    Editable editable = inputEditText.getText();
                    // Assumes the typed text is the trailing part of the field; a number already
                    // selected is dropped from the input instead of being added twice.
                    editable.replace(editable.length() - text.length(), editable.length(), "");
                    return true;
                }
            }
        }
        // Returns true in both branches, meaning the typed text was consumed; false only for empty
        // or blank input.
        toggleRecipientSpan(new PBXMessageContact(text.trim()), true);
        return true;
    }

    public static void callOnSessionEngagedChanged(PbxSmsFragment fragment, String id,
            PhoneProtos.PBXSessionEngaged engaged, PhoneProtos.PBXSessionEngaged engaged1) {
        fragment.onSessionEngagedChanged(id, engaged, engaged1);
    }

    private void scheduleRefresh(boolean withDelay) {
        // Removing first keeps at most one refresh queued, so rapid calls collapse into one that
        // runs 3000 ms after the last delayed call.
        handler.removeCallbacks(ensureSessionRunnable);
        handler.postDelayed(ensureSessionRunnable, withDelay ? 3000L : 0L);
    }

    private void clearPendingIds() {
        // Clearing an empty set would change nothing, so it returns early.
        if (pendingMessageIds.isEmpty()) {
            return;
        }
        pendingMessageIds.clear();
    }

    public static void callOnSessionsUpdated(PbxSmsFragment fragment, String id, List list) {
        fragment.onSessionsUpdated(id, list);
    }

    private void showSaveResult(boolean success) {
        // Cleared even when the activity is gone, so the name is not reused for a later save.
        callerName = null;
        if (getActivity() == null) {
            return;
        }
        ToastUtils.showToast(success ? R.string.zm_mm_msg_saved_to_album
                : R.string.zm_mm_msg_saved_to_album_failed_102727, 0);
    }

    public static void callOnLinkMenuItemClicked(PbxSmsFragment fragment, LinkMenuItem item, String text) {
        fragment.onLinkMenuItemClicked(item, text);
    }

    private void syncSession(boolean reload) {
        if (sessionId == null) {
            return;
        }
        IPBXMessageSession session = CmmSIPMessageManager.getInstance().getSessionById(sessionId);
        if (session == null) {
            return;
        }
        // Without a sync token the session is synced first, and pendingDraft holds that request so
        // only one sync is asked for at a time; once a token exists the latest messages are loaded
        // instead, unless pendingMessageText is set.
        if (TextUtils.isEmpty(session.getSyncToken())) {
            if (TextUtils.isEmpty(pendingDraft)) {
                pendingDraft = CmmSIPMessageManager.getInstance().requestSessionSync(sessionId);
            }
        } else {
            pendingDraft = null;
            if (StringUtils.isEmptyOrNull(pendingMessageText)) {
                if (reload) {
                    messageListView2.prepareReload(false);
                }
                CmmSIPMessageManager.getInstance().loadLatestMessages(sessionId);
            }
        }
        // The refresh spinner mirrors the sync state after either branch.
        setRefreshing(isSyncing());
    }

    private void showSpamWarning() {

        // The account-wide warning overrides any per-sender level.
        if (PhoneConfig.isAccountSpamWarningEnabled()) {
            showBanner(R.string.zm_sms_spam_warning_highest_level_account_690249, null, true);
            return;
        }

        if (actionSheet == null) {
            // No sender selected hides the banner.
            showBanner(0, null, false);
            return;
        }

        // Levels 0 to 3 warn only in input mode 0, or in mode 3 unless this is a new session
        // without an id; level 4 always warns.
        boolean showLevelWarning = inputMode == 0
                || (inputMode == 3 && !(isNewSession && StringUtils.isEmptyOrNull(sessionId)));

        int spamLevel = actionSheet.getSession().getSpamLevel();
        int warningResId = 0;
        switch (spamLevel) {
            case 0:
                if (showLevelWarning) {
                    warningResId = R.string.zm_sms_spam_warning_low_level_690249;
                }
                break;
            case 1:
                if (showLevelWarning) {
                    warningResId = R.string.zm_sms_spam_warning_mid_level_690249;
                }
                break;
            // Levels 2 and 3 share the high-level warning.
            case 3:
            case 2:
                if (showLevelWarning) {
                    warningResId = R.string.zm_sms_spam_warning_high_level_690249;
                }
                break;
            case 4:
                warningResId = R.string.zm_sms_spam_warning_highest_level_690249;
                break;
        }

        showBanner(warningResId, actionSheet.getLabel(), actionSheet.getSession().isSendRestricted());
    }

    public static void callOnContextMenuItemClicked(PbxSmsFragment fragment, ContextMenuItem item,
            MessageGroup message) {
        fragment.onContextMenuItemClicked(item, message);
    }
}
