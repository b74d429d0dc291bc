package us.zoom.libtools.screenshot.interfaces;

import androidx.annotation.Nullable;

import us.zoom.libtools.screenshot.ScreenShotInst;

/**
 * A view whose content a ScreenShotInst captures; it knows the capture attached to it.
 */
public interface ShotLayout {
    void setShotInst(@Nullable ScreenShotInst shotInst);
}
