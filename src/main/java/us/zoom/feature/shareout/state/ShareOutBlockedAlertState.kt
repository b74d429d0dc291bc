/*
 * Describes each alert shown when sharing is blocked as a sealed subtype that fixes the dialog's
 * title, optional description, button labels and flags, and carries its button callbacks. The base
 * constructor supplies the defaults: OK and Cancel labels, cancelable, negative button shown, no
 * close button and no actions. Each subtype overrides only what differs, and some pick resources
 * from a boolean such as pureAudio or stopped. A dialog layer reads these fields, uses alertName
 * to tell alerts apart and calls needDismissShareSheet to decide whether the share sheet closes.
 */
package us.zoom.feature.shareout.state

import androidx.annotation.StringRes
import us.zoom.videomeetings.R

/**
 * Both actions default to null, so a button runs caller code only when a subtype passes a lambda;
 * a null descriptionRes means the alert has a title and no body resource.
 */
sealed class ShareOutBlockedAlertState(
    @StringRes val titleRes: Int,
    @StringRes val descriptionRes: Int? = null,
    @StringRes val positiveButtonRes: Int = R.string.zm_btn_ok,
    @StringRes val negativeButtonRes: Int = R.string.zm_btn_cancel,
    val cancelable: Boolean = true,
    val showNegativeButton: Boolean = true,
    val showCloseButton: Boolean = false,
    val positiveAction: (() -> Unit)? = null,
    val negativeAction: (() -> Unit)? = null
) {

    /**
     * Every subtype assigns a fixed literal here, while toString reads the runtime simple class
     * name instead.
     */
    abstract val alertName: String

    /**
     * The alert answers a pick in the share sheet, which closes under it; only the alert about taking
     * over another user's share comes after the sheet has closed (the content is already picked).
     */
    fun needDismissShareSheet(): Boolean = this !is GrabOtherShareBlockedAlert

    /**
     * The class name comes from reflection on the runtime subtype, so one implementation serves
     * all alerts.
     */
    override fun toString(): String {
        return "[ShareOutBlockedAlertState]: " + this::class.java.simpleName
    }

    /**
     * Keeps the default OK/Cancel labels and shows the negative button, but the negative button
     * has no action.
     */
    class ShareLockedBlockedAlert(
        cancelable: Boolean,
        positiveAction: () -> Unit
    ) : ShareOutBlockedAlertState(
        titleRes = R.string.zm_alert_host_lock_share_153052,
        cancelable = cancelable,
        showCloseButton = false,
        positiveAction = positiveAction,
        negativeAction = null
    ) {
        override val alertName: String = "ShareLockedBlockedAlert"
    }

    class OthersSharingBlockedAlert(
        cancelable: Boolean,
        positiveAction: () -> Unit
    ) : ShareOutBlockedAlertState(
        titleRes = R.string.zm_alert_other_is_sharing,
        cancelable = cancelable,
        showCloseButton = false,
        positiveAction = positiveAction,
        negativeAction = null
    ) {
        override val alertName: String = "OthersSharingBlockedAlert"
    }

    /**
     * pureAudio selects both texts: true gives zm_alert_grab_pure_audio_share_41468 with Continue,
     * and false gives zm_alert_grab_otherSharing with OK. The negative button is hidden and a
     * close button shown, so negativeAction is required while positiveAction may be null.
     */
    class GrabOtherShareBlockedAlert(
        val pureAudio: Boolean,
        cancelable: Boolean,
        positiveAction: (() -> Unit)?,
        negativeAction: () -> Unit
    ) : ShareOutBlockedAlertState(
        titleRes = R.string.zm_title_start_share,
        descriptionRes = if (pureAudio) {
            R.string.zm_alert_grab_pure_audio_share_41468
        } else {
            R.string.zm_alert_grab_otherSharing
        },
        positiveButtonRes = if (pureAudio) {
            R.string.zm_btn_continue
        } else {
            R.string.zm_btn_ok
        },
        cancelable = cancelable,
        showNegativeButton = false,
        showCloseButton = true,
        positiveAction = positiveAction,
        negativeAction = negativeAction
    ) {

        override val alertName: String = "GrabOtherShareBlockedAlert"
    }

    /**
     * Has no actions at all, so both default buttons are labels only.
     */
    class MainSessionShareSourceBlockedAlert(
       cancelable: Boolean
    ) : ShareOutBlockedAlertState(
        titleRes = R.string.zm_alert_other_from_main_session_is_sharing_222609,
        cancelable = cancelable,
        showCloseButton = false,
        positiveAction = null,
        negativeAction = null
    ) {

        override val alertName: String = "MainSessionShareSourceBlockedAlert"
    }

    /**
     * Sets both a fixed title and a fixed description, and attaches no callbacks.
     */
    class GrabWhenReachMaximunBlockedAlert(
        cancelable: Boolean
    ) : ShareOutBlockedAlertState(
        titleRes = R.string.zm_alert_reached_max_title_329734,
        descriptionRes = R.string.zm_alert_reached_max_tip_329734,
        cancelable = cancelable,
        showCloseButton = false,
        positiveAction = null,
        negativeAction = null
    ) {
        override val alertName: String = "GrabWhenReachMaximunBlockedAlert"
    }

    /**
     * The private filePath is captured by both wrapper lambdas, so each callback receives the path
     * given at construction and outside code cannot read it.
     */
    class PtShareFileTipBlockedAlert(
        private val filePath: String,
        cancelable: Boolean,
        positiveBlock: (String) -> Unit,
        negativeBlcok: (String) -> Unit,
    ) : ShareOutBlockedAlertState(
        titleRes = R.string.zm_msg_pt_ask_share_file_desc_212355,
        cancelable = cancelable,
        showNegativeButton = false,
        showCloseButton = true,
        positiveAction = {
            positiveBlock.invoke(filePath)
        },
        negativeAction = {
            negativeBlcok.invoke(filePath)
        }
    ) {

        override val alertName: String = "PtShareFileTipBlockedAlert"
    }

    /**
     * stopped=true picks the stopped title plus the stopped description, and stopped=false picks
     * the other title with no description.
     */
    class ExternalLimitBlockedAlert(
        stopped: Boolean, cancelable: Boolean, positiveAction: () -> Unit
    ) : ShareOutBlockedAlertState(
        titleRes = if (stopped) {
            R.string.zm_disabled_by_external_limit_stopped_title_284985
        } else {
            R.string.zm_disabled_by_external_limit_title_284985
        },
        descriptionRes = if (stopped) {
            R.string.zm_disabled_by_external_limit_stopped_desc_284985
        } else {
            null
        },
        cancelable = cancelable,
        showCloseButton = false,
        positiveAction = positiveAction,
        negativeAction = null
    ) {
        override val alertName: String = NAME

        companion object {
            /**
             * Callers can compare against this constant without first creating an alert instance.
             */
            const val NAME = "ExternalLimitBlockedAlert"
        }
    }

    /**
     * Uses all base defaults except the title and the positive action.
     */
    class InfoBarrierBlockedAlert(cancelable: Boolean, positiveAction: () -> Unit) :
        ShareOutBlockedAlertState(
        titleRes = R.string.zm_unable_to_share_in_meeting_msg_93170,
        cancelable = cancelable,
        showCloseButton = false,
        positiveAction = positiveAction,
        negativeAction = null
    ) {
        override val alertName: String = "InfoBarrierBlockedAlert"
    }
}
