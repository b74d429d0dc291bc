package com.belrozo.videobox.utils.meeting;

import com.belrozo.videobox.dialog.ShareAlertDialog;
import com.belrozo.videobox.conference.ui.dialog.ZmNewSelectURLDialog;
import com.belrozo.videobox.conference.ui.bottomsheet.ZmNewShareActionSheet;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentActivity;
import android.view.View;
import com.belrozo.videobox.conference.jni.confinst.IConfStatus;
import com.belrozo.videobox.config.ConfigHelper;
import com.belrozo.videobox.confapp.InterpretationMgr;
import androidx.annotation.NonNull;
import android.content.Context;

import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.CmmConfContext;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.CmmUserList;
import com.belrozo.videobox.confapp.meeting.datahelper.ConfMultiInstStorageManagerForJava;
import com.belrozo.videobox.confapp.SignInterpretationMgr;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.ui.ZmConfActivity;
import com.belrozo.videobox.ptapp.MeetingInfoProtos;

import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.internal.jni.helper.ZoomMeetingSDKCloseCaptionHelper;
import us.zoom.videomeetings.R;

/** Questions about the running meeting that its screens ask. */
public class MeetingHelper {

  /** Opens the share sheet on the meeting screen. */
  public static void showShareActionSheet(@NonNull FragmentActivity activity) {
    ZmNewShareActionSheet.showSheet(activity.getSupportFragmentManager());
  }

  /** Closes the share sheet on the meeting screen. */
  public static void dismissShareActionSheet(@NonNull FragmentActivity activity) {
    ZmNewShareActionSheet.dismissSheet(activity.getSupportFragmentManager());
  }

  /** Closes what asked the user what to share: the share sheet, the web address dialog and the share alert. */
  public static void dismissShareDialogs(@NonNull FragmentManager fragmentManager) {
    ZmNewShareActionSheet.dismissSheet(fragmentManager);
    ZmNewSelectURLDialog.dismissDialog(fragmentManager);
    ShareAlertDialog.dismiss(fragmentManager);
  }

  /** The engine's command 52 (the called user declined) came in this conference. */
  private static boolean callDeclineReceived;

  private MeetingHelper() {
  }

  /**
   * Connects the meeting audio by phone without asking: the engine calls the user's saved call-me
   * number. False when no number is saved or the call can't be placed.
   */
  public static boolean autoConnectTelephony(int confInstType, ZMActivity activity) {
    String phoneNumber = PreferenceUtil.readStringValue("callme.phone_number", null);
    if (StringUtils.isEmptyOrNull(phoneNumber)) {
      return false;
    }
    IDefaultConfStatus confStatus = ConfInstMgr.getInstance().getDefaultConfStatus();
    return confStatus != null && confStatus.startCallOut(phoneNumber);
  }

  /** Connects the meeting audio by phone: the engine calls the user's saved call-me number. */
  public static void callMe(@NonNull ZMActivity activity) {
    autoConnectTelephony(ConfInstMgr.getInstance().getCurrentConfInstType(), activity);
  }

  /** The meeting can't call the user's phone: the account restricts phone audio. */
  public static boolean isCallMeNotSupported() {
    return ConfHelper2.isTelephonyRestricted();
  }

  /** Command 52 came in: the decline of the call is being handled. */
  public static void markCommandReceived(boolean received) {
    callDeclineReceived = received;
  }

  /** The decline of the call is already being handled, so a later decline changes nothing. */
  public static boolean isCallDeclineHandled() {
    return callDeclineReceived;
  }

  /** The conference ended: the next one starts without a handled decline. */
  public static void resetOnConfEnd() {
    callDeclineReceived = false;
    shownArchiveReminderOptions = 0L;
  }

  /** What keeps this user from starting video, as the main meeting's bit flags (0: nothing). */
  public static int getVideoRestrictionFlags() {
    IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
    return confContext == null ? 0 : confContext.getVideoRestrictionFlags();
  }

  /** The video restriction flag is set. */
  public static boolean isFlagSet(int flag) {
    return (getVideoRestrictionFlags() & flag) != 0;
  }

  /** The account's policy turned the meeting's chat off. */
  public static boolean isChatDisabledByPolicy() {
    CmmConfContext context = ZoomMeetingSDKBridgeHelper.getInstance().getConfContext();
    return context != null && context.isChatOff();
  }

  /** The page to register on for the running webinar; empty when there is none. */
  public static String getWebinarRegUrl() {
    CmmConfContext context = ZoomMeetingSDKBridgeHelper.getInstance().getConfContext();
    MeetingInfoProtos.MeetingInfoProto meetingItem = context == null ? null : context.getMeetingItem();
    return meetingItem == null ? "" : meetingItem.getWebinarRegUrl();
  }

  /**
   * Opens the meeting's options on its screen, as a tap on the toolbar's More button does; nothing
   * while the toolbar has no such button.
   */
  public static void showMeetingOptions(ZmConfActivity activity) {
    View moreButton = activity.findViewById(R.id.btnMore);
    if (moreButton != null) {
      moreButton.performClick();
    }
  }

  /**
   * The live transcription's legal notice as string resources: the prompt first, then the
   * explanation. Empty when the meeting has no such notice.
   */
  public static int[] getLegalNoticeIds() {
    if (!ZoomMeetingSDKCloseCaptionHelper.getInstance().isLegalNoticeAvailable()) {
      return new int[0];
    }
    return new int[] {R.string.zm_sdk_transcript_legal_notice_prompt, R.string.zm_sdk_transcript_legal_notice_explained};
  }

  /** The meeting's sign language interpretation has started (status 1). */
  public static boolean isSignInterpretationStarted(@Nullable SignInterpretationMgr signInterpretationMgr) {
    return signInterpretationMgr != null && signInterpretationMgr.getSignInterpretationStatus() == 1;
  }

  /** This user chose not to see their own video among the others' (the gallery's self view setting). */
  public static boolean isSelfViewHidden() {
    return !ConfMultiInstStorageManagerForJava.getSharedStorage().isShowMyVideoInGalleryView();
  }

  /** This user's id in the conference instance this user is in; 0 before this user is known. */
  public static long getMyselfUserId() {
    CmmUser myself = ConfLocalHelper.getMyself();
    return myself == null ? 0 : myself.getNodeId();
  }

  /** This user interprets a sign language in the main meeting. */
  public static boolean isMyselfSignLanguageInterpreter() {
    CmmUserList userList = ConfInstMgr.getInstance().getDefaultConfInst().getUserList();
    CmmUser myself = userList == null ? null : userList.getMyself();
    return myself != null && myself.isSignLanguageInterpreter();
  }

  /** The archive options whose reminder was shown in this conference. */
  private static long shownArchiveReminderOptions;

  /** This user may show an avatar in place of video in the main meeting. */
  public static boolean isLocalAvatarEnabled() {
    IDefaultConfStatus confStatus = ConfInstMgr.getInstance().getDefaultConfStatus();
    return confStatus != null && confStatus.isAvatarAllowed();
  }

  /** The meeting's language interpretation has started. */
  public static boolean isInterpretationStarted(@Nullable InterpretationMgr interpretationMgr) {
    return interpretationMgr != null && interpretationMgr.isInterpretationStarted();
  }

  /** This user interprets in the meeting's language interpretation. */
  public static boolean isInterpreter(@Nullable InterpretationMgr interpretationMgr) {
    CmmUserList userList = ConfInstMgr.getInstance().getDefaultConfInst().getUserList();
    CmmUser myself = userList == null ? null : userList.getMyself();
    return interpretationMgr != null && myself != null && myself.isInterpreter();
  }

  /** Where the meeting is live streamed, as its viewers reach it; empty when it is not. */
  public static String getLiveStreamChannel() {
    IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
    String url = confContext == null ? null : confContext.getLiveStreamViewUrl();
    return url == null ? "" : url;
  }

  /** Smart recording runs in the main meeting. */
  public static boolean isSmartRecordingStarted() {
    IDefaultConfStatus confStatus = ConfInstMgr.getInstance().getDefaultConfStatus();
    return confStatus != null && confStatus.isSmartRecordingOn();
  }

  /** The main meeting is live streamed now. */
  public static boolean isLiveStreamingMeeting() {
    IDefaultConfStatus confStatus = ConfInstMgr.getInstance().getDefaultConfStatus();
    return confStatus != null && confStatus.isLiveOn();
  }

  /** Stops the main meeting's live stream of the given kind; returns whether it stopped. */
  public static boolean stopStreaming(int streamType) {
    IDefaultConfStatus confStatus = ConfInstMgr.getInstance().getDefaultConfStatus();
    return confStatus != null && confStatus.stopLiveStream(streamType);
  }

  /** The title the live stream of the meeting goes under: the meeting's topic. */
  public static String getLobbyMeetingTitle() {
    return getMeetingTopic();
  }

  /** The event lobby shows the meeting's live stream. */
  public static boolean isLobbyLiveStreamStarted() {
    return isLiveStreamingMeeting();
  }

  /** The name of the live stream the event lobby shows. */
  public static String getLobbyLiveStreamName() {
    return getLiveStreamChannel();
  }

  /** The one-line tip windows show while the user is in the meeting. */
  public static boolean isTipWindowEnabled() {
    IDefaultConfStatus confStatus = ConfInstMgr.getInstance().getDefaultConfStatus();
    return confStatus != null && confStatus.isConfConnected();
  }

  /** Several kinds of cloud media archiving (several option bits) are in force. */
  public static boolean isMultiCMAEnabled(@Nullable IConfStatus confStatus, long archiveOptions) {
    return confStatus != null && Long.bitCount(archiveOptions) > 1;
  }

  /** What tells the user the meeting is archived; empty when nothing is archived. */
  public static String getArchivingContent(@NonNull Context context, @Nullable IConfStatus confStatus, long archiveOptions,
      boolean forTip) {
    return confStatus == null || archiveOptions == 0L ? "" : context.getString(R.string.zm_archive_tip_185482);
  }

  /** The archive tip's text for the options; empty when nothing is archived. */
  public static String getArchiveTipText(@NonNull Context context, @Nullable IConfStatus confStatus, long archiveOptions,
      boolean forTip) {
    return getArchivingContent(context, confStatus, archiveOptions, forTip);
  }

  /**
   * Whether the archive reminder for these options was shown already in this conference. The first
   * ask for a set of options records them as shown, as the caller then shows the reminder.
   */
  public static boolean hasShownArchiveReminder(@Nullable IConfStatus confStatus, long archiveOptions) {
    if (archiveOptions != 0L && shownArchiveReminderOptions == archiveOptions) {
      return true;
    }
    shownArchiveReminderOptions = archiveOptions;
    return false;
  }

  /** The meeting is an event of the events service. */
  public static boolean isZoomEventsEnabled() {
    IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
    return context != null && context.isZoomEventsEnabled();
  }

  /** The meeting's live stream goes out through the KVS service (it has its own disclaimer). */
  public static boolean isKvsLiveStreamEnabled() {
    IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
    return context != null && context.isKvsLiveStreamEnabled();
  }

  /** The meeting's chat can open in the multitasking sheet. */
  public static boolean isChatInMultitaskingSupported() {
    return ConfigHelper.isMultitaskingChatEnabled();
  }

  /** The meeting's translation can open in the multitasking sheet. */
  public static boolean isTranslationInMultitaskingSupported() {
    return ConfigHelper.isMultitaskingTranslationEnabled();
  }

  /** The running meeting's topic; empty outside a meeting. */
  public static String getMeetingTopic() {
    CmmConfContext context = ZoomMeetingSDKBridgeHelper.getInstance().getConfContext();
    MeetingInfoProtos.MeetingInfoProto meetingItem = context == null ? null : context.getMeetingItem();
    return meetingItem == null ? "" : meetingItem.getTopic();
  }

  /** Leaves the meeting the user is in; it goes on for the others. */
  public static void leaveCurrentMeeting() {
    ConfInstMgr.getInstance().getDefaultConfInst().leaveConference();
  }

  /** The number of the meeting the user is in, or 0 outside a meeting. */
  public static long getMeetingNumber() {
    IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
    return context == null ? 0 : context.getConfNumber();
  }

  /** The tip offering to reconnect the audio after another device took it over is not shown: not in silent mode (waiting room). */
  public static boolean shouldSkipReconnectAudioTip() {
    return com.belrozo.videobox.conference.helper.ConfHelper2.isMyselfInSilentMode();
  }

  /** The tip about moving to or from the backstage is not for view-only attendees. */
  public static boolean isBackstageTipBlocked() {
    return com.belrozo.videobox.conference.helper.ConfHelper2.isViewOnly();
  }

  /** The event lobby's tip goes away: the meeting has no event lobby (any more). */
  public static boolean shouldHideLobbyTip() {
    return !com.belrozo.videobox.conference.helper.ConfHelper2.isLobbyActive();
  }

  /** The event lobby's tip is shown once the lobby shows the meeting's live stream. */
  public static boolean canShowLobbyTip() {
    return isLobbyLiveStreamStarted();
  }

  /** The user is being moved between meetings (a room, the green room). */
  public static boolean isInSwitchCase() {
    com.belrozo.videobox.confapp.ZmFeatureManager featureManager = ConfInstMgr.getInstance().getFeatureManager();
    return featureManager.isSwitching() || featureManager.isGrSwitchIng();
  }

  /**
   * The meeting's polling status as the front meeting screen last heard it (ON_POLLING_STATUS_CHANGED);
   * null before any, or with no meeting screen in front.
   */
  @Nullable
  public static us.zoom.module.data.model.PollingStatusData getPollingStatus() {
    ZMActivity activity = ZMActivity.getFrontActivity();
    com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel confViewModel = activity == null ? null
        : com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider.getInstance().getConfViewModel(activity);
    if (confViewModel == null) {
      return null;
    }
    Object status = confViewModel.getConfLiveDataHolder()
        .getMutableLiveData(com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType.ON_POLLING_STATUS_CHANGED).getValue();
    return status instanceof us.zoom.module.data.model.PollingStatusData ? (us.zoom.module.data.model.PollingStatusData) status : null;
  }

  /**
   * Opens a bottom item's panel on its own screen rather than in the multitasking panel (drive mode,
   * tablets, or an item multitasking doesn't hold): the participant list and the chat open through the
   * meeting service; returns whether one opened. The other items have no screen of their own here.
   * The item's arguments (chat session, full mode, external chat id) and the scrollable strip are what
   * the multitasking panel would have read; the meeting service's screens take none of them.
   */
  public static boolean tryOpenBottomItem(@NonNull ZMActivity activity,
      @Nullable com.belrozo.videobox.view.btrecycle.ZmBottomRecyclerItemType itemType,
      @Nullable com.belrozo.videobox.conference.ui.container.control.scrollable.ScrollableControlContainer scrollableContainer,
      long extraValue, boolean hasBo, @Nullable String tag) {
    us.zoom.sdk.InMeetingService meetingService = us.zoom.sdk.ZoomSDK.getInstance().getInMeetingService();
    if (meetingService == null || itemType == null) {
      return false;
    }
    switch (itemType) {
      case TYPE_PARTICIPANTS:
        meetingService.showZoomParticipantsUI(activity, 0);
        return true;
      case TYPE_CHAT:
        meetingService.showZoomChatUI(activity, 0);
        return true;
      default:
        return false;
    }
  }

  /** Opens the meeting's polling panel through the polling module's service, when one is registered. */
  public static void showPollingPanel() {
    us.zoom.module.api.polling.IZmPollingService pollingService =
        us.zoom.bridge.ServiceBridge.getInstance().getService(us.zoom.module.api.polling.IZmPollingService.class);
    if (pollingService != null) {
      pollingService.showPollingPanel();
    }
  }

  /** The meeting's live stream can go to its event lobby: the meeting has an event lobby. */
  public static boolean isLiveStreamToLobbyEnabled() {
    IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
    return confContext != null && confContext.isLobbyEnabled();
  }

  /** Starts (1) or stops (0) the meeting's live stream to the event lobby. */
  public static boolean switchLobby(int start) {
    IDefaultConfStatus confStatus = ConfInstMgr.getInstance().getDefaultConfStatus();
    return confStatus != null && confStatus.switchLobbyLiveStream(start == 1);
  }

  /** The user leadership mode is set for: this user, in the conference instance of that type; 0 when not in it. */
  public static long getLeadershipTarget(int confInstType) {
    com.belrozo.videobox.conference.jni.confinst.IConfInst confInst = ConfInstMgr.getInstance().getConfInst(confInstType);
    CmmUser myself = confInst == null ? null : confInst.getMyself();
    return myself == null ? 0L : myself.getNodeId();
  }

  /** Ending all breakout rooms is not offered while the rooms are already closing (their countdown runs). */
  public static boolean isEndAllBODisabled() {
    return com.belrozo.videobox.conference.helper.ConfBoHelper.keepBoCountdownVisible();
  }

  /** The running poll as the More sheet shows it, from the meeting screen's last polling status; null when none. */
  @Nullable
  public static us.zoom.module.data.model.PollInfo getPollInfo() {
    us.zoom.module.data.model.PollingStatusData status = getPollingStatus();
    return status == null ? null : new us.zoom.module.data.model.PollInfo(status.isResultShared(), status.isQuiz());
  }

  /** The meeting offers pairing this device's cameras with a Zoom Room: the account has the room feature and a room was detected. */
  public static boolean canPairWithZR() {
    return com.belrozo.videobox.zr.ZrManager.isZrFeatureEnabled()
        && com.belrozo.videobox.zr.ZrManager.getInstance().getDetectState() == us.zoom.module.api.zr.IZmZRService.ZRDetectState.Detected;
  }

  /** The account restricts the feature for this user in the meeting (16 = 3D avatar). */
  public static boolean isFeatureRestricted(int feature) {
    IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
    return confContext != null && confContext.isFeatureRestricted(feature);
  }

  /** The meeting has audio through a gateway (H.323/SIP). */
  public static boolean hasGatewayAudio() {
    IDefaultConfStatus confStatus = ConfInstMgr.getInstance().getDefaultConfStatus();
    return confStatus != null && confStatus.hasGatewayAudio();
  }

  /** The More sheet's request-to-record entry: asks the host to start the cloud recording. */
  public static void showMeetingAction(@NonNull ZMActivity activity) {
    us.zoom.internal.jni.helper.ZoomMeetingSDKRecordingHelper.getInstance().requestStartCloudRecording();
  }

  /** The hint the host key field shows (how a host key looks). */
  public static String getHostKeyHint() {
    return com.belrozo.videobox.VideoBoxApplication.getNonNullAppContext().getString(R.string.zm_host_key_hint_mtips);
  }

  /** This user may ask the host for live transcription: the host lets participants ask. */
  public static boolean canRequestLiveTranscript() {
    return ZoomMeetingSDKCloseCaptionHelper.getInstance().isRequestToStartLiveTranscriptionEnabled() == 0;
  }

  /** An information barrier blocks the action for this user (1 = recording). */
  public static boolean isBlockedByInfoBarrier(int action) {
    IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
    return confContext != null && confContext.isBlockedByInfoBarrier(action);
  }

  /** The record button: starts the cloud recording when none runs, else stops it. */
  public static void handleRecordClick(@NonNull ZMActivity activity) {
    us.zoom.internal.jni.helper.ZoomMeetingSDKRecordingHelper recording = us.zoom.internal.jni.helper.ZoomMeetingSDKRecordingHelper.getInstance();
    if (recording.getCloudRecordStatus() == us.zoom.internal.jni.helper.ZoomMeetingSDKRecordingHelper.CLOUD_RECORD_STOPPED) {
      recording.startCloudRecord();
    } else {
      recording.stopCloudRecord();
    }
  }

  /** Opens the meeting chat on its own screen through the meeting service (the sheet's arguments are not read). */
  public static void showChat(@NonNull ZMActivity activity, @Nullable android.os.Bundle args) {
    us.zoom.sdk.InMeetingService meetingService = us.zoom.sdk.ZoomSDK.getInstance().getInMeetingService();
    if (meetingService != null) {
      meetingService.showZoomChatUI(activity, 0);
    }
  }

  /** The share's label for its annotations: the folder they are recorded to (the meeting's record folder). */
  public static String getShareLabel() {
    String path = com.belrozo.videobox.utils.MeetingCommonUtils.getRecordPath();
    return path == null ? "" : path;
  }

  /** The notice shown while the meeting is summarized: who started the summary and that it is running. */
  public static String getSummaryNoticeText() {
    return com.belrozo.videobox.VideoBoxApplication.getNonNullInstance().getString(R.string.zm_summary_notice_text_meetB2);
  }

  /** The legal notice dialog's width and height: nine tenths of the screen's width, and its content's own height. */
  public static int[] getLegalNoticeSize() {
    Context context = com.belrozo.videobox.VideoBoxApplication.getNonNullInstance();
    return new int[] {us.zoom.libtools.utils.UiUtils.getScreenWidth(context) * 9 / 10,
        android.view.ViewGroup.LayoutParams.WRAP_CONTENT};
  }

  /** This user picked a sign language to watch the interpretation in. */
  public static boolean hasSignInterpretationLanguage() {
    CmmUser myself = ConfInstMgr.getInstance().getDefaultConfInst().getMyself();
    return myself != null && !StringUtils.isEmptyOrNull(myself.getSignLanguageInterpreterLanguage());
  }

  /** The name of the identity provider the meeting verifies its users with. */
  public static String getIdpDisplayName() {
    IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
    return confContext == null ? "" : confContext.getIdpDisplayName();
  }

  /** This user's name in the meeting (the name the annotations are signed with), null before the join. */
  @Nullable
  public static String getUserName() {
    CmmUser myself = ConfInstMgr.getInstance().getDefaultConfInst().getMyself();
    return myself == null ? null : myself.getScreenName();
  }

  /** Answers the join's request for a screen name: the name goes to the engine, or the join is given up (cancel). */
  public static void submitScreenName(@Nullable String screenName, boolean cancel) {
    if (cancel) {
      us.zoom.internal.jni.helper.ZoomMeetingSDKMeetingHelper.getInstance().leaveMeeting(true);
      return;
    }
    us.zoom.internal.jni.helper.ZoomMeetingSDKMeetingHelper.getInstance().inputScreenName(screenName);
  }

  /** Answers the webinar's registration: the name and e-mail go to the engine, or the join is given up (cancel). */
  public static void submitRegistration(@Nullable String screenName, @Nullable String email, boolean cancel) {
    if (cancel) {
      us.zoom.internal.jni.helper.ZoomMeetingSDKMeetingHelper.getInstance().leaveMeeting(true);
      return;
    }
    us.zoom.internal.jni.helper.ZoomMeetingSDKMeetingHelper.getInstance().registerWebinar(email, screenName);
  }

  /**
   * Starts the app afresh: the meeting is left (when asked) and the app's launch screen opens on a
   * new task in place of the screens that were open.
   */
  public static void restartProcess(boolean leaveMeeting) {
    if (leaveMeeting) {
      ConfInstMgr.getInstance().getDefaultConfInst().leaveConference();
    }
    Context context = com.belrozo.videobox.VideoBoxApplication.getNonNullInstance();
    android.content.Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    if (intent != null) {
      intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK | android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK);
      context.startActivity(intent);
    }
  }

  /** The engine's call to this user's phone changed its state: the phone audio tip, when shown, shows the new state. */
  public static void handleCallOutStatusChanged(@NonNull ZMActivity activity, long status) {
    com.belrozo.videobox.conference.ui.tip.ZmPhoneAudioTip.updateIfExists(activity.getSupportFragmentManager());
  }

  /** The archiving of these options failed because it never began in time: no archiving is in progress. */
  public static boolean isArchiveTimeout(@NonNull IConfStatus confStatus, long archiveOptions) {
    return !confStatus.hasCMAInProgress();
  }

  /** What tells the user that archiving failed: that it did not start in time (isTimeout) or that it stopped. */
  public static String getArchiveFailedMessage(@NonNull Context context, @NonNull IConfStatus confStatus, long archiveOptions,
      boolean forTip) {
    return context.getString(isArchiveTimeout(confStatus, archiveOptions) ? R.string.zm_msg_archive_start_timeout_meetD
        : R.string.zm_msg_archive_failed_meetD);
  }

  /** The AI companion's disclaimer is owed when the user turns on audio or video: the AI companion runs and asks for it. */
  public static boolean needAICDisclaimerInAudioVideoCase() {
    return ConfHelper2.isAiDisclaimerEnabled() && ConfHelper2.isAiCompanionEnabled();
  }

  /** This user answers requests to start smart recording: may manage the recording, and smart recording can start. */
  public static boolean canReceiveSmartRecordingRequest() {
    return ConfHelper2.canManageCloudRecording() && ConfHelper2.isSmartRecordingSupported() && !isSmartRecordingStarted();
  }
}
