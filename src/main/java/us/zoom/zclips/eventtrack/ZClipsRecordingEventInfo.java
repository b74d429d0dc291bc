package us.zoom.zclips.eventtrack;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.zclips.ui.recording.BottomTab;

/**
 * What a clip recording event reports: the recording, the chosen tab and which sources were on
 * (ZClipsEventTracker turns it into the event's fields).
 */
public final class ZClipsRecordingEventInfo {

    @Nullable
    private final String recordingId;
    @NonNull
    private final BottomTab selectedTab;
    private final boolean audioOn;
    private final boolean videoOn;
    private final boolean screenOn;
    private final boolean deviceAudioOn;

    public ZClipsRecordingEventInfo(@Nullable String recordingId, @NonNull BottomTab selectedTab, boolean audioOn,
                                    boolean videoOn, boolean screenOn, boolean deviceAudioOn) {
        this.recordingId = recordingId;
        this.selectedTab = selectedTab;
        this.audioOn = audioOn;
        this.videoOn = videoOn;
        this.screenOn = screenOn;
        this.deviceAudioOn = deviceAudioOn;
    }

    @Nullable
    public String getRecordingId() {
        return recordingId;
    }

    @NonNull
    public BottomTab getSelectedTab() {
        return selectedTab;
    }

    public boolean isAudioOn() {
        return audioOn;
    }

    public boolean isVideoOn() {
        return videoOn;
    }

    public boolean isScreenOn() {
        return screenOn;
    }

    public boolean isDeviceAudioOn() {
        return deviceAudioOn;
    }
}
