package us.zoom.zspaces.view

import android.app.Activity
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.VideoBoxApplication
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The workspaces page opens in its host. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ZmSpacesFragmentTest {

    @Test
    fun workspacesPageOpens() {
        VideoBoxApplication.initializeForSDK(ApplicationProvider.getApplicationContext(), false, 0, 0, false)
        val page = ZmSpacesFragment.newInstance()
        val opener = Robolectric.buildActivity(Activity::class.java).setup().get()
        SimpleActivity.show(opener, page.javaClass.name, page.arguments, 0)
        val host = Robolectric.buildActivity(SimpleActivity::class.java, shadowOf(opener).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val shown = host.supportFragmentManager.fragments.filterIsInstance<ZmSpacesFragment>().single()
        assertNotNull(shown.view)
    }
}
