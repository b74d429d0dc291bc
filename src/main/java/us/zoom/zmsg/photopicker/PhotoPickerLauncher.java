package us.zoom.zmsg.photopicker;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

/**
 * Opens the photo picker screen of a messaging context for a result.
 */
public final class PhotoPickerLauncher {

    private PhotoPickerLauncher() {
    }

    /** Starts the picker (targetClass: the context's picker activity) from fragment for requestCode. */
    public interface Launcher {
        void launch(@NonNull Fragment fragment, int requestCode, @NonNull Class<?> targetClass);
    }

}
