package us.zoom.zimmsg.reminder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belrozo.videobox.ptapp.IMProtos
import us.zoom.zmsg.fragment.comm.MMCommMsgListFragment
import us.zoom.zmsg.view.mm.MessageItem
import us.zoom.zmsg.view.mm.RemindMeSheetFragment

/**
 * The rows of a reminders page: for each reminder its message's text and the reminder's note. A
 * tap opens the message; a long press edits the reminder. A reminder whose message is gone shows
 * no message text.
 */
class MMRemindersAdapter(
    private val listener: ActionListener,
    private val page: MMCommMsgListFragment,
    private val context: Context,
) : RecyclerView.Adapter<MMRemindersAdapter.ReminderViewHolder>() {

    interface ActionListener {
        fun onRemindMeClick(info: IMProtos.ReminderInfo, hasNote: Boolean, action: RemindMeSheetFragment.Action)

        fun onReminderClick(info: IMProtos.ReminderInfo)

        /** The row of the reminder the page was asked to show is at this position. */
        fun onScrollToPosition(position: Int)
    }

    private val reminders = mutableListOf<IMProtos.ReminderInfo>()
    private val messageItems = mutableListOf<MessageItem?>()
    private var locatedKey: Pair<String, Long>? = null

    fun setData(data: List<IMProtos.ReminderInfo>) {
        reminders.clear()
        reminders.addAll(data)
        messageItems.clear()
        data.forEach { messageItems.add(findMessage(it)) }
        notifyDataSetChanged()
        val position = reminders.indexOfFirst { locatedKey == Pair(it.session, it.svrTime) }
        if (position >= 0) {
            listener.onScrollToPosition(position)
        }
    }

    /** Marks the reminder of this message as the one to show once the list has it. */
    fun locate(sessionId: String, serverTime: Long) {
        locatedKey = Pair(sessionId, serverTime)
    }

    fun getMessageItems(): List<MessageItem> = messageItems.filterNotNull()

    private fun findMessage(info: IMProtos.ReminderInfo): MessageItem? {
        val messenger = page.getMessengerInst().getZoomMessenger() ?: return null
        val session = messenger.getSessionById(info.session) ?: return null
        for (i in 0 until session.messageCount) {
            val message = session.getMessageAt(i)
            if (message != null && message.serverSideTime == info.svrTime) {
                return MessageItem.create(page.getMessengerInst(), page.getNavContext(), context, messenger, message,
                    MessageItem.Builder().setSessionId(info.session))
            }
        }
        return null
    }

    override fun getItemCount(): Int = reminders.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReminderViewHolder {
        val row = LinearLayout(context)
        row.orientation = LinearLayout.VERTICAL
        row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        row.addView(TextView(context))
        row.addView(TextView(context))
        return ReminderViewHolder(row)
    }

    override fun onBindViewHolder(holder: ReminderViewHolder, position: Int) {
        val info = reminders[position]
        val row = holder.itemView as LinearLayout
        (row.getChildAt(0) as TextView).text = messageItems[position]?.messageText ?: ""
        (row.getChildAt(1) as TextView).apply {
            text = info.note
            visibility = if (info.note.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        row.setOnClickListener { listener.onReminderClick(info) }
        row.setOnLongClickListener {
            listener.onRemindMeClick(info, !info.note.isNullOrEmpty(), RemindMeSheetFragment.Action.EDIT)
            true
        }
    }

    class ReminderViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
