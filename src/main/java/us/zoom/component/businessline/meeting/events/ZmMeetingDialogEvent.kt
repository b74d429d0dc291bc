/*
 * A sealed family of dialog events, so a when over ZmMeetingDialogEvent can cover every subtype
 * without an else branch. All but DialogEmptyEvent carry an Action, and most also carry a payload:
 * text, a flag, a dialog parameter object, a SharePresenterAlert or a ConfAppProtos record. The
 * creator supplies the Action, and the class name does not restrict it. None are data classes, so
 * equality is by reference.
 */
package us.zoom.component.businessline.meeting.events

import com.belrozo.videobox.confapp.ConfAppProtos
import us.zoom.component.businessline.meeting.business.dialog.params.ChangeNameParam
import us.zoom.component.businessline.meeting.business.dialog.params.DisclaimerPrivacyParam
import us.zoom.component.businessline.meeting.business.dialog.params.GDPRConfirmParam
import us.zoom.component.businessline.meeting.business.dialog.params.JoinMeetingFailedParam
import us.zoom.component.businessline.meeting.business.dialog.params.MakeHostCohostParam
import us.zoom.component.businessline.meeting.business.dialog.params.MuteAllParam
import us.zoom.component.businessline.meeting.business.dialog.params.RemoveParam
import us.zoom.component.businessline.meeting.business.dialog.params.RequestNamePwdParam
import us.zoom.component.businessline.meeting.business.dialog.params.StartVideoFailedParam
import us.zoom.feature.shareout.data.SharePresenterAlert

sealed class ZmMeetingDialogEvent {
    /**
     * A single enum shared by every subtype below, which keeps the Action independent of which
     * subtype is sent.
     */
    enum class Action {
        SHOW, DISMISS, UPDATE, SHOW_LATEST
    }

    class DialogTextEvent(
        val action: Action,
        val text: String,
        val enabled: Boolean
    ) : ZmMeetingDialogEvent()

    /**
     * One of seven subtypes that hold only an Action. Because they all have the same shape, a
     * handler can tell them apart only by type.
     */
    class DialogShowEvent(
        val action: Action
    ) : ZmMeetingDialogEvent()

    class DialogHideEvent(
        val action: Action
    ) : ZmMeetingDialogEvent()

    class DialogParamsEvent(
        val action: Action,
        val params: ChangeNameParam
    ) : ZmMeetingDialogEvent()

    class DialogUpdateEvent(
        val action: Action
    ) : ZmMeetingDialogEvent()

    class GdprConfirmEvent(
        val action: Action,
        val params: GDPRConfirmParam
    ) : ZmMeetingDialogEvent()

    /**
     * Has the same fields as ConfirmTextPairEvent, so the two can be told apart only by type.
     */
    class ConfirmTextsEvent(
        val action: Action,
        val title: String,
        val message: String
    ) : ZmMeetingDialogEvent()

    class ConfirmTextPairEvent(
        val action: Action,
        val title: String,
        val message: String
    ) : ZmMeetingDialogEvent()

    class DisclaimerPrivacyEvent(
        val action: Action,
        val params: DisclaimerPrivacyParam,
    ) : ZmMeetingDialogEvent()

    /**
     * A single shared instance with neither an Action nor a payload, so a handler has no action to
     * read from it.
     */
    object DialogEmptyEvent : ZmMeetingDialogEvent()

    class DialogLatestEvent(val action: Action) : ZmMeetingDialogEvent()

    class DialogRetryEvent(val action: Action) : ZmMeetingDialogEvent()

    class DialogCloseEvent(val action: Action) : ZmMeetingDialogEvent()

    /**
     * This event, DisclaimerDismissEvent, DisclaimerUpdateEvent and DisclaimerPrivacyEvent all
     * pair an Action with a DisclaimerPrivacyParam and differ only in type.
     */
    class DisclaimerShowEvent(
        val action: Action,
        val params: DisclaimerPrivacyParam,
    ) : ZmMeetingDialogEvent()

    class DisclaimerDismissEvent(
        val action: Action,
        val params: DisclaimerPrivacyParam,
    ) : ZmMeetingDialogEvent()

    /**
     * Each parameter-carrying event fixes one parameter type, so passing a mismatched parameter
     * object fails at compile time.
     */
    class JoinMeetingFailedEvent(
        val action: Action,
        val params: JoinMeetingFailedParam
    ) : ZmMeetingDialogEvent()

    class DialogFlagEvent(
        val action: Action,
        val flag: Boolean
    ) : ZmMeetingDialogEvent()

    class DisclaimerUpdateEvent(
        val action: Action,
        val params: DisclaimerPrivacyParam,
    ) : ZmMeetingDialogEvent()

    class MakeHostCohostEvent(
        val action: Action,
        val params: MakeHostCohostParam
    ) : ZmMeetingDialogEvent()

    class MuteAllEvent(
        val action: Action,
        val params: MuteAllParam
    ) : ZmMeetingDialogEvent()

    class RemoveEvent(
        val action: Action,
        val params: RemoveParam
    ) : ZmMeetingDialogEvent()

    class RequestNamePwdEvent(
        val action: Action,
        val params: RequestNamePwdParam
    ) : ZmMeetingDialogEvent()

    /**
     * Internal, so only code in this module can construct or name this subtype.
     */
    internal class ShareOutDataEvent(
        val action: Action,
        val data: SharePresenterAlert
    ) : ZmMeetingDialogEvent()

    class StartVideoFailedEvent(
        val action: Action,
        val params: StartVideoFailedParam
    ) : ZmMeetingDialogEvent()

    class DialogMessageEvent(
        val action: Action,
        val message: String
    ) : ZmMeetingDialogEvent()

    class DialogActionOnlyEvent(
        val action: Action
    ) : ZmMeetingDialogEvent()

    /**
     * The only subtype whose payload is a ConfAppProtos type rather than a dialog parameter class.
     */
    class RecordingReminderEvent(
        val action: Action,
        val info: ConfAppProtos.RecordingReminderInfo
    ) : ZmMeetingDialogEvent()
}
