/*
 * Shows a bottom sheet where the user rearranges navigation entries between a bottom bar (a
 * DragLinearLayout) and a four-column grid (ReorderAdapter in a RecyclerView). In onCreate the
 * passed list is sorted by descending sortPriority; setupAdapter then puts the first homeTabCount
 * enabled items in the bar and the remaining enabled items in the grid. Drops on either view go
 * through handleDropInBottomNavigation, which moves the item within items and renumbers
 * sortPriority downward from MAX_PRIORITY. The sheet cannot be swiped, cancelled or closed by an
 * outside tap, and the reorder button hands the bar size and items to the view model before
 * calling dismiss().
 */
package us.zoom.android.navigation

import android.app.Dialog
import android.content.res.Resources
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.DragEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.pelteza.app.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import us.zoom.videomeetings.databinding.NavigationMoreSheetReorderBinding

class ZmNavigationMoreMenuReorderFragment : BottomSheetDialogFragment(){
    /**
     * Held only between onCreateView and onDestroyView; it is nulled there so the fragment keeps
     * no references to destroyed views.
     */
    private var binding: NavigationMoreSheetReorderBinding? = null
    /**
     * The master ordering, including entries whose sortGroupEnabled is false, which show in
     * neither the bar nor the grid.
     */
    private var items: MutableList<NavigationItemSortData> = mutableListOf()
    private var initialItems: List<NavigationItemSortData> = emptyList()
    /**
     * How many leading enabled items go to the bottom bar; onReorderClick resets it to the bar's
     * final size.
     */
    private var homeTabCount = 0
    /**
     * Total height in pixels that the button, the bar container and the grid share when the grid's
     * minimum height is worked out.
     */
    private var argHeight = 0
    private var adapter: ReorderAdapter? = null
    private var recyclerView: RecyclerView? = null
    /**
     * Position the dragged item was last moved to while hovering, so moveItem runs only when the
     * hover position changes.
     */
    private var dragOverPosition: Int = RecyclerView.NO_POSITION
    /**
     * Set on ACTION_DROP so later ACTION_DRAG_LOCATION events are ignored; cleared again when the
     * next drag starts.
     */
    private var dragHasDropped = false

    companion object {
        private const val TAG = "ZmNavigationMoreMenuReorderFragment"
        private const val ARG_DATA = "arg_data"
        private const val ARG_HEIGHT = "arg_height"
        private const val ARG_HOME_TAB_COUNT = "arg_home_tab_count"
        private const val SPAN_COUNT = 4
        private const val MAX_PRIORITY = 255


        /**
         * The list goes into the arguments as a parcelable ArrayList, so the data is restored with
         * the fragment rather than held in a field.
         */
        fun show(fm: FragmentManager, data: List<NavigationItemSortData>, height: Int, homeTabCount: Int) {
            ZmNavigationMoreMenuReorderFragment().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList(ARG_DATA, ArrayList(data))
                    putInt(ARG_HEIGHT, height)
                    putInt(ARG_HOME_TAB_COUNT, homeTabCount)
                }
            }.show(fm, TAG)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            initialItems = it.getParcelableList<NavigationItemSortData>(ARG_DATA, NavigationItemSortData::class.java)
            argHeight = it.getInt(ARG_HEIGHT, 0)
            homeTabCount = it.getInt(ARG_HOME_TAB_COUNT, 0)
            // Without arguments, items stays empty and the sheet opens with nothing in it.
            items = initialItems.sortedWith(PriorityComparator()).toMutableList()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            window?.setWindowAnimations(us.zoom.videomeetings.R.style.NavigationFadeBottomSheetDialogAnimation)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = NavigationMoreSheetReorderBinding.inflate(inflater, container, false)
        return binding?.root
    }

    /**
     * Reorder mode is switched on the adapter and the bar before the binding is dropped, because
     * the bar is reachable only through the binding.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        adapter?.toggleReorderMode()
        binding?.let {
            it.llNavigation.disableReorder()
        }
        binding = null
    }

    /**
     * These steps run here and not in onCreateDialog because they need the bottom-sheet view and
     * window that the dialog has by this point.
     */
    override fun onStart() {
        super.onStart()
        configureBottomSheet()
        configureDialogDismissal()
        removeDimBehind()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.let {
            val rv = it.rvContent.apply {
                layoutManager = GridLayoutManager(context, SPAN_COUNT)
                addItemDecoration(SpacingItemDecoration())
            }
            recyclerView = rv

            // The listener is set before the adapter exists; each branch reads adapter through its
            // nullable field at event time.
            setupDragListener()

            val llNavigation = it.llNavigation
            llNavigation.apply {
                // A drop inside the bar only renumbers items; the bar's own view order is managed
                // by the bar.
                onItemDropped = { item, _ ->
                    handleDropInBottomNavigation(item)
                }
            }

            setupAdapter()

            it.pbtnReorder.setOnClickListener { onReorderClick(llNavigation) }

            val pbtnReorder = it.pbtnReorder
            val flParent = it.flNavigationParent
            val root = it.root
            // The list fills whatever height is left after the button and the bottom navigation
            if (root.isLaidOut && !root.isLayoutRequested) {
                // For example, argHeight 1200 with a 120px button plus 30px of margins and a 200px
                // bar container leaves 1200 - 150 - 200 = 850px as the grid's minimum height; a
                // negative result is clamped to 0.
                val marginHeight = argHeight

                val pbtnReorderHeight = pbtnReorder.height + (pbtnReorder.layoutParams as ViewGroup.MarginLayoutParams).let { lp -> lp.topMargin + lp.bottomMargin }

                val flParentHeight = flParent.height + (flParent.layoutParams as ViewGroup.MarginLayoutParams).let { lp -> lp.topMargin + lp.bottomMargin }

                val remainHeight = marginHeight - pbtnReorderHeight - flParentHeight
                val minHeight = if (remainHeight < 0) 0 else remainHeight
                recyclerView?.minimumHeight = minHeight
            } else {
                // Until the root is measured, view heights are still zero, so the same calculation
                // waits for the first layout pass.
                root.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // Removed first so the calculation runs only once, not on every later
                        // layout change.
                        v.removeOnLayoutChangeListener(this)
                        val marginHeight = argHeight
                        val pbtnReorderHeight = pbtnReorder.height + (pbtnReorder.layoutParams as ViewGroup.MarginLayoutParams).let { lp -> lp.topMargin + lp.bottomMargin }

                        val flParentHeight = flParent.height + (flParent.layoutParams as ViewGroup.MarginLayoutParams).let { lp -> lp.topMargin + lp.bottomMargin }

                        val remainHeight = marginHeight - pbtnReorderHeight - flParentHeight
                        val minHeight = if (remainHeight < 0) 0 else remainHeight

                        recyclerView?.minimumHeight = minHeight
                    }
                })
            }
        }
    }

    /**
     * Moves a dropped item within items so its rank among enabled entries matches its index in the
     * bottom-bar items followed by the grid items, then renumbers every sortPriority. Items are
     * matched by their resolved string, not by reference; an item not already in items leaves
     * everything unchanged.
     */
    private fun handleDropInBottomNavigation(item: NavigationItemSortData){
        // For example, with items [A on, B off, C on, D on] and D dropped: D is removed leaving
        // [A, B, C]; if the bar holds [A] and the grid [D, C], D's combined index is 1; the loop
        // skips B and stops at C, the second enabled item, so D goes in at index 2, giving [A, B,
        // D, C], numbered 255 down to 252.
        val i= items.indexOfFirst { getAppContext().getString(it.priority) == getAppContext().getString(item.priority) }
        if (i != -1) {
            items.removeAt(i)
        }else{
            return
        }
        var oldTabItems = binding?.llNavigation?.getData().orEmpty()
        val adapterItems = adapter?.getItems().orEmpty()
        // Bar items come before grid items, matching the order setupAdapter used to split the
        // enabled items.
        val combinedTabItems = oldTabItems + adapterItems

        val index= combinedTabItems.indexOfFirst {
            getAppContext().getString(it.priority) == getAppContext().getString(item.priority)
        }

        // When the item is in neither view, newIndex is past the end, so the loop below never
        // matches and the item is appended.
        val newIndex = if (index < 0) combinedTabItems.size else index

        // Re-insert before the enabled item that currently holds the target position
        var insertIndex = items.size
        var enabledIndex = 0
        // Only enabled items are counted, so disabled entries keep their slots and the dropped
        // item lands among enabled ones by rank.
        for ((index, curItem) in items.withIndex()) {
            if (curItem.sortGroupEnabled) {
                if (enabledIndex == newIndex) {
                    insertIndex = index
                    break
                }
                enabledIndex++
            }
        }

        items.add(insertIndex, item)
        NavigationLogger.INSTANCE.logInfo("[handleDropInBottomNavigation()]", TAG)

        // Every entry is renumbered from its list position, so the first item gets 255, the next
        // 254, and so on, and sorting by descending sortPriority gives back this order.
        var i1 = MAX_PRIORITY
        items.forEach{ item ->
            item.sortPriority = i1
            val name = getAppContext().getString(item.priority)
            val priority = item.sortPriority
            val isEnabled = item.sortGroupEnabled
            val canBeDrag = item.isEnabled

            NavigationLogger.INSTANCE.logInfo("Name: $name, Priority: $priority， isEnabled: $isEnabled, orderChangeable: $canBeDrag", TAG)
            i1--
        }
    }

    /**
     * Clearing FLAG_DIM_BEHIND leaves the content behind the sheet undimmed.
     */
    private fun removeDimBehind() {
        dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }

    private fun configureBottomSheet() {
        val dialog = dialog as? BottomSheetDialog

        // R.id.design_bottom_sheet is the Material container that BottomSheetBehavior is attached
        // to.
        dialog?.findViewById<View>(R.id.design_bottom_sheet)?.let { newLocalView ->
            BottomSheetBehavior.from(newLocalView).apply {
                // With a zero peek height, collapse skipped and dragging turned off, the sheet
                // stays fully expanded up to the screen height and cannot be swiped away.
                state = BottomSheetBehavior.STATE_EXPANDED
                skipCollapsed = true
                isHideable = true
                peekHeight = 0
                maxHeight = Resources.getSystem().displayMetrics.heightPixels
                isDraggable = false
            }
        }
    }

    private fun setupAdapter() {
        var i = MAX_PRIORITY
        // sortedWith returns a new list and leaves items as it is; because onCreate already sorted
        // items with the same descending comparator, the numbers given here follow the current
        // order of items.
        items.sortedWith(PriorityOrderComparator()).forEach { item ->
            item.sortPriority = i
            val name = getAppContext().getString(item.priority)
            val priority = item.sortPriority
            val isEnabled = item.sortGroupEnabled
            val canBeDrag = item.isEnabled

            NavigationLogger.INSTANCE.logInfo("Name: $name, Priority: $priority， isEnabled: $isEnabled, orderChangeable: $canBeDrag", TAG)
            i--
        }

        val enableItems= arrayListOf<NavigationItemSortData>()
        items.forEach{item ->
            if(item.sortGroupEnabled){
                enableItems.add(item)
            }
        }

        // For example, homeTabCount 4 with 7 enabled items puts 4 in the bar and 3 in the grid; a
        // count above the enabled total puts them all in the bar and leaves the grid empty.
        val bottomTabItems= enableItems.take(homeTabCount)
        val moreMenuItems= enableItems.drop(homeTabCount)


        bottomTabItems.forEach { item ->
            binding?.llNavigation?.addItem(item)
        }

        // A separate mutable copy, so the adapter's inserts and moves do not change moreMenuItems.
        val menuListItems = moreMenuItems.toMutableList()

        ReorderAdapter(menuListItems, true).also {
            adapter = it
            recyclerView?.adapter = it
        }
    }

    private fun setupDragListener() {
        // Only the grid listens for drags here; drops on the bar arrive through onItemDropped.
        recyclerView?.setOnDragListener { _, event ->
            when (event.action) {
                DragEvent.ACTION_DRAG_STARTED -> {
                    dragHasDropped = false
                    NavigationLogger.INSTANCE.logInfo("[ACTION_DRAG_STARTED]", "OnDragListener")
                    // Returning true only for NavigationItemSortData payloads registers the grid
                    // for the rest of this drag; any other drag gets no further events here.
                    event.localState is NavigationItemSortData
                }

                DragEvent.ACTION_DRAG_LOCATION -> {
                    if (dragHasDropped) {
                        NavigationLogger.INSTANCE.logInfo("[ACTION_DRAG_LOCATION] dragHasDropped", "OnDragListener")
                    } else {
                        val item = event.localState as? NavigationItemSortData
                        if (item != null) {
                            // Moves the item live as the pointer crosses cells, which gives the
                            // grid its preview of the new order.
                            val dropIndex = findDropPosition(event.x, event.y)

                            if (dropIndex != dragOverPosition) {
                                adapter?.moveItem(item, dropIndex)
                                dragOverPosition = dropIndex
                            }
                        }
                    }
                    true
                }

                DragEvent.ACTION_DROP -> {
                    dragHasDropped = true
                    adapter?.let { adapter ->
                        var position = findDropPosition(event.x, event.y)
                        adapter.clearDragItem()
                        // A NO_POSITION or out-of-range result from findDropPosition becomes
                        // itemCount, so the item is inserted at the end.
                        if (position !in 0..<adapter.itemCount) {
                            position = adapter.itemCount
                        }

                        // The adapter is updated before handleDropInBottomNavigation so the
                        // combined bar-plus-grid list already holds the item at its new index.
                        val item=(event.localState as? NavigationItemSortData) ?: return@setOnDragListener true
                        adapter.insertItem(item, position)
                        handleDropInBottomNavigation(item)
                        NavigationLogger.INSTANCE.logInfo("[ACTION_DROP]", "OnDragListener")

                    } ?: return@setOnDragListener false
                    true
                }

                DragEvent.ACTION_DRAG_ENDED, DragEvent.ACTION_DRAG_EXITED -> {
                    // A drag that ended without being accepted by any view puts the item back at
                    // the grid's end and renumbers, so it is not lost from both views.
                    if(event.action == DragEvent.ACTION_DRAG_ENDED && !event.result){
                        val item = event.localState as? NavigationItemSortData
                        if (item != null) {
                            adapter?.addItem(item, )
                            handleDropInBottomNavigation(item)
                        }
                    }
                    // Runs on both exit and end, dropping any hover state and resetting
                    // dragOverPosition so the next hover moves the item again.
                    adapter?.clearDragItem()
                    dragOverPosition = RecyclerView.NO_POSITION

                    if(event.action == DragEvent.ACTION_DRAG_ENDED){
                        NavigationLogger.INSTANCE.logInfo("[ACTION_DRAG_ENDED]", "OnDragListener")
                    }else{
                        NavigationLogger.INSTANCE.logInfo("[ACTION_DRAG_EXITED]", "OnDragListener")
                    }

                    true
                }

                else -> false
            }
        }
    }

    private fun configureDialogDismissal() {
        dialog?.apply {
            // Back presses and outside taps do nothing; the sheet is closed by dismiss() in
            // onReorderClick.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }
    }

    private fun onReorderClick(llNavigation: DragLinearLayout) {
        adapter?.toggleReorderMode()
        llNavigation.disableReorder()
        // The bar's final size becomes the new split point between bar and grid items.
        homeTabCount = llNavigation.getData().size

        ZmNavigationInternalViewModel.obtain().reorderTo(homeTabCount, items)
        NavigationLogger.INSTANCE.logInfo("reorder completed", TAG)
        items.forEach { item ->
            val name = getAppContext().getString(item.priority)
            val priority = item.sortPriority
            val isEnabled = item.sortGroupEnabled
            val canBeDrag=item.isEnabled

            NavigationLogger.INSTANCE.logInfo("Name: $name, Priority: $priority， isEnabled: $isEnabled, orderChangeable: $canBeDrag", TAG)
        }
        NavigationLogger.INSTANCE.logInfo("homeTabCount: $homeTabCount", TAG)

        dismiss()
    }

    /**
     * Returns the adapter position of the child under (x, y); 0 for an empty grid or a point above
     * the first row; otherwise the item count, meaning the end, or NO_POSITION when there is no
     * adapter. DragEvent coordinates are relative to the RecyclerView, the same frame as child
     * bounds.
     */
    private fun findDropPosition(x: Float, y: Float): Int {

        recyclerView?.let { rv ->
            val layoutManager = rv.layoutManager as GridLayoutManager
            val spanCount = layoutManager.spanCount

            var childCount = rv.childCount
            // Top of the first row; anything dropped above it goes to the start
            val firstRowTopThreshold = (0 until spanCount).map { index ->
                (rv.layoutManager as GridLayoutManager).findViewByPosition(index)?.top
            }.mapNotNull { it }.firstOrNull() ?: Int.MIN_VALUE

            if(childCount == 0){
                return 0
            }

            if(y < firstRowTopThreshold){
                return 0
            }

            // Points in gaps between cells, such as the 24dp bottom spacing, match no child and
            // fall through to the end position.
            for (i in 0 until childCount) {
                    val child = rv.getChildAt(i)
                    val childRect = Rect(child.left, child.top, child.right, child.bottom)
                    if (childRect.contains(x.toInt(), y.toInt())) {
                        return rv.getChildAdapterPosition(child)
                    }
                }
        }
        val adapterItemCount = adapter?.itemCount ?: return RecyclerView.NO_POSITION
        return adapterItemCount
    }

    /**
     * On API 33 and newer the typed lookup is used; older versions use the deprecated untyped call
     * and drop any element that is not a T. A missing key gives an empty list.
     */
    private inline fun <reified T: Parcelable> Bundle.getParcelableList(key: String, type: Class<T>): List<T> {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getParcelableArrayList(key, type) ?: emptyList()
        } else {
            @Suppress("DEPRECATION")
            getParcelableArrayList<Parcelable>(key)?.mapNotNull { it as? T } ?: emptyList()
        }
    }

    /**
     * Orders by descending sortPriority, so the highest number comes first.
     */
    class PriorityComparator : Comparator<NavigationItemSortData> {
        override fun compare(o1: NavigationItemSortData, o2: NavigationItemSortData): Int {
            return o2.sortPriority.compareTo(o1.sortPriority)
        }
    }

    class SpacingItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // Adds a 24dp gap, converted to pixels by dpToPx, below every grid cell.
            outRect.bottom = 24.dpToPx()
        }
    }

    /**
     * Same descending sortPriority order as PriorityComparator.
     */
    class PriorityOrderComparator : Comparator<NavigationItemSortData> {
        override fun compare(o1: NavigationItemSortData, o2: NavigationItemSortData): Int {
            return o2.sortPriority.compareTo(o1.sortPriority)
        }
    }
}
