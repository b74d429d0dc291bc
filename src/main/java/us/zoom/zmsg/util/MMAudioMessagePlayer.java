package us.zoom.zmsg.util;

import android.media.MediaPlayer;

import androidx.annotation.NonNull;

/**
 * Plays a chat's voice messages.
 */
public class MMAudioMessagePlayer {

    /** One voice message being played, over its own media player. */
    public static class Playback {

        @NonNull
        final MediaPlayer player;

        public Playback(@NonNull MediaPlayer player) {
            this.player = player;
        }

        /** The playback ends: the player stops and lets its resources go. */
        public static void finish(@NonNull Playback playback) {
            if (playback.player.isPlaying()) {
                playback.player.stop();
            }
            playback.player.release();
        }
    }
}
