package us.zoom.zphone.zpbx.ui.sms;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.belrozo.videobox.ptapp.PhoneProtos;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import unnamed.Subscribe;
import us.zoom.bridge.ServiceBridge;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.fragmentmanager.FragmentActionDispatcher;
import us.zoom.libtools.fragmentmanager.FragmentOps;
import us.zoom.libtools.utils.BitmapUtils;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.libtools.utils.ZmMimeTypeUtils;
import us.zoom.module.api.IMainService;
import us.zoom.prism.button.ZMPrismButton;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.interfaces.OnPositiveClickListener;
import us.zoom.uicommon.model.BaseListItem;
import us.zoom.uicommon.utils.DialogUtils;
import us.zoom.uicommon.widget.recyclerview.BaseRecyclerAdapter;
import us.zoom.uicommon.widget.view.ZMKeyboardDetector;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.event.DismissEvent;
import us.zoom.zmsg.cmmlib.CmmTime;
import us.zoom.zmsg.view.ListScrollHelper;
import us.zoom.zmsg.view.mm.MessageItemData;
import us.zoom.zphone.eventbus.SessionEvent;
import us.zoom.zphone.zpbx.CmmSIPMessageManager;
import us.zoom.zphone.zpbx.fragment.tablet.TabletFragmentCallback;
import us.zoom.zphone.zpbx.server.IPBXMessageDataStorageSinkUI;
import us.zoom.zphone.zpbx.server.IPBXMessageSession;
import us.zoom.zphone.zpbx.server.IPBXScheduleMessageDataStorageSinkUI;
import us.zoom.zphone.zpbx.ui.PBXDirectorySearchListView;
import us.zoom.zphone.zpbx.ui.PBXSMSActivity;
import us.zoom.zphone.zpbx.ui.SharedLineState;
import us.zoom.zphone.zpbx.ui.sms.util.PhoneSmsUtils;

public class PbxSmsFragment extends ZMDialogFragment
        implements SmsFragmentCallback, ZMKeyboardDetector.KeyboardListener, View.OnClickListener,
        PbxSmsRecyleView.PbxSmsUiCallback, SmsScheduledMessageBannerView.BannerListener, SmsMessageListener,
        PBXMessageReplyBottomSheet.ReplyListener, PBXMessageReleaseBottomSheet.ReleaseListener,
        TabletFragmentCallback {

    private View headerView;
    private View chatPanel;
    private View bottomBarView;
    private View dividerView;
    private PBXDirectorySearchListView directorySearchView;
    private View inputDivider;
    private boolean isNewSession = true;

    private ProgressBar progressBar;
    private SwipeRefreshLayout refreshLayout;
    private PbxSmsRecyleView messageListView2;
    private SelectableSmsItem actionSheet;

    private ListScrollHelper messageListView;
    private boolean isLoading;

    private String sessionId;
    @Nullable
    private String pendingDraft;
    @Nullable
    private String draftText;
    @Nullable
    private String pendingMessageText;
    private ArrayList<String> selectedNumbers;

    private Button replyButton;
    private String autoReplyStatus;
    private boolean hasPendingRelease;
    private ZmPhoneChatInputFragment chatInputFragment;

    private ZMPrismButton attachButton2;
    private View autoReplyButton;
    /**
     * A no-arg Handler binds to the looper of the thread that creates the fragment. Every runnable
     * posted here (refresh and delayed dismiss) runs on that thread.
     */
    private Handler handler = new Handler();
    private Runnable refreshRunnable2 = new Runnable() {
        @Override
        public void run() {
            updateInputState(PbxSmsFragment.this);
        }
    };

    private int inputMode = 0;
    private SmsScheduledMessageBannerView scheduledBannerView;

    static class SmsContextMenuItem extends BaseListItem {
        public static final int ACTION_COPY = 0;
        public static final int ACTION_FORWARD = 1;
        public static final int ACTION_DELETE = 2;
        public static final int ACTION_BLOCK = 3;
        public static final int ACTION_RESEND = 4;
        public static final int ACTION_SAVE = 5;
        public int extraValue;

        /**
         * Builds an entry without an icon resource. extraValue defaults to -1, and the action
         * constant doubles as the item id.
         */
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
     * onTimeoutReached runs only after a positive click. Nothing happens without a context or
     * without the main service.
     */
    private void checkJoinMeeting(long id) {
        if (getContext() == null) {
            return;
        }
        IMainService service = ServiceBridge.getInstance().getService(IMainService.class);
        if (service != null) {
            service.checkJoinMeeting(requireContext(), new OnPositiveClickListener() {
                @Override
                public void onPositiveClick() {
                    onTimeoutReached(PbxSmsFragment.this, id);
                }
            });
        }
    }

    /**
     * An empty schedule id does nothing. Any other id opens the scheduled-message list for this
     * session.
     */
    @Override
    public void onEditScheduledMessage(@NonNull String oldScheduleId) {
        if (!isAdded()) {
            return;
        }
        if (!StringUtils.isEmptyOrNull(oldScheduleId)) {
            SmsScheduleMsgListFragment.show(this, sessionId);
            return;
        }
    }

    @Override
    public void onMessageItemAction(@NonNull MessageGroup item,
                                    @Nullable MessageItemData itemData) {
    }

    /**
     * A null param shows nothing. The argument key must match where the param is read back. The
     * class-name tag is the one findFragment looks up.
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
     * A hidden bottom bar hides the banner. Otherwise the banner is bound to the session and this
     * method never sets it visible itself.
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

    /**
     * The tag here and the one in findFragment must stay equal, or the fragment cannot be found
     * again.
     */
    private static void addFragment(final PbxSmsFragment instance, FragmentOps ops) {
        ops.setAnimated(true);
        ops.addToContainerWithTag(android.R.id.content, instance, PbxSmsFragment.class.getName());
    }

    /**
     * Only replies for the session held in autoReplyStatus are handled. Error 7032 or 7033 shows a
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
                showAlertDialog(null, activity.getString(R.string.zm_sip_sms_error_7032_224489), "PbxSmsFragment.OnRequestDoneForSessionRespond");
            }
        }
        replyButton.setEnabled(true);
        autoReplyStatus = null;
        messageListView2.addMessageById(getResources().getString(R.string.zm_sip_sms_you_replied_224489));
        scheduleRefresh(false);
        resetEngagedState();
    }

    /**
     * Returns "" rather than null when nothing matches, and callers test it with isEmptyOrNull. A
     * match needs a selected contact whose line number equals senderNumber, ignoring case. An
     * exact session lookup is tried first. A plain number match is accepted only if that session
     * already holds messages.
     */
    private String findExistingSessionId(ArrayList<String> toNumbers, @NonNull String senderNumber) {
        if (!CollectionUtils.isCollectionEmpty(toNumbers)) {
            SelectableSmsItem selectedContact = getSelectedContact();
            if (selectedContact != null) {
                SharedLineState sharedLineState = selectedContact.getSession();
                if (StringUtils.isSameStringIgnoreCase(sharedLineState.getNumber(), senderNumber)) {
                    SessionInfo existingSession = CmmSIPMessageManager.getInstance().findSessionByNumbers(sharedLineState.getNumber(), toNumbers, sharedLineState.getSortOrder());
                    if (existingSession != null && !StringUtils.isEmptyOrNull(existingSession.getId())) {
                        return existingSession.getId();
                    }
                    String sessionID = CmmSIPMessageManager.getInstance().getSessionIdByNumbers(sharedLineState.getNumber(), toNumbers);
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
     * The scroll helper is created once and reused. Each call replaces the margin listener, so
     * only the latest item receives margin changes.
     */
    private void bindMarginListener(final MessageGroup item, int offset) {
        if (messageListView == null) {
            messageListView = new ListScrollHelper(messageListView2);
        }
        messageListView.setOnItemMarginChangeListener(new ListScrollHelper.OnMarginChangeListener() {
            @Override
            public void onMarginChanged(int margin) {
                getRecycleView(PbxSmsFragment.this).setBottomMargin(item, margin);
            }
        });
        messageListView.autoScrollBy(offset);
    }

    private static void ignoreDialogClick3(DialogInterface dialog, int which) {
    }

    /**
     * With a positive delay, any pending run is removed first, so repeated calls within the delay
     * collapse into one run. Only this branch sets hasPendingRelease. A zero or negative delay
     * posts at once without removing earlier posts, so the runnable can run more than once.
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
     * Forwards the text and pictures of messageId from the current session into a new or matched
     * session. An empty recipient list or an empty sender does nothing. On phones this fragment
     * closes after the launch, while tablets keep it open.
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
            if (!CollectionUtils.isListEmpty(messageGroup.getPictureEntries())) {
                imagePaths = PhoneSmsUtils.collectContactNames(messageGroup.getPictureEntries());
            }
        }

        // When matching is not requested this is null. That takes the same new-session path as an
        // empty result.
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
     * Events for other sessions are ignored. Completion drops the pending draft, reloads without
     * scrolling, and re-enables pull-to-refresh.
     */
    private void onSyncCompleted(int status, String sessionId) {
        if (!TextUtils.equals(sessionId, this.sessionId))
            return;
        pendingDraft = null;
        messageListView2.loadMessages(false);
        refreshLayout.setEnabled(true);
        setRefreshing(hasActiveSearch());
    }

    /**
     * Ignores ids whose schedule message is missing or has no schedule id.
     */
    @Override
    public void onScheduleIdClick(@Nullable String schedId) {
        if (!isAdded() || StringUtils.isEmptyOrNull(schedId))
            return;
        FragmentActivity activity = getActivity();
        if (activity == null)
            return;
        PhoneProtos.PBXSmsScheduleMessage schedMsg = CmmSIPMessageManager.getInstance().getScheduleMessage(schedId);
        if (schedMsg == null || StringUtils.isEmptyOrNull(schedMsg.getScheduleId()))
            return;
        SmsScheduledMsgDateTimePickerFragment.launch(activity, SmsScheduleMessageItem.toParam(SmsScheduleMessageItem.fromProto(schedMsg)));
    }

    /**
     * inputMode is stored before any branch so later checks see the new state. Mode 4 lays out the
     * sender tips only for a new session when search mode is not allowed.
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

            refreshUi();
            return;
        }

        if (inputDivider.getVisibility() == View.GONE) {
            updateSenderSelection(false);
            resetEngagedState();
        } else {
            if (result == 0) {
                refreshMessageList(false, false, true);
            }
            refreshUi();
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
     * The restriction prompt takes precedence over opening any file. An out-of-range position, a
     * null entry or a missing local path does nothing.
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

        List<MessageEntry> items = item.getFileEntries();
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
        ZmMimeTypeUtils.openFile(getActivity(), new File(entry.getLocalPath()));
    }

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

        List<MessageEntry> items = item.getPictureEntries();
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
        // A picture without a local copy falls back to its preview file. If both are empty,
        // nothing opens.
        String filePath = entry.getLocalPath();
        if (StringUtils.isEmptyOrNull(filePath)) {
            if (StringUtils.isEmptyOrNull(filePath = entry.getPreviewPath())) {
                return;
            }
        }
        ZmMimeTypeUtils.openFile(getActivity(), new File(filePath));
    }

    private void updateMessagesFromSession(int result, String errMsg, String sessionId, List<String> messageIds) {
        if (TextUtils.equals(sessionId, this.sessionId)) {

            if (messageListView2 != null) {
                messageListView2.updateMessagesFromSession(result, errMsg, sessionId, messageIds);
            }
        }
    }

    /**
     * Progress for other sessions, or with no list view yet, is dropped.
     */
    private void updateFileIndexView(PhoneProtos.WebFileIndex webFileIndex, int size, int totalSize, int percent) {
        if (webFileIndex != null && StringUtils.isSameString(webFileIndex.getSessionId(), sessionId) && messageListView2 != null)
            messageListView2.onFileProgress(webFileIndex, size, totalSize, percent);
    }

    /**
     * Engage wins over dis when both are present. One status line is appended to the list per
     * event. It reads "you" when the jid is the user's own and names the other member otherwise.
     * The member's screen name falls back to the extension name. Nothing is shown when the session
     * or its extension is unknown.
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
                // A disengage record that has not yet expired for the same jid means the member is
                // still engaged. This returns before resetEngagedState, so no line is added and
                // the engaged state is left as it was.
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
                    messageListView2.addMessageById(message);
                } else { //engage by me
                    messageListView2.addMessageById(getResources().getString(R.string.zm_sip_sms_you_replied_224489));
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
                messageListView2.addMessageById(message);
            } else { //disengage by me
                messageListView2.addMessageById(getResources().getString(R.string.zm_sip_sms_you_released_224489));
            }
        }
        resetEngagedState();
    }

    /**
     * Only a successful removal that includes this session closes the screen.
     */
    private void dismissOnSessionRemoved(int result, String errMsg, List<String> sessionIDs) {
        // A failed result or a null id list is ignored.
        if (result == 0 && sessionIDs != null) {
            if (!sessionIDs.contains(sessionId)) {
                return;
            }
            dismiss();
        }
    }

    /**
     * For a direct-dial session the arguments are ignored. It always uses scroll, scroll-to-oldest
     * and no refresh.
     */
    private void refreshMessageList(boolean shouldScroll, boolean scrollToOldest, boolean shouldRefresh) {
        if (actionSheet != null && actionSheet.getSession().isDirectDial()) {
            updateInputState(true, true, false);
            return;
        }

        updateInputState(shouldScroll, scrollToOldest, shouldRefresh);
    }

    /**
     * Lookup order is the manager's text for the error code, then the message's own error message,
     * then a generic "scheduled not sent" or "send failed" string. Codes listed in
     * PhoneSmsUtils.CODES skip the first two steps. The result is "" only when the fragment is
     * detached.
     */
    public String getMessageStatusText(MessageGroup messageGroup) {
        if (!isAdded()) {
            return "";
        }
        String statusText = "";
        String itemStatus = messageGroup.getErrorCode();
        if (!StringUtils.isEmptyOrNull(itemStatus) && !PhoneSmsUtils.CODES.contains(itemStatus)) {
            statusText = CmmSIPMessageManager.getInstance().getMessageErrorText(itemStatus);
            if (StringUtils.isEmptyOrNull(statusText))
                statusText = messageGroup.getErrorMessage();
        }
        if (StringUtils.isEmptyOrNull(statusText)) {
            statusText = getString(
                    messageGroup.isScheduled() ? R.string.zm_sip_sms_schedule_msg_not_be_sent_647297 : R.string.zm_sip_title_send_failed_117773
            );
        }
        return statusText;
    }

    /**
     * Only the first policy map with feature type 1 fills the list. With none, the list stays
     * empty, but the inbound title is still set, possibly with an empty extension label. An
     * inflate failure returns before the button and progress bar are touched.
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
        // Makes the button clickable again and hides the spinner once the dialog is up.
        if (autoReplyButton != null)
            autoReplyButton.setClickable(true);
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);
    }

    private void onClickPictureMessage(MessageGroup item, int position) {
        if (messageListView2 == null || item.getPictureEntries().isEmpty()) {
            return;
        }
        MessageEntry entry = item.getPictureEntries().get(position);
        if (entry == null || isFileBlocked(entry)) {
            return;
        }
        // A picture with no image file yet triggers a download retry instead of opening the
        // viewer.
        if (BitmapUtils.isImageFile(entry.getPreviewPath()) || BitmapUtils.isImageFile(entry.getLocalPath())) {
            List<String> picIds = messageListView2.getAllPictureIDs();
            PBXContentsViewerFragment.showForResult(PbxSmsFragment.this, sessionId, entry.getWebFileId(), picIds, 1000);
        } else {
            LogHelper.log("PbxSmsFragment", "onClickPictureMessage: retry autoDownloadPicturesPreview:id:" + item.getId(), new Object[0]);
            if (messageListView2 != null) {
                messageListView2.autoDownloadPictures(item, item.getPbxMessage() == null ? null : item.getPbxMessage().getId());
            }
        }
    }

    private IPBXMessageDataStorageSinkUI.SinkListener messageStorageSink = new IPBXMessageDataStorageSinkUI.SinkListener() {
        @Override
        public void onSessionMessagesLoaded(String sessionId) {
            applySearchText(PbxSmsFragment.this, sessionId);
        }
    };

    private IPBXScheduleMessageDataStorageSinkUI.SinkListener scheduleStorageListener = new IPBXScheduleMessageDataStorageSinkUI.SinkListener() {
        @Override
        public void onScheduleMessagesChanged() {
            onScheduleChanged(PbxSmsFragment.this);
        }
    };

    /**
     * Returns null for a null manager or when the tag holds some other fragment type.
     */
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
     * Dismissal is posted 200 ms later and happens only on phones. It uses the fragment handler,
     * so it runs on that handler's looper.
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

    /**
     * Empty item ids and other sessions are ignored.
     */
    private void updateMessageById(String sessionId, String itemId) {
        if (TextUtils.equals(sessionId, this.sessionId) && !TextUtils.isEmpty(itemId) && (messageListView2 != null))
            messageListView2.updateMessage(itemId, true);

    }

    /**
     * A close-input event returns only when the input fragment is added. Otherwise it falls
     * through to the dismissal check below. Dismissal never happens on tablets.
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
        // On a phone, forceDismiss closes the screen even when the compared ids are the same.
        if (!StringUtils.isSameString(draftText, event.getSessionId()) || event.isForceDismiss()) {
            if (!ZmDeviceUtils.isTabletNew()) {
                dismiss();
            }
        }
    }

    /**
     * The refresh spinner stays on while the list still has a load pending. Only the last batch
     * clears it.
     */
    private void onOldMessagesReceived(int result, String errMsg, String sessionId, PhoneProtos.PBXMessageList messageList) {
        if (TextUtils.equals(sessionId, this.sessionId)) {
            messageListView2.onOldMessagesSynced(result, errMsg, sessionId, messageList);
            if (!messageListView2.isLoadPending()) {
                setRefreshing(false);
            }
        }
    }
}
