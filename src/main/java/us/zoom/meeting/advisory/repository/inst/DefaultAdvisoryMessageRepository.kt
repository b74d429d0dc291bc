package us.zoom.meeting.advisory.repository.inst

import us.zoom.meeting.advisory.data.message.IAdvisoryMessage

/**
 * The advisory messages queued in the main meeting, in the order they came; the other conference
 * instances queue theirs the same way.
 */
open class DefaultAdvisoryMessageRepository : IAdvisoryMessageRepository {

    private val messages = mutableListOf<IAdvisoryMessage>()

    override fun containsMessage(message: IAdvisoryMessage): Boolean = messages.contains(message)

    override fun removeMessage(message: IAdvisoryMessage) {
        messages.remove(message)
    }

    override fun updateMessage(message: IAdvisoryMessage) {
        val index = messages.indexOf(message)
        if (index >= 0) {
            messages[index] = message
        } else {
            messages.add(message)
        }
    }

    override fun clear() = messages.clear()

    override fun addMessage(message: IAdvisoryMessage) {
        if (!messages.contains(message)) {
            messages.add(message)
        }
    }

    override fun getCurrentMessage(): IAdvisoryMessage? = messages.firstOrNull()

    override fun getMessageCount(): Int = messages.size

    override fun isEmpty(): Boolean = messages.isEmpty()

    override fun getMessages(): List<IAdvisoryMessage> = messages.toList()
}
