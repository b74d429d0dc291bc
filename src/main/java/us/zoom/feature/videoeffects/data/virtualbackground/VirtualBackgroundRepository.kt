/*
 * Manages virtual backgrounds: it applies image or blur backgrounds to a render handle, saves the
 * chosen background, and adds or removes images. It keeps a cache of items in step with those
 * changes. reloadData replaces the cache, addCustomImage appends to it, and removeItem deletes
 * from it once the data source has removed the file. canRemove decides removal, combining config
 * switches with flags on each item. isItemRemovable, hasRemovableItem and removeItem all consult
 * it.
 */
package us.zoom.feature.videoeffects.data.virtualbackground

import us.zoom.core.helper.LogHelper
import us.zoom.feature.videoeffects.api.VideoEffectsDataSource
import us.zoom.feature.videoeffects.api.VirtualBackgroundDataSource
import us.zoom.feature.videoeffects.api.data.VirtualBackgroundItem
import us.zoom.feature.videoeffects.utils.EffectUtils

class VirtualBackgroundRepository(
    val utils: EffectUtils,
    val config: VideoEffectsDataSource,
    val api: VirtualBackgroundDataSource
) {
    companion object {
        private const val TAG = "ZmVirtualBackgroundRepository"
    }

    /**
     * Starts empty; it is filled by reloadData, which ensureLoaded and selectedItem call when it
     * is empty.
     */
    val items: MutableList<VirtualBackgroundItem> = ArrayList()

    fun enableImageVBOnRender(renderHandle: Long, str: String): Boolean {
        LogHelper.d(
            TAG,
            "enableImageVBOnRender() called with: renderHandle = [$renderHandle], imagePath = [$str]"
        )
        // Decodes the image at the given path, then passes the path together with its width,
        // height and pixels.
        val avatarItem = utils.getImageData(str)
        val enableImageVBOnRender = api.enableImageVBOnRender(
            renderHandle,
            str,
            (avatarItem.width as Number).toInt(),
            (avatarItem.height as Number).toInt(),
            avatarItem.pixels as IntArray
        )
        LogHelper.d(TAG, "enableImageVBOnRender() ret = [$enableImageVBOnRender]")
        return enableImageVBOnRender
    }

    fun disableVBOnRender(renderHandle: Long): Boolean {
        LogHelper.d(TAG, "disableVBOnRender() called with: renderHandle = [$renderHandle]")
        val disableVBOnRender = api.disableVBOnRender(renderHandle)
        LogHelper.d(TAG, "disableVBOnRender() ret = [$disableVBOnRender]")
        return disableVBOnRender
    }

    fun enableBlurVBOnRender(renderHandle: Long): Boolean {
        LogHelper.d(TAG, "enableBlurVBOnRender() called with: renderHandle = [$renderHandle]")
        val enableBlurVBOnRender = api.enableBlurVBOnRender(renderHandle)
        LogHelper.d(TAG, "enableBlurVBOnRender() ret = [$enableBlurVBOnRender]")
        return enableBlurVBOnRender
    }

    /**
     * Read from the data source on every access; the value is not stored here.
     */
    val prevSelectedVB: Pair<Int, String>
        get() {
            LogHelper.d(TAG, "getPrevSelectedVB() called")
            val prevSelectedVB = api.prevSelectedVB
            LogHelper.d(TAG, "getPrevSelectedVB() ret = [$prevSelectedVB]")
            return prevSelectedVB
        }

    /**
     * Returns true as soon as one cached item passes canRemove. It works only on the current
     * cache, so an empty cache gives false without loading anything.
     */
    val hasRemovableItem: Boolean
        get() {
            for (item in items) {
                if (isItemRemovable(item)) {
                    return true
                }
            }
            return false
        }

    fun isMinResourceDownloaded(): Boolean {
        val isMinResourceDownloaded = api.isMinResourceDownloaded()
        LogHelper.d(TAG, "isMinResourceDownloaded called, ret=$isMinResourceDownloaded")
        return isMinResourceDownloaded
    }

    fun reloadData() {
        LogHelper.d(TAG, "reloadData called, ")
        items.clear()
        items.addAll(api.loadVBItems())
    }

    /**
     * Asks the data source directly and does not search the cached items.
     */
    fun getItemByGuid(guid: String): VirtualBackgroundItem? {
        val virtualBackgroundItemByGUID = api.getVirtualBackgroundItemByGUID(guid)
        LogHelper.d(
            TAG,
            "getVirtualBackgroundItemByGUID() return: item=$virtualBackgroundItemByGUID"
        )
        return virtualBackgroundItemByGUID
    }

    fun isItemRemovable(virtualBackgroundItem: VirtualBackgroundItem): Boolean {
        return canRemove(virtualBackgroundItem)
    }

    /**
     * Checks run in order: the global config switch, then the protecting flags on the item, then
     * the lock on the virtual background.
     */
    private fun canRemove(virtualBackgroundItem: VirtualBackgroundItem): Boolean {
        if (!config.canRemoveVBImageVideo()) {
            return false
        }
        // Force-selected, summit, branding and admin-added items are never removable, whatever the
        // lock state.
        if (virtualBackgroundItem.isForceSelected || virtualBackgroundItem.isOnZoomSummit || virtualBackgroundItem.isBranding || virtualBackgroundItem.isAdminAdded) {
            return false
        }
        // While the virtual background is locked, items of type 0 and 2 cannot be removed.
        return if (config.isVideoVirtualBkgndLocked()) {
            virtualBackgroundItem.type != 0 && virtualBackgroundItem.type != 2
        } else {
            true
        }
    }

    /**
     * Loads the cache if it is empty, then returns the first item flagged isForceSelected, or null
     * if no item has that flag.
     */
    val selectedItem: VirtualBackgroundItem?
        get() {
            if (items.isEmpty()) {
                reloadData()
            }
            for (item in items) {
                if (item.isForceSelected) {
                    return item
                }
            }
            return null
        }

    fun ensureLoaded() {
        if (items.isEmpty()) {
            reloadData()
        }
    }

    fun removeItem(virtualBackgroundItem: VirtualBackgroundItem): Boolean {
        LogHelper.d(TAG, "removeItem() called, item=$virtualBackgroundItem")
        // Runs the same rules as isItemRemovable before the data source is asked to delete the
        // file at the item's path.
        if (!isItemRemovable(virtualBackgroundItem)) {
            return false
        }
        // On success the result comes from items.remove, so it is false if the item was not in the
        // cache even though the data source removed it.
        return if (api.removeItem(virtualBackgroundItem.path)) {
            items.remove(virtualBackgroundItem)
        } else false
    }

    fun saveSelectedVB(str: String, vbType: Int): Boolean {
        LogHelper.d(TAG, "saveSelectedVB() called, imagePath=$str, type=$vbType")
        val saveSelectedVB = api.saveSelectedVB(str, vbType)
        LogHelper.d(TAG, "saveSelectedVB() ret = [$saveSelectedVB]")
        return saveSelectedVB
    }

    /**
     * Appends the item returned by the data source without checking whether an equal item is
     * already cached.
     */
    fun addCustomImage(str: String): VirtualBackgroundItem {
        val addCustomImage = api.addCustomImage(str)
        LogHelper.d(TAG, "addCustomImage() return: item=$addCustomImage")
        items.add(addCustomImage)
        return addCustomImage
    }
}
