/*
 * Keeps the meeting alert page's list of pending dialogs and publishes the topmost one as page
 * state. Once onPrepare runs, meeting dialog events arrive through meetingApi.launchTimer. Each
 * branch builds a dialog object for its event type and hands it, with the event's action, to
 * dispatchDialogAction. That method adds, removes, refreshes or reorders entries in dialogs, and
 * each visible change goes through updateDialogState, which rebuilds AlertPageMainState from the
 * last entry. Dialogs are matched by concrete class, so SHOW and SHOW_LATEST keep at most one
 * dialog of each class in the list.
 */
package us.zoom.component.businessline.meeting.layout.common.controller

import android.content.Context
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import us.zoom.component.businessline.meeting.api.MeetingEventHandlerApi
import us.zoom.component.businessline.meeting.business.dialog.ArchiveReminderDisclaimerDialog
import us.zoom.component.businessline.meeting.business.dialog.AskToStartVideoDialog
import us.zoom.component.businessline.meeting.business.dialog.AskToUnmuteAudioDialog
import us.zoom.component.businessline.meeting.business.dialog.ChangeNameDialog
import us.zoom.component.businessline.meeting.business.dialog.CloseOtherMeetingDialog
import us.zoom.component.businessline.meeting.business.dialog.GDPRConfirmDialog
import us.zoom.component.businessline.meeting.business.dialog.JoinConfirmCDPRDialog
import us.zoom.component.businessline.meeting.business.dialog.JoinConfirmGuestParticipantLoginDialog
import us.zoom.component.businessline.meeting.business.dialog.JoinConfirmLoginDialog
import us.zoom.component.businessline.meeting.business.dialog.JoinConfirmPrivateMeetingDisclaimerDialog
import us.zoom.component.businessline.meeting.business.dialog.JoinMeetingDisclaimerDialog
import us.zoom.component.businessline.meeting.business.dialog.JoinMeetingFailedDialog
import us.zoom.component.businessline.meeting.business.dialog.JoinNeedRegisterDialog
import us.zoom.component.businessline.meeting.business.dialog.JoinWebinarAsParticipantDialog
import us.zoom.component.businessline.meeting.business.dialog.MakeHostCohostDialog
import us.zoom.component.businessline.meeting.business.dialog.MeetingDialog
import us.zoom.component.businessline.meeting.business.dialog.MuteAllDialog
import us.zoom.component.businessline.meeting.business.dialog.RemoveDialog
import us.zoom.component.businessline.meeting.business.dialog.RequestNamePwdDialog
import us.zoom.component.businessline.meeting.business.dialog.ShareOutAlertDialog
import us.zoom.component.businessline.meeting.business.dialog.StartVideoFailedDialog
import us.zoom.component.businessline.meeting.business.dialog.UnMuteAudioPrivacyWhenJoinMeetingDialog
import us.zoom.component.businessline.meeting.business.dialog.UnsupportMeetingDialog
import us.zoom.component.businessline.meeting.business.dialog.UserConfirmRecoverMeeting
import us.zoom.component.businessline.meeting.business.dialog.UserConfirmStartArchiveDialog
import us.zoom.component.businessline.meeting.business.dialog.UserConfirmTosPrivacyDisclaimerDialog
import us.zoom.component.businessline.meeting.business.dialog.ZoomJoinDisclaimerDialog
import us.zoom.component.businessline.meeting.events.ZmMeetingDialogEvent
import us.zoom.component.businessline.meeting.layout.common.ui.AlertPageMainState
import us.zoom.component.businessline.meeting.layout.common.ui.ZmMeetingAlertUIEvent
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePageController
import us.zoom.component.sdk.meetingsdk.api.MeetingSdkApi

class ZmMeetingAlertPageController(
    private val sdkApi: MeetingSdkApi,
    private val meetingApi: MeetingEventHandlerApi,
    override val context: Context
) : ZmAbsComposePageController() {
    /**
     * dialogState is this same object, read-only. updateDialogState publishes through it.
     */
    private val dialogStateFlow = MutableStateFlow(AlertPageMainState())
    val dialogState: StateFlow<AlertPageMainState> = dialogStateFlow

    /**
     * Created with no replay and no buffer. Under the kotlinx defaults, an emit with no active
     * collector is dropped, and with collectors it suspends until each one has taken the value.
     */
    private val mutableDialogEvents: MutableSharedFlow<ZmMeetingAlertUIEvent> = MutableSharedFlow()
    val dialogEvents: SharedFlow<ZmMeetingAlertUIEvent> = mutableDialogEvents

    /**
     * Kept in insertion order, and the last entry is the one shown. Earlier entries wait
     * underneath and surface again when later ones are removed.
     */
    private val dialogs = mutableListOf<MeetingDialog>()

    companion object {
        private const val LOG_TAG: String = "ZmMeetingAlertPageController"
    }

    /**
     * Registers the event handler on clearScope from the base controller. DialogEmptyEvent skips
     * dispatch and clears the whole list.
     */
    private fun launchDialogCollector() {
        // Every branch builds a new dialog instance, even for DISMISS and UPDATE. In those cases
        // only its class is used to find the pending one, and the new instance and its params are
        // discarded.
        meetingApi.launchTimer(clearScope) { event ->
            when(event) {
                is ZmMeetingDialogEvent.DialogEmptyEvent -> resetDialogs()
                is ZmMeetingDialogEvent.RequestNamePwdEvent -> dispatchDialogAction(
                    dialog = RequestNamePwdDialog(this@ZmMeetingAlertPageController, event.params),
                    action = event.action
                )

                is ZmMeetingDialogEvent.DialogParamsEvent -> dispatchDialogAction(
                    dialog = ChangeNameDialog(this@ZmMeetingAlertPageController, event.params),
                    action = event.action
                )

                is ZmMeetingDialogEvent.MakeHostCohostEvent -> dispatchDialogAction(
                    dialog = MakeHostCohostDialog(this@ZmMeetingAlertPageController, event.params),
                    action = event.action
                )

                is ZmMeetingDialogEvent.RemoveEvent -> dispatchDialogAction(
                    dialog = RemoveDialog(this@ZmMeetingAlertPageController, event.params),
                    action = event.action
                )

                is ZmMeetingDialogEvent.MuteAllEvent -> dispatchDialogAction(
                    dialog = MuteAllDialog(this@ZmMeetingAlertPageController, event.params),
                    action = event.action
                )

                is ZmMeetingDialogEvent.JoinMeetingFailedEvent -> dispatchDialogAction(
                    dialog = JoinMeetingFailedDialog(this@ZmMeetingAlertPageController, event.params),
                    action = event.action
                )

                is ZmMeetingDialogEvent.DisclaimerDismissEvent -> dispatchDialogAction(
                    dialog = JoinMeetingDisclaimerDialog(this@ZmMeetingAlertPageController, event.params),
                    action = event.action
                )

                is ZmMeetingDialogEvent.RecordingReminderEvent -> dispatchDialogAction(
                    dialog = ZoomJoinDisclaimerDialog(this@ZmMeetingAlertPageController, event.info),
                    action = event.action
                )

                is ZmMeetingDialogEvent.DisclaimerPrivacyEvent -> dispatchDialogAction(
                    dialog = UserConfirmTosPrivacyDisclaimerDialog(this@ZmMeetingAlertPageController, event.params),
                    action = event.action
                )

                is ZmMeetingDialogEvent.DialogMessageEvent -> dispatchDialogAction(
                    dialog = UnMuteAudioPrivacyWhenJoinMeetingDialog(this@ZmMeetingAlertPageController, event.message),
                    action = event.action
                )

                is ZmMeetingDialogEvent.ConfirmTextPairEvent -> dispatchDialogAction(
                    dialog = UserConfirmStartArchiveDialog(this@ZmMeetingAlertPageController, event.title, event.message),
                    action = event.action
                )

                is ZmMeetingDialogEvent.ConfirmTextsEvent -> dispatchDialogAction(
                    dialog = UserConfirmRecoverMeeting(this@ZmMeetingAlertPageController, event.title, event.message),
                    action = event.action
                )

                is ZmMeetingDialogEvent.DialogTextEvent -> dispatchDialogAction(
                    dialog = ArchiveReminderDisclaimerDialog(this@ZmMeetingAlertPageController, event.text, event.enabled),
                    action = event.action
                )

                is ZmMeetingDialogEvent.DisclaimerUpdateEvent -> dispatchDialogAction(
                    dialog = JoinWebinarAsParticipantDialog(this@ZmMeetingAlertPageController, event.params),
                    action = event.action
                )

                is ZmMeetingDialogEvent.DialogFlagEvent -> dispatchDialogAction(
                    dialog = JoinNeedRegisterDialog(this@ZmMeetingAlertPageController, event.flag),
                    action = event.action
                )

                is ZmMeetingDialogEvent.DialogCloseEvent -> dispatchDialogAction(
                    dialog = JoinConfirmLoginDialog(this@ZmMeetingAlertPageController),
                    action = event.action
                )

                is ZmMeetingDialogEvent.GdprConfirmEvent -> dispatchDialogAction(
                    dialog = GDPRConfirmDialog(this@ZmMeetingAlertPageController, event.params),
                    action = event.action
                )

                is ZmMeetingDialogEvent.DisclaimerShowEvent -> dispatchDialogAction(
                    dialog = JoinConfirmPrivateMeetingDisclaimerDialog(this@ZmMeetingAlertPageController, event.params),
                    action = event.action
                )

                is ZmMeetingDialogEvent.DialogRetryEvent -> dispatchDialogAction(
                    dialog = JoinConfirmGuestParticipantLoginDialog(this@ZmMeetingAlertPageController),
                    action = event.action
                )

                is ZmMeetingDialogEvent.DialogLatestEvent -> dispatchDialogAction(
                    dialog = JoinConfirmCDPRDialog(this@ZmMeetingAlertPageController),
                    action = event.action
                )

                is ZmMeetingDialogEvent.DialogActionOnlyEvent -> dispatchDialogAction(
                    dialog = UnsupportMeetingDialog(this@ZmMeetingAlertPageController),
                    action = event.action
                )

                is ZmMeetingDialogEvent.DialogHideEvent -> dispatchDialogAction(
                    dialog = AskToUnmuteAudioDialog(this@ZmMeetingAlertPageController),
                    action = event.action
                )

                is ZmMeetingDialogEvent.DialogShowEvent -> dispatchDialogAction(
                    dialog = AskToStartVideoDialog(this@ZmMeetingAlertPageController),
                    action = event.action
                )

                is ZmMeetingDialogEvent.StartVideoFailedEvent -> dispatchDialogAction(
                    dialog = StartVideoFailedDialog(this@ZmMeetingAlertPageController, event.params),
                    action = event.action
                )

                is ZmMeetingDialogEvent.DialogUpdateEvent -> dispatchDialogAction(
                    dialog = CloseOtherMeetingDialog(this@ZmMeetingAlertPageController),
                    action = event.action
                )

                is ZmMeetingDialogEvent.ShareOutDataEvent -> dispatchDialogAction(
                    dialog = ShareOutAlertDialog(event.data, this@ZmMeetingAlertPageController),
                    action = event.action
                )
            }
        }
    }

    /**
     * Drops every pending dialog and publishes a state whose dialog is null, because lastOrNull on
     * an empty list returns null.
     */
    private fun resetDialogs() {
        dialogs.clear()
        updateDialogState()
    }

    private fun dispatchDialogAction(
        dialog: MeetingDialog,
        action: ZmMeetingDialogEvent.Action
    ) {
        // Looks up by the new instance's concrete class, so a pending dialog of the same type
        // matches even though it is a different object.
        val existing = findDialogByKey(dialog::class)
        when (action) {
            ZmMeetingDialogEvent.Action.SHOW -> {
                // A second SHOW for a type already pending is ignored. The pending instance, the
                // list and the published state stay as they were, and the new params are lost.
                if (existing == null) {
                    dialogs += dialog
                    updateDialogState()
                }
            }

            ZmMeetingDialogEvent.Action.DISMISS -> {
                // Removes the pending instance found by class, not the object built for this
                // event. When none is pending, nothing is published.
                if (existing != null) {
                    dialogs -= existing
                    updateDialogState()
                }
            }

            ZmMeetingDialogEvent.Action.UPDATE -> {
                // Only the pending instance is told to refresh. The list and the published state
                // are not touched, so any visible change has to come from the dialog object
                // itself.
                existing?.update()
            }

            ZmMeetingDialogEvent.Action.SHOW_LATEST -> {
                // Moves the type to the top: with [A, B] pending, SHOW_LATEST of a new A' removes
                // A and appends A', leaving [B, A'] and publishing A'. With none pending, it acts
                // like SHOW.
                if (existing != null) {
                    dialogs -= existing
                }
                dialogs += dialog
                updateDialogState()
            }
        }
    }

    // Publishes a new page state built from the pending dialogs.
    private fun updateDialogState() {
        // Only the last dialog is exposed. For example, after B is dismissed from [A, B], the
        // state shows A again.
        val newState = AlertPageMainState(
            dialog = dialogs.lastOrNull()
        )
        // Setting value notifies StateFlow collectors, but StateFlow skips a value equal to the
        // current one, so whether a rebuild is seen depends on AlertPageMainState equality.
        dialogStateFlow.value = newState
    }

    override fun onPrepare() {
        // super.onPrepare completes before the collector is launched, and dialog events reach this
        // controller only from that point on.
        super.onPrepare()
        launchDialogCollector()
    }

    /**
     * Compares exact classes, so a subclass instance does not match its parent's key. The first
     * match is returned, and under the one-per-class rule there is at most one.
     */
    private fun <T : MeetingDialog> findDialogByKey(key: KClass<T>): MeetingDialog? =
        dialogs.firstOrNull { it::class == key }

    /**
     * Removes by instance rather than by class, taking out the first element equal to dialog. If
     * the dialog is not in the list, the list is unchanged but the state is still rebuilt and
     * published.
     */
    fun dismissDialog(dialog: MeetingDialog) {
        dialogs -= dialog
        updateDialogState()
    }
}
