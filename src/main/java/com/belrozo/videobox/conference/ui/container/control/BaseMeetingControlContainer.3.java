package com.belrozo.videobox.conference.ui.container.control;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.fragment.app.FragmentActivity;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.confapp.TipMessageType;
import com.belrozo.videobox.confapp.feature.gr.ZmMoveGrResultInfo;
import com.belrozo.videobox.confapp.feature.newbo.ZmNewBOBeginJoinOrLeaveInfo;
import com.belrozo.videobox.confapp.feature.newbo.ZmNewBOMoveResultInfo;
import com.belrozo.videobox.confapp.gr.CmmGREventSink;
import com.belrozo.videobox.confapp.gr.GRMgr;
import com.belrozo.videobox.confapp.meeting.datahelper.ConfMultiInstStorageManagerForJava;
import com.belrozo.videobox.conference.helper.ConfActivityHelper;
import com.belrozo.videobox.conference.helper.ConfBoHelper;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.helper.ConfParticipantHelper;
import com.belrozo.videobox.conference.model.data.AudioEventData;
import com.belrozo.videobox.conference.model.data.BeginJoinLeaveInfo;
import com.belrozo.videobox.conference.model.message.ConfUiCommand;
import com.belrozo.videobox.conference.model.message.UIMsgArgs;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.state.ConfEventBus;
import com.belrozo.videobox.conference.ui.bottomsheet.ZmBackstageGuideBottomSheet;
import com.belrozo.videobox.conference.ui.container.leave.ZmLeaveContainer;
import com.belrozo.videobox.conference.ui.dialog.ZmNewUserJoinWaitingDialog;
import com.belrozo.videobox.conference.ui.view.ZmBaseMeetingBottomControlLayout;
import com.belrozo.videobox.conference.ui.view.bottomui.ZmRecycleMobileMeetingBottomControlLayout;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider;
import com.belrozo.videobox.conference.viewmodel.model.CameraViewModel;
import com.belrozo.videobox.conference.viewmodel.model.ConfViewModel;
import com.belrozo.videobox.conference.viewmodel.model.ui.MessageTip;
import com.belrozo.videobox.dialog.AlertFECCAddedDialog;
import com.belrozo.videobox.dialog.GRJoinFailDialog;
import com.belrozo.videobox.util.NotificationMgr;
import com.belrozo.videobox.utils.MeetingCommonUtils;
import com.belrozo.videobox.utils.ViewVisibilityUtils;
import com.belrozo.videobox.utils.meeting.MeetingHelper;
import com.belrozo.videobox.config.ConfigHelper;
import com.belrozo.videobox.view.btrecycle.ZmBottomRecyclerItemType;
import com.belrozo.videobox.view.tips.NormalMessageTip;

import java.util.HashMap;
import unnamed.BuilderFlagHelper;
import unnamed.LiveDataObserver;
import unnamed.SidecarCtaObserver;
import unnamed.Unit;
import us.zoom.bridge.ServiceBridge;
import us.zoom.common.model.JoinOrLeaveStateInfo;
import us.zoom.component.businessline.meeting.layout.common.data.MeetingTip;
import us.zoom.component.businessline.meeting.layout.common.data.MeetingTipsID;
import us.zoom.component.clientbase.uicore.image.ImageData;
import us.zoom.component.sdk.meetingsdk.api.sink.universalui.UuiBinarySink;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.meeting.multitasking.controller.MultitaskingMgr;
import us.zoom.meeting.toolbar.controller.MeetingToolbarAccController;
import us.zoom.meeting.toolbar.controller.intent.CloudDocumentIntent;
import us.zoom.meeting.toolbar.controller.intent.MeetingToolbarIntent;
import us.zoom.meeting.toolbar.controller.intent.ToolbarButtonIntent;
import us.zoom.module.api.pbo.IZmPBOService;
import us.zoom.share.base.ShareBase;
import us.zoom.switchscene.helper.SwitchSceneHelper;
import us.zoom.switchscene.viewmodel.SwitchSceneViewModel;
import us.zoom.switchscene.ui.data.DriveInsideScene;
import us.zoom.switchscene.ui.data.PrincipleScene;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

/**
 * Base container for the meeting toolbar area. It turns conference UI commands into toolbar, tip,
 * dialog and sidecar updates, and keeps the top and bottom toolbars and the recording label in
 * step.
 */
public abstract class BaseMeetingControlContainer extends MeetingControlContainerBase implements View.OnClickListener, UuiBinarySink {
    private static final String TAG = "ZmBaseMeetingControlContainer";
    private View bottomContainer;
    @NonNull
    private final ZmLeaveContainer leaveContainer;
    @Nullable
    protected ZmBaseMeetingBottomControlLayout bottomControlLayout;
    @Nullable
    protected ZmRecycleMobileMeetingBottomControlLayout mobileBottomControlLayout;
    @Nullable
    protected ImageView rightIcon;
    @Nullable
    protected ImageView expandIcon;
    private TextView recordingText;
    protected Flow flowHelper;
    private TextView deviceTipTextView;
    private ImageView kubiStatusIcon;
    private View bottomBarView;
    @Nullable
    private TextView boCountdownText;
    private View audioButtonView;

    /**
     * Opens one dialog for each added user in the group. The same group argument, 1, goes to the
     * count, the id lookup, the added check and the dialog. The count is read again on each pass.
     */
    private void showFeccAddedDialogs() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            for (int i = 0; i < MeetingCommonUtils.getFeccGroupUserCount(1); i++) {
                long id = MeetingCommonUtils.getFeccGroupUserId(1, i);
                if (MeetingCommonUtils.isFeccGroupUserAdded(1, id)) {
                    AlertFECCAddedDialog.show(activity.getSupportFragmentManager(), false, id, 1);
                }
            }
        }
    }

    /**
     * Static entry points below forward to instance methods on the given container.
     */
    public static void runPostFeccGroupAdded(BaseMeetingControlContainer container) {
        container.postFeccGroupAdded();
    }

    /**
     * Does nothing when the label or the camera view model is missing. A hide request always
     * passes through.
     */
    private void setRecordingTextVisibility(int visibility) {
        if (this.recordingText != null) {
            ZMActivity activity = getActivity();
            CameraViewModel viewModel = (CameraViewModel) ConfViewModelProvider.getInstance().getViewModel(activity, CameraViewModel.class.getName());
            if (viewModel != null) {
                // a visible request is turned into GONE when the label may not be shown
                if (visibility == View.VISIBLE && !viewModel.canShowLabel()) {
                    this.recordingText.setVisibility(View.GONE);
                    return;
                }
                this.recordingText.setVisibility(visibility);
            }
        }
    }

    /**
     * An activity is needed to resolve the tip text. Without one, no tip is sent.
     */
    private void sendBoHelpRequestNotifiedTip() {
        Context context = getActivity();
        if (context == null) {
            return;
        }

        // generate tip msg
        String tipText = context.getString(R.string.zm_bo_msg_host_notified);
        // show tip
        ConfEventBus.getInstance().getDispatcher().dispatch(new ConfUiCommand(new UIMsgArgs(ConfInstMgr.getInstance().getConfInstType(), ZmConfUICmdType.ON_SHOW_MEETING_TIP),
                new MeetingTip.MeetingBasicTip(MeetingTipsID.TIP_BO_HELP_REQUEST_NOTIFIED, tipText)));
    }

    /**
     * Only forwards to focusAccessibilityView and changes no controls.
     */
    public static void refreshMobileBottomControls(BaseMeetingControlContainer container) {
        container.focusAccessibilityView();
    }

    /**
     * show the "End webinar tip"
     */
    private void showEndWebinarTip() {
        ZMActivity activity = getActivity();
        if (activity != null) {
            String tipText = ConfActivityHelper.getEndWebinarTipText(activity);
            // The tip is anchored to bottomContainer's id, so it is skipped when that view is
            // missing or the text is null or empty.
            if (!StringUtils.isEmptyOrNull(tipText) && this.bottomContainer != null) {
                MessageTip messageTip = new MessageTip.Builder(TipMessageType.TIP_END_WEBINAR_FOR_ATTENDEES.name(), 5000L)
                        .withMessage(tipText)
                        .withAnchor(this.bottomContainer.getId())
                        .withArrowDirection(1)
                        .build();
                NormalMessageTip.show(activity.getSupportFragmentManager(), messageTip);
            }
        }
    }

    public static void runEnterDeviceTestMode(BaseMeetingControlContainer container) {
        container.enterDeviceTestMode();
    }

    private void showToolbar(boolean show) {
        LogHelper.debug(getContainerName(), BuilderFlagHelper.concat("[showToolbar] 1 show=", show), new Object[0]);
        // Which bottom layout must exist depends on isBottomRecycleEnabled, and the same flag
        // later picks the layout whose visibility is changed. Both branches must test the same
        // flag. While device test mode is on, the call does nothing.
        boolean bottomLayoutReady = ConfigHelper.isBottomRecycleEnabled(getActivity())
                ? this.mobileBottomControlLayout != null
                : this.bottomControlLayout != null;
        if (!bottomLayoutReady || this.flowHelper == null || this.bottomContainer == null
                || ConfMultiInstStorageManagerForJava.getSharedStorage().isInDeviceTestMode()) {
            return;
        }
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        SwitchSceneViewModel sceneViewModel = SwitchSceneHelper.getSwitchSceneViewModel(activity);
        if (sceneViewModel == null) {
            return;
        }
        boolean inDriveScene = sceneViewModel.isCurrentScene(PrincipleScene.DriveScene, DriveInsideScene.DefaultScene);
        LogHelper.debug(getContainerName(), BuilderFlagHelper.concat("[showToolbar] isInDriveScene:", inDriveScene), new Object[0]);
        ConfViewModel confViewModel = (ConfViewModel) ConfViewModelProvider.getInstance().getViewModel(getActivity(), ConfViewModel.class.getName());
        if (confViewModel == null) {
            ErrorReporter.reportNullPointer("showToolbar");
            return;
        }
        // while sharing, the toolbar is only shown when the view model allows it
        if (show && ShareBase.INSTANCE.getDi().getShareInfoProvider().isInShare() && !confViewModel.isShowToolbarAllowedInShare()) {
            return;
        }
        boolean visible = confViewModel.computeToolbarVisible(inDriveScene, show, getActivity());
        LogHelper.debug(getContainerName(), BuilderFlagHelper.concat("[showToolbar] 2 show=", visible), new Object[0]);
        // The right icon takes the computed value before the drive scene override below. In the
        // drive scene it can stay visible while both toolbars are hidden.
        ViewVisibilityUtils.setVisible(this.rightIcon, visible);
        if (inDriveScene) {
            visible = false;
        }
        LogHelper.debug(getContainerName(), BuilderFlagHelper.concat("[showToolbar] 3 isVisible=", visible), new Object[0]);
        // The top toolbar is hidden during multitasking even when the bottom toolbar is shown.
        boolean topbarVisible = !MultitaskingMgr.getInstance().isInMultitasking() && visible;
        LogHelper.debug(getContainerName(), BuilderFlagHelper.concat("[showToolbar] 4 topbarVisible=", topbarVisible), new Object[0]);
        setTopToolbarVisibility(topbarVisible ? View.VISIBLE : View.GONE);
        if (ConfigHelper.isBottomRecycleEnabled(getActivity())) {
            View bottomView = this.mobileBottomControlLayout;
            if (bottomView != null) {
                // If the bottom layout and bottomContainer already match the target, only the
                // margin is refreshed. The later steps are skipped: new toolbar state, title bar,
                // recording label, the visibility callback and refreshToolbar.
                if ((bottomView.getVisibility() == View.VISIBLE) == visible && (this.bottomContainer.getVisibility() == View.VISIBLE) == visible) {
                    confViewModel.refreshToolbarMargin(visible);
                    LogHelper.debug(getContainerName(), "[showToolbar] return after refresh margin(1)", new Object[0]);
                    return;
                }
                this.mobileBottomControlLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        } else {
            View bottomView = this.bottomControlLayout;
            if (bottomView != null) {
                if ((bottomView.getVisibility() == View.VISIBLE) == visible && (this.bottomContainer.getVisibility() == View.VISIBLE) == visible) {
                    confViewModel.refreshToolbarMargin(visible);
                    LogHelper.debug(getContainerName(), "[showToolbar] return after refresh margin(2)", new Object[0]);
                    return;
                }
                this.bottomControlLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        }
        if (ConfigHelper.isNewToolbarEnabled()) {
            updateNewToolbarState();
        }
        // With the title bar disabled, bottomContainer is visible only while the leave container
        // is showing, whatever the toolbar state. The view model is then told the resulting
        // visibility.
        if (confViewModel.getUiConfig().isTitleBarDisabled()) {
            this.bottomContainer.setVisibility(this.leaveContainer.isShowing() ? View.VISIBLE : View.GONE);
            confViewModel.setTitleBarVisible(this.bottomContainer.getVisibility() == View.VISIBLE);
        }
        // The recording label follows the toolbar, but setRecordingTextVisibility can still turn a
        // show request into GONE.
        setRecordingTextVisibility(visible ? View.VISIBLE : View.GONE);
        onToolbarVisibilityChanged(visible);
        // The toolbar content is refreshed only when it becomes visible.
        if (visible) {
            refreshToolbar();
        }
    }

    private void showParticipantList() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // The new toolbar opens the list through an intent and selects the participants bottom
        // item. The legacy path opens the list directly and then reports the button click.
        if (ConfigHelper.isNewToolbarEnabled()) {
            MeetingToolbarAccController.dispatch(this.rootView, MeetingToolbarIntent.ShowParticipants.INSTANCE);
            switchBottomItem(ZmBottomRecyclerItemType.TYPE_PARTICIPANTS, 0L, false, null);
        } else {
            ConfParticipantHelper.showParticipants(activity);
            MeetingToolbarAccController.dispatch(this.rootView, ToolbarButtonIntent.ParticipantsButtonClicked.INSTANCE);
        }
        // On either path, opening the list clears the pending new user join notification and the
        // waiting dialog.
        NotificationMgr.cancelNewUserJoinNotification(VideoBoxApplication.getNonNullInstance());
        ZmNewUserJoinWaitingDialog.dismiss(activity.getSupportFragmentManager());
    }

    public static void runRefreshLeaveState(BaseMeetingControlContainer container) {
        container.refreshLeaveState();
    }

    /**
     * Every observer goes into one map and is registered in a single call. Each command type has
     * at most one handler, and a repeated key would replace the earlier observer. Each onChanged
     * casts the payload to the type its handler expects.
     */
    private void registerUiCommandHandlers(ZMActivity context) {
        HashMap<ZmConfUICmdType, LiveDataObserver> subscribers = new HashMap<>();
        subscribers.put(ZmConfUICmdType.ON_UI_JOIN_LEAVE_BACKSTAGE_RESULT, new LiveDataObserver() {
            public void handle(@Nullable ZmMoveGrResultInfo data) {
                boolean z = true;
                if (data == null) {
                    ErrorReporter.reportNullPointer("ON_UI_JOIN_LEAVE_BACKSTAGE_RESULT");
                } else if (data.isSuccess()) {
                    BaseMeetingControlContainer.applyTopVisibility(BaseMeetingControlContainer.this, data.isJoin());
                    ZMActivity activity = BaseMeetingControlContainer.getActivityForTelephone(BaseMeetingControlContainer.this);
                    if (activity != null) {
                        if (data.isJoin()) {
                            // The guide sheet appears only when both checks pass. Each showing
                            // raises the prompt count that those checks read.
                            if (!GRMgr.getInstance().needShowBackstageGuide() || !GRMgr.getInstance().needPromptGreenRoomGuide()) {
                                z = false;
                            }
                            if (z) {
                                ZmBackstageGuideBottomSheet.show(activity.getSupportFragmentManager());
                                GRMgr.getInstance().increaseGreenRoomGuidePromptCount();
                            }
                        }
                        // This runs after both a join and a leave. The sidecar is hidden first and
                        // then updated, and it is offered only while it is available and the
                        // conference is active.
                        if (ConfHelper2.isSidecarEnabled()) {
                            BaseMeetingControlContainer.this.getSidecarManager().hide(activity.getSupportFragmentManager());
                            MeetingToolbarAccController.dispatch(BaseMeetingControlContainer.getRootViewForBo(BaseMeetingControlContainer.this), MeetingToolbarIntent.RefreshSidecar.INSTANCE);
                            BaseMeetingControlContainer.this.getSidecarManager().update(activity.getSupportFragmentManager(), BaseMeetingControlContainer.this.getSidecarManager().isAvailable() && BaseMeetingControlContainer.isConfActive(BaseMeetingControlContainer.this), R.id.btnMore);
                        }
                    }
                }
            }

            @Override
            public void onChanged(Object value) {
                handle((ZmMoveGrResultInfo) value);
            }
        });

        subscribers.put(ZmConfUICmdType.ON_JOIN_LEAVE_BACKSTAGE_RESULT, new LiveDataObserver() {
            public void handle(@Nullable ZmMoveGrResultInfo data) {
                if (data == null) {
                    ErrorReporter.reportNullPointer("ON_JOIN_LEAVE_BACKSTAGE_RESULT");
                    return;
                }
                ZMActivity activity = BaseMeetingControlContainer.getActivityForChat(BaseMeetingControlContainer.this);
                // Only a failed join opens the dialog. A failed leave passes silently.
                if (activity != null && !data.isSuccess() && data.isJoin()) {
                    GRJoinFailDialog.show(activity.getSupportFragmentManager(), data.getSdkError());
                }
            }

            @Override
            public void onChanged(Object value) {
                handle((ZmMoveGrResultInfo) value);
            }
        });

        subscribers.put(ZmConfUICmdType.ON_BEGIN_JOIN_LEAVE_BACKSTAGE, new LiveDataObserver() {
            public void handle(@Nullable BeginJoinLeaveInfo data) {
                if (data == null) {
                    ErrorReporter.reportNullPointer("ON_BEGIN_JOIN_LEAVE_BACKSTAGE");
                    return;
                }
                ZMActivity activity = BaseMeetingControlContainer.getActivityForLobby(BaseMeetingControlContainer.this);
                if (activity == null) {
                    return;
                }
                // The guide sheet is closed before the transition starts, so it cannot outlive the
                // old view.
                ZmBackstageGuideBottomSheet.dismiss(activity.getSupportFragmentManager());
                CmmGREventSink.getInstance().getJoinOrLeaveStateInfo().onConfUIStarted(activity);
                ConfActivityHelper.dismissTransitionDialogs(activity.getSupportFragmentManager());
            }

            @Override
            public void onChanged(Object value) {
                handle((BeginJoinLeaveInfo) value);
            }
        });

        subscribers.put(ZmConfUICmdType.ON_NEW_BO_JOIN_LEAVE_RESULT, new LiveDataObserver() {
            public void handle(@Nullable ZmNewBOMoveResultInfo data) {
                if (data == null) {
                    ErrorReporter.reportNullPointer("ON_NEW_BO_JOIN_LEAVE_RESULT");
                    return;
                }

                ZMActivity activity = BaseMeetingControlContainer.getActivityForCall(BaseMeetingControlContainer.this);
                if (activity != null && !data.isSuccess() && data.isJoin()) {
                    ConfBoHelper.showJoinFailedMessage(data.getNewBoErrorCode(), data.getRoomId(), activity.getSupportFragmentManager(), activity.getLocalClassName());
                }
            }

            @Override
            public void onChanged(Object value) {
                handle((ZmNewBOMoveResultInfo) value);
            }
        });

        subscribers.put(ZmConfUICmdType.ON_BEGIN_JOIN_LEAVE_NEW_BO, new LiveDataObserver() {
            public void handle(@Nullable ZmNewBOBeginJoinOrLeaveInfo data) {
                if (data == null) {
                    ErrorReporter.reportNullPointer("ON_BEGIN_JOIN_LEAVE_NEW_BO");
                    return;
                }
                ZMActivity activity = BaseMeetingControlContainer.getActivityForDrive(BaseMeetingControlContainer.this);
                if (activity == null) {
                    return;
                }
                // Feature type values 2 and 4 are handled and all others are ignored. The early
                // return below only cuts short the value 2 path, because one value cannot match
                // both checks.
                if (data.getNewFeatureType() == 2) {
                    JoinOrLeaveStateInfo joinLeaveState = ConfBoHelper.getJoinOrLeaveStateInfo();
                    if (joinLeaveState == null) {
                        return;
                    }
                    joinLeaveState.onConfUIStarted(activity);
                    ConfActivityHelper.dismissTransitionDialogs(activity.getSupportFragmentManager());
                }
                if (data.getNewFeatureType() == 4) {
                    IZmPBOService pboService = ServiceBridge.getInstance().getService(IZmPBOService.class);
                    if (pboService != null) {
                        pboService.onConfUIStarted(activity);
                    }
                }
            }

            @Override
            public void onChanged(Object value) {
                handle((ZmNewBOBeginJoinOrLeaveInfo) value);
            }
        });

        subscribers.put(ZmConfUICmdType.ON_UI_JOIN_LEAVE_NEWBO_RESULT, new LiveDataObserver() {
            // Observer for ON_UI_JOIN_LEAVE_NEWBO_RESULT, registered with no action.
            public void handle(@Nullable ZmNewBOBeginJoinOrLeaveInfo data) {
            }

            @Override
            public void onChanged(Object value) {
                handle((ZmNewBOBeginJoinOrLeaveInfo) value);
            }
        });

        subscribers.put(ZmConfUICmdType.MY_VIEW_ONLY_TALK_CHANGED, new LiveDataObserver() {
            public void handle(@Nullable Integer data) {
                // Apart from this null check, the payload is unused. Any change triggers a toolbar
                // refresh.
                if (data == null) {
                    ErrorReporter.reportNullPointer("MY_VIEW_ONLY_TALK_CHANGED");
                    return;
                }

                BaseMeetingControlContainer.this.refreshToolbar();
            }

            @Override
            public void onChanged(Object value) {
                handle((Integer) value);
            }
        });

        subscribers.put(ZmConfUICmdType.MY_VIDEO_STATUS_CHANGED, new LiveDataObserver() {
            // The payload is unused and never checked for null.
            public void handle(Boolean data) {
                BaseMeetingControlContainer.this.refreshToolbar();
            }

            @Override
            public void onChanged(Object value) {
                handle((Boolean) value);
            }
        });

        subscribers.put(ZmConfUICmdType.MY_AUDIO_SOURCE_TYPE_CHANGED, new LiveDataObserver() {
            public void handle(@Nullable Boolean data) {
                // The payload is unused. This only moves accessibility focus.
                BaseMeetingControlContainer.refreshMobileBottomControls(BaseMeetingControlContainer.this);
            }

            @Override
            public void onChanged(Object value) {
                handle((Boolean) value);
            }
        });

        subscribers.put(ZmConfUICmdType.ACTION_PREEMPTION_AUDIO, new LiveDataObserver() {
            public void handle(@Nullable Boolean data) {
                Context context = BaseMeetingControlContainer.getActivityForEvent(BaseMeetingControlContainer.this);
                if (context != null) {
                    // The new toolbar is always told about the preemption. The reconnect tip
                    // appears only when it is not skipped.
                    MeetingToolbarAccController.dispatch(BaseMeetingControlContainer.getRootViewForFooter(BaseMeetingControlContainer.this), MeetingToolbarIntent.PreemptionAudio.INSTANCE);
                    if (!MeetingHelper.shouldSkipReconnectAudioTip()) {
                        ConfEventBus.getInstance().getDispatcher().dispatch(new ConfUiCommand(new UIMsgArgs(ConfInstMgr.getInstance().getConfInstType(), ZmConfUICmdType.ON_SHOW_MEETING_TIP),
                                new MeetingTip.MeetingTipWithBottomClickText(MeetingTipsID.TIP_RECONNECT_AUDIO, context.getString(R.string.zm_reconnect_meeting_audio_title_878452), new ImageData(null, null, null, null, Integer.valueOf(R.drawable.zm_toolbar_mic_mute)), null, null,
                                        context.getString(R.string.zm_msg_reconnect_meeting_audio_108086), () -> {
                                    // Tapping the tip's bottom text refreshes the bottom controls.
                                    // The lambda returns Unit because the callback expects a
                                    // value.
                                    BaseMeetingControlContainer.refreshBottomControls(BaseMeetingControlContainer.this);
                                    return Unit.INSTANCE;
                                })));
                    }
                }
            }

            @Override
            public void onChanged(Object value) {
                handle((Boolean) value);
            }
        });

        subscribers.put(ZmConfUICmdType.DEVICE_STATUS_CHANGED, new LiveDataObserver() {
            public void handle(AudioEventData data) {
                if (data == null) {
                    ErrorReporter.reportNullPointer("DEVICE_STATUS_CHANGED");
                } else {
                    BaseMeetingControlContainer.relayConfModel(BaseMeetingControlContainer.this, data);
                }
            }

            @Override
            public void onChanged(Object value) {
                handle((AudioEventData) value);
            }
        });

        subscribers.put(ZmConfUICmdType.MY_AUDIO_TYPE_CHANGED, new LiveDataObserver() {
            public void handle(@Nullable Long data) {
                if (data == null) {
                    ErrorReporter.reportNullPointer("MY_AUDIO_TYPE_CHANGED");
                } else {
                    BaseMeetingControlContainer.applyLongState(BaseMeetingControlContainer.this, data.longValue());
                }
            }

            @Override
            public void onChanged(Object value) {
                handle((Long) value);
            }
        });

        subscribers.put(ZmConfUICmdType.CLOUD_DOCUMENT_REFRESH_TOOLBAR, new LiveDataObserver() {
            public void handle(@Nullable Void data) {
                LogHelper.info("ZmCloudDocumentUtils", "refreshToolbar");
                // The legacy toolbar is refreshed, and the new toolbar also gets an intent.
                BaseMeetingControlContainer.this.refreshToolbar();
                MeetingToolbarAccController.dispatch(BaseMeetingControlContainer.getRootViewForGroup(BaseMeetingControlContainer.this), CloudDocumentIntent.RefreshToolbar.INSTANCE);
            }

            @Override
            public void onChanged(Object value) {
                handle((Void) value);
            }
        });

        subscribers.put(ZmConfUICmdType.CLOUD_DOCUMENT_REFRESH_SHARE_ICON, new LiveDataObserver() {
            public void handle(@Nullable Void value) {
                LogHelper.info("MeetingWebWbUtils", "refreshShareIcon");
                // Only the legacy toolbar is refreshed for this command.
                BaseMeetingControlContainer.this.refreshToolbar();
            }

            @Override
            public void onChanged(Object value) {
                handle((Void) value);
            }
        });

        // The three sidecar CTA commands share one observer class and are told apart only by the
        // byte passed in.
        subscribers.put(ZmConfUICmdType.SIDECAR_CTA_LIST_CHANGED, new SidecarCtaObserver(this, (byte) 4));
        subscribers.put(ZmConfUICmdType.SIDECAR_CTA_REQUEST_RESOURCE_URL_RESULT, new SidecarCtaObserver(this, (byte) 5));
        subscribers.put(ZmConfUICmdType.SIDECAR_CTA_REQUEST_URL_RESULT, new SidecarCtaObserver(this, (byte) 6));

        subscribers.put(ZmConfUICmdType.ON_ZR_STATE_CHANGE, new LiveDataObserver() {
            public void handle(@Nullable Boolean data) {
                if (data == null) {
                    ErrorReporter.reportNullPointer("ON_ZR_STATE_CHANGE");
                    return;
                }
                BaseMeetingControlContainer.this.refreshToolbar();
            }

            @Override
            public void onChanged(Object value) {
                handle((Boolean) value);
            }
        });

        subscribers.put(ZmConfUICmdType.ON_TOGGLE_ZAPP_FEATURE, new LiveDataObserver() {
            @Override
            public void onChanged(Object value) {
                BaseMeetingControlContainer.this.refreshToolbar();
            }
        });

        subscribers.put(ZmConfUICmdType.ON_FECC_CONTROLLABLE_GROUP_ADDED, new LiveDataObserver() {
            @Override
            public void onChanged(Object value) {
                BaseMeetingControlContainer.refreshUiAfterClock(BaseMeetingControlContainer.this);
            }
        });

        subscribers.put(ZmConfUICmdType.ON_WEBINAR_PROMOTE_PANELIST, new LiveDataObserver() {
            @Override
            public void onChanged(Object value) {
                BaseMeetingControlContainer.resetBottomState(BaseMeetingControlContainer.this);
            }
        });

        // The activity serves as both arguments of the registration.
        this.confUICmdHelper.addConfUICmdObservers(context, context, subscribers);
    }

    private void dismissGuideDialogs() {
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        ConfActivityHelper.dismissGuideDialogs(activity);
    }

    /**
     * Forwards to localShowToolbar with false.
     */
    public static void hideToolbar(BaseMeetingControlContainer bc) {
        bc.localShowToolbar(false);
    }
}
