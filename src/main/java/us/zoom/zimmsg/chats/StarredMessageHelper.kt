package us.zoom.zimmsg.chats

import android.content.Context
import us.zoom.zimmsg.StarredEntry
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zmsg.fragment.comm.business.MessageLookup
import us.zoom.zmsg.view.mm.MessageItem

/**
 * The user's starred (bookmarked) messages, as the bookmarks page loads them: the entries of one
 * session or of every session, newest first, and the message items of a page of them.
 */
object StarredMessageHelper {

    /**
     * The starred messages of the session (every session when null), newest first; fills
     * sessionMessageIds with each session's starred times. initTask runs first (the load starts).
     */
    fun loadStarredMessages(
        sessionId: String?,
        sessionMessageIds: HashMap<String, Set<Long>>,
        initTask: () -> Unit,
    ): MutableList<StarredEntry> {
        initTask()
        sessionMessageIds.clear()
        val messenger = MessengerModule.getInstance().getZoomMessenger() ?: return ArrayList()
        val sessionIds = if (sessionId.isNullOrEmpty()) messenger.getChatSessionIds() else listOf(sessionId)
        val entries = ArrayList<StarredEntry>()
        sessionIds.forEach { id ->
            val times = messenger.starMessageGetAll(id)
            if (times.isNotEmpty()) {
                sessionMessageIds[id] = times.toHashSet()
                times.forEach { entries.add(StarredEntry(id, it)) }
            }
        }
        entries.sortByDescending { it.time }
        return entries
    }

    /**
     * The message items of items[start, end): each found through listController by the message
     * of that time in its session. An entry whose message is not stored here is added to previous
     * (the entries the page asks the server for).
     */
    fun buildPage(
        items: List<StarredEntry>,
        previous: List<StarredEntry>,
        start: Int,
        end: Int,
        context: Context?,
        sessionId: String?,
        listController: MessageLookup,
    ): MutableList<MessageItem> {
        val page = ArrayList<MessageItem>()
        val messenger = MessengerModule.getInstance().getZoomMessenger() ?: return page
        for (entry in items.subList(start.coerceAtMost(items.size), end.coerceAtMost(items.size))) {
            val session = messenger.getSessionById(entry.sessionId)
            val message = session?.let { s -> (0 until s.messageCount).map { s.getMessageAt(it) }.firstOrNull { it?.serverSideTime == entry.time } }
            val item = message?.let { listController.findMessage(entry.sessionId, it.messageID) }
            if (item != null) {
                page.add(item)
            } else {
                (previous as? MutableList<StarredEntry>)?.add(entry)
            }
        }
        return page
    }

    /** Whether the message is among the starred ones loaded into sessionMessageIds. */
    fun isStarredMessage(item: MessageItem, sessionMessageIds: HashMap<String, Set<Long>>): Boolean =
        sessionMessageIds[item.sessionId]?.contains(item.timestamp) == true
}
