/*
 * Runs a "more" bottom sheet shown inside a container view. It lists the tabs in sortedTabs as a
 * four-column grid on a pager page. showSheet inflates the layout, dims the container and the
 * status bar, enables the back callback and notifies sheet listeners. dismiss moves the state to
 * closing, hides the sheet and fades the dim out. The bottom-sheet callback clears everything once
 * the sheet reaches the hidden state. The private state moves from closed to opening to closing
 * and back to closed. Adding or removing a tab also adds or removes its tabData in
 * viewModel.checkedTabs.
 */
package us.zoom.android.navigation

import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import java.util.Collections
import java.util.TreeSet
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerViewAccessibilityDelegate
import androidx.viewpager2.widget.ViewPager2
import us.zoom.prism.bottomsheet.ZMPrismStandardBottomSheet
import us.zoom.prism.navigationbar.NavigationBarItem
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.NavigationMoreSheetBinding

/**
 * Only while the sheet is open is this object registered as the pager's page-change callback, and
 * that keeps the page indicator in step.
 */
class ZmNavigationMoreSheetController(
    private val activity: FragmentActivity,
    val navigationContext: ZmNavigationContext,
    private val container: ViewGroup
) : ViewPager2.OnPageChangeCallback() {

    /**
     * Called from the bottom-sheet callback once the sheet becomes hidden, before the views are
     * removed.
     */
    interface OnMoreSheetDismissListener {
        fun onDismiss()
    }

    /**
     * Called only when a grid item is clicked whose tab was not already checked.
     */
    interface OnMoreTabSelectListener {
        fun onTabSelected(tab: NavigationTab)
    }

    /**
     * Set by each showSheet call. dismiss, resetIndicator, onPageSelected and the page refreshes
     * use it.
     */
    private var binding: NavigationMoreSheetBinding? = null
    private var sheet: ZMPrismStandardBottomSheet? = null
    private var sheetBehavior: BottomSheetBehavior<ZMPrismStandardBottomSheet>? = null

    var onMoreSheetDismissListener: OnMoreSheetDismissListener? = null
    var onMoreTabSelectListener: OnMoreTabSelectListener? = null
    private var bannerClickListener: View.OnClickListener? = null
    /**
     * Resolved once at construction. It is put back on the status bar when the sheet hides, and it
     * is the bottom layer for every blendColors call.
     */
    private val scrimColor = navigationContext.activity.getColor(
        R.color.background_bg_darker_neutral
    )
    private val viewModel = navigationContext.viewModel
    /**
     * Holds STATE_CLOSED, STATE_OPENING or STATE_CLOSING. It decides whether toggleSheet,
     * tryDismiss and dismiss open, close or do nothing.
     */
    private var state = STATE_CLOSED

    /**
     * A TreeSet orders tabs by PageItemComparator and also treats any tab that the comparator
     * ranks equal as a duplicate. The grid's item positions follow this order.
     */
    val sortedTabs = TreeSet<NavigationTab>(PageItemComparator())

    /**
     * A read-only live view of sortedTabs, so it reflects later additions and removals.
     */
    val tabsReadOnly: Set<NavigationTab>
        get() = Collections.unmodifiableSet(sortedTabs)

    /**
     * A HashSet, so a listener added twice is notified once. It is cleared when the activity is
     * destroyed.
     */
    private val sheetListeners = HashSet<MoreMenuListener>()
    /**
     * -1 means no banner layout. The banner is shown only for a resource id above 0.
     */
    private var bannerLayoutRes = -1
    /**
     * Returns false until setSubscriptionBanner is called, so showSheet skips the banner by
     * default.
     */
    private var shouldShowSubscription: () -> Boolean = { false }

    /**
     * Starts disabled. showSheet enables it and the hidden-state callback disables it, so back
     * presses are taken only while the sheet is up.
     */
    val backPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            dismiss()
        }
    }

    // --- State Properties ---
    val isShowing: Boolean get() = state == STATE_OPENING
    /**
     * Fixed at 1, so the pager has one page and the indicator is hidden.
     */
    private val pageCount: Int get() = 1

    private val navigationHelper get() = navigationContext.dependencies.accessibility

    /**
     * A click on the container, which is the dimmed area around the sheet, dismisses the sheet.
     * The back callback is tied to the activity's lifecycle.
     */
    init {
        container.setOnClickListener { view -> dismissOnClick(view) }
        activity.onBackPressedDispatcher.addCallback(activity, backPressedCallback)

        // Only onDestroy does anything: it drops all sheet listeners so none are kept past the
        // activity.
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {}
            override fun onStart(owner: LifecycleOwner) {}
            override fun onResume(owner: LifecycleOwner) {}
            override fun onPause(owner: LifecycleOwner) {}
            override fun onStop(owner: LifecycleOwner) {}
            override fun onDestroy(owner: LifecycleOwner) {
                sheetListeners.clear()
            }
        })
    }

    /**
     * Passes the reorder fragment the supervisor's items as tab items and the max tab count. It
     * also passes the nav bar height plus the sheet root height, for example 56 + 400 = 456 px.
     */
    private fun showReorderSheet(binding: NavigationMoreSheetBinding, view: View) {
        val tabItems = navigationContext.supervisor.getItems().map { TabOrderer.toTabItem(it) }
        val totalHeight = (navigationContext.binding
            .navigationTabs
            .height + binding.root.height)
        ZmNavigationMoreMenuReorderFragment.show(
            activity.supportFragmentManager,
            tabItems,
            totalHeight,
            navigationContext.tabsController.getMaxTabCount()
        )
    }

    /**
     * If the sheet is already opening, the current sheet is returned without inflating again. The
     * finally block sets the state to opening whether the body returns or throws.
     */
    private fun showSheet(): ZMPrismStandardBottomSheet? {
        try {
            if (state == STATE_OPENING) return sheet

            val inflater = LayoutInflater.from(container.context)
            // Inflated without attaching, and added to the container only after its pager, banner
            // and listeners are set up.
            val binding = NavigationMoreSheetBinding.inflate(inflater, container, false)
            val total = pageCount
            val indicator = binding.moreSheetIndicator
            // With pageCount at 1, this always takes the branch that hides the indicator.
            if (total > 1) {
                indicator.setCount(pageCount, pageCount)
                binding.moreSheetIndicator.index = 0
            } else {
                indicator.visibility = View.GONE
            }

            this.binding = binding

            // Setup Pager
            val adapter = SheetPagesAdapter()
            binding.moreSheetPages.setAdapter(adapter)
            // Unregistered in dismiss when closing starts.
            binding.moreSheetPages.registerOnPageChangeCallback(this)

            // Subscription banner
            if (shouldShowSubscription()) {
                // The layout is set before the visibility. The default -1 keeps the banner gone
                // even when shouldShowSubscription returns true.
                binding.optionSubscriptionBanner.setLayoutResource(bannerLayoutRes)
                binding.optionSubscriptionBanner.visibility = (
                    if (bannerLayoutRes > 0) View.VISIBLE else View.GONE
                )
                binding.optionSubscriptionBannerParent.setOnClickListener(bannerClickListener)
            }

            container.addView(binding.root)
            // Fade in the dimmer
            container.background = ColorDrawable(0x64222222)

            // The status bar gets the dimmer color laid over scrimColor, so it matches the dimmed
            // container. The dimmer's alpha is 0x64 (100) and each channel is 0x22 (34), the same
            // values the dismiss fade starts from.
            navigationContext
                .dependencies
                .statusBar
                .updateStatusBar(
                    blendColors(
                        0x64222222,
                        scrimColor
                    )
                )
            container.setVisibility(View.VISIBLE)

            // Update Selection State
            sortedTabs.forEach({ it.setChecked(false) })
            // Every tab was just unchecked, and then only the tab of the dispatcher's current
            // item, if there is one, is checked. The nullable cast still throws if that tab is
            // some other type.
            val activeIcon = navigationContext.dispatcher.getValue()
            val activeTab = activeIcon?.let { it.getPageConfig().getTab() as NavigationTab? }
            activeTab?.setChecked(true)

            val nav = navigationHelper
            // Accessibility focus goes to the reorder button when the sheet opens.
            nav.setFocusView(binding.moreSheetReorder)
            binding.moreSheetReorder.setOnClickListener { view ->
                showReorderSheet(binding, view)
            }

            backPressedCallback.isEnabled = true

            val behavior = BottomSheetBehavior.from(binding.moreSheet)
            // Hideable is needed so dismiss can move the sheet to STATE_HIDDEN.
            behavior.setHideable(true)
            behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(sheet: View, newState: Int) {
                    // The sheet can reach the hidden state through dismiss or by being swiped
                    // down, and both paths run this same teardown. It ends in the closed state
                    // with the back callback disabled.
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        onMoreSheetDismissListener?.onDismiss()
                        navigationContext
                            .dependencies
                            .statusBar
                            .updateStatusBar(scrimColor)
                        container.removeAllViews()
                        container.visibility = View.GONE
                        // The outer class is named here because the callback's own sheet parameter
                        // hides the field.
                        this@ZmNavigationMoreSheetController.sheet = null
                        container.background = null
                        state = STATE_CLOSED
                        backPressedCallback.isEnabled = false
                        binding.optionSubscriptionBannerParent.setOnClickListener(null)
                    }
                }

                override fun onSlide(sheet: View, slideOffset: Float) {}
            })
            binding.moreSheet.setDragHandleViewVisibility(View.GONE)
            binding.moreSheet.attachBottomSheetBehavior(behavior)
            this.sheet = binding.moreSheet
            this.sheetBehavior = behavior

            // Listeners are notified only after the sheet, its behavior and the back callback are
            // all set up.
            sheetListeners.forEach { it.onMoreSheetShown() }

            return sheet
        } finally {
            state = STATE_OPENING
        }
    }

    private fun dismissOnClick(view: View) {
        dismiss()
    }

    /**
     * From opening, this moves to closing, hides the sheet and fades the dim alpha from 100 to 0
     * over 200 ms. A second call during closing sets the state to closed. From closed, it does
     * nothing.
     */
    fun dismiss() {
        if (state == STATE_OPENING) {
            state = STATE_CLOSING
            binding?.moreSheetPages?.unregisterOnPageChangeCallback(this)

            sheetBehavior?.setState(BottomSheetBehavior.STATE_HIDDEN)
            ValueAnimator.ofInt(SCRIM_ALPHA_MAX, 0).setDuration(200L).apply {
                addUpdateListener { animator -> applyScrimColor(animator) }
                start()
            }
        } else if (state == STATE_CLOSING) {
            state = STATE_CLOSED
        }
    }

    /**
     * Each frame rebuilds the dim from the animated alpha with channels of 34. For example, alpha
     * 50 gives argb(50, 34, 34, 34) on the container, and the same color laid over scrimColor goes
     * to the status bar.
     */
    private fun applyScrimColor(animator: ValueAnimator) {
        val alpha = animator.animatedValue as Int
        val scrimAlpha = Color.argb(alpha, SCRIM_CHANNEL_VALUE, SCRIM_CHANNEL_VALUE, SCRIM_CHANNEL_VALUE)
        navigationContext.dependencies.statusBar.updateStatusBar(blendColors(scrimAlpha, scrimColor))
        container.background = ColorDrawable(scrimAlpha)
    }

    /**
     * Refreshes the pager only while the sheet is in the opening state.
     */
    fun notifyPagesChanged() {
        if (state == STATE_OPENING) binding?.moreSheetPages?.let { it.adapter?.notifyDataSetChanged() }
    }

    /**
     * Returns true only when the sheet was open and a dismiss was started.
     */
    fun tryDismiss(): Boolean {
        return if (state == STATE_OPENING) {
            dismiss()
            true
        } else {
            false
        }
    }

    fun toggleSheet() {
        // In the closed or closing state this calls showSheet, which inflates and attaches a new
        // sheet.
        if (state == STATE_OPENING) dismiss() else showSheet()
    }

    fun addSheetListener(listener: MoreMenuListener) {
        sheetListeners.add(listener)
    }

    fun removeSheetListener(listener: MoreMenuListener) {
        sheetListeners.remove(listener)
    }

    /**
     * Keeps the indicator's selected dot on the page the pager shows.
     */
    override fun onPageSelected(index: Int) {
        binding?.moreSheetIndicator?.index = index
    }

    // Composites [top] over [bottom] and returns the resulting color.
    private fun blendColors(top: Int, bottom: Int): Int {
        // Uses straight alpha. For example, a top alpha of 100/255 (about 0.392) over an opaque
        // bottom gives outAlpha 0.392 + 1 × 0.608 = 1, and red = 34 × 0.392 + bottomRed × 0.608.
        // If both alphas are 0, the divisions give NaN and toInt turns every channel to 0.
        val alpha1 = Color.alpha(top) / 255f
        val alpha2 = Color.alpha(bottom) / 255f
        val outAlpha = alpha1 + alpha2 * (1f - alpha1)
        val r = (Color.red(top) * alpha1 + Color.red(bottom) * alpha2 * (1f - alpha1)) / outAlpha
        val g = (Color.green(top) * alpha1 + Color.green(
            bottom
        ) * alpha2 * (1f - alpha1)) / outAlpha
        val b = (Color.blue(top) * alpha1 + Color.blue(bottom) * alpha2 * (1f - alpha1)) / outAlpha
        return Color.argb(
            (outAlpha * 255f).toInt(),
            r.toInt(),
            g.toInt(),
            b.toInt()
        )
    }

    /**
     * Adds up the badge counts of all tabs in the sheet. An empty set gives 0.
     */
    fun getTotalBadgeCount(): Int {
        var total = 0
        sortedTabs.forEach { total += it.tabData.getBadgeCount() }
        return total
    }

    /**
     * Adds to the view model only when the TreeSet accepted the tab. Unlike removeTab, it does not
     * refresh an open sheet.
     */
    fun addTab(tab: NavigationTab) {
        if (sortedTabs.add(tab)) {
            viewModel.checkedTabs.add(tab.tabData)
        }
    }

    /**
     * Returns false and changes nothing when the tab was not in the set. The pages are redrawn
     * only while the sheet is open.
     */
    fun removeTab(tab: NavigationTab): Boolean {
        if (detachTab(tab)) {
            if (state == STATE_OPENING) {
                binding?.moreSheetPages?.adapter?.notifyDataSetChanged()
            }
            return true
        }
        return false
    }

    /**
     * Membership is decided by PageItemComparator, not by equals.
     */
    fun containsTab(item: NavigationItem2): Boolean {
        return sortedTabs.contains(item)
    }

    /**
     * Scans in sort order and returns the first tab with a matching id, or null.
     */
    fun findTabById(id: Int): NavigationTab? {
        return sortedTabs.find { it.getTabId() == id }
    }

    /**
     * Does nothing if no sheet has been inflated. With pageCount at 1, it goes back to index 0 and
     * hides the indicator.
     */
    fun resetIndicator() {
        val indicator = binding?.moreSheetIndicator ?: return
        indicator.index = 0
        indicator.setCount(pageCount, pageCount)
        indicator.visibility = if (pageCount > 1) View.VISIBLE else View.GONE
    }

    fun uncheckAll() {
        for (tab in sortedTabs) {
            tab.setChecked(false)
        }
    }

    /**
     * Removes the tab and its tabData together so sortedTabs and viewModel.checkedTabs stay in
     * step.
     */
    private fun detachTab(tab: NavigationTab): Boolean {
        if (sortedTabs.remove(tab)) {
            viewModel.checkedTabs.remove(tab.tabData)
            return true
        }
        return false
    }

    /**
     * Refreshes the pages only when the comparator finds the tab and an equals match is also in
     * the set. The refresh happens only while the sheet is open.
     */
    fun onTabUpdated(tab: NavigationTab, oldPos: Int, newPos: Int) {
        if (containsTab(tab)) {
            if (tabsReadOnly.find({ it == tab }) != null) notifyPagesChanged()
        }
    }

    /**
     * Returns the first checked tab in sort order, or null when none is checked.
     */
    fun getCheckedTab(): NavigationItem2? {
        return sortedTabs.find({ it.isChecked() })
    }

    /**
     * Takes effect only at the next showSheet call; a sheet already showing is not changed.
     */
    fun setSubscriptionBanner(
        @LayoutRes layoutRes: Int,
        visible: () -> Boolean,
        onClickListener: View.OnClickListener
    ) {
        bannerLayoutRes = layoutRes
        bannerClickListener = onClickListener
        shouldShowSubscription = visible
    }

    /**
     * Each page is a full-size frame that wraps a grid. The view type equals the position, so each
     * page creates its own holder.
     */
    inner class SheetPagesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int = pageCount

        override fun getItemViewType(position: Int): Int = position

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            val context = parent.context
            val frameLayout = FrameLayout(context)

            val recyclerView = RecyclerView(parent.context, null)
            // The grid has four columns.
            recyclerView.setLayoutManager(GridLayoutManager(activity, DEFAULT_SPAN))
            recyclerView.setAdapter(TabAdapter(viewType))
            recyclerView.setId(R.id.navigation_bar_more_sheet_recyclerview)
            recyclerView.setPadding(
                dpToPx(0),
                dpToPx(TAB_PADDING_DP),
                dpToPx(0),
                dpToPx(0)
            )
            recyclerView.setAccessibilityDelegateCompat(RecyclerViewAccessibilityDelegate(recyclerView))

            // Puts a 24 dp gap below every grid cell.
            recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    outRect.bottom = dpToPx(24)
                }
            })

            // The grid wraps its height inside a frame
            // that fills the page.
            val layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
            val frameLayoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
            frameLayout.setLayoutParams(frameLayoutParams)
            frameLayout.addView(recyclerView, layoutParams)
            return object : RecyclerView.ViewHolder(frameLayout) {
            }
        }

        override fun onBindViewHolder(
            holder: RecyclerView.ViewHolder,
            position: Int
        ) {
            val view = holder.itemView
            // Binding a page only refreshes its inner grid, which is found by the id given in
            // onCreateViewHolder.
            val recyclerView = view.findViewById<RecyclerView>(R.id.navigation_bar_more_sheet_recyclerview)
            // If the RecyclerView is not null, notify the adapter of changes
            recyclerView?.adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Lists every tab in sortedTabs, in comparator order.
     */
    inner class TabAdapter(private val pageIndex: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemCount(): Int {
            return sortedTabs.size
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            val navigationBarItem = NavigationBarItem(parent.context)

            return object : RecyclerView.ViewHolder(navigationBarItem) {
            }
        }

        override fun onBindViewHolder(
            holder: RecyclerView.ViewHolder,
            position: Int
        ) {
            val item = holder.itemView as NavigationBarItem
            // elementAt walks the TreeSet from its start, so each bind costs time that grows with
            // the position.
            val tab = sortedTabs.elementAt(position)
            item.setBadgeStyle(tab.getBadgeStyle())
            item.setBadgeCount(tab.getBadgeCount())
            item.setText(getAppContext().getString(tab.getName()))
            item.setIcon(getAppContext().getDrawable(tab.getIcon()))
            item.setClipToPadding(false)
            // The tag carries the tab this cell shows.
            item.setTag(tab)

            item.setChecked(tab.isChecked())

            val role = activity.getString(R.string.zm_prism_acc_role_button)
            item.setAccessibilityRole(role)

            // A click selects the tab but leaves the sheet open.
            holder.itemView.setOnClickListener { selectTab(tab, this@ZmNavigationMoreSheetController) }
        }

        private fun selectTab(
            tab: NavigationTab,
            controller: ZmNavigationMoreSheetController
        ) {
            // Re-clicking the checked tab does nothing and does not notify the listener. Otherwise
            // every tab is unchecked, this one is checked and the listener gets it.
            if (tab.isChecked()) return
            controller.sortedTabs.forEach { it.setChecked(false) }
            tab.setChecked(true)
            controller.onMoreTabSelectListener?.onTabSelected(tab)
        }
    }

    companion object {
        private const val DEFAULT_STATE_NONE = 0
        private const val STATE_CLOSED = 1
        private const val STATE_OPENING = 2
        private const val STATE_CLOSING = 3
        private const val DEFAULT_SPAN = 4
        private const val MAX_VISIBLE_PAGES = 3
        private const val TAB_PADDING_DP = 12
        /**
         * The fade in dismiss starts from this alpha and channel value, the same as the 0x64222222
         * dimmer set by showSheet.
         */
        private const val SCRIM_ALPHA_MAX = 100
        private const val SCRIM_CHANNEL_VALUE = 34
    }
}
