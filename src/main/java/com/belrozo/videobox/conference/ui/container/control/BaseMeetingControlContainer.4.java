package com.belrozo.videobox.conference.ui.container.control;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.util.SparseArray;
import android.view.View;
import android.view.Window;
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
import com.belrozo.videobox.ActionTracker;
import com.belrozo.videobox.confapp.AudioSessionMgr;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.CmmUserList;
import com.belrozo.videobox.confapp.TipMessageType;
import com.belrozo.videobox.confapp.gr.GRMgr;
import com.belrozo.videobox.confapp.meeting.audio.ZmAudioMultiInstHelper;
import com.belrozo.videobox.conference.helper.ChatUserHelper;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.model.data.AudioEventData;
import com.belrozo.videobox.conference.model.data.ConfCmdData;
import com.belrozo.videobox.conference.model.data.UserEvent;
import com.belrozo.videobox.conference.model.data.UserListEvent;
import com.belrozo.videobox.conference.model.message.ConfUiCommand;
import com.belrozo.videobox.conference.model.message.UIMsgArgs;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.state.ConfEventBus;
import com.belrozo.videobox.conference.ui.container.control.scrollable.ScrollableControlContainer;
import com.belrozo.videobox.conference.ui.dialog.ZmNewGRMoveConfirmDialog;
import com.belrozo.videobox.conference.ui.view.bottomui.ZmRecycleMobileMeetingBottomControlLayout;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider;
import com.belrozo.videobox.conference.viewmodel.model.CameraViewModel;
import com.belrozo.videobox.conference.viewmodel.model.ConfLeaveModel;
import com.belrozo.videobox.conference.viewmodel.model.ConfViewModel;
import com.belrozo.videobox.conference.viewmodel.model.KubiViewModel;
import com.belrozo.videobox.conference.viewmodel.model.ui.CoHostChangeEvent;
import com.belrozo.videobox.conference.viewmodel.model.ui.ConfTipInfo;
import com.belrozo.videobox.conference.viewmodel.model.ui.HostChangeEvent;
import com.belrozo.videobox.conference.viewmodel.model.ui.KubiUIInfo;
import com.belrozo.videobox.utils.MeetingWebWbUtils;
import com.belrozo.videobox.utils.ToolbarSettingUtils;
import com.belrozo.videobox.utils.ZmUtils;
import com.belrozo.videobox.utils.ZoomDocsUtils;
import com.belrozo.videobox.utils.meeting.MeetingHelper;
import com.belrozo.videobox.view.tips.TipDialogHelper;
import java.util.Iterator;

import unnamed.AppHelper;
import unnamed.BuilderFlagHelper;
import unnamed.ConferenceControlInvoker;
import unnamed.HashUtils;
import unnamed.LiveDataObserver;
import unnamed.Unit;
import us.zoom.aicplus.conf.viewmodel.AicPlusReceiveConfViewModel;
import us.zoom.bridge.ServiceBridge;
import us.zoom.component.businessline.meeting.layout.common.data.MeetingTip;
import us.zoom.component.businessline.meeting.layout.common.data.MeetingTipsID;
import us.zoom.component.businessline.meeting.utils.AudioUtils;
import us.zoom.component.clientbase.uicore.image.ImageData;
import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr;
import us.zoom.component.sdk.meetingsdk.api.sink.universalui.UuiBinarySink;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.libtools.utils.ActivityUtils;
import us.zoom.libtools.utils.ConstraintVisibilityUtils;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.WindowInsetsUtils;
import us.zoom.meeting.advisory.view.AdvisoryMessageDisplayContainer;
import us.zoom.meeting.toolbar.controller.ToolbarIntentSender;
import us.zoom.meeting.toolbar.controller.intent.BreakoutIntent;
import us.zoom.meeting.toolbar.controller.intent.ToolbarUiIntent;
import us.zoom.module.api.zapp.IZmZappConfService;
import us.zoom.switchscene.helper.SwitchSceneHelper;
import us.zoom.switchscene.ui.data.DriveInsideScene;
import us.zoom.switchscene.ui.data.PrincipleScene;
import us.zoom.switchscene.viewmodel.SwitchSceneViewModel;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.uicommon.widget.view.ZMTipLayer;
import us.zoom.videomeetings.R;

/**
 * Abstract base for the meeting control bar. The static relay methods forward events to instance
 * methods, so code holding only a container reference can reach them.
 */
public abstract class BaseMeetingControlContainer extends MeetingControlContainerBase implements
        View.OnClickListener, UuiBinarySink {
    @Nullable
    protected Flow flowHelper;
    @Nullable
    protected View bottomSpacerView;
    @Nullable
    protected ImageView expandIcon;

    @Nullable
    protected ZmRecycleMobileMeetingBottomControlLayout mobileBottomControlLayout;
    @Nullable
    private View audioButtonView;
    private ZMTipLayer tipLayer;
    @Nullable
    private TextView deviceTipTextView;
    @Nullable
    private Group cancelButtonGroup;
    @Nullable
    private Button actionButton;

    @Nullable
    private View breakoutAnchorView;
    @Nullable
    private View askForHelpView;
    @NonNull
    private final Handler uiHandler;

    @Nullable
    private TextView recordingText;
    @Nullable
    private AppCompatImageView appCompatIcon;
    @NonNull
    private final Runnable clockRunnable;
    @Nullable
    private TextView timerText;
    @Nullable
    private TextView boCountdownText;
    @Nullable
    private ImageView kubiStatusIcon;

    @NonNull
    private final MeetingTitleContainer bottomBarController;

    private AdvisoryMessageDisplayContainer advisoryContainer;

    private ScrollableControlContainer scrollableContainer;

    /**
     * Each observer reports a null payload and returns without touching the UI. Keys 53 and 1
     * share the same handling: both reset the bottom state.
     */
    private void registerCommandListeners(@NonNull ZMActivity activity) {
        // observers keyed by conference UI command id
        LiveDataObserver cmdObserver = new LiveDataObserver() {
            // Only whether a value is present matters here. The state applied is always false,
            // whatever the Boolean holds.
            public void onStreamStatusChanged(@Nullable Boolean hasStream) {
                if (hasStream == null) {
                    ErrorReporter.reportNullPointer("CMD_USER_LOCAL_LIVE_STREAM_STATUS_CHANGED");
                    return;
                }
                LogHelper.info(BaseMeetingControlContainer.this.getContainerName(),
                        "CMD_USER_LOCAL_LIVE_STREAM_STATUS_CHANGED start", new Object[0]);
                applyBooleanState(BaseMeetingControlContainer.this, false);
            }

            @Override
            public void onChanged(Object value) {
                // A payload of any other type throws ClassCastException here, before the null
                // check runs.
                onStreamStatusChanged((Boolean) value);
            }
        };
        SparseArray<LiveDataObserver> map = new SparseArray<>();
        map.put(105, cmdObserver);
        map.put(11, new LiveDataObserver() {
            public void onAudioStatus(@Nullable UserListEvent data) {
                if (data == null) {
                    ErrorReporter.reportNullPointer("CMD_AUDIO_STATUS");
                    return;
                }
                relayAudioStatus(BaseMeetingControlContainer.this, data);
            }

            @Override
            public void onChanged(Object value) {
                onAudioStatus((UserListEvent) value);
            }
        });
        map.put(53, new LiveDataObserver() {
            public void onUserEvent(@Nullable UserEvent data) {
                if (data == null) {
                    ErrorReporter.reportNullPointer("CMD_USER_ASSIGNCOHOST");
                    return;
                }
                resetBottomState(BaseMeetingControlContainer.this);
            }

            @Override
            public void onChanged(Object value) {
                onUserEvent((UserEvent) value);
            }
        });
        map.put(1, new LiveDataObserver() {
            public void onUserEvent(@Nullable UserEvent data) {
                if (data == null) {
                    ErrorReporter.reportNullPointer("CMD_HOST_CHANGED");
                    return;
                }
                resetBottomState(BaseMeetingControlContainer.this);
            }

            @Override
            public void onChanged(Object value) {
                onUserEvent((UserEvent) value);
            }
        });
        commandObserverHelper.register(activity, activity, map);
    }

    private void closeConfZappIfShowing() {
        ZMActivity activity = getActivity();
        if (activity != null) {
            IZmZappConfService zoomConfService = ServiceBridge.getInstance().getService(IZmZappConfService.class);
            // The zapp is closed only when the service exists, reports a zapp showing for this
            // activity, and the scrollable container is set. Otherwise nothing happens.
            if (zoomConfService != null && zoomConfService.isConfZappShowing(activity) && this.scrollableContainer != null) {
                this.scrollableContainer.closeConfZapp();
            }
        }
    }

    public static void relayBottomItemAction(BaseMeetingControlContainer container, long itemId, boolean checked, String extra) {
        container.onBottomItemAction(itemId, checked, extra);
    }

    private void showWaitingToInviteTip() {
        Context context = getActivity();
        if (context == null) {
            return;
        }
        String title = context.getString(R.string.zm_msg_conf_waiting_to_invite_title);
        String message = context.getString(R.string.zm_msg_conf_waiting_to_invite);
        ConfEventBus.getInstance().getUiBus().post(new ConfUiCommand(new UIMsgArgs(ConfInstMgr.getInstance().computeConfInstType(),
                ZmConfUICmdType.ON_SHOW_MEETING_TIP), new MeetingTip.MeetingTipWithBottomClickText(
                MeetingTipsID.TIP_WAITING_TO_INVITE, title,
                new ImageData(null, null, null, null, Integer.valueOf(R.drawable.zm_toolbar_participants)),
                null, null, null, message, new ConferenceControlInvoker(this, (byte) 1))));
        // The tip goes out on the UI bus first, then the toolbar is told. The invoker carries byte
        // 1 here and byte 0 in the mute detection tip.
        ToolbarIntentSender.send(this.toolbarController, ToolbarUiIntent.WaitingToInviteTip.INSTANCE);
    }

    public static void relayAudioStatus(@NonNull BaseMeetingControlContainer container, @NonNull UserListEvent data) {

        container.onAudioStatusChanged(data);
    }

    @NonNull
    private static Unit showGrMoveConfirmDialog(@NonNull ZMActivity activity) {

        FragmentManager fm = activity.getSupportFragmentManager();
        ZmNewGRMoveConfirmDialog.show(fm);
        return Unit.INSTANCE;
    }

    public static void relayCmdData(@NonNull BaseMeetingControlContainer container, @NonNull ConfCmdData data) {

        container.onConfCmdData(data);
    }

    private void refreshExpandIcon(@Nullable ZMActivity activity) {
        if (activity != null) {
            ConfViewModel confViewModel = (ConfViewModel) ConfViewModelProvider.getInstance().getViewModel(activity,
                    ConfViewModel.class
                            .getName());
            // The icon shows only when all five checks pass. For example, a whiteboard scene with
            // web sharing active, not half open, no keyboard and no always-shown toolbar gives
            // VISIBLE. Any single false gives GONE.
            boolean shouldShowByShare = this.isWhiteboardSceneActive() || isDocsShareSceneActive();

            boolean isShareWeb = MeetingWebWbUtils.isSharingActive() || ZoomDocsUtils.DocsShareState.isSharingDocs();
            // A missing view model counts as half open, so the icon stays hidden.
            boolean isNotHalfOpen = confViewModel != null && !confViewModel.isHalfOpen();
            boolean isKeyboardShown = WindowInsetsUtils.StatusBarStyle.isImeVisible(activity.getWindow());
            // This value and the negated toolbar flag are only used in the log line.
            boolean isHideKeyboard = !isKeyboardShown;

            boolean isAlwaysShowMeetingToolbar = ToolbarSettingUtils.isAlwaysShowMeetingToolbar();
            boolean isNotAlwaysShowMeetingToolbar = !isAlwaysShowMeetingToolbar;
            if (this.expandIcon != null) {
                boolean shouldShow = shouldShowByShare && isShareWeb && isNotHalfOpen && !isKeyboardShown
                        && !isAlwaysShowMeetingToolbar;

                StringBuilder sb = BuilderFlagHelper.buildLabeledFlags("refreshExpandIconVisibile shouldShow=",
                        ",shouldShowByShare=", ",isShareWeb=", shouldShow, shouldShowByShare);
                BuilderFlagHelper.appendLabeledFlags(sb, isShareWeb, ",isNotHalfOpen=", isNotHalfOpen, ",isHideKeyboard=");
                // Logged at error level on every refresh that reaches the icon.
                LogHelper.e("ZmBaseMeetingControlContainer",
                        sb.append(isHideKeyboard).append(",isNotAlwaysShowMeetingToolbar=").append(isNotAlwaysShowMeetingToolbar).toString());
                this.expandIcon.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
            }
        }
    }

    private void showFeccStopTip() {
        // The device tip is hidden even when no FECC tip follows.
        if (this.deviceTipTextView != null) {
            this.deviceTipTextView.setVisibility(View.GONE);
        }
        CameraViewModel cameraViewModel = (CameraViewModel) ConfViewModelProvider
                .getInstance().getViewModel(getActivity(), CameraViewModel.class.getName());
        // The double negation equals isFeccStopped(), so the tip is posted only while FECC is
        // stopped.
        if (cameraViewModel != null && !(!cameraViewModel.isFeccStopped())) {
            ZMActivity activity = getActivity();
            if (activity != null) {
                // The stop message takes the "you" string as its format argument.
                String message = activity.getString(R.string.zm_fecc_msg_stop_245134, new Object[]{activity.getString(R.string.zm_qa_you)});

                ConfEventBus.getInstance().getUiBus().post(new ConfUiCommand(new UIMsgArgs(ConfInstMgr.getInstance().computeConfInstType(),
                        ZmConfUICmdType.ON_SHOW_MEETING_TIP), new MeetingTip.MeetingBasicTip(
                        MeetingTipsID.TIP_FECC_STOP,
                        message)));
            }
        }
    }

    public static void relayConfModel(@NonNull BaseMeetingControlContainer container, @NonNull AudioEventData data) {

        container.onConfDataChanged(data);
    }

    private void showMuteDetectionTip(@NonNull ZMActivity activity) {
        CmmUser myself = AppHelper.getMyself2();
        if (myself != null) {
            // True means a webinar view-only user. Such users get the tip only if they are allowed
            // to talk. Everyone else always gets it.
            boolean hasSpeakingJurity = ConfHelper2.isWebinar() && ChatUserHelper.isViewOnlyUser(true);
            if (!hasSpeakingJurity || myself.isViewOnlyUserCanTalk()) {
                // The combined title and body, joined by a space, is used only for the
                // accessibility announcement. The posted tip carries the two strings separately.
                StringBuilder toolTipText = new StringBuilder();
                toolTipText.append(activity.getString(R.string.zm_meeting_talk_detection_when_muted_769455));
                toolTipText.append(" ");
                toolTipText.append(activity.getString(R.string.zm_meeting_unmute_when_mute_detected_769455));
                ConfEventBus.getInstance().getUiBus().post(new ConfUiCommand(new UIMsgArgs(ConfInstMgr.getInstance().computeConfInstType(), ZmConfUICmdType.ON_SHOW_MEETING_TIP), new MeetingTip.MeetingTipWithBottomClickText(MeetingTipsID.TIP_MUTE_DETECTION, activity.getString(R.string.zm_meeting_talk_detection_when_muted_769455), new ImageData(null, null, null, null, Integer.valueOf(R.drawable.zm_toolbar_mic_unmute)), null, null, null, activity.getString(R.string.zm_meeting_unmute_when_mute_detected_769455), new ConferenceControlInvoker(this, (byte) 0))));
                // Tracked every time the tip is posted, not once per meeting.
                ActionTracker.trackEvent(479, 232, 73, 104);
                Window window = activity.getWindow();
                // The announcement interrupts current speech, and only when an accessibility
                // service is on and the window exists.
                if (AccessibilityUtils.isAccessibilityServiceEnabled(activity) && window != null) {
                    AccessibilityUtils.announceForAccessibilityInterrupt(window.getDecorView(), (CharSequence) toolTipText.toString());
                }
            }
        }
    }

    private void showBluetoothEnableDialog() {
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        PackageManager pm = activity.getPackageManager();
        // 0 is PackageManager.PERMISSION_GRANTED. With BLUETOOTH_ADMIN granted, the app asks in
        // its own dialog and enables Bluetooth through the view model. Otherwise the system enable
        // request is launched with request code 1017.
        if (pm != null && pm.checkPermission("android.permission.BLUETOOTH_ADMIN", activity.getPackageName()) == 0) {
            CommonAlertDialog dialog = (new CommonAlertDialog.Builder(activity)).setMessage(
                    R.string.zm_kubi_bluetooth_turn_on_request)
                    .setPositiveButton(R.string.zm_btn_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            KubiViewModel viewModel = (KubiViewModel) ConfViewModelProvider
                                    .getInstance().getViewModel(activity, KubiViewModel.class.getName());
                            if (viewModel != null) {
                                viewModel.enableBluetooth();
                            }

                            // The toolbar is hidden only after OK. Cancel and a touch outside just
                            // dismiss the dialog.
                            hideToolbar(BaseMeetingControlContainer.this);
                        }
                    }).setNegativeButton(R.string.zm_btn_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }).create();
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        } else {
            Intent enableBtIntent = new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE");
            ActivityUtils.startActivityForResult2(activity, enableBtIntent, 1017);
        }
    }

    public static void relayUiModel(@NonNull BaseMeetingControlContainer container, @NonNull ConfTipInfo data) {

        container.showConfTips(data);
    }

    private boolean canCohostUnmuteDirectly() {
        AudioSessionMgr audioSessionMgr = ZmAudioMultiInstHelper.getInstance().getCurrentAudioObj();
        return audioSessionMgr != null && audioSessionMgr.canHostCohostUnmuteMeDirectly();
    }

    private void unobserveSdkEvents() {
        // This removes this container as a universal UI sink. It must pair with the matching
        // observe call, or events keep arriving.
        MeetingSdkMgr.INSTANCE.getContainer().getUniversalUi().unobserve(
                this);
    }

    public static void relayUiState(@NonNull BaseMeetingControlContainer container, @NonNull CoHostChangeEvent data) {

        container.onCoHostStatusChanged(data);
    }

    private void showExtendMeetingCancelRemind() {
        ZMActivity activity = getActivity();
        if (activity != null) {
            SwitchSceneViewModel viewModel = SwitchSceneHelper.getSwitchSceneViewModel(activity);
            boolean showAtTop = viewModel != null && viewModel.isInScene(PrincipleScene.DriveScene, DriveInsideScene.DefaultScene);
            String remindText = activity.getString(R.string.zm_basic_plus_extend_meeting_up_cancel_remind_528114);
            // The reminder stays for 4000 ms. It is placed at the top only in the default drive
            // scene.
            TipDialogHelper.showTip(activity.getSupportFragmentManager(), showAtTop, remindText, false, 4000L);
            Window window = activity.getWindow();
            if (AccessibilityUtils.isAccessibilityServiceEnabled(activity) && window != null) {
                AccessibilityUtils.announceForAccessibilityInterrupt(window.getDecorView(), R.string.zm_basic_plus_extend_meeting_up_cancel_remind_528114);
            }
        }
    }

    /**
     * The advisory bottom offset tracks the bottom bar. It equals the bar height while the bar is
     * VISIBLE (0) and 0 otherwise.
     */
    private void updateAdvisoryOffset() {
        if (this.advisoryContainer != null && this.mobileBottomControlLayout != null) {
            if (mobileBottomControlLayout.getVisibility() == 0) {
                int height = this.mobileBottomControlLayout.getHeight();
                // A height of 0 or less means the bar has not been laid out yet. Posting defers
                // the read until after the layout pass. For example, a bar first measured at 0 and
                // laid out at 120 px gets an offset of 120.
                if (height <= 0) {
                    mobileBottomControlLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            // The runnable reads the fields again when it runs, not the values
                            // seen at post time.
                            BaseMeetingControlContainer container = BaseMeetingControlContainer.this;
                            getAdvisoryContainer(container).setBottomOffset(container.mobileBottomControlLayout.getHeight());
                        }
                    });
                } else {
                    this.advisoryContainer.setBottomOffset(height);
                }
            } else {
                this.advisoryContainer.setBottomOffset(0);
            }
        }
    }

    public static void relayUiEvent(@NonNull BaseMeetingControlContainer container, @NonNull HostChangeEvent act) {

        container.onHostStatusChanged(act);
    }

    private void updateGrStatus() {
        // The GR status is refreshed only while in GR. Outside GR the status container is left as
        // is.
        if (GRMgr.getInstance().isInGR()) {
            MeetingStatusContainer meetingStatusContainer = this.getMeetingStatusContainer();
            if (meetingStatusContainer != null) {
                meetingStatusContainer.refreshGRStatus();
            }
        }
    }

    private void updateBreakoutButtons() {
        FragmentActivity activity = this.getActivity();
        // A missing activity or leave model is reported under the same label, and nothing is
        // updated.
        if (activity == null) {
            ErrorReporter.reportNullPointer("updateBOButton");
        } else {
            ConfLeaveModel confLeaveModel = (ConfLeaveModel) ConfViewModelProvider.getInstance()
                    .getViewModel(activity, ConfLeaveModel.class.getName());
            if (confLeaveModel == null) {
                ErrorReporter.reportNullPointer("updateBOButton");
            } else {
                if (this.askForHelpView != null) {
                    boolean isBOAdmin = ConfHelper2.isBOAdmin();
                    // 0 is VISIBLE and 8 is GONE. Visibility goes through the Flow helper so the
                    // flow layout accounts for the view. Ask for help is shown only to BO admins.
                    ConstraintVisibilityUtils.setReferencedViewVisibility(this.flowHelper, this.askForHelpView, isBOAdmin ? 0: 8);
                }

                boolean isBOStarted = MeetingHelper.isBOStarted();
                if (this.breakoutAnchorView != null) {
                    ConstraintVisibilityUtils.setReferencedViewVisibility(this.flowHelper, this.breakoutAnchorView, isBOStarted ? 0 : View.GONE);
                }

                // An open join-breakout tip is kept and relaid out while breakouts run. Once they
                // have stopped, it is dismissed and the toolbar is told it closed.
                if (TipDialogHelper.isTipShowing(activity.getSupportFragmentManager(), TipMessageType.TIP_BO_JOIN_BREAKOUT_SESSION.name())) {
                    if (isBOStarted) {
                        if (this.tipLayer != null) {
                            this.tipLayer.requestLayout();
                        }
                    } else {
                        TipDialogHelper.dismissTip(activity.getSupportFragmentManager(), TipMessageType.TIP_BO_JOIN_BREAKOUT_SESSION.name());
                        ToolbarIntentSender.send(this.toolbarController, BreakoutIntent.JoinBreakoutTipClosed.INSTANCE);
                    }
                }

                // The layout is updated on every path that got past the null checks, whether or
                // not any visibility changed.
                this.bottomBarController.updateLayout(true, false);
            }
        }
    }

    public static void relayUiSwitch(@NonNull BaseMeetingControlContainer container, @NonNull KubiUIInfo data) {
        container.updateTipView(data);
    }

    private void showModeratedUnmuteTip() {
        Context ctx = this.getActivity();
        // The tip needs moderated unmute allowed, no audio type, first-time use, and direct unmute
        // allowed for host or co-host. The context null check comes last, after the other checks
        // have run.
        if (this.isModeratedUnmuteAllowed() && AudioUtils.isAudioTypeNone() && checkFirstTimeUse() && canCohostUnmuteDirectly() && ctx != null) {
            CmmUserList userList = ConfInstMgr.getInstance().getCurrentConfInst().getUserList();
            boolean includeCoHost = userList != null && userList.hasCoHostUserInMeeting();
            CmmUser mySelf = AppHelper.getMyself2();
            // A host is skipped unless a co-host is in the meeting. A missing self record does not
            // block the tip.
            if ((mySelf == null || !mySelf.isHost() || includeCoHost) && !HashUtils.isTipSuppressed()) {
                boolean isWebinar = ConfHelper2.isWebinar();
                String msg;
                if (isWebinar) {
                    msg = ctx
                            .getString(R.string.zm_meeting_moderated_unmute_request_permission_enabled_hint_816866,
                                    ctx.getString(R.string.zm_meeting_moderated_unmute_pronoun_webinar_816866));
                } else {
                    msg = ctx.getString(R.string.zm_meeting_moderated_unmute_request_permission_enabled_hint_816866,
                            ctx.getString(R.string.zm_meeting_moderated_unmute_pronoun_meeting_816866));
                }
                // The first-time flag is cleared only after a tip is posted. An empty message
                // leaves it set, so the tip can show later.
                if (!StringUtils.isEmptyOrNull(msg)) {
                    ConfEventBus.getInstance().getUiBus().post(new ConfUiCommand(new UIMsgArgs(ConfInstMgr.getInstance().computeConfInstType(), ZmConfUICmdType.ON_SHOW_MEETING_TIP), new MeetingTip.MeetingBasicTip(MeetingTipsID.TIP_MODERATED_CAN_UNMUTE_DIRECTLY, msg)));
                    this.markNotFirstTimeUse();
                }
            }
        }
    }

    private void refreshAicPlusConf() {

        Class cls = AicPlusReceiveConfViewModel.class;
        // Every live AicPlusReceiveConfViewModel is refreshed. With none, the loop does nothing.
        Iterator iterator = HashUtils.iterateViewModels(cls);
        while (iterator.hasNext()) {
            AicPlusReceiveConfViewModel model = ((AicPlusReceiveConfViewModel) iterator.next());
            model.refresh();
        }
    }

    public static void relayStringEvent(@NonNull BaseMeetingControlContainer container, @NonNull String data) {

        container.showBoCountdown(data);
    }

    private void updateTimerVisibility() {
        // Removing first keeps at most one clock callback pending. When the timer is off, the
        // clock stays stopped.
        this.uiHandler.removeCallbacks(this.clockRunnable);
        // Both views must exist, though only timerText changes here. If either is missing, the
        // clock stays stopped and an error is reported.
        if (this.boCountdownText != null && this.timerText != null) {
            // The timer is hidden unless the preference was set to true.
            if (PreferenceUtil.readBooleanValue("show_timer_enabled", false)) {
                // The conference instance is kept in step with the preference before the view
                // changes.
                ConfInstMgr.getInstance().getDefaultConfInst().setShowClockInMeeting(true);
                this.timerText.setVisibility(View.VISIBLE);
                this.uiHandler.post(this.clockRunnable);
            } else {
                ConfInstMgr.getInstance().getDefaultConfInst().setShowClockInMeeting(false);
                this.timerText.setVisibility(View.GONE);
            }
        } else {
            ErrorReporter.reportNullPointer("checkShowTimer");
            String content = "Please note : Exception happens onBOCountdown";
            ZmUtils.reportError(content);
        }
    }
}
