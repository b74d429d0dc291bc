/*
 * Gesture hooks whose points are in host coordinates; every method defaults to returning false, so
 * an implementer overrides only the gestures it handles.
 */
package us.zoom.meeting.remotecontrol.listener;

public interface RemoteControlGestureListener {
    default boolean onSingleClick(float xInHost, float yInHost) {
        return false;
    }

    default boolean onDoubleClick(float xInHost, float yInHost) {
        return false;
    }

    default boolean onLongClick(float xInHost, float yInHost) {
        return false;
    }

    /**
     * The only hook given two points, the start and end of the drag.
     */
    default boolean onDoubleDragging(float startXInHost, float startYInHost, float endXInHost, float endYInHost) {
        return false;
    }
}
