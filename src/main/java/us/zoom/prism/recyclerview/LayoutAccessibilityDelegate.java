package us.zoom.prism.recyclerview;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;


/**
 * Supplies the accessibility collection information that {@link ZMPrismLinearLayoutManager}
 * reports in place of its own.
 */
public interface LayoutAccessibilityDelegate {

    /**
     * Each method answers the layout manager's query of the same name without the suffix, and gets
     * its recycler and state as passed.
     */
    boolean isLayoutHierarchical2(@NonNull RecyclerView.Recycler recycler, @NonNull RecyclerView.State state);

    int getRowCountForAccessibility2(@NonNull RecyclerView.Recycler recycler, @NonNull RecyclerView.State state);

    int getColumnCountForAccessibility2(@NonNull RecyclerView.Recycler recycler, @NonNull RecyclerView.State state);

    int getSelectionModeForAccessibility2(@NonNull RecyclerView.Recycler recycler, @NonNull RecyclerView.State state);
}
