package us.zoom.uicommon.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The list of an action sheet: rows that each stand for an action id. A tap on a row hands the
 * row's item to the click listener. Subclasses make and bind the row views.
 */
public abstract class ActionSheetAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** Told which item a tap chose. */
    public interface OnItemClickListener {
        void onItemClick(Object item);
    }

    @NonNull
    protected final Context context;
    @NonNull
    protected final List<T> items = new ArrayList<>();
    @Nullable
    private OnItemClickListener onItemClickListener;

    protected ActionSheetAdapter(@NonNull Context context) {
        this.context = context;
    }

    /** The action id the item stands for. */
    protected abstract int getAction(@NonNull T item);

    public void setOnItemClickListener(@Nullable OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /** Reports a tap on the row at position to the click listener. */
    protected void onItemClicked(int position) {
        if (onItemClickListener != null && position >= 0 && position < items.size()) {
            onItemClickListener.onItemClick(items.get(position));
        }
    }

    /** Replaces the rows; null clears them. */
    public void setData(@Nullable List<T> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void add(@NonNull T item) {
        items.add(item);
        notifyItemInserted(items.size() - 1);
    }

    public void addAll(@Nullable List<T> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        int start = items.size();
        items.addAll(data);
        notifyItemRangeInserted(start, data.size());
    }

    /** Puts item in place of the row with the given action id, or adds it as the last row when there is none. */
    public void updateAction(int action, @NonNull T item) {
        for (int i = 0; i < items.size(); i++) {
            if (getAction(items.get(i)) == action) {
                items.set(i, item);
                notifyItemChanged(i);
                return;
            }
        }
        items.add(item);
        notifyItemInserted(items.size() - 1);
    }

    /** The position of the row of the given action id; -1 when there is none. */
    public int getActionPosition(int action) {
        for (int i = 0; i < items.size(); i++) {
            if (getAction(items.get(i)) == action) {
                return i;
            }
        }
        return -1;
    }

    /** Removes the rows of the given action ids. */
    public void removeItems(@NonNull int[] actions) {
        boolean changed = false;
        for (int i = items.size() - 1; i >= 0; i--) {
            int action = getAction(items.get(i));
            for (int removed : actions) {
                if (removed == action) {
                    items.remove(i);
                    changed = true;
                    break;
                }
            }
        }
        if (changed) {
            notifyDataSetChanged();
        }
    }

    @Nullable
    public T getItem(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
