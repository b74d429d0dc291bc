package us.zoom.feature.newbo.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import us.zoom.feature.newbo.model.BORoomItem;
import us.zoom.videomeetings.R;

/**
 * The rows of the breakout room list: each room's name and participant count, with a check mark
 * on the selected row. With accessibility on, each row reads out its name, count and selection.
 */
public class ZmNewBORoomListAdapter extends RecyclerView.Adapter<ZmNewBORoomListAdapter.RoomViewHolder> {

    /** Told which row was tapped. */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private final boolean accessibilityEnabled;

    @NonNull
    private final Context context;

    @NonNull
    private final List<BORoomItem> rooms = new ArrayList<>();

    @Nullable
    private OnItemClickListener mOnItemClickListener;

    public ZmNewBORoomListAdapter(boolean accessibilityEnabled, @NonNull Context context) {
        this.accessibilityEnabled = accessibilityEnabled;
        this.context = context;
    }

    public void setmOnItemClickListener(@Nullable OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /** Shows these rooms in place of the rows shown so far. */
    public void setData(@Nullable List<BORoomItem> items) {
        rooms.clear();
        if (items != null) {
            rooms.addAll(items);
        }
        notifyDataSetChanged();
    }

    /** Replaces the row at position; a position out of range changes nothing. */
    public void updateItem(int position, @NonNull BORoomItem item) {
        if (position < 0 || position >= rooms.size()) {
            return;
        }
        rooms.set(position, item);
        notifyItemChanged(position);
    }

    @Override
    public long getItemId(int position) {
        return rooms.get(position).getRoomId();
    }

    @Override
    public int getItemCount() {
        return rooms.size();
    }

    @NonNull
    @Override
    public RoomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.zm_new_bo_room_item, parent, false);
        return new RoomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RoomViewHolder holder, int position) {
        BORoomItem item = rooms.get(position);
        int count = (int) item.getParticipantCount();
        String countText = context.getResources().getQuantityString(R.plurals.zm_lbl_participant_184616, count, count);
        holder.txtRoomName.setText(item.getRoomName());
        holder.txtParticipantCount.setText(countText);
        holder.imgSelected.setVisibility(item.isSelected() ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setSelected(item.isSelected());
        if (accessibilityEnabled) {
            String description = item.getRoomName() + " " + countText;
            if (item.isSelected()) {
                description = description + " " + context.getString(R.string.zm_accessibility_icon_item_selected_19247);
            }
            holder.itemView.setContentDescription(description);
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

    static class RoomViewHolder extends RecyclerView.ViewHolder {

        final TextView txtRoomName;

        final TextView txtParticipantCount;

        final ImageView imgSelected;

        RoomViewHolder(@NonNull View itemView) {
            super(itemView);
            txtRoomName = itemView.findViewById(R.id.txtRoomName);
            txtParticipantCount = itemView.findViewById(R.id.txtParticipantCount);
            imgSelected = itemView.findViewById(R.id.imgSelected);
        }
    }
}
