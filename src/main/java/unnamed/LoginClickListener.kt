package unnamed

import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.pelteza.app.R
import com.pelteza.app.model.LoginRequest
import com.pelteza.app.model.LoginResponse
import com.pelteza.app.ui.DashboardActivity
import com.pelteza.app.ui.LoginActivity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * The login screen's buttons: kind 0 sends the login, 1 flips the remember switch, 2 opens a
 * WhatsApp chat with the admin and 3 opens the website.
 */
class LoginClickListener(@JvmField val activity: LoginActivity, @JvmField val kind: Byte) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind.toInt()) {
            0 -> login()
            1 -> activity.rememberSwitch.toggle()
            // Only digits go into the wa.me link, so "+91 98765-43210" opens 919876543210.
            2 -> activity.adminPhone?.let { activity.openLink("https://wa.me/" + it.filter(Char::isDigit)) }
            else -> activity.openLink(activity.getString(R.string.website_url))
        }
    }

    /**
     * A tap while a request runs is ignored. An empty field stops here with its error, before any
     * request.
     */
    private fun login() {
        if (LoginState.active) return
        val username = activity.usernameInput.text.toString().trim()
        val password = activity.passwordInput.text.toString()
        if (username.isEmpty() || password.isEmpty()) {
            activity.showError(activity.getString(R.string.login_fields_required))
            return
        }
        LoginState.active = true
        activity.errorText.visibility = View.GONE
        activity.expiredCard.visibility = View.GONE
        activity.setLoading(true)
        activity.lifecycleScope.launch {
            try {
                val request = LoginRequest(username, password, SessionPrefs.getDeviceId(activity),
                    SessionPrefs.deviceFingerprint(activity))
                val response = ApiClient.getApi().login(request)
                handle(username, password, if (response.isSuccessful) response.body() else null)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                activity.showError(activity.getString(R.string.network_error))
            } finally {
                LoginState.active = false
                activity.setLoading(false)
            }
        }
    }

    /**
     * A good login stores the session and goes on to the dashboard, after the update dialog when
     * the server asks for a newer version. A refused login shows the expired card for an expired
     * account, else the server's message.
     */
    private fun handle(username: String, password: String, body: LoginResponse?) {
        val token = body?.token
        val user = body?.user
        if (body == null || !body.success || token.isNullOrBlank() || user == null) {
            when {
                body?.expired == true -> activity.showExpiredCard(body)
                body?.update_required == true -> activity.showUpdateDialog(body.message, body.current_version) {}
                else -> activity.showError(body?.message ?: activity.getString(R.string.login_failed))
            }
            return
        }
        SessionPrefs.saveLoginInfo(activity, token, user.username, user.full_name, user.level, user.expiry_date)
        activity.saveCredentials(username, password)
        val events = body.events
        if (!events.isNullOrEmpty()) SessionPrefs.cacheEvents(activity, events, body.eventsVersion)
        activity.fetchToken(user.id)
        val openDashboard = {
            activity.startActivity(Intent(activity, DashboardActivity::class.java))
            activity.finish()
        }
        if (body.update_required == true) {
            activity.showUpdateDialog(body.message, body.current_version, openDashboard)
        } else {
            openDashboard()
        }
    }
}
