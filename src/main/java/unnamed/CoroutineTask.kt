package unnamed

import com.pelteza.app.model.EventsRequest
import com.pelteza.app.ui.DashboardActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

/**
 * Kind 4 checks a fresh events cache against the server: when the server's events version
 * differs from the cached one, the list is reloaded quietly. A failed check keeps the cache.
 */
class CoroutineTask(
    private val token: String,
    private val activity: DashboardActivity,
    private val cachedVersion: String?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Byte,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val response = ApiClient.getApi().getEventsVersion(EventsRequest(token, SessionPrefs.getDeviceId(activity)))
            val version = response.body()?.eventsVersion
            if (response.isSuccessful && response.body()?.success == true && version != null && version != cachedVersion) {
                activity.loadEvents(true, true)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
        }
    }
}
