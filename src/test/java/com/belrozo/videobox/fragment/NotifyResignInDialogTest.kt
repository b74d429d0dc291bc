package com.belrozo.videobox.fragment

import android.content.DialogInterface
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.belrozo.videobox.VideoBoxApplication
import com.belrozo.videobox.ptapp.ZmPTApp
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.dialog.CommonAlertDialog

/** The sign-in-again notice: sign out signs the account out and closes the screens for the signed-out welcome screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NotifyResignInDialogTest {

    @Test
    fun signOutSignsOutAndClosesTheScreens() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        VideoBoxApplication.initializeForSDK(app, false, 0, 0, false)
        ZmPTApp.getInstance().getLoginApp().setWebSignedOn(true)
        val host = Robolectric.buildActivity(ZMActivity::class.java).setup().get()
        val dialog = NotifyResignInDialog.newInstanceWithMessage("Sign in again")
        dialog.showNow(host.supportFragmentManager, "resign")

        (dialog.dialog as CommonAlertDialog).getButton(DialogInterface.BUTTON_POSITIVE)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(ZmPTApp.getInstance().getLoginApp().isWebSignedOn())
        // The screens under the notice close for the welcome screen (started from the app's context).
        assertTrue(host.isFinishing)
    }
}
