package us.zoom.libtools.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import us.zoom.core.helper.LogHelper;

public class CollectionUtils {


    /**
     * Merges two lists into one.
     * This method creates a new ArrayList and adds all elements from both the list1 and list2.
     * If both lists are non-empty, the merge is done with the elements from list1 first, followed by elements from list2.
     * If list1 is empty, the method returns list2.
     * If list2 is empty, the method returns list1.
     * If both list1 and list2 are empty, the method returns an empty list.
     *
     * @param list1 The first list to be merged.
     * @param list2 The second list to be merged.
     * @param <T>   The type of elements in the list.
     * @return The merged list containing elements from both list1 and list2, without duplicates.
     */
    public static <T> List<T> mergeLists(List<T> list1, List<T> list2) {
        // Deduplication happens only when both lists are non-empty. If just one is non-empty, that
        // same list object is returned unchanged, duplicates included. A fresh list is returned
        // only when both are empty.
        if (!isCollectionEmpty(list1) && !isCollectionEmpty(list2)) {
            List<T> mergeList = new ArrayList<>(list1);
            mergeList.addAll(list2);
            if (ZmOsUtils.isAtLeastN() ) {
                // Both branches keep the first occurrence of each equal element in its original
                // order. Streams need API 24.
                mergeList = mergeList.stream().distinct().collect(Collectors.toList());
            } else {
                LinkedHashSet set  = new LinkedHashSet<>(mergeList);
                mergeList.clear();
                mergeList.addAll(set);
            }
            return mergeList;
        } else if (!isCollectionEmpty(list1)) {
            return list1;
        } else {
            return !isCollectionEmpty(list2) ? list2 : new ArrayList<>();
        }
    }

    // define a class to represent a range
    public static class Range {
        // start index of the range
        public int start;
        // end index of the range
        public int end;

        public CharSequence text;

        public Range(int start, int end, CharSequence text) {
            this.start = start;
            this.end = end;
            this.text = text;
        }
    }

    /**
     * Merges overlapping or adjacent ranges in a list.
     *
     * This method sorts the list of ranges based on their start values and then iterates through the sorted list,
     * combining any overlapping or adjacent ranges into a single range. The resulting list contains
     * non-overlapping, non-adjacent ranges.
     *
     * @param ranges The list of ranges to be merged. Each range is represented by a Range object,
     *               which consists of a start and an end value.
     * @return A list containing the merged, non-overlapping, non-adjacent ranges.
     */
    public static List<Range> mergeRanges(List<Range> ranges) {
        // Null or empty input gives a new empty list.
        if (ranges == null || ranges.isEmpty()) {
            return new ArrayList<>();
        }

        // Step 1: Sort the ranges based on their start values
        // This will make it easier to merge the ranges in the following step.
        Collections.sort(ranges, new Comparator<Range>() {
            @Override
                 public int compare(Range o1, Range o2) {
                return Integer.compare(o1.start,o2.start);
            }
        });

        ArrayList<Range> merged = new ArrayList<>();

        // Step 2: Add the first range to the merged list as a starting point for merging
        Range current = ranges.get(0);
        merged.add(current);

        // Step 3: Iterate through the sorted ranges starting from the second range
        for (int i = 1; i < ranges.size(); i++) {

            Range next = ranges.get(i);

            // Step 4: Check if the current range and the next range can be merged
            // If the next range's start is less than or equal to current range's end + 1,
            // they overlap or are adjacent and can be merged.
            if (next.start - 1 <= current.end) {                // Merge the ranges by updating the end value of the current range
                // This mutates the caller's Range objects, and the merged list holds those same
                // instances. The text of the first range is kept and the text of absorbed ranges
                // is dropped. Taking the max keeps a contained range from shrinking the end:
                // [1,10] then [2,4] stays [1,10].
                current.end = Math.max(current.end, next.end);
            } else {
                // If the ranges cannot be merged, add the next range to the merged list
                merged.add(next);

                // Update the current range to be compared with the next range
                current = next;
            }
        }

        // Step 5: Return the merged list containing non-overlapping, non-adjacent ranges
        return merged;
    }

    /**
     * Checks if a collection is empty.
     *
     * @param collection The collection to check.
     * @param <T> The type of elements in the collection.
     * @return True if the collection is null or empty, false otherwise.
     */
    public static <T> boolean isCollectionEmpty(Collection<T> collection) {
        return collection == null || collection.isEmpty();
    }


    /**
     * Checks if a Map is empty.
     *
     * @param map The Map to check.
     * @param <T> The type of keys in the Map.
     * @param <K> The type of values in the Map.
     * @return True if the Map is null or empty, false otherwise.
     */
    public static <T,K> boolean isMapEmpty(Map<T,K> map) {
        return map == null || map.isEmpty();
    }

    public static <T> List<T> filter(List<T> list,
                                               Predicate2<T> predicate) {
        // Always returns a new list, empty for null input, and never the input itself.
        List<T> result = new ArrayList<>(5);
        if (CollectionUtils.isListEmpty(list)) {
            return result;
        }

        for (T item : list) {
            if (predicate.apply(item)) {
                result.add(item);
            }
        }

        return result;
    }

    public interface Predicate2<T> {
        boolean apply(T t);
    }


    /**
     * Logs the given collection.
     *
     * @param collection The collection to log.
     * @param <T> The type of elements in the collection.
     */
    public static <T> void logCollection(String tag, Collection<T> collection) {
        if (collection != null && !collection.isEmpty()) {
            for (T t : collection) {
                // Each element is logged as its own line.
                String name = t + " ,";
                LogHelper.d(tag, name, new Object[0]);
            }
        } else {
            LogHelper.d(tag, "collection is empty", new Object[0]);
        }
    }

    /**
     * Checks if a collection contains a specific item.
     *
     * @param collection The collection to check.
     * @param object The item to check for.
     * @param <T> The type of elements in the collection.
     * @return True if the collection contains the item, false otherwise.
     */

    public static <T> boolean contains(List<T> collection, T object) {
        if (collection == null || collection.isEmpty()) {
            return false;
        }
        return collection.contains(object);
    }

    public static boolean containsString(List<String> collection, String object) {
        // A null or empty string is never reported as found, even if the list contains "".
        if (TextUtils.isEmpty(object) ) {
            return false;
        }
        if (collection == null || collection.isEmpty()) {
            return false;
        }

        return collection.contains(object);
    }

    /**
     * Removes a specific item from a collection.
     *
     * @param collection The collection to remove the item from.
     * @param item The item to remove.
     * @param <T> The type of elements in the collection.
     */
    public static <T> void removeItem(Collection<T> collection, T item) {
        // Null items are ignored, so a null element can't be removed through this method.
        if (item == null || collection == null) return;
        if (collection.isEmpty()) return;
        collection.remove(item);
    }

    public static <T> boolean isListEmpty(List<T> list) {
        return list == null || list.isEmpty();
    }

    /**
     * A null firstItem is skipped. The result is always a new list, so the input is never
     * modified.
     */
    public static <T> List<T> prepend(T firstItem, List<T> list) {
        ArrayList<T> result = new ArrayList<>();
        if (firstItem != null) {
            result.add(firstItem);
        }
        if (!isCollectionEmpty(list)) {
            result.addAll(list);
        }
        return result;
    }

    public static long max(long ... params) {
        // No arguments gives 0, not Long.MIN_VALUE. For example, max(-5, -2) returns -2.
        if (params.length == 0) {
            return 0;
        }
        long max = Long.MIN_VALUE;
        for (long param : params) {
            max = Math.max(max, param);
        }
        return max;
    }

}
