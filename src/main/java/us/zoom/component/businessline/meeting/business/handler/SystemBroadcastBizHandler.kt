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
     * The receiver is built even when the feature flag is off. Only register and unregister depend
     * on the flag.
     */
    private val screenReceiver = ScreenOnOffReceiver(context = context, scope = scope, eventDispatcher = eventDispatcher)

    override fun start() {
        if (MeetingManager.instance.diContainer.dataCache.featureToggleData.muteAudioVideoWhenScreenOff) {
            screenReceiver.register()
        }
    }

    override fun stop() {
        // The flag is read again here rather than remembered from start, so register and
        // unregister pair only if the flag gives the same answer both times.
        if (MeetingManager.instance.diContainer.dataCache.featureToggleData.muteAudioVideoWhenScreenOff) {
            screenReceiver.unregister()
        }
    }
}
