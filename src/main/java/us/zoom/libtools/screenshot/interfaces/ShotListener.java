package us.zoom.libtools.screenshot.interfaces;

import androidx.annotation.Nullable;

import us.zoom.libtools.screenshot.ShotResult;

/**
 * Receives each frame a ScreenShotInst captures, on the main thread.
 */
public interface ShotListener {
    void onReceive(@Nullable ShotResult result);
}
