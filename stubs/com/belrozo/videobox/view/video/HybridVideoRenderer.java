/*
 * Stand-in for the hybrid conference engine's video renderer (JNI: the hybrid engine draws a render index's video on
 * the GL thread; its libraries can't be had here). Rendering an index runs the base renderer's engine GL step for it,
 * which draws nothing.
 */
package com.belrozo.videobox.view.video;

import us.zoom.common.render.views.GLRenderTarget;

public abstract class HybridVideoRenderer extends VideoRenderer {

    public HybridVideoRenderer(GLRenderTarget renderTarget, Type type, int renderIndex) {
        super(renderTarget, type, renderIndex);
    }

    /** Draws the hybrid engine's video of the render index into the current GL surface. */
    public void render(int renderIndex) {
        nativeGLRun(renderIndex);
    }
}
