/*
 * Shows one SMS conversation, or composes a new one: the message list, a recipient field whose
 * recipients are text spans, the choice of sending number, a child input fragment, warning
 * banners, and reply, release and transfer controls for shared numbers. Native events arrive
 * through the listener fields and pass through static call… or forward… helpers to private
 * methods, most of which first compare the event's session id with sessionId. Those methods share
 * and rewrite sessionId, isNewSession, the chosen sender (actionSheet), selectedNumbers,
 * currentPage and inputMode. parseLaunchParams runs from onActivityCreated and needs the views
 * bound in onCreateView; onStop drops every queued handler task.
 */
package us.zoom.zphone.zpbx.ui.sms;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.belrozo.videobox.fragment.SimpleMessageDialog;
import com.belrozo.videobox.ptapp.PhoneProtos;
import unnamed.BuilderUtils;
import unnamed.FileHelper;
import unnamed.HashUtils;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener;
import unnamed.PbxSmsFragmentAction;
import us.zoom.libtools.utils.PermissionUtils;
import unnamed.RouteHelper;
import com.google.common.eventbus.Subscribe;
import us.zoom.bridge.ServiceBridge;
import us.zoom.business.buddy.BuddyManager;
import us.zoom.business.buddy.IBuddyExtendInfo;
import us.zoom.business.interfaces.PTAppEventListener;
import us.zoom.core.event.EventData;
import us.zoom.core.event.EventTask;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.eventbus.EventBus;
import us.zoom.libtools.fragmentmanager.FragmentActionDispatcher;
import us.zoom.libtools.fragmentmanager.FragmentOps;
import us.zoom.libtools.helper.EventTaskManager;
import us.zoom.libtools.utils.AudioTypeUtils;
import us.zoom.libtools.utils.BitmapUtils;
import us.zoom.libtools.utils.BroadcastUtils;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.libtools.utils.SoftInputUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.libtools.utils.ZmMimeTypeUtils;
import us.zoom.module.api.IMainService;
import us.zoom.module.api.sign.IZmSignService;
import us.zoom.module.api.sign.LoginApp;
import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.dialog.PrismDialogBuilder;
import us.zoom.prism.dialog.ZMPrismDialog;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.adapter.ListAdapter2;
import us.zoom.uicommon.adapter.ListAdapter2;
import us.zoom.uicommon.dialog.CannotJoinDialog;
import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.uicommon.dialog.PermissionUnableAccessDialog;
import us.zoom.uicommon.fragment.FragmentResultHelper;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.fragment.ZMSendMessageFragment;
import us.zoom.uicommon.interfaces.AdapterListener;
import us.zoom.uicommon.interfaces.ListItem;
import us.zoom.uicommon.interfaces.OnDialogButtonClickListener;
import us.zoom.uicommon.model.BaseListItem;
import us.zoom.uicommon.utils.DialogUtils;

import us.zoom.uicommon.utils.ZmPermissionUIUtils;
import us.zoom.uicommon.widget.ToastUtils;
import us.zoom.uicommon.widget.recyclerview.BaseRecyclerAdapter;
import us.zoom.uicommon.widget.view.ZMAlertView;
import us.zoom.uicommon.widget.view.ZMKeyboardDetector;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.event.DismissEvent;
import us.zoom.zimmsg.event.SessionJumpEvent;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zimmsg.single.IMCallbackUISingleton;
import us.zoom.zmsg.BuddyAvatarHelper;
import us.zoom.zmsg.cmmlib.CmmTime;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.msgapp.AtAllUtils;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.IZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.callback.IMCallbackUI;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.CommandEditText;
import us.zoom.zmsg.view.ListScrollHelper;
import us.zoom.zmsg.view.SimpleContextMenuDialog;
import us.zoom.zmsg.view.mm.ReactionEmojiSampleView;
import us.zoom.zmsg.view.mm.MessageItemData;
import us.zoom.zphone.PhoneConfig;
import us.zoom.zphone.ZMPhoneSearchHelper;
import us.zoom.zphone.eventbus.EventMessage;
import us.zoom.zphone.eventbus.SessionEvent;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.CmmSIPLineMgr;
import us.zoom.zphone.server.PhoneServerUtil;
import us.zoom.zphone.ui.ListDialog;
import us.zoom.zphone.ui.ZMListAdapter;
import us.zoom.zphone.utils.EmergencyNumberUtils;
import us.zoom.zphone.utils.pbx.AsrEngineNames;
import us.zoom.zphone.utils.pbx.PbxViewHelper;
import us.zoom.zphone.zpbx.CmmSIPMessageManager;
import us.zoom.zphone.zpbx.SipMessageFileManager;
import us.zoom.zphone.zpbx.PbxSmsSessionManager;
import us.zoom.zphone.zpbx.fragment.tablet.TabletFragmentCallback;
import us.zoom.zphone.zpbx.server.CmmBlockSessionServiceSinkUI;
import us.zoom.zphone.zpbx.server.IDataServiceListenerUI;
import us.zoom.zphone.zpbx.server.IPBXMessageAPI;
import us.zoom.zphone.zpbx.server.IPBXMessageDataAPI;
import us.zoom.zphone.zpbx.server.IPBXMessageDataStorageSinkUI;
import us.zoom.zphone.zpbx.server.IPBXMessageEventSinkUI;
import us.zoom.zphone.zpbx.server.IPBXMessageSearchAPI;
import us.zoom.zphone.zpbx.server.IPBXMessageSearchSinkUI;
import us.zoom.zphone.zpbx.server.IPBXMessageSession;
import us.zoom.zphone.zpbx.server.IPBXModuleListenerUI;
import us.zoom.zphone.zpbx.server.IPBXScheduleMessageDataStorageSinkUI;
import us.zoom.zphone.zpbx.server.IPBXScheduleMessageServiceEventSinkUI;
import us.zoom.zphone.zpbx.server.ISIPLineMgrEventSinkUI;
import us.zoom.zphone.zpbx.ui.PBXDirectorySearchListView;
import us.zoom.zphone.zpbx.ui.PBXSMSActivity;
import us.zoom.zphone.zpbx.ui.PhonePBXSmsFragment;
import us.zoom.zphone.zpbx.ui.PhonePBXTabFragment;
import us.zoom.zphone.zpbx.ui.SharedLineState;
import us.zoom.zphone.zpbx.ui.PBXFilterAdapter;
import us.zoom.zphone.zpbx.ui.sms.util.PBXMessageFileUtil;
import us.zoom.zphone.zpbx.ui.sms.util.PhoneSmsUtils;
import us.zoom.zphone.zpbx.ui.sms.util.SmsSpamUtils;

public class PbxSmsFragment extends ZMDialogFragment
        implements SmsFragmentCallback,
        ZMKeyboardDetector.KeyboardListener,
        View.OnClickListener,
        PbxSmsRecyleView.PbxSmsUiCallback,
        SmsScheduledMessageBannerView.ActionListener,
        SmsInputCallback,
        PBXMessageReplyBottomSheet.ReplyActionListener,
        PBXMessageReleaseBottomSheet.ReleaseActionListener,
        TabletFragmentCallback,
        PBXMessageContactListener {

    /**
     * Argument keys. The same strings are declared again as the ARG_ constants further down, and
     * parseLaunchParams and showSession read and write the launch param under the literal
     * "smsLaunchSessionParam".
     */
    public static final String SESSION_ID_KEY = "sessionid";
    public static final String SCHEDULE_MESSAGE_ID = "scheduleMessageId";
    public static final String INPUT_MESSAGE_ID = "inputMessageId";
    public static final String SMS_LAUNCH_SESSION_PARAM = "smsLaunchSessionParam";

    private static final String TAG = "PbxSmsFragment";

    /**
     * The request codes 1001 and 3101 are written as literals where they are used: by the member
     * picker and onActivityResult, and by the storage permission check and
     * handleRequestPermissionResult.
     */
    private static final int MAX_PAGE_SIZE = 10;
    private static final int ONE_SECOND_MS = 1000;
    private static final int REQUEST_CODE_PICK_FILE = 1001;
    private static final int SESSION_ID_LENGTH = 36;
    private static final int PERMISSION_REQUEST_CODE = 3101;

    private Button replyButton;
    private Button generalTransferButton;
    private LoginApp loginApp;
    private RelativeLayout emptyStateLayout;
    private TextView emptyStateText;
    private ConstraintLayout sendActionsSection;
    private ZMAlertView alertView;
    private ZMAlertView dlcAlertView;
    private ZMAlertView bannerAlertView;
    private ListScrollHelper scrollHelper;
    /**
     * Id of the conversation shown. It is null or empty while a new conversation has none.
     * onMessageSent, bindSession, refreshSession and findSessionIdForRecipients fill it;
     * onRecipientsChanged, resetSession and resetState clear it.
     */
    private String sessionId;
    /**
     * Message id from the launch param (getMsgId). Outside preview mode, refreshSession makes it
     * the list's jump target.
     */
    private String forwardTarget;
    private ZmPhoneChatInputFragment chatInputFragment;
    /**
     * Id of the reply request sent by onReplyConfirmed. handleReplyDone acts only on a result that
     * carries this id, then clears it.
     */
    private String autoReplyStatus;
    /**
     * Read by refreshSessionHeader, which clears a scheduled-message draft on a sender change only
     * while this is true. markSending sets it for good; onSessionTransferred sets it for the span
     * of one call.
     */
    private boolean isSending;
    private PBXDirectorySearchListView directorySearchView;
    /**
     * Preview message id from the launch param; a non-empty id means preview mode
     * (dlcBannerHidden). onFirstLayoutCompleted jumps to it, refreshData skips the scroll to the
     * bottom while it is set, and jumpToSession passes it on.
     */
    private String jumpToMessageIdFromTransfer;
    private ZMKeyboardDetector keyboardDetector;
    /**
     * From getScheduleMessageIsAllMode. Once a message is scheduled, the schedule list opens for
     * all sessions (empty id) and this page closes.
     */
    private boolean dismissOnSchedule;
    private ZMPrismButton sendButton;
    /**
     * Session id that checkSenderNumber found for the one recipient and the chosen sender.
     * onAutoReplyStateResult handles only results that name it, then clears it.
     */
    private String pendingAutoReplySessionId;
    private ZMPrismButton attachmentButton;
    /**
     * Set when scheduleRefresh(long) waits for an engagement to expire. The next updateSessionView
     * that finds the engagement expired adds the released prompt once and then clears it.
     */
    private boolean hasPendingRelease;
    private View contentView;
    /**
     * Set by updateSessionView when it ends a scheduled-message edit because this user does not
     * hold the conversation.
     */
    private boolean autoReplyPending;
    private View contentLayout;
    /**
     * The whole launch param. initInputFragment seeds the input from its text and image paths, and
     * handleRouteBundle empties both afterwards.
     */
    private SmsLaunchSessionParam draftMessage;
    private View bottomBarView;
    /**
     * Id of the session-sync request sent by syncSession. While it is non-empty, hasActiveSearch
     * is true (spinner on) and syncSession sends no second request. onSyncCompleted and clearDraft
     * clear it.
     */
    private String pendingDraft;
    private TextView titleText;
    /**
     * Number waiting for call permissions (see dialNumber). It is dialed and cleared once request
     * 11 is granted.
     */
    private String currentSearchText;
    private ZMPrismButton callButton;
    /**
     * Recipients of the failed message that did not opt out (error 7509). handleSendError starts a
     * new conversation with them and empties the list.
     */
    private ArrayList<String> optOutNumbers;
    private ZMPrismButton addContactButton;
    /**
     * Phone numbers of the recipient spans in the To field, rebuilt by onRecipientsChanged. It is
     * null until the first change, and isEmergencyRecipientBlocked may clear it in place.
     */
    private ArrayList<String> selectedNumbers;
    private View headerView;
    /**
     * The chosen sending number, a shared line wrapped as a list item. It is set only through
     * onSessionInfoChanged, and is null when the conversation's own number matches no line.
     */
    private SelectableSmsItem actionSheet;
    private View actionsLayout;
    private EditText inputEditText;
    /**
     * True while composing. parseLaunchParams sets it from whether a session id was found, and
     * onMessageSent clears it after the first send.
     */
    private boolean isNewSession = true;
    private View attachView;
    /**
     * Id of the file search that refreshSession starts when it has no info for the session.
     * onSessionInfoUpdated matches results to it, and refreshSession sends no second search while
     * it is set.
     */
    private String searchKeyword;
    private SmsScheduledMessageBannerView scheduledBannerView;
    /**
     * File id of the picture being saved. showMessageMenu(MessageGroup, int) sets it,
     * loadSavedMessage reads it, and showSaveResult clears it.
     */
    private String callerName;
    private TextView counterText;
    private boolean isSearchPending;
    private View autoReplyView;
    /**
     * Id of the scheduled message being edited (the launch param's schedule id). A non-empty id
     * means edit mode, which handleBack leaves instead of closing the page.
     */
    private String draftText;
    private Button actionButton;
    /**
     * Preview mode: true when the launch param names a preview message. It hides the action bar,
     * the 10DLC banner and the opt-in tip, and it stops most reloads.
     */
    private boolean dlcBannerHidden;
    /**
     * Id of the release request from onActionRequested. onReleaseConversationCompleted matches it,
     * and syncSession skips loading while it is set.
     */
    private String pendingMessageText;
    /**
     * Id of the session-list request in flight. ensureSessionId sends nothing while it is
     * non-empty; two schedule callbacks and onStop clear it.
     */
    private String lastSearchText;
    private SwipeRefreshLayout refreshLayout;
    private View dividerView;
    private TextView disableMsgText;
    private View bottomPanelView;
    private View toolbarView;
    private ProgressBar progressBar;
    private View searchPanelView;
    /**
     * Who holds the conversation, as set by updateSessionView: 1 this user, 2 another member, 3
     * transferring or free. It stays 0 until a state is found (see EngageStatus).
     */
    private int currentPage = 0;
    /**
     * Created on the thread that builds the fragment. All delayed work goes through it, and onStop
     * removes everything queued on it.
     */
    private Handler handler = new Handler();
    /**
     * Ids of messages that onMessageAction saw with status 2. pollRunnable empties the set every
     * 500 ms.
     */
    private Set<String> pendingMessageIds = new HashSet<>();
    /**
     * Request id returned by searchBuddyByKeyV2. clearSearch and resetState reset it.
     */
    private String pendingInput = "";

    // Runs once and then re-posts itself every 500 ms.
    private Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            PbxSmsFragment.callClearPendingIds(PbxSmsFragment.this);
            // Re-posting itself keeps the cycle going until onStop removes every callback. onStart
            // starts it again after 500 ms.
            PbxSmsFragment.getHandler(PbxSmsFragment.this).postDelayed(this, 500L);
        }
    };

    /**
     * Local contact search results. They are ignored once the fragment is detached; otherwise they
     * are shown in the directory list.
     */
    private IMCallbackUI.IIMCallbackUIListener imCallbackListener = new IMCallbackUI.SimpleIMCallbackUIListener() {
        @Override
        public void Indicate_LocalSearchContactResponse(String keyword, List<String> numbers) {
            if (PbxSmsFragment.this.isAdded()) {
                PbxSmsFragment.callIndicateLocalSearchContactResponse(PbxSmsFragment.this, keyword, numbers);
            }
        }
    };

    /**
     * Posted 200 ms after a sender or recipient change (refreshSessionHeader,
     * onRecipientsChanged). Each post first removes the pending one, so several quick changes lead
     * to a single refreshSession.
     */
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            PbxSmsFragment.callRefreshSession(PbxSmsFragment.this);
        }
    };

    /**
     * Debounced recipient search, posted 300 ms after the To field changes. Text that looks like a
     * phone number loses every non-digit, so "+1 (555) 010" is searched as "1555010". A key the
     * list is already searching is not sent again.
     */
    private Runnable pendingRunnable = new Runnable() {
        @Override
        public void run() {
            String number = PbxSmsFragment.callGetPlainInputText(PbxSmsFragment.this);
            if (AsrEngineNames.isPhoneNumber(number)) {
                number = number.replaceAll("\\D", "");
            }
            if (!PbxSmsFragment.getDirectorySearchView(PbxSmsFragment.this).hasSearchKey(number)) {
                PbxSmsFragment.getDirectorySearchView(PbxSmsFragment.this).startSearch(number);
            }
            PbxSmsFragment.callUpdateListVisibility(PbxSmsFragment.this);
        }
    };

    /**
     * getRefreshRunnable returns this runnable, not refreshRunnable. The directory search
     * callbacks post it 300 ms after a result arrives.
     */
    private Runnable clearRunnable = new Runnable() {
        @Override
        public void run() {
            // The search rows are redrawn before the state refresh so the refresh reads the
            // results just delivered.
            PbxSmsFragment.getDirectorySearchView(PbxSmsFragment.this).refresh();
            PbxSmsFragment.callUpdateListVisibility(PbxSmsFragment.this);
        }
    };

    /**
     * Posted by scheduleRefresh(long), which resetEngagedState also uses, either at once or when
     * an engagement expires.
     */
    private Runnable refreshRunnable2 = new Runnable() {
        @Override
        public void run() {
            PbxSmsFragment.callUpdateSessionView(PbxSmsFragment.this);
        }
    };

    /**
     * Asks the data API to load the session. scheduleRefresh(boolean) posts it either at once or
     * after 3 s.
     */
    private Runnable ensureSessionRunnable = new Runnable() {
        @Override
        public void run() {
            CmmSIPMessageManager.getInstance().getMessageDataAPI().loadSession(PbxSmsFragment.getSessionId(PbxSmsFragment.this));
        }
    };

    /**
     * Sending numbers on offer, rebuilt from the shared lines by updateSessionList. That method
     * marks the matching lines selected, or the first line when none matches.
     */
    private List<SelectableSmsItem> contactList = new ArrayList<>();
    private boolean isFirstLoad = true;
    /**
     * Opt-in input mode, taken from the session or from onAutoReplyStateResult; updateSessionCount
     * sets 0 when opt-in is off. Modes 2 and 4 turn off search mode (isSearchModeAllowed), and
     * updateOptInTip picks a tip for modes 1 to 4.
     */
    private int inputMode = 0;

    /**
     * All four storage callbacks lead to onSessionMessagesLoaded, which drops any id other than
     * this page's session.
     */
    private IPBXMessageDataStorageSinkUI.SimpleListener messageStorageSink = new IPBXMessageDataStorageSinkUI.SimpleListener() {
        @Override
        public void onSessionDataUpdated(String sessionId) {
            PbxSmsFragment.callOnSessionMessagesLoaded(PbxSmsFragment.this, sessionId);
        }
        @Override
        public void onMessageDataUpdated(String draft) {
            PbxSmsFragment.callOnSessionMessagesLoaded(PbxSmsFragment.this, draft);
        }
        @Override
        public void onSessionMessagesLoaded(String sessionId) {
            callOnSessionMessagesLoaded(PbxSmsFragment.this, sessionId);
        }
        @Override
        public void onSessionDataChanged(String otherSessionId) {
            PbxSmsFragment.callOnSessionMessagesLoaded(PbxSmsFragment.this, otherSessionId);
        }
    };

    /**
     * Native message events. This listener is registered in onCreateView and removed in
     * onDestroyView, so events still arrive while the page is stopped. Each callback forwards to a
     * private handler, and those handlers filter by session id where needed.
     */
    private IPBXMessageEventSinkUI.Listener eventSinkListener = new IPBXMessageEventSinkUI.SimpleListener() {
        @Override
        public void onSessionClosed(String sessionId) {
            if (StringUtils.isSameString(sessionId, PbxSmsFragment.getSessionId(PbxSmsFragment.this))) {
                PbxSmsFragment.this.dismiss();
            }
        }

        @Override
        public void onMessagesBatchResult(int code, String message, String sessionId,
                      List<String> added, List<String> removed, List<String> list3) {
            PbxSmsFragment.callHandleSessionUpdated(PbxSmsFragment.this, code, sessionId, added, removed, list3);
        }

        @Override
        public void onSessionMessage(String sessionId, String eventType) {
            PbxSmsFragment.forwardSessionMessage(PbxSmsFragment.this, sessionId, eventType);
        }

        @Override
        public void onWebFileStatus(PhoneProtos.WebFileIndex fileIndex, int action) {
            PbxSmsFragment.callHandleFileDownloadProgress(PbxSmsFragment.this, fileIndex, action);
        }

        @Override
        public void onMessageIdsResult(int code, String message, List<String> numbers) {
            PbxSmsFragment.callHandleMessagesRemoved(PbxSmsFragment.this, code, message, numbers);
        }

        @Override
        public void onSessionError(int errorCode, String errorMessage) {
            // Reported when a session sync ends. onSyncCompleted reloads the list whatever the
            // error code is.
            PbxSmsFragment.callHandleSessionRequestDone(errorCode, errorMessage, PbxSmsFragment.this);
        }

        @Override
        public boolean isSessionMatched(String before, String after) {
            // Only the first id is compared with this page's session; the second is not looked at.
            return TextUtils.equals(PbxSmsFragment.getSessionId(PbxSmsFragment.this), before);
        }

        @Override
        public void onMessageResult(int errorCode, String sessionId, String errorMessage) {
            PbxSmsFragment.callHandleRequestDone(PbxSmsFragment.this, errorCode, sessionId, errorMessage);
        }

        @Override
        public void onSyncRequest(long messageId, boolean hasMore) {
            // A request to fetch messages around messageId. It goes straight to the message API
            // for this page's session, with no session check.
            IPBXMessageAPI api = CmmSIPMessageManager.getInstance().getMessageAPI();
            if (api != null) {
                api.syncMessages(PbxSmsFragment.getSessionId(PbxSmsFragment.this), messageId, hasMore);
            }
        }

        @Override
        public void onMessageRemoved(String message) {
            // Handled as a transfer notice for the named session (onTransferNotified).
            PbxSmsFragment.callOnTransferNotified(PbxSmsFragment.this, message);
        }

        @Override
        public void onSessionsChanged(List<String> numbers) {
            // The page closes when any listed session id equals its own.
            PbxSmsFragment.callDismissIfContained(PbxSmsFragment.this, numbers);
        }

        @Override
        public void onMessagePairChanged(String s1, String s2) {
            PbxSmsFragment.callOnMessageChanged(PbxSmsFragment.this, s1, s2);
        }

        @Override
        public void onSessionNumberEvent(String number) {
            // Starts a directory lookup for the number. searchBuddy ignores text of two characters
            // or fewer.
            PbxSmsFragment.callOnSearchTextChanged(PbxSmsFragment.this, number);
        }

        @Override
        public void onMessageListResult(int code, String sessionId, String dataType,
                      PhoneProtos.PBXMessageList messageList) {
            PbxSmsFragment.forwardPbxMessageList(PbxSmsFragment.this, code, sessionId, dataType, messageList);
        }

        @Override
        public void onWebFileReady(PhoneProtos.WebFileIndex fileIndex) {
            PbxSmsFragment.callHandleFileDownloaded(PbxSmsFragment.this, fileIndex);
        }

        @Override
        public void onMessageDetailResult(int code, String sessionId, String result) {
            // Result of a transfer request. A non-zero code for this session shows the failure
            // dialog.
            PbxSmsFragment.callOnTransferFailed(PbxSmsFragment.this, code, sessionId, result);
        }

        @Override
        public void onSessionStatus(int state, String sessionId) {
            PbxSmsFragment.callOnSessionUpdated(state, sessionId, PbxSmsFragment.this);
        }

        @Override
        public void onMessageUpdateResult(int code, String sessionId, String result) {
            // Result of a release request, matched by request id in
            // onReleaseConversationCompleted.
            PbxSmsFragment.callHandleUpdateRequestDone(PbxSmsFragment.this, code, sessionId, result);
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
            // Result of a send request. handleSendResult picks the dialog from the result code and
            // the message's error code.
            PbxSmsFragment.callOnMessageEvent(PbxSmsFragment.this, code, sessionId, errorMessage, title, detail);
        }

        @Override
        public void onSessionListResult(int errorCode, String sessionId, List<String> list2, List<String> list3,
                      List<String> list4) {
            // The arguments are not used; the title is refreshed from the current session.
            PbxSmsFragment.callRefreshRecipients(PbxSmsFragment.this);
        }

        @Override
        public void onSessionListChanged(String sessionId, List<String> list) {
            PbxSmsFragment.callOnSessionsUpdated(PbxSmsFragment.this, sessionId, list);
        }

        @Override
        public void onSessionAlertResult(int errorCode, String sessionId, String errorMessage, List<String> errorList) {
            PbxSmsFragment.callOnMessagesLoaded(PbxSmsFragment.this, errorCode, sessionId, errorMessage, errorList);
        }

        @Override
        public void onWebFileProgress(PhoneProtos.WebFileIndex fileIndex, int start, int end, int total) {
            PbxSmsFragment.callOnFileTransferProgress(PbxSmsFragment.this, fileIndex, start, end, total);
        }

        @Override
        public void onSessionEngagedChanged(String before, PhoneProtos.PBXSessionEngaged afterEngaged,
                      PhoneProtos.PBXSessionEngaged beforeEngaged) {
            // The listener's afterEngaged argument becomes handleEngagementChange's dis, and
            // beforeEngaged becomes its engage.
            PbxSmsFragment.callOnSessionEngagedChanged(PbxSmsFragment.this, before, afterEngaged, beforeEngaged);
        }

        @Override
        public void onDeletedMessageListResult(int code, String sessionId, String errorMessage,
                      PhoneProtos.PBXMessageList messageList) {
            PbxSmsFragment.callHandleMessageListResult(PbxSmsFragment.this, code, sessionId, errorMessage, messageList);
        }

        @Override
        public void onMessageOperationResult(boolean success, String sessionId, int errorCode, String message) {
            // onAutoReplyStateResult takes only results that name pendingAutoReplySessionId.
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
            // Auto-reply policies asked for by the auto-reply button. On success they are shown in
            // a dialog.
            PbxSmsFragment.forwardAutoReplyPolicies(PbxSmsFragment.this, state, sessionId, detail, list);
        }

        @Override
        public void onSessionPairChanged(String sessionId, String jid) {
            // The page moves to the first id when the second one is its current id, or when it has
            // no id yet.
            PbxSmsFragment.callRefreshIfSessionMatches(PbxSmsFragment.this, sessionId, jid);
        }
    };

    /**
     * Search results: session-file searches, matched to searchKeyword, and preview history loads.
     */
    private IPBXMessageSearchSinkUI.SimpleSearchSinkListener searchSinkListener = new IPBXMessageSearchSinkUI.SimpleSearchSinkListener() {
        @Override
        public void onSessionFilesSearched(String sessionId, boolean success, List<String> results) {
            PbxSmsFragment.forwardMessageList(PbxSmsFragment.this, sessionId, success, results);
        }

        @Override
        public void onSearchMessageListResult(String sessionId, boolean success, String searchId, String keyword,
                      PhoneProtos.PBXMessageList messageList) {
            PbxSmsFragment.forwardTransferMessage(PbxSmsFragment.this, sessionId, success, searchId, keyword, messageList);
        }
    };

    /**
     * Any change to the stored scheduled messages rebinds the scheduled-message banner.
     */
    private IPBXScheduleMessageDataStorageSinkUI.DataStorageSink scheduleStorageListener = new IPBXScheduleMessageDataStorageSinkUI.DataStorageSink() {
                @Override
                public void onDataStorageChanged() {
                    PbxSmsFragment.callRefreshScheduledMessages(PbxSmsFragment.this);
                }
    };

    private final IPBXModuleListenerUI.Listener moduleListener = new IPBXModuleListenerUI.PBXModuleListenerAdapter() {
        @Override
        public void onModuleEvent(int moduleType, int status) {
            super.onModuleEvent(moduleType, status);
            // Module status 1 resyncs the session and the banner. Any other status queues
            // updateSessionView and sets the spinner from hasActiveSearch.
            if (status == 1) {
                PbxSmsFragment.callSyncSession(PbxSmsFragment.this, false);
                PbxSmsFragment.callRefreshScheduledMessages(PbxSmsFragment.this);
            } else {
                PbxSmsFragment.callResetEngagedState(PbxSmsFragment.this);
                PbxSmsFragment.callSetRefreshing(PbxSmsFragment.this, PbxSmsFragment.callHasActiveSearch(PbxSmsFragment.this));
            }
            // getEmptyView returns replyLayout and getSendButton returns replyButton. While the
            // reply controls show, they and the transfer buttons are enabled only under status 1.
            if (PbxSmsFragment.getEmptyView(PbxSmsFragment.this).getVisibility() == View.VISIBLE) {
                boolean enabled = status == 1;
                PbxSmsFragment.getSendButton(PbxSmsFragment.this).setEnabled(enabled);
                PbxSmsFragment.forwardActionButtonsEnabled(PbxSmsFragment.this, enabled);
            }
        }
    };

    private final IDataServiceListenerUI.DataServiceListener dataServiceListener = new IDataServiceListenerUI.DataServiceListenerAdapter() {
        @Override
        public void OnPBXFeatureOptionsChanged(List<PhoneProtos.CmmPBXFeatureOptionBit> options) {
            super.OnPBXFeatureOptionsChanged(options);
            // An empty or null option list changes nothing.
            if (options == null || options.size() == 0) {
                return;
            }
            // If option 10 changed and SMS is now off, the page closes. A change to option 118
            // refreshes the title, and a change to option 186 turns the input on or off to match
            // the SMS input option.
            if (PhoneConfig.isFeatureOptionChanged(options, 10) && !PhoneConfig.isSmsEnabled()) {
                PbxSmsFragment.this.dismiss();
            }
            if (PhoneConfig.isFeatureOptionChanged(options, 118)) {
                PbxSmsFragment.callRefreshRecipients(PbxSmsFragment.this);
            }
            if (PhoneConfig.isFeatureOptionChanged(options, 186)) {
                PbxSmsFragment.callUpdateInputEnabled(PbxSmsFragment.this, PhoneConfig.isSmsInputOptionEnabled());
            }
        }
    };

    /**
     * Every line, registration or line-mode change re-runs updateSessionView directly, without
     * going through the handler.
     */
    private ISIPLineMgrEventSinkUI.Listener lineMgrListener = new ISIPLineMgrEventSinkUI.SimpleListener() {
        @Override
        public void onLineEvent(String callId) {
            super.onLineEvent(callId);
            PbxSmsFragment.callUpdateSessionView(PbxSmsFragment.this);
        }

        @Override
        public void onLinesChanged(List<String> added, List<String> updated, List<String> removed) {
            super.onLinesChanged(added, updated, removed);
            PbxSmsFragment.callUpdateSessionView(PbxSmsFragment.this);
        }

        @Override
        public void onLineStatusChanged(String callId, boolean isOnHold, int lineMode) {
            super.onLineStatusChanged(callId, isOnHold, lineMode);
            PbxSmsFragment.callUpdateSessionView(PbxSmsFragment.this);
        }

        @Override
        public void onRegistrationChanged(long pbxId) {
            super.onRegistrationChanged(pbxId);
            PbxSmsFragment.callUpdateSessionView(PbxSmsFragment.this);
        }

        @Override
        public void onLineUpdated(String callId) {
            super.onLineUpdated(callId);
            PbxSmsFragment.callUpdateSessionView(PbxSmsFragment.this);
        }

        @Override
        public void onLineModeChanged(boolean isDialing, int callCount) {
            super.onLineModeChanged(isDialing, callCount);
            PbxSmsFragment.callUpdateSessionView(PbxSmsFragment.this);
        }
    };

    private IZoomMessengerUIListener messengerUIListener = new SimpleZoomMessengerUIListener() {
        @Override
        public void onSearchBuddyByKey(String accountId, int result) {
            // Only a successful result for exactly the text typed after the recipients counts.
            // Both pending searches are cancelled, and clearRunnable (what getRefreshRunnable
            // returns) runs 300 ms later to redraw the list.
            if (result == 0 && StringUtils.isSameString(PbxSmsFragment.callGetPlainInputText(PbxSmsFragment.this), accountId)) {
                PBXDirectorySearchListView view = PbxSmsFragment.getDirectorySearchView(PbxSmsFragment.this);
                if (view != null) {
                    view.onSearchBuddyByKey();
                }
                PbxSmsFragment.getHandler(PbxSmsFragment.this).removeCallbacks(PbxSmsFragment.getRefreshRunnable(PbxSmsFragment.this));
                PbxSmsFragment.getHandler(PbxSmsFragment.this).removeCallbacks(PbxSmsFragment.getPendingRunnable(PbxSmsFragment.this));
                PbxSmsFragment.getHandler(PbxSmsFragment.this).postDelayed(PbxSmsFragment.getRefreshRunnable(PbxSmsFragment.this), 300L);
            }
        }

        @Override
        public void onSearchBuddyByKeyV2(String key, String accountId, String displayName,
                                         int result, MessengerInstance messenger) {
            // Unlike onSearchBuddyByKey, this takes any successful V2 result, whatever key it
            // answers.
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

    private PTAppEventListener appEventListener = new PTAppEventListener() {
        @Override
        public void onDataNetworkStatusChanged(boolean connected) {
        }

        @Override
        public void onPTAppCustomEvent(int eventType, long extra) {
        }

        @Override
        public void onPTAppEvent(int event, long extra) {
            // Only event 0 is handled. With SMS off the page closes. In preview mode only the
            // title and the list reload. Otherwise the session, banner, recipients and title are
            // refreshed and the list scrolls to the bottom.
            if (event == 0) {
                if (PhoneConfig.isSmsEnabled()) {
                    if (PbxSmsFragment.isDlcBannerHidden(PbxSmsFragment.this)) {
                        PbxSmsFragment.callUpdateTitle(PbxSmsFragment.this);
                        PbxSmsFragment.getRecycleView(PbxSmsFragment.this).loadMessages(true);
                        return;
                    }
                    PbxSmsFragment.callSyncSession(PbxSmsFragment.this, true);
                    PbxSmsFragment.callRefreshScheduledMessages(PbxSmsFragment.this);
                    PbxSmsFragment.callOnRecipientsLoaded(PbxSmsFragment.this);
                    PbxSmsFragment.callUpdateTitle(PbxSmsFragment.this);
                    PbxSmsFragment.getRecycleView(PbxSmsFragment.this).scheduleScrollToBottom(true);
                } else {
                    PbxSmsFragment.this.dismiss();
                }
            }
        }
    };

    private final IPBXScheduleMessageServiceEventSinkUI.ScheduleEventListener scheduleServiceListener = new IPBXScheduleMessageServiceEventSinkUI.ScheduleEventAdapter() {
        @Override
        public void onScheduleMessageChanged(int state, String sessionId) {
            // Only these two callbacks filter, comparing with the id of the request in flight
            // (the answer to it). Every other schedule callback asks again no matter which
            // request it names.
            if (!StringUtils.isSameString(sessionId, PbxSmsFragment.getLastSearchText(PbxSmsFragment.this))) {
                return;
            }
            // The request id is cleared before asking again, so ensureSessionId sends the next
            // request.
            PbxSmsFragment.clearLastSearchText(PbxSmsFragment.this);
            PbxSmsFragment.callResetState(PbxSmsFragment.this);
        }

        @Override
        public void onScheduleMessageSent(int state, String sessionId, String contactId, String pairType) {
            // These callbacks ignore their arguments and go through callResetState to
            // ensureSessionId, which sends nothing while lastSearchText still holds a request.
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
        public void onScheduleMessageListChanged(int state, String sessionId, List<String> sessions, List<String> statuses, List<String> others) {
            if (!StringUtils.isSameString(sessionId, PbxSmsFragment.getLastSearchText(PbxSmsFragment.this))) {
                return;
            }
            PbxSmsFragment.clearLastSearchText(PbxSmsFragment.this);
            PbxSmsFragment.callResetState(PbxSmsFragment.this);
        }
    };
    public static final String ARG_SESSION_ID = "sessionid";
    public static final String ARG_SCHEDULE_MESSAGE_ID = "scheduleMessageId";
    public static final String ARG_INPUT_MESSAGE_ID = "inputMessageId";
    public static final String ARG_SMS_LAUNCH_SESSION_PARAM = "smsLaunchSessionParam";
    private PbxSmsRecyleView messageListView;
    /**
     * Holds SmsLaunchSessionParam.getPreViewMsgIsLocal(), not a paging flag.
     */
    private boolean hasMoreHistory;
    private boolean isLoading;
    /**
     * Runs when directory names arrive for some numbers. Only this conversation's numbers that now
     * resolve to a name count. When at least one does, the title is redrawn and the names are
     * handed to the list.
     */
    private final ZMPhoneSearchHelper.SearchListener searchListener =
            new ZMPhoneSearchHelper.SearchListener() {
                @Override
                public void onSearchResultUpdated(Set<String> contactNumbers) {
                    // Example: updated numbers {A, C}, conversation contacts A and B, and only A
                    // has a name now: the map is {A: name}, so the title and the list update.
                    if (CollectionUtils.isCollectionEmpty(contactNumbers)) {
                        return;
                    }
                    IPBXMessageSession session =
                            CmmSIPMessageManager.getInstance()
                                                .getSession(PbxSmsFragment.getSessionId(PbxSmsFragment.this));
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
                        if (StringUtils.isEmptyOrNull(name)) {
                            continue;
                        }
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
    /**
     * When block data changes for numbers of this conversation, the title and the list's contact
     * names are refreshed once. Changes that touch other numbers change nothing.
     */
    private final CmmBlockSessionServiceSinkUI.BlockSessionSinkAdapter blockListener =
            new CmmBlockSessionServiceSinkUI.BlockSessionSinkAdapter() {
                @Override
                public void onBlockDataChange(List<String> numbers) {
                    super.onBlockDataChange(numbers);
                    if (!CollectionUtils.isListEmpty(numbers)) {
                        LogHelper.info(TAG,
                                    HashUtils.appendList(
                                            numbers, new StringBuilder("onBlockDataChange ")), new Object[0]);
                    }
                    IPBXMessageSession session =
                            CmmSIPMessageManager.getInstance()
                                                .getSession(PbxSmsFragment.getSessionId(PbxSmsFragment.this));
                    SessionInfo info;
                    // A session the manager does not know falls back to info parsed from its id.
                    // Without either, there is nothing to compare.
                    if (session == null) {
                        info = SessionInfo.fromSessionId(PbxSmsFragment.getSessionId(PbxSmsFragment.this));
                        if (info == null) {
                            return;
                        }
                    } else {
                        info = SessionInfo.fromSession(session);
                    }
                    List<PhoneProtos.PBXMessageContact> contacts = info.getContacts();
                    if (CollectionUtils.isListEmpty(contacts)
                            || CollectionUtils.isListEmpty(numbers)) {
                        return;
                    }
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
     * Leaves the compose layout if it is showing (picker, search results and sender row hidden,
     * list shown). It then redraws the title from the session, or from the id when the manager
     * lacks the session.
     */
    private void refreshSessionView() {
        if (selectContactLayout.getVisibility() == View.VISIBLE) {
            selectContactLayout.setVisibility(View.GONE);
            directorySearchView.setVisibility(View.GONE);
            dividerView.setVisibility(View.GONE);
            messageListView2.setVisibility(View.VISIBLE);
        }
        if (StringUtils.isEmptyOrNull(sessionId)) {
            return;
        }
        IPBXMessageSession session =
                CmmSIPMessageManager.getInstance()
                                    .getSession(sessionId);
        if (session == null) {
            updateTitleBar(SessionInfo.fromSessionId(sessionId));
        } else {
            updateTitleBar(SessionInfo.fromSession(session));
        }
    }

    /**
     * Returns the reply layout; moduleListener checks its visibility.
     */
    public static View getEmptyView(PbxSmsFragment host) {
        return host.replyLayout;
    }

    public static void callOnMessageChanged(PbxSmsFragment host, String first, String second) {
        host.updateMessageById(first, second);
    }

    /**
     * Wires the compose-mode To field: directory picks, recipient spans removed with their text, a
     * debounced search, a cap of 10 recipients, and commit on Done or on focus loss. Each call
     * adds another text watcher and replaces the other listeners.
     */
    private void setupSearchListeners() {
        if (!isAdded()) {
            return;
        }
        selectContactLayout.setVisibility(View.VISIBLE);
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
                            // The number is chosen in this order: a number tagged on the row, the
                            // contact's only external cloud number, then the phone contact's only
                            // number. With none of these, a sheet lets the user choose one of the
                            // contact's numbers.
                            if (view.getTag() instanceof String) {
                                String recipient = (String) view.getTag();
                                if (!TextUtils.isEmpty(recipient)) {
                                    PbxSmsFragment.forwardContact(PbxSmsFragment.this,
                                            new PBXMessageContact(recipient, info), true);
                                    return;
                                }
                            }
                            IBuddyExtendInfo extendInfo = info.getBuddyExtendInfo();
                            if (extendInfo != null) {
                                List<String> nums =
                                        extendInfo.getExternalCloudNumbers();
                                if (!CollectionUtils.isListEmpty(nums)
                                        && nums.size() == 1) {
                                    PbxSmsFragment.forwardContact(PbxSmsFragment.this,
                                            new PBXMessageContact(nums.get(0), info), true);
                                    return;
                                }
                            }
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
                        if (after < count) {
                            // recipients whose span is being deleted are removed
                            CallActionInfo[] spans =
                                    editable.getSpans(
                                            after + start,
                                            start + count,
                                            CallActionInfo.class);
                            if (spans.length > 0) {
                                // Removal is posted rather than done here, because a TextWatcher
                                // must not change the text inside beforeTextChanged. When the post
                                // runs, toggleRecipientSpan deletes whatever is left of that
                                // recipient's text.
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
                        // Posted so the work runs on the finished text after this edit, and only
                        // while the fragment is resumed. Its own setText and delete calls re-enter
                        // this watcher.
                        PbxSmsFragment.getHandler(PbxSmsFragment.this).post(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        if (isResumed()) {
                                            PbxSmsFragment.callTrimSpanGaps(PbxSmsFragment.this);
                                            Editable text =
                                                    PbxSmsFragment.getInputEditText(PbxSmsFragment.this).getText();
                                            CallActionInfo[] spans =
                                                    text.getSpans(
                                                            0, text.length(),
                                                            CallActionInfo.class);
                                            // no more than 10 recipients: cut off text after the last one
                                            if (spans.length >= 10) {
                                                // Example: with ten recipients, "A,…,J,xyz" loses
                                                // "xyz"; the search list hides and the content
                                                // shows.
                                                text.delete(
                                                        text.getSpanEnd(
                                                                spans[spans.length
                                                                        - 1]),
                                                        text.length());
                                                PbxSmsFragment.getDirectorySearchView(PbxSmsFragment.this)
                                                        .setVisibility(View.GONE);
                                                PbxSmsFragment.getBottomBarView(PbxSmsFragment.this)
                                                        .setVisibility(View.VISIBLE);
                                            } else {
                                                // Below the cap, each change restarts the 300 ms
                                                // search delay, so a search runs only once typing
                                                // pauses.
                                                PbxSmsFragment fragment = PbxSmsFragment.this;
                                                PbxSmsFragment.getHandler(fragment).removeCallbacks(
                                                        PbxSmsFragment.getPendingRunnable(fragment));
                                                PbxSmsFragment.getHandler(fragment).removeCallbacks(
                                                        PbxSmsFragment.getRefreshRunnable(fragment));
                                                PbxSmsFragment.getHandler(fragment).postDelayed(
                                                        PbxSmsFragment.getPendingRunnable(fragment), 300L);
                                            }
                                            // onRecipientsChanged runs after every posted edit,
                                            // whether or not the cap was hit.
                                            PbxSmsFragment.forwardRecipientsChanged(PbxSmsFragment.this);
                                            // hasActiveSearch is true while the message list loads
                                            // or a sync is pending. In that case the typed text
                                            // becomes a recipient at once.
                                            if (PbxSmsFragment.callIsSearchActive(PbxSmsFragment.this)) {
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
                        // Done makes the typed text a recipient. With nothing typed after the
                        // recipients, it submits the message input instead. Returning true
                        // consumes the action.
                        if (actionId == EditorInfo.IME_ACTION_DONE) {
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
                        Activity activity = getActivity();
                        if (activity == null || activity.isFinishing()) {
                            return;
                        }
                        // Gaining focus also asks the input fragment to take its input focus.
                        if (hasFocus) {
                            ZmPhoneChatInputFragmentBase chatInput =
                                    PbxSmsFragment.getChatInputFragment(PbxSmsFragment.this);
                            if (chatInput != null) {
                                chatInput.requestInputFocus();
                            }
                        }
                        // Leaving the field while the search list has entries commits the typed
                        // text.
                        if (!hasFocus && !PbxSmsFragment.getDirectorySearchView(PbxSmsFragment.this).isEmpty()) {
                            addTypedContact();
                        }
                    }
                });
        // Shows the chosen sender and, if it changed, starts the session lookup again.
        refreshSessionHeader();
    }

    public static void markSending(PbxSmsFragment host) {
        host.isSending = true;
    }

    public static void callRefreshSession(PbxSmsFragment host) {
        host.refreshSession();
    }

    public static void callTrimSpanGaps(PbxSmsFragment host) {
        host.trimSpanGaps();
    }

    /**
     * Needs the child fragment manager returned for type 2; without it the call logs and stops.
     * The input fragment is created and dispatched once, but its arguments and its session and
     * schedule ids are set on every call, so a re-parse from handleRouteBundle points it at the
     * new conversation.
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
                            new PbxSmsFragmentAction(this, (byte) 0));
        }
        Bundle args = new Bundle();
        args.putString("sessionId", sessionId);
        args.putString("scheduleMessageId", draftText);
        chatInputFragment.setArguments(args);
        chatInputFragment.setScheduleMessageId(draftText);
        chatInputFragment.setSessionId(sessionId);
        // The launch text and images become the starting input; handleRouteBundle clears them in
        // the param afterwards.
        SmsLaunchSessionParam draft = draftMessage;
        if (draft != null) {
            chatInputFragment.setInitialInput(draft.getInputMessageText(),
                    draftMessage.getInputImagePathList());
        }
    }

    public static void clearLastSearchText(PbxSmsFragment host) {
        host.lastSearchText = "";
    }

    public static void callResetState(PbxSmsFragment host) {
        host.ensureSessionId();
    }

    public static void callOnSessionUpdated(int state, String text, PbxSmsFragment host) {
        host.onSessionUpdated(state, text);
    }

    /**
     * Reads the launch param and picks one of four starts. Preview: the action bar is hidden and
     * no input fragment is made. A given sender number: that sender is selected, and a matching
     * session is looked up if asked. Recipients only, with sender matching on: the first line that
     * has a session for them wins. Otherwise, a plain start. Missing arguments behave as a plain
     * start with nothing preset; arguments without a param return early.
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
            dlcBannerHidden = !StringUtils.isEmptyOrNull(previewMsgId);
            jumpToMessageIdFromTransfer = previewMsgId;
            hasMoreHistory = param.getPreViewMsgIsLocal();
            forwardTarget = param.getMsgId();
            draftText = param.getScheduleMessageId();
            dismissOnSchedule = param.getScheduleMessageIsAllMode();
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
        // Example: a param with preview id "m7" sets dlcBannerHidden to true, hides the action bar
        // and keeps the given sessionId; this branch creates no input fragment.
        if (dlcBannerHidden) {
            actionsLayout.setVisibility(View.GONE);
        } else if (!StringUtils.isEmptyOrNull(smsSender)) {
            updateSessionList(AsrEngineNames.formatPhoneNumber(smsSender));
            // findExistingSessionId returns "" when no session fits, and the check below treats ""
            // the same as no id.
            if (matchSession) {
                sessionId =
                        findExistingSessionId(
                                phones, smsSender);
            }
            initInputFragment();
        } else if (StringUtils.isEmptyOrNull(sessionId) && matchSenderNumber) {
            // findSessionIdForRecipients sets sessionId itself and returns the number of the line
            // that matched, or "" when none did.
            String matchedSender =
                    findSessionIdForRecipients(phones);
            LogHelper.info(TAG,
                                "initUI: matchedSenderNumber:%s",
                                matchedSender);
            updateSessionList(AsrEngineNames.formatPhoneNumber(matchedSender));
            initInputFragment();
        } else {
            initInputFragment();
            // clearDraft2 only reselects the sender: the current one, or else the first line.
            clearDraft2();
        }
        // A found or given id opens the conversation; the title is blanked until refreshSession
        // fills it.
        if (!StringUtils.isEmptyOrNull(sessionId)) {
            isNewSession = false;
            titleText.setText("");
            refreshSession();
        } else {
            // Compose mode: pull-to-refresh off, picker wired, new-message title, sender row
            // styled, and the param's recipients added as spans.
            isNewSession = true;
            refreshLayout.setEnabled(false);
            setupSearchListeners();
            updateTitleBar(null);
            updateSenderSelection(false);
            addRecipients(phones);
        }
        // 300 ms later, unless in preview mode, an empty and visible picker takes focus and the
        // keyboard opens.
        handler.postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        PbxSmsFragment fragment = PbxSmsFragment.this;
                        if (PbxSmsFragment.isDlcBannerHidden(fragment)) {
                            return;
                        }
                        if (PbxSmsFragment.getHeaderView(fragment).getVisibility() == View.VISIBLE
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
     * False for input modes 2 and 4, for which updateOptInTip shows the opt-in wait and refuse
     * tips. updateSessionView and updateSenderSelection then keep the reply controls and the input
     * hidden.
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
     * True while the list is loading older messages or a session-sync request is pending. It
     * drives the pull-to-refresh spinner.
     */
    private boolean hasActiveSearch() {
        return messageListView2.isLoadPending() || !TextUtils.isEmpty(pendingDraft);
    }

    public static void callJumpToSession(PbxSmsFragment host) {
        host.jumpToSession();
    }

    public static void callDismissIfContained(PbxSmsFragment host, List list) {
        host.dismissIfContained(list);
    }

    /**
     * Fetches the login app from the sign service once and keeps it. Returns false while the
     * service or its login app is missing. It gates the call button and message deletion.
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

    /**
     * Only rebinds the scheduled-message banner.
     */
    public static void callRefreshScheduledMessages(PbxSmsFragment host) {
        host.updateBannerVisibility(true);
    }

    public static void callUpdateSessionView(PbxSmsFragment host) {
        host.updateSessionView();
    }

    /**
     * Both back and cancel come here. While a scheduled message is being edited, back only leaves
     * edit mode. Otherwise the page is dismissed, which may only hide the keyboard (see dismiss).
     */
    private void handleBack() {
        if (!StringUtils.isEmptyOrNull(draftText) && chatInputFragment != null) {
            chatInputFragment.exitScheduleEdit();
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

    /**
     * Shows the local results in the directory list, then shows either that list or the
     * conversation, depending on whether there are results.
     */
    private void Indicate_LocalSearchContactResponse(
            String text, List<String> recipients) {
        if (directorySearchView != null) {
            directorySearchView.showResults(text, recipients);
        }
        updateListVisibility();
    }

    /**
     * Opens the full conversation from preview mode and closes this page. The preview message is
     * passed as the jump target only when the launch param said it is local (the hasMoreHistory
     * field). A SessionJumpEvent is posted first.
     */
    private void jumpToSession() {
        FragmentActivity activity = getActivity();
        if (activity != null && !StringUtils.isEmptyOrNull(sessionId)) {
            LogHelper.info(TAG,
                                "onClickBtnJump: mSessionId:%1$s, mPreviewMsgId:%2$s,mPreviewMsgIsLocal:%3$s",
                                sessionId,
                                jumpToMessageIdFromTransfer,
                                hasMoreHistory);
            EventBus.getInstance().post(new SessionJumpEvent());
            SmsLaunchSessionParam param = new SmsLaunchSessionParam();
            param.setSessionId(sessionId);
            param.setMsgId(hasMoreHistory ? jumpToMessageIdFromTransfer : "");
            PBXSMSActivity.showAsSession(activity, param);
            dismiss();
        }
    }

    public static void callLoadMessages(PbxSmsFragment host, boolean force) {
        host.loadMessages(force);
    }

    public static void callOnTransferFailed(PbxSmsFragment host, int state, String first, String second) {
        host.onRequestDoneForTransferSession(state, first, second);
    }

    /**
     * updateTitleBar tags the call button with a number only for single-contact conversations;
     * otherwise this tap does nothing.
     */
    private void onHeaderClicked() {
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

    /** The session list or an option changed: the title shows the session's recipients as they are now. */
    private void refreshRecipients() {
        SessionInfo session = SessionInfo.fromSessionId(sessionId);
        if (session != null) {
            updateTitleBar(session);
        }
    }

    /**
     * Forgets any earlier release request id. Release-level extensions get the sheet to choose how
     * to release; others release at once through onActionRequested. A session without an extension
     * does nothing.
     */
    private void showReleaseSheet() {
        pendingMessageText = null;
        SoftInputUtils.hideSoftInput(getActivity(), getView());
        IPBXMessageSession session = CmmSIPMessageManager.getInstance()
                                                         .getSessionById(sessionId);
        if (session != null) {
            PhoneProtos.PBXExtension extension = session.getExtension();
            if (extension != null) {
                if (AsrEngineNames.isReleaseLevel(
                        extension.getLevel())) {
                    PBXMessageReleaseBottomSheet.show(getFragmentManagerByType(2),
                                                      extension.getLevel());
                } else {
                    onActionRequested();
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
    private PbxSmsRecyleView messageListView2;
    private ListDialog dialog;
    private View inputDivider;
    private View autoReplyButton;
    private View autoReplyContainer;

    /**
     * Entry of the message context menu. dispatchMessageAction reads actions 1 to 5 as
     * ACTION_DELETE to ACTION_OPEN_IMAGE, and the retry and scheduled menus use ACTION_0 and
     * ACTION_1. extraValue holds the attachment index, or -1 when there is none.
     */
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
            extraValue = -1;
            setShowIcon(true);
            setIconRes(resolveIcon(action));
        }

        /**
         * Action 3 gets the secondary icon, action 2 the default icon, and every other action -1.
         * Both constructors use this method, not getIconForAction.
         */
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

        /**
         * iconRes goes to the base item, and setIconRes then sets the icon from the action. extra
         * is the attachment index that dispatchMessageAction passes on.
         */
        public ContextMenuItem(String label, int action, int iconRes, int extra) {
            super(action, label, iconRes);
            extraValue = extra;
            setShowIcon(true);
            setIconRes(resolveIcon(action));
        }

        private static int getIconForAction(int action) {
            switch (action) {
                case ACTION_2:
                    return BaseListItem.ICON_ACCENT;
                case ACTION_3:
                    return BaseListItem.ICON_ALERT;
                default:
                    return -1;
            }
        }
        public static final int ACTION_NONE = 0;
        public static final int ACTION_DELETE = 1;
        public static final int ACTION_COPY = 2;
        public static final int ACTION_SAVE_IMAGE = 3;
        public static final int ACTION_OPEN_FILE = 4;
        public static final int ACTION_OPEN_IMAGE = 5;
    }

    /**
     * Entry of the link and number menu. showMenuItem reads 0 as call, 1 as copy, 2 as send
     * message, 3 as join meeting and 4 as open link, matching the named constants below.
     */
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

        /**
         * Only copy (action 1) gets an icon.
         */
        private static int resolveIcon(int action) {
            if (action != LinkMenuItem.ACTION_1) {
                return -1;
            }
            return BaseListItem.ICON_DEFAULT;
        }
        public static final int ACTION_CALL = 0;
        public static final int ACTION_COPY = 1;
        public static final int ACTION_SEND_MESSAGE = 2;
        public static final int ACTION_JOIN_MEETING = 3;
        public static final int ACTION_OTHER = 4;
    }

    /**
     * Forgets any earlier reply request id. Extensions whose level needs a choice get the reply
     * sheet; others reply at once through onReplyConfirmed. Without a session or an extension,
     * nothing happens.
     */
    private void showReplySheet() {
        autoReplyStatus = null;
        IPBXMessageSession session = CmmSIPMessageManager.getInstance().getSessionById(sessionId);
        if (session == null) {
            return;
        }

        PhoneProtos.PBXExtension sender = session.getExtension();
        if (sender == null) {
            return;
        }

        if (AsrEngineNames.needsReplyChoice(sender.getLevel())) {
            PBXMessageReplyBottomSheet.show(getFragmentManagerByType(2), sender.getLevel());
            return;
        }
        onReplyConfirmed();

    }

    public static void callShowSaveResult(PbxSmsFragment fragment, boolean success) {
        fragment.showSaveResult(success);
    }

    public static void callClearSearch(PbxSmsFragment fragment) {
        fragment.clearSearch();
    }

    /** Forgets the recipient search: the request in flight, the typed key and its results. */
    private void clearSearch() {
        pendingInput = "";
        directorySearchView.resetSearch();
        updateListVisibility();
    }

    /** The recipients' search results go and the conversation shows again. */
    private void hideSearch() {
        directorySearchView.setVisibility(View.GONE);
        messageListView2.setVisibility(View.VISIBLE);
    }

    /** The recipients' search results take the conversation's place. */
    private void showSearch() {
        directorySearchView.setVisibility(View.VISIBLE);
        messageListView2.setVisibility(View.GONE);
    }

    /** A sender number that may not send takes the input away (the page's states show it again). */
    private void updateInputPanel() {
        if (actionSheet != null && actionSheet.getSession().isSendRestricted()) {
            inputDivider.setVisibility(View.GONE);
        }
    }

    /**
     * Sender picker, for compose mode with at least one line. Tapping again while it shows closes
     * it. Picking a line marks only that row selected, clears a scheduled-message edit and re-runs
     * refreshSession.
     */
    private void showSenderDialog() {
        FragmentActivity activity = getActivity();
        if (activity == null || !isNewSession || CollectionUtils.isListEmpty(contactList)) {
            return;
        }
        Dialog senderDialog = dialog;
        if (senderDialog != null && senderDialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
            return;
        }
        dialog = new ListDialog(activity);

        dialog.setTitle(R.string.zm_sip_title_number_117773);

        ZMListAdapter<SelectableSmsItem> adapter = new PBXFilterAdapter<>(getActivity());

        adapter.setList(contactList);

        dialog.setAdapterField(adapter);
        dialog.setListener(new ListDialog.NoOpListener() {
            @Override
            public void onItemSelected(int position) {
                ZMListAdapter adapter = PbxSmsFragment.getListDialog(PbxSmsFragment.this).getAdapter();
                if (adapter instanceof PBXFilterAdapter) {
                    for (int i = 0; i < adapter.getList().size(); i++) {
                        ListItem item = adapter.getItem(i);
                        if (item instanceof SelectableSmsItem) {
                            ((SelectableSmsItem) item).setSelected(i == position);
                        }
                    }
                }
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
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        dialog.show();
    }

    public static void callSyncSession(PbxSmsFragment fragment, boolean reload) {
        fragment.syncSession(reload);
    }

    /**
     * The same test as callHasActiveSearch.
     */
    public static boolean callIsSearchActive(PbxSmsFragment fragment) {
        return fragment.hasActiveSearch();
    }

    /**
     * Opens the member picker for a transfer: as a fragment under the parent on tablets, with
     * results sent to this page's target id, or as an activity on phones. Both use request 1001.
     * Needs an extension with an id.
     */
    private void openGroupMemberSelection() {
        PhoneProtos.PBXExtension extension = null;
        IPBXMessageSession session = CmmSIPMessageManager.getInstance().getSessionById(sessionId);
        if (session != null) {
            extension = session.getExtension();
        }
        if (extension != null && !StringUtils.isEmptyOrNull(extension.getId())) {
            boolean isTablet = ZmDeviceUtils.isTabletNew(getContext());
            if (isTablet) {
                Fragment parentFragment = getParentFragment();
                if (parentFragment != null) {
                    PBXMessageSelectGroupMemberFragment.Companion.show(
                            parentFragment,
                            sessionId,
                            extension.getId(),
                            extension.getName(),
                            getFragmentResultTargetId(),
                            1001);
                }
            } else {
                PBXMessageSelectGroupMemberFragment.Companion.showAsActivity(
                        this,
                        sessionId,
                        extension.getId(),
                        extension.getName(),
                        1001);
            }
        }
    }

    public static void callHideSearch(PbxSmsFragment fragment) {
        fragment.hideSearch();
    }

    /**
     * Runs only with session lookup enabled, exactly one recipient and a chosen sender. It asks
     * the manager for that pair's session id and stores it for onAutoReplyStateResult. If an id
     * comes back, the input is refreshed as (false, true, false), or as (true, true, false) for a
     * direct-dial sender.
     */
    private void checkSenderNumber() {
        if (PhoneConfig.isSmsSessionLookupEnabled()) {
            if (actionSheet == null || CollectionUtils.isListEmpty(selectedNumbers) || selectedNumbers.size() != 1) {
                return;
            }
            pendingAutoReplySessionId = CmmSIPMessageManager.getInstance().findSessionId(
                    actionSheet.getSession().getId(), selectedNumbers);
            if (StringUtils.isEmptyOrNull(pendingAutoReplySessionId)) {
                return;
            }
            updateViews(false, true);
        }
    }

    /** Empties the input bar and forgets the draft it held (the sender changed, or the page goes). */
    public static void callClearInput(PbxSmsFragment fragment) {
        fragment.draftText = "";
        if (fragment.chatInputFragment != null) {
            fragment.chatInputFragment.clearInput();
        }
    }

    /** The message list is still loading a page of older messages. */
    public static boolean isLoadingMore(PbxSmsFragment fragment) {
        return fragment.messageListView2 != null && fragment.messageListView2.isLoadPending();
    }

    /** The conversation has older messages the list has not loaded yet. */
    private boolean hasMoreHistory() {
        return messageListView2 != null && messageListView2.hasMoreHistory();
    }

    public static void callSetRefreshing(PbxSmsFragment fragment, boolean refreshing) {
        fragment.setRefreshing(refreshing);
    }

    public static void callShowSearch(PbxSmsFragment fragment) {
        fragment.showSearch();
    }

    /**
     * Keeps at most one session-list request in flight: lastSearchText holds its id until a
     * matching schedule callback or onStop clears it. When the manager has no earlier request id,
     * the first list is requested with (false, 0); otherwise more sessions are requested with
     * (true, 100).
     */
    private void ensureSessionId() {
        if (!isAdded() || !StringUtils.isEmptyOrNull(lastSearchText)) {
            return;
        }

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
        return fragment.getTextAfterSpans();
    }

    /**
     * Shifts the content by the scheduled banner's height, but only while the banner, the session
     * tip and the sender row all show and the banner has been measured. remove=true sets the top
     * margin to minus the height and false to plus it, so a 48 px banner gives -48 on keyboard
     * open and 48 on close. The cast requires contentLayout's parent to be a LinearLayout.
     */
    private void adjustContentMargin(boolean remove) {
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
        lp.topMargin = remove ? -bannerHeight : bannerHeight;
        contentLayout.setLayoutParams(lp);
    }

    /**
     * Clears the per-conversation state so that handleRouteBundle can reuse this page for another
     * conversation. isNewSession, draftText, draftMessage and contactList are left alone;
     * parseLaunchParams sets the first three again when a launch param is present.
     * onSessionInfoChanged(null) drops the sender and hides the 10DLC banner.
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

        onSessionInfoChanged((SelectableSmsItem) null);
        messageListView2.clearMessages();
        selectContactLayout.setVisibility(View.GONE);
        directorySearchView.setVisibility(View.GONE);
        messageListView2.setVisibility(View.VISIBLE);
        dividerView.setVisibility(View.GONE);
        bottomPanelView.setVisibility(View.GONE);
        inputEditText.setText(null);

        if (emptyStateLayout != null) {
            emptyStateLayout.setVisibility(View.GONE);
        }

        if (chatInputFragment != null) {
            chatInputFragment.clearInput();
        }

    }

    public static void callOnMessageEvent(PbxSmsFragment fragment, int event, String s1, String s2, String s3,
            String s4) {
        fragment.handleSendResult(event, s1, s2, s3, s4);
    }

    public static void callOnSearchTextChanged(PbxSmsFragment fragment, String text) {
        fragment.searchBuddy(text);
    }

    /**
     * Finds the line matching the conversation's own number and sets up the sender row, the
     * auto-reply button and the input from it. Returns true only when a line matched. In compose
     * mode it only styles the row as a drop-down when there are several lines. isInit=true keeps a
     * miss from replacing the input with the no-match line.
     */
    private boolean updateSenderSelection(boolean isInit) {
        if (actionsLayout == null
                || inputDivider == null
                || disableMsgText == null
                || !isAdded()) {
            return false;
        }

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
        IPBXMessageSession msgSession = CmmSIPMessageManager.getInstance().getSessionById(sessionId);
        if (msgSession == null) {
            sessionInfo = SessionInfo.fromSessionId(sessionId);
            if (sessionInfo == null) {
                return false;
            }
        } else {
            sessionInfo = SessionInfo.fromSession(msgSession);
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
            // Example: a session with a level-2 extension takes only a level-2 sender, and a
            // session without an extension takes any level except 2 and 3. Either way the loop
            // stops at the first number match.
            if (sessionInfo.isSenderLevelIgnored()) {
                matchedItem = senderItem;
                break;
            }
            int level = senderItem.getSession().getLevel();
            PhoneProtos.PBXExtension extension = sessionInfo.getExtension();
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
                List<PhoneProtos.PBXMessageContact> contacts = sessionInfo.getContacts();
                boolean allow = true;
                // A single recipient of number type 0, 4, 5 or 6 gets no auto-reply button.
                if (!CollectionUtils.isListEmpty(contacts) && contacts.size() == 1) {
                    int numberType = contacts.get(0).getNumberType();
                    allow = numberType != 4 && numberType != 5 && numberType != 6 && numberType != 0;
                }

                // The button is also hidden on page 1, where this user holds the conversation.
                if (sessionInfo.isRestricted()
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
                            View progress = PbxSmsFragment.getProgressBar(PbxSmsFragment.this);
                            if (progress != null) {
                                progress.setVisibility(View.VISIBLE);
                            }
                            PbxSmsFragment.getAutoReplyButton(PbxSmsFragment.this).setClickable(false);
                        }
                    });
                }
            }

            // The bottom panel stays only while another member holds the conversation (page 2) or
            // the session is restricted.
            if (currentPage != 2 && !sessionInfo.isRestricted()) {
                bottomPanelView.setVisibility(View.GONE);
            }

            // The input shows when the input mode allows it, the sender may send and the page is 0
            // or 1.
            if (isSearchModeAllowed() && !matchedItem.getSession().isSendRestricted()
                    && (currentPage == 0 || currentPage == 1)) {
                inputDivider.setVisibility(View.VISIBLE);

                // An existing conversation without an extension, with several lines, shows its
                // sender as a fixed label with no arrow.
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

            updateOptInTip();
            return true;
        }

        // No sender matched, so the input loses its sender. Unless isInit is set, the input also
        // gives way to the no-match line.
        if (chatInputFragment != null) {
            chatInputFragment.updateSender(null, null, true);
        }
        if (!isInit) {
            inputDivider.setVisibility(View.GONE);
            bottomPanelView.setVisibility(View.VISIBLE);
            disableMsgText.setText(getNoMatchMessage());
        }
        updateOptInTip();
        return false;
    }

    /**
     * Called from onStop. It forgets the list's pending tokens and the sync request id, so
     * syncSession can ask again after a restart.
     */
    private void clearDraft() {
        messageListView2.resetPendingTokens();
        pendingDraft = null;
    }

    public static void callOnMessagesLoaded(PbxSmsFragment fragment, int result, String s1, String s2, List list) {
        fragment.updateMessagesFromSession(result, s1, s2, list);
    }

    /**
     * The prompt dialogs' positive click lands here, with the error code passed first.
     */
    public static void callOnSearchResult(int result, String text, PbxSmsFragment fragment) {
        fragment.handleSendError(text, result);
    }

    /**
     * Inflates the spam banner stub the first time; later calls reuse alertView. Without a view
     * nothing shows.
     */
    private void showSpamBanner(int warningResId) {
        if (getActivity() == null) {
            return;
        }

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
            alertView.setBackgroundColor(getResources().getColor(R.color.zm_v2_alert_view_warning_bg));
            alertView.setImageResource(R.drawable.zm_ic_triangle_warning);
            alertView.setText(warningResId);
        }
    }

    /**
     * Saves the file whose id is in callerName to the gallery. The result is posted through the
     * handler, and showSaveResult then shows it as a toast.
     */
    private void loadSavedMessage() {
        PBXMessageFileUtil.saveToGallery(getContext(), sessionId, callerName, null, true,
                new PBXMessageFileUtil.SaveCallback() {
                    @Override
                    public void onSaveQueued(String fileName, String filePath) {
                    }

                    @Override
                    public void onSaveResult(String fileName, String filePath, boolean success) {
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
        fragment.updateFileIndexView(index, i1, i2, i3);
    }

    public static void callUpdateTitle(PbxSmsFragment fragment) {
        fragment.refreshSessionView();
    }

    /**
     * Reads cached messages: older ones before the first shown message (pull-to-refresh), or newer
     * ones after the last (scrolled to the bottom). When no older cache is left, it either ends
     * the pull (no history left) or asks the list for older history. The spinner stops unless the
     * list is still loading.
     */
    private void loadMessages(boolean olderMessages) {
        if (!messageListView2.isReadyToLoad()) {
            return;
        }
        List<MessageGroup> groups = CmmSIPMessageManager.getInstance().getMessages(sessionId,
                olderMessages ? messageListView2.getFirstMessageId() : messageListView2.getLastMessageId(),
                olderMessages);

        if (olderMessages) {
            if (!CollectionUtils.isCollectionEmpty(groups)) {
                messageListView2.submitMessages(groups, false);
                if (messageListView2.isLoadPending()) {
                    return;
                }
            } else {
                // Example: a pull with nothing cached and no history left disables pull-to-refresh
                // and stops the spinner.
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

    /**
     * Turns the text typed after the recipients into a recipient, and returns false only when that
     * text is blank. Typing a number that is already a recipient only erases the typed text.
     */
    private boolean addTypedContact() {
        String text = getTextAfterSpans();
        if (StringUtils.isBlank(text)) {
            return false;
        }
        if (!CollectionUtils.isListEmpty(selectedNumbers)) {
            for (String number : selectedNumbers) {
                if (AsrEngineNames.isSameNumber(number, text.trim())) {
                    Editable editable = inputEditText.getText();
                    editable.replace(editable.length() - text.length(), editable.length(), "");
                    return true;
                }
            }
        }
        toggleRecipientSpan(new PBXMessageContact(text.trim()), true);
        return true;
    }

    public static void callOnSessionEngagedChanged(PbxSmsFragment fragment, String id,
            PhoneProtos.PBXSessionEngaged engaged, PhoneProtos.PBXSessionEngaged engaged1) {
        fragment.handleEngagementChange(id, engaged, engaged1);
    }

    /**
     * Loads the session now or after 3 s, replacing a load that is already pending. This differs
     * from scheduleRefresh(long), which queues updateSessionView.
     */
    private void scheduleRefresh(boolean withDelay) {
        handler.removeCallbacks(ensureSessionRunnable);
        handler.postDelayed(ensureSessionRunnable, withDelay ? 3000L : 0L);
    }

    /**
     * pollRunnable empties this every 500 ms.
     */
    private void clearPendingIds() {
        if (pendingMessageIds.isEmpty()) {
            return;
        }
        pendingMessageIds.clear();
    }

    public static void callOnSessionsUpdated(PbxSmsFragment fragment, String id, List list) {
        fragment.onSessionsUpdated(id, list);
    }

    /** Sessions changed (the one named, or those listed): this conversation's view follows when it is among them. */
    private void onSessionsUpdated(String id, List<String> sessionIds) {
        if (TextUtils.equals(id, sessionId) || (sessionIds != null && sessionIds.contains(sessionId))) {
            refreshSessionView();
        }
    }

    private void showSaveResult(boolean success) {
        callerName = null;
        if (getActivity() == null) {
            return;
        }
        ToastUtils.show(success ? R.string.zm_mm_msg_saved_to_album
                : R.string.zm_mm_msg_saved_to_album_failed_102727, 0);
    }

    public static void callOnLinkMenuItemClicked(PbxSmsFragment fragment, LinkMenuItem item, String text) {
        fragment.showMenuItem(item, text);
    }

    /**
     * Without a sync token, asks once for a session sync; pendingDraft holds that request until
     * onSyncCompleted or clearDraft. With a token, loads the latest messages unless a release
     * request is pending, and reloads the list first when reload is true. The spinner then follows
     * hasActiveSearch.
     */
    private void syncSession(boolean reload) {
        if (sessionId == null) {
            return;
        }
        IPBXMessageSession session = CmmSIPMessageManager.getInstance().getSessionById(sessionId);
        if (session == null) {
            return;
        }
        if (TextUtils.isEmpty(session.getSyncToken())) {
            if (TextUtils.isEmpty(pendingDraft)) {
                pendingDraft = CmmSIPMessageManager.getInstance().requestSessionSync(sessionId);
            }
        } else {
            pendingDraft = null;
            if (StringUtils.isEmptyOrNull(pendingMessageText)) {
                if (reload) {
                    messageListView2.loadMessages(false);
                }
                CmmSIPMessageManager.getInstance().loadLatestMessages(sessionId);
            }
        }
        setRefreshing(hasActiveSearch());
    }

    /**
     * Banner for the sender's spam level. An account-wide setting wins and shows an error-styled
     * banner. Levels 0 to 3 warn only when showLevelWarning holds (input mode 0, or mode 3 for a
     * conversation with a session); level 4 always warns; other levels hide the banner. The
     * sender's label fills the text, and a send-restricted sender gets the error style.
     */
    private void showSpamWarning() {

        if (PhoneConfig.isAccountSpamWarningEnabled()) {
            showBanner(R.string.zm_sms_spam_warning_highest_level_account_690249, null, true);
            return;
        }

        if (actionSheet == null) {
            showBanner(0, null, false);
            return;
        }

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
        fragment.dispatchMessageAction(item, message);
    }
    private String linkedSessionId;
    private boolean hideCallButton;

    /**
     * Stacks the sender row and the session tip vertically, in either order, above the
     * scheduled-message tips. The side values are ConstraintSet.TOP (3) and BOTTOM (4), and 0 is
     * ConstraintSet.PARENT_ID.
     */
    private void layoutSenderTips(boolean senderOnTop) {
        int topId;
        int bottomId;
        if (toolTipLayout == null) {
            return;
        }
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(toolTipLayout);
        if (senderOnTop) {
            topId = R.id.layout_select_sender_number;
            bottomId = R.id.rl_tip_session;
        } else {
            topId = R.id.rl_tip_session;
            bottomId = R.id.layout_select_sender_number;
        }
        constraintSet.connect(topId, 3, 0, 3);
        constraintSet.connect(topId, 4, bottomId, 3);
        constraintSet.connect(bottomId, 3, topId, 4);
        constraintSet.connect(bottomId, 4, R.id.layout_schedule_msg_tips, 3);
        constraintSet.applyTo(toolTipLayout);
    }

    /**
     * Shows the chosen line in the sender row, with its subtitle in brackets, and makes that line
     * the sender. The row shows only when there are several lines. On a change, the input is told,
     * the session is reset and refreshSession runs 200 ms later.
     */
    private void refreshSessionHeader() {
        String str;
        SelectableSmsItem previous = this.actionSheet;
        this.dividerView.setVisibility(this.contactList.size() > 1 ? View.VISIBLE : View.GONE);
        SelectableSmsItem selectedContact = getSelectedContact();
        if (selectedContact != null) {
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
            onSessionInfoChanged(selectedContact);
            updateOptInTip();
            // This compares the sender after onSessionInfoChanged and updateOptInTip have run against the
            // sender held before them. A null previous sender always counts as a change.
            int sameSender;
            if (previous != null && StringUtils.isSameString(this.actionSheet.getLabel(), previous.getLabel())) {
                sameSender = 1;
            } else {
                sameSender = 0;
            }
            if (this.chatInputFragment != null) {
                if (!StringUtils.isEmptyOrNull(this.draftText) && this.isSending && sameSender == 0) {
                    this.draftText = "";
                    this.chatInputFragment.setInputText("");
                }
                SelectableSmsItem current = this.actionSheet;
                if (current != null) {
                    this.chatInputFragment.updateSender(current.getSession().getId(), this.actionSheet, sameSender == 0);
                }
            }
            if (sameSender != 0) {
                return;
            }
            resetSession();
            this.handler.removeCallbacks(this.refreshRunnable);
            this.handler.postDelayed(this.refreshRunnable, 200L);
        } else {
            onSessionInfoChanged((SelectableSmsItem) null);
        }
    }

    public static void forwardSessionUpdate(PbxSmsFragment fragment, SessionInfo session) {
        fragment.updateTitleBar(session);
    }

    /**
     * Starts the spinner only when there is a data network and it is not already running; stops it
     * only when it is running.
     */
    private void setRefreshing(boolean z) {
        if (z) {
            if (AudioTypeUtils.hasDataNetwork(getContext()) && !this.refreshLayout.isRefreshing()) {
                this.refreshLayout.setRefreshing(true);
            }
        } else if (this.refreshLayout.isRefreshing()) {
            this.refreshLayout.setRefreshing(false);
        }
    }

    /**
     * Reselects the sender: an empty value keeps the current selection, or falls back to the first
     * line.
     */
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
        // Either id may match: the result names the server session, and the local id is the one
        // used before that.
        if (TextUtils.equals(resultSessionId, this.sessionId) || TextUtils.equals(localSessionId, this.sessionId)) {
            LogHelper.e("PbxSmsFragment", "OnRequestDoneForSendMessage success result:%d req_id:%s session_id:%s message_id:%s ", Integer.valueOf(result), requestId, resultSessionId, messageId);
            // A result carrying a different server id moves the page to it (bindSession).
            if (!TextUtils.isEmpty(resultSessionId) && (TextUtils.isEmpty(this.sessionId) || !TextUtils.equals(this.sessionId, resultSessionId))) {
                bindSession(resultSessionId);
            }
            // The message is looked up in the list; if it is not there, nothing is shown.
            MessageGroup loadMessageById = this.messageListView2.loadMessageById(messageId, false, true);
            if (loadMessageById != null) {
                Context activity = getActivity();
                if (activity != null) {
                    resetEngagedState();
                    int v = loadMessageById.getErrorCode();
                    // Any error code redraws the message.
                    if (v != 0) {
                        updateMessageById(this.sessionId, messageId);
                    }
                    if (v != 7045 && this.actionSheet != null && CmmSIPMessageManager.getInstance().isNumberFlagged(this.actionSheet.getLabel())) {
                        updateOptInTip();
                    }
                    // Result 7508 shows the unregistered-10DLC alert only when the message itself
                    // carries no error code.
                    if (is10dlcUnregisteredResult(result) && v == 0 && (activity instanceof ZMActivity)) {
                        DialogUtils.showAlertDialog((ZMActivity) activity, activity.getString(R.string.zm_message_pbx_sms_10dlc_unregister_title_770190), activity.getString(R.string.zm_message_pbx_sms_10dlc_unregister_content_770190), activity.getString(R.string.zm_zapp_dialog_ok_341906));
                    }
                    // These result codes offer Reopen. Its click calls handleSendError(messageId,
                    // result), which opens a conversation with the session's contacts and the
                    // message's content.
                    if (result == 7011 || result == 7513) {
                        showPromptDialogInternal(messageId, activity.getString(R.string.zm_message_pbx_sms_session_not_valid_dialog_title_822292), activity.getString(R.string.zm_message_pbx_sms_session_not_valid_dialog_content_822292), activity.getString(R.string.zm_btn_reopen_41047), activity.getString(R.string.cancel), "PbxSmsFragment.OnRequestDoneForSendMessage", result);
                    } else if (result == 7025) {
                        showPromptDialogInternal(messageId, (String) null, activity.getString(R.string.zm_sip_sms_sent_error_code_feature_disable_895798), activity.getString(R.string.zm_btn_ok), (String) null, "PbxSmsFragment.OnRequestDoneForSendMessage", result);
                    } else {
                        String title = null;
                        String message = null;
                        String positiveButton = null;
                        String negativeButton = null;
                        // Some cases leave the message empty, and showPromptDialogInternal then
                        // shows nothing: 7045, 7048 below spam level 2, 7031 with other release
                        // levels, and every unlisted code.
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
                            case 7048: {
                                SelectableSmsItem sender = this.actionSheet;
                                if (sender == null) {
                                    return;
                                }
                                int level = sender.getSession().getSpamLevel();
                                if (level == 2 || level == 3) {
                                    message = activity.getString(R.string.zm_sms_spam_warning_mid_level_prompt_690249);
                                }
                                break;
                            }
                            // Example: recipients A, B and C, with A and B opted out, leave [C].
                            // The dialog offers Create, whose click opens a new conversation to C
                            // through handleSendError. When everyone opted out the list is empty
                            // and only OK shows.
                            case 7509:
                                if (CollectionUtils.isListEmpty(loadMessageById.getOptOutNumbers())) {
                                    return;
                                }
                                this.optOutNumbers = new ArrayList<>();
                                SessionInfo optOutSession = CmmSIPMessageManager.getInstance().getSessionInfo(this.sessionId);
                                if (optOutSession != null && !CollectionUtils.isListEmpty(optOutSession.getContacts())) {
                                    for (PhoneProtos.PBXMessageContact contact : optOutSession.getContacts()) {
                                        if (contact != null && !StringUtils.isEmptyOrNull(contact.getPhoneNumber())
                                                && !loadMessageById.getOptOutNumbers().contains(contact.getPhoneNumber())) {
                                            this.optOutNumbers.add(contact.getPhoneNumber());
                                        }
                                    }
                                }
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
                                    updateOptInTip();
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
                        // The OK or Create click always reaches handleSendError with the message
                        // id and the error code; only 7011, 7513 and 7509 do anything there.
                        showPromptDialogInternal(messageId, title, message, StringUtils.isEmptyOrNull(positiveButton) ? activity.getString(R.string.zm_btn_ok) : positiveButton, negativeButton, "PbxSmsFragment.OnRequestDoneForSendMessage", v);
                    }
                }
            }
        }
    }

    private static boolean is10dlcUnregisteredResult(int result) {
        return result == 7508;
    }

    /**
     * Changes only the transfer buttons that are showing; hidden ones keep their state.
     */
    private void setActionButtonsEnabled(boolean enabled) {
        if (this.transferButton.getVisibility() == View.VISIBLE) {
            this.transferButton.setEnabled(enabled);
        }
        if (this.generalTransferButton.getVisibility() == View.VISIBLE) {
            this.generalTransferButton.setEnabled(enabled);
        }
    }

    /**
     * Rebuilds the recipient numbers from the spans. On a real change the page starts over as a
     * new conversation: session id dropped, new numbers sent to the input, title set to new
     * message or new group message, and refreshSession queued 200 ms later. Example: [A, B] to [B,
     * A] is no change; [A] to [A, B] is a change and also clears the draft.
     */
    private void onRecipientsChanged() {
        if (this.selectedNumbers == null) {
            this.selectedNumbers = new ArrayList<>();
        }
        ArrayList<String> list = new ArrayList<>();
        CallActionInfo[] spans = StringUtils.getSpans(this.inputEditText.getEditableText(), CallActionInfo.class);
        if (spans != null) {
            for (CallActionInfo span : spans) {
                list.add(span.getContact().getPhoneNumber());
            }
        }
        updateSpamWarning(spans);
        // Same size, and every new number already in the old list, means no change.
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
            this.chatInputFragment.setToNumbers(this.selectedNumbers);
        }
        this.sessionId = null;
        refreshSessionState();
        resetSession();
        ArrayList<String> numbers = this.selectedNumbers;
        this.titleText.setText(numbers != null && numbers.size() > 1 ? R.string.zm_sip_title_new_group_sms_117773
                : R.string.zm_sip_title_new_sms_117773);
        this.titleText.requestLayout();
        this.handler.removeCallbacks(this.refreshRunnable);
        this.handler.postDelayed(this.refreshRunnable, 200L);
    }

    public static void forwardActionButtonsEnabled(PbxSmsFragment fragment, boolean enabled) {
        fragment.setActionButtonsEnabled(enabled);
    }

    /**
     * Compose mode shows cancel and the new-message title, with no call button. An existing
     * conversation shows back; with session info it also shows the title and a call button that is
     * enabled only when signed in on the web, unless hideCallButton is set. A linked session id
     * shows the jump button and skips the contacts; with no contacts it stops before setting the
     * title.
     */
    private void updateTitleBar(SessionInfo session) {
        if (this.isNewSession) {
            this.cancelButton.setVisibility(View.VISIBLE);
            this.backButton.setVisibility(View.GONE);
            this.callButton.setVisibility(View.GONE);
            this.titleText.setText(R.string.zm_sip_title_new_sms_117773);
            this.titleText.requestLayout();
            return;
        }
        if (!StringUtils.isEmptyOrNull(this.sessionId)) {
            this.cancelButton.setVisibility(View.GONE);
            this.backButton.setVisibility(View.VISIBLE);
            if (session != null) {
                View linkedButton = this.jumpButton;
                if (!StringUtils.isEmptyOrNull(this.linkedSessionId)) {
                    linkedButton.setVisibility(View.VISIBLE);
                    this.jumpButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            PbxSmsFragment.callJumpToSession(PbxSmsFragment.this);
                        }
                    });
                } else {
                    linkedButton.setVisibility(View.GONE);
                    List<PhoneProtos.PBXMessageContact> contacts = session.getContacts();
                    if (CollectionUtils.isListEmpty(contacts)) {
                        return;
                    }
                    // A single contact tags the call button with that contact's number; its
                    // visibility is set below for every conversation.
                    if (contacts.size() == 1) {
                        this.callButton.setTag(contacts.get(0).getPhoneNumber());
                    }
                }
                this.titleText.setText(session.getDisplayName());
                this.titleText.requestLayout();
                this.callButton.setVisibility(this.hideCallButton ? View.GONE : View.VISIBLE);
                boolean enabled = isWebSignedIn();
                this.callButton.setEnabled(enabled);
            }
        }
    }

    /**
     * Runs on every resume. It scrolls to the bottom unless a jump target is set, removes this
     * session's notification, syncs contacts when the buddy list asks for it, and turns the input
     * on or off to match the SMS setting.
     */
    private void refreshData() {
        boolean noJumpTarget = StringUtils.isEmptyOrNull(this.jumpToMessageIdFromTransfer);
        boolean z = true;
        if (noJumpTarget) {
            this.messageListView2.scheduleScrollToBottom(true);
        }
        // This reads as (… ? false : true): the spinner shows while a search or sync is active, or
        // for a non-empty session id that is neither local nor known to the manager. Example: id
        // "s1", not local and not found, gives true.
        setRefreshing(!hasActiveSearch() && (TextUtils.isEmpty(this.sessionId)
                || CmmSIPMessageManager.getInstance().isLocalSession(this.sessionId)
                || CmmSIPMessageManager.getInstance().getSessionById(this.sessionId) != null) ? false : z);
        this.directorySearchView.refresh();
        IMainService service = ServiceBridge.getInstance().getService(IMainService.class);
        if (service != null) {
            service.removePBXMessageNotification(getActivity(), this.sessionId);
        }
        BuddyManager buddyManager = BuddyManager.getInstance();
        if (buddyManager.needsRefresh()) {
            buddyManager.syncContacts();
        }
        updateInputEnabled(PhoneConfig.isSmsEnabled());
    }

    public static void forwardRecipientsChanged(PbxSmsFragment fragment) {
        fragment.onRecipientsChanged();
    }

    public static void forwardFragmentOps(PbxSmsFragment fragment, FragmentOps fragmentOps) {
        fragment.attachChatInputPanel(fragmentOps);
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
        fragment.appendMessages(result, requestId, id, pBXMessageList);
    }

    /**
     * When PhoneSmsUtils.isSmsFeatureOne() holds, a restriction dialog shows instead of copying.
     * Otherwise the text is copied and the copy is tracked.
     */
    private void copyMessageText(MessageGroup messageGroup) {
        if (isAdded()) {
            if (PhoneSmsUtils.isSmsFeatureOne()) {
                showPromptDialog(getString(R.string.zm_sip_restrictions_not_allow_sms_copy_dialog_title_894328), getString(R.string.zm_sip_restrictions_not_allow_sms_copy_dialog_content_894328), getString(R.string.zm_btn_ok), (String) null, "onSelectContextMenuItemCopy", -1);
            } else {
                ZmMimeTypeUtils.copyText(getContext(), (CharSequence) messageGroup.getMessageText());
                CmmSIPCallManager.getInstance().trackInteractionEvent(null, 149, 54, 40, 235, 614, 208);
            }
        }
    }

    public static void forwardDialogResult(PbxSmsFragment fragment, final FragmentOps fragmentOps) {
        addFragment(fragment, fragmentOps);
    }

    public static void forwardListResult(PbxSmsFragment fragment, int result, String requestId, String id, List list) {
        fragment.onDeleteMessageDone(result, requestId, id, list);
    }

    public static void onDialogCancelClick(DialogInterface dialogInterface, int i) {
        ignoreDialogClick(dialogInterface, i);
    }

    public static void forwardWebFileIndex(PbxSmsFragment fragment, PhoneProtos.WebFileIndex webFileIndex) {
        fragment.onWebFileIndexAdded(webFileIndex);
    }

    /**
     * Returns the directory entry for the number, or null. On a miss it asks the search helper to
     * preload the number, so searchListener can fill the name in later.
     */
    private ZmBuddyMetaInfo findBuddyMetaInfo(String str) {
        if (StringUtils.isEmptyOrNull(str)) {
            return null;
        }
        ZmBuddyMetaInfo info = ZMPhoneSearchHelper.getInstance().getBuddyByPhoneNumber(str);
        if (info == null) {
            ZMPhoneSearchHelper.getInstance().preloadNumbers(java.util.Collections.singletonList(str));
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
    private Button secondaryButton;

    /**
     * Saves the picture at the given index of the message. It is blocked when the restriction
     * applies, and an index outside the list does nothing. The file id waits in callerName while
     * storage permission is asked for with code 3101; handleRequestPermissionResult then resumes
     * the save.
     */
    private void showMessageMenu(MessageGroup message, int index) {
        if (!isAdded()) {
            return;
        }
        if (PhoneSmsUtils.isSmsFeatureOne()) {
            showPromptDialog(
                    getString(R.string.zm_sip_restrictions_not_allow_sms_copy_dialog_title_894328),
                    getString(R.string.zm_sip_restrictions_not_allow_sms_copy_dialog_content_894328),
                    getString(R.string.zm_btn_ok),
                    null,
                    "onSelectContextMenuItemSaveImageFile", -1);
            return;
        }
        List<MessageEntry> messages = message.getAttachments();
        if (CollectionUtils.isListEmpty(messages) || index < 0 || messages.size() <= index) {
            return;
        }
        final MessageEntry info = messages.get(index);
        if (info == null) {
            return;
        }
        callerName = info.getFileId();
        if (ZmPermissionUIUtils.checkStoragePermission(this, 3101)) {
            loadSavedMessage();
        }
    }

    /**
     * Screen name of a messenger contact, or null when the id is empty, the messenger is missing
     * or no buddy has that id.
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
     * Returns the reply button.
     */
    public static Button getSendButton(PbxSmsFragment f) {
        return f.replyButton;
    }

    public static void forwardSessionTransfer(PbxSmsFragment f, String sessionId, int limit, PhoneProtos.SessionTransfer first, PhoneProtos.SessionTransfer latest, boolean isPreviousEnds) {
        f.onSessionTransferred(sessionId, limit, first, latest, isPreviousEnds);
    }

    /**
     * Opens the viewer on one of the message's non-picture attachments, with request code 1000.
     */
    private void openMessageContents(MessageGroup message, int entryIndex) {
        if (messageListView2 == null || message.getOtherAttachments().isEmpty()) {
            return;
        }
        MessageEntry info = (MessageEntry) message.getOtherAttachments().get(entryIndex);
        if (info == null) {
            return;
        }
        ArrayList<String> messages = new ArrayList<>();
        messages.add(info.getFileId());
        PBXContentsViewerFragment.show(this, sessionId, info.getFileId(), messages, 1000);
    }

    /**
     * Treats the number as a meeting id. Without a data network, a dialog explains. Otherwise "+"
     * is dropped and the rest parsed as a long, so "+123456" becomes 123456, while text that does
     * not parse, like "12-34", is silently ignored.
     */
    private void callNumber(String name) {
        if (!isAdded()) {
            return;
        }
        if (!AudioTypeUtils.hasDataNetwork(getContext())) {
            String err = getResources().getString(R.string.zm_alert_network_disconnected);
            CannotJoinDialog.showCannotJoinDialog((ZMActivity) getContext(), err);
            return;
        }
        long number;
        try {
            number = Long.parseLong(name.replace("+", ""));
        } catch (Exception e) {
            return;
        }
        checkJoinMeeting(number);
    }

    public static Runnable getPendingRunnable(PbxSmsFragment f) {
        return f.pendingRunnable;
    }

    public static void forwardSessionMessage(PbxSmsFragment f, String messageSid, String sessionId) {
        f.handleMessageUpdate(messageSid, sessionId);
    }

    /**
     * Runs only from checkJoinMeeting's positive click, and needs a ZMActivity context and the
     * main service.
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
     * If call permissions are missing, the number is kept in currentSearchText while they are
     * requested with code 11. Otherwise the number is dialed right away.
     */
    private void dialNumber(String shortNumber) {
        if (StringUtils.isEmptyOrNull(shortNumber)) {
            return;
        }
        String[] permissions = ZmPermissionUIUtils.getMissingCallPermissions(this);
        if (permissions.length > 0) {
            currentSearchText = shortNumber;
            zm_requestPermissions(permissions, 11);
        } else {
            AsrEngineNames.callNumber(shortNumber, null);
        }
    }

    /**
     * Returns clearRunnable, not refreshRunnable.
     */
    public static Runnable getRefreshRunnable(PbxSmsFragment f) {
        return f.clearRunnable;
    }

    public static void forwardTransferMessage(PbxSmsFragment f, String messageSid, boolean isNew, String sessionId, String contactJid, PhoneProtos.PBXMessageList messageList) {
        f.onHistoryMessagesLoaded(messageSid, isNew, sessionId, contactJid, messageList);
    }

    /**
     * Special numbers are dialed at once. Other numbers get a menu: join meeting, call, send
     * message (when SMS is supported for the number) and copy. showMenuItem acts on the choice.
     */
    private void showContactMenu(String number) {
        if (StringUtils.isEmptyOrNull(number)) {
            return;
        }
        final Context context = getActivity();
        if (context == null) {
            return;
        }
        boolean isShortNumber = AsrEngineNames.isSpecialNumber(number);
        if (isShortNumber) {
            dialNumber(number);
            return;
        }
        final ListAdapter2<BaseListItem> adapter = new ListAdapter2<>(context);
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
        int padding = UiUtils.dpToPxWithContext(context, 20.0f);
        titleView.setPadding(padding, padding, padding, padding / 2);
        titleView.setText(context.getString(R.string.zm_msg_meetingno_hook_title, number));

        CommonAlertDialog dialog = new CommonAlertDialog.Builder(context)
                .setTitleView(titleView)
                .setAdapter(adapter, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        LinkMenuItem mItem = (LinkMenuItem) adapter.getItem(which);
                        PbxSmsFragment.callOnLinkMenuItemClicked(PbxSmsFragment.this, mItem, number);
                    }
                })
                .create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Brings the page to the current session. In compose mode it first looks for an existing
     * session for the recipients and the sender. For an existing conversation it fills the To
     * numbers from the id when the manager lacks the session, starts a one-off file search when
     * there is no info at all, and sets the sender and title. With an id, the list gets the
     * session, the preview mode and the jump target.
     */
    private void refreshSession() {
        if (TextUtils.isEmpty(sessionId)) {
            if (actionSheet != null) {
                sessionId = findExistingSessionId(selectedNumbers, actionSheet.getSession().getNumber());
            }
        }

        refreshSessionState();
        if (!StringUtils.isEmptyOrNull(sessionId)) {
            if (!isNewSession) {
                IPBXMessageSession session = CmmSIPMessageManager.getInstance().getSessionById(sessionId);
                SessionInfo sessionInfo = null;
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
                    sessionInfo = SessionInfo.fromSession(session);
                }

                if (sessionInfo == null) {
                    if (StringUtils.isEmptyOrNull(searchKeyword)) {
                        IPBXMessageSearchAPI searchAPI = CmmSIPMessageManager.getInstance().getMessageSearchAPI();
                        if (searchAPI != null) {
                            searchKeyword = searchAPI.searchSessionFiles(Collections.singletonList(sessionId));
                        }
                    }
                } else {
                    updateSenderSelection(false);
                }

                updateTitleBar(sessionInfo);
            }

            refreshLayout.setEnabled(!dlcBannerHidden);
            messageListView2.setSessionId(sessionId);
            // Preview mode jumps to the preview message; otherwise the jump target is the launch
            // param's message id.
            messageListView2.setJumpToMessageId(dlcBannerHidden ? jumpToMessageIdFromTransfer : forwardTarget);
            messageListView2.setPreviewMode(dlcBannerHidden);
            showChatInput();
        }
    }

    public static Handler getHandler(PbxSmsFragment f) {
        return f.handler;
    }

    public static void forwardMessageList(PbxSmsFragment f, String uniqueSessionId, boolean isDelete, List messageList) {
        f.onSessionInfoUpdated(uniqueSessionId, isDelete, messageList);
    }

    private void onSessionUpdated(int status, String sessionId) {
        if (!StringUtils.isSameStringNotNull(sessionId, this.sessionId)) {
            return;
        }
        resetEngagedState();
    }

    /**
     * For this session, a transfer that this user started adds a prompt that the target has not
     * replied. The engagement view is queued in either case.
     */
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
                    messageListView2.addPromptMessage(getResources().getString(
                            R.string.zm_pbx_message_notification_target_not_replied_510500,
                            targetContact.getScreenName()));
                }
            }
        }
        resetEngagedState();
    }

    private void updateListVisibility() {
        if (directorySearchView.hasSearchResults()) {
            directorySearchView.setVisibility(View.VISIBLE);
            messageListView2.setVisibility(View.GONE);
            return;
        }

        directorySearchView.setVisibility(View.GONE);
        messageListView2.setVisibility(View.VISIBLE);
    }

    public static String getSessionId(PbxSmsFragment f) {
        return f.sessionId;
    }

    public static void forwardContact(PbxSmsFragment f, PBXMessageContact contact, boolean isNewSession) {
        f.toggleRecipientSpan(contact, isNewSession);
    }

    private void dismissIfContained(List<String> sessionIds) {
        if (sessionIds == null) {
            return;
        }
        if (sessionIds.contains(sessionId)) {
            dismiss();
        }
    }

    /**
     * Directory lookup for text of three or more characters. The comma-joined list from joinIds
     * goes with the request, and the request id is kept in pendingInput. Results come back to
     * messengerUIListener.
     */
    private void searchBuddy(String input) {
        String mode = joinIds(0, 1, 4, 6, 7, 8, 3, 2, 5, 11);
        if (StringUtils.isEmptyOrNull(input) || input.length() <= 2) {
            return;
        }
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger != null) {
            pendingInput = zoomMessenger.searchBuddyByKeyV2(input, mode, "PBXClient_PbxSmsFragment");
        }
    }

    /**
     * Queues updateSessionView at once through scheduleRefresh(long) with 0, which does not cancel
     * a run that is already queued.
     */
    private void resetEngagedState() {
        scheduleRefresh(0L);
    }

    public static ZmPhoneChatInputFragment getChatInputFragment(PbxSmsFragment f) {
        return f.chatInputFragment;
    }

    public static void forwardSessionInfo(PbxSmsFragment f, SessionInfo sessionInfo) {
        f.updateTitleBar(sessionInfo);
    }

    /**
     * Rebuilds the sender lines from the manager's shared lines, skipping null lines and lines
     * without a number. A line is selected when its formatted number equals selectValue; with no
     * match the first line is. An empty value is replaced by the current selection's label, read
     * before the list is cleared. Several equal lines are all marked, and getSelectedContact then
     * takes the last.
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
                boolean isSameLabel = StringUtils.isSameString(selectValue,
                        AsrEngineNames.formatPhoneNumber(sharedLine.getNumber()));
                if (isSameLabel) isSelected = true;
                SelectableSmsItem item = new SelectableSmsItem(sharedLine, isSameLabel);
                contactList.add(item);
            }
        }

        if (!isSelected && contactList.size() > 0) {
            contactList.get(0).setSelected(true);
        }
    }

    /**
     * Redraws who holds the conversation. It first hides every action control. Then, for an
     * existing session with an extension, it picks one of four states from the transfer and
     * engagement data, setting currentPage, the panels, the prompts and the refresh timers. It
     * ends with the auto-reply button, a scheduled-edit reset, the transfer buttons (by network)
     * and the spam banner.
     */
    private void updateSessionView() {
        if (actionsLayout == null || inputDivider == null || disableMsgText == null) {
            return;
        }
        if (!isAdded()) {
            return;
        }
        // Preview mode leaves the layout alone.
        if (dlcBannerHidden) {
            return;
        }
        actionsLayout.setVisibility(View.VISIBLE);
        releaseLayout.setVisibility(View.GONE);
        replyLayout.setVisibility(View.GONE);
        transferButton.setVisibility(View.GONE);
        generalTransferButton.setVisibility(View.GONE);
        // Compose mode and sessions the manager does not know stop here, after the controls are
        // hidden.
        if (isNewSession || StringUtils.isEmptyOrNull(sessionId)) {
            return;
        }
        IPBXMessageSession sessionProto = CmmSIPMessageManager.getInstance().getSessionById(sessionId);
        if (sessionProto == null) {
            return;
        }
        SessionInfo sessionInfo = SessionInfo.fromSession(sessionProto);
        PhoneProtos.PBXExtension owner = sessionInfo.getExtension();
        if (owner == null) {
            return;
        }

        // expiredAt is the time left: an expiration of 10,000 with now at 4,000 gives 6,000, so
        // updateSessionView runs again in 6 s. At 0 or below the engagement counts as expired, and
        // nobody holds the conversation.
        long expiredAt = 0;
        PhoneProtos.PBXSessionEngaged engaged = sessionInfo.getEngaged();
        boolean expired = false;
        if (engaged != null) {
            expiredAt = engaged.getExpirationTime() - CmmTime.now();
            expired = expiredAt <= 0;
        }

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
            updateOptInTip();
            PhoneProtos.SessionTransfer transfer = sessionInfo.getSessionTransfer();
            PhoneProtos.PBXMessageContact transferTarget = transfer.getTarget();
            String targetScreenName = "";
            if (transferTarget != null) {
                // When this user is the transfer's target, the reply controls show, plus the
                // general transfer button if the session allows it, unless the input mode blocks
                // search mode.
                if (StringUtils.isSameStringNotNull(myJid, transferTarget.getJid())) {
                    if (isSearchModeAllowed()) {
                        replyLayout.setVisibility(View.VISIBLE);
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

                if (isLoading) {
                    messageListView2.addPromptMessage(getResources().getString(
                            R.string.zm_pbx_message_transfered_system_message_510500,
                            transferSrcDisplayName, targetScreenName));
                }
            }

            // The footer names the target and the source, each shown as "you" when it is this
            // user.
            String disableMsg = getResources().getString(
                    R.string.zm_pbx_message_transferring_hint_510500,
                    targetScreenName, transferSrcDisplayName);
            disableMsgText.setText(disableMsg);
            hideKeyboardIfShown(getView());
        } else if (engagedByMe) {
            currentPage = 1;

            releaseLayout.setVisibility(View.VISIBLE);
            // This user holds the conversation: release shows, the sender row shows the sender
            // with the line name in brackets as a fixed label, and the input shows unless the
            // sender may not send.
            boolean showActionSheet = this.actionSheet != null;
            dividerView.setVisibility(showActionSheet ? View.VISIBLE : View.GONE);

            if (showActionSheet) {
                String nameLabel = this.actionSheet.getLabel();

                String action = "";
                if (!StringUtils.isEmptyOrNull(lineName)) {
                    action = FileHelper.concat("(", lineName, ")");
                }
                String buttonText = nameLabel + " " + action;
                counterText.setText(buttonText);

                counterText.setContentDescription(
                        getString(R.string.zm_sip_sms_from_117773) + " " + buttonText);
                counterText.setTextColor(getResources().getColor(R.color.zm_v2_txt_secondary));
                counterText.setCompoundDrawables(null, null, null, null);
            }
            if (actionSheet != null && actionSheet.getSession().isSendRestricted()) {
                inputDivider.setVisibility(View.GONE);
            } else {
                inputDivider.setVisibility(View.VISIBLE);
            }

            bottomPanelView.setVisibility(View.GONE);
            if (PhoneConfig.isMessageTransferEnabled()) {
                if (sessionInfo.canTransfer()) {
                    transferButton.setVisibility(View.VISIBLE);
                }
            }
            refreshSessionState();
            // The delay is positive here, so hasPendingRelease is set and the released prompt
            // follows the expiry.
            scheduleRefresh(expiredAt);
        } else if (engagedByOthers) {
            // Another member holds the conversation: the input is hidden, the footer names the
            // member (screen name, else extension name) and the line, and the view refreshes at
            // expiry.
            currentPage = 2;
            dividerView.setVisibility(View.GONE);
            inputDivider.setVisibility(View.GONE);
            bottomPanelView.setVisibility(View.VISIBLE);
            updateOptInTip();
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
                replyLayout.setVisibility(View.VISIBLE);
                replyButton.setEnabled(isNetworkOn);
                dividerView.setVisibility(View.GONE);
                bottomPanelView.setVisibility(View.GONE);
                inputDivider.setVisibility(View.GONE);
            } else {
                bottomPanelView.setVisibility(View.GONE);
                refreshSessionState();
            }
            // An expiry this page was waiting for adds one released prompt, naming this user or
            // the member who held the conversation.
            if (expired && hasPendingRelease) {
                PhoneProtos.PBXExtension pendingReleaser = engaged.getExtension();
                if (pendingReleaser != null) {
                    String operatorJid = pendingReleaser.getJid();
                    if (StringUtils.isSameString(operatorJid, CmmSIPMessageManager.getInstance().getMyJid())) {
                        messageListView2.addPromptMessage(getResources().getString(
                                R.string.zm_sip_sms_you_released_224489));
                    } else {
                        String operatorScreenName = getScreenNameByJid(operatorJid);
                        String operatorName = TextUtils.isEmpty(operatorScreenName) ?
                                pendingReleaser.getName() : operatorScreenName;
                        messageListView2.addPromptMessage(getResources().getString(
                                R.string.zm_sip_sms_other_member_released_224489,
                                operatorName, lineName));
                    }
                }
            }
            hasPendingRelease = false;
            hideKeyboardIfShown(getView());
        }
        // currentPage keeps its earlier value when none of the four branches applied, for example
        // when nobody holds the conversation and no sender is chosen.
        if (autoReplyButton != null) {
            boolean showAutoReplyMsg = currentPage != 1
                    && isAutoReplyEnabled(sessionInfo, this.actionSheet);
            LogHelper.debug("PbxSmsFragment", "isShowAutoReplyMsg: %s", showAutoReplyMsg);
            autoReplyButton.setVisibility(showAutoReplyMsg ? View.VISIBLE : View.GONE);
        }

        // Any page other than 1 ends a scheduled-message edit.
        if (currentPage != 1 && chatInputFragment != null && !StringUtils.isEmptyOrNull(draftText)) {
            autoReplyPending = true;
            chatInputFragment.clearInput();
        }

        setActionButtonsEnabled(isNetworkOn);
        showSpamWarning();
    }

    public static PbxSmsRecyleView getRecycleView(PbxSmsFragment f) {
        return f.messageListView2;
    }

    public static void forwardMessage(PbxSmsFragment f, boolean isDisabled, String operatorJID, int page, String message) {
        f.onAutoReplyStateResult(isDisabled, operatorJID, page, message);
    }

    /**
     * A storage callback for this session ends the list's loading state. Outside preview mode it
     * also triggers syncSession(true).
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
        syncSession(true);
    }

    /**
     * Moves the page, the list and the input to a new session id. When the manager knows that
     * session, it also syncs, redraws the title, queues the engagement view and refreshes the
     * input state.
     */
    private void bindSession(String str) {
        this.sessionId = str;
        this.messageListView2.setSessionId(str);
        ZmPhoneChatInputFragmentBase zmPhoneChatInputFragmentBase = this.chatInputFragment;
        if (zmPhoneChatInputFragmentBase != null) {
            zmPhoneChatInputFragmentBase.setSessionId(str);
        }
        if (CmmSIPMessageManager.getInstance().getMessageAPI() != null) {
            IPBXMessageSession session = CmmSIPMessageManager.getInstance().getSessionById(this.sessionId);
            if (session != null) {
                syncSession(true);
                updateTitleBar(SessionInfo.fromSession(session));
                resetEngagedState();
                refreshSessionState();
            }
        }
    }

    /**
     * Applies the opt-in input mode; skipped in preview mode or when opt-in is off. The input is
     * refreshed first. Then a known session's input mode goes to onSessionStateChanged; without a
     * session, checkSenderNumber looks the pair up.
     */
    private void refreshSessionState() {
        IPBXMessageSession j11;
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
        fragment.onOldMessagesReceived(result, str, str2, list);
    }

    /**
     * A failed transfer of this session shows a dialog naming the target (contact name, else the
     * formatted number) and re-enables the transfer buttons.
     */
    private void onRequestDoneForTransferSession(int result, String str, String number) {
        if (StringUtils.isSameString(str, this.sessionId) && result != 0 && isAdded()) {
            String displayName = getDisplayName(number);
            String title = getString(R.string.zm_sip_sms_transfer_failed_title_510500);
            String message = getString(R.string.zm_sip_sms_transfer_failed_msg_510500, StringUtils.safeString(displayName));
            showSimpleAlert(title, message, "PbxSmsFragment.onRequestDoneForTransferSession");
            setActionButtonsEnabled(true);
        }
    }

    /** The name of the contact with this number (the number formatted when there is none). */
    private String getDisplayName(String number) {
        String name = ZMPhoneSearchHelper.getInstance().getDisplayName(number, false);
        return StringUtils.isEmptyOrNull(name) ? AsrEngineNames.formatPhoneNumber(number) : name;
    }

    /**
     * With no recipients, only the input is refreshed. Otherwise the session is looked up again,
     * the input gets the schedule and session ids and the banner rebinds, then the session syncs,
     * the list scrolls to the bottom and pull-to-refresh is enabled.
     */
    private void onRecipientsLoaded() {
        if (CollectionUtils.isListEmpty(this.selectedNumbers)) {
            refreshMessageList(false, false, true);
            return;
        }
        refreshSession();
        ZmPhoneChatInputFragmentBase zmPhoneChatInputFragmentBase = this.chatInputFragment;
        if (zmPhoneChatInputFragmentBase != null) {
            zmPhoneChatInputFragmentBase.setScheduleMessageId(this.draftText);
            this.chatInputFragment.setSessionId(this.sessionId);
            updateBannerVisibility(true);
        }
        syncSession(true);
        this.messageListView2.scheduleScrollToBottom(true);
        this.refreshLayout.setEnabled(true);
    }

    public static ZMKeyboardDetector getKeyboardDetector(PbxSmsFragment fragment) {
        return fragment.keyboardDetector;
    }

    public static void callHandleSessionUpdated(PbxSmsFragment fragment, int result, String str, List<String> list, List<String> list2, List<String> list3) {
        fragment.refreshFileLists(result, str, list, list2, list3);
    }

    /**
     * The page moves to str when str2 equals its id or it has no id yet, and then the whole list
     * redraws.
     */
    private void refreshIfSessionMatches(String str, String str2) {
        if ((TextUtils.equals(str2, this.sessionId) || TextUtils.isEmpty(this.sessionId)) && !TextUtils.isEmpty(str)) {
            bindSession(str);
            RecyclerView.Adapter adapter = this.messageListView2.getAdapter();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * A sender that needs the 10DLC tip gets the banner, with the Canada text for country code
     * "ca" in any case. Otherwise the banner hides.
     */
    private void update10DlcBanner() {
        SelectableSmsItem sender = this.actionSheet;
        if (sender != null && sender.getSession().needsTenDlcTip()) {
            String countryCode = this.actionSheet.getSession().getCountryCode();
            if (!StringUtils.isEmptyOrNull(countryCode) && StringUtils.isSameString(countryCode.toLowerCase(), "ca")) {
                showDlcBanner(R.string.zm_pbx_sms_10dlc_canada_tip_958046);
                return;
            }
            showDlcBanner(R.string.zm_pbx_sms_10dlc_tip_958046);
            return;
        }
        View view = this.dlcAlertView;
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    public static boolean isDlcBannerHidden(PbxSmsFragment fragment) {
        return fragment.dlcBannerHidden;
    }

    public static void callHandleFileDownloaded(PbxSmsFragment fragment, PhoneProtos.WebFileIndex index) {
        fragment.updateFileIndex(index);
    }

    /**
     * Only rebinds the scheduled-message banner to the session and the edited message; the input
     * itself is not touched.
     */
    private void showChatInput() {
        updateBannerVisibility(true);
    }

    public static String getDraftText(PbxSmsFragment fragment) {
        return fragment.draftText;
    }

    public static void callHandleFileDownloadProgress(PbxSmsFragment fragment, PhoneProtos.WebFileIndex index, int progress) {
        fragment.updateFileProgress(index, progress);
    }

    /**
     * Compose mode only: drops the session from the page, the list and the input, clears the
     * messages, disables pull-to-refresh and resets the input mode to 0.
     */
    private void resetSession() {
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

    /**
     * True when any recipient is a special or emergency number; isEmergencyRecipientBlocked then
     * refuses more recipients.
     */
    private boolean containsSpecialNumber() {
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

    /**
     * Returns the contact picker layout.
     */
    public static View getHeaderView(PbxSmsFragment fragment) {
        return fragment.selectContactLayout;
    }

    public static void callHandleMessagesRemoved(PbxSmsFragment fragment, int result, String str, List<String> list) {
        fragment.dismissOnSessionRemoved(result, str, list);
    }

    /**
     * On tablets outside preview mode, the host route is asked to close the phone panel instead of
     * finishing this fragment.
     */
    private void closeFragment() {
        if (ZmDeviceUtils.isTabletNew(getActivity())) {
            if (this.dlcBannerHidden) {
                finishFragment(true);
                return;
            }
            FragmentManager fragmentManagerByType = getFragmentManagerByType(1);
            if (fragmentManagerByType != null) {
                RouteHelper.sendRouteAction(fragmentManagerByType, "route_action", "fragment_route_close", "tablet_phone_fragment_route");
            }
            return;
        }
        finishFragment(true);
    }

    /**
     * Returns the content layout, which afterTextChanged shows when the recipient cap is reached.
     */
    public static View getBottomBarView(PbxSmsFragment fragment) {
        return fragment.contentLayout;
    }

    public static void callHandleSessionRequestDone(int result, String str, PbxSmsFragment fragment) {
        fragment.onSyncCompleted(result, str);
    }

    // Moves text typed between the recipient spans to the end, after the last span.
    private void trimSpanGaps() {
        int i11;
        Editable editableText = this.inputEditText.getEditableText();
        CallActionInfo[] callActionInfoArr = StringUtils.getSpans(editableText, CallActionInfo.class);
        if (callActionInfoArr != null && callActionInfoArr.length > 0) {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(editableText);
            boolean z11 = false;
            // Example: "A,xB," with spans A at [0,2) and B at [3,5). The gap "x" is cut and placed
            // after B, giving "A,B,x", and the cursor moves to the end.
            for (int i12 = 0; i12 < callActionInfoArr.length; i12++) {
                int spanStart = spannableStringBuilder.getSpanStart(callActionInfoArr[i12]);
                if (i12 == 0) {
                    i11 = 0;
                } else {
                    i11 = spannableStringBuilder.getSpanEnd(callActionInfoArr[i12 - 1]);
                }
                if (spanStart != i11) {
                    CharSequence subSequence = spannableStringBuilder.subSequence(i11, spanStart);
                    spannableStringBuilder.replace(i11, spanStart, "");
                    int spanEnd = spannableStringBuilder.getSpanEnd(callActionInfoArr[callActionInfoArr.length - 1]);
                    spannableStringBuilder.replace(spanEnd, spanEnd, subSequence);
                    z11 = true;
                }
            }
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
        fragment.handleReplyDone(result, str, str2);
    }

    // Returns the text typed after the last recipient span.
    private String getTextAfterSpans() {
        Editable text = this.inputEditText.getText();
        CallActionInfo[] spans = text.getSpans(0, text.length(), CallActionInfo.class);
        // With no spans the whole text is returned; text that ends on a span returns "".
        if (spans.length <= 0) {
            return text.toString();
        }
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

    public static void callHandleMessageAction(PbxSmsFragment fragment, MessageGroup item, int action) {
        fragment.downloadFile(item, action);
    }

    /**
     * For this session, takes the input mode from the session (0 when opt-in is off), then redraws
     * the sender and queues the engagement view.
     */
    private void updateSessionCount(String str) {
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

    /**
     * Returns the default no-match text, or the other no-match text when the session's own number
     * has no line.
     */
    private String getNoMatchMessage() {
        String string = getString(R.string.zm_sip_sms_no_match_number_545827);
        if (!StringUtils.isEmptyOrNull(this.sessionId)) {
            IPBXMessageSession session = CmmSIPMessageManager.getInstance().getSessionById(this.sessionId);
            SessionInfo sessionInfo;
            if (session == null) {
                sessionInfo = SessionInfo.fromSessionId(this.sessionId);
                if (sessionInfo == null) {
                    return string;
                }
            } else {
                sessionInfo = SessionInfo.fromSession(session);
            }
            PhoneProtos.PBXMessageContact contact = sessionInfo.getSelfContact();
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
        fragment.onReleaseConversationCompleted(result, str, str2);
    }

    // Resends to the session's contacts or to the pending numbers, depending on the error code.
    private void handleSendError(String id, int errorCode) {
        if (isAdded()) {
            // 7011 and 7513 open a conversation, matched to an existing session where one exists,
            // with the session's contacts and the failed message's content. 7509 opens a new
            // conversation with the numbers that did not opt out, then empties that list. Any
            // other code does nothing.
            if (errorCode != 7011 && errorCode != 7513) {
                if (errorCode == 7509 && this.actionSheet != null && !CollectionUtils.isListEmpty(this.optOutNumbers)) {
                    launchSmsSession(null, this.optOutNumbers, this.actionSheet.getSession().getNumber(), false);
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
                    launchSmsSession(id, numbers, this.actionSheet.getSession().getNumber(), true);
                }
            }
        }
    }

    /**
     * Returns the last selected line, or the first line when none is selected, or null when there
     * are no lines. Example: lines A, B and C with A and C selected return C.
     */
    private SelectableSmsItem getSelectedContact() {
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

    public static void callOnContextMenuItemSelected(PbxSmsFragment fragment, MessageGroup item, int action) {
        fragment.onContextMenuItemSelected(item, action);
    }

    /** A quick reaction was tapped in a message's menu: the emoji goes into the input, to be sent as the reply. */
    private void onContextMenuItemSelected(MessageGroup message, int position) {
        String emoji = ReactionEmojiSampleView.getSampleEmoji(position);
        if (emoji == null || chatInputFragment == null || message == null) {
            return;
        }
        chatInputFragment.setInputText(emoji);
    }

    /** A new conversation has no number to send from: the input makes way for the line that says so. */
    private void handleNoSenderNumbers() {
        inputDivider.setVisibility(View.GONE);
        bottomPanelView.setVisibility(View.VISIBLE);
        disableMsgText.setText(getNoMatchMessage());
    }

    /**
     * Rebuilds the lines and keeps the selection. In compose mode with no line, the no-match
     * footer shows; otherwise the header is redrawn and an open sender dialog closes. Existing
     * conversations redraw the sender with isInit true.
     */
    private void onSenderNumbersUpdated() {
        updateSessionList(null);
        if (this.isNewSession) {
            if (this.contactList.size() == 0) {
                handleNoSenderNumbers();
                return;
            }
            refreshSessionHeader();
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

    /**
     * Reached from checkJoinMeeting's positive click.
     */
    public static void callHandleScheduledTime(PbxSmsFragment fragment, long time) {
        fragment.startExistingCall(time);
    }

    /**
     * Release confirmed, or not needed: the release starts, and its button stays disabled until
     * onReleaseConversationCompleted sees this request id.
     */
    @Override
    public void onActionRequested() {
        this.pendingMessageText = CmmSIPMessageManager.getInstance().startSessionRequest(this.sessionId);
        this.releaseButton.setEnabled(false);
    }

    public void updateOptInTip() {
        if (!this.dlcBannerHidden && this.emptyStateLayout != null && this.emptyStateText != null) {
            // The opt-in tip is hidden whenever the bottom panel or the banner is visible.
            // Otherwise a 10DLC restriction on the sender outranks any
            // opt-in tip.
            if (this.bottomPanelView.getVisibility() != View.VISIBLE) {
                View banner = this.bannerAlertView;
                if (banner == null || banner.getVisibility() != View.VISIBLE) {
                    if (this.actionSheet != null && CmmSIPMessageManager.getInstance().isTenDlcRestricted(this.actionSheet.getLabel())) {
                        this.emptyStateLayout.setVisibility(View.VISIBLE);
                        this.emptyStateText.setText(R.string.zm_message_pbx_sms_10dlc_tip_448513);
                        return;
                    }
                    // Example: mode 4 in a new conversation with no session shows the none tip,
                    // and the refuse tip anywhere else. Mode 3 shows the any tip only in that new
                    // case, and also refreshes the input with all three flags false.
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
                                updateInputState(false, false, false);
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
                            tipLayout.setVisibility(View.VISIBLE);
                            this.emptyStateText.setText(tipRes);
                            return;
                        }
                        tipLayout.setVisibility(View.GONE);
                        return;
                    }
                    this.emptyStateLayout.setVisibility(View.GONE);
                    return;
                }
            }
            this.emptyStateLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Deletes one message. If the session has local messages, it deletes locally and through the
     * API, updates the list and closes the page when the last local message is gone. Otherwise,
     * statuses 2, 6 and 9 are deleted at once and announced on the event bus, and other statuses
     * ask first in DeleteMsgDialog. With no data API or no session id, nothing happens.
     */
    public void deleteMessage(MessageGroup item) {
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
                    if (messageApi != null && messageApi.deleteMessages(builder.build()) != null) {
                        PbxSmsRecyleView view = this.messageListView2;
                        if (view != null) {
                            view.onMessageStatusChanged(0, null, this.sessionId, ids);
                            CmmSIPMessageManager.getInstance().removeMessage(this.sessionId, item.getMessageId());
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
                            DeleteMsgDialog.showDeleteDialog(fragmentManager, item.getMessageId(), this.sessionId);
                        }
                    } else {
                        IPBXMessageAPI messageApi = CmmSIPMessageManager.getInstance().getMessageAPI();
                        if (messageApi != null) {
                            ArrayList<String> ids = new ArrayList<>();
                            ids.add(item.getMessageId());
                            PhoneProtos.DeleteMessageParamInput.Builder builder = PhoneProtos.DeleteMessageParamInput.newBuilder();
                            boolean isLocal = CmmSIPMessageManager.getInstance().isLocalSession(this.sessionId);
                            String currentSessionId = this.sessionId;
                            if (isLocal) {
                                builder.setLocalSid(currentSessionId);
                            } else {
                                builder.setSessionId(currentSessionId);
                            }
                            builder.addAllMessageIds(ids);
                            PhoneProtos.DeleteMessageOutput output = messageApi.deleteMessages(builder.build());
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

    /**
     * After a send, a page without a session adopts the returned id, and a local session is
     * reported as sent. The first send leaves compose mode and, on tablets, selects the session in
     * the list. Without a sender the list shows the no-match line instead of updating the message.
     */
    @Override
    public void onMessageSent(String str, String messageId) {
        LogHelper.e("PbxSmsFragment", "onMessageSent success sessionId:%s messageId:%s", str, messageId);
        if (TextUtils.isEmpty(this.sessionId)) {
            this.sessionId = str;
            this.messageListView2.setSessionId(str);
            if (!TextUtils.isEmpty(str) && CmmSIPMessageManager.getInstance().isLocalSession(str)) {
                CmmSIPMessageManager.getInstance().onLocalSessionSent(str);
                this.messageListView2.setLocalSession(false);
            }
        }
        if (this.isNewSession) {
            this.isNewSession = false;
            setRefreshing(hasActiveSearch());
            refreshSessionView();
            if (ZmDeviceUtils.isTabletNew(getContext())) {
                FragmentManager fragmentManagerByType = getFragmentManagerByType(1);
                if (fragmentManagerByType != null) {
                    Fragment primary = fragmentManagerByType.getPrimaryNavigationFragment();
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
        if (sender == null) {
            view.addPromptMessage(getNoMatchMessage());
            return;
        }
        view.onMessageSent(messageId);
    }

    /**
     * With the keyboard open, this only hides it and clears the input 100 ms later; the page
     * stays. With the keyboard closed, the page closes through closeFragment.
     */
    @Override
    public void dismiss() {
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
    private Button transferButton;
    private RelativeLayout tipSessionLayout;
    private TextView tipNewSessionText;
    private ConstraintLayout toolTipLayout;
    /**
     * Saved and restored with the instance state under "mSessionReqId".
     */
    private String sessionReqId;
    private PbxSmsRecyleView recycleView;
    /**
     * While true, onKeyboardOpen ignores keyboard openings.
     */
    private boolean keyboardEventsBlocked;
    private ZMPrismButton cancelButton;
    // id of the scheduled message being edited, empty when none
    private String editingScheduleMessageId;
    private ZMPrismButton backButton;
    /**
     * When onScheduleMessageFinished opens the schedule list and this is true, the list opens for
     * all sessions and the page closes.
     */
    private boolean dismissAfterSchedule;
    private View searchButton;
    /**
     * Makes onScheduleMessageFinished skip the schedule list once; the flag is then reset.
     */
    private boolean skipScheduleList;
    private View titleBar;
    private View titleCenter;
    private String pendingText;
    private ZMPrismButton infoButton;
    private ZMPrismButton phoneCallButton;
    private ArrayList<String> toNumbers;
    private ZMPrismButton jumpButton;
    private View selectContactLayout;
    private EditText selectedContactEdit;
    private boolean loadingMore;
    private View senderNumberLayout;
    private TextView senderNumberText;
    private View releaseLayout;
    private Button releaseButton;
    private boolean pendingRefresh;
    private SwipeRefreshLayout swipeRefreshLayout;
    private View panelActions;
    private View disableMsgLayout;
    private View autoReplyLayout;
    private View autoReplyContentView;
    private ProgressBar autoReplyProgressBar;
    private View replyLayout;

    /**
     * Only action 1 gets the accent icon.
     */
    static class OptionMenuItem extends BaseListItem {
        public static final int ACTION_0 = 0;
        public static final int ACTION_1 = 1;
        public static final int ACTION_2 = 2;
        public static final int ACTION_3 = 3;
        public static final int ACTION_4 = 4;

        public OptionMenuItem(final String label, final int action) {
            super(action, label);
            setDisabled(false);
            setIconRes(getIconForAction(action));
        }

        private static int getIconForAction(int action) {
            if (action != ACTION_1) {
                return -1;
            }
            return BaseListItem.ICON_ACCENT;
        }
    }

    /* Message failure context menu */
    public void showRetryDeleteMenu(final MessageGroup messageItem) {
        // Menu for a failed message, headed by its status text. Try again resends and reloads the
        // item, and Delete goes to deleteMessage. A tap does nothing while the page has no
        // session.
        Context context = getContext();
        if (!isAdded() || context == null) {
            return;
        }

        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager == null) {
            return;
        }

        final ListAdapter2<ContextMenuItem> adapter = new ListAdapter2<ContextMenuItem>(context) {
            @Override
            public String getItemText(Object item) {
                return BuddyAvatarHelper.getMenuItemText(MessengerModule.getInstance(), item);
            }
        };
        ArrayList<ContextMenuItem> items = new ArrayList<>(2);
        items.add(new ContextMenuItem(context.getString(R.string.zm_mm_lbl_try_again_70196),
                ContextMenuItem.ACTION_0));
        items.add(new ContextMenuItem(context.getString(R.string.zm_mm_lbl_delete_message_70196),
                ContextMenuItem.ACTION_1));
        adapter.addAll(items);
        SimpleContextMenuDialog dialog = new SimpleContextMenuDialog.Builder(context)
                .setHeaderView(DialogUtils.createTitleView(context, null, getMessageStatusText(messageItem),
                        Integer.MAX_VALUE))
                .setAdapter(adapter, new AdapterListener() {
                    @Override
                    public void onItemClick(View v, int position) {
                        if (TextUtils.isEmpty(getSessionId(PbxSmsFragment.this))) {
                            return;
                        }

                        ContextMenuItem item = (ContextMenuItem) adapter.getItem(position);
                        if (item == null) return;
                        switch (item.getAction()) {
                            case ContextMenuItem.ACTION_0:
                                String msgId = CmmSIPMessageManager.getInstance()
                                        .resendMessage(getSessionId(PbxSmsFragment.this), messageItem.getId());
                                if (!TextUtils.isEmpty(msgId)) {
                                    getRecycleView(PbxSmsFragment.this).loadMessageById(messageItem.getId(), true, false);
                                }
                                break;
                            case ContextMenuItem.ACTION_1:
                                deleteMessage(messageItem);
                                CmmSIPCallManager.getInstance().trackInteractionEvent(null, 149, 55, 40, 278, 615, 208);
                                break;
                        }
                    }
                }).build();

        dialog.show(fragmentManager);
    }

    /* Scheduled message context menu */
    public void showScheduledMenu(final MessageGroup messageItem) {
        // Menu for a scheduled message. Send now uses the same resend call as Try again, and
        // Delete goes to deleteMessage. A message without a schedule id gets no menu.
        Context context = getContext();
        if (!isAdded() || context == null) {
            return;
        }

        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager == null) {
            return;
        }
        if (StringUtils.isEmptyOrNull(messageItem.getScheduleId())) {
            return;
        }

        final ListAdapter2<ContextMenuItem> adapter = new ListAdapter2<ContextMenuItem>(context) {
            @Override
            public String getItemText(Object item) {
                return BuddyAvatarHelper.getMenuItemText(MessengerModule.getInstance(), item);
            }
        };
        ArrayList<ContextMenuItem> items = new ArrayList<>();
        items.add(new ContextMenuItem(context.getString(R.string.zm_scheduled_message_menu_send_now_479453),
                ContextMenuItem.ACTION_0));
        items.add(new ContextMenuItem(context.getString(R.string.zm_mm_lbl_delete_message_70196),
                ContextMenuItem.ACTION_1));
        adapter.addAll(items);
        SimpleContextMenuDialog dialog = new SimpleContextMenuDialog.Builder(context)
                .setHeaderView(DialogUtils.createTitleView(context, null, getMessageStatusText(messageItem),
                        Integer.MAX_VALUE))
                .setAdapter(adapter, new AdapterListener() {
                    @Override
                    public void onItemClick(View v, int position) {
                        if (TextUtils.isEmpty(getSessionId(PbxSmsFragment.this))) {
                            return;
                        }

                        ContextMenuItem item = (ContextMenuItem) adapter.getItem(position);
                        if (item == null) return;
                        switch (item.getAction()) {
                            case ContextMenuItem.ACTION_0:
                                String msgId = CmmSIPMessageManager.getInstance()
                                        .resendMessage(getSessionId(PbxSmsFragment.this), messageItem.getId());
                                if (!TextUtils.isEmpty(msgId)) {
                                    getRecycleView(PbxSmsFragment.this).loadMessageById(messageItem.getId(), true, false);
                                }
                                break;
                            case ContextMenuItem.ACTION_1:
                                deleteMessage(messageItem);
                                CmmSIPCallManager.getInstance().trackInteractionEvent(null, 149, 55, 40, 278, 615, 208);
                        }
                    }
                }).build();

        dialog.show(fragmentManager);
    }

    @Override
    public void onPanelChanged() {}

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so parseLaunchParams finds every view already bound.
        parseLaunchParams();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The member picker (request 1001) returned OK. The transfer buttons stay disabled until
        // something enables them again, such as a transfer failure or the next updateSessionView
        // with a network.
        if (resultCode == Activity.RESULT_OK && requestCode == 1001) {
            setActionButtonsEnabled(false);
        }
    }

    /**
     * During a scheduled-message edit, back leaves the edit. Otherwise an attached input fragment
     * decides. Returning false lets the host handle back.
     */
    public boolean onBackPressed() {
        if (!StringUtils.isEmptyOrNull(editingScheduleMessageId)) {
            ZmPhoneChatInputFragmentBase base = chatInputFragment;
            if (base != null) {
                return base.exitScheduleEdit();
            }
        }
        Fragment inputFragment = chatInputFragment;
        if (inputFragment != null && inputFragment.isAdded()) {
            return chatInputFragment.onBackPressed();
        }
        return false;
    }

    /**
     * Back and cancel both go to handleBack. The sender row opens the sender picker, and both
     * transfer buttons open the member picker.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnBack) {
            handleBack();
        } else if (id == R.id.btnCancel) {
            handleBack();
        } else if (id == R.id.tv_sender_number) {
            showSenderDialog();
        } else if (id == R.id.btnPhoneCall) {
            onHeaderClicked();
        } else if (id == R.id.btnInfo) {
            openSessionInfo();
        } else if (id == R.id.replyBtn) {
            showReplySheet();
        } else if (id == R.id.releaseBtn) {
            showReleaseSheet();
        } else if (id == R.id.transferBtn || id == R.id.generalTransferBtn) {
            openGroupMemberSelection();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers for fragment results under this page's target id, the id the tablet member
        // picker is given.
        FragmentResultHelper.register(this, getFragmentResultTargetId());
    }

    /**
     * Binds the views, wires the clicks, pull-to-refresh and list scrolling, and registers the
     * event bus and the message, storage, search and block listeners, all of which onDestroyView
     * removes.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.zm_pbx_sms, container, false);
        selectContactLayout = rootView.findViewById(R.id.layout_select_contact);
        contentLayout = rootView.findViewById(R.id.layout_content);
        inputEditText = rootView.findViewById(R.id.et_selected_contact);

        inputEditText.setHorizontallyScrolling(false);
        inputEditText.setMaxLines(4);

        messageListView2 = rootView.findViewById(R.id.smsRecyleView);
        directorySearchView = rootView.findViewById(R.id.directoryListView);
        // dividerView is the sender-number row, and counterText (below) is its label.
        dividerView = rootView.findViewById(R.id.layout_select_sender_number);
        scheduledBannerView = rootView.findViewById(R.id.layout_schedule_msg_tips);
        counterText = rootView.findViewById(R.id.tv_sender_number);
        releaseLayout = rootView.findViewById(R.id.releaseLayout);
        releaseButton = rootView.findViewById(R.id.releaseBtn);

        keyboardDetector = rootView.findViewById(R.id.keyboardDetector);
        keyboardDetector.setKeyboardListener(this);

        backButton = rootView.findViewById(R.id.btnBack);
        cancelButton = rootView.findViewById(R.id.btnCancel);
        searchButton = rootView.findViewById(R.id.btnSearch);
        titleBar = rootView.findViewById(R.id.panelTitleBar);
        titleCenter = rootView.findViewById(R.id.panelTitleCenter);
        titleText = rootView.findViewById(R.id.txtTitle);
        infoButton = rootView.findViewById(R.id.btnInfo);
        callButton = rootView.findViewById(R.id.btnPhoneCall);
        jumpButton = rootView.findViewById(R.id.btnJump);
        refreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
        actionsLayout = rootView.findViewById(R.id.actionsLayout);
        // bottomPanelView is the disabled-message footer, and disableMsgText is its text.
        bottomPanelView = rootView.findViewById(R.id.layoutDisableMsg);
        disableMsgText = rootView.findViewById(R.id.txtDisableMsg);
        autoReplyContainer = rootView.findViewById(R.id.layout_auto_reply_content);
        autoReplyButton = rootView.findViewById(R.id.tv_auto_reply_content);
        progressBar = rootView.findViewById(R.id.autoReplyProgressBar);
        replyLayout = rootView.findViewById(R.id.replyLayout);
        replyButton = rootView.findViewById(R.id.replyBtn);
        transferButton = rootView.findViewById(R.id.transferBtn);
        generalTransferButton = rootView.findViewById(R.id.generalTransferBtn);
        // inputDivider is panelActions, the container the input fragment is added to.
        inputDivider = rootView.findViewById(R.id.panelActions);
        // emptyStateLayout is the session tip that updateOptInTip shows.
        emptyStateLayout = rootView.findViewById(R.id.rl_tip_session);
        emptyStateText = rootView.findViewById(R.id.tv_tips_new_session);
        toolTipLayout = rootView.findViewById(R.id.constraintLayoutToolTip);

        // A pull loads older cached messages.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                PbxSmsFragment.callLoadMessages(PbxSmsFragment.this, true);
            }
        });

        backButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        titleCenter.setOnClickListener(this);
        counterText.setOnClickListener(this);
        callButton.setOnClickListener(this);
        infoButton.setOnClickListener(this);
        replyButton.setOnClickListener(this);
        releaseButton.setOnClickListener(this);
        transferButton.setOnClickListener(this);
        generalTransferButton.setOnClickListener(this);

        SmsScheduledMessageBannerView bannerView = scheduledBannerView;
        if (bannerView != null) {
            bannerView.setListener(this);
        }

        messageListView2.setUICallBack(this);

        messageListView2.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Any scroll start hides the keyboard. At the bottom, when no older load is
                // running, newer cached messages are loaded.
                if (newState != 0) {
                    PbxSmsFragment fragment = PbxSmsFragment.this;
                    PbxSmsFragment.callHideKeyboardIfShown(fragment, PbxSmsFragment.getRecycleView(fragment));
                    if (PbxSmsFragment.getRecycleView(PbxSmsFragment.this).isAtBottom()) {
                        PbxSmsFragment current = PbxSmsFragment.this;
                        if (!PbxSmsFragment.isLoadingMore(current)) {
                            PbxSmsFragment.callLoadMessages(current, false);
                        }
                    }
                }
            }
        });
        // The @Subscribe methods receive bus events from here until onDestroyView.
        EventBus.getInstance().addSubscriberMethods(this);

        CmmSIPMessageManager.getInstance().addMessageListener(eventSinkListener);
        CmmSIPMessageManager.getInstance().addDataStorageListener(messageStorageSink);
        ZMPhoneSearchHelper.getInstance().addListener(searchListener);
        CmmBlockSessionServiceSinkUI.getInstance().addListener(blockListener);
        return rootView;
    }

    /**
     * Closes the sender dialog, asks the host route to hide the keyboard, tells the session
     * manager the session is closed, and removes the listeners added in onCreateView.
     */
    @Override
    public void onDestroyView() {
        Dialog dialog = this.dialog;
        if (dialog != null && dialog.isShowing()) {
            this.dialog.dismiss();
        }
        FragmentManager fragmentManagerByType = getFragmentManagerByType(1);
        if (fragmentManagerByType != null) {
            RouteHelper.sendRouteAction(fragmentManagerByType, "route_action", "action_hide_keyboard",
                    "tablet_phone_fragment_route");
        }
        PbxSmsSessionManager.getInstance().onSessionClosed(sessionId);
        EventBus.getInstance().removeSubscriberMethods(this);
        CmmSIPMessageManager.getInstance().removeMessageListener(eventSinkListener);
        CmmSIPMessageManager.getInstance().removeDataStorageListener(messageStorageSink);
        ZMPhoneSearchHelper.getInstance().removeListener(searchListener);
        CmmBlockSessionServiceSinkUI.getInstance().removeListener(blockListener);
        super.onDestroyView();
    }

    @Override
    public void onKeyboardClosed() {
        if (chatInputFragment != null) {
            adjustContentMargin(false);
            chatInputFragment.onKeyboardClosed();
        }
    }

    @Override
    public void onKeyboardOpen() {
        if (isAdded() && !keyboardEventsBlocked) {
            if (getUserVisibleHint() && chatInputFragment != null) {
                // When the contact picker is showing and its field
                // has focus, the input fragment is told about the contact field instead of a
                // keyboard opening.
                if (selectContactLayout.getVisibility() == View.VISIBLE && inputEditText.hasFocus()) {
                    chatInputFragment.onSelectContactFocused();
                } else {
                    adjustContentMargin(true);
                    chatInputFragment.onKeyboardOpen();
                }
            }
            // The list scrolls to the bottom on every keyboard opening while the fragment is added
            // and keyboard events are not blocked.
            PbxSmsRecyleView listView = messageListView2;
            if (listView != null) {
                listView.scheduleScrollToBottom(true);
            }
        }
    }

    /**
     * The result is handled by a unique deferred task, which runs the handling only while the
     * fragment is still added.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EventTaskManager eventTaskManager = getEventTaskManager();
        if (eventTaskManager != null) {
            eventTaskManager.postDeferredUnique("PbxSmsFragmentPermissionResult",
                    new EventTask("PbxSmsFragmentPermissionResult") {
                @Override
                public void run(EventData target) {
                    if (target instanceof PbxSmsFragment) {
                        PbxSmsFragment fragment = (PbxSmsFragment) target;
                        if (fragment.isAdded()) {
                            fragment.handleRequestPermissionResult(requestCode, permissions, grantResults);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshData();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The recipients are written only when there are some. On restore, the key is then absent and
        // addRecipients receives null.
        if (!CollectionUtils.isCollectionEmpty(selectedNumbers)) {
            outState.putStringArrayList("mToNumbers", selectedNumbers);
        }
        outState.putString("mSessionReqId", sessionReqId);
    }

    /**
     * Loads the session, queues updateSessionView, syncs, starts the 500 ms poll and adds the
     * listeners that onStop removes.
     */
    @Override
    public void onStart() {
        super.onStart();
        scheduleRefresh(false);
        resetEngagedState();
        syncSession(false);
        handler.postDelayed(pollRunnable, 500L);
        IDataServiceListenerUI.getInstance().addListener(dataServiceListener);
        IPBXModuleListenerUI.getInstance().addListener(moduleListener);
        CmmSIPLineMgr.getInstance().addListener(lineMgrListener);
        MessengerModule.getInstance().getMessengerUIListenerMgr().addListener(messengerUIListener);
        IPBXMessageSearchSinkUI.getInstance().addListener(searchSinkListener);
        IMCallbackUISingleton.getInstance().addListener(imCallbackListener);
        IMainService service = ServiceBridge.getInstance().getService(IMainService.class);
        if (service != null) {
            service.addPTUIListener(appEventListener);
        }
        IPBXScheduleMessageServiceEventSinkUI.getInstance().addListener(scheduleServiceListener);
        CmmSIPMessageManager.getInstance().addDataStorageSink(scheduleStorageListener);
    }

    /**
     * Drops every queued handler task first, which also stops the poll, then forgets the sync
     * request. scheduleRefresh(false) posts a session load after that clearing, so one load still
     * runs. lastSearchText is emptied so the next ensureSessionId can send.
     */
    @Override
    public void onStop() {
        handler.removeCallbacksAndMessages(null);
        clearDraft();
        scheduleRefresh(false);
        IDataServiceListenerUI.getInstance().removeListener(dataServiceListener);
        IPBXModuleListenerUI.getInstance().removeListener(moduleListener);
        CmmSIPLineMgr.getInstance().removeListener(lineMgrListener);
        MessengerModule.getInstance().getMessengerUIListenerMgr().removeListener(messengerUIListener);
        IPBXMessageSearchSinkUI.getInstance().removeListener(searchSinkListener);
        IMCallbackUISingleton.getInstance().removeListener(imCallbackListener);
        IMainService service = ServiceBridge.getInstance().getService(IMainService.class);
        if (service != null) {
            service.removePTUIListener(appEventListener);
        }
        IPBXScheduleMessageServiceEventSinkUI.getInstance().removeListener(scheduleServiceListener);
        CmmSIPMessageManager.getInstance().removeDataStorageSink(scheduleStorageListener);
        lastSearchText = "";
        super.onStop();
    }

    /**
     * Restores the recipients as spans, and the request id saved in onSaveInstanceState.
     */
    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            addRecipients(savedInstanceState.getStringArrayList("mToNumbers"));
            sessionReqId = savedInstanceState.getString("mSessionReqId");
        }
    }

    /**
     * The message list laid out its first page: it shows the message the page was opened at (a
     * search result or a transferred conversation's message) when there is one, else the latest.
     */
    @Override
    public void onFirstLayoutCompleted() {
        PbxSmsRecyleView listView = messageListView2;
        if (listView == null) {
            return;
        }
        if (StringUtils.isEmptyOrNull(jumpToMessageIdFromTransfer) || !listView.jumpToMessage(jumpToMessageIdFromTransfer)) {
            listView.scheduleScrollToBottom(true);
        }
    }

    @Override
    public void onScrollToBottomRequested() {
        PbxSmsRecyleView listView = messageListView2;
        if (listView != null) {
            listView.scheduleScrollToBottom(true);
        }
    }

    /**
     * A scheduled edit finished: the edit id is cleared and the banner rebound. Then the schedule
     * list opens, for all sessions and closing this page when dismissAfterSchedule is set, unless
     * skipScheduleList asks to skip it once.
     */
    @Override
    public void onScheduleMessageFinished(String reqId, String messageId) {
        editingScheduleMessageId = "";
        showChatInput();
        if (skipScheduleList) {
            skipScheduleList = false;
        } else {
            SmsScheduleMsgListFragment.open(this, dismissAfterSchedule ? "" : sessionId);

            if (dismissAfterSchedule) {
                dismiss();
            }
        }
    }

    /**
     * Reply confirmed: the request id is kept for handleReplyDone, and the reply button stays
     * disabled until then.
     */
    @Override
    public void onReplyConfirmed() {
        autoReplyStatus = CmmSIPMessageManager.getInstance().replyConversation(sessionId);
        replyButton.setEnabled(false);
    }

    /**
     * A message of this session changed: it is redrawn, and the session reloads after 3 s,
     * replacing any load already pending.
     */
    private void handleMessageUpdate(String sessionId, String messageId) {
        if (TextUtils.equals(sessionId, this.sessionId) && !TextUtils.isEmpty(messageId)) {
            PbxSmsRecyleView listView = messageListView2;
            if (listView != null) {
                listView.updateMessage(messageId, true);
            }
            scheduleRefresh(true);
        }
    }

    private void onReleaseConversationCompleted(int result, String reqId, String message) {
        // Only the completion for the release request this fragment issued is handled; others are
        // ignored. Clearing pendingMessageText (the release request's id) makes a repeated callback for the same request fail the
        // match, so the system tip is added only once.
        if (isAdded() && StringUtils.isSameString(reqId, pendingMessageText)) {
            releaseButton.setEnabled(true);
            pendingMessageText = null;
            messageListView2.addPromptMessage(getResources().getString(R.string.zm_sip_sms_you_released_224489));
            resetEngagedState();
        }
    }

    private ZMPrismButton attachButton2;

    /**
     * Menu entry whose text color follows its action; only the icon's visibility is set, not an
     * icon.
     */
    static class SmsContextMenuItem extends BaseListItem {
        public static final int ACTION_COPY = 0;
        public static final int ACTION_FORWARD = 1;
        public static final int ACTION_DELETE = 2;
        public static final int ACTION_BLOCK = 3;
        public static final int ACTION_RESEND = 4;
        public static final int ACTION_SAVE = 5;
        public int extraValue;

        public SmsContextMenuItem(String label, int action) {
            super(action, label);
            extraValue = -1;
            setShowIcon(true);
            setTextColorType(getColorType(action));
        }

        // Only delete and block get a highlighted text color.
        private static int getColorType(int action) {
            if (action != ACTION_DELETE) {
                if (action != ACTION_BLOCK) {
                    return -1;
                }
                return BaseListItem.TEXT_COLOR_ERROR;
            }
            return BaseListItem.TEXT_COLOR_WARNING;
        }

        public SmsContextMenuItem(String label, int action, int iconRes, int extraValue) {
            super(action, label, iconRes);
            this.extraValue = extraValue;
            setShowIcon(true);
            setTextColorType(getColorType(action));
        }
    }

    /**
     * startExistingCall runs only after a positive click. Nothing happens without a context or
     * without the main service.
     */
    private void checkJoinMeeting(long id) {
        if (getContext() == null) {
            return;
        }
        IMainService service = ServiceBridge.getInstance().getService(IMainService.class);
        if (service != null) {
            service.checkJoinMeeting(requireContext(), new OnDialogButtonClickListener() {
                @Override
                public void onPositiveClick() {
                    callHandleScheduledTime(PbxSmsFragment.this, id);
                }
            });
        }
    }

    /**
     * Opens the schedule list for this session when an id is given; an empty id does nothing.
     */
    @Override
    public void onEditScheduledMessage(@NonNull String oldScheduleId) {
        if (!isAdded()) {
            return;
        }
        if (!StringUtils.isEmptyOrNull(oldScheduleId)) {
            SmsScheduleMsgListFragment.open(this, sessionId);
            return;
        }
    }

    @Override
    public void onMessageItemAction(@NonNull MessageGroup item,
                                    @Nullable MessageItemData itemData) {
    }

    /**
     * Opens a page for the param on top of the activity's content, tagged with the class name that
     * findFragment looks up. A null param opens nothing.
     */
    public static void showSession(final ZMActivity host, @Nullable SmsLaunchSessionParam param) {
        if (param == null)
            return;

        PbxSmsFragment instance = new PbxSmsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("smsLaunchSessionParam", param);
        instance.setArguments(bundle);
        new FragmentActionDispatcher(host.getSupportFragmentManager()).dispatch(ops -> addFragment(instance, ops));
    }

    /**
     * false hides the scheduled-message banner. true only rebinds it to the session and the edited
     * message, and leaves its visibility to the banner's bindSession.
     */
    private void updateBannerVisibility(boolean bottomBarVisible) {
        if (!isAdded()) {
            return;
        }
        if (scheduledBannerView == null)
            return;
        if (!bottomBarVisible) {
            scheduledBannerView.setVisibility(View.GONE);
        } else {
            scheduledBannerView.bindSession(sessionId, draftText);
        }
    }

    private static void addFragment(final PbxSmsFragment instance, FragmentOps ops) {
        ops.setAnimated(true);
        ops.addToContainerWithTag(android.R.id.content, instance, PbxSmsFragment.class.getName());
    }

    /**
     * Only the reply request held in autoReplyStatus (its id) is handled. Error 7032 or 7033 shows a
     * dialog, but the reply state is still cleared afterwards. Without an activity, a non-zero
     * result returns before any of that clearing.
     */
    private void handleReplyDone(int result,
                                 @NonNull String sessionID,
                                 String deviceId) {
        if (!StringUtils.isSameString(sessionID, autoReplyStatus))
            return;
        if (result != 0) {
            Context activity = getActivity();
            if (activity == null) {
                return;
            }
            // 7032 and 7033 share the same error text
            if (result == 7033 || result == 7032) {
                showSimpleAlert(null, activity.getString(R.string.zm_sip_sms_error_7032_224489), "PbxSmsFragment.OnRequestDoneForSessionRespond");
            }
        }
        replyButton.setEnabled(true);
        autoReplyStatus = null;
        messageListView2.addPromptMessage(getResources().getString(R.string.zm_sip_sms_you_replied_224489));
        scheduleRefresh(false);
        resetEngagedState();
    }

    /**
     * Returns the recipients' session id for the chosen line, or "". The line's number must equal
     * senderNumber, ignoring case. An exact match by line id wins; otherwise an id found by number
     * counts only when that session has messages.
     */
    private String findExistingSessionId(ArrayList<String> toNumbers, @NonNull String senderNumber) {
        if (!CollectionUtils.isCollectionEmpty(toNumbers)) {
            SelectableSmsItem selectedContact = getSelectedContact();
            if (selectedContact != null) {
                SharedLineState sharedLineState = selectedContact.getSession();
                if (StringUtils.isSameStringIgnoreCase(sharedLineState.getNumber(), senderNumber)) {
                    SessionInfo existingSession = CmmSIPMessageManager.getInstance().findSession(sharedLineState.getNumber(), toNumbers, sharedLineState.getId());
                    if (existingSession != null && !StringUtils.isEmptyOrNull(existingSession.getSessionId())) {
                        return existingSession.getSessionId();
                    }
                    String sessionID = CmmSIPMessageManager.getInstance().findSessionId(sharedLineState.getNumber(), toNumbers);
                    // only reuse a matched session that already has messages
                    if (sessionID != null && CmmSIPMessageManager.getInstance().getMessageCount(sessionID) != 0) {
                        return sessionID;
                    }
                }
            }
        }
        return "";
    }

    /**
     * Creates the scroll helper once. Each call replaces its margin listener, so only the newest
     * item receives margins, and then scrolls by offset.
     */
    private void bindMarginListener(final MessageGroup item, int offset) {
        if (scrollHelper == null) {
            scrollHelper = new ListScrollHelper(messageListView2);
        }
        scrollHelper.setOnItemMarginChangeListener(new ListScrollHelper.OnMarginChangeListener() {
            @Override
            public void onMarginChanged(int margin) {
                getRecycleView(PbxSmsFragment.this).setItemBottomMargin(item, margin);
            }
        });
        scrollHelper.autoScrollBy(offset);
    }

    private static void ignoreDialogClick3(DialogInterface dialog, int which) {
    }

    /**
     * Queues updateSessionView. A positive delay replaces the pending run and sets
     * hasPendingRelease, so the run after the expiry announces the release. Zero or less just
     * posts, keeping any run already queued.
     */
    private void scheduleRefresh(long delay) {
        final Handler handler = this.handler;
        if (delay > 0) {
            handler.removeCallbacks(refreshRunnable2);
            this.handler.postDelayed(refreshRunnable2, delay);
            hasPendingRelease = true;
        } else
            handler.post(refreshRunnable2);

    }

    /**
     * Opens another conversation prefilled with the message's text and attachment paths, when
     * messageId finds a message. With bMatchSession, an existing session for the numbers and
     * sender is opened; otherwise a new conversation to the numbers. Phones then close this page.
     * Without numbers, a sender or a ZMActivity, nothing happens.
     */
    private void launchSmsSession(final String messageId, final ArrayList<String> toNumbers, final String senderNumber, boolean bMatchSession) {
        if (!isAdded())
            return;

        if (CollectionUtils.isListEmpty(toNumbers) || StringUtils.isEmptyOrNull(senderNumber))
            return;

        MessageGroup messageGroup = CmmSIPMessageManager.getInstance().getMessageById(this.sessionId, messageId);
        List<String> imagePaths = null;
        String messageText = null;
        if (messageGroup != null) {
            messageText = messageGroup.getText();
            if (!CollectionUtils.isListEmpty(messageGroup.getAttachments())) {
                imagePaths = PhoneSmsUtils.collectContactNames(messageGroup.getAttachments());
            }
        }

        String existingSessionId = bMatchSession ? findExistingSessionId(toNumbers, senderNumber) : null;
        FragmentActivity activity = getActivity();
        if (!(activity instanceof ZMActivity)) {
            return;
        }
        SmsLaunchSessionParam param = new SmsLaunchSessionParam();
        param.setInputMessageText(messageText);
        param.setInputImagePathList(imagePaths);
        if (StringUtils.isEmptyOrNull(existingSessionId)) {
            param.setToNumbers(toNumbers);
            param.setSenderNumber(senderNumber);
            param.setNeedMatchSession(false);
            PBXSMSActivity.showAsNewSession((ZMActivity) activity, param);
        } else {
            param.setSessionId(existingSessionId);
            PBXSMSActivity.showAsSession((ZMActivity) activity, param);
        }

        if (!ZmDeviceUtils.isTabletNew()) {
            dismiss();
        }

    }

    /**
     * The session sync ended, whatever the status: its request id is forgotten, the list reloads,
     * pull-to-refresh is enabled and the spinner is set from hasActiveSearch.
     */
    private void onSyncCompleted(int status, String sessionId) {
        if (!TextUtils.equals(sessionId, this.sessionId))
            return;
        pendingDraft = null;
        messageListView2.loadMessages(false);
        refreshLayout.setEnabled(true);
        setRefreshing(hasActiveSearch());
    }

    /** The banner of the conversation's scheduled messages was tapped (it is bound to the session): their list opens. */
    @Override
    public void onMsgIdClick(@Nullable String msgId) {
        if (!isAdded()) {
            return;
        }
        SmsScheduleMsgListFragment.open(this, StringUtils.isEmptyOrNull(msgId) ? sessionId : msgId);
    }

    /**
     * Opens the date and time picker for the scheduled message with this id. Unknown ids, and
     * messages without a schedule id, do nothing.
     */
    @Override
    public void onScheduleIdClick(@Nullable String schedId) {
        if (!isAdded() || StringUtils.isEmptyOrNull(schedId))
            return;
        FragmentActivity activity = getActivity();
        if (activity == null)
            return;
        PhoneProtos.PBXSmsScheduleMessage schedMsg = CmmSIPMessageManager.getInstance().getScheduleMessageById(schedId);
        if (schedMsg == null || StringUtils.isEmptyOrNull(schedMsg.getScheduleId()))
            return;
        SmsScheduledMsgDateTimePickerFragment.show(activity, SmsScheduleMessageItem.toParam(SmsScheduleMessageItem.fromProto(schedMsg)));
    }

    /**
     * Takes a new input mode and redraws the spam banner. In compose mode, unless the sender is
     * direct-dial, the input shows and the session tip sits above the sender row. Modes 2 and 4
     * hide the input and, for existing conversations, the sender row and the keyboard; mode 4 in
     * compose mode puts the sender row on top. Otherwise, a hidden input re-runs the sender match
     * and the engagement view, and a shown one is refreshed when the mode is 0.
     */
    private void onSessionStateChanged(int result) {
        inputMode = result;

        showSpamWarning();
        if (isNewSession) {
            if (actionSheet == null || !actionSheet.getSession().isDirectDial()) {
                inputDivider.setVisibility(View.VISIBLE);
                layoutSenderTips(false);
            }
        }

        if (!isSearchModeAllowed()) {
            updateViews(true, true);
            if (!isNewSession) {
                dividerView.setVisibility(View.GONE);
                hideKeyboardIfShown(getView());
            } else if (inputMode == 4) {
                layoutSenderTips(true);
            }

            updateOptInTip();
            return;
        }

        if (inputDivider.getVisibility() == View.GONE) {
            updateSenderSelection(false);
            resetEngagedState();
        } else {
            if (result == 0) {
                refreshMessageList(false, false, true);
            }
            updateOptInTip();
        }
    }

    private void onMessageStatusChanged(String sessionId, List<String> removedMessageIds) {
        if (TextUtils.equals(sessionId, this.sessionId)) {
            if (messageListView2 != null) {
                messageListView2.onMessageStatusChanged(0, null, sessionId, removedMessageIds);
            }
        }
    }

    /**
     * Opens a downloaded file attachment with another app. Restricted, out-of-range or
     * not-yet-local files do nothing.
     */
    private void openAttachment(MessageGroup item, int position) {
        if (!isAdded()) {
            return;
        }

        if (PhoneSmsUtils.isSmsFeatureOne()) {
            showPromptDialog(
                    getString(R.string.zm_sip_restrictions_not_allow_sms_copy_dialog_title_894328),
                    getString(R.string.zm_sip_restrictions_not_allow_sms_copy_dialog_content_894328),
                    getString(R.string.zm_btn_ok), null,
                    "onSelectContextMenuItemSaveImageFile", -1);
            return;
        }

        List<MessageEntry> items = item.getOtherAttachments();
        if (CollectionUtils.isListEmpty(items)) {
            return;
        }
        if (position < 0 || items.size() <= position) {
            return;
        }
        MessageEntry entry = items.get(position);
        if (entry == null) {
            return;
        }
        if (StringUtils.isEmptyOrNull(entry.getLocalPath())) {
            return;
        }
        ZmMimeTypeUtils.openWithOtherApp(getActivity(), new File(entry.getLocalPath()));
    }

    /**
     * Same as openAttachment, for a picture, falling back to its preview file when there is no
     * local file.
     */
    private void openMessageAttachment(MessageGroup item, int position) {
        if (!isAdded()) {
            return;
        }

        if (PhoneSmsUtils.isSmsFeatureOne()) {
            showPromptDialog(
                    getString(R.string.zm_sip_restrictions_not_allow_sms_copy_dialog_title_894328),
                    getString(R.string.zm_sip_restrictions_not_allow_sms_copy_dialog_content_894328),
                    getString(R.string.zm_btn_ok), null,
                    "onSelectContextMenuItemSaveImageFile", -1);
            return;
        }

        List<MessageEntry> items = item.getAttachments();
        if (CollectionUtils.isListEmpty(items)) {
            return;
        }
        if (position < 0 || items.size() <= position) {
            return;
        }
        MessageEntry entry = items.get(position);
        if (entry == null) {
            return;
        }
        String filePath = entry.getLocalPath();
        if (StringUtils.isEmptyOrNull(filePath)) {
            if (StringUtils.isEmptyOrNull(filePath = entry.getPreviewPath())) {
                return;
            }
        }
        ZmMimeTypeUtils.openWithOtherApp(getActivity(), new File(filePath));
    }

    private void updateMessagesFromSession(int result, String errMsg, String sessionId, List<String> messageIds) {
        if (TextUtils.equals(sessionId, this.sessionId)) {

            if (messageListView2 != null) {
                messageListView2.updateMessagesFromSession(result, errMsg, sessionId, messageIds);
            }
        }
    }

    private void updateFileIndexView(PhoneProtos.WebFileIndex webFileIndex, int size, int totalSize, int percent) {
        if (webFileIndex != null && StringUtils.isSameString(webFileIndex.getSessionId(), sessionId) && messageListView2 != null)
            messageListView2.onFileProgress(webFileIndex, size, totalSize, percent);
    }

    /**
     * Adds at most one prompt for an engagement change of this session, then queues the engagement
     * view. When engage names a member, a replied prompt is added, unless dis is unexpired and
     * names the same member, in which case nothing at all happens. When engage is null and dis
     * names a member, a released prompt is added.
     */
    private void handleEngagementChange(String sessionID, @Nullable PhoneProtos.PBXSessionEngaged dis, @Nullable PhoneProtos.PBXSessionEngaged engage) {
        if (!isAdded() || !StringUtils.isSameString(sessionID, sessionId))
            return;
        IPBXMessageSession session = CmmSIPMessageManager.getInstance().getSessionById(sessionId);
        PhoneProtos.PBXExtension myExt = null;
        if (session != null)
            myExt = session.getExtension();
        if (myExt == null)
            return;
        if (engage != null) {
            if (engage.getExtension() != null) {
                String jid = engage.getExtension().getJid();
                if (dis != null && dis.getExpirationTime() >= CmmTime.getCurrentTime() && dis.getExtension() != null && StringUtils.isSameString(dis.getExtension().getJid(), jid)) {
                    // still engaged by the same member
                    return;
                }
                if (!StringUtils.isSameString(jid, CmmSIPMessageManager.getInstance().getMyJid())) {
                    String screenName = getScreenNameByJid(jid);
                    if (TextUtils.isEmpty(screenName)) {
                        screenName = engage.getExtension().getName();
                    }
                    String message = getResources().getString(R.string.zm_sip_sms_other_member_replied_224489, screenName, myExt.getName());
                    messageListView2.addPromptMessage(message);
                } else { //engage by me
                    messageListView2.addPromptMessage(getResources().getString(R.string.zm_sip_sms_you_replied_224489));
                }
            }
        } else if (dis != null && dis.getExtension() != null) {
            String jid = dis.getExtension().getJid();
            if (!StringUtils.isSameString(jid, CmmSIPMessageManager.getInstance().getMyJid())) {
                //other member disengaged
                String screenName = getScreenNameByJid(jid);
                if (TextUtils.isEmpty(screenName)) {
                    screenName = dis.getExtension().getName();
                }
                String message = getResources().getString(R.string.zm_sip_sms_other_member_released_224489, screenName, myExt.getName());
                messageListView2.addPromptMessage(message);
            } else { //disengage by me
                messageListView2.addPromptMessage(getResources().getString(R.string.zm_sip_sms_you_released_224489));
            }
        }
        resetEngagedState();
    }

    /**
     * A successful removal that includes this session closes the page.
     */
    private void dismissOnSessionRemoved(int result, String errMsg, List<String> sessionIDs) {
        if (result == 0 && sessionIDs != null) {
            if (!sessionIDs.contains(sessionId)) {
                return;
            }
            dismiss();
        }
    }

    /**
     * Direct-dial senders always get the input as (true, true, false), which hides the divider;
     * other senders get the flags as given.
     */
    private void refreshMessageList(boolean shouldScroll, boolean scrollToOldest, boolean shouldRefresh) {
        if (actionSheet != null && actionSheet.getSession().isDirectDial()) {
            updateInputState(true, true, false);
            return;
        }

        updateInputState(shouldScroll, scrollToOldest, shouldRefresh);
    }

    /**
     * Header text for a failed or scheduled message. It uses the manager's text for the status
     * code (unless the code is in PhoneSmsUtils.CODES), then the message's own error, then a
     * generic not-sent or send-failed text.
     */
    public String getMessageStatusText(MessageGroup messageGroup) {
        if (!isAdded()) {
            return "";
        }
        String statusText = "";
        String itemStatus = messageGroup.getStatusCode();
        if (!StringUtils.isEmptyOrNull(itemStatus) && !PhoneSmsUtils.CODES.contains(itemStatus)) {
            statusText = CmmSIPMessageManager.getInstance().getMessageErrorText(itemStatus);
            if (StringUtils.isEmptyOrNull(statusText))
                statusText = messageGroup.getErrorMessage();
        }
        if (StringUtils.isEmptyOrNull(statusText)) {
            statusText = getString(
                    messageGroup.isScheduledMessage() ? R.string.zm_sip_sms_schedule_msg_not_be_sent_647297 : R.string.zm_sip_title_send_failed_117773
            );
        }
        return statusText;
    }

    /**
     * Lists the policies of the first group with feature type 1, under a title naming the
     * extension kind. It then re-enables the auto-reply button and hides its progress.
     */
    private void showAutoReplyDialog(PhoneProtos.AutoReplyPoliciesMapList pMapList, ZMActivity zmActivity) {
        View view = View.inflate(getContext(), R.layout.zm_pbx_sms_auto_reply_detail_dialog_content, null);
        if (view == null) {
            LogHelper.log("PbxSmsFragment", "initAutoReplyDialog: dialog contentView is null", new Object[0]);
            return;
        }

        PhoneProtos.PBXExtension myExt = null;
        IPBXMessageSession session = CmmSIPMessageManager.getInstance().getSessionById(sessionId);
        if (session != null) {
            myExt = session.getExtension();
        }
        String extensionStr = "";
        // level 2 is a call queue, level 3 an auto receptionist
        if (myExt != null && myExt.getLevel() == 2) {
            extensionStr = getContext().getString(R.string.zm_sip_sms_auto_reply_callqueue_646247);
        }
        if (myExt != null && myExt.getLevel() == 3) {
            extensionStr = getContext().getString(R.string.zm_sip_sms_auto_reply_autoreceptionist_646247);
        }
        BaseRecyclerAdapter<PhoneProtos.PBXMessageAutoReplyPolicy> inboundAdapter = new AutoReplyPolicyAdapter(getContext());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        RecyclerView recyclerViewInbound = view.findViewById(R.id.rv_inbound);

        TextView alertTitleInbound = view.findViewById(R.id.alertTitle_inbound);
        List<PhoneProtos.PBXMessageAutoReplyPolicy> policyList_inbound = null;
        List<PhoneProtos.AutoReplyPoliciesMap> policyList = pMapList.getAutoReplyPoliciesList();
        for (int i = 0; i < policyList.size(); i++) {
            PhoneProtos.AutoReplyPoliciesMap policiesMap = policyList.get(i);
            if (policiesMap.getFeatureType() == 1) {
                //inbound
                policyList_inbound = policiesMap.getAutoReplyPolicyListList();
                break;
            }
        }
        if (policyList_inbound != null) {
            recyclerViewInbound.setLayoutManager(linearLayoutManager);
            inboundAdapter.setData(policyList_inbound);
            recyclerViewInbound.setAdapter(inboundAdapter);
        }
        alertTitleInbound.setText(getString(R.string.zm_pbx_auto_reply_inbound_821442, extensionStr));

        DialogUtils.showClassicContentDialog(zmActivity, false, "", "", "", view, "",
                PbxSmsFragment::ignoreDialogClick3, false, "",
                PbxSmsFragment::ignoreDialogClick3, false, getString(R.string.zm_btn_close),
                PbxSmsFragment::ignoreDialogClick3, false);
        if (autoReplyButton != null)
            autoReplyButton.setClickable(true);
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);
    }

    /**
     * When the preview file or the local file is a valid image, the picture viewer opens over all
     * of the list's pictures. Otherwise the automatic download is retried. Hidden files show the
     * tip and stop here.
     */
    private void onClickPictureMessage(MessageGroup item, int position) {
        if (messageListView2 == null || item.getAttachments().isEmpty()) {
            return;
        }
        MessageEntry entry = item.getAttachments().get(position);
        if (entry == null || isFileBlocked(entry)) {
            return;
        }
        if (BitmapUtils.isValidImage(entry.getPreviewPath()) || BitmapUtils.isValidImage(entry.getLocalPath())) {
            List<String> picIds = messageListView2.getAllPictureIDs();
            PBXContentsViewerFragment.show(PbxSmsFragment.this, sessionId, entry.getWebFileId(), picIds, 1000);
        } else {
            LogHelper.log("PbxSmsFragment", "onClickPictureMessage: retry autoDownloadPicturesPreview:id:" + item.getId(), new Object[0]);
            if (messageListView2 != null) {
                messageListView2.autoDownloadPictures(item, item.getPbxMessage() == null ? null : item.getPbxMessage().getID());
            }
        }
    }

    @Nullable
    public static PbxSmsFragment findFragment(@Nullable FragmentManager fm) {
        if (fm == null) return null;
        Fragment frag = fm.findFragmentByTag(PbxSmsFragment.class.getName());
        if (frag instanceof PbxSmsFragment) {
            return (PbxSmsFragment) frag;
        }
        return null;
    }

    /**
     * Phones close the page 200 ms after the event; tablets keep it open.
     */
    @Subscribe
    public void onDismissEvent(DismissEvent event) {
        if (!isAdded()) {
            return;
        }
        if (!ZmDeviceUtils.isTabletNew()) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    PbxSmsFragment.this.dismiss();
                }
            }, 200);
        }
    }

    private void updateMessageById(String sessionId, String itemId) {
        if (TextUtils.equals(sessionId, this.sessionId) && !TextUtils.isEmpty(itemId) && (messageListView2 != null))
            messageListView2.updateMessage(itemId, true);

    }

    /**
     * A close-input event closes the input panel and stops here when the input fragment is
     * attached. Otherwise, on phones, an event for another session or a forced dismiss closes the
     * page.
     */
    @Subscribe
    public void onSessionEvent(SessionEvent event) {
        if (!isAdded() || event == null) {
            return;
        }
        if (event.isCloseInputPanel()) {
            if (chatInputFragment != null && chatInputFragment.isAdded()) {
                chatInputFragment.closeInputPanel();
                return;
            }
        }
        if (!StringUtils.isSameString(sessionId, event.getSessionId()) || event.isForceDismiss()) {
            if (!ZmDeviceUtils.isTabletNew()) {
                dismiss();
            }
        }
    }

    private void onOldMessagesReceived(int result, String errMsg, String sessionId, PhoneProtos.PBXMessageList messageList) {
        if (TextUtils.equals(sessionId, this.sessionId)) {
            messageListView2.onOldMessagesSynced(result, errMsg, sessionId, messageList);
            if (!messageListView2.isLoadPending()) {
                setRefreshing(false);
            }
        }
    }
    private String trackedId;
    private boolean stateFlag;

    /**
     * Code 0 removes the messages from the list. Any other code shows an error dialog through an
     * event task.
     */
    private void onDeleteMessageDone(int requestId, String id, String sessionId, List<String> pbxMsgIDS) {
        if (!TextUtils.equals(sessionId, this.sessionId)) {
            return;
        }
        if (requestId == 0) {
            if (messageListView2 != null) {
                messageListView2.onMessageStatusChanged(requestId, id, sessionId, pbxMsgIDS);
            }
        } else {
            EventTaskManager eventTaskManager = getEventTaskManager();
            if (eventTaskManager == null) {
                return;
            }
            eventTaskManager.post(new EventTask("PbxSmsFragment.OnRequestDoneForDeleteMessage") {

                @Override
                public void run(EventData eventData) {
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

    /**
     * Adds the input fragment into panelActions, the view held in inputDivider.
     */
    private void attachChatInputPanel(FragmentOps fragmentOps) {
        fragmentOps.setAnimated(true);
        fragmentOps.addToContainer(R.id.panelActions, chatInputFragment);
    }

    /**
     * A message was scheduled: the edit id is cleared and the banner rebound. The schedule list
     * opens for this session, or for all sessions, closing the page, when dismissOnSchedule is
     * set.
     */
    @Override
    public void onScheduleMessage(String text, SmsScheduleMessageItem.ScheduleMessageInfo scheduleMessageInfo) {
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
        if (!StringUtils.isSameString(sessionId, this.sessionId))
            return;

        if (messageListView2 != null) {
            messageListView2.onFileUploadTimeout(webFileIndex);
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
            messageListView2.onFileDownloaded(webFileIndex, outStateReason);
        }
    }

    /**
     * Code 11: any denied permission stops the call, and the unable-access dialog shows only while
     * that permission is still missing. When all are granted, the waiting number is dialed with
     * the title as its name and then forgotten. Code 3101: without storage permission the
     * failed-save toast shows; otherwise the save resumes.
     */
    public void handleRequestPermissionResult(int requestCode,
                                            String[] permissions, int[] grantResults) {
        if (permissions == null || grantResults == null) {
            return; // return if permissions or results are null.
        }
        if (requestCode == 11) {
            int count = permissions.length;
            for (int index = 0; index < count; index++) {
                if (grantResults[index] != PackageManager.PERMISSION_GRANTED) {
                    FragmentActivity activity = getActivity();
                    if (activity == null || PermissionUtils.hasPermission(activity, permissions[index]))
                        return;

                    PermissionUnableAccessDialog.showUnableAccessDialog(activity.getSupportFragmentManager(), permissions[index]);
                    return;
                }
            }
            if (this.currentSearchText != null) {
                AsrEngineNames.callNumber(this.currentSearchText, titleText.getText().toString());
            }

            this.currentSearchText = null;
        } else if (requestCode == 3101) {
            if (!ZmPermissionUIUtils.isStoragePermissionGranted(this)) {
                showSaveResult(false);
                return;
            }

            loadSavedMessage();
        }
    }

    private void onSessionInfoUpdated(String id, boolean changed, List<String> ids) {
        // Matched against the search job kept in searchKeyword, not sessionId.
        if (!StringUtils.isSameString(searchKeyword, id)) {
            return;
        }
        refreshSessionView();
        messageListView2.loadMessages(true);
    }

    /**
     * A successful preview-history load for this session goes to the list.
     */
    private void onHistoryMessagesLoaded(String requestId, boolean success, String sessionId, String cursor,
                                         PhoneProtos.PBXMessageList messageList) {
        if (messageListView2 != null && success && StringUtils.isSameString(this.sessionId, sessionId)) {
            messageListView2.onPreviewLoaded(requestId, cursor, messageList);
            // no older messages left to pull
            if (!hasMoreHistory()) {
                setRefreshing(false);
                refreshLayout.setEnabled(false);
            }
        }
    }

    /**
     * Answer to checkSenderNumber, matched by pendingAutoReplySessionId and used once. With no
     * recipients it stops after clearing that id. An entry count of 1 sets the input's from-number
     * (empty for a hidden-number sender); the count then becomes the input mode.
     */
    private void onAutoReplyStateResult(boolean resultSuccess, String pbxSessionId, int entryCount, String fromNumber) {
        if (!resultSuccess || !StringUtils.isSameString(pbxSessionId, pendingAutoReplySessionId)) {
            return;
        }
        pendingAutoReplySessionId = null;
        if (CollectionUtils.isCollectionEmpty(selectedNumbers)) {
            return;
        }
        if (chatInputFragment != null && entryCount == 1) {
            if (actionSheet != null && actionSheet.getSession().isHiddenNumber()) {
                chatInputFragment.setFromNumber("");
            } else {
                chatInputFragment.setFromNumber(fromNumber);
            }
            updateViews(true, false);
        }
        onSessionStateChanged(entryCount);
    }

    /**
     * Banner for the recipients' spam types: type 2 shows the spam tip, type 3 the maybe-spam tip,
     * and anything else hides the banner. A type 2 seen after a 3 sets the level back to 2: types
     * [3, 2] give 2, while [2, 3] give 3.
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
     * Appends "name," (the display name cut to 250 dp, then a comma) as one span at the end, and
     * puts the cursor after it. The span's third argument is true for emergency and special
     * numbers. A blocked recipient is not added.
     */
    private void addRecipientSpan(PBXMessageContact contact) {
        Context context = getContext();
        if (context == null) return;

        if (isEmergencyRecipientBlocked(contact)) return;

        Editable editable = inputEditText.getEditableText();
        boolean enableVmPresence = EmergencyNumberUtils.isEmergencyNumber(contact.getPhoneNumber())
                || AsrEngineNames.isSpecialNumber(contact.getPhoneNumber());
        CallActionInfo recipientSpan = new CallActionInfo(context, contact, enableVmPresence);
        String screenName = contact.getScreenName();
        String displayName = TextUtils.ellipsize(SmsSpamUtils.INSTANCE.formatSpamDisplayName(contact.getPhoneNumber(), context,
                screenName), inputEditText.getPaint(), UiUtils.dpToPxWithContext(ZmBaseApplication.getAppContext(), 250.0f),
                TextUtils.TruncateAt.END) + ",";

        int start = editable.length();
        int end = start + displayName.length();
        editable.append(displayName);
        editable.setSpan(recipientSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        inputEditText.setSelection(end);
        inputEditText.setCursorVisible(true);
    }

    /**
     * A transfer change of this non-empty session redraws the engagement view, with isSending true
     * only during that call.
     */
    private void onSessionTransferred(String oldSessionId, int newTransferType, PhoneProtos.SessionTransfer oldTransfer,
                                      PhoneProtos.SessionTransfer newTransfer, boolean resultSuccess) {
        if (!StringUtils.isSameStringNonEmpty(oldSessionId, sessionId)) {
            return;
        }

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
        // A failure re-enables the button, hides its progress and shows an error. An empty policy
        // list returns without the dialog and leaves the button as the click left it.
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

    private static void ignoreDialogClick(DialogInterface dialog, int which) {

    }

    /** A number picked in the contact's number sheet (opened from the recipient search) is added as a recipient. */
    @Override
    public void openSmsToContact(PBXMessageContact contact, boolean isMergeGroup) {
        onRecipientSelected(contact, isMergeGroup);
    }

    /**
     * Adds or removes the contact and focuses the field. 300 ms later it opens the keyboard if it
     * is still closed.
     */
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
     * Each number becomes a span, with its directory entry when one is known.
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

    /**
     * The only place the sender is set. A hidden-number sender in compose mode gets the input as
     * (true, true, true). The 10DLC banner and the input panel then follow the new sender.
     */
    private void onSessionInfoChanged(SelectableSmsItem smsScope) {
        actionSheet = smsScope;
        if (smsScope != null && smsScope.getSession().isHiddenNumber()) {
            if (isNewSession) {
                updateInputState(true, true, true);
            }
        }
        update10DlcBanner();
        updateInputPanel();
    }

    /**
     * True refuses the new contact. With no recipients yet, any contact is allowed. An emergency
     * or automation number with recipients present clears them and the field, shows an alert and
     * returns false, so that number is then added alone. Otherwise, a special or emergency number
     * already among the recipients blocks the new one.
     */
    private boolean isEmergencyRecipientBlocked(PBXMessageContact contact) {
        if (CollectionUtils.isCollectionEmpty(selectedNumbers))
            return false;

        String phoneNumber = contact.getPhoneNumber();
        if (EmergencyNumberUtils.isEmergencyNumber(phoneNumber) ||
                EmergencyNumberUtils.isAutomationNumber(phoneNumber)) {
            // emergency and automation numbers cannot join a group message
            selectedNumbers.clear();
            inputEditText.setText(null);
            if (isAdded())
                showSimpleAlert(null, getString(R.string.zm_emergency_automation_group_sms_not_support_356516, phoneNumber), "PbxSmsFragment.checkEmergencyRecipient");
            return false;
        }
        return containsSpecialNumber();
    }

    private void updateSpamWarningForMessage(SessionInfo session) {
        if (session == null || session.getContacts() == null) return;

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
     * isAdded=true adds the contact unless a span with the same number exists: text typed after
     * the last span is removed (all text when there are no spans), a directory entry is looked up
     * when missing, and the span is appended. isAdded=false deletes that contact's span and its
     * text.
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
                if (spanCount > 0) {
                    int begin = editable.getSpanEnd(spans[spanCount - 1]);
                    int end = editable.length();
                    if (begin < end) {
                        editable.delete(begin, end);
                    }
                } else {
                    editable.clear();
                }

                if (contact.getItem() == null) {
                    contact.setItem(findBuddyMetaInfo(contact.getPhoneNumber()));
                }
                addRecipientSpan(contact);
            }
        } else {
            if (targetSpan != null) {
                int spanStart = editable.getSpanStart(targetSpan);
                int spanEnd = editable.getSpanEnd(targetSpan);
                if (spanStart >= 0 && spanEnd >= 0 && spanEnd >= spanStart) {
                    editable.delete(spanStart, spanEnd);
                    editable.removeSpan(targetSpan);
                }
                inputEditText.setCursorVisible(true);
            }
        }
    }

    /**
     * The same test as in updateSenderSelection, minus the page check: an unrestricted session, a
     * sender with auto-reply, and not a single recipient of number type 0, 4, 5 or 6.
     */
    private boolean isAutoReplyEnabled(SessionInfo session, SelectableSmsItem item) {
        if (session == null || item == null) {
            return false;
        }
        List<PhoneProtos.PBXMessageContact> recipients = session.getContacts();
        boolean notManualInput = true;
        if (!CollectionUtils.isListEmpty(recipients) && recipients.size() == 1) {
            int type = recipients.get(0).getNumberType();
            if (type == 4 || type == 5 || type == 6 || type == 0) {
                notManualInput = false;
            }
        }
        boolean enabled = !session.isRestricted() && item.getSession().isAutoReplyEnabled() && notManualInput;
        LogHelper.info("PbxSmsFragment", "isEnableAutoReplyMsg: %s", new Object[]{Boolean.valueOf(enabled)});
        return enabled;
    }

    /**
     * Item types 1 and 2 are skipped; messages with status 2 are remembered until the next poll.
     */
    @Override
    public void onMessageAction(MessageGroup message) {
        if (message.getItemType() == 1 || message.getItemType() == 2) return;

        if (message.getStatus() == 2) {
            pendingMessageIds.add(message.getId());
        }
    }

    @Override
    public boolean onMessageLongClick(View messageLayout, MessageGroup data) {
        if (messageLayout != null && data != null) {
            onMessageLongPress(messageLayout, data);
            return true;
        }

        return false;
    }

    /**
     * Email links open the contact menu, phone links dial, contact links open the contact menu,
     * and anything else opens the link menu. The click is always consumed.
     */
    @Override
    public boolean onMessageLinkClick(View messageLayout, MessageGroup data, String url) {
        if (AtAllUtils.isEmailLink(url)) {
            onTextLinkClick(url);
        } else if (AtAllUtils.isPhoneNumberLink(url)) {
            dialNumber(url);
        } else if (AtAllUtils.isContactLink(url)) {
            showContactMenu(url);
        } else {
            showMessageContextMenu(data, url);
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
        showMessageMenu(messageLayout, data, -1, false);
    }

    /**
     * Walks the lines in order and stops at the first one with a session for the recipients, found
     * exactly or by number with messages. It sets sessionId as a side effect and returns that
     * line's number, or "" when no line has one.
     */
    private String findSessionIdForRecipients(ArrayList<String> recipients) {
        if (CollectionUtils.isCollectionEmpty(recipients)) {
            return "";
        }

        List<SharedLineState> sharedLines = CmmSIPMessageManager.getInstance().getSharedLines();
        if (CollectionUtils.isListEmpty(sharedLines)) {
            return "";
        }
        int shareLineSize = sharedLines.size();
        for (int i = 0; i < shareLineSize; i++) {
            SharedLineState sharedLineState = sharedLines.get(i);
            if (sharedLineState == null || StringUtils.isEmptyOrNull(sharedLineState.getNumber())) {
                continue;
            }
            String destination = sharedLineState.getNumber();
            SessionInfo sessionInfo = CmmSIPMessageManager.getInstance().findSession(destination, recipients, sharedLineState.getId());
            if (sessionInfo != null) {
                sessionId = sessionInfo.getSessionId();
                return destination;
            } else {
                String candidateSessionId = CmmSIPMessageManager.getInstance().findSessionId(destination, recipients);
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
        onClickPictureMessage(data, index);
    }

    /**
     * Builds the long-press menu: copy for text (index below 0); save, and open when an app can,
     * for a downloaded picture; open for a downloaded, openable file; delete when signed in on the
     * web. An empty menu, or a message that is not on screen, shows nothing. Quick reactions go to
     * onContextMenuItemSelected.
     */
    private void showMessageContextMenu(final MessageGroup message, int index, boolean isImage) {
        Context context = getContext();
        if (isAdded() && context != null) {
            boolean canDelete = isWebSignedIn();
            final MessageMenuAdapter menuAdapter = new MessageMenuAdapter<>(getContext(), message);
            ArrayList<ContextMenuItem> items = new ArrayList<>();
            if (index < 0) {
                if (!StringUtils.isEmptyOrNull(message.getText())) {
                    items.add(new ContextMenuItem(context.getString(R.string.zm_sip_sms_copy_message_187397), 2));
                }
            } else if (!message.getAttachments().isEmpty() || !message.getOtherAttachments().isEmpty()) {
                if (isImage) {
                    MessageEntry image = (MessageEntry) message.getAttachments().get(index);
                    if (image != null && image.isDownloaded()) {
                        items.add(new ContextMenuItem(context.getString(R.string.zm_mm_btn_save_image), 3, 0, index));
                        String localPath = image.getLocalPath();
                        String path = StringUtils.isEmptyOrNull(localPath) ? image.getFilePath() : localPath;
                        if (ZmMimeTypeUtils.isOpenableFile(getActivity(), new File(path))) {
                            items.add(new ContextMenuItem(context.getString(R.string.zm_btn_open_with_app_617960), 5, 0, index));
                        }
                    }
                } else {
                    MessageEntry file = (MessageEntry) message.getOtherAttachments().get(index);
                    if (file != null && file.isDownloaded() && ZmMimeTypeUtils.isOpenableFile(getActivity(), new File(file.getFilePath()))) {
                        items.add(new ContextMenuItem(context.getString(R.string.zm_btn_open_with_app_617960), 4, 0, index));
                    }
                }
            }
            if (canDelete) {
                items.add(new ContextMenuItem(context.getString(R.string.zm_sip_sms_delete_message_187397), 1,
                        getResources().getColor(R.color.zm_v2_txt_desctructive), -1));
            }
            if (items.size() != 0) {
                menuAdapter.addAll(items);
                Rect rect = messageListView2.findMessageRect(message);
                if (rect != null) {
                    int top = rect.top;
                    int height = rect.bottom - top;
                    PBXReactionContextMenuDialog.builder(context).setMenu(menuAdapter, new PBXReactionContextMenuDialog.OnMenuActionListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            if (!TextUtils.isEmpty(PbxSmsFragment.getSessionId(PbxSmsFragment.this))) {
                                ContextMenuItem item = (ContextMenuItem) menuAdapter.getItem(position);
                                if (item != null) {
                                    PbxSmsFragment.callOnContextMenuItemClicked(PbxSmsFragment.this, item, message);
                                }
                            }
                        }

                        @Override
                        public void onReactionClick(int position) {
                            PbxSmsFragment.callOnContextMenuItemSelected(PbxSmsFragment.this, message, position);
                        }
                    }).setAnchor(top, height).setMessage(message).setAttachment(isImage, index).build().show(getFragmentManager());
                }
            }
        }
    }

    @Override
    public void onMessageAttachmentClick(View messageLayout, MessageGroup data,
                                         int index) {
        showMessageMenu(messageLayout, data, index, false);
    }
    private ZMPrismButton prismButton;
    private String searchText;
    private String messageId;
    private EditText searchEditText;
    private boolean isInScheduleTab;

    /**
     * Reuses the page for a new route. The state is reset and the arguments replaced and parsed,
     * then the same loads as onStart run and the manager's processSession gets the id. Without a
     * scheduled edit or a launch draft, the input's edit text is set up for the session. The
     * launch text and images are then cleared in the param, so a later re-parse does not bring
     * them back.
     */
    @Override
    public void handleRouteBundle(Bundle bundle) {
        if (!isAdded()) {
            return;
        }
        resetState();
        setArguments(bundle);
        parseLaunchParams();
        scheduleRefresh(false);
        resetEngagedState();
        syncSession(false);
        CmmSIPMessageManager.getInstance().processSession(sessionId);
        if (StringUtils.isEmptyOrNull(this.draftText)) {
            SmsLaunchSessionParam smsLaunchSessionParam = this.draftMessage;
            if (smsLaunchSessionParam == null || (StringUtils.isEmptyOrNull(smsLaunchSessionParam.getInputMessageText()) && CollectionUtils.isListEmpty(this.draftMessage.getInputImagePathList()))) {
                ZmPhoneChatInputFragmentBase inputFragment = this.chatInputFragment;
                CommandEditText commandEditText = inputFragment != null ? inputFragment.getCommandEditText() : null;
                if (commandEditText != null) {
                    PbxViewHelper.setupCommandEditText(commandEditText, this.sessionId, null);
                }
            }
        }
        SmsLaunchSessionParam smsLaunchSessionParam2 = this.draftMessage;
        if (smsLaunchSessionParam2 != null) {
            smsLaunchSessionParam2.setInputMessageText(null);
            this.draftMessage.setInputImagePathList(null);
        }
    }

    private void refreshFileLists(int i, String str, List<String> list, List<String> list2, List<String> list3) {
        if (!TextUtils.equals(str, this.sessionId)) {
            return;
        }
        this.messageListView2.onSyncedNewMessages(i, str, list, list2, list3);
    }

    private void updateFileProgress(PhoneProtos.WebFileIndex webFileIndex, int i) {
        if (webFileIndex != null && StringUtils.isSameString(webFileIndex.getSessionId(), this.sessionId)) {
            PbxSmsRecyleView pbxSmsRecyleView = this.messageListView2;
            if (pbxSmsRecyleView != null) {
                pbxSmsRecyleView.onFileUploaded(webFileIndex, i);
            }
        }
    }

    private void updateFileIndex(PhoneProtos.WebFileIndex webFileIndex) {
        if (webFileIndex != null && StringUtils.isSameString(webFileIndex.getSessionId(), this.sessionId)) {
            PbxSmsRecyleView pbxSmsRecyleView = this.messageListView2;
            if (pbxSmsRecyleView != null) {
                pbxSmsRecyleView.onFileTransferTimeout(webFileIndex);
            }
        }
    }

    public void updateMessageStatus(String str, boolean z, boolean z2) {
        PbxSmsRecyleView pbxSmsRecyleView = this.messageListView2;
        if (pbxSmsRecyleView != null) {
            pbxSmsRecyleView.loadMessageById(str, z, z2);
        }
    }

    /**
     * Only non-empty lists for this page's non-empty session are applied.
     */
    private void appendMessages(int i, String str, String str2, PhoneProtos.PBXMessageList pBXMessageList) {
        if (!StringUtils.isSameStringNonEmpty(this.sessionId, str2) || pBXMessageList == null || pBXMessageList.getMessagesCount() == 0) {
            return;
        }
        this.messageListView2.applyMessageList(pBXMessageList, true);
    }

    /** The input takes text and sends (the account's SMS input option is on), or neither. */
    private void updateInputEnabled(boolean enabled) {
        updateInputState(!enabled, !enabled, false);
    }

    private void updateInputState(boolean z, boolean z2, boolean z3) {
        if (this.chatInputFragment != null) {
            // The divider is hidden only when both of the first two flags are true.
            // Nothing changes while there is no input fragment.
            this.inputDivider.setVisibility((z && z2) ? View.GONE : View.VISIBLE);
            this.chatInputFragment.updateInputEnabled(z, z2, z3);
        }
    }

    /**
     * Returns whether the keyboard was open; dismiss and the menus rely on this to wait instead of
     * acting at once.
     */
    private boolean hideKeyboardIfShown(View view) {
        ZMKeyboardDetector zMKeyboardDetector = this.keyboardDetector;
        if (zMKeyboardDetector == null || !zMKeyboardDetector.isKeyboardOpen()) {
            return false;
        }
        SoftInputUtils.hideSoftInput(getActivity(), view);
        return true;
    }

    // Opens the file at once when allowed, otherwise asks before downloading it.
    private void onFileItemClicked(final MessageGroup messageGroup, final int position) {
        if (!isAdded() || messageGroup.getOtherAttachments().isEmpty()) {
            return;
        }
        MessageEntry messageEntry = (MessageEntry) messageGroup.getOtherAttachments().get(position);
        if (messageEntry == null) {
            return;
        }
        if (messageGroup.isFromSelf() || messageEntry.isDownloaded() || messageEntry.isDownloading()) {
            downloadFile(messageGroup, position);
            return;
        }
        if (isFileBlocked(messageEntry)) {
            return;
        }
        PhoneProtos.PBXMessageContact contact = messageGroup.getSenderContact();
        String jid;
        if (contact != null) {
            jid = contact.getJid();
            if (StringUtils.isEmptyOrNull(jid)) {
                String phoneNumber = contact.getPhoneNumber();
                if (!StringUtils.isEmptyOrNull(phoneNumber)) {
                    jid = StringUtils.safeString(ZMPhoneSearchHelper.getInstance().getJidByPhoneNumber(phoneNumber));
                }
            }
        } else {
            jid = "";
        }
        IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
        // 0 refuses with a dialog, 2 asks before downloading (showing the sender and the size),
        // and any other value downloads at once. Without the main service the value is 0.
        int fileTypeAllowDownloadInPBX = mainService != null ? mainService.isFileTypeAllowDownloadInPBX(messageEntry.getFileName(), jid) : 0;
        if (fileTypeAllowDownloadInPBX == 0) {
            SimpleMessageDialog.newInstance(R.string.zm_msg_file_format_not_support_downloading_msg_151901, R.string.zm_msg_file_format_not_support_downloading_title_151901).show(getFragmentManager(), SimpleMessageDialog.class.getName());
            return;
        }
        if (fileTypeAllowDownloadInPBX != 2) {
            downloadFile(messageGroup, position);
            return;
        }
        Activity activity = (ZMActivity) getActivity();
        if (activity != null && !activity.isFinishing()) {
            Object[] formatArgs = new Object[2];
            String fileSize = ZmMimeTypeUtils.formatFileSize(messageEntry.getFileSize(), 36);
            CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(activity);
            int messageRes = R.string.zm_alert_download_file_message_174389;
            formatArgs[0] = messageGroup.getDisplayName();
            formatArgs[1] = fileSize;
            builder.setMessage(getString(messageRes, formatArgs)).setTitle(R.string.zm_alert_download_file_title_174389).setPositiveButton(R.string.zm_btn_download, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    PbxSmsFragment.callHandleMessageAction(PbxSmsFragment.this, messageGroup, position);
                }
            }).setNegativeButton(R.string.zm_btn_cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                }
            }).create().show();
        }
    }

    /**
     * The file at position among the message's files: one already here opens, one not yet here is
     * downloaded in full (it opens from the list once it has come).
     */
    private void downloadFile(MessageGroup messageGroup, int position) {
        MessageEntry entry = messageGroup.getOtherAttachments().get(position);
        if (entry.isDownloaded()) {
            openAttachment(messageGroup, position);
        } else if (!entry.isDownloading()) {
            SipMessageFileManager.getInstance().requestDownload(entry, true, false, null);
        }
    }

    private void dispatchMessageAction(ContextMenuItem contextMenuItem, MessageGroup messageGroup) {
        // Action codes: 1 deletes, 2 copies text, 3 saves the picture, 4 opens the file, 5 opens the
        // picture. Other codes are ignored. Only delete is tracked.
        int action = contextMenuItem.getAction();
        if (action != 1) {
            if (action != 2) {
                if (action != 3) {
                    if (action != 4) {
                        if (action != 5) {
                            return;
                        }
                        openMessageAttachment(messageGroup, contextMenuItem.extraValue);
                        return;
                    }
                    openAttachment(messageGroup, contextMenuItem.extraValue);
                    return;
                }
                showMessageMenu(messageGroup, contextMenuItem.extraValue);
                return;
            }
            copyMessageText(messageGroup);
            return;
        }
        deleteMessage(messageGroup);
        CmmSIPCallManager.getInstance().trackInteractionEvent(null, 149, 55, 40, 235, 615, 208);
    }

    /**
     * Bus event from deleteMessage or DeleteMsgDialog. Events without a session name or without
     * items are ignored; the others update the list when they name this session.
     */
    @Subscribe
    public void onMessagesDeletedEvent(EventMessage eventMessage) {
        String name = eventMessage.getName();
        List<String> items = eventMessage.getItems();
        if (StringUtils.isEmptyOrNull(name) || items.size() == 0) {
            return;
        }
        onMessageStatusChanged(name, items);
    }

    // Joins the values with commas.
    private String joinIds(int... iArr) {
        if (iArr == null || iArr.length == 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        int length = iArr.length;
        for (int i = 0; i < length; i++) {
            sb.append(iArr[i]);
            sb.append(",");
        }
        // Example: (1, 2, 3) gives "1,2,3", since the trailing comma is removed.
        sb.deleteCharAt(sb.length() - 1);
        return sb.toString();
    }

    /**
     * Only hidden files are blocked, with a tip when a context exists. The log line also records
     * whether the file exists and the IP restriction.
     */
    private boolean isFileBlocked(MessageEntry messageEntry) {
        LogHelper.info("PbxSmsFragment", "isFileExist = %s , isRestrictByIPControl = %s", new Object[]{Boolean.valueOf(messageEntry.isFileExist()), Boolean.valueOf(PhoneServerUtil.isRestrictedByIpControl())});
        Context context = getContext();
        if (messageEntry.isFileHidden() && context != null) {
            new CommonAlertDialog.Builder(context).setMessage(getResources().getString(R.string.zm_pbx_hide_sms_file_tip_506052)).create().show();
            return true;
        }
        return false;
    }

    /**
     * Link menu anchored on the message: open link (4) and copy link (1) go to showMenuItem, and
     * quick reactions go to onContextMenuItemSelected.
     */
    private void showMessageContextMenu(final MessageGroup messageGroup, final String str) {
        if (messageGroup == null || StringUtils.isEmptyOrNull(str)) {
            return;
        }
        Context context = getContext();
        if (!isAdded() || context == null) {
            return;
        }
        final MessageMenuAdapter contextMenuAdapter = new MessageMenuAdapter<>(getContext(), messageGroup);
        ArrayList arrayList = new ArrayList<>();
        arrayList.add(new LinkMenuItem(context.getString(R.string.zm_mm_lbl_open_link_114679), 4));
        arrayList.add(new LinkMenuItem(context.getString(R.string.zm_mm_copy_link_68764), 1));
        contextMenuAdapter.addAll(arrayList);
        Rect findMessageRect = this.messageListView2.findMessageRect(messageGroup);
        if (findMessageRect != null) {
            int top = findMessageRect.top;
            int height = findMessageRect.bottom - top;
            PBXReactionContextMenuDialog.builder(getContext()).setMenu(contextMenuAdapter, new PBXReactionContextMenuDialog.OnMenuActionListener() {
                @Override
                public void onItemClick(View view, int i) {
                    if (TextUtils.isEmpty(PbxSmsFragment.getSessionId(PbxSmsFragment.this))) {
                        return;
                    }
                    LinkMenuItem linkMenuItem = (LinkMenuItem) contextMenuAdapter.getItem(i);
                    PbxSmsFragment.callOnLinkMenuItemClicked(PbxSmsFragment.this, linkMenuItem, str);
                }

                @Override
                public void onReactionClick(int i) {
                    PbxSmsFragment.callOnContextMenuItemSelected(PbxSmsFragment.this, messageGroup, i);
                }
            }).setHeader(DialogUtils.createTitleView(getContext(), null, str)).setAnchor(top, height).setMessage(messageGroup).build().show(getFragmentManager());
        }
    }

    /**
     * A null message shows nothing. The alert is posted as a named event task; when run, it
     * reports an error unless its target is a PbxSmsFragment, and shows nothing without a
     * ZMActivity.
     */
    private void showSimpleAlert(final String title, final String message, final String taskName) {
        if (message == null) {
            return;
        }
        EventTaskManager eventTaskManager = getEventTaskManager();
        if (eventTaskManager != null) {
            eventTaskManager.post(new EventTask(taskName) {
                @Override
                public void run(EventData eventData) {
                    if (!(eventData instanceof PbxSmsFragment)) {
                        ErrorReporter.reportError("PbxSmsFragment " + taskName);
                        return;
                    }
                    FragmentActivity activity = ((PbxSmsFragment) eventData).getActivity();
                    if (activity instanceof ZMActivity) {
                        DialogUtils.showAlert((ZMActivity) activity, title, message, R.string.zm_btn_ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Acts on a link menu choice: 0 dials; 1 copies with a toast; 2 opens a conversation to the
     * number, or the messenger's send screen when SMS is off; 3 joins it as a meeting through
     * callNumber; 4 opens it as a URL.
     */
    private void showMenuItem(LinkMenuItem linkMenuItem, String str) {
        if (linkMenuItem == null || StringUtils.isEmptyOrNull(str) || !isAdded()) {
            return;
        }
        int action = linkMenuItem.getAction();
        if (action == 0) {
            dialNumber(str);
            return;
        }
        if (action == 1) {
            Context context = getContext();
            if (context != null) {
                ZmMimeTypeUtils.copyText(context, (CharSequence) str);
                ToastUtils.show(context.getString(R.string.zm_msg_link_copied_to_clipboard_91380), 0);
            }
            return;
        }
        if (action == 2) {
            FragmentActivity activity = getActivity();
            if (activity == null) {
                return;
            }
            if (PhoneConfig.isSmsEnabled()) {
                if (!(activity instanceof ZMActivity)) {
                    ErrorReporter.reportRuntimeException(new ClassCastException("PbxSmsFragment-> onSelectLinkMenuItem: " + activity));
                    return;
                }
                PBXSMSActivity.showAsToNumbers((ZMActivity) activity, new ArrayList<>(Collections.singletonList(str)));
                return;
            }
            ZMSendMessageFragment.show(activity, getFragmentManager(), null, new String[]{str}, null, null, null, null, null, 2);
            return;
        }
        if (action == 3) {
            callNumber(str);
            return;
        }
        if (action == 4) {
            BroadcastUtils.openUrl(getContext(), str);
        }
    }

    @Override
    public void onAttachmentItemClick(MessageGroup messageGroup, int i) {
        onFileItemClicked(messageGroup, i);
    }

    @Override
    public void onMessageMenuRequested(View view, MessageGroup messageGroup, int i) {
        showMessageMenu(view, messageGroup, i, true);
    }

    /**
     * Passes an empty label, so a positive click reaches handleSendError with "" and the given
     * level.
     */
    private void showPromptDialog(String title, String message, String positiveText, String negativeText, String taskName, int level) {
        showPromptDialogInternal("", title, message, positiveText, negativeText, taskName, level);
    }

    /**
     * An empty message shows nothing. The positive click calls handleSendError(label, level)
     * through callOnSearchResult.
     */
    private void showPromptDialogInternal(final String label, final String title, final String message, final String positiveText, final String negativeText, final String taskName, final int level) {
        if (StringUtils.isEmptyOrNull(message)) {
            return;
        }
        EventTaskManager eventTaskManager = getEventTaskManager();
        if (eventTaskManager != null) {
            eventTaskManager.post(new EventTask(taskName) {
                private void onPositiveClick(String levelLabel, int selectedLevel, ZMPrismDialog dialog, int which) {
                    PbxSmsFragment.callOnSearchResult(selectedLevel, levelLabel, PbxSmsFragment.this);
                }

                @Override
                public void run(EventData eventData) {
                    if (!(eventData instanceof PbxSmsFragment)) {
                        ErrorReporter.reportError("PbxSmsFragment " + taskName);
                        return;
                    }
                    FragmentActivity activity = ((PbxSmsFragment) eventData).getActivity();
                    if (activity == null) {
                        return;
                    }
                    PrismDialogBuilder prismDialogBuilder = new PrismDialogBuilder(activity);
                    prismDialogBuilder.setTitle(title).setMessage(message).setPositiveButton(positiveText, (dialog, which) -> onPositiveClick(label, level, dialog, which)).setNegativeButton(negativeText, null);
                    prismDialogBuilder.show();
                }
            });
        }
    }

    /**
     * Inflates the banner stub the first time. Resource 0, or page 2 or 3, hides the banner. str,
     * when set, fills the text's format argument, and z picks the error style over the warning
     * style.
     */
    private void showBanner(int i, String str, boolean z) {
        if (getActivity() == null) {
            return;
        }
        ZMAlertView alertView = this.bannerAlertView;
        if (alertView == null) {
            View view = getView();
            if (view == null) {
                return;
            }
            alertView = (ZMAlertView) ((ViewStub) view.findViewById(R.id.bannerViewStub)).inflate().findViewById(R.id.bannerView);
            this.bannerAlertView = alertView;
        }
        if (alertView != null) {
            if (i == 0 || this.currentPage == 3 || this.currentPage == 2) {
                alertView.setVisibility(View.GONE);
                return;
            }
            alertView.setVisibility(View.VISIBLE);
            if (StringUtils.isEmptyOrNull(str)) {
                this.bannerAlertView.setText(i);
            } else {
                this.bannerAlertView.setText(getString(i, str));
            }
            if (z) {
                this.bannerAlertView.setBackgroundColor(getResources().getColor(R.color.zm_v2_maskpii_alert_bg));
                this.bannerAlertView.setImageResource(R.drawable.zm_ic_round_error);
                return;
            }
            this.bannerAlertView.setBackgroundColor(getResources().getColor(R.color.zm_v2_alert_view_warning_bg));
            this.bannerAlertView.setImageResource(R.drawable.zm_ic_triangle_warning);
        }
    }

    /**
     * Inflates the 10DLC stub once. Nothing shows in preview mode or without a view.
     */
    private void showDlcBanner(int i) {
        if (!isAdded() || getActivity() == null || this.dlcBannerHidden) {
            return;
        }
        if (this.dlcAlertView == null) {
            View view = getView();
            if (view == null) {
                return;
            }
            ViewStub viewStub = (ViewStub) view.findViewById(R.id.banner10dlcViewStub);
            if (viewStub != null) {
                this.dlcAlertView = (ZMAlertView) viewStub.inflate().findViewById(R.id.bannerDlcView);
            }
        }
        if (this.dlcAlertView != null) {
            this.dlcAlertView.setVisibility(View.VISIBLE);
            this.dlcAlertView.setBackgroundColor(getResources().getColor(R.color.zm_v2_alert_view_warning_bg));
            this.dlcAlertView.setImageResource(R.drawable.zm_ic_triangle_warning);
            this.dlcAlertView.setText(i);
        }
    }

    /**
     * Names for the currentPage values that updateSessionView sets.
     */
    private @interface EngageStatus {
        int CURRENT_ENGAGED = 1;
        int NA = 0;
        int NOT_ENGAGED = 3;
        int PEER_ENGAGED = 2;
    }

    /**
     * Asks to confirm deleting one message; missing ids give an empty dialog. OK deletes through
     * the message API, using a local or a server session id, and announces the deleted ids on the
     * event bus. A failed call shows an error.
     */
    public static class DeleteMsgDialog extends ZMDialogFragment {
        private static final String SESSION_ID_KEY = "session_id";
        private static final String MESSAGE_ID_KEY = "message_id";

        public static void showDeleteDialog(FragmentManager fragmentManager, String str, String str2) {
            DeleteMsgDialog deleteMsgDialog = new DeleteMsgDialog();
            Bundle bundle = new Bundle();
            bundle.putString(MESSAGE_ID_KEY, str);
            bundle.putString(SESSION_ID_KEY, str2);
            deleteMsgDialog.setArguments(bundle);
            deleteMsgDialog.show(fragmentManager, DeleteMsgDialog.class.getName());
        }

        @Override
        public Dialog onCreateDialog(Bundle bundle) {
            BaseBundle arguments = getArguments();
            if (arguments == null) {
                return createEmptyDialog();
            }
            final String string = arguments.getString(MESSAGE_ID_KEY);
            final String string2 = arguments.getString(SESSION_ID_KEY);
            if (TextUtils.isEmpty(string2) || TextUtils.isEmpty(string)) {
                return createEmptyDialog();
            }
            return new CommonAlertDialog.Builder(requireActivity()).setCancelable(true).setTitle(R.string.zm_sip_title_delete_message_117773).setMessage(R.string.zm_sip_lbl_delete_message_117773).setNegativeButton(R.string.zm_btn_cancel, null).setPositiveButton(R.string.zm_btn_delete, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    IPBXMessageAPI messageAPI = CmmSIPMessageManager.getInstance().getMessageAPI();
                    if (messageAPI == null) {
                        return;
                    }
                    ArrayList<String> arrayList = new ArrayList<>();
                    arrayList.add(string);
                    PhoneProtos.DeleteMessageParamInput.Builder newBuilder = PhoneProtos.DeleteMessageParamInput.newBuilder();
                    if (CmmSIPMessageManager.getInstance().isLocalSessionId(string2)) {
                        newBuilder.setLocalSid(string2);
                    } else {
                        newBuilder.setSessionId(string2);
                    }
                    newBuilder.addAllMessageIds(arrayList);
                    PhoneProtos.DeleteMessageOutput output = messageAPI.deleteMessages((PhoneProtos.DeleteMessageParamInput) newBuilder.build());
                    if (output == null) {
                        FragmentActivity activity = DeleteMsgDialog.this.getActivity();
                        if (activity instanceof ZMActivity) {
                            DialogUtils.showSimpleDialog((ZMActivity) activity, R.string.zm_sip_delete_message_error_117773, R.string.zm_sip_try_later_117773, R.string.zm_btn_ok);
                        }
                    } else if (output.getDeletedMessagesCount() > 0) {
                        EventMessage eventMessage = new EventMessage(string2, output.getDeletedMessagesList());
                        EventBus.getInstance().post(eventMessage);
                    }
                }
            }).create();
        }
    }
}
