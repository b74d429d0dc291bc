/*
 * Receives JavaScript bridge calls from the clinical notes page and decides which of them native
 * code consumes. handleJs checks that the request carries a URL, a web view id and a message.
 * interceptJs then parses the message as JSON and dispatches on functionName. Each answer comes
 * back as an InterceptSinkJsReturn, whose flag tells the caller whether the call was handled.
 * Handled calls either reply with the current in-calling sources, or publish to the meetingStarted
 * or minimizeValue LiveData for observers and reply with a returnCode 0 message that echoes the
 * jsCallId.
 */
package us.zoom.clinical.notes.ui

import android.text.TextUtils
import androidx.lifecycle.ViewModel
import org.json.JSONException
import org.json.JSONObject
import androidx.lifecycle.MutableLiveData
import us.zoom.bridge.ServiceBridge
import us.zoom.clinical.notes.ClinicalNoteHybridHelper
import us.zoom.clinical.notes.web.JsBridgeResponseBuilder
import us.zoom.clinical.notes.web.JsBridgeResponseBuilder.ResponeToListBuilder.InCallingSource
import us.zoom.core.helper.LogHelper
import us.zoom.hybrid.safeweb.data.JsResponse
import us.zoom.internal.jni.helper.ZoomMeetingSDKMeetingHelper
import us.zoom.hybrid.safeweb.data.ZmJsRequest
import us.zoom.hybrid.safeweb.jsbridge.Native2Js
import us.zoom.libtools.utils.ErrorReporter
import us.zoom.libtools.utils.StringUtils
import us.zoom.module.api.IMainService
import us.zoom.module.api.pbx.IPBXService

class ClinicalNotesViewModel : ViewModel() {


    /**
     * Pairs whether the call was consumed with the response to send back to the page.
     */
    data class InterceptSinkJsReturn(val intercepted: Boolean, val response: JsResponse)

    /**
     * Both LiveData fields are written with setValue, so handleJs has to run on the main thread,
     * as LiveData requires; meetingStarted gets true on each startMeeting call.
     */
    val meetingStarted = MutableLiveData<Boolean>()
    /**
     * Holds params.value from the latest toMinimizeWeb call: null when params is absent, and an
     * empty string when params has no value.
     */
    val minimizeValue = MutableLiveData<String?>()

    fun handleJs(request: ZmJsRequest): InterceptSinkJsReturn {
        LogHelper.d(TAG, "handleJs() called with: request = $request")
        val webviewId = request.webViewId
        val curUrl = request.url
        val jsCallMsg = request.message
        LogHelper.d(TAG, "sinkJs: curUrl=$curUrl, webviewId=$webviewId, jsCallMsg=$jsCallMsg")
        /**
         * If any of the three parts is missing, the call passes through with a bare code-0
         * response that carries no data.
         */
        if (curUrl != null && webviewId != null && jsCallMsg != null) {
            return interceptJs(jsCallMsg)
        }
        return InterceptSinkJsReturn(
            false,
            JsResponse.JsResponseBuilder()
                .setCode(0).build()
        )
    }


    private fun interceptJs(jsCallMsg: String): InterceptSinkJsReturn {
        // A message that is not valid JSON is passed through without being intercepted
        val `object` = try {
            JSONObject(jsCallMsg)
        } catch (e: JSONException) {
            null
        } ?: return InterceptSinkJsReturn(
            false,
            buildDefaultResponse(jsCallMsg)
        )
        // A JSONException raised past this point is reported, and the call is still returned as
        // intercepted with the default reply.
        return try {
            val functionName = `object`.optString("functionName")
            // optString gives an empty string when jsCallId is missing, so the reply then echoes
            // an empty id.
            val jsCallId = `object`.optString("jsCallId")
            LogHelper.d(TAG, "interceptHandle: functionName=$functionName")
            if (functionName != null) {
                // Any other function name falls through to a default reply that is not marked
                // intercepted.
                when (functionName) {
                    "getMeetingStatus" -> {
                        return InterceptSinkJsReturn(
                            true,
                            buildInCallingResponse(jsCallId)
                        )
                    }

                    "startMeeting" -> {
                        meetingStarted.setValue(true)
                        return InterceptSinkJsReturn(
                            true,
                            buildDefaultResponse(jsCallMsg)
                        )
                    }

                    "toMinimizeWeb" -> {
                        val params = `object`.optJSONObject("params")
                        val value = params?.optString("value")
                        minimizeValue.setValue(value)
                        return InterceptSinkJsReturn(
                            true,
                            buildDefaultResponse(jsCallMsg)
                        )
                    }
                }
            }
            return InterceptSinkJsReturn(
                false,
                buildDefaultResponse(jsCallMsg)
            )
        } catch (e: JSONException) {
            ErrorReporter.reportThrowable(e)
            InterceptSinkJsReturn(
                true,
                buildDefaultResponse(jsCallMsg)
            )
        }

    }


    /**
     * Parses the message again only to read jsCallId, then wraps {jsCallId, returnCode: 0} with
     * Native2Js; for example, {"functionName":"startMeeting","jsCallId":"7"} yields
     * {"jsCallId":"7","returnCode":0}. If parsing fails, the error is reported and the built
     * response has no data.
     */
    private fun buildDefaultResponse(jsCallMsg: String): JsResponse {
        val jsResponse = JsResponse.JsResponseBuilder()
        val jsCallObj = JSONObject()
        try {
            val jsCallId = JSONObject(jsCallMsg).optString("jsCallId")
            jsCallObj.put("jsCallId", StringUtils.safeString(jsCallId))
            jsCallObj.put("returnCode", 0)
            val msg = jsCallObj.toString()
            jsResponse.setData(Native2Js.INSTANCE.wrapNativeCall(msg))
        } catch (e: JSONException) {
            ErrorReporter.reportThrowable(e)
        }
        return jsResponse.build()
    }

    companion object {
        private const val TAG = "ZmClinicalNotesViewModel"

        /**
         * The number of the meeting in progress now; empty when there is none.
         */
        fun getNowMeetingNumber(): String = ZoomMeetingSDKMeetingHelper.getInstance().meetingNumber ?: ""

        /**
         * Asks each service in turn and appends one source for each that reports activity, so the
         * order is NormalMeeting, F2F, Sip, Clip, ClinicalNote, and several can appear together. A
         * service that ServiceBridge does not return counts as inactive. For example, an active
         * call plus a cached SIP call gives [NormalMeeting, Sip].
         */
        fun getInCallingSources(): ArrayList<InCallingSource> {
            val list = ArrayList<InCallingSource>()
            if (ServiceBridge.getInstance().getService(IMainService::class.java)?.hasActiveCall() == true) {
                list.add(InCallingSource.NormalMeeting)
            }
            if (ServiceBridge.getInstance().getService(IMainService::class.java)?.hasF2fMeetingNow() == true) {
                list.add(InCallingSource.F2F)
            }
            if ((ServiceBridge.getInstance().getService(IPBXService::class.java))?.hasSipCallsInCache() == true) {
                list.add(InCallingSource.Sip)
            }
            if (ServiceBridge.getInstance().getService(IMainService::class.java)?.isZClipsProcessRunning() == true) {
                list.add(InCallingSource.Clip)
            }
            if (ClinicalNoteHybridHelper.INSTANCE.isMeetingInProgress()) {
                list.add(InCallingSource.ClinicalNote)
            }
            LogHelper.d(TAG, "getInCallingSources: list=${TextUtils.join(",", list)}")
            return list
        }

    }

    /**
     * Answers getMeetingStatus with the live source list, sent as an inCallingSources array under
     * result.
     */
    private fun buildInCallingResponse(jsCallId: String): JsResponse {
        val inCallingSources = getInCallingSources()
        return JsBridgeResponseBuilder.ResponeToListBuilder.buildSourcesResponse(jsCallId, inCallingSources)
    }

}
