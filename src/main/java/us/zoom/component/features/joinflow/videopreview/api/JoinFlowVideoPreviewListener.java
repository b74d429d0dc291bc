/*
 * Callback contract for video preview events: readiness, status changes, video start, stop and
 * error, temp VB download status and rotation.
 */
package us.zoom.component.features.joinflow.videopreview.api;

public interface JoinFlowVideoPreviewListener {

    void onPreviewReady();

    void onPreviewStateChanged(int status);

    void onVideoStarted();

    void onVideoStopped();

    void onVideoError();

    // tempVB status
    void onDownLoadTempVBStatus(int downloadVbStatus);

    // rotation changed
    void onMyVideoRotationChanged(int rotationNum);

}
