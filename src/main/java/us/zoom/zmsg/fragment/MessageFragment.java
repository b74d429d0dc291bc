package us.zoom.zmsg.fragment;

/**
 * The message page a compose box belongs to: told when the compose box switched panels, and asked
 * to show the newest messages.
 */
public interface MessageFragment {
    void onComposePanelChanged();

    void scrollToBottom();
}
