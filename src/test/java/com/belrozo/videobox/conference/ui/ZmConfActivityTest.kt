package com.belrozo.videobox.conference.ui

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.belrozo.videobox.VideoBoxApplication
import com.belrozo.videobox.sdk.ConfStatusHolder
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The meeting screen: while it is up the conference runs and the SDK finds the screen; leaving the
 * meeting closes it and stops the conference.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ZmConfActivityTest {

    @Before
    fun startSdk() {
        VideoBoxApplication.initializeForSDK(ApplicationProvider.getApplicationContext(), false, 0, 0, false)
    }

    @After
    fun stopSdk() {
        // The screen's tips page stops listening to the process-wide tip events when it goes; the listener ends on
        // the main looper. Left queued, it would keep a place among the events' receivers that takes no event, and
        // every later meeting screen's tips would wait on it.
        shadowOf(Looper.getMainLooper()).idle()
        VideoBoxApplication.unInitializeForSDK()
    }

    @Test
    fun leavingTheMeetingClosesTheScreenAndStopsTheConference() {
        val controller = Robolectric.buildActivity(ZmConfActivity::class.java).setup()
        val activity = controller.get()
        assertSame(activity, ConfStatusHolder.getInstance().confActivity)
        assertTrue(VideoBoxApplication.getNonNullSelfInstance().isConfProcessRunning)

        activity.onBeforeEndConf()
        assertTrue(activity.isFinishing)
        controller.destroy()

        assertNull(ConfStatusHolder.getInstance().confActivity)
        assertFalse(VideoBoxApplication.getNonNullSelfInstance().isConfProcessRunning)
    }
}
