package us.zoom.uicommon.widget.recyclerview.provider;

import androidx.annotation.NonNull;

import us.zoom.uicommon.widget.recyclerview.BaseViewHolder;

/**
 * Draws the rows of one item type of a BaseProviderAdapter: the adapter inflates getLayoutId for
 * each new row of getItemViewType and hands the row and its item to convert.
 */
public abstract class BaseItemProvider<T> {

    private BaseProviderAdapter<T> adapter;

    /** The adapter this provider was added to, or null before it is added. */
    public BaseProviderAdapter<T> getAdapter() {
        return adapter;
    }

    void setAdapter(BaseProviderAdapter<T> adapter) {
        this.adapter = adapter;
    }

    public abstract int getItemViewType();

    public abstract int getLayoutId();

    public abstract void convert(@NonNull BaseViewHolder holder, T item);
}
