package us.zoom.uicommon.widget.recyclerview.recyclerviewhelper;

/**
 * Receives the moves and swipes that SwipeDragCallback reports; the listener updates the data and
 * notifies the adapter.
 */
public interface DragSwipeListener {

    /** Whether items may be swiped at all. */
    boolean isSwipeEnabled();

    /** An item was dragged from one adapter position over another. */
    void onItemMove(int fromPosition, int toPosition);

    /** An item was swiped away in the given ItemTouchHelper direction. */
    void onItemSwiped(int position, int direction);
}
