/*
 * Shows the user's message drafts as a list with pull-to-refresh, an empty state, a long-press
 * context menu and a multi-select delete mode. Android lifecycle callbacks create the two view
 * bindings, wire the adapter and click handlers, then subscribe to LiveData from
 * IMDraftsViewModel. The view model drives every change to the list, the dialogs and the
 * clipboard. User actions flow the other way, from the adapter listener and menu clicks into view
 * model requests. The parent hears about deletions, mode switches, emptiness and cancelled
 * schedules through an optional DraftListener.
 */
package us.zoom.zimmsg.teamchat.drafts

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.belrozo.videobox.fragment.SimpleMessageDialog
import com.belrozo.videobox.ptapp.ZMsgProtos
import us.zoom.android.navigation.dpToPx
import us.zoom.android.navigation.ZmNavigationItemSpec
import us.zoom.android.navigation.ZmNavigationViewModel
import us.zoom.core.helper.LogHelper
import us.zoom.libtools.utils.ZmMimeTypeUtils
import us.zoom.libtools.utils.StringUtils
import us.zoom.prism.common.IconTextItem
import us.zoom.prism.menu.MenuItem2
import us.zoom.prism.menu.MenuPopup
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.dialog.CommonAlertDialog as ZmAlertDialog
import us.zoom.uicommon.fragment.ZMFragment
import us.zoom.uicommon.utils.DialogUtils
import us.zoom.uicommon.widget.ToastUtils
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmFragmentDraftsIaSubDraftBinding
import us.zoom.videomeetings.databinding.ZmViewDraftSelectionContainerBinding
import us.zoom.zimmsg.draft.ZmDraftsRepositoryProvider
import us.zoom.zimmsg.module.MessengerModule as IMModule
import us.zoom.zimmsg.navigation.NavigationRouter as IMNavigation
import us.zoom.zimmsg.navigation.ChatNavigationHelper as IMSessionChecker
import us.zoom.zimmsg.sharedspaces.SharedSpacesRepositoryFactory
import us.zoom.zimmsg.teamchat.drafts.adapter.IMDraftsRecyclerViewAdapter
import us.zoom.zmsg.msgapp.model.DraftMessage
import us.zoom.zimmsg.teamchat.drafts.model.IMDraftSortType
import us.zoom.zimmsg.teamchat.drafts.util.DraftChatOpener
import us.zoom.zimmsg.teamchat.drafts.viewmodel.IMDraftsViewModel
import us.zoom.zimmsg.teamchat.drafts.viewmodel.factory.IMDraftsViewModelFactory
import us.zoom.zimmsg.teamchat.viewmodel.IMTeamChatViewModel
import us.zoom.zimmsg.utils.SessionIdHelper
import us.zoom.zmsg.draft.DraftFeatureUtils
import us.zoom.zmsg.fragment.ChatInputListener
import us.zoom.zmsg.fragment.MMScheduledMessageDateTimePickerFragment
import us.zoom.zmsg.list.AbsSecondaryFragment
import us.zoom.zmsg.list.BackEventListener
import us.zoom.zmsg.list.ListChangeListener
import us.zoom.zmsg.list.ListItem
import us.zoom.zmsg.list.ListQueryViewModel
import us.zoom.zmsg.list.ListSorter
import us.zoom.zmsg.list.TabLifecycle
import us.zoom.zimmsg.teamchat.drafts.model.DraftItem
import us.zoom.zmsg.util.telemetry.ChatInteractReporter

/**
 * The draft list fragment in team chat
 **/
class IMDraftsSubDraftFragment : ZMFragment(), ListChangeListener<DraftItem>,
    BackEventListener {

    companion object {
        /**
         * Log tag used by sort when it records the requested sort type.
         */
        private const val TAG = "IMDraftsSubDraftFragment"

    }

    /**
     * Scoped to the activity, so the navigation item looked up by the "teamchat" id is shared with
     * other screens.
     */
    private val navigationViewModel: ZmNavigationViewModel by activityViewModels()
    /**
     * Created lazily on first access through a factory that supplies the drafts, deep-link and
     * shared-spaces repositories from the current messenger instance.
     */
    private val draftsViewModel: IMDraftsViewModel by viewModels {
        IMDraftsViewModelFactory(
            ZmDraftsRepositoryProvider.getDraftsRepositoryProvider(IMModule.getMessengerInst()).draftsRepository,
            ZmDraftsRepositoryProvider.getDraftsRepositoryProvider(IMModule.getMessengerInst()).deepLinkRepository,
            SharedSpacesRepositoryFactory.createRepository(IMModule.getMessengerInst())
        )
    }
    /**
     * Backing field for the main layout binding, set in onCreateView and cleared in onDestroyView.
     */
    private var _binding: ZmFragmentDraftsIaSubDraftBinding? = null
    /**
     * The selection bar binding is inflated without a parent; its root is attached as the
     * navigation item's bottom view only while select mode is active.
     */
    private var _selectionBinding: ZmViewDraftSelectionContainerBinding? = null
    /**
     * Activity-scoped view model whose hideContent, showProgress and restoreTopBar calls run on
     * entering and leaving select mode; null before onViewCreated and after onDestroyView.
     */
    private var rootViewModel: IMTeamChatViewModel? = null
    /**
     * Assigned in onViewCreated; the observers and click handlers assume it is set.
     */
    private lateinit var draftsRecyclerViewAdapter: IMDraftsRecyclerViewAdapter
    /**
     * Fetched in onViewCreated and cleared in onDestroyView, but not read anywhere in this class.
     */
    private var tabControlViewModel: ListQueryViewModel? = null
    /**
     * Guards Send Now against a second send: set when the chat input reports it is ready, and
     * cleared on success or failure.
     */
    private var isMessageSending: Boolean = false

    /**
     * Optional parent callback; every call goes through a safe call, so a null listener simply
     * receives nothing.
     */
    private var draftListener: DraftListener? = null

    fun setDraftListener(listener: DraftListener?) {
        draftListener = listener
    }

    /**
     * Callbacks to the host about deletions, a cancelled schedule picker, whether any drafts
     * remain, and switches between normal and edit mode.
     */
    interface DraftListener {
        fun onDraftsDeleted()
        fun onScheduleCancelled()
        fun onEmptyStateChanged(hasDrafts: Boolean)
        fun onModeChanged(mode: IMDraftsRecyclerViewAdapter.Mode)
    }

    /**
     * Each value becomes the position of its menu item, and the click handler dispatches on that
     * position, so the values must stay distinct.
     */
    private enum class ContextMenu(val value: Int) {
        // select
        SELECT(0),

        // copy
        COPY(1),

        // edit
        EDIT(2),

        // schedule
        SCHEDULE(3),

        // send now
        SEND_NOW(4),

        // delete
        DELETE(5),
        ;
    }

    /**
     * Throws if read outside the span from onCreateView to onDestroyView.
     */
    private val binding get() = _binding!!
    private val selectionBinding get() = _selectionBinding!!

    /**
     * Logs the type and hands it to the view model, which reorders the drafts and publishes the
     * list again through getDrafts.
     */
    fun sort(type: IMDraftSortType) {
        LogHelper.i(TAG, "sort with: $type")
        draftsViewModel.changeSortType(type)
    }

    private fun setupObservers() {
        // Drives the pull-to-refresh spinner from the view model's loading state.
        draftsViewModel.getLoading().observe(viewLifecycleOwner) {
            binding.swipeRefreshLayout.isRefreshing = it
        }

        // Replaces the whole adapter data set and redraws every row, then shows either the empty
        // layout or the list, never both.
        draftsViewModel.getDrafts().observe(viewLifecycleOwner) {
            draftsRecyclerViewAdapter.setDataSource(it)
            draftsRecyclerViewAdapter.notifyDataSetChanged()
            val empty = it.isEmpty()
            if (empty) {
                binding.emptyViewLayout.visibility = View.VISIBLE
                binding.swipeRefreshLayout.visibility = View.GONE
            } else {
                binding.emptyViewLayout.visibility = View.GONE
                binding.swipeRefreshLayout.visibility = View.VISIBLE
            }
        }

        // Opens the chat for the draft named by the request pair; no extra arguments are passed as
        // the last parameter.
        draftsViewModel.getEditRequest().observe(viewLifecycleOwner) {
            DraftChatOpener.openDraftChat(requireActivity(), it.first, it.second, null)
        }

        // Wraps each pending id in a DraftMessage that carries only that draftId and hands it to
        // the adapter's removeDraft.
        draftsViewModel.getPendingDraftIds().observe(viewLifecycleOwner) {
            it.forEach { id ->
                draftsRecyclerViewAdapter.removeDraft(DraftMessage("", "", draftId = id))
            }

        }

        // Refreshes a single row in place instead of reloading the list.
        draftsViewModel.getDraft().observe(viewLifecycleOwner) {
            draftsRecyclerViewAdapter.updateDraft(it)
        }

        // Branches on the first element of the result pair. A value of 3 shows a message-only
        // dialog, 2 shows a confirm dialog, and any other value shows nothing.
        draftsViewModel.getScheduleResult().observe(viewLifecycleOwner) {
            if (it.first == 3) {
                val txt = getString(R.string.zm_mm_lbl_dlp_user_action_block_dialog_message_341192)
                val dialog = SimpleMessageDialog.newInstance(
                    txt,
                    getString(R.string.zm_draft_tab_dlp_unable_to_schedule_548175)
                )
                dialog.setButtonText(R.string.zm_btn_ok)
                dialog.show(getFragmentManagerByType(1), "dlp_user_action_block")
            } else if (it.first == 2) {
                val txt = getString(R.string.zm_mm_lbl_dlp_user_action_prompt_dialog_message_341192)
                val activity = requireActivity()
                if (activity is ZMActivity) {
                    DialogUtils.showAlertDialog(
                        activity,
                        getString(R.string.zm_draft_tab_dlp_schedule_message_548175),
                        txt,
                        R.string.zm_scheduled_message_send_button_479453,
                        R.string.zm_btn_cancel,
                        true,
                        { _, _ -> draftsViewModel.dlpOk(it.second) },
                        { _, _ -> draftsViewModel.dlpCancel(it.second) }
                    )
                }
            }
        }

        // A null value is skipped. Otherwise the draft's text is copied as the clip text, and the
        // serialized proto bytes travel in the intent extra "draft_copy_text".
        draftsViewModel.getCopiedDraft().observe(viewLifecycleOwner) { info ->
            info?.let {
                val intent = Intent()
                intent.putExtra("draft_copy_text", it.toByteArray())
                ZmMimeTypeUtils.copyToClipboard(
                    context,
                    "draft_copy_clipboard",
                    it.draft,
                    null,
                    intent,
                    false
                )
            }
        }

        // The menu opens only when both the anchor view and the draft info are present; an event
        // missing either is dropped.
        draftsViewModel.getContextMenu().observe(viewLifecycleOwner) {
            val anchor = it.anchorView
            if (anchor != null) {
                val itemInfo = it.draftItemInfo
                if (itemInfo != null) {
                    showContextMenu(anchor, itemInfo, it.draftEnabled, it.scheduleEnabled)
                }
            }
        }

        // The emitted value is a draft id. It opens the scheduled-message date-time picker, and a
        // cancelled pick is forwarded to the listener.
        draftsViewModel.getMessage().observe(viewLifecycleOwner) {
            val dateTimePickerFragment = MMScheduledMessageDateTimePickerFragment()
            dateTimePickerFragment.setDraftId(it)
            dateTimePickerFragment.setScheduleListener(object : MMScheduledMessageDateTimePickerFragment.ScheduleListener {
                override fun onScheduleCancelled() {
                    draftListener?.onScheduleCancelled()
                }
            })
            dateTimePickerFragment.show(IMModule.getMessengerInst(), requireActivity().supportFragmentManager, "MMChatInputFragment", false)
        }

        // A null value counts as not empty. For example, true shows the empty layout and reports
        // onEmptyStateChanged(false); null or false hides it and reports true.
        draftsViewModel.getEmpty().observe(viewLifecycleOwner) {
            binding.emptyViewLayout.visibility = if (it == true) View.VISIBLE else View.GONE
            draftListener?.onEmptyStateChanged(it != true)
        }

        // Only NoSessionToEdit produces a dialog; every other error type is ignored here.
        draftsViewModel.getError().observe(viewLifecycleOwner) { event ->
            when (event) {
                IMDraftsViewModel.DraftsErrorType.NoSessionToEdit -> {
                    ZmAlertDialog.Builder(requireContext())
                        .setMessage(R.string.zm_draft_error_no_recipient_683421)
                        .setPositiveButton(R.string.zm_btn_ok, null)
                        .show()
                }
                else -> {}
            }
        }
    }

    /**
     * Runs after onCreateView, so both bindings exist. The adapter must be assigned before
     * setupObservers, because the observers write into it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        draftsRecyclerViewAdapter = IMDraftsRecyclerViewAdapter(IMDraftsRecyclerViewAdapter.DraftsAdapterType.Draft)
        binding.draftRecyclerView.adapter = draftsRecyclerViewAdapter
        binding.draftRecyclerView.layoutManager = LinearLayoutManager(activity)
        binding.swipeRefreshLayout.setOnRefreshListener {
            draftsViewModel.loadDraftsList()
        }
        // The report is chosen from the selection before the toggle: select-all when nothing is
        // selected, deselect-all otherwise.
        selectionBinding.selectAllButton.setOnClickListener {
            val results = draftsRecyclerViewAdapter.selectedDrafts
            if (results.isEmpty()) {
                ChatInteractReporter.reportSelectAll(IMModule.getMessengerInst())
            } else {
                ChatInteractReporter.reportDeselectAll(IMModule.getMessengerInst())
            }
            draftsRecyclerViewAdapter.toggleSelectAll()
        }
        tabControlViewModel = ViewModelProvider(requireActivity())[ListQueryViewModel::class.java]
        rootViewModel = ViewModelProvider(requireActivity())[IMTeamChatViewModel::class.java]
        selectionBinding.selectDeleteButton.setOnClickListener {
            deleteSelectedDraft()
            ChatInteractReporter.reportDeleteSelected(IMModule.getMessengerInst())
        }
        // Keeps the selection bar in step with the adapter and turns row taps into edit or
        // context-menu requests.
        draftsRecyclerViewAdapter.setListener(object : IMDraftsRecyclerViewAdapter.DraftActionListener {
            // With 0 selected the delete button hides. Otherwise it shows the count, e.g. "Delete
            // (2)". The toggle reads deselect-all only when every row is selected (3 of 3) and
            // select-all otherwise (2 of 3, or 0).
            override fun onSelectionCountChanged(selectedCount: Int, totalCount: Int) {
                if (selectedCount == 0) {
                    selectionBinding.selectDeleteButton.visibility = View.GONE
                } else {
                    selectionBinding.selectDeleteButton.visibility = View.VISIBLE
                    selectionBinding.selectDeleteButton.text = getString(R.string.zm_draft_tab_delete_delete_count_478534, selectedCount)
                    if (selectedCount == totalCount) {
                        selectionBinding.selectAllButton.text = getString(R.string.zm_draft_tab_delete_deselect_all_478534)
                        return
                    }
                }
                selectionBinding.selectAllButton.text = getString(R.string.zm_draft_tab_delete_select_all_478534)
            }

            // Rows without a draft id are ignored.
            override fun onItemClick(draftItem: DraftMessage?) {
                draftItem?.draftId?.let {
                    draftsViewModel.requestToEdit(it)
                }
            }

            // Returns false when the draft has no id, so the long press is not consumed and no
            // menu opens.
            override fun onItemLongClick(view: View, draftItem: DraftMessage?): Boolean {
                val draftId = draftItem?.draftId ?: return false
                draftsViewModel.openContextMenu(draftId, view)
                return true
            }
        })
        setupObservers()
    }

    /**
     * Builds two groups. The first always has Select and Copy; Edit and Send Now are added only
     * for editable drafts, and Schedule also needs the schedule flag and messenger support. The
     * second group holds Delete alone.
     */
    private fun showContextMenu(anchor: View, info: ZMsgProtos.DraftItemInfo, isEditable: Boolean, isScheduleAllowed: Boolean) {
        val menuSet1 = ArrayList<MenuItem2>()
        menuSet1.add(buildMenuItem(getString(R.string.zm_btn_select), IconTextItem(R.drawable.ic_im_draft_select), ContextMenu.SELECT.value))
        menuSet1.add(buildMenuItem(getString(R.string.zm_btn_copy), IconTextItem(R.drawable.ic_im_draft_copy), ContextMenu.COPY.value))
        if (isEditable) {
            menuSet1.add(buildMenuItem(getString(R.string.zm_btn_edit), IconTextItem(R.drawable.ic_im_draft_edit), ContextMenu.EDIT.value))
            if (isScheduleAllowed && DraftFeatureUtils.isScheduleSupported(IMModule.getMessengerInst())) {
                menuSet1.add(buildMenuItem(getString(R.string.zm_btn_schedule), IconTextItem(R.drawable.ic_im_draft_clock), ContextMenu.SCHEDULE.value))
            }
            menuSet1.add(buildMenuItem(getString(R.string.zm_scheduled_message_menu_send_now_479453), IconTextItem(R.drawable.ic_im_draft_send), ContextMenu.SEND_NOW.value))
        }
        val menuSet2 = ArrayList<MenuItem2>()
        menuSet2.add(buildMenuItem(getString(R.string.zm_lbl_delete), IconTextItem(R.drawable.ic_im_draft_trash), ContextMenu.DELETE.value, true))
        MenuPopup.showMenu(binding.root.context, anchor) {
            setGroupedItems(listOf(menuSet1, menuSet2))
            setXOffset(dpToPx(16))
            setYOffset(dpToPx(4))
            setMaxHeight(resources.getDimensionPixelSize(R.dimen.zm_im_draft_menu_height))
            // Each item's position is one of the ContextMenu values, so the chain below picks the
            // action by comparing against them.
            setOnMenuItemClickListener { menuItemModel ->
                if (menuItemModel.position == ContextMenu.SELECT.value) {
                    // Select mode is entered first so the toggle marks the long-pressed row as the
                    // first selection.
                    enterSelectMode()
                    draftsRecyclerViewAdapter.toggleSelection(info.draftId)
                } else if (menuItemModel.position == ContextMenu.COPY.value) {
                    draftsViewModel.loadMessageToCopy(info.draftId)
                } else if (menuItemModel.position == ContextMenu.EDIT.value) {
                    // Edits only when the session is accessible. Otherwise it shows the
                    // admin-disabled message as a toast, and only if that message is non-empty.
                    if (IMSessionChecker.isSessionAccessible(info.sessionId)) {
                        draftsViewModel.requestToEdit(info.draftId)
                        ChatInteractReporter.reportEditDraft(IMModule.getMessengerInst())
                    } else {
                        val msg = IMSessionChecker.getDisabledByAdminMessage(info.sessionId)
                        if (!StringUtils.isEmptyOrNull(msg)) {
                            ToastUtils.show(msg, 1)
                        }
                    }
                } else if (menuItemModel.position == ContextMenu.SCHEDULE.value) {
                    draftsViewModel.scheduleMessage(info.draftId)
                    ChatInteractReporter.reportScheduleDraft(IMModule.getMessengerInst())
                } else if (menuItemModel.position == ContextMenu.SEND_NOW.value) {
                    val zoomMessenger = IMModule.getMessengerInst().getZoomMessenger()
                    val draftMessageMgr = zoomMessenger?.draftMessageMgr
                    // Sends only when the messenger exists, its connection is good, no send is in
                    // flight and the draft manager exists; otherwise the tap does nothing.
                    if (zoomMessenger != null && zoomMessenger.isConnectionGood && !isMessageSending && draftMessageMgr != null) {
                        val messageDraftSync = draftMessageMgr.getMessageDraftSync(info.draftId)
                        // A missing draft counts as length 0. For example, a 5000-character draft
                        // against a session limit of 4096 shows the too-long toast and stops
                        // before anything is sent.
                        val draftSize = messageDraftSync?.draft?.length ?: 0
                        val sessionSize = SessionIdHelper.getMaxMessageLength(IMModule.getMessengerInst(), info.sessionId)
                        if (draftSize > sessionSize) {
                            ToastUtils.show(R.string.zm_im_draft_exceeding_length_warning_831756, 1)
                            return@setOnMenuItemClickListener
                        }
                        // The refresh spinner serves as the busy indicator for the whole send.
                        binding.swipeRefreshLayout.isRefreshing = true
                        // Marks this draft active in the manager before the chat input fragment is
                        // created to send it.
                        draftMessageMgr.setActiveDraft(info.draftId)
                        val fragment = IMNavigation.getInstance()
                            .navigationHelper
                            .createChatInputFragmentWithArgs(null, info.sessionId, info.threadId, null)
                        if (fragment != null) {
                            // The fragment sends the draft as soon as it reports onInputReady;
                            // every outcome resets isMessageSending.
                            fragment.setSendDraftDirectly(true)
                            fragment.setChatInputListener(object :
                                ChatInputListener {
                                // Failure only clears the spinner and the in-flight flag; the
                                // draft stays in the list.
                                override fun onSendFailed(sessionId: String?, threadId: String?) {
                                    binding.swipeRefreshLayout.isRefreshing = false
                                    isMessageSending = false
                                }

                                // On success the draft is deleted, for both thread replies and
                                // plain messages.
                                override fun onThreadMessageSent(sessionId: String?, sendMessageId: String?, threadId: String?) {
                                    ToastUtils.show(R.string.zm_draft_tab_sent_message_478534, 1)
                                    draftsViewModel.requestToDelete(info.draftId, info.sessionId, info.threadId)
                                    isMessageSending = false
                                }

                                override fun onMessageSent(sessionId: String?, sendMessageId: String?) {
                                    ToastUtils.show(R.string.zm_draft_tab_sent_message_478534, 1)
                                    draftsViewModel.requestToDelete(info.draftId, info.sessionId, info.threadId)
                                    isMessageSending = false
                                }

                                // The send is posted to the main looper, so it runs after the
                                // current callback returns and not inside it.
                                override fun onInputReady() {
                                    isMessageSending = true
                                    Handler(Looper.getMainLooper()).post {
                                        fragment.sendDraftMessage()
                                    }
                                }
                            })
                            // Puts the fragment into the chat input container. Allowing state loss
                            // lets the commit go through even after the activity has saved its
                            // state.
                            val transaction = this@IMDraftsSubDraftFragment.getFragmentManagerByType(1)?.beginTransaction()
                            transaction?.replace(R.id.chat_input_fragment_layout, fragment)
                            transaction?.commitAllowingStateLoss()
                            ChatInteractReporter.reportSendNow(IMModule.getMessengerInst())
                        }
                    }
                } else if (menuItemModel.position == ContextMenu.DELETE.value) {
                    draftsViewModel.requestToDelete(info.draftId, info.sessionId, info.threadId)
                    ChatInteractReporter.reportDeleteDraft(IMModule.getMessengerInst())
                }
            }

        }
    }

    /**
     * Drops the bindings and activity view models so nothing holds the destroyed view; the binding
     * getters throw after this.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        rootViewModel = null
        _binding = null
        _selectionBinding = null
        tabControlViewModel = null
    }

    /**
     * Both bindings are inflated with no parent; only the main root is returned as the fragment's
     * view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = ZmFragmentDraftsIaSubDraftBinding.inflate(inflater)
        _selectionBinding = ZmViewDraftSelectionContainerBinding.inflate(inflater)
        return _binding?.root
    }

    /**
     * Reloads the drafts whenever the page resumes.
     */
    override fun onResume() {
        super.onResume()
        // Reloading on every resume keeps the list current with drafts edited or sent elsewhere.
        draftsViewModel.loadDraftsList()
    }

    /**
     * Deletion happens only when the confirm button is pressed, but the delete-all report is sent
     * as soon as the dialog is shown, whatever the user chooses.
     */
    fun deleteAll() {
        DialogUtils.showAlertDialog(
            ZMActivity.getFrontActivity(),
            getString(R.string.zm_draft_tab_delete_delete_all_478534),
            getString(R.string.zm_draft_tab_delete_delete_all_alert_478534),
            R.string.zm_draft_tab_delete_delete_all_478534,
            R.string.zm_draft_tab_cancel_478534
        ) { _, _ ->
            draftsViewModel.requestToDeleteAll()
        }
        ChatInteractReporter.reportDeleteAll(IMModule.getMessengerInst())
    }

    /**
     * Captures the selection before the dialog opens. On confirm it requests deletion, notifies
     * the listener and leaves select mode; cancelling keeps select mode as it is.
     */
    private fun deleteSelectedDraft() {
        val selectedDrafts = draftsRecyclerViewAdapter.selectedDrafts
        DialogUtils.showAlertDialog(
            ZMActivity.getFrontActivity(),
            getString(R.string.zm_draft_tab_delete_delete_seleted_alert_title_478534),
            getString(R.string.zm_draft_tab_delete_delete_seleted_alert_478534, selectedDrafts.size.toString()),
            R.string.zm_draft_tab_delete_delete_478534,
            R.string.zm_draft_tab_cancel_478534
        ) { _, _ ->
            draftsViewModel.requestToDeleteSelected(selectedDrafts)
            draftListener?.onDraftsDeleted()
            exitSelectMode()
        }
    }

    /**
     * Turns off pull-to-refresh, switches the adapter to Edit mode and mounts the selection bar as
     * the navigation item's bottom view. It hides root content only when the parent secondary
     * fragment's top bar is not shown.
     */
    fun enterSelectMode() {
        binding.swipeRefreshLayout.isEnabled = false
        draftsRecyclerViewAdapter.mode = IMDraftsRecyclerViewAdapter.Mode.Edit
        (navigationViewModel.getItemByUniqueId("teamchat") as? ZmNavigationItemSpec)?.setCustomBottomView(selectionBinding.root, true)
        val parentFragment = parentFragment
        if (parentFragment is AbsSecondaryFragment<*, *> && !parentFragment.isTopBarShown()) {
            rootViewModel?.hideContent()
        }
        draftListener?.onModeChanged(IMDraftsRecyclerViewAdapter.Mode.Edit)
        ChatInteractReporter.reportEnterSelectMode(IMModule.getMessengerInst())
    }

    /**
     * Re-enables pull-to-refresh and resets the adapter and bottom view through cancelSelectMode.
     * It restores the top bar only under the same parent condition that hid content.
     */
    fun exitSelectMode() {
        binding.swipeRefreshLayout.isEnabled = true
        cancelSelectMode()
        rootViewModel?.showProgress()
        val parentFragment = parentFragment
        if (parentFragment is AbsSecondaryFragment<*, *> && !parentFragment.isTopBarShown()) {
            rootViewModel?.restoreTopBar()
        }
    }

    /**
     * Removes the selection bar by setting a null bottom view and tells the listener the mode is
     * Normal.
     */
    private fun cancelSelectMode() {
        draftsRecyclerViewAdapter.mode = IMDraftsRecyclerViewAdapter.Mode.Normal
        draftListener?.onModeChanged(IMDraftsRecyclerViewAdapter.Mode.Normal)
        (navigationViewModel.getItemByUniqueId("teamchat") as? ZmNavigationItemSpec)?.setCustomBottomView(null, true)
    }

    /**
     * Jumps to the first row without animating.
     */
    override fun notifyScrollToTheTop() {
        binding.draftRecyclerView.scrollToPosition(0)
    }

    /**
     * Reports VISIBLE only when the fragment is both resumed and visible, and CREATED in every
     * other case.
     */
    override fun getCurrentState(): TabLifecycle.State {
        return if (isResumed && isVisible) {
            TabLifecycle.State.VISIBLE
        } else {
            TabLifecycle.State.CREATED
        }
    }

    /**
     * A null sorter is ignored; otherwise its numeric type is mapped to IMDraftSortType and
     * applied.
     */
    override fun onSortChanged(v: ListSorter<DraftItem>?) {
        if (v != null) {
            val type = IMDraftSortType.fromValue(v.type)
            sort(type)
        }
    }

    override fun onFilterChanged(p0: ListItem<DraftItem>) {
        // Drafts are not filtered.
    }

    /**
     * While in Edit mode, back leaves select mode and is consumed; in Normal mode it returns false
     * so the caller handles it.
     */
    override fun onBack(): Boolean {
        if (draftsRecyclerViewAdapter.mode == IMDraftsRecyclerViewAdapter.Mode.Edit) {
            exitSelectMode()
            return true
        }
        return false
    }

    /**
     * Sets the position used for click dispatch and the trailing icon. The warning flag goes to
     * setSwipeable and is true only for Delete.
     */
    private fun buildMenuItem(name: String, trailingIcon: IconTextItem, position: Int, warning: Boolean = false): MenuItem2 {
        return MenuItem2(name).apply {
            this.position = position
            this.trailingIcon = trailingIcon
            state.setSwipeable(warning)
        }
    }
}
