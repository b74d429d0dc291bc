package us.zoom.zphone.zpbx.ui.sms;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.belrozo.videobox.ptapp.PhoneProtos;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import unnamed.FileHelper;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.libtools.utils.AudioTypeUtils;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.module.api.IMainService;
import us.zoom.prism.button.ZMPrismButton;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.adapter.ZMMenuAdapter;
import us.zoom.uicommon.dialog.CannotJoinDialog;
import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.model.BaseListItem;
import us.zoom.uicommon.utils.ZmPermissionUIUtils;
import us.zoom.uicommon.widget.view.ZMKeyboardDetector;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.cmmlib.CmmTime;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.msgapp.AtAllUtils;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.bridge.ServiceBridge;
import us.zoom.core.helper.LogHelper;
import us.zoom.zphone.PhoneConfig;
import us.zoom.zphone.utils.pbx.AsrEngineNames;
import us.zoom.zphone.zpbx.CmmSIPMessageManager;
import us.zoom.zphone.zpbx.fragment.tablet.TabletFragmentCallback;
import us.zoom.zphone.zpbx.server.IPBXMessageSearchAPI;
import us.zoom.zphone.zpbx.server.IPBXScheduleMessageDataStorageSinkUI;
import us.zoom.zphone.zpbx.ui.PBXDirectorySearchListView;
import us.zoom.zphone.zpbx.ui.SharedLineState;
import us.zoom.zphone.zpbx.ui.sms.util.PhoneSmsUtils;

public class PbxSmsFragment extends ZMDialogFragment implements SmsFragmentCallback, 
        ZMKeyboardDetector.KeyboardListener, View.OnClickListener, PbxSmsRecyleView.OnMessageActionListener,
        SmsScheduledMessageBannerView.OnBannerClickListener, PbxSmsMessageListener,
        PBXMessageReplyBottomSheet.Callback, PBXMessageReleaseBottomSheet.Callback, TabletFragmentCallback {
    private PBXDirectorySearchListView directorySearchView;

    private Button replyButton;
    private Button generalTransferButton;
    private Button secondaryButton;
    private PbxSmsRecyleView messageListView2;
    private TextView counterText;
    private View dividerView;
    private EditText inputEditText;
    private View actionsLayout;
    private Button attachButton;
    private View bottomPanelView;
    private TextView disableMsgText;
    private View chatPanel;
    private View loadingView;
    private View emptyView;
    private ZmPhoneChatInputFragment chatInputFragment;
    private View autoReplyButton;
    private View autoReplyContainer;
    private SwipeRefreshLayout refreshLayout;

    private SelectableSmsItem actionSheet;
    private String forwardTarget;
    private String jumpToMessageIdFromTransfer;
    private boolean dlcBannerHidden;
    private String draftText;
    private boolean autoReplyPending;
    private String callerName;
    private String pendingCallNumber;
    private ArrayList<String> selectedNumbers;
    private boolean hasPendingRelease;
    private boolean isLoading;
    private View inputDivider;
    private String sessionId;
    private int currentPage = 0;
    private Handler handler = new Handler();
    private View headerView;
    private String pendingInput = "";
    private String searchKeyword;
    private ZMPrismButton sendButton;
    /**
     * Shared through getRefreshRunnable. Refreshes the directory search results, then the search
     * state.
     */
    private Runnable clearRunnable = new Runnable() {
        @Override
        public void run() {
            getDirectorySearchView(PbxSmsFragment.this).updateSearchResult();
            refreshSearchState(PbxSmsFragment.this);
        }
    };

    private List<SelectableSmsItem> contactList = new ArrayList<>();
    /**
     * Starts as a new session; refreshSession does not bind session details until this is cleared.
     */
    private boolean isNewSession = true;
    private boolean isSending;
    private SmsScheduledMessageBannerView scheduledBannerView;
    private String pendingMessageText;

    /**
     * Routes schedule storage changes to onScheduleChanged for this fragment.
     */
    private IPBXScheduleMessageDataStorageSinkUI.Listener scheduleStorageListener = new IPBXScheduleMessageDataStorageSinkUI.Listener() {
        @Override
        public void onScheduleMessagesChanged() {
            PbxSmsFragment.onScheduleChanged(PbxSmsFragment.this);
        }
    };

    /**
     * Menu entry whose action constant is also passed as the item id. Only ACTION_COPY maps to an
     * icon; every other action gets -1.
     */
    static class LinkMenuItem extends BaseListItem {
        public static final int ACTION_CALL = 0;
        public static final int ACTION_COPY = 1;
        public static final int ACTION_SEND_MESSAGE = 2;
        public static final int ACTION_JOIN_MEETING = 3;
        public static final int ACTION_OTHER = 4;

        public LinkMenuItem(String title, int action) {
            super(action, title);
            setIconVisible(true);
            setIconResId(resolveIcon(action));
        }

        private static int resolveIcon(int action) {
            switch (action) {
                case ACTION_COPY: return BaseListItem.ICON_COPY;
                default: return -1;
            }
        }
    }

    /**
     * Copy restrictions show a prompt and stop here. The entry is loaded right away only when
     * storage permission is already granted (request code 3101).
     */
    private void showMessageMenu(MessageGroup message, int index) {
        if (!isAdded()) {
            return;
        }
        if (PhoneSmsUtils.isSmsCopyRestricted()) {
            showPromptDialog(
                    getString(R.string.zm_sip_restrictions_not_allow_sms_copy_dialog_title_894328),
                    getString(R.string.zm_sip_restrictions_not_allow_sms_copy_dialog_content_894328),
                    getString(R.string.zm_btn_ok),
                    null,
                    "onSelectContextMenuItemSaveImageFile", -1);
            return;
        }
        List<MessageEntry> messages = message.getFileList();
        // Rejects an empty list or an index outside 0 to size - 1.
        if (CollectionUtils.isListEmpty(messages) || index < 0 || messages.size() <= index) {
            return;
        }
        final MessageEntry info = messages.get(index);
        if (info == null) {
            return;
        }
        // The entry's file id is kept in a field before the permission check.
        callerName = info.getFileId();
        if (ZmPermissionUIUtils.checkStoragePermission(this, 3101)) {
            loadSavedMessage();
        }
    }

    /**
     * Returns null for an empty jid, a missing messenger or an unknown buddy. Callers then fall
     * back to the contact's display name.
     */
    private String getScreenNameByJid(String jid) {
        if (!TextUtils.isEmpty(jid)) {
            ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
            if (zoomMessenger != null) {
                ZoomBuddy buddy = zoomMessenger.getBuddyWithJID(jid);
                if (buddy != null) {
                    return buddy.getScreenName();
                }
            }
        }
        return null;
    }

    /**
     * Static accessors and forwarders let code outside this class reach private state and
     * handlers.
     */
    public static Button getSendButton(PbxSmsFragment f) {
        return f.replyButton;
    }

    public static void forwardSessionTransfer(PbxSmsFragment f, String sessionId, int limit, PhoneProtos.SessionTransfer first, PhoneProtos.SessionTransfer latest, boolean isPreviousEnds) {
        f.onSessionTransferred(sessionId, limit, first, latest, isPreviousEnds);
    }

    /**
     * Opens the viewer with a one-item list holding just this entry's file id, using request code
     * 1000.
     */
    private void openMessageContents(MessageGroup message, int entryIndex) {
        if (messageListView2 == null || message.getContentItems().isEmpty()) {
            return;
        }
        MessageEntry info = (MessageEntry) message.getContentItems().get(entryIndex);
        if (info == null) {
            return;
        }
        ArrayList<String> messages = new ArrayList<>();
        messages.add(info.getFileId());
        PBXContentsViewerFragment.show(this, sessionId, info.getFileId(), messages, 1000);
    }

    /**
     * Requires a data network. The number is parsed after removing every "+", so "+123" becomes
     * 123. Non-numeric input, null, or values beyond the long range make the parse throw, and the
     * method returns silently.
     */
    private void callNumber(String name) {
        if (!isAdded()) {
            return;
        }
        if (!AudioTypeUtils.hasDataNetwork(getContext())) {
            String err = getResources().getString(R.string.zm_alert_network_disconnected);
            // The host context must be a ZMActivity for this cast.
            CannotJoinDialog.showCannotJoinDialog((ZMActivity) getContext(), err);
            return;
        }
        long number;
        try {
            number = Long.parseLong(name.replace("+", ""));
        } catch (Exception e) {
            return;
        }
        joinMeetingFromSms(number);
    }

    public static Runnable getPendingRunnable(PbxSmsFragment f) {
        return f.pendingRunnable;
    }

    public static void forwardSessionMessage(PbxSmsFragment f, String messageSid, String sessionId) {
        f.onSessionMessage(messageSid, sessionId);
    }

    /**
     * Does nothing unless the context is a ZMActivity and the main service is available.
     */
    private void startExistingCall(long param) {
        Context context = getContext();
        if (context instanceof ZMActivity) {
            IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
            if (mainService != null) {
                mainService.checkExistingCall((ZMActivity) context, param, "", "", "");
            }
        }
    }

    /**
     * If call permissions are missing, the number is kept in pendingCallNumber while they are
     * requested with code 11. Otherwise the number is dialed right away.
     */
    private void dialNumber(String shortNumber) {
        if (StringUtils.isEmptyOrNull(shortNumber)) {
            return;
        }
        String[] permissions = ZmPermissionUIUtils.getMissingCallPermissions(this);
        if (permissions.length > 0) {
            pendingCallNumber = shortNumber;
            zm_requestPermissions(permissions, 11);
        } else {
            AsrEngineNames.callPhoneNumber(shortNumber, null);
        }
    }

    public static Runnable getRefreshRunnable(PbxSmsFragment f) {
        return f.clearRunnable;
    }

    public static void forwardTransferMessage(PbxSmsFragment f, String messageSid, boolean isNew, String sessionId, String contactJid, PhoneProtos.PBXMessageList messageList) {
        f.onMessageListUpdated(messageSid, isNew, sessionId, contactJid, messageList);
    }

    /**
     * Short numbers skip the menu and are dialed directly. Otherwise the menu lists join, call,
     * send message (only when SMS is supported for the number) and copy, in that order.
     */
    private void showContactMenu(String number) {
        if (StringUtils.isEmptyOrNull(number)) {
            return;
        }
        final Context context = getActivity();
        if (context == null) {
            return;
        }
        boolean isShortNumber = AsrEngineNames.isShortNumber(number);
        if (isShortNumber) {
            dialNumber(number);
            return;
        }
        final ZMMenuAdapter<BaseListItem> adapter = new ZMMenuAdapter<>(context, false);
        List<BaseListItem> mItems = new ArrayList<>();
        mItems.add(new LinkMenuItem(context.getString(R.string.zm_btn_join_meeting), LinkMenuItem.ACTION_JOIN_MEETING));
        mItems.add(new LinkMenuItem(context.getString(R.string.zm_btn_call), LinkMenuItem.ACTION_CALL));
        if (!AtAllUtils.isSmsUnsupported(number)) {
            mItems.add(new LinkMenuItem(context.getString(R.string.zm_sip_send_message_117773), LinkMenuItem.ACTION_SEND_MESSAGE));
        }
        mItems.add(new LinkMenuItem(context.getString(R.string.zm_btn_copy), LinkMenuItem.ACTION_COPY));
        adapter.addAll(mItems);

        TextView titleView = new TextView(context);
        titleView.setTextAppearance(R.style.ZMTextView_Medium);
        // The padding is 20 dp on three sides and half that at the bottom; at a density of 2 that
        // gives 40 px and 20 px.
        int padding = UiUtils.dip2px(context, 20.0f);
        titleView.setPadding(padding, padding, padding, padding / 2);
        titleView.setText(context.getString(R.string.zm_msg_meetingno_hook_title, number));

        CommonAlertDialog dialog = new CommonAlertDialog.Builder(context)
                .setTitleView(titleView)
                .setAdapter(adapter, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Every item added to this adapter is a LinkMenuItem, so the position maps
                        // straight to one.
                        LinkMenuItem mItem = (LinkMenuItem) adapter.getItem(which);
                        PbxSmsFragment.callShowMenuItem(PbxSmsFragment.this, mItem, number);
                    }
                })
                .create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * With no session id yet, tries to find an existing session for the selected numbers and the
     * action sheet's line. Session details are rebound only when this is not a new session.
     */
    private void refreshSession() {
        if (TextUtils.isEmpty(sessionId)) {
            if (actionSheet != null) {
                sessionId = findExistingSessionId(selectedNumbers, actionSheet.getLine().getNumber());
            }
        }

        refreshSessionState();
        if (!StringUtils.isEmptyOrNull(sessionId)) {
            if (!isNewSession) {
                PhoneProtos.PBXMessageSession session = CmmSIPMessageManager.getInstance().getSessionById(sessionId);
                SessionInfo sessionInfo = null;
                // If the manager has no proto for this id, the session info is rebuilt from the id
                // alone, and the recipient field is filled with the members' non-empty numbers.
                if (session == null) {
                    sessionInfo = SessionInfo.fromSessionId(sessionId);
                    if (sessionInfo != null && chatInputFragment != null) {
                        List<PhoneProtos.PBXMessageContact> members = sessionInfo.getContacts();
                        if (!CollectionUtils.isCollectionEmpty(members)) {
                            ArrayList<String> numbers = new ArrayList<>();
                            for (PhoneProtos.PBXMessageContact member : members) {
                                String number = member.getPhoneNumber();
                                if (!StringUtils.isEmptyOrNull(number)) {
                                    numbers.add(number);
                                }
                            }
                            chatInputFragment.setToNumbers(numbers);
                        }
                    }
                } else {
                    sessionInfo = SessionInfo.fromProto(session);
                }

                // If the session is still unknown, one search query is issued. The returned value
                // is kept in searchKeyword, so later refreshes do not query again while it is set.
                if (sessionInfo == null) {
                    if (StringUtils.isEmptyOrNull(searchKeyword)) {
                        IPBXMessageSearchAPI searchAPI = CmmSIPMessageManager.getInstance().getMessageSearchAPI();
                        if (searchAPI != null) {
                            searchKeyword = searchAPI.querySessions(Collections.singletonList(sessionId));
                        }
                    }
                } else {
                    updateSenderSelection(false);
                }

                bindSessionView(sessionInfo);
            }

            // dlcBannerHidden works as preview mode here: pull-to-refresh is off, the list jumps
            // to the transfer message id instead of forwardTarget, and the list renders in preview
            // mode.
            refreshLayout.setEnabled(!dlcBannerHidden);
            messageListView2.setSessionId(sessionId);
            messageListView2.setJumpToMessageId(dlcBannerHidden ? jumpToMessageIdFromTransfer : forwardTarget);
            messageListView2.setPreviewMode(dlcBannerHidden);
            showChatInput();
        }
    }

    public static Handler getHandler(PbxSmsFragment f) {
        return f.handler;
    }

    public static void forwardMessageList(PbxSmsFragment f, String uniqueSessionId, boolean isDelete, List messageList) {
        f.onSessionRefreshed(uniqueSessionId, isDelete, messageList);
    }

    /**
     * Events for other sessions are ignored.
     */
    private void onSessionUpdated(int status, String sessionId) {
        if (!StringUtils.isSameStringNotNull(sessionId, this.sessionId)) {
            return;
        }
        resetEngagedState();
    }

    private void onTransferNotified(String sessionId) {
        if (!StringUtils.isSameStringNotNull(sessionId, this.sessionId)) {
            return;
        }
        if (isAdded()) {
            SessionInfo sessionInfo = CmmSIPMessageManager.getInstance().getSessionInfo(sessionId);
            if (sessionInfo != null) {
                PhoneProtos.SessionTransfer transfer = sessionInfo.getSessionTransfer();
                if (transfer != null && StringUtils.isSameString(
                        transfer.getFrom().getJid(),
                        CmmSIPMessageManager.getInstance().getMyJid())) {
                    PBXMessageContact targetContact = PBXMessageContact.fromProto(
                            transfer.getTarget());
                    messageListView2.addSystemMessage(getResources().getString(
                            R.string.zm_pbx_message_notification_target_not_replied_510500,
                            targetContact.getScreenName()));
                }
            }
        }
        resetEngagedState();
    }

    /**
     * Search results take over the panel; otherwise the chat panel is shown.
     */
    private void updateListVisibility() {
        if (directorySearchView.hasSearchResults()) {
            directorySearchView.setVisibility(View.VISIBLE);
            chatPanel.setVisibility(View.GONE);
            return;
        }

        directorySearchView.setVisibility(View.GONE);
        chatPanel.setVisibility(View.VISIBLE);
    }

    public static String getSessionId(PbxSmsFragment f) {
        return f.sessionId;
    }

    public static void forwardContact(PbxSmsFragment f, PBXMessageContact contact, boolean isNewSession) {
        f.toggleRecipientSpan(contact, isNewSession);
    }

    /**
     * A null list is ignored. The fragment closes only when its own session is among the ids.
     */
    private void dismissIfContained(List<String> sessionIds) {
        if (sessionIds == null) {
            return;
        }
        if (sessionIds.contains(sessionId)) {
            dismiss();
        }
    }

    /**
     * The flags are built before the input check. Input of two characters or fewer is ignored:
     * "ab" is skipped, "abc" is searched.
     */
    private void searchBuddy(String input) {
        String mode = buildSearchFlags(0, 1, 4, 6, 7, 8, 3, 2, 5, 11);
        if (StringUtils.isEmptyOrNull(input) || input.length() <= 2) {
            return;
        }
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger != null) {
            // Keeps the value returned by the search so later results can be matched against it.
            pendingInput = zoomMessenger.searchBuddyByKeyV2(input, mode, "PBXClient_PbxSmsFragment");
        }
    }

    private void resetEngagedState() {
        scheduleRefresh(0L);
    }

    public static ZmPhoneChatInputFragment getChatInputFragment(PbxSmsFragment f) {
        return f.chatInputFragment;
    }

    public static void forwardSessionInfo(PbxSmsFragment f, SessionInfo sessionInfo) {
        f.bindSessionView(sessionInfo);
    }

    /**
     * Rebuilds contactList from the shared lines, skipping null lines and lines without a number.
     * An empty selectValue falls back to the label of the currently selected contact.
     */
    private void updateSessionList(String selectValue) {
        if (StringUtils.isEmptyOrNull(selectValue)) {
            SelectableSmsItem selectedContact = getSelectedContact();
            if (selectedContact == null) {
                selectValue = null;
            } else {
                selectValue = selectedContact.getLabel();
            }
        }

        contactList.clear();
        List<SharedLineState> sharedLines = CmmSIPMessageManager.getInstance().getSharedLines();
        boolean isSelected = false;
        if (!CollectionUtils.isListEmpty(sharedLines)) {
            int limit = sharedLines.size();
            for (int index = 0; index < limit; index++) {
                SharedLineState sharedLine = sharedLines.get(index);
                if (sharedLine == null || StringUtils.isEmptyOrNull(sharedLine.getNumber())) {
                    continue;
                }
                // Matching compares the label with the formatted number, so more than one line can
                // come out selected.
                boolean isSameLabel = StringUtils.isSameString(selectValue,
                        AsrEngineNames.formatPhoneNumber(sharedLine.getNumber()));
                if (isSameLabel) isSelected = true;
                SelectableSmsItem item = new SelectableSmsItem(sharedLine, isSameLabel);
                contactList.add(item);
            }
        }

        // If nothing matched, such as when the previous line is gone, the first line becomes
        // selected. An empty list leaves no selection.
        if (!isSelected && contactList.size() > 0) {
            contactList.get(0).selected = true;
        }
    }

    /**
     * Rebuilds the bottom panel from the session's engagement and transfer state. Views are reset
     * first, so new or unknown sessions end up with actions visible and the extra buttons hidden.
     * Preview mode leaves everything untouched.
     */
    private void updateSessionView() {
        if (actionsLayout == null || inputDivider == null || disableMsgText == null) {
            return;
        }
        if (!isAdded()) {
            return;
        }
        if (dlcBannerHidden) {
            return;
        }
        actionsLayout.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        attachButton.setVisibility(View.GONE);
        generalTransferButton.setVisibility(View.GONE);
        // A new session or a missing id stops here, after the reset, with no engagement checks.
        if (isNewSession || StringUtils.isEmptyOrNull(sessionId)) {
            return;
        }
        PhoneProtos.PBXMessageSession sessionProto = CmmSIPMessageManager.getInstance().getSessionById(sessionId);
        if (sessionProto == null) {
            return;
        }
        SessionInfo sessionInfo = SessionInfo.fromProto(sessionProto);
        PhoneProtos.PBXExtension owner = sessionInfo.getOwnerExtension();
        if (owner == null) {
            return;
        }

        // Remaining engagement time is the expiration minus CmmTime.now(), in the same unit; for
        // example an expiration of 10000 at time 4000 leaves 6000, and any result of zero or less
        // counts as expired.
        long expiredAt = 0;
        PhoneProtos.PBXSessionEngaged engaged = sessionInfo.getSessionEngaged();
        boolean expired = false;
        if (engaged != null) {
            expiredAt = engaged.getExpirationTime() - CmmTime.now();
            expired = expiredAt <= 0;
        }

        // An expired engagement is treated as no engagement, so the session falls through to the
        // free branch instead of showing the other member as still replying.
        PhoneProtos.PBXExtension engagedExtension = engaged == null || expired ? null : engaged.getExtension();
        String myJid = CmmSIPMessageManager.getInstance().getMyJid();
        boolean engagedByMe = engagedExtension != null && StringUtils.isSameString(
                engagedExtension.getJid(), myJid);
        boolean engagedByOthers = engagedExtension != null && !StringUtils.isSameString(
                engagedExtension.getJid(), myJid);
        String lineName = owner.getName();
        boolean transferFlag = sessionInfo.isTransferring();
        boolean isNetworkOn = AudioTypeUtils.hasDataNetwork(getContext());
        // currentPage: 1 = engaged by me, 2 = engaged by another member, 3 = transferring or not engaged
        if (transferFlag) {
            currentPage = 3;
            dividerView.setVisibility(View.GONE);
            inputDivider.setVisibility(View.GONE);
            bottomPanelView.setVisibility(View.VISIBLE);
            refreshUi();
            PhoneProtos.SessionTransfer transfer = sessionInfo.getSessionTransfer();
            PhoneProtos.PBXMessageContact transferTarget = transfer.getTarget();
            String targetScreenName = "";
            if (transferTarget != null) {
                if (StringUtils.isSameStringNotNull(myJid, transferTarget.getJid())) {
                    if (isSearchModeAllowed()) {
                        emptyView.setVisibility(View.VISIBLE);
                        replyButton.setEnabled(isNetworkOn);
                        if (sessionInfo.canTransfer()) {
                            generalTransferButton.setVisibility(View.VISIBLE);
                        }
                    } else {
                        bottomPanelView.setVisibility(View.GONE);
                        refreshSessionState();
                    }
                }

                if (StringUtils.isSameStringNotNull(myJid, transferTarget.getJid())) {
                    targetScreenName = getResources().getString(
                            R.string.zm_sip_sms_you_136896);
                } else {
                    targetScreenName = getScreenNameByJid(transferTarget.getJid());
                    if (StringUtils.isEmptyOrNull(targetScreenName)) {
                        targetScreenName = transferTarget.getDisplayName();
                    }
                }
            }

            String transferSrcDisplayName = "";
            PhoneProtos.PBXMessageContact transferSource = transfer.getFrom();
            if (transferSource != null) {
                if (StringUtils.isSameStringNotNull(myJid, transferSource.getJid())) {
                    transferSrcDisplayName = getResources().getString(
                            R.string.zm_sip_sms_you_136896);
                } else {
                    transferSrcDisplayName = getScreenNameByJid(transferSource.getJid());
                    if (StringUtils.isEmptyOrNull(transferSrcDisplayName)) {
                        transferSrcDisplayName = transferSource.getDisplayName();
                    }
                }

                // The "transferred" system message is added only while isLoading is set, so the
                // message list does not receive it on every refresh.
                if (isLoading) {
                    messageListView2.addSystemMessage(getResources().getString(
                            R.string.zm_pbx_message_transfered_system_message_510500,
                            transferSrcDisplayName, targetScreenName));
                }
            }

            String disableMsg = getResources().getString(
                    R.string.zm_pbx_message_transferring_hint_510500,
                    targetScreenName, transferSrcDisplayName);
            disableMsgText.setText(disableMsg);
            hideKeyboardIfShown(getView());
        } else if (engagedByMe) {
            currentPage = 1;

            loadingView.setVisibility(View.VISIBLE);
            boolean showActionSheet = this.actionSheet != null;
            dividerView.setVisibility(showActionSheet ? View.VISIBLE : View.GONE);

            if (showActionSheet) {
                String nameLabel = this.actionSheet.getLabel();

                String action = "";
                if (!StringUtils.isEmptyOrNull(lineName)) {
                    action = FileHelper.concat("(", lineName, ")");
                }
                // When the line name is empty, the label keeps a trailing space, for example
                // "Sales ".
                String buttonText = nameLabel + " " + action;
                counterText.setText(buttonText);

                counterText.setContentDescription(
                        getString(R.string.zm_sip_sms_from_117773) + " " + buttonText);
                counterText.setTextColor(getResources().getColor(R.color.zm_v2_txt_secondary));
                counterText.setCompoundDrawables(null, null, null, null);
            }
            if (actionSheet != null && actionSheet.getLine().isRestricted()) {
                inputDivider.setVisibility(View.GONE);
            } else {
                inputDivider.setVisibility(View.VISIBLE);
            }

            bottomPanelView.setVisibility(View.GONE);
            if (PhoneConfig.isMessageTransferEnabled()) {
                if (sessionInfo.canTransfer()) {
                    attachButton.setVisibility(View.VISIBLE);
                }
            }
            refreshSessionState();
            // Passes the remaining engagement time, the same value the engaged-by-others branch
            // passes.
            scheduleRefresh(expiredAt);
        } else if (engagedByOthers) {
            currentPage = 2;
            dividerView.setVisibility(View.GONE);
            inputDivider.setVisibility(View.GONE);
            bottomPanelView.setVisibility(View.VISIBLE);
            refreshUi();
            String engagedName = getScreenNameByJid(engagedExtension.getJid());
            if (StringUtils.isEmptyOrNull(engagedName)) {
                engagedName = engagedExtension.getName();
            }
            String disableMsg = getResources().getString(
                    R.string.zm_sip_sms_other_member_replied_224489, engagedName,
                    lineName);
            disableMsgText.setText(disableMsg);
            hideKeyboardIfShown(getView());
            scheduleRefresh(expiredAt);
        } else if (engagedExtension == null && this.actionSheet != null) {
            currentPage = 3;
            if (isSearchModeAllowed()) {
                emptyView.setVisibility(View.VISIBLE);
                replyButton.setEnabled(isNetworkOn);
                dividerView.setVisibility(View.GONE);
                bottomPanelView.setVisibility(View.GONE);
                inputDivider.setVisibility(View.GONE);
            } else {
                bottomPanelView.setVisibility(View.GONE);
                refreshSessionState();
            }
            // The release notice is added only when the engagement has just expired and a release
            // was pending. The flag is cleared right after, so the notice appears at most once.
            if (expired && hasPendingRelease) {
                PhoneProtos.PBXExtension pendingReleaser = engaged.getExtension();
                if (pendingReleaser != null) {
                    String operatorJid = pendingReleaser.getJid();
                    if (StringUtils.isSameString(operatorJid, CmmSIPMessageManager.getInstance().getMyJid())) {
                        messageListView2.addSystemMessage(getResources().getString(
                                R.string.zm_sip_sms_you_released_224489));
                    } else {
                        String operatorScreenName = getScreenNameByJid(operatorJid);
                        String operatorName = TextUtils.isEmpty(operatorScreenName) ?
                                pendingReleaser.getName() : operatorScreenName;
                        messageListView2.addSystemMessage(getResources().getString(
                                R.string.zm_sip_sms_other_member_released_224489,
                                operatorName, lineName));
                    }
                }
            }
            hasPendingRelease = false;
            hideKeyboardIfShown(getView());
        }
        if (autoReplyButton != null) {
            boolean showAutoReplyMsg = currentPage != 1
                    && isAutoReplyEnabled(sessionInfo, this.actionSheet);
            LogHelper.debug("PbxSmsFragment", "isShowAutoReplyMsg: %s", showAutoReplyMsg);
            autoReplyButton.setVisibility(showAutoReplyMsg ? View.VISIBLE : View.GONE);
        }

        // Leaving the engaged-by-me page clears any typed draft, because the input is no longer
        // usable there, and records that an auto reply is pending.
        if (currentPage != 1 && chatInputFragment != null && !StringUtils.isEmptyOrNull(draftText)) {
            autoReplyPending = true;
            chatInputFragment.resetInput();
        }

        setSendButtonsEnabled(isNetworkOn);
        showSpamWarning();
    }

    public static PbxSmsRecyleView getRecycleView(PbxSmsFragment f) {
        return f.messageListView2;
    }

    public static void forwardMessage(PbxSmsFragment f, boolean isDisabled, String operatorJID, int page, String message) {
        f.onAutoReplyStateResult(isDisabled, operatorJID, page, message);
    }

    /**
     * Only loads for the current session are handled. The loading indicator is cleared before the
     * preview check, so it stops in preview mode too, but the draft is refreshed only outside
     * preview mode.
     */
    private void onSessionMessagesLoaded(String sessionId) {
        LogHelper.debug("PbxSmsFragment", "OnSessionMessagesLoaded: %s", sessionId);
        if (!StringUtils.isSameStringNotNull(sessionId, this.sessionId)) {
            return;
        }
        if (this.messageListView2 != null) {
            this.messageListView2.setLoading(false);
        }
        if (dlcBannerHidden) {
            return;
        }
        refreshSessionDraft(true);
    }
}
