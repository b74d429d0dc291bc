package us.zoom.zmsg.fragment;

/**
 * The message page a compose box belongs to: told when the compose box switched panels, and asked
 * to show the newest messages. It is also what a chat input that sends a scheduled message by
 * itself (the drafts page's "send now") tells how the send goes: when it is ready to send,
 * whether the send may go, and how it ended. Such a listener has no compose box or message list:
 * by default a panel switch and a scroll change nothing.
 */
public interface MessageFragment {
    default void onComposePanelChanged() {
    }

    default void scrollToBottom() {
    }

    /** The page hides the helper layout it shows over its list (a page with none changes nothing). */
    default void hideHelperLayout() {
    }

    /** The input's mention popup (kind 1) opens over the page's list of the session (a page with none changes nothing). */
    default void onCommandPanelShow(String sessionId, int kind) {
    }

    void onSendStart();

    boolean shouldBlockSend();

    void onSendSuccess(String sessionId, String messageId, String message);

    void onSendFinished(String sessionId, String threadId);

    void onSendError(String sessionId, String messageId);
}
