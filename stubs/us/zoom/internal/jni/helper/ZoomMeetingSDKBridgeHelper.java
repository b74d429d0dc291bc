/*
 * Stand-in for the native client engine's SDK bridge (JNI; the engine can't be had). It records
 * whether the bridge is up, logs the API calls that the SDK reports to the engine's telemetry, and
 * answers whether the features that need a signed-in user are on. It hands out the running
 * conference's status and context and this user in it.
 */
package us.zoom.internal.jni.helper;

import android.util.Log;

import com.belrozo.videobox.confapp.CmmConfContext;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.ptapp.ZmPTApp;

import us.zoom.confapp.SDKCmmConfStatus;
import us.zoom.sdk.MobileRTCSDKError;

public class ZoomMeetingSDKBridgeHelper {

    private static final String TAG = "SDKBridge";
    private static final ZoomMeetingSDKBridgeHelper instance = new ZoomMeetingSDKBridgeHelper();

    /** The running conference's share session. */
    private final Object shareSession = new Object();
    private final SDKCmmConfStatus confStatus = new SDKCmmConfStatus();
    private final CmmConfContext confContext = new CmmConfContext();
    private boolean initialized;

    public static ZoomMeetingSDKBridgeHelper getInstance() {
        return instance;
    }

    public void initialize() {
        initialized = true;
    }

    public void unInitialize() {
        initialized = false;
    }

    /** True while the bridge is up. */
    public boolean getBridgeState() {
        return initialized;
    }

    /** result is the call's MobileRTCSDKError ordinal or its own result code. */
    public void reportApiCall(String className, String apiName, int result) {
        Log.d(TAG, className + "." + apiName + " -> " + result);
    }

    /** Reports a call that has no result of its own, only its name. */
    public void reportApiCall(String className, String apiName) {
        Log.d(TAG, className + "." + apiName);
    }

    /** The same report as reportApiCall, under the name the controllers use. */
    public void trackApiCall(String className, String apiName, int result) {
        reportApiCall(className, apiName, result);
    }

    /** The same report as reportApiCall, under the name the trackers use. */
    public void trackApiResult(String className, String apiName, int result) {
        reportApiCall(className, apiName, result);
    }

    /** The same report as reportApiCall, under the name the handlers use. */
    public void recordResult(String className, String apiName, int result) {
        reportApiCall(className, apiName, result);
    }

    /** Contacts' presence comes from the chat servers, which need a signed-in user. */
    public boolean isPresenceFeatureEnabled() {
        return ZmPTApp.getInstance().getLoginApp().isWebSignedOn();
    }

    /** Moving a meeting to another of the user's devices needs a signed-in user. */
    public boolean isTransferMeetingEnabled() {
        return ZmPTApp.getInstance().getLoginApp().isWebSignedOn();
    }

    /** The share session of the running conference; none outside a meeting. */
    public Object getShareObj() {
        return ZoomMeetingSDKMeetingHelper.getInstance().isInMeeting() ? shareSession : null;
    }

    /** The running conference's status; none when no conference exists. */
    public SDKCmmConfStatus getConfStatus() {
        int status = ZoomMeetingSDKMeetingHelper.getInstance().getConfStatus();
        if (status == ZoomMeetingSDKMeetingHelper.CONF_STATUS_IDLE
                || status == ZoomMeetingSDKMeetingHelper.CONF_STATUS_ENDED
                || status == ZoomMeetingSDKMeetingHelper.CONF_STATUS_FAILED) {
            return null;
        }
        return confStatus;
    }

    /** The running conference's context; none when no conference exists. */
    public CmmConfContext getConfContext() {
        return getConfStatus() == null ? null : confContext;
    }

    /** This user's id in the running meeting, or 0 outside one. */
    public long getMyUserId() {
        CmmUser myself = getMyself();
        return myself == null ? 0L : myself.getNodeId();
    }

    /** This user in the running meeting, or null outside one. */
    public CmmUser getMyself() {
        return ZoomMeetingSDKParticipantHelper.getInstance().getUserById(ZoomMeetingSDKMeetingHelper.getInstance().getMyUserId());
    }

    /** The running meeting's users. */
    public us.zoom.confapp.SDKCmmUserList getUserList() {
        return new us.zoom.confapp.SDKCmmUserList();
    }

    /** Suspending everyone's activities is a host's action, and this user is never host here. */
    public boolean canSuspendParticipantsActivities() {
        return false;
    }

    /** Returns the SDK error's ordinal. */
    public int suspendParticipantsActivities() {
        if (!ZoomMeetingSDKMeetingHelper.getInstance().isInMeeting()) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE.ordinal();
        }
        return MobileRTCSDKError.SDKERR_NO_PERMISSION.ordinal();
    }

    /**
     * Room systems: there are none on the stand-in's network, so no device is listed (the list is
     * left empty and the answer is taken), and no pairing code or call out can reach one.
     */
    public boolean getRoomDevices(java.util.List<com.belrozo.videobox.ptapp.RoomDevice> outDevices) {
        return outDevices != null;
    }

    public boolean sendMeetingPairingCode(long meetingNo, String pairingCode) {
        return false;
    }

    public boolean callOutRoomSystem(String address, int deviceType, int encrypt) {
        return false;
    }

    /** No call out is placed, so there is none to cancel. */
    public boolean cancelCallOutRoomSystem() {
        return false;
    }
}
