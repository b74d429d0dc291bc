/*
 * Hosts a drafts tab and a scheduled-messages tab inside the multi-tab list base class, and keeps
 * the top bar and buttons in step with the drafts tab's select mode. When a tab is selected,
 * selectedTabIndex and the sort view model are updated. The drafts sub-fragment reports deletes,
 * mode changes and empty-state changes through a listener, and each of these ends in
 * updateBtnVisibility, which decides which controls show. Back either leaves select mode or posts
 * subpage data to the activity-scoped view model and calls the navigation listener. launch builds
 * the fragment with its arguments and adds it over android.R.id.content.
 */
package us.zoom.zimmsg.teamchat.drafts

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import us.zoom.libtools.fragmentmanager.FragmentActionDispatcher
import us.zoom.prism.common.IconTextItem
import us.zoom.prism.menu.MenuItem2
import us.zoom.prism.topbar.ZMPrismDefaultTopBar
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.videomeetings.R
import us.zoom.zimmsg.teamchat.drafts.adapter.IMDraftsRecyclerViewAdapter
import us.zoom.zimmsg.teamchat.drafts.model.DraftItem
import us.zoom.zimmsg.teamchat.drafts.viewmodel.DraftSortViewModel
import us.zoom.zimmsg.teamchat.pager.IMPageDef
import us.zoom.zimmsg.teamchat.pager.SubpageData
import us.zoom.zimmsg.teamchat.tab.def.MMCLTabItemDef
import us.zoom.zimmsg.teamchat.viewmodel.IMTeamChatViewModel
import us.zoom.zmsg.list.AbsMultiTabFragment
import us.zoom.zmsg.list.ListMenuState
import us.zoom.zmsg.list.TabData

class IMDraftsFragment : AbsMultiTabFragment<String, DraftItem>() {

    override fun getTabKey(): String =
        MMCLTabItemDef.DRAFTS.tabKey()

    /**
     * Scoped to the activity, so its state is shared with other fragments of that activity, while
     * the sort view model below is scoped to this fragment.
     */
    private val teamChatViewModel: IMTeamChatViewModel by lazy {
        ViewModelProvider(requireActivity())[IMTeamChatViewModel::class.java]
    }

    /**
     * Created once per host and handed out by createTabFragment, so the listener set in
     * onViewCreated and the menu actions reach the same instances the tabs display.
     */
    private val draftFragment = IMDraftsSubDraftFragment()
    private val scheduleFragment = IMDraftsSubScheduleFragment()

    override fun getShowFilterBar(): Boolean = true

    private val draftSortViewModel: DraftSortViewModel by lazy {
        ViewModelProvider(this)[DraftSortViewModel::class.java]
    }

    override fun getFilterViewModel(): DraftSortViewModel = draftSortViewModel

    /**
     * An index into getTabList rather than a tab id: 0 is drafts and 1 is scheduled, and
     * isDraftTab depends on that.
     */
    private var selectedTabIndex = 0
    private var isSelectMode = false

    private var draftNavigationListener: DraftNavigationListener? = null

    /**
     * Select has position 1 and delete-all has position 0; onTopMenuClick branches on these
     * positions, so the two must stay matched.
     */
    private fun getTopMenuItem(): List<List<MenuItem2>> {
        val menuSectionItems = listOf(
            buildTopMenuItem(getString(R.string.zm_btn_select), IconTextItem(R.drawable.ic_im_draft_select), 1)
        )

        val deleteSectionItems = listOf(
            buildTopMenuItem(getString(R.string.zm_draft_tab_delete_delete_all_478534), IconTextItem(R.drawable.ic_im_draft_trash), 0, true)
        )

        return listOf(
            menuSectionItems,
            deleteSectionItems
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        getTopBar()?.let {
            it.actionListener = object : ZMPrismDefaultTopBar.ActionListener {
                override fun onBack() {
                    // On the drafts tab in select mode, back only asks the sub-fragment to leave
                    // select mode; otherwise it leaves the page.
                    if (isDraftTab() && isSelectMode) {
                        draftFragment.onBack()
                    } else {
                        val pageInfo = IMPageDef.PAGE_DRAFTS.pageInfo
                        teamChatViewModel.postSubpageData(
                            SubpageData(
                                name = pageInfo.constructor.name,
                                parentTabKey = "Drafts",
                                fragmentClassName = pageInfo::getClassName,
                                factory = pageInfo.constructor
                            )
                        )
                        draftNavigationListener?.onBack()
                    }
                }
            }
        }

        val arguments = arguments
        // After 100 ms in a lifecycle-bound coroutine it selects chip 1, the scheduled tab; if
        // binding is null by then, nothing happens.
        if (arguments?.getBoolean("start_schedule_tab", false) == true) {
            // Switch to the scheduled tab after a short delay.
            lifecycle.coroutineScope.launch {
                delay(100)
                binding?.tabLayout?.let {
                    it.selectChip(1)
                }
            }
        }

        draftFragment.setDraftListener(object : IMDraftsSubDraftFragment.DraftListener {
            override fun onDraftsDeleted() {
                isSelectMode = false
                updateBtnVisibility()
                teamChatViewModel.showProgress()
                // The team chat view model is told that drafts changed only when the top bar is
                // not shown.
                if (!shouldShowTopBar()) {
                    teamChatViewModel.notifyDraftsChanged()
                }
            }

            override fun onEmptyStateChanged(isEmpty: Boolean) {
                // The second shortcut follows the empty state only while chip 0 (drafts) is
                // selected: isEmpty true shows it, false hides it.
                if (binding?.tabLayout?.getSelectedIndex() == 0) {
                    binding?.topBar?.btnShortcutTwo?.visibility = if (isEmpty) View.VISIBLE else View.GONE
                }
            }

            override fun onModeChanged(mode: IMDraftsRecyclerViewAdapter.Mode) {
                isSelectMode = mode == IMDraftsRecyclerViewAdapter.Mode.Edit
                updateBtnVisibility()
            }

            override fun onScheduleCancelled() {
                // After a scheduled message is cancelled, the scheduled chip (index 1) is
                // selected.
                binding?.tabLayout?.let { it.selectChip(1) }
            }
        })
    }

    override fun createTabFragment(tabData: TabData): Fragment? {
        // Ids 1 and 2 match those in getTabList; any other id yields no fragment.
        return when (tabData.id) {
            1 -> draftFragment
            2 -> scheduleFragment
            else -> null
        }
    }

    override fun getTabList(): List<TabData> {
        return listOf(
            TabData(1, R.string.zm_scheduled_message_tab_drafts_479453, "page_subdraft"),
            TabData(2, R.string.zm_scheduled_message_tab_scheduled_479453, "page_scheduled")
        )
    }

    override fun getTopBarConfig(): ListMenuState {
        return ListMenuState().apply {
            title = MMCLTabItemDef.DRAFTS.tab.getTitle()
            topMenu = ListMenuState.CheckableMenuSection()
            middleMenu = ListMenuState.MenuSection(0, 0, object : ListMenuState.MenuDelegate {
                override fun getItemGroups(): List<List<MenuItem2>> = getTopMenuItem()

                override fun onItemSelected(item: MenuItem2) {
                    onTopMenuClick(item)
                }
            })
            // Clicking the bottom item has the same effect as back in select mode, but outside
            // select mode it does nothing.
            bottomMenu = ListMenuState.MenuItemConfig(listener = {
                if (isDraftTab() && isSelectMode) {
                    draftFragment.onBack()
                }
            })
        }
    }

    override fun onSelectTab(tabId: Int) {
        super.onSelectTab(tabId)
        // Tab id 2 gives index 1. An unknown id gives -1, which also counts as not the drafts tab,
        // so select mode is left.
        selectedTabIndex = getTabList().indexOfFirst { it.id == tabId }
        draftSortViewModel.setDraftTab(selectedTabIndex)

        // Select mode belongs to the drafts tab only, so switching away always ends it.
        if (selectedTabIndex != 0) {
            isSelectMode = false
            draftFragment.exitSelectMode()
        }

        updateBtnVisibility()
    }

    fun isDraftTab(): Boolean = selectedTabIndex == 0

    private fun onTopMenuClick(item: MenuItem2) {
        // Position 0 deletes all drafts; any other position enters select mode.
        if (item.getPosition() == 0) {
            draftFragment.deleteAll()
        } else {
            draftFragment.enterSelectMode()
        }
    }

    override fun onDestroyView() {
        draftNavigationListener = null
        super.onDestroyView()
    }

    private fun buildTopMenuItem(label: String, icon: IconTextItem, pos: Int, isDangerItem: Boolean = false): MenuItem2 {
        return MenuItem2(label).apply {
            setPosition(pos)
            setTrailingIcon(icon)
            // Items start unchecked, and only the danger item is marked swipeable.
            getState().setCheckedState(false)
            getState().setSwipeable(isDangerItem)
        }
    }

    /**
     * With the top bar, select mode hides the tab row and drives the secondaryPage flags; without
     * it, select mode swaps the filter button and tab layout for the cancel button.
     */
    private fun updateBtnVisibility() {
        if (shouldShowTopBar()) {
            binding?.let {
                it.layoutTabs.visibility = if (isSelectMode) View.GONE else View.VISIBLE
                it.btnFilter.visibility = View.GONE
                it.btnCancel.visibility = View.GONE
            }

            secondaryPage.run {
                shortcutOne.postValue(!isSelectMode)
                // Shown only on the drafts tab outside select mode; on the scheduled tab it is
                // false whatever the mode.
                shortcutTwo.postValue(isDraftTab() && !isSelectMode)
                textButton.postValue(isSelectMode)
                navigation.postValue(!isSelectMode)
            }
        } else {
            binding?.let {
                it.btnFilter.visibility = if (isSelectMode) View.GONE else View.VISIBLE
                it.tabLayout.visibility = if (isSelectMode) View.GONE else View.VISIBLE
                it.btnCancel.visibility = if (isSelectMode) View.VISIBLE else View.GONE
            }
        }
    }

    interface DraftNavigationListener {
        fun onBack()
    }

    fun setBackButtonListener(listener: DraftNavigationListener?) {
        this.draftNavigationListener = listener
    }

    companion object {
        fun launch(activity: ZMActivity?, listener: DraftNavigationListener?, switchToSchedule: Boolean) {
            val fragment = IMDraftsFragment()
            fragment.arguments = Bundle().apply {
                putBoolean("show_sub_topbar", true)
                putBoolean("start_schedule_tab", switchToSchedule)
            }
            // The listener is set on the instance directly and is cleared again in onDestroyView.
            fragment.draftNavigationListener = listener
            // With a null activity or fragment manager nothing is attached; otherwise the fragment
            // is added animated, tagged with its class name.
            activity?.supportFragmentManager?.let {
                val attacher = FragmentActionDispatcher(it)
                attacher.dispatch { fragmentOps ->
                    fragmentOps.setAnimated(true)
                    fragmentOps.addToContainerWithTag(android.R.id.content, fragment, IMDraftsFragment::class.java.name)
                }
            }
        }
    }
}
