/*
 * Stand-in for the native client engine's local and cloud recording controls (JNI; the engine and
 * the other users' devices can't be had). It keeps the requests for the local recording privilege
 * that wait for an answer, by request id, and the users granted it; results are MobileRTCSDKError
 * ordinals. The cloud recording is the meeting's recording manager's (RecordMgr), which the host
 * or a co-host may start, pause, resume and stop.
 */
package us.zoom.internal.jni.helper;

import com.belrozo.videobox.confapp.RecordMgr;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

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

    /** Myself may record the meeting to the cloud (the host and co-hosts may). */
    public boolean isCloudRecordEnabled() {
        return ZoomMeetingSDKMeetingHelper.getInstance().isInMeeting() && recordMgr().canStartCMR();
    }

    /** Smart recording works on the cloud recording. */
    public boolean isSmartRecordingEnabled() {
        return isCloudRecordEnabled();
    }

    /** The status of the running meeting's cloud recording; stopped outside a meeting. */
    public int getCloudRecordStatus() {
        RecordMgr recordMgr = recordMgr();
        if (!ZoomMeetingSDKMeetingHelper.getInstance().isInMeeting() || !recordMgr.isRecordingInProgress()) {
            return CLOUD_RECORD_STOPPED;
        }
        return recordMgr.isCMRPaused() ? CLOUD_RECORD_PAUSED : CLOUD_RECORD_RECORDING;
    }

    public boolean isMeetingBeingRecorded() {
        return getCloudRecordStatus() != CLOUD_RECORD_STOPPED || !granted.isEmpty();
    }

    public int startCloudRecord() {
        int result = check(CLOUD_RECORD_STOPPED);
        return result != SUCCESS || recordMgr().startCMR() ? result : WRONG_USAGE;
    }

    public int stopCloudRecord() {
        int result = getCloudRecordStatus() == CLOUD_RECORD_PAUSED ? check(CLOUD_RECORD_PAUSED) : check(CLOUD_RECORD_RECORDING);
        return result != SUCCESS || recordMgr().stopRecord(false) ? result : WRONG_USAGE;
    }

    public int pauseCloudRecord() {
        int result = check(CLOUD_RECORD_RECORDING);
        return result != SUCCESS || recordMgr().pauseCMR() ? result : WRONG_USAGE;
    }

    public int resumeCloudRecord() {
        int result = check(CLOUD_RECORD_PAUSED);
        return result != SUCCESS || recordMgr().resumeCMR() ? result : WRONG_USAGE;
    }

    /** Asks the meeting's host to start the cloud recording; there is no host on another device to ask here. */
    public int requestStartCloudRecording() {
        if (!ZoomMeetingSDKMeetingHelper.getInstance().isInMeeting() || getCloudRecordStatus() != CLOUD_RECORD_STOPPED) {
            return WRONG_USAGE;
        }
        return NO_PERMISSION;
    }

    /** Whether the cloud recording may move on from the given status: in a meeting, in that status, by a user who may record. */
    private int check(int from) {
        if (!ZoomMeetingSDKMeetingHelper.getInstance().isInMeeting() || getCloudRecordStatus() != from) {
            return WRONG_USAGE;
        }
        return isCloudRecordEnabled() ? SUCCESS : NO_PERMISSION;
    }

    private static RecordMgr recordMgr() {
        return ConfInstMgr.getInstance().getDefaultConfInst().getRecordMgr();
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
