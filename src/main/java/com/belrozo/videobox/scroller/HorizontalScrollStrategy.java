/*
 * Computes scrollbar geometry for a RecyclerView that scrolls horizontally, using its horizontal
 * scroll offset, range and extent. getThumbRect places a thumb of fixed length along x, in
 * proportion to how far the list has scrolled. getTrackRect places and sizes a rectangle from a
 * given range and offset and from the view's width. In both methods, trackThickness is the length
 * along x and trackLength is the rectangle's height.
 */
package com.belrozo.videobox.scroller;

import android.graphics.RectF;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

public final class HorizontalScrollStrategy implements ScrollStrategy {

    public static final int ZERO_VALUE = 0;

    @NotNull
    @Override
    public RectF getThumbRect(float thumbLength, int trackThickness, int trackLength, @Nullable RecyclerView recyclerView) {
        float thumbWidth;
        float thumbLengthPixel;
        // values up to 1 are a fraction of the track, larger ones are pixels
        if (thumbLength <= 1.0F) {
            thumbLengthPixel = trackThickness * thumbLength;
        } else {
            thumbLengthPixel = thumbLength;
        }

        // The thumb moves from 0 to trackThickness minus its length as the offset goes from 0 to
        // range minus extent. Example: trackThickness 200, thumb 40, range 1000, extent 400 and
        // offset 300 give 160 × 300/600 = 80. A null view, a zero range, or content that fits
        // (range equal to extent) keeps the thumb at 0.
        if (recyclerView != null && this.getScrollRange(recyclerView) != 0 && this.getScrollRange(recyclerView) - this.getScrollExtent(recyclerView) != 0) {
            thumbWidth = (trackThickness - thumbLengthPixel) * ((float)this.getScrollOffset(recyclerView) / (float)(this.getScrollRange(recyclerView) - this.getScrollExtent(recyclerView)));
        } else {
            thumbWidth = 0.0F;
        }

        float thumbTranslate = thumbWidth;
        return new RectF(thumbTranslate, 0.0F, thumbTranslate + thumbLengthPixel, (float)trackLength + 0.0F);
    }

    /**
     * This getter and the range and extent getters call the view directly, so each needs a
     * non-null recyclerView.
     */
    @Override
    public int getScrollOffset(@Nullable RecyclerView recyclerView) {
        return recyclerView.computeHorizontalScrollOffset();
    }

    @Override
    public int getScrollRange(@Nullable RecyclerView recyclerView) {
        return recyclerView.computeHorizontalScrollRange();
    }

    @Override
    public boolean canScroll(@Nullable RecyclerView recyclerView) {
        // True if the list can scroll right (1) or left (-1); false for a null view.
        return (recyclerView != null && recyclerView.canScrollHorizontally(1)) | (recyclerView != null && recyclerView.canScrollHorizontally(-1));
    }

    @Override
    public RectF getTrackRect(int scrollRange, int scrollOffset, int trackThickness, int trackLength, @Nullable RecyclerView recyclerView) {
        // The start is the offset's share of the range, scaled to trackThickness. For example,
        // offset 250 of range 1000 on 200 starts at 50.
        float thumbStart = scrollRange == 0 ? 0.0F : (float)scrollOffset / (float)scrollRange * (float)trackThickness;
        float trackWidth = 0.0F;

        // With a null view the exception is caught and the width stays 0.
        try {
            trackWidth = (float)recyclerView.getWidth();
        } catch (Exception e) {
        }
        // The length is the fraction of the range that the view width covers, capped at 1. Content
        // narrower than the view, or a zero range, fills the whole thickness. Example: width 400
        // and range 1000 give 0.4, so 0.4 × 200 = 80 wide.
        float thumbLength = scrollRange == 0 ? 1.0F : trackWidth / (float)scrollRange;
        float thumbWidth = thumbLength >= 1.0F ? 1.0F : thumbLength;
        return new RectF(thumbStart, 0.0F, thumbStart + (float)trackThickness * thumbWidth, 0.0F + (float)trackLength);
    }

    @Override
    public int getScrollExtent(@Nullable RecyclerView recyclerView) {
        return recyclerView.computeHorizontalScrollExtent();
    }
}
