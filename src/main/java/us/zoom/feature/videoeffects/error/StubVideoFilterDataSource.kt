/*
 * Implements VideoFilterDataSource without state. Readiness, downloading and custom-filter checks
 * answer false, loadVFItems is empty, and getVFItem builds a new default VideoFilterItem. Each
 * render, download or save action returns false.
 */
package us.zoom.feature.videoeffects.error

import us.zoom.feature.videoeffects.api.VideoFilterDataSource
import us.zoom.feature.videoeffects.api.data.VideoFilterItem

internal class StubVideoFilterDataSource : VideoFilterDataSource {

    companion object {
        const val NONE = 0
        private const val DATA_SOURCE_NAME = "FakeVFDataSource"
    }

    override fun isMinResourceDownloaded(): Boolean {
        return false
    }

    override fun loadVFItems(): MutableList<VideoFilterItem> {
        return mutableListOf()
    }

    override fun getVFItem(type: Int, index: Int): VideoFilterItem {
        return VideoFilterItem()
    }

    /**
     * Both parts are NONE, giving (0, 0) as the previously selected filter type and index.
     */
    override fun getPrevSelectedVF(): Pair<Int, Int> {
        return NONE to NONE
    }

    override fun isItemDataReady(type: Int, index: Int): Boolean {
        return false
    }

    override fun isItemDownloading(type: Int, index: Int): Boolean {
        return false
    }

    override fun isCustomFilter(type: Int): Boolean {
        return false
    }

    override fun downloadVFItemData(type: Int, index: Int): Boolean {
        return false
    }

    /**
     * None of the mask arguments are read, so sizes that don't match the array length still just
     * return false.
     */
    override fun enableVFOnRender(
        id: Long,
        type: Int,
        index: Int,
        maskWidth: Int,
        maskHeight: Int,
        maskData: IntArray
    ): Boolean {
        return false
    }

    /**
     * The position, scale, alpha and image data are all ignored. Nothing is drawn and the result
     * is false.
     */
    override fun addVideoForegroundImage(
        type: Long,
        alpha: Float,
        x: Float,
        y: Float,
        scaleX: Float,
        imageData: IntArray
    ): Boolean {
        return false
    }

    override fun disableVideoFilterOnRender(mode: Long): Boolean {
        return false
    }

    override fun saveSelectedVF(type: Int, index: Int): Boolean {
        return false
    }
}
