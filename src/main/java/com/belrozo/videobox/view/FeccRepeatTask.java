package com.belrozo.videobox.view;

import android.os.Handler;

/**
 * Keeps a held far-end camera move going: each run sends "continue" (action 2) in the task's
 * direction and runs again after the same delay, until the handler's callbacks are removed or the
 * direction is set to 0.
 */
public class FeccRepeatTask implements Runnable {

    /** The delay between two continue commands, as the first one comes after the press. */
    private static final long REPEAT_DELAY_MS = 300L;

    private int direction;
    private Handler handler;
    private FeccCommandListener listener;

    /** Readies the task for a press in the given direction, run on the handler, sent to the listener. */
    public void setup(int direction, Handler handler, FeccCommandListener listener) {
        this.direction = direction;
        this.handler = handler;
        this.listener = listener;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    @Override
    public void run() {
        if (direction == 0 || handler == null || listener == null) {
            return;
        }
        listener.sendFeccCommand(2, direction);
        handler.postDelayed(this, REPEAT_DELAY_MS);
    }
}
