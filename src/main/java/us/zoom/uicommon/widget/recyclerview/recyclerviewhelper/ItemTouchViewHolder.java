package us.zoom.uicommon.widget.recyclerview.recyclerviewhelper;

/**
 * A view holder that SwipeDragCallback lets be dragged and swiped; it is told when it is picked up
 * and when it is let go.
 */
public interface ItemTouchViewHolder {

    /** The holder was picked up for a drag or swipe (the ItemTouchHelper action state). */
    void onItemSelected(int actionState);

    /** The drag or swipe of the holder has ended. */
    void onItemClear();
}
