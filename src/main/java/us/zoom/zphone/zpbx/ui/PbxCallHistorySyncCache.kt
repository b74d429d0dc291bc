/*
 * Keeps three sets of synced call IDs (history, recent and pending) and a set of deleted IDs.
 * Syncing an ID removes it from the deleted set, and deleting an ID removes it from all three
 * synced sets and adds it to the deleted set, so these methods keep deleted IDs out of the synced
 * sets. resetSyncCache empties all four sets.
 */
package us.zoom.zphone.zpbx.ui

import us.zoom.core.helper.LogHelper

class PbxCallHistorySyncCache {

    companion object {
        private const val TAG = "PBXCallHistorySyncCache"
    }

    /**
     * LinkedHashSet keeps the synced IDs in insertion order; the deleted set has no order.
     */
    var historyIds: HashSet<String> = LinkedHashSet()
    var recentIds: HashSet<String> = LinkedHashSet()
    var pendingIds: HashSet<String> = LinkedHashSet()
    var deletedIds: HashSet<String> = HashSet()

    fun resetSyncCache() {
        clearDeletedIds()
        clearSyncCaches()
    }

    private fun clearSyncCaches() {
        historyIds.clear()
        recentIds.clear()
        pendingIds.clear()
    }

    private fun clearDeletedIds() {
        deletedIds.clear()
    }

    fun addSyncedCalls(
        historyList: List<String>?,
        recentList: List<String>?,
        pendingList: List<String>?
    ) {
        LogHelper.e(TAG, "onMoreCallHistorySyncToCache")

        // A null list leaves its set untouched, and IDs already present are not added twice.
        historyList?.let { ids ->
            deletedIds.removeAll(ids)
            historyIds.addAll(ids)
        }

        recentList?.let { ids ->
            deletedIds.removeAll(ids)
            recentIds.addAll(ids)
        }

        pendingList?.let { ids ->
            deletedIds.removeAll(ids)
            pendingIds.addAll(ids)
        }
    }

    fun recordDeleted(callIds: List<String>) {
        LogHelper.e(TAG, "onDeleted")
        deletedIds.addAll(callIds)
        historyIds.removeAll(callIds)
        recentIds.removeAll(callIds)
        pendingIds.removeAll(callIds)
    }
}
