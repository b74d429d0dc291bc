package com.belrozo.videobox.conference.ui.container.control;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.helper.widget.Flow;
import com.belrozo.videobox.confapp.RecordMgr;
import com.belrozo.videobox.confapp.TipMessageType;
import com.belrozo.videobox.confapp.gr.GRMgr;
import com.belrozo.videobox.confapp.meeting.confhelper.ZmConfMultiInstHelper;
import com.belrozo.videobox.confapp.meeting.datahelper.ConfMultiInstStorageManagerForJava;
import com.belrozo.videobox.conference.helper.ConfActivityHelper;
import com.belrozo.videobox.conference.helper.ConfStateHelper;
import com.belrozo.videobox.conference.jni.confinst.IConfContext;
import com.belrozo.videobox.conference.jni.confinst.IConfStatus;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.model.ZmDialogFragmentType;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.multiinst.immersive.ImmersiveModeHelper;
import com.belrozo.videobox.conference.ui.container.control.meetingstatus.interfaces.ViewDispatcherOwner;
import com.belrozo.videobox.conference.ui.container.control.status.TopMeetingStatusContainer;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider;
import com.belrozo.videobox.conference.viewmodel.model.ArchiveErrorViewModel;
import com.belrozo.videobox.conference.viewmodel.model.ConfViewModel;
import com.belrozo.videobox.conference.viewmodel.model.ui.DialogInfo;
import com.belrozo.videobox.conference.viewmodel.model.ui.RecordStatusInfo;
import com.belrozo.videobox.dialog.FocusModeMsgDialog;
import com.belrozo.videobox.dialog.conf.ModeratedUnmuteBottomSheet;
import com.belrozo.videobox.dialog.conf.ZmNewLiveStreamBottomSheetDialog;
import com.belrozo.videobox.ptapp.delegate.PTAppDelegation;
import com.belrozo.videobox.survivability.SurvivabilityMgr;
import com.belrozo.videobox.utils.MeetingCommonUtils;
import com.belrozo.videobox.utils.meeting.MeetingHelper;
import com.belrozo.videobox.view.AvatarView;
import com.belrozo.videobox.view.tips.TipDialogHelper;
import com.belrozo.videobox.zr.view.ZmPairRoomPanel;

import java.util.ArrayList;
import java.util.function.Consumer;
import unnamed.BuilderUtils;
import unnamed.HashUtils;
import unnamed.MessageFormatter;
import us.zoom.core.helper.LogHelper;
import us.zoom.feature.shareout.SharePresenterMgrFacade;
import us.zoom.libtools.utils.AppUIUtils;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.meeting.sharesource.ShareSourceManager;
import us.zoom.meeting.sharesource.data.ShareSubscriptionList;
import us.zoom.share.base.ShareBase;
import us.zoom.switchscene.data.SwitchSceneReason;
import us.zoom.switchscene.helper.SwitchSceneHelper;
import us.zoom.switchscene.ui.data.MainInsideScene;
import us.zoom.switchscene.ui.data.PrincipleScene;
import us.zoom.switchscene.ui.intent.CompoundSwitchIntent;
import us.zoom.switchscene.viewmodel.SwitchSceneViewModel;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.utils.DialogUtils;
import us.zoom.uicommon.widget.view.ZMAppCompatTextButton;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

// Status overlay of the meeting controls: view binding, the click dispatch for the status
// controls, and the refresh paths they trigger. These members are used here and declared
// elsewhere in this class:
//   private void refreshAppsPanel()
//   private void openSharedScreensSheet()
//   private void updateSwitchShareSourcePanel()
//   private void startWatchWebinar()
//   private void refreshAicIcon()
//   private void checkWebinarArchiveTip(ZMActivity activity)
//   private void updateZappIndicator()
//   private void bindStatusViewDelegates()
//   private void showAiTip()
//   private void showArchiveTip()
//   private void showBackstageTip()
//   private void updateCmaIconInPlist(ZMActivity activity)
//   private RecordStatusInfo getPipUiModel()
//   private void resetAfterMeetingStop()
//   private void initData()
//   private void showAudioBroadcastSheet()
//   private void showEnhancedShareDialog()
//   private void showSimuliveSheet()
//   private void showTopIndicatorSheet()
//   private void refreshViewsByState()
//   private void showGovernmentTip()
//   private void showStopStreamingDialog()
//   private void showNoticeSheet(String s2)
//   public String getStatusTag()
public class MeetingStatusContainer extends MeetingControlContainerBase implements View.OnClickListener {
    private View containerView;
    private View btnSwitchToShare;
    private ZmPairRoomPanel pairRoomPanel;
    private TextView audioBroadcastLabel;
    private AppCompatImageView imgNDI;
    private View audioBroadcastPanel;
    private AppCompatImageView imgPersistentUnmute;
    /**
     * Bound to panelLobby. A tap opens the stop-streaming dialog.
     */
    private View indicatorView;
    private ZMAppCompatTextButton actionButton;
    private TextView audioWatermarkLabel;
    private AppCompatImageView imgUnmuteBtn;
    private View panelCCLID;
    /**
     * Bound to imgRecordAnim. A tap may open the record control dialog.
     */
    private AppCompatImageView encryptIcon;
    /**
     * Bound to constraintLayoutCenter and hidden by hideCenterLayout.
     */
    private View audioBroadcastIndicator;
    private View panelSwitchShareSource;
    private Flow flowLayout;
    private Flow flowTop;
    private AppCompatImageView appsIcon;
    private View liveStreamView;
    private TextView countdownText;
    private TextView recordingStatusText;
    private AppCompatImageView bandwidthIcon;
    private AppCompatImageView aiIcon;
    private View captionView;
    private TextView interpretationIconText;
    private TextView interpretationNameText;
    private LinearLayout infoLayout;
    private TextView interpreterNameText;
    private View archiveView;
    private TextView broadcastingVideoSignLanguageLabel;
    /**
     * Bound to pollIndicator. A tap opens the top indicator sheet.
     */
    private View archiveView2;
    private View bottomBar;
    private View archiveTipAnchor;
    private View countdownContainer;
    private View goLivePanel;
    private View panelSimulive;
    private TextView simuliveInfo;
    private AvatarView mainAvatarView;
    private TextView shareInfoText;
    private View backstageContainer;
    private ZMCommonTextView backstageStatusText;
    private LinearLayout presentingPrompt;
    private AvatarView presentingAvatar;
    private TextView backstageWatchWebinarText;
    /**
     * Bound to btnShareCamera. A tap shares the camera.
     */
    private View backstageDivider;

    private TextView countdownText2;
    private Button btnBackToCall;
    private AppCompatImageView govIndicator;
    private AppCompatImageView backstageIcon;
    private AppCompatImageView aiIconView;

    public void refreshMultiShareLabel() {
        BaseMeetingControlContainer meetingControlContainer = getMeetingControlContainer();
        boolean bottomPanelShown = meetingControlContainer != null && meetingControlContainer.isBottomPanelShown();
        // A getVisibility() of 0 is View.VISIBLE, so this only reveals a hidden panel and never
        // hides one. It needs the bottom panel to be shown and more than one subscription. A null,
        // empty or single-entry list leaves the visibility unchanged.
        if (bottomPanelShown && this.panelSwitchShareSource != null && this.panelSwitchShareSource.getVisibility() != 0) {
            ShareSubscriptionList shareSubscriptionListBySceneSetting = (ShareSubscriptionList) ShareSourceManager.INSTANCE.getStates().getSubscriptionState().getValue();
            if (shareSubscriptionListBySceneSetting != null && shareSubscriptionListBySceneSetting.getSubscriptionList().size() > 1) {
                LogHelper.log(getStatusTag(), "[refreshMultiShareLabel] show show panel");
                this.panelSwitchShareSource.setVisibility(0);
            }
        }
        LogHelper.log(getStatusTag(), "[refreshMultiShareLabel]");
        // Runs whether or not the panel was just revealed.
        updateSwitchShareSourcePanel();
    }

    public void updatePresentingPanel() {
        ConfActivityHelper.refreshPresentingViews(getAttachedActivity(), this.presentingPrompt,  this.presentingAvatar, this.backstageWatchWebinarText);
    }
    /**
     * Fixed for the container's lifetime and never null. An empty list makes setDispatcherActive a
     * no-op.
     */
    private final ArrayList<ViewDispatcherOwner> meetingStatusItems = new ArrayList<>();

    private final TopMeetingStatusContainer statusModel = new TopMeetingStatusContainer();

    @Override // com.belrozo.videobox.conference.ui.container.control.MeetingControlContainerBase
    public void bindLayout(ViewGroup container) {
        super.bindLayout(container);
        statusModel.bindViews(container);

        this.audioBroadcastIndicator = container.findViewById(R.id.constraintLayoutCenter);
        this.audioWatermarkLabel = container.findViewById(R.id.txtStartingRecord);
        this.flowLayout = (Flow) container.findViewById(R.id.flowtopleft);
        this.flowTop = (Flow) container.findViewById(R.id.flowtop);

        this.imgNDI = (AppCompatImageView) container.findViewById(R.id.imgNDI);
        this.govIndicator = (AppCompatImageView) container.findViewById(R.id.imgGov);
        this.govIndicator.setOnClickListener(this);
        this.encryptIcon = (AppCompatImageView) container.findViewById(R.id.imgRecordAnim);
        this.containerView = container.findViewById(R.id.panelFocusMode);
        this.appsIcon = (AppCompatImageView) container.findViewById(R.id.imgViewApps);
        this.appsIcon.setOnClickListener(this);
        this.liveStreamView = container.findViewById(R.id.panelLiveStream);
        this.liveStreamView.setOnClickListener(this);
        this.indicatorView = container.findViewById(R.id.panelLobby);
        this.countdownText = (TextView) container.findViewById(R.id.textLobby);
        // The lobby panel may be absent from the layout, so it only gets a listener when found.
        View panelLobby = this.indicatorView; if (panelLobby != null){ panelLobby.setOnClickListener(this); }
        this.panelCCLID = container.findViewById(R.id.panelCCLID);
        this.recordingStatusText = (TextView) container.findViewById(R.id.textCCLid);
        View panelCCLID = this.panelCCLID; if (panelCCLID != null){ panelCCLID.setOnClickListener(this); }
        this.bandwidthIcon = container.findViewById(R.id.imgBandwidthLimit);
        this.aiIcon = container.findViewById(R.id.imgAudioWatermark);

        this.imgUnmuteBtn = (AppCompatImageView) container.findViewById(R.id.imgUnmuteBtn);
        if (this.imgUnmuteBtn != null){
            this.imgUnmuteBtn.setOnClickListener(this);
        }
        this.imgPersistentUnmute = (AppCompatImageView) container.findViewById(R.id.imgPersistentUnmute);
        this.captionView = container.findViewById(R.id.showInterpretationLanguage);
        this.interpretationIconText = (TextView) container.findViewById(R.id.showLanguageImg);
        this.captionView.setOnClickListener(this);
        this.infoLayout = (LinearLayout) container.findViewById(R.id.showMediaStreamContainer);
        this.aiIconView = (AppCompatImageView) container.findViewById(R.id.showMeetingAIImg);
        if (this.aiIconView != null) {
            this.aiIconView.setOnClickListener(this);
        }
        this.interpreterNameText = (TextView) container.findViewById(R.id.showSignInterpretationLanguage);
        this.interpretationNameText = (TextView) container.findViewById(R.id.showLanguageName);
        this.interpreterNameText.setOnClickListener(this);

        this.archiveView = container.findViewById(R.id.panelBroadcastingVideo);
        this.broadcastingVideoSignLanguageLabel = (TextView) container.findViewById(R.id.broadcastingVideo_sign_language_label);
        if (this.archiveView != null) {
            this.archiveView.setOnClickListener(this);
        }
        this.archiveView2 = container.findViewById(R.id.pollIndicator);
        this.actionButton = (ZMAppCompatTextButton) container.findViewById(R.id.btnEnhancedMultiShare);
       this.pairRoomPanel = container.findViewById(R.id.panelPaired);
       if (this.pairRoomPanel != null) {
            // The paired-room panel is marked as in-meeting with entrance type 1 before anything
            // else uses it.
            this.pairRoomPanel.setInMeeting(true);
            this.pairRoomPanel.setEntranceType(1);
        }
        this.bottomBar = container.findViewById(R.id.survivabilityMode);
        this.audioBroadcastPanel = container.findViewById(R.id.imgAudioBroadcasting);
        if (this.audioBroadcastPanel != null) {
            this.audioBroadcastPanel.setOnClickListener(this);
        }
        this.archiveTipAnchor = container.findViewById(R.id.imgArchive);
        this.archiveTipAnchor.setOnClickListener(this);
        this.panelSwitchShareSource = container.findViewById(R.id.panelSwitchShareSource);
        this.countdownContainer = container.findViewById(R.id.llSimuliveCountDownTip);
        this.goLivePanel = container.findViewById(R.id.ivSimuliveCountTipClose);
        if (this.goLivePanel != null) {
            this.goLivePanel.setOnClickListener(this);
        }
        this.countdownText2 = container.findViewById(R.id.txtSimuliveCountDownContent);
        this.panelSimulive = container.findViewById(R.id.panelSimulive);
        this.simuliveInfo = container.findViewById(R.id.simuliveInfo);
        if (this.panelSimulive != null) {
            this.panelSimulive.setOnClickListener(this);
        }
        this.mainAvatarView = container.findViewById(R.id.shareUserAvatar);
        this.shareInfoText = container.findViewById(R.id.shareInfo);
        if (this.panelSwitchShareSource != null) {
            this.panelSwitchShareSource.setOnClickListener(this);
        }
        this.backstageIcon = container.findViewById(R.id.backstagePropmt);
        if (this.backstageIcon != null) {
            this.backstageIcon.setOnClickListener(this);
        }
        this.backstageContainer = container.findViewById(R.id.backstageOnAir);
        this.backstageStatusText = container.findViewById(R.id.backstageText);
        getAttachedActivity();
        this.presentingPrompt = container.findViewById(R.id.presentingPropmt);
        if (this.presentingPrompt != null) {
            this.presentingPrompt.setOnClickListener(this);
        }
        this.presentingAvatar = container.findViewById(R.id.presentingAvatar);
        if (this.presentingAvatar != null) {
            this.presentingAvatar.setOnClickListener(this);
        }
        this.backstageWatchWebinarText = container.findViewById(R.id.backstageWatchWebinar);
        if (this.backstageWatchWebinarText != null) {
            this.backstageWatchWebinarText.setOnClickListener(this);
        }
        this.archiveView2.setOnClickListener(this);
        if (this.actionButton != null) {
            this.actionButton.setOnClickListener(this);
        }
        this.backstageDivider = container.findViewById(R.id.btnShareCamera);
        this.backstageDivider.setOnClickListener(this);
        this.audioBroadcastLabel = (TextView) container.findViewById(R.id.btnControlCamera);
        this.btnSwitchToShare = container.findViewById(R.id.btnSwitchToShare);
        this.btnSwitchToShare.setOnClickListener(this);
        // In device test mode the button is set to GONE (8), but its click listener stays
        // attached.
        if (ConfMultiInstStorageManagerForJava.getSharedStorage().isInDeviceTestMode()) {
            this.btnSwitchToShare.setVisibility(8);
        }
        this.btnBackToCall = container.findViewById(R.id.btn_back_to_call);
        // Visibility is read once when the layout is bound. Nothing here updates it if a phone
        // call starts or ends later.
        this.btnBackToCall.setVisibility(PTAppDelegation.getInstance().hasActivePhoneCall()?View.VISIBLE:View.GONE);
        this.btnBackToCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PTAppDelegation.getInstance().backToPhoneCall();
            }
        });
        // A missing btnControlCamera is reported rather than thrown. The field then stays null.
        if (this.audioBroadcastLabel != null) {
            UiUtils.prepareView(this.audioBroadcastLabel);
        } else {
            ErrorReporter.reportNullView("btnControlCamera");
        }

        initData();
        bindStatusViewDelegates();
    }

    /**
     * Acts only while a CMA is in progress with options above zero. Empty archiving content hides
     * the archive anchor. Non-empty content stores the description in ConfViewModel and shows the
     * anchor.
     */
    public void showCmaReminderIfNeeded(ZMActivity zMActivity) {
        LogHelper.logf(getStatusTag(), "checkToShowCMAReminder: ", new Object[0]);
        IConfStatus confStatus = ZmConfMultiInstHelper.getInstance().getConfStatusBySceneSetting();
        if (confStatus != null && confStatus.hasCMAInProgress() && confStatus.getCMAOptions() > 0) {
            LogHelper.logf(getStatusTag(), "checkToShowCMAReminder: getCMAOptions  > 0", new Object[0]);
            IConfContext defaultContext = ZmConfMultiInstHelper.getInstance().getConfContextBySceneSetting();
            String archivingContent = MeetingHelper.getArchivingContent(zMActivity, confStatus, confStatus.getCMAOptions(), false);
            LogHelper.logf(getStatusTag(), MessageFormatter.concat("checkToShowCMAReminder: archivingContent==  > 0", archivingContent), new Object[0]);
            if (!StringUtils.isEmptyOrNull(archivingContent)) {
                CharSequence archiveDescription = ConfActivityHelper.buildArchiveDescription(zMActivity, confStatus, confStatus.getCMAOptions(), archivingContent);
                ConfViewModel ConfViewModel = (ConfViewModel) ConfViewModelProvider.getInstance().getViewModel(zMActivity, ConfViewModel.class.getName());
                if (ConfViewModel != null) {
                    ConfViewModel.setArchiveDescription(archiveDescription);
                }
                if (this.archiveTipAnchor != null) {
                    this.archiveTipAnchor.setVisibility(View.VISIBLE);
                }
                // If the archive tip is already on screen, it is requested again after the new
                // description has been stored.
                if (TipDialogHelper.isTipShown(zMActivity.getSupportFragmentManager(), TipMessageType.TIP_ARCHIVE_DES.name())) {
                    LogHelper.logf(getStatusTag(), "showArchiveTip: =", new Object[0]);
                    showArchiveTip();
                }
            } else if (this.archiveTipAnchor != null) {
                this.archiveTipAnchor.setVisibility(View.GONE);
            }
            // Runs whether or not archiving content was found.
            updateCmaIconInPlist(zMActivity);
            // No prompt is shown when it is to be skipped or the content is empty. Webinars take
            // the webinar check instead of the tip and disclaimer path.
            if (!ConfStateHelper.shouldSkipArchivePrompt()) {
                if (!StringUtils.isEmptyOrNull(archivingContent)) {
                    if (ConfStateHelper.isWebinar()) {
                        checkWebinarArchiveTip(zMActivity);
                    } else {
                        showArchiveTip();
                        // The reminder dialog needs three things: multi-CMA is not enabled for
                        // these options, a context exists, and that context asks for the
                        // disclaimer.
                        if (!MeetingHelper.isMultiCMAEnabled(confStatus, confStatus.getCMAOptions()) && defaultContext != null && defaultContext.needPromptArchiveDisclaimer()) {
                            LogHelper.logf(getStatusTag(), "needPromptArchiveDisclaimer:yes", new Object[0]);
                            ConfViewModel ConfViewModel2 = (ConfViewModel) ConfViewModelProvider.getInstance().getViewModel(zMActivity, ConfViewModel.class.getName());
                            if (ConfViewModel2 != null) {
                                LogHelper.logf(getStatusTag(), "showDialogFragment: =", new Object[0]);
                                ConfViewModel2.showDialogWithInfo(new DialogInfo(ZmDialogFragmentType.ARCHIVE_REMINDER, archivingContent));
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The record button is only updated when getPipUiModel returns a model. A null model leaves it
     * as it was.
     */
    public void refreshViewState() {
        updateZappIndicator();
        refreshAicIcon();
        RecordStatusInfo pipUiModel = getPipUiModel();
        if (pipUiModel != null) {
            updateRecordButton(pipUiModel);
        }
    }

    /**
     * Visibility follows the current survivability state. The click listener is attached again on
     * every call.
     */
    public void refreshSurvivabilityMode() {
        if (this.bottomBar != null) {
            boolean isInSurvivalMode = ConfStateHelper.isInSurvivabilityMode();
            if (isInSurvivalMode) {
                this.bottomBar.setVisibility(View.VISIBLE);
            } else {
                this.bottomBar.setVisibility(View.GONE);
            }
            this.bottomBar.setOnClickListener(this);
        }
    }

    /**
     * The archive anchor is hidden while in GR. Outside GR, only the multiple-CMA path changes it.
     * With no CMA in progress, or options of zero or less, it returns early and keeps the anchor's
     * current visibility.
     */
    public void refreshCMAIcon(ZMActivity zMActivity) {
        LogHelper.logf(getStatusTag(), "refreshCMAIcon: ", new Object[0]);
        if (GRMgr.getInstance().isInGR()) {
            if (this.archiveTipAnchor != null) {
                this.archiveTipAnchor.setVisibility(View.GONE);
            }
        } else {
            IConfContext defaultContext = ZmConfMultiInstHelper.getInstance().getConfContextBySceneSetting();
            if (defaultContext != null && defaultContext.isMultipleCMAEnabled()) {
                LogHelper.logf(getStatusTag(), "refreshCMAIcon: ", new Object[0]);
                IConfStatus confStatus = ZmConfMultiInstHelper.getInstance().getConfStatusBySceneSetting();
                if (confStatus == null || !confStatus.hasCMAInProgress() || confStatus.getCMAOptions() <= 0) {
                    return;
                }
                LogHelper.logf(getStatusTag(), "refreshCMAIcon: getCMAOptions  > 0", new Object[0]);
                String archivingContent = MeetingHelper.getArchivingContent(zMActivity, confStatus, confStatus.getCMAOptions(), false);
                LogHelper.logf(getStatusTag(), MessageFormatter.concat("refreshCMAIcon: archivingContent==  > 0", archivingContent), new Object[0]);
                if (!StringUtils.isEmptyOrNull(archivingContent)) {
                    CharSequence archiveDescription = ConfActivityHelper.buildArchiveDescription(zMActivity, confStatus, confStatus.getCMAOptions(), archivingContent);
                    ConfViewModel ConfViewModel = (ConfViewModel) ConfViewModelProvider.getInstance().getViewModel(zMActivity, ConfViewModel.class.getName());
                    if (ConfViewModel != null) {
                        ConfViewModel.setArchiveDescription(archiveDescription);
                    }
                    if (this.archiveTipAnchor != null) {
                        this.archiveTipAnchor.setVisibility(View.VISIBLE);
                        return;
                    }
                    return;
                }
                // Empty archiving content hides the anchor.
                if (this.archiveTipAnchor != null) {
                    this.archiveTipAnchor.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override // com.belrozo.videobox.conference.ui.container.control.MeetingControlContainerBase
    public boolean handleActivityResult(int requestCode, int resultCode, Intent intent) {
        if (super.handleActivityResult(requestCode, resultCode, intent)) {
            return true;
        }
        if (resultCode != -1) {
            return false;
        }
        if (requestCode == 1011) {
            return true;
        }
        if (requestCode != 3001) {
            return false;
        }
        handleInvitationsCount(intent);
        return true;
    }

    @Override
    public void onClick(View view) {
        ZMActivity activity = getAttachedActivity();
        if (activity != null) {
            ConfViewModel confviewModel = (ConfViewModel) ConfViewModelProvider.getInstance().getViewModel(activity, ConfViewModel.class.getName());
            if (view == this.encryptIcon) {
                RecordMgr recordMgr = HashUtils.getRecordMgr();
                if (recordMgr == null) {
                    return;
                }
                IDefaultConfContext defaultContext = ConfInstMgr.getInstance().getDefaultConfContext();
                // There is no record-control dialog without a default context. It is also withheld
                // while auto recording forbids a manual stop, unless recording is paused.
                if (defaultContext == null || (defaultContext.isAutoCMRForbidManualStop() && !recordMgr.isCMRPaused())) {
                    return;
                }
                if (confviewModel != null) {
                    confviewModel.showDialog(ZmDialogFragmentType.RecordControl);
                }
            }else if (view == this.liveStreamView) {
                ConfInstMgr.getInstance().getDefaultConfStatus();
                if (ConfStateHelper.isNewLiveStreamUiEnabled()) {
                    ZmNewLiveStreamBottomSheetDialog.show(activity.getSupportFragmentManager());
                }
            } else if (view == this.imgNDI) {
                DialogUtils.showAlert(activity, activity.getResources().getString(R.string.zm_msg_ndi_join_meeting_privacy_title_273356), activity.getResources().getString(R.string.zm_msg_ndi_join_meeting_privacy_273356, new Object[]{activity.getResources().getString(R.string.zm_title_privacy_policy)}), activity.getResources().getString(R.string.zm_btn_ok));
            } else if (view == this.govIndicator) {
                showGovernmentTip();
            } else if (view == this.backstageDivider) {
                // Ignore repeated taps within 1.5 seconds.
                if (AppUIUtils.isFastClick(view, 1500L)) {
                    return;
                }
                SharePresenterMgrFacade.INSTANCE.getDi().getPresenter().shareCamera();
            } else if (view == this.btnSwitchToShare) {
                // The share source controller is notified before the scene switch. The switch to
                // the share viewer only happens when a SwitchSceneViewModel exists.
                ShareSourceManager.INSTANCE.getDi().getShareSourceController().onSwitchToShare();
                SwitchSceneViewModel switchSceneViewModel = SwitchSceneHelper.getSwitchSceneViewModel(activity);
                if (switchSceneViewModel != null){
                    switchSceneViewModel.handleIntent(new CompoundSwitchIntent(PrincipleScene.MainScene, MainInsideScene.ShareViewerScene, SwitchSceneReason.OnSwitchToShareButtonClick));
                }
            } else if (view == this.captionView) {
                if (confviewModel != null){
                    confviewModel.showDialog(ZmDialogFragmentType.LanguageInterpretationDialog);
                }
            } else if (view == this.interpreterNameText) {
                if (confviewModel != null){
                confviewModel.showDialog(ZmDialogFragmentType.LanguageInterpretationDialog);
                }
            }else if (view == this.archiveView2) {
                showTopIndicatorSheet();
            }else if (view == this.actionButton) {
                showEnhancedShareDialog();
            }  else if (view == this.audioBroadcastPanel) {
                showAudioBroadcastSheet();
            }   else if (view == this.archiveTipAnchor) {
                showArchiveTip();
            }  else if (view == this.panelSwitchShareSource) {
                openSharedScreensSheet();
            }   else if (view == this.panelSimulive) {
                showSimuliveSheet();
            }
            else if (view == this.goLivePanel) {
                // The close icon only hides the countdown container. Nothing in this class shows
                // it again.
                if (this.countdownContainer != null) {
                    this.countdownContainer.setVisibility(View.GONE);
                }
            }
            else if (view == this.appsIcon) {
                refreshAppsPanel();
            }  else if (view == this.indicatorView) {
                showStopStreamingDialog();
            } else if (view == this.containerView) {
                FocusModeMsgDialog.show(activity.getSupportFragmentManager(), 2);
            }   else if (view == this.presentingPrompt) {
                resetAfterMeetingStop();
            }  else if (view == this.backstageWatchWebinarText) {
                startWatchWebinar();
            }else if (view == this.backstageIcon) {
                showBackstageTip();
            }  else if (view == this.aiIconView) {
                showAiTip();
            }  else if (view == this.presentingAvatar) {
                resetAfterMeetingStop();
            } else if (view == this.bottomBar) {
                SurvivabilityMgr.showTipSheet(getAttachedActivity());
            } else if (view == this.imgUnmuteBtn) {
                ModeratedUnmuteBottomSheet.show(activity.getSupportFragmentManager());
            }  else if (view == this.panelCCLID) {
                refreshViewsByState();
            }
            // Runs after the branch chain for every clicked view, including those matched above,
            // unless that branch returned early. A String tag that ArchiveErrorViewModel lists
            // among its notice tags opens the notice sheet for that tag, in addition to any action
            // above.
            Object tag = view.getTag();
            if (tag instanceof String) {
                String str = (String) tag;
                ArchiveErrorViewModel archiveErrorViewModel = (ArchiveErrorViewModel) ConfViewModelProvider.getInstance().getViewModel(activity, ArchiveErrorViewModel.class.getName());
                if (archiveErrorViewModel != null && archiveErrorViewModel.getNoticeTags().contains(str)) {
                    showNoticeSheet(str);
                }
            }
        }
    }

    /**
     * INVISIBLE keeps the layout space that GONE would give up, so neighbouring views do not
     * shift.
     */
    public void hideCenterLayout() {
        if (this.audioBroadcastIndicator != null){
            this.audioBroadcastIndicator.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Returns false at the first check that fails, in this order: builder support, an active
     * share, the production studio viewer, a blocked share, then immersive mode.
     */
    public boolean shouldShowMeetingControls() {
        if (!BuilderUtils.isSupported()) {
            return false;
        }
        if (ShareBase.INSTANCE.getDi().getShareState().isActive()) {
            return false;
        }
        if (MeetingCommonUtils.canShowProductionStudioViewer()) {
            return false;
        }
        if (HashUtils.isShareBlocked(ShareBase.INSTANCE)) {
            return false;
        }
        return !ImmersiveModeHelper.isImmersive();
    }

    private void setPanelVisible(boolean visible) {
        // The visible flag is always passed together with -1000.
        showLobbyStreamingStatus(visible, Integer.valueOf(-1000));
    }

    /**
     * Calls onActive or onInactive on each registered item's dispatcher, in list order.
     */
    private void setDispatcherActive(final boolean active) {
        this.meetingStatusItems.forEach(new Consumer<ViewDispatcherOwner>() {
            @Override
            public void accept(ViewDispatcherOwner viewDispatcherOwner) {
                if (active) {
                    viewDispatcherOwner.getViewDispatcher().onActive();
                } else {
                    viewDispatcherOwner.getViewDispatcher().onInactive();
                }
            }
        });
    }

}
