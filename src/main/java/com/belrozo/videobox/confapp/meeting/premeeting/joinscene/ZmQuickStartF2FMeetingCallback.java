package com.belrozo.videobox.confapp.meeting.premeeting.joinscene;

import androidx.annotation.Nullable;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells the pages that wait on the quick start of a voice recorder (in-person) meeting how it goes:
 * when the start is asked (whether the engine took it) and when the attempt is over (whether the
 * meeting started). Each listener hears both, in the order they were added.
 */
public class ZmQuickStartF2FMeetingCallback {

    /** A page waiting on the start of a voice recorder meeting. */
    public interface IStartVoiceRecorderMeetingStateListener {
        void onStartVoiceRecorderMeetingStateStart(boolean success);

        void onStartVoiceRecorderMeetingStateEnd(boolean success);
    }

    private static final ZmQuickStartF2FMeetingCallback instance = new ZmQuickStartF2FMeetingCallback();

    private final CopyOnWriteArrayList<IStartVoiceRecorderMeetingStateListener> listeners = new CopyOnWriteArrayList<>();

    public static ZmQuickStartF2FMeetingCallback getInstance() {
        return instance;
    }

    /** A listener added twice hears each state once. */
    public void addStartVoiceRecorderMeetingStateListener(@Nullable IStartVoiceRecorderMeetingStateListener listener) {
        if (listener != null) {
            listeners.addIfAbsent(listener);
        }
    }

    public void removeStartVoiceRecorderMeetingStateListener(@Nullable IStartVoiceRecorderMeetingStateListener listener) {
        listeners.remove(listener);
    }

    /** The start was asked: success when the engine took the request. */
    public void onStartVoiceRecorderMeetingStateStart(boolean success) {
        for (IStartVoiceRecorderMeetingStateListener listener : listeners) {
            listener.onStartVoiceRecorderMeetingStateStart(success);
        }
    }

    /** The attempt is over: success when the meeting started. */
    public void onStartVoiceRecorderMeetingStateEnd(boolean success) {
        for (IStartVoiceRecorderMeetingStateListener listener : listeners) {
            listener.onStartVoiceRecorderMeetingStateEnd(success);
        }
    }
}
