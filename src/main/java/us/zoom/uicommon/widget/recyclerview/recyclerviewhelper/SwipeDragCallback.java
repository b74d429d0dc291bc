/*
 * Adapts ItemTouchHelper to a DragSwipeListener. Only holders that implement ItemTouchViewHolder
 * get movement flags. Moves and swipes reach the listener as adapter positions, and the holder is
 * told when a drag or swipe starts and when it ends. The constructor flags set which swipe
 * directions exist and whether a long press starts a drag, while the listener decides at each
 * gesture whether swiping is on.
 */
package us.zoom.uicommon.widget.recyclerview.recyclerviewhelper;

import android.graphics.Canvas;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class SwipeDragCallback extends ItemTouchHelper.Callback {

    private final DragSwipeListener listener;
    private final boolean canSwipeEnd;
    private final boolean canSwipeStart;
    private final boolean dragEnabled;

    public SwipeDragCallback(DragSwipeListener listener, boolean dragEnabled, boolean canSwipeEnd, boolean canSwipeStart) {
        this.listener = listener;
        this.canSwipeEnd = canSwipeEnd;
        this.canSwipeStart = canSwipeStart;
        this.dragEnabled = dragEnabled;
    }

    @Override
    public boolean canDropOver(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder current,
                               @NonNull RecyclerView.ViewHolder target) {
        // A target of another view type is refused as a drop spot.
        return current.getItemViewType() == target.getItemViewType();
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        if (viewHolder instanceof ItemTouchViewHolder) {
            ((ItemTouchViewHolder) viewHolder).onItemClear();
        }
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        int dragFlags = 0;
        int swipeFlags = 0;
        if (viewHolder instanceof ItemTouchViewHolder) {
            if (listener.isSwipeEnabled()) {
                // With both direction flags false, the last branch still yields END, but
                // isItemViewSwipeEnabled then returns false, so a touch does not start a swipe.
                if (canSwipeEnd && canSwipeStart) {
                    swipeFlags = ItemTouchHelper.START | ItemTouchHelper.END;
                } else if (canSwipeStart) {
                    swipeFlags = ItemTouchHelper.START;
                } else {
                    // can swipe end
                    swipeFlags = ItemTouchHelper.END;
                }
            }
            // Up and down drag are granted whatever dragEnabled says; dragEnabled only controls
            // whether a long press starts one.
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        }
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return canSwipeEnd || canSwipeStart;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return dragEnabled;
    }

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // During a swipe only the horizontal offset is applied to the row; drag and the other
        // states keep the default drawing.
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            viewHolder.itemView.setTranslationX(dX);
        } else {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        listener.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        // Returning true tells ItemTouchHelper that the move was accepted.
        return true;
    }

    @Override
    public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
        // The idle state is skipped because ItemTouchHelper passes a null holder then; the holder
        // learns that the gesture ended through clearView instead.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE
                && viewHolder instanceof ItemTouchViewHolder) {
            ((ItemTouchViewHolder) viewHolder).onItemSelected(actionState);
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        listener.onItemSwiped(viewHolder.getAdapterPosition(), direction);
    }
}
