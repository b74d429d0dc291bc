package us.zoom.internal.impl;

import com.belrozo.videobox.sdk.AnnotationController;

import us.zoom.core.helper.LogHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKAnnotationHelper;
import us.zoom.sdk.InMeetingAnnotationController;
import us.zoom.sdk.MobileRTCSDKError;

/**
 * The meeting's annotation controller. It follows the share that is shown: a new share source
 * ends the annotation of the previous one, and a sender that does not support annotation stops
 * it.
 */
public class AnnotationControllerImpl implements InMeetingAnnotationController {
    private static final String TAG = "AnnotationControllerImpl";

    private long shareSourceId;

    /**
     * Called when this device starts sending or receiving a share. The annotation commands of the
     * previous source's view no longer apply, so its handler is dropped until the new view sets
     * one.
     */
    public void onShareSourceStarted(long shareSourceId) {
        LogHelper.info(TAG, "onShareSourceStarted shareSourceId=%d", Long.valueOf(shareSourceId));
        if (this.shareSourceId != shareSourceId) {
            AnnotationController.reset();
        }
        this.shareSourceId = shareSourceId;
    }

    /**
     * Called when the share of userId becomes the one shown. Annotation stops when the engine
     * reports that this sender does not support it, or cannot answer.
     */
    public void refreshAnnotation(long userId) {
        boolean[] supported = new boolean[1];
        int error = ZoomMeetingSDKAnnotationHelper.getInstance().isSenderSupportAnnotation(supported, userId);
        if (error != MobileRTCSDKError.SDKERR_SUCCESS.ordinal() || !supported[0]) {
            LogHelper.info(TAG, "refreshAnnotation userId=%d: annotation not supported, error=%d", Long.valueOf(userId), Integer.valueOf(error));
            AnnotationController.getInstance().stopAnnotation();
        }
    }
}
