/*
 * Vertical version of the scroll strategy: the same formulas, using the vertical scroll offset,
 * range and extent and the view height. Here trackLength is the length along y and trackThickness
 * is the rectangle's width.
 */
package com.belrozo.videobox.scroller;

import android.graphics.RectF;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

public final class VerticalScrollStrategy implements ScrollStrategy {

    public static final int ZERO_VALUE = 0;

    @NotNull
    @Override
    public RectF getThumbRect(float thumbLength, int trackThickness, int trackLength, @Nullable RecyclerView recyclerView) {
        float thumbHeight;
        float thumbLengthPixel;
        // values up to 1 are a fraction of the track, larger ones are pixels
        if (thumbLength <= 1.0F) {
            thumbLengthPixel = trackLength * thumbLength;
        } else {
            thumbLengthPixel = thumbLength;
        }

        // Unlike the horizontal version, a zero range is not checked on its own; only range minus
        // extent of 0 (content fits) keeps the thumb at the top. Example: trackLength 500 and
        // thumb 0.2 give a 100-pixel thumb; with range 2000, extent 500 and offset 750, the thumb
        // sits at 400 × 0.5 = 200.
        if (recyclerView != null && this.getScrollRange(recyclerView) - this.getScrollExtent(recyclerView) != 0) {
            thumbHeight = (trackLength - thumbLengthPixel) * ((float)this.getScrollOffset(recyclerView) / (float)(this.getScrollRange(recyclerView) - this.getScrollExtent(recyclerView)));
        } else {
            thumbHeight = 0.0F;
        }

        float thumbTranslate = thumbHeight;
        return new RectF(0.0F, thumbTranslate, (float)trackThickness + 0.0F, thumbTranslate + thumbLengthPixel);
    }

    @Override
    public int getScrollOffset(@Nullable RecyclerView recyclerView) {
        // Like the range and extent getters, this needs a non-null view.
        return recyclerView.computeVerticalScrollOffset();
    }

    @Override
    public int getScrollRange(@Nullable RecyclerView recyclerView) {
        return recyclerView.computeVerticalScrollRange();
    }

    @Override
    public boolean canScroll(@Nullable RecyclerView recyclerView) {
        // True if the list can scroll down (1) or up (-1); false for a null view.
        return (recyclerView != null && recyclerView.canScrollVertically(1)) | (recyclerView != null && recyclerView.canScrollVertically(-1));
    }

    @Override
    public RectF getTrackRect(int scrollRange, int scrollOffset, int trackThickness, int trackLength, @Nullable RecyclerView recyclerView) {
        // For example, offset 300 of range 1200 on a 600-pixel track starts at 150.
        float thumbStart = scrollRange == 0 ? 0.0F : (float)scrollOffset / (float)scrollRange * (float)trackLength;
        float trackHeight = 0.0F;

        // A null view leaves the height at 0, so with a non-zero range the thumb fraction becomes
        // 0.
        try {
            trackHeight = (float)recyclerView.getHeight();
        } catch (Exception e) {
        }
        // The fraction of the range that the view height covers, capped at 1. For example, height
        // 600 and range 2400 give 0.25, a 150-pixel thumb on a 600-pixel track.
        float thumbLength = scrollRange == 0 ? 1.0F : trackHeight / (float)scrollRange;
        float thumbHeight = thumbLength >= 1.0F ? 1.0F : thumbLength;
        return new RectF(0.0F, thumbStart, 0.0F + (float)trackThickness, thumbStart + (float)trackLength * thumbHeight);
    }

    @Override
    public int getScrollExtent(@Nullable RecyclerView recyclerView) {
        return recyclerView.computeVerticalScrollExtent();
    }
}
