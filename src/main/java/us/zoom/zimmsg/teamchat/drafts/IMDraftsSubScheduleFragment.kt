/*
 * Shows the user's scheduled messages in a list and lets them act on each one. The list and its
 * state come from IMScheduleViewModel. It reloads on every resume and on pull-to-refresh, and its
 * LiveData observers update the adapter, the empty state, toasts, the clipboard, navigation and
 * error dialogs. A long press asks the view model for a context menu. That menu comes back as
 * LiveData, is built by showContextMenu, and each choice is dispatched by handleMenuClick using
 * the numeric ContextMenu value stored on the menu item. Send now attaches a chat input fragment
 * that sends the draft directly, with isMessageSending stopping a second send while one is
 * running.
 */
package us.zoom.zimmsg.teamchat.drafts

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.belrozo.videobox.ptapp.ZMsgProtos.DraftItemInfo
import us.zoom.android.navigation.dpToPx
import us.zoom.core.helper.LogHelper
import us.zoom.libtools.utils.StringUtils
import us.zoom.libtools.utils.ZmMimeTypeUtils
import us.zoom.prism.common.IconTextItem
import us.zoom.prism.menu.MenuItem2
import us.zoom.prism.menu.MenuPopup
import us.zoom.uicommon.dialog.CommonAlertDialog
import us.zoom.uicommon.fragment.ZMFragment
import us.zoom.uicommon.widget.ToastUtils
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmFragmentDraftsIaSubScheduleBinding
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zimmsg.navigation.ChatNavigationHelper
import us.zoom.zimmsg.navigation.NavigationRouter
import us.zoom.zimmsg.sharedspaces.SharedSpacesRepositoryFactory
import us.zoom.zimmsg.teamchat.drafts.adapter.IMDraftsRecyclerViewAdapter
import us.zoom.zimmsg.teamchat.drafts.adapter.IMDraftsRecyclerViewAdapter.DraftsAdapterType
import us.zoom.zimmsg.teamchat.drafts.model.DraftItem
import us.zoom.zimmsg.teamchat.drafts.model.IMScheduleSortType
import us.zoom.zimmsg.teamchat.drafts.util.DraftChatOpener
import us.zoom.zimmsg.teamchat.drafts.viewmodel.IMDraftsViewModel.DraftsErrorType
import us.zoom.zimmsg.teamchat.drafts.viewmodel.IMScheduleViewModel
import us.zoom.zimmsg.teamchat.drafts.viewmodel.factory.IMScheduleViewModelFactory
import us.zoom.zimmsg.utils.SessionIdHelper
import us.zoom.zmsg.draft.DraftEventReporter
import us.zoom.zmsg.fragment.MMScheduledMessageDateTimePickerFragment
import us.zoom.zmsg.fragment.MessageFragment
import us.zoom.zmsg.list.ListChangeListener
import us.zoom.zmsg.list.ListItem
import us.zoom.zmsg.list.ListSorter
import us.zoom.zmsg.msgapp.model.DraftMessage
import us.zoom.zimmsg.draft.ZmDraftsRepositoryProvider as RepositoryProvider

class IMDraftsSubScheduleFragment : ZMFragment(), ListChangeListener<DraftItem> {

    /**
     * Holds the view binding only between onCreateView and onDestroyView, so the fragment keeps no
     * views after they are destroyed.
     */
    private var _binding: ZmFragmentDraftsIaSubScheduleBinding? = null
    /**
     * Created in onViewCreated before setupObserver runs, so observers that call setDataSource or
     * updateDraft always find it initialized.
     */
    private lateinit var draftsRecyclerViewAdapter: IMDraftsRecyclerViewAdapter
    /**
     * Set to true in onSendStart and back to false in onSendError, onSendSuccess and
     * onSendFinished. SEND_NOW does nothing while it is true, so this fragment runs at most one
     * direct send at a time.
     */
    private var isMessageSending = false

    /**
     * The view model is created lazily through a factory fed with the schedule, drafts and
     * deep-link repositories from the messenger's drafts repository provider, plus a shared spaces
     * repository.
     */
    private val scheduleViewModel: IMScheduleViewModel by viewModels {
        RepositoryProvider.getDraftsRepositoryProvider(MessengerModule.getMessengerInstance())
            .let { provider ->
                IMScheduleViewModelFactory(
                    provider.draftsScheduleRepository,
                    provider.draftsRepository,
                    provider.deepLinkRepository,
                    SharedSpacesRepositoryFactory.createRepository(MessengerModule.getMessengerInstance())
                )
            }
    }
    /**
     * Throws a NullPointerException if used outside the view lifecycle, for example from a send
     * callback arriving after onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * Only stores the sort type on the view model; the reordered list comes back through the
     * scheduledMessages observer.
     */
    fun sort(type: IMScheduleSortType) {
        LogHelper.info(TAG, "sort with: ${type}")
        scheduleViewModel.setSortType(type)
    }

    /**
     * Jumps straight to the first adapter position, with no smooth scrolling.
     */
    override fun notifyScrollToTheTop() {
        binding.scheduleRecyclerView.scrollToPosition(0)
    }

    override fun onResume() {
        super.onResume()
        // Reloads every time the fragment resumes, so schedules sent, cancelled or edited on other
        // screens show up on return.
        scheduleViewModel.loadScheduledMessages()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without a parent container; the binding root becomes the fragment's view.
        _binding = ZmFragmentDraftsIaSubScheduleBinding.inflate(inflater)
        return _binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after the superclass call so later binding access fails fast instead of touching
        // detached views.
        _binding = null
    }

    /**
     * Filter changes have no effect on this list.
     */
    override fun onFilterChanged(filter: ListItem<DraftItem>?) {

    }

    /**
     * A null sorter is ignored; otherwise its integer type is mapped through
     * IMScheduleSortType.fromValue and applied via sort.
     */
    override fun onSortChanged(sort: ListSorter<DraftItem>?) {
        sort?.let {
            this.sort(IMScheduleSortType.fromValue(it.type))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        draftsRecyclerViewAdapter = IMDraftsRecyclerViewAdapter(DraftsAdapterType.Schedule)
        binding.scheduleRecyclerView.adapter = draftsRecyclerViewAdapter
        binding.scheduleRecyclerView.layoutManager = LinearLayoutManager(activity)
        // The refresh spinner is turned off by the loading observer, not here.
        binding.swipeRefreshLayout.setOnRefreshListener { refreshSchedule(this) }
        draftsRecyclerViewAdapter.setListener(object : IMDraftsRecyclerViewAdapter.DraftActionListener {
            override fun onItemClick(item: DraftMessage?) {
                // A null item or a null draftId returns early, so the tap opens nothing.
                scheduleViewModel.openSchedule(item?.draftId ?: return)
            }

            override fun onItemLongClick(view: View, item: DraftMessage?): Boolean {
                // Returns false when there is no draft id, leaving the long press unconsumed.
                // Otherwise the menu arrives later through the contextMenu LiveData.
                scheduleViewModel.openContextMenu(item?.draftId ?: return false, view)
                return true
            }

            // Selection counts are not used by the schedule list.
            override fun onSelectionCountChanged(fragmentRef: Int, selectionCount: Int) {
            }
        })
        setupObserver()
    }

    /**
     * Every observer is bound to viewLifecycleOwner, so callbacks stop when the view is destroyed,
     * matching the lifetime of binding.
     */
    fun setupObserver() {
        scheduleViewModel.loading.observe(viewLifecycleOwner) {
            binding.swipeRefreshLayout.isRefreshing = it
        }
        // Replaces the adapter's whole data set with each emission.
        scheduleViewModel.scheduledMessages.observe(viewLifecycleOwner) {
            draftsRecyclerViewAdapter.setDataSource(it)
        }
        // Updates existing rows one by one instead of replacing the list; a null emission is
        // treated as an empty list and changes nothing.
        scheduleViewModel.sharedSpaceMessages.observe(viewLifecycleOwner) {
            for (item in it.orEmpty()) {
                draftsRecyclerViewAdapter.updateDraft(item)
            }
        }
        // Shows either the empty layout or the refreshable list, never both.
        scheduleViewModel.emptyList.observe(viewLifecycleOwner) {
            if (it) {
                binding.emptyLayout.visibility = View.VISIBLE
                binding.swipeRefreshLayout.visibility = View.GONE
            } else {
                binding.emptyLayout.visibility = View.GONE
                binding.swipeRefreshLayout.visibility = View.VISIBLE
            }
        }

        // Only a true value shows the toast; false emissions are ignored.
        scheduleViewModel.sent.observe(viewLifecycleOwner) {
            if (it) {
                binding.root.context.getString(R.string.zm_scheduled_message_sent_message_479453)?.let { m ->
                    ToastUtils.show(m, 1)
                }
            }
        }

        scheduleViewModel.cancelled.observe(viewLifecycleOwner) {
            if (it) {
                binding.root.context.getString(R.string.zm_scheduled_message_cancel_schedule_479453)?.let { m ->
                    ToastUtils.show(m, 1)
                }
            }
        }

        // Puts the draft's plain text on the clipboard, together with an intent carrying the
        // serialized DraftItemInfo bytes under "draft_copy_text". A null value copies nothing.
        scheduleViewModel.draftInfo.observe(viewLifecycleOwner) { info ->
            if (info != null) {
                val copyIntent = Intent()
                copyIntent.putExtra("draft_copy_text", info.toByteArray())
                ZmMimeTypeUtils.copyToClipboard(context, "draft_copy_clipboard", info.draft, null, copyIntent, false)
            }
        }

        // The menu is shown only when both the anchor view and the draft info are present;
        // otherwise the emission is dropped.
        scheduleViewModel.contextMenu.observe(viewLifecycleOwner) { it ->
            val anchor = it.anchorView
            if (anchor != null) {
                val info = it.draftItemInfo
                if (info != null) {
                    showContextMenu(anchor, info, it.draftEnabled, it.isCanChat)
                }
            }
        }

        // Passes the three components of the emitted value straight to DraftChatOpener with the
        // hosting activity.
        scheduleViewModel.openDraft.observe(viewLifecycleOwner) { pair ->
            DraftChatOpener.openDraftChat(requireActivity(), pair.first, pair.second, pair.third)
        }

        // NoSession and NoSessionToEdit show the same permission message. Error types not listed
        // here fall to the else branch and show nothing.
        scheduleViewModel.error.observe(viewLifecycleOwner) { err ->
            when (err) {
                DraftsErrorType.NoSession -> {
                    CommonAlertDialog.Builder(requireContext())
                        .setMessage(R.string.zm_draft_schedule_error_no_permission_683421)
                        .setPositiveButton(R.string.zm_btn_ok, null)
                        .show()
                }

                DraftsErrorType.NoThread -> {
                    CommonAlertDialog.Builder(requireContext())
                        .setMessage(R.string.zm_draft_schedule_error_no_recipient_719533)
                        .setPositiveButton(R.string.zm_btn_ok, null)
                        .show()
                }
                DraftsErrorType.NoSessionToEdit -> {
                    CommonAlertDialog.Builder(requireContext())
                        .setMessage(R.string.zm_draft_schedule_error_no_permission_683421)
                        .setPositiveButton(R.string.zm_btn_ok, null)
                        .show()
                }
                DraftsErrorType.NoThreadToEdit -> {
                    CommonAlertDialog.Builder(requireContext())
                        .setMessage(R.string.zm_draft_schedule_error_no_thread_719533)
                        .setPositiveButton(R.string.zm_btn_ok, null)
                        .show()
                }
                DraftsErrorType.Archived -> {
                    CommonAlertDialog.Builder(requireContext())
                        .setMessage(R.string.zm_draft_tab_unable_to_edit_short_478534)
                        .setPositiveButton(R.string.zm_btn_ok, null)
                        .show()
                }

                else -> {}
            }
        }
    }

    /**
     * These values are stored as MenuItem2.position and matched again in handleMenuClick, so each
     * must stay distinct.
     */
    private enum class ContextMenu(val value: Int) {
        COPY(0),
        EDIT_SCHEDULE(1),
        EDIT(2),
        SEND_NOW(3),
        CANCEL_SCHEDULE(4),
        DELETE(5)
    }

    /**
     * Copy is always in the first group and Delete always sits alone in the second. The four
     * schedule actions are added only when isEnabled and isChatAllowed are both true; if either is
     * false the menu holds just Copy and Delete.
     */
    private fun showContextMenu(
        anchor: View,
        itemInfo: DraftItemInfo,
        isEnabled: Boolean,
        isChatAllowed: Boolean
    ) {
        val group1 = mutableListOf<MenuItem2>()
        group1.add(
            buildMenuItem(
                getString(R.string.zm_btn_copy),
                IconTextItem(R.drawable.ic_im_draft_copy),
                ContextMenu.COPY.value
            )
        )
        if (isEnabled && isChatAllowed) {
            group1.add(
                buildMenuItem(
                    getString(R.string.zm_scheduled_message_menu_edit_scheduled_time_479453),
                    IconTextItem(R.drawable.ic_im_draft_clock),
                    ContextMenu.EDIT_SCHEDULE.value
                )
            )
            group1.add(
                buildMenuItem(
                    getString(R.string.zm_btn_edit),
                    IconTextItem(R.drawable.ic_im_draft_edit),
                    ContextMenu.EDIT.value
                )
            )
            group1.add(
                buildMenuItem(
                    getString(R.string.zm_scheduled_message_menu_send_now_479453),
                    IconTextItem(R.drawable.ic_im_draft_send),
                    ContextMenu.SEND_NOW.value
                )
            )
            group1.add(
                buildMenuItem(
                    getString(R.string.zm_scheduled_message_menu_cancel_schedule_479453),
                    IconTextItem(R.drawable.zm_schedule_menu_cancel),
                    ContextMenu.CANCEL_SCHEDULE.value
                )
            )
        }

        val group2 = mutableListOf<MenuItem2>()
        group2.add(
            buildMenuItem(
                getString(R.string.zm_lbl_delete),
                IconTextItem(R.drawable.ic_im_draft_trash),
                ContextMenu.DELETE.value,
                isDestructive = true
            )
        )

        // Positions the popup 16dp right and 4dp below the anchor and caps its height with a
        // dimension resource. The click listener captures itemInfo, so the chosen action applies
        // to the draft that opened the menu.
        MenuPopup.showMenu(binding.root.context, anchor) {
            setGroupedItems(listOf(group1, group2))
            setXOffset(dpToPx(16))
            setYOffset(dpToPx(4))
            noOp(true)
            setMaxHeight(
                resources.getDimensionPixelSize(R.dimen.zm_im_draft_menu_height))
            setOnMenuItemClickListener {
                handleMenuClick(this@IMDraftsSubScheduleFragment, itemInfo, it)
            }
        }
    }

    /**
     * The position field carries the ContextMenu value that handleMenuClick reads back to choose
     * the action.
     */
    private fun buildMenuItem(
        label: String,
        icon: IconTextItem,
        position: Int,
        isDestructive: Boolean = false
    ) = MenuItem2(label).apply {
        this.position = position
        this.trailingIcon = icon
        // Only the Delete item passes isDestructive as true, so only it is marked swipeable.
        state.isSwipeable = isDestructive
    }

    companion object {
        private const val TAG = "IMDraftsSubScheduleFragment"

        /**
         * Called from the pull-to-refresh listener.
         */
        private fun refreshSchedule(fragment: IMDraftsSubScheduleFragment) {
            fragment.scheduleViewModel.loadScheduledMessages()
        }

        /**
         * Dispatches on the clicked item's position; a position matching no ContextMenu value does
         * nothing.
         */
        private fun handleMenuClick(
            fragment: IMDraftsSubScheduleFragment,
            itemInfo: DraftItemInfo,
            menuItem: MenuItem2
        ) {
            when (menuItem.position) {
                ContextMenu.COPY.value -> {
                    fragment.scheduleViewModel.loadMessageToCopy(itemInfo.draftId)
                }

                ContextMenu.EDIT_SCHEDULE.value -> {
                    // Opens the date-time picker in EDIT_TIME mode for this draft on the
                    // activity's fragment manager, then records the draft event and telemetry.
                    MMScheduledMessageDateTimePickerFragment()
                        .apply {
                            setScheduleType(MMScheduledMessageDateTimePickerFragment.ScheduleType.EDIT_TIME)
                            setDraftId(itemInfo.draftId)
                        }
                        .show(MessengerModule.getMessengerInstance(), fragment.requireActivity().supportFragmentManager, "MMDraftsScheduleFragment", false)
                    DraftEventReporter.reportEvent(MessengerModule.getMessengerInstance(), itemInfo.sessionId)
                    us.zoom.zmsg.util.telemetry.ChatInteractReporter.reportEvent166(MessengerModule.getMessengerInstance())
                }

                ContextMenu.EDIT.value -> {
                    // If the session cannot be opened, shows the admin-disabled message instead,
                    // and only when that message is non-empty.
                    if (ChatNavigationHelper.isSessionAccessible(itemInfo.sessionId)) {
                        fragment.scheduleViewModel.openSchedule(itemInfo.draftId)
                        us.zoom.zmsg.util.telemetry.ChatInteractReporter.reportEvent165Fourth(
                            MessengerModule.getMessengerInstance()
                        )
                    } else {
                        ChatNavigationHelper.getDisabledByAdminMessage(itemInfo.sessionId).let {
                            if (!StringUtils.isEmptyOrNull(it)) {
                                ToastUtils.show(it, 1)
                            }
                        }
                    }
                }

                ContextMenu.SEND_NOW.value -> {
                    // Send now needs a good connection, no send already in progress and an
                    // available draft manager; if any is missing the click does nothing and gives
                    // no feedback.
                    val mgr = MessengerModule.getMessengerInstance().zoomMessenger
                    val draftMessageMgr = mgr?.getDraftMessageMgr()
                    if (mgr?.isConnectionGood == true && !fragment.isMessageSending && draftMessageMgr != null) {
                        var length = 0
                        val messageDraftService =
                            draftMessageMgr.getMessageDraftSync(itemInfo.draftId)
                        if (messageDraftService != null) {
                            // A missing draft or draft text counts as length 0 and always passes
                            // the limit check. For example, with a limit of 4000 a draft of 4001
                            // characters shows the warning toast and stops before anything is
                            // attached.
                            length = messageDraftService.draft?.length ?: 0
                        }
                        val maxDraftLength = SessionIdHelper.getMaxDraftLength(MessengerModule.getMessengerInstance(), itemInfo.sessionId)
                        if (length > maxDraftLength) {
                            ToastUtils.show(R.string.zm_im_draft_exceeding_length_warning_831756, 1)
                            return
                        }
                        // Shows the refresh spinner as a sending indicator; onSendError clears it
                        // explicitly.
                        fragment.binding.swipeRefreshLayout.isRefreshing = true
                        val extras = Intent().apply {
                            putExtra("arg_scheduled_draft_id", itemInfo.draftId.orEmpty())
                        }
                        // Builds a chat input fragment for the draft's session and thread, with
                        // the scheduled draft id in its extras, and sets it to send that draft
                        // directly.
                        val messageFragment = NavigationRouter.getInstance().getNavigationHelper().createChatInputFragmentWithArgs(extras, itemInfo.sessionId, itemInfo.threadId, null)
                        if (messageFragment != null) {
                            messageFragment.setSendDraftDirectly(true)
                            messageFragment.setSendListener(object : MessageFragment {
                                override fun onSendStart() {
                                    fragment.isMessageSending = true
                                    // sendDraftMessage is posted to the main looper, so it runs
                                    // after onSendStart has returned instead of re-entering the
                                    // send flow from inside the callback.
                                    Handler(Looper.getMainLooper())
                                        .post { messageFragment.sendDraftMessage() }
                                }

                                override fun onSendError(sessionId: String?, messageId: String?) {
                                    fragment.binding.swipeRefreshLayout.isRefreshing = false
                                    fragment.isMessageSending = false
                                }

                                // Either success callback shows the sent toast, deletes the
                                // scheduled entry through the view model and releases the sending
                                // guard.
                                override fun onSendSuccess(sessionId: String?, messageId: String?, message: String?) {
                                    ToastUtils.show(R.string.zm_draft_tab_sent_message_478534, 1)
                                    fragment.scheduleViewModel.deleteSchedule(itemInfo.draftId)
                                    fragment.isMessageSending = false
                                }

                                // Nothing here ever blocks the send.
                                override fun shouldBlockSend(): Boolean = false

                                override fun onSendFinished(sessionId: String?, threadId: String?) {
                                    ToastUtils.show(R.string.zm_draft_tab_sent_message_478534, 1)
                                    fragment.scheduleViewModel.deleteSchedule(itemInfo.draftId)
                                    fragment.isMessageSending = false
                                }
                            })
                            // The input fragment is added into chat_input_fragment_layout.
                            // commitAllowingStateLoss lets the commit go through even if the
                            // activity state has already been saved. If no fragment manager is
                            // returned, nothing is attached.
                            fragment.getFragmentManagerByType(1)?.let {
                                val fragmentTransaction = it.beginTransaction()
                                fragmentTransaction.add(R.id.chat_input_fragment_layout, messageFragment, null)
                                fragmentTransaction.commitAllowingStateLoss()
                            }
                            us.zoom.zmsg.util.telemetry.ChatInteractReporter.reportEvent198Third(MessengerModule.getMessengerInstance())
                        }
                    }
                }

                // Cancelling goes through the view model, which reports back through the cancelled
                // LiveData and its toast.
                ContextMenu.CANCEL_SCHEDULE.value -> {
                    fragment.scheduleViewModel.cancelSchedule(itemInfo.draftId)
                    us.zoom.zmsg.util.telemetry.ChatInteractReporter.reportEvent140(MessengerModule.getMessengerInstance())
                }

                ContextMenu.DELETE.value -> {
                    // Deletion goes through the view model; the list changes when it emits new
                    // data.
                    fragment.scheduleViewModel.deleteSchedule(itemInfo.draftId)
                    us.zoom.zmsg.util.telemetry.ChatInteractReporter.reportEvent159(MessengerModule.getMessengerInstance())
                }
            }
        }
    }
}
