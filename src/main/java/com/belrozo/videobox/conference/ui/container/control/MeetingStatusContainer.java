package com.belrozo.videobox.conference.ui.container.control;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.confapp.CmmConfAppMgr;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.SignInterpretationMgr;
import com.belrozo.videobox.confapp.gr.GRMgr;
import com.belrozo.videobox.confapp.meeting.confhelper.ZmConfMultiInstHelper;
import com.belrozo.videobox.conference.helper.CaptionHelper;
import com.belrozo.videobox.conference.helper.ConfAudioHelper;
import com.belrozo.videobox.conference.helper.ConfHelper;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.jni.confinst.IConfContext;
import com.belrozo.videobox.conference.jni.confinst.IConfStatus;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;
import com.belrozo.videobox.conference.model.data.ZmDialogTagType;
import com.belrozo.videobox.conference.module.ConfLayoutModule;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.multiinst.video.ZmVideoMultiInstHelper;
import com.belrozo.videobox.conference.ui.bottomsheet.ZmNewSharedScreensActionSheet;
import com.belrozo.videobox.conference.ui.container.control.meetingstatus.interfaces.MeetingStatusItem;
import com.belrozo.videobox.conference.ui.container.control.status.StatusModel;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelStore;
import com.belrozo.videobox.conference.viewmodel.model.ArchiveErrorViewModel;
import com.belrozo.videobox.conference.viewmodel.model.TimerViewModel;
import com.belrozo.videobox.conference.viewmodel.model.ui.ArchiveStatusParam;
import com.belrozo.videobox.dialog.ZmAudioBroadcastIndicatorBottomSheet;
import com.belrozo.videobox.utils.MeetingCommonUtils;
import com.belrozo.videobox.utils.meeting.MeetingHelper;
import com.belrozo.videobox.view.AvatarView;
import com.belrozo.videobox.view.TipWindow;
import com.belrozo.videobox.zr.view.ZmPairRoomPanel;

import java.util.ArrayList;
import unnamed.ContainerActivityHost;
import unnamed.StringFormatter;
import unnamed.LiveDataObserver;
import us.zoom.aicplus.conf.data.AicPlusStateHolder;
import us.zoom.core.helper.ZMLog;
import us.zoom.feature.newbo.ZmNewBOEventSink;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.meeting.sharesource.ShareSourceManager;
import us.zoom.meeting.sharesource.data.ShareSourceInfo;
import us.zoom.meeting.sharesource.data.ShareSubscriptionList;
import us.zoom.meeting.toolbar.controller.ToolbarController;
import us.zoom.meeting.toolbar.controller.intent.ToolbarIntent;
import us.zoom.share.base.ShareBase;
import us.zoom.switchscene.data.SwitchSceneReason;
import us.zoom.switchscene.helper.SwitchSceneHelper;
import us.zoom.switchscene.ui.data.DriveInsideScene;
import us.zoom.switchscene.ui.data.MainInsideScene;
import us.zoom.switchscene.ui.data.PrincipleScene;
import us.zoom.switchscene.ui.intent.CompoundSwitchIntent;
import us.zoom.switchscene.viewmodel.SwitchSceneViewModel;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.utils.TimeFormatUtils;
import us.zoom.uicommon.widget.view.ZMAppCompatTextButton;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public class MeetingStatusContainer extends MeetingControlContainerBase implements View.OnClickListener {
    private static final String TAG = "ZmMeetingStatusContainer";

    /**
     * Threshold in seconds below which the simulive countdown is drawn highlighted; 120 means the
     * last two minutes.
     */
    private static final int DEFAULT_DELAY = 120;

    private AvatarView mainAvatarView;
    private TextView shareInfoText;
    private AppCompatImageView backstageIcon;
    private LinearLayout infoLayout;
    private AvatarView avatarView;
    private TextView backstageWatchWebinarText;
    private View backstageContainer;
    private ZMCommonTextView backstageStatusText;
    private View backstageDivider;
    private TextView audioBroadcastLabel;
    private View btnSwitchToShare;
    private Button btnBackToCall;
    private TextView statusText;
    private Flow flowLayout;
    private TipWindow lobbyDialog;
    private View statusPanel;
    private Flow flowTop;
    private AppCompatImageView imgNDI;
    private AppCompatImageView govIndicator;
    private AppCompatImageView encryptIcon;
    private View containerView;
    private AppCompatImageView appsIcon;
    private View liveStreamView;
    private Handler countdownHandler;
    private View indicatorView;
    private TextView countdownText;
    private View panelCCLID;
    private TextView recordingStatusText;
    private AppCompatImageView secondaryIcon;
    private AppCompatImageView audioWatermarkLabel;
    private AppCompatImageView imgUnmuteBtn;
    private AppCompatImageView imgPersistentUnmute;
    private View captionView;
    private TextView interpretationIconText;
    private TextView interpretationNameText;
    private AppCompatImageView aiIconView;
    private LinearLayout statusLayout;
    private TextView interpreterNameText;
    private View signLanguagePanel;

    private TextView broadcastingVideoSignLanguageLabel;
    private View archiveView2;

    private ZMAppCompatTextButton actionButton;
    private View audioBroadcastPanel;

    private ZmPairRoomPanel pairRoomPanel;

    private View bottomBar;
    private View archiveTipAnchor;
    private View panelSwitchShareSource;

    private View panelSimulive;
    private TextView simuliveInfo;

    private View countdownContainer;
    private View goLivePanel;
    private TextView countdownText2;


    private final Handler handler = new Handler();
    private final ArrayList<MeetingStatusItem> meetingStatusItems = new ArrayList<>();
    private final StatusModel statusModel = new StatusModel();

    private boolean pendingUpdate = false;

    private final int blinkAnimRes = R.anim.zm_red_dot_shark_anim;
    private boolean aicTurnOnPending = false;
    private boolean disclaimerPending = false;
    private boolean audioBroadcastActive = false;

    private boolean summaryDisclaimerShown = false;

    private final LiveDataObserver aicDisclaimerObserver = new LiveDataObserver() {
        public void onValueChanged(Boolean show) {
            // Null values are ignored, leaving the disclaimer state and toolbar unchanged.
            if (show == null) {
                return;
            }
            setSummaryDisclaimerShown(MeetingStatusContainer.this, show);
            updateToolbarVisibility(show);
        }

        @Override
        public void onChanged(Object value) {
            onValueChanged((Boolean) value);
        }
    };

    private final LiveDataObserver sipCallObserver = new LiveDataObserver() {
        public void onValueChanged(Boolean show) {
            // A null value is reported and ignored; the back-to-call button keeps its visibility.
            if (show == null) {
                ErrorReporter.report("SIP_CALL_EVENT");
                return;
            }
            //check return back button need show or not
            View view = btnBackToCall;
            if (view != null) {
                view.setVisibility(show.booleanValue() ? View.VISIBLE : View.GONE);
            }
        }

        @Override
        public void onChanged(Object value) {
            onValueChanged((Boolean) value);
        }
    };

    // Refreshes the countdown and reschedules itself every second.
    private final Runnable periodicUpdateTask = new Runnable() {
        @Override
        public void run() {
            refreshCountdown(MeetingStatusContainer.this);
            if (countdownHandler != null) {
                // Removing before posting keeps at most one pending copy of that runnable on
                // countdownHandler, so repeated runs never stack into several ticks per second.
                // Once countdownHandler is null the loop stops after this refresh.
                countdownHandler.removeCallbacks(getCountdownRunnable(MeetingStatusContainer.this));
                countdownHandler.postDelayed(getCountdownRunnable(MeetingStatusContainer.this), 1000);
            }
        }
    };


    private final Runnable pendingRefreshTask = new Runnable() {
        @Override
        public void run() {
            runPendingRefresh();
        }
    };

    private void refreshAppsPanel() {
        CmmConfAppMgr confAppMgr = ConfInstMgr.getInstance().getDefaultConfInst().getConfAppMgr();
        if (confAppMgr == null) {
            return;
        }
        // When the app-list request is accepted, a waiting dialog tagged APPS_SIGNALING_TAG is
        // shown while the request runs; otherwise the signaling dialog is shown directly.
        if (confAppMgr.requestConfAppList()) {
            setWaitingDialog(true, ZmDialogTagType.APPS_SIGNALING_TAG.name());
        } else {
            showAppsSignalingDialog(true);
        }
    }

    private void openMeetingToolbar() {
        ZMActivity zmActivity = getActivity();
        // The toolbar is shown only for an active activity, and only when the encryption icon is
        // currently on screen.
        if (zmActivity == null || !zmActivity.isActive()) {
            return;
        }
        refreshPipView();
        if (encryptIcon != null && encryptIcon.isShown()) {
            getMeetingControlContainer();
            ToolbarController.show(zmActivity, ToolbarIntent.ShowToolbar.INSTANCE);
        }
    }

    private void updateCmaStatus() {
        IConfStatus confStatus = ZmConfMultiInstHelper.getInstance().getConfStatusBySceneSetting();
        // Archive options are applied only while CMA is in progress with at least one option set.
        if (confStatus != null && confStatus.hasCMAInProgress() && confStatus.getCMAOptions() > 0) {
            onArchiveOptionChanged(true);
        }
    }

    private void openSharedScreensSheet() {
        if (panelSwitchShareSource == null) {
            return;
        }
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        ZmNewSharedScreensActionSheet.showSheet(activity.getSupportFragmentManager());
    }

    private void refreshAllViews() {
        // Summary and AI disclaimers are shown only when AIC+ is unsupported or its state holder
        // is ready, so they are not decided from incomplete state.
        if (!ConfHelper2.isAicPlusSupported() || AicPlusStateHolder.INSTANCE.isReady()) {
            showSummaryDisclaimer();
            checkAiDisclaimer();
        }
        showAicDisclaimerIfNeeded();
        refreshAicTurnOnPrompt();

        updateVideoMultiInstView();
        updateLiveStreamButton(false);
        updateGovIndicator();
        updateNdiIndicator();
        setSpeakingVisible(false);

        updateGrIndicator();
        updateBackstageStatus();
        refreshPipView();
        // This call and the later one both set the bandwidth limit; the later call with the
        // caption state is what remains in effect.
        updateBandwidthLimit(false);
        updatePairRoomPanel();

        refreshCustomButtons();
        refreshSimuliveVisibility();
        setAvatarVisible(MeetingHelper.isLocalAvatarEnabled());
        refreshNdiStatus();
        refreshSurvivabilityMode();
        updateBandwidthLimit(CaptionHelper.isCaptionEnabled());
        ArchiveErrorViewModel archiveErrorViewModel = (ArchiveErrorViewModel) ConfViewModelStore.getInstance()
                .getViewModel(getActivity(), ArchiveErrorViewModel.class.getName());
        scheduleSimuliveTip();
        // Archive status is left untouched while a breakout transform is in progress. With
        // multiple CMA enabled it comes from the CMA state; otherwise the archive view model is
        // refreshed.
        if (!ZmNewBOEventSink.getsInstance().isTransForm()) {
            IConfContext confContext = ZmConfMultiInstHelper.getInstance().getConfContextBySceneSetting();
            if (confContext != null && confContext.isMultipleCMAEnabled()) {
                updateCmaStatus();
            } else {
                if (archiveErrorViewModel != null) {
                    archiveErrorViewModel.updateArchiveStatus(new ArchiveStatusParam(true, true));
                }
            }
        }
        // The presenting panel is updated last, after all indicators above have settled.
        updatePresentingPanel();
    }

    private void updateSimuliveTitle() {
        ZMActivity activity = getActivity();
        if (activity != null) {
            long countdownSeconds = ConfHelper2.getCountdownSeconds();
            String countdownString = TimeFormatUtils.formatTime(ConfHelper2.getCountdownSeconds());

            if (simuliveInfo != null) {
                // The countdown is highlighted only while the simulive has started or is counting
                // down and 1 to DEFAULT_DELAY seconds remain. For example, 90 seconds is
                // highlighted, while 0 or 150 seconds is plain text.
                if ((ConfHelper2.isSimuliveStarted() || ConfHelper2.isSimuliveCountdown())
                        && (countdownSeconds != 0
                        && countdownSeconds <= DEFAULT_DELAY)) {
                    String text = activity.getResources().getString(R.string.zm_new_simulive_title, countdownString);
                    SpannableString ss = new SpannableString(text);
                    // The highlight runs from the first place the countdown text appears to the
                    // end of the string, so any words after the countdown are colored too. The
                    // countdown must appear in the formatted string for the span bounds to be
                    // valid.
                    ss.setSpan(
                            new ForegroundColorSpan(activity.getColor(R.color.zm_v1_yellow_B700)),
                            text.indexOf(countdownString),
                            text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    simuliveInfo.setText(ss);
                } else {
                    simuliveInfo.setText(activity.getResources().getString(R.string.zm_new_simulive_title, countdownString));
                }
                simuliveInfo.setContentDescription(activity.getResources().getString(R.string.zm_new_simulive_titl_content_description, countdownString));
            }
            if (countdownContainer != null && countdownContainer.getVisibility() == View.VISIBLE) {
                if (countdownText2 != null && ConfHelper2.isSimuliveStarted()) {
                    countdownText2.setVisibility(View.VISIBLE);
                    String text = activity.getResources().getString(R.string.zm_new_go_live_simulive_countdown_time_tip, countdownString);
                    SpannableString ss = new SpannableString(text);
                    ss.setSpan(new ForegroundColorSpan(activity.getColor(R.color.zm_v1_yellow_B700)),
                            text.indexOf(countdownString), text.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    countdownText2.setText(ss);
                } else {
                    countdownText2.setVisibility(View.GONE);
                }
            }
        }
    }

    private void resetTimerState() {
        // The pending refresh is cancelled before the timer is deactivated, so a queued refresh
        // cannot run against an inactive timer.
        handler.removeCallbacks(pendingRefreshTask);
        TimerViewModel timerViewModel = (TimerViewModel) ConfViewModelStore.getInstance()
                .getViewModel(getActivity(), TimerViewModel.class.getName());
        if (timerViewModel != null) {
            timerViewModel.setActive(false);
        }
        updateBandwidthLimit(CaptionHelper.isCaptionEnabled());
    }

    private void updateNdiIndicator() {
        if (imgNDI == null) {
            return;
        }
        IDefaultConfStatus confStatus = ConfInstMgr.getInstance().getDefaultConfStatus();
        if (confStatus == null) {
            return;
        }
        ZMLog.d(getTag(), "updateNDIIndicator: confStatus.isNDIBroadcasting()" + confStatus.isNDIBroadcasting(), new Object[0]);
        imgNDI.setVisibility(confStatus.isNDIBroadcasting() ? View.VISIBLE : View.GONE);
    }

    private void refreshNdiStatus() {
        updateNdiIndicator();
        ArchiveErrorViewModel ndiViewModel =
                (ArchiveErrorViewModel) ConfViewModelStore.getInstance().getViewModel(getActivity(), ArchiveErrorViewModel.class.getName());
        // A missing view model is reported; the indicator above is still updated.
        if (ndiViewModel != null) {
            ndiViewModel.onNdiBroadcastStatusChanged();
        } else {
            ErrorReporter.report("onNDIBroadCastStatusChanged");
        }
    }

    /**
     * Returns true only when the panel was filled with the presenter's avatar, count and
     * description; every other path returns false.
     */
    private boolean updateSwitchShareSourcePanel() {
        if (panelSwitchShareSource == null || mainAvatarView == null || shareInfoText == null) {
            return false;
        }
        ContainerActivityHost activity = getActivity();
        if (activity == null) {
            return false;
        }
        if (!isSwitchShareAllowed()) {
            ZMLog.e(getTag(), "[updateSwitchShareSourcePanel] Faild, can not switch share source");
            hideToastView();
            return false;
        }

        ShareSourceManager shareSourceManager = ShareSourceManager.INSTANCE;
        // The repository is refreshed before the current source is read, so the panel reflects the
        // latest share sources rather than a cached value.
        shareSourceManager.getDi().getRepository().refresh();

        ShareSourceInfo currentSource = shareSourceManager.getDi().getRepository().getCurrentSource();
        ShareSubscriptionList subscriptionList = (ShareSubscriptionList) shareSourceManager
                .getStates().getSubscriptionLiveData().getValue();

        if (currentSource == null || subscriptionList == null) {
            hideToastView();
            return false;
        } else {
            int subscriptionListSize = subscriptionList.getSubscriptionList().size();
            // Switching needs at least two subscribed sources; with zero or one the toast is
            // hidden and the panel is not filled.
            if (subscriptionListSize <= 1) {
                hideToastView();
                return false;
            }

            // The button label carries the source count; for example, three subscriptions give a
            // label formatted with 3.
            shareInfoText.setText(activity.getResources().getString(R.string.zm_multi_share_btn_315033, subscriptionListSize));

            CmmUser shareUserPresenter = ConfInstMgr.getInstance()
                    .getConfInst(currentSource.getInstanceType())
                    .getUserById(currentSource.getPresenterId());
            ZMLog.e(getTag(), "[updateSwitchShareSourcePanel] user:" + shareUserPresenter);
            // If the presenter cannot be found, the method returns false without hiding the toast,
            // and the label set above stays.
            if (shareUserPresenter != null) {
                String name = shareUserPresenter.getScreenName();

                AvatarView.AvatarConfig presenterAvatarConfig = new AvatarView.AvatarConfig(0, true);
                presenterAvatarConfig.setNames(name, name);
                // Icon precedence: a phone call-in user gets the phone icon, then an H.323 user
                // gets the H.323 icon. An empty picture path is used when avatars are hidden, and
                // only otherwise the user's small picture.
                if (shareUserPresenter.isPureCallInUser()) {
                    presenterAvatarConfig.setIcon(R.drawable.avatar_phone_green, null);
                } else if (shareUserPresenter.isH323User()) {
                    presenterAvatarConfig.setIcon(R.drawable.zm_h323_avatar, null);
                } else if (!MeetingCommonUtils.isAvatarVisible()) {
                    presenterAvatarConfig.setPicPath("");
                } else {
                    presenterAvatarConfig.setPicPath(shareUserPresenter.getSmallPicPath());
                }

                mainAvatarView.setAvatarConfig(presenterAvatarConfig);

                String contentDescription;
                // Whiteboard and document sources share one description, Docs and matched sources
                // another, and all other shares a generic one. Each is followed by ", " and the
                // menu-button label.
                if ((currentSource instanceof ShareSourceInfo.WhiteboardSource)
                        || isShareSourceDocument(currentSource)) {
                    StringBuilder builder = new StringBuilder()
                            .append(activity.getResources()
                            .getString(R.string.zm_multi_share_btn_ax_for_white_board_695133, name, subscriptionListSize))
                            .append(", ");
                    contentDescription = StringFormatter.appendString(activity.getResources(),
                            R.string.zm_accessibility_menu_button_705928, builder);
                } else if ((currentSource instanceof ShareSourceInfo.DocsSource)
                        || isShareSourceMatched(currentSource)) {
                    StringBuilder builder = new StringBuilder()
                            .append(activity.getResources()
                            .getString(R.string.zm_multi_share_btn_ax_for_zoom_docs_740757, name, subscriptionListSize))
                            .append(", ");
                    contentDescription = StringFormatter.appendString(activity.getResources(),
                            R.string.zm_accessibility_menu_button_705928, builder);
                } else {
                    StringBuilder builder = new StringBuilder()
                            .append(activity.getResources()
                            .getString(R.string.zm_multi_share_btn_ax_315033, name, subscriptionListSize))
                            .append(", ");
                    contentDescription = StringFormatter.appendString(activity.getResources(),
                            R.string.zm_accessibility_menu_button_705928, builder);
                }
                panelSwitchShareSource.setContentDescription(contentDescription);
                return true;
            }
        }
        return false;
    }

    private void updateSwitchToShareButton() {
        ZMActivity activity = getActivity();
        if (activity != null) {
            SwitchSceneViewModel viewModel = SwitchSceneHelper.getSwitchSceneViewModel(activity);
            if (viewModel == null) {
                return;
            }
            boolean isShowSpeakerScene = viewModel.isSceneShowing(PrincipleScene.MainScene, MainInsideScene.SpeakerScene);
            BaseMeetingControlContainer baseMeetingControlContainer = getMeetingControlContainer();
            // Missing views are reported instead of failing silently, and the button is left as it
            // was.
            if (btnSwitchToShare == null || baseMeetingControlContainer == null) {
                ErrorReporter.report("updateSwitchToShareButton");
                return;
            }
            boolean isSharingOut = ShareBase.INSTANCE.getDi().getFeature().isSharing();
            // The button appears only while the speaker scene is showing, this client is sharing
            // out, the bottom panel is shown and no layout is active; in every other case it is
            // hidden.
            if (isShowSpeakerScene && isSharingOut && baseMeetingControlContainer.isBottomPanelShown()
                    && !ConfLayoutModule.getInstance().isLayoutActive()) {
                btnSwitchToShare.setVisibility(View.VISIBLE);
            } else {
                btnSwitchToShare.setVisibility(View.GONE);
            }
        }

    }

    private void refreshSwitchSharePanel() {
        if (panelSwitchShareSource == null) {
            return;
        }
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // The return value is not used here; the panel's own state carries the result.
        updateSwitchShareSourcePanel();
    }

    private void startWatchWebinar() {
        // Notify status is cleared and the watch state refreshed before the feature prepares to
        // watch, so the scene switch below starts from that state.
        ConfInstMgr.getInstance().getNotifyStatus().update(false, false);

        refreshWatchWebinarState();

        ShareBase shareBase = ShareBase.INSTANCE;
        shareBase.getDi().getFeature()
                .prepareWatchWebinar(getActivity());

        // If switching to scene 1 is not handled by the share feature, the switch falls back to an
        // explicit intent for the main speaker scene with the watch-webinar reason.
        if (!shareBase.getDi().getFeature()
                .trySwitchScene(1)) {
            SwitchSceneViewModel extractViewModel = SwitchSceneHelper.getSwitchSceneViewModel(getActivity());
            if (extractViewModel != null) {
                CompoundSwitchIntent intent = (new CompoundSwitchIntent(PrincipleScene.MainScene, MainInsideScene.SpeakerScene, SwitchSceneReason.WatchWebniar));
                extractViewModel.sendUiIntent(intent);
            }
        }
        updatePresentingPanel();
    }


    private void updateAudioBroadcastIndicator() {
        boolean isAudioBroadcastStart = ConfAudioHelper.isAudioBroadcastStarted();
        if (audioBroadcastPanel != null) {
            audioBroadcastPanel.setVisibility(isAudioBroadcastStart ? View.VISIBLE : View.GONE);
        }

        FragmentActivity activity = getActivity();
        // When the broadcast stops, the indicator sheet is dismissed so it does not stay open over
        // a broadcast that has ended.
        if (activity != null && !isAudioBroadcastStart) {
            ZmAudioBroadcastIndicatorBottomSheet.dismiss(activity.getSupportFragmentManager());
        }
    }



    private void updateAudioWatermark() {
        if (audioWatermarkLabel == null) {
            return;
        }
        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
        if (confContext == null) {
            return;
        }
        audioWatermarkLabel.setVisibility(confContext.isAudioWatermarkEnabled() ? View.VISIBLE : View.GONE);
    }


    private void updateGrIndicator() {
        // With GR disabled or breakout rooms running, the method returns early and the icon keeps
        // whatever visibility it had.
        if (!GRMgr.getInstance().isGREnable()) {
            return;
        }
        if (ConfHelper.isBoRunning()) {
            return;
        }
        if (backstageIcon == null) {
            return;
        }
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        SwitchSceneViewModel viewModel = SwitchSceneHelper.getSwitchSceneViewModel(activity);
        if (viewModel == null) {
            return;
        }
        // The icon shows only while in GR and not in the default drive scene.
        if (!viewModel.isSceneShowing(PrincipleScene.DriveScene, DriveInsideScene.DefaultScene) && GRMgr.getInstance().isInGR()) {
            backstageIcon.setVisibility(View.VISIBLE);
        } else {
            backstageIcon.setVisibility(View.GONE);
        }
    }

    private void updateBackstageStatus() {
        if (!GRMgr.getInstance().isGREnable()) {
            return;
        }
        if (ConfHelper.isBoRunning()) {
            return;
        }
        if (backstageContainer == null) {
            return;
        }
        // Normal meeting mode shows "off air" with no drawable. Debrief mode shows "on air" with
        // the in-progress drawable. Any other mode hides the container.
        if (MeetingCommonUtils.isNormalMeetingMode()) {
            backstageContainer.setVisibility(View.VISIBLE);
            if (backstageStatusText != null) {
                backstageStatusText.setText(R.string.zm_gr_backstage_offair_267913);
                backstageStatusText.setCompoundDrawables(null, null, null, null);
            }
        } else if (MeetingCommonUtils.isGrDebriefActive()) {
            backstageContainer.setVisibility(View.VISIBLE);
            if (backstageStatusText != null) {
                backstageStatusText.setText(R.string.zm_gr_backstage_onair_label_267913);
                if (getActivity() != null) {
                    backstageStatusText.setCompoundDrawablesWithIntrinsicBounds(getActivity()
                            .getDrawable(R.drawable.zm_live_webinar_inprogress), null, null, null);
                }
            }
        } else {
            backstageContainer.setVisibility(View.GONE);
        }
    }

    private void updateSignInterpretation() {
        // The AIC icon is refreshed first, even when the sign-language views are missing.
        refreshAicIcon();
        if (signLanguagePanel == null || broadcastingVideoSignLanguageLabel == null) {
            return;
        }
        // The panel is hidden up front and shown again only when every check below passes, so any
        // failed check leaves it hidden.
        signLanguagePanel.setVisibility(View.GONE);
        SignInterpretationMgr signLanguageMgrObj = ConfInstMgr.getInstance().getDefaultConfInst()
                .getSignInterpretationObj();
        CmmUser myself = StringFormatter.getMyself(1);
        if (signLanguageMgrObj != null && MeetingHelper.isSignInterpretationOn(signLanguageMgrObj)
                && myself != null && myself.isSignLanguageInterpreter()) {
            ConfAppProtos.SignInterpretationLanguageDetail signLanguage = signLanguageMgrObj.getSignLanguageDetail(myself.getSignLanguageInterpreterLanguage());
            if (signLanguage == null) {
                return;
            }
            String signLanguageName = signLanguage.getDisplayName();
            // A null or empty language name leaves the panel hidden.
            if (!StringUtils.isEmptyOrNull(signLanguageName) && getActivity() != null) {
                broadcastingVideoSignLanguageLabel.setEnabled(false);
                broadcastingVideoSignLanguageLabel.setText(signLanguageName);
                signLanguagePanel.setVisibility(View.VISIBLE);
                signLanguagePanel.setContentDescription(StringFormatter.appendLabel(VideoBoxApplication.getNonNullInstance(),
                        R.string.zm_language_interpretation_sign_label_broadcasting_330759, new StringBuilder(), ",",
                        signLanguageName));
            }
        }
    }



    private void updateVideoMultiInstView() {
        if (containerView == null) {
            return;
        }
        boolean visible = ZmVideoMultiInstHelper.isMultiInstEnabled();
        // The click listener is attached only while the view is visible and cleared when it is
        // hidden, so a hidden view never handles clicks.
        if (visible) {
            containerView.setVisibility(View.VISIBLE);
            containerView.setOnClickListener(this);
        } else {
            containerView.setVisibility(View.GONE);
            containerView.setOnClickListener(null);
        }
    }

    private void updateGovIndicator() {
        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
        if (govIndicator == null || confContext == null) {
            return;
        }
        // The military environment takes precedence over the general government environment;
        // neither leaves the indicator gone.
        if (confContext.isGovMilEnvironment()) {
            govIndicator.setVisibility(View.VISIBLE);
            govIndicator.setImageResource(R.drawable.zm_mini_controller_element_dod);
        } else {
            boolean isGovEnv = confContext.isGovEnvironment();
            if (isGovEnv) {
                govIndicator.setVisibility(View.VISIBLE);
                govIndicator.setImageResource(R.drawable.zm_mini_controller_element_gov);
            } else {
                govIndicator.setVisibility(View.GONE);
            }
        }
    }

}
