package us.zoom.component.businessline.meeting.feature.multiinst.createbo.controller

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.filter
import androidx.paging.map
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import us.zoom.component.businessline.meeting.api.MeetingEventHandlerApi
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.data.CreateBoConfigs
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.data.UnAssignRoomLabelItem
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.data.ZmBoBroadcastItem
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.data.ZmMoveToRoomItem
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.data.ZmRoomLabelItem
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.data.ZmRoomUserItem
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.utils.ZmBOProtoUtils
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.utils.ZmMoveToRoomPagingSource
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.utils.ZmPreCreateRadioEnum
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.utils.ZmRoomPagingSource
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.utils.ZmRoomUsersPagingSource
import us.zoom.component.businessline.meeting.utils.WebinarUtils
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePageController
import us.zoom.component.sdk.meetingsdk.api.MeetingSdkApi
import us.zoom.component.sdk.meetingsdk.api.bo.BreakoutRoomControl
import us.zoom.component.sdk.meetingsdk.api.bo.BreakoutRoomState
import us.zoom.core.helper.LogHelper
import us.zoom.videomeetings.R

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

    private val boHelper: BreakoutRoomState
        get() = meetingSdkApi.serviceContainer.bo.getBoJavaHelper()

    /** The configs the rooms run with, and the copy the options and pre-create panels edit. */
    private val boConfigsState = MutableStateFlow(CreateBoConfigs())
    private val editingBoConfigsState = MutableStateFlow(CreateBoConfigs())

    private val unAssignedUserLabelState = MutableStateFlow(UnAssignRoomLabelItem())
    private val assignTargetRoomState = MutableStateFlow(ZmRoomLabelItem())
    private val moveTargetUserState = MutableStateFlow(ZmRoomUserItem())
    private val broadcastState = MutableStateFlow(ZmBoBroadcastItem())

    // Panel flags and selections the page reads while composing; Compose state, so a change
    // recomposes the page.
    private var preCreating by mutableStateOf(false)
    private var optionsSettingsShowing by mutableStateOf(false)
    private var recreateShowing by mutableStateOf(false)
    private var assignToRoomShowing by mutableStateOf(false)
    private var moveToRoomShowing by mutableStateOf(false)
    private var moreOptionPanelShowing by mutableStateOf(false)
    private var roomCountInput by mutableStateOf("")
    private var selectedUserIds by mutableStateOf(emptySet<Long>())
    private var selectedMoveToRoomId by mutableStateOf<Int?>(null)
    private var mainSessionSelected by mutableStateOf(false)

    private var roomListJob: Job? = null
    private var unAssignedUsersJob: Job? = null
    private var moveToRoomJob: Job? = null
    private val roomUsersJobs: MutableMap<Int, Job> = mutableMapOf()

    override fun onLoad() {
        super.onLoad()
        refreshBoStatus()
        loadBoConfigs()
        preCreating = boControl.needToBeBuild()
        refreshRoomList()
        refreshUnAssignedUsers()
    }

    override fun onClear() {
        clearRoomUserCaches()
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

    /** Drops the loaded lists and loads them again. */
    fun resetCreateBoState() {
        LogHelper.i(TAG, "resetCreateBoState called")
        clearRoomUserCaches()
        roomPagingState.value = PagingData.empty()
        roomUserPagingState.value = PagingData.empty()
        moveToRoomPagingState.value = PagingData.empty()
        refreshBoStatus()
        refreshRoomList()
        refreshUnAssignedUsers()
    }

    /** Forgets the loaded user lists of all rooms. */
    private fun clearRoomUserCaches() {
        roomItemUsersFlowMap.clear()
        roomUsersJobs.values.forEach { it.cancel() }
        roomUsersJobs.clear()
    }

    /** Forgets the loaded user list of the room. */
    fun removeRoomCacheFor(roomId: Int) {
        roomItemUsersFlowMap.remove(roomId)
        roomUsersJobs.remove(roomId)?.cancel()
    }

    /** A user was added to the room: its loaded user list is out of date and is loaded again when shown. */
    fun applyRoomUserAddedFor(roomId: Long) {
        removeRoomCacheFor(roomId.toInt())
    }

    /** Shows the given users as the room's user list. */
    fun applyRoomUserRefreshFor(roomId: Int, users: List<ZmRoomUserItem>) {
        roomItemUsersFlowMap.getOrPut(roomId) { MutableStateFlow(PagingData.empty()) }.value = PagingData.from(users)
    }

    fun isWebinar(): Boolean = WebinarUtils.INSTANCE.isWebinarActive()

    fun isEditableAfterStarted(): Boolean = boControl.canEditWhileStart()

    fun getRoomCount(): Long = boHelper.getBoRoomCount()

    /** The room the local user is in. */
    fun getJoinedRoomId(): Int = boHelper.getCurrentRoomId()

    /** Users to share out among the new rooms. */
    fun getUserCount(): Long = boHelper.getPreCreateUserCount(false, false)

    /** Seconds left until the close timer ends the rooms. */
    fun getBoRemainingTime(): Long = boControl.getBORemainTimerTime()

    /** Seconds left of the countdown after the rooms were closed. */
    fun getStopCountdownTime(): Long = boControl.getBORemainStopTime()

    // ---------------- configs ----------------

    fun getBoConfigsFlow(): StateFlow<CreateBoConfigs> = boConfigsState

    fun getEditingBoConfigsFlow(): StateFlow<CreateBoConfigs> = editingBoConfigsState

    private fun loadBoConfigs() {
        val configs = boControl.getConfigs()?.let { ZmBOProtoUtils.INSTANCE.decodeBoConfigs(it) } ?: CreateBoConfigs()
        boConfigsState.value = configs
        editingBoConfigsState.value = configs.copy()
    }

    private fun editConfigs(change: CreateBoConfigs.() -> Unit) {
        editingBoConfigsState.value = editingBoConfigsState.value.copy().apply(change)
    }

    fun onTogglePanelistChooseRoom() = editConfigs { allowPanelistChooseRoom = !allowPanelistChooseRoom }

    fun onToggleAttendeeChooseRoom() = editConfigs { allowAttendeeChooseRoom = !allowAttendeeChooseRoom }

    fun onToggleAutoMoveToRoom() = editConfigs { autoMoveAssignedPanelistIntoBO = !autoMoveAssignedPanelistIntoBO }

    fun onToggleAutoMoveToMainSession() = editConfigs { autoMoveJoinedIntoMainSession = !autoMoveJoinedIntoMainSession }

    fun onToggleBackToMainAnyTime() =
        editConfigs { allowReturnMainSessionAtAnyTime = !allowReturnMainSessionAtAnyTime }

    fun onToggleRoomCapacity() =
        editConfigs { enableUserConfigMaxRoomUserLimits = !enableUserConfigMaxRoomUserLimits }

    fun onRoomCapacityChange(text: String) = editConfigs {
        inputUserConfigMaxRoomUserLimits = text
        text.toLongOrNull()?.let { userConfigMaxRoomUserLimits = it }
    }

    fun onToggleCloseTimer() = editConfigs { enableTimer = !enableTimer }

    fun onCloseTimeChange(text: String) = editConfigs {
        inputMinutesForTimer = text
        text.toLongOrNull()?.let { minutesForTimer = it }
    }

    fun onToggleCountdown() = editConfigs { countdownAfterClosing = !countdownAfterClosing }

    fun onCountdownTimeChange(text: String) = editConfigs {
        inputSecondsForCountdown = text
        text.toLongOrNull()?.let { secondsForCountdown = it }
    }

    /** Include attendees (FIRST) or panelists only (SECOND). */
    fun onIncludeOptionSelected(option: ZmPreCreateRadioEnum) =
        editConfigs { containAttendee = option == ZmPreCreateRadioEnum.FIRST }

    /** Assign automatically (FIRST, mode 1), manually (SECOND, mode 2) or let them choose (THIRD, mode 2). */
    fun onAssignOptionSelected(option: ZmPreCreateRadioEnum) = editConfigs {
        panelistMode = if (option == ZmPreCreateRadioEnum.FIRST) 1 else 2
        allowPanelistChooseRoom = option == ZmPreCreateRadioEnum.THIRD
    }

    /** Attendees are assigned automatically (FIRST, mode 1) or choose a room (SECOND, mode 2). */
    fun onAttendeeAssignOptionSelected(option: ZmPreCreateRadioEnum) = editConfigs {
        attendeeMode = if (option == ZmPreCreateRadioEnum.FIRST) 1 else 2
        allowAttendeeChooseRoom = option == ZmPreCreateRadioEnum.SECOND
    }

    // ---------------- panels ----------------

    fun isPreCreating(): Boolean = preCreating

    fun isOptionsSettingsShowing(): Boolean = optionsSettingsShowing

    fun isRecreateShowing(): Boolean = recreateShowing

    fun isAssignToRoomShowing(): Boolean = assignToRoomShowing

    fun isMoveToRoomShowing(): Boolean = moveToRoomShowing

    fun isMoreOptionPanelShowing(): Boolean = moreOptionPanelShowing

    fun onClickMoreOptions() {
        moreOptionPanelShowing = !moreOptionPanelShowing
    }

    /** A tap on the room list panel closes the more-options sheet. */
    fun onClickPanel() {
        moreOptionPanelShowing = false
    }

    fun onClickCancel() {
        moreOptionPanelShowing = false
    }

    fun onClickBoOptions() {
        moreOptionPanelShowing = false
        editingBoConfigsState.value = boConfigsState.value.copy()
        optionsSettingsShowing = true
    }

    /** Closes the options; done sends the edited configs to the meeting, close drops them. */
    fun finishOptionsSettings(save: Boolean) {
        if (save) {
            val configs = editingBoConfigsState.value
            val changed = boControl.changeBoConfigs(ZmBOProtoUtils.INSTANCE.encodeBoConfigs(configs))
            LogHelper.i(TAG, "finishOptionsSettings changed=$changed")
            if (changed) {
                boConfigsState.value = configs.copy()
            }
        } else {
            editingBoConfigsState.value = boConfigsState.value.copy()
        }
        optionsSettingsShowing = false
    }

    fun onClickRecreate() {
        moreOptionPanelShowing = false
        editingBoConfigsState.value = boConfigsState.value.copy()
        recreateShowing = true
    }

    fun onClickCloseRecreate() {
        recreateShowing = false
    }

    fun onClickAddRoom() {
        moreOptionPanelShowing = false
        val name = context.getString(R.string.zm_txt_template_room_name_528638, getRoomCount() + 1)
        val added = boControl.createBO(listOf(name), false)
        LogHelper.i(TAG, "onClickAddRoom added=$added")
        refreshRoomList()
    }

    // ---------------- pre-create ----------------

    fun getPreCreateRoomCountText(): String = roomCountInput

    fun onPreCreateRoomCountChange(text: String) {
        roomCountInput = text
    }

    /** The users-per-room tip shows once a room count is typed. */
    fun isUserCountTipShowing(): Boolean = (roomCountInput.toIntOrNull() ?: 0) > 0

    /** Creates the typed number of rooms with the edited configs; the rooms get the template name. */
    fun onClickCreateBo() {
        val roomCount = roomCountInput.toLongOrNull() ?: return
        val templateName = context.getString(R.string.zm_txt_template_room_name_528638).replace("%1\$d", "%d")
        val configs = editingBoConfigsState.value
        val created = boControl.createBoWithConfiguration(
            ZmBOProtoUtils.INSTANCE.encodePreCreateConfigs(roomCount, templateName, configs)
        )
        LogHelper.i(TAG, "onClickCreateBo roomCount=$roomCount created=$created")
        if (created) {
            boConfigsState.value = configs.copy()
            preCreating = false
            recreateShowing = false
            clearRoomUserCaches()
            refreshBoStatus()
            refreshRoomList()
            refreshUnAssignedUsers()
        }
    }

    // ---------------- room list ----------------

    /** Loads the room list again from its first page. */
    fun refreshRoomList() {
        roomListJob?.cancel()
        roomListJob = clearScope.launch {
            Pager(PagingConfig(pageSize = ZmRoomPagingSource.PAGE_SIZE)) {
                ZmRoomPagingSource(ZmRoomPagingSource.PAGE_SIZE)
            }.flow.cachedIn(this).collectLatest { initBoRoomListPagingData(this@ZmCreateBOPageController, it) }
        }
    }

    private fun updateRooms(transform: suspend (ZmRoomLabelItem) -> ZmRoomLabelItem) {
        roomPagingState.value = roomPagingState.value.map(transform)
    }

    fun onClickFold(room: ZmRoomLabelItem) = updateRooms(OnclickFoldUpdatedFlow(room))

    fun onClickRename(room: ZmRoomLabelItem) = updateRooms(OnClickRenameUpdatedFlow(room, this))

    fun onRoomNameChanged(room: ZmRoomLabelItem, name: String) = updateRooms(OnNameChangedUpdatedFlow(room.roomId, name))

    fun onClickCancelEdit(room: ZmRoomLabelItem) = updateRooms(OnClickCancelEditUpdatedFlow(room.roomId))

    /** Saves the typed name of the room and leaves edit mode. */
    fun onClickRenameDone(room: ZmRoomLabelItem) {
        val newName = room.hasUpdateName
        if (newName.isNotEmpty() && boControl.renameBO(room.roomId.toLong(), newName, false)) {
            updateRooms { if (it.roomId == room.roomId) it.copy(name = newName, isDefaultName = false) else it }
        }
        updateRooms(OnClickRenameDoneUpdatedFlow(room))
    }

    fun onClickJoin(room: ZmRoomLabelItem) {
        val joined = boControl.joinBO(room.roomId.toLong())
        LogHelper.i(TAG, "onClickJoin roomId=${room.roomId} joined=$joined")
    }

    /** Removes the room from the meeting and from the shown list. */
    fun onBoRoomRemoved(roomId: Int) {
        if (boControl.removeBO(listOf(roomId))) {
            removeRoomCacheFor(roomId)
            roomPagingState.value = roomPagingState.value.filter(OnBoRoomRemovedUpdatedPagingData(intArrayOf(roomId)))
            refreshUnAssignedUsers()
        }
    }

    /** A room is about to be deleted: no room stays in name editing under the delete dialog. */
    fun beginDeleteRoom() = updateRooms { if (it.isEditing) it.copy(isEditing = false) else it }

    fun onRemoveRoomLabel(room: ZmRoomLabelItem) = onBoRoomRemoved(room.roomId)

    /** The users of the room, loaded the first time they are asked for. */
    fun getRoomUsersPagingFlow(roomId: Int): StateFlow<PagingData<ZmRoomUserItem>> {
        roomItemUsersFlowMap[roomId]?.let { return it }
        val usersFlow = MutableStateFlow<PagingData<ZmRoomUserItem>>(PagingData.empty())
        roomItemUsersFlowMap[roomId] = usersFlow
        roomUsersJobs[roomId] = clearScope.launch {
            loadRoomUsersPagingData(
                this@ZmCreateBOPageController,
                Pager(PagingConfig(pageSize = ZmRoomUsersPagingSource.DEFAULT_PAGE_SIZE), 1, RoomUsersPagingSourceFactory(roomId)),
                roomId
            )
        }
        return usersFlow
    }

    // ---------------- unassigned users ----------------

    fun getUnAssignedUserLabelFlow(): StateFlow<UnAssignRoomLabelItem> = unAssignedUserLabelState

    /** Folds or unfolds the unassigned users. */
    fun onClickFold() {
        val label = unAssignedUserLabelState.value
        unAssignedUserLabelState.value = label.copy(unFold = !label.unFold)
    }

    /** Reads the unassigned user count again and loads their list from its first page. */
    fun refreshUnAssignedUsers() {
        unAssignedUserLabelState.value = unAssignedUserLabelState.value.copy(
            roomName = context.getString(R.string.zm_txt_bo_unassigned_528638),
            userCount = boHelper.getUnAssignUserCount()
        )
        unAssignedUsersJob?.cancel()
        unAssignedUsersJob = clearScope.launch {
            Pager(PagingConfig(pageSize = ZmRoomUsersPagingSource.DEFAULT_PAGE_SIZE), 1, UnAssignedUserPager)
                .flow.cachedIn(this).collectLatest { updateUnassignUserListData(it) }
        }
    }

    // ---------------- assign users to a room ----------------

    fun getAssignTargetRoomFlow(): StateFlow<ZmRoomLabelItem> = assignTargetRoomState

    /** Opens the unassigned users for choosing who goes into the room. */
    fun onClickAssign(room: ZmRoomLabelItem) {
        assignTargetRoomState.value = room
        selectedUserIds = emptySet()
        assignToRoomShowing = true
    }

    fun isRoomUserSelected(user: ZmRoomUserItem): Boolean = user.userId in selectedUserIds

    fun onRoomUserSelectChanged(user: ZmRoomUserItem) {
        selectedUserIds = if (user.userId in selectedUserIds) selectedUserIds - user.userId else selectedUserIds + user.userId
    }

    fun isAssignEnabled(): Boolean = selectedUserIds.isNotEmpty()

    /** Closes the assign panel; assign moves the chosen users into the room first. */
    fun finishAssignToRoom(assign: Boolean) {
        if (assign && selectedUserIds.isNotEmpty()) {
            val roomId = assignTargetRoomState.value.roomId
            val moved = boControl.moveUserToBo(selectedUserIds.toList(), roomId)
            LogHelper.i(TAG, "finishAssignToRoom roomId=$roomId moved=$moved")
            if (moved) {
                removeRoomCacheFor(roomId)
                refreshRoomList()
                refreshUnAssignedUsers()
            }
        }
        selectedUserIds = emptySet()
        assignToRoomShowing = false
    }

    // ---------------- move a user to another room ----------------

    fun getMoveTargetUserFlow(): StateFlow<ZmRoomUserItem> = moveTargetUserState

    /** Opens the rooms the user can be moved to. */
    fun reAssign(user: ZmRoomUserItem) {
        moveTargetUserState.value = user
        selectedMoveToRoomId = null
        mainSessionSelected = false
        moveToRoomShowing = true
        moveToRoomJob?.cancel()
        moveToRoomJob = clearScope.launch {
            loadMoveToRoomListPagingData(
                this@ZmCreateBOPageController,
                Pager(PagingConfig(pageSize = ZmRoomPagingSource.PAGE_SIZE)) {
                    ZmMoveToRoomPagingSource(ZmRoomPagingSource.PAGE_SIZE, user.userId, user.roomId)
                }
            )
        }
    }

    fun isMoveToRoomSelected(room: ZmMoveToRoomItem): Boolean = selectedMoveToRoomId == room.room_id

    fun onUserRoomSelectChanged(room: ZmMoveToRoomItem) {
        selectedMoveToRoomId = room.room_id
        mainSessionSelected = false
    }

    fun isMainSessionSelected(): Boolean = mainSessionSelected

    fun onSelectMainSession() {
        mainSessionSelected = true
        selectedMoveToRoomId = null
    }

    fun isMoveEnabled(): Boolean = mainSessionSelected || selectedMoveToRoomId != null

    /** Closes the move panel; move sends the user to the chosen room or back to the main session first. */
    fun onClickMoveToRoomDone(move: Boolean) {
        if (move && isMoveEnabled()) {
            val user = moveTargetUserState.value
            val userIds = listOf(user.userId)
            val targetRoomId = selectedMoveToRoomId
            val moved = if (targetRoomId != null) {
                boControl.moveUserToBo(userIds, targetRoomId)
            } else if (boStatusState.value == 1) {
                boControl.removeAssignment(userIds, user.roomId)
            } else {
                boControl.moveUserToMainSession(userIds, false, false)
            }
            LogHelper.i(TAG, "onClickMoveToRoomDone targetRoomId=$targetRoomId moved=$moved")
            if (moved) {
                removeRoomCacheFor(user.roomId)
                targetRoomId?.let { removeRoomCacheFor(it) }
                refreshRoomList()
                refreshUnAssignedUsers()
            }
        }
        selectedMoveToRoomId = null
        mainSessionSelected = false
        moveToRoomShowing = false
    }

    // ---------------- broadcast ----------------

    fun getBroadcastFlow(): StateFlow<ZmBoBroadcastItem> {
        val broadcast = broadcastState.value
        val enabled = boControl.canBroadcastMessage()
        if (broadcast.isBroadcastEnabled != enabled) {
            broadcastState.value = broadcast.copy(isBroadcastEnabled = enabled)
        }
        return broadcastState
    }

    /** Opens or closes the message field; closing drops the typed message. */
    fun onToggleBroadcast() {
        val broadcast = broadcastState.value
        broadcastState.value = broadcast.copy(isEditing = !broadcast.isEditing, message = "")
    }

    fun onBroadcastMessageChange(message: String) {
        broadcastState.value = broadcastState.value.copy(message = message)
    }

    /** Sends the typed message to all rooms and closes the field. */
    fun onSendBroadcast() {
        val message = broadcastState.value.message
        if (message.isEmpty()) {
            return
        }
        val sent = boControl.broadcastMessage(false, message)
        LogHelper.i(TAG, "onSendBroadcast sent=$sent")
        if (sent) {
            broadcastState.value = broadcastState.value.copy(isEditing = false, message = "")
        }
    }
}
