/*
 * Supplies the plist header: fixed visibility of the more and invite buttons, closing through a
 * HIDE toggle event, and the more-actions menu. getMoreActions asks the native plist UI for its
 * current bar action ids. It turns each known id into a ZmPListMenuItem whose click sends that id
 * back through doBarAction, and it sorts the items into a host group and an options group. Ids
 * with no matching branch are dropped and empty groups are left out, so the result holds zero, one
 * or two lists.
 */
package us.zoom.component.businessline.meeting.feature.plist

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import unnamed.AppHelper
import us.zoom.component.businessline.meeting.api.MeetingEventHandlerApi
import us.zoom.component.businessline.meeting.events.ZmFeatureDisplayEvent
import us.zoom.component.features.plist.api.PListActions
import us.zoom.component.features.plist.api.PListItem
import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr
import us.zoom.component.sdk.meetingsdk.api.MeetingSdkApi
import us.zoom.videomeetings.R

class ZmPListHeaderDataSource(
    private val context: Context,
    private val scope: CoroutineScope,
    private val meetingApi: MeetingEventHandlerApi,
    private val sdkApi: MeetingSdkApi
) : PListActions {

    companion object {
        private const val LOG_TAG = "ZmPListHeaderDataSource"
    }

    /**
     * Fixed answers: the more button always shows and the invite button never does, whatever the
     * meeting state.
     */
    override fun isMoreButtonVisible(): Boolean {
        return true
    }

    override fun isInviteButtonVisible(): Boolean {
        return false
    }

    /**
     * Closing does not touch the native plist. It only asks the meeting event handler, on scope,
     * to hide the feature display.
     */
    override fun onCloseClick() {
        meetingApi.launchFeatureDisplay(
            scope,
            ZmFeatureDisplayEvent.ToggleAction(ZmFeatureDisplayEvent.Action.HIDE)
        )
    }

    override fun getMoreActions(): List<List<PListItem>> {
        val hostItems = arrayListOf<PListItem>()
        val optionsItems = arrayListOf<PListItem>()

        // Reads go through MeetingSdkMgr.INSTANCE rather than the injected sdkApi. native and info
        // are fetched once per call and captured by every click lambda built below.
        val native = MeetingSdkMgr.INSTANCE.serviceContainer.universalUi.getPlistUi()
        val info = AppHelper.getMeetingComponent(MeetingSdkMgr.INSTANCE)
        native.getBarActionData(info).actionsList.forEach { action ->

            val defaultClick: () -> Unit = { native.doBarAction(info, action) }
            // menu action ids reported by the universal UI
            when (action) {
                // Ids 8, 7, 11, 12, 4 and 10 each add a host-group item with no icon, in the order
                // the native list reports them.
                8 -> {
                    hostItems += ZmPListMenuItem(
                        R.string.zm_btn_reclaim_host,
                        onClick = defaultClick
                    )
                }

                7 -> {
                    hostItems += ZmPListMenuItem(
                        R.string.zm_btn_reclaim_host_294520,
                        onClick = defaultClick
                    )
                }

                11 -> {
                    hostItems += ZmPListMenuItem(
                        R.string.zm_button_clear_all_feedback_163690,
                        onClick = defaultClick
                    )
                }

                12 -> {
                    hostItems += ZmPListMenuItem(
                        R.string.zm_btn_lower_all_hands,
                        onClick = defaultClick
                    )
                }

                4 -> {
                    hostItems += ZmPListMenuItem(
                        R.string.zm_btn_mute_all,
                        onClick = defaultClick
                    )
                }

                10 -> {
                    hostItems += ZmPListMenuItem(
                        R.string.zm_button_ask_unmute_all_163690,
                        onClick = defaultClick
                    )
                }

                // Both ids of a pair share one title. The higher id passes icon_tick as the icon
                // and the lower passes null. For example, action 18 yields the mute-on-entry item
                // with the tick, and 17 yields the same item without it. In both cases checked
                // stays at its default of true.
                17,
                18 -> {
                    optionsItems += ZmPListMenuItem(
                        R.string.zm_mi_mute_on_entry_75334,
                        if (action == 18) R.drawable.icon_tick else null,
                        onClick = defaultClick
                    )
                }

                35,
                36 -> {
                    optionsItems += ZmPListMenuItem(
                        R.string.zm_mi_lock_meeting,
                        if (action == 36) R.drawable.icon_tick else null,
                        onClick = defaultClick
                    )
                }

                23,
                24 -> {
                    optionsItems += ZmPListMenuItem(
                        R.string.zm_mi_play_enter_exit_sound_162309,
                        if (action == 24) R.drawable.icon_tick else null,
                        onClick = defaultClick
                    )
                }

                25,
                26 -> {
                    optionsItems += ZmPListMenuItem(
                        R.string.zm_mi_play_message_raise_hand_sound_162309,
                        if (action == 26) R.drawable.icon_tick else null,
                        onClick = defaultClick
                    )
                }

                27,
                28 -> {
                    optionsItems += ZmPListMenuItem(
                        R.string.zm_lbl_enable_waiting_room_127873,
                        if (action == 28) R.drawable.icon_tick else null,
                        onClick = defaultClick
                    )
                }

                // The higher id is listed first here, but the same rule applies: 32 gets the tick
                // and 31 does not.
                32,
                31 -> {
                    optionsItems += ZmPListMenuItem(
                        R.string.zm_btn_hide_profile_pictures_200528,
                        if (action == 32) R.drawable.icon_tick else null,
                        onClick = defaultClick
                    )
                }
            }
        }
        // The host group comes first when both groups are present. For example, actions [4, 18]
        // give [[mute all], [mute on entry with tick]], and actions [17] give a single options
        // list.
        return mutableListOf<List<PListItem>>().also {
            if (hostItems.isNotEmpty()) {
                it.add(hostItems)
            }
            if (optionsItems.isNotEmpty()) {
                it.add(optionsItems)
            }
        }
    }
}
