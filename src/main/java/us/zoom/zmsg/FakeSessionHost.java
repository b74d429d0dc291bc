package us.zoom.zmsg;

import us.zoom.zmsg.msgapp.MessengerInstance;

/**
 * A screen that stands in for a chat session (a context menu host, a placeholder session) and
 * hands its helpers the messaging context it runs in.
 */
public interface FakeSessionHost {

    MessengerInstance getMessengerInst();
}
