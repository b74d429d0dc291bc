/*
 * Stand-in for the GL texture view (an EGL surface on a TextureView; no EGL context can be had
 * off a device). It runs queued events in order on its own GL thread and keeps the render mode
 * and its renderer; a render request draws nothing, as there is no GL surface.
 */
package us.zoom.common.render.views;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.TextureView;

public class GLTextureView extends TextureView implements GLRenderTarget {

    public static final int RENDERMODE_WHEN_DIRTY = 0;
    public static final int RENDERMODE_CONTINUOUSLY = 1;

    private final HandlerThread glThread = new HandlerThread("GLTextureView");
    private final Handler glHandler;
    private GLSurfaceView.Renderer renderer;
    private int renderMode = RENDERMODE_CONTINUOUSLY;

    public GLTextureView(Context context) {
        super(context);
        glThread.start();
        glHandler = new Handler(glThread.getLooper());
    }

    public void setRenderer(GLSurfaceView.Renderer renderer) {
        this.renderer = renderer;
    }

    public GLSurfaceView.Renderer getRenderer() {
        return renderer;
    }

    public void setRenderMode(int renderMode) {
        this.renderMode = renderMode;
    }

    public int getRenderMode() {
        return renderMode;
    }

    @Override
    public void queueEvent(Runnable event) {
        glHandler.post(event);
    }

    @Override
    public void requestRender() {
    }

    /** Stops the GL thread once the view is gone; queued events that have not run are dropped. */
    @Override
    protected void onDetachedFromWindow() {
        glThread.quitSafely();
        super.onDetachedFromWindow();
    }
}
