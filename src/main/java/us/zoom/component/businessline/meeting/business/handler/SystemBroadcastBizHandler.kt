package us.zoom.component.businessline.meeting.business.handler

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import us.zoom.component.businessline.meeting.MeetingManager
import us.zoom.component.businessline.meeting.api.MeetingEventHandlerApi
import us.zoom.component.businessline.meeting.system.broadcast.ScreenOnOffReceiver
import us.zoom.component.sdk.meetingsdk.api.MeetingSdkApi

internal class SystemBroadcastBizHandler(
    private val context: Context,
    private val scope: CoroutineScope,
    private val meetingSdk: MeetingSdkApi,
    private val eventDispatcher: MeetingEventHandlerApi
) : BizHandler {

    companion object {
        private const val TAG: String = "ZmSystemBroadcastBizHandler"
    }

    /**
     * The receiver is built even when the feature flag is off. Only register depends on the flag;
     * unregister follows whether register happened.
     */
    private val screenReceiver = ScreenOnOffReceiver(context = context, scope = scope, eventDispatcher = eventDispatcher)

    private var screenReceiverRegistered = false

    override fun start() {
        if (MeetingManager.instance.diContainer.dataCache.featureToggleData.muteAudioVideoWhenScreenOff) {
            screenReceiver.register()
            screenReceiverRegistered = true
        }
    }

    override fun stop() {
        // Whether start registered the receiver is remembered, so register and
        // unregister pair even if the flag changes in between.
        if (screenReceiverRegistered) {
            screenReceiver.unregister()
            screenReceiverRegistered = false
        }
    }
}
