package us.zoom.zmsg.msgapp.model;

/**
 * The kind of a chat protocol event (a chat link the client was asked to open), as the engine
 * numbers it.
 */
public final class ChatProtEventType {

    private final int chatProtEventType;

    public ChatProtEventType(int chatProtEventType) {
        this.chatProtEventType = chatProtEventType;
    }

    public int getChatProtEventType() {
        return chatProtEventType;
    }
}
