package com.belrozo.videobox.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import us.zoom.videomeetings.R;

/**
 * A list of options, one row each (a label and a check mark, R.id.imgSelected, on the selected ones), as the schedule
 * option pickers show them. With accessibility on, each row reads out its label and whether it is selected.
 */
public abstract class CheckMarkListAdapter<T> extends RecyclerView.Adapter<CheckMarkListAdapter.CheckMarkViewHolder> {

    /** Told which row was tapped. */
    public interface OnRowClickListener {
        void onItemClick(View view, int position);
    }

    private final boolean accessibilityEnabled;

    @LayoutRes
    private final int rowLayout;

    @IdRes
    private final int labelId;

    @NonNull
    protected final List<T> items = new ArrayList<>();

    @Nullable
    private OnRowClickListener mOnItemClickListener;

    protected CheckMarkListAdapter(boolean accessibilityEnabled, @LayoutRes int rowLayout, @IdRes int labelId) {
        this.accessibilityEnabled = accessibilityEnabled;
        this.rowLayout = rowLayout;
        this.labelId = labelId;
    }

    @Nullable
    protected abstract String getLabel(@NonNull T item);

    protected abstract boolean isSelected(@NonNull T item);

    protected void setListener(@Nullable OnRowClickListener listener) {
        mOnItemClickListener = listener;
    }

    /** Shows these options in place of the rows shown so far. */
    public void setItems(@Nullable List<T> options) {
        // The caller may pass the same list it changes later, so the rows are copied.
        List<T> copy = options == null ? new ArrayList<>() : new ArrayList<>(options);
        items.clear();
        items.addAll(copy);
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public CheckMarkViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(rowLayout, parent, false);
        return new CheckMarkViewHolder(view, labelId);
    }

    @Override
    public void onBindViewHolder(@NonNull CheckMarkViewHolder holder, int position) {
        T item = items.get(position);
        boolean selected = isSelected(item);
        holder.txtLabel.setText(getLabel(item));
        holder.imgSelected.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        if (accessibilityEnabled) {
            holder.itemView.setContentDescription(getLabel(item) + " " + holder.itemView.getContext().getString(
                    selected ? R.string.zm_accessibility_icon_item_selected_19247
                            : R.string.zm_accessibility_icon_item_unselected_151495));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int adapterPosition = holder.getBindingAdapterPosition();
                if (mOnItemClickListener != null && adapterPosition != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onItemClick(v, adapterPosition);
                }
            }
        });
    }

    static class CheckMarkViewHolder extends RecyclerView.ViewHolder {

        final TextView txtLabel;

        final ImageView imgSelected;

        CheckMarkViewHolder(@NonNull View itemView, @IdRes int labelId) {
            super(itemView);
            txtLabel = itemView.findViewById(labelId);
            imgSelected = itemView.findViewById(R.id.imgSelected);
        }
    }
}
