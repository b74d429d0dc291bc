package us.zoom.component.businessline.meeting.business.dialog

import androidx.compose.runtime.Composable

/**
 * One dialog of the meeting alert page. The page composes the latest pending dialog through
 * composeDialog; an UPDATE event for a dialog of the same class calls update on the pending one.
 */
interface MeetingDialog {

    @Composable
    fun composeDialog()

    /**
     * Dialogs whose content is read from state during composition show new values without help,
     * so only a dialog that keeps its own copies overrides this.
     */
    fun update() {
    }
}
