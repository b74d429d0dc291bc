/*
 * Stand-in for the native conference engine's sign language interpretation sink of a conference
 * instance (JNI; the engine can't be had). The SDK's sign interpretation events are handed to it,
 * and it passes each one on to the listeners the meeting UI registers.
 */
package com.belrozo.videobox.conference.jni.sink.signInterpretation;

import java.util.concurrent.CopyOnWriteArrayList;

public abstract class ZmAbsSignInterpretationSinkUI {

    private final CopyOnWriteArrayList<ISignInterpretationSinkUIListener> listeners = new CopyOnWriteArrayList<>();

    public void addListener(ISignInterpretationSinkUIListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(ISignInterpretationSinkUIListener listener) {
        listeners.remove(listener);
    }

    /** A sign language interpreter may talk now, or may no longer. */
    public void OnBatchSignLanguageInterpreterAllowedToTalkStatusChanged(long interpreterId, boolean allowedToTalk) {
        for (ISignInterpretationSinkUIListener listener : listeners) {
            listener.OnBatchSignLanguageInterpreterAllowedToTalkStatusChanged(interpreterId, allowedToTalk);
        }
    }

    /** An interpreter's user changed (joined, left or was replaced). */
    public void OnBatchSignLanguageInterpreterUserStatusChanged(long interpreterId, long userId) {
        for (ISignInterpretationSinkUIListener listener : listeners) {
            listener.OnBatchSignLanguageInterpreterUserStatusChanged(interpreterId, userId);
        }
    }

    /** The sign language shown in a slot changed. */
    public void OnSignLanguageInterpretationStatusChange(int slotIndex, int languageId) {
        for (ISignInterpretationSinkUIListener listener : listeners) {
            listener.OnSignLanguageInterpretationStatusChange(slotIndex, languageId);
        }
    }

    public interface ISignInterpretationSinkUIListener {
        void OnBatchSignLanguageInterpreterAllowedToTalkStatusChanged(long interpreterId, boolean allowedToTalk);

        void OnBatchSignLanguageInterpreterUserStatusChanged(long interpreterId, long userId);

        void OnSignLanguageInterpretationStatusChange(int slotIndex, int languageId);
    }
}
