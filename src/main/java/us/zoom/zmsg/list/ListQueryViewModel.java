package us.zoom.zmsg.list;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import java.util.Objects;

import us.zoom.zmsg.util.EventLiveData;

/**
 * Holds the list query as an {@link EventLiveData}; a query is posted only while it has observers.
 */
public final class ListQueryViewModel extends ViewModel {
    public static final int CACHE_SIZE = 8;

    private final EventLiveData<String> query = new EventLiveData<>(false);

    /**
     * With no observers the query is dropped, and false tells the caller it was not delivered.
     */
    public final boolean postQuery(String query) {
        Objects.requireNonNull(query, "query");
        if (this.query.hasObservers()) {
            // postValue may be called from any thread; delivery happens on the main thread.
            this.query.postValue(query);
            return true;
        }
        return false;
    }

    public final LiveData<String> getQuery() {
        return this.query;
    }
}
