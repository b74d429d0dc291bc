/*
 * Receives a menu action together with the accessibility node info it concerns.
 */
package us.zoom.prism.menu;

import androidx.annotation.NonNull;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public interface MenuCallback {
    void onMenuAction(@NonNull AccessibilityNodeInfoCompat info);
}
