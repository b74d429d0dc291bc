/*
 * Layout start, scroll and bounds callbacks, each a no-op by default.
 */
package us.zoom.presentmode.common.api;

public interface LayoutListener {
    default void onLayoutStart() {}
    default void onLayoutScroll(float x, float y) {}
    default void onLayoutBounds(int l, int t, int r, int b) {}
}
