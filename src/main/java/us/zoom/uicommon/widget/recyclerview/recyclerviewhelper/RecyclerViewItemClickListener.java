package us.zoom.uicommon.widget.recyclerview.recyclerviewhelper;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Tells the listener of a tap on a row of the recycler view it is added to (as an item touch
 * listener): the row's view and its adapter position. The touch is not taken from the row.
 */
public class RecyclerViewItemClickListener implements RecyclerView.OnItemTouchListener {

    @Nullable
    private final OnItemClickListener listener;
    @NonNull
    private final GestureDetector gestureDetector;

    public RecyclerViewItemClickListener(@NonNull Context context, @Nullable OnItemClickListener listener) {
        this.listener = listener;
        this.gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(@NonNull MotionEvent e) {
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView recyclerView, @NonNull MotionEvent e) {
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (child != null && listener != null && gestureDetector.onTouchEvent(e)) {
            int position = recyclerView.getChildAdapterPosition(child);
            if (position != RecyclerView.NO_POSITION) {
                listener.onItemClick(child, position);
            }
        }
        return false;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView recyclerView, @NonNull MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    /** A tap on the row's view at that adapter position. */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
