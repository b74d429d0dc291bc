/*
 * Extends the Prism LinearLayout so accessibility services see its children as a one-dimensional
 * collection: the layout reports a size and each child reports its cell. addView converts every
 * incoming params object to the nested LayoutParams and, unless the child is marked ignoreItem,
 * installs a per-child accessibility delegate. Both the delegate and the layout's node-info
 * override skip children whose params have ignoreItem set, so size and positions count only the
 * remaining children. Orientation picks the axis: horizontal means one row of columns, vertical
 * one column of rows.
 */
package us.zoom.prism.layout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.LinearLayout
import androidx.core.view.children
import java.util.Objects
import us.zoom.videomeetings.R

/**
 * A subclass of [ZMPrismLinearLayout] that is used to represent a list of views.
 * It sets the accessibility collection item info of each list item and the collection info
 * of the list itself.
 */
open class ZMPrismListLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.ZMPrismLinearLayoutStyle,
    defStyleRes: Int = 0
) :
    ZMPrismLinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    init {
        // Makes the layout itself report to accessibility services, so the collection info it sets
        // reaches them.
        setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_YES)
    }

    private fun setupCollectionItemInfo(childView: View) {
        // Replaces any delegate the child had; the position is computed each time the node is
        // built, not at add time, so it follows later insertions and removals.
        childView.accessibilityDelegate =
            object : AccessibilityDelegate() {
                override fun onInitializeAccessibilityNodeInfo(
                    host: View,
                    info: AccessibilityNodeInfo,
                ) {
                    super.onInitializeAccessibilityNodeInfo(host, info)

                    val lp = host.layoutParams

                    // ignoreItem is checked again here because params can be changed after
                    // addView; such a child keeps its plain node with no collection item info.
                    if (lp !is LayoutParams || lp.ignoreItem) {
                        return
                    }

                    val listLinearLayout = this@ZMPrismListLinearLayout
                    val actualIndex = listLinearLayout.indexOfChild(host)

                    // -1 means the host is no longer a child of this layout, for example after
                    // removal while the delegate is still attached.
                    if (actualIndex == -1) {
                        return
                    }

                    // Ignored items placed before this one do not count towards its position
                    val logicalIndex =
                        actualIndex -
                                listLinearLayout.children.take(actualIndex)
                                    .count { (it.layoutParams as? LayoutParams)?.ignoreItem == true }

                    if (logicalIndex < 0) {
                        return
                    }

                    // With children [A ignored, B, C] in a vertical layout, C has actualIndex 2
                    // and one ignored predecessor, so logicalIndex 1 gives row 1, column 0;
                    // horizontally it would be row 0, column 1.
                    val isHorizontalOrientation = listLinearLayout.orientation == HORIZONTAL
                    val row = if (isHorizontalOrientation) 0 else logicalIndex
                    val column = if (isHorizontalOrientation) logicalIndex else 0

                    val accessibilityCollectionItemInfo =
                        AccessibilityNodeInfo.CollectionItemInfo.obtain(row, 1, column, 1, false)
                    info.setCollectionItemInfo(accessibilityCollectionItemInfo)
                }
            }
    }

    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        // A ZMPrismLinearLayout.LayoutParams keeps its accessibilityOrder through the matching
        // copy constructor; for every non-List source ignoreItem starts false.
        val childViewLayoutParams = when (params) {
            is LayoutParams -> params
            is ZMPrismLinearLayout.LayoutParams -> LayoutParams(params)
            is LinearLayout.LayoutParams -> LayoutParams(params)
            is ViewGroup.MarginLayoutParams -> LayoutParams(params)
            else -> LayoutParams(params)
        }

        // The child is attached first; an ignored child then gets no delegate at all.
        super.addView(child, index, childViewLayoutParams)

        if (childViewLayoutParams.ignoreItem) {
            return
        }

        setupCollectionItemInfo(child)
    }

    override fun generateDefaultLayoutParams(): LayoutParams {
        // Children added without params wrap content on both axes and have ignoreItem false.
        return LayoutParams(LayoutParams.WRAP_CONTENT2, LayoutParams.WRAP_CONTENT2)
    }

    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams {
        // Inflated children get List LayoutParams, which parse both prismAccessibilityOrder and
        // prismIgnoreItem.
        return LayoutParams(Objects.requireNonNull(context), attrs)
    }

    override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(info)

        // An empty layout gets no collection info at all.
        if (childCount == 0) return

        val accessibilityCollectionInfo: AccessibilityNodeInfo.CollectionInfo

        // Counts ignored children so the reported size matches the positions the child delegates
        // hand out; five children with two ignored report three items.
        var excludeCount = 0
        for (i in 0 until childCount) {
            if ((getChildAt(i).layoutParams as? LayoutParams)?.ignoreItem == true) {
                excludeCount++
            }
        }

        // obtain takes rows then columns: horizontal gives 1 row of n columns, vertical n rows of
        // 1 column, not hierarchical.
        if (orientation == HORIZONTAL) {
            accessibilityCollectionInfo =
                AccessibilityNodeInfo.CollectionInfo.obtain(1, childCount - excludeCount, false)
        } else {
            accessibilityCollectionInfo =
                AccessibilityNodeInfo.CollectionInfo.obtain(childCount - excludeCount, 1, false)
        }
        info.setCollectionInfo(accessibilityCollectionInfo)
    }

    /**
     * A subclass of LinearLayout.LayoutParams that provides an additional [ignoreItem] accessibility property.
     * This property is used to control whether an item within the layout should be ignored when traversing the accessibility hierarchy.
     *
     * @param context The context the view is running in.
     * @param attrs The attributes of the XML tag that is inflating the view.
     * @param source Used to copy from another ListLinearLayout.
     */
    open class LayoutParams : ZMPrismLinearLayout.LayoutParams {

        companion object {
            const val MATCH_PARENT2 = ViewGroup.LayoutParams.MATCH_PARENT
            const val WRAP_CONTENT2 = ViewGroup.LayoutParams.WRAP_CONTENT
        }

        /**
         * False unless set by prismIgnoreItem or copied from another List LayoutParams; read at
         * add time and again each time node info is built.
         */
        var ignoreItem: Boolean = false

        /**
         * super parses the standard attributes and prismAccessibilityOrder; this constructor then
         * reads the List styleable.
         */
        constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
            val a =
                context.obtainStyledAttributes(
                    attrs,
                    R.styleable.ZMPrismListLinearLayout_Layout
                )

            ignoreItem =
                a.getBoolean(R.styleable.ZMPrismListLinearLayout_Layout_prismIgnoreItem, false)

            a.recycle()
        }

        constructor(width: Int, height: Int) : super(width, height)

        constructor(width: Int, height: Int, weight: Float) : super(width, height, weight)

        constructor(p: ViewGroup.LayoutParams?) : super(p)

        constructor(source: ViewGroup.MarginLayoutParams?) : super(source)

        constructor(source: LinearLayout.LayoutParams) : super(source)

        constructor(source: ZMPrismLinearLayout.LayoutParams) : super(source)

        /**
         * super copies accessibilityOrder through the Prism copy constructor; ignoreItem is copied
         * here.
         */
        constructor(source: LayoutParams) : super(source) {
            ignoreItem = source.ignoreItem
        }
    }
}
