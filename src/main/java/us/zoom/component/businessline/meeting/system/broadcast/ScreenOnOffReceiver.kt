/*
 * Reacts to the screen turning off or on during a meeting. After register(), a screen-off
 * broadcast mutes audio, stops the local video and dispatches a hidden VisibleEvent on the given
 * scope. A screen-on broadcast only dispatches a visible VisibleEvent, so audio and video are not
 * restored. Every unregister() must follow a register(), because Android throws when unregistering
 * a receiver that is not registered.
 */
package us.zoom.component.businessline.meeting.system.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import kotlinx.coroutines.CoroutineScope
import us.zoom.component.businessline.meeting.api.MeetingEventHandlerApi
import us.zoom.component.businessline.meeting.events.CustomEvent
import us.zoom.component.businessline.meeting.utils.AudioUtils
import us.zoom.component.businessline.meeting.utils.VideoUtils
import us.zoom.core.helper.LogHelper

class ScreenOnOffReceiver(
    private val context: Context,
    private val scope: CoroutineScope,
    private val eventDispatcher: MeetingEventHandlerApi
) : BroadcastReceiver() {

    companion object {
        private const val TAG = "ScreenOnOffReceiver"
    }

    private fun handleScreenOff() {
        LogHelper.i(TAG, "onScreenOff called")

        AudioUtils.INSTANCE.setAudioMuteState(true)
        VideoUtils.INSTANCE.startOrStopMyVideo(false, true)

        eventDispatcher.launchCommandEvent(scope, CustomEvent.VisibleEvent(false))
    }

    private fun handleScreenOn() {
        LogHelper.i(TAG, "onScreenOn called")

        eventDispatcher.launchCommandEvent(scope, CustomEvent.VisibleEvent(true))
    }

    /**
     * Android delivers screen on and off broadcasts only to receivers registered at runtime, so
     * this receiver is registered through the context rather than a manifest.
     */
    fun register() {
        val intentFilter = IntentFilter()
        intentFilter.addAction(Intent.ACTION_SCREEN_ON)
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF)
        context.registerReceiver(this, intentFilter)
    }

    fun unregister() {
        context.unregisterReceiver(this)
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        when (intent?.action) {
            Intent.ACTION_SCREEN_ON -> {
                handleScreenOn()
            }
            Intent.ACTION_SCREEN_OFF -> {
                handleScreenOff()
            }
            else -> {}
        }
    }
}
