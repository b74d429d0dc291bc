/*
 * Keeps an in-memory list of 3D avatar items drawn from two sources and sends each per-item query
 * to the source that owns the item. reloadData fills the shared items list, adding custom items
 * first and built-in animal items second, each only when its feature flag is on. getBgOfAvatar,
 * ensureDataLoaded and getPrevSelectedItem reload the list when it is empty. Items are matched by
 * their type and index pair. Download, readiness and downloading checks go to the custom source
 * with a proto ID for customized items, and to the avatar source with type and index for all
 * others; selection, rendering and applied state always go to the avatar source.
 */
package us.zoom.feature.videoeffects.data.avatar

import com.belrozo.videobox.confapp.ConfAppProtos
import us.zoom.core.helper.LogHelper
import us.zoom.feature.videoeffects.api.AvatarDataSource
import us.zoom.feature.videoeffects.api.CustomizedAvatarDataSource
import us.zoom.feature.videoeffects.api.VideoEffectsDataSource
import us.zoom.feature.videoeffects.api.data.Zm3DAvatarItem

class AvatarRepository(
    val elementApi: VideoEffectsDataSource,
    val avatarApi: AvatarDataSource,
    val customApi: CustomizedAvatarDataSource
) {

    companion object {
        private const val TAG = "Zm3DAvatarRepository"
    }

    /**
     * Public and mutable, and empty until reloadData or a lazy reload runs. Custom items come
     * before animal items, and that order decides which item wins a duplicate match and which one
     * getPrevSelectedItem falls back to.
     */
    val items = mutableListOf<Zm3DAvatarItem>()

    fun reloadData() {
        LogHelper.d(TAG, "reloadData() called")
        // Clearing first keeps repeated calls from adding duplicate entries. If both flags are off
        // the list stays empty, so every lazy-loading method calls this again each time it is
        // used.
        items.clear()

        if (elementApi.isCustom3DAvatarEnabled()) {
            // The first argument is always true; the second follows the picture-generation flag.
            items.addAll(
                customApi.loadCustomizedAvatarItems(
                    true,
                    elementApi.isEnableGenerateAvatarFromPicture()
                )
            )
        }
        if (elementApi.isAnimalAvatarEnabled()) {
            items.addAll(avatarApi.loadAvatarItems())
        }
    }

    /**
     * Loads only when the list is empty, so a filled list is never refreshed here; call reloadData
     * to pick up changed flags.
     */
    fun ensureDataLoaded() {
        if (items.isEmpty()) {
            reloadData()
        }
    }

    fun enable3DAvatarOnRender(renderHandle: Long, type: Int, index: Int): Boolean {
        LogHelper.d(
            TAG,
            "enable3DAvatarOnRender() called with: renderHandle = [${renderHandle}], type = [$type], index = [$index]"
        )
        // Passes straight to the avatar source without checking that the type and index pair is in
        // items.
        return avatarApi.enable3DAvatarOnRender(
            renderHandle,
            type,
            index
        ).also {
            LogHelper.d(
                TAG,
                "enable3DAvatarOnRender() ret = [$it]"
            )
        }
    }

    fun disable3DAvatarOnRender(renderHandle: Long): Boolean {
        LogHelper.d(TAG, "disable3DAvatarOnRender() called, renderInfo=${renderHandle}")
        val ret = avatarApi.disable3DAvatarOnRender(renderHandle)
        LogHelper.d(TAG, "disable3DAvatarOnRender(), ret=${ret}")
        return ret
    }

    fun getBgOfAvatar(type: Int, index: Int): String {
        LogHelper.d(TAG, "getBgOfAvatar() called with: type = [$type], index = [$index]")
        if (items.isEmpty()) {
            reloadData()
        }
        // Returns the bg of the first matching item. For example, if a custom item and an animal
        // item both have type 1 and index 2, the custom one wins because it was added first.
        // Returns an empty string when nothing matches.
        for (item in items) {
            if (item.type == type && item.index == index) {
                val bg = item.bg
                LogHelper.d(TAG, "getBgOfAvatar called, bg=$bg")
                return bg
            }
        }
        return ""
    }

    fun getElementItem(type: Int, index: Int): Zm3DAvatarItem? {
        LogHelper.d(TAG, "downloadElementItemData() called, type=$type, index=$index")
        // Unlike getBgOfAvatar, this does not reload, so it returns null while the list is empty.
        return items.find { type == it.type && index == it.index }
    }

    fun getDefaultItemToShow(): Zm3DAvatarItem {
        return getPrevSelectedItem().also {
            LogHelper.d(TAG, "getDefaultItemToShow(), ret=$it")
        }
    }

    fun getPrevSelectedAvatar(): Pair<Int, Int> {
        LogHelper.d(TAG, "getPrevSelectedAvatar called")
        val ret = avatarApi.getPrevSelectedAvatar()
        LogHelper.d(TAG, "getPrevSelectedAvatar, ret=$ret")
        return ret
    }

    /**
     * Falls back in order: the item matching the stored type and index, then the first item in the
     * list, then a new default-constructed item. Only the last case is logged. It never returns
     * null.
     */
    fun getPrevSelectedItem(): Zm3DAvatarItem {
        if (items.isEmpty()) {
            reloadData()
        }
        // After saveSelectedAvatarAsNone stores (-1, -1), this matches only an item with that type
        // and index; otherwise the first item is returned.
        val prev = avatarApi.getPrevSelectedAvatar()
        val prevType = prev.first
        val prevIndex = prev.second

        return items.find {
            prevType == it.type && prevIndex == it.index
        } ?: items.getOrNull(0) ?: Zm3DAvatarItem().also {
            LogHelper.d(TAG, "getPrevSelectedItem(), ret=$it")
        }
    }

    fun removeItem(item: Zm3DAvatarItem): Boolean {
        LogHelper.d(TAG, "removeItem() called, item=$item")
        // Refuses non-custom items with false and calls no source.
        if (!isCustomItem(item)) return false
        val ret = customApi.removeAvatarItem(item.customIdProto)
        // The local list changes only after the custom source reports success. items.remove
        // compares with equals, so it returns false if no listed item equals the one passed in.
        if (ret) {
            return items.remove(item)
        }
        return false
    }

    fun hasCustomItem(): Boolean {
        for (i in items) {
            if (isCustomItem(i)) {
                return true
            }
        }
        return false
    }

    fun updateItemData(type: Int, index: Int) {
        LogHelper.d(TAG, "updateItemData() called, type=$type, index=$index")
        // Updates every matching item in place, not just the first. Custom items get a fixed
        // marker string, while each other match fetches its bg again from the avatar source.
        items.forEach {
            if (type == it.type && index == it.index) {
                if (it.isCustomizedAvatar) {
                    it.bg = "special_image_path:customized_avatar"
                } else {
                    it.bg = avatarApi.getAvatarItem(type, index).bg
                }
            }
        }
    }

    fun saveSelectedAvatarAsNone(): Boolean {
        LogHelper.d(TAG, "saveSelectedAvatarAsNone() called")
        // (-1, -1) is the pair this class stores to mean no selection.
        val ret = avatarApi.saveSelectedAvatar(-1, -1)
        LogHelper.d(TAG, "saveSelectedAvatarAsNone(), ret=$ret")
        return ret
    }

    fun downloadItem(item: Zm3DAvatarItem): Boolean {
        LogHelper.d(TAG, "downloadAvatarItemData() called, item=$item")
        // Uses the same dispatch on isCustomizedAvatar as isItemReady and isItemDownloading.
        return if (item.isCustomizedAvatar) {
            val ret = customApi.downloadAvatarItemData(buildCustomAvatarId(item))
            LogHelper.d(TAG, "downloadAvatarItemData(), ret=$ret")
            ret
        } else {
            val ret = avatarApi.downloadAvatarItemData(item.type, item.index)
            LogHelper.d(TAG, "downloadAvatarItemData(), ret=$ret")
            ret
        }
    }

    fun isItemReady(item: Zm3DAvatarItem): Boolean {
        LogHelper.d(TAG, "isItemDataReady() called, item=$item")
        return if (item.isCustomizedAvatar) {
            val ret = customApi.isAvatarItemDataReady(buildCustomAvatarId(item))
            LogHelper.d(TAG, "isItemDataReady(), ret=$ret")
            ret
        } else {
            val ret = avatarApi.isItemDataReady(item.type, item.index)
            LogHelper.d(TAG, "isItemDataReady(), ret=$ret")
            ret
        }
    }

    fun isItemDownloading(item: Zm3DAvatarItem): Boolean {
        LogHelper.d(TAG, "isItemDownloading() called, item=$item")
        return if (item.isCustomizedAvatar) {
            val ret = customApi.isAvatarItemDownloading(buildCustomAvatarId(item))
            LogHelper.d(TAG, "isItemDownloading(), ret=$ret")
            ret
        } else {
            val ret = avatarApi.isItemDownloading(item.type, item.index)
            LogHelper.d(TAG, "isItemDownloading(), ret=$ret")
            ret
        }
    }

    fun saveSelectedAvatar(type: Int, index: Int): Boolean {
        LogHelper.d(TAG, "saveSelectedAvatar() called, type=$type, index=$index")
        val ret = avatarApi.saveSelectedAvatar(type, index)
        LogHelper.d(TAG, "saveSelectedAvatar(), ret=$ret")
        return ret
    }

    fun isLastUsedItem(item: Zm3DAvatarItem): Boolean {
        LogHelper.d(TAG, "isLastUsedItem() called, item=$item")
        // Always asks the avatar source, even for customized items.
        val ret = avatarApi.isLastUsedItem(item.type, item.index)
        LogHelper.d(TAG, "isLastUsedItem(), ret=$ret")
        return ret
    }

    fun isCustomItem(item: Zm3DAvatarItem): Boolean {
        return item.isCustomizedAvatar
    }

    fun isAvatarApplied(): Boolean {
        val ret = avatarApi.isAvatarApplied()
        LogHelper.d(TAG, "isVBApplied() ret = [$ret]")
        return ret
    }

    fun isMinResourceDownloaded(): Boolean {
        // Both sources must report their minimum resources as downloaded. The custom source is
        // asked only when the avatar source returns true.
        if (!avatarApi.isMinResourceDownloaded()) {
            LogHelper.d(TAG, "isMinResourceDownloaded called, avatar return false")
            return false
        }
        if (!customApi.isMinResourceDownloaded()) {
            LogHelper.d(TAG, "isMinResourceDownloaded called, cusAvatar return false")
            return false
        }
        LogHelper.d(TAG, "isMinResourceDownloaded called, ret=true")
        return true
    }

    /**
     * Sets the ID from the item's type and index, with isItem true and isElement false. The
     * download, readiness and downloading checks all use it for custom items.
     */
    private fun buildCustomAvatarId(item: Zm3DAvatarItem): ConfAppProtos.Custom3DAvatarID {
        val customAvatarIdBuilder = ConfAppProtos.Custom3DAvatarID.newBuilder()
        customAvatarIdBuilder.setType(item.type)
        customAvatarIdBuilder.setIndex(item.index)
        customAvatarIdBuilder.setIsItem(true)
        customAvatarIdBuilder.setIsElement(false)
        return customAvatarIdBuilder.build()
    }

}
