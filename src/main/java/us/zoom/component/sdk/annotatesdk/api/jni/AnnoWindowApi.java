package us.zoom.component.sdk.annotatesdk.api.jni;

import com.belrozo.annotate.protos.AnnotationProtos;

/**
 * Touch, gesture and text input for an annotation window handle; AnnoWindowNative implements it.
 */
public interface AnnoWindowApi {
    void editTextDidEndEditing(long handle, short[] text, AnnotationProtos.AnnoTextDataInfo annoTextDataInfo);

    long init(int type, long nativeHandle);

    void panGesture(long handle, float x, float y, float deltaX, float deltaY);

    void pinchGesture(long handle, float centerX, float centerY, float scale);

    void touchDown(long handle, float x, float y, boolean fromStylus, int pointerId, long eventTime, float pressure, float size);

    void touchMove(long handle, float x, float y, int pointerId, long eventTime, float pressure, float size);

    void touchUp(long handle, float x, float y, int pointerId, long eventTime, float pressure, float size);

    void updateFeedbackOffset(long handle, int left, int top, int right, int bottom);
}
