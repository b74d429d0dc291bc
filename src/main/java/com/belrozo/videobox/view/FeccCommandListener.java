package com.belrozo.videobox.view;

/**
 * Told to send a far-end camera command to the camera being controlled. The action is 1 to start
 * a move, 2 to keep it going and 3 to stop it; the direction is 1 down, 2 up, 3 left, 4 right,
 * 5 zoom in and 6 zoom out (0: none).
 */
public interface FeccCommandListener {
    void sendFeccCommand(int action, int dir);
}
