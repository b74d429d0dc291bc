package us.zoom.zmsg.list

import android.os.Bundle
import android.view.View
import android.view.ViewStub
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.withResumed
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import us.zoom.libtools.utils.AccessibilityUtils
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.LayoutZmListEmptyViewBinding
import us.zoom.zmsg.FakeSessionHost
import us.zoom.zmsg.dataflow.DataFlowItem
import us.zoom.zmsg.dataflow.ScrollHandler
import us.zoom.zmsg.dataflow.IZMViewModelKt
import us.zoom.zmsg.dataflow.nativecall.NativeCallHost
import us.zoom.zmsg.deeplink.DeepLinkViewModel
import us.zoom.zmsg.deeplink.DeepLinkViewModelFactory
import us.zoom.zmsg.repository.RepositoryProvider
import us.zoom.zmsg.repository.statusNote.repoFactory.StatusNoteRepoFactory
import us.zoom.zmsg.util.collectOnStart
import us.zoom.zmsg.util.launchInViewScope
import us.zoom.zmsg.viewmodel.ReminderViewModel
import us.zoom.zmsg.viewmodel.factory.StatusNoteViewModelFactory

/**
 * Base fragment class for MMList screens.
 *
 * Base class provides:
 * - Empty view management using LayoutZmListEmptyViewBinding
 * - Data loading according to [dataLoadStrategy]
 * - UI call receivers lifecycle management
 * - FilterBar setup with callbacks
 *
 * Each subclass must provide:
 * - listAdapter: DataSource<V>
 * - listViewModel: MMListViewModel<K, V>
 * - filterViewModel: AbsFilterBarViewModel<V>?
 * - filterBar: FilterBar view reference
 * - createUICallReceivers(): List<NativeCallHost>
 * - dataLoadStrategy: DataLoadStrategy (ONCE vs REPEAT)
 */
abstract class AbsMMListFragment<K, V : DataFlowItem<K>> : AbsSecondaryFragment<K, V>(),
    FakeSessionHost,
    ScrollHandler {
    // ========== Abstract contracts (subclass MUST provide) ==========

    /** Adapter for the list; subclass creates and returns */
    abstract val listAdapter: DataSource<V>

    /** ViewModel for list data and loading; subclass creates and returns */
    abstract val listViewModel: MMListViewModel<K, V>

    /** Filter ViewModel for filter state; subclass creates and returns */
    abstract override fun getFilterViewModel(): AbsFilterBarViewModel<V>?

    /** FilterBar view in layout */
    abstract val filterBar: MMListFilterBar?

    /** ViewStub for empty view; null if the subclass has none */
    open val emptyViewStub: ViewStub? = null

    /** Empty view configuration (icon, tips, listener); null if no custom empty handling */
    open val emptyConfig: MMListEmptyConfig? = null

    /** Data load strategy: ONCE (load once when resumed) vs REPEAT (every time the view lifecycle is RESUMED) */
    @get:DataScopeGuard
    abstract val dataLoadStrategy: DataLoadStrategy

    /** Whether UI call receivers are registered and unregistered with the view lifecycle */
    @get:DataScopeGuard
    abstract val useViewLifecycleForData: Boolean

    /** Create UI call receivers for this fragment; base class manages lifecycle */
    abstract fun createUICallReceivers(): List<NativeCallHost>

    // ========== Common implementation (base class provides) ==========

    private val uiCallReceivers = mutableListOf<NativeCallHost>()

    /**
     * Lazy and scoped to the activity, so sibling fragments in the same activity share one
     * instance. The first access must come after attach, because requireActivity() throws before
     * that. Here the first access is in onResume.
     */
    val deepLinkViewModel: DeepLinkViewModel by lazy {
        val factory = DeepLinkViewModelFactory(
            navContext.getDeepLinkHelper(),
            messengerInst,
        )
        ViewModelProvider(requireActivity(), factory)[DeepLinkViewModel::class.java]
    }

    /**
     * Also activity-scoped and created on first access, so the factory's repositories are built
     * only once per activity, not once per fragment.
     */
    val reminderViewModel: ReminderViewModel by lazy {
        val factory = StatusNoteViewModelFactory(
            RepositoryProvider.getReminderRepository(messengerInst),
            StatusNoteRepoFactory.getStatusNoteRepository(messengerInst)
        )
        ViewModelProvider(requireActivity(), factory).get(
            ReminderViewModel::class.java
        )
    }

    // ========== View state management ==========
    /** Empty view binding, bound when needed */
    private var emptyBinding: LayoutZmListEmptyViewBinding? = null
    private var emptyView: View? = null

    // ========== Flow state ==========
    private val _stateEmpty = MutableStateFlow(false)
    val stateEmpty: StateFlow<Boolean> = _stateEmpty

    // ========== Lifecycle ==========

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Register UI call receivers with appropriate lifecycle
        if (useViewLifecycleForData) initUICallReceivers()

        // Bind list view model to the messenger
        initListViewModel()
        // The observer is attached before loading is scheduled, so no change notification from the
        // first load is missed.
        initAdapter()
        // Runs in the view lifecycle scope, so it is cancelled in onDestroyView. ONCE therefore
        // means once per view instance, and loading runs again when the view is recreated.
        initDataLoading()
        initFilterBar()
        initEmptyView()
    }

    override fun onResume() {
        super.onResume()
        deepLinkViewModel.onResume(requireActivity())
    }

    override fun onPause() {
        super.onPause()
        deepLinkViewModel.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Mirrors the condition in onViewCreated, so receivers are only touched here when they
        // were handled there.
        if (useViewLifecycleForData) unregisterUICallReceivers()
    }

    // ========== Initialization steps ==========
    /** Initialize "Adapter" and collect empty state*/
    private fun initAdapter() {
        listAdapter.attach(
            object : RecyclerView.AdapterDataObserver() {
                override fun onChanged() {
                    checkEmptyState()
                }

                override fun onItemRangeInserted(
                    positionStart: Int,
                    itemCount: Int,
                ) {
                    checkEmptyState()
                }

                override fun onItemRangeRemoved(
                    positionStart: Int,
                    itemCount: Int,
                ) {
                    checkEmptyState()
                }

                private fun checkEmptyState() {
                    this@AbsMMListFragment.launchInViewScope {
                        // StateFlow drops a value equal to the current one, so repeated
                        // notifications with the same result do not re-trigger collectors.
                        _stateEmpty.emit(listAdapter.isListEmpty())
                    }
                }
            },
        )
    }

    private fun initDataLoading() {
        viewLifecycleOwner.lifecycleScope.launch {
            when (dataLoadStrategy) {
                DataLoadStrategy.ONCE -> {
                    // First time: load data once (on RESUMED, not DESTROYED)
                    viewLifecycleOwner.lifecycle.withResumed {
                        // withResumed runs the block at once if the view is already RESUMED and
                        // otherwise suspends until it is. If the view is destroyed first, the
                        // block never runs.
                        listViewModel.loadData()
                    }
                }

                DataLoadStrategy.REPEAT -> {
                    // The block restarts on every resume and is cancelled on pause, so loadData()
                    // runs again each time the screen comes back.
                    viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                        listViewModel.loadData()
                    }
                }

                else -> {
                    // No-op
                }
            }
        }
    }

    /** Initialize filter bar */
    private fun initFilterBar() {
        // One value drives both the view model and the bar's visibility, so the two stay in step.
        val shouldHideFilterBar = shouldShowTopBar()
        getFilterViewModel()?.let { vm ->
            // Subscribe to selected group changes
            vm.groupLiveData.observe(viewLifecycleOwner) { groupOption ->
                filterBar?.setCheckedOption(groupOption?.id)
                // Rebinds the empty view on every group change so its content follows the current
                // filter.
                onBindEmptyView()
            }
            vm.setHideFilterBar(shouldHideFilterBar)
        }

        filterBar?.apply {
            visibility = if (shouldHideFilterBar) View.GONE else View.VISIBLE
            btnFilter.isCheckable = false
            btnFilter.setOnClickListener {
                // Checkable is set before checked so that the checked state can take effect. The
                // dismiss callback resets both, so the button reads as checked only while the menu
                // is open.
                btnFilter.isCheckable = true
                btnFilter.isChecked = true
                showMenuList(
                    btnFilter,
                    getFilterViewModel()?.let { vm -> listOfNotNull(vm.buildGroupMenuItems(), vm.buildSortMenuItems()) },
                    { item -> getFilterViewModel()?.onMenuItemClicked(item) },
                    {
                        btnFilter.isChecked = false
                        btnFilter.isCheckable = false
                    },
                )
            }
            setCancelListener {
                getFilterViewModel()?.clearGroupSelection()
            }
        }
    }

    private fun initListViewModel() {
        listViewModel.also { vm ->
            IZMViewModelKt.bindViewModel(vm, this@AbsMMListFragment, messengerInst)
        }
    }

    private fun initEmptyView() {
        // combine emits only after both flows have a value. The empty view shows only when the
        // adapter state is true and nothing is loading. distinctUntilChanged keeps show/hide, with
        // their loading and filter-bar side effects, from re-running on a repeated value.
        collectOnStart(
            combine(stateEmpty, listViewModel.loadingFlow) { empty, loading -> empty && !loading }
                .distinctUntilChanged(),
        ) { showEmpty ->
            if (showEmpty) {
                showEmptyView()
            } else {
                hideEmptyView()
            }
        }
    }

    /** Initialize UI call receivers with lifecycle management */
    @DataScopeGuard
    private fun initUICallReceivers() {
        // Receivers are created only on the first call and then kept across view recreation, so
        // createUICallReceivers() runs once per fragment instance.
        if (uiCallReceivers.isEmpty()) {
            uiCallReceivers.addAll(createUICallReceivers())
        }
        uiCallReceivers.forEach { host ->
            host.endCall(messengerInst)
        }
    }

    @DataScopeGuard
    private fun unregisterUICallReceivers() {
        uiCallReceivers.forEach { host ->
            host.startCall(messengerInst)
        }
    }

    // ========== Empty view management ==========

    /** Show empty view (inflate if needed, bind empty config) */
    private fun showEmptyView() {
        // Inflation happens at most once. A ViewStub removes itself from its parent on inflate,
        // and a second inflate() throws. With no stub this returns null every time, and loading
        // and filter state are left unchanged.
        val view = emptyView ?: createEmptyView().also { emptyView = it }
        view?.let {
            it.visibility = View.VISIBLE
            onBindEmptyView()
            listViewModel.setLoading(false)
            getFilterViewModel()?.setFilterBarVisible(false)
        }
    }

    /**
     * Does nothing until the stub is inflated, because emptyBinding is still null, or when no
     * config is given.
     */
    open fun onBindEmptyView() {
        emptyConfig?.let { config ->
            emptyBinding?.apply {
                ivIcon.setImageResource(config.iconRes)
                tvTips.setText(config.tipsRes)

                tvSubTips.apply {
                    // Zero means "no resource" here, since valid resource ids are never zero.
                    if (config.subTipsRes != 0) {
                        setText(getString(config.subTipsRes))
                        this.visibility = View.VISIBLE
                    } else {
                        this.visibility = View.GONE
                    }
                }

                tvReact.apply {
                    if (config.rectRes != 0) {
                        setText(getString(config.rectRes))
                        this.visibility = View.VISIBLE
                        // The listener is only set when the action is shown. Hiding the action
                        // leaves any earlier listener in place.
                        setOnClickListener(config.listener)
                    } else {
                        this.visibility = View.GONE
                    }
                }
            }
        }
    }

    private fun hideEmptyView() {
        // Does nothing if the empty view was never inflated.
        emptyView?.let {
            it.visibility = View.GONE
            listViewModel.setLoading(true)
            getFilterViewModel()?.setFilterBarVisible(true)
        }
    }

    open fun createEmptyView(): View? {
        return emptyViewStub?.let { stub ->
            stub.layoutResource = R.layout.layout_zm_list_empty_view
            val view = stub.inflate()
            emptyBinding = LayoutZmListEmptyViewBinding.bind(view)
            emptyView = view
            view
        }
    }

    /**
     * Check if any filter is set
     */
    fun isFilterSet(): Boolean =
        getFilterViewModel()?.hasSelectedGroup() ?: false

    /**
     * Announce empty state
     */
    private fun announceEmptyForAccessibilit() {
        if (AccessibilityUtils.isAccessibilityServiceEnabled(requireContext())) {
            emptyBinding?.tvTips?.apply {
                AccessibilityUtils.announceForAccessibility(this, text, false)
            }
        }
    }
}
