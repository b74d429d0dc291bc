package us.zoom.zphone.utils;

import java.util.ArrayList;
import java.util.List;

import us.zoom.zphone.zpbx.CallHistoryEntry;

/**
 * Merges what a sync brought into a phone tab history list (newest first).
 */
public final class HistoryListUtils {
    private HistoryListUtils() {
    }

    /**
     * The new entries go before the list's; an entry already in the list is replaced by its new
     * copy. With needSort the result is ordered newest first by creation time.
     */
    public static <T extends CallHistoryEntry> List<T> mergeNewItems(List<T> newItems, List<T> fullList, boolean needSort) {
        List<T> merged = new ArrayList<>(newItems);
        for (T item : fullList) {
            if (indexOfId(newItems, item.getId()) < 0) {
                merged.add(item);
            }
        }
        if (needSort) {
            merged.sort((a, b) -> Long.compare(b.getCreateTime(), a.getCreateTime()));
        }
        return merged;
    }

    /** Each updated entry takes the place of the list's entry with its id; others are left out. */
    public static <T extends CallHistoryEntry> List<T> replaceUpdatedItems(List<T> fullList, List<T> updatedItems) {
        List<T> result = new ArrayList<>(fullList);
        for (T item : updatedItems) {
            int index = indexOfId(result, item.getId());
            if (index >= 0) {
                result.set(index, item);
            }
        }
        return result;
    }

    private static <T extends CallHistoryEntry> int indexOfId(List<T> list, String id) {
        for (int i = 0; i < list.size(); i++) {
            if (id != null && id.equals(list.get(i).getId())) {
                return i;
            }
        }
        return -1;
    }
}
