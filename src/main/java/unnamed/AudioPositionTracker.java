/*
 * Tracks how many frames an AudioTrack has played, turning the platform's unsigned 32-bit playback
 * head into a 64-bit count and working around device quirks. getPlaybackHeadPosition extrapolates
 * from elapsed time once a stop time is recorded. Otherwise it adds the passthrough pause offset,
 * holds the last position when the head falls back to zero while playing on older SDKs, and counts
 * wrap-arounds. hasPendingData builds on that position to decide whether written frames are still
 * unplayed. The caller must set audioTrack, outputSampleRate and the stop fields before these
 * methods run.
 */
package unnamed;

import android.media.AudioTrack;
import android.os.SystemClock;

import java.lang.reflect.Method;

public final class AudioPositionTracker {
    public long endPlaybackHeadPosition;
    public long lastSystemTimeUs;
    public long lastPositionUs;
    public boolean hasAdvancingTimestamp;
    public long previousSystemTimeUs;
    public long previousPositionUs;
    public AudioTrack audioTrack;
    public int outputPcmFrameSize;
    public int bufferSize;
    public AudioTimestampPoller timestampPoller;
    public int outputSampleRate;
    public boolean needsPassthroughWorkarounds;
    public long bufferSizeUs;
    public float playbackSpeed;
    public boolean notifiedPositionIncreasing;
    public long smoothedPlayheadOffsetUs;
    public long lastPlayheadSampleTimeUs;
    public long lastLatencySampleTimeUs;
    public boolean isOutputPcm;
    public boolean hasLatency;
    public long latencyUs;
    public long lastRawPlaybackHeadPosition;
    public long rawPlaybackHeadWrapCount;
    public long passthroughWorkaroundPauseOffset;
    public int nextPlayheadOffsetIndex;
    public int playheadOffsetCount;
    public long stopTimestampUs;
    public long forceResetWorkaroundTimeMs;
    public long stopPlaybackHeadPosition;
    public final TypedHolder listener;
    public Method getLatencyMethod;
    public final long[] playheadOffsets;

    public AudioPositionTracker(TypedHolder listener) {
        this.listener = listener;
        // getLatency is looked up by reflection only on SDK 18 and later; when it is absent,
        // getLatencyMethod stays null.
        if (MathUtils2.sdkInt >= 18) {
            try {
                this.getLatencyMethod = AudioTrack.class.getMethod("getLatency", (Class[]) null);
            } catch (NoSuchMethodException unused) {
                // getLatency is not available on this platform.
            }
        }
        this.playheadOffsets = new long[10];
    }

    public final long getPlaybackHeadPosition() {
        AudioTrack audioTrack = this.audioTrack;
        // getClass() serves as a null check, so a missing audioTrack throws NullPointerException
        // before any state changes.
        audioTrack.getClass();
        if (this.stopTimestampUs != -9223372036854775807L) {
            // After a stop, extrapolate the position from the elapsed time.
            long elapsedFrames = (SystemClock.elapsedRealtime() * 1000L - this.stopTimestampUs) * this.outputSampleRate / 1000000L;
            // Example: at 48000 Hz, 10 ms after the stop timestamp adds 480 frames to
            // stopPlaybackHeadPosition, and the result is capped at endPlaybackHeadPosition.
            return Math.min(this.endPlaybackHeadPosition, this.stopPlaybackHeadPosition + elapsedFrames);
        }
        int playState = audioTrack.getPlayState();
        // PLAYSTATE_STOPPED (1) reports 0 without touching the wrap or offset state.
        if (playState == 1) {
            return 0;
        }
        // The raw head position is an unsigned 32-bit value.
        long playbackHeadPosition = ((long) audioTrack.getPlaybackHeadPosition()) & 4294967295L;
        if (this.needsPassthroughWorkarounds) {
            // A zero reading while PLAYSTATE_PAUSED (2) saves the last raw position as an offset,
            // which is added to this reading and to later ones.
            if (playState == 2 && playbackHeadPosition == 0) {
                this.passthroughWorkaroundPauseOffset = this.lastRawPlaybackHeadPosition;
            }
            playbackHeadPosition += this.passthroughWorkaroundPauseOffset;
        }
        if (MathUtils2.sdkInt <= 29) {
            // On SDK 29 and below, a drop to zero while PLAYSTATE_PLAYING (3) returns the last raw
            // position and records when this first happened; any other reading clears that record.
            if (playbackHeadPosition == 0 && this.lastRawPlaybackHeadPosition > 0 && playState == 3) {
                if (this.forceResetWorkaroundTimeMs == -9223372036854775807L) {
                    this.forceResetWorkaroundTimeMs = SystemClock.elapsedRealtime();
                }
                return this.lastRawPlaybackHeadPosition;
            }
            this.forceResetWorkaroundTimeMs = -9223372036854775807L;
        }
        // Count wrap-arounds of the 32-bit head position.
        if (this.lastRawPlaybackHeadPosition > playbackHeadPosition) {
            this.rawPlaybackHeadWrapCount++;
        }
        this.lastRawPlaybackHeadPosition = playbackHeadPosition;
        // Example: after one wrap and a raw reading of 100, the result is 4294967296 + 100 =
        // 4294967396.
        return (this.rawPlaybackHeadWrapCount << 32) + playbackHeadPosition;
    }

    public final boolean hasPendingData(long writtenFrames) {
        // Frames are pending while more have been written than the head has played.
        if (writtenFrames <= getPlaybackHeadPosition()) {
            if (this.needsPassthroughWorkarounds) {
                AudioTrack audioTrack = this.audioTrack;
                audioTrack.getClass();
                // A paused passthrough track whose head reads 0 still counts as pending. This
                // second getPlaybackHeadPosition call can itself update the wrap and offset state.
                if (audioTrack.getPlayState() == 2 && getPlaybackHeadPosition() == 0) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
}
