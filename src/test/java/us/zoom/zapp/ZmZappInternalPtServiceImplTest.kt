package us.zoom.zapp

import android.app.Activity
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.VideoBoxApplication
import com.belrozo.videobox.util.WorkspaceUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import us.zoom.bridge.ServiceBridge
import us.zoom.module.api.zapp.internal.IZmZappInternalPtService
import us.zoom.zapp.onzoom.eventslist.ZMEventsEntryFragment

/** The events tab's page: the apps' internal service hands out the events entrance with the events arguments, which opens. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ZmZappInternalPtServiceImplTest {

    @Test
    fun eventsPageOpens() {
        VideoBoxApplication.initializeForSDK(ApplicationProvider.getApplicationContext(), false, 0, 0, false)
        val service = ServiceBridge.getInstance().getService(IZmZappInternalPtService::class.java)!!
        val page = service.getZoomEventFragment(WorkspaceUtils.getZoomEventFragmentArg())
        val opener = Robolectric.buildActivity(Activity::class.java).setup().get()
        SimpleActivity.show(opener, page.javaClass.name, page.arguments, 0)
        val host = Robolectric.buildActivity(SimpleActivity::class.java, shadowOf(opener).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val shown = host.supportFragmentManager.fragments.filterIsInstance<ZMEventsEntryFragment>().single()
        assertTrue(shown.isResumed)
        assertEquals("phone", shown.requireArguments().getString("device"))
    }
}
