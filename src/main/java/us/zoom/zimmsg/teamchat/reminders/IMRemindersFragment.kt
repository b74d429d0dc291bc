/*
 * Shows the user's reminders as a list, optionally scrolling to one reminder named by the session
 * id and server time in the arguments. Lifecycle order matters: onCreate registers the session for
 * the outdated-message check, onCreateView builds the view model that onViewCreated then relies
 * on, and onViewCreated sets up the list and locates the requested reminder. The view model sends
 * results back through LiveData and flows. The fragment turns these into adapter data, scrolls,
 * toasts and dialogs. Taps in the adapter call back into the view model. The sessionHandled flag
 * is shared by onViewCreated and requestReminders, so the arguments trigger at most one locate.
 */
package us.zoom.zimmsg.teamchat.reminders

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.ptapp.IMProtos
import kotlinx.coroutines.launch
import us.zoom.prism.topbar.ZMPrismDefaultTopBar
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.utils.DialogUtils
import us.zoom.uicommon.widget.ToastUtils
import us.zoom.videomeetings.R
import us.zoom.videomeetings.richtext.extension.safe
import us.zoom.zimmsg.module.ChatOptionManager
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zimmsg.navigation.NavigationRouter
import us.zoom.zimmsg.reminder.MMRemindersAdapter
import us.zoom.zimmsg.teamchat.tab.def.MMCLTabItemDef
import us.zoom.zimmsg.utils.MessengerProvider
import us.zoom.zimmsg.view.mm.IMRemindMeSheetFragment
import us.zoom.zmsg.fragment.comm.CommMsgListViews
import us.zoom.zmsg.fragment.comm.MMCommMsgListFragment
import us.zoom.zmsg.list.ListMenuState
import us.zoom.zmsg.listener.MessengerUIListener
import us.zoom.zmsg.livedata.RemindersLivedata.Companion.ReminderFilterType
import us.zoom.zmsg.message.handler.itf.base.ChatMessageActionHandler
import us.zoom.zmsg.repository.RepositoryProvider
import us.zoom.zmsg.view.mm.MessageItem
import us.zoom.zmsg.view.mm.RemindMeSheetFragment
import us.zoom.zmsg.viewmodel.MMRemindersViewModel
import us.zoom.zmsg.viewmodel.factory.MMRemindersViewModelFactory
import us.zoom.zmsg.viewmodel.helper.ResultState

class IMRemindersFragment : MMCommMsgListFragment(), MessengerUIListener {
    /**
     * Assigned in setupViewModel during onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: MMRemindersViewModel

    /**
     * Keeps the last unavailable-messages dialog so a newer count replaces it instead of stacking
     * a second dialog.
     */
    private var dialog: Dialog? = null
    /**
     * Becomes true only after a locate request is actually sent, so missing or zero arguments
     * leave room for a later retry.
     */
    private var sessionHandled = false

    /**
     * Falls back to All when the argument is absent or is not a ReminderFilterType.
     */
    private val filterType by lazy {
        (arguments?.getSerializable(FILTER_TYPE_KEY) as? ReminderFilterType)
            ?: ReminderFilterType.All
    }

    /**
     * Built on first use, which is when setupViewModel passes it to the factory; requireContext
     * means that first use must happen while attached. The callbacks read viewModel only when
     * invoked, after it has been assigned.
     */
    private val adapter by lazy {
        MMRemindersAdapter(
            object : MMRemindersAdapter.ActionListener {
                override fun onRemindMeClick(
                    info: IMProtos.ReminderInfo,
                    hasNote: Boolean,
                    action: RemindMeSheetFragment.Action
                ) {
                    // A reminder with no selected option starts the sheet at 0.
                    val count = viewModel.getSelectedOption(info) ?: 0
                    // Bails out when detached, because requireActivity below would throw.
                    activity ?: return
                    val newInstance = IMRemindMeSheetFragment.newInstance(
                        info.session,
                        info.msgId,
                        info.svrTime,
                        count,
                        hasNote,
                        action
                    )
                    newInstance.show(
                        requireActivity().supportFragmentManager,
                        "RemindMeSheetFragment"
                    )
                }

                override fun onReminderClick(info: IMProtos.ReminderInfo) {
                    // Dismisses any chat message action that is still open before acting on the
                    // tapped reminder.
                    stopPendingOperations()
                    val success = viewModel.handleReminderAction(info)
                    if (!success) {
                        ToastUtils.show(
                            getString(R.string.zm_mm_reminders_reminder_error_285622),
                            Toast.LENGTH_LONG
                        )
                    }
                }

                override fun onScrollToPosition(position: Int) {
                    // Scrolls only when the view model has flagged a pending scroll, and clears
                    // the flag first, so later adapter callbacks do not scroll again until it is
                    // re-flagged.
                    val shouldScroll = viewModel.isScrollPending()
                    if (shouldScroll) {
                        viewModel.setScrollPending(false)
                        binding.listView.scrollToPosition(position)
                    }
                }

            },
            this,
            requireContext()
        )
    }

    override val messages: List<MessageItem> get() = adapter.getMessageItems()

    override val messageLookup get() = viewModel.getListController()

    override val useTabletBinding = true

    override val titleRes: Int get() = MMCLTabItemDef.REMINDERS.tabNameRes()

    override fun getSessionId() = MMCLTabItemDef.REMINDERS.tabKey()

    override fun onViewCreated(view: android.view.View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Dismisses only when reminders are disabled and the arguments lack both keys. With null
        // arguments both comparisons are null == false, which is false, so the screen stays open.
        if (!viewModel.isRemindersEnabled()
            && arguments?.containsKey(SESSION_ID_KEY) == false
            && arguments?.containsKey(SERVER_TIME_KEY) == false
        ) {
            ToastUtils.show(resources.getString(R.string.zm_mm_reminders_disabled_285622), Toast.LENGTH_LONG)
            dismiss()
        } else {
            setupRecyclerView()

            arguments?.let { bundle ->
                bundle.getString(SESSION_ID_KEY)?.let { sessionId ->
                    val serverTime = bundle.getLong(SERVER_TIME_KEY)
                    // Like requestReminders, this uses sessionHandled to locate only once.
                    if (!sessionHandled && sessionId.isNotEmpty() && serverTime != 0L) {
                        viewModel.locateReminder(sessionId, serverTime)
                        sessionHandled = true
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: android.os.Bundle?
    ): android.view.View {
        return super.onCreateView(inflater, container, savedInstanceState).also {
            // Runs after super has inflated the views, so viewModel exists before onViewCreated
            // reads it.
            setupViewModel()
        }
    }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        // Makes the fragment render inline in its host instead of in a separate dialog window.
        showsDialog = false
        // Paired with removeOutdatedSessionCheck in onDestroyView; both pass the same session id
        // and count.
        addSessionForOutdatedMsgCheck()
    }

    override fun onResume() {
        super.onResume()
        // Paired with unregisterAll in onPause, so callbacks arrive only while resumed.
        listenerManager.register(this)
        viewModel.refreshReminders()
    }

    override fun onPause() {
        super.onPause()
        listenerManager.unregisterAll()
        stopPendingOperations()
        // Refreshes on pause as well as resume, so the data is reloaded on both transitions.
        viewModel.refreshReminders()
    }

    override fun onDestroyView() {
        removeOutdatedSessionCheck()
        stopPendingOperations()
        super.onDestroyView()
    }

    override val emptyLayoutRes: Int? get() = R.layout.zm_mm_reminders_empty

    override fun getSecondaryPageMenuState() = ListMenuState().apply {
        titleResId = titleRes
        topMenu = ListMenuState.DefaultMenuItem()
        middleMenu = ListMenuState.DefaultMenuItem()
    }

    // Locates the reminder passed in the arguments only once.
    fun requestReminders() {
        if (sessionHandled) {
            return
        }

        // Returns without setting sessionHandled when there is no session id, so a later call can
        // still locate.
        val sessionId = arguments?.getString(SESSION_ID_KEY) ?: return
        // getLong yields 0 for a missing key; the ?: 0L covers only null arguments.
        val serverTime = arguments?.getLong(SERVER_TIME_KEY) ?: 0L
        if (sessionId.isNotEmpty() && serverTime != 0L) {
            viewModel.locateReminder(sessionId, serverTime)
            sessionHandled = true
        }
    }

    override fun getMessengerInst() = MessengerModule.getMessengerInstance()

    override fun getNavContext() = NavigationRouter.getInstance()

    override fun getChatOption() = ChatOptionManager.getInstance()

    override fun getLogTag() = TAG

    override fun initTitleBar(binding: CommMsgListViews) {
        binding.headerStub.apply {
            // Sets the stub's layout before inflate; the inflated root is cast to
            // ZMPrismDefaultTopBar.
            this.layoutResource = R.layout.layout_zm_comm_topbar
        }.inflate().let {
            topBar = it as ZMPrismDefaultTopBar
        }
    }

    private fun setupViewModel() {
        val db = RepositoryProvider.getReminderRepository(MessengerModule.getMessengerInstance())
        val provider = MMRemindersViewModelFactory(
            db,
            requireActivity().application,
            MessengerModule.getMessengerInstance(),
            NavigationRouter.getInstance(),
            adapter,
            msgListBusiness,
            filterType,
            this
        )
        val viewModelProvider = ViewModelProvider(this, provider)

        viewModel = viewModelProvider[MMRemindersViewModel::class.java]

        // Loading clears the list and resets errorState. Success sets errorState to true only for
        // an empty result: zero reminders gives errorState true, and three gives false.
        viewModel.remindersLiveData().observe(viewLifecycleOwner) {
            when (it) {
                is ResultState.Loading -> {
                    loadingState.value = true
                    errorState.value = false
                    adapter.setData(emptyList())
                }
                is ResultState.Success -> {
                    loadingState.value = false
                    errorState.value = it.data.isEmpty()
                    adapter.setData(it.data)
                }
            }.safe
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Each collector runs only while the view is at least STARTED. It is cancelled on stop
            // and restarted on the next start.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.scrollPositionFlow().collect {
                        // Negative positions are ignored. The post defers the scroll until after
                        // the list processes its pending layout, such as the data just set.
                        if (it >= 0) {
                            binding.listView.post {
                                binding.listView.smoothScrollToPosition(it)
                            }
                        }
                    }
                }

                launch {
                    viewModel.toastFlow().collect {
                        ToastUtils.show(getString(it), Toast.LENGTH_LONG)
                    }
                }

                launch {
                    viewModel.unavailableCountFlow().collect {
                        // Shows nothing for zero. getQuantityString both picks the plural form and
                        // formats the count in, so 2 yields the plural text containing 2.
                        if (it > 0) {
                            context?.let { _ ->
                                val toastMsg = requireContext().resources.getQuantityString(
                                    R.plurals.zm_mm_reminders_messages_no_longer_available_285622,
                                    it,
                                    it
                                )
                                // Closes any earlier dialog before showing the new one, so only
                                // the latest count is visible.
                                dialog?.dismiss()
                                dialog = DialogUtils.showMessageDialog(requireActivity(), toastMsg)
                            }
                        }
                    }
                }
            }
        }
    }

    private fun setupRecyclerView() = with(binding.listView) {
        adapter = this@IMRemindersFragment.adapter
        layoutManager = LinearLayoutManager(context)
        // Declares that adapter changes do not resize the RecyclerView itself.
        setHasFixedSize(true)

        // When the filter has no entry, return@let leaves the layout's default text unchanged; the
        // same applies to the title below.
        emptyView.findViewById<TextView>(R.id.noItemTextView).let {
            val resources = EMPTY_RES_BY_FILTER[filterType]
            it?.setText(resources?.noItemTextViewRes ?: return@let)
        }

        emptyView.findViewById<TextView>(R.id.noItemTextViewTitle).let {
            val resources = EMPTY_RES_BY_FILTER[filterType]
            it?.setText(resources?.noItemTextViewTitleRes ?: return@let)
        }
    }

    /**
     * Looks up the chat message action handler and dismisses it if one is registered.
     */
    private fun stopPendingOperations() {
        (getHandler(ChatMessageActionHandler::class.java) as? ChatMessageActionHandler)?.dismiss()
    }

    private fun addSessionForOutdatedMsgCheck() {
        // The session id may be null when the screen was opened without one.
        MessengerProvider.getZoomMessenger()?.addSessionForOutdatedMsgCheck(
            arguments?.getString(SESSION_ID_KEY),
            3
        )
    }

    private fun removeOutdatedSessionCheck() {
        MessengerProvider.getZoomMessenger()?.removeSessionForOutdatedMsgCheck(
            arguments?.getString(SESSION_ID_KEY),
            3
        )
    }

    /**
     * Pairs a title and a subtitle string resource for one filter's empty state.
     */
    private data class EmptyRes(
        val noItemTextViewTitleRes: Int,
        val noItemTextViewRes: Int
    )

    companion object {
        private const val TAG = "IMRemindersFragment"

        /**
         * Argument keys shared by open, onViewCreated and requestReminders.
         */
        const val SERVER_TIME_KEY = "notification_server_time"
        const val SESSION_ID_KEY = "notification_session_id"
        const val FILTER_TYPE_KEY = "reminder_filter_type"

        @JvmStatic
        fun open(
            activity: ZMActivity,
            sessionId: String? = null,
            serverTime: Long? = null
        ) {
            // Launches this fragment in a SimpleActivity with the bundle below as its arguments.
            SimpleActivity.show(
                activity,
                IMRemindersFragment::class.java.name,
                Bundle().apply {
                    // A null sessionId is stored as null, so getString later returns null and no
                    // locate happens. The server time is written only when given.
                    putString(SESSION_ID_KEY, sessionId)
                    serverTime?.let { putLong(SERVER_TIME_KEY, it) }
                    putBoolean("show_sub_topbar", true)
                },
                0,
                false,
                1
            )
        }

        /**
         * Maps each filter to its empty-state texts; setupRecyclerView looks up the current
         * filterType here.
         */
        private val EMPTY_RES_BY_FILTER = hashMapOf(
            ReminderFilterType.All to EmptyRes(
                R.string.zm_mm_lbl_no_reminders_all_title_285622,
                R.string.zm_mm_lbl_no_reminders_all_sub_title_285622
            ),
            ReminderFilterType.Upcoming to EmptyRes(
                R.string.zm_mm_lbl_no_reminders_upcoming_title_285622,
                R.string.zm_mm_lbl_no_reminders_upcoming_sub_title_285622
            ),
            ReminderFilterType.Past to EmptyRes(
                R.string.zm_mm_lbl_no_reminders_past_title_285622,
                R.string.zm_mm_lbl_no_reminders_past_sub_title_285622
            )
        )
    }
}
