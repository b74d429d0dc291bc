package us.zoom.zmsg.ptapp.callback;

import com.belrozo.videobox.ptapp.PTAppProtos;

/**
 * Stand-in for the native messaging engine's presence listener base: a listener of
 * {@link ZoomPresenceUICallback} that takes no event unless a subclass overrides it.
 */
public class SimpleZoomPresenceUIListener implements ZoomPresenceUICallback.IZoomPresenceUIListener {
    @Override
    public void on_OOOTimeChanged(PTAppProtos.OOOCalendarStatus status) {
    }
}
