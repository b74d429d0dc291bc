/*
 * Runs a process-wide countdown that calls every registered listener on a fixed interval until a
 * time budget is used up. start stores the interval, the remaining time and the event type, then
 * posts message 1 to the handler. Each handled message notifies the listeners with the current
 * remaining value, schedules the next message after the interval and subtracts the interval. When
 * remaining is no longer positive, stop ends the chain and resets the interval and remaining time.
 */
package com.belrozo.videobox.conference.context.eventmodule;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import java.util.HashSet;

import us.zoom.business.interfaces.ICountdownListener;

public class PeriodicEventDispatcher {
    private static final long DEFAULT_INTERVAL = 1000;
    private static PeriodicEventDispatcher instance;

    private final int priority = 1;
    protected long interval = DEFAULT_INTERVAL;
    private long remaining = 0;
    protected boolean running = false;
    private HashSet<ICountdownListener> listeners = new HashSet<>();

    private int eventType;

    // Notifies listeners every 'interval' ms until the remaining time runs out
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == 1) {
                if (running) {
                    // Example: start(t, 3000, 1000) reports 3000, 2000 and 1000, then sees 0 and
                    // stops; start(t, 2500, 1000) reports 2500, 1500 and 500, then stops at -500.
                    if (getRemaining(PeriodicEventDispatcher.this) > 0) {
                        tick(PeriodicEventDispatcher.this);
                        PeriodicEventDispatcher.this.getHandler(PeriodicEventDispatcher.this).sendEmptyMessageDelayed(1, interval);

                        // The decrement comes after notifying, so listeners see the value before
                        // this tick's subtraction.
                        remaining -= interval;
                    } else {
                        stop();
                    }
                }
            } else {
                super.handleMessage(msg);
            }
        }
    };

    public static Handler getHandler(PeriodicEventDispatcher dispatcher) {
        return dispatcher.handler;
    }

    public static long getRemaining(PeriodicEventDispatcher dispatcher) {
        return dispatcher.remaining;
    }

    public static void tick(PeriodicEventDispatcher dispatcher) {
        dispatcher.notifyListeners();
    }

    private void notifyListeners() {
        // Listeners live in a HashSet, so adding the same one twice has no effect and the call
        // order is unspecified.
        for (ICountdownListener eventListener : listeners) {
            eventListener.onCountdown(eventType, remaining);
        }
    }

    /**
     * Created on first call and reused afterwards.
     */
    public static PeriodicEventDispatcher getInstance() {
        if (null == instance) {
            instance = new PeriodicEventDispatcher();
        }
        return instance;
    }

    public void start(int eventType, long delay, long interval) {
        this.interval = interval;
        this.remaining = delay;

        this.eventType = eventType;

        startTimer();
    }

    private void startTimer() {
        running = true;
        // Dropping any pending tick first keeps a restart from running two tick chains at once.
        handler.removeMessages(1);
        handler.sendEmptyMessage(1);
    }

    public void stop() {
        running = false;
        // Removing every pending message means no tick fires after stop; the interval falls back
        // to the 1000 ms default.
        handler.removeCallbacksAndMessages(null);
        interval = DEFAULT_INTERVAL;
        remaining = 0;
    }

    public void addListener(ICountdownListener listener) {
        listeners.add(listener);
    }

    public void removeListener(ICountdownListener listener) {
        listeners.remove(listener);
    }
}
