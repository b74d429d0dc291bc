/*
 * Builds the push notifications that native code sends to the web page through the JS bridge.
 * Every notification goes through buildNotification. It puts the event name and any extra
 * key/value pairs under result, adds an empty jsCallId and returnCode 0, and wraps the JSON with
 * Native2Js. The singleton subclasses only tie each event name, such as onEndMeeting or
 * onStartMeeting, to the arguments it sends.
 */
package us.zoom.clinical.notes.web

import org.json.JSONException
import org.json.JSONObject
import us.zoom.core.helper.LogHelper
import us.zoom.hybrid.safeweb.data.JsResponse
import us.zoom.hybrid.safeweb.jsbridge.Native2Js
import us.zoom.libtools.utils.ErrorReporter

sealed class JsBridgeNotificationBuilder {

    private val TAG: String = "JsBridgeNotificationBuilder"


    fun buildNotification(notification: String,args:List<Pair<String,Any?>>?=null): JsResponse {
        LogHelper.e(TAG, "getResponse notificatoin:$notification")
        val resBuilder =
            JsResponse.JsResponseBuilder()
        val resJson = JSONObject()
        try {
            // Unlike a reply to a call, a notification leaves jsCallId empty.
            resJson.put("jsCallId", "")

            val resultJson = JSONObject()
            resultJson.put("notification", notification)
            // Pairs are put after the notification key, so a pair keyed notification would replace
            // the event name; a null value removes its key, as JSONObject.put does.
            args?.forEach {
                resultJson.put(it.first,it.second)
            }
            resJson.put("result", resultJson)
            resJson.put("returnCode", 0)
            val jsCallMsg = resJson.toString()

            val natvieCall = Native2Js.INSTANCE.wrapNativeCall(jsCallMsg)
            resBuilder.setData(natvieCall)

        } catch (e: JSONException) {
            ErrorReporter.reportThrowable(e)
        }
        return resBuilder.build()
    }


    data object NotificationToListBuilder : JsBridgeNotificationBuilder() {

        fun buildEndMeeting(meetingId:String): JsResponse {
            return buildNotification("onEndMeeting", listOf("value" to meetingId))
        }

        fun buildFromMinimizeWeb(value: String): JsResponse {
            return buildNotification("fromMinimizeWeb", listOf("value" to value))
        }

        fun buildShow(): JsResponse {
            return buildNotification("onShow")
        }

        /**
         * For example, name "note1" with status 2 gives result {notification:
         * "onPushNotifyClinicalNoteEvent", clinicalNoteName: "note1", clinicalNoteFileStatus: 2}.
         */
        fun buildClinicalNoteEvent(clinicalNoteName: String, fileStatus: Int): JsResponse {
            return buildNotification("onPushNotifyClinicalNoteEvent",
                listOf("clinicalNoteName" to clinicalNoteName,
                    "clinicalNoteFileStatus" to fileStatus))
        }

    }

    data object NotificationToMiniBuilder : JsBridgeNotificationBuilder() {
        fun buildStartMeeting(): JsResponse {
            return buildNotification("onStartMeeting")
        }

        fun buildFromListWeb(value: String): JsResponse {
            return buildNotification("fromListWeb", listOf("value" to value))
        }


        fun buildForceEndMeeting(): JsResponse {
            return  buildNotification("onForceEndMeeting")
        }

    }

    data object NotificationCommonBuilder : JsBridgeNotificationBuilder() {
        fun buildEntranceChanged(value: Boolean): JsResponse {
            return buildNotification("onEntranceChanged", listOf("value" to value))
        }

    }
}
