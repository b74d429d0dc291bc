package us.zoom.zmsg.listener;

/**
 * Told when the message list is tapped once outside any message, so the screen can close its
 * input and keyboard.
 */
public interface MessageListener {

    void onSingleTap();
}
