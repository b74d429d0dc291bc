package us.zoom.zmsg.view.mm.animation;

/**
 * Animation View Registry interface
 * A view can be registered as an animation listener,
 * and can also be removed again.
 */
public interface AnimationViewRegistry {
    /**
     * Add the view as an animation listener.
     *
     * @param view The view that needs Animation
     */
    void addAnimationViewListener(AnimationTarget view);

    /**
     * Remove the view from the animation listeners.
     *
     * @param view The view has Animation
     */
    void removeAnimationViewListener(AnimationTarget view);
}
