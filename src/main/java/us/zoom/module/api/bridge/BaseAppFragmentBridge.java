/*
 * Keeps one fragment reference that bindAppFragment and setAppFragment both overwrite and
 * unBindAppFragment clears. findFragmentManager works from whatever is bound at the moment it is
 * called, and returns null when nothing is bound. Subclasses still have to supply getActions and
 * onAction.
 */
package us.zoom.module.api.bridge;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import us.zoom.module.api.bridge.interfaces.AppFragmentBridge;

public abstract class BaseAppFragmentBridge implements AppFragmentBridge {

    public static final int DEFAULT_CAPACITY = 8;

    private Fragment appFragment;

    public final Fragment getAppFragment() {
        return appFragment;
    }

    public final void setAppFragment(Fragment appFragment) {
        this.appFragment = appFragment;
    }

    // Prefers the hosting activity's manager, falls back to the parent fragment manager
    public final FragmentManager findFragmentManager() {

        // The field is copied into a local so the null check and the later calls all use the same
        // reference, even if bind or unbind runs in between.
        Fragment appFragment = this.appFragment;
        if (appFragment == null) {
            return null;
        }

        FragmentActivity activity = appFragment.getActivity();
        if (activity != null) {
            return activity.getSupportFragmentManager();
        }
        // Reached when the fragment has no activity; AndroidX throws IllegalStateException here if
        // the fragment is not associated with any fragment manager.
        return appFragment.getParentFragmentManager();
    }

    @Override
    public void bindAppFragment(@NonNull Fragment fragment) {
        this.appFragment = fragment;
    }

    @Override
    public void unBindAppFragment() {
        this.appFragment = null;
    }
}
