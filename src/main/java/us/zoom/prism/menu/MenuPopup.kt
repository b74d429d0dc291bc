/*
 * Shows a dropdown menu by putting a RecyclerView list inside a PopupWindow and anchoring it to a
 * view. Setters store offsets, gravity and sizes in fields or on the window, and the ones that
 * change list content forward to the adapter, refreshing it only while the popup is showing.
 * showAsDropDown can measure the list first so a height cap applies, then shows the window with
 * the stored offsets and gravity. A submenu is a new MenuPopup on the same context, placed against
 * the parent row's view in this popup's list. MenuSpanLookup reports the list to accessibility
 * services through the layout manager's delegate.
 */
package us.zoom.prism.menu

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.PopupWindow
import androidx.recyclerview.widget.RecyclerView
import org.jetbrains.annotations.ApiStatus.Experimental
import us.zoom.prism.drawable.ZMPrismRoundedDrawable
import us.zoom.prism.log.PrismLog
import us.zoom.prism.recyclerview.LayoutAccessibilityDelegate
import us.zoom.prism.recyclerview.ZMPrismLinearLayoutManager
import us.zoom.prism.recyclerview.ZMPrismRecyclerView
import us.zoom.videomeetings.R

/**
 * The constructor is private, so instances come only from create, showMenu, show or createSubmenu.
 */
class MenuPopup private constructor(
    private val context: Context
) {

    /**
     * The list is the popup's whole content view, with equal vertical padding inside it.
     */
    private val recyclerView = ZMPrismRecyclerView(context).apply {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        isVerticalScrollBarEnabled = true

        val verticalPadding = context.resources.getDimensionPixelSize(
            R.dimen.zm_prism_menu_vertical_padding
        )
        setPadding(0, verticalPadding, 0, verticalPadding)
    }

    /**
     * The adapter is handed this popup along with the context.
     */
    private val adapter = MenuAdapter(context, this)

    private val layoutManager = ZMPrismLinearLayoutManager(context)

    private val popupWindow = PopupWindow()

    private var xOffset: Int = 0
    private var yOffset: Int = 0

    /**
     * Passed as the gravity argument of PopupWindow.showAsDropDown.
     */
    private var gravity = DEFAULT_GRAVITY

    /**
     * A cap of 0 or less means no cap, because every check needs it to be at least 1.
     */
    private var maxHeight: Int = 0

    /**
     * Set after showAsDropDown has measured and capped the height, so later shows measure again
     * even though the window height is now a number rather than WRAP_CONTENT; setHeight clears it
     * so an explicit height is kept.
     */
    private var heightMeasured = false

    private val sectionDecoration = MenuSpanLookup(adapter)

    init {
        setupRecyclerView()
        setupPopupWindow()
    }

    private fun setupRecyclerView() {
        recyclerView.apply {
            background = ZMPrismRoundedDrawable().apply {
                setFillColorValue(this@MenuPopup.context.getColor(R.color.fill_fill_default))
                setCornerRadius(this@MenuPopup.context.resources.getDimension(R.dimen.dimension_control_radius_md))
            }
            // The accessibility delegate starts as sectionDecoration; setLayoutDelegate can
            // replace it later.
            this@MenuPopup.layoutManager.delegate = sectionDecoration
            setAdapter(this@MenuPopup.adapter)
            addItemDecoration(this@MenuPopup.adapter.DividerDecoration())
            setLayoutManager(this@MenuPopup.layoutManager)
            overScrollMode = View.OVER_SCROLL_NEVER
            // With no item animator, adapter refreshes are applied without change animations.
            itemAnimator = null
            clipToOutline = true
        }
    }

    private fun setupPopupWindow() {
        popupWindow.apply {
            contentView = recyclerView
            isOutsideTouchable = true
            isFocusable = true
            // This default width is also the exact width used when the list is measured in
            // showAsDropDown.
            width = context.resources.getDimensionPixelSize(R.dimen.zm_prism_menu_default_width)
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            elevation = context.resources.getDimension(R.dimen.zm_prism_menu_elevation)
        }
    }

    /**
     * The parameter popupWindow is the submenu and shadows the field of the same name; the
     * submenu's offsets are overwritten here. If the parent row is not in the adapter or not laid
     * out, the error is logged and nothing is shown.
     */
    fun showSubmenu(item: MenuItem2, popupWindow: MenuPopup) {
        val itemView = findItemView(item)
        if (itemView == null) {
            PrismLog.error(TAG, "[showSubmenu] cannot find item view, position: ${item.position}, title: ${item.title}")
            return
        }
        // The sub menu is shifted sideways and aligned with the top of its parent item.
        popupWindow.xOffset =
            context.resources.getDimensionPixelSize(R.dimen.zm_prism_menu_sub_menu_offset)
        // For example, a 48 px parent row gives yOffset -48.
        popupWindow.yOffset = -itemView.height
        popupWindow.showAsDropDown(itemView)
    }

    /**
     * The adapter is refreshed only while the popup is showing.
     */
    fun setItems(items: List<MenuElement2>) {
        adapter.setItems(items)
        if (isShowing) {
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * For example, with maxHeight 400, setHeight(600) leaves 400 and setHeight(300) leaves 300;
     * WRAP_CONTENT (-2) is never clamped here because the range 1..<-2 is empty.
     */
    fun setHeight(height: Int) {
        heightMeasured = false
        popupWindow.height = height
        if (maxHeight in 1..<popupWindow.height) {
            PrismLog.verbose(TAG, "[setHeight] popupWindow's height exceeds the maximum height, set it to the maxHeight.")
            popupWindow.height = maxHeight
        }
    }

    fun getXOffset(): Int = xOffset

    /**
     * Only a numeric height larger than the cap is cut back now; a WRAP_CONTENT height is capped
     * later, in showAsDropDown.
     */
    fun setMaxHeight(maxHeight: Int) {
        this.maxHeight = maxHeight
        if (maxHeight in 1..<popupWindow.height) {
            PrismLog.verbose(TAG, "[setMaxHeight] popupWindow's height exceeds the maximum height, set it to the maxHeight.")
            popupWindow.height = maxHeight
        }
    }

    val isShowing: Boolean
        get() = popupWindow.isShowing

    fun setOnBindListener(listener: MenuAdapter.OnBindListener?) {
        adapter.setOnBindListener(listener)
    }

    fun setOnDismissListener(listener: PopupWindow.OnDismissListener) {
        popupWindow.setOnDismissListener(listener)
    }

    fun setOnMenuItemClickListener(listener: MenuItemClickListener?) {
        adapter.setMenuClickListener(listener)
    }

    fun setXOffset(xOffset: Int) {
        this.xOffset = xOffset
    }

    fun getSectionDecoration(): MenuSpanLookup = sectionDecoration

    fun setGravity(gravity: Int) {
        this.gravity = gravity
    }

    fun setCheckable(checkable: Boolean) {
        adapter.setTrailingKeepSpace(checkable)
        if (isShowing) {
            adapter.notifyDataSetChanged()
        }
    }

    fun getYOffset(): Int = yOffset

    fun getGravity() = gravity

    @Experimental
    fun noOp(value: Boolean) {}

    fun setWidth(width: Int) {
        popupWindow.width = width
    }

    /** Whether the menu may cover its anchor view. */
    fun setOverlapAnchor(overlap: Boolean) {
        popupWindow.overlapAnchor = overlap
    }

    fun showAsDropDown(anchorView: View) {
        // A WRAP_CONTENT popup with a max height is measured up front so its height can be capped.
        if ((popupWindow.height == ViewGroup.LayoutParams.WRAP_CONTENT || heightMeasured) && maxHeight > 0) {
            // An EXACTLY width with an UNSPECIFIED height yields the list's full content height,
            // which is then capped; for example, maxHeight 500 with a measured 720 gives 500, and
            // a measured 300 gives 300.
            recyclerView.measure(
                View.MeasureSpec.makeMeasureSpec(popupWindow.width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.UNSPECIFIED
            )
            val measureHeight = recyclerView.measuredHeight
            popupWindow.height = if (measureHeight > maxHeight) maxHeight else measureHeight
            heightMeasured = true
        }
        // The stored offsets and gravity apply to every show, including submenus placed by
        // showSubmenu.
        popupWindow.showAsDropDown(anchorView, xOffset, yOffset, gravity)
    }

    fun dismiss() {
        popupWindow.dismiss()
    }

    fun setGroupedItems(items: List<List<MenuElement2>>) {
        adapter.setGroupedItems(items)
        if (isShowing) {
            adapter.notifyDataSetChanged()
        }
    }

    fun setMenuGroup(group: MenuSections) {
        setGroupedItems(group.sections)
    }

    fun setIconsVisible(visible: Boolean) {
        adapter.setKeepHeaderSpace(visible)
        if (isShowing) {
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Updates are ignored while the popup is hidden.
     */
    fun updateItemAt(position: Int) {
        if (!isShowing) {
            return
        }
        adapter.refreshItemAt(position)
    }

    fun updateItem(item: MenuElement2) {
        if (!isShowing) {
            return
        }
        adapter.refreshItem(item)
    }

    /**
     * Replaces the MenuSpanLookup set at construction; null removes the delegate.
     */
    fun setLayoutDelegate(delegate: LayoutAccessibilityDelegate?) {
        layoutManager.delegate = delegate
    }

    fun setYOffset(yOffset: Int) {
        this.yOffset = yOffset
    }

    /** Whether the popup takes focus (it does by default; a touch outside then dismisses it). */
    fun setFocusable(focusable: Boolean) {
        popupWindow.isFocusable = focusable
    }

    /**
     * The submenu is filled, shown right away next to parentItem's row in this popup, and returned
     * so the caller can dismiss it.
     */
    fun createSubmenu(
        parentItem: MenuItem2,
        items: List<MenuItem2>,
        listener: MenuItemClickListener
    ): MenuPopup {
        val subMenuPopup = MenuPopup(context).apply {
            setItems(items)
            setOnMenuItemClickListener(listener)
        }
        showSubmenu(parentItem, subMenuPopup)
        return subMenuPopup
    }

    fun createSubmenu(
        parentItem: MenuItem2,
        applyAction: (MenuPopup.() -> Unit)? = null
    ): MenuPopup {
        // applyAction runs before the submenu is shown, so its settings are in place when
        // showSubmenu sets the offsets.
        val subMenuPopup = MenuPopup(context).apply {
            applyAction?.invoke(this)
        }
        showSubmenu(parentItem, subMenuPopup)
        return subMenuPopup
    }

    /**
     * indexOfItem returns -1 when the item is not in the list, and the view holder is null when
     * that row is not currently laid out.
     */
    private fun findItemView(item: MenuItem2): View? {
        val itemPosition = adapter.indexOfItem(item)
        if (itemPosition == -1) {
            return null
        }
        val itemViewHolder = recyclerView.findViewHolderForAdapterPosition(itemPosition)
        return itemViewHolder?.itemView
    }

    fun interface MenuItemClickListener {

        fun onMenuItemClick(item: MenuItem2)
    }

    /**
     * Describes the menu to accessibility services as a flat, single-column list with no selection
     * mode.
     */
    class MenuSpanLookup(private val adapter: MenuAdapter) : LayoutAccessibilityDelegate {

        /**
         * Counts the menu items, skipping those marked as loading.
         */
        override fun getRowCountForAccessibility(recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
            // Non-MenuItem2 elements and loading items are not counted, so the count matches the
            // rows that report collection item info.
            return adapter.getItems().count { item -> item is MenuItem2 && !item.state.isLoading }
        }

        override fun getColumnCountForAccessibility(recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
            return 1
        }

        override fun isLayoutHierarchical(recycler: RecyclerView.Recycler, state: RecyclerView.State): Boolean {
            return false
        }

        override fun getSelectionModeForAccessibility(recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
            return AccessibilityNodeInfo.CollectionInfo.SELECTION_MODE_NONE
        }
    }

    companion object {

        private const val TAG = "ZMPrismMenu"

        /**
         * Places the menu below the anchor, aligned to its start edge.
         */
        private const val DEFAULT_GRAVITY = Gravity.START or Gravity.BOTTOM

        @JvmStatic
        fun create(context: Context): MenuPopup {
            return MenuPopup(context)
        }

        @JvmStatic
        fun showMenu(
            context: Context,
            anchorView: View,
            items: List<MenuItem2>,
            listener: MenuItemClickListener
        ): MenuPopup {
            return MenuPopup(context).apply {
                setItems(items)
                setOnMenuItemClickListener(listener)
                showAsDropDown(anchorView)
            }
        }

        /** Shows a menu under anchorView once configure has set it up (showMenu with the menu as a parameter). */
        @JvmStatic
        fun show(context: Context, anchorView: View, configure: (MenuPopup) -> Unit): MenuPopup =
            showMenu(context, anchorView) { configure(this) }

        /**
         * applyAction runs before showAsDropDown, so sizes and the height cap it sets are used
         * when the list is measured.
         */
        fun showMenu(
            context: Context,
            anchorView: View,
            applyAction: (MenuPopup.() -> Unit)? = null
        ): MenuPopup {
            return MenuPopup(context).apply {
                applyAction?.invoke(this)
                showAsDropDown(anchorView)
            }
        }
    }
}
