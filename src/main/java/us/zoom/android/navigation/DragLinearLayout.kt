/*
 * Shows a horizontal row of reorderable item views, giving every non-gone child an equal share of
 * the width and rebuilding its children during drag and drop. A long click on an item starts a
 * system drag that carries its NavigationItemSortData, and the item's view is removed. The drag
 * listener then moves an invisible placeholder to the slot under the pointer. On drop, the
 * placeholder is swapped for a new item view at its index, and that index is reported through
 * onItemDropped. Each item view keeps its data in its tag, and getData and the long-click handler
 * read it from there. The listener is installed again after every addItemAt, and disableReorder
 * removes it.
 */
package us.zoom.android.navigation

import android.content.Context
import android.util.AttributeSet
import android.view.DragEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.content.res.AppCompatResources
import us.zoom.videomeetings.R

/**
 * Custom LinearLayout that supports drag-and-drop reordering.
 *
 * Features:
 * - Calculates each child's width using the current number of children
 * - Layout dynamically adjusts: addItem/remove triggers re-layout
 * - Drag-and-drop reorderable
 * - Max 5 items support
 */
class DragLinearLayout constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    companion object {
        private const val TAG = "DragLinearLayout"
        private const val MIN_CHILD_COUNT = 2
        private const val MAX_ITEM_COUNT = 5
    }

    /**
     * The placeholder currently in the layout, or null when there is none; removePlaceholder
     * checks this so a view is never removed twice.
     */
    private var placeholder : ZmMoreReorderItemView? = null
    /**
     * Read from the drag's local state when the drag starts; while it is null, no placeholder is
     * inserted and nothing is dropped.
     */
    private var draggedItem: NavigationItemSortData? = null
    /**
     * Set on drop so that late location events no longer move the placeholder.
     */
    private var dragEnded = false
    /**
     * Set when a drag enters a full row; it blocks placeholder updates and makes the drop return
     * false until the next drag starts or ends.
     */
    private var rejectDrop = false

    // Callback when an item is dropped
    var onItemDropped: ((item: NavigationItemSortData, position: Int) -> Unit)? = null

    init {
        orientation = HORIZONTAL
    }

    private fun enableDragListener(){
        setOnDragListener { v, event ->
            when (event.action) {
                DragEvent.ACTION_DRAG_STARTED -> {
                    NavigationLogger.INSTANCE.logInfo("ACTION_DRAG_STARTED, event.localState: ${event.localState}", TAG)
                    rejectDrop = false
                    dragEnded = false
                    draggedItem = event.localState as? NavigationItemSortData
                    resetTranslations()
                    true
                }

                DragEvent.ACTION_DRAG_ENTERED -> {
                    NavigationLogger.INSTANCE.logInfo("entered, ", TAG)
                    // The placeholder is excluded and only visible children are counted, so the
                    // slot being previewed does not count toward the limit.
                    val realChildList = (0 until childCount).map { getChildAt(it) }.filter { it != placeholder }
                    val visibleChildList = realChildList.filter { it.visibility == VISIBLE}
                    NavigationLogger.INSTANCE.logInfo("entered, childCount: $childCount, realChild: ${visibleChildList.size}", TAG)
                    // Reject the drop when the layout is already full
                    if (visibleChildList.size >= MAX_ITEM_COUNT) {
                        Toast.makeText(context, context.getString(R.string.navigation_bar_more_cannot_place_901219), Toast.LENGTH_SHORT).show()
                        rejectDrop = true
                    }
                    true
                }

                DragEvent.ACTION_DRAG_LOCATION -> {
                    if (!rejectDrop && !dragEnded) {
                        // DragEvent coordinates for location events are relative to this view,
                        // which is what isInside expects.
                        if(isInside(event.x, event.y)){
                            val realChildList = (0 until childCount).map { getChildAt(it) }.filter { it != placeholder }
                            val visibleChildList = realChildList.filter { it.visibility == VISIBLE}
                            // find insert position
                            var targetIndex = 0
                            // With visible centres at 50, 150 and 250, an x of 40 gives 0, 120
                            // gives 1, 200 gives 2 and 300 gives size + 1 = 4; insertPlaceholder
                            // clamps that last value to childCount. With no visible children the
                            // index stays 0.
                            if (visibleChildList.isNotEmpty() ) {
                                val firstChild = visibleChildList.first()
                                val lastChild = visibleChildList.last()

                                // Calculate the left 50% area of the first element / the right 50% area of the last element
                                val firstChildCenterX = firstChild.left + (firstChild.width / 2)
                                val lastChildCenterX = lastChild.left + (lastChild.width / 2)

                                if (event.x <= firstChildCenterX) {
                                    // Insert before the first element
                                    targetIndex = 0
                                } else if (event.x > lastChildCenterX) {
                                    // Insert at the end
                                    targetIndex = visibleChildList.size + 1
                                } else {
                                    // Other regions: middle elements use the right 50% boundary, and the last element use the left 50% boundary
                                    targetIndex = -1
                                    for (i in 1 until visibleChildList.size) {
                                        val previousChild = visibleChildList[i - 1]
                                        val currentChild = visibleChildList[i]

                                        val previousCenterX = previousChild.left + (previousChild.width / 2)
                                        val currentCenterX = currentChild.left + (currentChild.width / 2)

                                        if (event.x > previousCenterX && event.x <= currentCenterX) {
                                            targetIndex = i
                                            break
                                        }
                                    }
                                    // if could not find, means in last2's right 50 area, which means insert to the end.
                                    if (targetIndex == -1) {
                                        targetIndex = visibleChildList.size
                                    }
                                }
                            }

                        // Check if placeholder is already at the target index
                        val placeholderIndex = placeholder?.let { indexOfChild(it) } ?: -1
                        if (placeholderIndex != targetIndex) {
                            removePlaceholder()
                            draggedItem?.let { insertPlaceholder(targetIndex, it) }
                            }
                        }
                        else {
                            // The pointer is outside the bounds, so the placeholder is dropped and
                            // the row closes up.
                            removePlaceholder()
                            resetTranslations()
                        }
                    }
                    true
                }

                DragEvent.ACTION_DRAG_EXITED -> {
                    NavigationLogger.INSTANCE.logInfo("ACTION_DRAG_EXITED - Remove placeholder", TAG)
                    removePlaceholder()
                    resetTranslations()
                    true
                }

                DragEvent.ACTION_DROP -> {
                    // Returning false reports the drop as not accepted to the drag framework.
                    if(rejectDrop){
                        return@setOnDragListener false
                    }
                    dragEnded = true
                    if (isInside(event.x, event.y)) {
                        if (draggedItem != null) {
                            // Replace placeholder with the actual view
                            val insertIndex = placeholder?.let { indexOfChild(it) } ?: childCount
                            // -1 occurs only when a placeholder reference exists but that view is
                            // no longer a child of this layout.
                            if (insertIndex != -1) {
                                removePlaceholder()
                                draggedItem?.let { item ->
                                    // Add the view at the insertion point
                                    addItemAt(item, insertIndex)
                                    // ensure no translation
                                    resetTranslations()
                                    // Notify item is dropped
                                    onItemDropped?.invoke(item, insertIndex)
                                }
                            }
                        }
                    }
                    true
                }

                DragEvent.ACTION_DRAG_ENDED -> {
                    // Resets the per-drag state for the next drag; this branch does not change the
                    // children and only logs the visible count.
                    draggedItem = null
                    placeholder = null
                    rejectDrop = false
                    val realChildList = (0 until childCount).map { getChildAt(it) }.filter { it != placeholder }
                    val visibleChildList = realChildList.filter { it.visibility == VISIBLE}
                    NavigationLogger.INSTANCE.logInfo("childCount: $childCount, realChild: ${visibleChildList.size}", TAG)
                    true
                }
                else -> false
            }
        }
    }

    /**
     * item.priority is used as a string resource id for the label and item.customSegmentPriority
     * as a drawable resource id for the icon; the icon is skipped when no drawable is returned.
     */
    private fun createItemView(item: NavigationItemSortData): ZmMoreReorderItemView {
        return ZmMoreReorderItemView(context).apply {
            setText(context.getString(item.priority))
            AppCompatResources.getDrawable(context, item.customSegmentPriority)?.let { setIcon(it) }
            setShakeEnabled(true)
            tag = item
            clipToPadding = false
        }
    }

    /**
     * Returns the data of visible children in child order, so the invisible placeholder and views
     * without this tag type are left out.
     */
    fun getData(): List<NavigationItemSortData> {
        val items = mutableListOf<NavigationItemSortData>()
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == VISIBLE) {
                (child.tag as? NavigationItemSortData)?.let { items.add(it) }
            }
        }
        return items
    }

    /**
     * Installs the drag listener for layouts inflated from XML, before any item has been added.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        updateDragListener()
    }

    /**
     * Replaces LinearLayout placement: every non-gone child, the invisible placeholder included,
     * gets an equal slot and is centred vertically, while margins and gravity are not consulted.
     * Integer division drops the remainder; with width 500 and 3 children each slot is 166 and 2
     * pixels stay empty on the right.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val totalWidth = r - l
        val totalHeight = b - t

        val visibleChildren = (0 until childCount)
            .map { getChildAt(it) }
            .filter { it.visibility != GONE }

        val childCount = visibleChildren.size
        // With no children there is nothing to place, and returning here also avoids dividing by
        // zero below.
        if (childCount == 0) return

        // Calculate each item width dynamically, not enforcing fixed width
        val itemWidthPx = totalWidth / childCount // equal width, even space in layout

        var xOffset = 0

        for (child in visibleChildren) {
            val verticalOffset = (totalHeight - child.measuredHeight) / 2

            child.layout(
                xOffset,
                verticalOffset,
                xOffset + itemWidthPx,
                verticalOffset + child.measuredHeight
            )
            xOffset += itemWidthPx
        }
    }

    /**
     * Each non-gone child is measured at an exact width share and an unbounded height; for
     * example, width 500 EXACTLY across 4 children gives 125 each. The bare UNSPECIFIED constant
     * passed below is itself a valid spec of size 0. In UNSPECIFIED width mode the size is not
     * divided. In AT_MOST mode the reported width is the share times the count, so 503 across 4
     * becomes 500.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val totalWidth = MeasureSpec.getSize(widthMeasureSpec)
        val totalWidthMode = MeasureSpec.getMode(widthMeasureSpec)
        val totalHeightMode = MeasureSpec.getMode(heightMeasureSpec)
        var totalHeight = MeasureSpec.getSize(heightMeasureSpec)
        val visibleChildren = (0 until childCount)
            .mapNotNull { index: Int ->
                val child = getChildAt(index)
                if (child.visibility != GONE) child else null
            }
        var maxHeight = 0

        val childCount = visibleChildren.size
        if (childCount == 0) {
            setMeasuredDimension(0, 0)
            return
        }

        val itemWidthPx = if (totalWidthMode == MeasureSpec.UNSPECIFIED) totalWidth else totalWidth / childCount
        val childWidthSpec = MeasureSpec.makeMeasureSpec(itemWidthPx, MeasureSpec.EXACTLY)

        for (child in visibleChildren) {
            child.measure(
                childWidthSpec,
                MeasureSpec.UNSPECIFIED,
            )
            val childHeight = child.measuredHeight
            maxHeight = maxOf(maxHeight, childHeight)
        }

        // The height follows the tallest child: it is capped by an AT_MOST limit and replaced by
        // the given size when the mode is EXACTLY.
        val measuredHeight = when(totalHeightMode){
            MeasureSpec.AT_MOST -> minOf(maxHeight, totalHeight)
            MeasureSpec.EXACTLY -> totalHeight
            else -> maxHeight
        }

        // adjust container size according to children total width
        setMeasuredDimension(
            if (totalWidthMode == MeasureSpec.EXACTLY) totalWidth else itemWidthPx * childCount,
            measuredHeight
        )
    }

    /**
     * Remove the placeholder view and clear its reference
     */
    private fun removePlaceholder() {
        placeholder?.let {
            removeView(it)
            placeholder = null
        }
    }

    /**
     * Whether the drag point is inside this layout
     */
    private fun isInside(x: Float, y: Float): Boolean {
        // Points on the edges count as inside; the bounds are this view's own width and height.
        return x >= 0 && x <= width && y >= 0 && y <= height
    }

    /**
     * Add item to the end of the layout
     */
    fun addItem(item: NavigationItemSortData) {
        addItemAt(item, childCount)
    }

    /**
     * Add item at a specific index
     */
    fun addItemAt(item: NavigationItemSortData, index: Int) {
        val view = createItemView(item)
        setupItemViewDraggable(view)
        // ViewGroup.addView accepts indexes from 0 to childCount, so callers must stay within that
        // range.
        addView(view, index)
        // Applying the listener again keeps the current reorderEnabled choice in effect after each
        // addition.
        updateDragListener() // set onDrag listener
    }

    /**
     * Insert placeholder at the specified index
     */
    private fun insertPlaceholder(index: Int, item: NavigationItemSortData) {
        // The placeholder is laid out like a real item, so it reserves a full slot, but it is not
        // drawn and getData skips it.
        placeholder = ZmMoreReorderItemView(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            tag = item
            visibility = View.INVISIBLE // Placeholder keeps its space but is not drawn
            clipToPadding = false
        }
        // Check bounds: use childCount if index is out-of-bounds
        val validIndex = if (index >= childCount) childCount else index
        addView(placeholder, validIndex)
    }

    /**
     * Resets all children's translations to ensure no sliding offsets
     */
    private fun resetTranslations() {
        // Every child, the placeholder included, is animated back to zero horizontal translation
        // over 200 ms, using a hardware layer during the animation.
        for (i in 0 until childCount) {
            getChildAt(i)
                .animate()
                .withLayer()
                .setInterpolator(LinearInterpolator())
                .translationX(0f)
                .setDuration(200)
                .start()
        }
    }

    /**
     * Add long-click listener to child views so they can be dragged
     */
    private fun setupItemViewDraggable(view: View) {
        // The parent is looked up at click time, so the handler acts on whichever DragLinearLayout
        // holds the view at that moment.
        view.setOnLongClickListener { v ->
            val parentView = v.parent as? DragLinearLayout ?: return@setOnLongClickListener false
            val itemData = v.tag as? NavigationItemSortData ?: return@setOnLongClickListener false
            // Too few items left, cannot drag
            if (parentView.childCount <= MIN_CHILD_COUNT) {
                Toast.makeText(
                    context,
                    context.getString(R.string.navigation_bar_more_cannot_drag_901219),
                    Toast.LENGTH_SHORT
                ).show()
                return@setOnLongClickListener false
            }
            // Start drag with a scaled drag shadow
            if (v.startDragAndDrop(
                null, ScaledDragShadowBuilder(v, 1.2f), itemData, 0
            )) {
                // Remove the view from this layout (will be re-added on drop)
                removeDraggedView(v)
            }
            // The long click counts as consumed whenever the count check passes, even if
            // startDragAndDrop returned false and the view stayed in place.
            true
        }
    }

    /**
     * Remove the dragged view
     */
    private fun removeDraggedView(view: View) {
        removeView(view)

    }

    /**
     * Nothing shown here sets this back to true, so disableReorder lasts for the life of the
     * instance.
     */
    private var reorderEnabled = true

    fun disableReorder() {
        reorderEnabled = false
        updateDragListener()
    }

    /**
     * Update the drag listener based on reorderEnabled flag
     */
    private fun updateDragListener() {
        if (reorderEnabled) {
            enableDragListener()
        } else {
            setOnDragListener(null)
        }
    }

}
