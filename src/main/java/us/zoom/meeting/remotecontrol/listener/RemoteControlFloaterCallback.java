/*
 * Extends the floater listener with calls for detaching from the window and for a session change
 * carrying the new RemoteControlState.
 */
package us.zoom.meeting.remotecontrol.listener;

import us.zoom.meeting.remotecontrol.RemoteControlState;

public interface RemoteControlFloaterCallback extends RemoteControlFloaterListener {
    void onDetachedFromWindow();

    void onSessionChanged(RemoteControlState newSession);
}
