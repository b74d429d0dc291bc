/*
 * Loads one server message into a DashboardActivity view: kind 0 fetches the alert into tvAlert,
 * and any other kind fetches the broadcast into tvBroadcast. The view is shown with the text only
 * when the response reports success and carries a non-blank message. In every other case it is
 * hidden.
 */
package unnamed

import android.view.View

import com.pelteza.app.model.AlertInfo
import com.pelteza.app.model.AlertResponse
import com.pelteza.app.model.BroadcastResponse
import com.pelteza.app.ui.DashboardActivity

import kotlin.coroutines.Continuation

import kotlinx.coroutines.CoroutineScope

class DashboardFeedLoader(
    @JvmField val activity: DashboardActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
    @JvmField val kind: Byte,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind.toInt()) {
            0 -> {
                // Any exception while loading, reading the body or updating the view falls through
                // to hiding the alert.
                try {
                    val body: AlertResponse? = ApiClient.getApi().getAlert().body()
                    // A null body, an unsuccessful response or a hasAlert other than true all lead
                    // to the hide step.
                    if (body != null && body.success && body.hasAlert == true) {
                        val alert: AlertInfo? = body.alert
                        val message: String? = alert?.message
                        if (message != null && !message.isBlank()) {
                            activity.tvAlert.text = body.alert?.message
                            activity.tvAlert.visibility = View.VISIBLE
                            // Returning here skips the hide step below, which every other path
                            // reaches.
                            return
                        }
                    }
                } catch (e: Exception) {
                }
                activity.tvAlert.visibility = View.GONE
            }

            else -> {
                // As in the alert branch, any exception is swallowed, so the broadcast view is
                // hidden on any error.
                try {
                    val body: BroadcastResponse? = ApiClient.getApi().getBroadcast().body()
                    if (body != null && body.success) {
                        val message: String? = body.message
                        if (message != null && !message.isBlank()) {
                            activity.tvBroadcast.text = "📢 " + body.message
                            activity.tvBroadcast.isSelected = true
                            activity.tvBroadcast.visibility = View.VISIBLE
                            return
                        }
                    }
                } catch (e: Exception) {
                }
                activity.tvBroadcast.visibility = View.GONE
            }
        }
    }
}
