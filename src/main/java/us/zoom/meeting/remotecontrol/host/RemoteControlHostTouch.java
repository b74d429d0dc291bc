/*
 * Passes one touch point, given in host coordinates, to an implementer, which returns a boolean
 * result.
 */
package us.zoom.meeting.remotecontrol.host;

public interface RemoteControlHostTouch {

    boolean dispatchTouch(float xInHost, float yInHost);
}
