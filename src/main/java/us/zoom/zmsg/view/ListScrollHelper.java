/*
 * Scrolls a RecyclerView down by a requested pixel count. When the list runs out of room, it
 * reports the shortfall to a listener and then scrolls by that amount. A scroll listener keeps the
 * last vertical delta in margin, and autoScrollBy may replace it with how far the last child
 * reaches past the bottom edge.
 */
package us.zoom.zmsg.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;


public class ListScrollHelper {

    private RecyclerView recyclerView;
    private OnMarginChangeListener changeListener;
    /**
     * Written by the scroll callback and by autoScrollBy, and read 100 ms later to compute the
     * shortfall.
     */
    private int margin;


    public ListScrollHelper(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                margin = dy;
            }
        });
    }

    /**
     * Zero or negative pixels only report a margin of 0. Otherwise, after 100 ms, if the list
     * still can't scroll down, pixels minus margin is reported and then scrolled by; e.g. 200
     * pixels with margin 50 gives 150, and nothing happens if the result is not positive.
     */
    public void autoScrollBy(final int pixels) {
        if (pixels > 0) {
            margin = 0;
            if (recyclerView.canScrollVertically(1)) {
                recyclerView.scrollBy(0, pixels);
            } else { //We can't scroll anymore
                View lastView = recyclerView.getChildAt(recyclerView.getChildCount() - 1);
                if (lastView != null) {
                    // How far the last child reaches past the bottom edge; this part is subtracted
                    // from the requested pixels.
                    margin = lastView.getBottom() - recyclerView.getHeight();
                }
            }
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!recyclerView.canScrollVertically(1)) {//We can't scroll anymore
                        final int remaining = pixels - margin;
                        if (remaining > 0) {
                            if (changeListener != null) {
                                changeListener.onMarginChanged(remaining);
                            }
                            // Posted, so the scroll runs after the current callback, once the
                            // listener has handled the new margin.
                            recyclerView.post(new Runnable() {
                                @Override
                                public void run() {
                                    recyclerView.scrollBy(0, remaining);
                                }
                            });
                        }
                    }
                }
            }, 100);
        } else if (changeListener != null) {
            changeListener.onMarginChanged(0);
        }
    }

    public void setOnItemMarginChangeListener(OnMarginChangeListener listener) {
        this.changeListener = listener;
    }

    public interface OnMarginChangeListener {
        void onMarginChanged(int margin);
    }
}
