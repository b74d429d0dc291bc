package us.zoom.prism.recyclerview;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;


/**
 * Supplies the accessibility collection information that {@link ZMPrismLinearLayoutManager}
 * reports in place of its own.
 */
public interface LayoutAccessibilityDelegate {

    /**
     * Each method answers the layout manager's query of the same name, and gets
     * its recycler and state as passed.
     */
    boolean isLayoutHierarchical(@NonNull RecyclerView.Recycler recycler, @NonNull RecyclerView.State state);

    int getRowCountForAccessibility(@NonNull RecyclerView.Recycler recycler, @NonNull RecyclerView.State state);

    int getColumnCountForAccessibility(@NonNull RecyclerView.Recycler recycler, @NonNull RecyclerView.State state);

    int getSelectionModeForAccessibility(@NonNull RecyclerView.Recycler recycler, @NonNull RecyclerView.State state);
}
