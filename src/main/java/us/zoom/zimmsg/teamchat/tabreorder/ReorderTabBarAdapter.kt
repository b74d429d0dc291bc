/*
 * Backs a RecyclerView in which the user reorders chat tabs and moves them between a pinned
 * section and an unpinned section. The list mixes plain rows such as the top bar with a MoreBar
 * separator; customizable tabs before the separator are pinned, and those after it are unpinned.
 * Long presses hand a holder to the ItemTouchHelper, and drag steps come back through onItemMove,
 * while the hide button calls toggleTabItem. Both paths rewrite tabItems in place and flip the
 * item's pin type so it matches its new side. setTabItems records a baseline that hasOrderChanged
 * compares by key, and TalkBack users get restored focus and spoken positions.
 */
package us.zoom.zimmsg.teamchat.tabreorder

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.ItemTouchHelper
import us.zoom.core.helper.LogHelper
import us.zoom.libtools.utils.AccessibilityUtils
import us.zoom.libtools.utils.UiUtils
import us.zoom.prism.image.ZMPrismImageView
import us.zoom.prism.layout.ZMPrismFrameLayout
import us.zoom.prism.text.ZMPrismTextView
import us.zoom.videomeetings.R
import us.zoom.zimmsg.teamchat.tab.TabBackgroundFactory
import us.zoom.zimmsg.teamchat.tabreorder.model.BaseTabItem
import us.zoom.zimmsg.teamchat.tabreorder.model.CustomizeTabItem
import us.zoom.zimmsg.teamchat.tabreorder.model.TabItem

/**
 * Needs the RecyclerView to find holders when restoring TalkBack focus and the ItemTouchHelper to
 * start drags. The handler, which defaults to the main looper, runs the posted rebind and the
 * delayed focus steps.
 */
class ReorderTabBarAdapter(
    private val context: Context,
    private val recyclerView: RecyclerView,
    private val tabOpListener: ItemTouchHelper,
    private val handler: Handler = Handler(Looper.getMainLooper())
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {

        private const val TAG = "ReorderTabBarAdapter"
    }

    /**
     * Current display order, including the top bar, the MoreBar separator and the customizable
     * tabs. Each index-based helper below scans this list, and an index here equals an adapter
     * position.
     */
    private val tabItems = ArrayList<TabItem>()

    /**
     * Baseline for hasOrderChanged. It is filled only by a setTabItems call that finds it empty,
     * so later calls leave it untouched.
     */
    private val originalTabItems = ArrayList<TabItem>()

    // Set when a drag was started from the drag handle, so focus returns to it afterwards
    private var isDragFromHandle = false

    /**
     * Told about hide/add toggles through onItemPinChanged and about drag starts through
     * onItemMoved. When it is null, nothing is told.
     */
    var onActionOpListener: ReorderTabBarActionListener? = null

    private var isDragFromItem = false

    /**
     * Moves a customizable tab across the separator and flips its pin type; other rows are
     * ignored. A pinned tab goes to the very end, and an unpinned one goes just after the last
     * draggable tab before MoreBar, or to index 1 when there is none. For [TopBar, A, B, MoreBar,
     * C], toggling C gives target 3, and the list becomes [TopBar, A, B, C, MoreBar]. The caller
     * must refresh the views, as the hide click does.
     */
    private fun toggleTabItem(position: Int) {
        val tabItem = tabItems[position]
        if (tabItem is CustomizeTabItem) {
            var focusPosition = 0

            // Targets are worked out before the removal. For a pinned tab, the old last index
            // equals the size after removal, so the insert appends.
            val targetPosition =
                if (tabItem.getPinType().isPinned()) {
                    (itemCount - 1).also {
                        focusPosition = it
                    }
                } else {
                    val previousMovablePosition = findPreviousMovablePosition()
                    if (previousMovablePosition < 0) {
                        1.also {
                            focusPosition = it
                        }
                    } else {
                        (previousMovablePosition + 1).also {
                            focusPosition = it
                        }
                    }
                }
            val item = tabItems.removeAt(position)
            tabItems.add(targetPosition, item)
            // The pin type is flipped after the move so that it matches the side the item now sits
            // on.
            tabItem.getPinType().togglePin()
            onActionOpListener?.onItemPinChanged()
            // Under TalkBack the list scrolls to the new index. After 300 ms, focus and a focused
            // event go to whichever holder is bound there, which leaves time for the rebind to lay
            // out.
            if (AccessibilityUtils.isTalkBackEnabled(context)) {
                recyclerView.scrollToPosition(focusPosition)
                handler.postDelayed({
                    val focusView = recyclerView.findViewHolderForAdapterPosition(focusPosition)?.itemView
                    focusView?.requestFocus()
                    AccessibilityUtils.sendAccessibilityEventIfEnabled(focusView, AccessibilityEvent.TYPE_VIEW_FOCUSED)
                }, 300L)
            }
        }
    }

    /**
     * Index of the first draggable item after a top bar, or -1 when there is no top bar or nothing
     * draggable follows it. onBind uses it to mark the first row of the pinned group.
     */
    private fun findNextMovablePosition(): Int {
        for ((index1, item) in tabItems.withIndex()) {
            val tabItem = item
            if (tabItem == BaseTabItem.createTopBar()) {
                for (i in index1 + 1 until itemCount) {
                    if (tabItems[i].isDraggable()) {
                        return i
                    }
                }
            }
        }
        return -1
    }

    /**
     * Index of the last draggable item after a MoreBar that is not at index 0, scanning backwards
     * from the end; -1 if there is none. It marks the last row of the unpinned group.
     */
    private fun findLastMovablePosition(): Int {
        for ((index1, item) in tabItems.withIndex()) {
            val tabItem = item
            if (index1 > 0 && tabItem == BaseTabItem.createMoreBar()) {
                for (i in (index1 + 1..itemCount - 1).reversed()) {
                    if (tabItems[i].isDraggable()) {
                        return i
                    }
                }
            }
        }
        return -1
    }

    /**
     * Index of the last draggable item before MoreBar, or -1. toggleTabItem inserts right after
     * it, and onBind treats it as the last pinned row.
     */
    private fun findPreviousMovablePosition(): Int {
        for ((index, item) in tabItems.withIndex()) {
            val tabItem = item
            if (tabItem == BaseTabItem.createMoreBar()) {
                for (i in (index - 1 downTo 0)) {
                    if (tabItems[i].isDraggable()) {
                        return i
                    }
                }
            }
        }
        return -1
    }

    /**
     * Counts visible draggable items after MoreBar. The counter starts at -1 and MoreBar raises it
     * to 0; MoreBar itself is not counted because its check runs before the increment. For
     * [TopBar, A, MoreBar, C, D hidden, E] the result is 2. With no MoreBar, the -1 is clamped to
     * 0.
     */
    private fun getVisibleTabCount(): Int {
        var foundItem = -1
        for ((index, item) in tabItems.withIndex()) {
            if (foundItem > -1) {
                if (item.isDraggable()) {
                    if (!item.hide()) {
                        foundItem++
                    }
                }
            }
            if (item == BaseTabItem.createMoreBar()) {
                foundItem++
            }
        }
        return foundItem.coerceAtLeast(0)
    }

    /**
     * Counts visible draggable items before the first MoreBar. With no MoreBar, the whole list is
     * counted.
     */
    private fun countPinnedTabs(): Int {
        return tabItems.takeWhile { tabItem ->
            tabItem != BaseTabItem.createMoreBar()
        }.count { tabItem ->
            tabItem.isDraggable() && !tabItem.hide()
        }
    }

    /**
     * Applies one drag step and rejects it unless canSwapTabs allows it. The item moves to the
     * target slot, and its pin type flips when it crosses into the other section, either by
     * passing a tab of the other pin type or by landing on MoreBar. Returns true only when the
     * move happened, after notifying the RecyclerView and speaking the move.
     */
    fun onItemMove(holder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        val fromPosition = holder.bindingAdapterPosition
        val toPosition = target.bindingAdapterPosition

        if (!canSwapTabs(fromPosition, toPosition)) return false

        val currentItem = getTabAt(fromPosition)
        val targetItem = getTabAt(toPosition)

        // Removing and then inserting shifts every item between the two slots by one, so adjacent
        // positions simply swap.
        tabItems.add(toPosition, tabItems.removeAt(fromPosition))

        // Both pin types were compared before the toggle, and only the moving item is flipped; the
        // target keeps its type.
        if (currentItem is CustomizeTabItem &&
            targetItem is CustomizeTabItem &&
            currentItem.getPinType() != targetItem.getPinType()
        ) {
            currentItem.getPinType().togglePin()
        } else if (targetItem.key == "MoreBar" && currentItem is CustomizeTabItem) {
            currentItem.getPinType().togglePin()
        }

        notifyItemMoved(fromPosition, toPosition)
        LogHelper.log(TAG, "onItemMove() called with: fromPosition = $fromPosition, toPosition = $toPosition", *arrayOfNulls(0))
        LogHelper.log(TAG, "onItemMove() called with: fromPosition = ${currentItem.key}, toPosition = ${targetItem.key}", *arrayOfNulls(0))
        announceMove(holder.itemView, currentItem, targetItem, fromPosition, toPosition)
        return true
    }

    /**
     * Returns a copy, so callers cannot change the adapter's list through it.
     */
    fun getTabItemsSnapshot(): List<TabItem> = tabItems.toList()

    override fun getItemCount() = tabItems.size

    /**
     * The item decides the view type: 1002 builds a customizable row, 1003 a hidden one, and any
     * other value a plain text row.
     */
    override fun getItemViewType(position: Int) = tabItems[position].viewType

    /**
     * Computes the rounded-corner flags for grouped rows. isFirstItem holds for row 0, or for a
     * draggable row that opens the pinned group or the unpinned group. isLastItem holds for the
     * final row, or for a draggable non-final row that closes either group. Each bind rescans the
     * list.
     */
    private fun onBindViewHolder(holder: BaseTabViewHolder<TabItem>, position: Int) {
        holder.bind(
            item = tabItems[position],
            isFirstItem = position == 0 || tabItems[position].isDraggable() && (findNextMovablePosition() == position || findMovableAfterSeparator() == position),
            isLastItem = position < itemCount - 1 && (position == findPreviousMovablePosition() || position == findLastMovablePosition()) && tabItems[position].isDraggable() || position == itemCount - 1
        )
    }

    /**
     * On customizable rows, the hide button runs toggleTabItem and then a full rebind, and a long
     * press calls startDrag on this holder. Both act on the holder's current
     * bindingAdapterPosition.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        1002 -> {
            val view = LayoutInflater.from(context).inflate(R.layout.itemview_customize_tab_bar, parent, false)
            CustomizeTabViewHolder(view).apply {
                bindClickListeners({
                    toggleTabItem(bindingAdapterPosition)
                    notifyDataSetChanged()
                },
                    View.OnLongClickListener {
                        tabOpListener.startDrag(this)
                        true
                    })
            }
        }

        1003 -> {
            // An empty placeholder view; its holder hides it so the row takes no space.
            HiddenTabViewHolder(View(context))
        }

        else -> {
            val frameLayout = ZMPrismFrameLayout(context)
            TextTabViewHolder(frameLayout)
        }
    }

    /**
     * The cast relies on getItemViewType pairing each item with a holder whose bind accepts that
     * item type. Type erasure lets the cast pass at runtime.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        onBindViewHolder(holder as BaseTabViewHolder<TabItem>, position)
    }

    /**
     * Speaks only under TalkBack. A move to a higher index is read as moving down, otherwise up,
     * and it names the item the tab moved past.
     */
    private fun announceMove(itemView: View, currentItem: TabItem, targetItem: TabItem, fromPosition: Int, toPosition: Int) {
        if (AccessibilityUtils.isTalkBackEnabled(context)) {
            val description = if (fromPosition < toPosition) {
                context.getString(R.string.zm_cl_tab_move_down_description_ax_868475, targetItem.name())
            } else {
                context.getString(R.string.zm_cl_tab_move_up_description_ax_868475, targetItem.name())
            }
            AccessibilityUtils.announceForAccessibilityInterrupt(itemView, description)
        }
    }

    /**
     * 1-based position of targetItem among visible draggable items before MoreBar, counting
     * targetItem itself when it is visible. Returns -1 if the item is not found before MoreBar.
     * For [TopBar, A, B, MoreBar], B gives 2.
     */
    private fun getVisibleIndexOf(targetItem: TabItem): Int {
        var index = 0
        for (tabItem in tabItems) {
            if (tabItem == BaseTabItem.createMoreBar()) {
                break
            }
            if (tabItem.isDraggable() && !tabItem.hide()) {
                index++
            }
            if (tabItem == targetItem) {
                return index
            }
        }
        return -1
    }

    /**
     * Uses the same 1-based counting for the section after MoreBar. The index stays -1 until
     * MoreBar sets it to 0, so items before MoreBar never match. For [TopBar, A, MoreBar, C, E], E
     * gives 2.
     */
    private fun getDisplayIndexOf(targetItem: TabItem): Int {
        var index = -1
        tabItems.forEach { currentTab ->
            if (index > -1) {
                if (currentTab.isDraggable() && !currentTab.hide()) {
                    index++
                }
                if (currentTab == targetItem) {
                    return index
                }
            }
            if (currentTab == BaseTabItem.createMoreBar()) {
                index++
            }
        }
        return -1
    }

    /**
     * Index of the first draggable item after a MoreBar that is not at index 0, or -1. onBind uses
     * it to mark the first unpinned row.
     */
    private fun findMovableAfterSeparator(): Int {
        for ((index1, item)  in tabItems.withIndex()) {
            val tabItem = item
            if (index1 > 0 && tabItem == BaseTabItem.createMoreBar()) {
                for (i in (index1 + 1..itemCount - 1)) {
                    if (tabItems[i].isDraggable()) {
                        return i
                    }
                }
            }
        }
        return -1
    }

    /**
     * A move is allowed between two draggable items, or onto any item keyed MoreBar whatever the
     * moving item is.
     */
    private fun canSwapTabs(fromPosition: Int, toPosition: Int): Boolean {
        return getTabAt(fromPosition).isDraggable() && getTabAt(toPosition).isDraggable() || getTabAt(toPosition).key == "MoreBar"
    }

    private fun getTabAt(position: Int) = tabItems[position]

    /**
     * Replaces the whole list and rebinds everything. The baseline is taken from the first call
     * made while it is empty, so an empty first list leaves the next call to set it.
     */
    fun setTabItems(list: List<TabItem>) {
        if (originalTabItems.isEmpty()) {
            originalTabItems.addAll(list)
        }
        tabItems.clear()
        tabItems.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Posts a full rebind to the handler, so it runs after this call returns, and tells the
     * listener right away, before that rebind runs. Under TalkBack, 300 ms after the rebind, focus
     * goes to the row at the target's layout position, or to its drag handle when the drag began
     * there.
     */
    fun onDragStart(holder: RecyclerView, target: RecyclerView.ViewHolder) {
        handler.post {
            notifyDataSetChanged()
            if (AccessibilityUtils.isTalkBackEnabled(context)) {
                // Restore accessibility focus to the moved item once the list has been redrawn
                handler.postDelayed({
                    val viewHolder = holder.findViewHolderForAdapterPosition(target.layoutPosition)
                    val focusView = if (viewHolder is CustomizeTabViewHolder && isDragFromHandle) {
                        viewHolder.dragIcon
                    } else {
                        viewHolder?.itemView
                    }
                    focusView?.requestFocus()
                    AccessibilityUtils.sendAccessibilityEventIfEnabled(focusView, AccessibilityEvent.TYPE_VIEW_FOCUSED)
                }, 300L)
            }
        }
        onActionOpListener?.onItemMoved()
    }

    /**
     * Returns true when the size differs or any key at the same index differs from the baseline.
     * Only keys are compared, so a change that keeps every key at its index reports false.
     */
    fun hasOrderChanged(): Boolean {
        return if (originalTabItems.size != tabItems.size) {
            true
        } else {
            for (i in (0 until originalTabItems.size)) {
                if (originalTabItems[i].key != tabItems[i].key) {
                    return true
                }
            }
            false
        }
    }

    /**
     * A plain row built in code: a full-width frame 50dp tall, with the title at the bottom, a
     * 16dp left margin and an 8dp bottom margin. bind shows only the name and ignores the
     * first/last flags.
     */
    class TextTabViewHolder(layout: FrameLayout) : BaseTabViewHolder<TabItem>(layout) {
        private val titleText: ZMPrismTextView

        init {
            titleText = ZMPrismTextView(layout.context).also {
                val layoutParams = FrameLayout.LayoutParams(-1, -2).apply {
                    setMargins(UiUtils.dpToPx(16f), 0, 0, UiUtils.dpToPx(8f))
                    gravity = Gravity.BOTTOM
                }
                layout.addView(it, layoutParams)
            }.also {
                layout.layoutParams = ViewGroup.LayoutParams(-1, UiUtils.dpToPx(50f))
            }
            val context = layout.context
            titleText.setTextAppearance(R.style.Body2_Emphsis)
            titleText.setTextColor(context.getColor(R.color.text_text_neutral))
        }

        override fun bind(item: TabItem, isFirstItem: Boolean, isLastItem: Boolean) {
            titleText.text = item.name()
        }
    }

    /**
     * Holder for view type 1003. Its view is GONE from creation, and bind does nothing.
     */
    class HiddenTabViewHolder(view: View) : BaseTabViewHolder<CustomizeTabItem>(view) {
        override fun bind(item: CustomizeTabItem, isFirstItem: Boolean, isLastItem: Boolean) { }

        init {
            view.visibility = View.GONE
        }
    }

    /**
     * A shared contract that lets onBindViewHolder pass every holder its item and the group-edge
     * flags.
     */
    abstract class BaseTabViewHolder<Data : TabItem>(view: View) : RecyclerView.ViewHolder(view) {

        abstract fun bind(item: Data, isFirstItem: Boolean, isLastItem: Boolean)
    }

    /**
     * It is an inner class so its descriptions can use the adapter's index helpers and its
     * listeners can set the adapter's drag-source flags.
     */
    inner class CustomizeTabViewHolder(view: View) : BaseTabViewHolder<CustomizeTabItem>(view) {
        private val nameText: ZMPrismTextView = view.findViewById(R.id.tab_name_tv)!!

        private val hideIcon: ZMPrismImageView = view.findViewById(R.id.hide_ib)!!

        val dragIcon: ZMPrismImageView = view.findViewById(R.id.drag_item_ib)!!

        /**
         * Builds spoken text from the item's position and its section size. Pinned items use their
         * index among pinned tabs, and unpinned items use their index after MoreBar. The same pair
         * goes into the row and drag-handle descriptions, and the hide button is described as
         * removing from or adding to the tab bar, by pin state.
         */
        private fun bindDescriptions(currentItem: CustomizeTabItem) {
            val itemView = itemView
            val context = itemView.context
            val (sectionCount, sectionSize) =
                if (currentItem.getPinType().isPinned()) {
                    getVisibleIndexOf(currentItem) to countPinnedTabs()
                } else {
                    getDisplayIndexOf(currentItem) to getVisibleTabCount()
                }

            val description = "${currentItem.name()}${itemView.context.getString(R.string.zm_mm_group_names_list_comma)}" +
                itemView.context.getString(R.string.zm_cl_tab_index_with_total_num_ax_868475, sectionCount, sectionSize)

            itemView.contentDescription = description

            // A new delegate is attached on every bind.
            dragIcon.accessibilityDelegate = CustomizeTabAccessibilityDelegate()

            if (currentItem.getPinType().isPinned()) {
                hideIcon.contentDescription = context.getString(R.string.zm_cl_tab_remove_from_tab_bar_ax_868475, currentItem.name())
            } else {
                hideIcon.contentDescription = context.getString(R.string.zm_cl_tab_add_to_tab_bar_ax_868475, currentItem.name())
            }
            dragIcon.contentDescription =
                context.getString(R.string.zm_cl_tab_reorder_description_ax_868475, currentItem.name(), sectionCount, sectionSize)
        }

        /**
         * Each long-press path records whether the drag began on the handle before forwarding it,
         * so onDragStart knows where to return focus.
         */
        fun bindClickListeners(onHideClick: (View) -> Unit, onLongClick: View.OnLongClickListener) {
            hideIcon.setOnClickListener { v -> onHideClick(v) }
            dragIcon.setOnLongClickListener { v ->
                isDragFromItem = false
                isDragFromHandle = true
                onLongClick.onLongClick(v)
            }
            itemView.setOnLongClickListener { v ->
                isDragFromHandle = false
                isDragFromItem = true
                onLongClick.onLongClick(v)
            }
        }

        /**
         * Hidden items collapse to GONE and skip the rest of binding.
         */
        override fun bind(item: CustomizeTabItem, isFirstItem: Boolean, isLastItem: Boolean) {
            if (item.hide()) {
                itemView.visibility = View.GONE
                return
            }

            itemView.visibility = View.VISIBLE

            // Minus for pinned tabs and plus for unpinned ones, matching the direction
            // toggleTabItem will move them.
            if (item.getPinType().isPinned()) {
                hideIcon.setImageResource(R.drawable.zm_ic_tab_op_minus)
            } else {
                hideIcon.setImageResource(R.drawable.zm_ic_tab_op_plus)
            }

            nameText.text = item.name()
            // Corner rounding follows the group-edge flags computed in onBindViewHolder.
            itemView.background = TabBackgroundFactory.INSTANCE.createRoundedBackground(isFirstItem, isLastItem)
            itemView.tag = item.name()
            bindDescriptions(item)
        }

        // Hides the role description and class name so the drag handle is read by its content description only
        private inner class CustomizeTabAccessibilityDelegate : View.AccessibilityDelegate() {
            /**
             * super runs first, so the default node is filled in before the role description and
             * class name are cleared.
             */
            override fun onInitializeAccessibilityNodeInfo(v: View, info: AccessibilityNodeInfo) {
                super.onInitializeAccessibilityNodeInfo(v, info)
                info.extras.putCharSequence("AccessibilityNodeInfo.roleDescription", null)
                info.className = null
            }
        }
    }
}
