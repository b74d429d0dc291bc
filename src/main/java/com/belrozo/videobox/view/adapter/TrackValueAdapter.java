package com.belrozo.videobox.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.ptapp.dataitem.TrackValueItem;

import java.util.ArrayList;
import java.util.List;

import us.zoom.videomeetings.R;

/**
 * The preset values of a tracking field, one row each with a check mark on the chosen one. With
 * accessibility on, each row reads out its value and whether it is selected.
 */
public class TrackValueAdapter extends RecyclerView.Adapter<TrackValueAdapter.ValueViewHolder> {

    /** Told which row was tapped. */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private final boolean accessibilityEnabled;

    @NonNull
    private final List<TrackValueItem> items = new ArrayList<>();

    @Nullable
    private OnItemClickListener mOnItemClickListener;

    public TrackValueAdapter(boolean accessibilityEnabled) {
        this.accessibilityEnabled = accessibilityEnabled;
    }

    public void setmOnItemClickListener(@Nullable OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /** Shows these values in place of the rows shown so far. */
    public void setItems(@Nullable List<TrackValueItem> values) {
        // The caller may pass the same list it changes later, so the rows are copied.
        List<TrackValueItem> copy = values == null ? new ArrayList<>() : new ArrayList<>(values);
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
    public ValueViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.zm_track_value_item, parent, false);
        return new ValueViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ValueViewHolder holder, int position) {
        TrackValueItem item = items.get(position);
        holder.txtTrackValue.setText(item.getmTrackValue());
        holder.imgSelected.setVisibility(item.ismSelect() ? View.VISIBLE : View.INVISIBLE);
        if (accessibilityEnabled) {
            holder.itemView.setContentDescription(item.getmTrackValue() + holder.itemView.getContext().getString(
                    item.ismSelect() ? R.string.zm_accessibility_icon_item_selected_19247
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

    static class ValueViewHolder extends RecyclerView.ViewHolder {

        final TextView txtTrackValue;

        final ImageView imgSelected;

        ValueViewHolder(@NonNull View itemView) {
            super(itemView);
            txtTrackValue = itemView.findViewById(R.id.txtTrackValue);
            imgSelected = itemView.findViewById(R.id.imgSelected);
        }
    }
}
