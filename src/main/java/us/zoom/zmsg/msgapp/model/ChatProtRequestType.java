package us.zoom.zmsg.msgapp.model;

/**
 * What a chat protocol event asks of the chat it points at, as the engine numbers it (handed on
 * with the event).
 */
public final class ChatProtRequestType {

    private final int value;

    public ChatProtRequestType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
