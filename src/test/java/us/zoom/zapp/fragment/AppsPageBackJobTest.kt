package us.zoom.zapp.fragment

import android.os.Looper
import android.view.View
import com.belrozo.videobox.next
import com.belrozo.videobox.openSettings
import com.belrozo.videobox.ptapp.ZmPTApp
import com.pelteza.app.screen
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import us.zoom.videomeetings.R

/** Settings' Apps page is left by Back, and by the page's own back button: Settings shows again. */
@RunWith(RobolectricTestRunner::class)
class AppsPageBackJobTest {

    @After
    fun signOut() {
        ZmPTApp.getInstance().getLoginApp().setWebSignedOn(false)
    }

    @Test
    fun backAndTheBackButtonLeaveTheAppsPage() {
        val settings = openSettings()
        settings.findViewById<View>(R.id.appsLayout)!!.performClick()
        val apps = settings.next()
        apps.onBackPressed()
        assertTrue(apps.isFinishing)

        settings.findViewById<View>(R.id.appsLayout)!!.performClick()
        val again = settings.next()
        again.screen().findViewById<View>(R.id.zm_zapp_back_button)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(again.isFinishing)
    }
}
