/*
 * View contract for share content. Only isShareContentValid must be implemented; every other
 * method has a default.
 */
package us.zoom.feature.shareout.ui.view;

import android.graphics.Canvas;

public interface ShareContentView {
    boolean isShareContentValid();
    default void onShareContentChanged(){}
    default void stop() {}
    default void pause() {}
    default void resume() {}
    default void start() {}
    default void setDrawingMode(boolean enabled) {
    }
    /**
     * The width and height defaults both return 0 until overridden.
     */
    default int getShareContentWidth() {
        return 0;
    }
    default int getShareContentHeight() {
        return 0;
    }
    default void drawShareContent(Canvas canvas) {
        // The default does nothing beyond throwing NullPointerException on a null canvas.
        canvas.getClass();
    }
    default void setShareContentMode(boolean first, int mode, boolean second) {
    }
    default void onShareContentReady() {}

}
