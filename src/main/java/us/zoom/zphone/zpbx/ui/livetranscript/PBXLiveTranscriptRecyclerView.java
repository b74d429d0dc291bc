package us.zoom.zphone.zpbx.ui.livetranscript;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The live transcript's lines (LiveTranscriptAdapter). While the list is at its end it follows new
 * lines; once the user scrolls up, or while searching, it stays where it is. In a search, the rows
 * highlight the matches and the selected match is scrolled into view.
 */
public class PBXLiveTranscriptRecyclerView extends RecyclerView {

    /** Told on each scroll whether the list shows its last line. */
    public interface ScrollListener {
        void onScrolled(boolean atBottom);
    }

    /** Told when a finger touches the list. */
    public interface OnDownEventListener {
        void onDownEvent();
    }

    private final LiveTranscriptAdapter adapter;
    private boolean inSearchMode;
    @Nullable
    private ScrollListener scrollListener;
    @Nullable
    private OnDownEventListener downEventListener;

    public PBXLiveTranscriptRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public PBXLiveTranscriptRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        adapter = new LiveTranscriptAdapter(context);
        setAdapter(adapter);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (scrollListener != null) {
                    scrollListener.onScrolled(isAtBottom());
                }
            }
        });
    }

    public void setScrollListener(@Nullable ScrollListener listener) {
        scrollListener = listener;
    }

    public void setOnDownEventListener(@Nullable OnDownEventListener listener) {
        downEventListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && downEventListener != null) {
            downEventListener.onDownEvent();
        }
        return super.dispatchTouchEvent(ev);
    }

    /** Shows the lines; a list at its end (not searching) moves on to the new last line. */
    public void setData(@Nullable List<LiveTranscriptItem> items) {
        boolean follow = !inSearchMode && isAtBottom();
        adapter.setData(items);
        if (follow) {
            scrollToBottom();
        }
    }

    /** The lines shown, as a copy: a search on another thread reads it while new lines come in. */
    @NonNull
    public List<LiveTranscriptItem> getData() {
        return new ArrayList<>(adapter.getData());
    }

    /** Draws the rows again, with the search's matches highlighted or not. */
    public void resetRecyclerView(boolean highlight) {
        adapter.setHighlightEnabled(highlight);
        adapter.notifyDataSetChanged();
    }

    /** Marks the selected match (row, match in the row; null: none) and scrolls to its row. */
    public void setSearchSelected(@Nullable Pair<Integer, Integer> match) {
        adapter.setHighlightPosition(match);
        adapter.notifyDataSetChanged();
        if (match != null) {
            scrollToPosition(match.first);
        }
    }

    /** While searching the list stays where it is when lines are added. */
    public void setInSearchMode(boolean inSearchMode) {
        this.inSearchMode = inSearchMode;
    }

    public void scrollToBottom() {
        int count = adapter.getItemCount();
        if (count > 0) {
            scrollToPosition(count - 1);
        }
    }

    private boolean isAtBottom() {
        return !canScrollVertically(1);
    }
}
