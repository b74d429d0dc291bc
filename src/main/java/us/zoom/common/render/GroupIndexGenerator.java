/*
 * Hands out int group indices that are unique among those currently active, cycling from 1 up to
 * Integer.MAX_VALUE - 1. Two sets are kept: activeIndices holds indices in use until releaseIndex,
 * while trackedIndices holds them until releaseTrackedIndex reports that their cleanup ran.
 * Allocating an index still tracked is reported, but the index is still returned. All methods are
 * static and synchronized on the class.
 */
package us.zoom.common.render;

import java.util.HashSet;

import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.ErrorReporter;

public class GroupIndexGenerator {

    private static final String TAG = "ZmGroupIndexGenerator";

    private static final int MAX_INDEX = Integer.MAX_VALUE;
    /**
     * The last index handed out; the next search starts one above it.
     */
    private static int currentIndex = 0;

    // Uses set to store all index
    private static HashSet<Integer> activeIndices = new HashSet<>();
    private static HashSet<Integer> trackedIndices = new HashSet<>();

    public static synchronized int allocateGroupIndex() {
        if (activeIndices.isEmpty()) {
        }
        // Example: with currentIndex 5 and indices 6 and 7 active, the loop settles on 8; from
        // MAX_VALUE - 1 the next candidate wraps to 1.
        int index = currentIndex + 1;
        if (index == MAX_INDEX) {
            index = 1;
        }
        // Loop to find the next unique value
        while (activeIndices.contains(index)) {
            if (index == currentIndex) {
                ErrorReporter.reportRuntimeException(new RuntimeException("Java Force Crash: groupIndex has been used up!"));
            }
            index++;
            if (index == MAX_INDEX) {
                index = 1;
            }
        }
        currentIndex = index;
        activeIndices.add(currentIndex);
        LogHelper.debug(TAG, "getGlobalUniqueIndex->" + currentIndex);

        if (trackedIndices.contains(currentIndex)) {
            ErrorReporter.reportRuntimeException(new RuntimeException("index " + currentIndex + " isn't released in Nydus"));
        }
        trackedIndices.add(currentIndex);
        return currentIndex;
    }

    public static synchronized boolean hasGroupIndex() {
        LogHelper.debug(TAG, "hasGroupIndex() called");
        // print existing group index
        for (Integer index : activeIndices) {
            if (index != null) {
                LogHelper.debug(TAG, "^^^existing index:"+index);
            }
        }
        return !activeIndices.isEmpty();
    }

    /**
     * Replaces both sets and restarts the counter, so the next allocation returns 1 and earlier
     * indices may be handed out again.
     */
    public static synchronized void reset() {
        LogHelper.debug(TAG, "reset called");
        currentIndex = 0;
        activeIndices = new HashSet<>();
        trackedIndices = new HashSet<>();
    }

    /**
     * Returns false if the index was not tracked, such as after reset or a second release.
     */
    public static synchronized boolean releaseTrackedIndex(int groupIndex) {
        boolean success = trackedIndices.remove(groupIndex);
        LogHelper.debug(TAG, "sGroupIndexSet2 releaseIndex->" + groupIndex + ", success->" + success);
        return success;
    }

    public static synchronized boolean releaseIndex(int groupIndex) {
        boolean success = activeIndices.remove(groupIndex);
        LogHelper.debug(TAG, "releaseIndex->" + groupIndex + ", success->" + success);
        return success;
    }

}
