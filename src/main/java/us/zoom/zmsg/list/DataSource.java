/*
 * A list source that accepts a RecyclerView adapter data observer and reports whether its list is
 * empty.
 */
package us.zoom.zmsg.list;

import androidx.recyclerview.widget.RecyclerView;

public interface DataSource<T> {

    void attach(RecyclerView.AdapterDataObserver observer);

    boolean isListEmpty();
}
