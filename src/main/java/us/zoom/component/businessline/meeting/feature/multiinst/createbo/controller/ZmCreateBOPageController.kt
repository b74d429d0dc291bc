package us.zoom.component.businessline.meeting.feature.multiinst.createbo.controller

import android.content.Context
import androidx.paging.PagingData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import us.zoom.component.businessline.meeting.api.MeetingEventHandlerApi
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.data.ZmMoveToRoomItem
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.data.ZmRoomLabelItem
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.data.ZmRoomUserItem
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePageController
import us.zoom.component.sdk.meetingsdk.api.MeetingSdkApi
import us.zoom.component.sdk.meetingsdk.api.bo.BreakoutRoomControl
import us.zoom.core.helper.LogHelper

/**
 * Page controller of the create-BO page: the breakout-room status, the room list, the unassigned
 * users, the users of each expanded room and the move-to-room list. The list pieces of this
 * package publish their paging data into the states kept here.
 */
class ZmCreateBOPageController(
    val meetingSdkApi: MeetingSdkApi,
    private val meetingApi: MeetingEventHandlerApi,
    override val context: Context
) : ZmAbsComposePageController() {

    companion object {
        private const val TAG = "ZmCreateBOPageController"
        private const val PAGE_SIZE = 20
    }

    /** Users loaded per page of a room's user list. */
    val pageSize: Int = PAGE_SIZE

    private val boStatusState = MutableStateFlow(0)

    private val roomPagingState = MutableStateFlow<PagingData<ZmRoomLabelItem>>(PagingData.empty())

    /** The unassigned users. */
    val roomUserPagingState = MutableStateFlow<PagingData<ZmRoomUserItem>>(PagingData.empty())

    private val moveToRoomPagingState = MutableStateFlow<PagingData<ZmMoveToRoomItem>>(PagingData.empty())

    /** The user list of each room whose users were loaded, by room id. */
    val roomItemUsersFlowMap: MutableMap<Int, MutableStateFlow<PagingData<ZmRoomUserItem>>> = mutableMapOf()

    private val boControl: BreakoutRoomControl
        get() = meetingSdkApi.serviceContainer.bo.getBoControl()

    override fun onLoad() {
        super.onLoad()
        refreshBoStatus()
    }

    override fun onClear() {
        roomItemUsersFlowMap.clear()
        super.onClear()
    }

    fun getCoroutineScope(): CoroutineScope = clearScope

    fun getBoStatusFlow(): StateFlow<Int> = boStatusState

    fun getRoomPagingState(): MutableStateFlow<PagingData<ZmRoomLabelItem>> = roomPagingState

    fun getRoomPagingFlow(): StateFlow<PagingData<ZmRoomLabelItem>> = roomPagingState

    fun getRoomUserPagingFlow(): StateFlow<PagingData<ZmRoomUserItem>> = roomUserPagingState

    fun getRoomStateStatic(): StateFlow<PagingData<ZmMoveToRoomItem>> = moveToRoomPagingState

    fun getMoveToRoomPagingFlow(): StateFlow<PagingData<ZmMoveToRoomItem>> = moveToRoomPagingState

    /** Reads the breakout-room status of the meeting again. */
    fun refreshBoStatus() {
        boStatusState.value = boControl.getBoStatus()
    }

    fun startBo() {
        val started = boControl.start()
        LogHelper.i(TAG, "startBo called, started=$started")
        refreshBoStatus()
    }

    fun stopBo() {
        val stopped = boControl.stop()
        LogHelper.i(TAG, "stopBo called, stopped=$stopped")
        refreshBoStatus()
    }

    /** Drops the loaded lists; the page loads them again when shown. */
    fun resetCreateBoState() {
        LogHelper.i(TAG, "resetCreateBoState called")
        roomItemUsersFlowMap.clear()
        roomPagingState.value = PagingData.empty()
        roomUserPagingState.value = PagingData.empty()
        moveToRoomPagingState.value = PagingData.empty()
        refreshBoStatus()
    }

    /** Forgets the loaded user list of the room. */
    fun removeRoomCacheFor(roomId: Int) {
        roomItemUsersFlowMap.remove(roomId)
    }

    /** A user was added to the room: its loaded user list is out of date and is loaded again when shown. */
    fun applyRoomUserAddedFor(roomId: Long) {
        removeRoomCacheFor(roomId.toInt())
    }

    /** Shows the given users as the room's user list. */
    fun applyRoomUserRefreshFor(roomId: Int, users: List<ZmRoomUserItem>) {
        roomItemUsersFlowMap.getOrPut(roomId) { MutableStateFlow(PagingData.empty()) }.value = PagingData.from(users)
    }
}
