/*
 * Forwards advisory message queue operations to CommonAdvisoryMessageRepositoryDelegate and adds
 * checks against three data sources. The with* methods look up the delegate's repository for one
 * instance type and run a callback on it only when it has the expected class. Enabled checks ask
 * DisclaimerUiDataSource for each message kind, and green room state comes from
 * GreenRoomDataSource. Bo agreement is read from BoDataSource and cached in agreed, which
 * updateAgreed keeps in step with writes.
 */
package us.zoom.meeting.advisory.repository

import us.zoom.meeting.advisory.data.instance.IAdvisoryMessageInstType
import us.zoom.meeting.advisory.data.message.AdvisoryMessage
import us.zoom.meeting.advisory.data.message.IAdvisoryMessage
import us.zoom.meeting.advisory.datasource.BoDataSource
import us.zoom.meeting.advisory.datasource.DisclaimerUiDataSource
import us.zoom.meeting.advisory.datasource.GreenRoomDataSource
import us.zoom.meeting.advisory.repository.inst.CommonAdvisoryMessageRepositoryDelegate
import us.zoom.meeting.advisory.repository.inst.DefaultAdvisoryMessageRepository
import us.zoom.meeting.advisory.repository.inst.GreenRoomAdvisoryMessageRepository
import us.zoom.meeting.advisory.repository.inst.IAdvisoryMessageRepository
import us.zoom.meeting.advisory.repository.inst.NewBoAdvisoryMessageRepository
import us.zoom.meeting.advisory.repository.inst.OldBoAdvisoryMessageRepository
import us.zoom.meeting.advisory.repository.inst.PboAdvisoryMessageRepository

/**
 * Advisory message repository that forwards to [CommonAdvisoryMessageRepositoryDelegate]
 * and gives typed access to its per-instance repositories.
 */
class MultipleInstAdvisoryMessageRepository(
    private val greenRoomSource: GreenRoomDataSource,
    private val boSource: BoDataSource,
    private val disclaimerSource: DisclaimerUiDataSource,
    private val delegate: CommonAdvisoryMessageRepositoryDelegate = CommonAdvisoryMessageRepositoryDelegate(
        greenRoomSource = greenRoomSource,
        boSource = boSource,
        disclaimerSource = disclaimerSource
    )
) : IAdvisoryMessageRepository {

    companion object {
        private const val TAG = "MultipleInstAdvisoryMessageRepository"
    }

    /**
     * Read once at construction. Changes made directly in boSource later are not seen here; only
     * those made through updateAgreed are.
     */
    private var agreed = boSource.isAgreed()

    /**
     * Does nothing when the delegate has no repository for DefaultType or returns one of another
     * class. The other with* methods follow the same rule for their own type.
     */
    fun withDefaultRepository(action: (DefaultAdvisoryMessageRepository) -> Unit) {
        val repository = findRepository<DefaultAdvisoryMessageRepository>(IAdvisoryMessageInstType.DefaultType)
        if (repository != null) {
            action(repository)
        }
    }

    fun withGreenRoomRepository(action: (GreenRoomAdvisoryMessageRepository) -> Unit) {
        val repository = findRepository<GreenRoomAdvisoryMessageRepository>(IAdvisoryMessageInstType.GreenRoomType)
        if (repository != null) {
            action(repository)
        }
    }

    fun withOldBoRepository(action: (OldBoAdvisoryMessageRepository) -> Unit) {
        val repository = findRepository<OldBoAdvisoryMessageRepository>(IAdvisoryMessageInstType.OldBoType)
        if (repository != null) {
            action(repository)
        }
    }

    fun withNewBoRepository(action: (NewBoAdvisoryMessageRepository) -> Unit) {
        val repository = findRepository<NewBoAdvisoryMessageRepository>(IAdvisoryMessageInstType.NewBoType)
        if (repository != null) {
            action(repository)
        }
    }

    fun withPboRepository(action: (PboAdvisoryMessageRepository) -> Unit) {
        val repository = findRepository<PboAdvisoryMessageRepository>(IAdvisoryMessageInstType.PboType)
        if (repository != null) {
            action(repository)
        }
    }

    // The delegate's repository for the given instance type, or null when it is not a T.
    private inline fun <reified T> findRepository(type: IAdvisoryMessageInstType): T? {
        // Reified T lets as? test the runtime class, so a null or mismatched repository yields
        // null instead of throwing.
        return delegate.getRepository(type) as? T
    }

    /**
     * The when has no else, so it must cover every AdvisoryMessage subtype for the code to build.
     * The first matching branch wins, and each branch returns the negation of the datasource's
     * disabled flag.
     */
    private fun isAdvisoryMessageEnabled(message: AdvisoryMessage): Boolean {
        return when (message) {
            is AdvisoryMessage.Pbo -> !disclaimerSource.isPboMessageDisabled()
            is AdvisoryMessage.BoBeforeEnter -> !disclaimerSource.isBoBeforeEnterMessageDisabled()
            is AdvisoryMessage.Bo -> !disclaimerSource.isBoMessageDisabled()
            is AdvisoryMessage.DisclaimerPlain -> !disclaimerSource.isDisclaimerPlainMessageDisabled()
            is AdvisoryMessage.Server -> !disclaimerSource.isServerMessageDisabled()
            is AdvisoryMessage.Common -> !disclaimerSource.isMessageDisabled(message.messageType)
        }
    }

    /**
     * Any IAdvisoryMessage that is not an AdvisoryMessage counts as disabled.
     */
    fun isMessageEnabled(message: IAdvisoryMessage): Boolean {
        return when (message) {
            is AdvisoryMessage -> isAdvisoryMessageEnabled(message)
            else -> false
        }
    }

    fun isGreenRoomAvailable(): Boolean {
        return greenRoomSource.isAvailable()
    }

    fun isGreenRoomReady(): Boolean {
        return greenRoomSource.isReady()
    }

    fun isGreenRoomEnabled(): Boolean {
        return greenRoomSource.isEnabled()
    }

    /**
     * Reads boSource.isAgreed() live rather than the cached agreed field.
     */
    fun isBoAvailable(): Boolean {
        return boSource.isAgreed()
    }

    /**
     * The queue operations below pass straight through to the delegate with no extra checks.
     */
    override fun containsMessage(message: IAdvisoryMessage): Boolean {
        return delegate.containsMessage(message)
    }

    override fun removeMessage(message: IAdvisoryMessage) {
        delegate.removeMessage(message)
    }

    override fun updateMessage(message: IAdvisoryMessage) {
        delegate.updateMessage(message)
    }

    override fun clear() = delegate.clear()

    override fun addMessage(message: IAdvisoryMessage) = delegate.addMessage(message)

    override fun getCurrentMessage() = delegate.getCurrentMessage()

    override fun getMessageCount() = delegate.getMessageCount()

    override fun isEmpty(): Boolean = delegate.isEmpty()

    override fun getMessages(): List<IAdvisoryMessage> = delegate.getMessages()

    /**
     * Writes only on change, compared against the cached value. With agreed false,
     * updateAgreed(true) calls setAgreed(true) and caches true; a second updateAgreed(true) then
     * does nothing.
     */
    fun updateAgreed(isAgreed: Boolean) {
        if (agreed != isAgreed) {
            boSource.setAgreed(isAgreed)
            agreed = isAgreed
        }
    }
}
