package com.belrozo.videobox.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import us.zoom.uicommon.model.LabelValueItem;
import us.zoom.videomeetings.R;

/** The rows of a read-only settings overview: each setting's name over its value. */
public class SettingsOverviewAdapter extends RecyclerView.Adapter<SettingsOverviewAdapter.ViewHolder> {

    @NonNull
    private final LayoutInflater inflater;
    @NonNull
    private final List<LabelValueItem> items = new ArrayList<>();

    public SettingsOverviewAdapter(@NonNull Context context) {
        inflater = LayoutInflater.from(context);
    }

    /** Shows these rows in place of those shown. */
    public void setData(@NonNull List<LabelValueItem> data) {
        items.clear();
        items.addAll(data);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.zm_settings_overview_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        LabelValueItem item = items.get(position);
        holder.label.setText(item.getLabelRes());
        holder.value.setText(item.getValueRes());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView label;
        final TextView value;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.txtLabel);
            value = itemView.findViewById(R.id.txtValue);
        }
    }
}
