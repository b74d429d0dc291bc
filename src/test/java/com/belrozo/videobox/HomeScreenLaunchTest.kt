package com.belrozo.videobox

import android.app.Activity
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import com.belrozo.videobox.ptapp.ZmPTApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A new mail's tap opens the app through the launcher: a signed-in user lands on the home screen at the mail tab, with its arguments. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class HomeScreenLaunchTest {

    @Test
    fun newMailOpensTheHomeScreenAtTheMailTab() {
        VideoBoxApplication.initializeForSDK(ApplicationProvider.getApplicationContext(), false, 0, 0, false)
        ZmPTApp.getInstance().getLoginApp().setWebSignedOn(true)
        val opener = Robolectric.buildActivity(us.zoom.uicommon.activity.ZMActivity::class.java).setup().get()
        val args = Bundle().apply { putString("mailId", "m-1") }

        LauncherActivity.showLauncherActivity(opener, IMActivity.ACTION_SHOW_NEW_MAIL, args)
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java, shadowOf(opener).nextStartedActivity).setup().get()
        val home = Robolectric.buildActivity(IMActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()

        assertEquals("mail", home.initSelectedTabCode)
        assertEquals("m-1", home.initSelectedTabBundle!!.getString("mailId"))
    }
}
