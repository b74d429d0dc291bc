package com.belrozo.videobox.conference.ui.container.control;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import com.belrozo.videobox.confapp.TipMessageType;
import com.belrozo.videobox.confapp.meeting.datahelper.ConfMultiInstStorageManagerForJava;
import com.belrozo.videobox.conference.helper.ConfActivityHelper;
import com.belrozo.videobox.conference.helper.ChatUserHelper;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.model.data.CollectionUtils;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.ui.bottomsheet.ZmNewInMeetingMeshBadgeBottomSheet;
import com.belrozo.videobox.conference.ui.bottomsheet.ZmNewInMeetingUnencryptedConnectionsBottomSheet;
import com.belrozo.videobox.conference.ui.bottomsheet.ZmNewShareActionSheet;
import com.belrozo.videobox.conference.ui.bottomsheet.ZmTabletMoreActionSheet;
import com.belrozo.videobox.conference.ui.container.leave.ZmLeaveContainer;
import com.belrozo.videobox.conference.ui.dialog.ZmNewUserJoinWaitingDialog;
import com.belrozo.videobox.conference.ui.tip.ZmBaseWebinarCardViewTip;
import com.belrozo.videobox.conference.ui.view.ZmBaseMeetingBottomControlLayout;
import com.belrozo.videobox.conference.ui.view.bottomui.ZmRecycleMeetingBottomControlLayout;
import com.belrozo.videobox.conference.ui.view.bottomui.ZmRecycleMobileMeetingBottomControlLayout;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider;
import com.belrozo.videobox.conference.viewmodel.livedata.ControlVisibilityListener;
import com.belrozo.videobox.conference.viewmodel.livedata.LeaveLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.ConfSessionViewModel;
import com.belrozo.videobox.conference.viewmodel.model.ConfViewModel;
import com.belrozo.videobox.conference.viewmodel.model.ui.ChatMessage;
import com.belrozo.videobox.config.ConfigHelper;
import com.belrozo.videobox.utils.MeetingCommonUtils;
import com.belrozo.videobox.utils.meeting.MeetingHelper;
import com.belrozo.videobox.utils.MeetingResUtils;
import com.belrozo.videobox.view.tips.TipDialogHelper;
import com.belrozo.videobox.view.tips.TipType;

import unnamed.HashUtils;
import unnamed.StringFormatter;
import unnamed.LiveDataObserver;
import us.zoom.component.sdk.meetingsdk.api.sink.universalui.IUIElementListener;
import us.zoom.core.helper.LogHelper;
import us.zoom.feature.shareout.SharePresenterMgrFacade;
import us.zoom.feature.shareout.data.ShareOutContentInfo;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.libtools.lifecycle.ObservableValue;
import us.zoom.meeting.multitasking.controller.MultitaskingMgr;
import us.zoom.meeting.toolbar.controller.ToolbarIntentDispatcher;
import us.zoom.meeting.toolbar.controller.intent.ToolbarRefreshIntent;
import us.zoom.meeting.toolbar.controller.intent.ToolbarTipIntent;
import us.zoom.module.data.model.PollingStatusInfo;
import us.zoom.switchscene.helper.SwitchSceneHelper;
import us.zoom.switchscene.viewmodel.SwitchSceneViewModel;
import us.zoom.switchscene.ui.data.DriveInsideScene;
import us.zoom.switchscene.ui.data.PrincipleScene;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMLegalNoticeAlertDialog;
import us.zoom.videomeetings.R;

public abstract class BaseMeetingControlContainer extends MeetingControlContainerBase
        implements View.OnClickListener, IUIElementListener {
    // Bottom Bar ViewGroup
    protected ZmBaseMeetingBottomControlLayout bottomControlLayout;
    protected ZmRecycleMobileMeetingBottomControlLayout mobileBottomControlLayout;
    private ViewGroup controlRoot;
    private View bottomContainer;
    private int extraViewHeight;
    private int bottomControlHeight;
    private TextView qaCountTextView;
    private View bottomBarView;
    private View breakoutAnchorView;
    private View askForHelpView;

    private final int clockIntervalMs;

    private final Handler uiHandler;

    private final ZmLeaveContainer leaveContainer;

    private final LiveDataObserver foreverLeaveObserver;

    private final LiveDataObserver switchCallObserver;

    private void updateAccessibilityDescriptions() {
        // 更新辅助功能描述
        if (breakoutAnchorView != null) {
            breakoutAnchorView.setContentDescription(
                    MeetingResUtils.getFormattedString(
                            R.string.zm_accessibility_button_99142,
                            MeetingResUtils.getString(R.string.zm_join_bo_room_183819))
            );
        }
        if (askForHelpView != null) {
            askForHelpView.setContentDescription(
                    MeetingResUtils.getFormattedString(
                            R.string.zm_accessibility_button_99142,
                            MeetingResUtils.getString(R.string.zm_bo_btn_ask_for_help))
            );
        }
    }

    /**
     * Publishes the bottom-bar and extra-view heights to the ConfViewModel data holder. A view
     * that has not been laid out yet reports a height of 0, so the code measures it once and
     * caches the result; later zero heights reuse the cached value rather than measuring again. If
     * no ConfViewModel exists, nothing is published and the caches are left as they are.
     */
    private void updateViewHeights() {
        // 更新底部控制条高度和额外视图高度
        ConfViewModel sessionModel = (ConfViewModel) ConfViewModelProvider.getInstance()
                .getViewModel(getConfActivity(), ConfViewModel.class.getName());
        if (sessionModel == null) {
            return;
        }
        CollectionUtils dataHolder = sessionModel.getDataHolder();

        // Only one bar is live per layout mode, so both branches share the bottomControlHeight
        // cache. If the mode switches, the first pass keeps the other bar's cached height until
        // the new bar reports a non-zero height.
        if (ConfigHelper.isMobileLayout(getConfActivity())) {
            if (mobileBottomControlLayout != null) {
                int newHeight = mobileBottomControlLayout.getHeight();
                if (newHeight == 0) {
                    if (bottomControlHeight == 0) {
                        // 0x3FFFFFFF is the largest size a MeasureSpec can hold, because the top
                        // two bits carry the mode. AT_MOST with it lets the bar take its natural
                        // size on both axes.
                        mobileBottomControlLayout.measure(
                                View.MeasureSpec.makeMeasureSpec(0x3FFFFFFF, View.MeasureSpec.AT_MOST),
                                View.MeasureSpec.makeMeasureSpec(0x3FFFFFFF, View.MeasureSpec.AT_MOST));
                        newHeight = mobileBottomControlLayout.getMeasuredHeight();
                        // A measured height of 0 leaves the cache at 0, so the next call measures
                        // again instead of reusing it.
                        bottomControlHeight = newHeight;
                    } else {
                        newHeight = bottomControlHeight;
                    }
                } else if (newHeight != bottomControlHeight) {
                    bottomControlHeight = newHeight;
                }
                dataHolder.setBottomControlHeight(newHeight);
            }
        } else {
            if (bottomControlLayout != null) {
                int newHeight = bottomControlLayout.getHeight();
                if (newHeight == 0) {
                    if (bottomControlHeight == 0) {
                        bottomControlLayout.measure(
                                View.MeasureSpec.makeMeasureSpec(0x3FFFFFFF, View.MeasureSpec.AT_MOST),
                                View.MeasureSpec.makeMeasureSpec(0x3FFFFFFF, View.MeasureSpec.AT_MOST));
                        newHeight = bottomControlLayout.getMeasuredHeight();
                        bottomControlHeight = newHeight;
                    } else {
                        newHeight = bottomControlHeight;
                    }
                } else if (newHeight != bottomControlHeight) {
                    bottomControlHeight = newHeight;
                }
                dataHolder.setBottomControlHeight(newHeight);
            }
        }

        // The extra view uses its own cache, extraViewHeight, with the same rules as the bar
        // height above.
        if (bottomContainer != null) {
            int newHeight = bottomContainer.getHeight();
            if (newHeight == 0) {
                if (extraViewHeight == 0) {
                    bottomContainer.measure(
                            View.MeasureSpec.makeMeasureSpec(0x3FFFFFFF, View.MeasureSpec.AT_MOST),
                            View.MeasureSpec.makeMeasureSpec(0x3FFFFFFF, View.MeasureSpec.AT_MOST));
                    newHeight = bottomContainer.getMeasuredHeight();
                    extraViewHeight = newHeight;
                } else {
                    newHeight = extraViewHeight;
                }
            } else if (newHeight != extraViewHeight) {
                extraViewHeight = newHeight;
            }
            dataHolder.setExtraViewHeight(newHeight);
        }
    }

    /**
     * Events are forwarded only while the leave container is active; otherwise they are dropped.
     */
    public void notifyLeaveContainer() {
        if (leaveContainer.isActive()) {
            leaveContainer.handleEvent(new ChatMessage());
        }
    }

    /**
     * Order matters here. The session model is initialised and the control root is bound before
     * any observer is registered. Each early return skips everything after it. For example, a
     * missing base view model means the leave, switch-call, fold and polling observers and the
     * visibility listener are never registered.
     */
    private void initLiveDataObservers() {
        ConfSessionViewModel sessionModel = (ConfSessionViewModel) ConfViewModelProvider.getInstance()
                .getViewModel(getConfActivity(), ConfSessionViewModel.class.getName());
        if (sessionModel == null) {
            ErrorReporter.reportNullPointer("initData");
            return;
        }

        sessionModel.init();

        ZMActivity activity = getConfActivity();
        if (activity == null) {
            ErrorReporter.reportNullPointer("activity");
            return;
        }
        ConfActivityHelper.bindControlRoot(activity, controlRoot);

        initConfStatusObservers(activity);

        initUserStatusObservers(activity);

        initShareObservers(activity);

        initAudioObservers(activity);

        initVideoObservers(activity);

        initSceneObservers(activity);

        initBreakoutObservers(activity);

        initToolbarObservers(activity);

        initTipObservers(activity);
        ZmBaseConfViewModel attach = ConfViewModelProvider.getInstance().getBaseConfViewModel(activity);
        if (attach == null) {
            ErrorReporter.reportNullPointer("attach");
            return;
        }

        // 监听离开页面
        ObservableValue foreverLeaveLiveData =
                attach.getLiveDataHolder().getLeaveLiveData(LeaveLiveDataType.FOREVER_LEAVE_WITH_NORMAL);
        if (foreverLeaveLiveData != null) {

            // The live data is stored together with the handle that addObserver returns, keeping
            // the pair in liveDataObservers.
            liveDataObservers.add(foreverLeaveLiveData, foreverLeaveLiveData.addObserver(foreverLeaveObserver));

        } else {
            ErrorReporter.reportNullPointer("initData");
        }


        // 监听切换电话
        ObservableValue switchCallLiveData =
                attach.getLiveDataHolder().getLeaveLiveData(LeaveLiveDataType.SWITCH_CALL);

        if (switchCallLiveData != null) {

            liveDataObservers.add(switchCallLiveData, switchCallLiveData.addObserver(switchCallObserver));

        } else {
            ErrorReporter.reportNullPointer("initData");
        }


        ObservableValue foldStatusLiveData = attach.getLiveDataHolder()
                .getConfLiveData(ZmConfLiveDataType.ON_FOLD_STATUS_CHANGE);
        if (foldStatusLiveData != null) {

            // The value is cast straight to Boolean, so a non-Boolean value throws a
            // ClassCastException. The refresh is skipped while no ConfViewModel exists.
            liveDataObservers.add(foldStatusLiveData, foldStatusLiveData.addObserver(new LiveDataObserver() {
                public void onFoldStatusChanged(Boolean isFold) {
                    ConfViewModel confViewModel = (ConfViewModel) ConfViewModelProvider.getInstance()
                            .getViewModel(activity, ConfViewModel.class.getName());
                    if (confViewModel == null) {
                        return;
                    }

                    LogHelper.info("ZmBaseMeetingControlContainer",
                            StringFormatter.concat("ON_FOLD_STATUS_CHANGE ", isFold));
                    refreshOnFoldChange(BaseMeetingControlContainer.this, activity);
                }

                @Override
                public void onChanged(Object value) {
                    onFoldStatusChanged((Boolean) value);
                }
            }));
        }

        ObservableValue pollingLiveData = attach.getLiveDataHolder()
                .getConfLiveData(ZmConfLiveDataType.ON_POLLING_STATUS_CHANGED);
        if (pollingLiveData != null) {

            liveDataObservers.add(pollingLiveData, pollingLiveData.addObserver(new LiveDataObserver() {
                public void onPollingStatus(PollingStatusInfo value) {

                    // A null status, or no activity to act on, is reported and dropped without
                    // notifying the container.
                    ZMActivity activity1 = getActivityForLeave(BaseMeetingControlContainer.this);
                    if (value == null || activity1 == null) {
                        ErrorReporter.reportNullPointer("ON_POLLING_STATUS_CHANGED");
                        return;
                    }

                    notifyPollingStatus(BaseMeetingControlContainer.this, value);
                }

                @Override
                public void onChanged(Object value) {
                    onPollingStatus((PollingStatusInfo) value);
                }
            }));
        }

        // Hiding the controls stops the clock runnable so it does not tick while hidden. Showing
        // them refreshes the toolbar, top bar, layout mode and main layout in that order, then
        // hides the side controls 500 ms later.
        ConfActivityHelper.setControlVisibilityListener(activity, new ControlVisibilityListener() {

            @Override
            public void onHidden() {
                getLeaveContainer(BaseMeetingControlContainer.this).setControlsVisible(false);
                getUiHandler(BaseMeetingControlContainer.this)
                        .removeCallbacks(getClockRunnable(BaseMeetingControlContainer.this));
            }

            @Override
            public void onShown() {
                getLeaveContainer(BaseMeetingControlContainer.this).setControlsVisible(true);
                refreshToolbar();
                refreshTopBar(BaseMeetingControlContainer.this);
                refreshLayoutMode(BaseMeetingControlContainer.this);
                refreshMainLayout(BaseMeetingControlContainer.this);
                getUiHandler(BaseMeetingControlContainer.this).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hideSideControls(BaseMeetingControlContainer.this);
                    }
                }, 500L);
            }

        });
    }

    /**
     * While multitasking is active the panel counts as shown, whatever the bottom container's
     * visibility.
     */
    public boolean isBottomPanelShown() {
        if (MultitaskingMgr.getController().isMultitaskingActive()) {
            return true;
        }
        return bottomContainer != null && bottomContainer.getVisibility() == View.VISIBLE;
    }

    private ShareOutContentInfo getShareOutController() {
        return SharePresenterMgrFacade.INSTANCE.getDi().getRepository().getShareOutContentInfo();
    }

    /**
     * Steps run in this order. First, the hidden flag dismisses the card but does not return, so
     * the later checks still decide whether it comes back. Second, the drive scene always
     * dismisses and stops. Third, when the card should show, an instance that is visible and
     * resumed is kept as is; any other instance is dismissed and a new one shown.
     */
    private void showWebinarCardTip() {
        FragmentActivity fragmentActivity = getConfActivity();
        if (fragmentActivity == null) {
            return;
        }
        if (HashUtils.isWebinarCardHidden()) {
            TipDialogHelper.dismissTip(fragmentActivity.getSupportFragmentManager(),
                    TipType.TIP_NEW_WEBINAR_CARD.name());
        }

        ZMActivity zmActivity = getConfActivity();
        if (zmActivity == null) {
            return;
        }

        SwitchSceneViewModel switchSceneViewModel = SwitchSceneHelper.getSwitchSceneViewModel(zmActivity);
        if (switchSceneViewModel == null) {
            return;
        }

        if (switchSceneViewModel.isInScene(PrincipleScene.DriveScene, DriveInsideScene.DefaultScene)) {
            TipDialogHelper.dismissTip(fragmentActivity.getSupportFragmentManager(),
                    TipType.TIP_NEW_WEBINAR_CARD.name());
            return;
        }

        if (MeetingCommonUtils.shouldShowWebinarCard()) {

            Fragment tip = fragmentActivity.getSupportFragmentManager()
                    .findFragmentByTag(TipType.TIP_NEW_WEBINAR_CARD.name());
            if (tip instanceof ZmBaseWebinarCardViewTip) {
                if (tip.isVisible() && tip.isResumed()) {
                    LogHelper.debug("ZmBaseMeetingControlContainer", "updatePracticeModeView tip is shown",
                            new Object[0]);
                    return;
                }
                ((ZmBaseWebinarCardViewTip) tip).dismiss();
            }

            if (controlRoot != null) {
                TipDialogHelper.showTip(fragmentActivity.getSupportFragmentManager(), controlRoot.getId(),
                        TipType.TIP_NEW_WEBINAR_CARD.name());
            } else {
                ErrorReporter.reportNullPointer("updatePracticeModeView");
            }
            // This is dispatched even when controlRoot is null and no tip was shown.
            ToolbarIntentDispatcher.dispatch(toolbarController, ToolbarTipIntent.WebinarCardTip.INSTANCE);
        } else {
            TipDialogHelper.dismissTip(fragmentActivity.getSupportFragmentManager(),
                    TipType.TIP_NEW_WEBINAR_CARD.name());
        }
    }

    /**
     * Checks run in priority order. If Q&A is off in the context, only the count is hidden and the
     * bar is left unchanged. If Q&A is disabled, both the bar and the count are hidden. If it is
     * unavailable, only the bar is hidden. In a webinar the bar follows isQaShow. Otherwise the
     * bar is always visible.
     */
    private void updateQaCountBadge() {
        if (qaCountTextView == null || bottomBarView == null) {
            return;
        }
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        if (context == null) {
            return;
        }
        boolean isBasicPlus = context.isQANDAOFF();
        if (isBasicPlus) {
            qaCountTextView.setVisibility(View.GONE);
            return;
        }

        if (!ConfHelper2.isQaEnabled()) {
            if (bottomBarView != null) {
                bottomBarView.setVisibility(View.GONE);
            }

            qaCountTextView.setVisibility(View.GONE);
            return;
        }

        if (!ConfHelper2.isQaAvailable()) {
            bottomBarView.setVisibility(View.GONE);
            return;
        }

        if (context.isWebinar()) {
            boolean isQaShow = ChatUserHelper.isQaShow();
            if (isQaShow) {
                bottomBarView.setVisibility(View.VISIBLE);
                int qaCount = ChatUserHelper.getQaCount();
                if (qaCount > 0) {
                    qaCountTextView.setVisibility(View.VISIBLE);
                    // A count of 1 to 99 shows as the number, and 100 or more shows as "99+". For
                    // example, 150 shows "99+".
                    qaCountTextView.setText(qaCount < 100 ? String.valueOf(qaCount) : "99+");
                } else {
                    qaCountTextView.setVisibility(View.GONE);
                }
            } else {
                bottomBarView.setVisibility(View.GONE);
            }
        } else {
            bottomBarView.setVisibility(View.VISIBLE);
            int qaCount = ChatUserHelper.getQaCount();
            if (qaCount > 0) {
                qaCountTextView.setVisibility(View.VISIBLE);
                qaCountTextView.setText(qaCount < 100 ? String.valueOf(qaCount) : "99+");
            } else {
                qaCountTextView.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Returns true if at least one tip, sheet or dialog was dismissed. Each check is a separate
     * if, so every dismissal runs even after one has succeeded.
     */
    private boolean dismissVisibleTips() {
        FragmentActivity fragmentActivity = getConfActivity();
        if (fragmentActivity == null) {
            return false;
        }

        boolean isDialogDismissed = false;

        FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();

        // This must run before dismissAllTips. After that call the breakout tip is no longer shown
        // and the toolbar refresh would be missed.
        boolean suc = TipDialogHelper.isTipShown(fragmentManager,
                TipMessageType.TIP_BO_JOIN_BREAKOUT_SESSION.name());
        if (suc) {
            ToolbarIntentDispatcher.dispatch(toolbarController, ToolbarRefreshIntent.BreakoutTip.INSTANCE);
        }

        if (TipDialogHelper.dismissAllTips(fragmentManager)) {
            isDialogDismissed = true;
        }

        if (ZmNewShareActionSheet.dismissSheet(fragmentManager)) {
            isDialogDismissed = true;
        }

        ZMActivity zmActivity = getConfActivity();
        if (zmActivity != null) {
            SwitchSceneViewModel vm = SwitchSceneHelper.getSwitchSceneViewModel(zmActivity);
            if (vm != null) {
                // The raise-hand tip is dismissed only when the helper asks for it or the drive
                // scene is active. Without a scene view model it is left alone.
                if (ConfHelper2.shouldDismissRaiseHandTip()
                        || vm.isInScene(PrincipleScene.DriveScene, DriveInsideScene.DefaultScene)) {
                    if (TipDialogHelper.dismissTip(fragmentManager, TipType.TIP_NEW_RAISE_HAND.name())) {
                        isDialogDismissed = true;
                    }
                }
            }
        }
        if (ZmTabletMoreActionSheet.dismissMoreActionSheet(fragmentManager)) {
            isDialogDismissed = true;
        }
        if (ZmNewInMeetingUnencryptedConnectionsBottomSheet.dismiss(fragmentManager)) {
            isDialogDismissed = true;
        }

        if (ZmNewInMeetingMeshBadgeBottomSheet.dismiss(fragmentManager)) {
            isDialogDismissed = true;
        }

        if (ZmNewUserJoinWaitingDialog.dismiss(fragmentManager)) {
            isDialogDismissed = true;
        }
        if (ZMLegalNoticeAlertDialog.dismiss(fragmentManager, 4)) {
            isDialogDismissed = true;
        }
        if (ZMLegalNoticeAlertDialog.dismiss(fragmentManager, 5)) {
            isDialogDismissed = true;
        }
        if (ZMLegalNoticeAlertDialog.dismiss(fragmentManager, 6)) {
            isDialogDismissed = true;
        }

        // The tip state is reset whether or not anything was dismissed.
        ConfViewModel confViewModel = (ConfViewModel) ConfViewModelProvider.getInstance()
                .getViewModel(fragmentActivity, ConfViewModel.class.getName());
        if (confViewModel != null) {
            confViewModel.resetTipState();
        }


        return isDialogDismissed;
    }

    /**
     * Does nothing unless the summary is enabled and the activity, base view model and refresh
     * live data all exist. Otherwise it posts true so observers refresh the summary status.
     */
    private void refreshSummaryStatus() {
        LogHelper.debug(getTag(), "updateSummaryStatus on meeting begin", new Object[0]);
        if (!MeetingHelper.isSummaryEnabled()) {
            return;
        }

        ZMActivity activity = getConfActivity();
        if (activity == null) {
            return;
        }

        ZmBaseConfViewModel attach = ConfViewModelProvider.getInstance().getBaseConfViewModel(activity);
        if (attach == null) {
            return;
        }

        ObservableValue meetingRefreshLiveDataObject = attach
                .getLiveDataHolder()
                .getMutableLiveData(ZmConfLiveDataType.MEETING_STATUS_REFRESH_SUMMARY);
        if (meetingRefreshLiveDataObject == null) {
            return;
        }
        meetingRefreshLiveDataObject.postValue(true);
    }

    private void saveZoomEventsLivestreamLabel() {
        if (!MeetingHelper.isZoomEventsEnabled()) {
            return;
        }
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        // Without a conference context an empty label is stored, replacing any earlier one.
        String liveStreamLabel = context == null ? "" : context.getZoomEventsLivestreamLabel();
        ConfMultiInstStorageManagerForJava.getSharedStorage().setLiveStreamLabelForZoomEvents(liveStreamLabel);

    }

    /**
     * Shows the tip that the meeting was extended and announces it for accessibility.
     */
    private void showExtendMeetingSheet() {
        ZMActivity activity = getConfActivity();
        if (activity == null) {
            return;
        }
        // With no scene view model the tip is shown as if outside the drive scene.
        SwitchSceneViewModel vm = SwitchSceneHelper.getSwitchSceneViewModel(activity);
        boolean isDriveScene;
        if (vm != null) {
            isDriveScene = vm.isInScene(PrincipleScene.DriveScene, DriveInsideScene.DefaultScene);
        } else {
            isDriveScene = false;
        }
        String text =
                activity.getString(R.string.zm_basic_plus_extend_meeting_up_successfully_528114);
        // The tip is shown for 4000 ms.
        TipDialogHelper.showTextTip(activity.getSupportFragmentManager(),
                isDriveScene, text,
                false, 4000L);

        Window window = activity.getWindow();
        // The announcement happens only when accessibility is enabled and the window exists. The
        // visual tip is shown either way.
        if (AccessibilityUtils.isAccessibilityEnabled(activity) && window != null) {
            View view = window.getDecorView();
            AccessibilityUtils.announce(view, R.string.zm_basic_plus_extend_meeting_up_successfully_528114);
        }
    }

    /**
     * Shows the same 4000 ms text tip as showExtendMeetingSheet, with the same drive-scene
     * fallback, but makes no accessibility announcement.
     */
    private void showAutoCopyInviteLinkTip() {
        ZMActivity activity = getConfActivity();
        if (activity == null) {
            return;
        }

        boolean isDriveScene = false;
        SwitchSceneViewModel vm = SwitchSceneHelper.getSwitchSceneViewModel(activity);
        if (vm != null) {
            isDriveScene = vm.isInScene(PrincipleScene.DriveScene, DriveInsideScene.DefaultScene);
        }

        String text = activity.getString(R.string.zm_lbl_turn_on_auto_copy_invite_link_topic_155922);
        TipDialogHelper.showTextTip(activity.getSupportFragmentManager(),
                isDriveScene, text,
                false, 4000L);
    }

    /**
     * Only the bar for the current layout mode is refreshed. The other one, if it exists, is left
     * untouched.
     */
    public void updateBottomControlLayout() {
        if (ConfigHelper.isMobileLayout(getConfActivity())) {
            ZmRecycleMeetingBottomControlLayout layout = mobileBottomControlLayout;
            if (layout != null) {
                layout.refreshItems();
            }
        } else {
            if (bottomControlLayout != null) {
                bottomControlLayout.refreshViews();
            }
        }
    }

    /**
     * These static helpers forward straight to the instance methods and add no checks of their
     * own, so the container must not be null.
     */
    public static void notifyPollingStatus(BaseMeetingControlContainer container, PollingStatusInfo status) {
        container.onPollingStatusChanged(status);
    }

    public static void dispatchConfContextUpdated(BaseMeetingControlContainer container, ZMActivity activity,
            IDefaultConfContext context) {
        container.onConfContextUpdated(activity, context);
    }

    public static void dispatchToolbarStateChanged(BaseMeetingControlContainer container, boolean state) {
        container.onToolbarStateChanged(state);
    }

    public static boolean dispatchCheckConfContext(BaseMeetingControlContainer container,
            IDefaultConfContext context) {
        return container.checkConfContext(context);
    }

    public static void dispatchStatusChanged(BaseMeetingControlContainer container, int status) {
        container.onStatusChanged(status);
    }

    public static void dispatchConfContextChanged(BaseMeetingControlContainer container,
            IDefaultConfContext context) {
        container.onConfContextChanged(context);
    }

    public static void dispatchRefreshControls(BaseMeetingControlContainer container) {
        container.refreshControls();
    }

    public static void dispatchTimeUpdated(BaseMeetingControlContainer container, long time) {
        container.onTimeUpdated(time);
    }

    public static void dispatchStateChanged(BaseMeetingControlContainer container, boolean state) {
        container.onStateChanged(state);
    }

}
