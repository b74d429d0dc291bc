/*
 * Holds an optional meeting alert page and join-meeting handler for a conference activity.
 * initialize builds a dark-themed composable around the page's main content only when DEBUG is on,
 * and dispose releases both objects.
 */
package com.belrozo.videobox.conference.ui.dialog

import androidx.compose.runtime.Composable
import com.belrozo.videobox.conference.ui.ZmConfActivity
import us.zoom.component.businessline.meeting.business.handler.JoinMeetingBizHandler
import us.zoom.component.businessline.meeting.layout.common.page.ZmMeetingAlertPage
import us.zoom.prism.compose.theme.PrismThemeStyle
import us.zoom.prism.compose.theme.ZMPrismTheme

class ZmComposeDialogCompat {

    companion object {
        private const val TAG = "ZmComposeDialogCompat"
        private const val DEBUG = false
    }

    private var alertPage: ZmMeetingAlertPage? = null

    private var handler: JoinMeetingBizHandler? = null

    fun initialize(activity: ZmConfActivity) {
        // The themed alert page content is compiled out while DEBUG is false.
        if (DEBUG) {
            val content: @Composable () -> Unit = {
                ZMPrismTheme(prismThemeStyle = PrismThemeStyle.Dark) {
                    alertPage?.MainPage()
                }
            }
        }
    }

    /**
     * Stops the handler before destroying the alert page; each call is skipped while its field is
     * null.
     */
    fun dispose() {
        handler?.stop()
        alertPage?.destroy()
    }
}
