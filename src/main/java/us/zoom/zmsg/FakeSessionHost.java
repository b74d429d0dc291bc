package us.zoom.zmsg;

import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.msgapp.model.ChatOption;
import us.zoom.zmsg.navigation.NavContext;

/**
 * A screen that stands in for a chat session (a context menu host, a placeholder session) and
 * hands its helpers the messaging context it runs in.
 */
public interface FakeSessionHost {

    MessengerInstance getMessengerInst();

    /** What the session allows (input, replies). */
    ChatOption getChatOption();

    /** How the screen opens chats, threads and the other pages of its messaging context. */
    NavContext getNavContext();
}
