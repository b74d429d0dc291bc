/*
 * Lets a drag be switched on or off and receive drag positions in host coordinates.
 */
package us.zoom.meeting.remotecontrol.view.base;

public interface RemoteControlDragCallback {
    void setDragEnabled(boolean enabled);

    void onDrag(float xInHost, float yInHost);
}
