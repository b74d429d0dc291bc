/*
 * Shows a toast with the AI-turned-on string, looked up through the page controller's attached
 * activity; shows nothing while no activity is attached.
 */
package us.zoom.meeting.inperson.page

import us.zoom.uicommon.widget.ZMToastHelper
import us.zoom.videomeetings.R

internal class AICompanionIsOnTipsAction(private val page: ZmPersonalMeetingPage) :
    Function0<kotlin.Unit> {
    override fun invoke() {
        val fragment: android.content.Context? = page.controller
            .attachedActivity
        fragment?.let {
            ZMToastHelper.show(
                it.getString(R.string.zm_ai_turn_on_toast_647125),
                1
            )
        }
    }
}
