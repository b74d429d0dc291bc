package us.zoom.zmsg.ptapp.jnibean;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the native messaging engine's result of the last contact search
 * (ZoomMessenger.searchBuddyByKeyV2): the contacts that matched, in the engine's order.
 */
public class ZoomBuddySearchData {
    private final List<ZoomBuddy> buddies;
    private final SearchKey searchKey;

    public ZoomBuddySearchData(List<ZoomBuddy> buddies) {
        this(buddies, null);
    }

    public ZoomBuddySearchData(List<ZoomBuddy> buddies, String key) {
        this.buddies = new ArrayList<>(buddies);
        this.searchKey = key == null ? null : new SearchKey(key);
    }

    /** The key the search was made with; null when not known. */
    public SearchKey getSearchKey() {
        return searchKey;
    }

    /** The engine's search key bean: the text searched for. */
    public static class SearchKey {
        private final String key;

        SearchKey(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    public int getBuddyCount() {
        return buddies.size();
    }

    public ZoomBuddy getBuddyAt(int index) {
        return index < 0 || index >= buddies.size() ? null : buddies.get(index);
    }
}
