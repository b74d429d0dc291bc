/*
 * Handles JSON messages that the floating web page posts to native code, which reach this class as
 * UnifyWebView error-info messages through the UrlInterceptHandler hook. Each message names a
 * function, and the matching branch drives the floating entrance, the main service's front/back
 * switch or the release of the float web view manager. It also forwards values to the event
 * callback. When a branch handles a message, a reply keyed by the message's jsCallId goes to the
 * ready callback, which the saver uses to send JS back to the page. Both callbacks are plain
 * settable fields and may be null, in which case their calls are skipped.
 */
package us.zoom.clinical.notes.floatwebview

import org.json.JSONException
import org.json.JSONObject
import us.zoom.bridge.ServiceBridge
import us.zoom.clinical.notes.floatview.ZmCNoteFloatEntrance
import us.zoom.clinical.notes.floatview.callback.FloatViewCallback
import us.zoom.clinical.notes.floatview.callback.FloatViewSimpleCallback
import us.zoom.clinical.notes.web.JsBridgeResponseBuilder
import us.zoom.core.helper.LogHelper
import us.zoom.libtools.utils.ErrorReporter
import us.zoom.module.api.IMainService
import us.zoom.unifywebview.UnifyWebViewData
import us.zoom.unifywebview.handler.UrlInterceptHandler

/**
 * 处理web发来的JS消息。
 */
internal class FloatWebViewLogic : UrlInterceptHandler {

    companion object {
        private const val TAG = "FloatWebViewLogic"
    }

    private var readyCallback: FloatViewSimpleCallback? = null
    private var eventCallback: FloatViewCallback? = null

    /**
     * Returns false for text that is not a JSON object and for unknown function names. Returns
     * true for the five known names, and also when a JSONException escapes the dispatch.
     */
    override fun shouldInterceptUrl(info: UnifyWebViewData.ErrorInfo): Boolean {
        val message = info.message
        val body = try {
            JSONObject(message)
        } catch (e: JSONException) {
            return false
        }
        // Holds the id echoed in the reply so the page can pair the reply with its call.
        var jsCallId = ""
        var handled = false
        try {
            // 消息分发
            val funcName = body.optString("functionName")
            jsCallId = body.optString("jsCallId")
            LogHelper.debug(TAG, "interceptHandle: funcName=$funcName")
            if (funcName != null) {
                when (funcName) {
                    "isReady" -> {
                        // 告知可以响应开始会议
                        readyCallback?.onEnd()
                        handled = true
                    }

                    "showMeetingUI" -> {
                        // 请求展示大视图，Native 需要将视图做 FrontorBack 切换
                        val params = body.optJSONObject("params")
                        params?.let {
                            // A missing state reads as 0. Any value other than 2 or 3 does
                            // nothing, yet the message still counts as handled.
                            val state = it.optInt("state")
                            // 2:front; 3:background
                            when (state) {
                                2 -> {
                                    ServiceBridge.getInstance().getService(IMainService::class.java)
                                        ?.onHybridConfMoveToFrontOrBackground(true)
                                }
                                3 -> {
                                    ServiceBridge.getInstance().getService(IMainService::class.java)
                                        ?.onHybridConfMoveToFrontOrBackground(false)
                                }
                            }
                        }
                        handled = true
                    }

                    "showMinimize" -> {
                        // 请求展示或隐藏小窗
                        val params = body.optJSONObject("params")
                        params?.let {
                            // A missing show defaults to false, so a showMinimize message without
                            // it hides the floating UI and fires onStart.
                            val show = it.optBoolean("show", false)
                            LogHelper.debug(TAG, "interceptHandle: showMinimize show=$show")
                            if (show) {
                                ZmCNoteFloatEntrance.INSTANCE.tryShowFloatView()
                            } else {
                                ZmCNoteFloatEntrance.INSTANCE.hideFloatingUI(false)
                                eventCallback?.onStart()
                            }
                        }
                        handled = true
                    }

                    "endMeeting" -> {
                        //  隐藏小窗
                        ZmCNoteFloatEntrance.INSTANCE.hideFloatingUI(true)
                        //  隐藏后 释放浮窗资源
                        FloatViewWebViewManger.INSTANCE.forceRelease()
                        // The manager is released before the value is read. The value is null when
                        // params is absent, and that null is still passed to onMessage.
                        val params = body.optJSONObject("params")
                        val value = params?.optString("value")
                        LogHelper.info(TAG, "interceptHandle: endMeeting value=$value")
                        eventCallback?.onMessage(value)
                        handled = true
                    }

                    "toListWeb" -> {
                        // 将web传入的value交给回调处理
                        val params = body.optJSONObject("params")
                        // Without params, onUrlChanged is not called, but the message still counts
                        // as handled.
                        params?.let { parameters ->
                            val value = parameters.optString("value")
                            eventCallback?.onUrlChanged(value)
                        }
                        handled = true
                    }
                }
            }

            // Replies go only through readyCallback. After the saver's release clears that
            // callback, handled messages get no reply.
            if (handled) {
                try {
                    readyCallback?.let {
                        it.onNotice(
                            JsBridgeResponseBuilder.ResponseToFloatBuilder
                                .buildFloatResponse(jsCallId)
                                .data
                        )
                    }
                } catch (e: JSONException) {
                    ErrorReporter.reportThrowable(e)
                }
            }
        } catch (e: JSONException) {
            ErrorReporter.reportThrowable(e)
            // A JSONException during dispatch is reported, and the message is still reported as
            // intercepted.
            return true
        }

        return handled
    }

    fun getReadyCallback(): FloatViewSimpleCallback? {
        return readyCallback
    }

    fun setEventCallback(p: FloatViewCallback?) {
        eventCallback = p
    }

    fun setReadyCallback(b: FloatViewSimpleCallback?) {
        readyCallback = b
    }

    fun getEventCallback(): FloatViewCallback? {
        return eventCallback
    }
}
