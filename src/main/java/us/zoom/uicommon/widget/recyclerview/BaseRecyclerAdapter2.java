package us.zoom.uicommon.widget.recyclerview;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * An adapter over its own list of items of several kinds: each item names its type, each type has
 * its row layout (addItemType), and the subclass binds a row to its item in convert. mContext is
 * the list's context once a row has been made. A tap on a child the row marked clickable
 * (BaseViewHolder.addOnClickListener) goes to the child click listener with the item's index.
 */
public abstract class BaseRecyclerAdapter2<T extends ItemTypeProvider, VH extends BaseViewHolder>
        extends RecyclerView.Adapter<VH> {

    protected Context mContext;

    @NonNull
    private List<T> data;

    private final SparseIntArray layouts = new SparseIntArray();

    @Nullable
    private OnItemChildClickListener childClickListener;

    /** Hears taps on the children a row marked clickable. */
    public interface OnItemChildClickListener {
        void onItemChildClick(@NonNull BaseRecyclerAdapter2<?, ?> adapter, @NonNull View view, int position);
    }

    /** A null list starts the adapter with an empty one. */
    public BaseRecyclerAdapter2(@Nullable List<T> data) {
        this.data = data == null ? new ArrayList<>() : data;
    }

    /** Rows of this type are made from this layout. */
    protected void addItemType(int type, @LayoutRes int layoutResId) {
        layouts.put(type, layoutResId);
    }

    public void setOnItemChildClickListener(@Nullable OnItemChildClickListener listener) {
        childClickListener = listener;
    }

    /** Binds the row to its item. */
    public abstract void convert(@NonNull VH holder, T item);

    @NonNull
    public List<T> getData() {
        return data;
    }

    /** The item at that data index, or null outside the list. */
    @Nullable
    public T getItem(int position) {
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    /** Rows before the data's first row: this adapter has no header rows. */
    public int getHeaderLayoutCount() {
        return 0;
    }

    /** Replaces the data (null gives an empty list) and redraws every row. */
    public void setNewData(@Nullable List<T> newData) {
        data = newData == null ? new ArrayList<>() : newData;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        return data.get(position).getItemType();
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        int layoutResId = layouts.get(viewType, 0);
        if (layoutResId == 0) {
            throw new IllegalStateException("No layout for item type " + viewType);
        }
        View view = LayoutInflater.from(mContext).inflate(layoutResId, parent, false);
        return (VH) new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        convert(holder, data.get(position));
        for (int viewId : holder.getChildClickViewIds()) {
            View child = holder.getView(viewId);
            if (child != null) {
                child.setOnClickListener(v -> {
                    int index = holder.getBindingAdapterPosition() - getHeaderLayoutCount();
                    if (childClickListener != null && index >= 0) {
                        childClickListener.onItemChildClick(this, v, index);
                    }
                });
            }
        }
    }
}
