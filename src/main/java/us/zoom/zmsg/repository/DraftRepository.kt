package us.zoom.zmsg.repository

import kotlinx.coroutines.flow.Flow
import us.zoom.zmsg.ptapp.callback.SharedSpaceHelperUI

/**
 * The shared spaces the drafts pages follow: the ids of the spaces whose data the engine updated
 * (while a callback is registered), and a space with the chat of its main channel.
 */
interface DraftRepository {

    /** A shared space and the chat session of its main channel. */
    data class SharedSpace(val spaceId: String, val sessionId: String)

    /** Starts following the engine's shared space updates; the callback to unregister. */
    fun registerSharedSpacesCallback(): SharedSpaceHelperUI.SharedSpacesUICallback

    fun unregisterSharedSpacesCallback(callback: SharedSpaceHelperUI.SharedSpacesUICallback)

    /** The ids of the shared spaces updated while a callback is registered. */
    fun sharedSpaceIdFlow(): Flow<String>

    fun getSharedSpace(spaceId: String): SharedSpace?
}
