/*
 * Single callback receiving a boolean ready state.
 */
package us.zoom.component.blbase.blcore.interfaces;

public interface ReadyCallback {
    void onReadyChanged(boolean ready);
}
