/*
 * Models the controller's state as idle, cleared, or holding one share intent to act on.
 */
package us.zoom.meeting.share.controller.data

import us.zoom.meeting.share.controller.intent.ShareIntent

sealed class ShareControllerData {

    object Idle : ShareControllerData()

    object Cleared : ShareControllerData()

    class IntentData(val intent: ShareIntent) : ShareControllerData()
}
