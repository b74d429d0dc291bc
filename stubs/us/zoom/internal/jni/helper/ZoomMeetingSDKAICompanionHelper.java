/*
 * Stand-in for the native client engine's AI Companion helper (JNI; the engine and the AI
 * Companion servers can't be had). The stand-in's meetings run on this device with no AI
 * Companion behind them: no feature is supported, the query status stays "none" (0), nothing can
 * be started, requested or changed, and each such call is refused as a feature the meeting
 * doesn't support. Outside a meeting each call is wrong usage.
 */
package us.zoom.internal.jni.helper;

import us.zoom.sdk.MobileRTCSDKError;
import us.zoom.sdk.ZoomSDKAICompanionQuerySettingOptions;

public class ZoomMeetingSDKAICompanionHelper {

    /** The query status with no query feature in the meeting (1 is enabled, 2 is started). */
    public static final int QUERY_STATUS_NONE = 0;

    private static final ZoomMeetingSDKAICompanionHelper instance = new ZoomMeetingSDKAICompanionHelper();

    public static ZoomMeetingSDKAICompanionHelper getInstance() {
        return instance;
    }

    private static boolean inMeeting() {
        return ZoomMeetingSDKMeetingHelper.getInstance().getConfStatus() == ZoomMeetingSDKMeetingHelper.CONF_STATUS_IN_MEETING;
    }

    /** Wrong usage outside a meeting; in one, the meeting doesn't support AI Companion. */
    private static int refused() {
        return inMeeting() ? MobileRTCSDKError.SDKERR_MEETING_DONT_SUPPORT_FEATURE.ordinal()
                : MobileRTCSDKError.SDKERR_WRONG_USAGE.ordinal();
    }

    public int getAICompanionStatus() {
        return QUERY_STATUS_NONE;
    }

    public int getQueryStatus() {
        return QUERY_STATUS_NONE;
    }

    public boolean isQuerySupported() {
        return false;
    }

    public boolean isQueryOn() {
        return false;
    }

    public boolean isQueryAvailable() {
        return false;
    }

    public boolean isQueryLocked() {
        return false;
    }

    public boolean isSupportChangeQuerySetting() {
        return false;
    }

    public boolean canChangeQuerySetting() {
        return false;
    }

    public boolean isSendQueryPrivilegeSupported() {
        return false;
    }

    /**
     * Whether the meeting limits who may start the query to those holding the start or the send
     * privilege; with no query feature there is nothing to limit.
     */
    public boolean isQueryPrivilegeRestricted() {
        return false;
    }

    public boolean canSendQuery() {
        return false;
    }

    public boolean hasStartQueryPrivilege() {
        return false;
    }

    public boolean canRequestStartQuery() {
        return false;
    }

    /** The query setting in force: none, as the meeting has no query feature. */
    public int getSelectedQuerySetting() {
        return ZoomSDKAICompanionQuerySettingOptions.Options_None.ordinal();
    }

    public int changeQuerySettings(ZoomSDKAICompanionQuerySettingOptions options) {
        if (options == null) {
            return MobileRTCSDKError.SDKERR_INVALID_PARAMETER.ordinal();
        }
        return refused();
    }

    /** Enabling is done in the app, not on a web page. */
    public boolean isEnableViaWeb() {
        return false;
    }

    public String getEnableWebUrl() {
        return "";
    }

    /** Which tip the enable prompt shows: 0 none, 1 a single feature, 2 questions on the web. */
    public int getEnableTipType() {
        return 0;
    }

    public int confirmEnable() {
        return refused();
    }

    /** No request to enable a feature reaches this device, so there is none to decline. */
    public int declineEnableRequest(long userId) {
        return refused();
    }

    public boolean isTurnOnAllSupported() {
        return false;
    }

    public boolean isTurnOffAllSupported() {
        return false;
    }

    public boolean canTurnOnAll() {
        return false;
    }

    public boolean canTurnOffAll() {
        return false;
    }

    public boolean canRequestTurnOnAll() {
        return false;
    }

    public boolean canRequestTurnOffAll() {
        return false;
    }

    public int turnOnAll() {
        return refused();
    }

    public int turnOffAll(boolean deleteAssets) {
        return refused();
    }

    public int requestTurnOnAll() {
        return refused();
    }

    public int requestTurnOffAll() {
        return refused();
    }

    /**
     * Answers a user's request to start (2) or stop (1) the features. No such request reaches this
     * device.
     */
    public int handleFeatureRequest(String confKey, long requestUserId, int actionType, boolean accept, boolean includeMyVoice) {
        if (actionType != 1 && actionType != 2) {
            return MobileRTCSDKError.SDKERR_INVALID_PARAMETER.ordinal();
        }
        return refused();
    }

    /** Starts the query; this user holds no privilege to, as the meeting has none. */
    public int startQuery() {
        return refused();
    }

    public int requestStartQuery() {
        return refused();
    }

    /** Sends a question; on success out[0] is the request id its answer will carry. */
    public int sendQuery(String question, String[] outRequestId) {
        if (question == null || outRequestId == null || outRequestId.length == 0) {
            return MobileRTCSDKError.SDKERR_INVALID_PARAMETER.ordinal();
        }
        return refused();
    }

    /** Answers a user's request to start the query; none reaches this device. */
    public int handleStartQueryRequest(String requesterId, long privilegeChange, boolean approve) {
        return refused();
    }

    /** Answers a user's request for the send privilege; none reaches this device. */
    public int handleSendQueryRequest(String requesterId, long privilegeChange, boolean approve, boolean blockUser) {
        return refused();
    }
}
