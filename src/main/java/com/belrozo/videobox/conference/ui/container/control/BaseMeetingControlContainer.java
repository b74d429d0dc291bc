package com.belrozo.videobox.conference.ui.container.control;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import com.belrozo.videobox.IntegrationActivity;
import com.belrozo.videobox.JoinByURLActivity;
import com.belrozo.videobox.confapp.AudioSessionMgr;
import com.belrozo.videobox.confapp.meeting.audio.ZmAudioMultiInstHelper;
import com.belrozo.videobox.confapp.meeting.confhelper.ZmConfMultiInstHelper;
import com.belrozo.videobox.confapp.meeting.datahelper.ConfMultiInstStorageManagerForJava;
import com.belrozo.videobox.confapp.qa.ZmAbsQAUI;
import com.belrozo.videobox.conference.helper.ConfActivityHelper;
import com.belrozo.videobox.conference.helper.ConfBoHelper;
import com.belrozo.videobox.conference.helper.ConfFeatureHelper;
import com.belrozo.videobox.conference.helper.ConfPermissionHelper;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;
import com.belrozo.videobox.conference.model.helper.MeetingJoinHelper;
import com.belrozo.videobox.conference.model.message.ConfMessage;
import com.belrozo.videobox.conference.model.message.ConfMessageKey;
import com.belrozo.videobox.conference.model.message.ZmConfNativeMsgType;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.multiinst.immersive.ImmersiveHelper;
import com.belrozo.videobox.conference.state.ConfEventBus;
import com.belrozo.videobox.conference.ui.ConfUiActivity;
import com.belrozo.videobox.conference.ui.ZmBaseConfPermissionActivity;
import com.belrozo.videobox.conference.ui.ZmConfActivity;
import com.belrozo.videobox.conference.ui.container.control.scrollable.ScrollableContainer;
import com.belrozo.videobox.conference.ui.container.leave.LeaveContainerManager;
import com.belrozo.videobox.conference.ui.container.leave.ZmLeaveContainer;
import com.belrozo.videobox.conference.ui.fragment.createbo.ZmCreateBoFragment;
import com.belrozo.videobox.conference.ui.view.ZmBaseMeetingBottomControlLayout;
import com.belrozo.videobox.conference.ui.view.bottomui.ZmRecycleMeetingBottomControlLayout;
import com.belrozo.videobox.conference.ui.view.bottomui.ZmRecycleMobileMeetingBottomControlLayout;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider;
import com.belrozo.videobox.conference.viewmodel.model.ConfAudioModel;
import com.belrozo.videobox.conference.viewmodel.model.ConfBoModel;
import com.belrozo.videobox.conference.viewmodel.model.ConfSceneViewModel;
import com.belrozo.videobox.conference.viewmodel.model.pip.PipAudioModel;
import com.belrozo.videobox.conference.viewmodel.model.ui.SwitchCallParam;
import com.belrozo.videobox.config.ConfigHelper;
import com.belrozo.videobox.sidecar.SidecarManager;
import com.belrozo.videobox.utils.ZmUtils;
import com.belrozo.videobox.utils.meeting.BoMeetingUtils;
import com.belrozo.videobox.utils.meeting.DriveModeTipHelper;
import com.belrozo.videobox.utils.meeting.VideoLayoutUtils;
import com.belrozo.videobox.view.btrecycle.ZmBottomRecyclerItemType;

import unnamed.ConfSceneUtils;
import unnamed.InsetsInfo;
import unnamed.LiveDataObserver;
import unnamed.Unit;
import us.zoom.component.sdk.meetingsdk.api.sink.universalui.UuiBinarySink;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.core.MainThreadRunner;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.libtools.utils.WindowInsetsUtils;
import us.zoom.meeting.advisory.view.AdvisoryMessageDisplayContainer;
import us.zoom.meeting.multitasking.controller.MultitaskingMgr;
import us.zoom.meeting.toolbar.controller.ToolbarIntentDispatcher;
import us.zoom.meeting.toolbar.controller.intent.ToolbarSceneIntent;
import us.zoom.meeting.toolbar.controller.intent.ToolbarUiIntent;
import us.zoom.share.base.ShareBase;
import us.zoom.switchscene.data.SwitchPrincipleSceneReason;
import us.zoom.switchscene.helper.SwitchSceneHelper;
import us.zoom.switchscene.ui.data.DriveInsideScene;
import us.zoom.switchscene.ui.data.MainInsideScene;
import us.zoom.switchscene.ui.data.PrincipleScene;
import us.zoom.switchscene.ui.intent.SwitchPrincipleSceneIntent;
import us.zoom.switchscene.viewmodel.SwitchSceneViewModel;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.uicommon.utils.TimeFormatUtils;
import us.zoom.uicommon.widget.view.ZMTipLayer;
import us.zoom.videomeetings.R;

/**
 * Base for the meeting control overlay: top bar, bottom toolbar, clock, breakout and
 * camera-control buttons, and tips. It observes conference state and reacts to scene switches.
 */
public abstract class BaseMeetingControlContainer extends MeetingControlContainerBase
        implements View.OnClickListener, UuiBinarySink {

    private static final String TAG = "ZmBaseMeetingControlContainer";
    private static final int DEFAULT_DELAY_MS = 200;

    @Nullable
    private ZmAbsQAUI.IZoomQAUIListener qaListener;

    @Nullable
    private WindowInsetsUtils.InsetsListener lifecycleHelper;

    @Nullable
    private View bottomContainer;

    @Nullable
    protected ZmBaseMeetingBottomControlLayout bottomControlLayout;

    @Nullable
    protected ZmRecycleMobileMeetingBottomControlLayout mobileBottomControlLayout;

    @Nullable
    private ScrollableContainer scrollableContainer;

    @Nullable
    private AdvisoryMessageDisplayContainer advisoryContainer;

    @Nullable
    protected Flow flowHelper;

    @Nullable
    private ViewGroup controlRoot;

    @Nullable
    private ImageView kubiStatusIcon;

    @Nullable
    private ImageView focusImageView;

    @Nullable
    private View breakoutAnchorView;

    @Nullable
    private TextView kubiStatusText;

    @Nullable
    private Button actionButton;

    @Nullable
    private TextView clockText;

    @Nullable
    private TextView boCountdownText;

    @Nullable
    protected ImageView expandIcon;

    @Nullable
    protected ImageView rightIcon;

    @Nullable
    private View askForHelpView;

    @Nullable
    private ImageView actionIcon;

    @Nullable
    private TextView boHintView;

    @Nullable
    private View audioButtonView;

    @Nullable
    private View bottomBarView;

    @Nullable
    private SidecarManager sideCarManager;

    @Nullable
    protected View bottomSpacerView;

    @Nullable
    private AppCompatImageView appCompatIcon;

    @Nullable
    private TextView recordingText;

    @Nullable
    private Group meetingGroup;

    @Nullable
    private ZMTipLayer tipLayer;

    private long itemExtraValue;

    private boolean itemFlag;

    @NonNull
    private ZmBottomRecyclerItemType currentItemType = ZmBottomRecyclerItemType.TYPE_NONE;

    @Nullable
    private TextView deviceTipTextView = null;

    @NonNull
    private final MeetingTitleContainer titleContainer = new MeetingTitleContainer();

    @NonNull
    private final ZmLeaveContainer leaveContainer = new ZmLeaveContainer();

    /**
     * Handler() with no Looper binds to the looper of the constructing thread. The clock runnable
     * touches views, so this container must be created on the main thread.
     */
    @NonNull
    private final Handler uiHandler = new Handler();

    private int bottomControlHeight = 0;

    private int extraViewHeight = 0;

    private final int hideDelayMs = 5000;

    @NonNull
    private ZmBottomRecyclerItemType bottomItemType = ZmBottomRecyclerItemType.TYPE_NONE;

    @Nullable
    private String itemTag = null;

    @NonNull
    private final LiveDataObserver<Boolean> confLeaveObserver = new LiveDataObserver<Boolean>() {
        @Override
        public void onChanged(@Nullable Boolean value) {
            onConfLeaveChanged(value);
        }

        public void onConfLeaveChanged(@Nullable Boolean value) {
            // Uses the singleton leave container from LeaveContainerManager, not the
            // leaveContainer field. If it is missing, a report is sent and nothing is shown.
            ZmLeaveContainer zmLeaveContainer = LeaveContainerManager.getInstance().getLeaveContainer();
            if (zmLeaveContainer == null) {
                ErrorReporter.reportNullPointer("mConfLeaveObserver");
                return;
            }
            ConfActivityHelper.showLeaveContainer(getActivity(BaseMeetingControlContainer.this), zmLeaveContainer);
        }
    };

    @NonNull
    private final LiveDataObserver<SwitchCallParam> confSwitchCallObserver = new LiveDataObserver<SwitchCallParam>() {
        @Override
        public void onChanged(@Nullable SwitchCallParam param) {
            onSwitchCallChanged(param);
        }

        public void onSwitchCallChanged(@Nullable SwitchCallParam param) {
            // Guards against a null param or null context by reporting and doing nothing.
            // Otherwise the current call is left first, and only when the context is a
            // ConfUiActivity.
            Context context = getActivityForBoRoom(BaseMeetingControlContainer.this);
            if (param == null || context == null) {
                ErrorReporter.reportNullPointer("mConfSwitchCallObserver");
                return;
            }
            if (context instanceof ConfUiActivity) {
                MeetingJoinHelper.leaveCall((ConfUiActivity) context);
            }
            if (param.isReminder()) {
                LogHelper.debug(TAG, ",switchCallTo isReminder", new Object[0]);
                IntegrationActivity.startReminderMeeting(param.getReminderMeeting());
            } else {
                JoinByURLActivity.switchCallTo(context.getApplicationContext(),
                        param.getCallUrl(), param.getCallName(), param.getCallExtra());
            }
        }
    };

    /** Shows the elapsed meeting time and re-posts itself every second. */
    @NonNull
    private final Runnable clockRunnable = new Runnable() {
        @Override
        public void run() {
            getClockText(BaseMeetingControlContainer.this)
                    .setVisibility(ConfInstMgr.getInstance().getConfSetting().isShowClockEnable() ? 0 : 8);
            IDefaultConfStatus status = ConfInstMgr.getInstance().getDefaultConfStatus();
            if (status != null) {
                getClockText(BaseMeetingControlContainer.this)
                        .setText(TimeFormatUtils.formatElapsedTime(status.getMeetingElapsedTimeInSecs()));
            }
            // Re-posts itself every second with no stop condition, so the loop keeps running until
            // this runnable is removed from uiHandler. Visibility is re-read on each tick, so a
            // change to the clock setting shows within one second.
            getUiHandler(BaseMeetingControlContainer.this).postDelayed(this, 1000L);
        }
    };

    @NonNull
    private final Runnable resetJoinedRunnable = new Runnable() {
        @Override
        public void run() {
            ConfMultiInstStorageManagerForJava.getSharedStorage().resetIsOrignalJoinedMap();
        }
    };

    private void initLifecycleHelper() {
        // The null check means the listener is built at most once. If no host activity exists on
        // that first call, the listener stays unattached, because later calls skip this block.
        if (this.lifecycleHelper == null) {
            this.lifecycleHelper = new WindowInsetsUtils.InsetsListener(new WindowInsetsUtils.InsetsListener.InsetsCallback() {
                @Override
                public void onInsetsChanged(InsetsInfo insetsInfo) {
                    BaseMeetingControlContainer container = BaseMeetingControlContainer.this;
                    callUpdateActivityLayout(container, getActivityForGr(container));
                }
            });
            ZMActivity activity = getHostActivity();
            if (activity != null) {
                this.lifecycleHelper.attachTo(activity);
            }
        }
    }

    /**
     * Static bridges like this one only delegate to an instance member, so code outside this
     * object can reach private or protected members.
     */
    public static void callRefreshBottomLayout(BaseMeetingControlContainer container) {
        container.refreshBottomLayout();
    }

    /**
     * The result is true only when the outer container and the bottom layout matching the current
     * mode are both VISIBLE. The layout for the other mode is ignored.
     */
    private boolean isBottomControlShown() {
        boolean isMobileLayout = ConfigHelper.isMobileBottomLayout(getHostActivity());
        View view = bottomContainer;
        if (isMobileLayout) {
            return view != null && mobileBottomControlLayout != null &&
                    view.getVisibility() == 0 &&
                    mobileBottomControlLayout.getVisibility() == 0;
        }
        return view != null && bottomControlLayout != null &&
                view.getVisibility() == 0 &&
                bottomControlLayout.getVisibility() == 0;
    }

    public static void callUpdateLayoutMode(BaseMeetingControlContainer container, int value) {
        container.updateLayoutMode(value);
    }

    private boolean checkFirstTimeUse() {
        // Returns false when no default conference context is available.
        IDefaultConfContext defaultConfContext = ConfInstMgr.getInstance().getDefaultConfContext();
        return defaultConfContext != null && defaultConfContext.isFirstTimeUse(140737488355328L);
    }

    public static void callUpdateAudioState(BaseMeetingControlContainer container, boolean value) {
        container.updateAudioState(value);
    }

    private boolean isModeratedUnmuteAllowed() {
        AudioSessionMgr audioObj = ZmAudioMultiInstHelper.getInstance().getCurrentAudioObj();
        return audioObj != null && audioObj.isModeratedUnmuteEnabled();
    }

    public static void callUpdateTopVisibility(BaseMeetingControlContainer container, boolean value) {
        container.updateTopVisibility(value);
    }

    public static void callUpdateTimerVisibility(BaseMeetingControlContainer container) {
        container.updateTimerVisibility();
    }

    /**
     * Returns FALSE when there is no host activity or no scene view model.
     */
    private Boolean isWhiteboardScene() {
        ZMActivity activity = getHostActivity();
        if (activity == null) {
            return Boolean.FALSE;
        }
        SwitchSceneViewModel viewModel = SwitchSceneHelper.getViewModel(activity);
        if (viewModel == null) {
            return Boolean.FALSE;
        }
        return viewModel.isCurrentInsideScene(PrincipleScene.MainScene, MainInsideScene.WhiteboardScene);
    }

    public static void callShowModeratedUnmuteTip(BaseMeetingControlContainer container) {
        container.showModeratedUnmuteTip();
    }

    private Boolean isZoomDocsShareScene() {
        ZMActivity activity = getHostActivity();
        if (activity == null) {
            return Boolean.FALSE;
        }
        SwitchSceneViewModel viewModel = SwitchSceneHelper.getViewModel(activity);
        if (viewModel == null) {
            return Boolean.FALSE;
        }
        boolean isDocsScene = viewModel.isCurrentInsideScene(PrincipleScene.MainScene, MainInsideScene.ZoomDocsShareScene);
        // Returns a fresh Boolean object rather than a cached instance, so callers must compare
        // with equals or unbox, never with ==.
        return new Boolean(isDocsScene);
    }

    public static void callHideLobbyTip(BaseMeetingControlContainer container) {
        container.updateLobbyTip(false);
    }

    /**
     * Returns Unit.INSTANCE so the click handler can be passed where a Unit-returning callback is
     * expected.
     */
    private Unit handleUnmuteAudio() {
        onClickUnmuteAudio();
        return Unit.INSTANCE;
    }

    public static void callRefreshOnBooleanChange(BaseMeetingControlContainer container, Boolean value) {
        container.refreshOnBooleanChange(value);
    }

    public static void callRefreshAicPlusConf(BaseMeetingControlContainer container) {
        container.refreshAicPlusConf();
    }

    private Unit handleShowModeratedUnmuteTip() {
        showModeratedUnmuteTip();
        return Unit.INSTANCE;
    }

    public static void callRelaySidecarObject(BaseMeetingControlContainer container, Object value) {
        container.relaySidecarObject(value);
    }

    public static void callShowWebinarCardTip(BaseMeetingControlContainer container) {
        container.showWebinarCardTip();
    }

    private void onClickAudio() {
        LogHelper.info(TAG, "onClick mBtnAudio");
        ZMActivity activity = getHostActivity();
        if (activity instanceof ZmBaseConfPermissionActivity
                && ConfPermissionHelper.canConnectAudio((ZmBaseConfPermissionActivity) activity)) {
            // Assumes the view model registered under ConfAudioModel's class name is a
            // PipAudioModel. Nothing happens unless the host is a permission activity that allows
            // audio connection.
            PipAudioModel audioModel = (PipAudioModel) ConfViewModelProvider.getInstance()
                    .getViewModel(getHostActivity(), ConfAudioModel.class.getName());
            LogHelper.info(TAG, "onClick mBtnAudio audioConfModel=" + audioModel);
            if (audioModel != null) {
                audioModel.handleAudioClick(false);
            }
        }
    }

    public static Unit callHandleUnmuteAudio(BaseMeetingControlContainer container) {
        return container.handleUnmuteAudio();
    }

    public static void callUpdateActivityLayout(BaseMeetingControlContainer container, ZMActivity activity) {
        container.updateActivityLayout(activity);
    }

    private void onClickBoHelp() {
        // Inside a breakout room, help is requested directly. Outside one, the request goes
        // through ConfBoModel and is reported if that model is missing.
        if (ConfBoHelper.isInBoMeeting()) {
            ConfBoHelper.askForHelpInBo();
            return;
        }
        ConfBoModel boModel = (ConfBoModel) ConfViewModelProvider.getInstance()
                .getViewModel(getHostActivity(), ConfBoModel.class.getName());
        if (boModel == null) {
            ErrorReporter.reportNullPointer("onClickBOHelp");
            return;
        }
        boModel.requestHelp();
    }

    public static void callOnBottomStateChanged(BaseMeetingControlContainer container, Boolean value) {
        container.onBottomStateChanged(value);
    }

    public static void callStopFeccControl(BaseMeetingControlContainer container) {
        container.stopFeccControl();
    }

    private void onClickCreateBo() {
        // Guide dialogs are dismissed before either breakout-room creation path opens.
        dismissGuideDialogs();
        if (BoMeetingUtils.isNewBoEnabled()) {
            // With the new breakout flow, only a ZmConfActivity host shows the dialog. Other hosts
            // do nothing and never fall back to startCreateBo.
            if (getHostActivity() instanceof ZmConfActivity) {
                new ZmCreateBoFragment().showDialog(getHostActivity().getSupportFragmentManager());
            }
            return;
        }
        ConfBoHelper.startCreateBo();
    }

    public static void callUpdateContentDescription(View view, String text, String description) {
        updateContentDescription(view, text, description);
    }

    public static void callShowExtendMeetingToast(BaseMeetingControlContainer container) {
        container.showExtendMeetingToast();
    }

    private void onClickStopBtn() {
        LogHelper.info(getContainerName(), "onClickStopBtn");
        Context context = getHostActivity();
        // Without a host activity, no dialog can be built, so this only reports and returns.
        if (context == null) {
            ZmUtils.reportDebugException("Please note : Exception happens");
            return;
        }
        String message = context.getString(R.string.zm_fecc_btn_stop_cam_ctrl_dialog_245134);
        // Camera control stops only on the positive button. Cancel just dismisses the dialog.
        new CommonAlertDialog.Builder(context).setMessage((CharSequence) message)
                .setPositiveButton(R.string.zm_btn_stop_245134, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callStopFeccControl(BaseMeetingControlContainer.this);
                    }
                }).setNegativeButton(R.string.zm_btn_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
    }

    public static Unit callShowGrMoveConfirmDialog(ZMActivity activity) {
        return showGrMoveConfirmDialog(activity);
    }

    public static void callUpdateBreakoutButtons(BaseMeetingControlContainer container) {
        container.updateBreakoutButtons();
    }

    private void onClickSignLanguageView() {
        ZMActivity activity = getHostActivity();
        if (activity != null) {
            SwitchSceneViewModel viewModel = SwitchSceneHelper.getViewModel(activity);
            if (viewModel != null) {
                PrincipleScene scene = PrincipleScene.SignLanguageScene;
                // The first tap enters the sign-language scene. A tap while already in it leaves
                // to either the main scene or gallery view. If the conference status is null, no
                // intent is dispatched and the scene stays unchanged.
                if (!viewModel.isPrincipleScene(scene)) {
                    viewModel.dispatchIntent(new SwitchPrincipleSceneIntent(scene,
                            SwitchPrincipleSceneReason.OnClickSwitchInterpretation));
                    return;
                }
                if (!ConfSceneUtils.isGalleryViewSupported()) {
                    viewModel.dispatchIntent(new SwitchPrincipleSceneIntent(PrincipleScene.MainScene,
                            SwitchPrincipleSceneReason.OnClickSwitchInterpretation));
                    return;
                }
                IDefaultConfStatus status = ConfInstMgr.getInstance().getDefaultConfStatus();
                if (status != null) {
                    // Attendee video control mode 0 always returns to the main scene. Modes 1 and
                    // 2 keep gallery as a candidate only when the host layout for value 1 is set,
                    // and for mode 2 only when the attendee layout mode is also 1. Any other
                    // combination goes to the main scene.
                    int attendeeVideoControlMode = status.getAttendeeVideoControlMode();
                    int attendeeVideoLayoutMode = status.getAttendeeVideoLayoutMode();
                    boolean switchToMain = true;
                    boolean layoutNotSet;
                    if (attendeeVideoControlMode != 0) {
                        boolean layoutSet;
                        if (attendeeVideoControlMode == 1) {
                            layoutSet = VideoLayoutUtils.isAttendeeLayoutSet(1);
                            layoutNotSet = !layoutSet;
                        } else if (attendeeVideoControlMode != 2 || attendeeVideoLayoutMode == 0
                                || attendeeVideoLayoutMode != 1) {
                            layoutNotSet = true;
                        } else {
                            layoutSet = VideoLayoutUtils.isAttendeeLayoutSet(1);
                            layoutNotSet = !layoutSet;
                        }
                    } else {
                        layoutNotSet = true;
                    }
                    // Even with the host layout set, gallery is chosen only while nothing is being
                    // shared and immersive mode is off; otherwise the main scene is used.
                    if (!layoutNotSet) {
                        if (!ShareBase.INSTANCE.getDi().getShareInfo().isSharing()
                                && !ImmersiveHelper.isImmersiveMode()) {
                            switchToMain = false;
                        }
                    } else {
                        switchToMain = layoutNotSet;
                    }
                    viewModel.dispatchIntent(switchToMain ? new SwitchPrincipleSceneIntent(PrincipleScene.MainScene,
                            SwitchPrincipleSceneReason.OnClickSwitchInterpretation)
                            : new SwitchPrincipleSceneIntent(PrincipleScene.GalleryViewScene,
                            SwitchPrincipleSceneReason.OnClickSwitchInterpretation));
                    return;
                }
            }
        }
    }

    public static void callOnRefreshRequested(BaseMeetingControlContainer container, Boolean value) {
        container.onRefreshRequested(value);
    }

    public static void callDismissGuideDialogs(BaseMeetingControlContainer container) {
        container.dismissGuideDialogs();
    }

    private void onClickUnmuteAudio() {
        LogHelper.info(TAG, "onClick UnmuteAudio");
        // Unmute goes through the same permission-activity check and PipAudioModel lookup as the
        // audio button.
        if (getHostActivity() instanceof ZmBaseConfPermissionActivity
                && ConfPermissionHelper.canUnmuteAudio((ZmBaseConfPermissionActivity) getHostActivity())) {
            PipAudioModel audioModel = (PipAudioModel) ConfViewModelProvider.getInstance()
                    .getViewModel(getHostActivity(), ConfAudioModel.class.getName());
            if (audioModel != null) {
                audioModel.handleUnmuteClick(false);
            }
        }
    }

    public static void callShowMoreMenuTip(BaseMeetingControlContainer container, Object value) {
        container.showMoreMenuTip(value);
    }

    public static void callShowAutoCopyInviteLinkTip(BaseMeetingControlContainer container) {
        container.showAutoCopyInviteLinkTip();
    }

    private void postFeccControllableGroupAdded() {
        ZMActivity activity = getHostActivity();
        if (activity == null) {
            return;
        }
        // The post is delayed by 200 ms on the activity. The conference instance type is read when
        // the runnable runs, not when it is scheduled.
        MainThreadRunner.runDelayed(activity, 200L, new Runnable() {
            @Override
            public void run() {
                int confInstType = ZmConfMultiInstHelper.getInstance().getCurrentSetting()
                        .geCurrentConfInstType();
                ConfEventBus.getInstance().post(new ConfMessage(new ConfMessageKey(confInstType,
                        ZmConfNativeMsgType.ON_FECC_CONTROLLABLE_GROUP_ADDED), Boolean.TRUE));
            }
        });
    }

    public static Unit callHandleShowModeratedUnmuteTip(BaseMeetingControlContainer container) {
        return container.handleShowModeratedUnmuteTip();
    }

    public static void callCloseConfZappIfShowing(BaseMeetingControlContainer container) {
        container.closeConfZappIfShowing();
    }

    private void announceFocusImage() {
        ZMActivity activity = getHostActivity();
        // Accessibility focus is always requested. The focus event is sent only when accessibility
        // is enabled and the view exists.
        if (activity != null) {
            ConfActivityHelper.requestAccessibilityFocus(activity, focusImageView);
            AccessibilityManager accessibilityManager =
                    (AccessibilityManager) activity.getSystemService("accessibility");
            if (accessibilityManager != null && accessibilityManager.isEnabled()) {
                View view = focusImageView;
                if (view != null) {
                    // 32768: the view gained accessibility focus
                    view.sendAccessibilityEvent(32768);
                }
            }
        }
    }

    public static void callForwardToSidecar(BaseMeetingControlContainer container, Object value) {
        container.forwardToSidecar(value);
    }

    public static void callUpdateQaCountBadge(BaseMeetingControlContainer container) {
        container.updateQaCountBadge();
    }

    public static void callOnTopStateChanged(BaseMeetingControlContainer container, Boolean value) {
        container.onTopStateChanged(value);
    }

    public static void callRefreshSceneControls(BaseMeetingControlContainer container) {
        container.refreshSceneControls();
    }

    private void onSceneChanged() {
        // Controls are refreshed before ConfSceneViewModel is notified, and scene-specific
        // controls after it. Keep this order when adding steps.
        refreshControls();
        ConfSceneViewModel confSceneViewModel = (ConfSceneViewModel) ConfViewModelProvider.getInstance()
                .getViewModel(getHostActivity(), ConfSceneViewModel.class.getName());
        if (confSceneViewModel != null) {
            confSceneViewModel.onSceneChanged();
        } else {
            ErrorReporter.reportNullPointer("onSceneChanged");
        }
        refreshSceneControls();
        FragmentActivity activity = getHostActivity();
        if (activity != null) {
            SwitchSceneViewModel viewModel = SwitchSceneHelper.getViewModel(getHostActivity());
            if (viewModel != null) {
                PrincipleScene scene = PrincipleScene.DriveScene;
                // Entering drive mode closes all multitasking panels and tips. Leaving it only
                // sends the toolbar intent, and neither happens for unrelated scene changes.
                if (viewModel.isPrincipleScene(scene)) {
                    ToolbarIntentDispatcher.dispatch(toolbarController, ToolbarSceneIntent.EnterDriveScene.INSTANCE);
                    MultitaskingMgr.getInstance().dismissAll();
                    hideAllTips();
                } else if (viewModel.isPreviousPrincipleScene(scene)) {
                    ToolbarIntentDispatcher.dispatch(toolbarController, ToolbarUiIntent.LeaveDriveScene.INSTANCE);
                }
                boolean isDefaultDriveScene = viewModel.isCurrentInsideScene(scene, DriveInsideScene.DefaultScene);
                FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                // Inside the default drive inside scene the tip is always dismissed. In every
                // other case it is shown when the helper is enabled and dismissed when it is not.
                if (isDefaultDriveScene) {
                    if (DriveModeTipHelper.isEnabled()) {
                        DriveModeTipHelper.dismiss(supportFragmentManager);
                    }
                } else if (DriveModeTipHelper.isEnabled()) {
                    DriveModeTipHelper.show(supportFragmentManager);
                } else {
                    DriveModeTipHelper.dismiss(supportFragmentManager);
                }
                FragmentActivity currentActivity = getHostActivity();
                // The more-menu tip is shown only when it is enabled and the bottom bar for the
                // current layout mode is actually visible.
                if (currentActivity != null && ConfFeatureHelper.isMoreTipEnabled()) {
                    ToolbarIntentDispatcher.dispatch(toolbarController, ToolbarUiIntent.RefreshMoreTip.INSTANCE);
                    getMoreTipHelper().showMoreTip(currentActivity.getSupportFragmentManager(),
                            getMoreTipHelper().isTipEnabled() && isBottomControlShown(), R.id.btnMore);
                }
            }
        }
    }

    public static Runnable getClockRunnable(BaseMeetingControlContainer container) {
        return container.clockRunnable;
    }

    public static void callRefreshLeaveState(BaseMeetingControlContainer container) {
        container.refreshLeaveState();
    }

    private void enterDeviceTestMode() {
        // The test-mode flag is set before any view is hidden. Only the bottom layout for the
        // current mode is set to GONE, while the outer container becomes INVISIBLE and keeps its
        // space in the layout.
        ConfMultiInstStorageManagerForJava.getSharedStorage().setInDeviceTestMode(true);
        if (ConfigHelper.isMobileBottomLayout(getHostActivity())) {
            ZmRecycleMeetingBottomControlLayout layout = mobileBottomControlLayout;
            if (layout != null) {
                layout.setVisibility(8);
            }
        } else {
            ZmBaseMeetingBottomControlLayout layout = bottomControlLayout;
            if (layout != null) {
                layout.setVisibility(8);
            }
        }
        if (ConfigHelper.shouldHideTopBarInDeviceTest()) {
            hideTopBar();
        }
        View view = bottomContainer;
        if (view != null) {
            view.setVisibility(4);
        }
    }

    public static Runnable getResetJoinedRunnable(BaseMeetingControlContainer container) {
        return container.resetJoinedRunnable;
    }

    public static void callRefreshStatusIcons(BaseMeetingControlContainer container) {
        container.refreshStatusIcons();
    }

    private void refreshTitleContainer() {
        titleContainer.applyState(true, false);
    }

    public static AdvisoryMessageDisplayContainer getAdvisoryContainer(BaseMeetingControlContainer container) {
        return container.advisoryContainer;
    }

    public static void callRefreshTopBar(BaseMeetingControlContainer container) {
        container.refreshTopBar();
    }

    public static MeetingTitleContainer getTitleContainer(BaseMeetingControlContainer container) {
        return container.titleContainer;
    }

    public static void callRefreshSummaryStatus(BaseMeetingControlContainer container) {
        container.refreshSummaryStatus();
    }

    public static TextView getClockText(BaseMeetingControlContainer container) {
        return container.clockText;
    }

    public static void callUpdateAdvisoryOffset(BaseMeetingControlContainer container) {
        container.updateAdvisoryOffset();
    }

    public static Group getMeetingGroup(BaseMeetingControlContainer container) {
        return container.meetingGroup;
    }

    public static ZMTipLayer getTipLayer(BaseMeetingControlContainer container) {
        return container.tipLayer;
    }
}
