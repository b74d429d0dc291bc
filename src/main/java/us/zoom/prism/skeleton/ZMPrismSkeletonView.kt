/*
 * Image view whose only content is a ColorDrawable that starts at the subtle neutral fill;
 * setFillColor recolors it in place, which SkeletonController does on each animation frame.
 */
package us.zoom.prism.skeleton

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.annotation.ColorInt
import us.zoom.prism.dynamictheme.DynamicThemeHelper
import us.zoom.prism.image.ZMPrismImageView
import us.zoom.videomeetings.R

class ZMPrismSkeletonView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): ZMPrismImageView(context, attrs, defStyleAttr) {

    private val fillDrawable: ColorDrawable = ColorDrawable(
        DynamicThemeHelper.getInstance().getColor(context, R.color.fill_fill_subtle_neutral)
    )

    init {
        // Calls super because the override below does nothing; fillDrawable is already set, since
        // its initializer is declared above this block.
        super.setImageDrawable(fillDrawable)
    }

    fun setFillColor(@ColorInt color: Int) {
        fillDrawable.color = color
    }

    // The setImageDrawable and setImageResource can not change the fill color so these should not be used
    override fun setImageDrawable(drawable: Drawable?) {}
    override fun setImageResource(resId: Int) {}

}
