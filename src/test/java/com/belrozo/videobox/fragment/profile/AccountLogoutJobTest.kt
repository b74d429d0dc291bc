package com.belrozo.videobox.fragment.profile

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.belrozo.videobox.SwitchAccountActivity
import com.belrozo.videobox.fragment.SwitchAccountFragment
import com.belrozo.videobox.openSettings
import com.belrozo.videobox.ptapp.ZmPTApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.dialog.CommonAlertDialog
import us.zoom.videomeetings.R

/** Signing out and switching accounts from the settings page's buttons. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AccountLogoutJobTest {

    @After
    fun signOut() = ZmPTApp.getInstance().getLoginApp().setWebSignedOn(false)

    /** The settings page, reached from the home screen's avatar, and a tap on its shown button. */
    private fun tapOnSettings(button: Int): FragmentActivity {
        val settings = openSettings()
        val view = settings.findViewById<View>(button)!!
        assertTrue(view.isShown)
        view.performClick()
        return settings
    }

    @Test
    fun yesSignsTheAccountOut() {
        tapOnSettings(R.id.btnSignout)

        (ShadowDialog.getLatestDialog() as CommonAlertDialog).getButton(DialogInterface.BUTTON_POSITIVE)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(ZmPTApp.getInstance().getLoginApp().isWebSignedOn())
        assertTrue(AccountLogoutHelper.loggedOut)
    }

    @Test
    fun switchAccountOpensTheAccountsPage() {
        // The settings page hides its Switch account button here (switching needs the PT app): the helper it calls.
        val host = Robolectric.buildActivity(ZMActivity::class.java).setup().get()
        AccountLogoutHelper.showSwitchAccountDialog(host, false)

        val started = shadowOf(host).nextStartedActivity
        assertEquals(SwitchAccountActivity::class.java.name, started.component!!.className)
        val page = Robolectric.buildActivity(SwitchAccountActivity::class.java, started).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(page.supportFragmentManager.fragments.firstOrNull { it is SwitchAccountFragment })
    }
}
