// Stand-in for the native phone engine's service accessors (PhoneServerUtil): each hands out one
// of the engine's phone services from the signed-in phone module. Without the engine no phone
// module is loaded, so there is no service to hand out.
package us.zoom.zphone.server;

import us.zoom.zphone.log.RealTimeLogBean;
import us.zoom.zphone.zpbx.server.IPBXParkService;
import us.zoom.zphone.zpbx.server.ISIPRingOutMgrAPI;

public final class PhoneServerUtil {
    private PhoneServerUtil() {
    }

    /** The engine's ring-out manager, null while no phone module is loaded. */
    public static ISIPRingOutMgrAPI getRingOutMgrApi() {
        return null;
    }

    /** Hands a log record to the engine's real-time log upload; without the engine it is not sent. */
    public static void sendRealTimeLog(RealTimeLogBean bean) {
    }

    /** The engine's conference (merge) controller, null while no phone module is loaded. */
    public static us.zoom.zphone.zpbx.conference.ISIPConferenceControllerAPI getConferenceControllerAPI() {
        return null;
    }

    /** The call handoff API: handing a call to a room device needs the engine; none here. */
    public static us.zoom.zphone.zpbx.server.IHandoffCallController getHandoffCallController() {
        return null;
    }

    /**
     * Asks the park service to park the call: with the park code, into the park group groupId when
     * toGroup. False when no park service is loaded (nothing is sent).
     */
    public static boolean parkCall(String callId, boolean toGroup, String parkCode, String groupId) {
        IPBXParkService parkService = getParkService();
        return parkService != null && parkService.parkCall(callId, toGroup, parkCode, groupId);
    }

    /** The engine's call park service, null while no phone module is loaded. */
    public static IPBXParkService getParkService() {
        return null;
    }

    private static boolean locationPermissionRequested;
    private static com.belrozo.videobox.ptapp.PhoneProtos.CmmSIPCallQueryISOCountryCodeInfoProto savedIsoCountryCodeQuery;

    /**
     * Asks the phone service which country the coordinates are in; 0 when the answer is kept for
     * the call records. Without a phone module there is no service to ask: 1.
     */
    public static int queryIsoCountryCode(com.belrozo.videobox.ptapp.PhoneProtos.CmmSIPCallQueryISOCountryCodeInfoProto query) {
        return 1;
    }

    /** Keeps the coordinates whose country was found, for the call records. */
    public static void saveIsoCountryCode(com.belrozo.videobox.ptapp.PhoneProtos.CmmSIPCallQueryISOCountryCodeInfoProto query) {
        savedIsoCountryCodeQuery = query;
    }

    /** Notes that the user was asked for the location permission. */
    public static void setLocationPermissionRequested(boolean requested) {
        locationPermissionRequested = requested;
    }

    public static boolean isLocationPermissionRequested() {
        return locationPermissionRequested;
    }

    /**
     * Whether live transcription can be used (0) or why not; forFeature asks for the account's
     * feature rather than the current call. Without a phone module there is no transcription: 1.
     */
    public static int getTranscriptionStatus(boolean forFeature) {
        return 1;
    }

    /**
     * Whether the account's recordings and transcripts may not be reached from this device's network
     * (the admin's IP restriction). The engine tells it from the signed-in account's settings; without
     * a phone module no account restricts it: false.
     */
    public static boolean isIpRestricted() {
        return false;
    }

    /**
     * Asks the phone service to start (action 1) or stop (2) the call's live transcription; the
     * answer comes through ILiveTranscriptionCallListenerUI. Without a phone module nothing is sent.
     */
    public static boolean requestTranscription(String sessionId, int action) {
        return false;
    }

    /** Like requestTranscription, in the given language (action 3: change the language). */
    public static boolean requestTranscriptionWithLanguage(String sessionId, int action, String languageCode) {
        return false;
    }

    /** The language codes the phone service transcribes; none without a phone module. */
    public static java.util.List<String> getTranscriptLanguageCodes() {
        return new java.util.ArrayList<>();
    }

    /** The account's default transcription language, null without a phone module. */
    public static String getDefaultTranscriptLanguage() {
        return null;
    }

    /** The language codes voicemails can be transcribed in; none without a phone module. */
    public static java.util.List<String> getTranscriptionEntries() {
        return new java.util.ArrayList<>();
    }

    /** The language code the account's voicemails are transcribed in, null without a phone module. */
    public static String getCurrentTranscriptionLanguage() {
        return null;
    }

    /**
     * Asks the phone service to transcribe the account's voicemails in the language; the change
     * comes back as a voicemail transcription change. Without a phone module nothing is sent: false.
     */
    public static boolean setCurrentTranscriptionLanguage(String languageCode) {
        return false;
    }

    /** The engine's call control API (other apps' grants to control calls), null while no phone module is loaded. */
    public static us.zoom.zphone.zpbx.server.ISIPCallControlAPI getCallControlAPI() {
        us.zoom.zphone.zpbx.server.IPBXModule module = us.zoom.zphone.zpbx.CmmSIPModuleManager.getInstance().getPbxModule();
        return module == null ? null : module.getCallControlAPI();
    }

    /**
     * Asks the phone service to transfer the call (warm or blind) to the number (the callee's name
     * for display); the result comes back as the call's transfer result. The transfer is done by the
     * phone server, which isn't here: nothing is sent, false.
     */
    public static boolean transferCall(String callId, boolean warm, String number, String name) {
        return false;
    }

    /**
     * Asks the phone service to transfer the call to the number (name and number type for display;
     * transferType 0 transfer, 1 blind, 2 from a meeting). The phone server does the transfer and
     * isn't here: nothing is sent, false.
     */
    public static boolean transferCall(String callId, String number, String name, int numberType, int transferType) {
        return false;
    }

    /** The engine's caller-ID hint settings of the user's phone line, null while no phone module is loaded. */
    public static us.zoom.zphone.zpbx.server.ISIPCallConfigration getCallConfiguration() {
        return null;
    }

    /**
     * Hands a call's billable time to the phone service to record; the result comes back through
     * CmmBillingListener. Without a phone module nothing is sent.
     */
    public static void reportBillingDetails(us.zoom.zphone.zpbx.ui.billing.bean.BillingDetailsBean billingDetails) {
    }

    /** The call queues the user belongs to, with whether each one's calls reach the user; null while no phone module is loaded. */
    public static java.util.List<com.belrozo.videobox.ptapp.PhoneProtos.CmmPBXCallQueueConfig> getCallQueueConfigs() {
        return null;
    }

    /**
     * Asks the phone service to turn the given call queues on or off for the user (each one's enable);
     * the result comes back as a data service event. Without a phone module nothing is sent: false.
     */
    public static boolean setCallQueueOptStatus(java.util.List<com.belrozo.videobox.ptapp.PhoneProtos.CmmPBXCallQueueConfig> callQueues) {
        return false;
    }

    /** The user's call-out entries (the numbers calls may be handed to), null while no phone module is loaded. */
    public static java.util.List<com.belrozo.videobox.ptapp.PhoneProtos.PBXCallOutInfoProto> getCallOutInfoList() {
        return null;
    }

    /**
     * Asks the phone service to send a verification code for the number (verifyType 0 by text, 1 by a
     * call); the answer comes back as onRequestVerificationInfo. Without a phone module nothing is sent: false.
     */
    public static boolean requestVerificationInfo(String isoCode, String number, int verifyType) {
        return false;
    }

    /**
     * Asks the phone service to save the call-out entry with the verification code the user typed; the
     * answer comes back as onSaveCallOutResult. Without a phone module nothing is sent: false.
     */
    public static boolean saveCallOut(String id, String number, String isoCode, int labelType, String label,
            long option, String verifyCode, int verifyType) {
        return false;
    }

    /** Asks the phone service to delete the call-out entry; the answer comes back as onDeleteCallOutResult. Without a phone module nothing is sent: false. */
    public static boolean deleteCallOut(String id) {
        return false;
    }

    /** The signed-in cloud PBX account, null while no phone module is loaded. */
    public static us.zoom.zphone.zpbx.server.CloudPBX getCloudPBX() {
        return null;
    }

    /** Whether phone calling (a cloud PBX line or a SIP phone) is on for the account, as the call manager has it. */
    public static boolean isSipCallEnabled() {
        CmmSIPCallManager manager = CmmSIPCallManager.getInstance();
        return manager.isCloudPbxAvailable() || manager.isSipPhoneEnabled();
    }

    /** The personalized audio (voice isolation) the phone's calls use, and the device it was recorded on; kept for the phone module. */
    private static boolean phoneAudioEnabled;
    private static String phoneAudioDevice;

    public static synchronized void setPhoneAudioEnabled(boolean enabled) {
        phoneAudioEnabled = enabled;
    }

    /** Forgets the phone's personalized audio: off, on no device. */
    public static synchronized void resetPhoneAudio() {
        phoneAudioEnabled = false;
        phoneAudioDevice = null;
    }

    public static synchronized void setAudioDevice(String deviceGuid) {
        phoneAudioDevice = deviceGuid;
    }

    /** The account's policy that forbids sharing (playing, exporting) call recordings; no phone module is loaded: none. */
    public static boolean isRecordingSharingDisabled() {
        return false;
    }

    /** The ZRA feature of the phone module; no phone module is loaded: off. */
    public static boolean isZraFeatureEnabled() {
        return false;
    }

    /** The languages the phone service transcribes into; none while no phone module is loaded. */
    public static java.util.List<String> getTranscriptionLanguages() {
        return null;
    }

    /** The phone service's default transcription language; none while no phone module is loaded. */
    public static String getDefaultTranscriptionLanguage() {
        return null;
    }

    /** The compliance id of a compliant (recorded) phone user; no phone user is signed in here: null. */
    public static String getComplianceId() {
        return null;
    }

    /** The reason the user gave for opting out of all call queues; none while no phone module is loaded. */
    public static String getCallQueueOptOutReason() {
        return null;
    }

    /** The shared line appearances and shared line groups the user belongs to; null while no phone module is loaded. */
    public static java.util.List<com.belrozo.videobox.ptapp.PhoneProtos.CmmPBXSLAConfig> getSLAConfigs() {
        return null;
    }

    public static java.util.List<com.belrozo.videobox.ptapp.PhoneProtos.CmmPBXSLGConfig> getSLGConfigs() {
        return null;
    }

    /**
     * Asks the phone service to opt the user in or out of the given shared lines / shared line groups;
     * the result comes back as a data service event. Without a phone module nothing is sent: false.
     */
    public static boolean updateSLAConfigs(java.util.List<com.belrozo.videobox.ptapp.PhoneProtos.CmmPBXSLAConfig> configs) {
        return false;
    }

    public static boolean updateSLGConfigs(java.util.List<com.belrozo.videobox.ptapp.PhoneProtos.CmmPBXSLGConfig> configs) {
        return false;
    }

    /** Asks the phone service for the call queue opt-out codes (OnQueryOptOutAllCodesResult); without a phone module nothing is sent. */
    public static void queryOptOutAllCodes() {
    }

    /**
     * Turns receiving call queue calls (with the opt-out reason when turning off), shared line
     * appearance calls or shared line group calls on or off; 0 when the request is sent. Without a
     * phone module there is no service to ask: 1.
     */
    public static int updateReceiveCallQueueSetting(boolean receive, String optOutReason) {
        return 1;
    }

    public static int updateReceiveSLASetting(boolean receive) {
        return 1;
    }

    public static int updateReceiveSLGSetting(boolean receive) {
        return 1;
    }

    /**
     * How many days the account's trash keeps deleted call logs, a phone service setting; the
     * stand-in's account has no trash: 0.
     */
    public static long getTrashRetentionPeriod() {
        return 0;
    }

    private static boolean hostHangupSheetShown;

    /** Whether the sheet asking the host of merged calls how to hang up was shown already; the engine keeps it. */
    public static boolean hasShownHostHangupSheet() {
        return hostHangupSheetShown;
    }

    public static void setHostHangupSheetShown() {
        hostHangupSheetShown = true;
    }

    /** Turns the user's voicemail prioritization on or off. */
    public static void setVoicemailPrioritizationOn(boolean on) {
        CmmSIPCallManager.getInstance().setVoicemailPrioritizationOn(on);
    }

    /** How many voicemail topics the account allows; none while no phone module is loaded. */
    public static int getVoicemailTopicLimit() {
        return 0;
    }

    /** Tells the phone service whether the user granted the location permission (for emergency calls); without a phone module nothing is sent. */
    public static void setLocationPermissionGranted(boolean granted) {
    }

    /** Whether the account lets the user hide ZRA calls from the call history; no phone module is loaded: no. */
    public static boolean isCallLogHideAllowed() {
        return false;
    }

    /** Asks the phone service to hide ZRA calls from the call history or show them; without a phone module nothing is sent. */
    public static void setHideZraCallLog(boolean hide) {
    }

    /**
     * Asks the phone service to turn automatic live transcription on or off; 0 when the request is
     * sent. Without a phone module there is no service to ask: 1.
     */
    public static int getCallStatusCode(boolean on) {
        return 1;
    }

    /** The web page of the account's voicemail greeting settings; without a phone service there is none: null. */
    public static String getMailGreetingUrl() {
        return null;
    }

    /** Whether the account keeps the phone's data to its company network (IP control) and the device is outside it; the stand-in's account has no such rule: no. */
    public static boolean isRestrictedByIpControl() {
        return false;
    }

    /** The recorded messages the user can drop into a call's voicemail; they come from the phone server, which is not here: none. */
    public static java.util.List<com.belrozo.videobox.ptapp.PhoneProtos.CmmSIPCallVoicemailDropItem> getVoicemailDropItems() {
        return null;
    }

    /** Leaves a recorded message on the call's voicemail; the phone server plays it, which is not here: not sent. */
    public static boolean sendVoicemailDrop(String callId, String voicemailId) {
        return false;
    }

    /** How many people a voicemail may be shared with at once, as the phone server sets it; no server: 0 (the page's own limit applies). */
    public static int getMaxForwardCount() {
        return 0;
    }
}
