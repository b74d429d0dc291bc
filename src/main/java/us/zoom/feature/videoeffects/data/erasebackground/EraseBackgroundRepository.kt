/*
 * Switches background erasing on and off through the data source, choosing one of two paths on
 * every call from config.isEBEnabled(). When it is true the plain enable and disable calls are
 * used and the result is returned at once. Otherwise the mask-based calls are used, and enabling
 * hands over the mask drawable's size and pixels. The private mask holder decodes the drawable on
 * the first mask-based enable and keeps the pixel buffer for later calls. Each result is logged
 * before it is returned.
 */
package us.zoom.feature.videoeffects.data.erasebackground

import android.graphics.Bitmap
import us.zoom.core.helper.LogHelper
import us.zoom.feature.videoeffects.api.EraseBackgroundDataSource
import us.zoom.feature.videoeffects.api.VideoEffectsDataSource
import us.zoom.feature.videoeffects.utils.EffectUtils
import us.zoom.videomeetings.R

class EraseBackgroundRepository(
    val utils: EffectUtils,
    val config: VideoEffectsDataSource,
    val api: EraseBackgroundDataSource
) {
    companion object {
        private const val TAG = "ZmEraseBackgroundRepository"
    }

    // Holds the pixels of the mask drawable used when erasing the background with a mask.
    private class EraseBackgroundMask constructor(
        val utils: EffectUtils,
        val maskResId: Int
    ) {
        /**
         * Holds an empty array until a load succeeds; after that its length equals width * height.
         */
        var pixels: IntArray
        var width: Int = 0
        var height: Int = 0
        /**
         * Set only at the very end of a complete load, so any early return leaves it false and the
         * next enable tries again.
         */
        var ready: Boolean = false

        fun load() {
            // A null bitmap aborts the load with no state changed.
            val maskBitmap: Bitmap = this.utils.getBitmap(maskResId) ?: return
            val maskWidth = maskBitmap.getWidth()
            val maskHeight = maskBitmap.getHeight()
            // A zero-sized bitmap is rejected, so the mask never holds an empty buffer with ready
            // set.
            if (maskWidth == 0 || maskHeight == 0) {
                return
            }
            // Example: a 200 x 100 drawable needs 20000 ints, one ARGB value per pixel.
            val maskSize = maskWidth * maskHeight
            val maskPixels = try {
                IntArray(maskSize)
            } catch (e: OutOfMemoryError) {
                // On out-of-memory the bitmap is still recycled, and ready stays false.
                maskBitmap.recycle()
                return
            }
            this.pixels = maskPixels
            this.width = maskWidth
            this.height = maskHeight
            // Copies the whole bitmap row by row from offset 0, with a stride of maskWidth.
            maskBitmap.getPixels(this.pixels, 0, maskWidth, 0, 0, maskWidth, maskHeight)
            maskBitmap.recycle()
            this.ready = true
        }

        init {
            this.pixels = IntArray(0)
        }
    }

    /**
     * One mask per repository, decoded lazily by enableEraseBackground rather than here.
     */
    private var mask: EraseBackgroundMask =
        EraseBackgroundMask(utils, R.drawable.zm_ic_erase_background_mask)

    fun disableEraseBackground(): Boolean {
        val isEBEnabled = config.isEBEnabled()
        var ret = false
        if (isEBEnabled) {
            ret = api.disableEraseBackground()
            LogHelper.d(TAG, "disableEraseBackground(), ret = [$ret]")
            return ret
        } else if (api.disableEraseBackgroundWithMask()) {
            ret = true
        }
        LogHelper.d(TAG, "disableEraseBackgroundWithMask(), ret = [$ret]")
        return ret
    }

    fun enableEraseBackground(): Boolean {
        var ret = false
        if (config.isEBEnabled()) {
            ret = api.enableEraseBackground()
            LogHelper.d(TAG, "enableEraseBackground(), ret = [$ret]")
            return ret
        } else {
            // If loading fails, the call below still receives width 0, height 0 and an empty
            // array.
            if (!mask.ready) {
                mask.load()
            }
            if (api.enableEraseBackgroundWithMask(
                    mask.width, mask.height, mask.pixels
                )
            ) {
                ret = true
            }
        }
        LogHelper.d(TAG, "enableEraseBackgroundWithMask(), ret = [$ret]")
        return ret
    }

    fun isEBApplied(): Boolean {
        val isEBApplied = api.isEBApplied()
        LogHelper.d(TAG, "isEBApplied() ret = [$isEBApplied]")
        return isEBApplied
    }
}
