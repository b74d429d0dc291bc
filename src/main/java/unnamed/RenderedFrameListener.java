/*
 * Handles MediaCodec frame-rendered callbacks for a video renderer. Both kinds run the same steps.
 * Below SDK 30, the timestamp is posted to the renderer's handler. From SDK 30 on, it is handled
 * directly, but only when this renderer is still the player's active one. Long.MAX_VALUE marks the
 * output stream as ended. Any other timestamp updates video time, counters and status, then
 * notifies listeners. A playback exception is stored on the player instead of propagating.
 */
package unnamed;

import android.media.MediaCodec;
import android.os.Handler;
import android.os.Message;

import com.google.android.exoplayer2.ExoPlaybackException;

public final class RenderedFrameListener implements MediaCodec.OnFrameRenderedListener {
    public final byte kind;
    public final VideoRenderer renderer;

    /**
     * rendererContext is not stored. Only kind and the renderer are kept.
     */
    public RenderedFrameListener(RendererContext rendererContext, VideoRenderer videoRenderer, byte kind) {
        this.kind = kind;
        this.renderer = videoRenderer;
    }

    @Override
    public final void onFrameRendered(MediaCodec mediaCodec, long presentationTimeUs, long nanoTime) {
        switch (kind) {
            case 0:
                VideoRenderer videoRenderer = this.renderer;
                Handler handler = videoRenderer.handler;
                if (MathUtils2.SDK_INT < 30) {
                    // A Message carries int arguments, so the 64-bit timestamp is split: the high
                    // 32 bits go in arg1 and the low 32 bits in arg2. For example, 0x100000002
                    // becomes arg1 1 and arg2 2. The message goes ahead of any already queued.
                    handler.sendMessageAtFrontOfQueue(Message.obtain(handler, 0, (int) (presentationTimeUs >> 32), (int) presentationTimeUs));
                    return;
                }
                final VideoPlayer player = videoRenderer.player;
                // A callback from a renderer the player has since replaced is ignored.
                if (videoRenderer == player.activeRenderer) {
                    // Long.MAX_VALUE is taken as end of stream rather than as a frame time.
                    if (presentationTimeUs == Long.MAX_VALUE) {
                        player.outputStreamEnded = true;
                        return;
                    }
                    // Updates the video time first, then consumes the first-sample time, then
                    // counts the buffer and updates status, and notifies last.
                    try {
                        player.updateVideoTime(presentationTimeUs);
                        player.consumeFirstSampleTime();
                        player.decoderCounters.renderedOutputBufferCount++;
                        player.maybeUpdateStatus();
                        player.notifyFrameRendered(presentationTimeUs);
                    } catch (ExoPlaybackException exoPlaybackException) {
                        player.playbackException = exoPlaybackException;
                        return;
                    }
                    return;
                }
                return;
            default:
                VideoRenderer videoRenderer2 = this.renderer;
                Handler handler2 = videoRenderer2.handler;
                if (MathUtils2.SDK_INT < 30) {
                    handler2.sendMessageAtFrontOfQueue(Message.obtain(handler2, 0, (int) (presentationTimeUs >> 32), (int) presentationTimeUs));
                    return;
                }
                final VideoPlayer player2 = videoRenderer2.player;
                if (videoRenderer2 == player2.activeRenderer) {
                    if (presentationTimeUs == Long.MAX_VALUE) {
                        player2.outputStreamEnded = true;
                        return;
                    }
                    try {
                        player2.updateVideoTime(presentationTimeUs);
                        player2.consumeFirstSampleTime();
                        player2.decoderCounters.renderedOutputBufferCount++;
                        player2.maybeUpdateStatus();
                        player2.notifyFrameRendered(presentationTimeUs);
                    } catch (ExoPlaybackException exoPlaybackException2) {
                        player2.playbackException = exoPlaybackException2;
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
