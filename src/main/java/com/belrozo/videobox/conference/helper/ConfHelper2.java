package com.belrozo.videobox.conference.helper;

import com.belrozo.videobox.confapp.CmmConfContext;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.CmmUserList;
import com.belrozo.videobox.confapp.RecordMgr;
import com.belrozo.videobox.confapp.meeting.chat.ZmChatMultiInstHelper;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.model.data.UserEvent;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.ptapp.ZmPTApp;

import unnamed.AppHelper;
import unnamed.FileHelper;
import unnamed.HashUtils;

import us.zoom.aicplus.conf.mgr.AicPlusConfMgr;
import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr;
import us.zoom.component.sdk.meetingsdk.api.aicplus.AiCplusApi;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKSignInterpretationHelper;

/**
 * Questions about the current meeting, answered from the main conference's context and status.
 */
public class ConfHelper2 {

    private ConfHelper2() {
    }

    /** In the main meeting: its conference instance is connected. */
    public static boolean isInMeeting() {
        return ConfInstMgr.getInstance().getDefaultConfStatus().isConfConnected();
    }

    /**
     * The main meeting's instance serves the current conference: the main meeting is connected and
     * the user is not in a personal breakout room.
     */
    public static boolean shouldUseDefaultConfInst() {
        return isInMeeting() && !ConfPboHelper.isInPBOMeeting();
    }

    /** The main meeting runs as a large meeting. */
    public static boolean isLargeMeetingActive() {
        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
        return confContext != null && confContext.isLargeMeetingEnabled();
    }

    /** This user is the main meeting's host. */
    public static boolean isMyselfHost() {
        CmmUser myself = ConfInstMgr.getInstance().getDefaultConfInst().getMyself();
        return myself != null && myself.isHost();
    }

    /** This user may answer a request to switch the AI companion: the main meeting's host or a co-host. */
    public static boolean canHandleAicSwitchRequest() {
        return AppHelper.isMyselfHostCoHost();
    }

    /** This user may not use the AI companion in the meeting, so a switch request can't be carried out. */
    public static boolean isAicSwitchBlocked() {
        return !aiSettings().isAiCompanionUsable(currentConf());
    }

    /** The user with the node id is this device's own user in the instance. */
    public static boolean isMyself(int confInstType, long nodeId) {
        CmmUser myself = ConfInstMgr.getInstance().getConfInst(confInstType).getMyself();
        return myself != null && myself.getNodeId() == nodeId;
    }

    /** The screen shows no share dialogs now: it is in picture-in-picture or this user is on hold. */
    public static boolean isShareDialogSuppressed() {
        return ConfInstMgr.getInstance().getConfStatus().isPipMode() || isMyselfInSilentMode();
    }

    /** The user event is about this device's own user in its instance. */
    public static boolean isMyselfEvent(UserEvent userEvent) {
        return isMyself(userEvent.getConfInstType(), userEvent.getUserId());
    }

    /** The main meeting's recording manager, or null. */
    public static RecordMgr getRecordMgr() {
        return ConfInstMgr.getInstance().getDefaultConfInst().getRecordMgr();
    }

    /** The host's answer to a local recording request offers no "allow for the rest of the meeting" choice. */
    public static boolean shouldHideRecordOption() {
        com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
        return confContext == null || confContext.isLocalRecordAllowAlwaysHidden();
    }

    /** The account restricts phone audio for the main meeting. */
    public static boolean isTelephonyRestricted() {
        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
        return confContext != null && confContext.isTelephonyRestricted();
    }

    /** In the meeting's session: connected and the conference session is active. */
    public static boolean isInSession() {
        return isInMeeting() && ConfInstMgr.getInstance().getConfStatus().isSessionActive();
    }

    public static boolean isWebinar() {
        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
        return confContext != null && confContext.isWebinar();
    }

    /** In the practice session of a webinar, before it goes live to the attendees. */
    public static boolean isInWebinarPractice() {
        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
        return confContext != null && confContext.isWebinar() && confContext.isPracticeSessionFeatureOn()
                && ConfInstMgr.getInstance().getDefaultConfStatus().isInPracticeSession();
    }

    /** The meeting keeps everyone on VoIP audio. */
    public static boolean isAlwaysAudioVO() {
        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
        return confContext != null && confContext.isAlwaysAudioVO();
    }

    /** View-only attendees who joined by phone count as call-in users. */
    public static boolean isViewOnlyTelephonyCountIncluded() {
        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
        return confContext != null && confContext.isViewOnlyTelephonyCountIncluded();
    }

    /** Shared audio plays in a session of its own (instance 2). */
    public static boolean isShareAudioSessionSupported() {
        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
        return confContext != null && confContext.isShareAudioSessionSupported();
    }

    /**
     * Enhanced chat: the meeting's chat runs as one persistent conversation, which reaches the users
     * in breakout rooms too.
     */
    public static boolean isEnhancedChatEnabled() {
        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
        return confContext != null && confContext.isPMCNewExperienceEnabled();
    }

    /** The "everyone" chat group (main meeting and breakout rooms) exists in enhanced chat. */
    public static boolean isEveryoneChatGroupAvailable() {
        return isInMeeting() && isEnhancedChatEnabled();
    }

    /** Attendees may write to everyone: chat is open to everyone, privately or publicly. */
    public static boolean canChatToEveryone() {
        int privilege = ZmChatMultiInstHelper.getInstance().getAttendeeChatPriviledge();
        return privilege == 1 || privilege == 5;
    }

    /**
     * Users joining into the waiting room are looked for only by the host and co-hosts, who can
     * admit them.
     */
    public static boolean isSilentModeCheckEnabled() {
        return AppHelper.isMyselfHostCoHost();
    }

    /** This user answers the meeting's questions (the Q&A's moderators are the host and co-hosts). */
    public static boolean isQAHost() {
        return AppHelper.isMyselfHostCoHost();
    }

    /** At the end of a free meeting, its owner is offered the upgrade. */
    public static boolean isUpgradePromptEnabled() {
        CmmConfContext confContext = ZoomMeetingSDKBridgeHelper.getInstance().getConfContext();
        return confContext != null && confContext.canUpgradeThisFreeMeeting();
    }

    /** The meeting is a webinar that plays a recording as if live. */
    public static boolean isInSimulive() {
        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
        return confContext != null && confContext.isSimuliveWebinar();
    }

    /** The simulive webinar's session runs. */
    public static boolean isSimuliveSession() {
        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
        return confContext != null && confContext.isSimuliveSession();
    }

    /** The account restricts notes in the meeting. */
    public static boolean isNotesRestricted() {
        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
        return confContext != null && confContext.isNotesRestricted();
    }

    /** The mesh badge speaks of clients found rather than of the meeting. */
    public static boolean useClientMeshBadgeText() {
        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
        return confContext == null || confContext.useClientMeshBadgeText();
    }

    /** Seconds until the simulive webinar goes live. */
    public static long getSimuliveCountdown() {
        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
        return confContext != null ? confContext.getSimuliveCountdown() : 0;
    }

    /** The local user hosts the simulive webinar. */
    public static boolean isSimuliveHost() {
        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
        return confContext != null && confContext.isSimuliveHost();
    }

    /** The local user attends the simulive webinar. */
    public static boolean isSimuliveAttendee() {
        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
        return confContext != null && confContext.isSimuliveAttendee();
    }

    /** The simulive webinar has a green room. */
    public static boolean isSimuliveGreenRoomEnabled() {
        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
        return confContext != null && confContext.isSimuliveGreenRoomEnabled();
    }

    /** The account restricts the meeting's video layout. */
    public static boolean isInRestrictedLayout() {
        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
        return confContext != null && confContext.isRestrictedLayout();
    }

    /** The account restricts the meeting. */
    public static boolean isInRestrictedMeeting() {
        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
        return confContext != null && confContext.isRestrictedMeeting();
    }

    /** The meeting has sign language interpretation turned on. */
    public static boolean isSignInterpretationEnabled() {
        return ZoomMeetingSDKSignInterpretationHelper.getInstance().isSignInterpretationEnabled();
    }

    /** The user with that node id in that conference instance is its host or a co-host. */
    public static boolean isHostOrCoHost(int confInstType, long userId) {
        CmmUser user = ConfInstMgr.getInstance().getConfInst(confInstType).getUserById(userId);
        return user != null && user.isHostCoHost();
    }

    /** The AI companion's tips are hidden in the running meeting. */
    public static boolean shouldHideAicTips() {
        MeetingSdkMgr mgr = MeetingSdkMgr.INSTANCE;
        return FileHelper.getAiSettings(mgr).isAicTipsHidden(mgr.getServiceContainer().getMeeting().getCurConfInstInfo());
    }

    /** The AI companion settings of the running meeting. */
    private static AiCplusApi aiSettings() {
        return FileHelper.getAiSettings(MeetingSdkMgr.INSTANCE);
    }

    private static ConfInstInfo currentConf() {
        return MeetingSdkMgr.INSTANCE.getServiceContainer().getMeeting().getCurConfInstInfo();
    }

    /** The meeting query (questions to the AI companion) is enabled for the meeting. */
    public static boolean isMeetingQueryEnabled() {
        return aiSettings().isMeetingQueryEnabled(currentConf());
    }

    /** The meeting query is on. */
    public static boolean isMeetingQueryOn() {
        return aiSettings().isMeetingQueryOn(currentConf());
    }

    /** The meeting query can be used in the meeting. */
    public static boolean isMeetingQueryAvailable() {
        return aiSettings().isMeetingQueryAvailable(currentConf());
    }

    /** The web page that explains the survivability mode. */
    public static String getSurvivabilityLearnMoreLink() {
        return ZmPTApp.getInstance().getCommonApp().getSurvivabilityModeLearnMoreLink();
    }

    /** The smart summary is enabled for the meeting. */
    public static boolean isSmartSummaryEnabled() {
        return aiSettings().isSmartSummaryEnabled(currentConf());
    }

    /** The smart summary is on. */
    public static boolean isSmartSummaryOn() {
        return aiSettings().isSmartSummaryOn(currentConf());
    }

    /** The query feature is enabled. */
    public static boolean isQueryEnabled() {
        return aiSettings().isQueryEnabled(currentConf());
    }

    /** The query feature has started. */
    public static boolean isQueryStarted() {
        return aiSettings().isQueryStarted(currentConf());
    }

    /** The account restricts the query feature. */
    public static boolean isQueryRestricted() {
        return aiSettings().isQueryRestricted(currentConf());
    }

    /** Questions to the AI companion can be used in the meeting. */
    public static boolean isQuestionsAvailable() {
        return aiSettings().isQuestionsAvailable(currentConf());
    }

    /** Questions to the AI companion are enabled. */
    public static boolean isQuestionsEnabled() {
        return aiSettings().isQuestionsEnabled(currentConf());
    }

    /** The summary can be used in the meeting. */
    public static boolean isSummaryAvailable() {
        return aiSettings().isSummaryAvailable(currentConf());
    }

    /** The summary is enabled. */
    public static boolean isSummaryEnabled() {
        return aiSettings().isSummaryEnabled(currentConf());
    }

    /** The account restricts the summary. */
    public static boolean isSummaryRestricted() {
        return aiSettings().isSummaryRestricted(currentConf());
    }

    /** The summary has started. */
    public static boolean isSummaryStarted() {
        return aiSettings().isSummaryStarted(currentConf());
    }

    /** Each AI companion feature is turned on and off on its own. */
    public static boolean isPerFeatureControl() {
        return aiSettings().isPerFeatureControl(currentConf());
    }

    /** The AI companion is enabled for the meeting. */
    public static boolean isAiCompanionEnabled() {
        return aiSettings().isAiCompanionEnabled(currentConf());
    }

    /** AI Companion+ (the AI companion's own meeting service) can be used in the meeting. */
    public static boolean isAicPlusSupported() {
        return AicPlusConfMgr.getInstance().isAicPlusEnabled(currentConf());
    }

    /** This user may ask the AI companion questions. */
    public static boolean canAskQuestions() {
        return aiSettings().canAskQuestions(currentConf());
    }

    /** This user may ask the host for access to the query. */
    public static boolean canRequestQueryAccess() {
        return aiSettings().canRequestQueryAccess(currentConf());
    }

    /** The AI companion may work on the meeting's cloud recording. */
    public static boolean isRecordingAiAllowed() {
        return aiSettings().isRecordingAiAllowed(currentConf());
    }

    /** The AI companion entry shows for a cloud recording. */
    public static boolean isRecordingEntryEnabled() {
        return aiSettings().isRecordingEntryEnabled(currentConf());
    }

    /** Smart recording is enabled for the meeting. */
    public static boolean isSmartRecordingEnabled() {
        return aiSettings().isSmartRecordingEnabled(currentConf());
    }

    /** The meeting supports smart recording. */
    public static boolean isSmartRecordingSupported() {
        return aiSettings().isSmartRecordingSupported(currentConf());
    }

    /** Cloud recording is enabled for the meeting. */
    public static boolean isCloudRecordingEnabled() {
        return aiSettings().isCloudRecordingEnabled(currentConf());
    }

    /** The meeting supports cloud recording. */
    public static boolean isCloudRecordingSupported() {
        return aiSettings().isCloudRecordingSupported(currentConf());
    }

    /** The meeting supports recording. */
    public static boolean isRecordingSupported() {
        return aiSettings().isRecordingSupported(currentConf());
    }

    /** The meeting scene is up: the main meeting is connected. */
    public static boolean isSceneActive() {
        return isInMeeting();
    }

    /** Turning the AI companion off leaves the cloud recording (option 256) running. */
    public static boolean shouldClearFlag() {
        return aiSettings().shouldClearFlag(currentConf());
    }

    /** This user is the meeting's original host. */
    public static boolean isOriginalHost() {
        return aiSettings().isOriginalHost(currentConf());
    }

    /** The meeting supports clinical notes. */
    public static boolean isClinicalNoteSupported() {
        return FileHelper.getMeetingFeatureAccessor(MeetingSdkMgr.INSTANCE).isClinicalNoteSupported(currentConf());
    }

    /** Clinical notes are turned on for the meeting. */
    public static boolean isClinicalNoteEnabled() {
        return FileHelper.getMeetingFeatureAccessor(MeetingSdkMgr.INSTANCE).isClinicalNoteEnabled(currentConf());
    }

    /** The user may send requests to the host (to start or stop an AI feature). */
    public static boolean isRequestAllowed() {
        return aiSettings().isRequestAllowed(currentConf());
    }

    /** Live notes are enabled for the meeting. */
    public static boolean isLiveNotesEnabled() {
        return aiSettings().isLiveNotesEnabled(currentConf());
    }

    /** Users must agree to the AI companion's disclaimer before it works for them. */
    public static boolean isAiDisclaimerEnabled() {
        return aiSettings().isAiDisclaimerEnabled(currentConf());
    }

    /** The meeting query runs on its own, apart from the AI companion. */
    public static boolean isQueryStandalone() {
        return aiSettings().isQueryStandalone(currentConf());
    }

    /** Applies the query setting (who may ask the AI companion) to the running meeting. */
    public static void applyQuerySetting(int settingId) {
        aiSettings().setQuerySetting(currentConf(), settingId);
    }

    /** Applies the query setting the requester expected. */
    public static void applyExpectSetting(int settingId) {
        aiSettings().setQuerySetting(currentConf(), settingId);
    }

    /** Records the query's state (1 started). */
    public static void updateQueryState(int state) {
        aiSettings().setQueryState(currentConf(), state);
    }

    /** Keeps the features of the option mask (32 summary, 64 query, 256 recording) off. */
    public static void keepFeaturesOff(long aicOption) {
        aiSettings().setFeaturesKeptOff(currentConf(), aicOption);
    }

    /** Remembers whether the turn-off warning of the AI companion is to be shown again. */
    public static void setNotShowTurnOffAicWarning(boolean notShowAgain) {
        aiSettings().setNotShowTurnOffAicWarning(currentConf(), notShowAgain);
    }

    /** Answers the request (its id and sender) to start the AI companion. */
    public static void sendStartRequestReply(String requestId, long sendId, boolean accept) {
        aiSettings().replyStartRequest(currentConf(), requestId, sendId, accept);
    }

    /** Starts the smart recording of the running meeting. */
    public static void startSmartRecording() {
        aiSettings().setSmartRecordingStarted(currentConf(), true);
    }

    /** This user takes part in the meeting view-only. */
    public static boolean isViewOnly() {
        return HashUtils.isViewOnlyMeeting();
    }

    /** The webinar has the practice session feature. */
    public static boolean isPracticeSupported() {
        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
        return confContext != null && confContext.isPracticeSessionFeatureOn();
    }

    /** The user with that node id in that conference instance is its host. */
    public static boolean isHost(int confInstType, long userId) {
        CmmUser user = ConfInstMgr.getInstance().getConfInst(confInstType).getUserById(userId);
        return user != null && user.isHost();
    }

    /** This user waits in the main meeting's waiting room (silent mode). */
    public static boolean isMyselfInSilentMode() {
        CmmUser myself = ConfInstMgr.getInstance().getDefaultConfInst().getMyself();
        return myself != null && myself.inSilentMode();
    }

    /** This user is in a breakout room. */
    public static boolean isMyselfInBOMeeting() {
        CmmUser myself = ConfInstMgr.getInstance().getDefaultConfInst().getMyself();
        return myself != null && myself.isInBOMeeting();
    }

    /** Webinar attendees (view-only users) are in the session. */
    public static boolean hasAttendeesInSession() {
        return ConfInstMgr.getInstance().getDefaultConfInst().getViewOnlyUserCount() > 0;
    }

    /** Attendees may change whom they write to privately: private chat is not turned off. */
    public static boolean isChatReceiverSwitchAllowed() {
        return !ZmChatMultiInstHelper.getInstance().isPrivateChatOFF();
    }

    /** The screen name of the main meeting's host, or an empty text without one. */
    public static String getHostName() {
        CmmUserList userList = ConfInstMgr.getInstance().getDefaultConfInst().getUserList();
        if (userList != null) {
            for (int i = 0; i < userList.getUserCount(); i++) {
                CmmUser user = userList.getUserAt(i);
                if (user != null && user.isHost()) {
                    return user.getScreenName();
                }
            }
        }
        return "";
    }

    /** What the AI companion was doing when the host or a co-host joined; null when the engine has no such status. */
    public static ConfAppProtos.AICompanionStatusWhenHostCohostJoin getAiCompanionStatusWhenHostCohostJoin() {
        IDefaultConfStatus confStatus = ConfInstMgr.getInstance().getDefaultConfStatus();
        return confStatus == null ? null : confStatus.getAICompanionStatusWhenHostCohostJoin();
    }

    /** The meeting offers its apps. */
    public static boolean isConfAppsEnabled() {
        return ConfInstMgr.getInstance().getDefaultConfInst().isEanbleZappEntry();
    }

    /** This user is a co-host of the main meeting. */
    public static boolean isCoHost() {
        CmmUser myself = ConfInstMgr.getInstance().getDefaultConfInst().getMyself();
        return myself != null && myself.isCoHost();
    }

    /** The live stream's status may be shown to this user: not to view-only attendees. */
    public static boolean canShowLiveStatus() {
        return !isViewOnly();
    }

    /** The meeting runs with an event lobby. */
    public static boolean isLobbyActive() {
        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
        return confContext != null && confContext.isLobbyEnabled();
    }

    /** The server turned the meeting feature with this id on. */
    public static boolean isFeatureEnabled(int featureId) {
        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
        return confContext != null && confContext.isFeatureEnabled(featureId);
    }

    /** The meeting runs in proctoring mode. */
    public static boolean isProctoringEnabled() {
        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
        return confContext != null && confContext.isProctoringModeEnabled();
    }

    /** The meeting runs in survivability mode. */
    public static boolean isInSurvivabilityMode() {
        IDefaultConfStatus confStatus = ConfInstMgr.getInstance().getDefaultConfStatus();
        return confStatus != null && confStatus.isInSurvivabilityMode();
    }

    /** The live stream settings open in the new bottom sheet. */
    public static boolean isNewLiveStreamUiEnabled() {
        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
        return confContext != null && confContext.isNewLiveStreamUiEnabled();
    }

    /** This user may stop the meeting's live streams: the main meeting's host or a co-host. */
    public static boolean canStopLiveStream() {
        return AppHelper.isMyselfHostCoHost();
    }

    /** The meeting's live stream is this user's own: this user started it. */
    public static boolean isLiveStreamSelf() {
        return com.belrozo.videobox.confapp.meeting.datahelper.ConfMultiInstStorageManagerForJava.getSharedStorage()
            .isLiveStreamLabelStartedByMySelf();
    }

    /** Stops the main meeting's live stream (stream type 0). */
    public static boolean stopLiveStream() {
        return com.belrozo.videobox.utils.meeting.MeetingHelper.stopStreaming(0);
    }

    /** Sends a user's own (local) live stream state to the main meeting: living false ends that stream. */
    public static boolean updateLocalLiveStreamInfo(long userId, ConfAppProtos.CmmLocalLiveStreamInfo info) {
        return ConfInstMgr.getInstance().getDefaultConfInst().updateLocalLiveStreamInfo(userId, info);
    }

    /** The smart summary's disclaimer must be shown now: the summary runs and the meeting asks for its disclaimer. */
    public static boolean needShowSummaryDisclaimer(boolean summaryStarted) {
        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
        return summaryStarted && confContext != null && confContext.needPromptSmartSummaryDisclaimer();
    }

    /** The meeting is live streamed raw (without the live stream service's page). */
    public static boolean isRawLiveStreaming() {
        IDefaultConfStatus confStatus = ConfInstMgr.getInstance().getDefaultConfStatus();
        return confStatus != null && confStatus.isRawLiveStreaming();
    }

    /** The meeting has Q&A (its context does not turn it off). */
    public static boolean isQAEnabled() {
        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
        return confContext != null && !confContext.isQANDAOFF();
    }

    /** The meeting ends at a time limit (a free meeting's). */
    public static boolean hasMeetingTimeLimit() {
        return getMeetingTimeLimit() > 0;
    }

    /** The meeting's time limit in minutes; 0 without one. */
    public static long getMeetingTimeLimit() {
        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
        return confContext == null ? 0 : confContext.getMeetingTimeLimitMinutes();
    }

    /** The meeting was extended and ends at the extended limit. */
    public static boolean hasExtendedTimeLimit() {
        return getExtendedTimeLimit() > 0;
    }

    /** The extended time limit in minutes; 0 when not extended. */
    public static long getExtendedTimeLimit() {
        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
        return confContext == null ? 0 : confContext.getExtendedTimeLimitMinutes();
    }

    /** The meeting's scheduled length in minutes; 0 when it has none. */
    public static long getMeetingDuration() {
        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
        return confContext == null ? 0 : confContext.getScheduledDurationMinutes();
    }

    /** The meeting tells attendees nothing by toast about new Q&A questions. */
    public static boolean isQAToastDisabled() {
        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
        return confContext == null || confContext.isQAToastDisabled();
    }

    /** This user manages the breakout rooms: the host or a co-host of the main meeting. */
    public static boolean isBOAdmin() {
        return AppHelper.isMyselfHostCoHost();
    }

    /** The raised-hand tip (shown to hosts) goes away: this user is no longer the host or a co-host. */
    public static boolean shouldDismissRaiseHandTip() {
        return !isBOAdmin();
    }

    /** The list of users joining stays open on a role change while myself is still the host or a co-host, who admits them. */
    public static boolean shouldKeepJoinWaitingDialog() {
        return isMyselfHost() || isCoHost();
    }

    /** Myself may manage the meeting's cloud recording: the host or a co-host. */
    public static boolean canManageCloudRecording() {
        return isMyselfHost() || isCoHost();
    }

    /** Live transcription of the main meeting has started. */
    public static boolean isTranscriptionStarted() {
        return us.zoom.internal.jni.helper.ZoomMeetingSDKCloseCaptionHelper.getInstance().isLiveTranscriptionOn();
    }

    /** Closed captions are on in the main meeting: the captions are not disabled. */
    public static boolean isClosedCaptionOn() {
        com.belrozo.videobox.confapp.CmmConfLTTMgr lttMgr = ConfInstMgr.getInstance().getDefaultConfInst().getConfLTTMgr();
        return lttMgr != null && !lttMgr.isCaptionsDisabled();
    }

    /** The meeting offers captions in more than one language. */
    public static boolean isMultiLanguageCaptionAllowed() {
        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
        return confContext != null && confContext.isMultiLanguageTranscriptionEnabled();
    }

    /** Captions are disabled in the main meeting. */
    public static boolean isCaptionDisabledInMeeting() {
        com.belrozo.videobox.confapp.CmmConfLTTMgr lttMgr = ConfInstMgr.getInstance().getDefaultConfInst().getConfLTTMgr();
        return lttMgr != null && lttMgr.isCaptionsDisabled();
    }

    /** Bullet emojis (reactions floating over the video) are in use: the meeting allows them now. */
    public static boolean isBulletEmojiMode() {
        return com.belrozo.videobox.confapp.meeting.reaction.ZmEmojiReactionMgr.getInstance().getBulletEmojiCtrl().isBulletEmojiAllowdNow();
    }

    /** The full emoji view can be offered: the emoji package is loaded (its categories are there). */
    public static boolean isEmojiViewEnabled() {
        return !us.zoom.common.emoji.CommonEmojiHelper.getInstance().getCategories().isEmpty();
    }

    /** The main meeting offers real-time media streams. */
    public static boolean isMediaStreamEnabled() {
        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
        return confContext != null && confContext.isMediaStreamEnabled();
    }

    /** The main meeting supports leadership mode. */
    public static boolean isSupportLeadershipMode() {
        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
        return confContext != null && confContext.isLeadershipModeSupported();
    }

    /** The user is in a room of the new breakout rooms: the meeting screen shows the room's status. */
    public static boolean shouldShowBoStatus() {
        return ConfBoHelper.isInNewBOMeeting();
    }

    /** This user can't start video in the meeting. */
    public static boolean isVideoDisabled() {
        return us.zoom.component.businessline.meeting.utils.ConfTypeUtils.isVideoDisabled();
    }

    /** The meeting asks its users to verify themselves with its identity provider. */
    public static boolean isIdpVerifyEnabled() {
        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
        return confContext != null && confContext.isIdpVerifyEnabled();
    }

    /** The control layer's dynamic panels stay hidden: the meeting screen is in picture-in-picture. */
    public static boolean isPanelSuppressed() {
        return ConfInstMgr.getInstance().getConfStatus().isPipMode();
    }

    /** The meeting's automatic cloud recording may not be stopped by hand. */
    public static boolean isAutoCmrForbidManualStop() {
        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
        return confContext != null && confContext.isAutoCMRForbidManualStop();
    }

    /** The meeting is an in-person voice recording (the in-person meeting module runs). */
    public static boolean isVoiceRecorderMode() {
        return us.zoom.meeting.inperson.ZmPersonalMeetingMgr.INSTANCE.getApi() != null;
    }

    /** The meeting runs through a room system's gateway, which speaks for the people in its room. */
    public static boolean isInRSGatewayMode() {
        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
        return confContext != null && confContext.isInRSGatewayMode();
    }

    /** This user may start (and stop) the meeting's summary. */
    public static boolean canStartSummary() {
        return us.zoom.internal.helper.SdkResultHelper.isSuccess(
                us.zoom.internal.jni.helper.ZoomMeetingSDKSmartSummaryHelper.getInstance().checkStartStopPermission());
    }

    /** Starts (true) or stops (false) the meeting's summary. */
    public static void enableSummary(boolean enable) {
        us.zoom.internal.jni.helper.ZoomMeetingSDKSmartSummaryHelper.getInstance().startSummary(enable);
    }

    /** This user may delete what the in-person meeting recorded: its host. */
    public static boolean canDeleteF2FMeeting() {
        return isMyselfHost();
    }

    /** Deletes what the in-person meeting recorded; the answer comes through the meeting's UI sink. */
    public static void deleteF2FMeetingAssets() {
        ConfInstMgr.getInstance().getDefaultConfInst().reqDeleteAICompanionAssets();
    }

    /** Deletes what the in-person meeting recorded and ends it. */
    public static void endAndDeleteF2FMeeting() {
        deleteF2FMeetingAssets();
        ConfInstMgr.getInstance().getDefaultConfInst().endConference();
    }

    /** A guest must agree to the disclaimer of a meeting held on the company's own servers before joining. */
    public static boolean needPromptInternalMMRModeGuestJoinDisclaimer() {
        return MeetingSdkMgr.INSTANCE.getServiceContainer().getMeeting().getMeetingInfoAccessor()
                .needPromptInternalMMRModeGuestJoinDisclaimer(currentConf());
    }

    /** A guest must agree to the disclaimer of a meeting connector before joining. */
    public static boolean needPromptMeetingConnectorGuestJoinDisclaimer() {
        return MeetingSdkMgr.INSTANCE.getServiceContainer().getMeeting().getMeetingInfoAccessor()
                .needPromptMeetingConnectorGuestJoinDisclaimer(currentConf());
    }

    /** The AI companion's disclaimer as the meeting words it (title, description, link), or null. */
    public static com.belrozo.videobox.confapp.ConfAppProtos.RecordingReminderInfo getReminderInfo() {
        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
        return confContext == null ? null : confContext.getSmartSummaryDisclaimerInfo();
    }

    /** The screen is wider than it is tall. */
    public static boolean isLandscape() {
        return us.zoom.libtools.utils.UiUtils.isLandscape(com.belrozo.videobox.VideoBoxApplication.getNonNullInstance());
    }

    /** This user may look over a poll's questions without answering them: the host or a co-host. */
    public static boolean isPreviewEnabled() {
        return AppHelper.isMyselfHostCoHost();
    }

    /** The host shows the right answers of a quiz with its shared results. */
    public static boolean isShowCorrectAnswer() {
        return ConfInstMgr.getInstance().getDefaultConfInst().isPollOptionOn(220);
    }

    /** A legal notice is shown before a poll is answered. */
    public static boolean isLegalNoticeEnabled() {
        return ConfInstMgr.getInstance().getDefaultConfInst().isPollingLegalNoticeEnabled();
    }

    /** The host has the poll's questions asked in random order. */
    public static boolean isPollRandomQuestionOrderEnabled() {
        return ConfInstMgr.getInstance().getDefaultConfInst().isPollOptionOn(218);
    }

    /** The host has the poll's questions shown one at a time. */
    public static boolean isPollShowOneQuestionEnabled() {
        return ConfInstMgr.getInstance().getDefaultConfInst().isPollOptionOn(219);
    }

    /** The meeting has quizzes as well as polls. */
    public static boolean isQuizEnabled() {
        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
        return confContext != null && confContext.isSupportAdvancedPollEnabled();
    }

    /** The meeting words its AI and recording disclaimers itself: they open in its customized web page. */
    public static boolean isCustomizedDisclaimerEnabled() {
        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
        return confContext != null && confContext.isCustomizedDisclaimerEnabled();
    }

    /** The meeting is end-to-end encrypted. */
    public static boolean isE2EMeeting() {
        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
        return confContext != null && confContext.isE2EEncMeeting();
    }

    /** The AI companion's notice is active: its notice sheet is shown instead of the AI tip. */
    public static boolean isAICompanionNoticeEnabled() {
        return us.zoom.internal.jni.helper.ZoomMeetingSDKAppSignalHelper.getInstance().isAICompanionNoticeActive();
    }

    /** The two users (each with its instance type) are the same person. */
    public static boolean isSameUser(int confInstType, long userId, int otherConfInstType, long otherUserId) {
        return ConfInstMgr.getInstance().getConfInst(confInstType).isSameUser(confInstType, userId, otherConfInstType, otherUserId);
    }

    /** The user (with its instance type) is one of the event's users. */
    public static boolean containsUser(int confInstType, long userId, com.belrozo.videobox.conference.model.data.UserListEvent userListEvent) {
        for (Long id : userListEvent.getUserIds()) {
            if (isSameUser(userListEvent.getConfInstType(), id, confInstType, userId)) {
                return true;
            }
        }
        return false;
    }

    /** The user list event concerns this device's own user (its node id in the instance). */
    public static boolean isSelfUserEvent(int confInstType, long myNodeId, com.belrozo.videobox.conference.model.data.UserListEvent userListEvent) {
        return containsUser(confInstType, myNodeId, userListEvent);
    }

    /** The meeting is a view-only one (a webinar's attendees only watch). */
    public static boolean isViewOnlyConf() {
        return HashUtils.isViewOnlyMeeting();
    }

    /** The counts the car call shows: the number of users in the meeting the user is in now, first. */
    public static int[] getUserCounts() {
        CmmUserList userList = ConfInstMgr.getInstance().getCurrentConfInst().getUserList();
        return new int[] {userList == null ? 0 : userList.getUserCount()};
    }
}
