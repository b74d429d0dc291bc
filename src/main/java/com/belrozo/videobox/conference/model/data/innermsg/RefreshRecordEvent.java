/*
 * Carries five recording-state flags that are set once in the constructor. There are no setters,
 * the getters return the flags unchanged, and toString prints all five under the name
 * ZmRefreshRecordEvent.
 */
package com.belrozo.videobox.conference.model.data.innermsg;

/**
 * 更新录制状态
 */
public class RefreshRecordEvent {

    private boolean isCurUserRecording;
    private boolean isOthersRecording;
    private boolean isInDrivingMode;
    private boolean isCMRInConnecting;
    private boolean isCMRPaused;

    /**
     * All five parameters are boolean, so order matters: current user recording, others recording,
     * driving mode, CMR connecting, CMR paused.
     */
    public RefreshRecordEvent(boolean isCurUserRecording, boolean isOthersRecording, boolean isInDrivingMode, boolean isCMRInConnecting, boolean isCMRPaused) {
        this.isCurUserRecording = isCurUserRecording;
        this.isOthersRecording = isOthersRecording;
        this.isInDrivingMode = isInDrivingMode;
        this.isCMRInConnecting = isCMRInConnecting;
        this.isCMRPaused = isCMRPaused;
    }

    public boolean isCmrConnecting(){
        return isCMRInConnecting;
    }

    public boolean isCmrPaused(){
        return isCMRPaused;
    }

    public boolean isCurUserRecording() {
        return isCurUserRecording;
    }

    public boolean isInDrivingMode() {
        return isInDrivingMode;
    }

    public boolean isOthersRecording() {
        return isOthersRecording;
    }

    @Override
    public String toString() {
        return "ZmRefreshRecordEvent{" +
                "isCurUserRecording=" + isCurUserRecording +
                ", isOthersRecording=" + isOthersRecording +
                ", isInDrivingMode=" + isInDrivingMode +
                ", isCMRInConnecting=" + isCMRInConnecting +
                ", isCMRPaused=" + isCMRPaused +
                '}';
    }
}
