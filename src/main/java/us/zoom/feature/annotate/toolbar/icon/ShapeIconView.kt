/*
 * A toolbar icon view that draws only through its background. That background is either a color
 * indicator or a base drawable wrapped by AnnoToolbarIcons.createButtonBackground in an oval or
 * rectangle shape, with optional selected-state tinting. Construction reads XML attributes; a
 * non-transparent show color takes priority over a base drawable. Whichever setter runs last
 * replaces the other's background. The shape flag is kept across instance-state save and restore.
 */
package us.zoom.feature.annotate.toolbar.icon

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import androidx.core.content.ContextCompat
import us.zoom.videomeetings.R

/**
 * Icon view which:
 *   1) support auto change color indicator by `showColor`
 *   2) corner shape(rectangle, oval) dependent on [isOval]
 *
 * **WARN**: we must use [setBaseDrawable] to customize the base drawable, instead of
 * use [setBackground] which lose some feature:
 *   1) color indicator supporting
 *   2) render for selected state
 */
class ShapeIconView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs) {

    /**
     * Read each time a button background is built; set from XML and from restored state only.
     */
    private var isOval = false

    init {
        // Without attributes these defaults remain, so neither branch below runs and no background
        // is set.
        var isTmpIsOval = false
        var showColor = Color.TRANSPARENT
        var baseDrawableRes = -1
        var bgColor = Color.TRANSPARENT
        if (attrs != null) {
            val a = context.obtainStyledAttributes(
                attrs, R.styleable.ShapeIconView, 0, 0
            )
            isTmpIsOval =
                a.getBoolean(R.styleable.ShapeIconView_iconIsOval, false)
            baseDrawableRes = a.getResourceId(
                R.styleable.ShapeIconView_iconBaseDrawable, -1
            )
            showColor = a.getColor(
                R.styleable.ShapeIconView_iconShowColor, Color.TRANSPARENT
            )
            bgColor = a.getColor(
                R.styleable.ShapeIconView_iconDefaultBgTint, Color.TRANSPARENT
            )
            a.recycle()
        }
        isOval = isTmpIsOval
        // If the XML gives both a show color and a base drawable, the drawable is ignored.
        if (showColor != Color.TRANSPARENT) {
            setShowColor(showColor)
        } else if (baseDrawableRes != -1) {
            setBaseDrawableResWithTint(baseDrawableRes, bgColor)
        }
    }

    private fun loadDrawable(context: Context, resId: Int): Drawable {
        // Throws if the resource cannot be loaded.
        return ContextCompat.getDrawable(context, resId)!!
    }

    private fun applyBackground(
        drawable: Drawable, bgColor: Int, changeColorWhenSelected: Boolean
    ) {
        // Returns without changing the background if no context is available.
        val ctx = context ?: return
        background = AnnoToolbarIcons.createButtonBackground(
            ctx, drawable, bgColor, isOval, changeColorWhenSelected
        )
    }

    /**
     * Set base drawable
     */
    fun setBaseDrawable(
        drawable: Drawable, selectedBgColorValue: Int, changeColorWhenSelected: Boolean = true
    ) {
        applyBackground(drawable, selectedBgColorValue, changeColorWhenSelected)
    }

    override fun getAccessibilityClassName(): CharSequence {
        // Lets accessibility services announce this view as a button.
        return Button::class.java.name
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        // Expects the Bundle built by onSaveInstanceState below; any other state type throws, and
        // the "super_data" key must match.
        val bundle = state as Bundle
        val superState: Parcelable? = bundle.getParcelable<Parcelable>("super_data")
        // Only the flag is restored here; the current background is not rebuilt.
        isOval = bundle.getBoolean(SAVE_IS_OVAL_KEY)
        super.onRestoreInstanceState(superState)

    }

    override fun onSaveInstanceState(): Parcelable {
        val parcelable = Bundle()
        parcelable.putParcelable("super_data", super.onSaveInstanceState())
        parcelable.putBoolean(SAVE_IS_OVAL_KEY, isOval)
        return parcelable
    }

    fun setBaseDrawableResId(resId: Int) {
        setBaseDrawableResWithTint(resId)
    }

    fun setBaseDrawableWithDefault(drawable: Drawable) {
        // Transparent tint and no selected-state color change.
        applyBackground(drawable, Color.TRANSPARENT, false)
    }

    fun setBaseDrawableWithDefaultResId(resId: Int) {
        val ctx = context ?: return
        applyBackground(loadDrawable(ctx, resId), Color.TRANSPARENT, false)
    }

    /**
     * Set color indicator to display, pass 0 to hide.
     * `setBaseDrawable*` will cancel this
     */
    fun setShowColor(color: Int) {
        val ctx = context ?: return
        // Passing transparent (0) removes the background entirely.
        background =
            if (color == Color.TRANSPARENT) null else AnnoToolbarIcons.createColorIndicator(ctx, color)
    }

    fun setBaseDrawableResWithTint(resId: Int, selectedBgColorValue: Int = Color.TRANSPARENT) {
        val ctx = context ?: return
        // Unlike the default variants, this one changes color when selected.
        applyBackground(loadDrawable(ctx, resId), selectedBgColorValue, true)
    }

    fun setBaseDrawableWithTint(drawable: Drawable, selectedBgColorValue: Int) {
        // Uses the default changeColorWhenSelected of true.
        setBaseDrawable(drawable, selectedBgColorValue)
    }

    companion object {
        private const val SAVE_IS_OVAL_KEY = "SAVE_IS_OVAL"
    }
}
