package us.zoom.zmsg.listener;

import android.view.View;

/**
 * What the chat input tells the screen that holds it: where its action panel goes, and when its
 * state or height changes.
 */
public interface ChatInputListener {

    View getActionsPanel();

    void onInputStateChanged(int state);

    void onInputHeightChanged(int height);
}
