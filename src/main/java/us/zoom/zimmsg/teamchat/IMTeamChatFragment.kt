/*
 * Hosts the team chat tab inside a navigation host. It wires a Compose body, a secondary-page
 * controller and several view models to the fragment's view lifecycle. onViewCreated runs setup in
 * a fixed order: it binds the view models, attaches the business modules, attaches the alert view,
 * hands this fragment to the shared view model, builds the secondary page container and then
 * registers observers. Modules that implement MMViewBinder are kept in resultHandlers so
 * onActivityResult can pass results to each of them. Back, tab reselect, search and floating
 * action events go to IMTeamChatViewModel or to the dispatcher's handlers.
 */
package us.zoom.zimmsg.teamchat

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import com.belrozo.videobox.SimpleActivity
import kotlinx.coroutines.launch
import us.zoom.android.navigation.NavigationCallbacks
import us.zoom.android.navigation.ZmNavigationViewModel
import us.zoom.bridge.core.PathReplaceRegistry
import us.zoom.business.interfaces.ZmFragmentFeatures
import us.zoom.business.tab.BusinessTabItem
import us.zoom.core.helper.AppContextProvider
import us.zoom.core.helper.LogHelper
import us.zoom.prism.menu.MenuItem2
import us.zoom.prism.menu.MenuPopup
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.FragmentResultHelper
import us.zoom.uicommon.fragment.ZMFragment
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmImTeamChatBinding
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zimmsg.teamchat.biz.BizStatusNote
import us.zoom.zimmsg.teamchat.viewmodel.IMCreateGroupViewModel
import us.zoom.zimmsg.teamchat.viewmodel.IMJoinChannelViewModel
import us.zoom.zimmsg.teamchat.viewmodel.IMStatusNoteViewModel
import us.zoom.zimmsg.teamchat.viewmodel.IMTeamChatViewModel
import us.zoom.zimmsg.teamchat.viewmodel.TeamChatViewModelFactory
import us.zoom.zimmsg.utils.IMNewChatOptionHelper
import us.zoom.zimmsg.view.MMNewConnectAlertView
import us.zoom.zmsg.dataflow.DataflowDispatcher
import us.zoom.zmsg.dataflow.MMFragmentModule
import us.zoom.zmsg.dataflow.MMViewBinder
import us.zoom.zmsg.dataflow.ScrollHandler
import us.zoom.zmsg.dataflow.SearchBarHandler
import us.zoom.zmsg.dataflow.IZMViewModelKt.bindViewModels
import us.zoom.zmsg.dialog.InformationBarriesDialog
import us.zoom.zmsg.list.ListQueryViewModel
import us.zoom.zmsg.list.unread.MergedUnreadViewModel
import us.zoom.zmsg.util.collectLiveData

/**
 * Implements the business tab, fragment feature and navigation callback contracts, so the host can
 * query it for FAB, menu and search bar behaviour and can deliver tab and search events to it.
 */
class IMTeamChatFragment : ZMFragment(), ZmFragmentFeatures, BusinessTabItem,
    NavigationCallbacks {
    // 视图绑定对象
    private var _binding: ZmImTeamChatBinding? = null

    // 需要转发 onActivityResult 的模块
    private val resultHandlers = mutableListOf<MMViewBinder>()
    /**
     * Non-null view of _binding, valid only between onCreateView and onDestroyView; reading it
     * outside that window throws NullPointerException.
     */
    private val binding get() = _binding!!
    /**
     * Main-thread handler, created on first use; only the delayed panel dismissal in onResume
     * posts to it.
     */
    private val mUIHandler by lazy {
        Handler(Looper.getMainLooper())
    }
    /**
     * Last level passed to onTrimMemory, or -1 if none has arrived; doExtraWork replays it to the
     * Compose body after the view is rebuilt.
     */
    private var mCurTrimMemoryLevel = -1

    /**
     * Scoped to the activity, so this fragment shares one navigation view model with the host.
     */
    private val navigationViewModel: ZmNavigationViewModel by lazy {
        ViewModelProvider(requireActivity())[ZmNavigationViewModel::class.java]
    }

    // compose 的viewModel
    private val viewModel: IMTeamChatViewModel by lazy {
        // Also activity-scoped and built by TeamChatViewModelFactory with the navigation view
        // model, so it outlives this fragment's view; attachFragment and clearFragment bracket
        // each view's use of it.
        ViewModelProvider(
            requireActivity(),
            TeamChatViewModelFactory(navigationViewModel)
        )[IMTeamChatViewModel::class.java]
    }
    /**
     * activityViewModels shares these two with the activity; query values open subpages and unread
     * updates are pushed into the main view model.
     */
    private val tabControlViewModel: ListQueryViewModel by activityViewModels()
    private val unreadViewModel: MergedUnreadViewModel by activityViewModels()
    /**
     * viewModels scopes these three to this fragment, so they survive view recreation but not a
     * new fragment instance.
     */
    private val statusNoteViewModel: IMStatusNoteViewModel by viewModels()
    private val createGroupViewModel: IMCreateGroupViewModel by viewModels()
    private val joinChannelViewModel: IMJoinChannelViewModel by viewModels()

    /**
     * Wraps the status note view model; initVBizModules gives it the binding and then attaches it
     * as a fragment module.
     */
    private val bizStatusNote: BizStatusNote by lazy {
        BizStatusNote(statusNoteViewModel)
    }

    /**
     * Built on first access, which must happen while attached, because it casts the activity to
     * ZMActivity; any other activity type throws ClassCastException.
     */
    private val mTeamChatBodyCompose by lazy {
        TeamChatBodyCompose(requireActivity() as ZMActivity, this)
    }

    // compose 的子页面容器（二级页面容器）
    private lateinit var mSecondaryPageController: SecondaryPageController

    /**
     * Re-applies a trim level recorded earlier, for example onLowMemory calls onTrimMemory(80),
     * which stores 80, and the next onViewCreated passes 80 to setCurrentPage again.
     */
    private fun doExtraWork() {
        if (mCurTrimMemoryLevel != -1) {
            LogHelper.log(
                TAG,
                "[doExtraWork] mCurTrimMemoryLevel = $mCurTrimMemoryLevel",
                *emptyArray<Any>()
            )
            mTeamChatBodyCompose.setCurrentPage(mCurTrimMemoryLevel)
        }
    }

    /**
     * If no navigation item has the unique id "teamchat", or it has no panel, nothing is attached.
     */
    private fun initNavigation() {
        navigationViewModel.getItemByUniqueId("teamchat")
            ?.panel
            ?.attachView(MMNewConnectAlertView(context))
    }

    /**
     * Must run after onCreateView because it passes binding, and before registerObservers; the
     * listener set here ignores every stack action.
     */
    private fun initSecondaryPageCompose() {
        mSecondaryPageController = SecondaryPageController(
            requireActivity() as ZMActivity,
            fragment = this,
            binding,
            viewModel,
            navigationViewModel
        )
        mSecondaryPageController.initContainer()
        mSecondaryPageController.setOnStackActionListener(SecondaryPageStackListener())
    }

    /**
     * The status note receives the nullable binding before attach, so it has the view before it
     * binds; it is the only module that goes through this loop.
     */
    private fun initVBizModules() {
        bizStatusNote.apply {
            // 1，初始化业务逻辑模块 需要传递视图对象
            initStatusNote(this@IMTeamChatFragment, _binding)
            // 2，依次调用业务逻辑模块的初始化绑定方法
            listOf<MMFragmentModule>(this).forEach {
                it.attach(this@IMTeamChatFragment, null)
                // 3，缓存可处理 onActivityResult 的模块
                if (it is MMViewBinder) {
                    resultHandlers.add(it)
                }
            }
        }
    }

    private fun initVMContainer() {
        // Gives the activity-scoped view model a reference to this fragment; onDestroyView undoes
        // this with clearFragment.
        viewModel.attachFragment(this)
    }

    /**
     * Runs first in onViewCreated. It binds the Compose body to the layout before the view models
     * are bound, and it keeps every returned module that can handle activity results.
     */
    private fun initViewModules() {
        // 1，Compose视图
        mTeamChatBodyCompose.bind(binding)
        val module = MessengerModule.getInstance()
        // 2，业务模块依次绑定
        val results = bindViewModels(
            this,
            module,
            viewModel,
            statusNoteViewModel,
            createGroupViewModel,
            joinChannelViewModel
        )
        // 3，缓存具备业务回调的响应模块
        results.forEach { moduleResult ->
            if (moduleResult is MMViewBinder) {
                resultHandlers.add(moduleResult)
            }
        }
        // Observed with viewLifecycleOwner so the observer is removed with the view; each query
        // value opens the matching subpage.
        tabControlViewModel.query.observe(viewLifecycleOwner) {
            viewModel.openSubpage(it)
        }

        // Every message from the join channel view model opens an information barrier dialog with
        // false as its last argument.
        collectLiveData(joinChannelViewModel.messages) {
            InformationBarriesDialog.show(
                this@IMTeamChatFragment.activity,
                it,
                false
            )
        }
        // repeatOnLifecycle(STARTED) cancels collection when the view drops below STARTED and
        // restarts it on the next start, so unread updates reach the view model only while the
        // view is at least started.
        viewLifecycleOwner.lifecycle.coroutineScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                unreadViewModel.unreadFlow.collect {
                    viewModel.handleUnreadUpdate(it)
                }
            }
        }
    }

    private fun onRestoreChatFragment() {
        mTeamChatBodyCompose.initData()
    }

    /**
     * Must run after initVMContainer and initSecondaryPageCompose because the observers call into
     * the attached view model; onDestroyView removes the tab listener registered at the end.
     */
    private fun registerObservers() {
        // Observes the fragment lifecycle rather than the view lifecycle, so it is removed in
        // onDestroy, not onDestroyView.
        lifecycle.addObserver(mTeamChatBodyCompose)
        // Any change of contentVisible, whatever its value, re-selects the team chat page content
        // in the navigation host.
        viewModel.contentVisible.observe(viewLifecycleOwner) {
            navigationViewModel.getItemByUniqueId("teamchat")?.pageContent?.onSelect()
        }
        viewModel.searchStateLiveData.observe(viewLifecycleOwner) {
            LogHelper.log(
                TAG,
                "[searchHandlerStateListener] value=$it",
                *emptyArray<Any>()
            )
            viewModel.onSearchJump(it)
        }
        // True hides the navigation panel and the Compose tab bar, and false shows both; if the
        // panel is null, only the tab bar changes.
        viewModel.toolbarVisible.observe(viewLifecycleOwner) { visible ->
            val view = navigationViewModel.getItemByUniqueId("teamchat")?.panel
            LogHelper.e(TAG, "[notifyHeaderBarsVisibilityChangeEvent] visible = $visible")
            view?.let {
                LogHelper.e(TAG, "[notifyHeaderBarsVisibilityChangeEvent] itemTapBar=${it.getTitle()}")
            }
            if (visible) {
                view?.hide()
                mTeamChatBodyCompose.hideTabBar()
            } else {
                view?.show()
                mTeamChatBodyCompose.showTabBar()
            }
        }
        // Unlike toolbarVisible, true here shows the host's tab bar and false hides it.
        viewModel.progressVisible.observe(viewLifecycleOwner) { visible ->
            LogHelper.log(
                TAG,
                "[notifyNavigationTabBarVisibilityChangedEvent] value = $visible",
                *emptyArray<Any>()
            )
            if (visible) {
                navigationViewModel.showTabBar()
            } else {
                navigationViewModel.hideTabBar()
            }
        }
        // With CREATED the block starts once the view is created and is cancelled when the view is
        // destroyed; onDestroyView also calls stopTabUpdates directly.
        viewLifecycleOwner.lifecycle.coroutineScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                mTeamChatBodyCompose.startTabUpdates()
            }
        }
        navigationViewModel.registerOnTabSelectedListener(this)
    }

    override fun fabContentDescription(): String {
        // Falls back to an empty string when the resource lookup returns null.
        return AppContextProvider.getString(R.string.zm_msg_chat_notification) ?: ""
    }

    override fun moreMenuWindowWidth(): Int {
        return 0
    }

    /**
     * Every cached module receives each result first; the IMNewChatOptionHelper service is then
     * looked up and called only when both the intent and the service are non-null.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        for (handler in resultHandlers) {
            handler.onActivityResult(requestCode, resultCode, data)
        }
        var helper: IMNewChatOptionHelper? =
            PathReplaceRegistry.getService(
                IMNewChatOptionHelper::class.java
            )
        if (data != null && helper != null) {
            helper.runActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * The content view gets the first chance to consume the press; otherwise an open subpage is
     * closed by posting null, and false lets the host handle back.
     */
    override fun onBackPressed(): Boolean {
        if (viewModel.contentView.onBackPressed()) {
            return true
        }
        // back-pressed from [SubPages]
        if (!viewModel.getSubpageDataStack().isEmpty()) {
            viewModel.postSubpageData(null) // close sub-page
            return true
        }
        return false
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    /**
     * Registers this fragment with FragmentResultHelper under its result target id when it is
     * created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogHelper.log(TAG, "onCreate", *emptyArray<Any>())
        val fragmentResultTargetId = fragmentResultTargetId
        FragmentResultHelper.register(this, fragmentResultTargetId)
    }

    override fun onCreateMenuItems(
        fragment: Fragment,
        menu: MenuPopup
    ): List<List<MenuItem2>> {
        // The menu groups come from the view model rather than from the popup.
        return viewModel.getMenuItems()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        LogHelper.log(TAG, "onCreateView", *emptyArray<Any>())
        // Inflated without attaching to the container; the host attaches the returned root.
        _binding = ZmImTeamChatBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        LogHelper.log(TAG, "onDestroy", *emptyArray<Any>())
        // Pairs with the addObserver call in registerObservers.
        lifecycle.removeObserver(mTeamChatBodyCompose)
    }

    /**
     * Teardown runs in this order: stop tab updates, detach from the activity-scoped view model,
     * release the Compose body, unregister the tab listener and drop the result handlers; the
     * binding is nulled last.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        LogHelper.log(TAG, "onDestroyView", *emptyArray<Any>())
        mTeamChatBodyCompose.stopTabUpdates()
        viewModel.clearFragment()
        mTeamChatBodyCompose.release()
        navigationViewModel.unregisterOnTabSelectedListener(this)
        resultHandlers.clear()
        _binding = null
    }

    override fun onFloatingActionClicked() {
        viewModel.dispatchTabAction()
    }

    override fun onLoggedIn() {}

    override fun onLoggedOut() {}

    @Deprecated("Deprecated in Java")
    override fun onLowMemory() {
        super.onLowMemory()
        // Routes low memory through onTrimMemory, so the level is recorded like any other trim
        // event.
        onTrimMemory(80)
    }

    override fun onMenuItemClick(
        fragment: Fragment,
        item: MenuItem2
    ) {
        viewModel.handleMenuItem(item)
    }

    override fun onPause() {
        super.onPause()
        LogHelper.log(TAG, "onPause", *arrayOfNulls(0))
    }

    override fun onReSelect(tabTag: String) {
        // Scrolls the search list to the top when the view model exposes a scroll handler; with a
        // null handler nothing happens.
        dispatcher.searchListHandler?.notifyScrollToTheTop()
    }

    /**
     * mIsFirstOnResumed gates both the data load and the team chat panel dismissal 200 ms later,
     * while viewModel.onResume runs on every resume.
     */
    override fun onResume() {
        super.onResume()
        LogHelper.log(TAG, "onResume", *emptyArray<Any>())
        if (mIsFirstOnResumed) {
            mTeamChatBodyCompose.initData()
        }
        viewModel.onResume()
        if (mIsFirstOnResumed) {
            mUIHandler.postDelayed(
                {
                    navigationViewModel.getItemByUniqueId("teamchat")
                        ?.panel
                        ?.onDismiss()
                },
                200L
            )
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The Compose body writes its state into this bundle, and onViewStateRestored later passes
        // the same bundle to restoreState.
        mTeamChatBodyCompose.saveState(outState)
    }

    override fun onSearch(query: String) {
        // Opens search through the view model's search bar handler when one is present.
        dispatcher.searchBarHandler?.onClickSearchBar()
    }

    override fun onSearchBegin() {}
    override fun onSearchCancel() {}
    override fun onSearchDone(query: CharSequence) {}
    override fun onSearchTextChanged(newText: CharSequence) {}
    override fun onSelected(reselectedTab: String) {}
    override fun onTabDoubleClicked() {
        viewModel.postSessionTrue()
    }

    override fun onTrimMemory(level: Int) {
        // Stores the level before forwarding it, so a later onViewCreated can replay it through
        // doExtraWork.
        mCurTrimMemoryLevel = level
        mTeamChatBodyCompose.setCurrentPage(level) // compose
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewModules()
        initVBizModules()
        initNavigation()
        initVMContainer() // compose
        initSecondaryPageCompose() // compose
        registerObservers()
        // Runs last, so a recorded trim level is applied after the Compose body and the observers
        // are in place.
        doExtraWork()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Android passes null here when there is no saved state.
        mTeamChatBodyCompose.restoreState(savedInstanceState)
    }

    override fun shouldShowFakeSearchBar(): Boolean {
        return true
    }

    override fun shouldShowFloatingActionButton(): Boolean {
        // Shows the FAB by default until contentVisible holds a value.
        return viewModel.contentVisible.value ?: true
    }

    override fun shouldShowMoreMenu(): Boolean {
        return viewModel.isNewChatDropdownEnabled
    }

    override fun shouldShowSearchBar(): Boolean {
        return false
    }

    override fun updateUIElement() {
        viewModel.refreshTeamChatMenu()
    }

    companion object {
        private const val TAG = "IMTeamChatFragment"

        // 供Java借口调用
        @JvmStatic
        fun showAsActivity(activity: ZMActivity) {
            // JvmStatic lets Java callers call showAsActivity on the class directly.
            launch(activity)
        }

        fun launch(activity: ZMActivity) {
            val args = Bundle()
            // Opens this fragment by class name inside SimpleActivity with an empty argument
            // bundle.
            SimpleActivity.show(
                activity,
                IMTeamChatFragment::class.java.name,
                args,
                0,
                0,
                false,
                1
            )
        }
    }

    class SecondaryPageStackListener :
        SecondaryPageController.StackActionListener {
        override fun onStackAction(
            action: SecondaryPageController.StackAction,
            level: Int
        ) {
        }

    }

    /**
     * Tries to select tabName in the Compose body; if that fails, it checks whether the secondary
     * controller's current page has that name. mSecondaryPageController is lateinit, so calling
     * this before initSecondaryPageCompose throws.
     */
    internal fun isTabVisible(tabName: String): Boolean {
        return if (mTeamChatBodyCompose.selectTab(tabName)) {
            true
        } else {
            mSecondaryPageController.getCurrentPageName() == tabName
        }
    }

    /**
     * The getters read the view model on every access, so each handler is whatever the view model
     * holds at call time and may be null.
     */
    private val dispatcher: DataflowDispatcher by lazy {
        object : DataflowDispatcher {
            override val searchListHandler: ScrollHandler?
                get() = viewModel.scrollHandlerAccess
            override val searchBarHandler: SearchBarHandler?
                get() = viewModel.searchBarHandler
        }
    }

}
