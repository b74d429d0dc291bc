package us.zoom.zmsg.chat;

/** Helpers for the chat's messages. */
public class ChatMessageUtils {

    /** The prompt about messages that older clients can't show is given once per app run. */
    private static boolean backwardCompatPromptShown;

    private ChatMessageUtils() {
    }

    public static synchronized boolean isBackwardCompatPromptShown() {
        return backwardCompatPromptShown;
    }

    public static synchronized void setBackwardCompatPromptShown(boolean shown) {
        backwardCompatPromptShown = shown;
    }
}
