/*
 * Builds the replies that native code sends back to bridge calls from the web page. buildResponse
 * echoes the caller's jsCallId, puts the given pairs under result with returnCode 0 and wraps the
 * JSON with Native2Js. On a JSONException the error is reported and the response carries no data.
 * The singleton subclasses only shape the pairs for particular replies.
 */
package us.zoom.clinical.notes.web

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import us.zoom.hybrid.safeweb.data.JsResponse
import us.zoom.hybrid.safeweb.jsbridge.Native2Js
import us.zoom.libtools.utils.ErrorReporter

sealed class JsBridgeResponseBuilder {

    private val builderName: String = "JsBridgeResponseBuilder"

    fun buildResponse(jsCallId: String, args: List<Pair<String, Any?>>? = null): JsResponse {
        val resBuilder =
            JsResponse.JsResponseBuilder()
        val resJson = JSONObject()
        try {
            resJson.put("jsCallId", jsCallId)

            val resultJson = JSONObject()

            args?.forEach {
                resultJson.put(it.first, it.second)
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


    data object ResponeToListBuilder : JsBridgeResponseBuilder() {

        override fun toString(): String {
            return "ResponeToListBuilder"
        }

        fun buildSourcesResponse(
            jsCallId: String,
            current: ArrayList<InCallingSource>
        ): JsResponse {
            // Sources are sent by enum name in list order; for example, [NormalMeeting, Sip]
            // becomes "inCallingSources": ["NormalMeeting", "Sip"] under result.
            val list = JSONArray()
            current.forEach {
                list.put(it.name)
            }
            return buildResponse(jsCallId, listOf("inCallingSources" to list))
        }

        enum class InCallingSource {
            NormalMeeting,
            Sip,
            F2F,
            ClinicalNote,
            Clip
        }
    }

    data object ResponseToFloatBuilder : JsBridgeResponseBuilder() {
        fun buildFloatResponse(jsCallId: String): JsResponse {
            // No pairs are passed, so result is an empty object.
            return buildResponse(jsCallId)
        }
    }

}
