package us.zoom.uicommon.widget.recyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A vertical list for a ZMSectionAdapter: rows get dividers by their view type (setDataDividerConfig; headers
 * never do), other decorations are added with addItemDecoration.
 */
public class ZMSectionRecyclerView extends RecyclerView {
    @Nullable
    private DataDividerConfig dividerConfig;
    private final ItemDecoration dataDividers = new ItemDecoration() {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull State state) {
            DividerDecoration divider = getDivider(view);
            if (divider != null) {
                divider.getItemOffsets(outRect);
            } else {
                outRect.setEmpty();
            }
        }

        @Override
        public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull State state) {
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                DividerDecoration divider = getDivider(child);
                if (divider != null) {
                    divider.draw(c, parent, child);
                }
            }
        }
    };

    public ZMSectionRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public ZMSectionRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZMSectionRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (getLayoutManager() == null) {
            setLayoutManager(new LinearLayoutManager(context));
        }
        addItemDecoration(dataDividers);
    }

    /** The divider for the row shown by the child: none for headers, the last row (unless its divider says so). */
    @Nullable
    private DividerDecoration getDivider(@NonNull View child) {
        DataDividerConfig config = dividerConfig;
        Adapter<?> adapter = getAdapter();
        if (config == null || adapter == null) {
            return null;
        }
        int position = getChildAdapterPosition(child);
        if (position == NO_POSITION) {
            return null;
        }
        int viewType = adapter.getItemViewType(position);
        if (viewType == ZMSectionAdapter.VIEW_TYPE_HEADER) {
            return null;
        }
        DividerDecoration divider = config.getDivider(viewType);
        if (divider == null || (position == adapter.getItemCount() - 1 && !divider.isIncludeLast())) {
            return null;
        }
        return divider;
    }

    public void setDataDividerConfig(@Nullable DataDividerConfig config) {
        this.dividerConfig = config;
        invalidateItemDecorations();
    }

    /** Recomputes every decoration's offsets (e.g. after the last row changed). */
    public void refreshItemDecorations() {
        if (!isComputingLayout()) {
            invalidateItemDecorations();
        } else {
            post(this::invalidateItemDecorations);
        }
    }

    /** Scrolls so that the adapter position is at the top. */
    public void scrollToItem(int position) {
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position, 0);
        } else {
            scrollToPosition(position);
        }
    }
}
