package com.belrozo.videobox.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.ptapp.CustomDCInfo;

import java.util.ArrayList;
import java.util.List;

import us.zoom.videomeetings.R;

/**
 * The data center regions, one row each with a check mark on the selected ones (several may be).
 * With a screen reader on, each row reads out its name and whether it is selected.
 */
public class DataRegionsAdapter extends RecyclerView.Adapter<DataRegionsAdapter.RegionViewHolder> {

    /** Told which row was tapped. */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private final boolean screenReaderMode;

    @NonNull
    private final List<CustomDCInfo> items = new ArrayList<>();

    @Nullable
    private OnItemClickListener mOnItemClickListener;

    public DataRegionsAdapter(boolean screenReaderMode) {
        this.screenReaderMode = screenReaderMode;
    }

    public void setmOnItemClickListener(@Nullable OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /** Shows these regions in place of the rows shown so far. */
    public void setItems(@Nullable List<CustomDCInfo> regions) {
        List<CustomDCInfo> copy = regions == null ? new ArrayList<>() : new ArrayList<>(regions);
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
    public RegionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.zm_data_region_item, parent, false);
        return new RegionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RegionViewHolder holder, int position) {
        CustomDCInfo item = items.get(position);
        holder.txtRegionName.setText(item.getName());
        holder.imgSelected.setVisibility(item.isSelect() ? View.VISIBLE : View.INVISIBLE);
        if (screenReaderMode) {
            holder.itemView.setContentDescription(item.getName() + holder.itemView.getContext().getString(
                    item.isSelect() ? R.string.zm_accessibility_icon_item_selected_19247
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

    static class RegionViewHolder extends RecyclerView.ViewHolder {

        final TextView txtRegionName;

        final ImageView imgSelected;

        RegionViewHolder(@NonNull View itemView) {
            super(itemView);
            txtRegionName = itemView.findViewById(R.id.txtRegionName);
            imgSelected = itemView.findViewById(R.id.imgSelected);
        }
    }
}
