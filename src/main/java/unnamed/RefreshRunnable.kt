package unnamed

import androidx.lifecycle.lifecycleScope
import com.pelteza.app.model.CheckSessionRequest
import com.pelteza.app.ui.DashboardActivity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * Kind 6 is the dashboard's periodic check while it is visible: it asks the backend whether the
 * session still stands, logs out with the server's message when it does not, and otherwise
 * reloads the events quietly. The next run follows the back-off of computeRetryDelay, which a
 * Retry-After header can lengthen.
 */
class RefreshRunnable(@JvmField val activity: DashboardActivity, @JvmField val kind: Byte) : Runnable {

    override fun run() {
        val dashboard = activity
        if (!dashboard.refreshScheduled || dashboard.isFinishing || dashboard.isDestroyed) return
        val token = SessionPrefs.getToken(dashboard) ?: return
        dashboard.lifecycleScope.launch {
            var retryAfter: String? = null
            try {
                val response = ApiClient.getApi().checkSession(CheckSessionRequest(token, SessionPrefs.getDeviceId(dashboard)))
                retryAfter = response.headers()["Retry-After"]
                val body = response.body()
                if (response.isSuccessful && body != null && !body.success) {
                    dashboard.handleKick(body.message ?: "Your session has ended. Please log in again.")
                    return@launch
                }
                if (response.isSuccessful) dashboard.loadEvents(true, false)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // A failed check keeps the session; the next run tries again.
            }
            if (dashboard.refreshScheduled) {
                dashboard.handler.removeCallbacks(this@RefreshRunnable)
                dashboard.handler.postDelayed(this@RefreshRunnable, dashboard.computeRetryDelay(retryAfter))
            }
        }
    }
}
