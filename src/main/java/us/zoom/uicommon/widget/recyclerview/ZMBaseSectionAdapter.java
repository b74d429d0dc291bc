package us.zoom.uicommon.widget.recyclerview;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A ZMSectionAdapter whose subclasses make and bind rows by adapter position: data rows through
 * onCreateDataViewHolder / onBindViewHolder(holder, position, item), headers through
 * onCreateHeaderViewHolder(parent, viewType) / onBindHeaderViewHolder(holder, position, section).
 *
 * @param <D> the row type
 */
public abstract class ZMBaseSectionAdapter<D extends SectionItem>
        extends ZMSectionAdapter<String, BaseRecyclerAdapter.BaseViewHolder, D> {

    /** The adapter position being bound, handed to the position-taking bind methods. */
    private int bindingPosition;
    private boolean stickyHeaderEnabled = true;

    public ZMBaseSectionAdapter(@NonNull Context context) {
        super(context);
    }

    /**
     * Whether the header of the section on top is to stay pinned while its rows scroll, for a list
     * that pins headers (ZMSectionRecyclerView draws them in line with the rows).
     */
    public void setStickyHeaderEnabled(boolean enabled) {
        this.stickyHeaderEnabled = enabled;
    }

    public boolean isStickyHeaderEnabled() {
        return stickyHeaderEnabled;
    }

    /** The sections' rows changed: every row is drawn again. */
    public void refreshAll() {
        notifyDataSetChanged();
    }

    @NonNull
    public abstract BaseRecyclerAdapter.BaseViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType);

    @Nullable
    public abstract BaseRecyclerAdapter.BaseViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType);

    /** The view type of the row item at position; 0 unless a subclass tells rows apart. */
    public int getItemViewType(@Nullable D item, int position) {
        return 0;
    }

    public abstract void onBindViewHolder(@NonNull BaseRecyclerAdapter.BaseViewHolder holder, int position, @Nullable D item);

    public void onBindHeaderViewHolder(@NonNull BaseRecyclerAdapter.BaseViewHolder holder, int position,
            @Nullable Section<D> section) {
    }

    @NonNull
    @Override
    public BaseRecyclerAdapter.BaseViewHolder onCreateItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        return onCreateDataViewHolder(parent, viewType);
    }

    @NonNull
    @Override
    public BaseRecyclerAdapter.BaseViewHolder onCreateHeaderViewHolder(@NonNull ViewGroup parent) {
        return onCreateHeaderViewHolder(parent, VIEW_TYPE_HEADER);
    }

    @Override
    public int getItemType(@Nullable D item, int position) {
        return getItemViewType(item, position);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRecyclerAdapter.BaseViewHolder holder, int position) {
        bindingPosition = position;
        super.onBindViewHolder(holder, position);
    }

    @Override
    public void onBindItemViewHolder(@NonNull BaseRecyclerAdapter.BaseViewHolder viewHolder, int viewType, @Nullable D item) {
        onBindViewHolder(viewHolder, bindingPosition, item);
    }

    @Override
    public void onBindHeaderViewHolder(@NonNull BaseRecyclerAdapter.BaseViewHolder holder, @Nullable Section<D> section) {
        onBindHeaderViewHolder(holder, bindingPosition, section);
    }
}
