/*
 * A navigation bar view that shows its items as a row or column of NavigationBarItem views inside
 * one inner linear container, with each view bound to a NavigationItem model. Items arrive either
 * as ZMPrismNavigationNode children (for example from inflation), which are turned into models
 * with fresh views, or through addItem. The items list and the container's children are inserted
 * and removed at the same indices, and selectedIndex points into that list, so add, remove and
 * clear all adjust it. Badge, orientation and chain style setters push new values into existing
 * item views. A click on an item view goes through selectItem, which unchecks the old view, checks
 * the new one and notifies the listener.
 */
package us.zoom.prism.navigationbar

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.LinearLayout
import androidx.annotation.IntDef
import androidx.core.view.children
import java.lang.ref.WeakReference
import us.zoom.prism.badge.NotifierBadgeDrawable
import us.zoom.prism.badge.NotifierBadgeStyle
import us.zoom.prism.badge.TextBadge
import us.zoom.prism.layout.ZMPrismFrameLayout
import us.zoom.prism.layout.ZMPrismLinearLayout
import us.zoom.videomeetings.R

open class ZMPrismNavigationBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ZMPrismFrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Holds every item view; it is added with super.addView because this class's own addView
     * overloads accept only navigation nodes.
     */
    private val container: ZMPrismLinearLayout = ZMPrismLinearLayout(context)
    /**
     * Order matches the container's children, and selectedIndex is an index into this list.
     */
    private val items: MutableList<NavigationItem> = ArrayList()

    /**
     * A read-only view of the same list, not a copy, so it reflects later adds and removes.
     */
    val navigationItems: List<NavigationItem> = items

    var badgeStyle: NotifierBadgeStyle = NotifierBadgeStyle.NONE
        set(value) {
            // Only a real change is pushed, and it reaches only items whose weak view reference is
            // still alive.
            if (field != value) {
                field = value
                items.forEach { it.viewReference?.get()?.parentBadgeStyle = value }
            }
        }

    var badgeColorStyle: NotifierBadgeDrawable.ColorStyle = NotifierBadgeDrawable.ColorStyle.ErrorStyle
        set(value) {
            if (field != value) {
                field = value
                // Walks the container's children rather than items; both hold the same views while
                // items are changed only through this class.
                container.children.forEach {
                    if (it is NavigationBarItem) {
                        it.setBadgeColorStyle(value)
                    }
                }
            }
        }

    var onNavigationItemSelectListener: OnNavigationItemSelectListener? = null

    /**
     * -1 means nothing is selected; only selection, insertion, removal and clearing change it.
     */
    var selectedIndex: Int = -1
        private set

    /**
     * getOrNull turns the -1 "no selection" value into null.
     */
    val selectedTab: NavigationItem?
        get() = navigationItems.getOrNull(selectedIndex)

    @Orientation
    var orientation: Int = context.obtainStyledAttributes(attrs, R.styleable.ZMPrismNavigationBar, defStyleAttr, defStyleRes)
        .run {
            // Read once from android:orientation, with horizontal as the default; a property
            // initializer does not run the setter, so init applies this value to the container
            // itself.
            val value = getInt(R.styleable.ZMPrismNavigationBar_android_orientation, ORIENTATION_HORIZONTAL)
            recycle()
            value
        }
        set(value) {
            // A change swaps which axis the container fills, then re-pads the items and rebuilds
            // their layout params, because the spread weight axis depends on orientation.
            if (field != value) {
                field = value
                if (value == ORIENTATION_HORIZONTAL) {
                    container.layoutParams.width = LayoutParams.MATCH_PARENT
                    container.layoutParams.height = LayoutParams.WRAP_CONTENT
                } else {
                    container.layoutParams.width = LayoutParams.WRAP_CONTENT
                    container.layoutParams.height = LayoutParams.MATCH_PARENT
                }
                // The orientation constants equal LinearLayout's HORIZONTAL (0) and VERTICAL (1),
                // so the value can be passed straight through.
                container.orientation = value
                applyOrientationToItems()
                updateItemLayoutParams()
                requestLayout()
            }
        }

    init {
        container.orientation = orientation
        // A horizontal bar gets a fixed height from a dimension resource at construction, while
        // the orientation setter later uses WRAP_CONTENT for the height.
        super.addView(
            container, 0,
            if (orientation == ORIENTATION_HORIZONTAL)
                LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    context.resources.getDimensionPixelSize(R.dimen.zm_prism_navigation_bar_height)
                )
            else
                LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.MATCH_PARENT
                )
        )
        container.setBackgroundColor(context.getColor(R.color.fill_fill_default))
        setupAccessibility()
    }

    /**
     * Every addView overload funnels here; width, height and params are ignored, and -1 means
     * append.
     */
    final override fun addView(child: View) {
        addItemView(child, -1)
    }

    final override fun addView(child: View, index: Int) {
        addItemView(child, index)
    }

    final override fun addView(child: View, width: Int, height: Int) {
        addItemView(child, -1)
    }

    final override fun addView(child: View, params: ViewGroup.LayoutParams?) {
        addItemView(child, -1)
    }

    final override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams?) {
        addItemView(child, index)
    }

    private fun addItemView(view: View?, index: Int) {
        when (view) {
            is ZMPrismNavigationNode -> {
                addNode(view, index)
            }
            else -> {
                throw IllegalArgumentException("Only ZMPrismNavigationNode can be added to ZMPrismNavigationBar.")
            }
        }
    }

    private fun addNode(node: ZMPrismNavigationNode, index: Int) {
        addItem(createItem(node), index)
    }

    /**
     * Copies the node's attributes, including its View tag and content description, into a new
     * model and binds a fresh view to it; the node itself never joins the layout.
     */
    private fun createItem(node: ZMPrismNavigationNode): NavigationItem {
        val item = NavigationItem()
        item.itemId = node.itemId
        item.tag = node.tag
        item.text = node.text
        item.icon = context.getDrawable(node.iconRes)
        item.contentDescription = node.contentDescription
        val itemView = createItemView(context)
        item.bindView(itemView)
        return item
    }

    /**
     * With spread, the main-axis size is 0 and the weight is 1, so items split the space equally:
     * a 1000px horizontal bar with 4 items gives each item 250px. Packed leaves both sizes
     * MATCH_PARENT.
     */
    private fun createItemLayoutParams(): LinearLayout.LayoutParams {
        return LinearLayout.LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        ).apply {
            if (chainStyle == CHAIN_STYLE_SPREAD) {
                if (orientation == ORIENTATION_HORIZONTAL) {
                    this.width = 0
                } else {
                    this.height = 0
                }
                weight = 1F
            }
        }
    }

    private fun updateItemLayoutParams() {
        container.children.forEach {
            it.layoutParams = createItemLayoutParams()
        }
    }

    @JvmOverloads
    fun addItem(item: NavigationItem, index: Int = -1) {
        // With 3 items and index -1, idx becomes 3, so the item is appended.
        val idx = if (index == -1) items.size else index
        // Reuses the view that is already bound if its weak reference is still alive, for example
        // after clearItems; otherwise it creates and binds a new one.
        val view: NavigationBarItem = item.viewReference?.get() ?: run {
            val itemView = createItemView(context)
            item.bindView(itemView)
            itemView
        }
        view.setBadgeColorStyle(badgeColorStyle)
        items.add(idx, item)
        view.applyPadding(orientation)
        view.parentBadgeStyle = badgeStyle
        container.addView(view, idx, createItemLayoutParams())
        // The listener captures the model, not a position, and selectItem looks up the current
        // index, so it stays correct after other inserts or removes.
        view.setOnClickListener { selectItem(item) }
        // An item inserted at or before the selection moves the selection one place on.
        if (index != -1 && index <= selectedIndex) {
            selectedIndex++
        }
    }

    fun addItems(list: List<NavigationItem>) {
        list.forEach { addItem(it) }
    }

    fun removeItem(item: NavigationItem) {
        // indexOf gives -1 for an unknown item, and removeItem(Int) ignores that.
        removeItem(items.indexOf(item))
    }

    fun removeItem(index: Int) {
        if (index in items.indices) {
            val removedItem = items.removeAt(index)
            val view = removedItem.viewReference?.get()
            if (view != null) {
                container.removeView(view)
            }
            removedItem.unbindView()
            // Removing an item before the selection shifts the selection down (selection 3, remove
            // 1, so 2). Removing the selected item resets it to -1 without an unselect callback
            // and leaves that view's checked state as it was.
            if (selectedIndex != index) {
                if (index < selectedIndex) {
                    selectedIndex--
                }
            } else {
                selectedIndex = -1
            }
        }
    }

    fun removeItemById(itemId: Int) {
        // Iterates from the end so that removeAt does not shift indices still to be visited; every
        // item with a matching id is removed.
        for (index in items.lastIndex downTo 0) {
            val item = items[index]
            if (itemId == item.itemId) {
                removeItem(index)
            }
        }
    }

    fun setItems(list: List<NavigationItem>) {
        clearItems()
        addItems(list)
    }

    fun clearItems() {
        // Unchecks the views because clearing does not unbind them, and addItem may reuse them.
        // Clearing makes no listener call.
        items.forEach { it.viewReference?.get()?.isChecked = false }
        items.clear()
        container.removeAllViews()
        selectedIndex = -1
    }

    fun selectItem(item: NavigationItem) {
        val index = items.indexOf(item)
        selectItemAt(index)
    }

    fun selectItemById(itemId: Int) {
        // Takes the first match; a missing id gives -1, which selectItemAt ignores.
        val index = items.indexOfFirst { itemId == it.itemId }
        selectItemAt(index)
    }

    fun selectItemAt(index: Int) {
        // Indices out of range are ignored.
        if (index !in items.indices) return
        // Reselecting the current index skips the unselect step but still checks the view and
        // calls onItemSelected again.
        if (selectedIndex != index) {
            val oldSelectedIndex = selectedIndex
            items.getOrNull(oldSelectedIndex)?.also {
                it.viewReference?.get()?.isChecked = false
                onNavigationItemSelectListener?.onItemUnselected(it, this@ZMPrismNavigationBar)
            }
        }
        selectedIndex = index
        val item = items[index]
        val view = item.viewReference?.get()
        view?.isChecked = true
        onNavigationItemSelectListener?.onItemSelected(item, this@ZMPrismNavigationBar)
    }

    /**
     * Declared after init, but items are only added after construction, so createItemLayoutParams
     * sees the default.
     */
    @ChainStyle
    var chainStyle: Int = CHAIN_STYLE_SPREAD
        set(value) {
            if (field != value) {
                field = value
                updateItemLayoutParams()
            }
        }

    private fun applyOrientationToItems() {
        items.forEach {
            it.viewReference?.get()?.applyPadding(orientation)
        }
    }

    private fun setupAccessibility() {
        container.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        container.accessibilityDelegate = object : View.AccessibilityDelegate() {
            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                // Reports one row with one column per item, not hierarchical, single selection
                // mode, even when the bar is vertical.
                info.collectionInfo = AccessibilityNodeInfo.CollectionInfo.obtain(
                    1,
                    navigationItems.size,
                    false,
                    1
                )
            }
        }
    }

    private fun createItemView(context: Context): NavigationBarItem {
        return NavigationBarItem(context).apply {
            accessibilityDelegate = object : View.AccessibilityDelegate() {
                override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
                    super.onInitializeAccessibilityNodeInfo(host, info)
                    // Row 0, with the column taken from the view's current position in the
                    // container each time the node is built, so it follows inserts and removals;
                    // selected mirrors isChecked.
                    info.collectionItemInfo = AccessibilityNodeInfo.CollectionItemInfo.obtain(
                        0,
                        1,
                        this@ZMPrismNavigationBar.container.indexOfChild(this@apply),
                        1,
                        false,
                        this@apply.isChecked
                    )
                }
            }
        }
    }

    @Retention(AnnotationRetention.SOURCE)
    @IntDef(value = [CHAIN_STYLE_SPREAD, CHAIN_STYLE_PACKED])
    annotation class ChainStyle

    @Retention(AnnotationRetention.SOURCE)
    @IntDef(value = [ORIENTATION_HORIZONTAL, ORIENTATION_VERTICAL])
    annotation class Orientation

    /**
     * onItemUnselected has an empty default, so implementers need only onItemSelected; on a switch
     * it fires before onItemSelected.
     */
    interface OnNavigationItemSelectListener {
        fun onItemSelected(item: NavigationItem, navigationBar: ZMPrismNavigationBar)
        fun onItemUnselected(item: NavigationItem, navigationBar: ZMPrismNavigationBar) {}
    }

    /**
     * Each setter stores its value and forwards it to the bound view if there is one, so changes
     * show at once, and bindView replays the stored values onto a new view.
     */
    open class NavigationItem {
        var itemId: Int = -1
        var tag: Any? = null
        var text: CharSequence? = null
            set(value) {
                field = value
                viewReference?.get()?.setText(value)
            }
        var icon: Drawable? = null
            set(value) {
                field = value
                viewReference?.get()?.setIcon(value)
            }
        var badgeStyle: NotifierBadgeStyle = NotifierBadgeStyle.FOLLOW_PARENT
            set(value) {
                field = value
                viewReference?.get()?.setBadgeStyle(value)
            }
        var badgeCount: Int = 0
            set(value) {
                field = value
                viewReference?.get()?.setBadgeCount(value)
            }
        var maxBadgeCount: Int = 99
            set(value) {
                field = value
                viewReference?.get()?.setMaxBadgeCount(value)
            }
        var contentDescription: CharSequence? = null
            set(value) {
                field = value
                viewReference?.get()?.setContentDescription(value)
            }
        var customBadgeDesc: NotifierBadgeDrawable.CustomBadgeDescription? = null
            set(value) {
                field = value
                viewReference?.get()?.setCustomBadgeDesc(value)
            }
        var textBadge: CharSequence? = null
            set(value) {
                field = value
                viewReference?.get()?.setTextBadge(value)
            }
        var textBadgeColorStyle: TextBadge.TextBadgeColorStyle = TextBadge.TextBadgeColorStyle.DEFAULT
            set(value) {
                field = value
                viewReference?.get()?.setTextBadgeColorStyle(value)
            }

        /**
         * Held weakly so the model does not keep the view alive; once it is cleared, addItem
         * builds a new view.
         */
        var viewReference: WeakReference<NavigationBarItem>? = null
            private set

        /**
         * itemId and tag are not pushed to the view; the reference is set only after all values
         * are applied.
         */
        fun bindView(view: NavigationBarItem) {
            view.setText(text)
            view.setIcon(icon)
            view.setBadgeStyle(badgeStyle)
            view.setBadgeCount(badgeCount)
            view.setMaxBadgeCount(maxBadgeCount)
            view.setCustomBadgeDesc(customBadgeDesc)
            view.contentDescription = contentDescription

            view.setTextBadge(textBadge)
            view.setTextBadgeColorStyle(textBadgeColorStyle)
            viewReference = WeakReference(view)
        }

        fun unbindView() {
            // Drops the reference only; the view keeps whatever text, icon and badges it last
            // received.
            viewReference = null
        }
    }

    companion object {
        const val CHAIN_STYLE_SPREAD = 0
        const val CHAIN_STYLE_PACKED = 1

        const val ORIENTATION_HORIZONTAL = 0
        const val ORIENTATION_VERTICAL = 1
    }
}
