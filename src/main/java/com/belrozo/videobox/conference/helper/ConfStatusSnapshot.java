package com.belrozo.videobox.conference.helper;

import android.content.Context;
import android.media.AudioManager;

import androidx.annotation.NonNull;

import us.zoom.core.helper.AppContextProvider;

/**
 * The conference's audio focus: the listener that hears focus changes, whether focus was asked
 * for ({@link #confEnabled}) and whether the system granted it ({@link #hasAudioFocus}).
 */
public class ConfStatusSnapshot {

    @NonNull
    private final AudioManager.OnAudioFocusChangeListener listener;

    /** Focus was asked for and not yet given back. */
    public boolean confEnabled = false;

    /** The system granted the last request and no loss was heard since. */
    public boolean hasAudioFocus = false;

    public ConfStatusSnapshot(@NonNull AudioManager.OnAudioFocusChangeListener listener) {
        this.listener = new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int focusChange) {
                hasAudioFocus = focusChange > 0;
                listener.onAudioFocusChange(focusChange);
            }
        };
    }

    /** Asks for voice-call audio focus; returns whether it was granted. */
    public boolean requestAudioFocus() {
        AudioManager audioManager = getAudioManager();
        if (audioManager == null) {
            return false;
        }
        confEnabled = true;
        hasAudioFocus = audioManager.requestAudioFocus(listener, AudioManager.STREAM_VOICE_CALL,
                AudioManager.AUDIOFOCUS_GAIN) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
        return hasAudioFocus;
    }

    /** Gives the focus back. */
    public void abandonAudioFocus() {
        AudioManager audioManager = getAudioManager();
        if (audioManager != null) {
            audioManager.abandonAudioFocus(listener);
        }
        hasAudioFocus = false;
        confEnabled = false;
    }

    private static AudioManager getAudioManager() {
        Context context = AppContextProvider.getApplication();
        return context == null ? null : (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }
}
