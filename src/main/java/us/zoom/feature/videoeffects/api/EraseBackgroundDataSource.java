/*
 * Toggles erase-background either plainly or with a width-by-height int pixel mask, and reports
 * whether it is applied.
 */
package us.zoom.feature.videoeffects.api;

public interface EraseBackgroundDataSource {
    boolean disableEraseBackground();

    boolean disableEraseBackgroundWithMask();

    boolean enableEraseBackground();

    boolean enableEraseBackgroundWithMask(int width, int height, int[] pixels);

    boolean isEBApplied();
}
