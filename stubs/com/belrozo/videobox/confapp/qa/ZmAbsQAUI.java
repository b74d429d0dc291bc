/*
 * Stand-in for the native conference engine's Q&A event sink base (JNI; the engine can't be had). The
 * engine reports Q&A and attendee events to the sink, which hands them to the listeners added here.
 */
package com.belrozo.videobox.confapp.qa;

import androidx.annotation.Nullable;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class ZmAbsQAUI {

    /** Hears the Q&A and attendee events the engine reports. */
    public interface IZoomQAUIListener {
        void onWebinarAttendeeRaisedHand(long userId);

        void onWebinarAttendeeLowerHand(long userId);

        void onUserListUpdated();

        void OnUserAttentionStatusChanged(int userId, boolean attentionOn);
    }

    /** A listener that ignores every event; subclasses override the events they hear. */
    public static class SimpleZoomQAUIListener implements IZoomQAUIListener {
        @Override
        public void onWebinarAttendeeRaisedHand(long userId) {
        }

        @Override
        public void onWebinarAttendeeLowerHand(long userId) {
        }

        @Override
        public void onUserListUpdated() {
        }

        @Override
        public void OnUserAttentionStatusChanged(int userId, boolean attentionOn) {
        }
    }

    private final List<IZoomQAUIListener> listeners = new CopyOnWriteArrayList<>();

    public void addListener(@Nullable IZoomQAUIListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(@Nullable IZoomQAUIListener listener) {
        listeners.remove(listener);
    }
}
