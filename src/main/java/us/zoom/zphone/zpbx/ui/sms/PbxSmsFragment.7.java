package us.zoom.zphone.zpbx.ui.sms;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import java.util.ArrayList;
import unnamed.LifecycleListener;
import unnamed.RecyclerScrollListener;
import unnamed.RouteResultHelper;
import us.zoom.bridge.ServiceBridge;
import us.zoom.core.event.EventData;
import us.zoom.core.event.EventTask;
import us.zoom.libtools.eventbus.EventBus;
import us.zoom.libtools.helper.EventTaskManager;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.module.api.IMainService;
import us.zoom.prism.button.ZMPrismButton;
import us.zoom.uicommon.adapter.ListAdapter2;
import us.zoom.uicommon.fragment.FragmentResultHelper;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.interfaces.AdapterListener;
import us.zoom.uicommon.model.BaseListItem;
import us.zoom.uicommon.utils.DialogUtils;
import us.zoom.uicommon.widget.view.ZMKeyboardDetector;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zimmsg.single.IMCallbackUISingleton;
import us.zoom.zmsg.BuddyAvatarHelper;
import us.zoom.zmsg.view.SimpleContextMenuDialog;
import us.zoom.zphone.ZMPhoneSearchHelper;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.CmmSIPLineMgr;
import us.zoom.zphone.ui.ListDialog;
import us.zoom.zphone.zpbx.CmmSIPMessageManager;
import us.zoom.zphone.zpbx.PbxSmsSessionManager;
import us.zoom.zphone.zpbx.fragment.tablet.TabletFragmentCallback;
import us.zoom.zphone.zpbx.server.CmmBlockSessionServiceSinkUI;
import us.zoom.zphone.zpbx.server.IDataServiceListenerUI;
import us.zoom.zphone.zpbx.server.IPBXMessageDataStorageSinkUI;
import us.zoom.zphone.zpbx.server.IPBXMessageSearchSinkUI;
import us.zoom.zphone.zpbx.server.IPBXModuleListenerUI;
import us.zoom.zphone.zpbx.server.IPBXScheduleMessageDataStorageSinkUI;
import us.zoom.zphone.zpbx.server.IPBXScheduleMessageServiceEventSinkUI;
import us.zoom.zphone.zpbx.ui.PBXDirectorySearchListView;

// SMS conversation screen: view fields, message context menus, lifecycle callbacks
// and handlers for session events.
public class PbxSmsFragment extends ZMDialogFragment implements
    SmsFragmentCallback,
    ZMKeyboardDetector.KeyboardListener, View.OnClickListener, PbxSmsRecyleView.PbxSmsUiCallback, SmsScheduledMessageBannerView.ActionListener,
    SmsMessageActionCallback, PBXMessageReplyBottomSheet.ReplyListener, PBXMessageReleaseBottomSheet.ReleaseListener,
    TabletFragmentCallback {
    private Button replyButton;
    private Button transferButton;
    private Button generalTransferButton;
    private RelativeLayout tipSessionLayout;
    private TextView tipNewSessionText;
    private ConstraintLayout toolTipLayout;
    private String sessionReqId;
    private String sessionId;
    private ZmPhoneChatInputFragment chatInputFragment;
    private PbxSmsRecyleView recycleView;
    private PBXDirectorySearchListView directorySearchView;
    private ZMKeyboardDetector keyboardDetector;
    private boolean keyboardEventsBlocked;
    private ZMPrismButton cancelButton;
    // id of the scheduled message being edited, empty when none
    private String editingScheduleMessageId;
    private ZMPrismButton backButton;
    private boolean dismissAfterSchedule;
    private View searchButton;
    private boolean skipScheduleList;
    private View titleBar;
    private View titleCenter;
    private String pendingText;
    private TextView titleText;
    private ZMPrismButton infoButton;
    private ZMPrismButton phoneCallButton;
    private ArrayList<String> toNumbers;
    private ZMPrismButton jumpButton;
    private View selectContactLayout;
    private View contentLayout;
    private EditText selectedContactEdit;
    private boolean loadingMore;
    private View senderNumberLayout;
    private String replyReqId;
    private SmsScheduledMessageBannerView scheduledBannerView;
    private String releaseReqId;
    private TextView senderNumberText;
    private View releaseLayout;
    private Button releaseButton;
    private ListDialog listDialog;
    private boolean pendingRefresh;
    private String lastSearchText;
    private SwipeRefreshLayout swipeRefreshLayout;
    private View panelActions;
    private View actionsLayout;
    private View disableMsgLayout;
    private TextView disableMsgText;
    private View autoReplyLayout;
    private View autoReplyContentView;
    private ProgressBar autoReplyProgressBar;
    private View replyLayout;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment, so
     * the poll loop runs on that thread.
     */
    private Handler handler = new Handler();
    // repeats every 500 ms while the fragment is started
    private Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            PbxSmsFragment.submitInput(PbxSmsFragment.this);
            // Each run re-posts itself, so one post in onStart keeps this loop going every 500 ms
            // until onStop clears the handler's queue.
            PbxSmsFragment.getHandler(PbxSmsFragment.this).postDelayed(this, 500L);
        }
    };
    private IPBXMessageDataStorageSinkUI.Listener messageStorageSink = new IPBXMessageDataStorageSinkUI.Listener() {
        @Override
        public void onMessageDataUpdated(String reqId) {
            PbxSmsFragment.handleMessageDataUpdated(PbxSmsFragment.this, reqId);
        }
    };
    private IPBXScheduleMessageDataStorageSinkUI.Listener scheduleStorageListener = new IPBXScheduleMessageDataStorageSinkUI.Listener() {
        @Override
        public void onScheduleDataChanged() {
            PbxSmsFragment.onScheduleChanged(PbxSmsFragment.this);
        }
    };

    /**
     * Context menu entry whose action value is also its item id. extraValue defaults to -1 when
     * not supplied.
     */
    static class ContextMenuItem extends BaseListItem {
        public static final int ACTION_0 = 0;
        public static final int ACTION_1 = 1;
        public static final int ACTION_2 = 2;
        public static final int ACTION_3 = 3;
        public static final int ACTION_4 = 4;
        public static final int ACTION_5 = 5;
        public int extraValue;

        public ContextMenuItem(final String label, final int action) {
            super(action, label);
            extraValue = -1;
            setIsEnabled(true);
            setIconResId(getIconForAction(action));
        }

        /**
         * ACTION_2 gets the accent icon and ACTION_3 the alert icon. Any other action gets -1,
         * meaning no icon.
         */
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

        public ContextMenuItem(final String label, final int action, final int iconId, final int extraValue) {
            super(action, label, iconId);
            this.extraValue = extraValue;
            setIsEnabled(true);
            // The icon comes from the action mapping, so the result matches the two-argument
            // constructor for the same action.
            setIconResId(getIconForAction(action));
        }
    }

    /**
     * Option menu entry. Only ACTION_1 gets an icon, the accent one; every other action gets -1.
     */
    static class OptionMenuItem extends BaseListItem {
        public static final int ACTION_0 = 0;
        public static final int ACTION_1 = 1;
        public static final int ACTION_2 = 2;
        public static final int ACTION_3 = 3;
        public static final int ACTION_4 = 4;

        public OptionMenuItem(final String label, final int action) {
            super(action, label);
            setIsEnabled(true);
            setIconResId(getIconForAction(action));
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
            public String getItemAvatar(Object item) {
                return BuddyAvatarHelper.getAvatarPath(MessengerModule.getInstance(), item);
            }
        };
        // Capacity 2 matches the two entries, retry and delete.
        ArrayList<ContextMenuItem> items = new ArrayList<>(2);
        items.add(new ContextMenuItem(context.getString(R.string.zm_mm_lbl_try_again_70196),
                ContextMenuItem.ACTION_0));
        items.add(new ContextMenuItem(context.getString(R.string.zm_mm_lbl_delete_message_70196),
                ContextMenuItem.ACTION_1));
        adapter.addAll(items);
        SimpleContextMenuDialog dialog = new SimpleContextMenuDialog.Builder(context)
                .setTitleView(DialogUtils.createTitleView(context, null, getMessageStatusText(messageItem),
                        Integer.MAX_VALUE))
                .setAdapter(adapter, new AdapterListener() {
                    @Override
                    public void onItemClick(View v, int position) {
                        // Menu actions need an open session. With no session id, a tap does
                        // nothing.
                        if (TextUtils.isEmpty(getSessionId(PbxSmsFragment.this))) {
                            return;
                        }

                        ContextMenuItem item = (ContextMenuItem) adapter.getItem(position);
                        if (item == null) return;
                        switch (item.getAction()) {
                            case ContextMenuItem.ACTION_0:
                                String msgId = CmmSIPMessageManager.getInstance()
                                        .resendMessage(getSessionId(PbxSmsFragment.this), messageItem.getId());
                                // An empty id from resendMessage means the resend was not
                                // accepted, so the row is left as it is.
                                if (!TextUtils.isEmpty(msgId)) {
                                    getRecycleView(PbxSmsFragment.this).reloadMessage(messageItem.getId(), true, false);
                                }
                                break;
                            case ContextMenuItem.ACTION_1:
                                deleteMessage(messageItem);
                                CmmSIPCallManager.getInstance().trackEvent(null, 149, 55, 40, 278, 615, 208);
                                break;
                        }
                    }
                }).build();

        dialog.show(fragmentManager);
    }

    /* Scheduled message context menu */
    public void showScheduledMenu(final MessageGroup messageItem) {
        Context context = getContext();
        if (!isAdded() || context == null) {
            return;
        }

        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager == null) {
            return;
        }
        // The scheduled menu is shown only for messages that carry a schedule id.
        if (StringUtils.isEmptyOrNull(messageItem.getScheduleId())) {
            return;
        }

        final ListAdapter2<ContextMenuItem> adapter = new ListAdapter2<ContextMenuItem>(context) {
            @Override
            public String getItemAvatar(Object item) {
                return BuddyAvatarHelper.getAvatarPath(MessengerModule.getInstance(), item);
            }
        };
        ArrayList<ContextMenuItem> items = new ArrayList<>();
        items.add(new ContextMenuItem(context.getString(R.string.zm_scheduled_message_menu_send_now_479453),
                ContextMenuItem.ACTION_0));
        items.add(new ContextMenuItem(context.getString(R.string.zm_mm_lbl_delete_message_70196),
                ContextMenuItem.ACTION_1));
        adapter.addAll(items);
        SimpleContextMenuDialog dialog = new SimpleContextMenuDialog.Builder(context)
                .setTitleView(DialogUtils.createTitleView(context, null, getMessageStatusText(messageItem),
                        Integer.MAX_VALUE))
                .setAdapter(adapter, new AdapterListener() {
                    @Override
                    public void onItemClick(View v, int position) {
                        // As in the failure menu, nothing happens without a session id.
                        if (TextUtils.isEmpty(getSessionId(PbxSmsFragment.this))) {
                            return;
                        }

                        ContextMenuItem item = (ContextMenuItem) adapter.getItem(position);
                        if (item == null) return;
                        switch (item.getAction()) {
                            // "Send now" goes through resendMessage with the message id, the same
                            // call as the failure menu's retry.
                            case ContextMenuItem.ACTION_0:
                                String msgId = CmmSIPMessageManager.getInstance()
                                        .resendMessage(getSessionId(PbxSmsFragment.this), messageItem.getId());
                                if (!TextUtils.isEmpty(msgId)) {
                                    getRecycleView(PbxSmsFragment.this).reloadMessage(messageItem.getId(), true, false);
                                }
                                break;
                            case ContextMenuItem.ACTION_1:
                                deleteMessage(messageItem);
                                CmmSIPCallManager.getInstance().trackEvent(null, 149, 55, 40, 278, 615, 208);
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
        // Launch parameters are read only after the host activity is created.
        parseLaunchParams();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // RESULT_OK for request 1001
        if (resultCode == -1 && requestCode == 1001) {
            setSendButtonsEnabled(false);
        }
    }

    public boolean onBackPressed() {
        // While a scheduled message is being edited, back leaves edit mode instead of reaching the
        // input fragment's normal back handling. The return value reports whether back was
        // consumed.
        if (!StringUtils.isEmptyOrNull(editingScheduleMessageId)) {
            ZmPhoneChatInputFragmentBase base = chatInputFragment;
            if (base != null) {
                return base.exitScheduleEdit();
            }
        }
        Fragment inputFragment = chatInputFragment;
        // Back is delegated only to an attached input fragment; otherwise it is reported as not
        // consumed.
        if (inputFragment != null && inputFragment.isAdded()) {
            return chatInputFragment.onBackPressed();
        }
        return false;
    }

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
        // Registers this fragment to receive fragment results under its own target id.
        FragmentResultHelper.register(this, getFragmentResultTargetId());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.zm_pbx_sms, container, false);
        selectContactLayout = rootView.findViewById(R.id.layout_select_contact);
        contentLayout = rootView.findViewById(R.id.layout_content);
        selectedContactEdit = rootView.findViewById(R.id.et_selected_contact);

        // The contact field wraps and grows up to 4 lines instead of scrolling sideways.
        selectedContactEdit.setHorizontallyScrolling(false);
        selectedContactEdit.setMaxLines(4);

        recycleView = rootView.findViewById(R.id.smsRecyleView);
        directorySearchView = rootView.findViewById(R.id.directoryListView);
        senderNumberLayout = rootView.findViewById(R.id.layout_select_sender_number);
        scheduledBannerView = rootView.findViewById(R.id.layout_schedule_msg_tips);
        senderNumberText = rootView.findViewById(R.id.tv_sender_number);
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
        phoneCallButton = rootView.findViewById(R.id.btnPhoneCall);
        jumpButton = rootView.findViewById(R.id.btnJump);
        swipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
        actionsLayout = rootView.findViewById(R.id.actionsLayout);
        disableMsgLayout = rootView.findViewById(R.id.layoutDisableMsg);
        disableMsgText = rootView.findViewById(R.id.txtDisableMsg);
        autoReplyLayout = rootView.findViewById(R.id.layout_auto_reply_content);
        autoReplyContentView = rootView.findViewById(R.id.tv_auto_reply_content);
        autoReplyProgressBar = rootView.findViewById(R.id.autoReplyProgressBar);
        replyLayout = rootView.findViewById(R.id.replyLayout);
        replyButton = rootView.findViewById(R.id.replyBtn);
        transferButton = rootView.findViewById(R.id.transferBtn);
        generalTransferButton = rootView.findViewById(R.id.generalTransferBtn);
        panelActions = rootView.findViewById(R.id.panelActions);
        tipSessionLayout = rootView.findViewById(R.id.rl_tip_session);
        tipNewSessionText = rootView.findViewById(R.id.tv_tips_new_session);
        toolTipLayout = rootView.findViewById(R.id.constraintLayoutToolTip);

        // Pull-to-refresh only shows the preview; this listener does no loading itself.
        swipeRefreshLayout.setOnRefreshListener(new LifecycleListener() {
            @Override
            public void onRefresh() {
                PbxSmsFragment.setPreviewVisible(PbxSmsFragment.this, true);
            }
        });

        backButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        titleCenter.setOnClickListener(this);
        senderNumberText.setOnClickListener(this);
        phoneCallButton.setOnClickListener(this);
        infoButton.setOnClickListener(this);
        replyButton.setOnClickListener(this);
        releaseButton.setOnClickListener(this);
        transferButton.setOnClickListener(this);
        generalTransferButton.setOnClickListener(this);

        // The banner view is null-checked before the listener is set, since findViewById returns
        // null when the layout has no such view.
        SmsScheduledMessageBannerView bannerView = scheduledBannerView;
        if (bannerView != null) {
            bannerView.setListener(this);
        }

        recycleView.setUICallBack(this);

        recycleView.addOnScrollListener(new RecyclerScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // 0 is RecyclerView.SCROLL_STATE_IDLE, so this runs on drag and settle. The
                // preview is hidden only when the list is at the bottom and no load-more is in
                // progress.
                if (newState != 0) {
                    PbxSmsFragment fragment = PbxSmsFragment.this;
                    PbxSmsFragment.onMessageViewReady(fragment, PbxSmsFragment.getRecycleView(fragment));
                    if (PbxSmsFragment.getRecycleView(PbxSmsFragment.this).isAtBottom()) {
                        PbxSmsFragment current = PbxSmsFragment.this;
                        if (!PbxSmsFragment.isLoadingMore(current)) {
                            PbxSmsFragment.setPreviewVisible(current, false);
                        }
                    }
                }
            }
        });
        // Subscriptions made here are undone in onDestroyView. Add and remove them in pairs, or a
        // destroyed view keeps receiving callbacks.
        EventBus.getInstance().addSubscriberMethods(this);

        CmmSIPMessageManager.getInstance().addEventSinkListener(eventSinkListener);
        CmmSIPMessageManager.getInstance().addDataStorageListener(messageStorageSink);
        ZMPhoneSearchHelper.getInstance().addListener(searchListener);
        CmmBlockSessionServiceSinkUI.getInstance().addListener(blockListener);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        Dialog dialog = listDialog;
        // The list dialog is dismissed so that it does not stay on screen after the view it
        // belongs to is gone.
        if (dialog != null && dialog.isShowing()) {
            listDialog.dismiss();
        }
        FragmentManager fragmentManagerByType = getFragmentManagerByType(1);
        // Asks the tablet phone route to hide the keyboard. This happens only when a manager is
        // returned for that type.
        if (fragmentManagerByType != null) {
            RouteResultHelper.sendRouteAction(fragmentManagerByType, "route_action", "action_hide_keyboard",
                    "tablet_phone_fragment_route");
        }
        // Reports the session as closed when the view goes away. sessionId may be null if no
        // session was ever opened.
        PbxSmsSessionManager.getInstance().onSessionClosed(sessionId);
        // Mirrors the registrations in onCreateView one for one.
        EventBus.getInstance().removeSubscriberMethods(this);
        CmmSIPMessageManager.getInstance().removeEventSinkListener(eventSinkListener);
        CmmSIPMessageManager.getInstance().removeDataStorageListener(messageStorageSink);
        ZMPhoneSearchHelper.getInstance().removeListener(searchListener);
        CmmBlockSessionServiceSinkUI.getInstance().removeListener(blockListener);
        super.onDestroyView();
    }

    @Override
    public void onKeyboardClosed() {
        // Without an input fragment, a keyboard close leaves the keyboard-shown state untouched.
        if (chatInputFragment != null) {
            setKeyboardShown(false);
            chatInputFragment.onKeyboardClosed();
        }
    }

    @Override
    public void onKeyboardOpen() {
        // Keyboard events are ignored while the fragment is detached or while
        // keyboardEventsBlocked is set.
        if (isAdded() && !keyboardEventsBlocked) {
            if (getUserVisibleHint() && chatInputFragment != null) {
                // Visibility 0 is View.VISIBLE. When the contact picker is showing and its field
                // has focus, the input fragment is told about the contact field instead of a
                // keyboard opening.
                if (selectContactLayout.getVisibility() == 0 && selectedContactEdit.hasFocus()) {
                    chatInputFragment.onSelectContactFocused();
                } else {
                    setKeyboardShown(true);
                    chatInputFragment.onKeyboardOpen();
                }
            }
            // The list scrolls to the bottom on every accepted keyboard-open, even when the input
            // fragment is absent or the fragment is not user-visible.
            PbxSmsRecyleView listView = recycleView;
            if (listView != null) {
                listView.scrollToBottom(true);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EventTaskManager eventTaskManager = getEventTaskManager();
        if (eventTaskManager != null) {
            // The permission result is queued under a fixed key rather than handled inline. It
            // runs later only if the target is still this fragment type and still attached.
            eventTaskManager.pushLater("PbxSmsFragmentPermissionResult",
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
        updateUi();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // toNumbers is written only when it is non-empty. On restore, the key is then absent and
        // setToNumbers receives null.
        if (!CollectionUtils.isEmpty(toNumbers)) {
            outState.putStringArrayList("mToNumbers", toNumbers);
        }
        outState.putString("mSessionReqId", sessionReqId);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The same scheduleRefresh(false) call is made on start and on stop.
        scheduleRefresh(false);
        resetEngagedState();
        refreshSessionDraft(false);
        // Starts the poll loop with a single post. A second onStart without an onStop between
        // would start a second loop on the same handler.
        handler.postDelayed(pollRunnable, 500L);
        // Listeners registered in onStart are removed in onStop, so they only fire while the
        // fragment is started.
        IDataServiceListenerUI.getInstance().addListener(dataServiceListener);
        IPBXModuleListenerUI.getInstance().addListener(moduleListener);
        CmmSIPLineMgr.getInstance().addListener(lineListener);
        MessengerModule.getInstance().getMessengerUIListenerMgr().addListener(messengerUIListener);
        IPBXMessageSearchSinkUI.getInstance().addListener(searchSinkListener);
        IMCallbackUISingleton.getInstance().addListener(imCallbackListener);
        IMainService service = ServiceBridge.getInstance().getService(IMainService.class);
        if (service != null) {
            service.addPTUIListener(ptUIListener);
        }
        IPBXScheduleMessageServiceEventSinkUI.getInstance().addListener(scheduleServiceListener);
        CmmSIPMessageManager.getInstance().addScheduleStorageListener(scheduleStorageListener);
    }

    @Override
    public void onStop() {
        // Passing null removes every pending callback and message on this handler, including the
        // self-reposting poll loop. Without this, the loop would keep calling submitInput after
        // the fragment stops.
        handler.removeCallbacksAndMessages(null);
        releaseResources();
        scheduleRefresh(false);
        // Mirrors the registrations in onStart one for one.
        IDataServiceListenerUI.getInstance().removeListener(dataServiceListener);
        IPBXModuleListenerUI.getInstance().removeListener(moduleListener);
        CmmSIPLineMgr.getInstance().removeListener(lineListener);
        MessengerModule.getInstance().getMessengerUIListenerMgr().removeListener(messengerUIListener);
        IPBXMessageSearchSinkUI.getInstance().removeListener(searchSinkListener);
        IMCallbackUISingleton.getInstance().removeListener(imCallbackListener);
        IMainService service = ServiceBridge.getInstance().getService(IMainService.class);
        if (service != null) {
            service.removePTUIListener(ptUIListener);
        }
        IPBXScheduleMessageServiceEventSinkUI.getInstance().removeListener(scheduleServiceListener);
        CmmSIPMessageManager.getInstance().removeScheduleStorageListener(scheduleStorageListener);
        // Cleared so the last query is not carried into the next start.
        lastSearchText = "";
        super.onStop();
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            // These keys must match the ones written in onSaveInstanceState. sessionReqId is
            // always saved and may come back as null.
            setToNumbers(savedInstanceState.getStringArrayList("mToNumbers"));
            sessionReqId = savedInstanceState.getString("mSessionReqId");
        }
    }

    @Override
    public void onScrollToBottomRequested() {
        PbxSmsRecyleView listView = recycleView;
        if (listView != null) {
            listView.scrollToBottom(true);
        }
    }

    @Override
    public void onScheduleMessageFinished(String reqId, String messageId) {
        // Clears the edit id first so that onBackPressed stops routing back presses to
        // exitScheduleEdit once the scheduled send has finished.
        editingScheduleMessageId = "";
        showChatInput();
        // skipScheduleList suppresses the schedule list for exactly one completion and is reset
        // here.
        if (skipScheduleList) {
            skipScheduleList = false;
        } else {
            // When the fragment is about to dismiss itself, the list is opened with an empty
            // session id rather than this conversation's id.
            SmsScheduleMsgListFragment.show(this, dismissAfterSchedule ? "" : sessionId);

            if (dismissAfterSchedule) {
                dismiss();
            }
        }
    }

    @Override
    public void onReplyConfirmed() {
        // The request id is kept so the later completion can be matched to it. The reply button is
        // not re-enabled in this method.
        replyReqId = CmmSIPMessageManager.getInstance().replyConversation(sessionId);
        replyButton.setEnabled(false);
    }

    private void handleMessageUpdate(String sessionId, String messageId) {
        // Updates for other sessions, or with an empty message id, are dropped.
        if (TextUtils.equals(sessionId, this.sessionId) && !TextUtils.isEmpty(messageId)) {
            PbxSmsRecyleView listView = recycleView;
            if (listView != null) {
                listView.updateMessage(messageId);
            }
            scheduleRefresh(true);
        }
    }

    private void onReleaseConversationCompleted(int result, String reqId, String message) {
        // Only the completion for the release request this fragment issued is handled; others are
        // ignored. Clearing releaseReqId makes a repeated callback for the same request fail the
        // match, so the system tip is added only once.
        if (isAdded() && StringUtils.isSameString(reqId, releaseReqId)) {
            releaseButton.setEnabled(true);
            releaseReqId = null;
            recycleView.addSystemTip(getResources().getString(R.string.zm_sip_sms_you_released_224489));
            resetEngagedState();
        }
    }
}
