/*
 * Implements RenderUnit with no behavior: every getter returns an empty string, zero or false, and
 * every setter, lifecycle and listener call does nothing, so a caller can hold this object
 * anywhere a RenderUnit is required.
 */
package com.belrozo.videobox.sdk;

import us.zoom.common.render.units.RenderListener;

public class EmptyRenderUnit implements RenderUnit {

    @Override
    public String getName() {
        return "";
    }

    /**
     * The name is never stored, so getName still returns an empty string after any call here.
     */
    @Override
    public void setName(String name) {

    }

    @Override
    public int getLeft() {
        return 0;
    }

    @Override
    public int getRight() {
        return 0;
    }

    @Override
    public int getTop() {
        return 0;
    }

    @Override
    public int getBottom() {
        return 0;
    }

    @Override
    public int getWidth() {
        return 0;
    }

    @Override
    public int getHeight() {
        return 0;
    }

    /**
     * The size is dropped, so getWidth and getHeight stay 0.
     */
    @Override
    public void setSize(int w, int h) {

    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void reset() {

    }

    @Override
    public void update() {

    }

    @Override
    public void clear() {

    }

    /**
     * Never reports paused, even after pause().
     */
    @Override
    public boolean isPaused() {
        return false;
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    /**
     * The user id is ignored and getUser keeps returning 0.
     */
    @Override
    public void setUser(long userId) {

    }

    @Override
    public long getUser() {
        return 0;
    }

    @Override
    public void setRenderListener(RenderListener listener) {

    }

    @Override
    public long getId() {
        return 0;
    }
}
