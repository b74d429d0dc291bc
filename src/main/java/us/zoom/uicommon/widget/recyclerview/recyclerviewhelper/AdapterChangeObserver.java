/*
 * Funnels every RecyclerView.AdapterDataObserver callback, including moves and payload updates,
 * into a single onDataChanged hook after running the framework's default handling. A subclass can
 * then react to any adapter change without tracking positions or counts.
 */
package us.zoom.uicommon.widget.recyclerview.recyclerviewhelper;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class AdapterChangeObserver extends RecyclerView.AdapterDataObserver {

    /**
     * Empty here; it receives no positions or counts, so a subclass learns only that the data
     * changed.
     */
    public void onDataChanged() {
        // override in sub class
    }

    @Override
    public void onChanged() {
        super.onChanged();
        onDataChanged();
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        super.onItemRangeChanged(positionStart, itemCount);
        onDataChanged();
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        super.onItemRangeInserted(positionStart, itemCount);
        onDataChanged();
    }

    @Override
    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        super.onItemRangeMoved(fromPosition, toPosition, itemCount);
        onDataChanged();
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        super.onItemRangeRemoved(positionStart, itemCount);
        onDataChanged();
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
        super.onItemRangeChanged(positionStart, itemCount, payload);
        onDataChanged();
    }

}
