package us.zoom.hybrid

import android.app.Activity
import android.app.Application
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import us.zoom.core.helper.AppContextProvider

/**
 * The render layout's share: the user is asked for a screen capture; once granted, the capture's
 * foreground service is started; stopping the share stops it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScreenShareJobTest {
    @Test
    fun grantedCaptureStartsTheProjectionServiceAndStopShareStopsIt() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        AppContextProvider.setApplication(app)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val layout = RenderContainerLayout(activity)

        layout.startShare()
        val request = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent())
        assertEquals(MediaProjectionService::class.java.name, shadowOf(app).nextStartedService.component?.className)

        layout.stopShare()
        assertEquals(MediaProjectionService::class.java.name, shadowOf(app).nextStoppedService.component?.className)
    }
}
