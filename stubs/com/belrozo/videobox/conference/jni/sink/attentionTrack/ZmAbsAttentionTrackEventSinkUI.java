/*
 * Stand-in for the native conference engine's attention-tracking event sink base (JNI; the engine
 * can't be had). The engine reports users' attention changes to the sink, which hands them to the
 * listeners added here.
 */
package com.belrozo.videobox.conference.jni.sink.attentionTrack;

import androidx.annotation.Nullable;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class ZmAbsAttentionTrackEventSinkUI {

    /** Hears the attention-tracking events the engine reports. */
    public interface IAttentionTrackEventSinkUIListener {
        void OnUserAttentionStatusChanged(int nUserID, boolean bAttentionOn);
    }

    /** A listener that ignores every event; subclasses override the events they hear. */
    public static class SimpleAttentionTrackEventSinkUIListener implements IAttentionTrackEventSinkUIListener {
        @Override
        public void OnUserAttentionStatusChanged(int nUserID, boolean bAttentionOn) {
        }
    }

    private final List<IAttentionTrackEventSinkUIListener> listeners = new CopyOnWriteArrayList<>();

    public void addListener(@Nullable IAttentionTrackEventSinkUIListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(@Nullable IAttentionTrackEventSinkUIListener listener) {
        listeners.remove(listener);
    }

    /** The engine's callback: the user's attention (the meeting window in front) changed. */
    protected void OnUserAttentionStatusChanged(int nUserID, boolean bAttentionOn) {
        for (IAttentionTrackEventSinkUIListener listener : listeners) {
            listener.OnUserAttentionStatusChanged(nUserID, bAttentionOn);
        }
    }
}
