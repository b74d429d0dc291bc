/*
 * Stand-in for the PS engine's event-tracking record (its track() hands the record to the engine's telemetry through
 * JNI; the engine can't be had). The stand-in keeps the values and sends nothing: track() reports that the event was
 * not taken.
 */
package us.zoom.common.ps.eventtrack;

import androidx.annotation.Nullable;

import us.zoom.core.helper.LogHelper;

public class EventTrackItem {

    private static final String TAG = "EventTrackItem";

    private final int eventType;
    private final int statusType;
    private final int featureType;
    private final int eventCode;
    private final int eventAction;
    @Nullable
    private final String recordingId;
    private final int tabType;
    private final int audioState;
    private final int videoState;
    private final int screenState;
    private final int deviceAudioState;

    public EventTrackItem(int eventType, int statusType, int featureType, int eventCode, int eventAction,
                          @Nullable String recordingId, int tabType, int audioState, int videoState, int screenState,
                          int deviceAudioState) {
        this.eventType = eventType;
        this.statusType = statusType;
        this.featureType = featureType;
        this.eventCode = eventCode;
        this.eventAction = eventAction;
        this.recordingId = recordingId;
        this.tabType = tabType;
        this.audioState = audioState;
        this.videoState = videoState;
        this.screenState = screenState;
        this.deviceAudioState = deviceAudioState;
    }

    /** Sends the record to the engine's telemetry; there is none here, so nothing is sent (false). */
    public boolean track() {
        LogHelper.info(TAG, "track (not sent, no PS engine): event=" + eventCode + ", action=" + eventAction
                + ", status=" + statusType + ", recording=" + recordingId);
        return false;
    }
}
