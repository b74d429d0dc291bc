package us.zoom.zimmsg.draft

import us.zoom.zmsg.deeplink.DeepLinkHandler
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.repository.DraftsScheduleRepository
import us.zoom.zmsg.repository.MessageRepository

/** The repositories of a messaging context's drafts pages: its drafts, its scheduled messages and its sessions. */
class ZmDraftsRepositoryProvider private constructor(messengerInst: MessengerInstance) {

    val draftsRepository = MessageRepository(messengerInst)
    val draftsScheduleRepository = DraftsScheduleRepository(messengerInst)
    val deepLinkRepository: DeepLinkHandler = DraftDeepLinkHandler(messengerInst)

    companion object {
        private val providers = HashMap<MessengerInstance, ZmDraftsRepositoryProvider>()

        /** One provider per messaging context. */
        @JvmStatic
        @Synchronized
        fun getDraftsRepositoryProvider(messengerInst: MessengerInstance): ZmDraftsRepositoryProvider =
            providers.getOrPut(messengerInst) { ZmDraftsRepositoryProvider(messengerInst) }
    }
}
