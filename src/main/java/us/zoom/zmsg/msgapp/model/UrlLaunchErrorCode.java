package us.zoom.zmsg.msgapp.model;

/**
 * Why a chat link could not be opened, as the engine numbers it (handed on with the chat protocol
 * event it belongs to).
 */
public final class UrlLaunchErrorCode {

    private final int chatProtEventType;

    public UrlLaunchErrorCode(int chatProtEventType) {
        this.chatProtEventType = chatProtEventType;
    }

    public int getChatProtEventType() {
        return chatProtEventType;
    }
}
