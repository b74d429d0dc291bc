package com.belrozo.videobox.confapp.meeting.reaction;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.gifdecoder.GifHeader;
import com.bumptech.glide.gifdecoder.GifHeaderParser;
import com.bumptech.glide.gifdecoder.StandardGifDecoder;
import com.bumptech.glide.load.resource.gif.GifBitmapProvider;

import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import us.zoom.core.helper.LogHelper;

/**
 * Dynamic emojis: when the meeting turns them on, the user's reactions go out as dynamic emojis
 * (shown moving over the video) instead of the plain reactions.
 */
public final class DynamicEmojiHelper {

    public static final DynamicEmojiHelper INSTANCE = new DynamicEmojiHelper();

    private static final String TAG = "DynamicEmojiHelper";

    private final ReactionHelper reactionHelper = new ReactionHelper();

    private DynamicEmojiHelper() {
    }

    /** The meeting turned dynamic emojis on, so reactions are sent as dynamic emojis. */
    public boolean getShouldSendDynamicEmojis() {
        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
        return confContext != null && confContext.isDynamicEmojiEnabled();
    }

    /** Sends the emoji given by its text as a dynamic emoji. */
    public boolean sendDynamicEmoji(@Nullable String emoji) {
        return reactionHelper.sendEmojiReaction(emoji, ReactionHelper.EMOJI_TYPE_TEXT);
    }

    /** Sends a built-in reaction with its skin tone as a dynamic emoji. */
    public boolean sendDynamicEmoji(int reaction, int skinTone) {
        return reactionHelper.sendEmojiReaction(reaction, skinTone);
    }

    /**
     * Sends an image emoji as a dynamic emoji: its frames, each frame's delay in milliseconds, and
     * the frame count. The meeting carries the built-in reactions only: an image emoji is not sent
     * (false).
     */
    public boolean sendDynamicEmoji(@NonNull List<Bitmap> frames, @NonNull int[] delays, int frameCount) {
        LogHelper.warn(TAG, "sendDynamicEmoji: the meeting carries no image emoji (" + frameCount + " frames)");
        return false;
    }

    /** Decodes a GIF's frames and their delays; no delays when the data is not a GIF. */
    @NonNull
    public GifDecodeResult decodeGifToBitmapLists(@NonNull Context context, @NonNull ByteBuffer data) {
        GifHeader header = new GifHeaderParser().setData(data).parseHeader();
        if (header.getStatus() != GifDecoder.STATUS_OK || header.getNumFrames() <= 0) {
            return new GifDecodeResult(new ArrayList<>(), null);
        }
        StandardGifDecoder decoder = new StandardGifDecoder(new GifBitmapProvider(Glide.get(context).getBitmapPool()), header, data);
        List<Bitmap> frames = new ArrayList<>();
        int[] delays = new int[decoder.getFrameCount()];
        for (int i = 0; i < delays.length; i++) {
            decoder.advance();
            Bitmap frame = decoder.getNextFrame();
            if (frame == null) {
                break;
            }
            // The decoder draws each frame over the last one's bitmap, so each is kept as a copy.
            frames.add(frame.copy(frame.getConfig(), false));
            delays[i] = decoder.getDelay(i);
        }
        decoder.clear();
        return new GifDecodeResult(frames, Arrays.copyOf(delays, frames.size()));
    }
}
