/*
 * Helpers for ordering and merging lists of call history entries, newest first. addLatestList
 * sorts the old list and then places each new entry by time, dropping new entries that match an
 * old entry on time and id. Ordering is by create time, or in recycle mode by delete time with
 * create time as the tie-breaker; compareItems and the scan inside addLatestList apply that same
 * rule. mergeById replaces old entries by id without adding new ones. Most methods change the
 * lists they are given.
 */
package us.zoom.zphone.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;

import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.zphone.zpbx.CallHistoryEntry;

public class CmmPBXListUtil {

    private static final String TAG = "CmmPBXListUtil";

    /**
     * Returns null when both lists are empty. oldList is sorted in place and newList is consumed:
     * its entries are removed as they are placed. When only one list has items, a copy of it is
     * returned.
     */
    public static <T extends CallHistoryEntry> List<T> addLatestList(List<T> oldList, List<T> newList,
                                                                     boolean bRecycle) {
        LogHelper.e(TAG, "addLatestList");
        if (CollectionUtils.isListEmpty(oldList)
                && CollectionUtils.isListEmpty(newList)) {
            return null;
        }

        List<T> resultList = new ArrayList<>();

        if (!CollectionUtils.isListEmpty(oldList)) {
            // Sorting in place means the caller's oldList also ends up newest first.
            Collections.sort(oldList, (item1, item2) -> compareItems(bRecycle, item1, item2));
            resultList.addAll(oldList);

            if (CollectionUtils.isListEmpty(newList)) {
                return resultList;
            }

            // index is the position of the last insert or match, and each scan resumes just after
            // it. New entries are therefore placed correctly only when newList is itself newest
            // first.
            int index = -1;
            boolean bEnd = false;
            // Example with create times: old is [5,3,1] and new is [4,2]. 4 is not greater than 5,
            // but it is greater than 3, so it is inserted at 1, giving [5,4,3,1] with index 1. The
            // scan for 2 starts at 2: it is not greater than 3, but it is greater than 1, so it is
            // inserted at 3, giving [5,4,3,2,1].
            while (newList.size() > 0 && !bEnd) {
                T entry = newList.get(0);
                if (entry == null) {
                    newList.remove(0);
                    continue;
                }
                for (int i = index + 1; i < resultList.size(); i++) {
                    T oldEntry = resultList.get(i);
                    // A null old entry is removed in place, and i is stepped back so that the
                    // entry which moved into slot i is still checked.
                    if (oldEntry == null) {
                        resultList.remove(i);
                        i--;
                        continue;
                    }
                    long createTime1, createTime2;
                    if (bRecycle) {
                        createTime1 = entry.getDeleteTime();
                        createTime2 = oldEntry.getDeleteTime();
                    } else {
                        createTime1 = entry.getCreateTime();
                        createTime2 = oldEntry.getCreateTime();
                    }
                    // In recycle mode, a tie on delete time is broken by create time, matching
                    // compareByTime.
                    if (bRecycle && createTime1 == createTime2) {
                        createTime1 = entry.getCreateTime();
                        createTime2 = oldEntry.getCreateTime();
                    }
                    // The entry goes in front of the first old entry that is older than it.
                    if (createTime1 > createTime2) {
                        resultList.add(i, entry);
                        newList.remove(0);
                        bEnd = i >= resultList.size() - 1;
                        index = i;
                        break;
                    } else if (createTime1 == createTime2
                            && TextUtils.equals(entry.getId(), oldEntry.getId())) {
                        // An entry with the same time and the same id as an old entry counts as a
                        // duplicate: the new one is discarded and the old one stays.
                        newList.remove(0);
                        bEnd = i >= resultList.size() - 1;
                        index = i;
                        break;
                    }
                    // This becomes true once the scan reaches the last element without placing the
                    // entry, and that stops the outer loop.
                    bEnd = i >= resultList.size() - 1;
                }
            }
            // Whatever is left in newList is appended at the tail without any further time or
            // duplicate checks.
            if (!CollectionUtils.isListEmpty(newList)) {
                resultList.addAll(newList);
            }
        } else if (!CollectionUtils.isListEmpty(newList)) {
            // With no old entries, the new entries are copied in their given order and are not
            // sorted.
            resultList.addAll(newList);
        }

        return resultList;
    }

    /**
     * Public entry point to the newest-first ordering. addLatestList uses it to sort the old list.
     */
    public static int compareItems(boolean bRecycle, CallHistoryEntry item1, CallHistoryEntry item2) {
        return compareByTime(bRecycle, item1, item2);
    }

    /**
     * Newer items come first; in recycle mode the delete time is compared,
     * falling back to the create time when the delete times are equal.
     */
    private static int compareByTime(boolean bRecycle, CallHistoryEntry item1, CallHistoryEntry item2) {
        // If either item is null, the two compare as equal.
        if (!(item1 == null || item2 == null)) {
            long createTime1, createTime2;
            if (bRecycle) {
                createTime1 = item1.getDeleteTime();
                createTime2 = item2.getDeleteTime();
            } else {
                createTime1 = item1.getCreateTime();
                createTime2 = item2.getCreateTime();
            }
            if (bRecycle && createTime1 == createTime2) {
                createTime1 = item1.getCreateTime();
                createTime2 = item2.getCreateTime();
            }
            if (createTime1 > createTime2) {
                return -1;
            } else if (createTime1 < createTime2) {
                return 1;
            } else {
                return 0;
            }
        }
        return 0;
    }

    /**
     * sort entries by create time desc
     * @param entries entries to sort
     */
    public static <T extends CallHistoryEntry> List<T> sortByCreateTimeDesc(List<T> entries) {
        // Sorts the given list in place and returns that same instance. A null or empty list is
        // returned unchanged.
        if (CollectionUtils.isListEmpty(entries)) {
            return entries;
        }
        Collections.sort(entries, new Comparator<T>() {
            @Override
            public int compare(T o1, T o2) {
                // Null entries compare as equal to any entry.
                if (o1 == null || o2 == null) {
                    return 0;
                }
                if (o1.getCreateTime() > o2.getCreateTime()) {
                    return -1;
                } else if (o1.getCreateTime() < o2.getCreateTime()) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });

        return entries;
    }

    /**
     * merge two lists, and use the newList to override the oldList by ID
     * @param oldList old list
     * @param newList new list
     */
    public static <T extends CallHistoryEntry> List<T> mergeById(List<T> oldList, List<T> newList) {
        List<T> resultList = null;
        // If either list is empty, oldList itself is returned, and that may be null.
        if (!CollectionUtils.isListEmpty(newList) && !CollectionUtils.isListEmpty(oldList)) {
            // A LinkedHashMap keeps oldList's order. Putting to an existing key replaces the value
            // without moving it.
            LinkedHashMap<String, T> mergedMap = new LinkedHashMap<>();
            for (T entry : oldList) {
                mergedMap.put(entry.getId(), entry);
            }
            for (T entry : newList) {
                // Ids that appear only in newList are dropped. Duplicate ids in oldList collapse
                // into one slot at the first position.
                if (mergedMap.containsKey(entry.getId())) {
                    mergedMap.put(entry.getId(), entry);
                }
            }
            resultList = new ArrayList<>(mergedMap.values());
        }
        return resultList == null ? oldList : resultList;
    }

}
