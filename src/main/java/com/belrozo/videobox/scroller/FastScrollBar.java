package com.belrozo.videobox.scroller;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A scroll bar beside a list (a sibling of the list in the same parent): its thumb shows which part
 * of the list is in view, and it is shown only while the list is longer than its view.
 */
public class FastScrollBar extends View {

    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    @Nullable
    private RecyclerView recyclerView;
    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
            invalidate();
        }
    };

    public FastScrollBar(Context context) {
        this(context, null);
    }

    public FastScrollBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        thumbPaint.setColor(0x80808080);
    }

    /** Follows the scrolling of that list (the list replaces any list attached before). */
    public void attachRecyclerView(@NonNull RecyclerView recyclerView) {
        if (this.recyclerView != null) {
            this.recyclerView.removeOnScrollListener(scrollListener);
        }
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(scrollListener);
        invalidate();
    }

    /** Shows the bar while its list is longer than its view, and hides it otherwise (posted after the list's layout). */
    public static void refreshVisibility(@NonNull FastScrollBar bar) {
        RecyclerView list = bar.recyclerView;
        boolean scrollable = list != null && list.computeVerticalScrollRange() > list.computeVerticalScrollExtent();
        bar.setVisibility(scrollable ? VISIBLE : INVISIBLE);
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        RecyclerView list = recyclerView;
        if (list == null) {
            return;
        }
        int range = list.computeVerticalScrollRange();
        int extent = list.computeVerticalScrollExtent();
        if (range <= extent || range <= 0) {
            return;
        }
        int height = getHeight();
        float thumbHeight = Math.max(height * (float) extent / range, getWidth());
        float top = (height - thumbHeight) * list.computeVerticalScrollOffset() / (float) (range - extent);
        canvas.drawRect(0, top, getWidth(), top + thumbHeight, thumbPaint);
    }
}
