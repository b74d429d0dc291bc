/*
 * Shows a TextBadge as this image view's image, seeded from the android:text attribute, and
 * forwards text and color style to it. Setting text rechecks the intrinsic size for wrap_content
 * layouts, then copies the drawable's description into contentDescription.
 */
package us.zoom.prism.badge

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.ViewGroup
import us.zoom.prism.image.ZMPrismImageView
import us.zoom.videomeetings.R

class ZMPrismTextBadgeImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ZMPrismImageView(context, attrs, defStyleAttr) {

    /**
     * Declared above init so it already exists when init installs it and assigns text.
     */
    private val badgeDrawable = TextBadge(context)

    var text: CharSequence?
        get() = badgeDrawable.text
        set(value) {
            runAndRelayout {
                badgeDrawable.text = value
            }
            // Read after the block so the description reflects the new text.
            contentDescription = badgeDrawable.description
        }

    init {
        super.setImageDrawable(badgeDrawable)
        val a = context.obtainStyledAttributes(
            attrs,
            R.styleable.ZMPrismTextBadgeImageView,
            defStyleAttr,
            0
        )
        // Goes through the text setter, so the inflated value also gets the relayout check and the
        // contentDescription update.
        text = a.getText(R.styleable.ZMPrismTextBadgeImageView_android_text)
        a.recycle()
    }

    var colorStyle: TextBadge.TextBadgeColorStyle
        get() = badgeDrawable.colorStyle
        set(value) {
            badgeDrawable.colorStyle = value
        }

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

    /**
     * Ignored so callers cannot replace the badge drawable.
     */
    override fun setImageDrawable(drawable: Drawable?) {
        // Intentionally do nothing
    }

    override fun setImageResource(resId: Int) {
        // Intentionally do nothing
    }
}
