package us.zoom.zimmsg.view.mm;

/**
 * Told that the user took an action on a listed message.
 */
public interface MessageItemListener {
    void onAction();
}
