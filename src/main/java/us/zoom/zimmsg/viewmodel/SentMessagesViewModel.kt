package us.zoom.zimmsg.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zimmsg.repository.SearchRepository
import us.zoom.zimmsg.repository.impl.SearchRepositoryImpl
import us.zoom.zimmsg.repository.model.SearchRequest
import us.zoom.zimmsg.single.ChatContext
import us.zoom.zimmsg.single.IMCallbackUISingleton
import us.zoom.zimmsg.viewmodel.model.MessageInfoBySender
import us.zoom.zmsg.ptapp.callback.IMCallbackUI
import us.zoom.zmsg.util.ApiRequestState
import us.zoom.zmsg.view.mm.MessageItem

/**
 * The messages the user sent, page by page, newest first: each page is asked of the engine's
 * search (SearchRepository) and its answer comes through the request-results sink. A page comes
 * as (messages, whether they replace the list).
 */
class SentMessagesViewModel : ViewModel() {
    private val repository: SearchRepository = SearchRepositoryImpl()

    val requestFlow = MutableSharedFlow<ApiRequestState<Pair<MutableList<MessageInfoBySender>, Boolean>>>(
        extraBufferCapacity = 16
    )

    /** True once a page came back shorter than asked: there are no older messages. */
    val noMoreMessageLiveData: LiveData<Boolean> = MutableLiveData(false)

    /** The user's sent messages are kept and listed apart (the account's setting). */
    val isSentMessagesEnabled: Boolean
        get() = repository.isDedicatedSentMessageEnabled()

    private var pendingRequestId: String? = null
    private var pendingLoadType = LOAD_REFRESH

    /** The time of the oldest message listed: the next page starts before it. */
    private var lastRecordTime = 0L

    private val listener = object : IMCallbackUI.SimpleIMCallbackUIListener() {
        override fun Indicate_SearchSentMessagesResponse(reqID: String?, results: List<Array<String>>?) {
            onSearchResponse(reqID, results)
        }
    }

    init {
        IMCallbackUISingleton.getInstance().addListener(listener)
    }

    /** Lists the newest page again (owner: the screen asking). */
    fun refresh(owner: LifecycleOwner) {
        request(LOAD_REFRESH)
    }

    /** Adds the page of messages older than those listed. */
    fun loadMore(owner: LifecycleOwner) {
        request(LOAD_MORE)
    }

    private fun request(loadType: Int) {
        if (pendingRequestId != null) {
            requestFlow.tryEmit(ApiRequestState.Cancel(pendingLoadType))
        }
        val myJid = MessengerModule.getInstance().zoomMessenger?.myself?.jid
        val requestId = myJid?.let {
            repository.searchSentMessages(
                SearchRequest(it, PAGE_SIZE, 0, System.currentTimeMillis(), if (loadType == LOAD_MORE) lastRecordTime else 0)
            )
        }
        pendingRequestId = requestId
        pendingLoadType = loadType
        if (requestId == null) {
            requestFlow.tryEmit(ApiRequestState.Error(0, "search of sent messages not sent", null, loadType))
        } else {
            requestFlow.tryEmit(ApiRequestState.Loading(loadType))
        }
    }

    private fun onSearchResponse(requestId: String?, results: List<Array<String>>?) {
        if (requestId == null || requestId != pendingRequestId) {
            return
        }
        pendingRequestId = null
        val messenger = MessengerModule.getInstance().zoomMessenger
        val messages = ArrayList<MessageInfoBySender>()
        for (ids in results.orEmpty()) {
            val session = messenger?.getSessionById(ids[0]) ?: continue
            val message = session.getMessageById(ids[1]) ?: continue
            val item = MessageItem.create(
                MessengerModule.getInstance(), ChatContext.INSTANCE.navContext, null, messenger, message,
                MessageItem.Builder().setSessionId(ids[0]).setGroup(session.isGroup).setFromMe(true)
            ) ?: continue
            messages.add(
                MessageInfoBySender(ids[0], ids[1], message.serverSideTime, message.threadID ?: "", message.threadTime, item, "")
            )
        }
        if (messages.isNotEmpty()) {
            lastRecordTime = messages.last().messageSvr
        }
        requestFlow.tryEmit(ApiRequestState.Success(Pair(messages, pendingLoadType == LOAD_REFRESH), pendingLoadType))
        (noMoreMessageLiveData as MutableLiveData).value = results.orEmpty().size < PAGE_SIZE
    }

    override fun onCleared() {
        IMCallbackUISingleton.getInstance().removeListener(listener)
    }

    companion object {
        /** A reload from the newest message. */
        const val LOAD_REFRESH = 1

        /** The next (older) page. */
        const val LOAD_MORE = 2

        private const val PAGE_SIZE = 20

        /** Runs an action the view model posts (a Runnable over it). */
        @JvmStatic
        fun runAction(action: () -> Unit) = action()

        /** Runs a callback the view model posts (a Runnable over it). */
        @JvmStatic
        fun runCallback(callback: () -> Unit) = callback()

        /** Runs a task the view model posts (a Runnable over it). */
        @JvmStatic
        fun runTask(task: () -> Unit) = task()
    }
}
