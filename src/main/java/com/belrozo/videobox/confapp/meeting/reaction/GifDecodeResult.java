package com.belrozo.videobox.confapp.meeting.reaction;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The frames of a decoded GIF, in order, with each frame's delay in milliseconds. */
public class GifDecodeResult {
    @NonNull
    private final List<Bitmap> bitmapList;
    @Nullable
    private final int[] delays;

    public GifDecodeResult(@NonNull List<Bitmap> bitmapList, @Nullable int[] delays) {
        this.bitmapList = bitmapList;
        this.delays = delays;
    }

    @NonNull
    public List<Bitmap> getBitmapList() {
        return bitmapList;
    }

    /** One delay a frame; null when the data held no GIF. */
    @Nullable
    public int[] getDelays() {
        return delays;
    }

    /** The first maxFrames frames (all of them when there are fewer), with their delays. */
    @NonNull
    public GifDecodeResult extractFrames(int maxFrames) {
        if (delays == null || bitmapList.size() <= maxFrames) {
            return this;
        }
        return new GifDecodeResult(new ArrayList<>(bitmapList.subList(0, maxFrames)), Arrays.copyOf(delays, maxFrames));
    }
}
