package com.belrozo.videobox.sdk;

import us.zoom.common.render.units.RenderListener;
import us.zoom.common.render.units.UnitInfo;

/**
 * A rectangle of the SDK's video view that the engine draws one source into: a user's video
 * (SDKVideoUnit), a share with its border (ShareBorderUnit), or nothing (EmptyRenderUnit). Right
 * and bottom are exclusive edges. The members with a default body belong to some kinds of unit
 * only; a unit without that part ignores the call.
 */
public interface RenderUnit {

    int getLeft();

    int getTop();

    int getRight();

    int getBottom();

    int getWidth();

    int getHeight();

    void onCreate();

    void onDestroy();

    boolean isPaused();

    void pause();

    void resume();

    /**
     * The user whose video the unit shows.
     */
    void setUser(long userId);

    long getUser();

    /**
     * The id the unit is known by in its session; 0 for a unit that has none.
     */
    default long getId() {
        return 0;
    }

    default String getName() {
        return "";
    }

    default void setName(String name) {
    }

    default void setSize(int width, int height) {
    }

    /**
     * The render view changed size; units placed by percentage follow it.
     */
    default void updateParentSize(int width, int height) {
    }

    default void reset() {
    }

    default void update() {
    }

    default void clear() {
    }

    default void setRenderListener(RenderListener listener) {
    }

    default void setRenderListener(UnitInfo unitInfo) {
    }

    default void onGlViewSizeChanged(int viewWidth, int viewHeight) {
    }

    /**
     * The owner of what the unit shows, for units that show one user's source.
     */
    default long getUserId() {
        return getUser();
    }

    default String getUserName() {
        return null;
    }

    default void setUserName(String userName) {
    }

    /**
     * Stops showing the user and lets the engine drop what it keeps for the user in this unit.
     */
    default void removeUser() {
        setUser(0);
    }

    /**
     * Detaches the user's source from the unit without stopping it elsewhere.
     */
    default void detachUser() {
        removeUser();
    }

    default void refreshBorder() {
    }

    /**
     * The engine's handle of a bitmap drawn over a unit (such as a border), with the bitmap's size.
     */
    class BorderHandle {
        public final long handle;
        public final int width;
        public final int height;

        public BorderHandle(long handle, int width, int height) {
            this.handle = handle;
            this.width = width;
            this.height = height;
        }
    }
}
