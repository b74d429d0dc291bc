package com.belrozo.videobox.conference.ui.container.control;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import com.belrozo.videobox.confapp.TipMessageType;
import com.belrozo.videobox.confapp.gr.GRMgr;
import com.belrozo.videobox.conference.helper.ConfActivityHelper;
import com.belrozo.videobox.conference.helper.ConfHelper;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.model.message.ConfUICommand;
import com.belrozo.videobox.conference.model.message.UIMsgArgs;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.module.ConfStatusMgr;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.state.ConfUI;
import com.belrozo.videobox.conference.ui.container.leave.ZmLeaveContainer;
import com.belrozo.videobox.conference.ui.tip.ZmLeaveMeetingTip;
import com.belrozo.videobox.conference.ui.view.ZmBaseMeetingBottomControlLayout;
import com.belrozo.videobox.conference.ui.view.bottomui.ZmRecycleMobileMeetingBottomControlLayout;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider;
import com.belrozo.videobox.conference.viewmodel.livedata.BOLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.LeaveLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfDialogLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.ConfViewModel;
import com.belrozo.videobox.conference.viewmodel.model.ui.LeaveTipState;
import com.belrozo.videobox.conference.viewmodel.model.ui.MessageTip;
import com.belrozo.videobox.sdk.ConfBottomBarActions;
import com.belrozo.videobox.sidecar.SidecarManager;
import com.belrozo.videobox.utils.MeetingWebWbUtils;
import com.belrozo.videobox.utils.ToolbarVisibilityUtils;
import com.belrozo.videobox.utils.ZoomDocsUtils;
import com.belrozo.videobox.utils.meeting.MeetingHelper;
import com.belrozo.videobox.view.btrecycle.ZmBottomRecyclerItemType;
import com.belrozo.videobox.view.tips.NormalMessageTip;
import com.belrozo.videobox.view.tips.TipDialogHelper;
import com.belrozo.videobox.view.tips.TipType;

import java.util.HashMap;
import unnamed.ControlContainerObserver;
import unnamed.LiveDataObserver;
import unnamed.TipActionCallback;
import us.zoom.aicplus.base.viewmodel.AicPlusViewModelProvider;
import us.zoom.aicplus.conf.viewmodel.AicPlusReceiveConfViewModel;
import us.zoom.component.businessline.meeting.layout.common.data.MeetingTip;
import us.zoom.component.businessline.meeting.layout.common.data.MeetingTipsID;
import us.zoom.component.clientbase.uicore.image.ImageData;
import us.zoom.component.sdk.meetingsdk.api.sink.universalui.UuiBinarySink;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.libtools.utils.PermissionUtils;
import us.zoom.libtools.utils.ZmOsUtils;
import us.zoom.meeting.toolbar.controller.ToolbarIntentDispatcher;
import us.zoom.meeting.toolbar.controller.intent.ToolbarActionIntent;
import us.zoom.meeting.toolbar.controller.intent.ToolbarClickIntent;
import us.zoom.meeting.toolbar.controller.intent.ToolbarTipIntent;
import us.zoom.meeting.toolbar.controller.intent.ToolbarUiIntent;
import us.zoom.switchscene.helper.SwitchSceneHelper;
import us.zoom.switchscene.ui.data.DriveInsideScene;
import us.zoom.switchscene.ui.data.PrincipleScene;
import us.zoom.switchscene.viewmodel.SwitchSceneViewModel;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

/**
 * Meeting toolbar container. It routes clicks and keys to the toolbar intent dispatcher and
 * registers LiveData observers that refresh the toolbar and tips.
 */
public abstract class BaseMeetingControlContainer extends MeetingControlContainerBase implements View.OnClickListener, UuiBinarySink {

    private static final String TAG = "ZmBaseMeetingControlContainer";

    private static final int DEFAULT_DELAY_MS = 200;

    @Nullable
    private SidecarManager sideCarManager;

    @Nullable
    private com.belrozo.videobox.conference.ui.container.control.scrollable.ScrollableContainer scrollableContainer;

    @Nullable
    protected ZmBaseMeetingBottomControlLayout bottomControlLayout;

    @Nullable
    protected ZmRecycleMobileMeetingBottomControlLayout mobileBottomControlLayout;

    @Nullable
    private Group cancelButtonGroup;

    @Nullable
    private ImageView backButton;

    @Nullable
    private View breakoutAnchorView;

    @Nullable
    private View audioButtonView;

    @Nullable
    private Button actionButton;

    @Nullable
    private ImageView actionIcon;

    @Nullable
    private View askForHelpView;

    @Nullable
    private View bottomContainer;

    @Nullable
    protected View bottomSpacerView;

    @Nullable
    private View bottomBarView;

    @Nullable
    private TextView deviceTipTextView;

    @Nullable
    private String itemTag;

    private ZmBottomRecyclerItemType bottomItemType;
    private ZmBottomRecyclerItemType currentItemType;
    private long itemExtraValue;
    private boolean hasBoSession;

    @NonNull
    private final ZmLeaveContainer leaveContainer;

    @Override
    public void onClick(View view) {
        // Repeated fast taps are dropped before any branch runs.
        if (us.zoom.libtools.utils.AppUIUtils.isFastClick(view)) {
            return;
        }

        if (view == this.bottomContainer) {
            ToolbarIntentDispatcher.dispatch(rootView, ToolbarClickIntent.OnBottomContainerClicked.INSTANCE);
            return;
        }
        if (view == this.actionButton) {
            // A true return means the leave click was handled through ConfBottomBarActions, so the
            // default leave flow and its intent are skipped.
            if (!ConfBottomBarActions.getInstance().onButtonClicked(R.id.btnLeave)) {
                ConfActivityHelper.handleLeaveClick(getHostActivity(), this.leaveContainer);
                ToolbarIntentDispatcher.dispatch(rootView, ToolbarUiIntent.OnLeaveClicked.INSTANCE);
                return;
            }
            return;
        }
        if (view == this.actionIcon) {
            ConfActivityHelper.handleActionIconClick(getHostActivity());
            return;
        }
        if (view == this.backButton) {
            ConfActivityHelper.handleBackClick((Activity) getHostActivity());
            return;
        }
        if (view == this.bottomBarView) {
            ConfActivityHelper.handleBottomBarClick(getHostActivity());
            return;
        }
        if (view == this.deviceTipTextView) {
            showStopCameraDialog();
            return;
        }
        if (view == this.audioButtonView) {
            onLocationPermissionRequest(true);
        } else if (view == this.breakoutAnchorView) {
            onCreateBoClick();
        } else if (view == this.askForHelpView) {
            onBoHelpClick();
        } else if (view == this.bottomSpacerView) {
            onSwitchInterpretationClick();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent keyEvent) {
        // Key handling needs the layout of whichever toolbar mode is active. Without it, every key
        // returns false as unhandled, and no intent is dispatched.
        if (com.belrozo.videobox.config.ConfigHelper.isRecycleToolbarEnabled(getHostActivity())) {
            if (this.mobileBottomControlLayout == null) {
                return false;
            }
        } else {
            if (this.bottomControlLayout == null) {
                return false;
            }
        }

        FragmentActivity activity = getHostActivity();
        if (activity == null) {
            return false;
        }
        // Sent for every key once the layout and activity exist, before any key-specific branch.
        ToolbarIntentDispatcher.dispatch(rootView, ToolbarActionIntent.OnKeyDown.INSTANCE);
        // D-pad up and down go to the toolbar layout and never reach the back handling or super.
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            if (com.belrozo.videobox.config.ConfigHelper.isRecycleToolbarEnabled(getHostActivity())) {
                if (this.mobileBottomControlLayout != null) {
                    return this.mobileBottomControlLayout.onKeyDown(keyCode, keyEvent);
                }
            } else if (this.bottomControlLayout != null) {
                return this.bottomControlLayout.onKeyDown(keyCode, keyEvent);
            }
        }
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, keyEvent);
        }

        // Back is consumed by the first layer that can close: the leave tip, then any other tip,
        // then the bottom panel. Only when none applies does it reach super.
        if (ZmLeaveMeetingTip.isShown(activity.getSupportFragmentManager())) {
            ZmLeaveMeetingTip.dismiss(activity.getSupportFragmentManager());
            return true;
        }

        if (isTipShowing()) {
            dismissVisibleTips();
            return true;
        }

        // The panel stays open on back while the toolbar is kept on back or a cloud whiteboard is
        // being shared.
        if (isBottomPanelShown() && !ToolbarVisibilityUtils.shouldKeepToolbarOnBack() && !MeetingWebWbUtils.isSharingCloudWhiteboard()) {
            ToolbarIntentDispatcher.dispatch(rootView, ToolbarUiIntent.OnBackPressed.INSTANCE);
            return true;
        }

        return super.onKeyDown(keyCode, keyEvent);
    }

    public SidecarManager getSidecarManager() {
        // Created on first use and reused after that.
        if (this.sideCarManager == null) {
            this.sideCarManager = new SidecarManager();
        }
        return this.sideCarManager;
    }

    // Whether any tip is currently shown.
    public boolean isTipShowing() {
        FragmentActivity activity = getHostActivity();
        // Without a host activity, no tip counts as showing.
        if (activity == null) {
            return false;
        }
        return TipDialogHelper.hasShownTip(activity.getSupportFragmentManager());
    }

    @Override
    public void onRefresh() {
    }

    private void registerDialogLiveData(@NonNull ZMActivity activity) {
        HashMap<ZmConfDialogLiveDataType, LiveDataObserver> dialogLiveDataTypeMaps = new HashMap<>();

        LiveDataObserver accountLiveDataObserver = new LiveDataObserver() {
            public void handleChange(@Nullable Boolean visible) {
                // A null value is reported and ignored, so no refresh happens.
                if (visible == null) {
                    ErrorReporter.reportNullPointer("COPY_INVITE_LINK_AND_SHOW_CUSTOM_TIP");
                    return;
                }
                BaseMeetingControlContainer.refreshSceneUi(BaseMeetingControlContainer.this);
            }

            @Override
            public void onChanged(Object value) {
                // The cast assumes the LiveData emits Boolean; any other type throws
                // ClassCastException.
                handleChange((Boolean) value);
            }
        };
        dialogLiveDataTypeMaps.put(ZmConfDialogLiveDataType.COPY_INVITE_LINK_AND_SHOW_CUSTOM_TIP, accountLiveDataObserver);

        LiveDataObserver phoneLiveDataObserver = new LiveDataObserver() {
            public void handleChange(@Nullable Boolean createBo) {
                if (createBo == null) {
                    ErrorReporter.reportNullPointer("SHOW_NO_SELF_TELEPHONE_INFO");
                    return;
                }
                BaseMeetingControlContainer.applyBottomVisibility(BaseMeetingControlContainer.this, createBo);
            }

            @Override
            public void onChanged(Object value) {
                handleChange((Boolean) value);
            }
        };
        dialogLiveDataTypeMaps.put(ZmConfDialogLiveDataType.SHOW_NO_SELF_TELEPHONE_INFO, phoneLiveDataObserver);

        dialogLiveDataHelper.registerDialogObservers(activity, activity, dialogLiveDataTypeMaps);
    }

    @Override
    public String getContainerName() {
        return TAG;
    }

    private void observeTipLiveData(@NonNull ZMActivity activity) {
        LiveData docsShareRefreshIcon = ZoomDocsUtils.Companion.getRefreshShareIconData(activity);
        LiveData docsRefreshData = ZoomDocsUtils.Companion.getRefreshToolbarData(activity);

        if (docsShareRefreshIcon != null) {
            // Each source gets its own byte tag: 0 and 1 for the AI companion data, 2 and 3 for
            // the docs data. A null LiveData is skipped.
            docsShareRefreshIcon.observe(activity, new ControlContainerObserver(this, (byte) 2));
        }
        if (docsRefreshData != null) {
            docsRefreshData.observe(activity, new ControlContainerObserver(this, (byte) 3));
        }
    }

    private void refreshAudioTip(boolean hide) {
        // With hide set, 0 is passed in place of a button id and no refresh intent is dispatched.
        if (hide) {
            showNewAudioTip(0);
            return;
        }
        ToolbarIntentDispatcher.dispatch(rootView, ToolbarTipIntent.OnAudioTipRefreshed.INSTANCE);
        // The audio button id differs between the recycle toolbar and the classic one.
        if (com.belrozo.videobox.config.ConfigHelper.isRecycleToolbarEnabled(getHostActivity())) {
            showNewAudioTip(shouldShowAudioTip() ? R.id.confRecycleAudioButton : 0);
            return;
        }
        showNewAudioTip(shouldShowAudioTip() ? R.id.btnAudio : 0);
    }

    private void observeAicPlusData(@NonNull ZMActivity activity) {
        AicPlusReceiveConfViewModel model = AicPlusViewModelProvider.getInstance()
                .get(activity, AicPlusReceiveConfViewModel.class);
        // Both observers are tied to the activity lifecycle and stop with it.
        model.getMeetingStatusQuerySettingLiveData().observe(activity, new ControlContainerObserver(this, (byte) 0));
        model.getAicompanionNoticeLiveData().observe(activity, new ControlContainerObserver(this, (byte) 1));
    }

    private void refreshOnBooleanChange(@Nullable Boolean boolStatus) {
        refreshToolbar();
    }

    // Each mode keeps its own first-time-use flag.
    private boolean isFirstTimeUseInConf(@NonNull IDefaultConfContext context) {
        // Each mode keeps its own bit: 1L << 30 is 1073741824 and 1L << 32 is 4294967296, which is
        // beyond int range, so the long literal is required. The primary flag wins if both helpers
        // report true, and neither means false. markNotFirstTimeUse must clear the same bits.
        if (ConfHelper.needsPrimaryFirstUseFlag()) {
            return context.isFirstTimeUse(1L << 30);
        } else if (ConfHelper.needsSecondaryFirstUseFlag()) {
            return context.isFirstTimeUse(1L << 32);
        }
        return false;
    }

    public void stopMultitaskingIfNeeded() {
        ZMActivity activity = getHostActivity();
        // tryOpenBottomItem is always tried first when an activity exists. Multitasking is hidden
        // and the current item reset to TYPE_NONE only when that attempt fails and the
        // multitasking view is showing.
        if (activity != null && !MeetingHelper.tryOpenBottomItem(activity, this.bottomItemType,
                this.scrollableContainer, this.itemExtraValue, this.hasBoSession, this.itemTag) && us.zoom.meeting.multitasking.controller.MultitaskingMgr.getController().isShowing()) {
            us.zoom.meeting.multitasking.controller.MultitaskingMgr.getController().hide();
            this.currentItemType = ZmBottomRecyclerItemType.TYPE_NONE;
        }
    }

    private void observeMeetingSdk() {
        // Registers this container as the UuiBinarySink for universal UI data.
        us.zoom.component.sdk.meetingsdk.MeetingSdkModule.Companion.getInstance().getUniversalUiSource().observe(this);
    }

    private void registerLeaveLiveData(@NonNull ZMActivity activity) {
        HashMap<LeaveLiveDataType, LiveDataObserver> dialogLiveDataTypeMaps = new HashMap<>();

        LiveDataObserver leaveHideCancelBtnObserver = new LiveDataObserver() {
            public void handleChange(@Nullable LeaveTipState status) {
                Group meetingGroup = BaseMeetingControlContainer.getMeetingGroup(BaseMeetingControlContainer.this);
                if (meetingGroup == null) {
                    return;
                }
                // 8 is View.GONE. The cancel button group is hidden whatever LeaveTipState
                // arrives, null included.
                meetingGroup.setVisibility(8);
            }

            @Override
            public void onChanged(Object value) {
                handleChange((LeaveTipState) value);
            }
        };
        dialogLiveDataTypeMaps.put(LeaveLiveDataType.LEAVE_TIP_HIDE_CANCEL_BUTTON, leaveHideCancelBtnObserver);

        confLiveDataHelper.registerLeaveObservers(activity, activity, dialogLiveDataTypeMaps);
    }

    private void showJoinWebinarOrBackstageTip(boolean backstage) {
        ZMActivity activity;
        activity = getHostActivity();
        if (activity == null) {
            return;
        }

        GRMgr grMgr = GRMgr.getInstance();
        boolean canShowTip = backstage ? grMgr.needShowJoinWebinarTip() : grMgr.needShowJoinBackstageTip();
        if (!canShowTip) {
            return;
        }

        // Dispatched before the backstage block and interpretation-tip checks, so the intent fires
        // even when no tip is posted.
        ToolbarIntentDispatcher.dispatch(rootView, ToolbarTipIntent.OnGrTipShown.INSTANCE);
        if (!backstage && MeetingHelper.isBackstageTipBlocked()) {
            return;
        }

        String tipName = TipType.TIP_INTERPRETATION.name();
        // No scene-change tip is posted while the interpretation tip is up.
        if (TipDialogHelper.isTipShown(activity.getSupportFragmentManager(), tipName)) {
            return;
        }

        // The flag selects the title and button strings: true picks the webinar strings, false the
        // backstage strings.
        int webinarTipId = backstage ? R.string.zm_gr_backstage_join_webinar_878452 : R.string.zm_gr_backstage_go_backstage_267913;
        String tipTitle = activity.getString(webinarTipId);
        int backstageTipId = backstage ? R.string.zm_gr_backstage_go_to_webinar_267913 : R.string.zm_gr_backstage_go_to_backstage_267913;
        String buttonText = activity.getString(backstageTipId);
        ConfUI.getInstance().getConfEventBus().post(
                new ConfUICommand(
                        new UIMsgArgs(
                                ConfInstMgr.getInstance().computeConfInstType(),
                                ZmConfUICmdType.ON_SHOW_MEETING_TIP
                        ),
                        new MeetingTip.MeetingStickyTip(
                                MeetingTipsID.TIP_WEBINAR_SCENE_CHANGED,
                                tipTitle,
                                new ImageData(
                                        null,
                                        null,
                                        null,
                                        null,
                                        R.drawable.zm_menu_icon_backstage
                                ),
                                null,
                                null,
                                null,
                                buttonText,
                                new TipActionCallback(activity, (byte) 0)
                        )
                )
        );
    }

    public void setCurrentPage(int page) {
        // Does nothing if the conference view model is not available.
        ConfViewModel confViewModel = (ConfViewModel) ConfViewModelProvider.getInstance().getViewModel(getHostActivity(), ConfViewModel.class.getName());
        if (confViewModel != null) {
            confViewModel.setCurrentPage(page);
        }
    }

    private void onRefreshRequested(@Nullable Boolean refresh) {
        // The toolbar is refreshed before the refresh intent is dispatched.
        refreshToolbar();
        ToolbarIntentDispatcher.dispatch(rootView, ToolbarUiIntent.OnRefreshRequested.INSTANCE);
    }

    private void showBreakoutTip(boolean join) {
        updateBreakoutState();
        ToolbarIntentDispatcher.dispatch(rootView, ToolbarTipIntent.OnBreakoutTipShown.INSTANCE);
        // The breakout state update and the intent always happen. The join tip needs both the join
        // flag and the breakout anchor view.
        if (this.breakoutAnchorView == null || !join) {
            return;
        }
        ZMActivity activity = getHostActivity();
        if (activity == null) {
            return;
        }
        String content = activity.getString(R.string.zm_bo_lbl_join_bo);
        MessageTip messageTip = new MessageTip.Builder(
                TipMessageType.TIP_BO_JOIN_BREAKOUT_SESSION.name(), 0L).setAnchorId(R.id.btnBreakout)
                .setMessage(content).setShowType(1).build();
        NormalMessageTip.show(activity.getSupportFragmentManager(), messageTip);
    }

    private void updateLobbyTip(boolean isSinkScene) {
        FragmentActivity activity = getHostActivity();
        if (activity == null) {
            return;
        }
        ZMActivity zoomActivity = getHostActivity();
        if (zoomActivity == null) {
            return;
        }

        SwitchSceneViewModel switchSceneViewModel = SwitchSceneHelper.getSwitchSceneViewModel(zoomActivity);
        if (switchSceneViewModel == null) {
            return;
        }

        // While the default drive scene is showing, the lobby tip is always closed, whatever
        // isSinkScene says.
        boolean isShowingScene = switchSceneViewModel.isSceneShowing(PrincipleScene.DriveScene, DriveInsideScene.DefaultScene);
        if (isShowingScene) {
            TipDialogHelper.dismissTip(activity.getSupportFragmentManager(), TipType.TIP_NEW_LOBBY.name());
            return;
        }

        if (!isSinkScene || MeetingHelper.shouldHideLobbyTip()) {
            TipDialogHelper.dismissTip(activity.getSupportFragmentManager(), TipType.TIP_NEW_LOBBY.name());
            return;
        }

        String tipName = TipType.TIP_NEW_LOBBY.name();
        // An already shown lobby tip is left as is, so it is not shown twice.
        if (TipDialogHelper.isTipShown(activity.getSupportFragmentManager(), tipName)) {
            return;
        }

        if (ConfHelper.isLobbyTipBlocked()) {
            return;
        }

        if (!MeetingHelper.canShowLobbyTip()) {
            return;
        }

        // The tip is anchored to the bottom container. If that view is missing, the null is
        // reported, but the shown intent below is still dispatched.
        if (this.bottomContainer != null) {
            TipDialogHelper.showTip(activity.getSupportFragmentManager(), this.bottomContainer.getId(), TipType.TIP_NEW_LOBBY.name());
        } else {
            ErrorReporter.reportNullPointer("updateLobbyView");
        }
        ToolbarIntentDispatcher.dispatch(rootView, ToolbarTipIntent.OnLobbyTipShown.INSTANCE);
    }

    private void onMyAudioTypeChanged(long audioType) {
        // The toolbar refreshes even when there is no host activity; only the permission and tip
        // steps need one.
        refreshToolbar();

        FragmentActivity activity = getHostActivity();
        if (activity == null) {
            ErrorReporter.reportNullPointer("onMyAudioTypeChanged");
            return;
        }
        // Only before the conference is ready, with audio type 0, on Android 12 (S) or later,
        // where BLUETOOTH_CONNECT is a runtime permission. 1030 is the request code the permission
        // result must match.
        if (!ConfStatusMgr.getInstance().isConfReady() && audioType == 0L && ZmOsUtils.isAtLeastS()) {
            PermissionUtils.requestPermissions(activity,
                    new String[]{"android.permission.READ_PHONE_STATE", "android.permission.BLUETOOTH_CONNECT"}, 1030);
        }
        // Any audio type other than 2 closes the new-audio tip.
        if (audioType != 2L) {
            TipDialogHelper.dismissTip(activity.getSupportFragmentManager(), TipType.TIP_NEW_AUDIO.name());
            ToolbarIntentDispatcher.dispatch(rootView, ToolbarActionIntent.OnAudioTypeChanged.INSTANCE);
        }
    }

    private void relaySidecarObject(@Nullable Object object) {
        ZMActivity activity = getHostActivity();
        // Events are dropped while no host activity is attached.
        if (activity != null) {
            getSidecarManager().onEvent(object);
        }
    }

    private void relaySidecarNotice(@Nullable Object object) {
        if (getHostActivity() != null) {
            getSidecarManager().onEvent(object);
        }
    }

    private void refreshOnBooleanChange2(@Nullable Boolean boolStatus) {
        refreshToolbar();
    }


    private void observeBoLiveData(@NonNull ZMActivity activity) {
        HashMap<BOLiveDataType, LiveDataObserver> dialogLiveDataTypeMaps = new HashMap<>();

        LiveDataObserver pendingBOStartRequestObserver = new LiveDataObserver() {
            public void handleChange(@Nullable Boolean create) {
                // A null pending-start value is ignored without a report, unlike the other BO
                // observers.
                if (create == null) {
                    return;
                }
                BaseMeetingControlContainer.applyFlagState(BaseMeetingControlContainer.this, create);
            }

            @Override
            public void onChanged(Object value) {
                handleChange((Boolean) value);
            }
        };
        dialogLiveDataTypeMaps.put(BOLiveDataType.PENDING_BOSTART_REQUEST, pendingBOStartRequestObserver);

        LiveDataObserver boLiveDataObserver = new LiveDataObserver() {
            public void handleChange(@Nullable Integer timeout) {
                if (timeout == null) {
                    ErrorReporter.reportNullPointer("BO_STOP_REQUEST");
                    return;
                }
                BaseMeetingControlContainer.applyIntState(BaseMeetingControlContainer.this, timeout);
            }

            @Override
            public void onChanged(Object value) {
                handleChange((Integer) value);
            }
        };
        dialogLiveDataTypeMaps.put(BOLiveDataType.BO_STOP_REQUEST, boLiveDataObserver);

        LiveDataObserver boTitleUpdateObserver = new LiveDataObserver() {
            public void handleChange(@Nullable String title) {
                if (title == null) {
                    ErrorReporter.reportNullPointer("BO_ROOM_TITLE_UPDATE");
                    return;
                }
                BaseMeetingControlContainer.refreshTipText(BaseMeetingControlContainer.this);
            }

            @Override
            public void onChanged(Object value) {
                handleChange((String) value);
            }
        };
        dialogLiveDataTypeMaps.put(BOLiveDataType.BO_ROOM_TITLE_UPDATE, boTitleUpdateObserver);

        confLiveDataHelper.registerBoObservers(activity, activity, dialogLiveDataTypeMaps);
    }

    private void markNotFirstTimeUse(@NonNull IDefaultConfContext context) {
        // Uses the same bits and precedence as isFirstTimeUseInConf; if the two drift apart, the
        // first-time state is never cleared or is read from the wrong bit.
        if (ConfHelper.needsPrimaryFirstUseFlag()) {
            context.setNotFirstTimeUse(1L << 30);
        } else if (ConfHelper.needsSecondaryFirstUseFlag()) {
            context.setNotFirstTimeUse(1L << 32);
        }
    }

    private void onBoStopRequestReceived(int waitSeconds) {
        us.zoom.core.helper.LogHelper.e(getContainerName(), "onBOStopRequestReceived start waitSeconds=%d", waitSeconds);
        FragmentActivity activity = getHostActivity();
        if (activity == null) {
            return;
        }
        String tipName = TipMessageType.TIP_BO_JOIN_BREAKOUT_SESSION.name();
        // The stop intent goes out only while the join-breakout tip is visible. The toolbar
        // refreshes in every case once an activity exists.
        if (TipDialogHelper.isTipShown(activity.getSupportFragmentManager(), tipName)) {
            ToolbarIntentDispatcher.dispatch(rootView, ToolbarActionIntent.OnBoStopRequested.INSTANCE);
        }

        refreshToolbar();
    }

}
