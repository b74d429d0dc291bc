package us.zoom.zphone.zpbx.ptt;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands the push-to-talk manager's talk events to the mic views: a press asks for the mic, the
 * speech starts, the mic is refused or busy, the press tone played, the mic is released, the
 * speaking limit counts down and runs out.
 */
public final class PttEvents {
    public static final PttEvents INSTANCE = new PttEvents();

    private final CopyOnWriteArrayList<PttEventListener> listeners = new CopyOnWriteArrayList<>();

    private PttEvents() {
    }

    public void addListener(PttEventListener listener) {
        if (listener != null) {
            listeners.addIfAbsent(listener);
        }
    }

    public void removeListener(PttEventListener listener) {
        listeners.remove(listener);
    }

    /** The mic request goes out: speaking starts. */
    public void notifySpeakStarted() {
        for (PttEventListener listener : listeners) {
            listener.onTalkStart();
        }
    }

    /** A press asked for the mic. */
    public void notifyMicRequested() {
        for (PttEventListener listener : listeners) {
            listener.onTalkPreparing();
        }
    }

    /** The press ended. */
    public void notifyMicReleaseRequested() {
        for (PttEventListener listener : listeners) {
            listener.onTalkEnd();
        }
    }

    /** The mic was refused. */
    public void notifyGetMicFailed() {
        for (PttEventListener listener : listeners) {
            listener.onTalkEnd();
        }
    }

    /** The mic is already in use: asked for too often. */
    public void notifyMicBusy() {
        for (PttEventListener listener : listeners) {
            listener.onTooFrequent();
        }
    }

    /** The press tone played: the mic is granted. */
    public void notifyPressSoundPlayed() {
        for (PttEventListener listener : listeners) {
            listener.onMicStateChanged();
        }
    }

    public void notifyMicReleased() {
        for (PttEventListener listener : listeners) {
            listener.onMicReleased();
        }
    }

    /** The speaking limit ran out and the mic was given back. */
    public void notifySpeakTimeout() {
        for (PttEventListener listener : listeners) {
            listener.onUiReset();
        }
    }

    /** The seconds left of the speaking limit. */
    public void notifyCountdown(long secondsLeft) {
        for (PttEventListener listener : listeners) {
            listener.onCountdown(secondsLeft);
        }
    }

    /** Hears the talk events it overrides. */
    public static class PttEventListener {
        public void onTalkStart() {
        }

        public void onTalkPreparing() {
        }

        public void onTalkEnd() {
        }

        public void onTooFrequent() {
        }

        public void onCountdown(long countdownSeconds) {
        }

        public void onMicStateChanged() {
        }

        public void onMicReleased() {
        }

        public void onUiReset() {
        }
    }
}
