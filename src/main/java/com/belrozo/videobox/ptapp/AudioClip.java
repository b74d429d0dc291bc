package com.belrozo.videobox.ptapp;

import android.content.res.Resources;
import android.media.AudioFormat;
import android.media.AudioTrack;

import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.belrozo.videobox.VideoBoxApplication;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import us.zoom.core.helper.LogHelper;

/**
 * A sound clip of the meeting's raw resources (16-bit mono PCM at 16 kHz, as the engine's clips
 * are kept) played over and over on the given audio stream, from startPlay until stopPlay.
 */
public class AudioClip {

    private static final String TAG = "AudioClip";
    private static final int SAMPLE_RATE = 16000;

    @RawRes
    private final int rawResId;
    private final int streamType;

    @Nullable
    private AudioTrack track;

    public AudioClip(@RawRes int rawResId, int streamType) {
        this.rawResId = rawResId;
        this.streamType = streamType;
    }

    public void startPlay() {
        if (track != null) {
            return;
        }
        byte[] pcm = read();
        if (pcm == null || pcm.length < 2) {
            return;
        }
        AudioTrack audioTrack = new AudioTrack(streamType, SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO,
            AudioFormat.ENCODING_PCM_16BIT, pcm.length, AudioTrack.MODE_STATIC);
        audioTrack.write(pcm, 0, pcm.length);
        audioTrack.setLoopPoints(0, pcm.length / 2, -1);
        audioTrack.play();
        track = audioTrack;
    }

    public void stopPlay() {
        if (track == null) {
            return;
        }
        track.stop();
        track.release();
        track = null;
    }

    @Nullable
    private byte[] read() {
        Resources resources = VideoBoxApplication.getNonNullInstance().getResources();
        try (InputStream in = resources.openRawResource(rawResId)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (IOException | Resources.NotFoundException e) {
            LogHelper.error(TAG, "read clip failed: " + e);
            return null;
        }
    }
}
