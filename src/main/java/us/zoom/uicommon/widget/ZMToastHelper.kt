package us.zoom.uicommon.widget

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import us.zoom.core.helper.AppContextProvider
import us.zoom.libtools.utils.UiUtils

/**
 * Toasts with the SDK's look: plain text, or text with an icon before it. A duration is Toast.LENGTH_SHORT (0)
 * or Toast.LENGTH_LONG (1); they may be shown from any thread.
 */
class ZMToastHelper private constructor() {

    /** Builds a toast text of plain parts, contact names (bold) and clickable names. */
    class Builder(private val context: Context) {
        private val text = android.text.SpannableStringBuilder()

        fun append(part: CharSequence?): Builder {
            text.append(part ?: "")
            return this
        }

        fun appendName(name: CharSequence?): Builder {
            val start = text.length
            text.append(name ?: "")
            text.setSpan(android.text.style.StyleSpan(android.graphics.Typeface.BOLD), start, text.length,
                android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            return this
        }

        fun appendClickable(name: CharSequence?, action: ClickAction): Builder {
            val start = text.length
            text.append(name ?: "")
            text.setSpan(object : android.text.style.ClickableSpan() {
                override fun onClick(widget: android.view.View) {
                    action.onClick(widget)
                }
            }, start, text.length, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            return this
        }

        fun build(): CharSequence = text
    }

    /** What a clickable part of a toast text does. */
    fun interface ClickAction {
        fun onClick(view: android.view.View)

        companion object {
            /**
             * Shows text with the icon iconRes at the bottom of activity, where its clickable parts can be
             * tapped; it stays for duration (Toast.LENGTH_SHORT or LENGTH_LONG).
             */
            @JvmStatic
            fun show(activity: us.zoom.uicommon.activity.ZMActivity, text: CharSequence?, duration: Int, iconRes: Int) {
                if (text.isNullOrEmpty()) {
                    return
                }
                val run = Runnable {
                    val root = activity.findViewById<android.view.View>(android.R.id.content) ?: return@Runnable
                    val length = if (duration == Toast.LENGTH_LONG) com.google.android.material.snackbar.Snackbar.LENGTH_LONG
                    else com.google.android.material.snackbar.Snackbar.LENGTH_SHORT
                    val bar = com.google.android.material.snackbar.Snackbar.make(root, text, length)
                    val label = bar.view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
                    if (label != null) {
                        label.movementMethod = android.text.method.LinkMovementMethod.getInstance()
                        if (iconRes != 0) {
                            label.setCompoundDrawablesRelativeWithIntrinsicBounds(iconRes, 0, 0, 0)
                            label.compoundDrawablePadding = UiUtils.dpToPxWithContext(activity, 8f)
                        }
                    }
                    bar.show()
                }
                if (Looper.myLooper() == Looper.getMainLooper()) run.run() else main.post(run)
            }

            /** Shows text with the icon iconRes as a toast (its parts can't be tapped there). */
            @JvmStatic
            fun show(text: CharSequence?, duration: Int, iconRes: Int) {
                showWithIcon(text, duration, iconRes)
            }
        }
    }

    companion object {
        private val main = Handler(Looper.getMainLooper())
        /** The toast shown last, until it is cancelled. */
        private var current: Toast? = null

        /** Takes the toast shown last off the screen. */
        @JvmStatic
        fun cancel() {
            main.post {
                current?.cancel()
                current = null
            }
        }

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
                    label.compoundDrawablePadding = UiUtils.dpToPxWithContext(ctx, 8f)
                }
                val pad = UiUtils.dpToPxWithContext(ctx, 12f)
                val box = LinearLayout(ctx)
                box.setPadding(pad, pad, pad, pad)
                box.setBackgroundColor(0xE6232333.toInt())
                label.setTextColor(0xFFFFFFFF.toInt())
                box.addView(label)
                @Suppress("DEPRECATION")
                toast.view = box
                toast.duration = if (duration == Toast.LENGTH_LONG) Toast.LENGTH_LONG else Toast.LENGTH_SHORT
                current = toast
                toast.show()
            }
            if (Looper.myLooper() == Looper.getMainLooper()) run.run() else main.post(run)
        }
    }
}
