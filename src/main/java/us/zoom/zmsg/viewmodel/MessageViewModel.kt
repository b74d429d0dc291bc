package us.zoom.zmsg.viewmodel

import androidx.lifecycle.ViewModel
import com.belrozo.videobox.ptapp.IMProtos
import us.zoom.zmsg.msgapp.model.SharedSpaceItem
import us.zoom.zmsg.repository.DraftRepository

/**
 * The shared spaces pages' view model: whether the account may use shared spaces, its spaces as
 * their list shows them, and the channels of one space, all read through the repository.
 */
class MessageViewModel(private val repository: DraftRepository) : ViewModel() {

    fun isSharedSpacesEnabled(): Boolean = repository.isSharedSpacesEnabled()

    /** The account's shared spaces, each with its name and the unread messages of its channels. */
    fun getSharedSpaces(): ArrayList<SharedSpaceItem> {
        val items = ArrayList<SharedSpaceItem>()
        for (spaceId in repository.getSharedSpaceIds()) {
            items.add(SharedSpaceItem(spaceId, repository.getSharedSpaceName(spaceId) ?: spaceId).apply {
                unreadCount = repository.getSharedSpaceUnreadCount(spaceId)
            })
        }
        return items
    }

    /** A shared space with the chat of its main channel; null without an id or for an unknown space. */
    fun getSharedSpaceData(sharedSpaceId: String?): DraftRepository.SharedSpace? =
        sharedSpaceId?.let { repository.getSharedSpace(it) }

    /** The channels of a shared space; null without an id. */
    fun getChannelListInfo(sharedSpaceId: String?): IMProtos.SharedSpaceChannelListInfo? {
        sharedSpaceId ?: return null
        return IMProtos.SharedSpaceChannelListInfo.newBuilder()
            .addAllChannelIDs(repository.getSharedSpaceChannelIds(sharedSpaceId))
            .build()
    }
}
