package us.zoom.libtools.screenshot;

/**
 * How often a ScreenShotInst captures: one frame, or a frame every interval until released.
 */
public enum ShotType {
    ONCE,
    LOOP
}
