/*
 * Applies an int value to the status bar.
 */
package us.zoom.android.navigation;

public interface StatusBarController {
    void updateStatusBar(int value);
}
