package us.zoom.uicommon.capture.preventor

import android.app.Application
import android.os.Looper
import android.view.WindowManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.capture.preventor.api.CapturePreventorApi

/**
 * The capture preventor as the meeting drives it: once enabled, a started activity's window is
 * secured while the meeting forbids capture, and freed again on a refresh after it allows it or
 * while the screen is shared.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CapturePreventorManagerTest {
    private var prevented = true
    private var sharing = false

    @Before
    fun setUp() {
        CapturePreventorManager.INSTANCE.initialize {
            object : CapturePreventorApi {
                override fun isScreenSharing() = sharing
                override fun isCapturePrevented() = prevented
                override fun isEnabled() = true
            }
        }
    }

    @After
    fun tearDown() {
        CapturePreventorManager.INSTANCE.release()
    }

    private fun secure(activity: ZMActivity) =
        activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE

    @Test
    fun windowFollowsTheMeetingsCaptureSetting() {
        val activity = Robolectric.buildActivity(ZMActivity::class.java).create().start().get()
        assertEquals(0, secure(activity))

        CapturePreventorManager.INSTANCE.di.enable()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(WindowManager.LayoutParams.FLAG_SECURE, secure(activity))

        sharing = true
        CapturePreventorManager.INSTANCE.di.refreshCapturePrevention()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, secure(activity))

        sharing = false
        prevented = true
        CapturePreventorManager.INSTANCE.di.refreshCapturePrevention()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(WindowManager.LayoutParams.FLAG_SECURE, secure(activity))

        prevented = false
        CapturePreventorManager.INSTANCE.di.refreshCapturePrevention()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, secure(activity))
    }
}
