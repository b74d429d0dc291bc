/*
 * Wraps the in-meeting cloud recording controller so that each state query and recording command
 * is recorded after CloudRecordControllerImpl handles it. Boolean checks are logged through
 * ListUtils.trackApiCall with the label and method name. The start, stop, pause, resume and
 * request-start commands are logged with reportApiCall plus the ordinal of the MobileRTCSDKError
 * they return. Adding and removing listeners pass straight through and leave no record. The label
 * is the only field, and the class relies on the implicit no-argument constructor.
 */
package us.zoom.internal.eventtrack;

import unnamed.ListUtils;

import us.zoom.internal.impl.CloudRecordControllerImpl;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.sdk.InMeetingCloudRecordController;
import us.zoom.sdk.MobileRTCSDKError;

public class CloudRecordControllerEventTrack extends CloudRecordControllerImpl {
    
    private final static String CONTROLLER_NAME = "InMeetingCloudRecordController";

    @Override
    public void addListener(InMeetingCloudRecordController.InMeetingCloudRecordingListener listener) {
       // Forwards only; adding a listener produces no tracking record.
       super.addListener(listener);
    }

    @Override
    public boolean isCloudRecordEnabled() {
        // The query runs first so that its value is captured before the record is written; the
        // boolean itself is not part of the record.
        boolean e = super.isCloudRecordEnabled();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), CONTROLLER_NAME, "isCloudRecordEnabled");
        return e;
    }

    @Override
    public boolean isCloudRecordInProgress() {
        boolean e = super.isCloudRecordInProgress();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), CONTROLLER_NAME, "isCloudRecordInProgress");
        return e;
    }

    @Override
    public boolean isCloudRecordPaused() {
        boolean e = super.isCloudRecordPaused();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), CONTROLLER_NAME, "isCloudRecordPaused");
        return e;
    }

    @Override
    public boolean isMeetingBeingRecording() {
        boolean e = super.isMeetingBeingRecording();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), CONTROLLER_NAME, "isMeetingBeingRecording");
        return e;
    }

    @Override
    public boolean isRecordingMeetingOnCloud() {
        boolean e = super.isRecordingMeetingOnCloud();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), CONTROLLER_NAME, "isRecordingMeetingOnCloud");
        return e;
    }

    @Override
    public boolean isSmartRecordingEnabled() {
        boolean e = super.isSmartRecordingEnabled();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), CONTROLLER_NAME, "isSmartRecordingEnabled");
        return e;
    }

    @Override
    public MobileRTCSDKError pauseCloudRecord() {
        // This command and the ones below report the result's ordinal, so the record tells success
        // apart from each error code, whereas the boolean queries above record only that they were
        // called.
        MobileRTCSDKError pauseCloudRecord = super.pauseCloudRecord();

        ZoomMeetingSDKBridgeHelper.getInstance().reportApiCall( CONTROLLER_NAME, "pauseCloudRecord", pauseCloudRecord.ordinal());
        return pauseCloudRecord;
    }

    @Override
    public void removeListener(InMeetingCloudRecordController.InMeetingCloudRecordingListener listener) {
        // Like addListener, removal is delegated with no record.
        super.removeListener(listener);
    }

    @Override
    public MobileRTCSDKError requestStartCloudRecording() {
        // Recorded under its own name, separate from startCloudRecord, so the two paths can be
        // told apart in the records.
        MobileRTCSDKError requestStartCloudRecording = super.requestStartCloudRecording();
        ZoomMeetingSDKBridgeHelper.getInstance().reportApiCall( CONTROLLER_NAME, "requestStartCloudRecording", requestStartCloudRecording.ordinal());
        return requestStartCloudRecording;
    }

    @Override
    public MobileRTCSDKError resumeCloudRecord() {
        MobileRTCSDKError resumeCloudRecord = super.resumeCloudRecord();
        ZoomMeetingSDKBridgeHelper.getInstance().reportApiCall( CONTROLLER_NAME,"resumeCloudRecord", resumeCloudRecord.ordinal());
        return resumeCloudRecord;
    }

    @Override
    public MobileRTCSDKError startCloudRecord() {
        MobileRTCSDKError startCloudRecord = super.startCloudRecord();
        ZoomMeetingSDKBridgeHelper.getInstance().reportApiCall( CONTROLLER_NAME, "startCloudRecord", startCloudRecord.ordinal());
        return startCloudRecord;
    }

    @Override
    public MobileRTCSDKError stopCloudRecord() {
        MobileRTCSDKError stopCloudRecord = super.stopCloudRecord();
        ZoomMeetingSDKBridgeHelper.getInstance().reportApiCall( CONTROLLER_NAME, "stopCloudRecord", stopCloudRecord.ordinal());
        return stopCloudRecord;
    }
}
