/*
 * Stand-in for the native client engine's local recording privileges (JNI; the engine and the
 * other users' devices can't be had). It keeps the requests for the privilege that wait for an
 * answer, by request id, and the users granted it; results are MobileRTCSDKError ordinals. Cloud
 * recording is a feature of the host's account on the servers: a meeting joined here has no host
 * and no account with it, so it is never enabled and its status stays stopped.
 */
package us.zoom.internal.jni.helper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ZoomMeetingSDKRecordingHelper {

    private static final int SUCCESS = 0;
    private static final int WRONG_USAGE = 1;
    private static final int NO_PERMISSION = 3;

    public static final int CLOUD_RECORD_STOPPED = 0;
    public static final int CLOUD_RECORD_RECORDING = 1;
    public static final int CLOUD_RECORD_PAUSED = 2;

    private static final ZoomMeetingSDKRecordingHelper instance = new ZoomMeetingSDKRecordingHelper();

    /** Requester by request id. */
    private final Map<String, Long> pending = new HashMap<>();
    private final Set<Long> granted = new HashSet<>();
    private boolean cloudRecordEnabled;
    private int cloudRecordStatus = CLOUD_RECORD_STOPPED;

    public static ZoomMeetingSDKRecordingHelper getInstance() {
        return instance;
    }

    public int grantLocalRecordingPrivilege(String requestId, long userId) {
        if (!answer(requestId, userId)) {
            return WRONG_USAGE;
        }
        granted.add(userId);
        return SUCCESS;
    }

    public int denyLocalRecordingPrivilege(String requestId, long userId) {
        return answer(requestId, userId) ? SUCCESS : WRONG_USAGE;
    }

    /** Removes the request if it is the user's and still waits for an answer. */
    private boolean answer(String requestId, long userId) {
        Long requester = pending.get(requestId);
        if (requester == null || requester != userId) {
            return false;
        }
        pending.remove(requestId);
        return true;
    }

    public boolean isCloudRecordEnabled() {
        return cloudRecordEnabled;
    }

    /** Smart recording works on the cloud recording. */
    public boolean isSmartRecordingEnabled() {
        return cloudRecordEnabled;
    }

    /** The status of the running meeting's cloud recording; stopped outside a meeting. */
    public int getCloudRecordStatus() {
        return ZoomMeetingSDKMeetingHelper.getInstance().isInMeeting() ? cloudRecordStatus : CLOUD_RECORD_STOPPED;
    }

    public boolean isMeetingBeingRecorded() {
        return getCloudRecordStatus() != CLOUD_RECORD_STOPPED || !granted.isEmpty();
    }

    public int startCloudRecord() {
        return moveCloudRecord(CLOUD_RECORD_STOPPED, CLOUD_RECORD_RECORDING);
    }

    public int stopCloudRecord() {
        int result = moveCloudRecord(CLOUD_RECORD_RECORDING, CLOUD_RECORD_STOPPED);
        return result == SUCCESS ? result : moveCloudRecord(CLOUD_RECORD_PAUSED, CLOUD_RECORD_STOPPED);
    }

    public int pauseCloudRecord() {
        return moveCloudRecord(CLOUD_RECORD_RECORDING, CLOUD_RECORD_PAUSED);
    }

    public int resumeCloudRecord() {
        return moveCloudRecord(CLOUD_RECORD_PAUSED, CLOUD_RECORD_RECORDING);
    }

    /** Asks the meeting's host to start the cloud recording; there is no host to ask here. */
    public int requestStartCloudRecording() {
        if (!ZoomMeetingSDKMeetingHelper.getInstance().isInMeeting() || getCloudRecordStatus() != CLOUD_RECORD_STOPPED) {
            return WRONG_USAGE;
        }
        return NO_PERMISSION;
    }

    private int moveCloudRecord(int from, int to) {
        if (!ZoomMeetingSDKMeetingHelper.getInstance().isInMeeting() || getCloudRecordStatus() != from) {
            return WRONG_USAGE;
        }
        if (!cloudRecordEnabled) {
            return NO_PERMISSION;
        }
        cloudRecordStatus = to;
        return SUCCESS;
    }

    /**
     * How requests for the local recording privilege are answered: 0 they wait for the host, 1
     * they are refused at once, 2 they are granted at once.
     */
    public int getLocalRecordingRequestPrivilege() {
        ZoomMeetingSDKParticipantHelper participants = ZoomMeetingSDKParticipantHelper.getInstance();
        if (participants.isAutoAllowLocalRecordingRequest()) {
            return 2;
        }
        return participants.isRequestLocalRecordingAllowed() ? 0 : 1;
    }
}
