package us.zoom.internal.impl;

import us.zoom.core.data.ListenerRegistry;
import us.zoom.internal.helper.SdkResultHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKRecordingHelper;
import us.zoom.sdk.InMeetingCloudRecordController;
import us.zoom.sdk.MobileRTCSDKError;

/**
 * Starts, pauses, resumes and stops the meeting's cloud recording through the native recording
 * helper, and answers its status from there; keeps the app's listeners.
 */
public class CloudRecordControllerImpl implements InMeetingCloudRecordController {
    private final ListenerRegistry listeners = new ListenerRegistry();

    @Override
    public void addListener(InMeetingCloudRecordController.InMeetingCloudRecordingListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(InMeetingCloudRecordController.InMeetingCloudRecordingListener listener) {
        listeners.remove(listener);
    }

    @Override
    public boolean isCloudRecordEnabled() {
        return ZoomMeetingSDKRecordingHelper.getInstance().isCloudRecordEnabled();
    }

    @Override
    public boolean isCloudRecordInProgress() {
        return ZoomMeetingSDKRecordingHelper.getInstance().getCloudRecordStatus() == ZoomMeetingSDKRecordingHelper.CLOUD_RECORD_RECORDING;
    }

    @Override
    public boolean isCloudRecordPaused() {
        return ZoomMeetingSDKRecordingHelper.getInstance().getCloudRecordStatus() == ZoomMeetingSDKRecordingHelper.CLOUD_RECORD_PAUSED;
    }

    /** Whether anyone records the meeting, on the cloud or on a device. */
    @Override
    public boolean isMeetingBeingRecording() {
        return ZoomMeetingSDKRecordingHelper.getInstance().isMeetingBeingRecorded();
    }

    /** Whether a cloud recording runs, paused or not. */
    @Override
    public boolean isRecordingMeetingOnCloud() {
        return ZoomMeetingSDKRecordingHelper.getInstance().getCloudRecordStatus() != ZoomMeetingSDKRecordingHelper.CLOUD_RECORD_STOPPED;
    }

    @Override
    public boolean isSmartRecordingEnabled() {
        return ZoomMeetingSDKRecordingHelper.getInstance().isSmartRecordingEnabled();
    }

    @Override
    public MobileRTCSDKError startCloudRecord() {
        return SdkResultHelper.toSdkError(ZoomMeetingSDKRecordingHelper.getInstance().startCloudRecord());
    }

    @Override
    public MobileRTCSDKError stopCloudRecord() {
        return SdkResultHelper.toSdkError(ZoomMeetingSDKRecordingHelper.getInstance().stopCloudRecord());
    }

    @Override
    public MobileRTCSDKError pauseCloudRecord() {
        return SdkResultHelper.toSdkError(ZoomMeetingSDKRecordingHelper.getInstance().pauseCloudRecord());
    }

    @Override
    public MobileRTCSDKError resumeCloudRecord() {
        return SdkResultHelper.toSdkError(ZoomMeetingSDKRecordingHelper.getInstance().resumeCloudRecord());
    }

    @Override
    public MobileRTCSDKError requestStartCloudRecording() {
        return SdkResultHelper.toSdkError(ZoomMeetingSDKRecordingHelper.getInstance().requestStartCloudRecording());
    }
}
