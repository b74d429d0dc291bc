/*
 * Lets the remote control host ask whether it is enabled and which display name to show, resolved
 * with a Context.
 */
package us.zoom.meeting.remotecontrol.host;

import android.content.Context;

public interface RemoteControlHostCallback {

    boolean isEnabled();

    String getDisplayName(Context context);
}
