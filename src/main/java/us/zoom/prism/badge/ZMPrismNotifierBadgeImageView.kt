/*
 * Shows a NotifierBadgeDrawable as this image view's image and forwards its badge properties to
 * it. Setters that can change the badge's intrinsic size go through runAndRelayout, and the image
 * setters are overridden so the badge stays installed.
 */
package us.zoom.prism.badge

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.ViewGroup
import us.zoom.prism.image.ZMPrismImageView

class ZMPrismNotifierBadgeImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ZMPrismImageView(context, attrs, defStyleAttr) {
    
    private val badgeDrawable = NotifierBadgeDrawable(context)
    
    init {
        // Calls the superclass directly because this class's own setImageDrawable ignores every
        // drawable.
        super.setImageDrawable(badgeDrawable)
    }
    
    var colorStyle: NotifierBadgeDrawable.ColorStyle
        get() = badgeDrawable.colorStyle
        set(value) {
            badgeDrawable.colorStyle = value
        }
    
    var count: Int
        get() = badgeDrawable.count
        set(value) = runAndRelayout {
            // A count of 0 or less gives the drawable an intrinsic size of 0, so going from 3 to 0
            // changes the size and triggers a layout under wrap_content.
            badgeDrawable.count = value
        }
    
    var customBadgeDesc: NotifierBadgeDrawable.CustomBadgeDescription?
        get() = badgeDrawable.customBadgeDesc
        set(value) {
            badgeDrawable.customBadgeDesc = value
        }
    
    var maxCount: Int
        get() = badgeDrawable.maxCount
        set(value) = runAndRelayout {
            badgeDrawable.maxCount = value
        }
    
    var showNumber: Boolean
        get() = badgeDrawable.showNumber
        set(value) = runAndRelayout {
            badgeDrawable.showNumber = value
        }
    
    /**
     * Compares the drawable's intrinsic size before and after block and requests a layout only if
     * either dimension is wrap_content and the size changed; otherwise block just runs.
     */
    private inline fun runAndRelayout(block: () -> Unit) {
        val lp = layoutParams
        if (lp != null && (lp.width == ViewGroup.LayoutParams.WRAP_CONTENT || lp.height == ViewGroup.LayoutParams.WRAP_CONTENT)) {
            val prevWidth: Int = badgeDrawable.intrinsicWidth
            val prevHeight: Int = badgeDrawable.intrinsicHeight
            block()
            
            val newWidth: Int = badgeDrawable.intrinsicWidth
            val newHeight: Int = badgeDrawable.intrinsicHeight
            if (newWidth != prevWidth || newHeight != prevHeight) {
                requestLayout()
            }
        } else {
            block()
        }
    }
    
    override fun setImageDrawable(drawable: Drawable?) {
        // Intentionally do nothing
    }
    
    override fun setImageResource(resId: Int) {
        // Intentionally do nothing
    }
}
