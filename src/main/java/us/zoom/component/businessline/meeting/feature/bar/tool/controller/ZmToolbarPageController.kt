/*
 * Builds and keeps the meeting toolbar as flows of item lists (start, middle and end groups plus a
 * more button), keeps a separate overflow list for the more menu, and turns item clicks into
 * audio, video, share, menu and feature-display actions. onPrepare registers a meeting event
 * listener and starts collecting the share-out UI state, then builds every item once. After that,
 * SDK events, share state changes and layout reports patch single items through updateToolbar and
 * mergeItems rather than rebuilding. Clicks that need a permission emit a UiEvent with a request
 * code, and the matching permission callback repeats the click. Opening a menu copies the tapped
 * item, or the more button when the item sits in the overflow list, with the menu attached.
 */
package us.zoom.component.businessline.meeting.feature.bar.tool.controller

import android.content.Context
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import us.zoom.component.businessline.meeting.MeetingManager
import us.zoom.component.businessline.meeting.ZmMeetingUIMode
import us.zoom.component.businessline.meeting.api.MeetingEventHandlerApi
import us.zoom.component.businessline.meeting.business.menu.MeetingMenu
import us.zoom.component.businessline.meeting.events.CustomEvent
import us.zoom.component.businessline.meeting.events.ZmFeatureDisplayEvent
import us.zoom.component.businessline.meeting.feature.bar.tool.data.ZmToolbarItem
import us.zoom.component.businessline.meeting.feature.bar.tool.menu.EndMeetingMenu
import us.zoom.component.businessline.meeting.feature.bar.tool.menu.more.MoreMenu
import us.zoom.component.businessline.meeting.feature.bar.tool.menu.reaction.ReactionMenu
import us.zoom.component.businessline.meeting.feature.bar.tool.menu.reaction.ReactionMenuController
import us.zoom.component.businessline.meeting.feature.bar.tool.ui.ToolbarItemState
import us.zoom.component.businessline.meeting.feature.bar.tool.ui.UiEvent
import us.zoom.component.businessline.meeting.feature.scene.shareout.manager.ShareOutState
import us.zoom.component.businessline.meeting.utils.AudioUtils
import us.zoom.component.businessline.meeting.utils.MeetingControlUtils
import us.zoom.component.businessline.meeting.utils.ConfTypeUtils
import us.zoom.component.businessline.meeting.utils.VideoUtils
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePageController
import us.zoom.component.clientbase.uicore.utils.MeetingPermUtils
import us.zoom.component.sdk.meetingsdk.api.MeetingSdkApi
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink
import us.zoom.core.helper.LogHelper
import us.zoom.core.model.RequestCodes
import us.zoom.videomeetings.R

/**
 * The UI reads three flows owned here: toolbarStateFlow, eventChannel and moreItemsFlow.
 * meetingSdk supplies the event observable and the reaction menu controller, meetingApi receives
 * command and feature-display events, and context is used for the permission checks and audio
 * mode.
 */
class ZmToolbarPageController(
    private val meetingSdk: MeetingSdkApi,
    private val meetingApi: MeetingEventHandlerApi,
    override val context: Context
) : ZmAbsComposePageController() {

    companion object {
        private const val TAG = "ZmToolbarPageController"

        // tags
        private const val JOIN_AUDIO_TAG = "btn_join_audio"
        private const val LEAVE_AUDIO_TAG = "btn_leave_audio"
        private const val AUDIO_TAG = "btn_audio"
        private const val VIDEO_TAG = "btn_video"
        private const val PLIST_TAG = "btn_plist"
        private const val CHAT_TAG = "btn_chat"
        private const val REACTION_TAG = "btn_reaction"
        private const val SHARE_TAG = "btn_share"
        private const val VIDEO_EFFECTS_TAG = "btn_video_effects"
        private const val MORE_TAG = "btn_more"
        private const val END_TAG = "btn_end"

        // request codes
        private val CAM_PERM_REQUEST_CODE = RequestCodes.nextRequestCode()
        private val MIC_JOIN_REQUEST_CODE = RequestCodes.nextRequestCode()
        private val MIC_AUDIO_REQUEST_CODE = RequestCodes.nextRequestCode()
    }

    /**
     * The position of a tag in these lists fixes both the group of its item and its order inside
     * that group. mergeItems depends on each group's items following this order. CHAT_TAG and
     * MORE_TAG are in none of the groups, so updateToolbar never places a chat item, and the more
     * item is stored in moreItem instead.
     */
    private val primaryIds = listOf(JOIN_AUDIO_TAG, AUDIO_TAG, VIDEO_TAG)

    private val secondaryIds = listOf(PLIST_TAG, REACTION_TAG, SHARE_TAG)

    private val endIds = listOf(END_TAG)

    /**
     * These entries always open the more menu list. They are created again on each refresh, so
     * LEAVE_AUDIO only appears while audio is connected and VIDEO_EFFECTS only while veMgr allows
     * it.
     */
    private val overflowIds = listOf(VIDEO_EFFECTS_TAG, LEAVE_AUDIO_TAG)

    /**
     * Each event code handled here rebuilds only the items it names, and codes not listed are
     * ignored. The numbers are compared exactly as the SDK passes them.
     */
    private val _confListener = object : MeetingEventSink {
        override fun OnConfStatusChanged(confInst: ConfInstInfo, confStatus: Int, value: Long) {
            if (confStatus == 8) {
                onConfReady()
            }
        }

        override fun OnUserStatusChanged(confInst: ConfInstInfo, event: Int, userId: Long, value: Int, reason: Boolean) {
            when (event) {
                1 -> {
                    updateToolbar(END_TAG, createEndItem())
                }

                5 -> {
                    // When the reason flag is false the event is ignored and the existing video
                    // item stays.
                    if (reason) {
                        updateToolbar(VIDEO_TAG, createVideoItem())
                    }
                }

                11 -> {
                    if (reason) {
                        updateToolbar(AUDIO_TAG, createAudioItem())
                        updateToolbar(JOIN_AUDIO_TAG, createJoinAudioItem())
                    }
                }

                // The overflow list is refreshed before the rebuild because createMoreItem, called
                // inside rebuildToolbar, reads moreItemsFlow to decide whether a more button
                // exists.
                25 -> {
                    if (reason) {
                        refreshInvisibleItems()
                        rebuildToolbar()
                    }
                }
            }
        }

        // This is the batch form of the same mapping. A refresh happens when any entry of changed
        // is true; userIds, values and reasons are not read.
        override fun onBatchUserStatusChanged(
            confInst: ConfInstInfo,
            event: Int,
            userIds: LongArray,
            values: LongArray,
            reasons: IntArray,
            changed: BooleanArray
        ) {
            when (event) {
                1 -> {
                    updateToolbar(END_TAG, createEndItem())
                }

                5 -> {
                    // indexOfFirst returns -1 when no entry is true, and also for an empty array,
                    // so nothing is refreshed in those cases.
                    if (changed.indexOfFirst { it } >= 0) {
                        updateToolbar(VIDEO_TAG, createVideoItem())
                    }
                }

                11 -> {
                    if (changed.indexOfFirst { it } >= 0) {
                        updateToolbar(AUDIO_TAG, createAudioItem())
                        updateToolbar(JOIN_AUDIO_TAG, createJoinAudioItem())
                    }
                }
            }
        }
    }

    // 隐藏的条目的前后范围
    private var invisibleRange: Pair<Int, Int> = Pair(-1, -1)

    /**
     * The state starts as a default ToolbarItemState and stays that way until onPrepare calls
     * rebuildToolbar.
     */
    private val _toolbarState = MutableStateFlow(ToolbarItemState())
    val toolbarStateFlow: StateFlow<ToolbarItemState>
        get() = _toolbarState

    /**
     * This has no replay or buffer, so each emit suspends until the current collectors receive it.
     * An event emitted while nothing collects is lost.
     */
    private val _eventChannel = MutableSharedFlow<UiEvent>()
    val eventChannel: SharedFlow<UiEvent>
        get() = _eventChannel

    /**
     * The more button exists only while this list is non-empty (see createMoreItem).
     */
    private val _moreItemsFlow = MutableStateFlow<List<ZmToolbarItem>>(emptyList())
    val moreItemsFlow: StateFlow<List<ZmToolbarItem>>
        get() = _moreItemsFlow

    /***
     * --------------------------------------------------------------------------------------------
     *                             创建item
     * --------------------------------------------------------------------------------------------
     */

    private fun createJoinAudioItem(): ZmToolbarItem? {
        // A null result removes the item: mapNotNull drops it in a rebuild and mergeItems skips it
        // in a patch. The join item and the audio/leave items depend on the same connection check,
        // so only one side is present at a time.
        if (AudioUtils.INSTANCE.isAudioConnected()) return null
        return ZmToolbarItem(
            tag = JOIN_AUDIO_TAG,
            iconId = R.drawable.icon_toolbar_join_audio,
            nameId = R.string.zm_btn_join_audio_98431,
            enabled = true,
            onClick = ::onClickJoinAudioBtn
        )
    }

    private fun createLeaveAudioItem(): ZmToolbarItem? {
        if (!AudioUtils.INSTANCE.isAudioConnected()) return null
        return ZmToolbarItem(
            tag = LEAVE_AUDIO_TAG,
            iconId = R.drawable.icon_toolbar_disconnect_audio,
            nameId = R.string.zm_mi_disconnect_audio,
            enabled = true,
            onClick = ::onClickLeaveAudioBtn
        )
    }

    /**
     * When isMyVideoOn() is true the item shows the video-on icon and the stop label.
     * onClickVideoBtn passes the negation of the same check.
     */
    private fun createVideoItem(): ZmToolbarItem {
        val videoOn = VideoUtils.INSTANCE.isMyVideoOn()
        return ZmToolbarItem(
            tag = VIDEO_TAG,
            iconId = if (videoOn) R.drawable.icon_toolbar_video_on else R.drawable.icon_toolbar_video_off,
            nameId = if (videoOn) R.string.zm_btn_stop_video else R.string.zm_btn_start_video,
            enabled = true,
            onClick = ::onClickVideoBtn
        )
    }

    private fun createAudioItem(): ZmToolbarItem? {
        if (!AudioUtils.INSTANCE.isAudioConnected()) return null
        // isMuted holds the isAudioUnmuted result. When it is true the item shows mic_on with the
        // mute label; when it is false it shows mic_off with the unmute label.
        val isMuted = AudioUtils.INSTANCE.isAudioUnmuted()
        return ZmToolbarItem(
            tag = AUDIO_TAG,
            iconId = if (isMuted) R.drawable.icon_toolbar_mic_on else R.drawable.icon_toolbar_mic_off,
            nameId = if (isMuted) R.string.zm_btn_mute else R.string.zm_btn_unmute,
            enabled = true,
            onClick = ::onClickAudioBtn
        )
    }

    private fun createPListItem(): ZmToolbarItem {
        return ZmToolbarItem(
            tag = PLIST_TAG,
            iconId = R.drawable.icon_toolbar_plist,
            nameId = R.string.zm_btn_participants,
            enabled = true,
            onClick = ::onClickPListBtn
        )
    }

    private fun createChatItem(): ZmToolbarItem {
        return ZmToolbarItem(
            tag = CHAT_TAG,
            iconId = R.drawable.icon_toolbar_chat,
            nameId = R.string.zm_btn_chat_109011,
            enabled = true,
            onClick = ::onClickChatBtn
        )
    }

    private fun createReactionItem(): ZmToolbarItem {
        return ZmToolbarItem(
            tag = REACTION_TAG,
            iconId = R.drawable.icon_toolbar_reaction,
            nameId = R.string.zm_btn_reactions_324770,
            enabled = true,
            onClick = ::onClickReactionBtn
        )
    }

    private fun createMoreItem(): ZmToolbarItem? {
        // The decision uses moreItemsFlow at call time, so refreshInvisibleItems must run first
        // for the button to match the latest overflow list.
        return if (moreItemsFlow.value.isEmpty()) null else ZmToolbarItem(
            tag = MORE_TAG,
            iconId = R.drawable.icon_toolbar_more,
            nameId = R.string.zm_btn_more_no_dot,
            enabled = true,
            onClick = ::onClickMoreBtn
        )
    }

    private fun createEndItem(): ZmToolbarItem {
        // The end/leave label is fixed when the item is built. The listener's event 1 handlers
        // rebuild it.
        val isHost = ConfTypeUtils.isLocalUserHost()
        return ZmToolbarItem(
            tag = END_TAG,
            iconId = R.drawable.icon_toolbar_end,
            nameId = if (isHost) R.string.zm_btn_end_meeting else R.string.zm_btn_leave_meeting,
            enabled = true,
            onClick = ::onClickEndBtn
        )
    }

    /**
     * Returns null when veMgr says effects should not be shown, which keeps the entry out of the
     * overflow list.
     */
    private fun createVideoEffectsItem(): ZmToolbarItem? {
        // 检测是否支持并开启虚拟背景
        if (!MeetingManager.instance.diContainer.dependencyContainer.veMgr.shouldShowVideoEffects()) return null

        return ZmToolbarItem(
            tag = VIDEO_EFFECTS_TAG,
            iconId = R.drawable.icon_toolbar_video_effects,
            nameId = R.string.zm_title_setting_vb_and_effects_327545,
            enabled = true,
            onClick = ::onClickVideoEffectsBtn
        )
    }

    /**
     * The collector passes each emitted shareState, and a null argument falls back to the current
     * uiState.value. Only StopState gets the start icon and label; every other state shows stop.
     */
    private fun createShareItem(shareState: ShareOutState? = null): ZmToolbarItem {
        // 根据分享状态选择图标和文案
        val state = shareState ?: MeetingManager.instance.diContainer.dependencyContainer.shareOutMgr.uiState.value
        val icId = when (state) {
            is ShareOutState.StopState -> R.drawable.icon_toolbar_start_share
            else -> R.drawable.icon_toolbar_stop_share
        }
        val strId = when (state) {
            is ShareOutState.StopState -> R.string.zm_btn_share
            else -> R.string.zm_btn_stop_share
        }
        return ZmToolbarItem(
            tag = SHARE_TAG,
            iconId = icId,
            nameId = strId,
            enabled = true,
            onClick = ::onClickShareBtn
        )
    }

    /**
     * RequestClose is emitted first, and the leave request runs after that emit returns in the
     * same coroutine. It differs from requestLeaveMeeting only in the second argument, true here
     * and false there.
     */
    fun requestEndMeeting() {
        LogHelper.log(TAG, "onRequestEndMeeting called")
        activeScope.launch {
            _eventChannel.emit(UiEvent.RequestClose())
            MeetingManager.instance.controlApi.requestLeaveMeeting(true, true)
        }
    }

    fun requestLeaveMeeting() {
        LogHelper.log(TAG, "onRequestLeaveMeeting called")
        activeScope.launch {
            _eventChannel.emit(UiEvent.RequestClose())
            MeetingManager.instance.controlApi.requestLeaveMeeting(true, false)
        }
    }

    /***
     * --------------------------------------------------------------------------------------------
     *                             点击响应
     * --------------------------------------------------------------------------------------------
     */

    private fun onClickJoinAudioBtn() {
        LogHelper.log(TAG, "onClickJoinAudioBtn called")
        // Without mic permission the permission is requested. onMicPermGranted with
        // MIC_JOIN_REQUEST_CODE then repeats this click.
        if (MeetingPermUtils.INSTANCE.hasMicPermission(context)) {
            // The toolbar is not changed here. The join and audio items are only rebuilt when the
            // listener's event 11 handlers run.
            AudioUtils.INSTANCE.resetAudioMode(context)
        } else {
            activeScope.launch {
                _eventChannel.emit(UiEvent.ShowError(MIC_JOIN_REQUEST_CODE))
            }
        }
    }

    private fun onClickLeaveAudioBtn() {
        LogHelper.log(TAG, "onClickLeaveAudioBtn called")
        AudioUtils.INSTANCE.leaveAudio()
    }

    private fun onClickVideoBtn() {
        LogHelper.log(TAG, "onClickVideoBtn called")
        if (MeetingPermUtils.INSTANCE.hasCameraPermission(context)) {
            // The argument is the inverse of the current state: video on leads to a stop request,
            // video off to a start request.
            VideoUtils.INSTANCE.startOrStopMyVideo(
                !VideoUtils.INSTANCE.isMyVideoOn(), true
            )
        } else {
            // Without camera permission a ShowTip carries CAM_PERM_REQUEST_CODE. onCamPermGranted
            // with that code calls this method again, and it then takes the permitted branch.
            activeScope.launch {
                _eventChannel.emit(UiEvent.ShowTip(CAM_PERM_REQUEST_CODE))
            }
        }
    }

    /***
     * --------------------------------------------------------------------------------------------
     *                             子phase处理
     * --------------------------------------------------------------------------------------------
     */

    override fun onPrepare() {
        // The listener is registered and the share collector started before the first full build,
        // so later events patch an already built toolbar. rebuildToolbar itself takes every item,
        // including share, from current values.
        super.onPrepare()
        meetingSdk.container.meetingEventObservable.observe(_confListener)
        listenToShareOutUiState()
        rebuildToolbar()
    }

    override fun onClear() {
        super.onClear()
        // This unregisters the same listener object that onPrepare registered.
        meetingSdk.container.meetingEventObservable.unobserve(_confListener)
    }

    /**
     * 基于每次触发更新个别条目,
     * 进行个别字段的更新,
     * 而不是对于整个toolbar更新/重建
     */
    private fun updateToolbar(tag: String, item: ZmToolbarItem?) {
        // Each call publishes a new ToolbarItemState in which only the group containing the tag is
        // merged and the other groups are reused. fullWidth is recomputed from uiMode on every
        // call. A null item removes the tag from its group, or clears moreItem for MORE_TAG. A tag
        // in no group, such as CHAT_TAG, changes nothing but fullWidth.
        val current = toolbarStateFlow.value

        val newStart = if (tag in primaryIds) mergeItems(tag, item, primaryIds, current.startItems) else current.startItems
        val newSecondary = if (tag in secondaryIds) mergeItems(tag, item, secondaryIds, current.middleItems) else current.middleItems
        val newEnd = if (tag in endIds) mergeItems(tag, item, endIds, current.endItems) else current.endItems
        val newMore = if (tag == MORE_TAG) item else current.moreItem

        _toolbarState.value = ToolbarItemState(
            startItems = newStart,
            middleItems = newSecondary,
            endItems = newEnd,
            moreItem = newMore,
            fullWidth = (MeetingManager.instance.uiMode == ZmMeetingUIMode.PHONE),
        )
    }

    /**
     * Walks tags in order with a pointer into currentItems, so currentItems must follow the same
     * tag order. Example with tags [JOIN, AUDIO, VIDEO], current [JOIN, VIDEO] and target AUDIO:
     * JOIN matches at index 0 and is kept, index becomes 1. AUDIO does not match VIDEO, so the new
     * item is inserted. VIDEO then matches and is kept, giving [JOIN, AUDIO, VIDEO]. Current items
     * whose tags are out of order or not listed are left out.
     */
    private fun mergeItems(
        targetTag: String,
        newItem: ZmToolbarItem?,
        tags: List<String>,
        currentItems: List<ZmToolbarItem>
    ): List<ZmToolbarItem> {
        val result = mutableListOf<ZmToolbarItem>()
        var index = 0
        for (tag in tags) {
            // A match means the old item fills this slot. For the target tag it is replaced by
            // newItem, or dropped when newItem is null.
            if (index < currentItems.size && tag == currentItems[index].tag) {
                if (tag == targetTag) {
                    // 如果是要更新的目标
                    if (newItem != null) result.add(newItem)
                } else {
                    // 非目标直接沿用旧的
                    result.add(currentItems[index])
                }
                index++  // 已消费旧item
            } else {
                // 当前 tag 不是 currentItems 的当前元素
                if (tag == targetTag && newItem != null) {
                    result.add(newItem)
                }
            }
        }
        return result
    }

    /**
     * Every group item is created again from live state through createItemById, and tags that give
     * null are skipped. The more button depends on moreItemsFlow as it stands, which this method
     * does not refresh.
     */
    private fun rebuildToolbar() {
        val startList = primaryIds.mapNotNull { createItemById(it) }.toMutableList()
        val secondaryList = secondaryIds.mapNotNull { createItemById(it) }.toMutableList()
        val endList = endIds.mapNotNull { createItemById(it) }.toMutableList()
        _toolbarState.value = ToolbarItemState(
            startItems = startList,
            middleItems = secondaryList,
            endItems = endList,
            moreItem = createMoreItem(),
            fullWidth = (MeetingManager.instance.uiMode == ZmMeetingUIMode.PHONE)
        )
    }

    /**
     * Unknown tags return null, so callers using mapNotNull simply skip them.
     */
    private fun createItemById(tag: String): ZmToolbarItem? {
        return when (tag) {
            JOIN_AUDIO_TAG -> createJoinAudioItem()
            LEAVE_AUDIO_TAG -> createLeaveAudioItem()
            AUDIO_TAG -> createAudioItem()
            VIDEO_TAG -> createVideoItem()
            PLIST_TAG -> createPListItem()
            CHAT_TAG -> createChatItem()
            VIDEO_EFFECTS_TAG -> createVideoEffectsItem()
            SHARE_TAG -> createShareItem()
            REACTION_TAG -> createReactionItem()
            MORE_TAG -> createMoreItem()
            END_TAG -> createEndItem()
            else -> null
        }
    }

    /***
     * --------------------------------------------------------------------------------------------
     *                             更多菜单逻辑
     * --------------------------------------------------------------------------------------------
     */

    /**
     * 根据固定的溢出条目和被隐藏的中间条目，刷新更多菜单列表
     */
    private fun refreshInvisibleItems() {
        // invisibleRange holds [start, end) indices into the current middle items, as last
        // reported by onInvisibleRangeChanged. Example: range (1, 3) with middle [PLIST, REACTION,
        // SHARE] gives the overflow entries followed by [REACTION, SHARE].
        val items = toolbarStateFlow.value.middleItems
        val start = invisibleRange.first
        val end = invisibleRange.second
        val newList = mutableListOf<ZmToolbarItem>()

        overflowIds.mapNotNullTo(newList) { createItemById(it) }

        // The range is used only when 0 <= start <= end <= size. The initial (-1, -1), or any
        // inverted or oversized range, leaves just the overflow entries, and start == end adds
        // nothing.
        if (start in 0..end && end <= items.size) {
            val hidden = items.subList(start, end)
            newList.addAll(hidden)
        }

        _moreItemsFlow.value = newList
    }

    /**
     * Looks for the tag in all groups plus moreItem. A middle item that is hidden is still in
     * middleItems, so it is found. Its tag is then also in the overflow list, and the menu is
     * attached to the more button instead of the hidden item.
     */
    private fun showMenu(tag: String, menu: MeetingMenu) {
        LogHelper.log(TAG, "showMenu called, tag=$tag")
        val current = toolbarStateFlow.value
        val allItems = current.startItems + current.middleItems + current.endItems +
                listOf(current.moreItem)
        val item = allItems.firstOrNull { it?.tag == tag }
        val moreTags = moreItemsFlow.value.map { it.tag }
        // Example: with REACTION hidden by the range, opening the reaction menu copies the more
        // item with the menu, and the reaction item stays unchanged.
        if (item?.tag in moreTags) {
            // 条目位于更多菜单中，更新更多按钮
            updateToolbar(MORE_TAG, current.moreItem?.copy(menu = menu))
        } else {
            updateToolbar(tag, item?.copy(menu = menu))
        }
        postAudioEvent(true)
    }

    /**
     * Mirrors showMenu. It clears the menu on the same item it would have been attached to, then
     * posts false.
     */
    private fun hideMenu(tag: String) {
        LogHelper.log(TAG, "hideMenu called, tag=$tag")
        val current = toolbarStateFlow.value
        val allItems = current.startItems + current.middleItems + current.endItems +
                listOf(current.moreItem)
        val item = allItems.firstOrNull { it?.tag == tag }
        val moreTags = moreItemsFlow.value.map { it.tag }
        if (item?.tag in moreTags) {
            // 条目位于更多菜单中，更新更多按钮
            updateToolbar(MORE_TAG, current.moreItem?.copy(menu = null))
        } else {
            updateToolbar(tag, item?.copy(menu = null))
        }
        postAudioEvent(false)
    }

    /**
     * 通知菜单显示状态的变化
     */
    private fun postAudioEvent(enabled: Boolean) {
        // The event is sent in activeScope: true when showMenu opens a menu, false when hideMenu
        // closes one.
        meetingApi.launchCommandEvent(
            activeScope, CustomEvent.EnabledEvent(enabled)
        )
    }

    /**
     * hideMenu looks the button up by menu.tag. The menus below are built with the tag of the
     * button that opens them.
     */
    fun onMenuDismissed(menu: MeetingMenu) {
        hideMenu(menu.tag)
    }

    private fun onClickEndBtn() {
        LogHelper.log(TAG, "onClickEndBtn called")
        // A new EndMeetingMenu is created on each click and receives this controller.
        showMenu(END_TAG, EndMeetingMenu(this, END_TAG))
    }

    private fun onClickMoreBtn() {
        LogHelper.log(TAG, "onClickMoreBtn called")
        showMenu(MORE_TAG, MoreMenu(this, MORE_TAG))
    }

    private fun onClickAudioBtn() {
        LogHelper.log(TAG, "onClickAudioBtn called")
        if (MeetingPermUtils.INSTANCE.hasMicPermission(context)) {
            // The same check that drives the icon: an unmuted user is muted, a muted one unmuted.
            val unmuted = AudioUtils.INSTANCE.isAudioUnmuted()
            AudioUtils.INSTANCE.setAudioMuteState(unmuted)
        } else {
            // Without mic permission a ShowError carries MIC_AUDIO_REQUEST_CODE, which
            // onMicPermGranted maps back to this method.
            activeScope.launch {
                _eventChannel.emit(UiEvent.ShowError(MIC_AUDIO_REQUEST_CODE))
            }
        }
    }

    private fun onClickChatBtn() {
        LogHelper.log(TAG, "onClickChatBtn called")
        // Chat, share and participants each send Action.TOGGLE in clearScope, wrapped in
        // ShowAction, RefreshAction or ToggleAction respectively. No toolbar state changes here;
        // the share item only changes when shareOutMgr.uiState emits.
        meetingApi.launchFeatureDisplay(
            clearScope,
            ZmFeatureDisplayEvent.ShowAction(ZmFeatureDisplayEvent.Action.TOGGLE)
        )
    }

    private fun launchVideoEffects() {
        activeScope.launch {
            _eventChannel.emit(UiEvent.OpenSettings())
        }
    }

    private fun onClickVideoEffectsBtn() {
        LogHelper.log(TAG, "onClickVideoEffectsBtn called")
        launchVideoEffects()
    }

    private fun onClickReactionBtn() {
        LogHelper.log(TAG, "onClickReactionBtn called")
        // A new ReactionMenuController and ReactionMenu are built for each click.
        val handler = ReactionMenuController(meetingSdk, context)
        showMenu(REACTION_TAG, ReactionMenu(this, handler, REACTION_TAG))
    }

    private fun onClickShareBtn() {
        LogHelper.log(TAG, "onClickShareBtn called")
        meetingApi.launchFeatureDisplay(
            clearScope,
            ZmFeatureDisplayEvent.RefreshAction(ZmFeatureDisplayEvent.Action.TOGGLE)
        )
    }

    private fun onClickPListBtn() {
        LogHelper.log(TAG, "onClickPListBtn called")
        meetingApi.launchFeatureDisplay(
            clearScope,
            ZmFeatureDisplayEvent.ToggleAction(ZmFeatureDisplayEvent.Action.TOGGLE)
        )
    }

    /**
     * 处理 onCamPermGranted 逻辑：将回调还原给 onClickVideoBtn
     */
    fun onCamPermGranted(requestCode: Int) {
        LogHelper.log(TAG, "onCamPermGranted called, requestCode=$requestCode")
        // Any other request code is ignored.
        if (requestCode == CAM_PERM_REQUEST_CODE) {
            onClickVideoBtn()
        }
    }

    /**
     * 处理 onMicPermGranted 逻辑：将回调还原给 onClickAudioBtn 和 onClickJoinAudioBtn
     */
    fun onMicPermGranted(requestCode: Int) {
        LogHelper.log(TAG, "onMicPermGranted called, requestCode=$requestCode")
        // The request code picks which click to repeat, join audio or mute toggle. Other codes do
        // nothing.
        if (requestCode == MIC_JOIN_REQUEST_CODE) {
            onClickJoinAudioBtn()
        } else if (requestCode == MIC_AUDIO_REQUEST_CODE) {
            onClickAudioBtn()
        }
    }

    /**
     * 会议就绪时重建工具栏
     */
    private fun onConfReady() {
        LogHelper.log(TAG, "processConfReady called")
        // Rebuilds all groups from current audio, video, host and share state.
        rebuildToolbar()
    }

    /**
     * 监听 shareOutUiState，更新 SHARE_TAG item
     */
    private fun listenToShareOutUiState() {
        // For each emitted share state the share item is patched first, and only then is the
        // overflow list refreshed. This order makes a hidden share entry in the more list pick up
        // the new icon and label from middleItems.
        clearScope.launch {
            MeetingManager.instance.diContainer.dependencyContainer.shareOutMgr.uiState.collect { shareState ->
                LogHelper.logRaw(TAG, "[shareOutUiState] value:$shareState")
                updateToolbar(SHARE_TAG, createShareItem(shareState))
                refreshInvisibleItems()
            }
        }
    }

    /**
     * 当中间工具栏的隐藏范围改变时调用
     */
    fun onInvisibleRangeChanged(startIndex: Int, endIndex: Int) {
        LogHelper.log(TAG, "onMiddleInvisibleItemRangeChanged called, start=$startIndex, end=$endIndex")
        // Indices refer to middleItems with end excluded, as in subList. The overflow list is
        // refreshed before the more button is rebuilt because createMoreItem reads it. If the list
        // comes out empty, the button is removed.
        this.invisibleRange = Pair(startIndex, endIndex)
        refreshInvisibleItems()
        updateToolbar(MORE_TAG, createMoreItem())
    }
}
