package us.zoom.module.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.ptapp.PTAppProtos;

import us.zoom.bridge.template.IZmService;
import us.zoom.business.interfaces.PTAppEventListener;
import us.zoom.business.interfaces.ZpnsListener;
import us.zoom.business.utils.BusinessUtils;
import us.zoom.module.data.model.ZmLoginCustomiedModel;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;

/**
 * The main app's service, found through the service bridge: the signed-in state, the main tabs
 * and the pages that the web apps hand back to the main app.
 */
public interface IMainService extends IZmService {

    boolean isMainBoardInitialized();

    /**
     * Shows the tip that a virtual background is forced on because of the lip-sync check, when it
     * applies, on the activity (null: the one in front).
     */
    void checkShowForceVBTipsDueToLipsync(@Nullable Activity activity);

    boolean isUserLogin();

    /** The AI companion is turned on for the signed-in user outside meetings. */
    boolean isAICompanionPlusEnabled();

    /**
     * Records a car dashboard (Android Auto) interaction for the usage tracking: the action (0 for
     * connection events), the car's make and model and the event code.
     */
    void trackingCarPlayInteract(long actionId, String make, String model, int event);

    /** The phone module's SIP module creator the main app keeps (an ISIPModuleCreator); null when none. */
    @Nullable
    Object getSipModuleCreator();

    /** The voicemail encryption API of the signed-in account (an IZmKbVoicemailCryptoAPI); null when none. */
    @Nullable
    Object getZmKbVoicemailCryptoAPI();

    /** The account's encryption keys are provisioned on this device. */
    boolean isProvisioned();

    /** The voicemail encryption module runs for the account (its encrypted voicemails are checked for decryption). */
    boolean isEncryptVoicemailModuleActive();

    /** The user can keep cloud contacts (the contacts of a linked Google or Outlook account). */
    boolean enableCloudContact();

    /** The account's policy hides blocking phone numbers. */
    boolean policyHideZoomPhoneBlockNumber();

    /** Handles an error that the encryption service reported for a can-decrypt request (account-wide errors). */
    void handleEncryptGlobalError(@NonNull PTAppProtos.ZmKbCanDecryptResponseErrorOrResultProto response);

    @Nullable
    String getCid();

    @Nullable
    String getDid();

    void addPTUIListener(@NonNull PTAppEventListener listener);

    void removePTUIListener(@NonNull PTAppEventListener listener);

    /** Listens for sign-in failures that the user must act on (an expired password). */
    void addLoginFailListener(@NonNull us.zoom.business.interfaces.LoginFailListener listener);

    void removeLoginFailListener(@NonNull us.zoom.business.interfaces.LoginFailListener listener);

    /** Listens for the sign-in service's answers to a sign-up (code email sent, code checked, account created). */
    void addNotifySignUpListener(@NonNull us.zoom.business.interfaces.INotifySignUpListener listener);

    void removeNotifySignUpListener(@NonNull us.zoom.business.interfaces.INotifySignUpListener listener);

    /** Listens for the privacy consent requests and the logouts they lead to. */
    void addGDPRListener(@NonNull us.zoom.business.interfaces.GDPRListener listener);

    void removeGDPRListener(@NonNull us.zoom.business.interfaces.GDPRListener listener);

    /** Listens for the sign-in service's request that the account bind a phone number. */
    void addNotifyNeedBindPhoneListener(@NonNull us.zoom.business.interfaces.INotifyNeedBindPhoneListener listener);

    void removeNotifyNeedBindPhoneListener(@NonNull us.zoom.business.interfaces.INotifyNeedBindPhoneListener listener);

    /** Listens for the sign-in service's requests for a second sign-in step. */
    void addOnMultiFactorAuthRequestListener(@NonNull us.zoom.business.interfaces.MultiFactorAuthListener listener);

    void removeOnMultiFactorAuthRequestListener(@NonNull us.zoom.business.interfaces.MultiFactorAuthListener listener);

    /** Listens for the answers to sign-in code requests. */
    void addOnSendSMSCodeForBindPhoneDoneListener(@NonNull com.belrozo.videobox.login.model.LoginUiListener listener);

    void removeOnSendSMSCodeForBindPhoneDoneListener(@NonNull com.belrozo.videobox.login.model.LoginUiListener listener);

    /** Listens for the answers to phone number verification code requests. */
    void addOnSendVerifyCodeForBindPhoneDoneListener(@NonNull com.belrozo.videobox.login.model.LoginUiListener listener);

    void removeOnSendVerifyCodeForBindPhoneDoneListener(@NonNull com.belrozo.videobox.login.model.LoginUiListener listener);

    /** Records whether the sign-in is in its second step (multi-factor authentication). */
    void setmIsInMFA(boolean inMFA);

    /** Whether the device is online; when it is not, the page is told so with a message. */
    boolean checkNetWork(@NonNull androidx.fragment.app.Fragment fragment);

    /** Tells the user that this client's version can't sign in (result: the sign-in error) and must be updated. */
    void showIncompatibleClientDialog(@NonNull androidx.fragment.app.FragmentManager fragmentManager, long result);

    /** Records a sign-in interaction for the usage tracking (source, target, type, result and step). */
    void trackingSigninInteract(int source, int target, int type, int result, int step);

    void registerZpns(@NonNull ZpnsListener listener);

    void unregisterZpns(@NonNull ZpnsListener listener);

    /** True when the page was opened from the settings entry named by the key. */
    boolean queryIsLaunchFromSettingsByKey(@NonNull String key);

    /** True when the page was opened from the main tab named by the key. */
    boolean queryIsLaunchFromTabsByKey(@NonNull String key);

    void sinkNavigateFragmentPage(@NonNull PageNavigationRequest request);

    /** Height in pixels of the main tab bar below the chat view. */
    int sinkGetTabLayoutHeightInIMView();

    void sinkRenderStatusBar(boolean render);

    void sinkShowQRCode(@NonNull Fragment fragment, int requestCode, boolean showHint, int source);

    /** Opens what a scanned QR code's result (its ARG_RESULT_URL) links to, from that fragment. */
    void joinByUrlFromScanQrCodeIntentData(@NonNull Fragment fragment, @NonNull android.content.Intent data);

    /** Shows the user's own QR code (contact link) over the activity. */
    void showMyQrCode(@NonNull androidx.fragment.app.FragmentActivity activity);

    /** Whether the account's information barrier blocks chats with the contact; false without one. */
    boolean isIMBlockedByIB(@androidx.annotation.Nullable us.zoom.business.buddy.IBuddyExtendInfo extendInfo);

    void sinkHandleZoomEventQRCodeResult(@NonNull Fragment fragment, @NonNull Intent data);

    void sinkJoinZEFromIconTrayWithUrl(@Nullable String url);

    @Nullable
    String sinkZEGetOtpGuestAccessToken();

    @Nullable
    String sinkZEGetZEGuestLoginUrl(boolean retry);

    void sinkZEGuestAccessTokenJoin(@Nullable String encryption, @Nullable String password, long expiredTime, boolean fromWeb);

    /** Opens the client's sign-in page with the sign-in options an events page asked for. */
    void sinkJumpToClientSignInPage(@Nullable ZmLoginCustomiedModel.LoginCustomizedInfo loginInfo);

    void sinkZEStashGuestAuthenticationInfo(@Nullable String guestAccessToken, long expiredTime);

    @Nullable
    String getKiwiIndexUrl();

    void refreshZoomIQToken();

    void setZoomIQWebviewID(@Nullable String webViewId);

    void setJoinMeetingSessionId(@Nullable String sessionId);

    /** Records where the user starts or joins a meeting from (a scenario location code), as setJoinMeetingSessionId the session. */
    void setJoinMeetingScenarioLocation(int location);

    void trackingDocsCrashInteract(@Nullable String url);

    void vibrateDevice();

    boolean isWorkspaceV1Enabled();

    /** The scheduled meeting card of a channel shows in its header (and opens the calendar's event). */
    boolean isEnableCmcScheduleCardOnHeader();

    boolean isClinicalNotesEnable();

    boolean isClinicalNoteMeetingInProgress();

    boolean hasActiveCall();

    /** Brings the app's ongoing phone call back to the front, leaving the meeting running. */
    void backToPhoneCall();

    /** The meeting's audio is to be held while a call of the app's own phone is going on. */
    boolean isNeedHoldMeetingAudioOnZmPhoneCall();

    /** The user's meeting audio goes over VoIP (the device's own audio). */
    boolean isUseAudioVOIP();

    /** Drops the user's meeting audio. */
    void disconnectAudio();

    /** Connects the user's audio over VoIP in the conference instance of that type; true when it was asked for. */
    boolean connectVoIP(int confInstType);

    /** A call outside the meeting was put on hold (true) or taken off hold (false): the meeting audio follows. */
    void changeAudioByHoldingState(boolean holding);

    /** The meeting may turn off the phone module's audio once the user's meeting audio goes over telephony. */
    boolean isAllowDisablePhoneAudio();

    boolean hasF2fMeetingNow();

    boolean isZClipsProcessRunning();

    /** The meeting process is up. */
    boolean isConfProcessRunning();

    /**
     * Moves a partner phone system's call to a meeting: starts a meeting with the contact rung (video
     * on when video is 1); 0 when it started, else an error code.
     */
    int startConferenceInPSI(@Nullable android.app.Activity activity, @Nullable String jid, int video);

    /** The main app's application context. */
    @Nullable
    Context getGlobalContext();

    /**
     * Asks for the market notice to show a user signed out of web after a meeting of this host
     * (contextPath: the app's files folder); whether the request went out.
     */
    boolean requestMarketPromptUrl(@Nullable String hostId, @Nullable String contextPath, boolean signedOut);

    void addDownloadFileByUrlListener(@Nullable us.zoom.business.interfaces.DownloadFileByUrlListener listener);

    void removeDownloadFileByUrlListener(@Nullable us.zoom.business.interfaces.DownloadFileByUrlListener listener);

    /** Downloads the file at the address to the local path: the request id the listeners hear it under; null when none started. */
    @Nullable
    String downloadFileByUrl(@Nullable String url, @Nullable String localPath);

    boolean isCreateNewClipEnabled();

    boolean isZoomClipsEnableLocked();

    void checkStartRecordingClips(@NonNull FragmentActivity activity, boolean fromEntry);

    void cleanTaskTabRedDot();

    /** Handle of the main process's IPC channel to the phone service, 0 when there is none. */
    long getSIPIpcChannelServiceHandler();

    /** Opens the phone call screen for a phone link (tel:, callto:, ...) with the link's action. */
    void showSIPCallFromSchema(@Nullable String url, int action);

    /** The phone engine's audio file player (recordings, voicemails), null when there is none. */
    @Nullable
    Object getSipAudioPlayer();

    /** True for an address on one of the service's own web domains, which are fetched signed in. */
    boolean isZoomWebService(@Nullable String url);

    /** The pattern (a regular expression) the addresses on the service's own web domains match. */
    @Nullable
    String getZoomUrlPattern();

    /**
     * Fetches (type 1) or stores (type 2) the meeting chat option, given and answered as JSON;
     * null when the main process has none.
     */
    @Nullable
    String syncConfChatOption(@Nullable String option, int type);

    /** Joins the meeting a join link names, from the given screen. */
    void joinByURL(@NonNull Context context, @Nullable String url);

    /** Opens the address book details of a contact (a user of the shared global directory, say). */
    void showBookItemDetailsActivity(@NonNull Activity activity, @NonNull ZmBuddyMetaInfo contact);

    /** Offers the update of the client (a message needs a newer client to be shown). */
    void updateClient(@NonNull Activity activity);

    /** Opens the chat of a group (a channel) from activity. */
    void startGroupChat(@NonNull us.zoom.uicommon.activity.ZMActivity activity, @NonNull String groupId, boolean fromPushNotification);

    /** Opens the chat of a group (a channel) from activity in the tablet layout. */
    void startGroupChatForTablet(@NonNull androidx.fragment.app.FragmentActivity activity, @NonNull String groupId);

    /** Opens the one-to-one chat with a contact from activity, with the send intent's content. */
    void startOneToOneChat(@NonNull us.zoom.uicommon.activity.ZMActivity activity, @NonNull String buddyJid,
            @Nullable Intent sendIntent, boolean needSaveOpenTime);

    /** Tells the listener when the account's encryption keys get provisioned on this device. */
    void addProvisionedListener(@NonNull us.zoom.business.interfaces.ProvisionedListener listener);

    void removeProvisionedListener(@NonNull us.zoom.business.interfaces.ProvisionedListener listener);

    /**
     * Shows in textView the text textResId with linkText (its %1$s) as a link to url, in the color
     * linkColorRes; a tap opens url from activity.
     */
    void configUrl(@NonNull us.zoom.uicommon.activity.ZMActivity activity, @Nullable android.widget.TextView textView,
            int textResId, @NonNull String linkText, @NonNull String url, int linkColorRes);

    /** A new globally unique id (a random UUID), as the telemetry events' ids. */
    default String getGuid() {
        return java.util.UUID.randomUUID().toString();
    }

    /** The e-mail address of the signed-in user's profile; null when signed out. */
    String getUserProfileEmail();

    /** The e-mail addresses of the signed-in user's alternative hosts (the host picker offers them); a set the caller may change. */
    java.util.Set<String> loadHistoryEmailsForAlterHosts();

    /** The signed-in user's name. */
    String getMyName();

    /**
     * The menu title of the cloud contact action for the linked account ("Add to existing Google
     * contact", "Create new Outlook contact", ...): create = true for the create action.
     */
    String getActionTitleForCloudContact(boolean create);

    /** Writes a line of the push-notification log (Firebase push messages and calls) under tag. */
    void zmfirebasePushLog(@Nullable String tag, @Nullable String msg);

    /** The text with its sensitive part masked for display (a phone number with the middle digits hidden, ...). */
    String getMaskSensitiveInfo(@Nullable String info);

    /** Whether the device can run the meeting's audio as an Android ConnectionService (telecom) call. */
    boolean canSupportAndroidConnectionService();

    /** The unread count of the contacts tab (new contacts and their requests). */
    int getIMBuddyUnreadCount();

    /**
     * Opens the chat that a chat protocol event points at (its session or contact, at its thread),
     * for a home screen that is not in front (or on a tablet): the event's kind, what it points at,
     * its request type, the link's launch error, the link and its extra info.
     */
    void bringChatProtEvent(@NonNull Context context, int eventType, @Nullable String sessionId, @Nullable String threadId,
            @Nullable String messageId, long messageServerTime, @Nullable String channelName, @Nullable String contactJid,
            long threadServerTime, int requestType, int urlLaunchError, @Nullable String launchUrl, @Nullable String extraInfo);

    /** Opens the team chat at the session, message and thread that a meeting's persistent chat names. */
    void pmcMeetingChatOpenTeamChat(@NonNull us.zoom.zmsg.model.PMCOpenTeamChatInfo info);

    /** Starts the phone's incoming-call ring, unless it already rings or the device is silenced. */
    void checkStartRing(@NonNull Context context);

    /** Stops the phone's incoming-call ring. */
    void stopZoomPhoneRing();

    /**
     * Brings the clinical notes' hybrid meeting screen to the front (true) or sends it to the
     * background (false), as the notes' floating page asks.
     */
    void onHybridConfMoveToFrontOrBackground(boolean isFront);

    /** Leaves the sessions of every hybrid business (the clinical notes' meetings among them) that is running. */
    void leaveSessionsOfAllHybridBusinesses();

    /** Whether an invite to a phone number starts a call of the new invite flow (call type 3) instead of a plain call. */
    boolean isInviteZoomPhoneNewFlowEnabled();

    /** Removes every missed-call notification of the phone (the call history was cleared). */
    void removeAllMissCallNotifications();

    /** Whether the videomail recording page is open (a videomail or greeting is being recorded). */
    boolean isRecordingVideomailActivity();

    /**
     * Opens the country calling-code picker on fragmentManager; the picked CountryCodeItem comes back to
     * the fragment (result target targetId) with requestCode, as the "countryCode" extra of the result.
     */
    void showSelectCountryCodeFragment(@Nullable androidx.fragment.app.FragmentManager fragmentManager,
            @Nullable androidx.fragment.app.Fragment fragment, @Nullable String targetId, int requestCode);

    /** Shows the push-to-talk notification through the foreground service (a channel was joined). */
    void showPTTNotificationInFrontService();

    /** Shows the push-to-talk notification, or updates it to the channel's current state (talking, mic, stopped). */
    void showOrUpdatePttNotification();

    /** Removes the push-to-talk notification (the channel was left). */
    void removePttNotification();

    /** Shows the notification that offers the headset test of push-to-talk (a headset connected in the background). */
    void showPttHeadSetTestingFlowNotification();

    /** Whether the user allows vibration (push-to-talk vibrates on a press, a refusal and the last seconds). */
    boolean isVibrateEnabled();

    /** Whether an activity of the app is in front. */
    boolean isAppInFront();    boolean policyHideZoomPhoneCallQueue();

    /** Takes the device's audio from the meeting, so that a phone call can have it; false when it could not. */
    boolean disableConfAudio();

    /** Starts and stops the phone's audio playout. */
    void startPlayout();

    void stopPlayout();

    /** Selects the default microphone for the phone's audio. */
    void selectDefaultMicrophone();

    /** Answers (accept) or declines the ringing push call, as the system's call screen asked. */
    void acceptNosCallByConnectionService();

    void declineNosCallByConnectionService();

    /** Stops the incoming call's ring at once (the system silenced the call). */
    void forceStopRing();

    /** Adds a listener told when the conference process (the meeting) starts and stops. */
    void addConfProcessListener(@Nullable com.belrozo.videobox.ConfProcessListener listener);

    void removeConfProcessListener(@Nullable com.belrozo.videobox.ConfProcessListener listener);

    /** Sends an action (an IZmMeetingAwareMessage ordinal, with its serialized argument) to the meeting. */
    void broadcastActionToMeeting(int action, @Nullable byte[] data);

    /** Whether the user hosts the meeting in progress. */
    boolean isCurrentMeetingHost();

    /** Whether the activity is the meeting's own screen. */
    boolean isMeetingCallingActivity(@Nullable android.app.Activity activity);

    /** Opens the phone diagnostics page (tablet settings pane fragmentManager; fragment asks). */
    void showDiagnosticsFragment(@Nullable androidx.fragment.app.FragmentManager fragmentManager, @NonNull androidx.fragment.app.Fragment fragment);

    /** Opens the page that records the user's video greeting. */
    void showMyGreetingActivity(@NonNull androidx.fragment.app.FragmentActivity activity);

    /** The web address of the user's phone settings; null when unknown. */
    @Nullable
    String getPhoneSettingUrl();

    /** Opens the ringtone settings page (tablet settings pane fragmentManager; fragment asks). */
    void showRingtoneConfigFragment(@Nullable androidx.fragment.app.FragmentManager fragmentManager, @NonNull androidx.fragment.app.Fragment fragment);

    /** Pins a launcher shortcut that opens the phone's keypad. */
    void createPinnedShortCutForPhoneCall();

    /** Pins a launcher shortcut that opens the phone's SMS page. */
    void createPinnedShortCutForPhoneSMS();

    /** Hears the account's in-app subscription (the engine's billing reports) until removed. */
    void addInAppSubscriptionListener(@NonNull us.zoom.business.interfaces.InAppSubscriptionListener listener);

    void removeInAppSubscriptionListener(@NonNull us.zoom.business.interfaces.InAppSubscriptionListener listener);

    /**
     * Starts intent from context, through a chooser with that title when chooserTitle is not empty,
     * with options (none when null).
     */
    void startActivity(@NonNull Context context, @NonNull Intent intent, @Nullable String chooserTitle, @Nullable android.os.Bundle options);

    /** Handles a scanned QR code's result (a page's rescan) the way the home screen's scanner does. */
    void scanQrDefaultResult(@NonNull Fragment fragment, @NonNull Intent data);

    /** A page of the home screen entered select mode: the home screen makes room for the page's select bar. */
    void imActivityEnterSelectMode(@NonNull androidx.fragment.app.FragmentActivity activity);

    /** The page left select mode: the home screen shows its navigation bar again. */
    void imActivityExitSelectMode(@NonNull androidx.fragment.app.FragmentActivity activity);

    /** Opens the page where the user edits the status message (personal note), from fragment. */
    void showCustomStatusFragment(@NonNull Fragment fragment, @Nullable androidx.fragment.app.FragmentManager fragmentManager, int requestCode);

    /** Whether the activity is the home screen. */
    boolean isIMActivity(@Nullable us.zoom.uicommon.activity.ZMActivity activity);

    /** Whether the class name is the app's launcher (start) screen's. */
    boolean isLauncherActivity(@Nullable String activityClassName);

    /** Tells the user how a chat action ended: level 0 a success, 1 a failure (shown longer). */
    void promptIMErrorMsg(@Nullable String message, int level);

    /** Opens the signed-out welcome screen from activity; with clearTask the screens under it close. */
    void showWelcomeActivity(@NonNull android.app.Activity activity, boolean clearTask, boolean customized);

    /** Whether the sign-out under way comes from the account being signed in on another device (a stream conflict). */
    boolean isStreamConflictPreLogout();

    /** The web page where the signed-in account is deleted; empty when the account has none. */
    @NonNull
    String getTerminateAccountUrl();

    /** Opens the page about this device's encrypted voicemails (from the voicemail page's prompt). */
    void showEncryptDataConfirmFragment(@NonNull Context context);

    /**
     * Offers the contact's phone numbers to pick one: with needJumpSms, the picked number opens an SMS
     * conversation, otherwise it is called.
     */
    void showPhoneLabelActionSheetFragment(@Nullable androidx.fragment.app.FragmentManager fragmentManager, @NonNull ZmBuddyMetaInfo contact, boolean needJumpSms);

    /** The home screen's phone tab on a tablet, or null when the front screen holds none. */
    @Nullable
    Fragment getTabletPhoneTabFragment();

    /**
     * Before a meeting is joined from a page (a meeting number in an SMS): while the user is in a
     * meeting, asks whether to leave it for the other one; the listener hears the answer (positive:
     * go on). Out of a meeting it goes on at once.
     */
    void checkJoinMeeting(@NonNull Context context, @NonNull us.zoom.uicommon.interfaces.OnDialogButtonClickListener listener);

    /**
     * Joins the meeting of that number from activity, with its passcode and the user's screen name
     * (empty: none, the signed-in user's name), or through joinUrl when one is given. The meeting the
     * user is in (the existing call) comes back to the front when it is that one, else it is left first.
     */
    void checkExistingCall(@NonNull us.zoom.uicommon.activity.ZMActivity activity, long meetingNumber,
            @Nullable String password, @Nullable String screenName, @Nullable String joinUrl);

    /**
     * Shows a new message of the SMS conversation: from the sender (a name or number), with its text
     * (content; without one, name) and the conversation's name; a tap opens the conversation.
     */
    void showPBXMessageNotification(@Nullable String sessionId, @Nullable String from, @Nullable String name,
            @Nullable String content);

    /** Shows a notice about the SMS conversation (a transfer) with its own title and text; a tap opens it. */
    void showPBXMessageNotification(@Nullable String sessionId, @Nullable String remoteNumber, boolean highPriority,
            @NonNull BusinessUtils.NotificationText text);

    /** Removes the message notifications of the SMS conversation (it was opened). */
    void removePBXMessageNotification(@Nullable Context context, @Nullable String sessionId);

    /**
     * Whether a file of an SMS conversation may be downloaded, for its name and the sender's chat id
     * (empty for a number outside the account's contacts): 0 no, 1 yes, 2 after the user confirms.
     */
    int isFileTypeAllowDownloadInPBX(@Nullable String fileName, @Nullable String jid);

    /** An SMS link (sms:) was opened: a new SMS conversation. */
    void showPBXNewSMSFromSchema(@NonNull com.belrozo.videobox.ptapp.PhoneProtos.CmmPBXUrlActionSMSParamProto param);

    /** Opens the home screen on its phone tab; with smsPage, the tab opens on its SMS page. */
    void showPBXHistoryFromSchema(boolean smsPage);

    /** The account lets the user track the billable hours of phone calls. */
    boolean isEnableTrackBillableHours();

    /** Billable hours start by themselves when a phone call connects. */
    boolean isEnableAutoTrackBillableHours();

    /** Gets the link of an activation code that a scan read (expanded when it was a short link). */
    interface ActivationCodeCallback {
        void onResult(String redirectUrl);
    }
}
