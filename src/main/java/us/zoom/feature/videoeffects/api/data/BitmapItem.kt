/*
 * Carries a bitmap with its type, index and status, each defaulting to -1; the secondary
 * constructor always leaves type at -1.
 */
package us.zoom.feature.videoeffects.api.data

import android.graphics.Bitmap

open class BitmapItem(
    val type: Int = -1,
    val index: Int = -1,

    val status: Int = -1,
    val bitmap: Bitmap? = null
) {

    constructor(index: Int, status: Int, bitmap: Bitmap?) : this(-1, index, status, bitmap)

}
