package com.belrozo.videobox.confapp.meeting.immersive;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

/**
 * Lets requests through at most once per interval, on the main thread: the first request is handled at
 * once; the requests that come during the interval are merged, and the latest of them is handled when
 * the interval ends.
 */
public class BackPressLatestHelper<T> {

    private final long intervalMs;
    @NonNull
    private final IRequestHandler<T> requestHandler;
    @NonNull
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean inInterval = false;
    private boolean hasPending = false;
    private T pendingData;

    private final Runnable intervalEnd = new Runnable() {
        @Override
        public void run() {
            inInterval = false;
            if (hasPending) {
                hasPending = false;
                T data = pendingData;
                pendingData = null;
                handle(data);
            }
        }
    };

    public BackPressLatestHelper(long intervalMs, @NonNull IRequestHandler<T> requestHandler) {
        this.intervalMs = intervalMs;
        this.requestHandler = requestHandler;
    }

    /** Asks for the data to be handled; posts to the main thread when called from another one. */
    public void request(final T data) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    request(data);
                }
            });
            return;
        }
        if (inInterval) {
            pendingData = data;
            hasPending = true;
            return;
        }
        handle(data);
    }

    private void handle(T data) {
        inInterval = true;
        mainHandler.postDelayed(intervalEnd, intervalMs);
        requestHandler.handler(data);
    }
}
