/*
 * Represents one participant-list row, backed by a node key and a display-data snapshot fetched
 * from the universal-UI participant-list service. Nothing is loaded at construction. Every display
 * getter reads displayData, which stays null until refreshDisplayData runs, so before the first
 * refresh the name is empty, the flags are false and the images are null. The identity strings
 * come from the node key alone and are each computed lazily once. Rows in group type 3 hide the
 * emoji, reaction, status, audio and video indicators and instead expose an admit label and the
 * admit action.
 */
package us.zoom.component.businessline.meeting.feature.plist

import com.belrozo.videobox.confapp.ConfAppProtos
import us.zoom.component.businessline.meeting.MeetingManager
import us.zoom.component.businessline.meeting.utils.EmojiUtils
import us.zoom.component.clientbase.uicore.image.ImageData
import us.zoom.component.features.plist.api.PListItem2
import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr
import us.zoom.component.sdk.meetingsdk.api.universalui.PListActionHandler
import us.zoom.videomeetings.R

class ZmPListUser(

    val prefix: String,

    val nodeKey: ConfAppProtos.UuiPListNodeKeyProto,

) : PListItem2 {

    companion object {

        private const val TAG = "ZmPListUser"

        /**
         * Joins the user-key fields with underscores but, unlike id, has no prefix and drops the
         * low 10 bits of userID; for example, userIDs 2048 and 2050 both become 2, so those users
         * share one search key.
         */
        fun buildSearchKey(userKey: ConfAppProtos.UuiConfUserKeyProto): String {
            return "${userKey.userType}_${userKey.confInstType}_${userKey.roomID}_" +
                    "${userKey.userID shr 10}_${userKey.strID0}_${userKey.strID1}"
        }

    }

    /**
     * Includes the prefix and the full userID, so the same user listed under two prefixes gets two
     * distinct ids.
     */
    override val id: String by lazy {
        "${prefix}_${nodeKey.userKey.userType}_${nodeKey.userKey.confInstType}_${nodeKey.userKey.roomID}_" +
                "${nodeKey.userKey.userID}_${nodeKey.userKey.strID0}_${nodeKey.userKey.strID1}"
    }

    override val searchKey: String by lazy {
        buildSearchKey(nodeKey.userKey)
    }

    override val name: String
        get() = displayData?.name ?: ""

    override val emojiImage: ImageData?
        get() = buildEmojiImage()

    override val skinToneImage: ImageData?
        get() = buildSkinToneImage()

    override val hasAudio: Boolean
        get() = checkAudioIcon()

    override val audioOn: Boolean
        get() = displayData?.isAudioOn ?: false

    override val hasVideo: Boolean
        get() = checkVideoIcon()

    override val videoOn: Boolean
        get() = displayData?.isVideoOn ?: false

    override fun getIcons(): List<ImageData> = buildIconList()

    /**
     * Only the current user's row carries a role label; every other row, and any row not yet
     * refreshed, returns null.
     */
    override val roleLabel: String?
        get() = displayData?.takeIf { it.isMyself }?.let {
            MeetingManager.instance.getAppContext().getString(R.string.zm_lbl_role_me)
        }

    // Group type 3 holds the users waiting to be admitted.
    override val isWaitingForAdmit: Boolean
        get() = nodeKey.groupType == 3 && displayData?.isLeavingSilentMode == false

    /**
     * Null outside group type 3. Inside it, the label is the joining text when the user is leaving
     * silent mode and the admit button text otherwise, which is also what a row without display
     * data shows.
     */
    override val admitLabel: String?
        get() = if (nodeKey.groupType == 3) {
            displayData?.takeIf { it.isLeavingSilentMode }?.let {
                MeetingManager.instance.getAppContext().getString(R.string.zm_state_joining_148842)
            } ?: MeetingManager.instance.getAppContext().getString(R.string.zm_btn_admit)
        } else null

    /**
     * Yields an image only when avatarType is 5 and the avatar path is non-empty.
     */
    override val avatarImage: ImageData?
        get() = displayData?.takeIf {
            it.avatarType == 5
        }?.avatarPath?.takeIf {
            it.isNotEmpty()
        }?.let { ImageData(path = it) }

    override val childNodes: List<PListItem2>
        get() = children

    private val children: MutableList<PListItem2> = mutableListOf()

    private fun buildEmojiImage(): ImageData? {
        if (nodeKey.groupType == 3) return null
        val c = displayData ?: return null
        val icons = c.iconsList ?: return null
        if (!icons.contains(2)) return null
        return c.emojiUnicode?.takeIf { it.isNotEmpty() }?.let {
            ImageData(resID = EmojiUtils.INSTANCE.getEmojiResIdByName(it))
        }
    }

    private fun buildSkinToneImage(): ImageData? {
        if (nodeKey.groupType == 3) return null
        val c = displayData ?: return null
        val icons = c.iconsList ?: return null
        // A reaction takes precedence over a raised hand when both icon codes are present.
        val hasReaction = icons.contains(4)
        val hasHand = icons.contains(5)

        return when {
            hasReaction -> {
                val resId = EmojiUtils.INSTANCE.getReactionDrawableId(c.nvfType, c.skintone)
                ImageData(resID = resId)
            }
            hasHand -> ImageData(resID = EmojiUtils.INSTANCE.getRaisedHandResId(c.skintone))
            else -> null
        }
    }

    /**
     * Maps each icon code to a drawable in list order. Codes without a mapping, including those
     * read by the emoji, skin-tone, audio and video getters, are skipped.
     */
    private fun buildIconList(): List<ImageData> {
        if (nodeKey.groupType == 3) return emptyList()
        val icons = displayData?.iconsList ?: return emptyList()

        return buildList {
            icons.forEach { iconType ->
                val resId = when (iconType) {
                    1 -> R.drawable.icon_plist_item_status_cc
                    6 -> R.drawable.icon_plist_item_status_interpreter
                    7 -> R.drawable.icon_plist_item_status_live_stream
                    8 -> R.drawable.icon_plist_item_status_share
                    9 -> R.drawable.icon_plist_item_status_share_audio
                    10 -> R.drawable.icon_plist_item_status_recording
                    11 -> R.drawable.icon_plist_item_status_archive
                    12 -> R.drawable.icon_plist_item_status_companion
                    else -> 0
                }
                if (resId != 0) {
                    add(ImageData(resID = resId))
                }
            }
        }
    }

    private fun checkAudioIcon(): Boolean {
        if (nodeKey.groupType == 3) return false
        return displayData?.iconsList?.contains(13) ?: false
    }

    private fun checkVideoIcon(): Boolean {
        if (nodeKey.groupType == 3) return false
        return displayData?.iconsList?.contains(14) ?: false
    }

    /**
     * Does nothing for rows outside group type 3.
     */
    override fun admitUser() {
        if (nodeKey.groupType == 3) {
            PListActionHandler.doActionOnUserDefault(MeetingSdkMgr.INSTANCE.serviceContainer.universalUi.getPlistUi(), nodeKey, 38, null, false, 8, null)
        }
    }

    private var displayData: ConfAppProtos.UuiPListUserDisplayDataProto? = null

    /**
     * Replaces the whole snapshot on each call; the getters read it on every access, so their
     * values change only after this runs.
     */
    override fun refreshDisplayData() {
        val service = MeetingSdkMgr.INSTANCE.serviceContainer.universalUi.getPlistUi()
        displayData = service.getUserDisplayData(nodeKey)
    }

}
