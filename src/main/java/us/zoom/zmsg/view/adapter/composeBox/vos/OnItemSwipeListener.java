package us.zoom.zmsg.view.adapter.composeBox.vos;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Told of a compose box item being swiped: its move over another, its selection, the swipe itself
 * (with its direction) and its release.
 */
public interface OnItemSwipeListener {
    void onItemMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source,
            @NonNull RecyclerView.ViewHolder target);

    void onItemSelectedChanged(@NonNull RecyclerView.ViewHolder viewHolder, int actionState);

    void onItemSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction);

    void onItemClear(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder);
}
