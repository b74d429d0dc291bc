package com.belrozo.videobox.conference.ui.container.control;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import com.belrozo.videobox.confapp.ZmNativeUIMgr;
import com.belrozo.videobox.config.ConfigHelper;
import com.belrozo.videobox.conference.helper.ConfBoHelper;
import com.belrozo.videobox.conference.helper.ConfHelper;
import com.belrozo.videobox.conference.model.data.ChatMessageData;
import com.belrozo.videobox.conference.model.helper.MeetingJoinHelper;
import com.belrozo.videobox.conference.model.message.ConfUiCommand;
import com.belrozo.videobox.conference.model.message.UIMsgArgs;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.module.ImmersiveStatusMgr;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.multiinst.immersive.ImmersiveHelper;
import com.belrozo.videobox.conference.state.ConfEventBus;
import com.belrozo.videobox.conference.ui.bottomsheet.ZmNewShareActionSheet;
import com.belrozo.videobox.conference.ui.bottomsheet.ZmTabletMoreActionSheet;
import com.belrozo.videobox.conference.ui.container.control.scrollable.ScrollableControlContainer;
import com.belrozo.videobox.conference.ui.container.leave.LeaveContainerRegistry;
import com.belrozo.videobox.conference.ui.container.leave.ZmLeaveContainer;
import com.belrozo.videobox.conference.ui.tip.ZmLeaveMeetingTip;
import com.belrozo.videobox.conference.ui.view.bottomui.ZmRecycleMeetingBottomControlLayout;
import com.belrozo.videobox.conference.ui.view.bottomui.ZmRecycleMobileMeetingBottomControlLayout;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider;
import com.belrozo.videobox.conference.viewmodel.model.ConfLeaveModel;
import com.belrozo.videobox.conference.viewmodel.model.ConfViewModel;
import com.belrozo.videobox.conference.viewmodel.model.ui.CoHostChangeEvent;
import com.belrozo.videobox.conference.viewmodel.model.ui.ConfSessionReadyData;
import com.belrozo.videobox.conference.viewmodel.model.ui.ConfTipsData;
import com.belrozo.videobox.conference.viewmodel.model.ui.HostChangeEvent;
import com.belrozo.videobox.fragment.HostDialogHelper;
import com.belrozo.videobox.utils.MeetingResUtils;
import com.belrozo.videobox.utils.MeetingWebWbUtils;
import com.belrozo.videobox.utils.meeting.BacksplashUtils;
import com.belrozo.videobox.view.btrecycle.ZmBottomRecyclerItemType;
import com.belrozo.videobox.view.tips.TipDialogHelper;
import java.util.List;

import unnamed.HashUtils;

import us.zoom.aicplus.conf.ui.AicPlusBottomSheetFragment;
import us.zoom.component.businessline.meeting.layout.common.data.MeetingTip;
import us.zoom.component.businessline.meeting.layout.common.data.MeetingTipsID;
import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr;
import us.zoom.component.sdk.meetingsdk.api.sink.universalui.UuiBinarySink;
import us.zoom.core.helper.LogHelper;
import us.zoom.feature.shareout.SharePresenterMgrFacade;
import us.zoom.libtools.helper.ActivityLifecycleMgr;
import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.libtools.utils.ConstraintVisibilityUtils;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.meeting.advisory.view.AdvisoryMessageDisplayContainer;
import us.zoom.meeting.multitasking.controller.MultitaskingMgr;
import us.zoom.meeting.toolbar.controller.ToolbarControllerHelper;
import us.zoom.meeting.toolbar.controller.intent.ToolbarEventIntent;
import us.zoom.meeting.toolbar.controller.intent.ToolbarRefreshIntent;
import us.zoom.module.data.model.PollingStatusInfo;
import us.zoom.switchscene.helper.SwitchSceneHelper;
import us.zoom.switchscene.viewmodel.SwitchSceneViewModel;
import us.zoom.switchscene.ui.data.DriveInsideScene;
import us.zoom.switchscene.ui.data.PrincipleScene;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.widget.ToastUtils;
import us.zoom.videomeetings.R;

/**
 * Abstract base that turns host and co-host changes, session-ready, poll and tip events into
 * updates of the bottom bar, the sidecar toolbar and the tip dialogs. Subclasses supply
 * refreshLayout and refreshControls.
 */
public abstract class BaseMeetingControlContainer extends MeetingControlContainerBase
        implements View.OnClickListener, UuiBinarySink {

    protected ZmRecycleMobileMeetingBottomControlLayout mobileBottomControlLayout;

    private ZmBottomRecyclerItemType bottomItemType;

    private Button actionButton;
    private ImageView expandIcon;
    protected ImageView actionIcon;
    private TextView boCountdownText;

    private Group cancelButtonGroup;

    private final MeetingTitleContainer bottomBarController;

    private final ZmLeaveContainer leaveContainer;

    private final Handler uiHandler;

    private View askForHelpView;
    protected Flow flowHelper;
    private View mBreakoutAnchorView;
    private View bottomBarView;


    private AdvisoryMessageDisplayContainer advisoryContainer;
    private TextView recordingText;
    private ScrollableControlContainer scrollableContainer;

    /**
     * Returns without any update when there is no activity, no action button or no fragment
     * manager, so a late event before the views exist changes nothing.
     */
    private void onHostStatusChanged(HostChangeEvent event) {
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (actionButton == null) {
            return;
        }

        FragmentManager fm = activity.getSupportFragmentManager();
        if (fm == null) {
            return;
        }
        // The tip is posted with the current conference instance type, so it reaches the UI bus
        // listeners for this instance.
        if (event.shouldShowHostTip()) {
            // show tip
            ConfEventBus.getInstance().getUiBus()
                    .post(new ConfUiCommand(new UIMsgArgs(ConfInstMgr.getInstance().getConfInstType(), ZmConfUICmdType.ON_SHOW_MEETING_TIP),
                            new MeetingTip.MeetingBasicTip(MeetingTipsID.TIP_YOU_ARE_HOST_COHOST,
                                    MeetingResUtils.getString(R.string.zm_msg_meeting_youarehost))));
        }
        // Switch the bottom toolbar button text
        if (event.isHost()) {
            // Dismiss the MoreActionSheet if we are now Host/co-host.
            ZmTabletMoreActionSheet.dismissMoreActionSheet(fm);

            actionButton.setText(R.string.zm_btn_end_meeting);
        } else {

            // Losing host gets a spoken notice only when accessibility is on and the window
            // exists. Gaining host gets none.
            actionButton.setText(R.string.zm_btn_leave_meeting);

            Window window = activity.getWindow();
            if (AccessibilityUtils.isAccessibilityEnabled(activity) && window != null) {
                AccessibilityUtils.announce(
                        window.getDecorView(),
                        R.string.zm_msg_host_privilege_revoked_promt_365851);
            }
        }

        // Runs for both directions, after the button text is set.
        updateBreakoutButtons();

        // Host-only dialogs are closed only when the user is no longer host.
        if (event.isHost() == false) {
            HostDialogHelper.getInstance().dismissHostDialogs(activity);
        }

        showWebinarCardTip();

        if (ImmersiveStatusMgr.getInstance().isImmersiveActive()) {
            BacksplashUtils.refresh();
        }

        // Becoming host turns off the immersive view when it is enabled. This runs after the
        // backsplash refresh above.
        if (event.isHost() && ImmersiveHelper.isImmersiveViewEnabled()) {
            ZmNativeUIMgr.getInstance().disableImmersiveView();
        }
        MeetingWebWbUtils.refresh(activity);
        // The sidecar is updated only on a real status change. Its anchor is shown only while both
        // the sidecar and the bottom control are visible. The last flag is true for host or
        // co-host.
        if (ConfHelper.isSidecarToolbarEnabled() && (event.isStatusChanged())) {
            ToolbarControllerHelper.sendIntent(toolbarHost,
                    ToolbarRefreshIntent.OnHostChanged.INSTANCE);
            getSidecarManager().updateAnchor(activity.getSupportFragmentManager(), getSidecarManager().isSidecarShown() && isBottomControlShown(), R.id.btnMore, event.isHost() || event.isCoHost());
        }
        updateQaCountBadge();
    }

    /**
     * Returns early without an activity or fragment manager, as the host handler does.
     */
    private void onCoHostStatusChanged(CoHostChangeEvent event) {
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        FragmentManager fm = activity.getSupportFragmentManager();
        if (fm == null) {
            return;
        }
        // Announces only the loss of co-host: not host, status changed, and no longer co-host.
        if (event.isHost() == false) {
            if (event.isStatusChanged()) {
                if (!event.isCoHost()) {
                    Window window = activity.getWindow();
                    if (AccessibilityUtils.isAccessibilityEnabled(activity) && window != null) {
                        AccessibilityUtils.announce(
                                window.getDecorView(),
                                R.string.zm_msg_cohost_privilege_revoked_promt_365851);
                    }
                }
            }
        }

        // These two steps run only on a real change. The sheet dismissal, presenter refresh and
        // whiteboard refresh below run on every event.
        if (event.isStatusChanged()) {
            ZmTabletMoreActionSheet.dismissMoreActionSheet(fm);
            updateQaCountBadge();
        }

        showWebinarCardTip();

        ZmNewShareActionSheet.dismissSheet(fm);

        SharePresenterMgrFacade.INSTANCE.getDi().getPresenter().refresh();
        MeetingWebWbUtils.refresh(activity);

        // The leave model may be absent. In that case its refresh is skipped without error.
        ConfLeaveModel leaveModel = (ConfLeaveModel) ConfViewModelProvider.getInstance().getViewModel(getActivity(), ConfLeaveModel.class.getName());
        if (leaveModel != null) {
            leaveModel.refresh();
        }
        if (ConfHelper.isSidecarToolbarEnabled() && event.isStatusChanged()) {
            ToolbarControllerHelper.sendIntent(toolbarHost,
                    ToolbarRefreshIntent.OnCoHostChanged.INSTANCE);
            getSidecarManager().updateAnchor(activity.getSupportFragmentManager(), getSidecarManager().isSidecarShown() && isBottomControlShown(), R.id.btnMore, event.isCoHost() || event.isHost());
        }
    }

    /**
     * In multitasking, nothing happens when the panel already shows the AI item. Otherwise the
     * bottom item is switched with session 0, not full mode and no external chat id. Outside
     * multitasking the bottom sheet is shown instead.
     */
    public void showAiCompanion(ZMActivity activity) {
        if (ConfigHelper.isInMultitasking()) {
            if (MultitaskingMgr.getInstance().isMultitaskingShown() && bottomItemType == ZmBottomRecyclerItemType.TYPE_AI) {
                return;
            }
            ToolbarControllerHelper.sendIntent(toolbarHost,
                    ToolbarRefreshIntent.OnBottomItemSwitched.INSTANCE);
            switchBottomItem(ZmBottomRecyclerItemType.TYPE_AI, 0L, false, null);
        } else {
            AicPlusBottomSheetFragment.Companion.show(activity);
            ToolbarControllerHelper.sendIntent(toolbarHost,
                    ToolbarEventIntent.OnAicPlusShown.INSTANCE);
        }
    }

    /**
     * Acts only in multitasking. Outside it the call just logs.
     */
    private void showChat(long sessionId, boolean enterFullMode, String externalChatId) {
        LogHelper.debug(getContainerName(), "showChat:", new Object[0]);
        if (getActivity() == null) {
            return;
        }
        if (ConfigHelper.isInMultitasking()) {
            ToolbarControllerHelper.sendIntent(toolbarHost,
                    ToolbarRefreshIntent.OnBottomItemSwitched.INSTANCE);
            switchBottomItem(ZmBottomRecyclerItemType.TYPE_CHAT, sessionId, enterFullMode, externalChatId);

            refreshToolbar();
        }
    }

    /**
     * Order matters here. The toolbar refresh intent goes first, then stale tips are cleared, then
     * the waiting tip or the session-ready event is sent, and only then the toolbar and timer are
     * refreshed.
     */
    public void onConfSessionReady(ConfSessionReadyData data) {
        String waitingName;
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (data.shouldRefreshToolbar()) {
            ToolbarControllerHelper.sendIntent(toolbarHost,
                    ToolbarRefreshIntent.OnSessionReadyChanged.INSTANCE);
        }

        // Visible tips are kept when this container's leave container is the currently registered
        // one.
        if (LeaveContainerRegistry.getInstance().getCurrentContainer() != leaveContainer) {
            dismissVisibleTips();
        }
        FragmentActivity activity1 = getActivity();
        if (activity1 != null && ZmLeaveMeetingTip.isShown(activity1.getSupportFragmentManager())) {
            ZmLeaveMeetingTip.dismiss(activity1.getSupportFragmentManager());
        }

        // With a non-empty waiting name, a text tip naming that person is shown, placed according
        // to whether the drive scene is showing. With an empty or null name the generic waiting
        // tip is shown. The session-ready toolbar event is sent only when not waiting.
        if (data.isWaitingToJoin()) {
            waitingName = data.getWaitingName();
            if (!StringUtils.isEmptyOrNull(waitingName)) {
                SwitchSceneViewModel viewModel = SwitchSceneHelper.getViewModel(activity);
                boolean driveSceneShowing = false;
                if (viewModel != null) {
                    driveSceneShowing = viewModel.isSceneShowing(PrincipleScene.DriveScene, DriveInsideScene.DefaultScene);
                }
                TipDialogHelper.showTextTip(
                        activity.getSupportFragmentManager(),
                        driveSceneShowing,
                        activity.getString(R.string.zm_msg_conf_waiting_to_join, waitingName),
                        false,
                        0
                );
            } else {
                showWaitingToInviteTip();
            }
        } else {
            ToolbarControllerHelper.sendIntent(toolbarHost,
                    ToolbarEventIntent.OnConfSessionReady.INSTANCE);
        }

        refreshToolbar();

        // A missing countdown view is reported rather than thrown, so the rest of the setup still
        // runs.
        if (boCountdownText != null) {
            boCountdownText.setVisibility(View.GONE);
        } else {
            ErrorReporter.report("handleConfSessionReady");
        }
        updateTimerVisibility();

        // When the join helper is enabled, the conference view model is disabled. A missing model
        // is reported and skipped.
        if (MeetingJoinHelper.isEnabled()) {
            ConfViewModel viewModel = (ConfViewModel) ConfViewModelProvider.getInstance().getViewModel(activity, ConfViewModel.class.getName());
            if (viewModel != null) {
                viewModel.setEnabled(false);
            } else {
                ErrorReporter.report("handleConfSessionReady");
            }
        }
        LogHelper.info(getContainerName(), "getLaunchConfReason==" + ConfInstMgr.getInstance().getConfContext().getLaunchReason());

        updateLobbyTip(true);
        BacksplashUtils.apply(activity, 2);

    }

    /**
     * No toast is shown for polls the user started. A shared result replaces the start message,
     * and the toast appears only while the app is in the foreground.
     */
    private void showQuizPollingTip(PollingStatusInfo messageInfo) {
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (!messageInfo.isSelfTriggered()) {
            if (messageInfo.isStarted() || messageInfo.isResultShared()) {
                String msg = activity.getString(
                        messageInfo.isQuiz() ? R.string.zm_msg_quiz_start_233656 : R.string.zm_msg_polling_start_233656);
                if (messageInfo.isResultShared()) {
                    msg = activity.getString(
                            messageInfo.isQuiz() ? R.string.zm_msg_quiz_share_result_233656
                                    : R.string.zm_msg_polling_share_result_233656);
                }

                if (ActivityLifecycleMgr.getInstance().isAppInForeground()) {
                    ToastUtils.show(msg, 1);
                }
            }
        }
    }

    /**
     * Tips are shown only when allowed and the multitasking panel is hidden.
     */
    private void showConfTips(ConfTipsData data) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        List<ChatMessageData> tips = data.getTips();

        if (ConfigHelper.canShowConfTips(getActivity())
                && !MultitaskingMgr.getInstance().isMultitaskingShown()) {
            // With more than 10 pending tips only the first one is shown.
            if (tips != null && tips.size() > 10) {
                TipDialogHelper.showMessageTip(activity.getSupportFragmentManager(), 0, tips.get(0), null, null);
            } else {
                for (ChatMessageData msg : tips) {
                    TipDialogHelper.showMessageTip(activity.getSupportFragmentManager(), 0, msg, null, null);
                }
            }

        }
    }

    /**
     * A null argument is ignored and the previous container is kept. The advisory container is
     * looked up only once, from the bottom layout's activity.
     */
    public void setScrollableContainer(ScrollableControlContainer scrollableContainer) {
        if (scrollableContainer != null) {
            this.scrollableContainer = scrollableContainer;

            if (advisoryContainer == null && mobileBottomControlLayout != null) {
                Activity activity = UiUtils.findActivity(mobileBottomControlLayout);
                if (activity != null) {
                    advisoryContainer = activity.findViewById(R.id.advisoryMessageCenterContainerInMultitasking);
                }
            }

            // In multitasking the bottom control layout is hidden and the advisory offset is
            // recalculated to match.
            if (ConfigHelper.isInMultitasking()) {
                ZmRecycleMeetingBottomControlLayout layout = mobileBottomControlLayout;
                if (layout != null) {
                    layout.setVisibility(View.GONE);
                }
                updateAdvisoryOffset();
            }

        }
    }


    /**
     * The ask-for-help view is visible only when isShowInvite is true and the breakout service has
     * ask-for-help enabled. It is hidden otherwise. The visibility is set through the flow helper.
     */
    @Override
    public void onUiStateChanged(boolean isShowInvite, int type) {
        String msg = HashUtils.concat(type, ",onAskForHelpStatusUpdated isShowInvite==", ",type==", isShowInvite);
        LogHelper.debug("ZmBaseMeetingControlContainer", msg, new Object[0]);
        if (askForHelpView != null) {
            boolean isHelperCap = isShowInvite
                    && MeetingSdkMgr.INSTANCE.getSdk().getMeetingService().getBreakoutService().isAskForHelpEnabled();
            ConstraintVisibilityUtils.setVisibility(flowHelper, askForHelpView,
                    isHelperCap ? View.VISIBLE : View.GONE);
        }

        // Type 1 sends the help-request tip. Every other type is passed to ConfBoHelper.
        if (type == 1) {
            sendBoHelpRequestNotifiedTip();

        } else {
            ConfBoHelper.handleHelpRequestType(type);
        }

    }

    public abstract void refreshLayout();

    public abstract void refreshControls();


}
