/*
 * Stand-in for the native conference engine's default conference instance (JNI; the engine can't be had).
 * The main meeting's instance (type 1), one per process.
 */
package com.belrozo.videobox.conference.jni.confinst;

import us.zoom.core.helper.LogHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKMeetingHelper;

/** The main meeting's conference instance. */
public class ZmDefaultConfInst extends ZmBaseConfInst implements IDefaultConfInst {

    private static final String TAG = "ZmDefaultConfInst";

    private static final ZmDefaultConfInst INSTANCE = new ZmDefaultConfInst();

    private ZmDefaultConfInst() {
        super(1);
    }

    public static IDefaultConfInst getDefaultConfInst() {
        return INSTANCE;
    }

    public static IConfInst getBaseDefaultConfInst() {
        return INSTANCE;
    }

    /** Drops the main meeting's conference state at the end of the conference app. */
    public static void clearInstance() {
        INSTANCE.releaseConfResource();
        INSTANCE.zappEntryEnabled = false;
        INSTANCE.zappEnableState = 0;
        INSTANCE.pollOptions.clear();
        INSTANCE.smartSummaryDisclaimerAgreed = false;
        us.zoom.internal.jni.helper.ZoomMeetingSDKPollingHelper.getInstance().clearPollings();
    }

    private boolean zappEntryEnabled;
    private int zappEnableState;
    private boolean showClockInMeeting;

    @Override
    public void setShowClockInMeeting(boolean show) {
        showClockInMeeting = show;
    }

    @Override
    public boolean isShowClockInMeeting() {
        return showClockInMeeting;
    }

    private boolean queryDisclaimerAgreed;
    private boolean smartSummaryDisclaimerAgreed;

    @Override
    public void agreeQueryDisclaimer(boolean agree) {
        queryDisclaimerAgreed = agree;
    }

    @Override
    public void agreeSmartSummaryDisclaimer(boolean agree) {
        smartSummaryDisclaimerAgreed = agree;
    }

    @Override
    public boolean isQueryDisclaimerAgreed() {
        return queryDisclaimerAgreed;
    }

    @Override
    public boolean isSmartSummaryDisclaimerAgreed() {
        return smartSummaryDisclaimerAgreed;
    }

    private boolean fraudWarnDisclaimerAgreed;

    @Override
    public void agreeMeetingFraudWarnDisclaimer(boolean agree) {
        fraudWarnDisclaimerAgreed = agree;
    }

    private boolean liveStreamDisclaimerAgreed;

    @Override
    public void agreeLiveStreamDisclaimer(boolean agree) {
        liveStreamDisclaimerAgreed = agree;
    }

    private boolean captionsDisclaimerAgreed;
    private boolean archiveDisclaimerAgreed;
    private boolean recordingDisclaimerAgreed;
    private final java.util.Map<Integer, Boolean> dontShowDisclaimers = new java.util.HashMap<>();

    @Override
    public void agreeCaptionsDisclaimer(boolean agree) {
        captionsDisclaimerAgreed = agree;
    }

    @Override
    public void agreeArchiveDisclaimer(boolean agree) {
        archiveDisclaimerAgreed = agree;
    }

    @Override
    public void agreeRecordingDisclaimer(boolean agree) {
        recordingDisclaimerAgreed = agree;
    }

    @Override
    public void saveDontShowDisClaimerConfig(int disclaimerType, boolean isDontShow) {
        dontShowDisclaimers.put(disclaimerType, isDontShow);
    }

    @Override
    public boolean isDontShowDisClaimer(int disclaimerType) {
        return Boolean.TRUE.equals(dontShowDisclaimers.get(disclaimerType));
    }

    @Override
    public boolean isEanbleZappEntry() {
        return zappEntryEnabled;
    }

    public void setZappEntryEnabled(boolean enabled) {
        zappEntryEnabled = enabled;
    }

    @Override
    public int getZappEnableState() {
        return zappEnableState;
    }

    public void setZappEnableState(int state) {
        zappEnableState = state;
    }

    @Override
    public com.belrozo.videobox.confapp.CmmConfAppMgr getConfAppMgr() {
        return com.belrozo.videobox.confapp.CmmConfAppMgr.getInstance();
    }

    private int leaveReason;
    private final com.belrozo.videobox.confapp.ProductionStudioMgr psObj = new com.belrozo.videobox.confapp.ProductionStudioMgr();
    private final com.belrozo.videobox.confapp.CmmWebAgentMgr webAgentMgr = new com.belrozo.videobox.confapp.CmmWebAgentMgr();

    @Override
    public com.belrozo.videobox.confapp.ProductionStudioMgr getPSObj() {
        return psObj;
    }

    @Override
    public com.belrozo.videobox.confapp.CmmWebAgentMgr getWebAgentMgr() {
        return webAgentMgr;
    }

    private final com.belrozo.videobox.confapp.SignInterpretationMgr signInterpretationObj = new com.belrozo.videobox.confapp.SignInterpretationMgr();

    @Override
    public com.belrozo.videobox.confapp.SignInterpretationMgr getSignInterpretationObj() {
        return signInterpretationObj;
    }

    private final com.belrozo.videobox.confapp.InterpretationMgr interpretationObj = new com.belrozo.videobox.confapp.InterpretationMgr();

    @Override
    public com.belrozo.videobox.confapp.InterpretationMgr getInterpretationObj() {
        return interpretationObj;
    }
    private boolean enforceLogin;

    @Override
    public int getConfStatus() {
        return ZoomMeetingSDKMeetingHelper.getInstance().getConfStatus();
    }

    @Override
    public void leaveConference() {
        ZoomMeetingSDKMeetingHelper.getInstance().leaveMeeting(true);
    }

    @Override
    public void endConference() {
        ZoomMeetingSDKMeetingHelper.getInstance().leaveMeeting(false);
    }

    @Override
    public void notifyConfLeaveReason(String reason, boolean notify) {
        notifyConfLeaveReason(reason, notify, false);
    }

    /** Keeps the reason (a number; anything else counts as 0) for getLeaveReason. */
    @Override
    public void notifyConfLeaveReason(String reason, boolean notify, boolean endForAll) {
        try {
            leaveReason = reason == null ? 0 : Integer.parseInt(reason.trim());
        } catch (NumberFormatException e) {
            leaveReason = 0;
        }
        LogHelper.info(TAG, "notifyConfLeaveReason reason=" + leaveReason + ", endForAll=" + endForAll);
    }

    @Override
    public int getLeaveReason() {
        return leaveReason;
    }

    /** The conference runs on this device: no network connection of it can fail. */
    @Override
    public int getLastNetworkErrorCode() {
        return 0;
    }

    /** Kept as the device reports them; the stand-in has no network statistics to send them to. */
    private int wifiSignalQuality;
    private byte[] wifiParameterInfo;
    private boolean networkOnline = true;

    @Override
    public void setWifiSignalQuality(int quality) {
        wifiSignalQuality = quality;
    }

    @Override
    public void setWifiParameterInfo(byte[] info) {
        wifiParameterInfo = info;
    }

    @Override
    public void onNetworkStateChanged(boolean online) {
        networkOnline = online;
    }

    @Override
    public void cleanupConf() {
        clearInstance();
        leaveReason = 0;
        enforceLogin = false;
    }

    @Override
    public void mmrMonitorLog(String key, String content) {
        LogHelper.info(TAG, "mmrMonitorLog " + key + ": " + content);
    }

    @Override
    public boolean isInitialForMainboard() {
        return getConfStatusObj().isConfConnected();
    }

    /** Immersive layouts are set up on the servers; the host has set none here. */
    @Override
    public String getFloatLayoutAsXml() {
        return "";
    }

    @Override
    public int getVideoLayoutCropMode() {
        return 0;
    }

    @Override
    public String getHostVideoLayoutID() {
        return "";
    }

    @Override
    public String getImmersiveTemplateID() {
        return "";
    }

    /** Layout packages come from the servers, so no download can start. */
    @Override
    public boolean downloadVideoLayout(String layoutId) {
        return false;
    }

    /** The debrief runs on the servers after a meeting; it cannot start here. */
    @Override
    public boolean startDebrief() {
        return false;
    }

    /** Problem reports go to the servers; none is offered. */
    @Override
    public boolean isNeedReportProblem() {
        return false;
    }

    /**
     * Only the host or a co-host may suspend; the meeting then reports the suspension to the meeting
     * screens, as the engine does once its servers confirm it.
     */
    @Override
    public boolean suspendMeeting(long suspendFeatures) {
        com.belrozo.videobox.confapp.CmmUser myself = getMyself();
        if (myself == null || !myself.isHostCoHost()) {
            return false;
        }
        com.belrozo.videobox.conference.state.ConfEventBus.getInstance().getDispatcher().dispatch(
                new com.belrozo.videobox.conference.model.message.ConfUiCommand<>(
                        new com.belrozo.videobox.conference.model.message.UIMsgArgs(getConfInstType(),
                                com.belrozo.videobox.conference.model.message.ZmConfUICmdType.SUSPEND_MEETING_RECEIVED), Boolean.TRUE));
        return true;
    }

    @Override
    public void setConfEnforceLogin(boolean enforceLogin) {
        this.enforceLogin = enforceLogin;
    }

    /** Telephone users dial in through the servers; none are in a conference on this device. */
    @Override
    public int getPureCallinUserCount() {
        return 0;
    }

    @Override
    public int getViewOnlyTelephonyUserCount() {
        return 0;
    }

    /** A conference on this device places no automatic call. */
    @Override
    public void hangUpCompliantMeetingAutoCall() {
    }

    /** Connections run through the meeting's servers; a conference on this device has none, so none is unencrypted. */
    @Override
    public long getUnencryptedExceptionCount() {
        return 0;
    }

    @Override
    public boolean getUnencryptedUsers(java.util.List phoneUserIds, java.util.List otherUserIds, java.util.List leadingUserIds) {
        return false;
    }

    @Override
    public boolean getUnencryptedAttendees(java.util.List phoneUserIds, java.util.List otherUserIds, java.util.List leadingUserIds) {
        return false;
    }

    /** The stand-in's conference keeps no credentials of its own: those the user gave the app. */
    @Override
    public int getAuthInfo(int proxyType, String host, int port, String[] userName, String[] password) {
        return com.belrozo.videobox.ptapp.ZmPTApp.getInstance().getCommonApp()
                .getAuthInfo(proxyType, host, port, userName, password);
    }

    /** The poll options turned on, by their conference commands (137, 218, 219, 220). */
    private final java.util.Set<Integer> pollOptions = new java.util.HashSet<>();

    /**
     * Keeps the poll options the host sets through conference commands and starts (272) or stops (273) the meeting's
     * summary through the engine's summary helper; every command goes to the log as before.
     */
    @Override
    public boolean handleConfCmd(int cmd) {
        if (cmd == 137 || (cmd >= 218 && cmd <= 220)) {
            pollOptions.add(cmd);
        } else if (cmd == 138) {
            pollOptions.remove(137);
        } else if (cmd >= 221 && cmd <= 223) {
            pollOptions.remove(cmd - 3);
        } else if (cmd == 272 || cmd == 273) {
            us.zoom.internal.jni.helper.ZoomMeetingSDKSmartSummaryHelper.getInstance().startSummary(cmd == 272);
        }
        return super.handleConfCmd(cmd);
    }

    @Override
    public boolean isPollOptionOn(int onCmd) {
        return pollOptions.contains(onCmd);
    }
}
