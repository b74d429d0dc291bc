package us.zoom.common.render;

/**
 * Where a render view's unit stands: Ready once it has a renderer, Running while it draws,
 * Released once its renderer is gone.
 */
public enum RenderStatus {
    Ready,
    Running,
    Released
}
