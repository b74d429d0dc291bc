/*
 * Shows a bottom-sheet dialog where the user reorders the team chat tabs, moves them between the
 * top section and the "more" section, and saves, resets or matches the desktop sidebar. Tab lists
 * come from ReorderTabBarViewModel through two flows. Each emission is flattened into header bars
 * and CustomizeTabItem rows and handed to ReorderTabBarAdapter. Drags and pin changes in the
 * adapter re-evaluate whether Save is enabled. Saving rebuilds tab groups from the adapter
 * snapshot, writes them back to the view model and asks the chat subfragment to refresh its tab
 * bar.
 */
package us.zoom.zimmsg.teamchat.tabreorder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.ItemTouchHelper
import us.zoom.android.navigation.ZmNavigationViewModel
import us.zoom.core.helper.LogHelper
import us.zoom.ktx.getViewLifecycleOwnerOrNull
import us.zoom.prism.bottomsheet.ZMPrismBottomSheetDialog
import us.zoom.prism.bottomsheet.ZMPrismBottomSheetDialogFragment
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.FragmentCustomizeTabBarBinding
import us.zoom.zimmsg.teamchat.getTabBarStoreOwner
import us.zoom.zimmsg.teamchat.tab.def.TabGroupHelper
import us.zoom.zimmsg.teamchat.tab.model.TabGroup
import us.zoom.zimmsg.teamchat.tab.repository.TabOptionChecker
import us.zoom.zimmsg.teamchat.tabreorder.model.BaseTabItem
import us.zoom.zimmsg.teamchat.tabreorder.model.CustomizeTabItem
import us.zoom.zimmsg.teamchat.tabreorder.model.TabReorderClickHelper
import us.zoom.zimmsg.teamchat.viewmodel.IMTeamChatViewModel
import us.zoom.zimmsg.teamchat.viewmodel.TeamChatViewModelFactory

class ReorderTabBarFragment : ZMPrismBottomSheetDialogFragment() {
    
    /**
     * Non-null only between onCreateView and onDestroyView; getBinding() depends on that window.
     */
    private var binding: FragmentCustomizeTabBarBinding? = null
    private var itemTouchHelper: ItemTouchHelper? = null
    private lateinit var mAdapter: ReorderTabBarAdapter
    private var navigationViewModel: ZmNavigationViewModel? = null
    private var imViewModel: IMTeamChatViewModel? = null
    
    /**
     * Created on first access from the store owner returned by getTabBarStoreOwner(), not from
     * this fragment, and then reused.
     */
    private val viewModel: ReorderTabBarViewModel by lazy {
        ViewModelProvider(getTabBarStoreOwner())
            .get(ReorderTabBarViewModel::class.java)
    }

    companion object {
        private const val TAG = "ReorderTabBarFragment"

        @JvmStatic
        fun open(fragmentManager: FragmentManager) {
            // showNow commits the dialog transaction synchronously instead of queuing it.
            ReorderTabBarFragment().showNow(fragmentManager, "ReorderTabBarFragment")
        }
    }
    
    private fun getBinding(): FragmentCustomizeTabBarBinding {
        // Throws NullPointerException if called before onCreateView or after onDestroyView.
        return binding!!
    }
    
    private fun getItemTouchHelper(): ItemTouchHelper {
        // Created once and then reused, so the helper attached to the RecyclerView in initViews is
        // the same one passed to the adapter that starts drags.
        return itemTouchHelper ?: run {
            val helper = ItemTouchHelper(TabItemTouchHelperCallback())
            itemTouchHelper = helper
            helper
        }
    }

    /**
     * initViews must run first: initListeners and the flow collectors read the lateinit mAdapter,
     * which would throw UninitializedPropertyAccessException if it were not yet assigned.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initListeners()
        registerObservers()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentCustomizeTabBarBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        
        // Releases view and activity-scoped references so the destroyed view is not held, and
        // clears the shared click listener because it captures this fragment.
        binding = null
        navigationViewModel = null
        imViewModel = null
        
        TabReorderClickHelper.setClickListener(null)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): ZMPrismBottomSheetDialog {
        return super.onCreateDialog(savedInstanceState).apply {
            setTintColor(context.getColor(R.color.background_bg_darker_neutral))
        }
    }

    /**
     * Reloads the customize tabs on every resume; results arrive through the flows collected in
     * registerObservers, not as a return value.
     */
    override fun onResume() {
        super.onResume()
        viewModel.loadCustomizeTabs()
    }
    private fun initViews() {
        with(getBinding()) {
            tabListRv.apply {
                layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
                itemAnimator = DefaultItemAnimator()
                getItemTouchHelper().attachToRecyclerView(this)
            }
            
            mAdapter = ReorderTabBarAdapter(requireContext(), tabListRv, getItemTouchHelper()).apply {
                tabListRv.adapter = this
                tabListRv.setHasFixedSize(true)
            }
            
            // The sheet opens fully expanded, skips the collapsed state and cannot be dragged by
            // the user.
            dialog?.apply {
                setDragHandleVisibility(4)
                behavior.apply {
                    skipCollapsed = true
                    state = BottomSheetBehavior.STATE_EXPANDED
                    isDraggable = false
                }
            }
            
            // Fetched from the activity first because the factory for imViewModel below takes it
            // as a constructor argument.
            navigationViewModel = ViewModelProvider(requireActivity())
                .get(ZmNavigationViewModel::class.java)
            
            imViewModel = ViewModelProvider(
                requireActivity(),
                TeamChatViewModelFactory(navigationViewModel!!),
            ).get(IMTeamChatViewModel::class.java)
            
            updateContentDescriptions()
        }
    }
    
    /**
     * Each description is the control's label, then the ds separator string, then the button
     * string, for example the cancel label + ds + button.
     */
    private fun updateContentDescriptions() {
        val ds = getString(R.string.zm_mm_group_names_list_comma)
        val button = getString(R.string.zm_msg_button_292937)
        
        with(getBinding()) {
            btnCancel.contentDescription = "${getString(R.string.zm_btn_cancel)}$ds$button"
            btnSave.contentDescription = "${getString(R.string.zm_btn_save)}$ds$button"
            matchMyDesktopSidebarTv.contentDescription = "${getString(R.string.zm_cl_button_match_my_desktop_sidebar_868475)}$ds$button"
            resetToDefaultTv.contentDescription = "${getString(R.string.zm_cl_button_reset_to_default_868475)}$ds$button"
        }
    }
    
    private fun initListeners() {
        with(getBinding()) {
            // Any click reported through TabReorderClickHelper re-evaluates the Save button state.
            TabReorderClickHelper.setClickListener { updateSaveButtonState() }
            // Each binding call returns the binding that the next one continues on.
            val saveBound = TabReorderClickHelper.bindClick(this, btnSave) { saveTabOrder() }
            val cancelBound = TabReorderClickHelper.bindClick(saveBound, btnCancel) { dismissDialog() }
            val resetBound = TabReorderClickHelper.bindClick(cancelBound, resetToDefaultTv) { resetToDefault() }
            TabReorderClickHelper.bindClick(resetBound, matchMyDesktopSidebarTv) { matchDesktopSidebar() }
            
            // Dragging a row or changing its pin also re-evaluates the Save button state.
            mAdapter.onActionOpListener = (object : ReorderTabBarActionListener {
                override fun onItemMoved() {
                    updateSaveButtonState()
                }
                
                override fun onItemPinChanged() {
                    updateSaveButtonState()
                }
            })
        }
    }
    
    private fun updateSaveButtonState() {
        // Save is enabled only while the adapter reports a change from the order it was last
        // given.
        getBinding().btnSave.isEnabled = mAdapter.hasOrderChanged()
    }
    
    private fun resetToDefault() {
        viewModel.resetToDefault()
    }
    
    private fun matchDesktopSidebar() {
        // Calls initialize() on the view model; any resulting list reaches the adapter through the
        // flow collectors.
        viewModel.initialize()
    }

    /**
     * Each flow is collected in the view lifecycle's scope and only while it is at least STARTED:
     * collection is cancelled on stop and restarted on start. If no view lifecycle owner exists,
     * nothing is launched.
     */
    private fun registerObservers() {
        getViewLifecycleOwnerOrNull()?.let { owner ->
            owner.lifecycle.coroutineScope.launch {
                this@ReorderTabBarFragment.getViewLifecycleOwnerOrNull()?.lifecycle?.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.getCustomizeTabFlow().collect(CustomizeTabListCollector(this@ReorderTabBarFragment))
                }
            }
        }
        
        getViewLifecycleOwnerOrNull()?.let { owner ->
            owner.lifecycle.coroutineScope.launch {
                this@ReorderTabBarFragment.getViewLifecycleOwnerOrNull()?.lifecycle?.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.getRemoteTabFlow().collect(RemoteTabListCollector(this@ReorderTabBarFragment))
                }
            }
        }
    }
    
    private fun dismissDialog() {
        dismiss()
    }
    
    /**
     * Rebuilds groups in adapter display order, skipping header rows (items that are not
     * CustomizeTabItem). Pinned items go to the first category, all others to the last. For
     * example, the snapshot [TopBar, A pinned, B pinned, MoreBar, C] adds A then B to the first
     * category and C to the last.
     */
    private fun saveTabOrder() {
        val tabGroups = TabGroupHelper.createDefaultCategories()
        
        mAdapter.getTabItemsSnapshot().forEach { tabItem ->
            if (tabItem is CustomizeTabItem) {
                if (tabItem.getPinType().isPinned()) {
                    TabGroupHelper.addTabKeyToFirstCategory(tabGroups, tabItem.getKey())
                } else {
                    TabGroupHelper.addTabKeyToLastCategory(tabGroups, tabItem.key)
                }
            }
        }
        
        // The view model is updated before the chat subfragment is told to refresh, so the refresh
        // sees the new groups; imViewModel may be null, which skips the refresh.
        viewModel.updateTabList(tabGroups)
        
        imViewModel?.chatSubfragment?.notifyRefreshTabBar()
        
        dismiss()
    }

    /**
     * Flattens the remote tab groups into adapter rows. Group 0 becomes a top bar followed by its
     * tabs with PinType(1). Group 1 becomes a more bar followed by its tabs with PinType(0).
     * Groups past index 1 are ignored. For example, [[A, B], [C]] becomes [TopBar, A, B, MoreBar,
     * C].
     */
    private class RemoteTabListCollector(private val fragment: ReorderTabBarFragment) : FlowCollector<List<TabGroup>> {
        
        override suspend fun emit(value: List<TabGroup>) {
            // An empty emission leaves the adapter's current items untouched.
            if (value.isEmpty()) {
                LogHelper.e(TAG, "[registerObservers\$remoteTabListFlow] tab list is empty.")
                return
            }
            
            val targetList = mutableListOf<us.zoom.zimmsg.teamchat.tabreorder.model.TabItem>()
            
            value.forEachIndexed { index, tabGroup ->
                when (index) {
                    0 -> {
                        targetList.add(BaseTabItem.createTopBar())
                        val items = tabGroup.tabItems.map { tabItem ->
                            CustomizeTabItem(
                                key = tabItem.tab.name,
                                nameResId = tabItem.tab.titleRes,
                                hidden = !TabOptionChecker.isTabEnabled(tabItem.tab.name),
                                pinType = CustomizeTabItem.PinType(1),
                            )
                        }
                        targetList.addAll(items)
                    }
                    1 -> {
                        targetList.add(BaseTabItem.createMoreBar())
                        val items = tabGroup.tabItems.map { tabItem ->
                            CustomizeTabItem(
                                key = tabItem.tab.name,
                                nameResId = tabItem.tab.titleRes,
                                hidden = !TabOptionChecker.isTabEnabled(tabItem.tab.name),
                                pinType = CustomizeTabItem.PinType(0),
                            )
                        }
                        targetList.addAll(items)
                    }
                }
            }
            
            if (targetList.isEmpty()) {
                LogHelper.e(TAG, "[registerObservers\$remoteTabListFlow] target list is empty.")
                return
            }
            
            // Replacing the items changes the adapter's reference order, so the Save state is
            // recomputed right after.
            fragment.mAdapter.setTabItems(targetList)
            fragment.updateSaveButtonState()
        }
    }

    /**
     * Applies the same group-to-row conversion as RemoteTabListCollector, but to the customize
     * flow that loadCustomizeTabs feeds on each resume.
     */
    private class CustomizeTabListCollector(private val fragment: ReorderTabBarFragment) : FlowCollector<List<TabGroup>> {
        
        override suspend fun emit(value: List<TabGroup>) {
            // An empty emission leaves the adapter's current items untouched.
            if (value.isEmpty()) {
                LogHelper.e(TAG, "[registerObservers\$customizeTabListFlow] tab list is empty.")
                return
            }
            
            val targetList = mutableListOf<us.zoom.zimmsg.teamchat.tabreorder.model.TabItem>()
            
            value.forEachIndexed { index, tabGroup ->
                when (index) {
                    0 -> {
                        targetList.add(BaseTabItem.createTopBar())
                        val items = tabGroup.tabItems.map { tabItem ->
                            CustomizeTabItem(
                                key = tabItem.tab.name,
                                nameResId = tabItem.tab.titleRes,
                                hidden = !TabOptionChecker.isTabEnabled(tabItem.tab.name),
                                pinType = CustomizeTabItem.PinType(1),
                            )
                        }
                        targetList.addAll(items)
                    }
                    1 -> {
                        targetList.add(BaseTabItem.createMoreBar())
                        val items = tabGroup.tabItems.map { tabItem ->
                            CustomizeTabItem(
                                key = tabItem.tab.name,
                                nameResId = tabItem.tab.titleRes,
                                hidden = !TabOptionChecker.isTabEnabled(tabItem.tab.name),
                                pinType = CustomizeTabItem.PinType(0),
                            )
                        }
                        targetList.addAll(items)
                    }
                }
            }
            
            if (targetList.isEmpty()) {
                LogHelper.e(TAG, "[registerObservers\$customizeTabListFlow] target list is empty.")
                return
            }
            
            // The Save state is recomputed against the newly set items.
            fragment.mAdapter.setTabItems(targetList)
            fragment.updateSaveButtonState()
        }
    }
}
