package us.zoom.component.businessline.meeting.utils;

import com.belrozo.nydus.camera.ZMCameraCharacteristic;
import com.belrozo.nydus.camera.ZMCameraMgr;
import com.belrozo.uvc.USBMonitor;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.MediaDevice;
import com.belrozo.videobox.util.ZMPolicyDataHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import unnamed.FileHelper;
import unnamed.HashUtils;
import kotlin.collections.CollectionsKt;
import unnamed.ListUtils;

import us.zoom.common.capture.data.CameraDataSource;
import us.zoom.common.capture.utils.CaptureUtils;
import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfoProvider;
import us.zoom.component.sdk.meetingsdk.api.video.MeetingVideoApi;
import us.zoom.component.sdk.meetingsdk.api.video.VideoApi;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.videomeetings.R;

/**
 * Stateless singleton for camera queries. Every method reads live state from MeetingSdkMgr or
 * ZMCameraMgr, and nothing is cached between calls.
 */
public final class CameraUtils {

    private static final String TAG = "ZmCameraUtils";

    public static final CameraUtils INSTANCE = new CameraUtils();

    public static final int ZERO_INT = 0;

    private CameraUtils() {
    }

    /**
     * Returns the device name the meeting video API reports for the instance from
     * getConfInstInfo$default. It never returns null and gives an empty string when no name is
     * reported.
     */
    public final String getLastUsedCameraId() {
        MeetingSdkMgr meetingSdkMgr = MeetingSdkMgr.INSTANCE;

        String result = meetingSdkMgr
                .getServiceContainer()
                .getVideo().getVideoSession()
                .getVideoDeviceName(ConfInstInfoProvider.newConfInstInfo$default(
                        meetingSdkMgr.getServiceContainer().getMeeting(),
                        9,
                        ZERO_INT,
                        2,
                        null
                ));
        return result != null ? result : "";
    }

    /**
     * Returns the ID of the camera that follows the current one in the camera device list,
     * wrapping around to the first device after the last one.
     * <p>
     * An empty string is returned when the device list is empty, when it does not contain
     * the current camera ID, or when no device ID is found at the computed position.
     */
    public final String getNextCameraId() {
        MeetingSdkMgr meetingSdkMgr = MeetingSdkMgr.INSTANCE;
        ConfInstInfoProvider meetingInfoProvider = meetingSdkMgr.getServiceContainer().getMeeting();
        VideoApi videoApi = meetingSdkMgr.getServiceContainer().getVideo();
        ConfInstInfo confInstInfo = ConfInstInfoProvider.newConfInstInfo$default(meetingInfoProvider, 9, ZERO_INT, 2, null);
        String currentCameraId = videoApi.getVideoSession().getVideoDeviceName(confInstInfo);
        // The reported device name is looked up among the device IDs, so both must use the same
        // identifier form for the lookup to succeed.
        List<MediaDevice> cameraDeviceList = getCameraDeviceList(confInstInfo);
        if (cameraDeviceList.isEmpty()) {
            LogHelper.logDebug(TAG, "[getNextCameraId] failed, no devices", new Object[0]);
            return "";
        }
        Iterable iterable = cameraDeviceList;
        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        Iterator iterator = iterable.iterator();
        while (iterator.hasNext()) {
            arrayList.add(((MediaDevice) iterator.next()).getDeviceId());
        }
        List list = (List) arrayList;
        // indexOf stops at the first equal ID, so with duplicate IDs the step always starts from
        // the first copy.
        int i = list.indexOf(currentCameraId);
        if (i == -1) {
            LogHelper.logDebug(TAG, "[getNextCameraId] failed, devices not contain curCamId", new Object[0]);
            return "";
        }
        // Wrap-around example: with 3 devices and the current one at index 2, i2 becomes 3 and
        // resets to 0. With a single device, the same ID comes back.
        int i2 = i + 1;
        if (i2 >= cameraDeviceList.size()) {
            i2 = ZERO_INT;
        }
        // i2 is always in 0..size-1 here, because i is a valid index and the wrap resets anything
        // at or past size.
        MediaDevice mediaDevice = CollectionsKt.getOrNull(cameraDeviceList, i2);
        String deviceId = mediaDevice != null ? mediaDevice.getDeviceId() : null;
        return deviceId != null ? deviceId : "";
    }

    /**
     * Function to set the default camera device to use.
     */
    public final void setDefaultDevice(String selectedCameraId) {
        // Logged before the null/empty check, so ignored calls are recorded too.
        LogHelper.logError(TAG, ListUtils.concat("setDefaultDevice: cameraId=[", selectedCameraId, "]"));
        // A null or empty ID returns without touching the video label.
        if (selectedCameraId == null || selectedCameraId.length() == 0) {
            return;
        }
        MeetingSdkMgr meetingSdkMgr = MeetingSdkMgr.INSTANCE;
        ConfInstInfo confInstInfo = ConfInstInfoProvider.newConfInstInfo$default(meetingSdkMgr.getServiceContainer().getMeeting(), 9, ZERO_INT, 2, null);
        MeetingVideoApi meetingVideoApi = meetingSdkMgr.getServiceContainer().getVideo().getVideoSession();
        // The front-camera flag is derived from the selected ID by VideoUtils, not taken from the
        // caller.
        meetingVideoApi.setVideoLabel(confInstInfo, selectedCameraId, VideoUtils.INSTANCE.isFrontCameraAllowed(selectedCameraId));
    }


    /**
     * Function details:
     * - Access the user-selected camera ID from the CameraDataSource.
     * - If no camera ID has been selected (i.e., the selected camera ID is empty),
     * retrieve the default camera ID using the getDefaultCameraId() method.
     * - If the default camera ID is null, return an empty string instead.
     */
    public final String getCaptureCameraId() {
        // A null selection throws NullPointerException at getClass(). An empty string means the
        // user has not picked a camera.
        String currentCameraId = CameraDataSource.getInstance().getUserSelectedCamera();
        currentCameraId.getClass();
        if (currentCameraId.length() == 0) {
            // Falls back to getDefaultCameraId(false) when there is no user choice.
            currentCameraId = StringUtils.safeString(getDefaultCameraId$default(this, false, 1, null));
            currentCameraId.getClass();
        }
        return currentCameraId;
    }

    /**
     * Retrieves a string resource ID based on the camera's facing characteristics:
     * <p>
     * - If the camera is front-facing, returns the string resource for the front camera.
     * - If the camera is back-facing, returns the string resource for the back camera.
     * - If the camera is external, returns the string resource for the external camera.
     * - For other camera types, returns a generic camera switch string resource.
     * <p>
     * This logic ensures that the appropriate accessibility description is provided based on
     * the camera's facing direction. If the camera type is unknown, the generic resource
     * is used instead.
     */
    public final int getCameraSwitchStringRes(String str) {
        // A null ID throws NullPointerException here, before the camera manager is asked.
        str.getClass();
        int facing = ZMCameraMgr.getCameraFacing(str);
        if (facing == ZMCameraCharacteristic.FACING_FRONT) {
            return R.string.zm_accessibility_current_front_camera_23059;
        }
        if (facing == ZMCameraCharacteristic.FACING_BACK) {
            return R.string.zm_accessibility_current_back_camera_23059;
        }
        // Any facing value other than front, back or external maps to the generic switch-camera
        // label.
        return facing == ZMCameraCharacteristic.FACING_EXTERNAL ? R.string.zm_accessibility_current_external_camera_852426 : R.string.zm_mi_switch_camera;
    }

    public final int getCameraCount() {
        return ZMCameraMgr.getNumberOfCameras();
    }

    public final boolean isFrontCamera(String str) {
        // Null counts as not front-facing and is never passed to the camera manager.
        if (str == null) {
            return false;
        }
        return ZMCameraMgr.isFrontCamera(str);
    }

    /**
     * Passes the rotation computed for the camera currently in use to the meeting video API.
     * Does nothing when no camera is in use.
     */
    public final void updateCameraRotation() {
        MeetingSdkMgr meetingSdkMgr = MeetingSdkMgr.INSTANCE;
        // The literal 0 here has the same value as ZERO_INT used by the other calls.
        ConfInstInfo confInstInfo = ConfInstInfoProvider.newConfInstInfo$default(meetingSdkMgr.getServiceContainer().getMeeting(), 9, 0, 2, null);
        MeetingVideoApi meetingVideoApi = meetingSdkMgr.getServiceContainer().getVideo().getVideoSession();
        String cameraId = meetingVideoApi.getVideoDeviceName(confInstInfo);
        // Rotation is applied only when a device name is reported. The rotation is computed for
        // that same ID, so the value and the target camera always match.
        if (cameraId != null) {
            meetingVideoApi.rotateDevice(confInstInfo, CaptureUtils.toDeviceRotation(CaptureUtils.getCameraRotation(meetingSdkMgr.getAppContext(), cameraId)), 0L, cameraId);
        }
    }

    /**
     * Calls getDefaultCameraId, using false for {@code z} when bit 0 of {@code i} is set.
     */
    public static String getDefaultCameraId$default(CameraUtils cameraUtils, boolean z, int i, Object obj) {
        // Only bit 0 of the mask is read. Other bits and obj have no effect.
        if ((i & 1) != 0) {
            z = false;
        }
        return cameraUtils.getDefaultCameraId(z);
    }

    /**
     * Retrieves the default camera ID to be used for video capture.
     */
    public final String getDefaultCameraId(boolean z) {
        String str;
        MeetingSdkMgr meetingSdkMgr = MeetingSdkMgr.INSTANCE;
        ConfInstInfoProvider meetingInfoProvider = meetingSdkMgr.getServiceContainer().getMeeting();
        ConfInstInfo info = meetingInfoProvider.getCurConfInstInfo();
        int meetingStatus = meetingInfoProvider.getMeetingStateAccessor().getMeetingStatus(info);
        // When z is false and the status is none of 5, 6, 10, 11 or 12, the last used camera is
        // kept only if it is not internal.
        if (!z && meetingStatus != 6 && meetingStatus != 5 && meetingStatus != 10 && meetingStatus != 11 && meetingStatus != 12) {
            str = getLastUsedCameraId();
            // A non-internal last camera is kept and logged. An internal one is cleared to an
            // empty string.
            if (!ZMCameraMgr.isInternalCameraId(str)) {
                LogHelper.logDebug(TAG, ListUtils.concat("getDefaultCameraToUse, last used camera is not internal camera, lastId=", str), new Object[0]);
            } else {
                str = "";
            }
        } else {
            // With z true or one of those statuses, the last used camera is kept whatever its
            // type. The log fires only when it is empty.
            String lastUsedCameraId = getLastUsedCameraId();
            str = lastUsedCameraId;
            if (!StringUtils.isNotEmpty(lastUsedCameraId)) {
                LogHelper.logDebug(TAG, ListUtils.concat("getDefaultCameraToUse, failover, camId=", lastUsedCameraId), new Object[0]);
            }
        }
        if (StringUtils.isNotEmpty(str)) {
            MeetingSdkMgr meetingSdkMgr2 = MeetingSdkMgr.INSTANCE;
            ConfInstInfo confInstInfo = ConfInstInfoProvider.newConfInstInfo$default(meetingSdkMgr2.getServiceContainer().getMeeting(), 9, ZERO_INT, 2, null);
            Iterable<MediaDevice> cameraDeviceList = getCameraDeviceList(confInstInfo);
            Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(cameraDeviceList, 10));
            for (MediaDevice deviceId : cameraDeviceList) {
                arrayList.add(deviceId.getDeviceId());
            }
            List list = (List) arrayList;
            int indexOf = list.indexOf(str);
            if (indexOf != -1) {
                return (String) list.get(indexOf);
            }
        }
        // Final fallback is the camera manager's default. Null maps to an empty string, so this
        // path never returns null.
        String it = ZMCameraMgr.getDefaultCameraId();
        return it == null ? "" : it;
    }

    /**
     * Function to update the front camera policy (205) based on the selected capture camera.
     */
    public final boolean updateFrontCameraPolicy(String selectedCameraId) {
        // selectedCameraId must be non-null; otherwise getClass() throws NullPointerException.
        selectedCameraId.getClass();
        PolicyUtils policyUtils = PolicyUtils.INSTANCE;
        boolean isPolicy205Enabled = policyUtils.isPolicy205Enabled();
        // When policy 462 is enabled, 205 keeps its current value. Otherwise it follows whether
        // the selected camera faces front.
        boolean isFrontCamera = policyUtils.isPolicy462Enabled() ? isPolicy205Enabled : isFrontCamera(selectedCameraId);
        // Writes only when the value changes. The return value is what 205 should now hold.
        if (isPolicy205Enabled != isFrontCamera) {
            ZMPolicyDataHelper.getInstance().setBoolean(205, isFrontCamera);
        }
        return isFrontCamera;
    }

    public final List<MediaDevice> getCameraDeviceList(ConfInstInfo confInstInfo) {
        confInstInfo.getClass();
        // Always returns a new mutable list. It is empty when the video API reports no list or no
        // devices.
        ArrayList<MediaDevice> arrayList = new ArrayList<>();
        ConfAppProtos.ZmMediaDeviceListProto videoDeviceList = MeetingSdkMgr.INSTANCE.getServiceContainer().getVideo().getVideoSession().getVideoDeviceList(confInstInfo);
        if (videoDeviceList != null) {
            Iterable<ConfAppProtos.ZmMediaDeviceProto> mediaDevicesList = videoDeviceList.getMediaDevicesList();
            if (mediaDevicesList != null) {
                for (ConfAppProtos.ZmMediaDeviceProto zmMediaDeviceProto : mediaDevicesList) {
                    arrayList.add(new MediaDevice(zmMediaDeviceProto.getDevideID(), zmMediaDeviceProto.getDeviceName(), zmMediaDeviceProto.getIsSelected()));
                    LogHelper.logDebug(TAG, ListUtils.concat("[getCameraList] called, getCamList, deviceID=", zmMediaDeviceProto.getDevideID()), new Object[0]);
                }
            }
        }
        // USB filtering happens only on a non-empty list. If a listed device's ID is among the
        // connected USB IDs, the list collapses to the first such device. For example, [A, usbB,
        // usbC] becomes [usbB]. With no match, the full list is kept.
        if (!arrayList.isEmpty()) {
            HashSet<String> it = USBMonitor.getInstance().getConnectedUniqueIds();
            // The connected-ID set must be non-null; otherwise getClass() throws
            // NullPointerException.
            it.getClass();
            if (!it.isEmpty()) {
                // Keep only the first device whose ID is among the connected USB IDs, if any
                Iterator<MediaDevice> it2 = arrayList.iterator();
                MediaDevice usbDevice;
                while (true) {
                    if (!it2.hasNext()) {
                        usbDevice = null;
                        break;
                    }
                    MediaDevice next = it2.next();
                    if (CollectionsKt.contains(it, next.getDeviceId())) {
                        usbDevice = next;
                        break;
                    }
                }
                if (usbDevice != null) {
                    arrayList.clear();
                    arrayList.add(usbDevice);
                }
            }
        }
        return arrayList;
    }
}
