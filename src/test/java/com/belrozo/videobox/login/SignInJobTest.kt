package com.belrozo.videobox.login

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import com.belrozo.videobox.IMActivity
import com.belrozo.videobox.LauncherActivity
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.WelcomeActivity
import com.belrozo.videobox.ptapp.ZmPTApp
import com.pelteza.app.find
import com.pelteza.app.screen
import com.pelteza.app.texts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import us.zoom.videomeetings.R
import us.zoom.zphone.zpbx.ui.tap

/**
 * The meeting client's start: from its launcher entry a signed-out user reaches the welcome screen, signs in by
 * email and password on the sign-in page and reaches the home screen; the page's own check stops an empty password.
 * The profile's sign-out, from the top bar's avatar, brings the welcome screen back.
 */
@RunWith(RobolectricTestRunner::class)
class SignInJobTest {

    @After
    fun signOut() {
        ZmPTApp.getInstance().getLoginApp().setWebSignedOn(false)
    }

    @Test
    fun signInByEmailOpensTheHomeScreenAndSignOutTheWelcomeScreen() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // The device's user allowed the camera and microphone before.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val entry = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClassName(app, LauncherActivity::class.java.name)
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java, entry).setup().get()
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        welcome.findViewById<EditText>(R.id.zm_welcome_email)!!.setText("ann.lee@example.com")
        welcome.screen().tap("Sign In")
        val page = Robolectric.buildActivity(ZmPhoneEmailLoginActivity::class.java, shadowOf(welcome).nextStartedActivity).setup().get()

        page.screen().tap("Sign In")
        assertTrue(page.screen().texts().contains("Enter your password."))

        // The page takes no second tap within half a second (of the device's clock).
        Thread.sleep(600)
        page.screen().find(EditText::class.java) { it.id == R.id.txtPassword }!!.setText("secret1")
        page.screen().tap("Sign In")
        shadowOf(Looper.getMainLooper()).idle()
        val opened = shadowOf(page).nextStartedActivity
        assertEquals(IMActivity::class.java.name, opened?.component?.className)
        val home = Robolectric.buildActivity(IMActivity::class.java, opened).setup().get()
        val shown = home.screen().texts()
        assertTrue(shown.toString(), shown.containsAll(listOf("Team chat", "Meetings")))
        assertEquals("Ann Lee", ZmPTApp.getInstance().getUserApp().getUserName())

        // The top bar's avatar reads the user's name and opens the profile; Settings, Sign out, Yes.
        home.screen().find(View::class.java) { it.contentDescription?.toString() == "Ann Lee" }!!.performClick()
        val profile = Robolectric.buildActivity(SimpleActivity::class.java, started(SimpleActivity::class.java)).setup().get()
        profile.screen().tap("Settings")
        val settings = Robolectric.buildActivity(SimpleActivity::class.java, started(SimpleActivity::class.java)).setup().get()
        settings.screen().tap("Sign out")
        ShadowDialog.getLatestDialog().window!!.decorView.apply { measure(0, 0); layout(0, 0, 1080, 1920) }.tap("Yes")
        shadowOf(Looper.getMainLooper()).idle()
        started(WelcomeActivity::class.java)
        assertFalse(ZmPTApp.getInstance().getLoginApp().isWebSignedOn())
    }

    /** The next screen started of the type, passing over others (such as the home screen's tour). */
    private fun started(type: Class<*>): Intent = generateSequence {
        shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
    }.first { it.component?.className == type.name }
}
