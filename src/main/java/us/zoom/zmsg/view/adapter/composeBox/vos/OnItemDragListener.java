package us.zoom.zmsg.view.adapter.composeBox.vos;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** Told of a compose box item being dragged: its move over another, its selection and its release. */
public interface OnItemDragListener {
    void onItemMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source,
            @NonNull RecyclerView.ViewHolder target);

    void onItemSelectedChanged(@NonNull RecyclerView.ViewHolder viewHolder, int actionState);

    void onItemClear(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder);
}
