/*
 * Base for policies that run handleTick repeatedly on an Android Handler. start sets the started
 * flag and posts message 1. Each handled message calls handleTick and then reposts itself after
 * the current delay field, so a subclass that changes delay inside handleTick changes the very
 * next interval. stop clears the flag and drops pending messages. defaultDelay keeps the
 * constructor's delay so subclasses can restore it.
 */
package com.belrozo.videobox.conference.context.eventmodule;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

public abstract class PeriodicEventPolicy {
    private static final int DEFAULT_DELAY = 300;
    private final int priority;
    protected long delay;
    private Handler handler;
    protected boolean started;
    public int eventType;

    protected final long defaultDelay;

    public PeriodicEventPolicy(int type) {
        // The default delay is 300 ms.
        this(type, DEFAULT_DELAY);
    }

    public PeriodicEventPolicy(int type, long delay) {
        this.priority = 1;
        this.delay = DEFAULT_DELAY;
        this.started = false;
        // Runs handleTick repeatedly every 'delay' ms while started
        this.handler = new Handler() {
            @Override
            public void handleMessage(@NonNull Message msg) {
                if (msg.what == 1) {
                    if (started) {
                        handleTick();
                        // delay is read at each repost rather than fixed at start.
                        getHandler(PeriodicEventPolicy.this).sendEmptyMessageDelayed(1, PeriodicEventPolicy.this.delay);
                        return;
                    }
                } else {
                    super.handleMessage(msg);
                }
            }
        };
        this.delay = delay;
        this.defaultDelay = delay;
        this.eventType = type;
    }

    public PeriodicEventPolicy() {
        // The no-argument form uses type 1 and the 300 ms delay.
        this(1);
    }

    public static Handler getHandler(PeriodicEventPolicy policy) {
        return policy.handler;
    }

    public abstract void handleTick();

    public void stop() {
        this.started = false;
        this.handler.removeCallbacksAndMessages(null);
    }

    public void start() {
        this.started = true;
        // Removing the pending message first keeps a repeated start from doubling the tick rate.
        this.handler.removeMessages(1);
        this.handler.sendEmptyMessage(1);
    }
}
