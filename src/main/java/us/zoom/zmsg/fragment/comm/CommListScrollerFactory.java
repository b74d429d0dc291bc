/*
 * Builds a RecyclerViewPositionKeeper for a list view, but only when its layout manager is a
 * LinearLayoutManager; any other or missing layout manager yields null.
 */
package us.zoom.zmsg.fragment.comm;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class CommListScrollerFactory {

    public static final RecyclerViewPositionKeeper createScroller(RecyclerView listView) {
        RecyclerView.LayoutManager layoutManager = listView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            return new RecyclerViewPositionKeeper(listView, (LinearLayoutManager) layoutManager);
        }
        return null;
    }
}
