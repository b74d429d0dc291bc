package us.zoom.ktx

import android.content.Context
import android.util.TypedValue
import us.zoom.core.helper.AppContextProvider

/** dp as whole pixels on the context's display. */
fun toPixels(context: Context, dp: Int): Int = dpToPx(context, dp.toFloat())

/** dp (fractions allowed) as whole pixels on the context's display. */
fun dpToPx(context: Context, dp: Float): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics).toInt()

/** dp (fractions allowed) as whole pixels on the app's display. */
fun Float.dpToPx(): Int = dpToPx(AppContextProvider.getAppContext()!!, this)
