package us.zoom.zphone.zpbx.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import us.zoom.videomeetings.R;

/** The rows of a caller ID's detail page, each its title above its value. */
public class CallerIdDetailAdapter extends RecyclerView.Adapter<CallerIdDetailAdapter.RowHolder> {
    @Nullable
    private final Context context;
    @NonNull
    private final List<CallerIdDetailRow> rows = new ArrayList<>();

    public CallerIdDetailAdapter(@Nullable Context context) {
        this.context = context;
    }

    public void setData(@Nullable List<CallerIdDetailRow> data) {
        rows.clear();
        if (data != null) {
            rows.addAll(data);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context != null ? context : parent.getContext())
                .inflate(R.layout.zm_pbx_callerid_detail_item, parent, false);
        return new RowHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RowHolder holder, int position) {
        CallerIdDetailRow row = rows.get(position);
        holder.title.setText(row.getTitle());
        holder.value.setText(row.getValue());
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    static class RowHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView value;

        RowHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.txtCallerIdDetailTitle);
            value = itemView.findViewById(R.id.txtCallerIdDetailValue);
        }
    }
}
