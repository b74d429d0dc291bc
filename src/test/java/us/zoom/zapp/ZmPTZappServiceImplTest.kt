package us.zoom.zapp

import android.app.Activity
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.VideoBoxApplication
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import us.zoom.bridge.ServiceBridge
import us.zoom.module.api.zapp.IZmPTZappService
import us.zoom.zapp.fragment.ZappLauncherFragment

/** The apps tab's page: the apps service hands out the launcher page, which opens. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ZmPTZappServiceImplTest {

    @Test
    fun appsLauncherPageOpens() {
        VideoBoxApplication.initializeForSDK(ApplicationProvider.getApplicationContext(), false, 0, 0, false)
        val service = ServiceBridge.getInstance().getService(IZmPTZappService::class.java)!!
        val page = service.getZappFragment(true)
        val opener = Robolectric.buildActivity(Activity::class.java).setup().get()
        SimpleActivity.show(opener, page.javaClass.name, page.arguments, 0)
        val host = Robolectric.buildActivity(SimpleActivity::class.java, shadowOf(opener).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val shown = host.supportFragmentManager.fragments.filterIsInstance<ZappLauncherFragment>().single()
        assertNotNull(shown.view)
        assertTrue(shown.isResumed)
    }
}
