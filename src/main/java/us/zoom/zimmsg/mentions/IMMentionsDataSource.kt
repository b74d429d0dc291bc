package us.zoom.zimmsg.mentions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zimmsg.navigation.NavigationRouter
import us.zoom.zmsg.view.mm.MessageItem
import us.zoom.zmsg.viewmodel.DataState

/**
 * The messages that mention the user (or everyone in their chat), newest first, as the mentions
 * page lists them: read from every chat of the messenger, and posted through responseLiveData
 * (loading, then the list; nothing found posts no data).
 */
object IMMentionsDataSource {

    /** One mentioning message: its chat, its id and its item. */
    class MentionItem(val sessionId: String, val messageId: String, val messageItem: MessageItem)

    /** One load: the mentions and whether there are no more to load. */
    class MentionsResult(val items: List<MentionItem>, val isEnd: Boolean)

    private val response = MutableLiveData<DataState<MentionsResult>>()

    val responseLiveData: LiveData<DataState<MentionsResult>> = response

    /** The mentions of the last load. */
    var items: List<MentionItem> = emptyList()
        private set

    /** Loads the list (a page that starts asks for it). */
    fun start() {
        setRefreshing(false)
    }

    /** Forgets the last load. */
    fun reset() {
        items = emptyList()
    }

    /**
     * Loads the mentions again: the refresh mode, 1 when the page already shows mentions (they are
     * refreshed in place), else 0.
     */
    fun setRefreshing(hasMentions: Boolean): Int {
        response.value = DataState.factory.loading()
        items = loadMentions()
        response.value = DataState.factory.success(if (items.isEmpty()) null else MentionsResult(items, true))
        return if (hasMentions) 1 else 0
    }

    /** Whether a filter change needs the loaded mentions served again: only when there are some. */
    fun shouldRefresh(isVisible: Boolean): Boolean = items.isNotEmpty()

    private fun loadMentions(): List<MentionItem> {
        val messengerInst = MessengerModule.getInstance()
        val messenger = messengerInst.getZoomMessenger() ?: return emptyList()
        val context = us.zoom.core.helper.AppContextProvider.getAppContext()
        val mentions = ArrayList<MentionItem>()
        for (sessionId in messenger.getChatSessionIds()) {
            val session = messenger.getSessionById(sessionId) ?: continue
            for (i in 0 until session.messageCount) {
                val message = session.getMessageAt(i) ?: continue
                if (!message.isMessageAtMe && !message.isMessageAtEveryone) {
                    continue
                }
                val item = MessageItem.create(messengerInst, NavigationRouter.getInstance(), context, messenger, message,
                    MessageItem.Builder().setSessionId(sessionId)) ?: continue
                mentions.add(MentionItem(sessionId, message.messageID, item))
            }
        }
        mentions.sortByDescending { it.messageItem.serverSideTime }
        return mentions
    }
}
