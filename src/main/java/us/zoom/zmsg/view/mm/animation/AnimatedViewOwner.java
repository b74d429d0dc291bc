/*
 * Contract for a view that owns an animated drawable and tracks it through three integer states:
 * INITIAL 0, ACTIVE 1 and DONE 2. These are reachable as interface constants or through Companion.
 * By default, stop just calls pause.
 */
package us.zoom.zmsg.view.mm.animation;

import android.graphics.drawable.Drawable;

public interface AnimatedViewOwner extends AnimationTarget {
    int STATE_INITIAL = ViewStates.INITIAL;
    int STATE_ACTIVE = ViewStates.ACTIVE;
    int STATE_DONE = ViewStates.DONE;
    ViewStates Companion = ViewStates.INSTANCE;

    @Override
    default void stop() {
        pause();
    }

    Drawable getDrawable();
    int getState();
    void setState(int state);
    String getViewHashName();

    void release();

    /**
     * only provides constants, can be referenced by AnimatedViewOwner.Companion
     */
    final class ViewStates {
        public static final int INITIAL = 0;
        public static final int ACTIVE = 1;
        public static final int DONE = 2;

        /**
         * Single instance behind Companion; the private constructor prevents any other.
         */
        static final ViewStates INSTANCE = new ViewStates();
        private ViewStates(){}
    }

    /**
     * do nothing
     */
    static void noOp(){
    }
}
