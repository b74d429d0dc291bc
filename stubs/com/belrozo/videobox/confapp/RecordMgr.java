/*
 * Stand-in for the native conference engine's recording manager of one conference instance (JNI;
 * the engine and the cloud recording servers can't be had). It keeps the meeting's cloud recording
 * as the code starts, pauses, resumes and stops it: the meeting's host or co-host may record (the
 * recording goes to the host's account), here or on the host's own device, and each change is reported to the meeting screens as the
 * engine's record status command (95), as the engine reports it.
 */
package com.belrozo.videobox.confapp;

import com.belrozo.videobox.conference.jni.ZmConfDefaultCallback;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

public class RecordMgr {

    /** The engine's command that reports a change of the meeting's recording (CMD_CONF_RECORD_STATUS). */
    public static final int CMD_CONF_RECORD_STATUS = 95;

    private boolean recordingOnCloud;
    private boolean paused;

    /** The meeting is being recorded to the cloud (running or paused). */
    public boolean recordingMeetingOnCloud() {
        return recordingOnCloud;
    }

    /** The cloud recording under way is paused. */
    public boolean isCMRPaused() {
        return recordingOnCloud && paused;
    }

    /** Myself may record the meeting to the cloud: the host and the co-hosts may. */
    public boolean canStartCMR() {
        CmmUser myself = ConfInstMgr.getInstance().getDefaultConfInst().getMyself();
        return myself != null && myself.isHostCoHost();
    }

    /** Myself may pause or stop the cloud recording under way. */
    public boolean canControlCMR() {
        return recordingOnCloud && canStartCMR();
    }

    /** The meeting is being recorded, by anyone: the cloud recording. */
    public boolean theMeetingisBeingRecording() {
        return recordingOnCloud;
    }

    /** A recording is under way (running or paused). */
    public boolean isRecordingInProgress() {
        return recordingOnCloud;
    }

    /** My own recording's indicator can be shown: while a recording is under way that myself controls. */
    public boolean isMyRecordIndicatorAvailable() {
        return canControlCMR();
    }

    /** A cloud recording is running and not paused. */
    public boolean isCMRInProgress() {
        return recordingOnCloud && !paused;
    }

    /** Stops the recording under way (silent: without the stop notice); true once it is stopped. */
    public boolean stopRecord(boolean silent) {
        if (!recordingOnCloud) {
            return false;
        }
        recordingOnCloud = false;
        paused = false;
        report();
        return true;
    }

    /** Starts a cloud recording, when myself may and none is under way. */
    public boolean startCMR() {
        if (recordingOnCloud || !canStartCMR()) {
            return false;
        }
        recordingOnCloud = true;
        paused = false;
        report();
        return true;
    }

    /**
     * The meeting server's report that the host, on another device, started the meeting's cloud
     * recording: it runs, and the meeting screens hear it.
     */
    public void onStartedByHost() {
        if (recordingOnCloud && !paused) {
            return;
        }
        recordingOnCloud = true;
        paused = false;
        report();
    }

    /** Pauses the cloud recording that runs. */
    public boolean pauseCMR() {
        if (!isCMRInProgress() || !canControlCMR()) {
            return false;
        }
        paused = true;
        report();
        return true;
    }

    /** Resumes the paused cloud recording. */
    public boolean resumeCMR() {
        if (!isCMRPaused() || !canControlCMR()) {
            return false;
        }
        paused = false;
        report();
        return true;
    }

    /** The meeting ended: nothing records any more (no report, the screens are gone). */
    public void release() {
        recordingOnCloud = false;
        paused = false;
    }

    private void report() {
        ZmConfDefaultCallback.getInstance().onConfCmdStatus(CMD_CONF_RECORD_STATUS, recordingOnCloud ? 1 : 0);
    }
}
