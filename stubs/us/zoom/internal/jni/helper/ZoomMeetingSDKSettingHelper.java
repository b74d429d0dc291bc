/*
 * Stand-in for the native client engine's setting helper (JNI; the engine and the camera pipeline
 * can't be had). It keeps the skin tone of this user's emoji reactions, the auto framing of its
 * video (mode, zoom ratio and what to do when no face is found) and the camera's zoom. The
 * stand-in's cameras report no lens properties: the angles, aperture and focal length stay 0 and
 * the zoom goes up to 1.
 */
package us.zoom.internal.jni.helper;

import android.graphics.Bitmap;

import us.zoom.internal.jni.bean.NativeCameraLensPropertys;
import us.zoom.sdk.AutoFramingMode;
import us.zoom.sdk.AutoFramingParameter;
import us.zoom.sdk.FaceRecognitionFailStrategy;
import us.zoom.sdk.MobileRTCSDKError;

public class ZoomMeetingSDKSettingHelper {

    private static final ZoomMeetingSDKSettingHelper instance = new ZoomMeetingSDKSettingHelper();

    private static final int OK = MobileRTCSDKError.SDKERR_SUCCESS.ordinal();
    private static final int WRONG_USAGE = MobileRTCSDKError.SDKERR_WRONG_USAGE.ordinal();
    private static final int INVALID_PARAMETER = MobileRTCSDKError.SDKERR_INVALID_PARAMETER.ordinal();

    /** The reactions' skin tone: 1, the default yellow. */
    private int reactionSkinTone = 1;
    private boolean autoFraming;
    /** The auto framing mode's ordinal, -1 before one is chosen. */
    private int autoFramingMode = -1;
    private float autoFramingRatio = 1f;
    private int faceRecognitionFailStrategy;

    public static ZoomMeetingSDKSettingHelper getInstance() {
        return instance;
    }

    public synchronized int setReactionSkinTone(int skinTone) {
        reactionSkinTone = skinTone;
        return MobileRTCSDKError.SDKERR_SUCCESS.ordinal();
    }

    public synchronized int getReactionSkinTone() {
        return reactionSkinTone;
    }

    public synchronized int enableVideoAutoFraming(int mode, float ratio, int failStrategy) {
        if (ratio < 1f) {
            return INVALID_PARAMETER;
        }
        autoFraming = true;
        autoFramingMode = mode;
        autoFramingRatio = ratio;
        faceRecognitionFailStrategy = failStrategy;
        return OK;
    }

    public synchronized int disableVideoAutoFraming() {
        if (!autoFraming) {
            return WRONG_USAGE;
        }
        autoFraming = false;
        return OK;
    }

    public synchronized boolean isVideoAutoFramingEnabled() {
        return autoFraming;
    }

    /** The chosen mode, or null before one is chosen. */
    public synchronized AutoFramingMode getVideoAutoFramingMode() {
        AutoFramingMode[] modes = AutoFramingMode.values();
        return autoFramingMode >= 0 && autoFramingMode < modes.length ? modes[autoFramingMode] : null;
    }

    public synchronized int setVideoAutoFramingMode(int mode) {
        if (!autoFraming) {
            return WRONG_USAGE;
        }
        autoFramingMode = mode;
        return OK;
    }

    public synchronized int setVideoAutoFramingRatio(float ratio) {
        if (!autoFraming) {
            return WRONG_USAGE;
        }
        if (ratio < 1f) {
            return INVALID_PARAMETER;
        }
        autoFramingRatio = ratio;
        return OK;
    }

    public synchronized int setFaceRecognitionFailStrategy(int strategy) {
        if (!autoFraming) {
            return WRONG_USAGE;
        }
        faceRecognitionFailStrategy = strategy;
        return OK;
    }

    /** Fills in the ratio and fail strategy of the auto framing when the mode is the one in use. */
    public synchronized int getVideoAutoFramingSetting(AutoFramingMode mode, AutoFramingParameter parameter) {
        if (mode == null || parameter == null || mode.ordinal() != autoFramingMode) {
            return INVALID_PARAMETER;
        }
        parameter.ratio = autoFramingRatio;
        FaceRecognitionFailStrategy[] strategies = FaceRecognitionFailStrategy.values();
        parameter.fail_Strategy = faceRecognitionFailStrategy >= 0 && faceRecognitionFailStrategy < strategies.length
            ? strategies[faceRecognitionFailStrategy] : FaceRecognitionFailStrategy.FaceRecognitionFailStrategy_none;
        return OK;
    }

    /** Zooms this user's camera; the stand-in's cameras zoom only to 1. */
    public boolean zoomCamera(float zoom) {
        return ZoomMeetingSDKMeetingHelper.getInstance().isMyVideoOn() && zoom == 1f;
    }

    /** The lens of a camera of this device: none is reported, so only the zoom limit is set. */
    public void getCameraLensProperties(String cameraId, NativeCameraLensPropertys properties) {
        properties.maxZoomFactor = 1f;
    }

    /** The camera's preview of this user's video; the stand-in's cameras give no frames. */
    public Bitmap getPreviewBitmap() {
        return null;
    }
}
