/*
 * Drives the meeting top bar. It keeps a TopbarItemState flow for the UI to collect and a
 * TopbarEvent flow for one-shot actions such as closing. onPrepare registers a conference status
 * listener and builds the bar; when the conference reports ready, the bar is rebuilt from feature
 * toggles, UI mode and encryption state, and onClear removes the listener. Opening meeting info or
 * a button's menu writes that data into the state and posts an enabled event through the meeting
 * API, and dismissing clears the data and posts the disabled event. Items are found and replaced
 * by their tag string.
 */
package us.zoom.component.businessline.meeting.feature.bar.top.controller

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import unnamed.AppHelper
import unnamed.FileHelper
import unnamed.HashUtils
import unnamed.ListUtils
import us.zoom.component.businessline.meeting.MeetingManager
import us.zoom.component.businessline.meeting.ZmMeetingUIMode
import us.zoom.component.businessline.meeting.api.MeetingEventHandlerApi
import us.zoom.component.businessline.meeting.business.menu.MeetingMenu
import us.zoom.component.businessline.meeting.business.scenemgr.SceneManager
import us.zoom.component.businessline.meeting.events.CustomEvent
import us.zoom.component.businessline.meeting.feature.bar.top.data.ZmMeetingInfoData
import us.zoom.component.businessline.meeting.feature.bar.top.data.ZmTopbarItem
import us.zoom.component.businessline.meeting.feature.bar.top.menu.LayoutModeMenu
import us.zoom.component.businessline.meeting.feature.bar.top.ui.TopbarEvent
import us.zoom.component.businessline.meeting.feature.bar.top.ui.TopbarItemState
import us.zoom.component.businessline.meeting.utils.ConfTypeUtils
import us.zoom.component.businessline.meeting.utils.MeetingInfoUtils2
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePageController
import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr
import us.zoom.component.sdk.meetingsdk.api.MeetingSdkApi
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink
import us.zoom.core.helper.LogHelper
import us.zoom.libtools.utils.ZmMimeTypeUtils
import us.zoom.uicommon.widget.ToastUtils
import us.zoom.videomeetings.R

class ZmTopbarPageController(
    private val meetingSdk: MeetingSdkApi,
    private val meetingApi: MeetingEventHandlerApi,
    private val sceneManager: SceneManager,
    override val context: Context
) : ZmAbsComposePageController() {

    /**
     * Every update either copies the current value or builds a new one, so collectors of uiState
     * see each change as a new object.
     */
    private val topbarState = MutableStateFlow(TopbarItemState())

    val uiState: StateFlow<TopbarItemState> = topbarState

    /**
     * Created with no replay and no extra buffer, so an event emitted while nobody collects is
     * dropped, and emit suspends until the current collectors take it.
     */
    private val actionFlow = MutableSharedFlow<TopbarEvent>()

    val actions: SharedFlow<TopbarEvent> = actionFlow
    /**
     * Only one status value triggers a rebuild; every other conference event is ignored.
     */
    private val confStatusListener = object : MeetingEventSink {
        override fun OnConfStatusChanged(info: ConfInstInfo, event: Int, params: Long) {
            // 8 is the status reported once the conference is ready
            if (event == 8) {
                processConfReady()
            }
        }
    }

    /**
     * The listener is registered first and the bar is built right away, so it has content before
     * any status arrives and is refreshed when the ready status comes.
     */
    override fun onPrepare() {
        super.onPrepare()
        meetingSdk.container.meetingEventObservable.observe(confStatusListener)
        updateTopbar()
    }

    override fun onClear() {
        super.onClear()
        // The same listener instance must be passed here, or processConfReady would keep running
        // after the controller is cleared.
        meetingSdk.container.meetingEventObservable.unobserve(confStatusListener)
    }

    fun onShowMeetingInfo() {
        LogHelper.i(TAG, "onShowMeetingInfo called")
        // An empty string marks a hidden field. Password depends on
        // ConfTypeUtils.isPasswordVisible(), inviteUrl on shouldShowMeetingId() and
        // personalMeetingId on shouldShowPassword(). encryptionText is always empty, and the copy
        // handlers are passed as method references so the sheet can call back into this
        // controller.
        topbarState.value = topbarState.value.copy(
            meetingInfoData = ZmMeetingInfoData(
                topic = MeetingInfoUtils2.INSTANCE.getMeetingTopic(),
                meetingId = MeetingInfoUtils2.INSTANCE.getFormattedMeetingNumber(),
                organizer = MeetingInfoUtils2.INSTANCE.getHostName(),
                meetingDetail = MeetingInfoUtils2.INSTANCE.getMeetingDetail(),
                password = if (ConfTypeUtils.isPasswordVisible()) MeetingInfoUtils2.INSTANCE.getMeetingPassword() else "",
                inviteUrl = if (shouldShowMeetingId()) MeetingInfoUtils2.INSTANCE.getInviteUrl() else "",
                eventUrl = MeetingInfoUtils2.INSTANCE.getMeetingDescription(),
                personalMeetingId = if (shouldShowPassword()) MeetingInfoUtils2.INSTANCE.getCurrentUserId() else "",
                encryptionLabel = MeetingInfoUtils2.INSTANCE.getEncryptionLabel(),
                encryptionText = "",
                dataCenterInfo = MeetingInfoUtils2.INSTANCE.getDataCenterInfo(),
                onCopyInviteUrl = ::onClickCopyInviteUrl,
                onCopyEventUrl = ::onClickCopyEventUrl,
            )
        )
        postMeetingInfoEvent(true)
    }

    fun onDismissMeetingInfo() {
        LogHelper.i(TAG, "onDismissMeetingInfo called")
        // Clears only the info data, leaving the title, icon and items as they were.
        topbarState.value = topbarState.value.copy(meetingInfoData = null)
        postMeetingInfoEvent(false)
    }

    /**
     * Works only if the menu's tag equals the tag of the item that opened it; LayoutModeMenu is
     * built with LAYOUT_MODE_TAG for this reason.
     */
    fun onMenuDismissed(menu: MeetingMenu) {
        dismissTopbarItemMenu(menu.tag)
    }

    /**
     * End items are searched before start items, so if a tag exists in both lists, the end copy
     * becomes the template and replaces every item with that tag. If no item matches, the state is
     * rewritten unchanged, but the enabled event is still posted.
     */
    private fun showTopbarItemMenu(tag: String, menu: MeetingMenu) {
        LogHelper.i(TAG, "onShowTopbarItemMenu called, tag=$tag")
        val items = uiState.value
        val mergedItems = mutableListOf<ZmTopbarItem>()
        mergedItems.addAll(items.endItems)
        mergedItems.addAll(items.startItems)
        val item = mergedItems.find { tag == it.tag }
        updateTopbarItem(tag, item?.copy(menu = menu))
        postMeetingInfoEvent(true)
    }

    /**
     * As in showTopbarItemMenu, a missing tag leaves the items unchanged, yet the disabled event
     * is still posted.
     */
    private fun dismissTopbarItemMenu(tag: String) {
        LogHelper.i(TAG, "onDismissTopbarItemMenu called, tag=$tag")
        val items = uiState.value
        val mergedItems = mutableListOf<ZmTopbarItem>()
        mergedItems.addAll(items.endItems)
        mergedItems.addAll(items.startItems)
        val item = mergedItems.find { tag == it.tag }
        updateTopbarItem(tag, item?.copy(menu = null))
        postMeetingInfoEvent(false)
    }

    /**
     * Builds a new state from scratch, so menus attached to items are dropped and any field not
     * passed takes its constructor default. Example: PHONE mode with back-close disabled gives
     * empty start and end lists.
     */
    private fun updateTopbar() {
        val startItems = mutableListOf<ZmTopbarItem>()
        getBackItem()?.let {
            startItems.add(it)
        }
        val endItems = mutableListOf<ZmTopbarItem>()
        getLayoutModeItem()?.let {
            endItems.add(it)
        }
        topbarState.value = TopbarItemState(
            title = getAppNameRes(),
            titleIconId = getEncryptionIcon(),
            startItems = startItems,
            endItems = endItems,
        )
    }

    /**
     * Both lists are rewritten because the list holding a given tag is not tracked.
     */
    private fun updateTopbarItem(tag: String, item: ZmTopbarItem?) {
        val items = uiState.value
        topbarState.value = items.copy(
            startItems = replaceTopbarItems(tag, item, items.startItems),
            endItems = replaceTopbarItems(tag, item, items.endItems)
        )
    }

    /**
     * Keeps the original order and swaps each entry with a matching tag for item, or drops it when
     * item is null. Example: [back, layout] with tag layout and a null item gives [back].
     */
    private fun replaceTopbarItems(
        tag: String,
        item: ZmTopbarItem?,
        items: List<ZmTopbarItem>
    ): List<ZmTopbarItem> {
        val replaced = mutableListOf<ZmTopbarItem>()
        for (i in items) {
            if (tag == i.tag) {
                item?.let { replaced.add(it) }
            } else {
                replaced.add(i)
            }
        }
        return replaced
    }

    private fun processConfReady() {
        LogHelper.i(TAG, "processConfReady called")
        updateTopbar()
    }

    private fun postMeetingInfoEvent(enabled: Boolean) {
        // activeScope is used here, whereas the layout menu is given clearScope.
        meetingApi.launchCommandEvent(activeScope, CustomEvent.EnabledEvent(enabled))
    }

    private fun getBackItem(): ZmTopbarItem? {
        // When this toggle is set, the bar has no back button, and the Close event can't be sent
        // from the top bar.
        if (MeetingManager.instance.diContainer.dataCache.featureToggleData.backCloseDisabled) {
            LogHelper.i(TAG, "getBackItem return null, can't close UI by pressing back")
            return null
        }
        return ZmTopbarItem(
            tag = BACK_TAG,
            onClick = ::onClickBackBtn,
            iconRes = R.drawable.icon_topbar_back,
            isEnabled = true
        )
    }

    private fun getLayoutModeItem(): ZmTopbarItem? {
        val uiMode = MeetingManager.instance.uiMode
        // PHONE mode gets no layout button; every other mode gets one.
        if (uiMode == ZmMeetingUIMode.PHONE) {
            return null
        }
        return ZmTopbarItem(
            tag = LAYOUT_MODE_TAG,
            onClick = ::onClickLayoutModeBtn,
            iconRes = R.drawable.icon_topbar_layout_gallery,
            isEnabled = true
        )
    }

    private fun getSoundOutputItem(): ZmTopbarItem? {
        return ZmTopbarItem(
            tag = SOUND_OUTPUT_TAG,
            onClick = ::onClickSoundOuptutBtn,
            iconRes = R.drawable.icon_topbar_sound_speaker,
            isEnabled = true
        )
    }

    @StringRes
    private fun getAppNameRes(): Int {
        return R.string.zm_app_name
    }

    private fun getSwitchCameraItem(): ZmTopbarItem? {
        return ZmTopbarItem(
            tag = SWITCH_CAMERA_TAG,
            onClick = ::onClickSwitchCameraBtn,
            iconRes = R.drawable.icon_topbar_switch_camera,
            isEnabled = true
        )
    }

    private fun getEncryptionIcon(): Int? {
        val meetingInfoProvider = meetingSdk.serviceContainer.meeting.meetingInfoAccessor
        val zoomMeeting = ListUtils.getConfInstInfo(meetingSdk)
        val encryptionType = meetingInfoProvider.getEncryptionType(zoomMeeting)
        val isE2eEncrypted = meetingInfoProvider.isE2eEncrypted(zoomMeeting)
        val isPrivateMode = meetingInfoProvider.isPrivateMode(zoomMeeting)
        // The end-to-end check runs first and wins over the encryption type. Example: e2e true
        // with private mode false gives the e2e icon whatever the type is.
        if (isE2eEncrypted) {
            return if (isPrivateMode) {
                R.drawable.icon_topbar_e2e_private
            } else {
                R.drawable.icon_topbar_encryption_e2e
            }
        }
        // Type 1 always gives the ecb icon. Type 2 gives the private-mode icon or the gcm icon
        // depending on isPrivateMode. Any other value returns null, so the title shows no icon.
        return when (encryptionType) {
            1 -> {
                R.drawable.icon_topbar_encryption_ecb
            }

            2 -> {
                if (isPrivateMode) {
                    R.drawable.icon_topbar_encryption_private_mode
                } else {
                    R.drawable.icon_topbar_encryption_gcm
                }
            }

            else -> {
                null
            }
        }
    }

    private fun onClickCopyInviteUrl() {
        LogHelper.i(TAG, "onClickCopyInviteUrl called")
        // Copies the invite text from getCopyInviteText, not the inviteUrl shown in the sheet.
        val text = MeetingInfoUtils2.INSTANCE.getCopyInviteText()
        ZmMimeTypeUtils.copyText(context, text)
        ToastUtils.show(
            context.getString(R.string.zm_lbl_turn_on_auto_copy_invite_link_topic_155922),
            Toast.LENGTH_LONG
        )
    }

    private fun onClickCopyEventUrl() {
        LogHelper.i(TAG, "onClickCopyEventUrl called")
        // Copies the same description that the sheet shows as eventUrl.
        val text = MeetingInfoUtils2.INSTANCE.getMeetingDescription()
        ZmMimeTypeUtils.copyText(context, text)
        ToastUtils.show(
            context.getString(R.string.zm_meeting_info_event_page_toast_167537),
            Toast.LENGTH_LONG
        )
    }

    private fun onClickLayoutModeBtn() {
        LogHelper.i(TAG, "onClickLayoutModeBtn called")
        // Each click builds a new LayoutModeMenu. When it is dismissed, control returns through
        // onMenuDismissed with this tag, which detaches the menu again.
        showTopbarItemMenu(
            LAYOUT_MODE_TAG,
            LayoutModeMenu(
                this,
                sceneManager,
                meetingApi,
                clearScope,
                LAYOUT_MODE_TAG
            )
        )
    }

    private fun onClickSoundOuptutBtn() {
        LogHelper.i(TAG, "onClickSoundOuptutBtn called")
    }

    private fun onClickSwitchCameraBtn() {
        LogHelper.i(TAG, "onClickSwitchCameraBtn called")
    }

    private fun onClickBackBtn() {
        LogHelper.i(TAG, "onClickBack called")
        // Launched in a coroutine because emit suspends until collectors receive the event.
        activeScope.launch {
            actionFlow.emit(TopbarEvent.Close())
        }
    }

    private fun shouldShowPassword(): Boolean {
        val secondary = AppHelper.getMeetingSecondary(MeetingSdkMgr.INSTANCE)
        val meetingServiceProvider = MeetingSdkMgr.INSTANCE.serviceContainer.meeting.meetingInfoAccessor
        // True unless the meeting info accessor reports the password as hidden for the secondary
        // meeting object.
        return !meetingServiceProvider.isPasswordHidden(secondary)
    }

    private fun shouldShowMeetingId(): Boolean {
        // Active live streaming hides the ID before any other check runs.
        if (ConfTypeUtils.INSTANCE.isLiveStreamingActive()) {
            return false
        }
        val mgr = MeetingSdkMgr.INSTANCE
        val secondary = AppHelper.getMeetingSecondary(mgr)
        val privilegeProvider = FileHelper.getMeetingInfoAccessor(mgr)
        val hostHelper = HashUtils.getMeetingStateAccessor(mgr)
        // Restricted meetings defer to the meeting state accessor's canShowMeetingId; all others
        // use isMeetingIdVisible.
        if (privilegeProvider.isRestrictedMeeting(secondary)) {
            return hostHelper.canShowMeetingId(secondary)
        }
        return privilegeProvider.isMeetingIdVisible(secondary)
    }

    companion object {
        private const val TAG = "ZmTopbarPageController"
        /**
         * Tags must differ from each other, since lookup, replacement and menu dismissal all match
         * items by tag.
         */
        private const val SOUND_OUTPUT_TAG = "btn_sound_output"
        private const val SWITCH_CAMERA_TAG = "btn_switch_camera"
        private const val LAYOUT_MODE_TAG = "btn_layout_mode"
        private const val BACK_TAG = "btn_back"
    }
}
