/*
 * Stand-in for the native conference engine's language interpretation sink of a conference instance
 * (JNI; the engine can't be had). The SDK's interpretation events are handed to it, and it passes
 * each one on to the listeners the meeting UI registers.
 */
package com.belrozo.videobox.conference.jni.sink.interpretation;

import java.util.concurrent.CopyOnWriteArrayList;

public abstract class ZmAbsInterpretationSinkUI {

    private final CopyOnWriteArrayList<IInterpretationSinkUIListener> listeners = new CopyOnWriteArrayList<>();

    public void addListener(IInterpretationSinkUIListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(IInterpretationSinkUIListener listener) {
        listeners.remove(listener);
    }

    public void OnInterpretationStart() {
        for (IInterpretationSinkUIListener listener : listeners) {
            listener.OnInterpretationStart();
        }
    }

    public void OnInterpretationStop() {
        for (IInterpretationSinkUIListener listener : listeners) {
            listener.OnInterpretationStop();
        }
    }

    public void OnInterpreterInfoChanged(long userId, int type) {
        for (IInterpretationSinkUIListener listener : listeners) {
            listener.OnInterpreterInfoChanged(userId, type);
        }
    }

    public void OnInterpreterListChanged() {
        for (IInterpretationSinkUIListener listener : listeners) {
            listener.OnInterpreterListChanged();
        }
    }

    public void OnInterpreterListenLanChanged(int language) {
        for (IInterpretationSinkUIListener listener : listeners) {
            listener.OnInterpreterListenLanChanged(language);
        }
    }

    public void OnParticipantActiveLanChanged(long userId) {
        for (IInterpretationSinkUIListener listener : listeners) {
            listener.OnParticipantActiveLanChanged(userId);
        }
    }

    public void OnParticipantActiveLanInvalid() {
        for (IInterpretationSinkUIListener listener : listeners) {
            listener.OnParticipantActiveLanInvalid();
        }
    }

    public interface IInterpretationSinkUIListener {
        void OnInterpretationStart();

        void OnInterpretationStop();

        void OnInterpreterInfoChanged(long userId, int type);

        void OnInterpreterListChanged();

        void OnInterpreterListenLanChanged(int language);

        void OnParticipantActiveLanChanged(long userId);

        void OnParticipantActiveLanInvalid();
    }
}
