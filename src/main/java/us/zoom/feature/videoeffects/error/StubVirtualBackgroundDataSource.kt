/*
 * Implements VirtualBackgroundDataSource with nothing stored. Loads are empty, lookups and
 * addCustomImage build a new default VirtualBackgroundItem, and counts and statuses are 0. Each
 * enable, disable, remove or save call returns false.
 */
package us.zoom.feature.videoeffects.error

import us.zoom.feature.videoeffects.api.VirtualBackgroundDataSource
import us.zoom.feature.videoeffects.api.data.VirtualBackgroundItem

internal class StubVirtualBackgroundDataSource : VirtualBackgroundDataSource {

    companion object {
        const val NONE = 0

        private const val DATA_SOURCE_NAME = "FakeVBDataSource"
    }

    override fun isMinResourceDownloaded(): Boolean {
        return false
    }

    /**
     * The image path is neither read nor kept, so the returned item carries nothing from the file.
     */
    override fun addCustomImage(imagePath: String): VirtualBackgroundItem {
        return VirtualBackgroundItem()
    }

    override fun removeItem(itemGUID: String): Boolean {
        return false
    }

    override fun loadVBItems(): List<VirtualBackgroundItem> {
        return emptyList()
    }

    override fun getVirtualBackgroundItemByGUID(guid: String): VirtualBackgroundItem {
        return VirtualBackgroundItem()
    }

    /**
     * The pair holds NONE, which is 0, together with an empty GUID string.
     */
    override fun getPrevSelectedVB(): Pair<Int, String> {
        return NONE to ""
    }

    override fun enableBlurVBOnRender(blurLevel: Long): Boolean {
        return false
    }

    override fun enableImageVBOnRender(
        imageIndex: Long,
        imagePath: String,
        width: Int,
        height: Int,
        maskData: IntArray
    ): Boolean {
        return false
    }

    override fun disableVBOnRender(mode: Long): Boolean {
        return false
    }

    /**
     * With a count of 0 there is no valid index to pass to getNeedDownloadVBItemStatus, which
     * answers 0 for any index anyway.
     */
    override fun getNeedDownloadVBItemCount(): Int {
        return 0
    }

    override fun getNeedDownloadVBItemStatus(index: Int): Int {
        return 0
    }

    override fun saveSelectedVB(guid: String, position: Int): Boolean {
        return false
    }
}
