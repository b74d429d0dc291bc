package us.zoom.prism.menu;

import androidx.annotation.NonNull;

import unnamed.AccessibilityInfoWrapper;

public interface MenuCallback {
    /**
     * Called on a menu action, with non-null info by contract.
     */
    void onMenuAction(@NonNull AccessibilityInfoWrapper info);
}
