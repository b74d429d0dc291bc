package us.zoom.zmsg.repository.statusNote.repoFactory

import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.repository.statusNote.StatusNoteRepository
import us.zoom.zmsg.repository.statusNote.impl.OutOfOfficeStatusNoteImpl

/** Builds the status note repository of a messaging context. */
object StatusNoteRepoFactory {

    @JvmStatic
    fun getStatusNoteRepository(app: MessengerInstance): StatusNoteRepository {
        return OutOfOfficeStatusNoteImpl(app)
    }
}
