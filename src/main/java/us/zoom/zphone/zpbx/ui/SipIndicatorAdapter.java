package us.zoom.zphone.zpbx.ui;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The dots under the phone's paged panels, one a page, the current page's dark: a tap on a dot
 * makes it the current one.
 */
public class SipIndicatorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final int count;
    private int selected;

    public SipIndicatorAdapter(int count) {
        this.count = count;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int size = (int) (8 * parent.getResources().getDisplayMetrics().density);
        View dot = new View(parent.getContext());
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        params.setMargins(size / 2, 0, size / 2, 0);
        dot.setLayoutParams(params);
        return new RecyclerView.ViewHolder(dot) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        View dot = holder.itemView;
        dot.setTag(position);
        dot.setSelected(position == selected);
        dot.setBackgroundColor(position == selected ? Color.DKGRAY : Color.LTGRAY);
        dot.setOnClickListener(v -> onIndicatorClick(this, v));
    }

    @Override
    public int getItemCount() {
        return count;
    }

    /** A tap on a dot: it becomes the current one. */
    public static void onIndicatorClick(SipIndicatorAdapter adapter, View view) {
        if (view.getTag() instanceof Integer) {
            adapter.selected = (Integer) view.getTag();
            adapter.notifyDataSetChanged();
        }
    }
}
