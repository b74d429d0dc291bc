package us.zoom.prism.chip

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * Placeholder child of a chip layout in XML. The layout turns each node into a chip item and never
 * shows the node itself: the item takes the node's id as its chip id, its tag and its
 * android:text.
 */
open class ZMPrismChipNode @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /** The node's android:id, or View.NO_ID. */
    val chipId: Int
        get() = id

    /** The node's android:text, or null. */
    val text: CharSequence?

    init {
        val array = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.text), defStyleAttr, 0)
        text = array.getText(0)
        array.recycle()
    }
}
