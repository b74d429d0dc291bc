/*
 * Shows a list of chat tabs and opens the content for whichever tab the user taps, through the
 * team chat view model. onViewCreated first builds the RecyclerView and gets the view models, then
 * registers observers. A state observer replaces the whole list, several event flows patch single
 * tabs or their visibility, and tab events from the chat view model push a new key set into
 * MoreTabListViewModel. onResume asks that view model to refresh. onDestroyView cancels the
 * view-scoped work and clears the binding and view model references, so the navigation helpers do
 * nothing after it.
 */
package us.zoom.zimmsg.teamchat.more

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import us.zoom.android.navigation.ZmNavigationViewModel
import us.zoom.core.helper.LogHelper
import us.zoom.uicommon.fragment.ZMFragment
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmFragmentMoreTabsBinding
import us.zoom.zimmsg.teamchat.getTabBarStoreOwner
import us.zoom.zimmsg.teamchat.observeState
import us.zoom.zimmsg.teamchat.tab.def.TabGroupHelper
import us.zoom.zimmsg.teamchat.tab.model.TabItem
import us.zoom.zimmsg.teamchat.tabreorder.ReorderTabBarFragment
import us.zoom.zimmsg.teamchat.viewmodel.IMTeamChatViewModel
import us.zoom.zimmsg.teamchat.viewmodel.TeamChatViewModelFactory
import us.zoom.zmsg.dataflow.TabEvent

class MoreTabListFragment : ZMFragment() {

    companion object {

        const val NAME: String = "moreTabs"

        private const val TAG = "MoreTabListFragment"
    }

    /**
     * Lazy because requireContext() throws until the fragment is attached; the first access
     * happens in initView, after the view exists.
     */
    private val adapter: MoreTabListAdapter by lazy {
        MoreTabListAdapter(requireContext())
    }

    private var _binding: ZmFragmentMoreTabsBinding? = null

    /**
     * Non-null only between onCreateView and onDestroyView; any access outside that window throws
     * a NullPointerException.
     */
    private val binding get() = _binding!!

    /**
     * Assigned in initView and cleared in onDestroyView; it is kept only to pass into the chat
     * view model factory.
     */
    private var navigationViewModel: ZmNavigationViewModel? = null

    /**
     * Null before initView and after onDestroyView, which is why every use goes through a null
     * check or safe call.
     */
    private var chatViewModel: IMTeamChatViewModel? = null

    /**
     * Scoped to the store owner returned by getTabBarStoreOwner() rather than to this fragment, so
     * the same instance and its state outlive this fragment's view.
     */
    private val viewModel: MoreTabListViewModel by lazy {
        ViewModelProvider(getTabBarStoreOwner())[MoreTabListViewModel::class.java]
    }

    private fun getTabClickListener(): MoreTabCallback {
        return MoreTabCallback { value ->
            onTabClicked(value)
        }
    }

    /**
     * Keys must match these labels exactly, including case and spaces; any other key is logged and
     * then ignored.
     */
    private fun onTabClicked(key: String) {
        LogHelper.e(TAG, "OnTabClickListener, key: $key")
        when (key) {
            "Mentions" -> gotoMentions()
            "Starred" -> gotoStarred()
            "Bookmarks" -> gotoBookmarks()
            "Reminders" -> gotoReminders()
            "Sent" -> gotoSent()
            "Drafts" -> gotoDrafts()
            "DMs" -> gotoDMs()
            "Channels" -> gotoChannels()
            "Meeting chats" -> gotoMeetingChats()
            "Folders" -> gotoFolders()
            "External" -> gotoExternal()
            "Apps" -> gotoApps()
            "Files" -> gotoFiles()
            "Shared spaces" -> gotoSharedSpaces()
            else -> {}
        }
    }

    /**
     * Each goto helper follows the same pattern: it returns silently when chatViewModel is null,
     * otherwise it opens the content for its key with show_sub_topbar set to true.
     */
    private fun gotoExternal() {
        val chatVM = chatViewModel ?: return
        val bundle = Bundle().apply {
            putBoolean("show_sub_topbar", true)
        }
        chatVM.openContentFragment("External", bundle)
    }

    private fun gotoApps() {
        val chatVM = chatViewModel ?: return
        val bundle = Bundle().apply {
            putBoolean("show_sub_topbar", true)
        }
        chatVM.openContentFragment("Apps", bundle)
    }

    private fun gotoSent() {
        val chatVM = chatViewModel ?: return
        val bundle = Bundle().apply {
            putBoolean("show_sub_topbar", true)
        }
        chatVM.openContentFragment("Sent", bundle)
    }

    private fun gotoDMs() {
        val chatVM = chatViewModel ?: return
        val bundle = Bundle().apply {
            putBoolean("show_sub_topbar", true)
        }
        chatVM.openContentFragment("DMs", bundle)
    }

    private fun gotoChannels() {
        val chatVM = chatViewModel ?: return
        val bundle = Bundle().apply {
            putBoolean("show_sub_topbar", true)
        }
        chatVM.openContentFragment("Channels", bundle)
    }

    private fun gotoFolders() {
        val chatVM = chatViewModel ?: return
        val bundle = Bundle().apply {
            putBoolean("show_sub_topbar", true)
        }
        chatVM.openContentFragment("Folders", bundle)
    }

    private fun gotoMeetingChats() {
        val chatVM = chatViewModel ?: return
        val bundle = Bundle().apply {
            putBoolean("show_sub_topbar", true)
        }
        chatVM.openContentFragment("Meeting chats", bundle)
    }

    private fun gotoDrafts() {
        val chatVM = chatViewModel ?: return
        val bundle = Bundle().apply {
            putBoolean("show_sub_topbar", true)
        }
        chatVM.openContentFragment("Drafts", bundle)
    }

    private fun gotoReminders() {
        val chatVM = chatViewModel ?: return
        val bundle = Bundle().apply {
            putBoolean("show_sub_topbar", true)
        }
        chatVM.openContentFragment("Reminders", bundle)
    }

    private fun gotoBookmarks() {
        val chatVM = chatViewModel ?: return
        val bundle = Bundle().apply {
            putBoolean("show_sub_topbar", true)
        }
        chatVM.openContentFragment("Bookmarks", bundle)
    }

    private fun gotoStarred(){
        val chatVM = chatViewModel ?: return
        val bundle = Bundle().apply {
            putBoolean("show_sub_topbar", true)
        }
        chatVM.openContentFragment("Starred", bundle)
    }

    private fun gotoMentions() {
        val chatVM = chatViewModel ?: return
        val bundle = Bundle().apply {
            putBoolean("show_sub_topbar", true)
        }
        chatVM.openContentFragment("Mentions", bundle)
    }

    private fun gotoFiles() {
        val chatVM = chatViewModel ?: return
        val bundle = Bundle().apply {
            putBoolean("show_sub_topbar", true)
        }
        chatVM.openContentFragment("Files", bundle)
    }

    private fun gotoSharedSpaces() {
        val chatVM = chatViewModel ?: return
        val bundle = Bundle().apply {
            putBoolean("show_sub_topbar", true)
        }
        chatVM.openContentFragment("Shared spaces", bundle)
    }

    /**
     * If getFragmentManagerByType returns null, the reorder screen is simply not opened.
     */
    private fun gotoReorderTabBar() {
        getFragmentManagerByType(1)?.let { fm ->
            ReorderTabBarFragment.open(fm)
        }
    }

    /**
     * The two views are always set to opposite visibilities, so exactly one of the empty
     * placeholder and the list is shown.
     */
    private fun changeBodyContainer(isEmpty: Boolean) {
        if (isEmpty) {
            binding.emptyContainer.visibility = View.VISIBLE
            binding.tabListRv.visibility = View.GONE
        } else {
            binding.emptyContainer.visibility = View.GONE
            binding.tabListRv.visibility = View.VISIBLE
        }
    }

    /**
     * The content description is built from three concatenated strings: the title, a separator and
     * a button label, read in that order.
     */
    private fun initAccessibilityHardText() {
        binding.reorderTv.contentDescription = getString(R.string.zm_cl_customize_tab_order_title_868475)
            .plus(getString(R.string.zm_mm_group_names_list_comma))
            .plus(getString(R.string.zm_msg_button_292937))
    }
    private fun initListeners() {
        binding.reorderTabBarBtn.setOnClickListener {
            gotoReorderTabBar()
        }
    }
    private fun initView() {
        binding.tabListRv.apply {
            adapter = this@MoreTabListFragment.adapter.also {
                it.setOnTabClickListener(getTabClickListener())
            }
            // Orientation 1 is the vertical constant of DividerItemDecoration; the !! throws if
            // the divider drawable cannot be loaded.
            DividerItemDecoration(requireContext(), 1).also {
                it.setDrawable(requireContext().getDrawable(R.drawable.zm_divider_0_5)!!)
            }.also {
                addItemDecoration(it)
            }
            layoutManager = LinearLayoutManager(requireContext())
        }

        // Must run before the next statement, because TeamChatViewModelFactory needs the
        // activity-scoped navigation view model.
        navigationViewModel = ViewModelProvider(requireActivity())[ZmNavigationViewModel::class.java]

        chatViewModel = ViewModelProvider(
            requireActivity(),
            TeamChatViewModelFactory(navigationViewModel!!)
        )[IMTeamChatViewModel::class.java]

        // The result arrives through tabListState, which registerObservers subscribes to right
        // after initView returns.
        viewModel.loadTabs()
        initListeners()
        initAccessibilityHardText()
    }

    private fun registerObservers() {
        viewModel.tabListState.observeState(viewLifecycleOwner) {
            // A success result with an empty list still shows the list view and only logs a
            // warning; the empty placeholder appears only through setOnEmpty.
            setOnSuccess { tabs -> tabs as List<TabItem>
                changeBodyContainer(isEmpty = false)
                adapter.submitTabs(tabs)
                binding.tabListRv.scrollToPosition(0)
                if (tabs.isEmpty()) {
                    LogHelper.w(TAG, "[registerObservers\$moreTabList] tab list in more is empty.")
                }
            }
            setOnEmpty {
                LogHelper.w(TAG, "[registerObservers\$moreTabList] receive empty list.")
                adapter.submitTabs(ArrayList())
                changeBodyContainer(isEmpty = true)
            }
        }
        // Each event is consumed once. A null content means the event was already handled or
        // carried nothing; otherwise each tab is updated in place rather than resubmitting the
        // list.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.tabListFlow.collect { refreshTabListEvent ->
                val tabs = refreshTabListEvent.getContentIfNotHandled()
                if (tabs == null) {
                    LogHelper.w(
                        TAG,
                        "[registerObservers\$refreshTabListEvent] The tab list received from vm is null"
                    )
                    return@collect
                }
                for (tab in tabs) {
                    adapter.updateTab(tab)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Refresh requests are dropped while the inherited mIsFirstOnResumed flag is true;
            // otherwise the view model only schedules a refresh rather than running one at once.
            chatViewModel?.chatSubfragment?.refreshFlow?.collect {
                LogHelper.e(TAG, "[notifyTabListUpdate\$withResumed] refresh more tab.")
                if (!mIsFirstOnResumed) {
                    viewModel.scheduleRefresh()
                }
            }
        }
        // Show and hide events update one tab's visibility through the adapter and never resubmit
        // the whole list.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.showTabFlow.collect { event ->
                event.getContentIfNotHandled()?.let { tab ->
                    adapter.updateTabVisibility(tab, isHidden = false)
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.hideTabFlow.collect { event ->
                event.getContentIfNotHandled()?.let { tab ->
                    adapter.updateTabVisibility(tab, isHidden = true)
                }
            }
        }

        // Events are dropped unless the fragment is both resumed and visible, so changes made
        // while it is hidden are not applied from here. They are picked up later through
        // onResume's refreshTabs.
        chatViewModel?.tabEvents?.observe(viewLifecycleOwner) { eventList: List<TabEvent> ->
            if (!isResumed || !isVisible) {
                return@observe
            }
            // An empty event list resets the key set to every key returned by
            // TabGroupHelper.getAllTabKeys(false).
            if (eventList.isEmpty()) {
                val keys = TabGroupHelper.getAllTabKeys(false)
                viewModel.setTabKeys(tabKeys = keys)
                return@observe
            }
            // Null keys are dropped. For example, events with keys "DMs", null and "Files" give
            // ["DMs", "Files"], while events that all have null keys give an empty list and fall
            // back to all keys.
            val keyList = eventList.mapNotNull { event ->
                event.key
            }
            if (keyList.isEmpty()) {
                viewModel.setTabKeys(tabKeys = TabGroupHelper.getAllTabKeys(false))
                return@observe
            }
            viewModel.setTabKeys(tabKeys = keyList)
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ZmFragmentMoreTabsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes the LiveData observer and cancels the coroutines collecting the flows, so no
        // callback can touch the binding after it is nulled below.
        chatViewModel?.tabEvents?.removeObservers(viewLifecycleOwner)
        viewLifecycleOwner.lifecycleScope.cancel()
        _binding = null
        navigationViewModel = null
        chatViewModel = null
    }

    override fun onResume() {
        super.onResume()
        LogHelper.e(TAG, "[onResume]")
        // Runs on every resume, including the first, so the list is refreshed whenever the
        // fragment comes back to the foreground.
        viewModel.refreshTabs()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView must come first because registerObservers needs chatViewModel; in reverse
        // order, the safe calls would silently skip the chat refresh and tab event observers.
        initView()
        registerObservers()
    }
}
