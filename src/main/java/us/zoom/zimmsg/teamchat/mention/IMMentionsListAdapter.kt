package us.zoom.zimmsg.teamchat.mention

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import us.zoom.zimmsg.mentions.IMMentionsDataSource.MentionItem
import us.zoom.zimmsg.navigation.ChatNavigationHelper
import us.zoom.zmsg.fragment.comm.business.MessageLookup
import us.zoom.zmsg.view.mm.MessageItem

/**
 * The rows of the mentions page: each mentioning message with its text; a tap opens it through the
 * chat. With filtering on, only unread mentions show; keywords narrow the rows to the messages
 * that contain one of them.
 */
class IMMentionsListAdapter(private val fragment: IMMentionFragment) :
    RecyclerView.Adapter<IMMentionsListAdapter.MentionViewHolder>(), MessageLookup {

    private val allMentions = ArrayList<MentionItem>()
    private val shown = ArrayList<MentionItem>()
    private var filtering = false
    private var keywords: List<String>? = null

    val isMentionListEmpty: Boolean
        get() = shown.isEmpty()

    val mentionMessages: List<MessageItem>
        get() = shown.map { it.messageItem }

    fun hasMentions(): Boolean = allMentions.isNotEmpty()

    /** Adds the loaded mentions (a mention already shown is replaced), then runs onAdded. */
    fun addMentions(items: List<MentionItem>, isEnd: Boolean, onAdded: () -> Unit = {}) {
        items.forEach { item ->
            allMentions.removeAll { it.sessionId == item.sessionId && it.messageId == item.messageId }
            allMentions.add(item)
        }
        allMentions.sortByDescending { it.messageItem.serverSideTime }
        applyFilter()
        onAdded()
    }

    fun removeMentions(predicate: (MentionItem) -> Boolean) {
        allMentions.removeAll(predicate)
        applyFilter()
    }

    fun clearMentions() {
        allMentions.clear()
        applyFilter()
    }

    /** Turns the unread-only filter on or off: true when that changed. */
    fun setFiltering(filtering: Boolean): Boolean {
        if (this.filtering == filtering) {
            return false
        }
        this.filtering = filtering
        return true
    }

    /** Re-reads which mentions are unread and applies the keywords (none: no keyword filter). */
    fun updateUnreadState(keywords: List<String>?) {
        this.keywords = keywords?.filter { it.isNotEmpty() }
        applyFilter()
    }

    /** Re-reads the encrypted mentions' text, which can arrive after the row was made. */
    fun updateE2EMessage() {
        allMentions.filter { it.messageItem.isE2E }.forEach { mention ->
            val message = fragment.getMessengerInst().getZoomMessenger()?.getSessionById(mention.sessionId)
                ?.getMessageById(mention.messageId) ?: return@forEach
            mention.messageItem.messageText = message.body
        }
        applyFilter()
    }

    private fun isUnread(mention: MentionItem): Boolean {
        val session = fragment.getMessengerInst().getZoomMessenger()?.getSessionById(mention.sessionId) ?: return false
        val firstUnread = session.messageCount - session.unreadMessageCount
        return (firstUnread until session.messageCount).any { session.getMessageAt(it)?.messageID == mention.messageId }
    }

    private fun applyFilter() {
        shown.clear()
        shown.addAll(allMentions.filter { mention ->
            (!filtering || isUnread(mention)) &&
                (keywords.isNullOrEmpty() || keywords!!.any { mention.messageItem.messageText?.contains(it, true) == true })
        })
        notifyDataSetChanged()
    }

    override fun findMessage(sessionId: String?, messageId: String?): MessageItem? =
        shown.firstOrNull { it.sessionId == sessionId && it.messageId == messageId }?.messageItem

    override fun getMessage(sessionId: String?, messageId: String?): MessageItem? = findMessage(sessionId, messageId)

    override fun getItemCount(): Int = shown.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MentionViewHolder {
        val row = LinearLayout(parent.context)
        row.orientation = LinearLayout.VERTICAL
        row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        row.addView(TextView(parent.context))
        return MentionViewHolder(row)
    }

    override fun onBindViewHolder(holder: MentionViewHolder, position: Int) {
        val mention = shown[position]
        ((holder.itemView as LinearLayout).getChildAt(0) as TextView).text = mention.messageItem.messageText
        holder.itemView.setOnClickListener {
            ChatNavigationHelper.openChatSession(fragment, fragment.getMessengerInst().getZoomMessenger(), mention.sessionId)
        }
    }

    class MentionViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
