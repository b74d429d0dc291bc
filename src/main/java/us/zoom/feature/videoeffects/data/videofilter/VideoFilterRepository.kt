package us.zoom.feature.videoeffects.data.videofilter

import us.zoom.core.helper.LogHelper
import us.zoom.feature.videoeffects.api.VideoFilterDataSource
import us.zoom.feature.videoeffects.api.data.VideoFilterItem
import us.zoom.feature.videoeffects.utils.EffectUtils

/**
 * Wraps the video filter data source and keeps a cache of filter items. The cache is filled by
 * reloadData or ensureLoaded, and updateItemData refreshes single entries in it. Most other
 * methods pass an item's type and index straight to the data source and log the result.
 * enableVideoFilterOnRender also decodes the image behind a custom filter and passes its pixels to
 * the renderer.
 */
class VideoFilterRepository(
    val utils: EffectUtils,
    val api: VideoFilterDataSource
) {
    companion object {
        private const val TAG = "ZmVideoFilterRepository"
    }

    /**
     * Starts empty and is filled only by reloadData, which ensureLoaded calls; the constructor
     * loads nothing.
     */
    val items: MutableList<VideoFilterItem> = ArrayList()

    fun enableVideoFilterOnRender(renderHandle: Long, type: Int, index: Int): Boolean {
        LogHelper.d(
            TAG,
            "enableVideoFilterOnRender() called with: renderHandle = [$renderHandle], type = [$type], index = [$index]"
        )
        var ret = false
        // Only custom filter types decode an image; every other type sends width 0, height 0 and
        // an empty pixel array.
        if (api.isCustomFilter(type)) {
            val vFItem = api.getVFItem(type, index)
            // Custom filters pass their image's size and pixels to the renderer.
            val avatarItem = utils.getImageData(vFItem.data)
            // The "as Number" casts throw ClassCastException if the decoded fields are not
            // numbers, and "as IntArray" does the same for the pixels.
            val width = (avatarItem.width as Number).toInt()
            ret = api.enableVFOnRender(
                renderHandle,
                type,
                index,
                width,
                (avatarItem.height as Number).toInt(),
                avatarItem.pixels as IntArray
            )
        } else {
            ret = api.enableVFOnRender(renderHandle, type, index, 0, 0, IntArray(0))
        }
        LogHelper.d(TAG, "enableFaceMakeupOnRender() ret = [$ret]")
        return ret
    }

    fun isItemDataReady(videoFilterItem: VideoFilterItem): Boolean {
        LogHelper.d(TAG, "isItemDataReady() called, item=$videoFilterItem")
        var ret = api.isItemDataReady(videoFilterItem.type, videoFilterItem.index)
        LogHelper.d(TAG, "isItemDataReady(), ret=$ret")
        return ret
    }

    fun isMinResourceDownloaded(): Boolean {
        val isMinResourceDownloaded = api.isMinResourceDownloaded()
        LogHelper.d(TAG, "isMinResourceDownloaded called, ret=$isMinResourceDownloaded")
        return isMinResourceDownloaded
    }

    fun isItemDownloading(videoFilterItem: VideoFilterItem): Boolean {
        LogHelper.d(TAG, "isItemDownloading() called, item=$videoFilterItem")
        var ret = api.isItemDownloading(videoFilterItem.type, videoFilterItem.index)
        LogHelper.d(TAG, "isItemDownloading(), ret=$ret")
        return ret
    }

    fun saveSelectedVF(videoFilterItem: VideoFilterItem): Boolean {
        LogHelper.d(TAG, "saveSelectedVF() called, item=$videoFilterItem")
        var ret = api.saveSelectedVF(videoFilterItem.type, videoFilterItem.index)
        LogHelper.d(TAG, "saveSelectedVF(), ret=$ret")
        return ret
    }

    fun downloadVFItemData(videoFilterItem: VideoFilterItem): Boolean {
        LogHelper.d(TAG, "downloadVFItemData() called, item=$videoFilterItem")
        var ret = api.downloadVFItemData(videoFilterItem.type, videoFilterItem.index)
        LogHelper.d(TAG, "downloadVFItemData(), ret=$ret")
        return ret
    }

    fun disableVideoFilterOnRender(renderHandle: Long): Boolean {
        LogHelper.d(TAG, "disableVideoFilterOnRender() called, renderInfo=$renderHandle")
        var ret = api.disableVideoFilterOnRender(renderHandle)
        LogHelper.d(TAG, "disableVideoFilterOnRender(), ret=$ret")
        return ret
    }

    fun saveSelectedVFAsNone(): Boolean {
        LogHelper.d(TAG, "saveSelectedVFAsNone() called")
        // The pair (-1, -1) is what this repository saves to mean that no filter is selected.
        var ret = api.saveSelectedVF(-1, -1)
        LogHelper.d(TAG, "saveSelectedVFAsNone(), ret=$ret")
        return ret
    }

    /**
     * Not cached: each read asks the data source again and logs the pair it returns.
     */
    val prevSelectedVF: Pair<Int, Int>
        get() {
            LogHelper.d(TAG, "getPrevSelectedVF called")
            val prevSelectedVF = api.prevSelectedVF
            LogHelper.d(TAG, "getPrevSelectedVF, ret=$prevSelectedVF")
            return prevSelectedVF
        }

    /**
     * Walks the whole cache and refreshes every entry matching both type and index. It fetches the
     * item from the data source once per match. If nothing matches, nothing changes, and the item
     * is not added.
     */
    fun updateItemData(type: Int, index: Int) {
        LogHelper.d(TAG, "updateItemData() called, type=$type, index=$index")
        for (item in items) {
            if (item.type == type && item.index == index) {
                item.data = api.getVFItem(type, index).data
            }
        }
    }

    fun reloadData() {
        LogHelper.d(TAG, "reloadData() called")
        // Clears the existing list object instead of replacing it, so any reference already held
        // to items sees the new contents.
        items.clear()
        items.addAll(api.loadVFItems())
    }

    fun ensureLoaded() {
        // Reloads only when the cache is empty, so if the data source returns no items, each call
        // asks it again.
        if (items.isEmpty()) {
            reloadData()
        }
    }
}
