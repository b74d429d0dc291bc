package us.zoom.component.clientbase.uicore.image

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import java.io.File

/**
 * A model class to carry arbitrary image information.
 * This class holds multiple data sources that the presentation layer may load an image from.
 */
data class ImageData(
    val path: String? = null,
    val file: File? = null,
    val drawable: Drawable? = null,
    val bitmap: Bitmap? = null,
    val resID: Int? = null,
) {
    companion object {
        private const val TAG = "ImageData"
    }

    // Get the first non-null source in the priority order
    fun resolveSource(): Any? {
        // Only the first non-null field is returned, in the order path, file, drawable, bitmap,
        // resID; the others are ignored. The result is null when all five are null.
        return path ?: file ?: drawable ?: bitmap ?: resID
    }
}
