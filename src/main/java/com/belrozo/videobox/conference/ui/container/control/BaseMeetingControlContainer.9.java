package com.belrozo.videobox.conference.ui.container.control;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.nydus.camera.ZMCameraCharacteristic;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.meeting.datahelper.ConfMultiInstStorageManagerForJava;
import com.belrozo.videobox.conference.helper.ConfActivityHelper;
import com.belrozo.videobox.conference.helper.ConfBoHelper;
import com.belrozo.videobox.conference.helper.ConfFeatureHelper;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.model.data.DeviceStatusInfo;
import com.belrozo.videobox.conference.model.data.FeccGroupInfo;
import com.belrozo.videobox.conference.model.message.ConfUiCmdArgs;
import com.belrozo.videobox.conference.model.message.ConfUiCommand;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.module.VideoStatusMgr;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.multiinst.video.ZmVideoMultiInstHelper;
import com.belrozo.videobox.conference.state.ConfEventBus;
import com.belrozo.videobox.conference.ui.ZmBaseConfPermissionActivity;
import com.belrozo.videobox.conference.ui.container.leave.LeaveContainerManager;
import com.belrozo.videobox.conference.ui.container.leave.ZmLeaveContainer;
import com.belrozo.videobox.conference.ui.dialog.ZmNewKubiChoiceFragment;
import com.belrozo.videobox.conference.ui.tip.ZmLeaveMeetingTip;
import com.belrozo.videobox.conference.ui.tip.ZmNewVideoTip;
import com.belrozo.videobox.conference.ui.view.ZmBaseMeetingBottomControlLayout;
import com.belrozo.videobox.conference.ui.view.bottomui.ZmRecycleMeetingBottomControlLayout;
import com.belrozo.videobox.conference.ui.view.bottomui.ZmRecycleMobileMeetingBottomControlLayout;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider;
import com.belrozo.videobox.conference.viewmodel.model.CameraViewModel;
import com.belrozo.videobox.conference.viewmodel.model.KubiViewModel;
import com.belrozo.videobox.conference.viewmodel.model.PipViewModel;
import com.belrozo.videobox.conference.viewmodel.model.pip.PipVideoHandler;
import com.belrozo.videobox.conference.viewmodel.model.ui.KubiUIInfo;
import com.belrozo.videobox.conference.viewmodel.model.ui.MessageTip;
import com.belrozo.videobox.conference.viewmodel.model.ui.PaddingInfo;
import com.belrozo.videobox.conference.viewmodel.model.ui.ViewModelEventParam;
import com.belrozo.videobox.config.ConfigHelper;
import com.belrozo.videobox.dialog.AlertFECCAddedDialog;
import com.belrozo.videobox.monitorlog.MonitorLogger;
import com.belrozo.videobox.sidecar.SidecarManager;
import com.belrozo.videobox.utils.MeetingCommonUtils;
import com.belrozo.videobox.utils.NormalTipHelper;
import com.belrozo.videobox.utils.ResourceUtils;
import com.belrozo.videobox.utils.ZmUtils;
import com.belrozo.videobox.utils.meeting.BacksplashUtils;
import com.belrozo.videobox.utils.meeting.MeetingHelper;
import com.belrozo.videobox.view.btrecycle.ZmBottomRecyclerItemType;
import com.belrozo.videobox.view.tips.TipDialogHelper;
import com.belrozo.videobox.view.tips.TipType;
import unnamed.DelegatingDispatcher;
import us.zoom.component.businessline.meeting.layout.common.data.MeetingTip;
import us.zoom.component.businessline.meeting.layout.common.data.MeetingTipsID;
import us.zoom.component.sdk.meetingsdk.api.sink.universalui.UuiBinarySink;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.libtools.utils.ConstraintVisibilityUtils;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.libtools.utils.PermissionUtils;
import us.zoom.libtools.utils.SpanUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.meeting.advisory.view.AdvisoryMessageDisplayContainer;
import us.zoom.meeting.multitasking.controller.MultitaskingMgr;
import us.zoom.meeting.toolbar.controller.ToolbarController;
import us.zoom.meeting.toolbar.controller.data.ToolbarVisibilityStatus;
import us.zoom.meeting.toolbar.controller.intent.ToolbarButtonIntent;
import us.zoom.meeting.toolbar.controller.intent.ToolbarEventIntent;
import us.zoom.meeting.toolbar.controller.intent.ToolbarHideIntent;
import us.zoom.meeting.toolbar.controller.intent.ToolbarUpdateIntent;
import us.zoom.meeting.toolbar.controller.reason.ToolbarChangeReason;
import us.zoom.share.base.ShareBase;
import us.zoom.switchscene.ui.data.InsideScene;
import us.zoom.switchscene.ui.data.PrincipleScene;
import us.zoom.switchscene.viewmodel.SwitchSceneViewModel;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.videomeetings.R;

/**
 * Hosts the in-meeting bottom toolbar and the hints shown around it. It routes touches, insets,
 * tips and device events to whichever toolbar layout the current mode uses: the recycle layout or
 * the classic one.
 */
public abstract class BaseMeetingControlContainer extends MeetingControlContainerBase implements View.OnClickListener,
    UuiBinarySink {
    @Nullable
    private View bottomContainer;
    @Nullable
    protected ZmBaseMeetingBottomControlLayout bottomControlLayout;
    @Nullable
    protected ZmRecycleMobileMeetingBottomControlLayout mobileBottomControlLayout;

    private AdvisoryMessageDisplayContainer advisoryContainer;
    protected Flow flowHelper;
    @Nullable
    private ViewGroup controlRoot;
    @Nullable
    private View bottomBarView;
    @Nullable
    private TextView boHintView;
    @Nullable
    private TextView boCountdownText;
    @Nullable
    private View audioButtonView;
    @Nullable
    private ImageView kubiStatusIcon;
    @Nullable
    private TextView kubiStatusText;
    @Nullable
    private View askForHelpView;
    @Nullable
    protected View bottomSpacerView;
    @Nullable
    private AppCompatImageView appCompatIcon;
    @Nullable
    private TextView recordingText;

    private long itemExtraValue;

    private boolean hasBoSession;

    private ZmBottomRecyclerItemType currentItemType;

    @NonNull
    private final MeetingTitleContainer bottomBarController;
    @NonNull
    private final ZmLeaveContainer leaveContainer;

    private final Handler uiHandler;

    private ZmBottomRecyclerItemType bottomItemType;

    @Nullable
    private String itemTag;

    private final Runnable clockRunnable;

    private final Runnable hideTipTask;

    public void onToolbarVisibilityChanged(@NonNull ToolbarVisibilityStatus visibilityStatus) {
        // Logged at error level, so the change appears in logs that filter out debug output.
        LogHelper.e("ZmBaseMeetingControlContainer", "[updateToolbarVisibility] " + visibilityStatus);
        this.showToolbar(visibilityStatus.isTargetVisibility());
        // Focus moves only after the toolbar is shown, so the first visible button can take it.
        if (visibilityStatus.isNeedFocusFirstVisibleButton()) {
            this.focusFirstVisibleButton();
        }
    }

    public void switchBottomItem(@Nullable ZmBottomRecyclerItemType itemType, long extraValue, boolean hasBo,
                                 @Nullable String tag) {
        ZMActivity zMActivity = getActivity();
        if (zMActivity != null) {
            // TYPE_NONE closes both the multitasking panel and any open conference app panel; the
            // stored item fields are left unchanged.
            if (itemType == ZmBottomRecyclerItemType.TYPE_NONE) {
                if (MultitaskingMgr.getController().isShowing()) {
                    MultitaskingMgr.getController().dismiss();
                }
                closeConfZappIfShowing();
            } else {
                // If the panel was closed elsewhere, forget the last item so the same item opens
                // it again instead of being treated as a second tap.
                if (!MultitaskingMgr.getController().isShowing()) {
                    currentItemType = ZmBottomRecyclerItemType.TYPE_NONE;
                }
                // Tapping the item that is already open toggles the panel closed and returns
                // without storing the new arguments.
                if (currentItemType == itemType) {
                    if (MultitaskingMgr.getController().isShowing()) {
                        MultitaskingMgr.getController().dismiss();
                        currentItemType = ZmBottomRecyclerItemType.TYPE_NONE;
                    }
                    return;
                }
                // The arguments are stored before the panel is shown or stopped, so they are in
                // place when the panel reads them.
                bottomItemType = itemType;
                itemExtraValue = extraValue;
                hasBoSession = hasBo;
                itemTag = tag;
                boolean isInSaveMode = MultitaskingMgr.getController().isInSaveMode();
                boolean isTablet = MultitaskingMgr.getController().isInTabletMode();
                // In save mode or tablet mode, multitasking is stopped for every item type rather
                // than shown.
                if (isInSaveMode || isTablet) {
                    stopMultitaskingIfNeeded();
                } else {
                    // Chat and translation fall back to stopping multitasking when the helper
                    // reports them unsupported there; other types always go to the panel.
                    if (itemType == ZmBottomRecyclerItemType.TYPE_CHAT && !MeetingHelper.isChatInMultitaskingSupported()
                            || itemType == ZmBottomRecyclerItemType.TYPE_TRANSLATION && !MeetingHelper.isTranslationInMultitaskingSupported()) {
                        stopMultitaskingIfNeeded();
                    } else if (!UiUtils.isLargeScreen(zMActivity)) {
                        MultitaskingMgr.getController().showOnSmallScreen();
                    } else {
                        MultitaskingMgr.getController().showOnLargeScreen();
                    }
                }
                // Recorded even when multitasking was stopped, so a repeated tap on this item
                // takes the toggle-close branch.
                currentItemType = itemType;
            }
        }
    }

    @Override
    public void logConfigurationChange(Configuration config) {
        super.logConfigurationChange(config);
        ZMActivity zMActivity = getActivity();
        if (zMActivity != null) {
            if (controlRoot != null) {
                // The layout is updated for the new configuration before the recycle toolbar is
                // rebuilt against it.
                ConfActivityHelper.updateLayout(zMActivity, controlRoot);
            }
            if (ConfigHelper.isRecycleToolbarMode(zMActivity)) {
                refreshToolbar();
            }
        }
    }

    @Override
    public boolean handleTouchEvent(View view, MotionEvent event) {
        boolean isInSwitchCase;
        // During a meeting switch, the touch passes through without touching tips.
        if (MeetingHelper.isInSwitchCase()) {
            isInSwitchCase = true;
        } else {
            isInSwitchCase = false;
        }
        if (isInSwitchCase) {
            LogHelper.debug(BaseMeetingControlContainer.class.getName(), "onTouchTipLayer isInSwitchCase", new Object[0]);
            return false;
        }
        // If another leave container is current, this instance only clears its tips and never
        // consumes the touch.
        boolean isCurrentInstanceInSwitchCase = LeaveContainerManager.getInstance().getCurrentContainer() != leaveContainer;
        if (isCurrentInstanceInSwitchCase) {
            dismissVisibleTips();
            return false;
        }
        // Touches on the leave button area are left for the button itself.
        boolean isInLeaveButtonArea = leaveContainer.isInArea(event.getX(), event.getY());
        if (isInLeaveButtonArea) {
            return false;
        }
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return false;
        }
        // Order matters: an open leave-meeting tip is dismissed first and that touch is consumed;
        // other tips are handled only on a later touch.
        boolean tipShown = ZmLeaveMeetingTip.isShown(activity.getSupportFragmentManager());
        if (tipShown) {
            ZmLeaveMeetingTip.dismiss(activity.getSupportFragmentManager());
            return true;
        } else if (isInToolbarRect(event.getX(), event.getY())) {
            // tips are dismissed, but a touch on the toolbar itself is not consumed
            dismissVisibleTips();
            return false;
        } else {
            // Outside the toolbar, the touch is consumed only if a visible tip was actually
            // dismissed.
            return dismissVisibleTips();
        }
    }

    @Override
    public void refreshView(Context ctx, ViewModelEventParam eventParam, boolean notifyToolbar) {
        boolean isDeviceTestMode = ConfMultiInstStorageManagerForJava.getSharedStorage().isInDeviceTestMode();
        // In device test mode there are no toolbar buttons to refresh, so only the layout is
        // redone.
        if (isDeviceTestMode) {
            refreshLayout();
            return;
        }
        boolean isInSaveMode = ConfigHelper.isRecycleToolbarMode(ctx);
        // Only the layout for the current mode is refreshed; the other one is left as it is.
        if (isInSaveMode) {
            ZmRecycleMeetingBottomControlLayout layout = mobileBottomControlLayout;
            if (layout != null) {
                layout.refreshButtons(ctx, eventParam);
            }
        } else if (bottomControlLayout != null) {
            bottomControlLayout.refreshButtons(ctx, eventParam);
        }
        // The toolbar controller is told to refresh only when the caller has not already notified
        // it, so it refreshes once per call.
        if (!notifyToolbar) {
            ToolbarController.dispatch(rootView, ToolbarUpdateIntent.Refresh.INSTANCE);
        }
        refreshLayout();
    }

    //update paddingInfo
    @Override
    public void updateWindowInsets(@NonNull PaddingInfo paddingInfo) {
        // Insets that arrive before initialization are dropped; nothing stores them for later.
        if (initialized) {
            View contentView;
            if (bottomContainer != null) {
                bottomContainer.setPadding(paddingInfo.getPaddingLeft(), paddingInfo.getPaddingTop(), paddingInfo.getPaddingRight(), paddingInfo.getPaddingBottom());
            }
            contentView = rootView;
            if (contentView != null) {
                View panel = contentView.findViewById(R.id.dynamicConnectingPanel);
                if (panel != null) {
                    // The connecting panel gets the same padding as the bottom container so both
                    // stay clear of system bars.
                    panel.setPadding(paddingInfo.getPaddingLeft(), paddingInfo.getPaddingTop(), paddingInfo.getPaddingRight(), paddingInfo.getPaddingBottom());
                }
            }
        }
    }

    /**
     * A hidden bottom panel never counts as a hit. When shown, the hit area spans the bottom
     * container's left to right edge, and from its top to the bottom of the active toolbar layout;
     * edges are inclusive.
     */
    private boolean isInToolbarRect(float x, float y) {
        if (!isBottomPanelShown()) {
            return false;
        }
        Context ctx = getActivity();
        boolean isInSaveMode = ConfigHelper.isRecycleToolbarMode(ctx);
        if (isInSaveMode) {
            if (bottomContainer == null || mobileBottomControlLayout == null) {
                // A missing view while the panel is shown is reported and treated as a miss, so
                // the touch goes to the tip dismissal path.
                ErrorReporter.reportIllegalState("isInToolbarRect");
                return false;
            }
            int l = bottomContainer.getTop();
            int t = mobileBottomControlLayout.getBottom();
            int r = bottomContainer.getLeft();
            int b = bottomContainer.getRight();
            return x >= ((float) r) && x <= ((float) b) && y >= ((float) l) && y <= ((float) t);
        } else if (bottomContainer == null || bottomControlLayout == null) {
            ErrorReporter.reportIllegalState("isInToolbarRect");
            return false;
        } else {
            int l = bottomContainer.getTop();
            int t = bottomControlLayout.getBottom();
            int r = bottomContainer.getLeft();
            int b = bottomContainer.getRight();
            if (x < ((float) r) || x > ((float) b) || y < ((float) l) || y > ((float) t)) {
                return false;
            }
            return true;
        }
    }

    /**
     * The basic-plus extend tip takes precedence; the PPM tip is checked only when it is not
     * needed, so at most one is shown.
     */
    private void showBasicPlusTip(ZMActivity zMActivity, IDefaultConfContext defaultConfContext) {
        if (ConfFeatureHelper.needShowBasicPlusExtendTip()) {
            CharSequence clickableText = SpanUtils.createClickableText(zMActivity.getApplicationContext(), ResourceUtils.getString(R.string.zm_basic_plus_extend_meeting_up_tip_528114), new DelegatingDispatcher((byte) 25), R.color.zm_v2_txt_action);
            NormalTipHelper.showTip(zMActivity.getSupportFragmentManager(), clickableText);
            Window window = zMActivity.getWindow();
            // The announcement is made only when an accessibility service is on and the window
            // exists, so the text is spoken alongside the visual tip.
            if (AccessibilityUtils.isAccessibilityServiceEnabled(zMActivity) &&
                window != null) {
                AccessibilityUtils.announceInterruptRes(window.getDecorView(), R.string.zm_basic_plus_extend_meeting_up_tip_528114);
            }
        } else if (ConfFeatureHelper.needShowPpmEnabledTip()) {
            // The credits effect time is formatted into the tip text. When there are no credits,
            // an empty string is used.
            CharSequence clickableText = zMActivity.getString(R.string.zm_ppm_enabled_tip_564531, getBasicPlusCreditsText(defaultConfContext));
            showMeetingTip(zMActivity.getSupportFragmentManager(), clickableText);
            Window window = zMActivity.getWindow();
            if (AccessibilityUtils.isAccessibilityServiceEnabled(zMActivity) &&
                window != null) {
                AccessibilityUtils.announceForAccessibilityInterrupt(window.getDecorView(), clickableText);
            }
        }
    }

    private void showMeetingTip(FragmentManager fragmentManager, CharSequence title) {
        // The tip goes out as a UI command on the event bus, tagged with the current conference
        // instance type, rather than as a fragment shown here.
        ConfUiCmdArgs msgArgs = new ConfUiCmdArgs(ConfInstMgr.getInstance().getConfInstType(), ZmConfUICmdType.ON_SHOW_MEETING_TIP);
        MeetingTip.MeetingBasicTip basicTip = new MeetingTip.MeetingBasicTip(MeetingTipsID.TIP_PPM_ENABLED, title.toString());
        ConfUiCommand uiCommand = new ConfUiCommand(msgArgs, basicTip);
        ConfEventBus.getInstance()
            .getDispatcher()
            .dispatch(uiCommand);
    }

    /**
     * Returns an empty string when the context has no basic-plus credits.
     */
    private String getBasicPlusCreditsText(IDefaultConfContext confContext) {
        ConfAppProtos.BasicPlusCredits basicPlusCredits = confContext.getUserBasicPlusCredits();
        if (basicPlusCredits == null) {
            return "";
        }
        return StringUtils.formatDateTime(basicPlusCredits.getCreditsEffectTime());
    }

    private void showMoreMenuTip(Object message) {
        // Nothing is shown unless sidecar is enabled.
        boolean isInPlusTipCase = ConfFeatureHelper.isSidecarEnabled();
        if (isInPlusTipCase) {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                // Any existing sidecar tip is dismissed before a new one is shown, so two never
                // stack. The new tip is anchored to the More button only when tips are enabled and
                // the bottom control is shown.
                getSidecarManager().dismissTip(activity.getSupportFragmentManager());
                ToolbarController.dispatch(rootView, ToolbarEventIntent.MoreMenuTip.INSTANCE);
                getSidecarManager().showTip(activity.getSupportFragmentManager(), getSidecarManager().isTipEnabled() && isBottomControlShown(), R.id.btnMore);
            }
        }
    }

    /**
     * The argument is ignored; any message triggers a full toolbar refresh.
     */
    private void refreshToolbar(Boolean message) {
        refreshToolbar();
    }

    /**
     * The previous scenes are not used; the refresh depends only on the current scene.
     */
    public void onSceneChanged(@NonNull PrincipleScene oldPrincipleScene, @NonNull InsideScene oldInsideScene) {
        onSceneChanged();
    }

    private void onCoHostStatusChanged(DeviceStatusInfo audioManager) {
        ZMActivity zMActivity = getActivity();
        // Requesting permission needs the permission activity. Any other activity is reported as a
        // runtime exception and the event is dropped.
        if (zMActivity instanceof ZmBaseConfPermissionActivity) {
            ZmBaseConfPermissionActivity zmBaseConfPermissionActivity = (ZmBaseConfPermissionActivity) zMActivity;
            int statusType = audioManager.getType();
            if (statusType == 1) {
                if (audioManager.getStatus() == 10) {
                    ToolbarController.dispatch(rootView, ToolbarEventIntent.AudioDeviceChanged.INSTANCE);
                } else if (audioManager.getStatus() == 2) {
                    // The record-audio request, with code 1015 and a 500 ms delay, is made only
                    // when the permission is not already held.
                    if (!PermissionUtils.hasPermission(zMActivity, "android.permission.RECORD_AUDIO")) {
                        zmBaseConfPermissionActivity.requestPermission("android.permission.RECORD_AUDIO", 1015, 500L);
                    }
                } else if (audioManager.getStatus() == 9) {
                    showMuteDetectionTip(zMActivity);
                }
            } else if (statusType == 3) {
                // The pending video flag is cleared only after the PiP view model takes the
                // update. If that model is missing, the flag stays set for the next event.
                if (audioManager.getStatus() == 26 && VideoStatusMgr.getInstance().isVideoFlag()) {
                    PipVideoHandler pipVm = (PipVideoHandler) ConfViewModelProvider.getInstance()
                            .getViewModel(zMActivity, PipViewModel.class.getName());
                    if (pipVm != null) {
                        pipVm.updateVideoStatus(true);
                        VideoStatusMgr.getInstance().setVideoFlag(false);
                    }
                }
                // For status type 3, the toolbar and any open new-video tip are refreshed on every
                // status, not just 26.
                refreshToolbar();
                ZmNewVideoTip.updateIfExists(zMActivity.getSupportFragmentManager());
            }
        } else {
            ErrorReporter.reportRuntimeException(new ClassCastException("onDeviceStatusChanged activity=" + zMActivity));
        }
    }

    private void updateTipView(KubiUIInfo info) {
        View view = audioButtonView;
        if (view != null) {
            // Nothing changes, not even visibility, unless both kubi views exist.
            if (kubiStatusIcon == null || kubiStatusText == null) {
                return;
            }
            // 0 is View.VISIBLE; setting it through the Flow helper keeps the constraint layout in
            // step.
            int visibility = 0;
            ConstraintVisibilityUtils.setVisibility(flowHelper, view, visibility);
            // A resource id of -1 means keep the current image or text.
            if (info.getImageResourceId() != -1) {
                kubiStatusIcon.setImageResource(info.getImageResourceId());
            }
            if (info.getTxtResourceId() != -1) {
                kubiStatusText.setText(info.getTxtResourceId());
            }
        }
    }

    private void onFeccControllableGroupAdded(FeccGroupInfo message) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        long nodeId = message.getNodeId();
        // The FECC-added dialog is shown only for eligible users; the log line is written either
        // way once an activity exists.
        boolean canActiveVideo = MeetingCommonUtils.isUserEligibleForVideo(1, nodeId);
        if (canActiveVideo) {
            AlertFECCAddedDialog.a(activity
                    .getSupportFragmentManager(), true, nodeId, message
                    .getUserName());
        }
        LogHelper.e(getContainerName(), "onFECCControllableGroupAdded()");
    }

    public void onCameraSwitchClicked(View v) {
        ZMActivity zMActivity = getActivity();
        if (zMActivity != null) {
            int supportZoomType = ZmVideoMultiInstHelper.getCameraCount();
            // With exactly two cameras, the button toggles directly. With more than two, a tip is
            // anchored to the switch button instead. With fewer than two, nothing happens.
            if (supportZoomType == 2) {
                CameraViewModel cameraVm = (CameraViewModel) ConfViewModelProvider.getInstance()
                        .getViewModel(zMActivity, CameraViewModel.class.getName());
                // The facing is announced only when the view model exists, the switch succeeded
                // and an accessibility service is on. The content description is updated so it
                // matches the new facing.
                if (!(cameraVm == null || !cameraVm
                        .switchCamera(true) || !AccessibilityUtils.isAccessibilityServiceEnabled(zMActivity))) {
                    int cameraFacing = BacksplashUtils.getCameraFacing(false);
                    if (cameraFacing == ZMCameraCharacteristic.FACING_FRONT) {
                        MonitorLogger.logEvent(76);
                        AccessibilityUtils.announceInterruptRes(v, R.string.zm_accessibility_selected_front_camera_23059);
                        v.setContentDescription(zMActivity
                                .getString(R.string.zm_accessibility_current_front_camera_23059));
                    } else {
                        MonitorLogger.logEvent(77);
                        AccessibilityUtils.announceInterruptRes(v, R.string.zm_accessibility_selected_back_camera_23059);
                        v.setContentDescription(zMActivity.getString(R.string.zm_accessibility_current_back_camera_23059));
                    }
                }
                // The toolbar intent is sent even when the switch failed or the view model was
                // missing.
                ToolbarController.dispatch(rootView, ToolbarButtonIntent.SwitchCamera.INSTANCE);
                return;
            } else if (supportZoomType > 2) {
                MessageTip messageTip = new MessageTip.Builder(TipType.TIP_NEW_VIDEO
                        .name(), 0L)
                        .setAnchorId(R.id.btnSwitchCamera)
                        .setArrowDirection(1)
                        .build();
                TipDialogHelper.show(zMActivity.getSupportFragmentManager(), messageTip, TipType.TIP_NEW_VIDEO.name());
            }
        }
    }

    private void updateSwitchSceneView(SwitchSceneViewModel switchSceneVm, boolean isSpeakerView) {
        if (!(switchSceneVm == null || bottomSpacerView == null)) {
            if (appCompatIcon == null || recordingText == null) {
                return;
            }
            int i;
            // A false argument is not final: the view mode provider is asked, so speaker view can
            // still be detected.
            if (!isSpeakerView) {
                isSpeakerView = ShareBase.INSTANCE.getDi().getViewModeProvider()
                    .isSpeakerView();
            }
            // Main and gallery scenes offer interpretation. Sign-language scene offers a return to
            // speaker or gallery view. In other scenes the views keep their previous state.
            if (switchSceneVm.isInScene(PrincipleScene.MainScene) || switchSceneVm.isInScene(PrincipleScene.GalleryViewScene)) {
                ConstraintVisibilityUtils.setVisibility(flowHelper, bottomSpacerView, 0);
                appCompatIcon.setImageResource(R.drawable.zm_large_ic_switch_interpretation);
                recordingText.setText(R.string.zm_switch_to_interpretation_330759);
            } else if (switchSceneVm.isInScene(PrincipleScene.SignLanguageScene)) {
                ConstraintVisibilityUtils.setVisibility(flowHelper, bottomSpacerView, 0);
                appCompatIcon.setImageResource(R.drawable.zm_large_ic_switch_scence);
                if (isSpeakerView) {
                    i = R.string.zm_switch_to_speaker_view_271773;
                } else {
                    i = R.string.zm_switch_to_gallery_view_271773;
                }
                recordingText.setText(i);
            }
        }
    }

    private void showBoCountdown(String countdownText) {
        TextView hintView = this.boHintView;
        if (hintView != null) {
            if (boCountdownText != null) {
                Context ctx = getActivity();
                if (ctx != null) {
                    String text = ctx.getString(R.string.zm_bo_countdown, countdownText);
                    // A hidden countdown is shown. One already shown is hidden again unless the
                    // helper asks to keep it visible.
                    if (boCountdownText.getVisibility() != 0) {
                        boCountdownText.setVisibility(View.VISIBLE);
                    } else if (!ConfBoHelper.keepBoCountdownVisible()) {
                        boCountdownText.setVisibility(View.GONE);
                    }
                    // While the hint is not GONE, pending clock updates are cancelled and the
                    // clock text is hidden on a later loop pass, so it does not overlap the
                    // countdown.
                    if (hintView.getVisibility() != View.GONE) {
                        uiHandler.removeCallbacks(clockRunnable);
                        uiHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                getClockText(BaseMeetingControlContainer.this).setVisibility(View.GONE);
                            }
                        });
                    }
                    boCountdownText.setText(text);
                    return;
                }
            }
        }
        // Reached only when a view or the activity is missing; the countdown is then dropped.
        ZmUtils.reportIssue("Please note : Exception happens onBOCountdown");
    }

    private void onLocationPermissionRequest(boolean isFromSdk) {
        FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity != null) {
            KubiViewModel kubiViewModel = (KubiViewModel) ConfViewModelProvider.getInstance()
                    .getViewModel(fragmentActivity, KubiViewModel.class.getName());
            if (kubiViewModel != null) {
                // SDK-originated requests with Bluetooth off go to the Bluetooth dialog first; the
                // location check happens only after that.
                if (!isFromSdk || kubiViewModel.isBluetoothEnabled()) {
                    if (PermissionUtils.hasPermission(fragmentActivity, "android.permission.ACCESS_FINE_LOCATION")) {
                        // The toolbar is hidden with a Kubi-choice reason before the dialog opens,
                        // so the reason can be matched when it comes back.
                        ToolbarController.dispatch(rootView, new ToolbarHideIntent.Hide(ToolbarChangeReason.KubiChoice.INSTANCE));
                        ZmNewKubiChoiceFragment.showDialog(fragmentActivity
                            .getSupportFragmentManager());
                    } else {
                        new ZmAlertDialog.Builder(fragmentActivity).setMessage(R.string.zm_kubi_request_location_permission)
                            .setPositiveButton(R.string.zm_btn_ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The activity is fetched again when OK is clicked, because
                                    // the dialog can outlive the one captured above; the request
                                    // is skipped if it is not a permission activity.
                                    ZMActivity act = getActivityForFeedback(BaseMeetingControlContainer.this);
                                    if (act instanceof ZmBaseConfPermissionActivity) {
                                        ((ZmBaseConfPermissionActivity) act)
                                                .requestPermission("android.permission.ACCESS_FINE_LOCATION", 1018, 0L);
                                    }
                                }
                            })
                            .setNegativeButton(R.string.zm_btn_cancel, new DialogInterface.OnClickListener() {
                                // Cancel only closes the dialog; no request is made.
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            })
                            .create()
                            .show();
                    }
                } else {
                    showBluetoothEnableDialog();
                }
            }
        }
    }
}
