package us.zoom.zmsg.view.mm.animation;

/**
 * A view whose animation (an animated image) the list can pause, resume and stop as it scrolls.
 */
public interface AnimationTarget {

    void pause();

    void resume();

    void stop();
}
