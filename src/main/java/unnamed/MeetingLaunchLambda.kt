package unnamed

import android.content.Context
import android.provider.Settings
import android.widget.Toast
import com.pelteza.app.R
import com.pelteza.app.model.EventDto
import com.pelteza.app.model.SdkJwtRequest
import com.google.gson.Gson
import com.pelteza.app.ui.DashboardActivity
import java.util.UUID
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

/**
 * Fetches a meeting JWT for [meetingNumber] and joins the meeting with it. If the backend
 * reports that [existingJwt] is still valid (jwtReused = true), that token is used instead.
 * Results are ignored once the launch identified by [startTime] is no longer current.
 */
internal fun DashboardActivity.meetingLaunch(
    sk: String,
    meetingNumber: String,
    existingJwt: String?,
    startTime: Long,
    event: EventDto,
    username: String,
): suspend CoroutineScope.() -> Unit = launch@{
    fun showNetworkError() {
        // Only report the error if this launch is still the current one (its startTime matches)
        // and the activity is neither finishing nor destroyed.
        if (!active || startTime != this@meetingLaunch.startTime ||
            isFinishing || isDestroyed) return
        hideLoadingOverlay()
        Toast.makeText(this@meetingLaunch, getString(R.string.network_error), Toast.LENGTH_SHORT).show()
    }

    @Suppress("HardwareIds")
    var deviceId: String? = try {
        // ANDROID_ID may be null, blank or throw; any of these falls back to the stored UUID
        // below.
        Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
    } catch (_: Exception) { null }

    try {
        if (deviceId.isNullOrBlank()) {
            // Fallback: use SharedPreferences UUID if ANDROID_ID unavailable
            val prefs = getSharedPreferences("next21_device_prefs", Context.MODE_PRIVATE)
            deviceId = prefs.getString("device_id", null)
            // No stored id yet: generate one and persist it so later launches send the same device
            // id.
            if (deviceId.isNullOrBlank()) {
                deviceId = UUID.randomUUID().toString()
                prefs.edit().putString("device_id", deviceId).apply()
            }
        }

        val result = ApiClient.getApi().generateSdkJwt(SdkJwtRequest(sk, deviceId, meetingNumber, cachedJwt = existingJwt))
        // Check again after the suspending call, since a newer launch may have started or the
        // activity may have closed meanwhile.
        if (!active || startTime != this@meetingLaunch.startTime ||
            isFinishing || isDestroyed) return@launch

        val response = result.body()
        // The old token is used only when the backend sets jwtReused and one was actually sent;
        // otherwise the fresh jwt is used.
        val token = if (response?.jwtReused == true && !existingJwt.isNullOrBlank()) {
            // Backend confirmed the existing JWT is still valid; keep using it.
            existingJwt
        } else {
            response?.jwt
        }
        // An HTTP failure, missing body, success = false or no token all stop here, showing the
        // backend message if present.
        if (!result.isSuccessful || response == null || !response.success ||
            token.isNullOrBlank()) {
            hideLoadingOverlay()
            val msg = response?.message ?: getString(R.string.could_not_prepare_meeting)
            Toast.makeText(this@meetingLaunch, msg, Toast.LENGTH_SHORT).show()
            return@launch
        }

        // Persist the SDK configuration returned by the backend.
        response.config?.let { configElement ->
            try {
                // A config that fails to serialize or save is dropped silently and the join still
                // goes ahead.
                val configJson = Gson().toJson(configElement)
                getSharedPreferences("next21_sdk_config", Context.MODE_PRIVATE)
                    .edit()
                    .putString("sdk_config_json", configJson)
                    .apply()
            } catch (_: Exception) { }
        }

        cacheMeetingJwt(meetingNumber, token)
        tvLoadingStatus.text = getString(R.string.step_initializing_sdk)
        // jwtFetchedFresh is true only when an existing JWT was sent and the backend explicitly
        // answered jwtReused = false; a null flag counts as false.
        joinMeeting(meetingNumber, event, username, token,
            !existingJwt.isNullOrBlank() && response.jwtReused == false)
    } catch (e: CancellationException) {
        // Rethrow cancellation so the coroutine stops instead of showing a network error.
        throw e
    } catch (e: Exception) {
        showNetworkError()
    }
}
