/*
 * Backs a screen that lists saved draft messages. It loads drafts from the repository, sorts them
 * by the chosen sort type, and publishes the list and short-lived state (loading, empty, errors,
 * edit and schedule outcomes, context menu) through LiveDataCompat fields that the UI observes.
 * Sync callbacks from DraftMessageMgrUI keep the list current: deletions are batched into
 * pendingDraftIds, some callback types reload the whole list, and one type refreshes a single
 * draft. Scheduling runs a DLP check and stores its policy and result so that dlpOk and dlpCancel
 * can report the user's choice later. onCleared detaches both the sync listener and the
 * shared-spaces callback.
 */
package us.zoom.zimmsg.teamchat.drafts.viewmodel

import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belrozo.videobox.ptapp.IMProtos
import com.belrozo.videobox.ptapp.ZMsgProtos
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.text.Collator
import java.util.Locale
import java.util.concurrent.ConcurrentLinkedQueue
import kotlin.Pair
import us.zoom.libtools.eventbus.EventBus
import us.zoom.libtools.lifecycle.LiveDataCompat
import us.zoom.libtools.utils.StringUtils
import us.zoom.zimmsg.teamchat.drafts.model.IMDraftSortType
import us.zoom.zmsg.deeplink.DeepLinkHandler
import us.zoom.zmsg.eventbus.DeleteAllDraftsEvent
import us.zoom.zmsg.msgapp.model.DraftMessage
import us.zoom.zmsg.ptapp.callback.DraftMessageMgrUI
import us.zoom.zmsg.ptapp.callback.SharedSpaceHelperUI
import us.zoom.zmsg.repository.DraftRepository
import us.zoom.zmsg.repository.MessageRepository

/**
 * Each public operation returns its launched Job and reports results only through the
 * LiveDataCompat fields, so callers observe the getters rather than awaiting a value.
 */
class IMDraftsViewModel(
    private val repository: MessageRepository,
    private val deeplinkHandler: DeepLinkHandler,
    private val draftRepository: DraftRepository,
) : ViewModel() {

    /**
     * The callback is registered when the view model is built and is kept so onCleared can pass
     * the same instance to unregisterSharedSpacesCallback.
     */
    private val sharedSpacesCallback: SharedSpaceHelperUI.SharedSpacesUICallback =
        draftRepository.registerSharedSpacesCallback()

    private val drafts = LiveDataCompat<List<DraftMessage>>()
    /**
     * Holds ids the UI should drop from its list. The sync listener posts them as a batch, and
     * other methods post single-id lists when a draft lookup returns null or the draft is empty.
     */
    private val pendingDraftIds = LiveDataCompat<List<String>>()
    private val draft = LiveDataCompat<DraftMessage?>()
    private val sharedSpaceDrafts = LiveDataCompat<List<DraftMessage>>()
    /**
     * The first value is the DLP action type from scheduleMessage (3 or 2), and the second is the
     * draft text.
     */
    private val scheduleResult = LiveDataCompat<Pair<Int, String>>()
    private val loading = LiveDataCompat<Boolean>()
    private val empty = LiveDataCompat<Boolean>()
    private val error = LiveDataCompat<DraftsErrorType>()
    private val sortType = LiveDataCompat<IMDraftSortType>()
    private val message = LiveDataCompat<String>()
    /**
     * Holds the session id first and the thread id second.
     */
    private val editRequest = LiveDataCompat<Pair<String, String>>()
    private val copiedDraft = LiveDataCompat<ZMsgProtos.DraftItemInfo?>()
    private val contextMenu = LiveDataCompat<ContextMenuModel>()
    /**
     * Ids are added from the sync callback and drained inside a coroutine, hence the concurrent
     * queue.
     */
    private val deletedDraftIds = ConcurrentLinkedQueue<String>()
    /**
     * Set only in the action type 2 branch of scheduleMessage and read by dlpOk and dlpCancel, so
     * those calls use whatever the most recent such check stored.
     */
    private var dlpPolicy: IMProtos.DlpPolicy? = null
    private var dlpCheckResult: IMProtos.DlpPolicyCheckResult? = null
    /**
     * The pending batch job for deletion callbacks, replaced on every deletion callback.
     */
    private var updateJob: Job? = null

    private val syncListener = object : DraftMessageMgrUI.DraftMessageMgrUIListener {
        // Ignores null info and null draft ids. Types 2 and 6 are debounced into a batch, 3 and 7
        // reload the full list, 4 refreshes one draft, and any other type does nothing.
        override fun onSyncDraft(info: ZMsgProtos.DraftCallbackInfo?, requestId: String?, sessionId: String?) {
            if (info == null) {
                return
            }
            val draftId = info.draftId ?: return
            when (info.draftCallbackType) {
                2, 6 -> {
                    // Collect the ids and post them in one batch after a short pause
                    deletedDraftIds.add(draftId)
                    // Cancelling the previous job restarts the one second wait, so a burst of
                    // deletions ends in a single post. Example: ids a, b and c arriving 200 ms
                    // apart produce one list [a, b, c] about a second after c.
                    updateJob?.cancel()
                    updateJob = viewModelScope.launch {
                        delay(1000)
                        val ids = mutableListOf<String>()
                        // The whole queue is drained, not just this callback's id, so ids left
                        // behind by cancelled jobs are still posted.
                        while (deletedDraftIds.isNotEmpty()) {
                            ids.add(deletedDraftIds.remove())
                        }

                        pendingDraftIds.postValue(ids)
                        // Emptiness comes from the repository count, not from the size of the UI
                        // list.
                        empty.postValue(repository.getDraftCount(null) <= 0)
                        loading.postValue(false)
                    }
                }

                3, 7 -> loadDraftsList()

                4 -> {
                    viewModelScope.launch {
                        val draftMessage = repository.getDraft(draftId)
                        draft.postValue(draftMessage)
                    }
                }
            }
        }
    }

    init {
        DraftMessageMgrUI.getInstance()?.addListener(syncListener)
        // Collects for the life of viewModelScope, and each emitted id starts its own job in
        // updateUIBySharedSpace.
        viewModelScope.launch {
            draftRepository.sharedSpaceIdFlow().collect { sharedSpaceId ->
                updateUIBySharedSpace(sharedSpaceId)
            }
        }
    }

    /**
     * Posts nothing when the id is empty, the space lookup returns null, or the space has no
     * drafts, so observers keep their previous value in those cases.
     */
    private fun updateUIBySharedSpace(sharedSpaceId: String): Job {
        return viewModelScope.launch {
            if (StringUtils.isEmptyOrNull(sharedSpaceId)) {
                return@launch
            }
            val sharedSpaceDetail = draftRepository.getSharedSpace(sharedSpaceId) ?: return@launch
            val drafts =
                repository.getDrafts(sharedSpaceDetail.spaceId) ?: return@launch
            if (drafts.isEmpty()) {
                return@launch
            }
            sharedSpaceDrafts.postValue(drafts)
        }
    }

    /**
     * This job only raises loading; the deletion branch of syncListener is what posts loading
     * false.
     */
    fun requestToDelete(draftId: String?, sessionId: String?, threadId: String?): Job {
        return viewModelScope.launch {
            loading.postValue(true)
            repository.deleteDraft(draftId, sessionId, threadId)
        }
    }

    /**
     * draftEnabled and scheduleEnabled gate the menu actions, and anchorView is passed through for
     * the UI to position the menu.
     */
    data class ContextMenuModel(
        val draftEnabled: Boolean,
        val scheduleEnabled: Boolean,
        val draftItemInfo: ZMsgProtos.DraftItemInfo?,
        val anchorView: View?,
    )

    /**
     * Reports action 3 only when both a stored policy and a stored check result exist. The session
     * id falls back to an empty string if the draft is gone, and no message text is posted.
     */
    fun dlpCancel(draftId: String?): Job {
        return viewModelScope.launch {
            draftId ?: return@launch
            loading.postValue(true)
            val draftMessage = repository.getDraft(draftId)
            val dlpPolicy = dlpPolicy
            if (dlpPolicy != null) {
                val dlpCheckResult = dlpCheckResult
                if (dlpCheckResult != null) {
                    deeplinkHandler.reportDlpAction(draftMessage?.sessionId ?: "", 3, dlpPolicy, dlpCheckResult)
                }
            }

            loading.postValue(false)
        }
    }

    /**
     * Reports action 2 under the same conditions as dlpCancel, then posts the draft text (or an
     * empty string) to message, the channel scheduleMessage uses for action types 0 and 1.
     */
    fun dlpOk(draftId: String?): Job {
        return viewModelScope.launch {
            draftId ?: return@launch
            loading.postValue(true)
            val draftMessage = repository.getDraft(draftId)
            val dlpPolicy = dlpPolicy
            if (dlpPolicy != null) {
                val dlpCheckResult = dlpCheckResult
                if (dlpCheckResult != null) {
                    deeplinkHandler.reportDlpAction(
                        draftMessage?.sessionId ?: "",
                        2,
                        dlpPolicy,
                        dlpCheckResult
                    )
                }
            }
            message.postValue(draftMessage?.text ?: "")
            loading.postValue(false)
        }
    }

    /**
     * Posts whatever getDraftItemInfo returns, null included.
     */
    fun loadMessageToCopy(draftId: String?): Job {
        return viewModelScope.launch {
            loading.postValue(true)
            val message = repository.getDraftItemInfo(draftId)
            copiedDraft.postValue(message)
            loading.postValue(false)
        }
    }

    /**
     * Marks the draft as editing before any check runs. The checks run in order, and the first
     * failure posts its error, clears loading and stops. Only a draft that passes every check
     * produces an editRequest.
     */
    fun requestToEdit(draftId: String): Job {
        return viewModelScope.launch {
            loading.postValue(true)
            repository.markDraftEditing(draftId, true)
            val draftMessage = repository.getDraft(draftId)
            if (draftMessage == null) {
                pendingDraftIds.postValue(listOf(draftId))
                loading.postValue(false)
                return@launch
            }

            val sessionById = deeplinkHandler.getSessionById(draftMessage.sessionId)
            // Applies only when a session is found. A top-level draft fails without
            // canSendMessage; a thread draft fails only if both canSendMessage and
            // canReplyInThread are false. Example: threadId "t1", send false, reply true passes.
            if (sessionById?.let {
                    StringUtils.isEmptyOrNull(draftMessage.threadId) && !it.canSendMessage() ||
                        (!StringUtils.isEmptyOrNull(draftMessage.threadId) && !it.canSendMessage() && !it.canReplyInThread())
                } == true
            ) {
                error.postValue(DraftsErrorType.NoSessionToEdit)
                loading.postValue(false)
                return@launch
            }

            // Top-level drafts need an available session, while thread drafts are checked for an
            // available thread in the next step.
            if (StringUtils.isEmptyOrNull(draftMessage.threadId) && !repository.isSessionAvailable(draftMessage.sessionId)) {
                error.postValue(DraftsErrorType.NoSessionToEdit)
                loading.postValue(false)
                return@launch
            }

            if (!StringUtils.isEmptyOrNull(draftMessage.threadId) && !repository.isThreadAvailable(
                    draftMessage.sessionId,
                    draftMessage.threadId,
                    draftMessage.threadServerTime
                )
            ) {
                error.postValue(DraftsErrorType.NoThreadToEdit)
                loading.postValue(false)
                return@launch
            }

            if (deeplinkHandler.isArchived(draftMessage.sessionId)) {
                error.postValue(DraftsErrorType.Archived)
                loading.postValue(false)
                return@launch
            }

            if (!deeplinkHandler.isSessionValid(draftMessage.sessionId)) {
                error.postValue(DraftsErrorType.NoThread)
                loading.postValue(false)
                return@launch
            }

            editRequest.postValue(Pair(draftMessage.sessionId, draftMessage.threadId))
            loading.postValue(false)
        }
    }

    /**
     * The action type from checkDlp picks the branch. Type 3 reports 4 and posts (3, text); 1
     * reports 1 and posts the text to message; 2 stores the policy and result for dlpOk or
     * dlpCancel and posts (2, text); 0 posts the text without a report; any other value posts
     * nothing but still clears loading.
     */
    fun scheduleMessage(draftId: String): Job {
        return viewModelScope.launch {
            loading.postValue(true)
            val draftMessage = repository.getDraft(draftId)
            if (draftMessage == null) {
                pendingDraftIds.postValue(listOf(draftId))
                loading.postValue(false)
                return@launch
            }

            val checkDlp = deeplinkHandler.checkDlp(draftMessage.dlpCheckContent)
            val actionType = checkDlp.actionType
            val checkResult = checkDlp.checkResult
            val dlpPolicy = checkDlp.policy
            when (actionType) {
                3 -> {
                    deeplinkHandler.reportDlpAction(draftMessage.sessionId, 4, dlpPolicy, checkResult)
                    scheduleResult.postValue(Pair(3, draftMessage.text))
                }

                1 -> {
                    deeplinkHandler.reportDlpAction(draftMessage.sessionId, 1, dlpPolicy, checkResult)
                    message.postValue(draftMessage.text)
                }

                2 -> {
                    this@IMDraftsViewModel.dlpPolicy = dlpPolicy
                    this@IMDraftsViewModel.dlpCheckResult = checkResult
                    scheduleResult.postValue(Pair(2, draftMessage.text))
                }

                0 -> {
                    message.postValue(draftMessage.text)
                }
            }
            loading.postValue(false)
        }
    }

    /**
     * Waits 300 ms, reads all drafts, asks fetchThread (with no callback) for each draft that has
     * a thread, sorts a copy and posts it. A null result from getDrafts only clears loading.
     */
    fun loadDraftsList(): Job {
        return viewModelScope.launch {
            loading.postValue(true)
            delay(300)
            val list = repository.getDrafts(null)
            if (list == null) {
                loading.postValue(false)
                return@launch
            }

            val newList = mutableListOf<DraftMessage>()
            for (messageDraft in list) {
                newList.add(messageDraft)
                if (!StringUtils.isEmptyOrNull(messageDraft.threadId)) {
                    deeplinkHandler.fetchThread(
                        messageDraft.sessionId,
                        messageDraft.threadId,
                        messageDraft.threadServerTime,
                        null
                    )
                }
            }

            // Resent, and an unset sort type through the else branch, put the newest updateTime
            // first; Oldest puts it last.
            when (sortType.value) {
                IMDraftSortType.Resent -> {
                    newList.sortByDescending {
                        it.updateTime
                    }
                }

                IMDraftSortType.Oldest -> {
                    if (newList.size > 1) {
                        newList.sortBy {
                            it.updateTime
                        }
                    }
                }

                IMDraftSortType.AtoZ -> {
                    // A ROOT collator at PRIMARY strength ignores case and accents, so "Émile" and
                    // "emile" tie. sortWith is stable, so tied drafts keep their loaded order.
                    val collator = java.text.Collator.getInstance(Locale.ROOT).apply {
                        strength = Collator.PRIMARY
                    }
                    newList.sortWith { a, b ->
                        collator.compare(
                            deeplinkHandler.getSessionName(a.sessionId),
                            deeplinkHandler.getSessionName(b.sessionId)
                        )
                    }
                }

                // Swapping the compare arguments, rather than reversing the sorted list, keeps
                // tied names in their loaded order.
                IMDraftSortType.ZtoA -> {
                    val collator = java.text.Collator.getInstance(Locale.ROOT).apply {
                        strength = Collator.PRIMARY
                    }
                    newList.sortWith { a, b ->
                        collator.compare(
                            deeplinkHandler.getSessionName(b.sessionId),
                            deeplinkHandler.getSessionName(a.sessionId)
                        )
                    }
                }

                else -> {
                    newList.sortByDescending {
                        it.updateTime
                    }
                }
            }

            // toList posts a snapshot, so later changes to newList cannot reach observers.
            drafts.postValue(newList.toList())
            empty.postValue(newList.isEmpty())
            loading.postValue(false)
        }
    }

    fun requestToDeleteAll(): Job {
        return viewModelScope.launch {
            loading.postValue(true)
            repository.deleteAllDrafts()
            var draftCount = repository.getDraftCount(null)
            delay(300)
            // Poll until the draft count reaches zero or stops changing
            while (true) {
                val map = repository.getDraftCount(null)
                // Example: a count of 10 taken right after the delete call, then 6 after 300 ms,
                // keeps polling. A second reading of 6 stops the loop, as would any reading of 0.
                if (map == 0 || draftCount == map) {
                    break
                }

                delay(300)
                draftCount = map
            }
            loading.postValue(false)
            // The event and the reload run only after polling settles, so both see the settled
            // count.
            EventBus.getInstance().post(DeleteAllDraftsEvent())
            loadDraftsList()
        }
    }

    /**
     * These getters hand out the mutable holders; within this class, values are only written
     * through postValue.
     */
    fun getContextMenu(): LiveDataCompat<ContextMenuModel> {
        return contextMenu
    }

    fun getScheduleResult(): LiveDataCompat<Pair<Int, String>> {
        return scheduleResult
    }

    fun getPendingDraftIds(): LiveDataCompat<List<String>> {
        return pendingDraftIds
    }

    fun getEmpty(): LiveDataCompat<Boolean> {
        return empty
    }

    fun getError(): LiveDataCompat<DraftsErrorType> {
        return error
    }

    fun getSharedSpaceDrafts(): LiveDataCompat<List<DraftMessage>> {
        return sharedSpaceDrafts
    }

    fun getLoading(): LiveDataCompat<Boolean> {
        return loading
    }

    fun getSortType(): LiveDataCompat<IMDraftSortType> {
        return sortType
    }

    fun getDraft(): LiveDataCompat<DraftMessage?> {
        return draft
    }

    fun getDrafts(): LiveDataCompat<List<DraftMessage>> {
        return drafts
    }

    fun getCopiedDraft(): LiveDataCompat<ZMsgProtos.DraftItemInfo?> {
        return copiedDraft
    }

    fun getMessage(): LiveDataCompat<String> {
        return message
    }

    fun getEditRequest(): LiveDataCompat<Pair<String, String>> {
        return editRequest
    }

    /**
     * requestToEdit posts NoSessionToEdit, NoThreadToEdit, Archived and NoThread.
     */
    enum class DraftsErrorType {
        NoSession,
        NoThread,
        NoSessionToEdit,
        NoThreadToEdit,
        Archived
    }

    /**
     * Cancelling updateJob drops any deletion batch still waiting, so queued ids are not posted.
     * The repository callback and the sync listener are both detached.
     */
    override fun onCleared() {
        super.onCleared()
        updateJob?.cancel()
        draftRepository.unregisterSharedSpacesCallback(sharedSpacesCallback)
        DraftMessageMgrUI.getInstance()?.removeListener(syncListener)
        viewModelScope.cancel()
    }

    /**
     * Like requestToDelete, this raises loading and leaves the list update to the sync listener's
     * deletion batch.
     */
    fun requestToDeleteSelected(list: List<DraftMessage>): Job {
        return viewModelScope.launch {
            loading.postValue(true)
            repository.deleteDrafts(list)
        }
    }

    /**
     * A missing or empty draft sends its id to pendingDraftIds, while a non-empty draft is
     * reposted to draft. empty is posted only as true, when the count is zero.
     */
    fun checkDraftEmpty(deletedDraftId: String): Job {
        return viewModelScope.launch {
            loading.postValue(true)
            val draftMessage = repository.getDraft(deletedDraftId)
            if (draftMessage == null) {
                pendingDraftIds.postValue(listOf(deletedDraftId))
            } else if (!repository.isDraftEmpty(deletedDraftId)) {
                draft.postValue(draftMessage)
            } else {
                pendingDraftIds.postValue(listOf(deletedDraftId))
            }

            if (repository.getDraftCount(null) == 0) {
                empty.postValue(true)
            }

            loading.postValue(false)
        }
    }

    /**
     * A missing draft goes to pendingDraftIds and opens no menu. Otherwise exactly one
     * ContextMenuModel is posted, for thread drafts from inside the fetchThread callback.
     */
    fun openContextMenu(draftId: String, anchorView: View?): Job {
        return viewModelScope.launch {
            val draftItemInfo = repository.getDraftItemInfo(draftId)
            if (draftItemInfo == null) {
                pendingDraftIds.postValue(listOf(draftId))
                return@launch
            }

            val sessionById = deeplinkHandler.getSessionById(draftItemInfo.sessionId)
            // Requires a valid, unarchived session. When the session is found, a thread draft
            // needs send or reply permission and a top-level draft needs send permission; a null
            // session passes both permission terms.
            val menuEnabled = deeplinkHandler.isSessionValid(draftItemInfo.sessionId)
                    && !deeplinkHandler.isArchived(draftItemInfo.sessionId)
                    && (StringUtils.isEmptyOrNull(draftItemInfo.threadId)
                    || (sessionById == null || sessionById.canSendMessage() || sessionById.canReplyInThread()))
                    && (!StringUtils.isEmptyOrNull(draftItemInfo.threadId)
                    || sessionById == null || sessionById.canSendMessage())
            if (!menuEnabled) {
                // A blocked draft still gets a menu, with both actions disabled.
                contextMenu.postValue(ContextMenuModel(false, false, draftItemInfo, anchorView))
                return@launch
            }

            val threadId = draftItemInfo.threadId
            if (!StringUtils.isEmptyOrNull(threadId)) {
                val isScheduledEnabled = !deeplinkHandler.isScheduleDisabled(draftItemInfo.sessionId)
                // The schedule flag is computed before the fetch. draftEnabled is true only when
                // the callback's first argument is exactly true, so null counts as false.
                deeplinkHandler.fetchThread(
                    draftItemInfo.sessionId,
                    draftItemInfo.threadId,
                    draftItemInfo.threadServerTime
                ) { draftEnabled, _ ->
                    contextMenu.postValue(
                        ContextMenuModel(
                            draftEnabled == true,
                            isScheduledEnabled,
                            draftItemInfo,
                            anchorView
                        )
                    )
                }
                return@launch
            }

            val isScheduledEnabled = !deeplinkHandler.isScheduleDisabled(draftItemInfo.sessionId)
            contextMenu.postValue(ContextMenuModel(true, isScheduledEnabled, draftItemInfo, anchorView))
        }
    }

    /**
     * Stores the new sort choice and reloads the list.
     */
    fun changeSortType(type: IMDraftSortType) {
        sortType.postValue(type)
        loadDraftsList()
    }
}
