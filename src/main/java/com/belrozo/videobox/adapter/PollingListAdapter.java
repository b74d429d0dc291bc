package com.belrozo.videobox.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.PollingEventListener;
import com.belrozo.videobox.entity.PollingDocEntity;

import java.util.ArrayList;
import java.util.List;

import us.zoom.videomeetings.R;

/**
 * The rows of the poll list: each poll's title, and the control that selects it for launching. A tap
 * on the control selects that poll alone; either tap is told to the listener. With an accessibility
 * service on, each row reads its title and whether it is selected.
 */
public class PollingListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<PollingDocEntity> data = new ArrayList<>();
    private final boolean isAccessibilityEnabled;
    private PollingEventListener listener;

    public PollingListAdapter(List<PollingDocEntity> data, boolean isAccessibilityEnabled) {
        this.data.addAll(data);
        this.isAccessibilityEnabled = isAccessibilityEnabled;
    }

    public void setPollingItemListener(PollingEventListener listener) {
        this.listener = listener;
    }

    /** The rows shown; the list can be changed in place. */
    public List<PollingDocEntity> getData() {
        return data;
    }

    public void setNewData(List<PollingDocEntity> newData) {
        if (newData != data) {
            data.clear();
            data.addAll(newData);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public long getItemId(int position) {
        return data.get(position).getPollingId().hashCode();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.zm_polling_list_item, parent, false);
        return new RecyclerView.ViewHolder(row) { };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PollingDocEntity item = data.get(position);
        TextView title = holder.itemView.findViewById(R.id.polling_item);
        RadioButton checked = holder.itemView.findViewById(R.id.polling_item_checked);
        title.setText(item.getTitle());
        checked.setChecked(item.isSelected());
        if (isAccessibilityEnabled) {
            holder.itemView.setContentDescription(item.isSelected()
                    ? holder.itemView.getContext().getString(R.string.zm_polling_item_selected_description, item.getTitle()) : item.getTitle());
        }
        title.setOnClickListener(v -> {
            if (listener != null) {
                listener.onPollingItemClick(v, item);
            }
        });
        checked.setOnClickListener(v -> {
            for (PollingDocEntity entity : data) {
                entity.setSelected(entity == item);
            }
            notifyDataSetChanged();
            if (listener != null) {
                listener.onPollingItemClick(v, item);
            }
        });
    }
}
