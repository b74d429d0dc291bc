/*
 * Builds an ActionModeCallbackWrapper for a camera and reports camera unavailability as an
 * initialization failure.
 */
package unnamed;

import android.content.Context;

import androidx.camera.core.CameraUnavailableException;
import androidx.camera.core.InitializationException;

import java.util.LinkedHashSet;

public final class CameraCreator {
    public static ActionModeCallbackWrapper createCamera(Context context, Object cameraId, LinkedHashSet linkedHashSet) throws InitializationException {
        try {
            return new ActionModeCallbackWrapper(context, cameraId, linkedHashSet);
        } catch (CameraUnavailableException e) {
            throw new InitializationException(e);
        }
    }
}
