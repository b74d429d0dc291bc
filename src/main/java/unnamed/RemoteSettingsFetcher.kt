/*
 * Downloads a JSON settings document over HTTPS and writes the values it recognises into the
 * settings cache. `fetch` sends a GET to `source.url()` with an Accept header plus the caller's
 * headers, reads the body on HTTP 200 and passes the parsed object to `parseSettings`. Any other
 * status, and any exception thrown on the way, is reported to `onResult` as a message string,
 * which is the only use of `onResult`. `parseSettings` stores only the fields present under
 * "app_quality", always stores a cache duration, and records the update time last.
 */
package unnamed

import android.util.Log
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import javax.net.ssl.HttpsURLConnection
import org.json.JSONException
import org.json.JSONObject

class RemoteSettingsFetcher(
    private val source: UriUtils,
    private val headers: Map<String, String>,
    private val remoteSettings: RemoteSettings,
    private val onResult: suspend (String) -> Unit
) {
    suspend fun fetch() {
        try {
            val url = source.url()
            val conn: HttpsURLConnection = url.openConnection() as HttpsURLConnection
            conn.requestMethod = "GET"
            conn.setRequestProperty("Accept", "application/json")
            // Caller headers are set after Accept, so a caller entry named "Accept" replaces the
            // default.
            headers.forEach { it ->
                conn.setRequestProperty(it.key, it.value)
            }
            // Reading the response code sends the request, so connection failures throw here and
            // reach the outer catch.
            val responseCode: Int = conn.responseCode
            if (responseCode == HttpsURLConnection.HTTP_OK) {
                val inputStream: InputStream = conn.inputStream
                val reader = BufferedReader(InputStreamReader(inputStream))
                val sb = StringBuilder()
                var line: String?
                while (reader.readLine().also { line = it } != null) {
                    sb.append(line)
                }
                reader.close()
                inputStream.close()
                // A body that is not a JSON object throws here and is reported through `onResult`.
                parseSettings(JSONObject((sb.toString())))
            } else {
                onResult("Bad response code: ${responseCode}")
            }
        } catch (e: Exception) {
            // Uses the exception's message when there is one, otherwise its `toString`.
            onResult(e.message ?: e.toString())
        }
    }

    private suspend fun parseSettings(settings: JSONObject) {
        Log.d("SessionConfigFetcher", "Fetched settings: ${settings}")

        // Each value stays null unless its key is present, so a missing key leaves the cached
        // value unchanged.
        var sessionEnabled: Boolean? = null
        var sampleRate: Double? = null
        var sessionTimeoutMilli: Int? = null
        var cacheDuration: Int? = null

        if (settings.has("app_quality")) {
            // A failed cast throws `ClassCastException`, which the inner `JSONException` handler
            // does not catch, so it reaches the catch in `fetch`.
            val qualityObject = settings.get("app_quality") as JSONObject
            try {
                if (qualityObject.has("sessions_enabled"))
                    sessionEnabled = qualityObject.get("sessions_enabled") as Boolean
                if (qualityObject.has("sampling_rate"))
                    sampleRate = qualityObject.get("sampling_rate") as Double
                if (qualityObject.has("session_timeout_seconds"))
                    sessionTimeoutMilli = qualityObject.get("session_timeout_seconds") as Int
                if (qualityObject.has("cache_duration"))
                    cacheDuration = qualityObject.get("cache_duration") as Int
            } catch (e: JSONException) {
                Log.e("SessionConfigFetcher", "Error parsing the configs remotely fetched: ", e)
            }
        }
        if (sessionEnabled != null) {
            remoteSettings.settingsCache.updateConfigValue(SettingsCache.SESSIONS_ENABLED, sessionEnabled)
        }

        if (sessionTimeoutMilli != null) {
            remoteSettings.settingsCache.updateConfigValue(SettingsCache.SESSION_TIMEOUT_SECONDS, sessionTimeoutMilli)
        }

        if (sampleRate != null) {
            remoteSettings.settingsCache.updateConfigValue(SettingsCache.SAMPLING_RATE, sampleRate)
        }

        if (cacheDuration != null) {
            remoteSettings.settingsCache.updateConfigValue(SettingsCache.CACHE_DURATION_SECONDS, cacheDuration)
        } else {
            // Default cache duration of one day, in seconds
            remoteSettings.settingsCache.updateConfigValue(SettingsCache.CACHE_DURATION_SECONDS, 86400)
        }

        // Stored in epoch milliseconds after every other value has been written.
        remoteSettings.settingsCache.updateConfigValue(SettingsCache.CACHE_UPDATED_TIME, System.currentTimeMillis())
    }

}
