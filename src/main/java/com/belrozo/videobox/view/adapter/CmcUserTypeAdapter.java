package com.belrozo.videobox.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.confapp.meeting.CmcUserTypeItem;

import java.util.ArrayList;
import java.util.List;

import us.zoom.videomeetings.R;

/**
 * The continuous-meeting-chat user types, one row each with a check mark on the selected one.
 * With accessibility on, each row reads out its label and whether it is selected.
 */
public class CmcUserTypeAdapter extends RecyclerView.Adapter<CmcUserTypeAdapter.TypeViewHolder> {

    /** Told which row was tapped. */
    public interface Chain {
        void onItemClick(View view, int position);
    }

    private final boolean accessibilityEnabled;

    @NonNull
    private final List<CmcUserTypeItem> items = new ArrayList<>();

    @Nullable
    private Chain mOnItemClickListener;

    public CmcUserTypeAdapter(boolean accessibilityEnabled) {
        this.accessibilityEnabled = accessibilityEnabled;
    }

    public void setmOnItemClickListener(@Nullable Chain listener) {
        mOnItemClickListener = listener;
    }

    /** Shows these types in place of the rows shown so far. */
    public void setItems(@Nullable List<CmcUserTypeItem> types) {
        List<CmcUserTypeItem> copy = types == null ? new ArrayList<>() : new ArrayList<>(types);
        items.clear();
        items.addAll(copy);
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public TypeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.zm_cmc_user_type_item, parent, false);
        return new TypeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TypeViewHolder holder, int position) {
        CmcUserTypeItem item = items.get(position);
        holder.txtTypeName.setText(item.getmTypeName());
        holder.imgSelected.setVisibility(item.isSelected() ? View.VISIBLE : View.INVISIBLE);
        if (accessibilityEnabled) {
            holder.itemView.setContentDescription(item.getmTypeName() + " " + holder.itemView.getContext().getString(
                    item.isSelected() ? R.string.zm_accessibility_icon_item_selected_19247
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

    static class TypeViewHolder extends RecyclerView.ViewHolder {

        final TextView txtTypeName;

        final ImageView imgSelected;

        TypeViewHolder(@NonNull View itemView) {
            super(itemView);
            txtTypeName = itemView.findViewById(R.id.txtTypeName);
            imgSelected = itemView.findViewById(R.id.imgSelected);
        }
    }
}
