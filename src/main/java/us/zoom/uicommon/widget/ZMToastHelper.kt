package us.zoom.uicommon.widget

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import us.zoom.core.helper.AppContextProvider

/**
 * Toasts with the SDK's look: plain text, or text with an icon before it. A duration is Toast.LENGTH_SHORT (0)
 * or Toast.LENGTH_LONG (1); they may be shown from any thread.
 */
class ZMToastHelper private constructor() {

    companion object {
        private val main = Handler(Looper.getMainLooper())

        @JvmStatic
        fun show(text: CharSequence?, duration: Int) {
            ToastUtils.show(text, duration)
        }

        /** Shows text with the context of context (an activity), or the application's when it has none. */
        @JvmStatic
        fun show(context: Context?, text: CharSequence?, duration: Int) {
            showWithIcon(context, text, duration, 0)
        }

        /** Shows text with the drawable iconRes before it (none for 0). */
        @JvmStatic
        fun showWithIcon(text: CharSequence?, duration: Int, iconRes: Int) {
            showWithIcon(null, text, duration, iconRes)
        }

        private fun showWithIcon(context: Context?, text: CharSequence?, duration: Int, iconRes: Int) {
            val ctx = context ?: AppContextProvider.getAppContext() ?: return
            if (text.isNullOrEmpty()) {
                return
            }
            val run = Runnable {
                val toast = Toast(ctx)
                val label = TextView(ctx)
                label.text = text
                label.gravity = Gravity.CENTER_VERTICAL
                if (iconRes != 0) {
                    label.setCompoundDrawablesRelativeWithIntrinsicBounds(iconRes, 0, 0, 0)
                    label.compoundDrawablePadding = (8 * ctx.resources.displayMetrics.density).toInt()
                }
                val pad = (12 * ctx.resources.displayMetrics.density).toInt()
                val box = LinearLayout(ctx)
                box.setPadding(pad, pad, pad, pad)
                box.setBackgroundColor(0xE6232333.toInt())
                label.setTextColor(0xFFFFFFFF.toInt())
                box.addView(label)
                @Suppress("DEPRECATION")
                toast.view = box
                toast.duration = if (duration == Toast.LENGTH_LONG) Toast.LENGTH_LONG else Toast.LENGTH_SHORT
                toast.show()
            }
            if (Looper.myLooper() == Looper.getMainLooper()) run.run() else main.post(run)
        }
    }
}
