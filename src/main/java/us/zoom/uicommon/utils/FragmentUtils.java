package us.zoom.uicommon.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/** Helpers for the SDK's fragments. */
public final class FragmentUtils {

    private FragmentUtils() {
    }

    /**
     * The manager fragment is added to, where dialogs shown over it go (and are found again by their tag);
     * null while it is not added.
     */
    @Nullable
    public static FragmentManager getFragmentManager(@NonNull Fragment fragment) {
        return fragment.isAdded() ? fragment.getParentFragmentManager() : null;
    }
}
