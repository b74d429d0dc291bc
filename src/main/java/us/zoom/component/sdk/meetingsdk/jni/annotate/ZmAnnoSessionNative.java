/*
 * Bridges annotation requests to native code. initAnnotation encodes the protobuf init info to
 * bytes and passes them across, and getBitmap asks native code for a snapshot of one view. Both
 * first check that the meeting SDK reports itself initialized. If it does not, they log a warning
 * and do nothing, and getBitmap returns null.
 */
package us.zoom.component.sdk.meetingsdk.jni.annotate;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.belrozo.videobox.confapp.ConfAppProtos;

import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr;
import us.zoom.component.sdk.meetingsdk.api.annotate.AnnotationHost;
import us.zoom.core.helper.LogHelper;

public class ZmAnnoSessionNative implements AnnotationHost {
    private static final String TAG = "ZmAnnoSessionNative";

    @Override
    public void initAnnotation(@NonNull ConfAppProtos.AnnoInitInfo initInfo) {
        if (!isInitialized()) {
            return;
        }

        LogHelper.info(TAG, "setAndroidJni initInfo:%s", initInfo);
        // toByteArray encodes the message in protobuf wire format, so the native side receives
        // bytes rather than a Java object.
        setAndroidJniImpl(initInfo.toByteArray());
    }

    @Override
    public Bitmap getBitmap(int confInstType, long viewId) {
        if (!isInitialized()) {
            return null;
        }

        LogHelper.info(TAG, "getSnapshot confinstType:%s,viewHandle:%s", confInstType, viewId);
        // viewId is forwarded as the native view handle, and confInstType is forwarded unchanged.
        return getSnapshotImpl(confInstType, viewId);
    }

    // Native calls are only safe once the meeting SDK has been initialized.
    private boolean isInitialized() {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            LogHelper.warn(TAG, "initialized is false");
            return false;
        }
        return true;
    }

    private native Bitmap getSnapshotImpl(int confInstType, long viewHandle);

    private native void setAndroidJniImpl(byte[] initInfo);

}
