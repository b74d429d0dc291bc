package us.zoom.zimmsg.view.mm;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.ptapp.IMProtos.MentionGroupInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a mention group list, one per group by its name; tapping a row tells the listener
 * which group was chosen.
 */
public class MentionGroupAdapter extends RecyclerView.Adapter<MentionGroupAdapter.ViewHolder> {

    /** Hears which mention group the user chose. */
    public interface Listener {
        void onGroupChosen(String groupId);
    }

    @NonNull
    private final List<MentionGroupInfo> items = new ArrayList<>();
    @Nullable
    private Listener listener;

    public void setOnClickListener(@Nullable Listener listener) {
        this.listener = listener;
    }

    /** Shows groups in their order; null shows none. */
    public void setItems(@Nullable List<MentionGroupInfo> groups) {
        items.clear();
        if (groups != null) {
            items.addAll(groups);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        int padding = Math.round(16 * parent.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MentionGroupInfo group = items.get(position);
        holder.name.setText(group.getName());
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onGroupChosen(group.getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            name = (TextView) itemView;
        }
    }
}
