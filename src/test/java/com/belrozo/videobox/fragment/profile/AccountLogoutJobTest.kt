package com.belrozo.videobox.fragment.profile

import android.content.DialogInterface
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.belrozo.videobox.SwitchAccountActivity
import com.belrozo.videobox.VideoBoxApplication
import com.belrozo.videobox.fragment.SwitchAccountFragment
import com.belrozo.videobox.ptapp.ZmPTApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.dialog.CommonAlertDialog

/** Signing out and switching accounts from the settings page. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AccountLogoutJobTest {

    @Before
    fun signIn() {
        VideoBoxApplication.initializeForSDK(ApplicationProvider.getApplicationContext(), false, 0, 0, false)
        ZmPTApp.getInstance().getLoginApp().setWebSignedOn(true)
    }

    @Test
    fun yesSignsTheAccountOut() {
        val host = Robolectric.buildActivity(ZMActivity::class.java).setup().get()
        AccountLogoutHelper.showLogoutDialog(host)

        (ShadowDialog.getLatestDialog() as CommonAlertDialog).getButton(DialogInterface.BUTTON_POSITIVE)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(ZmPTApp.getInstance().getLoginApp().isWebSignedOn())
        assertTrue(AccountLogoutHelper.loggedOut)
    }

    @Test
    fun switchAccountOpensTheAccountsPage() {
        val host = Robolectric.buildActivity(ZMActivity::class.java).setup().get()
        AccountLogoutHelper.showSwitchAccountDialog(host, false)

        val started = shadowOf(host).nextStartedActivity
        assertEquals(SwitchAccountActivity::class.java.name, started.component!!.className)
        val page = Robolectric.buildActivity(SwitchAccountActivity::class.java, started).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(page.supportFragmentManager.fragments.firstOrNull { it is SwitchAccountFragment })
    }
}
