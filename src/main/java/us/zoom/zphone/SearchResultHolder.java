/*
 * Holds the current search query and the result strings that belong to it, and drops the results
 * whenever the query changes.
 */
package us.zoom.zphone;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.StringUtils;

public final class SearchResultHolder {
    public static final int MAX_RESULT_COUNT = 8;

    private final List<String> results = new ArrayList<>();
    private String query;

    /**
     * Copies the given entries into its own list after clearing it. A null or empty argument
     * leaves the list empty.
     */
    public final void setResults(@Nullable List<String> results) {
        this.results.clear();
        if (!CollectionUtils.isCollectionEmpty(results)) {
            this.results.addAll(results);
        }
    }

    /**
     * Returns the internal list itself, so changes made by callers affect the held results.
     */
    public final List<String> getResults() {
        return this.results;
    }

    /**
     * Because a new query clears the results, call setQuery before setResults. Setting the same
     * query again keeps the current results.
     */
    public final void setQuery(String query) {
        // A different query invalidates the previous results
        if (!StringUtils.isSameString(query, this.query)) {
            this.results.clear();
        }
        this.query = query;
    }

    public final String getQuery() {
        return this.query;
    }
}
