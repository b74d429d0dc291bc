/*
 * Passes USBMonitor device callbacks first to the native UVC device layer and then to the
 * service's listeners. Attach and detach notify UVCDevice on the callback thread, but only during
 * a meeting. They then post the matching status, with the device's unique ID, to the main thread
 * through InMeetingServiceImpl.sinkUvcCameraStatus; cancel only posts. Detaching the camera that
 * is selected in a meeting mutes the local video first, and also stops the share view when
 * ConfStatusHolder reports a pending action.
 */
package us.zoom.internal.impl;

import com.belrozo.nydus.UVCDevice;
import com.belrozo.uvc.USBMonitor;
import com.belrozo.videobox.sdk.ConfStatusHolder;
import com.belrozo.videobox.sdk.MainThreadPoster;

import us.zoom.core.helper.LogHelper;
import us.zoom.internal.MeetingState;
import us.zoom.sdk.InMeetingService;
import us.zoom.sdk.InMeetingServiceListener;
import us.zoom.sdk.InMeetingVideoController;
import us.zoom.sdk.ZoomSDK;

// Reacts to UVC camera attach, detach and cancel events.
class UvcDeviceListener implements USBMonitor.DeviceListener {
    final InMeetingServiceImpl service;

    public UvcDeviceListener(InMeetingServiceImpl service) {
        this.service = service;
    }

    @Override
    public void onConnect(USBMonitor.UsbDeviceController devCtrl) {
        // A null controller or null device info makes the event do nothing.
        if (devCtrl != null) {
            LogHelper.e(InMeetingServiceImpl.getTag(this.service), "onAttach deviceInfo: " + devCtrl.getInfo());
            USBMonitor.UsbDeviceInfo mDeviceInfo = devCtrl.getInfo();
            if (mDeviceInfo != null) {
                if (MeetingState.isInMeeting()) {
                    // The native layer hears about the device at once; listener delivery waits for
                    // the main thread.
                    UVCDevice.getInstance().notifyDeviceAttach(mDeviceInfo.uniqueId, true);
                }
                MainThreadPoster.getInstance().post(() -> notifyAttached(mDeviceInfo));
            }
        }
    }

    @Override
    public void onDetach(USBMonitor.UsbDeviceController devCtrl) {
        if (devCtrl != null) {
            LogHelper.e(InMeetingServiceImpl.getTag(this.service), "onDetach deviceInfo: " + devCtrl.getInfo());
            USBMonitor.UsbDeviceInfo mDeviceInfo = devCtrl.getInfo();
            if (mDeviceInfo != null) {
                if (MeetingState.isInMeeting()) {
                    InMeetingService meetingService = ZoomSDK.getInstance().getInMeetingService();
                    // Returning here also skips the posted DETACHED notice, so listeners are not
                    // told about this detach.
                    if (meetingService == null) {
                        return;
                    }
                    InMeetingVideoController mInMeetingVideoController = meetingService.getInMeetingVideoController();

                    String selectedCameraId = mDeviceInfo.uniqueId;
                    // The comparison starts from the detached device's ID, so a null ID never
                    // matches and video stays as it is.
                    if (selectedCameraId != null && selectedCameraId.equals(mInMeetingVideoController.getSelectedCameraId())) {
                        LogHelper.e(InMeetingServiceImpl.getTag(this.service), "onAttach muteMyVideo");
                        meetingService.getInMeetingVideoController().muteMyVideo(true);
                        // Sharing is stopped only when the detached camera was the selected one
                        // and ConfStatusHolder reports a pending action.
                        if (ConfStatusHolder.getInstance().isPendingAction()) {
                            meetingService.getInMeetingShareController().stopShareView();
                        }
                    }
                    // This is sent for any device detached during a meeting, whether or not it was
                    // the selected camera.
                    UVCDevice.getInstance().notifyDeviceAttach(mDeviceInfo.uniqueId, false);
                }
                MainThreadPoster.getInstance().post(() -> notifyDetached(mDeviceInfo));
            }
        }
    }

    @Override
    public void onCancel(USBMonitor.UsbDeviceController devCtrl) {
        if (devCtrl != null) {
            LogHelper.e(InMeetingServiceImpl.getTag(this.service), "onCancel deviceInfo: " + devCtrl.getInfo());
            USBMonitor.UsbDeviceInfo uvcDeviceInfo = devCtrl.getInfo();
            if (uvcDeviceInfo != null) {
                // Cancel never calls the native layer; it only tells listeners.
                MainThreadPoster.getInstance().post(() -> notifyCanceled(uvcDeviceInfo));
            }
        }
    }

    private void notifyDetached(USBMonitor.UsbDeviceInfo deviceInfo) {
        InMeetingServiceImpl.sinkUvcCameraStatus(this.service, InMeetingServiceListener.UVCCameraStatus.DETACHED, deviceInfo.uniqueId);
    }

    private void notifyAttached(USBMonitor.UsbDeviceInfo deviceInfo) {
        InMeetingServiceImpl.sinkUvcCameraStatus(this.service, InMeetingServiceListener.UVCCameraStatus.ATTACHED, deviceInfo.uniqueId);
    }

    private void notifyCanceled(USBMonitor.UsbDeviceInfo deviceInfo) {
        InMeetingServiceImpl.sinkUvcCameraStatus(this.service, InMeetingServiceListener.UVCCameraStatus.CANCELED, deviceInfo.uniqueId);
    }
}
