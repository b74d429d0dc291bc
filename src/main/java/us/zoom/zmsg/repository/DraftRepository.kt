package us.zoom.zmsg.repository

import kotlinx.coroutines.flow.Flow
import us.zoom.zmsg.ptapp.callback.SharedSpaceHelperUI

/**
 * The shared spaces the drafts and shared spaces pages follow: the ids of the spaces whose data the
 * engine updated (while a callback is registered), a space with the chat of its main channel, and
 * the account's spaces with their names and channels.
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

    /** Whether the account may use shared spaces. */
    fun isSharedSpacesEnabled(): Boolean

    /** The ids of the account's shared spaces, in the engine's order. */
    fun getSharedSpaceIds(): List<String>

    /** The name of a shared space; null for an unknown one. */
    fun getSharedSpaceName(spaceId: String): String?

    /** The channels (group session ids) of a shared space, in the engine's order. */
    fun getSharedSpaceChannelIds(spaceId: String): List<String>

    /** The unread messages in the channels of a shared space. */
    fun getSharedSpaceUnreadCount(spaceId: String): Int
}
