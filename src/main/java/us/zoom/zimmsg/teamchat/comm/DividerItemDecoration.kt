package us.zoom.zimmsg.teamchat.comm

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView
import us.zoom.core.helper.LogHelper

/**
 * Base item decoration that draws a divider taken from the theme's `android:listDivider`
 * attribute. Subclasses do the actual drawing in [drawDivider].
 */
abstract class DividerItemDecoration(context: Context) : RecyclerView.ItemDecoration() {
    /**
     * Stays null when the theme has no listDivider and setDrawable is never called; onDraw then
     * draws nothing.
     */
    @JvmField protected var divider: Drawable? = null
    @JvmField protected val bounds = Rect()

    init {
        val a = context.obtainStyledAttributes(ATTRS)
        divider = a.getDrawable(0)
        if (divider == null) {
            LogHelper.warn(
                TAG,
                "@android:attr/listDivider was not set in the theme used for this "
                        + "DividerItemDecoration. Please set that attribute all call setDrawable()"
            )
        }
        // The TypedArray goes back to its pool only after the drawable has been read, and it must
        // not be used after this.
        a.recycle()
    }

    /**
     * Sets the [Drawable] for this divider.
     *
     * @param drawable Drawable that should be used as a divider.
     */
    fun setDrawable(drawable: Drawable?) {
        // A null drawable throws IllegalArgumentException rather than clearing the divider.
        requireNotNull(drawable) { "Drawable cannot be null." }
        divider = drawable
    }

    fun getDivider(): Drawable? {
        return divider
    }

    fun getDividerDrawable(): Drawable? {
        return divider
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // drawDivider runs only when a layout manager and a divider are both present.
        if (parent.layoutManager == null || divider == null) {
            return
        }
        drawDivider(c, parent)
    }

    abstract fun drawDivider(c: Canvas, parent: RecyclerView)

    /**
     * Returns the shared rect itself, not a copy, so callers can reuse it for every item.
     */
    fun getBounds(): Rect {
        return bounds
    }

    companion object {
        private const val TAG = "DividerItem"
        private val ATTRS = intArrayOf(
            android.R.attr.listDivider
        )

        /**
         * Vertical orientation.
         */
        const val VERTICAL = 1

        /**
         * Horizontal orientation.
         */
        const val HORIZONTAL = 0
    }
}
