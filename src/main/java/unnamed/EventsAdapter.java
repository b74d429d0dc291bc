package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelteza.app.R;
import com.pelteza.app.model.EventDto;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/**
 * The dashboard's events list. Each row shows the event name, or its title when the name is
 * blank, and a badge with the event's status; a tap hands the event to onItemClick.
 */
public final class EventsAdapter extends RecyclerView.Adapter<TitleBadgeViewHolder> {
    public final Function1<EventDto, Unit> onItemClick;
    public List<EventDto> items = CollectionsKt.emptyList();

    public EventsAdapter(Function1<EventDto, Unit> onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    public TitleBadgeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_event, parent, false);
        return new TitleBadgeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TitleBadgeViewHolder holder, int position) {
        EventDto item = items.get(position);
        String name = item.getEventName();
        holder.titleView.setText(name == null || name.trim().isEmpty() ? item.getTitle() : name);
        holder.badgeView.setText(item.getStatus());
        holder.itemView.setOnClickListener(new ClickDispatcher2(this, item, (byte) 4));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
