package us.zoom.uicommon.widget.recyclerview;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import us.zoom.uicommon.interfaces.AdapterListener;

/**
 * RecyclerView adapter over a plain list of items. Subclasses create and bind the rows; the
 * adapter keeps the data and reports row clicks to its listener.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseRecyclerAdapter.BaseViewHolder> {
    protected Context mContext;
    protected List<T> mData = new ArrayList<>();
    protected OnRecyclerViewListener mListener;

    public BaseRecyclerAdapter(Context context) {
        this.mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    public void setOnRecyclerViewListener(OnRecyclerViewListener listener) {
        this.mListener = listener;
    }

    public OnRecyclerViewListener getListener() {
        return mListener;
    }

    /**
     * A position outside the list gives null.
     */
    public T getItem(int position) {
        if (position < 0 || position >= mData.size()) {
            return null;
        }
        return mData.get(position);
    }

    public List<T> getData() {
        return mData;
    }

    /**
     * Replaces the items; null leaves the list empty.
     */
    public void setData(Collection<? extends T> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void addAll(Collection<? extends T> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        int start = mData.size();
        mData.addAll(data);
        notifyItemRangeInserted(start, data.size());
    }

    public void addItem(T item) {
        mData.add(item);
        notifyItemInserted(mData.size() - 1);
    }

    public void removeItem(int position) {
        if (position >= 0 && position < mData.size()) {
            mData.remove(position);
            notifyItemRemoved(position);
        }
    }

    /** Redraws the row that holds the item; an item that isn't in the list changes nothing. */
    public void update(T item) {
        int position = mData.indexOf(item);
        if (position >= 0) {
            notifyItemChanged(position);
        }
    }

    public void clear() {
        mData.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Sends the row's clicks and long clicks to the listener, with the holder's position at the
     * time of the click.
     */
    protected void bindClickListener(@NonNull BaseViewHolder holder) {
        holder.itemView.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onItemClick(v, holder.getBindingAdapterPosition());
            }
        });
        holder.itemView.setOnLongClickListener(v ->
                mListener != null && mListener.onItemLongClick(v, holder.getBindingAdapterPosition()));
    }

    /** Told which row was clicked or long-clicked. */
    public interface OnRecyclerViewListener extends AdapterListener {
        /** Returns true when the long click was handled. */
        default boolean onItemLongClick(View view, int position) {
            return false;
        }
    }

    public static class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /** Holder for a row that is a single view. */
    public static class SimpleViewHolder extends BaseViewHolder {
        public SimpleViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
