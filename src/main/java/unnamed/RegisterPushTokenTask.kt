package unnamed

import android.util.Log
import com.pelteza.app.ui.LoginActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

/**
 * Registers the push token of the user who just logged in with the backend. A failure is logged
 * and never reaches the login.
 */
class RegisterPushTokenTask(
    private val token: String,
    private val userId: Int,
    private val activity: LoginActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            ApiClient.getApi().registerFcmToken(token, userId, SessionPrefs.getDeviceId(activity), "android")
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.w("LoginActivity", "Could not register the push token", e)
        }
    }
}
