/*
 * A GridLayout that applies dynamic-theme background attributes and an optional rounded drawable
 * when built, and reorders children for accessibility using an accessibilityOrder stored on its
 * own LayoutParams. Unlike its frame and constraint counterparts it defaults defStyleAttr to 0 and
 * sets no role description. The order reaches the params either from XML through the attribute-set
 * overload or by copying from another prism grid params; every other path leaves it at 0.
 */
package us.zoom.prism.layout

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.FrameLayout
import android.widget.GridLayout
import java.util.Objects
import us.zoom.prism.accessibility.AccessibilityOrderLayoutParams
import us.zoom.prism.drawable.ZMPrismRoundedDrawable
import us.zoom.prism.dynamictheme.ViewBackgroundHelper
import us.zoom.prism.extension.AccessibilityHelper
import us.zoom.prism.extension.ViewUtils
import us.zoom.videomeetings.R

open class ZMPrismGridLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : GridLayout(
    context, attrs, defStyleAttr, defStyleRes
) {
    private val dynamicThemeDelegate = ViewBackgroundHelper(this)
    init {
        dynamicThemeDelegate.applyBackgroundAttributes(attrs, defStyleAttr)
        // Skipped when the attributes yield no rounded drawable, leaving only the themed
        // background.
        val drawable = ZMPrismRoundedDrawable.createFromAttributes(context, attrs, defStyleAttr, 0)
        if (drawable != null) {
            ViewUtils.setBackgroundKeepPadding(this, drawable)
        }
    }

    /**
     * Both specs are UNDEFINED so GridLayout places the child itself; the size is then set to
     * MATCH_PARENT both ways in place of the spec constructor's default.
     */
    public override fun generateDefaultLayoutParams(): LayoutParams {
        val layoutParams = LayoutParams(
            Objects.requireNonNull(
                spec(GridLayout.UNDEFINED)
            ),
            Objects.requireNonNull(
                spec(GridLayout.UNDEFINED)
            )
        )
        layoutParams.width = LayoutParams.MATCH_PARENT
        layoutParams.height = LayoutParams.MATCH_PARENT
        return layoutParams
    }

    /**
     * Branch order matters since each tested type is a subtype of the next; only the first copies
     * accessibilityOrder, and FrameLayout params have no overload of their own, so they go through
     * the MarginLayoutParams one.
     */
    public override fun generateLayoutParams(p: ViewGroup.LayoutParams): LayoutParams {
        return when (p) {
            is LayoutParams -> LayoutParams(p)
            is FrameLayout.LayoutParams -> LayoutParams(p)
            is MarginLayoutParams -> LayoutParams(p)
            else -> LayoutParams(p)
        }
    }
    /**
     * Super runs first so the node is filled before AccessibilityHelper reorders its children.
     */
    override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(info)
        AccessibilityHelper.reorderChildren(this, info)
    }
    /**
     * Routed through the delegate so resource backgrounds follow the dynamic theme.
     */
    override fun setBackgroundResource(resid: Int) {
        dynamicThemeDelegate.setBackgroundResource(resid)
    }
    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams {
        return LayoutParams(Objects.requireNonNull(context), attrs)
    }

    open class LayoutParams : GridLayout.LayoutParams, AccessibilityOrderLayoutParams {
        override var accessibilityOrder = 0

        /**
         * Constructs a LayoutParams object from the given attributes.
         */
        constructor(c: Context, attrs: AttributeSet?) : super(c, attrs) {
            // populate the accessibility order, 0 when missing
            val a = c.obtainStyledAttributes(attrs, R.styleable.ZMPrismGridLayout_Layout)
            accessibilityOrder = a.getInt(R.styleable.ZMPrismGridLayout_Layout_prismAccessibilityOrder, 0)
            a.recycle()
        }

        /**
         * Constructs a LayoutParams object assigned to a row and column range.
         *
         * @param rowSpec specification of the row and row span
         * @param columnSpec specification of the column and column span
         */
        constructor(rowSpec: Spec, columnSpec: Spec) : super(
            rowSpec, columnSpec
        ) {
        }

        constructor(source: ViewGroup.LayoutParams) : super(source)
        constructor(source: MarginLayoutParams) : super(source)
        constructor(source: GridLayout.LayoutParams) : super(source)
        /**
         * Copy overload for prism grid params, the only one that keeps accessibilityOrder.
         */
        constructor(source: LayoutParams) : super(source) {
            accessibilityOrder = source.accessibilityOrder
        }

        companion object {
            const val MATCH_PARENT = ViewGroup.LayoutParams.MATCH_PARENT
            const val WRAP_CONTENT = ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }
}
