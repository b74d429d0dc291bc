/*
 * Stand-in for the native 2D annotation renderer's data callback (the renderer's libraries can't be
 * had here): what the renderer asks the app about the screen and the annotation while it draws.
 */
package com.belrozo.zm2d;

import android.graphics.Rect;

public interface IZm2DDataProvider {
    Rect getScreenRect();

    boolean isRotateScreen();

    boolean isAnyCanvasDestory();

    boolean isPresenter();

    void setTransform(float m0, float m1, float m2, float m3, float m4, float m5);

    void onContentUpdated();

    void runWithLock(Runnable r);

    boolean isFileBitmapVisible();

    boolean isRenderOpaque(Zm2DLayerType layerType);
}
