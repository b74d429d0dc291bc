package us.zoom.zmsg.fragment;

/**
 * Told how a chat input that sends on its own (a draft sent from the drafts page) goes: when it
 * is ready to send, and whether the message went out.
 */
public interface ChatInputListener {
    void onInputReady();

    void onMessageSent(String sessionId, String sendMessageId);

    void onThreadMessageSent(String sessionId, String sendMessageId, String threadId);

    void onSendFailed(String sessionId, String threadId);
}
