/*
 * Stand-in for the native conference engine's recording manager of one conference instance (JNI;
 * the engine and the cloud recording servers can't be had). It keeps where the meeting is being
 * recorded as the engine reports it; with no recording servers, nothing records to the cloud.
 */
package com.belrozo.videobox.confapp;

public class RecordMgr {

    private boolean recordingOnCloud;

    /** The meeting is being recorded to the cloud. */
    public boolean recordingMeetingOnCloud() {
        return recordingOnCloud;
    }

    /** The engine's report that cloud recording started or stopped. */
    public void setRecordingMeetingOnCloud(boolean onCloud) {
        recordingOnCloud = onCloud;
    }

    /** The cloud recording is paused: no, nothing records to the cloud here. */
    public boolean isCMRPaused() {
        return false;
    }

    /** Myself may start a cloud recording: no, there are no cloud recording servers here. */
    public boolean canStartCMR() {
        return false;
    }

    /** Myself may pause or stop the cloud recording under way: only while one is under way. */
    public boolean canControlCMR() {
        return recordingOnCloud;
    }

    /** The meeting is being recorded, by anyone: the cloud recording the engine reported. */
    public boolean theMeetingisBeingRecording() {
        return recordingOnCloud;
    }

    /** A recording is under way: the cloud recording the engine reported. */
    public boolean isRecordingInProgress() {
        return recordingOnCloud;
    }

    /** My own recording's indicator can be shown: while a recording is under way. */
    public boolean isMyRecordIndicatorAvailable() {
        return recordingOnCloud;
    }

    /** A cloud recording is running and not paused: the one the engine reported (nothing pauses here). */
    public boolean isCMRInProgress() {
        return recordingOnCloud && !isCMRPaused();
    }

    /** Stops the recording under way (silent: without the stop notice); true once it is stopped. */
    public boolean stopRecord(boolean silent) {
        recordingOnCloud = false;
        return true;
    }

    /** Starts a cloud recording: no, there are no cloud recording servers here. */
    public boolean startCMR() {
        return false;
    }

    /** Pauses the cloud recording: nothing pauses here. */
    public boolean pauseCMR() {
        return false;
    }

    /** Resumes a paused cloud recording: none is paused here. */
    public boolean resumeCMR() {
        return false;
    }
}
