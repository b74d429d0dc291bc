/*
 * Static helpers: one merges camera device state callbacks into a single callback, and the other
 * two read a weight from a measured child's parent data.
 */
package unnamed;

import android.hardware.camera2.CameraDevice;

import java.util.ArrayList;

public abstract class CameraCallbacks {
    public static CameraDevice.StateCallback combineStateCallbacks(ArrayList<CameraDevice.StateCallback> arrayList) {
        int size = arrayList.size();
        // An empty list gives an EmptyStateCallback, a single element is returned unwrapped, and
        // two or more are wrapped in a CompositeStateCallback.
        return size != 0 ? size != 1 ? new CompositeStateCallback(arrayList) : arrayList.get(0) : new EmptyStateCallback();
    }

    public static final FloatValue extractFloatValue(MeasuredChild measuredChild) {
        Object parentData = measuredChild.getParentData();
        if (parentData instanceof FloatValue) {
            return (FloatValue) parentData;
        }
        return null;
    }

    /**
     * Pairs with extractFloatValue, which returns null when the parent data is not a FloatValue,
     * so that case reads as weight 0.
     */
    public static final float valueOrZero(FloatValue floatValue) {
        if (floatValue != null) {
            return floatValue.weight;
        }
        return 0.0f;
    }
}
