/*
 * Drives a screen of scheduled draft messages: it loads them from the schedule repository, sorts
 * them, and lets the user open, copy, send at once, cancel or delete one. Each outcome is reported
 * through LiveData fields the view observes. Every action runs as a coroutine in viewModelScope,
 * and most set the shared loading flag around their repository calls. A draft-manager listener
 * added in init reloads the list on some sync callbacks, and a shared-space id flow posts that
 * space's scheduled messages separately. onCleared removes the listener and unregisters the
 * shared-spaces callback.
 */
package us.zoom.zimmsg.teamchat.drafts.viewmodel

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belrozo.videobox.ptapp.ZMsgProtos.DraftCallbackInfo
import com.belrozo.videobox.ptapp.ZMsgProtos.DraftItemInfo
import java.text.Collator
import java.util.Locale
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.Triple as AvatarItem
import androidx.lifecycle.MutableLiveData
import us.zoom.libtools.lifecycle.LiveDataCompat
import us.zoom.libtools.utils.StringUtils
import us.zoom.zimmsg.teamchat.drafts.model.IMScheduleSortType
import us.zoom.zmsg.deeplink.DeepLinkHandler
import us.zoom.zmsg.msgapp.model.DraftMessage
import us.zoom.zmsg.ptapp.callback.DraftMessageMgrUI
import us.zoom.zmsg.ptapp.callback.DraftMessageMgrUI.DraftMessageMgrUIListener
import us.zoom.zmsg.repository.DraftRepository
import us.zoom.zmsg.repository.DraftsScheduleRepository
import us.zoom.zmsg.repository.MessageRepository
import us.zoom.zmsg.util.EventLiveData

class IMScheduleViewModel(
    private val scheduleRepository: DraftsScheduleRepository,
    private val draftRepository: MessageRepository,
    private val deeplinkHelper: DeepLinkHandler,
    private val sharedSpaceRepository: DraftRepository) : ViewModel() {

    /**
     * Payload for the context menu: draftEnabled decides whether the draft's actions are offered,
     * and isCanChat says whether the user may post in the draft's session or thread.
     */
    data class ContextMenuModel(val draftEnabled: Boolean, val draftItemInfo: DraftItemInfo?, val anchorView: View?, val isCanChat: Boolean = true)

    /**
     * Shared by every action below, so overlapping calls can switch the same indicator on and off.
     */
    private val loadingData = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = loadingData

    private val sortTypeData = LiveDataCompat<IMScheduleSortType>()
    val sortType: LiveDataCompat<IMScheduleSortType> = sortTypeData

    /**
     * Kotlin Triple, imported under this alias, holding session id, thread id and draft id in that
     * order, as built in openSchedule.
     */
    private val openDraftData = MutableLiveData<AvatarItem<String, String, String>>()
    val openDraft: LiveData<AvatarItem<String, String, String>> = openDraftData

    private val emptyData = MutableLiveData<Boolean>()
    val emptyList: LiveData<Boolean> = emptyData

    private val sentData = MutableLiveData<Boolean>()
    val sent: LiveData<Boolean> = sentData

    private val deletedData = MutableLiveData<Boolean>()
    val deleted: LiveData<Boolean> = deletedData

    private val cancelledData = MutableLiveData<Boolean>()
    val cancelled: LiveData<Boolean> = cancelledData

    private val draftInfoData = MutableLiveData<DraftItemInfo>()
    val draftInfo: LiveData<DraftItemInfo> = draftInfoData

    private val contextMenuData = LiveDataCompat<ContextMenuModel>()
    val contextMenu: LiveDataCompat<ContextMenuModel> = contextMenuData

    private val errorData = LiveDataCompat<IMDraftsViewModel.DraftsErrorType>()
    val error: LiveDataCompat<IMDraftsViewModel.DraftsErrorType> = errorData

    private val scheduledMessagesData = MutableLiveData<List<DraftMessage>>()
    val scheduledMessages: LiveData<List<DraftMessage>> = scheduledMessagesData

    private val sharedSpaceMessagesData = EventLiveData<List<DraftMessage>>()
    val sharedSpaceMessages: LiveData<List<DraftMessage>?> = sharedSpaceMessagesData

    /**
     * Kept so onCleared can pass the same callback back for unregistering.
     */
    private val sharedSpacesCallback = sharedSpaceRepository.registerSharedSpacesCallback()

    private val listener = object : DraftMessageMgrUIListener {
        // A null callback info is ignored, and only callback types 6 to 10 trigger a reload; every
        // other type does nothing.
        override fun onSyncDraft(draftCallbackInfo: DraftCallbackInfo?, sessionId: String?, threadId: String?) {
            draftCallbackInfo?.let {
                // Callback types that require the scheduled list to be reloaded
                when (it.draftCallbackType) {
                    6, 7, 8, 9, 10 -> loadScheduledMessages()
                    else -> {
                    }
                }
            }
        }
    }

    init {
        DraftMessageMgrUI.getInstance()?.addListener(listener)

        // Collects for the life of viewModelScope; each emitted shared-space id starts its own
        // load.
        viewModelScope.launch {
            sharedSpaceRepository.sharedSpaceIdFlow().collect {
                updateUIBySharedSpace(it)
            }
        }
    }

    /**
     * Posts nothing for an empty id, an unknown space, a null result or an empty list, so
     * observers only ever receive non-empty lists.
     */
    private fun updateUIBySharedSpace(sharedSpaceId: String) = viewModelScope.launch {
        if (StringUtils.isEmptyOrNull(sharedSpaceId)) return@launch
        val sharedSpace = sharedSpaceRepository.getSharedSpace(sharedSpaceId) ?: return@launch
        val list = scheduleRepository.loadScheduledMessages(sharedSpace.sessionId) ?: return@launch
        if (list.isEmpty()) return@launch
        sharedSpaceMessagesData.postValue(list)
    }

    fun cancelSchedule(draftId: String) = viewModelScope.launch {
        loadingData.postValue(true)
        scheduleRepository.cancel(draftId)
        // Keeps the loading indicator up for two seconds after the cancel call before the
        // cancelled flag is posted.
        delay(2000L)
        loadingData.postValue(false)
        cancelledData.postValue(true)
    }

    fun deleteSchedule(draftId: String) = viewModelScope.launch {
        loadingData.postValue(true)
        scheduleRepository.delete(draftId)
        loadingData.postValue(false)
        deletedData.postValue(true)
    }

    /**
     * Posts the draft to draftInfo even when the repository returns null.
     */
    fun loadMessageToCopy(draftId: String) = viewModelScope.launch {
        loadingData.postValue(true)
        draftInfoData.postValue(scheduleRepository.getDraftItem(draftId))
        loadingData.postValue(false)
    }

    fun openSchedule(draftId: String) = viewModelScope.launch {
        loadingData.postValue(true)
        // Clears the editing mark before any check, so it is cleared even when the draft turns out
        // to be missing or cannot be opened.
        draftRepository.markDraftEditing(draftId, false)
        val draft = scheduleRepository.getDraftItem(draftId)
        if (draft == null) {
            loadingData.postValue(false)
            return@launch
        }
        // If the session is not found, this permission check is skipped and only the availability
        // checks below apply.
        deeplinkHelper.getSessionById(draft.sessionId)?.let {
            // A plain draft needs permission to send in the session; a thread draft needs
            // permission to reply in the thread. Failing either posts NoThread.
            if (if (draft.threadId.isNullOrEmpty()) !it.canSendMessage() else !it.canReplyInThread()) {
                errorData.postValue(IMDraftsViewModel.DraftsErrorType.NoThread)
                loadingData.postValue(false)
                return@launch
            }
        }
        // Each failed check posts its own error and clears the loading flag before returning, so
        // the indicator is never left on.
        if (StringUtils.isEmptyOrNull(draft.threadId)) {
            if (!draftRepository.isSessionAvailable(draft.sessionId)) {
                errorData.postValue(IMDraftsViewModel.DraftsErrorType.NoSessionToEdit)
                loadingData.postValue(false)
                return@launch
            }
        } else if (!draftRepository.isThreadAvailable(
                draft.sessionId, draft.threadId, draft.threadServerTime)) {
            errorData.postValue(IMDraftsViewModel.DraftsErrorType.NoThreadToEdit)
            loadingData.postValue(false)
            return@launch
        }
        // The draft opens only if its session is not archived and is valid; otherwise Archived is
        // reported and nothing opens.
        if (!deeplinkHelper.isArchived(draft.sessionId) && deeplinkHelper.isSessionValid(draft.sessionId)) {
            openDraftData.postValue(AvatarItem(draft.sessionId, draft.threadId, draft.draftId))
        } else {
            errorData.postValue(IMDraftsViewModel.DraftsErrorType.Archived)
        }
        loadingData.postValue(false)
    }

    fun sendNow(draftId: String) = viewModelScope.launch {
        loadingData.postValue(true)
        val currentData = scheduleRepository.getDraftItem(draftId) ?: run {
            loadingData.postValue(false)
            return@launch
        }
        // Copies the draft with its scheduled time one second from now and marks it inactive; at
        // 1,000,000 ms now, the new time is 1,001,000 ms.
        val newData = DraftItemInfo.newBuilder(currentData)
            .setScheduledTime(System.currentTimeMillis() + 1000L)
            .setActiveDraft(false)
            .build()

        scheduleRepository.updateSchedule(newData)
        delay(2000L)
        loadingData.postValue(false)
        sentData.postValue(true)
    }

    fun loadScheduledMessages() = viewModelScope.launch {
        // Remembers whether loading was already on, so a load started inside another action leaves
        // that action's indicator alone.
        val d = loadingData.value == true
        if(!d) {
            loadingData.postValue(true)
        }
        delay(1000L)

        // If the repository returns null, the list and empty flag stay unchanged and only the
        // loading flag is restored.
        scheduleRepository.loadScheduledMessages(null)?.let {  originData ->
            val sessionIds = mutableListOf<DraftMessage>()
            originData.forEach { item ->
                sessionIds.add(item)

                if (!StringUtils.isEmptyOrNull(item.threadId)) {
                    // Thread drafts get their thread fetched with no callback; the result is not
                    // used here.
                    deeplinkHelper.fetchThread(item.sessionId, item.threadId, item.threadServerTime, null)
                }
            }

            // No sort type set falls to the else branch, which sorts like FirstToSend by ascending
            // scheduled time.
            when(sortType.value) {
                IMScheduleSortType.FirstToSend -> {
                    if(sessionIds.size > 1) sessionIds.sortBy { item -> item.scheduledTime }
                }
                IMScheduleSortType.LastToSend -> {
                    if(sessionIds.size > 1) sessionIds.sortByDescending { item -> item.scheduledTime }
                }
                IMScheduleSortType.AtoZ -> {
                    // PRIMARY strength compares base letters only, so "apple" and "Apple" tie;
                    // Kotlin's sortWith is stable, so tied names keep their load order.
                    val collator = Collator.getInstance(Locale.ROOT).apply { strength = Collator.PRIMARY }
                     sessionIds.sortWith { o1, o2 ->
                        collator.compare(deeplinkHelper.getSessionName(o1.sessionId), deeplinkHelper.getSessionName(o2.sessionId))
                     }
                }
                IMScheduleSortType.ZtoA -> {
                    val collator = Collator.getInstance(Locale.ROOT).apply { strength = Collator.PRIMARY }
                    // Arguments are swapped compared with AtoZ, giving descending name order.
                    sessionIds.sortWith { o1, o2 ->
                        collator.compare(deeplinkHelper.getSessionName(o2.sessionId), deeplinkHelper.getSessionName(o1.sessionId))
                    }
                }
                else -> {
                    if(sessionIds.size > 1) sessionIds.sortBy { item -> item.scheduledTime }
                }
            }

            // Posts a copy, so later changes to the working list do not reach observers.
            scheduledMessagesData.postValue(sessionIds.toList())
            emptyData.postValue(sessionIds.isEmpty())
        }
        if(!d)
            loadingData.postValue(false)
    }

    fun openContextMenu(draftId: String, anchorView: View) = viewModelScope.launch {
        val draft = scheduleRepository.getDraftItem(draftId) ?: return@launch
        val session = deeplinkHelper.getSessionById(draft.sessionId)
        // Computed before the validity check, so even the disabled menu knows whether the user may
        // post.
        val canStartThread = if (draft.threadId.isNullOrEmpty()) session?.canSendMessage() == true else session?.canReplyInThread() == true
        // An invalid or archived session always gives a disabled menu, whatever the thread state.
        if (!deeplinkHelper.isSessionValid(draft.sessionId) || deeplinkHelper.isArchived(draft.sessionId)) {
            contextMenuData.postValue(ContextMenuModel(false, draft, anchorView, canStartThread))
            return@launch
        }

        if (!StringUtils.isEmptyOrNull(draft.threadId)) {
            // For thread drafts the menu is posted only when fetchThread calls back; a null result
            // counts as disabled.
            deeplinkHelper.fetchThread(draft.sessionId, draft.threadId, draft.threadServerTime) { enabled, _ ->
                contextMenuData.postValue(ContextMenuModel(enabled == true, draft, anchorView, canStartThread))
            }
        } else {
            contextMenuData.postValue(ContextMenuModel(true, draft, anchorView, canStartThread))
        }
    }

    fun setSortType(tp: IMScheduleSortType) {
        // Posted asynchronously, then the list is reloaded, which reads the sort type when it
        // reaches the sort step.
        sortTypeData.postValue(tp)
        loadScheduledMessages()
    }

    override fun onCleared() {
        super.onCleared()
        // Undoes both registrations made at construction so neither outlives the view model.
        DraftMessageMgrUI.getInstance()?.removeListener(listener)
        sharedSpaceRepository.unregisterSharedSpacesCallback(sharedSpacesCallback)
        viewModelScope.cancel()
    }
}
