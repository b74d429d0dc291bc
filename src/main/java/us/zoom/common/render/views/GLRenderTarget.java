package us.zoom.common.render.views;

/**
 * A GL view that video renderers draw into: it runs events on its GL thread and redraws on
 * request. GLSurfaceView and GLTextureView based views implement it.
 */
public interface GLRenderTarget {

    /**
     * Runs the event on the view's GL thread.
     */
    void queueEvent(Runnable event);

    /**
     * Asks the GL thread to draw one more frame.
     */
    void requestRender();
}
