/*
 * Fetches the dashboard's events for a token and shows them in the adapter, or schedules a retry.
 * The device is identified by its system id, or by a random id kept in preferences. When events
 * arrive, they are cached with their version, the empty-retry counter is reset, and the list
 * scrolls to the first event. Failures show a toast unless the refresh is silent, and they call
 * scheduleEmptyRetry. Cancellation is rethrown, and for non-silent loads the refresh spinner is
 * cleared in finally.
 */
package unnamed

import android.content.Context
import android.provider.Settings
import android.view.View
import android.widget.Toast
import com.pelteza.app.R
import com.pelteza.app.model.EventsRequest
import com.pelteza.app.ui.DashboardActivity
import java.util.UUID
import java.util.concurrent.CancellationException

suspend fun DashboardActivity.loadEvents(token: String, forceRefresh: Boolean, silentRefresh: Boolean) {
    try {
        // A lookup that throws is handled like a missing id, so the preference fallback is used.
        val androidId = try {
            Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
        } catch (e: Exception) {
            null
        }
        // Without a usable system id, reuse or create an id kept in the app's preferences
        val deviceId = if (androidId.isNullOrBlank()) {
            val prefs = getSharedPreferences("next21_device_prefs", Context.MODE_PRIVATE)
            val storedId = prefs.getString("device_id", null)
            if (storedId.isNullOrBlank()) {
                // The new id is saved with apply, so later calls find it and reuse it.
                UUID.randomUUID().toString().also { id -> prefs.edit().putString("device_id", id).apply() }
            } else {
                storedId
            }
        } else {
            androidId
        }
        val response = ApiClient.getApi().getEvents(
            EventsRequest(token, deviceId, if (forceRefresh) 1 else 0)
        )
        // success must be exactly true, so a null body or a null flag goes to the failure
        // branches.
        if (response.isSuccessful && response.body()?.success == true) {
            val events = response.body()!!.events ?: emptyList()
            // Empty lists are not cached, so any earlier cache stays in place.
            if (events.isNotEmpty()) SessionPrefs.cacheEvents(this, events, response.body()!!.eventsVersion)
            adapter.items = events
            adapter.notifyDataSetChanged()
            emptyRetryCount = 0
            tvEmpty.visibility = if (events.isEmpty() && adapter.items.size == 0) View.VISIBLE else View.GONE
            if (events.isNotEmpty()) {
                recyclerEvents.post { scrollToFirstEvent() }
                setupLayoutListener()
            } else {
                recyclerEvents.requestLayout()
            }
        } else if (!silentRefresh) {
            val msg = response.body()?.message ?: getString(R.string.error_events_load)
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
            scheduleEmptyRetry()
        } else {
            scheduleEmptyRetry()
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // The network toast appears only when nothing is shown yet.
        if (!silentRefresh && adapter.items.size == 0) {
            Toast.makeText(this, getString(R.string.network_error), Toast.LENGTH_SHORT).show()
        }
        scheduleEmptyRetry()
    } finally {
        if (!silentRefresh) swipeRefresh.isRefreshing = false
    }
}
