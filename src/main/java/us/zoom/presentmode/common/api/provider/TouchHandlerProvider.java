/*
 * Hands out a touch handler whose down, move, up and in-rect callbacks each return false unless an
 * implementation overrides them.
 */
package us.zoom.presentmode.common.api.provider;

public interface TouchHandlerProvider {

    TouchHandler getTouchHandler();

    interface TouchHandler {
        default boolean onTouchDown(float x, float y) { return false; }
        default boolean onTouchMove(float x, float y) { return false; }
        default boolean onTouchUp(float x, float y) { return false; }
        default boolean onTouchInRect(float l, float t, float r, float b) { return false; }
    }
}
