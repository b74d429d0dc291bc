package us.zoom.zapp.helper

import android.widget.ImageView
import us.zoom.libtools.image.ImageManager

/** Loads an app's icon into a view. */
object ZappIconHelper {
    /** Shows the icon at the given address (or local path) in the view. */
    fun loadIcon(view: ImageView, iconUrl: String) {
        ImageManager.getInstance().loadImage(view, iconUrl, -1, -1)
    }
}
