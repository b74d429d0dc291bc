/*
 * Runs a once-per-second tick on the main thread and reports either a countdown in minutes or an
 * elapsed-time label to a ChannelMeetingListener. Callers set the start time, state, running flag
 * and listener, then call start, which picks the mode from state; stop cancels all pending ticks.
 * The tick never re-reads the clock. setStartTime captures CmmTime.now() as lastTickTime, and
 * every message adds exactly 1000 ms to it.
 */
package us.zoom.zmsg.view.channelmeeting

import android.os.Handler
import android.os.Looper
import android.os.Message
import us.zoom.zmsg.cmmlib.CmmTime

class ChannelMeetingTimer {


    private var startTime = 0L

    private var lastTickTime = 0L

    private var running = false

    /**
     * Bit flags read by start: bit 1 selects the count-up label (MSG_UPDATE_MINUTES), and bit 16
     * selects the countdown (MSG_UPDATE_ELAPSED).
     */
    private var state = 0

    private var listener: ChannelMeetingListener? = null

    companion object {

        const val MSG_UPDATE_ELAPSED = 1

        const val MSG_UPDATE_MINUTES = 2

        private fun setLastTick(timer: ChannelMeetingTimer, lastTick: Long) {
            timer.lastTickTime = lastTick
        }

        private fun getLastTick(timer: ChannelMeetingTimer): Long {
            return timer.lastTickTime
        }


        private fun getStartTime(timer: ChannelMeetingTimer): Long {
            return timer.startTime
        }

        private fun getListener(timer: ChannelMeetingTimer): ChannelMeetingListener? {
            return timer.listener
        }

    }

    private val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            var elapsed: Long
            when (msg.what) {
                MSG_UPDATE_ELAPSED -> {
                    setLastTick(this@ChannelMeetingTimer, getLastTick(this@ChannelMeetingTimer) + 1000L)
                    elapsed = getStartTime(this@ChannelMeetingTimer) - getLastTick(this@ChannelMeetingTimer)
                    // Here elapsed is the time left until startTime; for example, 90000 ms is 1.5
                    // minutes, which Math.round reports as 2.
                    getListener(this@ChannelMeetingTimer)?.onIndexSelected(java.lang.Math.round(elapsed * 1.0f / 60000.0f))
                    // The countdown stops rescheduling once startTime is reached or passed.
                    if (elapsed > 0L) {
                        sendEmptyMessageDelayed(MSG_UPDATE_ELAPSED, 1000L)
                    }
                }
                MSG_UPDATE_MINUTES -> {
                    setLastTick(this@ChannelMeetingTimer, getLastTick(this@ChannelMeetingTimer) + 1000L)
                    elapsed = getLastTick(this@ChannelMeetingTimer) - getStartTime(this@ChannelMeetingTimer)
                    // For example, 3725000 ms is at least an hour and formats as 01:02:05, while
                    // 125000 ms formats as 02:05.
                    if (elapsed >= 3600000L) {
                        getListener(this@ChannelMeetingTimer)?.onNameSelected(String.format("%02d:%02d:%02d",
                                elapsed / 3600000L,
                                (elapsed % 3600000L) / 60000L,
                                (elapsed % 60000L) / 1000L))
                    } else {
                        getListener(this@ChannelMeetingTimer)?.onNameSelected(String.format("%02d:%02d",
                                elapsed / 60000L,
                                (elapsed % 60000L) / 1000L))
                    }
                    // This mode keeps ticking until stop or start clears the message queue.
                    sendEmptyMessageDelayed(MSG_UPDATE_MINUTES, 1000L)
                }
            }
        }
    }

    fun start() {
        handler.removeCallbacksAndMessages(null)
        // Bit 1 takes priority over bit 16 and running; when none of them is set, nothing is
        // scheduled.
        if ((state and 1) == 1) {
            handler.removeMessages(MSG_UPDATE_ELAPSED)
            handler.sendEmptyMessage(MSG_UPDATE_MINUTES)
        } else if ((state and 16) == 16 || running) {
            handler.removeMessages(MSG_UPDATE_MINUTES)
            handler.sendEmptyMessage(MSG_UPDATE_ELAPSED)
        }
    }

    fun stop() {
        handler.removeCallbacksAndMessages(null)
    }

    fun setListener(l: ChannelMeetingListener?) {
        listener = l
    }


    fun setStartTime(t: Long) {
        startTime = t
        lastTickTime = CmmTime.now()
    }


    fun setState(newState: Int) {
        state = newState
    }


    fun setRunning(r: Boolean) {
        running = r
    }

}
