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
        listeners.forEach(PttEventListener::onTalkStart);
    }

    /** A press asked for the mic. */
    public void notifyMicRequested() {
        listeners.forEach(PttEventListener::onTalkPreparing);
    }

    /** The press ended. */
    public void notifyMicReleaseRequested() {
        listeners.forEach(PttEventListener::onTalkEnd);
    }

    /** The mic was refused. */
    public void notifyGetMicFailed() {
        listeners.forEach(PttEventListener::onTalkEnd);
    }

    /** The mic is already in use: asked for too often. */
    public void notifyMicBusy() {
        listeners.forEach(PttEventListener::onTooFrequent);
    }

    /** The press tone played: the mic is granted. */
    public void notifyPressSoundPlayed() {
        listeners.forEach(PttEventListener::onMicStateChanged);
    }

    public void notifyMicReleased() {
        listeners.forEach(PttEventListener::onMicReleased);
    }

    /** The speaking limit ran out and the mic was given back. */
    public void notifySpeakTimeout() {
        listeners.forEach(PttEventListener::onUiReset);
    }

    /** The seconds left of the speaking limit. */
    public void notifyCountdown(long secondsLeft) {
        listeners.forEach(listener -> listener.onCountdown(secondsLeft));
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
