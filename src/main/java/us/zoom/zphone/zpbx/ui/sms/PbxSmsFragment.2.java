package us.zoom.zphone.zpbx.ui.sms;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.belrozo.videobox.ptapp.PhoneProtos;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import unnamed.HashUtils;
import unnamed.PbxSmsListener;

import us.zoom.bridge.ServiceBridge;
import us.zoom.business.buddy.IBuddyExtendInfo;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.eventbus.EventBus;
import us.zoom.libtools.fragmentmanager.FragmentActionDispatcher;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.SoftInputUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.module.api.IMainService;
import us.zoom.module.api.sign.IZmSignService;
import us.zoom.module.api.sign.LoginApp;
import us.zoom.prism.button.ZMPrismButton;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.widget.view.ZMKeyboardDetector;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zimmsg.event.SessionJumpEvent;
import us.zoom.zphone.ZMPhoneSearchHelper;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.utils.pbx.AsrEngineNames;
import us.zoom.zphone.zpbx.CmmSIPMessageManager;
import us.zoom.zphone.zpbx.fragment.tablet.TabletFragmentCallback;
import us.zoom.zphone.zpbx.server.CmmBlockSessionServiceSinkUI;
import us.zoom.zphone.zpbx.server.IPBXMessageSession;
import us.zoom.zphone.zpbx.server.IPBXScheduleMessageDataStorageSinkUI;
import us.zoom.zphone.zpbx.ui.PBXDirectorySearchListView;
import us.zoom.zphone.zpbx.ui.PBXSMSActivity;

/**
 * Dialog fragment for one SMS conversation, or for composing a new one when no session id is
 * known. It also serves as the callback target for the input, list, banner and bottom-sheet
 * components it hosts.
 */
public class PbxSmsFragment extends ZMDialogFragment
        implements SmsFragmentCallback,
                ZMKeyboardDetector.Listener,
                View.OnClickListener,
                PbxSmsRecyleView.PbxSmsUiCallback,
                SmsScheduledMessageBannerView.ActionListener,
                SessionActionCallback,
                PBXMessageReplyBottomSheet.ReplyListener,
                PBXMessageReleaseBottomSheet.ReleaseListener,
                TabletFragmentCallback {
    public static final String ARG_SESSION_ID = "sessionid";
    public static final String ARG_SCHEDULE_MESSAGE_ID = "scheduleMessageId";
    public static final String ARG_INPUT_MESSAGE_ID = "inputMessageId";
    /**
     * parseLaunchParams reads the launch parameter by this key's literal value, so the two must
     * stay equal.
     */
    public static final String ARG_SMS_LAUNCH_SESSION_PARAM = "smsLaunchSessionParam";
    private static final String TAG = "PbxSmsFragment";
    private LoginApp loginApp;
    private String sessionId;
    private ZmPhoneChatInputFragment chatInputFragment;
    /**
     * Holds the preview message id from the launch parameter. jumpToSession passes it on only when
     * the preview message is local.
     */
    private String jumpToMessageIdFromTransfer;
    private PbxSmsRecyleView messageListView;
    /**
     * Holds SmsLaunchSessionParam.isPreViewMsgIsLocal(), not a paging flag.
     */
    private boolean hasMoreHistory;
    private PBXDirectorySearchListView directorySearchView;
    /**
     * Holds the launch parameter's message id.
     */
    private String forwardTarget;
    private ZMKeyboardDetector keyboardDetector;
    /**
     * True in preview mode, i.e. when the launch parameter carries a non-empty preview message id.
     * It hides the actions layout.
     */
    private boolean dlcBannerHidden;
    private ZMPrismButton sendButton;
    /**
     * Holds the schedule message id. When it is non-empty, back presses go to the input fragment
     * instead of dismissing.
     */
    private String draftText;
    /**
     * Holds SmsLaunchSessionParam.isScheduleMessageIsAllMode().
     */
    private boolean dismissOnSchedule;
    private View headerView;
    private SmsLaunchSessionParam draftMessage;
    private TextView titleText;
    private ZMPrismButton callButton;
    private ArrayList<String> selectedNumbers;
    private View emptyStateView;
    private View chatPanel;
    private EditText inputEditText;
    private boolean isSending;
    private View dividerView;
    private String pendingMessageText;
    private TextView counterText;
    private Button retryButton;
    private boolean isLoading;
    private String pendingDraft;
    private String lastSearchText;
    private SwipeRefreshLayout refreshLayout;
    private View actionsLayout;
    private View emptyView;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment.
     * Every runnable posted below runs on that thread.
     */
    private Handler handler = new Handler();
    /**
     * Stays true until parseLaunchParams ends with a non-empty session id.
     */
    private boolean isNewSession = true;
    private int inputMode = 0;
    private IPBXScheduleMessageDataStorageSinkUI.ScheduleStorageListener scheduleStorageListener =
            new IPBXScheduleMessageDataStorageSinkUI.ScheduleStorageListener() {
                @Override
                public void onScheduleMessagesChanged() {
                    // Any change in scheduled-message storage triggers a full reload of the
                    // scheduled messages.
                    PbxSmsFragment.callRefreshScheduledMessages(PbxSmsFragment.this);
                }
            };
    private final ZMPhoneSearchHelper.SearchListener searchListener =
            new ZMPhoneSearchHelper.SearchListener() {
                // Only contacts of the current session whose numbers matched and that now resolve
                // to a non-empty display name are pushed to the list. If none qualify, nothing is
                // forwarded or applied.
                @Override
                public void onContactsMatched(Set<String> contactNumbers) {
                    if (CollectionUtils.isCollectionEmpty(contactNumbers)) {
                        return;
                    }
                    PhoneProtos.PBXMessageSession session =
                            CmmSIPMessageManager.getInstance()
                                                .getSession(PbxSmsFragment.getSessionId(PbxSmsFragment.this));
                    // The session manager may not know a session yet. In that case the info is
                    // rebuilt from the bare session id.
                    SessionInfo info = session == null
                            ? SessionInfo.fromSessionId(PbxSmsFragment.getSessionId(PbxSmsFragment.this))
                            : SessionInfo.fromSession(session);
                    if (info == null || CollectionUtils.isCollectionEmpty(
                            info.getContacts())) {
                        return;
                    }
                    HashMap<String, String> contactNames = null;
                    for (PhoneProtos.PBXMessageContact contact : info.getContacts()) {
                        String phone = contact.getPhoneNumber();
                        if (!contactNumbers.contains(phone)) {
                            continue;
                        }
                        String name =
                                ZMPhoneSearchHelper.getInstance()
                                                   .getDisplayName(phone, false);
                        if (StringUtils.isEmpty(name)) {
                            continue;
                        }
                        // The map is created lazily, so a null map means no name changed.
                        if (contactNames == null) {
                            contactNames = new HashMap<>();
                        }
                        contactNames.put(phone, name);
                    }
                    if (contactNames != null) {
                        PbxSmsFragment.forwardSessionInfo(PbxSmsFragment.this, info);
                        PbxSmsFragment.getRecycleView(PbxSmsFragment.this).applyContactNames(contactNames);
                    }
                }
            };
    private final CmmBlockSessionServiceSinkUI.BlockSessionListener blockListener =
            new CmmBlockSessionServiceSinkUI.BlockSessionListener() {
                @Override
                public void onBlockDataChange(List<String> numbers) {
                    // Calls the listener's own base implementation before the fragment reacts.
                    super.onBlockDataChange(numbers);
                    if (!CollectionUtils.isListEmpty(numbers)) {
                        LogHelper.info(TAG,
                                    HashUtils.appendList(
                                            numbers, new StringBuilder("onBlockDataChange ")), new Object[0]);
                    }
                    PhoneProtos.PBXMessageSession session =
                            CmmSIPMessageManager.getInstance()
                                                .getSession(PbxSmsFragment.getSessionId(PbxSmsFragment.this));
                    SessionInfo info;
                    if (session == null) {
                        info = SessionInfo.fromSessionId(PbxSmsFragment.getSessionId(PbxSmsFragment.this));
                        if (info == null) {
                            return;
                        }
                    } else {
                        info = SessionInfo.fromSession(session);
                    }
                    // A null info from a known session would fail here; only the fromSessionId
                    // path is null-checked.
                    List<PhoneProtos.PBXMessageContact> contacts = info.getContacts();
                    if (CollectionUtils.isListEmpty(contacts)
                            || CollectionUtils.isListEmpty(numbers)) {
                        return;
                    }
                    // One matching contact is enough. The session is refreshed once with the whole
                    // changed-number list, then the loop stops.
                    for (PhoneProtos.PBXMessageContact contact : contacts) {
                        if (!numbers.contains(contact.getPhoneNumber())) {
                            continue;
                        }
                        PbxSmsFragment.forwardSessionUpdate(PbxSmsFragment.this, info);
                        PbxSmsRecyleView list = PbxSmsFragment.getRecycleView(PbxSmsFragment.this);
                        if (list != null) {
                            list.refreshContactNames(numbers);
                        }
                        return;
                    }
                }
            };

    /**
     * If the compose-mode empty state is still showing, this switches to the chat panel first.
     * That happens even when there is no session id to bind.
     */
    private void refreshSessionView() {
        if (emptyStateView.getVisibility() == View.VISIBLE) {
            emptyStateView.setVisibility(View.GONE);
            directorySearchView.setVisibility(View.GONE);
            dividerView.setVisibility(View.GONE);
            chatPanel.setVisibility(View.VISIBLE);
        }
        if (StringUtils.isEmpty(sessionId)) {
            return;
        }
        PhoneProtos.PBXMessageSession session =
                CmmSIPMessageManager.getInstance()
                                    .getSession(sessionId);
        if (session == null) {
            bindSessionView(SessionInfo.fromSessionId(sessionId));
        } else {
            bindSessionView(SessionInfo.fromSession(session));
        }
    }

    /**
     * Static forwarders like this give the listener classes above and helper classes access to
     * private members.
     */
    public static View getEmptyView(PbxSmsFragment host) {
        return host.emptyView;
    }

    public static void callOnMessageChanged(PbxSmsFragment host, String first, String second) {
        host.onMessageChanged(first, second);
    }

    /**
     * Sets up new-message mode: the directory search under the recipient field, plus recipient
     * spans in the field. It does nothing once the fragment is detached.
     */
    private void setupSearchListeners() {
        if (!isAdded()) {
            return;
        }
        emptyStateView.setVisibility(View.VISIBLE);
        directorySearchView.setFilterType(2);
        directorySearchView.setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(
                            AdapterView<?> parent,
                            View view,
                            int position,
                            long id
                    ) {
                        Object item =
                                PbxSmsFragment.getDirectorySearchView(PbxSmsFragment.this).getItem(
                                        position);
                        if (item instanceof ZmBuddyMetaInfo) {
                            ZmBuddyMetaInfo info = (ZmBuddyMetaInfo) item;
                            String contactType =
                                    (info.getContact() == null)
                                            ? "unsaved_contact" : "saved_contact";
                            CmmSIPCallManager.getInstance()
                                             .trackPhoneInteractEventWithExtra(
                                                     55,
                                                     5,
                                                     0,
                                                     42,
                                                     6,
                                                     contactType);
                            // A string tag on the row means a specific number was chosen in that
                            // row. It takes priority over the buddy's own number lists.
                            if (view.getTag() instanceof String) {
                                String recipient = (String) view.getTag();
                                if (!TextUtils.isEmpty(recipient)) {
                                    PbxSmsFragment.forwardContact(PbxSmsFragment.this,
                                            new PBXMessageContact(recipient, info), true);
                                    return;
                                }
                            }
                            // A single external cloud number is used directly. Zero or several
                            // numbers fall through to the next source.
                            IBuddyExtendInfo extendInfo = info.getBuddyExtendInfo();
                            if (extendInfo != null) {
                                List<String> nums =
                                        extendInfo.getExternalCloudNumbers(false);
                                if (!CollectionUtils.isListEmpty(nums)
                                        && nums.size() == 1) {
                                    PbxSmsFragment.forwardContact(PbxSmsFragment.this,
                                            new PBXMessageContact(nums.get(0), info), true);
                                    return;
                                }
                            }
                            // A phone-book contact with exactly one number is used directly.
                            if (info.isFromPhoneContacts() && info.getContact() != null) {
                                List<String> nums =
                                        info.getContact()
                                            .getPhoneNumberList();
                                if (nums != null && nums.size() == 1) {
                                    PbxSmsFragment.forwardContact(PbxSmsFragment.this,
                                            new PBXMessageContact(nums.get(0), info), true);
                                    return;
                                }
                            }
                            // Otherwise the user picks one of the buddy's numbers from an action
                            // sheet.
                            IMainService service = ServiceBridge.getInstance()
                                                                .getService(
                                                                        IMainService.class);
                            service.showPhoneLabelActionSheetFragment(
                                    getFragmentManagerByType(2),
                                    info,
                                    true);
                        }
                    }
                });
        inputEditText.addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(
                            CharSequence s, int start, int count, int after
                    ) {
                        Spanned editable = PbxSmsFragment.getInputEditText(PbxSmsFragment.this).getText();
                        // after < count means characters are being removed. Spans in [start +
                        // after, start + count) are the ones losing text. For example, start = 5,
                        // count = 3, after = 0 checks 5..8.
                        if (after < count) {
                            // recipients whose span is being deleted are removed
                            CallActionInfo[] spans =
                                    editable.getSpans(
                                            after + start,
                                            start + count,
                                            CallActionInfo.class);
                            if (spans.length > 0) {
                                // Removal is posted so it runs after the edit has been applied. It
                                // is skipped if the fragment is no longer resumed.
                                PbxSmsFragment.getHandler(PbxSmsFragment.this).post(
                                        new Runnable() {
                                            @Override
                                            public void run() {
                                                if (isResumed()) {
                                                    for (CallActionInfo span : spans) {
                                                        PbxSmsFragment.forwardContact(PbxSmsFragment.this,
                                                                span.getContact(), false);
                                                    }
                                                }
                                            }
                                        });
                            }
                        }
                    }

                    @Override
                    public void onTextChanged(
                            CharSequence s, int start, int before, int count
                    ) {
                    }

                    @Override
                    public void afterTextChanged(final Editable editable) {
                        // All post-edit work runs on the next handler turn, and only while
                        // resumed.
                        PbxSmsFragment.getHandler(PbxSmsFragment.this).post(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        if (isResumed()) {
                                            PbxSmsFragment.callRefreshSenderNumber(PbxSmsFragment.this);
                                            Editable text =
                                                    PbxSmsFragment.getInputEditText(PbxSmsFragment.this).getText();
                                            CallActionInfo[] spans =
                                                    text.getSpans(
                                                            0, text.length(),
                                                            CallActionInfo.class);
                                            // no more than 10 recipients: cut off text after the last one
                                            if (spans.length >= 10) {
                                                // With 10 or more recipient spans, free text after
                                                // the last span is deleted and the search list is
                                                // hidden. This keeps typing from adding more
                                                // recipients.
                                                text.delete(
                                                        text.getSpanEnd(
                                                                spans[spans.length
                                                                        - 1]),
                                                        text.length());
                                                PbxSmsFragment.getDirectorySearchView(PbxSmsFragment.this)
                                                        .setVisibility(View.GONE);
                                                PbxSmsFragment.getInputContainer(PbxSmsFragment.this)
                                                        .setVisibility(View.VISIBLE);
                                            } else {
                                                PbxSmsFragment fragment = PbxSmsFragment.this;
                                                // Debounce: earlier pending search and refresh
                                                // runnables are cancelled, and the search is
                                                // re-posted 300 ms later, so a burst of keystrokes
                                                // triggers one search.
                                                PbxSmsFragment.getHandler(fragment).removeCallbacks(
                                                        PbxSmsFragment.getPendingRunnable(fragment));
                                                PbxSmsFragment.getHandler(fragment).removeCallbacks(
                                                        PbxSmsFragment.getRefreshRunnable(fragment));
                                                PbxSmsFragment.getHandler(fragment).postDelayed(
                                                        PbxSmsFragment.getPendingRunnable(fragment), 300L);
                                            }
                                            PbxSmsFragment.forwardRecipientUpdate(PbxSmsFragment.this);
                                            // Typed text becomes a recipient only when
                                            // callCheckEngaged reports true.
                                            if (PbxSmsFragment.callCheckEngaged(PbxSmsFragment.this)) {
                                                addTypedContact();
                                            }
                                        }
                                    }
                                });
                    }
                });
        inputEditText.setMovementMethod(
                com.belrozo.videobox.view.SpanMovementMethod.getInstance());
        inputEditText.setOnEditorActionListener(
                new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(
                            TextView v, int actionId, KeyEvent event
                    ) {
                        if (actionId == EditorInfo.IME_ACTION_DONE) {
                            // Done first tries to turn typed text into a recipient. It submits the
                            // message only if no recipient was added. The action is consumed
                            // either way.
                            if (!addTypedContact()) {
                                ZmPhoneChatInputFragmentBase chatInput =
                                        PbxSmsFragment.getChatInputFragment(PbxSmsFragment.this);
                                if (chatInput != null) {
                                    chatInput.submit();
                                }
                            }
                            return true;
                        }
                        return false;
                    }
                });
        inputEditText.setOnFocusChangeListener(
                new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        // Focus changes arriving while the activity is finishing are ignored.
                        Activity activity = getActivity();
                        if (activity == null || activity.isFinishing()) {
                            return;
                        }
                        if (hasFocus) {
                            ZmPhoneChatInputFragmentBase chatInput =
                                    PbxSmsFragment.getChatInputFragment(PbxSmsFragment.this);
                            if (chatInput != null) {
                                chatInput.requestInputFocus();
                            }
                        }
                        // Leaving the field with search results showing commits the typed text as
                        // a recipient.
                        if (!hasFocus && !PbxSmsFragment.getDirectorySearchView(PbxSmsFragment.this).isEmpty()) {
                            addTypedContact();
                        }
                    }
                });
        refreshSessionHeader();
    }

    public static void markSending(PbxSmsFragment host) {
        host.isSending = true;
    }

    public static void callRefreshSession(PbxSmsFragment host) {
        host.refreshSession();
    }

    /**
     * Creates and dispatches the input fragment only once. Its arguments and ids are re-applied on
     * every call, so a later call can retarget it to a changed sessionId.
     */
    private void initInputFragment() {
        FragmentManager manager = getFragmentManagerByType(2);
        if (manager == null) {
            LogHelper.error(TAG,
                                "initInputFragment failed");
            return;
        }
        if (chatInputFragment == null) {
            chatInputFragment = new ZmPhoneChatInputFragment();
            chatInputFragment.setCallback(this);
            chatInputFragment.setKeyboardDetector(keyboardDetector);
            new FragmentActionDispatcher(manager)
                    .dispatch(
                            new PbxSmsListener(this, (byte) 0));
        }
        Bundle args = new Bundle();
        args.putString("sessionId", sessionId);
        // The schedule message id is passed both in the arguments and by setter, so the fragment
        // sees it before and after it is created.
        args.putString("scheduleMessageId", draftText);
        chatInputFragment.setArguments(args);
        chatInputFragment.setScheduleMessageId(draftText);
        chatInputFragment.setSessionId(sessionId);
        SmsLaunchSessionParam draft = draftMessage;
        // Only the draft's text and images are seeded as initial input.
        if (draft != null) {
            chatInputFragment.setInitialInput(draft.getInputMessageText(),
                    draftMessage.getInputImages());
        }
    }

    public static void clearLastSearchText(PbxSmsFragment host) {
        host.lastSearchText = "";
    }

    public static void callOnSessionUpdated(int state, String text, PbxSmsFragment host) {
        host.onSessionUpdated(state, text);
    }

    /**
     * Reads SmsLaunchSessionParam and chooses the mode. Preview mode, a given sender number, and
     * sender matching for recipients are checked in that order. Then the fragment either opens an
     * existing session or enters new-message mode. Arguments without the parameter return before
     * any UI setup.
     */
    private void parseLaunchParams() {
        ArrayList<String> phones = null;
        Bundle args = getArguments();
        boolean matchSenderNumber = false;
        String smsSender = null;
        boolean matchSession = true;
        if (args != null) {
            SmsLaunchSessionParam param =
                    args.getParcelable("smsLaunchSessionParam");
            if (param == null) {
                return;
            }
            draftMessage = param;
            sessionId = param.getSessionId();
            String previewMsgId = param.getPreViewMsgId();
            dlcBannerHidden = !StringUtils.isEmpty(previewMsgId);
            jumpToMessageIdFromTransfer = previewMsgId;
            hasMoreHistory = param.isPreViewMsgIsLocal();
            forwardTarget = param.getMsgId();
            draftText = param.getScheduleMessageId();
            dismissOnSchedule = param.isScheduleMessageIsAllMode();
            phones = param.getToNumbers();
            smsSender = param.getSenderNumber();
            matchSenderNumber = param.isNeedMatchSenderNumber();
            matchSession = param.isNeedMatchSession();
        }
        LogHelper.info(TAG,
                    "mIsPreviewMode: %s, mPreviewMsgId:%s, mPreviewMsgIsLocal：%s, mMsgId:%s",
                    dlcBannerHidden,
                    jumpToMessageIdFromTransfer,
                    hasMoreHistory,
                    forwardTarget);
        if (dlcBannerHidden) {
            actionsLayout.setVisibility(View.GONE);
        } else if (!StringUtils.isEmpty(smsSender)) {
            updateSessionList(AsrEngineNames.getEngineName(smsSender));
            // When session matching is on, the session id from the parameter is replaced by one
            // found for these recipients and this sender. It may become empty.
            if (matchSession) {
                sessionId =
                        findExistingSessionId(
                                phones, smsSender);
            }
            initInputFragment();
        } else if (StringUtils.isEmpty(sessionId) && matchSenderNumber) {
            // The result is used as a sender number. sessionId is left unchanged here.
            String matchedSender =
                    findSessionIdForRecipients(phones);
            LogHelper.info(TAG,
                                "initUI: matchedSenderNumber:%s",
                                matchedSender);
            updateSessionList(AsrEngineNames.getEngineName(matchedSender));
            initInputFragment();
        } else {
            initInputFragment();
            clearDraft2();
        }
        // Any non-empty session id, whether from the parameter or from matching, opens the
        // conversation. Otherwise the recipient search is set up with the launch numbers.
        if (!StringUtils.isEmpty(sessionId)) {
            isNewSession = false;
            titleText.setText("");
            refreshSession();
        } else {
            isNewSession = true;
            refreshLayout.setEnabled(false);
            setupSearchListeners();
            bindSessionView(null);
            updateSenderSelection(false);
            addRecipients(phones);
        }
        // 300 ms later, focus and the keyboard go to the recipient field, but only if its bar is
        // visible and no recipients are selected yet. Standalone fragments are skipped.
        handler.postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        PbxSmsFragment fragment = PbxSmsFragment.this;
                        if (PbxSmsFragment.isStandaloneFragment(fragment)) {
                            return;
                        }
                        if (PbxSmsFragment.getRecipientBar(fragment).getVisibility() == View.VISIBLE
                                && CollectionUtils.isListEmpty(
                                PbxSmsFragment.getSelectedNumbers(PbxSmsFragment.this))) {
                            PbxSmsFragment.getInputEditText(PbxSmsFragment.this).requestFocus();
                            SoftInputUtils.showSoftInput(getActivity(),
                                    PbxSmsFragment.getInputEditText(PbxSmsFragment.this));
                        }
                    }
                },
                300L);
    }

    public static boolean callHasActiveSearch(PbxSmsFragment host) {
        return host.hasActiveSearch();
    }

    public static void callOnTransferNotified(PbxSmsFragment host, String text) {
        host.onTransferNotified(text);
    }

    /**
     * Search mode is off for input modes 2 and 4.
     */
    private boolean isSearchModeAllowed() {
        return this.inputMode != 2 && this.inputMode != 4;
    }

    public static void callIndicateLocalSearchContactResponse(PbxSmsFragment host, String text, List list) {
        host.Indicate_LocalSearchContactResponse(text, list);
    }

    public static void callUpdateListVisibility(PbxSmsFragment host) {
        host.updateListVisibility();
    }

    /**
     * True while the list has a load pending or a pending draft is non-empty.
     */
    private boolean hasActiveSearch() {
        return messageListView.isLoadPending() || !TextUtils.isEmpty(pendingDraft);
    }

    public static void callJumpToSession(PbxSmsFragment host) {
        host.jumpToSession();
    }

    public static void callDismissIfContained(PbxSmsFragment host, List list) {
        host.dismissIfContained(list);
    }

    /**
     * The LoginApp is looked up lazily and cached. The lookup repeats on each call until the
     * service supplies one.
     */
    private boolean isWebSignedIn() {
        if (loginApp == null) {
            IZmSignService service = ServiceBridge.getInstance().getService(IZmSignService.class);
            if (service != null) {
                loginApp = service.getLoginApp();
            }
        }
        return loginApp != null && loginApp.isWebSignedOn();
    }

    public static void callRefreshScheduledMessages(PbxSmsFragment host) {
        host.refreshScheduledMessages();
    }

    public static void callUpdateSessionView(PbxSmsFragment host) {
        host.updateSessionView();
    }

    private void handleBack() {
        // With a schedule message id, back goes to the input fragment's own back handling instead
        // of closing.
        if (!StringUtils.isEmpty(draftText) && chatInputFragment != null) {
            chatInputFragment.handleBack();
        } else {
            dismiss();
            CmmSIPCallManager.getInstance()
                             .trackPhoneInteractEvent(
                                     55, 2, 66,
                                     23,
                                     6);
        }
    }

    public static void callResetEngagedState(PbxSmsFragment host) {
        host.resetEngagedState();
    }

    public static void callOnRecipientsLoaded(PbxSmsFragment host) {
        host.onRecipientsLoaded();
    }

    /**
     * Does nothing without a session id. The keyboard is hidden before the info screen opens.
     */
    private void openSessionInfo() {
        if (TextUtils.isEmpty(sessionId)) {
            return;
        }
        SoftInputUtils.hideSoftInput(getContext(), getView());
        PBXMessageSessionInfoFragment.show(this, sessionId);
    }

    public static void callUpdateInputEnabled(PbxSmsFragment host, boolean enabled) {
        host.updateInputEnabled(enabled);
    }

    public static void callOnSessionMessagesLoaded(PbxSmsFragment host, String text) {
        host.onSessionMessagesLoaded(text);
    }

    private void Indicate_LocalSearchContactResponse(
            String text, List<String> recipients) {
        if (directorySearchView != null) {
            directorySearchView.showResults(text, recipients);
        }
        updateListVisibility();
    }

    private void jumpToSession() {
        FragmentActivity activity = getActivity();
        if (activity != null && !StringUtils.isEmpty(sessionId)) {
            LogHelper.info(TAG,
                                "onClickBtnJump: mSessionId:%1$s, mPreviewMsgId:%2$s,mPreviewMsgIsLocal:%3$s",
                                sessionId,
                                jumpToMessageIdFromTransfer,
                                hasMoreHistory);
            EventBus.getInstance().register(new SessionJumpEvent());
            SmsLaunchSessionParam param = new SmsLaunchSessionParam();
            param.setSessionId(sessionId);
            // The preview message id is passed only when the preview message is local; otherwise
            // an empty id is sent.
            param.setMsgId(hasMoreHistory ? jumpToMessageIdFromTransfer : "");
            PBXSMSActivity.showAsSession(activity, param);
            // The session screen is started before this dialog is dismissed.
            dismiss();
        }
    }

    public static void callLoadMessages(PbxSmsFragment host, boolean force) {
        host.loadMessages(force);
    }

    public static void callOnTransferFailed(PbxSmsFragment host, int state, String first, String second) {
        host.onTransferFailed(state, first, second);
    }

    private void onHeaderClicked() {
        // The call button's tag holds the number to dial. A missing or non-string tag makes the
        // click a no-op.
        Object tag = callButton.getTag();
        if (tag instanceof String) {
            hideKeyboardIfShown(getView());
            dialNumber((String) tag);
            CmmSIPCallManager.getInstance()
                             .trackPhoneInteractEventWithExtra(
                                     3, 2, 18, 6, 6, "header");
        }
    }

    public static boolean callAddTypedContact(PbxSmsFragment host) {
        return host.addTypedContact();
    }

    public static void callRefreshRecipients(PbxSmsFragment host) {
        host.refreshRecipients();
    }

    /**
     * Clears the pending text. If the session's extension is at a release level, the release sheet
     * is shown. Otherwise sending starts right away. Without a session or extension, nothing
     * happens.
     */
    private void showReleaseSheet() {
        pendingMessageText = null;
        SoftInputUtils.hideSoftInput(getActivity(), getView());
        IPBXMessageSession session = CmmSIPMessageManager.getInstance()
                                                         .findSession(sessionId);
        if (session != null) {
            PhoneProtos.PBXExtension extension = session.getExtension();
            if (extension != null) {
                if (AsrEngineNames.isReleaseLevel(
                        extension.getLevel())) {
                    PBXMessageReleaseBottomSheet.show(getFragmentManagerByType(2),
                                                      extension.getLevel());
                } else {
                    onSendStarted();
                }
            }
        }
    }

    public static void callClearPendingIds(PbxSmsFragment host) {
        host.clearPendingIds();
    }

    public static void callRefreshIfSessionMatches(PbxSmsFragment host, String first, String second) {
        host.refreshIfSessionMatches(first, second);
    }
}
