package us.zoom.sdk;

import us.zoom.core.interfaces.IListener;

public interface InMeetingCloudRecordController {

    void addListener(InMeetingCloudRecordController.InMeetingCloudRecordingListener listener);

    boolean isCloudRecordEnabled();

    boolean isCloudRecordInProgress();

    boolean isCloudRecordPaused();

    boolean isMeetingBeingRecording();

    boolean isRecordingMeetingOnCloud();

    boolean isSmartRecordingEnabled();

    MobileRTCSDKError pauseCloudRecord();

    void removeListener(InMeetingCloudRecordController.InMeetingCloudRecordingListener listener);

    MobileRTCSDKError requestStartCloudRecording();

    MobileRTCSDKError resumeCloudRecord();

    MobileRTCSDKError startCloudRecord();

    MobileRTCSDKError stopCloudRecord();

    interface InMeetingCloudRecordingListener extends IListener {
    }
}
