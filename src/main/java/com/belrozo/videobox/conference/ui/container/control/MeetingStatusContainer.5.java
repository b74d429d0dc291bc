package com.belrozo.videobox.conference.ui.container.control;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import com.belrozo.videobox.confapp.TipMessageType;
import com.belrozo.videobox.confapp.gr.GRMgr;
import com.belrozo.videobox.confapp.meeting.confhelper.ZmConfMultiInstHelper;
import com.belrozo.videobox.confapp.meeting.datahelper.ConfMultiInstStorageManagerForJava;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.model.data.AudioEventData;
import com.belrozo.videobox.conference.model.data.CmaRegionChangeEvent;
import com.belrozo.videobox.conference.model.data.GalleryTransparencyEvent;
import com.belrozo.videobox.conference.model.message.ConfUiCommand;
import com.belrozo.videobox.conference.model.message.UIMsgArgs;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.module.AudioStatusMgrFactory;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.multiinst.companionmode.CompanionModeMultiInstHelper;
import com.belrozo.videobox.conference.state.ConfEventBus;
import com.belrozo.videobox.conference.ui.bottomsheet.ZmSimuliveBottomSheet;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.ArchiveErrorViewModel;
import com.belrozo.videobox.conference.viewmodel.model.ConfAudioModel;
import com.belrozo.videobox.conference.viewmodel.model.ConfInfoModel;
import com.belrozo.videobox.conference.viewmodel.model.ConfUiStatusModel;
import com.belrozo.videobox.conference.viewmodel.model.ConfViewModel;
import com.belrozo.videobox.conference.viewmodel.model.pip.PipAudioModel;
import com.belrozo.videobox.conference.viewmodel.model.ui.ArchiveStateData;
import com.belrozo.videobox.conference.viewmodel.model.ui.MessageTip;
import com.belrozo.videobox.conference.viewmodel.model.ui.RecordStatusInfo;
import com.belrozo.videobox.conference.viewmodel.model.ui.StartRecordInfo;
import com.belrozo.videobox.dialog.ZmAudioBroadcastIndicatorBottomSheet;
import com.belrozo.videobox.dialog.ZmTopIndicatorBottomSheet;
import com.belrozo.videobox.fragment.SimpleMessageDialog;
import com.belrozo.videobox.utils.meeting.MeetingHelper;
import com.belrozo.videobox.utils.meeting.MeetingToastHelper;
import com.belrozo.videobox.util.ZmdbSectionHelper;
import com.belrozo.videobox.view.tips.NormalMessageTip;
import com.belrozo.videobox.view.tips.TipDialogHelper;
import com.belrozo.videobox.zr.view.ZmPairRoomPanel;
import java.util.List;
import unnamed.AppHelper;
import unnamed.CreationExtras;
import unnamed.ExceptionHelper;
import unnamed.KClass;
import unnamed.ListUtils;
import unnamed.LiveDataObserver;
import unnamed.Reflection;
import unnamed.ResourceHelper;
import unnamed.TypedViewModelProvider;
import unnamed.ViewModelFactory;
import unnamed.ViewModelHelper;
import unnamed.ViewModelStore;
import us.zoom.aicplus.conf.utils.AicPlusCompanionControl;
import us.zoom.component.blbase.blcore.messenger.messages.meeting.ActionShowZRAlertParam;
import us.zoom.component.businessline.meeting.layout.common.data.MeetingTip;
import us.zoom.component.businessline.meeting.layout.common.data.MeetingTipsID;
import us.zoom.component.clientbase.uicore.image.ImageData;
import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.lifecycle.ObservableValue;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.plist.model.ZmPlistViewModel;
import us.zoom.share.base.ShareBase;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.uicommon.widget.ZMToastHelper;
import us.zoom.uicommon.widget.view.ZMAppCompatTextButton;
import us.zoom.videomeetings.R;

/**
 * Status strip of the meeting control area. It owns the indicator views, tips and sheets, and
 * reacts to conference events. The static notify methods only forward an event to the matching
 * instance method on the given container.
 */
public class MeetingStatusContainer extends MeetingControlContainerBase implements
        View.OnClickListener {

    private static final String TAG = "ZmMeetingStatusContainer";

    /**
     * The no-argument Handler binds to the looper of the thread that builds this container.
     * pendingRefreshTask runs there.
     */
    private final Handler handler = new Handler();
    /**
     * Set on the first resume. While it stays set, later resumes skip the ArchiveErrorViewModel
     * update.
     */
    private boolean pendingUpdate = false;
    /**
     * Set while a summary is running. The AI-off toast in showSummaryToast shows only when the
     * summary stops after this was set.
     */
    private boolean aicTurnOnPending = false;
    /**
     * Shared by checkAiDisclaimer and showQueryToast. showQueryToast clears it and shows the
     * AI-off toast once questions are stopped.
     */
    private boolean disclaimerPending = false;
    /**
     * Records that smart recording was seen running, so the stop toast appears only after a real
     * start.
     */
    private boolean smartRecordingPending = false;

    @Nullable
    private ZMAppCompatTextButton actionButton;

    @Nullable
    private View backstageContainer;

    @Nullable
    private AppCompatImageView backstageIcon;

    @Nullable
    private View backstageDivider;

    @Nullable
    private TextView backstageWatchWebinarText;

    @Nullable
    private TextView countdownText;

    @Nullable
    private View countdownContainer;

    @Nullable
    private View panelSimulive;

    @Nullable
    private TextView simuliveInfo;

    @Nullable
    private AppCompatImageView imgPersistentUnmute;

    @Nullable
    private AppCompatImageView govIndicator;

    @Nullable
    private AppCompatImageView aiIconView;

    @Nullable
    private TextView audioWatermarkLabel;

    @Nullable
    private LinearLayout statusLayout;

    @Nullable
    private View bottomBar;

    @Nullable
    private TextView interpretationIconText;

    @Nullable
    private TextView broadcastingVideoSignLanguageLabel;

    @Nullable
    private View archiveView2;

    @Nullable
    private View archiveTipAnchor;

    @Nullable
    private View goLivePanel;

    @Nullable
    private TextView countdownText2;

    @Nullable
    private View panelSwitchShareSource;

    @Nullable
    private ZmPairRoomPanel pairRoomPanel;

    @Nullable
    private View audioBroadcastPanel;

    @Nullable
    private View containerView;

    public void showContainerView() {
        if (containerView != null) {
            containerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Skipped in restricted meetings, when the share list is empty, or in any companion mode. A
     * null host name is passed on as an empty string.
     */
    private void showArchiveTip() {
        if (archiveTipAnchor == null || ConfHelper2.isRestrictedMeeting()
                || ListUtils.isEmpty(ShareBase.INSTANCE) || CompanionModeMultiInstHelper.isAnyCompanion()) {
            return;
        }
        FragmentActivity activity = getActivity();

        if (activity == null) {
            return;
        }

        ConfViewModel confViewModel = (ConfViewModel) ConfViewModelProvider.getInstance().getViewModel(activity, ConfViewModel.class.getName());
        if (confViewModel == null) {
            return;
        }

        // The tip is shown only while its anchor is visible. A hidden anchor shows nothing and
        // leaves existing tips alone.
        if (archiveTipAnchor.getVisibility() == View.VISIBLE) {
            TipDialogHelper.dismissTip(activity.getSupportFragmentManager(), TipMessageType.TIP_ARCHIVE_DES.name());
            MessageTip tip = new MessageTip.Builder(TipMessageType.TIP_ARCHIVE_DES.name(), 0L)
                    .withAnchor(R.id.imgArchive)
                    .withEnableMovementMethod(true, confViewModel.getHostName() == null ? "" : confViewModel.getHostName())
                    .withArrowDirection(1).build();
            NormalMessageTip.show(activity.getSupportFragmentManager(), tip);
        }
    }

    public static void notifyAudioEvent(MeetingStatusContainer container, AudioEventData data) {
        container.onAudioEvent(data);
    }

    /**
     * Same gating as the archive tip. The tip is shown only while the backstage icon is visible.
     */
    private void showBackstageTip() {
        if (backstageIcon == null || ConfHelper2.isRestrictedMeeting()
                || ListUtils.isEmpty(ShareBase.INSTANCE) || CompanionModeMultiInstHelper.isAnyCompanion()) {
            return;
        }
        ZMActivity activity = getActivity();

        if (activity == null) {
            return;
        }
        if (backstageIcon.getVisibility() == View.VISIBLE) {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            TipDialogHelper.dismissTip(fragmentManager, TipMessageType.TIP_ARCHIVE_DES.name());
            MessageTip tip = new MessageTip.Builder(
                    TipMessageType.TIP_BACKSTAGE.name(), 0L).withAnchor(R.id.backstagePropmt)
                    .withMessage(activity.getString(R.string.zm_gr_icon_message_344378,
                            MeetingHelper.getMeetingTopic()))
                    .withArrowDirection(1).build();
            NormalMessageTip.show(fragmentManager, tip);
        }
    }

    public static void notifyCmaRegionChanged(MeetingStatusContainer container, CmaRegionChangeEvent event) {
        container.onCmaRegionChanged(event);
    }

    /**
     * The key is built the same way ViewModelProvider builds its default key. That way this call
     * returns the same activity-scoped ZmPlistViewModel as a plain class-based lookup would.
     */
    private void updateCmaIconInPlist(ZMActivity activity) {
        LogHelper.log(getStatusTag(), "updateCMAIconInPlist: =");
        // Obtains the activity-scoped ZmPlistViewModel under its default key
        ViewModelFactory factory = new ViewModelFactory();
        ViewModelStore viewModelStore = activity.getViewModelStore();
        CreationExtras extras = ViewModelHelper.getDefaultCreationExtras(activity);
        TypedViewModelProvider provider = new TypedViewModelProvider(viewModelStore, factory, extras);
        KClass modelClass = Reflection.getOrCreateKotlinClass(ZmPlistViewModel.class);
        String qualifiedName = modelClass.getQualifiedName();
        // Local and anonymous classes have no qualified name. Such a class can't be keyed, so it
        // ends in an IllegalArgumentException.
        if (qualifiedName != null) {
            ((ZmPlistViewModel) provider.getViewModel(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName))).getCmaStatusData()
                    .setValue(Boolean.TRUE);
            // The plist CMA flag is set before the event is dispatched, so observers of
            // ON_CMA_STATUS_CHANGED read the updated value.
            int confinstType = ConfInstMgr.getInstance().getCurrentConfInst().getConfinstType();
            GalleryTransparencyEvent event = new GalleryTransparencyEvent(confinstType, 281, 0L);
            ConfUiCommand command =
                    new ConfUiCommand<>(
                            new UIMsgArgs(confinstType, ZmConfUICmdType.ON_CMA_STATUS_CHANGED), event);
            ConfEventBus.getInstance().getDispatcher().dispatch(command);
            return;
        }
        ExceptionHelper.throwIllegalArgument("Local and anonymous classes can not be ViewModels");
    }

    /**
     * The tip is sent over the event bus with the computed conf instance type, not shown directly.
     */
    private void showVoteSubmittedTip() {
        Context context = getActivity();
        if (context == null) {
            return;
        }
        String text = context.getString(R.string.zm_msg_polling_submit_233656);
        ZmConfUICmdType confUICmdType = ZmConfUICmdType.ON_SHOW_MEETING_TIP;
        ConfUiCommand command = new ConfUiCommand(
                new UIMsgArgs(ConfInstMgr.getInstance().computeConfInstType(), confUICmdType),
                new MeetingTip.Basic(MeetingTipsID.TIP_VOTE_SUBMITTED, text,
                        new ImageData(null, null, null, null, Integer.valueOf(R.drawable.zm_ic_tick))));
        ConfEventBus.getInstance().getDispatcher().dispatch(command);
    }

    public static void notifyArchiveState(MeetingStatusContainer container, ArchiveStateData data) {
        container.refreshArchiveTip(data);
    }

    /**
     * Looks up the model registered under ConfAudioModel's name and casts it to PipAudioModel.
     * Returns null when no model is registered.
     */
    private RecordStatusInfo getPipUiModel() {
        PipAudioModel pipAudioModel = (PipAudioModel) ConfViewModelProvider.getInstance()
                .getViewModel(getActivity(), ConfAudioModel.class.getName());

        if (pipAudioModel == null) {
            return null;
        }
        return pipAudioModel.getRecordStatusInfo();
    }

    /**
     * Notify status is updated first, so the indicator refresh and presenter attach see the
     * stopped state.
     */
    private void resetAfterMeetingStop() {
        ConfInstMgr.getInstance().getNotifyStatus().updateState(true, false);
        refreshIndicatorViews();
        ShareBase.INSTANCE.getDi().getPresenter().attach(getActivity());
        updatePresentingPanel();
    }

    public static void notifyStartRecordInfo(MeetingStatusContainer container, StartRecordInfo info) {
        container.onStartRecordInfoChanged(info);
    }

    /**
     * Runs only in a meeting with an active lobby. If the companion control doesn't handle the
     * disclaimer itself, SHOW_AI_DISCLAIMER is posted, and observers get it asynchronously on the
     * main thread.
     */
    private void checkAiDisclaimer() {
        if (ConfHelper2.isInMeeting() && ConfHelper2.isLobbyActive()) {
            this.disclaimerPending = true;
            if (AicPlusCompanionControl.handleAiCompanionDisclaimer()) {
                this.checkAutoStartAiToast();
            } else {
                ZMActivity activity = this.getActivity();
                if (activity != null) {
                    ZmBaseConfViewModel confViewModel = ConfViewModelProvider.getInstance().getConfViewModel(activity);
                    if (confViewModel != null) {
                        ObservableValue aicTurnOnLiveData = confViewModel.getLiveDataProvider().getMutableLiveData(ZmConfLiveDataType.SHOW_AI_DISCLAIMER);
                        if (aicTurnOnLiveData != null) {
                            aicTurnOnLiveData.postValue(Boolean.TRUE);
                        }
                    }
                }
            }
        }
    }

    /**
     * Lobby streaming status is always shown from this entry point.
     */
    public static void notifyLobbyStreamingStatus(MeetingStatusContainer container, Integer state) {
        container.showLobbyStreamingStatus(true, state);
    }

    private void hideToastView() {
        if (panelSwitchShareSource != null) {
            panelSwitchShareSource.setVisibility(View.GONE);
        }

        ZMActivity activity = getActivity();

        if (activity == null) {
            return;
        }

        showMultiShareTip(activity);
    }

    /**
     * If QA feature 2 is marked stopped, the mark is cleared and this one call is swallowed. The
     * next call runs the full check.
     */
    private void showQueryToast() {
        LogHelper.log(MeetingStatusContainer.class.getName(), ",showQueryToast begin");

        MeetingSdkMgr sdkMgr = MeetingSdkMgr.INSTANCE;
        if (sdkMgr.getServiceContainer().getMeetingService().getQaController().isFeatureStopped(2)) {
            sdkMgr.getServiceContainer().getMeetingService().getQaController().setFeatureStopped(2, false);
            return;
        }
        // While meeting questions are not stopped, only the pending flag is set. The AI-off toast
        // waits for a later call in which they are stopped.
        if (!ConfHelper2.isMeetingQuestionsStopped()) {
            LogHelper.log(MeetingStatusContainer.class.getName(), ",showQueryToast !meetingQuestionsStop");
            disclaimerPending = true;
            return;
        }
        if (getActivity() == null || !ConfHelper2.isInMeeting()) {
            return;
        }
        if (disclaimerPending) {
            disclaimerPending = false;
            checkAndShowAiOffToast(true);
        }
    }

    public static void notifyAddTabButton(MeetingStatusContainer container, String uuid) {
        container.addTabButton(uuid);
    }

    /**
     * Nothing changes when no record status is available. The audio status manager is cleared only
     * when no one else is recording. The watermark label is hidden but keeps its layout space.
     */
    private void updateRecordButtonState() {
        RecordStatusInfo statusInfo = getPipUiModel();
        if (statusInfo == null) {
            return;
        }
        updateRecordButton(statusInfo);
        if (!statusInfo.isOthersRecording()) {
            AudioStatusMgrFactory.getInstance().getCurrentAudioStatusMgr().updateState(false);
        }
        if (audioWatermarkLabel != null) {
            audioWatermarkLabel.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Shows the tip only while the simulive panel is visible. It then stores have_show_simulive,
     * so scheduleSimuliveTip won't offer it again.
     */
    private void showSimuliveTip() {
        if (panelSimulive == null) {
            return;
        }
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (panelSimulive.getVisibility() == View.VISIBLE) {
            // Any earlier tip with the same id is dismissed first, so at most one copy is on
            // screen.
            TipDialogHelper.dismissTip(activity.getSupportFragmentManager(), TipMessageType.TIP_SIMULIVE.name());
            MessageTip tip = new MessageTip.Builder(TipMessageType.TIP_SIMULIVE.name(), 0L)
                    .withAnchor(R.id.panelSimulive)
                    .withTitle(ResourceHelper.getString(activity, R.string.zm_new_go_live_simulive_tip_title))
                    .withMessage(ResourceHelper.getString(activity, R.string.zm_new_go_live_simulive_tip_content))
                    .withArrowDirection(1)
                    .withSimuliveTip(true)
                    .build();
            NormalMessageTip.show(activity.getSupportFragmentManager(), tip);
            ZmdbSectionHelper.putBoolean("have_show_simulive", true);
        }
    }

    public static void notifyRemoveTabButton(MeetingStatusContainer container, String uuid, List uiList) {
        container.removeTabButton(uuid, uiList);
    }

    /**
     * A missing activity or view model is reported and stops setup early. If the conf view model
     * is missing, the SIP and toolbar-visibility sources are never added.
     */
    private void initData() {
        ZMActivity activity = getActivity();
        if (activity == null) {
            ErrorReporter.reportNullPointer("initData");
            return;
        }

        ConfInfoModel confInfoModel = (ConfInfoModel) ConfViewModelProvider.getInstance().getViewModel(activity, ConfInfoModel.class.getName());

        if (confInfoModel != null) {
            confInfoModel.refresh();
        } else {
            ErrorReporter.reportNullPointer("initData");
        }

        observeArchiveDialog(activity);

        observeHostDialog(activity);

        registerConfUiCmdObservers(activity);

        observeStatusData(activity);

        observeConfCommands(activity);

        observeAicPlusViewModels(activity);

        registerCmdListeners(activity);

        registerAudioStatusObservers(activity);
        observeGreenRoomShare(activity);
        ZmBaseConfViewModel viewModel = ConfViewModelProvider.getInstance().getConfViewModel(activity);
        if (viewModel == null) {
            return;
        }
        ObservableValue sipLiveData = viewModel.getLiveDataProvider().getUiCmdLiveData(ZmConfUICmdType.SIP_CALL_EVENT);
        if (sipLiveData != null) {
            liveDataMediator.addSource(sipLiveData, sipLiveData.wrapObserver(sipCallObserver));
        } else {
            ErrorReporter.reportNullPointer("initData");
        }
        // Toolbar visibility changes feed aicDisclaimerObserver, which drives the disclaimer and
        // the CMA panel together.
        ObservableValue aicTurnOnLiveData = viewModel.getLiveDataProvider().getLiveData(ZmConfLiveDataType.ON_TOOLBAR_VISIBILITY);
        if (aicTurnOnLiveData != null) {
            liveDataMediator.addSource(aicTurnOnLiveData, aicTurnOnLiveData.wrapObserver(aicDisclaimerObserver));
        } else {
            ErrorReporter.reportNullPointer("initData");
        }
    }

    /**
     * The pending flag is set before the context and in-meeting checks. A start is remembered even
     * when no toast can be shown right now. Example: started, then stopped gives one toast; a
     * second stop with no new start gives none.
     */
    private void showSmartRecordingToast() {
        boolean smartRecordingStarted = MeetingHelper.isSmartRecordingStarted();
        boolean smartRecordingStopped = !smartRecordingStarted;
        if (smartRecordingStarted) {
            smartRecordingPending = true;
        }
        Context context = getActivity();
        if (context != null && ConfHelper2.isInMeeting() && ConfHelper2.isSmartRecordingEnabled()) {
            boolean assetsDeleted = ConfHelper2.isFeatureEnabled(17);
            LogHelper.log(getStatusTag(),
                    AppHelper.concat(" showSmartRecordingToast isSmartRecordingStoped==", ",isSmartRecordingAssetsDel==",
                            smartRecordingStopped, assetsDeleted));
            if (!smartRecordingStarted && smartRecordingPending) {
                smartRecordingPending = false;
                String message = context.getString(R.string.zm_iq_recording_stopped_647125);
                // When feature 17 is enabled, the asset-delete notice is appended to the stop
                // message.
                if (assetsDeleted) {
                    message = context.getString(R.string.zm_iq_recording_stopped_647125)
                            + context.getString(R.string.zm_ask_host_turn_off_asset_delete_rc_toast_647125);
                }
                // The toast is anchored to the AI icon when that view exists. Otherwise it falls
                // back to a plain toast.
                AppCompatImageView anchor = aiIconView;
                if (anchor != null) {
                    MeetingToastHelper.showToastAtView(message, anchor, context);
                    return;
                }
                ZMToastHelper.INSTANCE.showToast(message, 1);
            }
        }
    }

    public static void notifyShowZrAlert(MeetingStatusContainer container, ActionShowZRAlertParam param) {
        container.showZrAlert(param);
    }

    private void showAudioBroadcastSheet() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        ZmAudioBroadcastIndicatorBottomSheet.show(activity.getSupportFragmentManager());
    }

    /**
     * Mirrors showQueryToast for QA feature 1. A set stop mark is consumed once, and a running
     * summary only marks the toast as pending.
     */
    private void showSummaryToast() {
        MeetingSdkMgr sdkMgr = MeetingSdkMgr.INSTANCE;
        if (sdkMgr.getServiceContainer().getMeetingService().getQaController().isFeatureStopped(1)) {
            sdkMgr.getServiceContainer().getMeetingService().getQaController().setFeatureStopped(1, false);
            return;
        }
        if (MeetingHelper.isCurrentSummaryStarted()) {
            LogHelper.log(MeetingStatusContainer.class.getName(), ",showSummaryToast isCurrentSummaryStarted");
            aicTurnOnPending = true;
            return;
        }
        if (getActivity() != null && ConfHelper2.isInMeeting() && aicTurnOnPending) {
            aicTurnOnPending = false;
            checkAndShowAiOffToast(false);
        }
    }

    public static void notifyCmaWebinarToast(MeetingStatusContainer container, ZMActivity activity) {
        container.refreshCmaWebinarToast(activity);
    }

    /**
     * The message depends on whether sharing is private. With proctoring on, the positive button
     * stops proctoring; otherwise the dialog only offers a dismiss button.
     */
    private void showEnhancedShareDialog() {
        Context context = getActivity();
        if (context == null) {
            return;
        }
        String message = context.getString(ShareBase.INSTANCE.getDi().getSettings().isPrivateShare()
                ? R.string.zm_enhanced_multi_share_icon_message_private_660138
                : R.string.zm_enhanced_multi_share_icon_message_public_660138);
        CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(context).setCancelable(true).setMessage((CharSequence) message)
                .setTitleVisible(true);
        if (ConfHelper2.isProctoringEnabled()) {
            builder.setPositiveButton(R.string.zm_enhanced_multi_share_icon_message_btn_660138,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ZmConfMultiInstHelper.getInstance().stopProctoringMode();
                        }
                    });
        } else {
            builder.setNegativeButton(R.string.zm_btn_got_it, null);
        }
        builder.build().show();
    }

    private void showSimuliveSheet() {
        if (!ConfHelper2.isSimuliveEnabled()) {
            return;
        }
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        ZmSimuliveBottomSheet.show(activity.getSupportFragmentManager());
    }

    public static void notifyBandwidthLimitOff(MeetingStatusContainer container) {
        container.updateBandwidthLimit(false);
    }

    private void showTopIndicatorSheet() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        ZmTopIndicatorBottomSheet.show(activity.getSupportFragmentManager());
    }

    /**
     * The conditions are checked now and again after 1000 ms. The tip may have been shown, or the
     * user promoted to backstage, during the delay.
     */
    private void scheduleSimuliveTip() {
        boolean shownSimuliveTip = ZmdbSectionHelper.getBoolean("have_show_simulive", false);
        boolean userBePromoteToBackStageFlag = ConfMultiInstStorageManagerForJava.getSharedStorage().isUserBePromoteToBackStageFlag();
        if (shownSimuliveTip || userBePromoteToBackStageFlag || !GRMgr.getInstance().isGREnable() ||
                !ConfHelper2.isBackstageEnabled()) {
            return;
        }
        // This Handler posts to the looper of the calling thread. The runnable holds this
        // container until it runs.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                boolean shownSimuliveTip = ZmdbSectionHelper.getBoolean("have_show_simulive", false);
                boolean promoted = ConfMultiInstStorageManagerForJava.getSharedStorage().isUserBePromoteToBackStageFlag();
                if (shownSimuliveTip || promoted) {
                    return;
                }
                runSimuliveTipCheck(MeetingStatusContainer.this);
            }
        }, 1000L);
    }

    public static void notifyRevertActionBackToShare(MeetingStatusContainer container) {
        container.revertActionBackToShare();
    }

    /**
     * A status of -1 means there is no spoken-language dialog to show.
     */
    private void showSpokenLanguageIfNeeded() {
        ConfUiStatusModel statusModel = (ConfUiStatusModel) ConfViewModelProvider.getInstance()
                .getViewModel(getActivity(), ConfUiStatusModel.class.getName());
        if (statusModel != null) {
            int status = statusModel.getSpokenLanguageStatus();
            boolean cancelable = statusModel.isSpokenLanguageCancelable();
            if (-1 != status) {
                showSpokenLanguageDialog(status, cancelable);
            }
        }
    }

    /**
     * The DoD description replaces the default one only in a GovMil environment. The tip is shown
     * only while the indicator is visible.
     */
    private void showGovernmentTip() {
        if (govIndicator == null) {
            return;
        }
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        int descId = R.string.zm_accessibility_left_top_bar_gov_235253;

        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        if (context != null && context.isGovMilEnvironment()) {
            descId = R.string.zm_accessibility_left_top_bar_dod_715020;
        }
        if (govIndicator.getVisibility() == View.VISIBLE) {
            TipDialogHelper.dismissTip(activity.getSupportFragmentManager(), TipMessageType.TIP_GOV_MEETING.name());
            MessageTip tip = new MessageTip.Builder(TipMessageType.TIP_GOV_MEETING.name(), 0L)
                    .withAnchor(R.id.imgGov)
                    .withMessage(activity.getString(descId))
                    .withArrowDirection(1).build();
            NormalMessageTip.show(activity.getSupportFragmentManager(), tip);
        }
    }

    public static void notifyCaptionLanguage(MeetingStatusContainer container, int confStatus) {
        container.showCaptionLanguage(confStatus);
    }

    /**
     * Webinars get a titled message. Live-streaming meetings get a stop-streaming confirmation.
     * Other meetings get a plain lobby alert. Nothing is shown without an activity or conf
     * context.
     */
    private void showStopStreamingDialog() {
        ZMActivity activity = this.getActivity();
        if (activity != null) {
            IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
            if (context != null) {
                if (context.isWebinar()) {
                    SimpleMessageDialog.newInstanceWithTitle(R.string.zm_lobby_webinar_alert_title_335919)
                            .show(activity.getSupportFragmentManager(), SimpleMessageDialog.class.getName());
                } else {
                    if (MeetingHelper.isLiveStreamingMeeting()) {
                        CommonAlertDialog.Builder builder =
                                (new CommonAlertDialog.Builder(activity)).setCancelable(true).
                                        setMessage((CharSequence) activity.getString(
                                                R.string.zm_lobby_meeting_stop_alert_title_377018,
                                                MeetingHelper.getLobbyMeetingTitle())).
                                        setTitleVisible(true).setPositiveButton(R.string.
                                        zm_btn_stop_streaming, new DialogInterface.
                                        OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                MeetingHelper.stopStreaming(0);
                                            }
                                        }).setNegativeButton(R.string.zm_btn_cancel, null);
                        CommonAlertDialog dlg = builder.build();
                        // Touching outside does not close the dialog, but Back still cancels it.
                        dlg.setCanceledOnTouchOutside(false);
                        dlg.setCancelable(true);
                        dlg.show();
                    } else {
                        SimpleMessageDialog.newInstance(R.string.zm_lobby_alert_msg_297019,
                                R.string.zm_lobby_meeting_alert_title_297019)
                                .show(activity.getSupportFragmentManager(),
                                        SimpleMessageDialog.class.getName());
                    }

                }
            }
        }
    }

    /**
     * Removing before posting keeps at most one pending refresh. Each call pushes the refresh a
     * full 60 s past that call: calls at t=0 s and t=30 s give one run at t=90 s, not two.
     */
    private void resetHideTimer() {
        this.handler.removeCallbacks(this.pendingRefreshTask);
        this.handler.postDelayed(this.pendingRefreshTask, 60000L);
    }

    public static void notifySimuliveCountdown(MeetingStatusContainer container, long remain) {
        container.refreshSimuliveCountdown(remain);
    }

    /**
     * The archive error update runs only on the first resume. The share button, watermark and
     * unmute icon refresh on every resume.
     */
    public void onResumeUi() {
        this.updateSwitchToShareButton();
        if (!this.pendingUpdate) {
            this.pendingUpdate = true;
            ArchiveErrorViewModel viewModel = (ArchiveErrorViewModel) ConfViewModelProvider.getInstance().getViewModel(this.getActivity(),
                    ArchiveErrorViewModel.class.getName());
            if (viewModel != null) {
                viewModel.update(false, false);
            }
        }
        this.updateAudioWatermark();
        this.updateUnmuteIcon();
    }

    /**
     * Restarts the webinar view only when it was presenting in the green room. Otherwise this is
     * only logged.
     */
    public void recoverToWatchWebinar() {
        if (ConfInstMgr.getInstance().getNotifyStatus().isViewPresenting()) {
            LogHelper.log(
                    getStatusTag(),
                    "[recoverToWatchWebinar] need recover");
            this.startWatchWebinar();
        } else {
            LogHelper.log(
                    getStatusTag(),
                    "[recoverToWatchWebinar] skip, not view presenting in green room");
        }
    }

    /**
     * Null values are ignored. A non-Boolean value fails the cast in onChanged. One value sets
     * both the summary disclaimer and the CMA panel visibility.
     */
    private final LiveDataObserver aicDisclaimerObserver = new LiveDataObserver() {
        public void handleValue(Boolean showContent) {
            if (showContent == null) {
                return;
            }
            setSummaryDisclaimerShown(MeetingStatusContainer.this, showContent);
            MeetingStatusContainer.setCmaPanelVisible(MeetingStatusContainer.this, showContent);
        }

        @Override
        public void onChanged(Object value) {
            handleValue((Boolean) value);
        }
    };

    /**
     * Posted only through resetHideTimer. It refreshes the government indicator when the timer
     * expires.
     */
    private final Runnable pendingRefreshTask = new Runnable() {
        @Override
        public void run() {
            refreshGovIndicator(MeetingStatusContainer.this);
        }
    };

}
