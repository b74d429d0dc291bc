/*
 * Render unit that shows a local camera preview for one conference instance type through
 * VideoSessionMgr. subscribe switches the unit to the current instance type if needed, sets the
 * default camera and starts the preview on this unit's render info. rotate and unsubscribe act on
 * the same render info through the default session manager. Each method returns false and does
 * nothing native when no session manager is available.
 */
package com.belrozo.videobox.confapp.joinflow.avpreview;

import com.belrozo.videobox.confapp.VideoSessionMgr;
import com.belrozo.videobox.conference.helper.CameraIdHelper;
import com.belrozo.videobox.conference.multiinst.video.ZmVideoMultiInstHelper;
import com.belrozo.videobox.video.VideoRenderListener;

import unnamed.FileHelper;
import unnamed.ListUtils;
import unnamed.MessageFormatter;

import us.zoom.common.meeting.render.units.BaseMeetingRenderUnit;
import us.zoom.core.helper.LogHelper;

public class ZmConfVideoPreviewCameraRenderUnit extends BaseMeetingRenderUnit {
    private static final String TAG = "ZmConfVideoPreviewCameraRenderUnit";

    public ZmConfVideoPreviewCameraRenderUnit(int confInstType, int width, int height) {
        // The unit is built with a new VideoRenderListener of its own, so listeners are never
        // shared between units.
        super(false, confInstType, width, height, new VideoRenderListener());
    }

    public boolean rotate(int rotation) {
        VideoSessionMgr videoSessionMgr = ZmVideoMultiInstHelper.getVideoSessionMgr();
        if (videoSessionMgr == null) {
            return false;
        }
        // Uses the no-argument session manager lookup, unlike subscribe, which looks one up for
        // the current instance type.
        boolean rotated = videoSessionMgr.rotateDevice(rotation, this.mRenderInfo);
        LogHelper.log(TAG, this.mId + "->rotate ret=" + rotated, new Object[0]);
        return rotated;
    }

    public boolean subscribe(String cameraId) {
        int confInstType = ListUtils.getConfInstType();
        // The unit must run in the current conf instance type; try to switch if it differs.
        if (confInstType != this.mConfInstType && !typeTransform(confInstType)) {
            // Logs the unit id with the old and new instance types, then gives up before touching
            // any session manager.
            StringBuilder messageBuilder = new StringBuilder().append(this.mId).append("->running type mismatch and failed to change. oldType=");
            LogHelper.log(TAG, MessageFormatter.formatIndexed(this.mConfInstType, confInstType, ", newType=", messageBuilder), new Object[0]);
            return false;
        }
        VideoSessionMgr videoSessionMgr = ZmVideoMultiInstHelper.getVideoSessionMgr(confInstType);
        if (videoSessionMgr == null) {
            LogHelper.log(TAG, this.mId + "->startRunning videoSessionMgr == null. confInstType=" + confInstType, new Object[0]);
            return false;
        }
        // The default device, named through CameraIdHelper, is set before the preview starts, so
        // both calls use the same camera id.
        videoSessionMgr.nativeSetDefaultDevice(cameraId, CameraIdHelper.getDeviceName(cameraId));
        boolean started = videoSessionMgr.nativeStartPreviewCustomDevice(this.mRenderInfo, cameraId);
        StringBuilder messageBuilder = new StringBuilder();
        FileHelper.appendStringFields(messageBuilder, this.mId, "->subscribe cameraId=", cameraId, ", ret=");
        messageBuilder.append(started);
        LogHelper.log(TAG, messageBuilder.toString(), new Object[0]);
        return started;
    }

    public boolean unsubscribe(boolean releaseExtensions) {
        VideoSessionMgr videoSessionMgr = ZmVideoMultiInstHelper.getVideoSessionMgr();
        if (videoSessionMgr == null) {
            return false;
        }
        // Extensions are stopped whenever the unit is initialized and the caller asks for it, even
        // if the unit is not running and false is returned next.
        if (isInitialized() && releaseExtensions) {
            stopExtensions();
        }
        // A unit that is not running returns false without calling nativeStopPreviewDevice.
        if (!isInRunning()) {
            LogHelper.log(TAG, "stopRunning return, unit isn't running", new Object[0]);
            return false;
        }
        boolean stopped = videoSessionMgr.nativeStopPreviewDevice(this.mRenderInfo);
        LogHelper.log(TAG, this.mId + "->unsubscribe ret=" + stopped, new Object[0]);
        return stopped;
    }
}
