package us.zoom.zimmsg.teamchat

import android.content.ComponentCallbacks2
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import us.zoom.prism.badge.NotifierBadgeStyle
import us.zoom.prism.chip.tab.ZMPrismChipTabLayout
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.videomeetings.databinding.ZmImTeamChatBinding
import us.zoom.zimmsg.teamchat.pager.IMChipFragmentAdapter
import us.zoom.zimmsg.teamchat.pager.IMPageDataCreator
import us.zoom.zimmsg.teamchat.pager.IMPageDef
import us.zoom.zimmsg.teamchat.tab.IMTabBarController
import us.zoom.zimmsg.teamchat.tab.TabBarCallback
import us.zoom.zimmsg.teamchat.tab.TabListUpdateCollector
import us.zoom.zimmsg.teamchat.tab.def.MMCLTabItemDef
import us.zoom.zimmsg.teamchat.tab.def.TabGroupHelper
import us.zoom.zimmsg.teamchat.tab.model.TabItem
import us.zoom.zimmsg.teamchat.viewmodel.IMTeamChatViewModel
import us.zoom.zimmsg.teamchat.viewmodel.SubpageViewModel
import us.zoom.zmsg.dataflow.TabEvent

/**
 * The team chat page's body: the tab bar (one chip per tab) over a pager with one page per chip.
 * A tap on a chip shows its page. The pages are the [fragment]'s children.
 */
class TeamChatBodyCompose(private val activity: ZMActivity, private val fragment: Fragment) :
    DefaultLifecycleObserver, TabBarCallback {

    /** The pages on the pager. */
    val tabBarState: SubpageViewModel by lazy { ViewModelProvider(fragment)[SubpageViewModel::class.java] }

    var pagerController: IMTabBarController? = null
        private set

    private var tabBar: ZMPrismChipTabLayout? = null
    private var pager: ViewPager2? = null
    private var adapter: IMChipFragmentAdapter? = null

    /** Made by the page with its factory before the body starts its updates. */
    private val viewModel: IMTeamChatViewModel
        get() = ViewModelProvider(activity)[IMTeamChatViewModel::class.java]

    fun bind(binding: ZmImTeamChatBinding) {
        val context = binding.root.context
        // Each chip shows its page's unread count as a number.
        val bar = ZMPrismChipTabLayout(context).apply { badgeStyle = NotifierBadgeStyle.NUMBER }
        val pagerView = ViewPager2(context).apply { isUserInputEnabled = false }
        val pages = IMChipFragmentAdapter(fragment, this)
        pagerView.adapter = pages
        val controller = IMTabBarController(bar).also { it.tabListener = this }
        bar.onChipTabSelectListener = object : ZMPrismChipTabLayout.OnChipTabSelectListener {
            override fun onSelect(item: ZMPrismChipTabLayout.TabChipItem, selectLayout: ZMPrismChipTabLayout) {
                val index = selectLayout.chips.indexOf(item)
                pagerView.setCurrentItem(index, false)
                pages.setSelectedPosition(index)
                pages.onPageSelected(index)
                controller.onTabSelected(item.tag)
            }

            override fun onDeselect(item: ZMPrismChipTabLayout.TabChipItem, selectLayout: ZMPrismChipTabLayout) {
                pages.onPageUnselected(selectLayout.chips.indexOf(item))
            }
        }
        binding.teamChatContainer.addView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(bar, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            addView(pagerView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        })
        controller.registerObservers(fragment.viewLifecycleOwner)
        tabBar = bar
        pager = pagerView
        adapter = pages
        pagerController = controller
    }

    /** Loads the tab bar's tabs. */
    fun initData() {
        pagerController?.tabBarHelper?.refreshTabList()
    }

    /** Shows the tab with this key; false when the bar has no such tab. */
    fun selectTab(tabKey: String): Boolean {
        val bar = tabBar ?: return false
        val title = MMCLTabItemDef.fromTabKey(tabKey)?.tab?.title ?: return false
        if (bar.indexOfChip(title) < 0) {
            return false
        }
        bar.selectChip(title)
        return true
    }

    fun hideTabBar() {
        tabBar?.visibility = View.GONE
    }

    fun showTabBar() {
        tabBar?.visibility = View.VISIBLE
    }

    /** Refreshes the tab bar when a tab page asks, for as long as the caller collects. */
    suspend fun startTabUpdates() {
        val controller = pagerController ?: return
        viewModel.tabBarController = controller
        controller.tabBarHelper.tabList.observe(fragment.viewLifecycleOwner) { tabs ->
            val shown = tabs.map { it.tab.name }
            (viewModel.tabEvents as MutableLiveData).value =
                TabGroupHelper.getAllTabKeys(true).filter { it !in shown }.map { TabEvent(it) }
        }
        viewModel.chatSubfragment.refreshFlow.collect(TabListUpdateCollector(controller))
    }

    /** Drops the tab changes still waiting for a refresh to end. */
    fun stopTabUpdates() {
        pagerController?.pendingTasks?.clear()
    }

    fun saveState(outState: Bundle) {
        (pagerController?.selectedTag as? String)?.let { outState.putString(KEY_SELECTED_TAB, it) }
    }

    /** The tab selected before is selected again when the page resumes. */
    fun restoreState(savedInstanceState: Bundle?) {
        savedInstanceState?.getString(KEY_SELECTED_TAB)?.let { pagerController?.selectedTag = it }
    }

    /** Memory runs low (a trim level): only the shown page keeps its fragment. */
    fun setCurrentPage(trimLevel: Int) {
        val pages = adapter ?: return
        if (trimLevel < ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW) {
            return
        }
        val selectedId = pages.getItemId(pager?.currentItem ?: -1)
        pages.getFragmentCache().keys.retainAll { it == selectedId }
        pages.cleanupFragments()
    }

    fun release() {
        tabBar?.onChipTabSelectListener = null
        pager?.adapter = null
        tabBar = null
        pager = null
        adapter = null
        pagerController = null
    }

    override fun onResume(owner: LifecycleOwner) {
        pagerController?.updateSelection()
    }

    override fun clearTabs() {
        adapter?.clearPages()
    }

    override fun addTab(tabChipItem: ZMPrismChipTabLayout.TabChipItem, tabKey: String, position: Int, tabChipLayout: ZMPrismChipTabLayout) {
        val tabItem = TabGroupHelper.getTabBarCategory().tabItems.firstOrNull { it.tab.name == tabKey } ?: return
        IMPageDataCreator.INSTANCE.createPageData(tabItem)?.let { adapter?.addPage(it, position) }
    }

    override fun canShowTab(tabItem: TabItem): Boolean = IMPageDef.findPageDef(tabItem.tab.name) != null

    override fun canMoveTabTo(tabItem: TabItem, position: Int): Boolean = adapter?.findPositionByName(tabItem.tab.name) == position

    override fun getTabCount(): Int = adapter?.itemCount ?: 0

    override fun removeTab(tabChipItem: ZMPrismChipTabLayout.TabChipItem, tabKey: String, position: Int, tabChipLayout: ZMPrismChipTabLayout) {
        adapter?.removePageAt(position)
    }

    override fun canAddTabAt(tabItem: TabItem, position: Int): Boolean = position in 0..getTabCount()

    companion object {
        private const val KEY_SELECTED_TAB = "team_chat_selected_tab"
    }
}
