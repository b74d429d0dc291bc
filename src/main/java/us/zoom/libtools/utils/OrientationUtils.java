package us.zoom.libtools.utils;

import android.view.OrientationEventListener;
import android.view.Surface;

/**
 * Turns the device orientation an OrientationEventListener reports (degrees clockwise from
 * natural) into the display rotation it calls for.
 */
public final class OrientationUtils {

    private OrientationUtils() {
    }

    /**
     * Surface.ROTATION_0, _90, _180 or _270 for the nearest quarter turn, or -1 when the
     * orientation is unknown (the device lies flat). A device turned 90 degrees clockwise needs
     * the display rotated the other way, so 90 gives ROTATION_270.
     */
    public static int toRotation(int orientation) {
        if (orientation == OrientationEventListener.ORIENTATION_UNKNOWN) {
            return -1;
        }
        if (orientation >= 45 && orientation < 135) {
            return Surface.ROTATION_270;
        }
        if (orientation >= 135 && orientation < 225) {
            return Surface.ROTATION_180;
        }
        if (orientation >= 225 && orientation < 315) {
            return Surface.ROTATION_90;
        }
        return Surface.ROTATION_0;
    }
}
