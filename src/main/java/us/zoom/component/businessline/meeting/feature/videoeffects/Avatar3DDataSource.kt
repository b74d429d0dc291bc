/*
 * Adapts the meeting SDK's video-effects services to the AvatarDataSource interface used by the
 * avatar feature. Every override except isAvatarApplied forwards to one of two SDK objects,
 * avatarAdminOptions or avatarItemData, and passes the conference info read when the object is
 * built. loadAvatarItems and getAvatarItem turn the SDK's ConfFaceMakeupItem records into
 * Zm3DAvatarItem values through toAvatarItem.
 */
package us.zoom.component.businessline.meeting.feature.videoeffects

import android.content.Context

import com.belrozo.videobox.confapp.ConfAppProtos
import com.belrozo.videobox.confapp.videoeffects.jnibridge.ConfFaceMakeupItem

import kotlinx.coroutines.CoroutineScope

import unnamed.ListUtils

import us.zoom.component.businessline.meeting.api.MeetingEventHandlerApi
import us.zoom.component.sdk.meetingsdk.api.MeetingSdkApi
import us.zoom.feature.videoeffects.api.AvatarDataSource
import us.zoom.feature.videoeffects.api.data.Zm3DAvatarItem

class Avatar3DDataSource(
    private val context: Context,
    private val coroutineScope: CoroutineScope,
    private val meetingEventHandler: MeetingEventHandlerApi,
    private val meetingSdkApi: MeetingSdkApi,
) : AvatarDataSource {

    companion object {
        private const val LOG_TAG = "Zm3DAvatarDataSource"
    }

    /**
     * Read once at construction, and every override except isAvatarApplied passes this same value
     * rather than reading it again.
     */
    private val meetingInfo = ListUtils.getConfInstInfo(meetingSdkApi)

    private val avatarAdminOptions = meetingSdkApi.serviceContainer.videoEffects.avatar

    private val avatarItemData = meetingSdkApi.serviceContainer.videoEffects.faceMakeupData

    override fun isAvatarApplied(): Boolean {
        // Unlike the other methods, this reads the conference info afresh on each call and goes
        // back through the service container instead of using the cached fields.
        val confInst = ListUtils.getConfInstInfo(meetingSdkApi)
        return meetingSdkApi.serviceContainer.videoEffects.avatar.isAvatarApplied(confInst)
    }

    override fun isMinResourceDownloaded(): Boolean {
        return avatarItemData.isFaceMakeupEnabled(meetingInfo, 5)
    }

    /**
     * Either half of the pair may be null: the first comes from getEffectCount and the second from
     * getEffectMode.
     */
    override fun getPrevSelectedAvatar(): Pair<Int?, Int?> {
        return avatarAdminOptions.getEffectCount(meetingInfo) to avatarAdminOptions.getEffectMode(
            meetingInfo
        )
    }

    override fun loadAvatarItems(): List<Zm3DAvatarItem> {
        val result = mutableListOf<Zm3DAvatarItem>()
        avatarItemData.loadFaceMakeupItems(meetingInfo)

        val listSize = avatarItemData.getFaceMakeupCount(
            meetingInfo,
            5
        )
        // A count of zero or below gives an empty range and so an empty list. An index whose
        // lookup returns null is skipped, so the result can be shorter than listSize.
        for (i in 0 until listSize) {
            avatarItemData.getFaceMakeupColor(
                meetingInfo, 5, i
            )?.apply {

                // Empty names get a 1-based label from the loop index, so index 0 becomes "Avatar
                // 1". The name is set on the returned item itself before it is mapped.
                if (name.isEmpty())
                    name = "Avatar ${i + 1}"

                result.add(toAvatarItem())
            }
        }
        return result
    }

    /**
     * Never returns null, because a missing item yields a default-constructed Zm3DAvatarItem.
     */
    override fun getAvatarItem(typeId: Int, subTypeId: Int): Zm3DAvatarItem {
        return avatarItemData.getFaceMakeupItem(meetingInfo, typeId, subTypeId)
            ?.toAvatarItem()
            ?: Zm3DAvatarItem()
    }

    override fun isLastUsedItem(typeId: Int, subTypeId: Int): Boolean {
        return avatarAdminOptions.setEffectLevel(meetingInfo, typeId, subTypeId)
    }

    override fun saveSelectedAvatar(typeId: Int, subTypeId: Int): Boolean {
        return avatarAdminOptions.setEffectBlend(meetingInfo, typeId, subTypeId)
    }

    override fun enable3DAvatarOnRender(effectCode: Long, type: Int, subType: Int): Boolean {
        return avatarAdminOptions.setEffectParams(
            meetingInfo,
            effectCode,
            type,
            subType
        )
    }

    override fun disable3DAvatarOnRender(effectCode: Long): Boolean {
        return avatarAdminOptions.isEffectEnabled(meetingInfo, effectCode)
    }

    override fun isItemDataReady(typeId: Int, subTypeId: Int): Boolean {
        return avatarItemData.isFaceMakeupApplied(
            meetingInfo,
            typeId,
            subTypeId
        )
    }

    override fun isItemDownloading(typeId: Int, subTypeId: Int): Boolean {
        return avatarItemData.resetFaceMakeup(meetingInfo, typeId, subTypeId)
    }

    override fun downloadAvatarItemData(typeId: Int, subTypeId: Int): Boolean {
        return avatarItemData.setFaceMakeupLevel(meetingInfo, typeId, subTypeId)
    }

    /**
     * Copies type, index, thumbnail, name and bg from the SDK item, with name filling two
     * positions. The third argument is the same constant 5 used above, the ID is a newly built
     * Custom3DAvatarID with no fields set, and the seven remaining flags are all false.
     */
    private fun ConfFaceMakeupItem.toAvatarItem(): Zm3DAvatarItem {
        return Zm3DAvatarItem(
            type,
            index,
            5,
            thumbnail,
            name,
            bg,
            name,
            ConfAppProtos.Custom3DAvatarID.newBuilder().build(),
            false,
            false,
            false,
            false,
            false,
            false,
            false
        )
    }
}
