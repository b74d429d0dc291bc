/*
 * A LinearLayoutManager whose four accessibility collection queries can be answered by a
 * LayoutAccessibilityDelegate instead of by LinearLayoutManager itself. Each override reads the
 * delegate at call time. When one is set, it forwards the recycler and state to it; otherwise it
 * returns the superclass answer, so a null delegate keeps stock behavior. setDelegate can swap or
 * clear the delegate at any point, and the next query uses the new one. The nested
 * LinearAccessibilityDelegate describes a flat list with no selection, sized from an adapter's
 * item count along one axis.
 */
package us.zoom.prism.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


public class ZMPrismLinearLayoutManager extends LinearLayoutManager {

    /**
     * Null until setDelegate is called, and while null every accessibility override falls back to
     * LinearLayoutManager.
     */
    private LayoutAccessibilityDelegate delegate;

    public ZMPrismLinearLayoutManager(Context context) {
        super(context);
    }

    public ZMPrismLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public ZMPrismLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * For {@link AccessibilityNodeInfo}
     */
    @Override
    public int getSelectionModeForAccessibility(@NonNull RecyclerView.Recycler recycler, @NonNull RecyclerView.State state) {
        // Reading through the final getter into one local means the null check and the forwarded
        // call see the same value.
        LayoutAccessibilityDelegate delegate = getDelegate();
        return delegate != null ? delegate.getSelectionModeForAccessibility(recycler, state) : super.getSelectionModeForAccessibility(recycler, state);
    }


    /**
     * For {@link AccessibilityNodeInfo}
     */
    @Override
    public boolean isLayoutHierarchical(@NonNull RecyclerView.Recycler recycler, @NonNull RecyclerView.State state) {
        LayoutAccessibilityDelegate delegate = getDelegate();
        return delegate != null ? delegate.isLayoutHierarchical(recycler, state)
                : super.isLayoutHierarchical(recycler, state);
    }


    /**
     * For {@link AccessibilityNodeInfo}
     */
    @Override
    public int getColumnCountForAccessibility(@NonNull RecyclerView.Recycler recycler, @NonNull RecyclerView.State state) {
        LayoutAccessibilityDelegate delegate = getDelegate();
        return delegate != null ? delegate.getColumnCountForAccessibility(recycler, state)
                : super.getColumnCountForAccessibility(recycler, state);
    }

    /**
     * For {@link AccessibilityNodeInfo}
     */
    @Override
    public int getRowCountForAccessibility(@NonNull RecyclerView.Recycler recycler, @NonNull RecyclerView.State state) {
        LayoutAccessibilityDelegate delegate = getDelegate();
        return delegate != null ? delegate.getRowCountForAccessibility(recycler, state)
                : super.getRowCountForAccessibility(recycler, state);
    }

    /**
     * Reports the list as a single row when horizontal or a single column otherwise, with a length
     * equal to the adapter's item count, read again on every query.
     */
    public static final class LinearAccessibilityDelegate implements LayoutAccessibilityDelegate {
        @NonNull
        private final LinearLayoutManager linearLayoutManager;
        /**
         * The count comes from this adapter, not from the State passed in, so it is the adapter's
         * count at the moment of the query.
         */
        @NonNull
        private final RecyclerView.Adapter itemCountSource;

        public LinearAccessibilityDelegate(@NonNull LinearLayoutManager linearLayoutManager, @NonNull RecyclerView.Adapter itemCountSource) {
            this.linearLayoutManager = linearLayoutManager;
            this.itemCountSource = itemCountSource;
        }

        @Override
        public boolean isLayoutHierarchical(@NonNull RecyclerView.Recycler recycler, @NonNull RecyclerView.State state) {
            return false;
        }

        @Override
        public int getRowCountForAccessibility(@NonNull RecyclerView.Recycler recycler, @NonNull RecyclerView.State state) {
            // Example: a vertical layout with 5 items reports 5 rows here and 1 column below,
            // while a horizontal one reports 1 row and 5 columns. Any orientation other than
            // HORIZONTAL is treated as vertical.
            if (linearLayoutManager.getOrientation() == HORIZONTAL) {
                return 1;
            } else {
                return itemCountSource.getItemCount();
            }
        }

        @Override
        public int getColumnCountForAccessibility(@NonNull RecyclerView.Recycler recycler, @NonNull RecyclerView.State state) {
            if (linearLayoutManager.getOrientation() == HORIZONTAL) {
                return itemCountSource.getItemCount();
            } else {
                return 1;
            }
        }

        @Override
        public int getSelectionModeForAccessibility(@NonNull RecyclerView.Recycler recycler, @NonNull RecyclerView.State state) {
            // No item is ever announced as selectable, whatever the list holds.
            return AccessibilityNodeInfo.CollectionInfo.SELECTION_MODE_NONE;
        }
    }

    public final LayoutAccessibilityDelegate getDelegate() {
        return this.delegate;
    }

    /**
     * Passing null restores LinearLayoutManager's own accessibility answers.
     */
    public final void setDelegate(LayoutAccessibilityDelegate delegate) {
        this.delegate = delegate;
    }
}
