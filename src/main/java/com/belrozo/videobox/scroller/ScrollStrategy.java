/*
 * Defines how scrollbar rectangles and scroll metrics are computed for a RecyclerView along one
 * axis. It also holds a factory, reachable as FACTORY, that picks the axis.
 */
package com.belrozo.videobox.scroller;

import android.graphics.RectF;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

public interface ScrollStrategy {

    /**
     * Shared singleton factory.
     */
    ScrollStrategyFactory FACTORY = ScrollStrategyFactory.INSTANCE;

    /**
     * In both implementations, a thumbLength up to 1 is a fraction of the track, and a larger
     * value is in pixels.
     */
    RectF getThumbRect(float thumbLength, int trackThickness, int trackLength, @Nullable RecyclerView recyclerView);

    int getScrollOffset(@Nullable RecyclerView recyclerView);

    int getScrollRange(@Nullable RecyclerView recyclerView);

    boolean canScroll(@Nullable RecyclerView recyclerView);

    RectF getTrackRect(int scrollRange, int scrollOffset, int trackThickness, int trackLength, @Nullable RecyclerView recyclerView);

    int getScrollExtent(@Nullable RecyclerView recyclerView);

    final class ScrollStrategyFactory {

        static final ScrollStrategyFactory INSTANCE = new ScrollStrategyFactory();

        private ScrollStrategyFactory() {
        }

        @NotNull
        public final ScrollStrategy createStrategy(int strategyType) {
            // Type 1 gives the vertical strategy; any other value gives the horizontal one. Each
            // call returns a new instance.
            return strategyType == 1 ? (ScrollStrategy)(new VerticalScrollStrategy()) : (ScrollStrategy)(new HorizontalScrollStrategy());
        }
    }
}
