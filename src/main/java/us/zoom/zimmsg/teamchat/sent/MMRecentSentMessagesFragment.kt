/*
 * Shows a scrollable list of the user's sent messages, loaded through SentMessagesViewModel and
 * opened through the chat service when tapped. onViewCreated builds the RecyclerView and adapter,
 * obtains the view model, dismisses the page if sent messages are disabled, then registers
 * observers and listeners; that order matters because the observers and listeners use the lateinit
 * adapter. Load results from the view model's request flow are appended to the adapter. Several
 * MutableStateFlow fields hold the shared UI state (empty, loading, load-more loading, no more
 * messages) and are collected in view-lifecycle coroutines that drive the swipe-refresh spinner,
 * the empty view and the adapter's load-more footer.
 */
package us.zoom.zimmsg.teamchat.sent

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import us.zoom.bridge.ServiceBridge
import us.zoom.core.helper.LogHelper
import us.zoom.libtools.utils.StringUtils
import us.zoom.libtools.utils.UiUtils
import us.zoom.module.api.chat.IIMChatService
import us.zoom.prism.topbar.ZMPrismDefaultTopBar
import us.zoom.uicommon.widget.ToastUtils
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmFragmentSentMessagesBinding
import us.zoom.zimmsg.draft.sentmessage.model.MessageKey
import us.zoom.zimmsg.navigation.ChatNavigationHelper
import us.zoom.zmsg.util.bindEmptyView
import us.zoom.zimmsg.teamchat.comm.DividerItemDecoration
import us.zoom.zimmsg.teamchat.pager.IMPageDef
import us.zoom.zimmsg.teamchat.pager.SubpageData
import us.zoom.zimmsg.teamchat.tab.def.MMCLTabItemDef
import us.zoom.zimmsg.teamchat.viewmodel.IMTeamChatViewModel
import us.zoom.zimmsg.viewmodel.SentMessagesViewModel
import us.zoom.zmsg.dataflow.FilterItem as FilterData
import us.zoom.zmsg.list.AbsSecondaryFragment
import us.zoom.zmsg.list.FilterOptionViewModel as FilterViewModel
import us.zoom.zmsg.list.ListMenuState as TopBarConfig
import us.zoom.zmsg.util.collectApiRequest

class MMRecentSentMessagesFragment : AbsSecondaryFragment<String, FilterData>() {
    private var _binding: ZmFragmentSentMessagesBinding? = null

    /**
     * Created in initView, so it must not be touched before onViewCreated has run initView.
     */
    internal lateinit var mAdapter: MMRecentSentMessagesAdapter

    internal var mViewModel: SentMessagesViewModel? = null

    internal val emptyUiState = MutableStateFlow(false)
    /**
     * Starts as true, so the swipe-refresh spinner shows from the first frame until a request
     * finishes or is cancelled.
     */
    internal val loadUiState = MutableStateFlow(true)
    private val mainUiState = MutableStateFlow<Any?>(null)

    internal val pullDownLoadUiState = MutableStateFlow(false)
    /**
     * Starts as true, so load-more stays disabled until the view model reports otherwise.
     */
    private val hasNoMoreMessageInMainUiState = MutableStateFlow(true)

    private val teamChatViewModel: IMTeamChatViewModel by lazy {
        ViewModelProvider(requireActivity())[IMTeamChatViewModel::class.java]
    }

    /**
     * Draws a divider, inset 56dp from the left, under each item whose type is 1 and whose next
     * item also has type 1. It reads the fragment's adapter items directly.
     */
    internal class SectionDividerDecoration(
        private val fragment: MMRecentSentMessagesFragment,
        context: Context,
    ) :
        DividerItemDecoration(context) {
        override fun drawDivider(canvas: Canvas, view: RecyclerView) {
            canvas.save()
            var dividerLeft: Int
            var dividerRight: Int
            // With clipToPadding the divider starts after the left padding and drawing is clipped
            // to the padded area; without it, the inset is measured from the view's left edge.
            if (view.clipToPadding) {
                dividerLeft = view.getPaddingLeft() + UiUtils.dpToPx(56f)
                dividerRight = view.getWidth()
                canvas.clipRect(
                    dividerLeft,
                    view.getPaddingTop(),
                    dividerRight,
                    view.getHeight() - view.getPaddingBottom()
                )
            } else {
                dividerLeft = UiUtils.dpToPx(56f)
                dividerRight = view.getWidth()
            }

            val childCount = view.getChildCount()
            for (i in 0..<childCount) {
                val child = view.getChildAt(i)
                val position = view.getChildAdapterPosition(child)
                // A divider is drawn only between two consecutive items of type 1.
                if (position > -1 && position < fragment.mAdapter.getItemCount() - 1 && (fragment.mAdapter
                        .items[position].type
                            == 1) && (fragment.mAdapter.items[position + 1].type
                            == 1)
                ) {
                    view.getDecoratedBoundsWithMargins(child, bounds)
                    // Adding translationY keeps the divider attached to an item while it animates.
                    val bottom = bounds.bottom + Math.round(child.getTranslationY())
                    val top = bottom - divider!!.getIntrinsicHeight()
                    divider!!.setBounds(dividerLeft, top, dividerRight, bottom)
                    divider!!.draw(canvas)
                }
            }
            canvas.restore()
        }

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State,
        ) {
            // With no drawable set, no space is reserved for dividers.
            if (divider == null) {
                outRect.set(0, 0, 0, 0)
                return
            }
            val position = (view.layoutParams as RecyclerView.LayoutParams).bindingAdapterPosition
            // This must select the same items as drawDivider, so that the space reserved here
            // matches the place where the divider is drawn; position <= count - 2 is the same
            // bound as position < count - 1.
            if (position >= 0 && position <= parent.adapter!!.itemCount - 2 &&
                fragment.mAdapter.items[position].type == 1 &&
                fragment.mAdapter.items[position + 1].type == 1
            ) {
                outRect.set(0, 0, 0, divider!!.getIntrinsicHeight())
            }
        }
    }

    private fun initView() {
        val args = arguments
        if (args != null && args.getBoolean("show_sub_topbar")) {
            context?.getColor(R.color.background_bg_default)?.let { getView()?.setBackgroundColor(it) }
        }
        mAdapter = MMRecentSentMessagesAdapter(requireContext())
        // Orientation 1 is RecyclerView.VERTICAL, and the list is not reversed.
        binding.sentMessagesRV.setLayoutManager(LinearLayoutManager(requireContext(), 1, false))
        binding.sentMessagesRV.setAdapter(mAdapter)
        binding.sentMessagesRV.addItemDecoration(
            SectionDividerDecoration(
                this,
                requireContext()
            ).apply {
                setDrawable(
                    requireContext().getDrawable(
                        R.drawable.zm_divider_0_3
                    )
                )
            })
    }

    internal class ItemClickListener(
        private val fragment: MMRecentSentMessagesFragment,
    ) :
        MMRecentSentMessagesAdapter.OnItemEventListener {

        override fun onItemClick(item: MessageKey) {
            // The click is handled after a 300 ms delay, posted on the fragment's root view.
            fragment.binding.root.postDelayed({ fragment.onItemClicked(item) }, 300)
        }
    }

    private fun initViewListeners() {
        // The adapter is cleared before refreshing because successful loads append with
        // addMessages; without the clear, a refresh would add its results after the old ones.
        binding.swipeRefreshLayout.setOnRefreshListener {
            mAdapter.clearItems()
            mViewModel?.refresh(this)
        }
        mAdapter.setLoadMoreListener(object : MMRecentSentMessagesAdapter.OnLoadMoreListener {
            override fun onLoadMore(loadMoreView: View?) {
                // Turns on the adapter's loading footer through the pullDownLoadUiState collector
                // in registerObservers; onSuccess, onFinish and onCancel turn it off.
                pullDownLoadUiState.value = true
                mViewModel?.loadMore(this@MMRecentSentMessagesFragment)
            }
        })
        mAdapter.mOnItemEventListener = ItemClickListener(this)
        val topBar = getTopBar()
        // Without a top bar, only the list listeners are installed.
        if (topBar == null) {
            return
        }
        topBar.setActionListener(object : ZMPrismDefaultTopBar.ActionListener {
            override fun onBack() {
                // Back opens the PAGE_SENT subpage under the "Sent" parent tab through the
                // activity-scoped team chat view model, rather than popping this fragment.
                val pageInfo = IMPageDef.PAGE_SENT.pageInfo
                teamChatViewModel.openSubpage(
                    SubpageData(
                        name = pageInfo.constructor.name,
                        parentTabKey = "Sent",
                        fragmentClassName = pageInfo::getClassName,
                        factory = pageInfo.constructor
                    )
                )
            }
        })
    }

    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding: ZmFragmentSentMessagesBinding
        get() = _binding!!

    override fun notifyScrollToTheTop() {
        binding.sentMessagesRV.scrollToPosition(0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = ZmFragmentSentMessagesBinding.inflate(inflater)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the adapter before the binding is dropped.
        _binding?.sentMessagesRV?.setAdapter(null)
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()

        // NewInstanceFactory with this fragment as owner gives a view model scoped to the
        // fragment, not to the activity.
        mViewModel = ViewModelProvider(
            this,
            ViewModelProvider.NewInstanceFactory()
        )[SentMessagesViewModel::class.java]

        // Runs before the observers are registered; dismiss() does not stop the rest of
        // onViewCreated.
        validateSDKOpSettingState()

        registerObservers()
        initViewListeners()
    }

    private fun onItemClicked(item: MessageKey) {
        // An inaccessible session shows an error toast only when the helper returns a non-empty
        // message; otherwise nothing happens.
        if (!ChatNavigationHelper.isSessionAccessible(item.sessionId)) {
            val uri: String = ChatNavigationHelper.getJumpErrorMessage(item.sessionId)
            if (!StringUtils.isEmptyOrNull(uri)) {
                ToastUtils.show(uri, 1)
            }
        } else {
            val iimChatService: IIMChatService? =
                ServiceBridge.getInstance().getService(IIMChatService::class.java)
            // If no IIMChatService is registered with ServiceBridge, the click does nothing.
            iimChatService?.commonJumpToMessage(
                requireActivity(), item.sessionId, item.messageId, item.threadId, item.messageSvr, item.threadSvr
            )
        }
    }

    private fun registerObservers() {
        val vm = mViewModel
        if (vm != null) {
            vm.requestFlow.collectApiRequest(viewLifecycleOwner) { request ->
                request.onLoading { _ -> loadUiState.value = true }
                request.onError { _, message, throwable ->
                    LogHelper.error(TAG, throwable, message)
                }
                request.onSuccess { pair, loadType ->
                    if (pair != null && isResumed()) {
                        pullDownLoadUiState.value = false
                        mAdapter.addMessages(pair.first, pair.second)
                        // For load type 1, the list is also scrolled back to the top.
                        if (loadType == 1) {
                            scrollToTopDelayed()
                        }
                    }
                }
                // Both finish and cancel clear the loading flags, so the spinner and footer cannot
                // stay on after a request ends either way.
                request.onFinish {
                    loadUiState.value = false
                    pullDownLoadUiState.value = false
                }
                // The empty state is recomputed from the adapter's items after each request
                // completes.
                request.onComplete { emptyUiState.value = mAdapter.items.isEmpty() }
                request.onCancel {
                    loadUiState.value = false
                    pullDownLoadUiState.value = false
                }
            }
            vm.noMoreMessageLiveData
                .observe(viewLifecycleOwner) { noMoreMessage ->
                    hasNoMoreMessageInMainUiState.value = noMoreMessage
                }
        }

        viewLifecycleOwner.lifecycle.coroutineScope.launch {
            // The empty view gets true only when the list is empty and no load is running. For
            // example, empty = true with loading = true gives false until the load ends.
            combine(emptyUiState, loadUiState) { isEmpty, isLoading -> isEmpty && !isLoading }
                .bindEmptyView(binding.emptyViewLayout, binding.swipeRefreshLayout)
        }
        viewLifecycleOwner.lifecycle.coroutineScope.launch {
            loadUiState.collect { binding.swipeRefreshLayout.isRefreshing = it }
        }
        viewLifecycleOwner.lifecycle.coroutineScope.launch {
            // Refreshes every time the view lifecycle reaches STARTED, including when the user
            // returns to this page.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                mViewModel?.refresh(requireActivity())
            }
        }
        viewLifecycleOwner.lifecycle.coroutineScope.launch {
            pullDownLoadUiState.collect { mAdapter.setLoading(it) }
        }
        viewLifecycleOwner.lifecycle.coroutineScope.launch {
            // Load-more is enabled only while the view model reports that more messages exist.
            hasNoMoreMessageInMainUiState.collect { mAdapter.setLoadMoreEnabled(!it) }
        }
    }

    internal fun scrollToTopDelayed() {
        // canScrollVertically(-1) is false only when the list is already at its top, so a user who
        // has scrolled down is not moved; the smooth scroll then runs 200 ms later.
        if (!binding.sentMessagesRV.canScrollVertically(-1)) {
            binding.sentMessagesRV.postDelayed(
                { this.scrollToTopDelayedInternal() }, 200L
            )
        }
    }

    private fun scrollToTopDelayedInternal() {
        binding.sentMessagesRV.smoothScrollToPosition(0)
    }

    private fun validateSDKOpSettingState() {
        val viewModel = mViewModel
        // If the view model reports that sent messages are disabled, the page closes itself.
        if (viewModel != null && !viewModel.isSentMessagesEnabled) {
            LogHelper.info(TAG, "[validateSDKOpSettingState] will finish this page.")
            dismiss()
        }
    }

    override fun getFilterViewModel(): FilterViewModel<FilterData>? {
        // Returns null, so this page has no filter.
        return null
    }

    override fun getTabKey(): String {
        return MMCLTabItemDef.SENT.tabKey()
    }

    override fun getTopBar(): ZMPrismDefaultTopBar? {
        return binding.topBar.root
    }

    override fun getTopBarConfig(): TopBarConfig {
        return TopBarConfig().apply {
            titleResId = MMCLTabItemDef.SENT.tabNameRes()
        }
    }

    companion object {
        const val TAG: String = "MMRecentSentMessagesFragment"
    }
}
