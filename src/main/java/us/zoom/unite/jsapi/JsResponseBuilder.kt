/*
 * Builds the JsResponse returned for a bridge call. Key/value pairs collect in one JSONObject, and
 * build serializes it and wraps it through Native2Js as the response data.
 */
package us.zoom.unite.jsapi

import org.json.JSONException
import org.json.JSONObject
import us.zoom.hybrid.safeweb.data.JsResponse
import us.zoom.hybrid.safeweb.jsbridge.Native2Js

class JsResponseBuilder private constructor() {
    private val params: JSONObject = JSONObject()

    companion object {

        fun create(): JsResponseBuilder {
            return JsResponseBuilder()
        }
    }

    /**
     * Copies the caller's jsCallId so the page can match the reply, and always marks the reply as
     * error-free with returnCode 0.
     */
    fun withJsCallId(request: JSONObject): JsResponseBuilder {
        params.put("jsCallId", request.optString("jsCallId"))
        //无错误返回0
        params.put("returnCode", 0)
        return this
    }

    /**
     * org.json throws here for values it rejects, such as NaN or infinite numbers.
     */
    @Throws(JSONException::class)
    fun <V> put(key: String, value: V): JsResponseBuilder {
        params.put(key, value)
        return this
    }

    /**
     * Each call serializes params as they are at that moment, so later put calls change later
     * builds.
     */
    fun build(): JsResponse {
        return JsResponse.JsResponseBuilder()
            .setData(Native2Js.INSTANCE.wrapNativeCall(params.toString()))
            .build()
    }

}
