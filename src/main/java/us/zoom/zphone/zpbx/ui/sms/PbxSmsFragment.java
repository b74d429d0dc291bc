package us.zoom.zphone.zpbx.ui.sms;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.belrozo.videobox.ptapp.PhoneProtos;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import us.zoom.business.interfaces.PTUiListener;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.module.api.sign.LoginApp;
import us.zoom.prism.button.ZMPrismButton;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.widget.view.ZMAlertView;
import us.zoom.uicommon.widget.view.ZMKeyboardDetector;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.IZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.callback.IMCallbackUI;
import us.zoom.zmsg.view.ListScrollHelper;
import us.zoom.zphone.PhoneConfig;
import us.zoom.zphone.ui.ListDialog;
import us.zoom.zphone.utils.pbx.AsrEngineNames;
import us.zoom.zphone.zpbx.CmmSIPMessageManager;
import us.zoom.zphone.zpbx.fragment.tablet.TabletFragmentCallback;
import us.zoom.zphone.zpbx.server.IDataServiceListenerUI;
import us.zoom.zphone.zpbx.server.IPBXMessageAPI;
import us.zoom.zphone.zpbx.server.IPBXMessageDataStorageSinkUI;
import us.zoom.zphone.zpbx.server.IPBXMessageEventSinkUI;
import us.zoom.zphone.zpbx.server.IPBXMessageSearchSinkUI;
import us.zoom.zphone.zpbx.server.IPBXModuleListenerUI;
import us.zoom.zphone.zpbx.server.IPBXScheduleMessageDataStorageSinkUI;
import us.zoom.zphone.zpbx.server.IPBXScheduleMessageServiceEventSinkUI;
import us.zoom.zphone.zpbx.server.ISIPLineMgrEventSinkUI;
import us.zoom.zphone.zpbx.ui.PBXDirectorySearchListView;

/**
 * Conversation screen for PBX SMS. Each listener field below is an inner class that forwards its
 * callback to a static helper taking this fragment, so any registered listener keeps the fragment
 * reachable until it is removed.
 */
public class PbxSmsFragment extends ZMDialogFragment
        implements SmsFragmentCallback,
        ZMKeyboardDetector.KeyboardListener,
        View.OnClickListener,
        PbxSmsRecyleView.PbxSmsUiCallback,
        SmsScheduledMessageBannerView.ActionListener,
        SmsInputCallback,
        PBXMessageReplyBottomSheet.ReplyActionListener,
        PBXMessageReleaseBottomSheet.ReleaseActionListener,
        TabletFragmentCallback {

    public static final String SESSION_ID_KEY = "sessionid";
    public static final String SCHEDULE_MESSAGE_ID = "scheduleMessageId";
    public static final String INPUT_MESSAGE_ID = "inputMessageId";
    public static final String SMS_LAUNCH_SESSION_PARAM = "smsLaunchSessionParam";

    private static final String TAG = "PbxSmsFragment";

    private static final int MAX_PAGE_SIZE = 10;
    private static final int ONE_SECOND_MS = 1000;
    private static final int REQUEST_CODE_PICK_FILE = 1001;
    private static final int SESSION_ID_LENGTH = 36;
    private static final int PERMISSION_REQUEST_CODE = 3101;

    private Button replyButton;
    private Button generalTransferButton;
    private LoginApp loginApp;
    private Button retryButton;
    private RelativeLayout emptyStateLayout;
    private TextView emptyStateText;
    private ConstraintLayout sendActionsSection;
    private ZMAlertView alertView;
    private ZMAlertView dlcAlertView;
    private ZMAlertView bannerAlertView;
    private ListScrollHelper scrollHelper;
    private String sessionId;
    private String forwardTarget;
    private ZmPhoneChatInputFragment chatInputFragment;
    private String autoReplyStatus;
    private PbxSmsRecyleView chatPanel;
    private boolean isSending;
    private PBXDirectorySearchListView directorySearchView;
    private String jumpToMessageIdFromTransfer;
    private ZMKeyboardDetector keyboardDetector;
    private boolean dismissOnSchedule;
    private ZMPrismButton sendButton;
    private String pendingAutoReplySessionId;
    private ZMPrismButton attachmentButton;
    private boolean hasPendingRelease;
    private View contentView;
    private boolean autoReplyPending;
    private View contentLayout;
    private SmsLaunchSessionParam draftMessage;
    private View bottomBarView;
    private String pendingDraft;
    private TextView titleText;
    private String currentSearchText;
    private ZMPrismButton contactButton;
    private ZMPrismButton callButton;
    private ArrayList<String> optOutNumbers;
    private ZMPrismButton addContactButton;
    private ArrayList<String> selectedNumbers;
    private View headerView;
    private SelectableSmsItem actionSheet;
    private View actionsLayout;
    private EditText inputEditText;
    private boolean isNewSession;
    private View attachView;
    private String searchKeyword;
    private SmsScheduledMessageBannerView scheduledBannerView;
    private String callerName;
    private TextView counterText;
    private boolean isSearchPending;
    private View autoReplyView;
    private String draftText;
    private Button actionButton;
    private ListDialog listDialog;
    private boolean dlcBannerHidden;
    private String pendingMessageText;
    private String lastSearchText;
    private SwipeRefreshLayout refreshLayout;
    private View emptyStateView;
    private View emptyView;
    private View dividerView;
    private TextView disableMsgText;
    private View bottomPanelView;
    private View toolbarView;
    private ProgressBar progressBar;
    private View searchPanelView;
    private int currentPage = 0;
    /**
     * The no-argument Handler binds to the Looper of the thread that builds the fragment, so every
     * runnable posted here runs on that thread. It throws if that thread has no Looper.
     */
    private Handler handler = new Handler();
    /**
     * A set, so adding the same message id twice keeps one entry.
     */
    private Set<String> pendingMessageIds = new HashSet<>();
    private String pendingInput = "";

    // Runs once and then re-posts itself every 500 ms.
    private Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            // This runs before the re-post, so if submitInput throws, the loop stops. Because the
            // runnable posts itself, removeCallbacks(pollRunnable) on this handler is the only way
            // to end it.
            PbxSmsFragment.submitInput(PbxSmsFragment.this);
            PbxSmsFragment.getHandler(PbxSmsFragment.this).postDelayed(this, 500L);
        }
    };

    private IMCallbackUI.IIMCallbackUIListener imCallbackListener = new IMCallbackUI.SimpleIMCallbackUIListener() {
        @Override
        public void Indicate_LocalSearchContactResponse(String keyword, List<String> numbers) {
            // Results that arrive after the fragment is detached are dropped rather than delivered
            // to a view that is gone.
            if (PbxSmsFragment.this.isAdded()) {
                PbxSmsFragment.deliverLocalSearchResult(PbxSmsFragment.this, keyword, numbers);
            }
        }
    };

    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            PbxSmsFragment.onKeyboardHidden(PbxSmsFragment.this);
        }
    };

    private Runnable pendingRunnable = new Runnable() {
        @Override
        public void run() {
            String number = PbxSmsFragment.callGetTypedNumber(PbxSmsFragment.this);
            // Only strings recognized as phone numbers are reduced to digits, so "(555) 123-4567"
            // searches as "5551234567" while a name is searched as typed.
            if (AsrEngineNames.isPhoneNumber(number)) {
                number = number.replaceAll("\\D", "");
            }
            // Skips restarting a search the directory view already holds for this key, so repeated
            // firing with unchanged input does not reset results.
            if (!PbxSmsFragment.getDirectorySearchView(PbxSmsFragment.this).hasSearchKey(number)) {
                PbxSmsFragment.getDirectorySearchView(PbxSmsFragment.this).startSearch(number);
            }
            // Runs whether or not a new search started, so the search state is refreshed on every
            // firing.
            PbxSmsFragment.refreshSearchState(PbxSmsFragment.this);
        }
    };

    private Runnable clearRunnable = new Runnable() {
        @Override
        public void run() {
            // The search is reset before the state refresh so the refresh reads the cleared
            // search.
            PbxSmsFragment.getDirectorySearchView(PbxSmsFragment.this).resetSearch();
            PbxSmsFragment.refreshSearchState(PbxSmsFragment.this);
        }
    };

    private Runnable refreshRunnable2 = new Runnable() {
        @Override
        public void run() {
            PbxSmsFragment.updateInputState(PbxSmsFragment.this);
        }
    };

    private Runnable ensureSessionRunnable = new Runnable() {
        @Override
        public void run() {
            // The session id is read when the runnable fires, not when it is built, so it uses
            // whatever id is current at that moment.
            CmmSIPMessageManager.getInstance().ensureSession(PbxSmsFragment.getSessionId(PbxSmsFragment.this));
        }
    };

    private List<SelectableSmsItem> contactList = new ArrayList<>();
    private boolean isFirstLoad = true;
    private int inputMode = 0;

    private IPBXMessageDataStorageSinkUI.SimpleListener messageStorageSink = new IPBXMessageDataStorageSinkUI.SimpleListener() {
        @Override
        public void onSessionDataUpdated(String sessionId) {
            PbxSmsFragment.applySearchText(PbxSmsFragment.this, sessionId);
        }
    };

    private IPBXMessageEventSinkUI.Listener eventSinkListener = new IPBXMessageEventSinkUI.SimpleListener() {
        @Override
        public void onSessionClosed(String sessionId) {
            // Only a close of this fragment's own session dismisses the screen. Closes of other
            // sessions are ignored.
            if (StringUtils.isSameString(sessionId, PbxSmsFragment.getSessionId(PbxSmsFragment.this))) {
                PbxSmsFragment.this.dismiss();
            }
        }

        @Override
        public void onMessagesBatchResult(int code, String message, String sessionId,
                      List<String> added, List<String> removed, List<String> list3) {
            PbxSmsFragment.onContactBatchUpdated(PbxSmsFragment.this, code, sessionId, added, removed, list3);
        }

        @Override
        public void onSessionMessage(String sessionId, String eventType) {
            PbxSmsFragment.forwardSessionMessage(PbxSmsFragment.this, sessionId, eventType);
        }

        @Override
        public void onWebFileStatus(PhoneProtos.WebFileIndex fileIndex, int action) {
            PbxSmsFragment.onWebFileAction(PbxSmsFragment.this, fileIndex, action);
        }

        @Override
        public void onMessageIdsResult(int code, String message, List<String> numbers) {
            PbxSmsFragment.onRecipientsChanged(PbxSmsFragment.this, code, message, numbers);
        }

        @Override
        public void onSessionError(int errorCode, String errorMessage) {
            PbxSmsFragment.onErrorShown(errorCode, errorMessage, PbxSmsFragment.this);
        }

        @Override
        public boolean isSessionMatched(String before, String after) {
            // Only the first argument is compared with the current session id. The second has no
            // effect on the result.
            return TextUtils.equals(PbxSmsFragment.getSessionId(PbxSmsFragment.this), before);
        }

        @Override
        public void onMessageResult(int errorCode, String sessionId, String errorMessage) {
            PbxSmsFragment.onSipErrorReceived(PbxSmsFragment.this, errorCode, sessionId, errorMessage);
        }

        @Override
        public void onSyncRequest(long messageId, boolean hasMore) {
            IPBXMessageAPI api = CmmSIPMessageManager.getInstance().getMessageAPI();
            // When the message API is not available, the sync request is dropped. Nothing here
            // retries it.
            if (api != null) {
                api.syncMessages(PbxSmsFragment.getSessionId(PbxSmsFragment.this), messageId, hasMore);
            }
        }

        @Override
        public void onMessageRemoved(String message) {
            PbxSmsFragment.setTitleText(PbxSmsFragment.this, message);
        }

        @Override
        public void onSessionsChanged(List<String> numbers) {
            PbxSmsFragment.addNumbers(PbxSmsFragment.this, numbers);
        }

        @Override
        public void onMessagePairChanged(String s1, String s2) {
            PbxSmsFragment.updateContactPair(PbxSmsFragment.this, s1, s2);
        }

        @Override
        public void onSessionNumberEvent(String number) {
            PbxSmsFragment.callShowSpamLabel(PbxSmsFragment.this, number);
        }

        @Override
        public void onMessageListResult(int code, String sessionId, String dataType,
                      PhoneProtos.PBXMessageList messageList) {
            PbxSmsFragment.forwardPbxMessageList(PbxSmsFragment.this, code, sessionId, dataType, messageList);
        }

        @Override
        public void onWebFileReady(PhoneProtos.WebFileIndex fileIndex) {
            PbxSmsFragment.onWebFileSelected(PbxSmsFragment.this, fileIndex);
        }

        @Override
        public void onMessageDetailResult(int code, String sessionId, String result) {
            PbxSmsFragment.onErrorDetailShown(PbxSmsFragment.this, code, sessionId, result);
        }

        @Override
        public void onSessionStatus(int state, String sessionId) {
            PbxSmsFragment.notifyStatusChanged(state, sessionId, PbxSmsFragment.this);
        }

        @Override
        public void onMessageUpdateResult(int code, String sessionId, String result) {
            PbxSmsFragment.showResult(PbxSmsFragment.this, code, sessionId, result);
        }

        @Override
        public void onMessageListIdsResult(int code, String sessionId, String type, List<String> results) {
            PbxSmsFragment.forwardListResult(PbxSmsFragment.this, code, sessionId, type, results);
        }

        @Override
        public void onWebFileDownloaded(PhoneProtos.WebFileIndex fileIndex) {
            PbxSmsFragment.forwardWebFileIndex(PbxSmsFragment.this, fileIndex);
        }

        @Override
        public void onWebFileTypeResult(PhoneProtos.WebFileIndex fileIndex, int action) {
            PbxSmsFragment.forwardWebFileIndexWithType(PbxSmsFragment.this, fileIndex, action);
        }

        @Override
        public void onMessageAlert(int code, String sessionId, String errorMessage, String title, String detail) {
            PbxSmsFragment.callShowAlert(PbxSmsFragment.this, code, sessionId, errorMessage, title, detail);
        }

        @Override
        public void onSessionListResult(int errorCode, String sessionId, List<String> list2, List<String> list3,
                      List<String> list4) {
            PbxSmsFragment.refreshPreview(PbxSmsFragment.this);
        }

        @Override
        public void onSessionListChanged(String sessionId, List<String> list) {
            PbxSmsFragment.callShowList(PbxSmsFragment.this, sessionId, list);
        }

        @Override
        public void onSessionAlertResult(int errorCode, String sessionId, String errorMessage, List<String> errorList) {
            PbxSmsFragment.callShowSessionAlert(PbxSmsFragment.this, errorCode, sessionId, errorMessage, errorList);
        }

        @Override
        public void onWebFileProgress(PhoneProtos.WebFileIndex fileIndex, int start, int end, int total) {
            PbxSmsFragment.callSetFileIndex(PbxSmsFragment.this, fileIndex, start, end, total);
        }

        @Override
        public void onSessionEngagedChanged(String before, PhoneProtos.PBXSessionEngaged afterEngaged,
                      PhoneProtos.PBXSessionEngaged beforeEngaged) {
            PbxSmsFragment.callHandleEngaged(PbxSmsFragment.this, before, afterEngaged, beforeEngaged);
        }

        @Override
        public void onDeletedMessageListResult(int code, String sessionId, String errorMessage,
                      PhoneProtos.PBXMessageList messageList) {
            PbxSmsFragment.onMessageListDeleted(PbxSmsFragment.this, code, sessionId, errorMessage, messageList);
        }

        @Override
        public void onMessageOperationResult(boolean success, String sessionId, int errorCode, String message) {
            PbxSmsFragment.forwardMessage(PbxSmsFragment.this, success, sessionId, errorCode, message);
        }

        @Override
        public void onSessionTransferChanged(String target, int eventCode,
                      PhoneProtos.SessionTransfer before, PhoneProtos.SessionTransfer after,
                      boolean success) {
            PbxSmsFragment.forwardSessionTransfer(PbxSmsFragment.this, target, eventCode, before, after, success);
        }

        @Override
        public void onAutoReplyPoliciesResult(int state, String sessionId, String detail,
                      PhoneProtos.AutoReplyPoliciesMapList list) {
            PbxSmsFragment.forwardAutoReplyPolicies(PbxSmsFragment.this, state, sessionId, detail, list);
        }

        @Override
        public void onSessionPairChanged(String sessionId, String jid) {
            PbxSmsFragment.onPairChanged(PbxSmsFragment.this, sessionId, jid);
        }
    };

    private IPBXMessageSearchSinkUI.SimpleListener searchSinkListener = new IPBXMessageSearchSinkUI.SimpleListener() {
        @Override
        public void onSearchResult(String sessionId, boolean success, List<String> results) {
            PbxSmsFragment.forwardMessageList(PbxSmsFragment.this, sessionId, success, results);
        }

        @Override
        public void onSearchMessageListResult(String sessionId, boolean success, String searchId, String keyword,
                      PhoneProtos.PBXMessageList messageList) {
            PbxSmsFragment.forwardTransferMessage(PbxSmsFragment.this, sessionId, success, searchId, keyword, messageList);
        }
    };

    private IPBXScheduleMessageDataStorageSinkUI.SimpleListener scheduleStorageListener = new IPBXScheduleMessageDataStorageSinkUI.SimpleListener() {
        @Override
        public void onScheduledMessagesChanged() {
            PbxSmsFragment.onScheduleChanged(PbxSmsFragment.this);
        }
    };

    private final IPBXModuleListenerUI.Listener moduleListener = new IPBXModuleListenerUI.SimpleListener() {
        @Override
        public void onModuleStatusChanged(int moduleType, int status) {
            super.onModuleStatusChanged(moduleType, status);
            // Status 1 reloads the draft and schedule data. Any other status takes the other
            // branch.
            if (status == 1) {
                PbxSmsFragment.callRefreshSessionDraft(PbxSmsFragment.this, false);
                PbxSmsFragment.onScheduleChanged(PbxSmsFragment.this);
            } else {
                PbxSmsFragment.onSessionUpdated(PbxSmsFragment.this);
                PbxSmsFragment.callUpdateSenderSelection(PbxSmsFragment.this, PbxSmsFragment.hasPendingSearch(PbxSmsFragment.this));
            }
            // The send controls are changed only while the empty view is showing, and are enabled
            // only for status 1.
            if (PbxSmsFragment.getEmptyView(PbxSmsFragment.this).getVisibility() == View.VISIBLE) {
                boolean enabled = status == 1;
                PbxSmsFragment.getSendButton(PbxSmsFragment.this).setEnabled(enabled);
                PbxSmsFragment.forwardSendButtonsEnabled(PbxSmsFragment.this, enabled);
            }
        }
    };

    private final IDataServiceListenerUI.Listener dataServiceListener = new IDataServiceListenerUI.DataServiceListenerAdapter() {
        @Override
        public void OnPBXFeatureOptionsChanged(List<PhoneProtos.CmmPBXFeatureOptionBit> options) {
            super.OnPBXFeatureOptionsChanged(options);
            // A null or empty change list returns before any feature check.
            if (options == null || options.size() == 0) {
                return;
            }
            // Option 10 in the change list dismisses the screen only if SMS is now off. There is
            // no return after dismiss, so options 118 and 186 are still checked and can act in the
            // same call.
            if (PhoneConfig.containsFeature(options, 10) && !PhoneConfig.isSmsEnabled()) {
                PbxSmsFragment.this.dismiss();
            }
            if (PhoneConfig.containsFeature(options, 118)) {
                PbxSmsFragment.refreshPreview(PbxSmsFragment.this);
            }
            if (PhoneConfig.containsFeature(options, 186)) {
                // The keyboard state follows the current input option setting, not anything
                // carried in the change list.
                PbxSmsFragment.updateKeyboardState(PbxSmsFragment.this, PhoneConfig.isSmsInputOptionEnabled());
            }
        }
    };

    private ISIPLineMgrEventSinkUI.Listener lineMgrListener = new ISIPLineMgrEventSinkUI.SimpleListener() {
        @Override
        public void onLineEvent(String callId) {
            super.onLineEvent(callId);
            // Every line manager event first runs the base handler and then refreshes the layout,
            // so any change to lines, registration or line mode redraws it.
            PbxSmsFragment.callRefreshLayout(PbxSmsFragment.this);
        }

        @Override
        public void onLinesChanged(List<String> added, List<String> updated, List<String> removed) {
            super.onLinesChanged(added, updated, removed);
            PbxSmsFragment.callRefreshLayout(PbxSmsFragment.this);
        }

        @Override
        public void onLineStatusChanged(String callId, boolean isOnHold, int lineMode) {
            super.onLineStatusChanged(callId, isOnHold, lineMode);
            PbxSmsFragment.callRefreshLayout(PbxSmsFragment.this);
        }

        @Override
        public void onRegistrationChanged(long pbxId) {
            super.onRegistrationChanged(pbxId);
            PbxSmsFragment.callRefreshLayout(PbxSmsFragment.this);
        }

        @Override
        public void onLineUpdated(String callId) {
            super.onLineUpdated(callId);
            PbxSmsFragment.callRefreshLayout(PbxSmsFragment.this);
        }

        @Override
        public void onLineModeChanged(boolean isDialing, int callCount) {
            super.onLineModeChanged(isDialing, callCount);
            PbxSmsFragment.callRefreshLayout(PbxSmsFragment.this);
        }
    };

    private IZoomMessengerUIListener messengerUIListener = new SimpleZoomMessengerUIListener() {
        @Override
        public void onSearchBuddyByKey(String accountId, int result) {
            // Only a successful result (0) for the number currently typed is applied. Results for
            // keys the user has since changed are ignored.
            if (result == 0 && StringUtils.isSameString(PbxSmsFragment.callGetTypedNumber(PbxSmsFragment.this), accountId)) {
                PBXDirectorySearchListView view = PbxSmsFragment.getDirectorySearchView(PbxSmsFragment.this);
                if (view != null) {
                    view.onSearchBuddyByKey();
                }
                // Both pending runnables are removed before the refresh is posted, so at most one
                // refresh is queued and a pending directory search that this result has already
                // answered does not run.
                PbxSmsFragment.getHandler(PbxSmsFragment.this).removeCallbacks(PbxSmsFragment.getRefreshRunnable(PbxSmsFragment.this));
                PbxSmsFragment.getHandler(PbxSmsFragment.this).removeCallbacks(PbxSmsFragment.getPendingRunnable(PbxSmsFragment.this));
                // The refresh runs 300 ms later, so a burst of results causes a single refresh.
                PbxSmsFragment.getHandler(PbxSmsFragment.this).postDelayed(PbxSmsFragment.getRefreshRunnable(PbxSmsFragment.this), 300L);
            }
        }

        @Override
        public void onSearchBuddyByKeyV2(String key, String accountId, String displayName,
                                         int result, MessengerInstance messenger) {
            // Unlike the first variant, this one checks only the result code, not the typed
            // number.
            if (result == 0) {
                PBXDirectorySearchListView view = PbxSmsFragment.getDirectorySearchView(PbxSmsFragment.this);
                if (view != null) {
                    view.onSearchBuddyByKeyV2(key, accountId, displayName, result, messenger);
                }
                PbxSmsFragment.getHandler(PbxSmsFragment.this).removeCallbacks(PbxSmsFragment.getRefreshRunnable(PbxSmsFragment.this));
                PbxSmsFragment.getHandler(PbxSmsFragment.this).removeCallbacks(PbxSmsFragment.getPendingRunnable(PbxSmsFragment.this));
                PbxSmsFragment.getHandler(PbxSmsFragment.this).postDelayed(PbxSmsFragment.getRefreshRunnable(PbxSmsFragment.this), 300L);
            }
        }
    };

    private PTUiListener appEventListener = new PTUiListener() {
        @Override
        public void onDataNetworkStatusChanged(boolean connected) {
        }

        @Override
        public void onPTAppCustomEvent(int eventType, long extra) {
        }

        @Override
        public void onPTAppEvent(int event, long extra) {
            // Only event 0 is handled. The other event callbacks are left empty.
            if (event == 0) {
                if (PhoneConfig.isSmsEnabled()) {
                    // A standalone fragment reloads its messages and returns early, so the draft,
                    // schedule and contact refreshes below run only in the other case.
                    if (PbxSmsFragment.isStandaloneFragment(PbxSmsFragment.this)) {
                        PbxSmsFragment.refreshTitle(PbxSmsFragment.this);
                        PbxSmsFragment.getRecycleView(PbxSmsFragment.this).loadMessages(true);
                        return;
                    }
                    PbxSmsFragment.callRefreshSessionDraft(PbxSmsFragment.this, true);
                    PbxSmsFragment.onScheduleChanged(PbxSmsFragment.this);
                    PbxSmsFragment.callRefreshContacts(PbxSmsFragment.this);
                    PbxSmsFragment.refreshTitle(PbxSmsFragment.this);
                    PbxSmsFragment.getRecycleView(PbxSmsFragment.this).scheduleScrollToBottom(true);
                } else {
                    // If SMS has been turned off, the screen is dismissed instead of refreshed.
                    PbxSmsFragment.this.dismiss();
                }
            }
        }
    };

    private final IPBXScheduleMessageServiceEventSinkUI.Listener scheduleServiceListener = new IPBXScheduleMessageServiceEventSinkUI.SimpleListener() {
        @Override
        public void onScheduleSessionResult(int state, String sessionId) {
            // Only these two callbacks filter by session, comparing with the session name rather
            // than the session id. Every other schedule callback resets the state no matter which
            // session it names.
            if (!StringUtils.isSameText(sessionId, PbxSmsFragment.getSessionName(PbxSmsFragment.this))) {
                return;
            }
            // The last search is cleared before the state reset, so the reset does not see the old
            // search.
            PbxSmsFragment.clearLastSearch(PbxSmsFragment.this);
            PbxSmsFragment.callResetState(PbxSmsFragment.this);
        }

        @Override
        public void onScheduleMessageSent(int state, String sessionId, String contactId, String pairType) {
            PbxSmsFragment.callResetState(PbxSmsFragment.this);
        }

        @Override
        public void onScheduleMessageEdited(int state, String sessionId, String contactId, String pairType) {
            PbxSmsFragment.callResetState(PbxSmsFragment.this);
        }

        @Override
        public void onScheduleMessageAdded(String sessionId, String contactId) {
            PbxSmsFragment.callResetState(PbxSmsFragment.this);
        }

        @Override
        public void onScheduleMessageRemoved(String sessionId, String contactId) {
            PbxSmsFragment.callResetState(PbxSmsFragment.this);
        }

        @Override
        public void onScheduleMessagesResult(int state, String sessionId, List<String> scheduleIds) {
            PbxSmsFragment.callResetState(PbxSmsFragment.this);
        }

        @Override
        public void onScheduleMessageUpdated(int state, String sessionId, String contactId, String pairType) {
            PbxSmsFragment.callResetState(PbxSmsFragment.this);
        }

        @Override
        public void onScheduleSessionsChanged(List<String> scheduleIds) {
            PbxSmsFragment.callResetState(PbxSmsFragment.this);
        }

        @Override
        public void onScheduleSyncResult(int state, String sessionId, List<String> sessions, List<String> statuses, List<String> others) {
            if (!StringUtils.isSameText(sessionId, PbxSmsFragment.getSessionName(PbxSmsFragment.this))) {
                return;
            }
            PbxSmsFragment.clearLastSearch(PbxSmsFragment.this);
            PbxSmsFragment.callResetState(PbxSmsFragment.this);
        }
    };
}
