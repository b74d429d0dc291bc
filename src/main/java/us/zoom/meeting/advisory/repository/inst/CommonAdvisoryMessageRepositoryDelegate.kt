package us.zoom.meeting.advisory.repository.inst

import com.belrozo.videobox.conference.helper.ConfBoHelper
import us.zoom.meeting.advisory.data.instance.IAdvisoryMessageInstType
import us.zoom.meeting.advisory.data.message.IAdvisoryMessage
import us.zoom.meeting.advisory.datasource.BoDataSource
import us.zoom.meeting.advisory.datasource.DisclaimerUiDataSource
import us.zoom.meeting.advisory.datasource.GreenRoomDataSource

/**
 * Keeps one message queue per conference instance and hands each call to the queue of the
 * instance the user is in now: the green room, a personal breakout room, a breakout room (the new
 * or the old kind) or else the main meeting.
 */
class CommonAdvisoryMessageRepositoryDelegate(
    private val greenRoomSource: GreenRoomDataSource,
    private val boSource: BoDataSource,
    private val disclaimerSource: DisclaimerUiDataSource
) : IAdvisoryMessageRepository {

    private val repositories: Map<IAdvisoryMessageInstType, IAdvisoryMessageRepository> = mapOf(
        IAdvisoryMessageInstType.DefaultType to DefaultAdvisoryMessageRepository(),
        IAdvisoryMessageInstType.GreenRoomType to GreenRoomAdvisoryMessageRepository(),
        IAdvisoryMessageInstType.OldBoType to OldBoAdvisoryMessageRepository(),
        IAdvisoryMessageInstType.NewBoType to NewBoAdvisoryMessageRepository(),
        IAdvisoryMessageInstType.PboType to PboAdvisoryMessageRepository()
    )

    /** The queue of the instance type. */
    fun getRepository(type: IAdvisoryMessageInstType): IAdvisoryMessageRepository? = repositories[type]

    /** The instance the user is in now. */
    fun getCurrentInstType(): IAdvisoryMessageInstType = when {
        greenRoomSource.isReady() -> IAdvisoryMessageInstType.GreenRoomType
        disclaimerSource.isPboInfoEnabled() -> IAdvisoryMessageInstType.PboType
        disclaimerSource.isBoInfoEnabled() ->
            if (ConfBoHelper.isNewBOEnabled()) IAdvisoryMessageInstType.NewBoType else IAdvisoryMessageInstType.OldBoType
        else -> IAdvisoryMessageInstType.DefaultType
    }

    private fun current(): IAdvisoryMessageRepository = repositories.getValue(getCurrentInstType())

    override fun containsMessage(message: IAdvisoryMessage): Boolean = current().containsMessage(message)

    override fun removeMessage(message: IAdvisoryMessage) = current().removeMessage(message)

    override fun updateMessage(message: IAdvisoryMessage) = current().updateMessage(message)

    override fun clear() = current().clear()

    override fun addMessage(message: IAdvisoryMessage) = current().addMessage(message)

    override fun getCurrentMessage(): IAdvisoryMessage? = current().getCurrentMessage()

    override fun getMessageCount(): Int = current().getMessageCount()

    override fun isEmpty(): Boolean = current().isEmpty()

    override fun getMessages(): List<IAdvisoryMessage> = current().getMessages()
}
