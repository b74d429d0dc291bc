package com.belrozo.videobox.fragment.whiteboard

import android.webkit.WebView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.belrozo.videobox.whiteboardjs.WhiteboardJsSender
import com.belrozo.videobox.whiteboardjs.WhiteboardSendMsgInfo
import com.belrozo.videobox.zr.ZRMgrListener
import com.belrozo.videobox.zr.ZrManager
import us.zoom.core.event.EventAction
import us.zoom.core.event.EventUIElement
import us.zoom.libtools.helper.EventTaskManager

/**
 * The whiteboard page and the paired meeting room: tells the page whether a room is paired, keeps
 * the room the page says the board is tied to, and tells the room which board is open.
 */
class WbZrMgr(
    private val eventTaskManager: EventTaskManager?,
    private val viewModel: ZMPtWbViewModel,
    private val callback: Callback
) : ZRMgrListener {

    /** What the manager needs of the page that hosts it. */
    interface Callback {
        fun requestPermissions(permission: String, requestCode: Int): Boolean
        fun getHostFragment(): DialogFragment
        fun getZrFragmentManager(): FragmentManager?
        fun refreshZrSession()
        fun getWebView(): WebView?
    }

    private var started = false
    private var tightlyCoupled = false
    private var targetRoom: String? = null

    fun start() {
        if (!started) {
            started = true
            ZrManager.getInstance().addListener(this)
        }
    }

    fun resume() {
        if (started) refresh()
    }

    fun destroy() {
        started = false
        ZrManager.getInstance().removeListener(this)
    }

    /** Sends the page the room pairing as it is now, and lets the host recompute its session state. */
    fun refresh() {
        callback.getWebView()?.let {
            WhiteboardJsSender.send(it, WhiteboardSendMsgInfo("zrInfo", mapOf(
                "isPaired" to ZrManager.getInstance().isRoomPaired(),
                "isTightlyCoupled" to tightlyCoupled,
                "targetRoom" to targetRoom.orEmpty())))
        }
        callback.refreshZrSession()
    }

    /** The page says whether the board is tied to a room ("true"/"1") and which: the room is told which board is open. */
    fun updateZrInfo(isTightlyCoupled: String?, targetRoom: String?) {
        tightlyCoupled = isTightlyCoupled == "true" || isTightlyCoupled == "1"
        this.targetRoom = targetRoom
        ZrManager.getInstance().updateWhiteboardState(viewModel.title, viewModel.description, tightlyCoupled)
        callback.refreshZrSession()
    }

    /** The room detection changed: the page hears of it when its host is active. */
    override fun onDetectZoomRoomStateChange() {
        val manager = eventTaskManager
        if (manager == null) {
            refresh()
            return
        }
        manager.post("WbZrMgr.onDetectZoomRoomStateChange", object : EventAction() {
            override fun run(element: EventUIElement) {
                refresh()
            }
        })
    }
}
