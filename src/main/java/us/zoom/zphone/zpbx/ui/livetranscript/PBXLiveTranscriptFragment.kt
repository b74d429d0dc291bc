/*
 * Shows a live call transcript in a list with a search bar, a language menu and status prompts,
 * hosted either in a container dialog or in its own activity, with the call id passed as an
 * argument. Lifecycle callbacks bind the views, attach listeners and then observe the view model,
 * whose LiveData drives the list, the prompt panel, the engine label, dialogs, closing the page
 * and search mode. Typing or submitting a query lowercases it, stores it under searchLock and
 * scans the list on a scheduler thread. That scan stops once the stored query changes; otherwise
 * it hands its matches back and posts a refresh to the main thread. The search bar's selected
 * index then maps into those matches to highlight one occurrence.
 */
package us.zoom.zphone.zpbx.ui.livetranscript

import android.os.Bundle
import android.text.Editable
import android.util.Pair
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import com.belrozo.videobox.repository.other.LiveDataValue
import com.belrozo.videobox.view.ZMSearchBar
import java.lang.ref.WeakReference
import java.util.Locale
import us.zoom.core.helper.LogHelper
import us.zoom.libtools.core.ThreadPoolProvider
import us.zoom.libtools.utils.StringUtils
import us.zoom.libtools.utils.SoftInputUtils
import us.zoom.libtools.utils.CollectionUtils
import us.zoom.prism.dialog.PrismDialogBuilder
import us.zoom.prism.image.ZMPrismImageView
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.uicommon.fragment.ZmContainerDialogFragment
import us.zoom.uicommon.widget.view.LoadingViewUtils
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmSipLiveTranscriptionBinding
import us.zoom.zmsg.view.SimpleContextMenuDialog
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.utils.pbx.AsrEngineNames
import us.zoom.zphone.zpbx.LiveTranscriptManager

/**
 * Needs a non-empty call id that equals the current call's id, and onCreate and onViewCreated
 * close the page otherwise. It implements View.OnClickListener, so one onClick handles the
 * auto-scroll tip and both buttons.
 */
class PBXLiveTranscriptFragment : ZMDialogFragment(), View.OnClickListener {
    
    companion object {
        private const val TAG = "PBXLiveTranscriptFragment"
        private const val ARG_CALL_ID = "arg_call_id"

        /**
         * Does nothing when the manager is null. Otherwise it hosts this fragment by class name in
         * a container dialog, with the call id under ARG_CALL_ID.
         */
        @JvmStatic
        fun showInDialog(manager: FragmentManager?, callId: String?) {
            if (manager == null) {
                return
            }
            ZmContainerDialogFragment.showInContainer(
                manager,
                PBXLiveTranscriptFragment::class.java.name,
                Bundle().apply {
                    putString(ARG_CALL_ID, callId)
                }, true)
        }

        /**
         * Uses the same argument key as showInDialog, so onCreate reads the call id the same way
         * in both hosts; starting the page is left to PBXLiveTranscriptActivity.
         */
        @JvmStatic
        fun showInActivity(activity: ZMActivity?, callId: String?) {
            val extras = Bundle().apply {
                putString(ARG_CALL_ID, callId)
            }
            PBXLiveTranscriptActivity.show(activity, extras)
        }
    }
    
    /**
     * These views are bound in onCreateView, and reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mBtnDone: Button
    private lateinit var mBtnLanguage: Button
    private lateinit var mSearchBar: PBXLiveTranscriptSearchBar
    private lateinit var mRvTranscription: PBXLiveTranscriptRecyclerView
    private lateinit var mTvAutoScroll: TextView
    private lateinit var mTvPrompt: TextView
    private lateinit var mTvAsrEngine: TextView
    private lateinit var mPromptPanel: View
    private lateinit var mIvLoading: ZMPrismImageView
    
    /**
     * Guards searchQuery, which the main thread writes and the background search reads to detect
     * that the keyword has changed. The search holds it over each item's check and position writes,
     * so a run whose keyword has changed writes no more, and over the hand-over of its matches.
     */
    private val searchLock = Any()
    /**
     * Each pair is (item index in the list data, occurrence index within that item), in list
     * order. Each background search fills a list of its own and hands it over here when it posts
     * the result callback; the main thread reads it after that.
     */
    private var searchMatches = ArrayList<Pair<Int, Int>>()
    /**
     * Kept as a single instance so that handleSearch can cancel, through removeCallbacks, a result
     * refresh that an earlier search posted but the list has not yet run.
     */
    private val searchRunnable = Runnable { onSearchResultsReady() }
    
    /**
     * Lowercased keyword of the latest search, or null when the search is cleared; only
     * handleSearch writes it.
     */
    private var searchQuery: String? = null
    /**
     * Set when a search arrives before the list holds the view model's transcripts.
     * updateTranscript reruns the search after its next setData, and handleSearch clears the flag.
     */
    private var pendingSearch = false
    
    private var callId: String? = null
    /**
     * Held weakly so that this fragment does not keep a closed menu dialog alive;
     * dismissContextMenu copes with a cleared reference.
     */
    private var contextMenuDialog: WeakReference<SimpleContextMenuDialog>? = null
    
    /**
     * Created lazily on first access, which comes after onCreate has read callId. A missing id is
     * passed to the factory as an empty string.
     */
    private val viewModel: PBXLiveTranscriptViewModel by viewModels {
        PBXLiveTranscriptViewModel.Factory(callId.orEmpty())
    }
    
    private fun setupRecyclerView() {
        mRvTranscription.setScrollListener { updateAutoScrollTip(it) }
    }
    
    /**
     * The tip shows only when the list is not at the bottom and no search session is active. For
     * example, scrolling up during a search keeps it hidden.
     */
    private fun updateAutoScrollTip(atBottom: Boolean) {
        mTvAutoScroll.visibility = if (atBottom || viewModel.isSessionActive()) View.GONE else View.VISIBLE
    }
    
    private fun setupClickListeners() {
        mTvAutoScroll.setOnClickListener(this)
        mBtnDone.setOnClickListener(this)
        mBtnLanguage.setOnClickListener(this)
    }
    
    private fun setupSearchBar() {
        mSearchBar.setOnSearchBarListener(object : ZMSearchBar.OnSearchBarListener {
            override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) = Unit
            
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit
            
            // Empty text with no active session does nothing, so the initial empty field does not
            // start a session. Clearing the text during a session still runs handleSearch, whose
            // empty-query path resets the highlights and the count.
            override fun afterTextChanged(s: Editable) {
                if (s.isNotEmpty() || viewModel.isSessionActive()) {
                    viewModel.setSessionActive(true)
                    handleSearch(mSearchBar.text)
                }
            }
            
            override fun onClearSearch() {
                handleSearch(null)
            }
            
            // Returns false, so the search action is not reported as consumed and the bar keeps
            // its default handling.
            override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    viewModel.setSessionActive(true)
                    handleSearch(mSearchBar.text)
                }
                return false
            }    
        })
        
        mSearchBar.setSearchOperateListener(object : PBXLiveTranscriptSearchBar.SearchOperateListener {
            override fun onCancel() {
                viewModel.setSessionActive(false)
            }
            
            // The bar's index is one-based: index 1 maps to searchMatches[0], and 0 or any index
            // past the end clears the highlight. Each match is (item index, occurrence index), so
            // match.first finds the item in the list data.
            override fun onSelectedIndexChanged(index: Int, isFinished: Boolean) {
                val matchIndex = index - 1
                if (matchIndex < 0 || matchIndex >= searchMatches.size) {
                    mRvTranscription.setSearchSelected(null)
                } else {
                    val match = searchMatches[matchIndex].also {
                        mRvTranscription.setSearchSelected(it)
                    }
                    // Only when isFinished is true does the bar get the matched item's full text;
                    // an item that is not searchable passes null.
                    if (isFinished) {
                        val item = mRvTranscription.getData()[match.first]
                        mSearchBar.setSelectedText(
                            if (item is SearchableTranscriptItem) {
                                item.getText()
                            } else {
                                null
                            })
                    }
                }
            }
        })
        
        // Focusing the search field also starts a session and reports a tracking event for the
        // current call.
        mSearchBar.editText?.run {
            onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    viewModel.setSessionActive(true)
                    CmmSIPCallManager.getInstance().trackEvent(
                        CmmSIPCallManager.getInstance().getCurrentCallId(),
                        205, 0, 5, 257, 485, 197
                    )
                }
            }
        }
    }
    
    /**
     * Each observer is bound to this fragment's lifecycle, so updates arrive only while it is
     * started and stop once it is destroyed.
     */
    private fun observeViewModel() {
        viewModel.transcriptList.observe(this, ::updateTranscript)
        
        viewModel.language.observe(this, ::updateEngineType)
        
        viewModel.dialogEvent.observe(this, ::handleDialogEvent)
        
        viewModel.navigationEvent.observe(this, ::handleNavigationEvent)
        
        viewModel.sessionActive.observe(this, ::updateSearchModeState)
        
        viewModel.status.observe(this, ::updateTranscriptStatusUI)
        
        viewModel.switchAvailable.observe(this, ::handleIsEnableSwitchLanguage)
    }
    
    /**
     * A null or empty list shows the prompt panel and hides the list and the engine label. A
     * non-empty list is shown, with the prompt hidden only once status is SUCCESS, and a search
     * that handleSearch deferred is rerun against the new data.
     */
    private fun updateTranscript(items: List<LiveTranscriptItem>?) {
        val isEmpty = CollectionUtils.isListEmpty(items)
        
        if (isEmpty) {
            mPromptPanel.visibility = View.VISIBLE
            mRvTranscription.visibility = View.GONE
            mTvAsrEngine.visibility = View.GONE
        } else {
            mPromptPanel.visibility = if (viewModel.status
                    .value == PBXLiveTranscriptStatus.SUCCESS
            ) View.GONE else View.VISIBLE
            mRvTranscription.visibility = View.VISIBLE
            mRvTranscription.setData(items)
            if (pendingSearch) {
                handleSearch(searchQuery)
            }
        }
    }
    
    /**
     * Only SWITCHING shows the loading indicator, and only SUCCESS enables the language button.
     * SUCCESS still keeps the prompt visible while the transcript list is empty, and any other
     * status leaves the UI unchanged.
     */
    private fun updateTranscriptStatusUI(state: PBXLiveTranscriptStatus) {
        when (state) {
            PBXLiveTranscriptStatus.SUCCESS -> {
                mPromptPanel.visibility = if (viewModel.transcriptList.value.orEmpty()
                        .isEmpty()
                ) View.VISIBLE else View.GONE
                mTvPrompt.text = getString(R.string.zm_pbx_transcript_ready_prompt_288876)
                LoadingViewUtils.hide(mIvLoading)
                mBtnLanguage.isEnabled = true
            }
            PBXLiveTranscriptStatus.PREPARING -> {
                mPromptPanel.visibility = View.VISIBLE
                mTvPrompt.text = getString(R.string.zm_pbx_transcript_preparing_prompt_288876)
                LoadingViewUtils.hide(mIvLoading)
                mBtnLanguage.isEnabled = false
            }
            
            PBXLiveTranscriptStatus.SWITCHING -> {
                mPromptPanel.visibility = View.VISIBLE
                mTvPrompt.text = getString(R.string.zm_pbx_live_transcript_processing_819583)
                LoadingViewUtils.show(mIvLoading)
                mBtnLanguage.isEnabled = false
            }
            
            PBXLiveTranscriptStatus.FAILED -> {
                mPromptPanel.visibility = View.VISIBLE
                mTvPrompt.text = getString(R.string.zm_pbx_transcript_failed_prompt_288876)
                LoadingViewUtils.hide(mIvLoading)
                mBtnLanguage.isEnabled = false
            }
            else -> Unit
        }
    }
    
    /**
     * A null or empty display name for the engine type hides the label; otherwise the label reads
     * as a powered-by line with that name.
     */
    private fun updateEngineType(type: Int) {
        val asrEngine = AsrEngineNames.getDisplayName(type)
        if (asrEngine == null || asrEngine.isEmpty()) {
            mTvAsrEngine.visibility = View.GONE
        } else {
            mTvAsrEngine.text = getString(R.string.zm_powered_by_321270, asrEngine)
            mTvAsrEngine.visibility = View.VISIBLE
        }
    }

    /**
     * Only FINISH acts; other navigation events are ignored.
     */
    private fun handleNavigationEvent(event: LiveDataValue<PBXLiveTranscriptNavigationEvent>) {
        when (event.getContent()) {
            PBXLiveTranscriptNavigationEvent.FINISH -> dismissPage()
            else -> Unit
        }
    }
    
    /**
     * When showInDialog hosts the page, the parent container is dismissed, with state loss allowed
     * so this can run after state is saved. In the activity host the fragment is finished instead.
     */
    private fun dismissPage() {
        val parent = parentFragment
        if (parent is ZmContainerDialogFragment) {
            parent.dismissAllowingStateLoss()
        } else {
            finishFragment(true)
        }
    }
    
    /**
     * TRY_AGAIN and SWITCH_LANGUAGE_FAILED open alert dialogs, MISS_MATCH opens the language menu
     * with a confirmation message, and any other event does nothing.
     */
    private fun handleDialogEvent(event: LiveDataValue<PBXLiveTranscriptDialogEvent>) {
        when (event.getContent()) {
            PBXLiveTranscriptDialogEvent.TRY_AGAIN -> {
                showTranscriptFailedDialog()
            }
            
            PBXLiveTranscriptDialogEvent.SWITCH_LANGUAGE_FAILED -> {
                showSwitchLanguageFailedDialog()
            }
            
            PBXLiveTranscriptDialogEvent.MISS_MATCH -> {
                showSpeakingLanguageConfirm()
            }
            else -> Unit
        }
    }
    
    private fun showSpeakingLanguageConfirm() {
        showContextMenu(
            menuTitleResId = R.string.zm_pbx_live_transcript_confirm_speaking_language_819583,
            menuMsgResId = R.string.zm_pbx_live_transcript_confirm_speaking_language_prompt_819583
        )
    }
    
    /**
     * Skipped when the fragment is detached or has no context. The positive button calls
     * toggleTranscription on the view model, and the negative button has no action of its own.
     */
    private fun showTranscriptFailedDialog() {
        if (!isAdded) return
        val ctx = context ?: return
        
        PrismDialogBuilder(ctx)
            .setTitle(R.string.zm_pbx_transcript_failed_dialog_title_288876)
            .setMessage(R.string.zm_pbx_transcript_failed_dialog_msg_288876)
            .setPositiveButton(R.string.zm_pbx_transcript_failed_dialog_try_again_288876) { _, _ ->
                viewModel.toggleTranscription()
            }
            .setNegativeButton(
                R.string.zm_pbx_transcript_failed_dialog_cancel_288876,
                null
            )
            .show()
    }
    
    private fun showSwitchLanguageFailedDialog() {
        if (!isAdded) {
            return
        }
        context?.let {
            PrismDialogBuilder(it)
                .setTitle(R.string.zm_pbx_live_transcript_switch_speaking_language_failed_819583)
                .setPositiveButton(R.string.zm_btn_ok, null)
                .show()
        }
    }
    
    /**
     * Publishes the lowercased keyword before anything else, so a scan already running sees the
     * change and stops. It then scans the list's current data on a scheduler thread.
     */
    private fun handleSearch(keyword: String?) {
        val lowerKeyword = keyword?.lowercase(Locale.getDefault())
        synchronized(searchLock) {
            searchQuery = lowerKeyword
        }
        
        val data = mRvTranscription.getData()
        pendingSearch = false
        
        // 空数据处理
        if (data.isEmpty()) {
            // Empty list data with a null or non-empty view model list means setData has not
            // caught up, so the search is deferred to updateTranscript. It goes on only when both
            // are empty.
            val transcripts = viewModel.transcriptList.value
            if (transcripts == null || transcripts.isNotEmpty()) {
                LogHelper.warn(TAG, "[handleSearch] Data is not synchronous, try to search again.")
                pendingSearch = true
                return
            }
        }
        
        // 清理旧搜索结果
        searchMatches.clear()
        mRvTranscription.removeCallbacks(searchRunnable)
        
        // 空查询处理
        if (StringUtils.isEmptyOrNull(lowerKeyword)) {
            // An empty or null keyword clears the highlights and the result count without starting
            // a scan.
            mRvTranscription.resetRecyclerView(false)
            mSearchBar.clearResultCount()
            return
        }
        
        // 提交搜索任务
        ThreadPoolProvider.getScheduledExecutor().submit(Runnable {
            // The keyword is non-empty here, so orEmpty only satisfies the type.
            searchTranscript(lowerKeyword.orEmpty(), data)
        })
    }

    /**
     * Matches are collected into a local list, so a stale run never touches searchMatches and only
     * logs. For example, if item 2 holds the keyword at offsets 0 and 3, the run adds (2,0) and
     * then (2,1).
     */
    private fun searchTranscript(keyword: String, items: List<LiveTranscriptItem>) {
        val length = keyword.length
        val matches = ArrayList<Pair<Int, Int>>()
        for (index in items.indices) synchronized(searchLock) {
            // 关键字已变化时放弃本次搜索
            if (!StringUtils.isSameString(keyword, searchQuery)) {
                return
            }
            val item = items[index] as? SearchableTranscriptItem ?: return
            val text = item.getText()
            if (!StringUtils.isEmptyOrNull(text)) {
                // Text and keyword are both lowercased with the default locale, which makes the
                // match case-insensitive. The item stores the keyword length next to the positions
                // filled below.
                val lowerText = text!!.lowercase(Locale.getDefault())
                item.setKeywordLength(length)
                val positions = item.getMatchPositions()
                findMatchPositions(lowerText, keyword, positions)
                for (matchIndex in positions.indices) {
                    matches.add(Pair.create(index, matchIndex))
                }
            }
        }
        synchronized(searchLock) {
            if (StringUtils.isSameString(keyword, searchQuery)) {
                searchMatches = matches
                mRvTranscription.post(searchRunnable)
            } else {
                LogHelper.warn(TAG, "filter changed, abort search result.")
            }
        }
    }

    /**
     * Fills positions with the start offset of each non-overlapping occurrence, resuming after
     * each match: "abcabc" with "abc" gives [0, 3], and "aaaa" with "aa" gives [0, 2]. A null or
     * empty text or keyword leaves the list empty.
     */
    private fun findMatchPositions(text: String?, keyword: String?, positions: MutableList<Int>) {
        positions.clear()
        if (!StringUtils.isEmptyOrNull(text) && !StringUtils.isEmptyOrNull(keyword)) {
            val length = keyword!!.length
            var index = text!!.indexOf(keyword)
            while (index != -1) {
                positions.add(index)
                index = text.indexOf(keyword, index + length)
            }
        }
    }
    
    /**
     * Runs on the main thread through the posted searchRunnable, after the scan has handed over
     * searchMatches.
     */
    private fun onSearchResultsReady() {
        mRvTranscription.resetRecyclerView(true)
        mSearchBar.setResultCount(searchMatches.size)
    }

    /**
     * Leaving search mode hides the keyboard, drops matches and highlights, cancels any deferred
     * search and asks the view model to refresh the transcript. In both cases the list is told the
     * new mode.
     */
    private fun updateSearchModeState(inSearchMode: Boolean) {
        if (inSearchMode) {
            mSearchBar.enterSearchMode()
        } else {
            hideKeyboard()
            mSearchBar.editText?.clearFocus()
            searchMatches.clear()
            mRvTranscription.resetRecyclerView(false)
            mSearchBar.exitSearchMode()
            pendingSearch = false
            viewModel.refreshTranscript()
        }
        mRvTranscription.setInSearchMode(inSearchMode)
    }
    
    private fun hideKeyboard() {
        SoftInputUtils.hideSoftInput(context, mSearchBar.editText)
    }

    private fun setLanguageButtonVisible(visible: Boolean) {
        mBtnLanguage.visibility = if (visible) View.VISIBLE else View.GONE
    }
    
    private fun handleIsEnableSwitchLanguage(isEnable: Boolean) {
        setLanguageButtonVisible(isEnable)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = ZmSipLiveTranscriptionBinding.inflate(inflater, container, false).apply {
            mBtnDone = this.btnDone
            mBtnLanguage = this.btnLanguage
            mSearchBar = this.searchBar
            mRvTranscription = this.rvTranscription
            mTvAutoScroll = this.tvResumeAutoScroll
            mTvPrompt = this.tvTranscriptPrompt
            mTvAsrEngine = this.tvAsrEngine
            mPromptPanel = this.promptPanel
            mIvLoading = this.ivLoading
        }
        return binding.root
    }

    /**
     * Only a call id that is present but empty closes the page here. With no arguments callId
     * stays null, which leaves it to the comparison with the current call id in onViewCreated.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            callId = it.getString(ARG_CALL_ID)
            if (StringUtils.isEmptyOrNull(callId)) {
                LogHelper.error(TAG, "call id cannot be empty.")
                dismissPage()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // 初始化RecyclerView
        setupRecyclerView()
        
        // 初始化按钮点击监听
        setupClickListeners()
        
        // 初始化搜索栏
        setupSearchBar()
        
        // Starts with the search field unfocused, so no session begins until the user focuses it.
        // A touch on the list later does the same and also hides the keyboard.
        mSearchBar.editText?.clearFocus()
        
        mRvTranscription.setOnDownEventListener {
            hideKeyboard()
            mSearchBar.editText?.clearFocus()
        }
        
        // 初始化LiveData观察者
        observeViewModel()

        // Observers are registered before this check, and a page opened for a call that is not the
        // current one closes through dismissPage.
        if(!StringUtils.isSameString(callId, CmmSIPCallManager.getInstance().getCurrentCallId())){
            dismissPage()
        }
    }
    
    /**
     * The call manager is told of each start here and of each stop in onStop, so the two calls
     * pair up over the page's visible lifetime.
     */
    override fun onStart() {
        super.onStart()
        CmmSIPCallManager.getInstance().onLiveTranscriptPageStart()
    }
    
    override fun onStop() {
        super.onStop()
        CmmSIPCallManager.getInstance().onLiveTranscriptPageStop()
    }
    
    override fun onDestroy() {
        super.onDestroy()
        // Closes any keyboard that the search field left open as the fragment is destroyed.
        hideKeyboard()
    }

    override fun onClick(v: View) {
        when(v) {
            // Reports a tracking event for the current call and jumps to the newest line.
            mTvAutoScroll -> {
                CmmSIPCallManager.getInstance().trackEvent(
                    CmmSIPCallManager.getInstance().getCurrentCallId(),
                    205, 0, 40, 257, 582, 197
                )
                
                mRvTranscription.scrollToBottom()
            }
            
            mBtnDone -> {
                dismissPage()
            }
            
            // Opens the language menu without a message line.
            mBtnLanguage -> {
                showContextMenu(
                    menuTitleResId = R.string.zm_pbx_live_transcript_select_speaking_language_819583,
                    menuMsgResId = null,
                )
            }
        }
    }

    /**
     * 显示 Context Menu
     */
    private fun showContextMenu(menuTitleResId: Int, menuMsgResId: Int?) {
        if (!isAdded) return

        // Any menu already showing is closed first, so at most one is open at a time.
        dismissContextMenu()

        val adapter = TranscriptContextMenuAdapter(context)
        // Menu rows come from LiveTranscriptManager for this call. Selecting a row passes its
        // label to switchLanguage, and a null item is ignored.
        adapter.addAll(LiveTranscriptManager.getInstance().generateLanguageMenuItems(context, callId))

        val menuTitle = MenuHeaderViewFactory.create(
            context,
            getString(menuTitleResId),
            menuMsgResId?.let { getString(it) }
        )

        val contextMenuDialog = SimpleContextMenuDialog.builder(requireContext())
            .setAdapter(adapter) { _, position ->
                val item = adapter.getItem(position)
                    ?: return@setAdapter
                viewModel.switchLanguage(item.getLabel())
            }
            .setHeaderView(menuTitle)
            .setCancelable(true)
            .build()
        contextMenuDialog.show(getFragmentManagerByType(1))
        // The qualified name is needed because the local contextMenuDialog shadows the field of
        // the same name.
        this@PBXLiveTranscriptFragment.contextMenuDialog = WeakReference(contextMenuDialog)
    }

    /**
     * 关闭 Context Menu
     */
    private fun dismissContextMenu() {
        contextMenuDialog?.get()?.dismiss()
        // Cleared even when the dialog was already collected, so a later call does nothing.
        contextMenuDialog = null
    }
}
