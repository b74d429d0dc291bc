package us.zoom.ktx

import android.content.Context
import android.util.TypedValue

/** dp as whole pixels on the context's display. */
fun toPixels(context: Context, dp: Int): Int = dpToPx(context, dp.toFloat())

/** dp (fractions allowed) as whole pixels on the context's display. */
fun dpToPx(context: Context, dp: Float): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics).toInt()
