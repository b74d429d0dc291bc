/*
 * Supplies the participant list body. getDisplayData walks the native user tree from the SDK and
 * turns each recognised group node into a labelled section of ZmPListUser entries, and
 * getMenuActionsByUser turns the native action codes for one user into four sections of menu
 * items. Labels come from localized resources chosen by group type in labelForGroupType. Each menu
 * item's click hands its action code back to PListActionHandler with the user's node key. Nothing
 * is cached; both lists are rebuilt from native data on every call, and the expandable, hidden and
 * selectable answers are fixed.
 */
package us.zoom.component.businessline.meeting.feature.plist

import android.content.Context
import java.util.Objects
import kotlinx.coroutines.CoroutineScope
import unnamed.ListUtils
import us.zoom.component.businessline.meeting.api.MeetingEventHandlerApi
import us.zoom.component.features.plist.api.PListDataProvider
import us.zoom.component.features.plist.api.PListItem2
import us.zoom.component.features.plist.api.PListItem
import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr
import us.zoom.component.sdk.meetingsdk.api.MeetingSdkApi
import us.zoom.component.sdk.meetingsdk.api.universalui.PListActionHandler
import us.zoom.core.helper.LogHelper
import us.zoom.videomeetings.R

class ZmPListBodyDataSource(
    private val context: Context,
    private val scope: CoroutineScope,
    private val meetingApi: MeetingEventHandlerApi,
    private val meetingSdkApi: MeetingSdkApi,
) : PListDataProvider {

    /**
     * Gives four sections in fixed order (host, audio/video, participants, waiting room), each
     * possibly empty.
     */
    override fun getMenuActionsByUser(item: PListItem2): List<List<PListItem>> {
        fun buildUserSections(item: PListItem2): List<List<PListItem>>? {
            // Items that are not ZmPListUser give null, which the last line turns into an empty
            // list.
            val user = item as? ZmPListUser ?: return null
            val nodeKey = user.nodeKey
            // Four buckets, one per menu section, filled in the order the actions arrive.
            val host = mutableListOf<ZmPListMenuItem>()
            val audioVideo = mutableListOf<ZmPListMenuItem>()
            val participants = mutableListOf<ZmPListMenuItem>()
            val waitingRoom = mutableListOf<ZmPListMenuItem>()
            // Reads native action data for this node key through the MeetingSdkMgr.INSTANCE
            // service container.
            val native = MeetingSdkMgr.INSTANCE.serviceContainer.universalUi.getPlistUi()
            val userActionData = native.getUserActionData(nodeKey)
            // actionsList may hold any number of codes; an empty list yields four empty sections.
            val actionsList = userActionData.getActionsList()
            // Each action code becomes one menu item whose click runs
            // PListActionHandler.doActionOnUserDefault with this node key and that same code;
            // items keep the order of actionsList within their section.
            actionsList.forEach { action ->
                val defaultClick: () -> Unit = { PListActionHandler.doActionOnUserDefault(native, nodeKey, action, null, false, 8, null) }
                // Codes are sorted into sections by this when; a code with no branch, such as 0,
                // adds nothing. For example actions [7, 22, 1] give host [make host], audio/video
                // [mute] and waiting room [remove].
                when (action) {
                    2 -> host.add(
                        ZmPListMenuItem(
                            titleRes = R.string.zm_btn_raise_hand,
                            onClick = defaultClick
                        )
                    )

                    3 -> host.add(
                        ZmPListMenuItem(
                            titleRes = R.string.zm_btn_lower_hand,
                            onClick = defaultClick
                        )
                    )

                    22 -> host.add(
                        ZmPListMenuItem(
                            titleRes = R.string.zm_mi_make_host,
                            onClick = defaultClick
                        )
                    )

                    23 -> host.add(
                        ZmPListMenuItem(
                            titleRes = R.string.zm_mi_assign_cohost,
                            onClick = defaultClick
                        )
                    )

                    24 -> host.add(
                        ZmPListMenuItem(
                            titleRes = R.string.zm_plist_item_remove_cohost_219976,
                            onClick = defaultClick
                        )
                    )

                    7 -> audioVideo.add(
                        ZmPListMenuItem(
                            titleRes = R.string.zm_btn_mute,
                            onClick = defaultClick
                        )
                    )

                    11 -> audioVideo.add(
                        ZmPListMenuItem(
                            titleRes = R.string.zm_btn_stop_video,
                            onClick = defaultClick
                        )
                    )

                    10 -> audioVideo.add(
                        ZmPListMenuItem(
                            titleRes = R.string.zm_mi_video_ask_to_start,
                            onClick = defaultClick
                        )
                    )

                    8 -> audioVideo.add(
                        ZmPListMenuItem(
                            titleRes = R.string.zm_btn_unmute,
                            onClick = defaultClick
                        )
                    )

                    9 -> audioVideo.add(
                        ZmPListMenuItem(
                            titleRes = R.string.zm_mi_ask_unmute_150992,
                            onClick = defaultClick
                        )
                    )

                    6 -> audioVideo.add(
                        ZmPListMenuItem(
                            titleRes = R.string.zm_ze_companion_mode_plist_switch_540908,
                            onClick = defaultClick
                        )
                    )

                    15 -> audioVideo.add(
                        ZmPListMenuItem(
                            titleRes = R.string.zm_enhanced_multi_share_plist_request_share_552876,
                            onClick = defaultClick
                        )
                    )

                    16 -> audioVideo.add(
                        ZmPListMenuItem(
                            titleRes = R.string.zm_btn_stop_share,
                            onClick = defaultClick
                        )
                    )

                    17 -> audioVideo.add(
                        ZmPListMenuItem(
                            titleRes = R.string.zm_mi_host_stop_audio_share_41468,
                            onClick = defaultClick
                        )
                    )

                    47 -> participants.add(
                        ZmPListMenuItem(
                            titleRes = R.string.zm_btn_rename,
                            onClick = defaultClick
                        )
                    )

                    18 -> participants.add(
                        ZmPListMenuItem(
                            titleRes = R.string.zm_mi_spotlight_video,
                            onClick = defaultClick
                        )
                    )

                    19 -> participants.add(
                        ZmPListMenuItem(
                            titleRes = R.string.zm_mi_unspotlight_video,
                            onClick = defaultClick
                        )
                    )

                    48 -> participants.add(
                        ZmPListMenuItem(
                            titleRes = R.string.zm_mi_allow_talk_15294,
                            onClick = defaultClick
                        )
                    )

                    21 -> participants.add(
                        ZmPListMenuItem(
                            titleRes = R.string.zm_webinar_mi_allow_chat,
                            onClick = defaultClick
                        )
                    )

                    12 -> participants.add(
                        ZmPListMenuItem(
                            titleRes = R.string.zm_mi_merge_audio_title_116180,
                            onClick = defaultClick
                        )
                    )

                    13 -> participants.add(
                        ZmPListMenuItem(
                            titleRes = R.string.zm_mi_separate_audio_116180,
                            onClick = defaultClick
                        )
                    )

                    14 -> participants.add(
                        ZmPListMenuItem(
                            titleRes = R.string.zm_mi_merge_video_title_116180,
                            onClick = defaultClick
                        )
                    )

                    49 -> participants.add(
                        ZmPListMenuItem(
                            titleRes = R.string.zm_plist_item_disable_talking_330759,
                            onClick = defaultClick
                        )
                    )

                    4 -> participants.add(
                        ZmPListMenuItem(
                            titleRes = R.string.zm_gr_plist_action_move_to_mainstage_267913,
                            onClick = defaultClick
                        )
                    )

                    5 -> participants.add(
                        ZmPListMenuItem(
                            titleRes = R.string.zm_gr_plist_action_move_to_backstage_267913,
                            onClick = defaultClick
                        )
                    )

                    56 -> waitingRoom.add(
                        ZmPListMenuItem(
                            titleRes = R.string.zm_mi_put_on_waiting,
                            onClick = defaultClick
                        )
                    )

                    1 -> waitingRoom.add(
                        ZmPListMenuItem(
                            titleRes = R.string.zm_btn_remove,
                            onClick = defaultClick
                        )
                    )
                }
            }

            // Empty sections are kept, so the result always has four lists even when a user has no
            // actions for some of them.
            return listOf(host, audioVideo, participants, waitingRoom)
        }

        return buildUserSections(item) ?: emptyList()
    }

    /**
     * This and the next two checks ignore key and return constants: every node is expandable,
     * hidden and selectable.
     */
    override fun isExpandable(key: String): Boolean {
        return true
    }

    override fun isHidden(key: String): Boolean = true

    override fun isSelectable(key: String): Boolean = true

    /**
     * Ignores key and rebuilds the whole list from the native tree on each call, so repeated calls
     * repeat the native queries.
     */
    override fun getDisplayData(key: String): List<Pair<String, List<ZmPListUser>>> {
        fun buildList(): List<Pair<String, List<ZmPListUser>>> {
            // use the conf-inst associated with the api being used
            val confInst = ListUtils.getConfInstInfo(meetingSdkApi)
            // The plist UI and user tree come from the meetingSdkApi passed in, matching the conf
            // instance found above.
            val native = meetingSdkApi.serviceContainer.universalUi.getPlistUi()
            // Child nodes of the root are the groups; their children are the users listed under
            // each label.
            val rootUserNode = native.getUserTree(confInst, "")
            val result = mutableListOf<Pair<String, List<ZmPListUser>>>()
            val addedLabels = mutableSetOf<String>()
            rootUserNode.getChildrenList().forEach { child ->
                val (labelKey, labelRes) = labelForGroupType(child.getNodeKey().getGroupType())
                // Groups whose type labelForGroupType does not map come back as two empty strings
                // and are dropped, so their users never appear.
                if (labelKey.isNotEmpty() && labelRes.isNotEmpty()) {
                    // Duplicates are detected by localized label text, so the first group with a
                    // given label wins; for example a second group of type 6 is logged and skipped
                    // rather than merged.
                    if (labelRes in addedLabels) {
                        LogHelper.warn(TAG, "duplicate label!!")
                        return@forEach
                    }
                    // The label is recorded only after the duplicate check passes, so it guards
                    // the groups that follow.
                    addedLabels.add(labelRes)
                    // The pair's first value is the display label, while each user carries the
                    // constant key as prefix; for example a group of type 7 yields users with
                    // prefix cohost.
                    result.add(
                        labelRes to child.getChildrenList()
                            .map {
                                // Each grandchild node becomes a user; a null node key throws
                                // NullPointerException from Objects.requireNonNull and aborts the
                                // whole build.
                                ZmPListUser(
                                    prefix = labelKey,
                                    nodeKey = Objects.requireNonNull(it.getNodeKey())
                                )
                            }
                    )
                }
            }
            // Sections follow the order of the root's children, not a fixed host-first order; an
            // empty tree gives an empty list.
            return result
        }

        return buildList()

    }

    /**
     * Maps a native group type to a constant key and its localized label: 6 host, 7 cohost, 8
     * participants, 2 waiting room; any other type gives an empty pair, which getDisplayData
     * skips.
     */
    private fun labelForGroupType(groupType: Int): Pair<String, String> {
        return when (groupType) {
            // Label text is read from resources on each call, so it follows the current locale.
            6 -> HOST_KEY to context.resources.getString(R.string.zm_plist_label_host_819649)
            7 -> COHOST_KEY to context.resources.getString(R.string.zm_plist_label_cohost_819649)
            8 -> PARTICIPANTS_KEY to context.resources.getString(R.string.zm_plist_label_participants_819649)
            2 -> WAITING_ROOM_KEY to context.resources.getString(R.string.zm_plist_label_waiting_room_819649)
            else -> "" to ""
        }
    }

    companion object {
        private const val TAG = "ZmPListBodyDataSource"
        /**
         * HOST_KEY through WAITING_ROOM_KEY are the prefixes labelForGroupType hands to each
         * ZmPListUser.
         */
        private const val HOST_KEY = "host"
        private const val COHOST_KEY = "cohost"
        private const val PARTICIPANTS_KEY = "participants"
        private const val WAITING_ROOM_KEY = "waiting_room"
        private const val LEFT_KEY = "left"
        private const val ATTENDEES_KEY = "attendees"
        private const val MAIN_SCREEN_ATTENDEES_KEY = "main_screen_attendees"
    }
}
