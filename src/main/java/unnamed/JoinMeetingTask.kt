/*
 * Fetches a join token for the activity's meeting, using the device's Android id or a stored
 * random one, then starts the meeting or shows a status and closes the activity. Only thrown
 * exceptions trigger retries; any response that arrives, successful or not, ends the function.
 */
package unnamed

import android.content.Context
import android.provider.Settings
import com.google.gson.Gson
import com.pelteza.app.R
import com.pelteza.app.model.SdkJwtRequest
import com.pelteza.app.ui.ZoomMeetingActivity
import java.util.UUID
import kotlinx.coroutines.delay

suspend fun joinMeetingTask(activity: ZoomMeetingActivity, token: String) {
    val deviceId = try {
        Settings.Secure.getString(activity.contentResolver, Settings.Secure.ANDROID_ID)
    } catch (e: Exception) {
        null
    }

    // Fall back to a generated id that is persisted for later runs
    val finalDeviceId = if (deviceId == null || deviceId.isBlank()) {
        val prefs = activity.getSharedPreferences("next21_device_prefs", Context.MODE_PRIVATE)
        var savedId = prefs.getString("device_id", null)
        if (savedId == null || savedId.isBlank()) {
            savedId = UUID.randomUUID().toString()
            prefs.edit().putString("device_id", savedId).apply()
        }
        savedId
    } else deviceId

    // Up to three attempts; any exception triggers a retry
    var attempt = 0
    var lastError: Exception? = null
    while (true) {
        try {
            val api = ApiClient.getApi()
            val apiResult = api.generateSdkJwt(SdkJwtRequest(token, finalDeviceId, activity.meetingNumber))
            val jwtResponse = apiResult.body()
            val jwt = jwtResponse?.jwt

            // A join needs an HTTP success, a body with success set and a non-blank jwt; anything
            // else shows the server message and finishes after 1500 ms without retrying.
            if (apiResult.isSuccessful && jwtResponse != null && jwtResponse.success && jwt != null && !jwt.isBlank()) {
                val config = jwtResponse.config
                if (config != null) {
                    // Failing to save the config is ignored so the join still goes ahead.
                    try {
                        val json = Gson().toJson(config)
                        activity.getSharedPreferences("next21_sdk_config", Context.MODE_PRIVATE)
                            .edit().putString("sdk_config_json", json).apply()
                    } catch (e: Exception) {
                    }
                }
                activity.initSdkAndJoin(jwt)
                return
            }

            val statusText = jwtResponse?.message ?: activity.getString(R.string.could_not_prepare_meeting)
            activity.setStatusText(statusText)
            activity.mainHandler.postDelayed({ activity.finish() }, 1500)
            return
        } catch (e: Exception) {
            lastError = e
        }

        // Exceptions on attempts 1 and 2 each wait 2500 ms; the third exits the loop to report
        // lastError.
        attempt++
        if (attempt >= 3) break

        activity.setStatusText(activity.getString(R.string.reconnecting))
        delay(2500)
    }

    // Falls back to the network_error string when the last exception has no message.
    activity.setStatusText(lastError?.message ?: activity.getString(R.string.network_error))
    activity.mainHandler.postDelayed({ activity.finish() }, 1500)
}
