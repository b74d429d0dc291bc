/*
 * Builds the Bundle that carries a deeplink notification as nested JSON. The notification name and
 * any targetPage, eventType and cardId values go into an inner object. That object is stored as a
 * string under "result" in an outer object with an empty jsCallId and returnCode 0, and the outer
 * object is stored as a string under flwJsonParam.
 */
package us.zoom.frontline.utils

import android.os.Bundle
import org.json.JSONObject

open class DeeplinkUtils {
    companion object DeeplinkBundleFactory {
        private const val NOTIFY_ON_DEELPINK: String = "ZMNotify_OnDeeplink"

        fun buildDeeplinkBundle(deeplinkParams: Map<String, String>): Bundle {
            val notificationParams: JSONObject = JSONObject()
            notificationParams.put("notification", NOTIFY_ON_DEELPINK)
            // Keys missing from deeplinkParams are left out of the inner object rather than
            // written as empty values.
            if (deeplinkParams.containsKey("targetPage")) {
                notificationParams.put("targetPage", deeplinkParams["targetPage"])
            }
            if (deeplinkParams.containsKey("eventType")) {
                notificationParams.put("eventType", deeplinkParams["eventType"])
            }
            if (deeplinkParams.containsKey("cardId")) {
                notificationParams.put("cardId", deeplinkParams["cardId"])
            }
            val result: JSONObject = JSONObject()
            result.put("result", notificationParams.toString())
            result.put("jsCallId", "")
            result.put("returnCode", 0)
            var bundle: Bundle = Bundle()
            bundle.putString("flwJsonParam", result.toString())
            return bundle
        }
    }
}
