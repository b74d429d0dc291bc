/*
 * A layout-only view that reads an item id, text and icon resource from XML attributes at
 * construction. ZMPrismNavigationBar turns it into a NavigationItem and never adds the node itself
 * to its layout.
 */
package us.zoom.prism.navigationbar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.DrawableRes
import us.zoom.videomeetings.R

class ZMPrismNavigationNode @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    val itemId: Int
    val text: CharSequence?
    @DrawableRes
    val iconRes: Int

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.ZMPrismNavigationNode, 0, 0)
        // When attributes are absent, the id defaults to -1 and the icon resource to 0.
        itemId = array.getInt(R.styleable.ZMPrismNavigationNode_prismId, -1)
        text = array.getString(R.styleable.ZMPrismNavigationNode_android_text)
        iconRes = array.getResourceId(R.styleable.ZMPrismNavigationNode_prismIcon, 0)
        array.recycle()
    }
}
