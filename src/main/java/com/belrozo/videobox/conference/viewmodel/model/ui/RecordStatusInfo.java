/*
 * Immutable snapshot of five recording flags taken at construction. Four are returned as stored,
 * and isRecordingActive combines three of them into one answer.
 */
package com.belrozo.videobox.conference.viewmodel.model.ui;

import androidx.annotation.NonNull;

/**
 * 录制状态
 */
public class RecordStatusInfo {

    private final boolean isCurUserRecording;

    private final boolean isOthersRecording;

    private final boolean isCMRInConnecting;

    private final boolean isCMRPaused;

    /**
     * Read here only by isRecordingActive, where it hides recording by others.
     */
    private final boolean isHostOnlyCMREnabled;

    public RecordStatusInfo(boolean isCurUserRecording, boolean isOthersRecording, boolean isCMRInConnecting, boolean isCMRPaused, boolean isHostOnlyCMREnabled) {
        this.isCurUserRecording = isCurUserRecording;
        this.isOthersRecording = isOthersRecording;
        this.isCMRInConnecting = isCMRInConnecting;
        this.isCMRPaused = isCMRPaused;
        this.isHostOnlyCMREnabled = isHostOnlyCMREnabled;
    }

    /**
     * @return 录制正在连接?
     */
    public boolean isCMRInConnecting() {
        return isCMRInConnecting;
    }

    /**
     * @return 录制是否在暂停?
     */
    public boolean isCMRPaused() {
        return isCMRPaused;
    }

    /**
     * @return 是否是当前用户录制
     */
    public boolean isCurUserRecording() {
        return isCurUserRecording;
    }

    /**
     * @return 是否仅允许host录制?
     */
    public boolean isHostOnlyCMREnabled() {
        return isHostOnlyCMREnabled;
    }

    /**
     * @return 其他人录制?
     */
    public boolean isOthersRecording() {
        return isOthersRecording;
    }

    /**
     * @return 当前用户在录制，或未限制仅host录制时其他人在录制
     */
    public boolean isRecordingActive() {
        // Example: current user false, others true and host-only true gives false; the same with
        // host-only false gives true. The current user's own recording gives true whatever the
        // other two flags hold.
        if (isCurUserRecording) {
            return true;
        }
        return !isHostOnlyCMREnabled && isOthersRecording;
    }

    @NonNull
    @Override
    public String toString() {
        return "ZmRecordStatusInfo{" +
                "isCurUserRecording=" + isCurUserRecording +
                ", isOthersRecording=" + isOthersRecording +
                ", isCMRInConnecting=" + isCMRInConnecting +
                ", isCMRPaused=" + isCMRPaused +
                ", isHostOnlyCMREnabled=" + isHostOnlyCMREnabled +
                '}';
    }
}
