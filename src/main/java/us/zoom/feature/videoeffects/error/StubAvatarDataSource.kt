/*
 * Implements AvatarDataSource with no state or side effects. Queries answer false, an empty list
 * or a newly built default item, and each action (download, enable or disable on render, save)
 * returns false. Nothing is stored, so calls can come in any order and arguments never change a
 * result.
 */
package us.zoom.feature.videoeffects.error

import us.zoom.feature.videoeffects.api.AvatarDataSource
import us.zoom.feature.videoeffects.api.data.Zm3DAvatarItem

internal class StubAvatarDataSource : AvatarDataSource {

    override fun isMinResourceDownloaded(): Boolean {
        return false
    }

    override fun loadAvatarItems(): MutableList<Zm3DAvatarItem> {
        return mutableListOf()
    }

    /**
     * A new default item is built on every call, so two calls never return the same instance.
     */
    override fun getAvatarItem(type: Int, index: Int): Zm3DAvatarItem {
        return Zm3DAvatarItem()
    }

    /**
     * Both halves are NONE, so callers get the pair (0, 0) whatever was saved earlier.
     */
    override fun getPrevSelectedAvatar(): Pair<Int, Int> {
        return NONE to NONE
    }

    override fun isItemDataReady(type: Int, index: Int): Boolean {
        return false
    }

    override fun isItemDownloading(type: Int, index: Int): Boolean {
        return false
    }

    override fun downloadAvatarItemData(type: Int, index: Int): Boolean {
        return false
    }

    override fun isAvatarApplied(): Boolean {
        return false
    }

    override fun enable3DAvatarOnRender(id: Long, type: Int, index: Int): Boolean {
        return false
    }

    override fun disable3DAvatarOnRender(id: Long): Boolean {
        return false
    }

    override fun isLastUsedItem(type: Int, index: Int): Boolean {
        return false
    }

    override fun saveSelectedAvatar(type: Int, index: Int): Boolean {
        return false
    }

    companion object {
        const val NONE = 0
        private const val DATA_SOURCE_NAME = "FakeAvatarDataSource"
    }
}
