package us.zoom.ktx

import android.content.Context
import us.zoom.libtools.utils.UiUtils

/** dp as whole pixels on the context's display. */
fun toPixels(context: Context, dp: Int): Int = dpToPx(context, dp.toFloat())

/** dp (fractions allowed) as whole pixels on the context's display (UiUtils.dpToPxWithContext). */
fun dpToPx(context: Context, dp: Float): Int = UiUtils.dpToPxWithContext(context, dp)

/** dp (fractions allowed) as whole pixels on the app's display (UiUtils.dpToPx). */
fun Float.dpToPx(): Int = UiUtils.dpToPx(this)
