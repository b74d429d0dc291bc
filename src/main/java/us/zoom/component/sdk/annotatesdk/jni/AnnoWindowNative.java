/*
 * Forwards drawing-surface input to native code: touch down, move and up with pointer, time,
 * pressure and size; pan and pinch gestures; the end of text editing; and the feedback offset
 * rectangle. Every method first checks only that AnnoSdkManager is initialized, and returns
 * silently when it is not, or with 0 in the case of init. The handle is passed to native code
 * unchecked, so a zero handle from a failed init still reaches the native side.
 */
package us.zoom.component.sdk.annotatesdk.jni;

import com.belrozo.annotate.protos.AnnotationProtos;

import us.zoom.component.sdk.annotatesdk.AnnoSdkManager;
import us.zoom.component.sdk.annotatesdk.api.jni.AnnoWindowApi;
import us.zoom.core.helper.LogHelper;

public class AnnoWindowNative implements AnnoWindowApi {
    private static final String TAG = "AnnoWindowNative";
    private native void editTextDidEndEditingImpl(long handle, short[] textArray, byte[] infoBytes);
    private native long nativeInit(int type, long nativeHandle);
    private native void panGestureImpl(long handle, float x, float y, float deltaX, float deltaY);
    private native void pinchGestureImpl(long handle, float centerX, float centerY, float scale);
    /**
     * fromStylus is passed only on touchDown; touchMove and touchUp carry just pointerId alongside
     * the coordinates and touch data.
     */
    private native void touchDownImpl(long handle, float x, float y, boolean fromStylus, int pointerId, long eventTime, float pressure, float size);
    private native void touchMoveImpl(long handle, float x, float y, int pointerId, long eventTime, float pressure, float size);
    private native void touchUpImpl(long handle, float x, float y, int pointerId, long eventTime, float pressure, float size);
    private native void updateFeedbackOffsetImpl(long handle, int left, int top, int right, int bottom);

    @Override
    public void editTextDidEndEditing(long handle, short[] text, AnnotationProtos.AnnoTextDataInfo annoTextDataInfo) {
        if (!checkValid()) {
            return;
        }
        // The text info is serialized to protobuf bytes here, so a null annoTextDataInfo throws
        // NullPointerException after the guard passes and before any native call.
        editTextDidEndEditingImpl(handle, text, annoTextDataInfo.toByteArray());
    }

    @Override
    public long init(int type, long nativeHandle) {
        if (!checkValid()) {
            return 0L;
        }
        // Returns 0 when the SDK is not initialized; the value returned here is the handle the
        // other methods expect.
        return nativeInit(type, nativeHandle);
    }

    @Override
    public void panGesture(long handle, float x, float y, float deltaX, float deltaY) {
        if (!checkValid()) {
            return;
        }
        panGestureImpl(handle, x, y, deltaX, deltaY);
    }

    @Override
    public void pinchGesture(long handle, float centerX, float centerY, float scale) {
        if (!checkValid()) {
            return;
        }
        pinchGestureImpl(handle, centerX, centerY, scale);
    }

    @Override
    public void touchDown(long handle, float x, float y, boolean fromStylus, int pointerId, long eventTime, float pressure, float size) {
        if (!checkValid()) {
            return;
        }
        touchDownImpl(handle, x, y, fromStylus, pointerId, eventTime, pressure, size);
    }

    @Override
    public void touchMove(long handle, float x, float y, int pointerId, long eventTime, float pressure, float size) {
        if (!checkValid()) {
            return;
        }
        touchMoveImpl(handle, x, y, pointerId, eventTime, pressure, size);
    }

    @Override
    public void touchUp(long handle, float x, float y, int pointerId, long eventTime, float pressure, float size) {
        if (!checkValid()) {
            return;
        }
        touchUpImpl(handle, x, y, pointerId, eventTime, pressure, size);
    }

    @Override
    public void updateFeedbackOffset(long handle, int left, int top, int right, int bottom) {
        if (!checkValid()) {
            return;
        }
        updateFeedbackOffsetImpl(handle, left, top, right, bottom);
    }

    /**
     * Does not look at the handle, unlike the two-argument check in AnnoUIControlNative.
     */
    private boolean checkValid() {
        if (AnnoSdkManager.getInstance().isInitialized()) {
            return true;
        }
        LogHelper.error(TAG, "initialized is false");
        return false;
    }
}
