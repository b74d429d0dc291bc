/*
 * Routes JSON strings coming from the web whiteboard. In-meeting messages go straight to the
 * listener on the calling thread. Canvas JPEG messages are queued to a background HandlerThread
 * that runs MeetingWebJpegParser. Only mode 2 creates the thread, handler and parser; in other
 * modes canvas messages are dropped because the handler is null. Separate shared locks guard the
 * callback, handler posting and parser use, so release can tear each part down while messages are
 * still arriving.
 */
package us.zoom.component.features.webwhiteboard.utils

import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import org.json.JSONException
import org.json.JSONObject
import us.zoom.libtools.utils.ErrorReporter
import us.zoom.libtools.utils.StringUtils

class MeetingWebJsonParseManager(private val mode: Int) {

    private var jsonParser: MeetingWebJpegParser? = null
    private var callback: WbEventListener? = null
    private var handlerThread: HandlerThread? = null
    private var handler: Handler? = null

    init {
        if (isJpegMode()) {
            jsonParser = MeetingWebJpegParser()
            handlerThread = HandlerThread("MeetingWebJsonParseManager").also {
                it.start()
                handler = object : Handler(it.looper) {
                    override fun handleMessage(msg: Message) {
                        // Parsing holds parserLock, so release waits for a frame in progress
                        // before clearing the parser.
                        if (msg.what == 1) {
                            synchronized(MeetingWebLocks.parserLock) {
                                jsonParser?.parseJpeg((msg.obj as JSONObject?)!!, callback)
                            }
                        }
                    }
                }
            }
        }
    }

    private fun isJpegMode(): Boolean {
        return mode == 2
    }

    fun getMode(): Int {
        return mode
    }

    /**
     * Empty input is ignored, and malformed JSON is reported, not thrown. Messages of any other
     * type are dropped.
     */
    fun onMessage(msg: String?) {
        try {
            if (StringUtils.isEmptyOrNull(msg)) {
                return
            }
            val jsonObject = JSONObject(msg)
            val type = jsonObject.optString("type")
            if (StringUtils.isSameString(type, "inMeetingMessage")) {
                val data = jsonObject.optJSONObject("data") ?: return
                val messageName = data.optString("messageName")
                // For this message name, its url goes to onError and nothing else is delivered.
                if (StringUtils.isSameString(messageName, "OpenUrlRequest")) {
                    val url = data.optString("url")
                    synchronized(MeetingWebLocks.callbackLock) {
                        callback?.onError(url)
                    }
                    return
                } else {
                    // Any other in-meeting message is forwarded whole to onNavigate.
                    // getWhiteboardToken also triggers onReady afterwards, under the same lock.
                    synchronized(MeetingWebLocks.callbackLock) {
                        callback?.onNavigate(msg)
                        if (StringUtils.isSameString(messageName, "getWhiteboardToken")) {
                            callback?.onReady()
                        }
                    }
                    return
                }
            } else if (StringUtils.isSameString(type, SEND_CANVAS_TYPE)) {
                // The parsed object, not the raw string, is queued, so the parser reads it without
                // parsing the JSON again.
                val message = Message.obtain()
                message.what = 1
                message.obj = jsonObject
                synchronized(MeetingWebLocks.handlerLock) {
                    handler?.sendMessage(message)
                }
            }
        } catch (e: JSONException) {
            ErrorReporter.reportRuntimeException(RuntimeException(e))
        }
    }

    /**
     * The callback is cleared first, so no more results are delivered. Next, the looper quits
     * safely, any queued messages are removed under handlerLock, and the parser's pools are
     * cleared under parserLock.
     */
    fun release() {
        setCallback(null)
        if (isJpegMode()) {
            handlerThread?.run {
                quitSafely()
                handlerThread = null
            }
            synchronized(MeetingWebLocks.handlerLock) {
                handler?.run {
                    removeCallbacksAndMessages(null)
                    handler = null
                }
            }
            synchronized(MeetingWebLocks.parserLock) {
                jsonParser?.run {
                    release()
                    jsonParser = null
                }
            }
        }
    }

    fun setCallback(callback: WbEventListener?) {
        synchronized(MeetingWebLocks.callbackLock) {
            this.callback = callback
        }
    }


    companion object {
        private const val TAG = "MeetingWebJsonParseManager"

        private const val SEND_CANVAS_TYPE = "SendCanvasAsJPEG"
    }
}
