package us.zoom.zapp.fragment

import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.belrozo.videobox.next
import com.belrozo.videobox.openSettings
import com.belrozo.videobox.ptapp.ZmPTApp
import com.pelteza.app.screen
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import us.zoom.videomeetings.R
import us.zoom.zapp.protos.ZappProtos
import us.zoom.zapp.viewmodel.ZappCommonViewModel
import us.zoom.zapp.viewmodel.ZappExtViewModel

/**
 * Settings' Apps page: Back first goes back in the page's own history, then leaves the page, as does the page's own
 * back button: Settings shows again.
 */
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
        // The engine answers with the launcher's page, and a link in it opens another one.
        val appInst = (apps.supportFragmentManager.fragments.single() as ZappLauncherFragment).zappAppInst
        ViewModelProvider(apps, ZappCommonViewModel.Factory(appInst))[ZappCommonViewModel::class.java].onOpenAppContext(
            ZappProtos.ZappContext.newBuilder().setAppId("launcher").setHomeUrl("https://apps.example.com/").build())
        shadowOf(Looper.getMainLooper()).idle()
        val web = ZappExtViewModel.getInstance(appInst).getContainerManager()!!.getLauncherContainer()!!.getSafeWebView()!!
        shadowOf(web).pushEntryToHistory("https://apps.example.com/")
        shadowOf(web).pushEntryToHistory("https://apps.example.com/app/1")
        apps.onBackPressed()
        assertFalse(apps.isFinishing)
        apps.onBackPressed()
        assertTrue(apps.isFinishing)

        settings.findViewById<View>(R.id.appsLayout)!!.performClick()
        val again = settings.next()
        again.screen().findViewById<View>(R.id.zm_zapp_back_button)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(again.isFinishing)
    }
}
