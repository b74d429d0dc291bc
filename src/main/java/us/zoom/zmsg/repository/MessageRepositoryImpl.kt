package us.zoom.zmsg.repository

import com.belrozo.videobox.ptapp.IMProtos
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.ptapp.callback.SharedSpaceHelperUI

/** The shared spaces of a messaging context, through its engine's shared space helper and sink. */
class MessageRepositoryImpl(private val messengerInst: MessengerInstance) : DraftRepository {

    private val updatedSpaceIds = MutableSharedFlow<String>(extraBufferCapacity = 16)

    override fun registerSharedSpacesCallback(): SharedSpaceHelperUI.SharedSpacesUICallback {
        val callback = object : SharedSpaceHelperUI.SharedSpacesUICallback {
            override fun NotifySharedSpacePropertyUpdate(result: Int, info: IMProtos.SharedSpacesResultInfo?) {
                info?.sharedSpaceID?.takeIf { result == 0 && it.isNotEmpty() }?.let { updatedSpaceIds.tryEmit(it) }
            }
        }
        messengerInst.sharedSpaceHelperUI.addListener(callback)
        return callback
    }

    override fun unregisterSharedSpacesCallback(callback: SharedSpaceHelperUI.SharedSpacesUICallback) {
        messengerInst.sharedSpaceHelperUI.removeListener(callback)
    }

    override fun sharedSpaceIdFlow(): Flow<String> = updatedSpaceIds

    override fun getSharedSpace(spaceId: String): DraftRepository.SharedSpace? {
        val sessionId = messengerInst.zoomMessenger?.sharedSpaceHelper?.getSessionIdBySharedSpaceId(spaceId)
        return if (sessionId.isNullOrEmpty()) null else DraftRepository.SharedSpace(spaceId, sessionId)
    }

    override fun isSharedSpacesEnabled(): Boolean =
        messengerInst.zoomMessenger?.sharedSpaceHelper?.isSharedSpacesEnabled == true

    override fun getSharedSpaceIds(): List<String> =
        messengerInst.zoomMessenger?.sharedSpaceHelper?.allSharedSpaceIds ?: emptyList()

    override fun getSharedSpaceName(spaceId: String): String? =
        messengerInst.zoomMessenger?.sharedSpaceHelper?.getSharedSpaceName(spaceId)

    override fun getSharedSpaceChannelIds(spaceId: String): List<String> =
        messengerInst.zoomMessenger?.sharedSpaceHelper?.getSharedSpaceChannelIds(spaceId) ?: emptyList()

    override fun getSharedSpaceUnreadCount(spaceId: String): Int {
        val messenger = messengerInst.zoomMessenger ?: return 0
        return getSharedSpaceChannelIds(spaceId).sumOf { messenger.getSessionById(it)?.unreadMessageCount ?: 0 }
    }
}
