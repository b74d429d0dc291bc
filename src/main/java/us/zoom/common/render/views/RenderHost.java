package us.zoom.common.render.views;

/**
 * What hosts a video renderer: the GL view it draws into, whose GL thread runs its events.
 */
public interface RenderHost {

    GLRenderTarget getRenderTarget();

    /**
     * Runs the event on the render target's GL thread.
     */
    void queueEvent(Runnable event);
}
