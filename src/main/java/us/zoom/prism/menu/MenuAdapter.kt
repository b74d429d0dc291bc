/*
 * Shows a popup menu's entries in a RecyclerView, from a flat list of items and section headers
 * that can be built from groups. Each bind reads the adapter's current flags and listeners. So
 * setKeepHeaderSpace, setTrailingKeepSpace and the listener setters only affect rows bound after
 * the call. Each setter also rebuilds the divider index sets. DividerDecoration then reads
 * groupBoundaries to draw a line below the last row of each group. An item click goes through
 * handleItemClick, which calls the menu listener and may dismiss the popup.
 */
package us.zoom.prism.menu

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.withSave
import androidx.recyclerview.widget.RecyclerView
import java.util.Objects
import us.zoom.prism.accessibility.AccessibilityOrderLayoutParams
import us.zoom.prism.common.IconTextItem
import us.zoom.prism.dynamictheme.DynamicThemeHelper
import us.zoom.prism.extension.TextViewUtils
import us.zoom.prism.image.ZMPrismImageView
import us.zoom.prism.layout.ZMPrismLinearLayout
import us.zoom.prism.log.PrismLog
import us.zoom.prism.text.ZMPrismTextView
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmPrismMenuHeaderLayoutBinding
import us.zoom.videomeetings.databinding.ZmPrismMenuItemLayoutBinding

class MenuAdapter(
    private val context: Context,
    private val menu: MenuPopup
) : RecyclerView.Adapter<MenuAdapter.MenuViewHolder>() {
    private val inflater = LayoutInflater.from(context)
    /**
     * Flat list in display order. getItemCount, the view types and both index sets are all derived
     * from it.
     */
    private val items = mutableListOf<MenuElement2>()
    /**
     * Indices of the last element of every group except the final one. They are filled only by
     * setGroupedItems and never hold a negative value.
     */
    private val groupBoundaries = hashSetOf<Int>()
    /**
     * Indices of header items and loading items. ItemViewHolder.bind subtracts those before a row
     * from the index it passes to bindItem.
     */
    private val dividerPositions = hashSetOf<Int>()
    private var menuClickListener: MenuPopup.MenuItemClickListener? = null
    private var bindListener: OnBindListener? = null
    /**
     * Used when an item's checkedState is null, to decide whether an absent leading icon still
     * reserves space. Also adds start padding to headers.
     */
    private var keepHeaderSpace = false
    /**
     * Used in place of a null hiddenState for the trailing icon, in the same way keepHeaderSpace
     * is used for the leading icon.
     */
    private var trailingKeepSpace = false

    /**
     * Called at the end of every MenuItem2 bind, after all views are set, with the raw adapter
     * position.
     */
    fun interface OnBindListener {
        fun onBind(holder: ItemViewHolder, menu: MenuItem2, position: Int)
    }

    /**
     * Common base so onCreateViewHolder can return any of the three holder kinds.
     * DEFAULT_VIEW_TYPE covers elements that are neither items nor headers.
     */
    abstract class MenuViewHolder(view: View): RecyclerView.ViewHolder(view) {
        companion object {
            const val DEFAULT_VIEW_TYPE = 0
        }

        abstract fun bind(menu: MenuElement2, position: Int)
    }

    /**
     * Fallback holder around a blank View for unknown elements. It binds nothing.
     */
    class UnknownViewHolder(view: View): MenuViewHolder(view) {
        override fun bind(menu: MenuElement2, position: Int) {
        }
    }

    /**
     * Inner class so binding can read keepHeaderSpace, trailingKeepSpace, dividerPositions and the
     * listeners from the adapter.
     */
    inner class ItemViewHolder(
        val menuView: ZMPrismMenuView,
        val leadingIcon: ZMPrismImageView,
        val titleView: ZMPrismTextView,
        val subtitleView: ZMPrismTextView,
        val trailingIcon: ZMPrismImageView
    ) : MenuViewHolder(menuView) {
        constructor(binding: ZmPrismMenuItemLayoutBinding) : this(
            binding.root,
            binding.leadingIcon,
            binding.title,
            binding.subtitle,
            binding.trailingIcon
        )

        /**
         * Does nothing for elements that are not MenuItem2, so a mismatched element leaves the
         * recycled view unchanged.
         */
        override fun bind(menu: MenuElement2, position: Int) {
            if (menu is MenuItem2) {
                menuView.isEnabled = menu.state.isClickable
                titleView.text = menu.title
                // Highlighted items get weight 600, others 400.
                TextViewUtils.setTextViewTypeface(titleView, if (menu.state.isHighlighted) 600 else 400)
                // The swipeable state selects the destructive text color; otherwise the color is
                // reset, so a recycled view does not keep the previous item's color.
                if (menu.state.isSwipeable) {
                    titleView.setTextColor(DynamicThemeHelper.getInstance().getColor(context, R.color.zm_prism_destructive_text_color))
                } else {
                    titleView.setTextColor(DynamicThemeHelper.getInstance().getColor(context, R.color.zm_prism_default_text_color))
                }
                if (menu.subtitle.isNullOrEmpty()) {
                    subtitleView.visibility = View.GONE
                } else {
                    subtitleView.text = menu.subtitle
                    subtitleView.visibility = View.VISIBLE
                }
                // The leading icon's visibility depends on isExpandable; the trailing icon below
                // depends on isDividerVisible.
                bindIcon(leadingIcon, menu.leadingIcon, menu.state.checkedState ?: keepHeaderSpace, menu.state.isVisible, menu.state.isExpandable)
                bindIcon(trailingIcon, menu.trailingIcon, menu.state.hiddenState ?: trailingKeepSpace, menu.state.isVisible, menu.state.isDividerVisible)
                // The listener is replaced on every bind, so a recycled view always reports the
                // item bound to it last.
                menuView.setOnClickListener { view ->
                    handleItemClick(this@MenuAdapter, menu, view)
                }
                // set accessibility order
                menu.state.layout.elements.forEachIndexed { index, element ->
                    when (element) {
                        MenuElement.TITLE -> {
                            (titleView.layoutParams as? AccessibilityOrderLayoutParams)?.accessibilityOrder = index
                        }

                        MenuElement.SUBTITLE -> {
                            (subtitleView.layoutParams as? AccessibilityOrderLayoutParams)?.accessibilityOrder = index
                        }

                        MenuElement.LEADING_ICON -> {
                            (leadingIcon.layoutParams as? AccessibilityOrderLayoutParams)?.accessibilityOrder = index
                        }

                        MenuElement.TRAILING_ICON -> {
                            (trailingIcon.layoutParams as? AccessibilityOrderLayoutParams)?.accessibilityOrder = index
                        }
                    }
                }
                // position without the entries of dividerPositions that come before it
                var groupCount = 0
                // For example, dividerPositions {0, 3} and position 5 give groupCount 2, so
                // bindItem receives 3.
                if (dividerPositions.isNotEmpty()) {
                    dividerPositions.forEach {
                        if (it < position) {
                            groupCount++
                        }
                    }
                }
                menuView.bindItem(menu, position - groupCount)
                bindListener?.onBind(this, menu, position)
            }
        }

        /**
         * With a drawable, the icon is always shown unless chevronVisible is true and visible is
         * false. Without a drawable it is hidden. When hidden, isChecked picks INVISIBLE, which
         * keeps its space, over GONE. Example: no icon, checkedState null and keepHeaderSpace true
         * give INVISIBLE.
         */
        private fun bindIcon(view: ZMPrismImageView, quickAction: IconTextItem?, isChecked: Boolean, visible: Boolean, chevronVisible: Boolean) {
            val iconDrawable = quickAction?.resolveDrawable(context)
            val unchecked = if (isChecked) View.INVISIBLE else View.GONE
            if (iconDrawable != null) {
                view.setImageDrawable(iconDrawable)
                view.contentDescription = quickAction?.text
                if (chevronVisible) {
                    view.visibility = if (visible) View.VISIBLE else unchecked
                } else {
                    view.visibility = View.VISIBLE
                }
            } else {
                view.visibility = unchecked
            }
        }

    }

    /**
     * Binds only MenuTitleItem elements and ignores others.
     */
    inner class HeaderViewHolder(
        layout: ZMPrismLinearLayout,
        val headerView: ZMPrismTextView
    ) : MenuViewHolder(layout) {
        constructor(binding: ZmPrismMenuHeaderLayoutBinding) : this(
            binding.root,
            binding.header
        )

        override fun bind(menu: MenuElement2, position: Int) {
            if (menu is MenuTitleItem) {
                headerView.text = menu.title
                // Both branches set all four paddings, so a recycled header never keeps padding
                // from an earlier bind. The else branch also clears any top and bottom padding.
                if (keepHeaderSpace) {
                    headerView.setPaddingRelative(context.resources.getDimensionPixelSize(R.dimen.zm_prism_menu_header_keep_space_padding), 0, 0, 0)
                } else {
                    headerView.setPaddingRelative(0, 0, 0, 0)

                }
            }
        }

    }

    /**
     * Inner class so it reads the adapter's groupBoundaries and itemCount at layout and draw time.
     * It draws nothing after the last row, even if that row is a boundary.
     */
    inner class DividerDecoration : RecyclerView.ItemDecoration() {
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            color = context.getColor(R.color.border_border_subtle_neutral)
        }
        /**
         * One Rect reused for every child on each draw pass.
         */
        private val bounds = Rect()
        private val strokeWidth = context.resources.getDimensionPixelSize(R.dimen.dimension_control_stroke_md)
        private val paddingVertical = context.resources.getDimensionPixelSize(R.dimen.zm_prism_menu_divider_vertical_padding)

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // A detached child gives -1, which groupBoundaries never contains, so it gets no
            // offset.
            val position = parent.getChildAdapterPosition(view)
            if (position != itemCount - 1 && groupBoundaries.contains(position)) {
                // The gap is the stroke plus padding on both sides; for example, a stroke of 1 and
                // padding of 4 give 9 px below the row.
                outRect.set(0, 0, 0, strokeWidth + (paddingVertical shl 1))
            }
        }

        override fun onDraw(
            canvas: Canvas,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            canvas.withSave {
                for (i in 0 until parent.childCount) {
                    val child = parent.getChildAt(i)
                    val position = parent.getChildAdapterPosition(child)
                    if (position != itemCount - 1 && groupBoundaries.contains(position)) {
                        parent.getDecoratedBoundsWithMargins(child, bounds)
                        // The decorated bounds include the gap from getItemOffsets. Ending the
                        // strip paddingVertical above that bottom leaves equal padding above and
                        // below the line across the full width.
                        val bottom = bounds.bottom.toFloat() - paddingVertical
                        drawRect(0f, bottom - strokeWidth, parent.width.toFloat(), bottom, paint)
                    }
                }
            }
        }
    }

    /**
     * Must run after every change to items; both setters call it last.
     */
    private fun updateDividerPositions() {
        dividerPositions.clear()
        items.forEachIndexed { position, item ->
            if (item is MenuTitleItem || (item is MenuItem2 && item.state.isLoading)) {
                dividerPositions.add(position)
            }
        }
    }

    /**
     * itemCount reads items.size, so before each later group is appended, the current last index
     * is recorded. Groups [a,b], [c], [d,e] give boundaries {1, 2}. An empty group re-adds an
     * existing index, which the set ignores.
     */
    fun setGroupedItems(groupedItems: List<List<MenuElement2>>) {
        items.clear()
        groupBoundaries.clear()
        groupedItems.forEach {
            if (itemCount > 0) {
                groupBoundaries.add(itemCount - 1)
            }
            items.addAll(it)
        }
        updateDividerPositions()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Layout resource ids serve as view types, so onCreateViewHolder can map each type back to its
     * binding. Unmatched elements get 0.
     */
    override fun getItemViewType(position: Int): Int {
        return when(items[position]) {
            is MenuItem2 ->  R.layout.zm_prism_menu_item_layout
            is MenuTitleItem -> R.layout.zm_prism_menu_header_layout
            else -> MenuViewHolder.DEFAULT_VIEW_TYPE
        }
    }

    override fun onBindViewHolder(holder: MenuViewHolder, position: Int) {
        // An out-of-range position binds nothing instead of throwing.
        items.getOrNull(position)?.let {
            holder.bind(it, position)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MenuViewHolder {
        if (viewType == R.layout.zm_prism_menu_item_layout) {
            return ItemViewHolder(Objects.requireNonNull(ZmPrismMenuItemLayoutBinding.inflate(inflater, parent, false)))
        } else if (viewType == R.layout.zm_prism_menu_header_layout) {
            return HeaderViewHolder(Objects.requireNonNull(ZmPrismMenuHeaderLayoutBinding.inflate(inflater, parent, false)))
        } else {
            // An unknown type is logged and given a blank holder rather than failing the layout.
            PrismLog.error(TAG, "[onCreateViewHolder] unknown viewType: $viewType")
            val unknownView = View(context)
            return UnknownViewHolder(unknownView)
        }
    }

    fun setMenuClickListener(menuClickListener: MenuPopup.MenuItemClickListener?) {
        this.menuClickListener = menuClickListener
    }

    fun setOnBindListener(onBindListener: OnBindListener?) {
        this.bindListener = onBindListener
    }

    /**
     * Returns the adapter's own list, so callers see later changes made by the setters.
     */
    fun getItems(): List<MenuElement2> {
        return items
    }

    /**
     * Out-of-range positions, including -1 from a failed lookup, are ignored.
     */
    fun refreshItemAt(position: Int) {
        if (position >= 0 && position < itemCount) {
            notifyItemChanged(position)
        }
    }

    /**
     * indexOf matches by equals and uses the first match; a missing element refreshes nothing.
     */
    fun refreshItem(menu: MenuElement2) {
        val index = items.indexOf(menu)
        refreshItemAt(index)
    }

    fun setKeepHeaderSpace(keep: Boolean) {
        keepHeaderSpace = keep
    }

    /**
     * Clears group boundaries, so a list set this way draws no group dividers.
     */
    fun setItems(items: List<MenuElement2>) {
        this.items.clear()
        groupBoundaries.clear()
        this.items.addAll(items)
        updateDividerPositions()
    }

    /**
     * Returns -1 when the item is not in the list.
     */
    fun indexOfItem(item: MenuItem2): Int {
        return items.indexOf(item)
    }

    fun setTrailingKeepSpace(keep: Boolean) {
        this.trailingKeepSpace = keep
    }

    companion object {
        private const val TAG = "ZMPrismMenuAdapter"

        /**
         * The listener is read from the adapter at click time, so a listener set after binding
         * still receives clicks.
         */
        @JvmStatic
        private fun handleItemClick(
            adapter: MenuAdapter,
            item: MenuElement2,
            view: View
        ) {
            // The cast holds because the click listener is attached only when binding a MenuItem2.
            // The listener runs before dismissal, and the menu closes only for focusable items.
            adapter.menuClickListener?.onMenuItemClick(item as MenuItem2)
            if ((item as MenuItem2).state.isFocusable) adapter.menu.dismiss()
        }
    }
}
