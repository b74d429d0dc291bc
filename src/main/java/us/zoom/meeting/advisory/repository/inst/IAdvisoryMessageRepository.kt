package us.zoom.meeting.advisory.repository.inst

import us.zoom.meeting.advisory.data.message.IAdvisoryMessage

/**
 * A queue of advisory messages: the center shows the current (first) one, then the next.
 */
interface IAdvisoryMessageRepository {

    fun containsMessage(message: IAdvisoryMessage): Boolean

    fun removeMessage(message: IAdvisoryMessage)

    /** Puts the message in place of the equal one queued, or queues it. */
    fun updateMessage(message: IAdvisoryMessage)

    fun clear()

    /** Queues the message once; a message queued already keeps its place. */
    fun addMessage(message: IAdvisoryMessage)

    /** The message shown now, or null when none is queued. */
    fun getCurrentMessage(): IAdvisoryMessage?

    fun getMessageCount(): Int

    fun isEmpty(): Boolean

    fun getMessages(): List<IAdvisoryMessage>
}
