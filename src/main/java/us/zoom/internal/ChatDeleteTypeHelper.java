package us.zoom.internal;

import us.zoom.sdk.ChatMessageDeleteType;

/**
 * Turns the native layer's chat delete reasons into ChatMessageDeleteType. The native layer reports
 * who deleted a message by the type's ordinal; an unknown code is none.
 */
public final class ChatDeleteTypeHelper {

    private ChatDeleteTypeHelper() {
    }

    public static ChatMessageDeleteType toDeleteType(int deleteBy) {
        ChatMessageDeleteType[] values = ChatMessageDeleteType.values();
        if (deleteBy >= 0 && deleteBy < values.length) {
            return values[deleteBy];
        }
        return ChatMessageDeleteType.SDK_CHAT_DELETE_BY_NONE;
    }
}
