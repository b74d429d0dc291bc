package com.belrozo.videobox.conference.ui.container.control;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.MyBandwidthLimitInfo;
import com.belrozo.videobox.confapp.TipMessageType;
import com.belrozo.videobox.confapp.meeting.confhelper.ZmConfMultiInstHelper;
import com.belrozo.videobox.confapp.meeting.datahelper.ConfMultiInstStorageManagerForJava;
import com.belrozo.videobox.conference.helper.CaptionHelper;
import com.belrozo.videobox.conference.helper.ChatUserHelper;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;
import com.belrozo.videobox.conference.model.data.CmaRegionChangeEvent;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.ui.bottomsheet.ZmRealTimeMediaStreamNoticeBottomSheet;
import com.belrozo.videobox.conference.ui.container.control.status.TopMeetingStatusContainer;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfDialogLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmShareLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.LidViewModel;
import com.belrozo.videobox.conference.viewmodel.model.ui.ArchiveErrorEvent;
import com.belrozo.videobox.conference.viewmodel.model.ui.MessageTip;
import com.belrozo.videobox.utils.NormalTipHelper;
import com.belrozo.videobox.utils.ZoomDocsUtils;
import com.belrozo.videobox.utils.meeting.MeetingHelper;
import com.belrozo.videobox.utils.meeting.MeetingIndicatorUtils;
import com.belrozo.videobox.view.AvatarView;
import com.belrozo.videobox.view.LobbyStatusDialog;
import com.belrozo.videobox.view.tips.NormalMessageTip;
import com.belrozo.videobox.view.tips.TipDialogHelper;
import java.util.HashMap;
import unnamed.AppHelper;
import unnamed.BuilderFlagHelper;
import unnamed.ListUtils;
import unnamed.LiveDataObserver;
import unnamed.MeetingStatusObserver;
import unnamed.MessageFormatter;
import unnamed.StringFormatter;
import us.zoom.aicplus.conf.utils.AicPlusLiveNotesUtils;
import us.zoom.business.BusinessConstants;
import us.zoom.captions.CaptionLanguageUtils;
import us.zoom.captions.ui.ZmCaptionSelectLanguageFragment;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.meeting.sharesource.data.ShareSourceInfo;
import us.zoom.share.base.ShareBase;
import us.zoom.switchscene.helper.SwitchSceneHelper;
import us.zoom.switchscene.ui.data.PrincipleScene;
import us.zoom.switchscene.viewmodel.SwitchSceneViewModel;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.widget.ZMToastHelper;
import us.zoom.uicommon.widget.view.ZMAppCompatTextButton;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

/**
 * Top-of-meeting status bar that refreshes its indicators from conference LiveData and releases
 * its handlers in onRelease.
 */
public class MeetingStatusContainer extends MeetingControlContainerBase implements View.OnClickListener {

    private static final String TAG = "ZmMeetingStatusContainer";
    private static final int DEFAULT_DELAY = 120;

    @Nullable
    private LinearLayout infoLayout;

    @Nullable
    private AvatarView avatarView;

    @Nullable
    private ZMCommonTextView backstageStatusText;

    @Nullable
    private TextView countdownText;

    @Nullable
    private Flow flowLayout;

    @Nullable
    private LobbyStatusDialog lobbyDialog;

    @Nullable
    private AppCompatImageView encryptIcon;

    @Nullable
    private AppCompatImageView imgUnmuteBtn;

    @Nullable
    private View captionView;

    @Nullable
    private Handler countdownHandler;

    @Nullable
    private TextView recordingStatusText;

    @Nullable
    private View panelCCLID;

    @Nullable
    private TextView txtCCLID;

    @Nullable
    private AppCompatImageView bandwidthIcon;

    @Nullable
    private AppCompatImageView govIndicator;

    @Nullable
    private AppCompatImageView aicIcon;

    @Nullable
    private View archiveView;

    @Nullable
    private AppCompatImageView aiIconView;

    @Nullable
    private LinearLayout statusLayout;

    @Nullable
    private View avatarPanel;

    @Nullable
    private ZMAppCompatTextButton actionButton;

    @Nullable
    private View panelSwitchShareSource;

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the container.
     */
    @NonNull
    private final Handler handler = new Handler();

    @NonNull
    private final TopMeetingStatusContainer statusModel = new TopMeetingStatusContainer();

    /**
     * One blink animation is shared by the LID label and the status indicators.
     */
    private final int blinkAnimRes = R.anim.zm_red_dot_shark_anim;

    private boolean isStatusShown = false;

    private boolean isStatusChecked = false;

    private void showNoticeSheet(@Nullable String noticeMessage) {
        // Nothing is shown if the message is null or the container has no activity.
        if (noticeMessage != null) {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                ZmRealTimeMediaStreamNoticeBottomSheet.show(noticeMessage, activity.getSupportFragmentManager());
                return;
            }
        }
    }

    private void refreshShareTip(Boolean value) {
        updateSwitchShareSourcePanel();
    }

    private void showAiDeclinedToast(int actionType) {
        Context context = getActivity();
        if (context == null) {
            return;
        }
        // actionType 1 selects the turn-off message; any other value selects the turn-on message.
        String message = context.getString(actionType == 1 ? R.string.zm_host_decline_turn_off_ai_647125
                : R.string.zm_host_decline_turn_on_ai_680643);
        AppCompatImageView anchor = aiIconView;
        // The toast is anchored to the AI icon when it exists and falls back to a plain toast
        // otherwise.
        if (anchor != null) {
            MeetingIndicatorUtils.showIndicatorToast(message, anchor, context);
            return;
        }
        ZMToastHelper.Companion.show(message, 1);
    }

    private void observeStatusData(@NonNull ZMActivity activity) {
        LiveData refreshShareIconData = ZoomDocsUtils.DocsShareLiveData.getRefreshShareIconData(activity);
        // Any of these sources may be null and is then left unobserved. Observers follow the
        // activity's lifecycle.
        if (refreshShareIconData != null) {
            refreshShareIconData.observe(activity, new MeetingStatusObserver(this, (byte) 3));
        }

        LiveData startShareData = ZoomDocsUtils.DocsShareLiveData.getStartData(activity);
        LiveData stopShareData = ZoomDocsUtils.DocsShareLiveData.getStopData(activity);
        if (startShareData != null) {
            startShareData.observe(activity, new MeetingStatusObserver(this, (byte) 4));
        }
        if (stopShareData != null) {
            stopShareData.observe(activity, new MeetingStatusObserver(this, (byte) 5));
        }
    }

    private void onDocStarted(String value) {
        LogHelper.info("MeetingStatusViewDelegate", "checkMeetingStatusView doc started");
        // A started document turns the dispatcher on, and onDocStopped turns it off again.
        setDispatcherActive(true);
    }

    private void showCaptionLanguage(int languageId) {
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        ZmCaptionSelectLanguageFragment.show(activity, 9, languageId);
    }

    /**
     * Returns the container's activity, which can be null like getActivity(), so callers must
     * check it.
     */
    public static ZMActivity getActivityForShare(MeetingStatusContainer container) {
        return container.getActivity();
    }

    private void setShareTipVisible(boolean isVisible) {
        View view = panelSwitchShareSource;
        if (view == null) {
            return;
        }
        // Hiding goes through hideToastView; the panel's own visibility is not set here.
        if (!isVisible) {
            hideToastView();
            return;
        }
        view.setVisibility(View.VISIBLE);
        updateSwitchShareSourcePanel();
    }

    public static ZMActivity getActivityForLiveData(MeetingStatusContainer container) {
        return container.getActivity();
    }

    private void dismissMultiShareTip(@NonNull ZMActivity activity) {
        TipDialogHelper.dismissTip(activity.getSupportFragmentManager(),
                TipMessageType.TIP_MUlTI_SHARE_DES.name());
    }

    /**
     * 观察绿色房间状态
     */
    private void observeGreenRoomShare(@NonNull ZMActivity activity) {
        HashMap<ZmShareLiveDataType, LiveDataObserver> liveDataMap = new HashMap<>();
        liveDataMap.put(ZmShareLiveDataType.SHARE_EVENT_SHARE_STATE_CHANGE_IN_GREENROOM, new LiveDataObserver() {
            public void handleValue(Boolean isShowShareTip) {
                // The Boolean value is ignored; the presenting panel is refreshed only while
                // ListUtils.getState() is 4.
                if (ListUtils.getState() == 4) {
                    updatePresentingPanel();
                }
            }

            @Override
            public void onChanged(Object value) {
                handleValue((Boolean) value);
            }
        });
        shareLiveDataHelper.addShareObservers(activity, activity, liveDataMap);
    }

    @Override
    public void updateAllViews() {
        updateVideoMultiInstView();
        updateRecordingStatus(true);
        updateGovIndicator();
        updateNdiIndicator();
        setSpeakingVisible(true);
        updateGrIndicator();
        updateBackstageStatus();
        refreshPipView();
        // True skips the bandwidth alerts, so a full refresh redraws the icon without popping a
        // dialog.
        updateBandwidthLimit(true);
        setAvatarVisible(MeetingHelper.shouldShowAvatar());
        setActionButtonVisible(ZmConfMultiInstHelper.getInstance().isProctoringModeStarted());
        refreshSignLanguage();
        updateAudioBroadcastIndicator();
        updatePairRoomPanel();
        refreshCustomButtons();
        refreshSimuliveVisibility();
        refreshSurvivabilityMode();
    }

    private void onDocStopped(String value) {
        LogHelper.info("MeetingStatusViewDelegate", "checkMeetingStatusView doc stoped");
        setDispatcherActive(false);
    }

    public static ZMActivity getActivityForArchive(MeetingStatusContainer container) {
        return container.getActivity();
    }

    private void showInvitationsSent(int count) {
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // count both picks the plural form and fills the number in the text, e.g. 3 gives the
        // plural form with "3".
        String msg = activity.getResources().getQuantityString(
                R.plurals.zm_msg_invitations_sent_439129, count, count);
        NormalTipHelper.showInvitationsSentTip(activity.getSupportFragmentManager(), msg);
    }

    private void dismissAccessAppsTip(@NonNull ZMActivity activity) {
        TipDialogHelper.dismissTip(activity.getSupportFragmentManager(),
                TipMessageType.TIP_ACCESS_APPS_DES.name());
    }

    public static ZMActivity getActivityForGreenRoom(MeetingStatusContainer container) {
        return container.getActivity();
    }

    public static ZMActivity getActivityForStatus(MeetingStatusContainer container) {
        return container.getActivity();
    }

    public void resetLobbyState() {
        // Lobby start and stop are allowed again even when no dialog is open. The dialog reference
        // is then dropped so it is not dismissed twice.
        ConfMultiInstStorageManagerForJava.getSharedStorage().setCanLobbyStartOrStop(true);
        if (lobbyDialog == null) {
            return;
        }
        lobbyDialog.dismiss();
        lobbyDialog = null;
    }

    /**
     * 观察多instance的消息
     */
    private void observeConfCommands(@NonNull ZMActivity activity) {
        HashMap<ZmConfUICmdType, LiveDataObserver> liveDataMap = new HashMap<>();

        liveDataMap.put(ZmConfUICmdType.CLOUD_DOCUMENT_REFRESH_SHARE_ICON, new LiveDataObserver() {
            public void handleValue(Boolean isShare) {
                refreshShareIcon(MeetingStatusContainer.this);
            }

            @Override
            public void onChanged(Object value) {
                handleValue((Boolean) value);
            }
        });
        liveDataMap.put(ZmConfUICmdType.CLOUD_DOCUMENT_UI_CHANGED, new LiveDataObserver() {
            public void handleValue(Boolean showWhiteboard) {
                LogHelper.info("MeetingStatusViewDelegate",
                        StringFormatter.appendObject("checkMeetingStatusView wb start=", showWhiteboard));
                // Only true opens the share tip here. Closing is handled by
                // CLOUD_DOCUMENT_REALLY_CLOSED, so false does nothing.
                if (showWhiteboard) {
                    updateShareTipVisibility(MeetingStatusContainer.this, true);
                }
            }

            @Override
            public void onChanged(Object value) {
                handleValue((Boolean) value);
            }
        });
        liveDataMap.put(ZmConfUICmdType.CLOUD_DOCUMENT_REALLY_CLOSED, new LiveDataObserver() {
            @Override
            public void onChanged(Object value) {
                LogHelper.info("MeetingStatusViewDelegate", "checkMeetingStatusView wb really close");
                updateShareTipVisibility(MeetingStatusContainer.this, false);
            }
        });
        liveDataMap.put(ZmConfUICmdType.ON_MEETING_SPEAKINGLANGUAGE_UPDATED_BY_ROSTER, new LiveDataObserver() {
            public void handleValue(Integer callerId) {
                ZMActivity activity = getActivityForSpeakingLanguage(MeetingStatusContainer.this);
                // With no activity or a null caller id, the event is reported and dropped without
                // a refresh.
                if (activity == null || callerId == null) {
                    ErrorReporter.reportNullPointer("ON_RECEIVE_TURN_OFF_AI_RSP_MSG");
                    return;
                }
                refreshSpeakingLanguageView(MeetingStatusContainer.this);
            }

            @Override
            public void onChanged(Object value) {
                handleValue((Integer) value);
            }
        });
        liveDataMap.put(ZmConfUICmdType.ON_ASR_IDENTIFIED_SPEAKINGLANGUAGE, new LiveDataObserver() {
            public void handleValue(Integer language) {
                ZMActivity activity = getActivityForAi(MeetingStatusContainer.this);
                // A null language or missing activity is reported and dropped, so the speaker
                // panel and LID view keep their old state.
                if (activity == null || language == null) {
                    ErrorReporter.reportNullPointer("ON_RECEIVE_TURN_OFF_AI_RSP_MSG");
                    return;
                }
                // The speaker panel is set before the LID view is refreshed.
                setSpeakerPanelState(MeetingStatusContainer.this, language);
                refreshLidView(MeetingStatusContainer.this);
            }

            @Override
            public void onChanged(Object value) {
                handleValue((Integer) value);
            }
        });
        liveDataMap.put(ZmConfUICmdType.CC_SPEAKING_LANGUAGED_UPDATED, new LiveDataObserver() {
            public void handleValue(Boolean callerId) {
                ZMActivity activity = getActivityForGreenRoom(MeetingStatusContainer.this);
                if (activity == null || callerId == null) {
                    ErrorReporter.reportNullPointer("ON_RECEIVE_TURN_OFF_AI_RSP_MSG");
                    return;
                }
                refreshSpeakingLanguageView(MeetingStatusContainer.this);
            }

            @Override
            public void onChanged(Object value) {
                handleValue((Boolean) value);
            }
        });

        confLiveDataHelper.addConfUICmdObservers(activity, activity, liveDataMap);
    }

    public static ZMActivity getActivityForLobby(MeetingStatusContainer container) {
        return container.getActivity();
    }

    private void checkAndShowAIAutoStartToast() {
        LogHelper.debug(MeetingStatusContainer.class.getName(), "checkAndShowAIAutoStartToast begin", new Object[0]);
        // Only the original host sees this toast, and only when AI can be shown.
        if (!ConfHelper2.isOriginalHost()) {
            LogHelper.debug(MeetingStatusContainer.class.getName(), "checkAndShowAIAutoStartToast !isOriginalHost",
                    new Object[0]);
            return;
        }
        if (!ConfHelper2.isCanShowAI()) {
            LogHelper.debug(MeetingStatusContainer.class.getName(), "checkAndShowAIAutoStartToast !isCanShowAI",
                    new Object[0]);
            return;
        }
        boolean isQuestionsStarted = ConfHelper2.isMeetingQuestionsStarted();
        boolean isSummaryStarted = MeetingHelper.isMeetingSummaryStarted();
        LogHelper.debug(MeetingStatusContainer.class.getName(),
                AppHelper.formatTwoFlags("checkAndShowAIAutoStartToast isMeetingQuestIonsStarted==",
                        ",isMeetingSummaryStared==", isQuestionsStarted, isSummaryStarted),
                new Object[0]);
        // One started AI feature, questions or summary, is enough to show the toast.
        if (isQuestionsStarted || isSummaryStarted) {
            LogHelper.debug(MeetingStatusContainer.class.getName(),
                    "checkAndShowAIAutoStartToast need show autoStart toast", new Object[0]);
            Context context = getActivity();
            if (context != null) {
                if (aiIconView != null) {
                    MeetingIndicatorUtils.showIndicatorToast(context.getString(R.string.zm_ai_turn_on_toast_647125),
                            aiIconView, context);
                    return;
                }
                ZMToastHelper.Companion.show(context.getString(R.string.zm_ai_turn_on_toast_647125), 1);
            }
        }
    }

    private void showLidLanguage(int language) {
        ZMActivity activity = getActivity();
        // Nothing is touched unless there is an activity, LID is enabled and both the panel and
        // its label exist.
        if (activity != null && CaptionHelper.isLidEnabled() && panelCCLID != null && txtCCLID != null) {
            LidViewModel viewModel = (LidViewModel) ConfViewModelProvider.getInstance().getViewModel(getActivity(),
                    LidViewModel.class.getName());
            // A missing view model counts as unchanged, so the label is drawn white and not
            // blinking.
            boolean isLanguageChanged = viewModel != null ? viewModel.isSpeakingLanguageChanged() : false;
            panelCCLID.setVisibility(View.VISIBLE);
            txtCCLID.setVisibility(View.VISIBLE);
            // safeString keeps a null short name from reaching setText.
            txtCCLID.setText(StringUtils.safeString(CaptionHelper.getLanguageShortName(language)));
            txtCCLID.setContentDescription(activity.getString(
                    R.string.zm_caption_lid_confirm_speaking_language_icon_ax_940554,
                    CaptionLanguageUtils.getLanguageName(language)));
            TextView lidText = txtCCLID;
            if (isLanguageChanged) {
                // blink the label in orange until the new language is confirmed
                lidText.setTextColor(activity.getResources().getColor(R.color.zm_v1_orange_500));
                Animation animation = AnimationUtils.loadAnimation(activity, blinkAnimRes);
                txtCCLID.startAnimation(animation);
                return;
            }
            // Clearing the animation is needed because the changed branch leaves the blink
            // running.
            lidText.setTextColor(activity.getResources().getColor(R.color.zm_v1_white));
            txtCCLID.clearAnimation();
        }
    }

    public static ZMActivity getActivityForCmds(MeetingStatusContainer container) {
        return container.getActivity();
    }

    private boolean isAudioMutedForMe() {
        CmmUser myself = AppHelper.getMyself2();
        if (myself == null) {
            return false;
        }
        ConfAppProtos.CmmAudioStatus audioStatus = myself.getAudioStatusObj();
        if (audioStatus == null) {
            return false;
        }
        ZMActivity activity = getActivity();
        if (activity == null) {
            return false;
        }
        SwitchSceneViewModel switchSceneViewModel = SwitchSceneHelper.getSwitchSceneViewModel(activity);
        if (switchSceneViewModel == null) {
            return false;
        }
        // Muted counts only when the audio type is not 2, the mute flag is set and the main scene
        // is showing. A missing user, audio status, activity or scene view model makes this return
        // false rather than true.
        boolean isMuted = audioStatus.getAudiotype() != 2L
                && audioStatus.getIsMuted()
                && switchSceneViewModel.isSceneShowing(PrincipleScene.MainScene);
        // A view-only attendee counts as muted only if the user is also allowed to talk, so a
        // listen-only viewer gets no unmute prompt.
        if (ConfHelper2.isViewOnlyAttendee() && ChatUserHelper.isViewOnly(true)) {
            isMuted = isMuted && myself.isViewOnlyUserCanTalk();
        }
        // Silent mode always reports not muted, whatever the status above says.
        return isMuted && !ConfHelper2.isSilentMode();
    }

    public static ZMActivity getActivityForAi(MeetingStatusContainer container) {
        return container.getActivity();
    }

    /**
     * Release runs only once the container is initialized. The base class is released last, after
     * this class's callbacks are removed.
     */
    @Override
    public void onRelease() {
        if (!initialized) {
            return;
        }
        statusModel.release();
        // A null token removes every pending callback and message on this handler.
        handler.removeCallbacksAndMessages(null);
        if (countdownHandler != null) {
            countdownHandler.removeCallbacks(periodicUpdateTask);
        }
        super.onRelease();
    }

    private void setAvatarVisible(boolean isVisible) {
        View view = avatarPanel;
        if (view != null) {
            view.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    private void onLiveNotesChanged(Boolean value) {
        refreshAicIcon();
        // When live notes are not running, the started-by-myself flag is cleared so it cannot
        // outlast the session.
        if (AicPlusLiveNotesUtils.isLiveNotesStarted(null)) {
            onLiveNotesStarted();
            return;
        }
        ConfMultiInstStorageManagerForJava.getSharedStorage().setLiveNotesStartedByMySelf(false);
    }

    public static ZMActivity getActivityForAudio(MeetingStatusContainer container) {
        return container.getActivity();
    }

    private void updateLidOnASRIdentifiedSpeakingLanguage(int language) {
        LogHelper.debug(TAG, MessageFormatter.formatWithInt(language,
                "updateLidOnASRIdentifiedSpeakingLanguage() called with: language = [", "]"), new Object[0]);
        if (ConfHelper2.isSilentMode()) {
            return;
        }
        // An invalid detected language falls back to the current speaking language, so the view
        // model never stores an unusable id.
        if (!CaptionLanguageUtils.isValidLanguage(language)) {
            language = CaptionHelper.getSpeakingLanguage();
        }
        LidViewModel viewModel = (LidViewModel) ConfViewModelProvider.getInstance().getViewModel(getActivity(),
                LidViewModel.class.getName());
        if (viewModel != null) {
            viewModel.setSpeakingLanguage(language);
            // Setting the changed flag makes showLidLanguage draw the label in orange and blink
            // it.
            viewModel.setSpeakingLanguageChanged(true);
        }
        if (!CaptionLanguageUtils.isManualSpeakingLanguage() && CaptionHelper.isAutoDetectEnabled()) {
            showSpokenLanguageDialog(language, true);
        }
        // The label shows CaptionHelper's speaking language, not the argument passed in.
        showLidLanguage(CaptionHelper.getSpeakingLanguage());
    }

    public static ZMActivity getActivityForLanguage(MeetingStatusContainer container) {
        return container.getActivity();
    }

    private void updateBandwidthLimit(boolean skipAlert) {
        if (bandwidthIcon != null) {
            IDefaultConfStatus confStatus = ConfInstMgr.getInstance().getDefaultConfStatus();
            if (confStatus == null) {
                LogHelper.error(getStatusTag(), "handleBandwidthLimit: confStatus == null");
                return;
            }
            if (!confStatus.isBandwidthLimitEnabled()) {
                bandwidthIcon.setVisibility(View.GONE);
                return;
            }
            IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
            // With no conference context the icon keeps its current visibility; only the enabled
            // check above can hide it here.
            if (confContext != null) {
                bandwidthIcon.setVisibility(!confContext.isHideBandwidthSpeedometerIcon() ? View.VISIBLE : View.GONE);
            }
            // Passing true only updates the icon. With false, at most one alert is shown per call,
            // checked in this order: both directions disabled, then send only, then receive only.
            if (!skipAlert) {
                MyBandwidthLimitInfo limitInfo = confStatus.getMyBandwidthLimitInfo();
                // Clearing this flag after an alert keeps later calls from showing it again until
                // the flag is set to true elsewhere.
                if (confStatus.getShowBandwidthLimitAgain()) {
                    if (limitInfo.isDisableSendVideo() && limitInfo.isDisableReceiveVideo()) {
                        showBandwidthAlert(R.string.zm_alert_bandwidth_send_receive_video_disabled_title_82445,
                                R.string.zm_alert_bandwidth_send_receive_video_disabled_msg_82445);
                        confStatus.setShowBandwidthLimitAgain(false);
                        return;
                    }
                    if (limitInfo.isDisableSendVideo()) {
                        showBandwidthAlert(R.string.zm_alert_bandwidth_send_video_disabled_title_82445,
                                R.string.zm_alert_bandwidth_send_video_disabled_msg_82445);
                        confStatus.setShowBandwidthLimitAgain(false);
                        return;
                    }
                    if (limitInfo.isDisableReceiveVideo()) {
                        showBandwidthAlert(R.string.zm_alert_bandwidth_receive_video_disabled_title_82445,
                                R.string.zm_alert_bandwidth_receive_video_disabled_msg_82445);
                        confStatus.setShowBandwidthLimitAgain(false);
                    }
                }
            }
        }
    }

    private void startAnimationByIndicatorId(String indicatorId) {
        if (statusLayout == null) {
            return;
        }
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        View target = null;
        for (int i = 0; i < statusLayout.getChildCount(); i++) {
            View child = statusLayout.getChildAt(i);
            // Only direct children of statusLayout are searched, matched by their String tag; the
            // first match wins.
            if (StringUtils.isSameString(indicatorId, (String) child.getTag())) {
                target = child;
                break;
            }
        }
        try {
            // Skipping a view that is already animating keeps repeated calls from restarting its
            // blink.
            if (target != null && !isAnimating(target)) {
                target.startAnimation(AnimationUtils.loadAnimation(activity, blinkAnimRes));
            }
        } catch (Resources.NotFoundException e) {
            LogHelper.debug(TAG, "startAnimationByIndicatorId: e", new Object[0]);
        }
    }

    private void setActionButtonVisible(boolean isVisible) {
        View view = actionButton;
        if (view != null) {
            view.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    public void showMultiShareTip(String sourceName) {
        if (panelSwitchShareSource != null) {
            ZMActivity activity = getActivity();
            // The tip is shown only if updateSwitchShareSourcePanel returns true, which also makes
            // the panel visible.
            if (activity != null && updateSwitchShareSourcePanel()) {
                panelSwitchShareSource.setVisibility(View.VISIBLE);
                // The earlier tip with the same tag is dismissed first, so only one multi-share
                // tip is on screen.
                dismissMultiShareTip(activity);
                MessageTip tip = new MessageTip.Builder(TipMessageType.TIP_MUlTI_SHARE_DES.name(),
                        BusinessConstants.TIP_DEFAULT_DURATION).setAnchorId(R.id.panelSwitchShareSource)
                        .setArrowDirection(1)
                        .setMessage(activity.getString(R.string.zm_multi_share_btn_tip_315033, sourceName)).build();
                NormalMessageTip.show(activity.getSupportFragmentManager(), tip);
            }
        }
    }

    public static ZMActivity getActivityForSpeakingLanguage(MeetingStatusContainer container) {
        return container.getActivity();
    }

    @NonNull
    @Override
    public String getStatusTag() {
        return "ZmStatusContainer";
    }

    private void setSpeakingVisible(boolean isVisible) {
        refreshStatus(isVisible, false);
    }

    private void observeArchiveDialog(@NonNull ZMActivity activity) {
        HashMap<ZmConfDialogLiveDataType, LiveDataObserver> liveDataMap = new HashMap<>();
        liveDataMap.put(ZmConfDialogLiveDataType.SHOW_ARCHIVE_ERROR_DIALOG, new LiveDataObserver() {
            public void handleValue(ArchiveErrorEvent data) {
                // A null event is reported and ignored. Otherwise the simulive container is hidden
                // whenever an archive error dialog is requested.
                if (data == null) {
                    ErrorReporter.reportNullPointer("SHOW_ARCHIVE_ERROR_DIALOG");
                    return;
                }
                View simuliveContainer = getSimuliveContainer(MeetingStatusContainer.this);
                if (simuliveContainer != null) {
                    simuliveContainer.setVisibility(View.GONE);
                }
            }

            @Override
            public void onChanged(Object value) {
                handleValue((ArchiveErrorEvent) value);
            }
        });
        confLiveDataHelper.addConfDialogObservers(activity, activity, liveDataMap);
    }

    /**
     * Unlike starting, stopping needs no activity because no resource is loaded.
     */
    private void stopAnimationByIndicatorId(String indicatorId) {
        if (statusLayout == null) {
            return;
        }
        View target = null;
        for (int i = 0; i < statusLayout.getChildCount(); i++) {
            View child = statusLayout.getChildAt(i);
            if (StringUtils.isSameString(indicatorId, (String) child.getTag())) {
                target = child;
                break;
            }
        }
        if (target != null) {
            target.clearAnimation();
        }
    }

    public static ZMActivity getActivityForDocs(MeetingStatusContainer container) {
        return container.getActivity();
    }

    private void onAicStatusChanged(Boolean value) {
        refreshAicIcon();
    }

    private boolean isTargetShareSource(ShareSourceInfo info) {
        // Only ShareSourceInfo.Share entries can match, and only when the provider reports share
        // type 26 for that instance and user.
        return info instanceof ShareSourceInfo.Share
                && ShareBase.Companion.getDi().getShareInfoProvider()
                        .getShareType(info.getConfInstType(), info.getUserId()) == 26;
    }

    public void onArchiveOptionChanged(boolean isHasCMAProgress) {
        LogHelper.debug(getStatusTag(),
                BuilderFlagHelper.appendBoolean("handleCMAArchiveOptionChanged: isHasCMAProgress=", isHasCMAProgress),
                new Object[0]);
        ConfInstMgr confInstMgr = ConfInstMgr.getInstance();
        // The user is read from conference instance 1. Without that user no region event is sent.
        CmmUser myself = confInstMgr.getConfInst(1).getMyself();
        if (myself == null) {
            return;
        }
        String region = myself.getCMARegion();
        if (region == null) {
            // A null region becomes an empty string so CmaRegionChangeEvent always gets a non-null
            // region.
            region = "";
        }
        // The event code is 1 while a CMA archive is in progress and 2 otherwise.
        onCmaRegionChanged(new CmaRegionChangeEvent(region, isHasCMAProgress ? 1 : 2));
    }

    public static ZMActivity getActivityForInvites(MeetingStatusContainer container) {
        return container.getActivity();
    }
}
