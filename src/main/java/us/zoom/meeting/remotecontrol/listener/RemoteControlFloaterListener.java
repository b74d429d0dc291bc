/*
 * Receives floater updates: an int state, visibility together with the container view, message
 * text, and the container view once it is attached.
 */
package us.zoom.meeting.remotecontrol.listener;

import us.zoom.meeting.remotecontrol.view.RemoteControlFloaterContainerView;

public interface RemoteControlFloaterListener {

    void onStateChanged(int state);

    void onVisibilityChanged(boolean visible, RemoteControlFloaterContainerView view);

    void onMessageChanged(String message);

    void onContainerAttached(RemoteControlFloaterContainerView view);
}
