/*
 * Tracks the share view's zoom: a raw numeric factor, the ZoomFactor step matched to it, the
 * content size and a cached destination rectangle. Setting factor to a new value first lets
 * updateMatchedZoomFactor switch zoomFactor to its matched step, then stores the number; an equal
 * value returns before either.
 */
package us.zoom.presentmode.viewer.datasource

import us.zoom.core.helper.LogHelper
import us.zoom.presentmode.viewer.data.ZoomFactor

class ShareZoomDataSource {
    companion object {
        private const val TAG = "ShareZoomDataSource"
    }

    var sizePair: Pair<Int, Int>? = null
    var zoomFactor: ZoomFactor = ZoomFactor.Default
        get() = field
        set (value) { field = value }

    /**
     * Starts at ZoomFactor.Default.value, read from zoomFactor when the object is built.
     */
    var factor: Double = zoomFactor.value
        get() = field
        set(value) {
            if (field == value) {
                return
            }
            updateMatchedZoomFactor(value)
            field = value
        }

    /**
     * Uses exact Double equality, so only a factor set to exactly Minimum.value counts.
     */
    val isFactorAtMinimum: Boolean
        get() =  (factor == ZoomFactor.Minimum.value)

    val isFactorAtDefault: Boolean
        get() = (factor == ZoomFactor.Default.value)

    var destAreaCache: DestAreaCache? = null
        get() = field
        set(value) { field = value }

    data class DestAreaCache(
        var left: Int,
        var top: Int,
        var scaleWidth: Int,
        var scaleHeight: Int,
    )

    fun reset() {
        sizePair = null
        zoomFactor = ZoomFactor.Default
        /**
         * zoomFactor is already Default here, so the setter matches the old factor against
         * Default.
         */
        factor = zoomFactor.value
        destAreaCache = null
    }

    private fun updateMatchedZoomFactor(targetZoomFactor: Double) {
        if (!zoomFactor.isMatched(targetZoomFactor)) {
            zoomFactor = zoomFactor.matchedFactor(targetZoomFactor)
            LogHelper.e(TAG, "[updateMatchedZoomFactor] new factor:$zoomFactor")
        }
    }

}
