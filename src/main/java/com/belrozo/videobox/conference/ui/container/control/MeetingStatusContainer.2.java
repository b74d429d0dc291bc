package com.belrozo.videobox.conference.ui.container.control;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.confapp.CmmConfAppMgr;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.InterpretationMgr;
import com.belrozo.videobox.confapp.SignInterpretationMgr;
import com.belrozo.videobox.confapp.TipMessageType;
import com.belrozo.videobox.confapp.gr.GRMgr;
import com.belrozo.videobox.confapp.meeting.datahelper.ConfMultiInstStorageManagerForJava;
import com.belrozo.videobox.conference.helper.CaptionHelper;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.helper.ZmBOHelper;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;
import com.belrozo.videobox.conference.module.AudioStatusMgrFactory;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.multiinst.companionmode.CompanionModeMultiInstHelper;
import com.belrozo.videobox.conference.ui.container.control.meetingstatus.interfaces.ViewDispatcherOwner;
import com.belrozo.videobox.conference.ui.container.control.status.TopMeetingStatusContainer;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.ArchiveErrorViewModel;
import com.belrozo.videobox.conference.viewmodel.model.ConfTipViewModel;
import com.belrozo.videobox.conference.viewmodel.model.ui.MessageTip;
import com.belrozo.videobox.util.ZmdbSectionHelper;
import com.belrozo.videobox.utils.meeting.MeetingHelper;
import com.belrozo.videobox.view.AvatarView;
import com.belrozo.videobox.view.tips.NormalMessageTip;
import com.belrozo.videobox.zr.view.ZmPairRoomPanel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import unnamed.AicObserver;
import unnamed.BuilderFlagHelper;
import unnamed.BuilderUtils;
import unnamed.ContainerActivityHost;
import unnamed.ListUtils;
import unnamed.LiveDataObserver;
import unnamed.ViewModelInstances;

import us.zoom.aicplus.base.viewmodel.ViewModelRegistry;
import us.zoom.aicplus.conf.mgr.AicPlusConfManager;
import us.zoom.aicplus.conf.utils.AicPlusCompanionControl;
import us.zoom.aicplus.conf.utils.AicPlusLiveNotesUtils;
import us.zoom.aicplus.conf.viewmodel.AicPlusDisclaimerViewModel;
import us.zoom.aicplus.conf.viewmodel.AicPlusReceiveConfViewModel;
import us.zoom.aicplus.conf.viewmodel.AicPlusUniversalUiViewModel;
import us.zoom.business.ZmBusinessConstants;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.lifecycle.ObservableValue;
import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.libtools.utils.AppVersionUtil;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.meeting.sharesource.ShareSourceManager;
import us.zoom.meeting.toolbar.controller.ZMAppIconGenerator;
import us.zoom.meeting.toolbar.controller.intent.ToolbarIntent;
import us.zoom.share.base.ShareBase;
import us.zoom.switchscene.data.RefreshSceneReason;
import us.zoom.switchscene.helper.SwitchSceneHelper;
import us.zoom.switchscene.ui.data.PrincipleScene;
import us.zoom.switchscene.ui.intent.RefreshSceneIntent;
import us.zoom.switchscene.viewmodel.SwitchSceneViewModel;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.utils.TimeFormatUtils;
import us.zoom.uicommon.widget.view.ZMAppCompatTextButton;
import us.zoom.videomeetings.R;

/**
 * Status strip above the meeting controls. It shows or hides indicators such as apps, AI
 * companion, interpretation, sign language, simulive and persistent unmute from the current
 * conference state. The static trigger methods let outside classes drive refreshes on a given
 * instance.
 */
public class MeetingStatusContainer extends MeetingControlContainerBase implements View.OnClickListener {

    private static final String TAG = "ZmMeetingStatusContainer";

    private static final int DEFAULT_DELAY = 120;

    private AvatarView avatarView;
    private AppCompatImageView backstageIcon;
    private AvatarView mainAvatarView;
    private TextView recordingStatusText;
    private View containerView;
    private AppCompatImageView encryptIcon;
    private AppCompatImageView imgNDI;
    private AppCompatImageView recordIcon;
    private View panelCCLID;
    private AppCompatImageView appsIcon;
    private Handler countdownHandler;
    private View audioBroadcastPanel;
    private View backstagePanel;
    private TextView backstageWatchWebinarText;
    private AppCompatImageView liveNotesIcon;
    private AppCompatImageView imgPersistentUnmute;
    private View captionView;
    private TextView interpretationIconText;
    private TextView interpretationNameText;
    private AppCompatImageView aiIconView;
    private LinearLayout statusLayout;
    private TextView interpreterNameText;
    private TextView broadcastingVideoSignLanguageLabel;
    private ZMAppCompatTextButton switchShareButton;
    private ZmPairRoomPanel pairRoomPanel;
    private View pairRoomContainer;
    private View archiveTipAnchor;
    private View panelSimulive;
    private View countdownContainer;
    private TextView simuliveTitleText;

    private final ArrayList<ViewDispatcherOwner> meetingStatusItems = new ArrayList<>();

    private final TopMeetingStatusContainer statusModel = new TopMeetingStatusContainer();

    /**
     * Blink animation started on the AI icon whenever it is made visible.
     */
    private final int blinkAnimRes = R.anim.zm_red_dot_shark_anim;
    /**
     * Set to true by showSummaryDisclaimer once a summary disclaimer is about to be handled.
     */
    private boolean aicTurnOnPending = false;
    private boolean disclaimerPending = false;
    private boolean audioBroadcastActive = false;
    private boolean summaryDisclaimerShown = false;

    /**
     * Null values are ignored. The disclaimer-shown flag is stored before handleAicStateChanged
     * runs, so the handler runs after the flag already holds the new value.
     */
    private final LiveDataObserver aicStateObserver = new LiveDataObserver() {
        public void onBooleanChanged(Boolean value) {
            if (value == null) {
                return;
            }
            MeetingStatusContainer.setSummaryDisclaimerShown(MeetingStatusContainer.this, value);
            MeetingStatusContainer.handleAicStateChanged(MeetingStatusContainer.this, value);
        }

        @Override
        public void onChanged(Object value) {
            // A value that is not a Boolean throws ClassCastException here.
            onBooleanChanged((Boolean) value);
        }
    };

    private final Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            MeetingStatusContainer.runRefreshTask(MeetingStatusContainer.this);
        }
    };

    /**
     * Only a host in a meeting with AI companion support reaches the dialog. An AIC option of 0
     * leaves it unshown, and so does a missing activity.
     */
    private void refreshIfNeedShowTurnOnAgain() {
        if (!ConfHelper2.isHost() || !ConfHelper2.isAiCompanionSupported()) {
            return;
        }
        ConfAppProtos.AICompanionStatusWhenHostCohostJoin join = ConfHelper2.getAiCompanionStatusWhenHostCohostJoin();
        if (join == null) {
            return;
        }
        LogHelper.debug(getStatusTag(),
                " refreshIfNeedShowTurnOnAgain aiCompanionStatusWhenHostCohostJoin==" + join.toString(),
                new Object[0]);
        if (join.getAicOption() == 0L) {
            return;
        }
        FragmentActivity activity = getActivity();
        if (activity != null) {
            AicPlusConfManager.getInstance()
                    .showTurnOnAgainDialog(activity.getSupportFragmentManager(), join.getAicOption(), join.getAssetsOption());
        }
    }

    /**
     * Exposes the task reposted every 1000 ms while the simulive countdown runs.
     */
    public static Runnable getCountdownRunnable(MeetingStatusContainer container) {
        return container.periodicUpdateTask;
    }

    /**
     * Only calls setPanelVisible(false).
     */
    public static void refreshToolbarState(MeetingStatusContainer container) {
        container.setPanelVisible(false);
    }

    /**
     * Returns without touching the icon when there is no activity or apps are unsupported or
     * disabled. showAccessAppsTip runs on every path that hides the icon, and again before a new
     * tip is built.
     */
    private void refreshAppsIcon() {
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (!BuilderUtils.isConfAppsSupported()) {
            return;
        }
        if (!ConfHelper2.isConfAppsEnabled()) {
            return;
        }
        if (appsIcon == null) {
            ErrorReporter.report("refreshImgViewAppsUI");
        }
        CmmConfAppMgr confAppMgr = ConfInstMgr
                .getInstance().
                getDefaultConfInst().
                getConfAppMgr();

        if (confAppMgr == null){
            showAccessAppsTip(activity);
            appsIcon.setVisibility(View.GONE);
            return;
        }

        boolean isUserInConfForThirdApp = ConfHelper2.isUserInConfForThirdApp();
        if (!isUserInConfForThirdApp) {
            showAccessAppsTip(activity);
            appsIcon.setVisibility(View.GONE);
            return;
        }

        // The tip is only considered when the icon changes from not visible to visible. A refresh
        // while the icon is already showing never shows it again.
        if (appsIcon.getVisibility() != View.VISIBLE && getMeetingControlContainer() != null) {
            ZMAppIconGenerator.setupIcon(appsIcon, ToolbarIntent.UpdateIcon.INSTANCE);
            appsIcon.setVisibility(View.VISIBLE);

            // The tip is skipped while sharing, in companion mode, when the manager says it cannot
            // show, or when tips are suppressed. After it is shown, setTipShowed(true) is recorded
            // on the app manager.
            if (confAppMgr.canShow() && !ConfHelper2.shouldSuppressAppsTip() &&
                    !ListUtils.isSharing(ShareBase.INSTANCE) &&
                    !CompanionModeMultiInstHelper.isInCompanionMode()) {
                showAccessAppsTip(activity);

                MessageTip messageTip = new MessageTip.Builder(TipMessageType.TIP_ACCESS_APPS_DES.name(), 0L)
                        .withAnchor(R.id.imgViewApps)
                        .withMessage(activity.getString(R.string.zm_third_app_notice_tip_285462))
                        .withArrowDirection(1)
                        .build();

                NormalMessageTip.show(activity.getSupportFragmentManager(), messageTip);
                confAppMgr.setTipShowed(true);
            }
        }
    }

    public static AppCompatImageView getAicIcon(MeetingStatusContainer container) {
        return container.aiIconView;
    }

    public static void triggerRefreshLayout(MeetingStatusContainer container) {
        container.updateReferencedViewsPadding();
    }

    private void refreshInterpretationStatus() {
        if (captionView == null || interpretationNameText == null || interpretationIconText == null) {
            return;
        }
        // The caption is hidden first, so every early return below leaves it hidden. It is shown
        // only to non-interpreters with audio connected, interpretation started and an active
        // language.
        captionView.setVisibility(View.GONE);
        if (!AudioStatusMgrFactory.getInstance().getCurrentAudioStatusMgr().isAudioConnected()) {
            return;
        }
        InterpretationMgr interpretationObj = ConfInstMgr.getInstance().getDefaultConfInst().getInterpretationObj();
        if (interpretationObj == null) {
            return;
        }
        if (!MeetingHelper.isInterpretationStarted(interpretationObj) || MeetingHelper.isInterpreter(interpretationObj)) {
            return;
        }
        int participantActiveLan = interpretationObj.getParticipantActiveLan();
        // -1 means no active interpretation language is selected
        if (participantActiveLan == -1) {
            return;
        }
        ConfAppProtos.CustomInterpreteLanInfo customInterpreteLanInfo = interpretationObj.getInterpreteLanDetailByIntID(participantActiveLan);
        if (customInterpreteLanInfo == null) {
            return;
        }
        CaptionHelper.setIconText(interpretationIconText, customInterpreteLanInfo.getIconContent());
        String displayName = customInterpreteLanInfo.getDisplayName();
        if (!StringUtils.isEmptyOrNull(displayName)) {
            // Names longer than 8 characters keep their first 5 plus "...". For example,
            // "Japanese" (8) is kept as is, and "Ukrainian" (9) becomes "Ukrai...".
            if (displayName.length() > 8) {
                displayName = displayName.substring(0, 5) + "...";
            }
            if (interpretationNameText != null) {
                interpretationNameText.setText(displayName);
            }
        }
        ContainerActivityHost activity = getActivity();
        if (activity == null) {
            return;
        }
        captionView.setContentDescription(activity.getResources().getString(R.string.zm_accessibility_language_interpretation_88102, displayName));
        captionView.setVisibility(View.VISIBLE);
    }

    public static View getSimuliveContainer(MeetingStatusContainer container) {
        return container.archiveTipAnchor;
    }

    public static void triggerRefreshInterpretation(MeetingStatusContainer container) {
        container.refreshInterpretation();
    }

    /**
     * Every condition must hold. If handleLiveNotesDisclaimer returns false, each live
     * AicPlusDisclaimerViewModel instance shows its default live-notes disclaimer. Otherwise only
     * the auto-start toast check runs.
     */
    private void showAicDisclaimerIfNeeded() {
        if (!ConfHelper2.isAiCompanionEnabled()) {
            return;
        }
        if (!AicPlusLiveNotesUtils.isLiveNotesStarted(null)) {
            return;
        }
        if (ConfInstMgr.getInstance().getConfStatus().isInWaitingRoom()) {
            return;
        }
        if (!AicPlusLiveNotesUtils.isLiveNotesAllowed(null)) {
            return;
        }
        if (!AicPlusLiveNotesUtils.handleLiveNotesDisclaimer()) {
            Iterator<AicPlusDisclaimerViewModel> viewModels = ViewModelInstances
                    .iterate(AicPlusDisclaimerViewModel.class);
            while (viewModels.hasNext()) {
                viewModels.next().showLiveNotesDisclaimerDefault();
            }
        } else {
            checkAutoStartAiToast();
        }
    }

    public static View getSimuliveButtonContainer(MeetingStatusContainer container) {
        return container.panelSimulive;
    }

    public static void triggerRefreshPairRoom(MeetingStatusContainer container) {
        container.checkAiDisclaimer();
    }

    /**
     * Adds a button only for custom tags not already present as a child's tag. Existing children
     * are never removed here. The layout is hidden when the tag list is empty, even if children
     * remain.
     */
    private void refreshCustomButtons() {
        if (statusLayout == null) {
            return;
        }
        ArchiveErrorViewModel tabButtonsViewModel = (ArchiveErrorViewModel) ConfViewModelProvider.getInstance().getViewModel(getActivity(),
                ArchiveErrorViewModel.class.getName());
        if (tabButtonsViewModel == null) {
            return;
        }
        List<String> custButtons = tabButtonsViewModel.getCustomTabTags();
        HashSet<String> existTabTags = new HashSet<>();
        for (int i = 0; i < statusLayout.getChildCount(); i++) {
            View view = statusLayout.getChildAt(i);
            // Tags are cast to String. A child with a tag of another type throws
            // ClassCastException. Null tags are stored in the set without error.
            existTabTags.add((String) view.getTag());
        }
        for (String custButton : custButtons) {
            if (existTabTags.contains(custButton)) {
                continue;
            }
            addTabButton(custButton);
        }
        statusLayout.setVisibility(custButtons.isEmpty() ? View.GONE : View.VISIBLE);
    }

    public static void setSummaryDisclaimerShown(MeetingStatusContainer container, boolean shown) {
        container.summaryDisclaimerShown = shown;
    }

    public static void triggerRefreshBottomBar(MeetingStatusContainer container) {
        container.refreshBottomBar();
    }

    /**
     * When the indicator is inactive, the icon falls back to showing while a summary or query is
     * running. The icon blinks with blinkAnimRes while visible.
     */
    private void refreshAicIcon() {
        if (aiIconView == null) {
            return;
        }
        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
        if (confContext == null) {
            return;
        }

        IDefaultConfStatus confStatus = ConfInstMgr.getInstance().getDefaultConfStatus();
        if (confStatus == null) {
            return;
        }

        if (!ConfHelper2.isAiCompanionEnabled()) {
            aiIconView.setVisibility(View.GONE);
            return;
        }

        boolean isVisibile = confStatus.isAICompanionIndicatorActive();
        LogHelper.info(getStatusTag(), BuilderFlagHelper.append("\uff0crefreshMeetingAIIcon isVisibile==", isVisibile));

        if (!isVisibile) {
            boolean isCurrentSummaryStarted = ConfHelper2.isSummarySupported()
                    && MeetingHelper.isSummaryStarted();
            LogHelper.info(getStatusTag(), BuilderFlagHelper.append("\uff0crefreshMeetingAIIcon isCurrentSummaryStarted==", isCurrentSummaryStarted));
            boolean isQueryStarted = ConfHelper2.isQueryStarted();
            LogHelper.debug(getStatusTag(), "\uff0crefreshMeetingAIIcon needPromptSmartSummaryDisclaimer=" +
                    confContext.needPromptSmartSummaryDisclaimer() +
                    ", getMeetingQueryStatus=" + confStatus.getMeetingQueryStatus() +
                    ", needPromptQueryDisclaimer=" + confContext.needPromptQueryDisclaimer(), new Object[0]);
            isVisibile = isCurrentSummaryStarted || isQueryStarted;
        }

        // The animation is loaded on every call, including calls that end up hiding the icon.
        Animation anim = AnimationUtils.loadAnimation(getActivity(), blinkAnimRes);

        if (isVisibile) {
            aiIconView.setVisibility(View.VISIBLE);
            aiIconView.startAnimation(anim);
        } else {
            // The animation is cleared before hiding so the blink does not keep running on a
            // hidden view.
            aiIconView.clearAnimation();
            aiIconView.setVisibility(View.GONE);
        }
    }

    public static void triggerAvatarRefresh(MeetingStatusContainer container) {
        container.openMeetingToolbar();
    }

    public static void triggerRefreshToolbarStatus(MeetingStatusContainer container) {
        container.refreshToolbarStatus();
    }

    /**
     * aicTurnOnPending is set before the disclaimer branch, so it is true whether the disclaimer
     * is posted or the auto-start toast check runs instead.
     */
    private void showSummaryDisclaimer() {
        if (!ConfHelper2.isAiCompanionEnabled()) {
            return;
        }
        if (!ConfHelper2.needShowSummaryDisclaimer(MeetingHelper.isSummaryStarted())) {
            return;
        }
        // start showing summary disclaimer,and set aicTurnOnPending
        aicTurnOnPending = true;
        if (!AicPlusCompanionControl.handleSmartSummaryDisclaimer()) {
            ZMActivity activity = getActivity();
            if (activity != null) {
                ZmBaseConfViewModel confViewModel = ConfViewModelProvider.getInstance().getBaseConfViewModel(activity);
                if (confViewModel != null) {
                    ObservableValue<Boolean> disclaimerLiveData =
                            confViewModel.getLiveDataHelper().getMutableLiveData(ZmConfLiveDataType.SHOW_SUMMARY_DISCLAIMER);
                    if (disclaimerLiveData != null) {
                        // postValue delivers asynchronously, so observers see the disclaimer
                        // request after this method returns.
                        disclaimerLiveData.postValue(true);
                    }
                }
            }
        } else {
            checkAutoStartAiToast();
        }
    }

    public static void triggerRefreshAllViews(MeetingStatusContainer container) {
        container.refreshAllViews();
    }

    public static void triggerShowSimuliveTip(MeetingStatusContainer container) {
        container.showSimuliveTip();
    }

    public static void triggerRefreshSimuliveTitle(MeetingStatusContainer container) {
        container.refreshSimuliveTitle();
    }

    public static void triggerShowSummaryToast(MeetingStatusContainer container) {
        container.showSummaryToast();
    }

    /**
     * The unmute indicator follows isAudioMutedForMe, but the simulive check runs last and
     * overrides it. It stays hidden in a simulive webinar that is not running unless the user is
     * in GR.
     */
    private void refreshSummaryIcon() {
        if (imgPersistentUnmute == null) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        imgPersistentUnmute.setVisibility(View.GONE);
        boolean isUnmuteVisible = isAudioMutedForMe();
        imgPersistentUnmute.setVisibility(isUnmuteVisible ? View.VISIBLE : View.GONE);

        if (ConfHelper2.isSimuliveWebinar() &&
                !ConfHelper2.isSimuliveRunning() &&
                !GRMgr.getInstance().isInGR()) {
            imgPersistentUnmute.setVisibility(View.GONE);
        }
    }

    public static void triggerResetTimerState(MeetingStatusContainer container) {
        container.resetTimerState();
    }

    public static void triggerResetHideTimer(MeetingStatusContainer container) {
        container.resetHideTimer();
    }

    public static void triggerRefreshNdiStatus(MeetingStatusContainer container) {
        container.refreshNdiStatus();
    }

    /**
     * The intent is built before the activity check. Nothing is sent if the activity or the scene
     * view model is missing.
     */
    private void refreshMainScene() {
        LogHelper.debug(getStatusTag(), "refreshMainScene", new Object[0]);
        RefreshSceneIntent intent = new RefreshSceneIntent(RefreshSceneReason.OnShareSwitchInGr);
        ZMActivity zmActivity = getActivity();
        if (zmActivity == null) {
            return;
        }
        SwitchSceneViewModel switchSceneViewModel = SwitchSceneHelper.getSwitchSceneViewModel(zmActivity);
        if (switchSceneViewModel == null) {
            return;
        }
        switchSceneViewModel.sendUiIntent(intent);
    }

    public static void triggerUpdateSwitchShareSourcePanel(MeetingStatusContainer container) {
        container.updateSwitchShareSourcePanel();
    }

    /**
     * The GR-enabled flag is read at call time and passed to the share source refresh.
     */
    private void refreshShareSource() {
        LogHelper.debug(getStatusTag(), "refreshShareSource", new Object[0]);
        boolean grEnable = ConfInstMgr.getInstance().getNotifyStatus().isGREnabled();
        ShareSourceManager.INSTANCE.getDi().getShareSourceUseCase().refreshShareSource(grEnable);
    }

    public static void triggerRefreshSwitchSharePanel(MeetingStatusContainer container) {
        container.refreshSwitchSharePanel();
    }

    /**
     * The archive tip appears once per breakout room id inside a new BO meeting, and once for the
     * main webinar otherwise. The shown flag is written only when showTip or showTipInBoRoom
     * returns true, so a tip that was not displayed is tried again on the next call. The flags
     * live in shared storage, not in this container.
     */
    private void checkWebinarArchiveTip(ZMActivity activity) {
        AppVersionUtil.check("checkWebinarArchiveTip");
        ConfTipViewModel tipsViewModel = (ConfTipViewModel) ConfViewModelProvider.getInstance().getViewModel(activity,
                ConfTipViewModel.class.getName());
        if (tipsViewModel == null) {
            return;
        }

        LogHelper.debug("checkWebinarArchiveTip",
                ",isWebinarArchiveShowed==" +
                        ConfMultiInstStorageManagerForJava.getSharedStorage().isWebinarArchiveShowed() +
                        ",ZmBOHelper.isInNewBOMeeting()==" + ZmBOHelper.isInNewBOMeeting(), new Object[0]);

        if (ZmBOHelper.isInNewBOMeeting()) {
            long currentRoomId = ZmBOHelper.getCurrentRoomId();
            LogHelper.debug("checkWebinarArchiveTip",
                    ",isArchivedInBoRoom(currentRoomId)==" +
                            ConfMultiInstStorageManagerForJava.getSharedStorage().isArchivedInBoRoom(currentRoomId) +
                            ",currentRoomId==" + currentRoomId, new Object[0]);
            if (ConfMultiInstStorageManagerForJava.getSharedStorage().isArchivedInBoRoom(currentRoomId)) {
                return;
            }
            if (tipsViewModel.showTipInBoRoom(R.string.zm_meeting_being_archiving_236360, ZmBusinessConstants.ARCHIVE_TIP, true)) {
                ConfMultiInstStorageManagerForJava.getSharedStorage().setArchivedInBoRoom(currentRoomId, true);
            }

            return;
        } else {
            if (ConfMultiInstStorageManagerForJava.getSharedStorage().isWebinarArchiveShowed()) {
                return;
            }
            if (tipsViewModel.showTip(R.string.zm_alert_remind_archived_title_webinar_267230, ZmBusinessConstants.ARCHIVE_TIP)) {
                ConfMultiInstStorageManagerForJava.getSharedStorage().setWebinarArchiveShowed(true);
            }
        }
    }

    /**
     * The label is hidden first and shown only when a sign-language id is stored, the
     * sign-language scene is showing, interpretation has started and the language has a non-empty
     * display name.
     */
    private void refreshSignLanguage() {
        if (interpreterNameText == null) {
            return;
        }

        interpreterNameText.setVisibility(View.GONE);

        String currentSLId = ConfMultiInstStorageManagerForJava.getSharedStorage().getSignLanguageId();
        if (StringUtils.isEmptyOrNull(currentSLId)) {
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
        if (!sceneViewModel.isSceneShowing(PrincipleScene.SignLanguageScene)) {
            return;
        }
        SignInterpretationMgr signInterpretationObj = ConfInstMgr.getInstance().getDefaultConfInst().getSignInterpretationObj();
        if (signInterpretationObj == null) {
            return;
        }

        if (!MeetingHelper.isSignInterpretationStarted(signInterpretationObj)) {
            return;
        }

        ConfAppProtos.SignInterpretationLanguageDetail currentLanguage = signInterpretationObj.getSignLanguageDetail(currentSLId);
        if (currentLanguage == null) {
            return;
        }
        String itemName = currentLanguage.getDisplayName();
        if (StringUtils.isEmptyOrNull(itemName)) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        interpreterNameText.setText(itemName);
        interpreterNameText.setContentDescription(VideoBoxApplication.getNonNullInstance()
                .getString(R.string.zm_accessibility_button_99142, itemName));
        interpreterNameText.setVisibility(View.VISIBLE);
    }

    public static void triggerUpdateAudioBroadcastIndicator(MeetingStatusContainer container) {
        container.updateAudioBroadcastIndicator();
    }

    /**
     * Runs only for the host while simulive is running. Each call reschedules the next tick in
     * 1000 ms and, when an accessibility service is enabled, announces the countdown with
     * interrupt on every tick.
     */
    private void refreshSimuliveCountdown(long countdownTime) {
        ContainerActivityHost activity = getActivity();
        if (activity == null) {
            return;
        }
        if (!ConfHelper2.isHost() || !ConfHelper2.isSimuliveRunning()) {
            return;
        }
        // Removing the pending tick before posting keeps at most one tick queued on this handler,
        // so repeated calls do not stack ticks. When countdownHandler is still null, no tick is
        // scheduled at all.
        if (countdownHandler != null) {
            countdownHandler.removeCallbacks(periodicUpdateTask);
            countdownHandler.postDelayed(periodicUpdateTask, 1000);
        }

        if (countdownContainer == null) {
            return;
        }

        countdownContainer.setVisibility(View.VISIBLE);
        Object[] arrayOfObject = new Object[1];
        arrayOfObject[0] = TimeFormatUtils.formatCountdown(ConfHelper2.getSimuliveCountdownTime());
        String countdownString = activity.getResources().getString(R.string.zm_new_go_live_simulive_countdown_time_tip, arrayOfObject);
        if (AccessibilityUtils.isAccessibilityServiceEnabled(activity)) {
            AccessibilityUtils.announceForAccessibilityInterrupt(countdownContainer, countdownString);
        }
    }

    /**
     * Only the host or a co-host sees the simulive panel. Outside a simulive webinar, both the
     * panel and the countdown are hidden.
     */
    private void refreshSimuliveVisibility() {
        if (panelSimulive == null) {
            return;
        }
        if (!ConfHelper2.isSimuliveWebinar()) {
            panelSimulive.setVisibility(View.GONE);
            if (countdownContainer != null) {
                countdownContainer.setVisibility(View.GONE);
            }
            return;
        }

        if (ConfHelper2.isHost()
                || ConfHelper2.isCoHost()) {
            panelSimulive.setVisibility(View.VISIBLE);
        } else {
            panelSimulive.setVisibility(View.GONE);
        }

        if (panelSimulive.getVisibility() != View.VISIBLE) {
            return;
        }

        // The one-time tip is gated on the "have_show_simulive" entry being false, simulive
        // running and GR not enabled.
        if (!ZmdbSectionHelper.getBoolean("have_show_simulive", false)
                && ConfHelper2.isSimuliveRunning()
                && !GRMgr.getInstance().isGREnable()) {
            showSimuliveTip();
        }
        refreshSimuliveTitle();
        // Handler() binds to the calling thread's Looper, so this must run on a thread that has
        // one, normally the main thread. Each call replaces countdownHandler with a new instance.
        countdownHandler = new Handler();
        countdownHandler.removeCallbacks(periodicUpdateTask);
        countdownHandler.postDelayed(periodicUpdateTask, 1000);
    }

    public static void triggerUpdateBackstageStatus(MeetingStatusContainer container) {
        container.updateBackstageStatus();
    }

    /**
     * The apps icon is visible only when the toolbar is shown and the tip view model allows apps.
     * If that view model is missing, showApps stays false and the icon is hidden.
     */
    private void updateToolbarVisibility(boolean isShown) {
        ZMActivity activity = getActivity();

        if (appsIcon != null) {
            CmmConfAppMgr confAppMgr = ConfInstMgr
                    .getInstance()
                    .getDefaultConfInst()
                    .getConfAppMgr();

            if (confAppMgr == null) {
                appsIcon.setVisibility(View.GONE);
            } else {
                if (!isShown && activity != null) {
                    showAccessAppsTip(activity);
                }

                boolean showApps = false;
                ConfTipViewModel tipViewModel = (ConfTipViewModel) ConfViewModelProvider.getInstance()
                        .getViewModel(activity, ConfTipViewModel.class.getName());
                if (tipViewModel != null) {
                    showApps = tipViewModel.shouldShowApps();
                }

                appsIcon.setVisibility(isShown && showApps ? View.VISIBLE : View.GONE);
            }
        } else {
            ErrorReporter.report("onToolbarVisibilityChanged");
        }
        // These updates run on every call, even when appsIcon is null.
        setShareTipVisible(isShown);
        updateSwitchToShareButton();
        statusModel.refresh();
        updateRecordingViews(isShown);
    }

    public static void triggerRefreshBackstageViews(MeetingStatusContainer container) {
        container.refreshBackstageViews();
    }

    /**
     * Three observers share one class and are told apart by the byte code: 0 for summary, 1 for
     * the AIC icon, 2 for live-notes status. All are bound to the activity's lifecycle.
     */
    private void observeAicPlusViewModels(ZMActivity zmActivity) {
        ViewModelRegistry.getInstance()
                .getViewModel(zmActivity, AicPlusUniversalUiViewModel.class)
                .getSummaryLiveData()
                .observe(zmActivity, new AicObserver(this, (byte) 0));
        ViewModelRegistry.getInstance()
                .getViewModel(zmActivity, AicPlusUniversalUiViewModel.class)
                .getAicIconLiveData()
                .observe(zmActivity, new AicObserver(this, (byte) 1));
        ViewModelRegistry.getInstance()
                .getViewModel(zmActivity, AicPlusReceiveConfViewModel.class)
                .getLiveNotesStatusLiveData()
                .observe(zmActivity, new AicObserver(this, (byte) 2));
    }
}
