/*
 * Drives the current user's status-note banner. It decides whether the banner shows, builds the
 * signature text with a coloured time suffix, offers a three-entry menu, and rewrites the
 * signature when out-of-office calendar changes arrive. subscribe registers this object with the
 * event bus and three callback sources, and unsubscribe removes it from all four. Between those
 * calls, vCard, signature, banner-setting and personal-note events all lead to
 * refreshPersonalNoteAlert. Results go out only through LiveData written with postValue, so any
 * thread may trigger them. The menu ids 0, 1 and 2 select hide, edit and clear in
 * handleMenuAction.
 */
package us.zoom.zimmsg.teamchat.viewmodel

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import com.belrozo.videobox.ptapp.IMProtos
import com.belrozo.videobox.ptapp.PTAppProtos
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlin.math.max
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import androidx.lifecycle.MutableLiveData
import com.google.common.eventbus.Subscribe
import us.zoom.core.helper.AppContextProvider
import us.zoom.core.helper.LogHelper
import us.zoom.libtools.eventbus.EventBus
import us.zoom.libtools.utils.StringUtils
import us.zoom.uicommon.model.BaseListItem
import us.zoom.uicommon.utils.TimeFormatUtils
import us.zoom.videomeetings.R
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zimmsg.navigation.NavigationRouter
import us.zoom.zmsg.BuddyAvatarHelper
import us.zoom.zmsg.dataflow.DataflowAction
import us.zoom.zmsg.dataflow.IZMViewModel
import us.zoom.zmsg.eventbus.PersonalNoteEvent
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.ptapp.NotificationSettingUI
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener
import us.zoom.zmsg.ptapp.callback.SimpleZoomPresenceUIListener
import us.zoom.zmsg.ptapp.callback.ZoomPresenceUICallback
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy
import us.zoom.zmsg.ptapp.mm.NotificationSettingMgr
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger
import us.zoom.zmsg.repository.statusNote.StatusNoteRepository
import us.zoom.zmsg.repository.statusNote.dto.StatusNoteInfoDTO
import us.zoom.zmsg.repository.statusNote.repoFactory.StatusNoteRepoFactory
import us.zoom.zmsg.viewmodel.bo.OooState
import us.zoom.zmsg.viewmodel.bo.StatusNoteState

class IMStatusNoteViewModel : ViewModel(), IZMViewModel {
    /**
     * Starts as false, so the banner stays hidden until the first refresh decides otherwise.
     */
    private val _bannerVisible = MutableLiveData(false)
    val bannerVisibleData: LiveData<Boolean> = _bannerVisible

    private val _signatureText = MutableLiveData<CharSequence?>()
    val signatureTextData: LiveData<CharSequence?> = _signatureText

    private val _statusMessageText = MutableLiveData<CharSequence?>()
    val statusMessageData: LiveData<CharSequence?> = _statusMessageText

    private val _personalNoteData = MutableLiveData<CharSequence?>()

    private val _menuItems = MutableLiveData<List<BaseListItem>>()
    val menuItemsData: LiveData<List<BaseListItem>> = _menuItems

    /**
     * Acts as a one-shot signal: observers react to each post, and the Unit payload carries no
     * data.
     */
    private val _editStatusMessage = MutableLiveData<Unit>()
    val editStatusMessageData: LiveData<Unit> = _editStatusMessage

    // Holds whichever of the banner signature or the detailed personal note was updated last.
    val combinedPersonalNote = MediatorLiveData<CharSequence?>().apply {
        // Both sources set the same value, so the most recent post wins. signatureTextData follows
        // refreshPersonalNoteAlert, and _personalNoteData follows updateSignatureNote.
        addSource(signatureTextData) { value = it }
        addSource(_personalNoteData) { value = it }
    }

    private val mZoomMessengerUIListener: SimpleZoomMessengerUIListener =
        object : SimpleZoomMessengerUIListener() {
            override fun Indicate_VCardInfoReady(jid: String) {
                // Only the current user's vCard triggers a refresh.
                if (MessengerModule.getInstance().isMyself(jid)) {
                    refreshPersonalNoteAlert()
                }
            }

            override fun Indicate_SignatureSet(jid: String, starteEnd: Int) {
                // Refreshes for a signature change on any jid, not just the current user's.
                refreshPersonalNoteAlert()
            }
        }

    private val mNotificationSettingUIDelegate: NotificationSettingUI.SimpleNotificationSettingUIListener =
        object : NotificationSettingUI.SimpleNotificationSettingUIListener() {
            override fun OnHideUserSignatureBannerUpdated() {
                refreshPersonalNoteAlert()
            }
        }

    private val zoomPresenceUICallback: ZoomPresenceUICallback.IZoomPresenceUIListener =
        object : SimpleZoomPresenceUIListener() {
            override fun on_OOOTimeChanged(status: PTAppProtos.OOOCalendarStatus) {
                handleOooStatus(status)
            }
        }

    /**
     * Lazy, so the repository is first created on the first out-of-office update rather than at
     * construction.
     */
    private val statusNoteService: StatusNoteRepository by lazy {
        StatusNoteRepoFactory.getStatusNoteRepository(MessengerModule.getInstance())
    }

    override fun unsubscribe(messengerInstance: MessengerInstance) {
        EventBus.getInstance().unregister(this)
        NotificationSettingUI.getInstance().removeListener(mNotificationSettingUIDelegate)
        MessengerModule.getInstance().messengerUIListenerMgr.removeListener(mZoomMessengerUIListener)
        ZoomPresenceUICallback.getInstance().removeListener(zoomPresenceUICallback)
    }

    override val reactionFlow: SharedFlow<DataflowAction?>
        get() = MutableSharedFlow()

    fun buildMenuItems() {
        // List order and ids match the companion constants, and handleMenuAction and
        // updateSignatureNote rely on those ids.
        _menuItems.postValue(
            listOf(
                BaseListItem(
                    ACTION_HIDE_BANNER,
                    AppContextProvider.getString(R.string.zm_my_status_hide_banner_468926)
                ),
                BaseListItem(
                    ACTION_EDIT,
                    AppContextProvider.getString(R.string.zm_my_status_edit_status_message_468926)
                ),
                BaseListItem(
                    ACTION_CLEAR,
                    AppContextProvider.getString(R.string.zm_my_status_clear_status_message_468926)
                )
            )
        )
    }

    @Subscribe
    fun onPersonalNoteEvent(event: PersonalNoteEvent) {
        refreshPersonalNoteAlert()
    }

    /**
     * Hides the banner when any gate fails: no settings manager, the user chose to hide it, no
     * messenger or self buddy, IM disabled, or the signature is not visible. Only when every gate
     * passes are the banner, signature and status texts posted.
     */
    fun refreshPersonalNoteAlert() {
        LogHelper.log(TAG, "refreshPersonalNoteAlert")
        val mgr: NotificationSettingMgr? = NavigationRouter.getInstance().notificationSettingMgr
        
        // The hide flag is checked first, so after ACTION_HIDE_BANNER sets it, every later refresh
        // posts false early.
        if (mgr == null || mgr.getHideUserSignatureBanner()) {
            _bannerVisible.postValue(false)
            return
        }

        val zoomMessenger: ZoomMessenger? =
            MessengerModule.getInstance().getZoomMessenger()

        val myself: ZoomBuddy? = zoomMessenger?.myself

        if (myself != null && !MessengerModule.getInstance().isIMDisabled()) {
            val signatureVisible: Boolean = BuddyAvatarHelper.isSignatureVisible(
                MessengerModule.getInstance(),
                myself.jid
            )
            if (signatureVisible) {
                _bannerVisible.postValue(true)
                val statusMessageTitle = AppContextProvider.getString(R.string.zm_my_status_message_468926)
                // withBackground false puts the time suffix on the same line after " | ".
                val signature: CharSequence? = buildSignatureText(ZoomBuddy.getSignatureData(myself), false)
                _signatureText.postValue(signature ?: "")
                // Combines the title and signature on two lines. An empty string is posted if
                // either part is null, which clears the old text.
                _statusMessageText.postValue(if (statusMessageTitle != null && signature != null) "$statusMessageTitle\n$signature" else "")
                return
            }
            _bannerVisible.postValue(false)
        } else {
            _bannerVisible.postValue(false)
        }
    }

    override fun subscribe(messengerInstance: MessengerInstance) {
        EventBus.getInstance().register(this)
        NotificationSettingUI.getInstance().addListener(mNotificationSettingUIDelegate)
        MessengerModule.getInstance().messengerUIListenerMgr.addListener(mZoomMessengerUIListener)
        ZoomPresenceUICallback.getInstance().addListener(zoomPresenceUICallback)
    }

    private fun handleOooStatus(status: PTAppProtos.OOOCalendarStatus) {
        // Returns silently without a messenger or self buddy. The state uses an empty personal
        // note and the current signature, or an empty one.
        val zoomMessenger: ZoomMessenger =
            MessengerModule.getInstance().getZoomMessenger() ?: return
        val myself: ZoomBuddy = zoomMessenger.myself ?: return
        updateStatusNote(
            StatusNoteState(
                personalNote = "",
                signatureNote = myself.signature ?: "",
                ooo = OooState(
                    updatePersonalNoteEnabled = status.getIsUpdatePersonalNoteEnabled(),
                    outOfOffice = status.getIsOutOfOffice(),
                    startTime = status.getStartTime(),
                    endTime = status.getEndTime()
                )
            )
        )
    }

    /**
     * Does nothing unless the calendar allows personal-note updates. It rebuilds the note through
     * the repository and then may write a new signature.
     */
    private fun updateStatusNote(state: StatusNoteState) {
        if (!state.ooo.updatePersonalNoteEnabled) {
            return
        }
        // The repository is given the out-of-office label, prefixed with two spaces, before each
        // buildNote call.
        statusNoteService.initSignature(
            "  " + AppContextProvider.getString(R.string.zm_lbl_presence_status_out_of_office_upper_351919)
        )
        val dto = statusNoteService.buildNote(
            StatusNoteInfoDTO(
                startTimeMillis = state.ooo.startTime,
                endTimeMillis = state.ooo.endTime,
                statusNoteText = state.signatureNote
            )
        ).value
        // With no built note, the signature is left untouched.
        if (dto == null) {
            return
        }
        // The current signature after stripSignature forms the base of any new signature.
        val oooStatusNote = statusNoteService.stripSignature(state.signatureNote)?.toString()
        // Out of office, or no offline action: a new text is composed. Otherwise, the stripped
        // text is written back.
        if (state.ooo.outOfOffice || !dto.showOfflineAction) {
            val newState = state.copy()
            // With an empty base, the signature text is just the built status text, which may be
            // null.
            if (StringUtils.isEmptyOrNull(oooStatusNote)) {
                newState.signatureText = dto.statusText?.toString()
            } else {
                var newSignature: String = oooStatusNote!!
                // Only one leading run is removed: two spaces if present, else one. With base "
                // Busy" and status text "Away", the result is "Busy  Away".
                if (oooStatusNote.startsWith("  ")) {
                    newSignature = oooStatusNote.removePrefix("  ")
                } else if (oooStatusNote.startsWith(" ")) {
                    newSignature = oooStatusNote.removePrefix(" ")
                }
                if (dto.statusText != null) {
                    newSignature += "  " + dto.statusText
                }
                newState.signatureText = newSignature
            }
            newState.showSignature = dto.showOfflineAction
            if (newState.ooo.outOfOffice && !newState.showSignature) {
                // The signature is written only while out of office and not showing the signature.
                // Otherwise the composed text is not stored.
                statusNoteService.setSignature(newState.signatureText?.toString())
            }
        } else {
            // Reached only when not out of office and the offline action is shown.
            statusNoteService.setSignature(oooStatusNote)
        }
    }

    private fun buildSignatureText(
        signatureData: IMProtos.SignatureData?,
        withBackground: Boolean
    ): SpannableStringBuilder? {
        // A null signature lets callers post an empty string instead.
        if (signatureData == null) {
            return null
        }
        val noteStartTime = signatureData.begin
        val clearTime = signatureData.end
        val curTime = System.currentTimeMillis()
        // Each end boundary has a 5-second window. If the end of today is T, a clear time between
        // T-5000 and T ms selects the "today" label, and the same holds for the end of week.
        val duration5S = TimeUnit.SECONDS.toMillis(5)
        val todayEndTime = TimeFormatUtils.getEndOfToday() - duration5S
        val weekEndTime = TimeFormatUtils.getEndOfWeek() - duration5S
        val context = AppContextProvider.getContext()!!
        // A clear time of 0 means no suffix. A start time still in the future gives a from–to
        // range. Any other clear time gives "clear after" with one time.
        val clearAfterText: String =
            if (clearTime == 0L) {
                ""
            } else if (clearTime in todayEndTime..(todayEndTime + duration5S)) {
                context.getString(R.string.zm_my_status_clear_after_today_468926)
            } else if (clearTime in weekEndTime..(weekEndTime + duration5S)) {
                context.getString(R.string.zm_my_status_clear_after_this_week_468926)
            } else if (noteStartTime > curTime) {
                val startText = formatTime(noteStartTime)
                val endText = formatTime(clearTime)
                context.getString(R.string.zm_my_status_from_time_to_time_468926, startText, endText)
            } else {
                val endText = formatTime(clearTime)
                context.getString(R.string.zm_my_status_clear_after_time_468926, endText)
            }

        val signatureText = signatureData.content
        val spanSignature = SpannableStringBuilder(signatureText)
        // The suffix goes on a new line when withBackground is true, or after " | " otherwise.
        if (!StringUtils.isEmptyOrNull(clearAfterText)) {
            val start = spanSignature.length
            if (withBackground) {
                val clearAfterTextN = String.format("\n%s", clearAfterText)
                spanSignature.append(clearAfterTextN)
            } else {
                val clearAfterTextN = String.format(" | %s", clearAfterText)
                spanSignature.append(clearAfterTextN)
            }
            val spanColor = ForegroundColorSpan(
                AppContextProvider.getContext()!!.getColor(R.color.zm_v2_chat_audio_record_title_text_color)
            )
            // The span starts at the old length, so only the suffix is coloured.
            // EXCLUSIVE_INCLUSIVE extends the colour to text appended later.
            spanSignature.setSpan(
                spanColor,
                start,
                spanSignature.length,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )
        }
        return spanSignature
    }

    /**
     * Times today show as a short time, times one day away as formatYesterday, and anything else
     * as a date.
     */
    private fun formatTime(time: Long): String {
        return when {
            TimeFormatUtils.isToday(time) -> {
                TimeFormatUtils.formatShortTime(time)
            }
            // abs sends a time one day ahead, as well as one day behind, to formatYesterday.
            abs(TimeFormatUtils.getDayOffset(System.currentTimeMillis(), time)) == 1 -> {
                TimeFormatUtils.formatYesterday(AppContextProvider.getContext(), time)
            }
            else -> {
                TimeFormatUtils.formatDate(AppContextProvider.getContext(), time)
            }
        }
    }

    fun updateSignatureNote(index: Int) {
        // Only indexes above 1 rebuild the note, which covers ACTION_CLEAR and any larger index.
        // The note is built with the newline suffix layout.
        if (index > max(ACTION_HIDE_BANNER, ACTION_EDIT)) {
            val zoomMessenger = MessengerModule.getInstance().getZoomMessenger()
            if (zoomMessenger != null) {
                val myself = zoomMessenger.myself
                if (myself != null) {
                    val r = buildSignatureText(ZoomBuddy.getSignatureData(myself), true)
                    _personalNoteData.postValue(r ?: "")
                }
            }
        }
    }

    fun handleMenuAction(action: Int) {
        // Hide and clear need a good connection and otherwise return silently. Unknown actions are
        // ignored.
        when (action) {
            ACTION_HIDE_BANNER -> {
                val zoomMessenger = MessengerModule.getInstance().getZoomMessenger()
                if (zoomMessenger == null || !zoomMessenger.isConnectionGood()) {
                    return
                }
                val mgr = NavigationRouter.getInstance().notificationSettingMgr
                if (mgr != null) {
                    // The flag is set before the refresh, so that refresh posts the banner as
                    // hidden.
                    mgr.setHideUserSignatureBanner(true)
                    refreshPersonalNoteAlert()
                }
            }
            ACTION_EDIT -> {
                _editStatusMessage.postValue(Unit)
            }
            ACTION_CLEAR -> {
                val zoomMessenger = MessengerModule.getInstance().getZoomMessenger()
                if (zoomMessenger == null || !zoomMessenger.isConnectionGood()) {
                    return
                }
                // Clearing writes an empty signature. The banner texts are not changed directly
                // here.
                zoomMessenger.setUserSignature("")
            }
        }
    }

    companion object {
        private const val TAG = "IMStatusNoteViewModel"
        private const val ACTION_HIDE_BANNER = 0
        private const val ACTION_EDIT = 1
        private const val ACTION_CLEAR = 2
    }
}
