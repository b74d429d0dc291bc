/*
 * Holds the dialog the alert page shows; null, the default, means no dialog.
 */
package us.zoom.component.businessline.meeting.layout.common.ui

import us.zoom.component.businessline.meeting.business.dialog.MeetingDialog

data class AlertPageMainState(
    val dialog: MeetingDialog? = null,
)
