/*
 * Hosts the meeting tip page in the conference activity's Compose layer and runs a tips business
 * handler alongside it, while the post methods send tip events through the shared MeetingManager
 * event handler. initialize silently does nothing when tip_layer_for_compose is missing or is not
 * a ComposeView, and then page and handler stay null. The post methods do not depend on
 * initialize; they launch their events on MeetingManager's coroutine scope either way.
 */
package com.belrozo.videobox.conference.ui.tip

import android.view.View
import androidx.compose.ui.platform.ComposeView
import com.belrozo.videobox.conference.ui.ZmConfActivity
import us.zoom.component.businessline.meeting.MeetingManager
import us.zoom.component.businessline.meeting.business.handler.MeetingTipsBizHandler
import us.zoom.component.businessline.meeting.events.TipEvent
import us.zoom.component.businessline.meeting.layout.common.data.MeetingTip
import us.zoom.component.businessline.meeting.layout.common.data.MeetingTipsID
import us.zoom.component.businessline.meeting.layout.common.page.ZmMeetingTipPage
import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr
import us.zoom.prism.compose.theme.PrismThemeStyle
import us.zoom.prism.compose.theme.ZMPrismTheme
import us.zoom.videomeetings.R

class ZmComposeTipCompat {

    companion object {
        private const val TAG = "ZmComposeTipCompat"

        const val DEFAULT_SIZE = 8
    }

    /**
     * Read inside the composable content, so composition renders whatever page this field holds at
     * that time.
     */
    private var page: ZmMeetingTipPage? = null

    private var handler: MeetingTipsBizHandler? = null

    fun initialize(activity: ZmConfActivity) {
        val composeView = activity.findViewById<View>(R.id.tip_layer_for_compose)
        if (composeView !is ComposeView) {
            return
        }
        val mainBoard = MeetingManager.instance
        // Created before setContent so the composable lambda finds a page when it is first
        // composed.
        page = ZmMeetingTipPage(mainBoard.diContainer.layoutContainer.meetingTipPageController, activity, null)
        composeView.setContent {
            ZMPrismTheme(
                prismThemeStyle = PrismThemeStyle.Light,
            ) {
                page?.MainPage()
            }
        }
        // The handler is built from the same MeetingManager instance that supplies the page
        // controller, so both use one app context, scope and event handler.
        val tipsHandler = MeetingTipsBizHandler(mainBoard.appContext, mainBoard.coroutineScope, MeetingSdkMgr.INSTANCE, mainBoard.eventHandlerApi)
        tipsHandler.start()
        handler = tipsHandler
    }

    fun dispose() {
        // Clearing handler after stop lets a later initialize start a new one. On an instance that
        // was never initialized, both calls are no-ops.
        handler?.stop()
        handler = null
        page?.destroy()
    }

    fun postTipDataEvent(tip: MeetingTip) {
        MeetingManager.instance.let {
            it.eventHandlerApi.launchLifecycleEvent(it.coroutineScope, TipEvent.LayoutTipEvent(tip))
        }
    }

    /**
     * The tip id is sent as its string form inside a text tip event, not as the enum value.
     */
    fun postTipIdEvent(id: MeetingTipsID) {
        MeetingManager.instance.let {
            it.eventHandlerApi.launchLifecycleEvent(it.coroutineScope, TipEvent.TextTipEvent(id.toString()))
        }
    }

    fun postHideEvent() {
        MeetingManager.instance.let {
            it.eventHandlerApi.launchLifecycleEvent(it.coroutineScope, TipEvent.DismissAllTipEvent)
        }
    }
}
