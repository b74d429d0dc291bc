package us.zoom

import android.content.Context
import android.view.View
import us.zoom.libtools.utils.UiUtils

/** Shows the view, or hides it without keeping its space. */
fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/** The size in pixels of the given dp on this context's screen. */
fun dpToPxWithContext(context: Context, dp: Float): Int = UiUtils.dpToPxWithContext(context, dp)
