package com.belrozo.videobox.common.model

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import com.belrozo.videobox.MeetingEndMessageActivity
import com.belrozo.videobox.VideoBoxApplication
import com.belrozo.videobox.ptapp.ZmPTApp
import com.pelteza.app.AppJoin
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import us.zoom.internal.jni.helper.ZoomMeetingSDKMeetingHelper
import us.zoom.libtools.helper.ActivityLifecycleMgr
import java.time.Duration

/**
 * The app's own screens' lifecycle listener, which the SDK's initialization at the join registers: the meeting
 * screen's listener stands in for it during the meeting,
 * and after the meeting the user's actions on the app's screens reach it again, so that an idle signed-in user is
 * signed out when the account's policy asks for it.
 */
@RunWith(RobolectricTestRunner::class)
class PtProcessLifecycleJobTest {
    private val joining = AppJoin()
    private val login get() = ZmPTApp.getInstance().loginApp

    @Before
    fun startBackend() {
        VideoBoxApplication.unInitializeForSDK()
        joining.start()
    }

    @After
    fun leave() {
        login.autoLogoffMinutes = 0
        login.setWebSignedOn(false)
        joining.stop()
    }

    private fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    @Test
    fun afterTheMeetingAnIdleSignedInUserIsSignedOutAsTheAccountAsks() {
        val joined = joining.join()
        assertTrue(ActivityLifecycleMgr.getInstance().listener is ConfProcessStateImpl)
        ZoomMeetingSDKMeetingHelper.getInstance().onEndedByHost()
        idle(1)
        joined.screenController.pause().stop().destroy()
        val end = Robolectric.buildActivity(MeetingEndMessageActivity::class.java,
            joining.started(MeetingEndMessageActivity::class.java)).setup().get()
        assertTrue(ActivityLifecycleMgr.getInstance().listener is PtProcessLifecycleCallback)

        login.setWebSignedOn(true)
        login.autoLogoffMinutes = 1
        val touch = { end.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 10f, 10f, 0)) }
        touch()
        idle(50)
        touch()
        idle(50)
        assertTrue(login.isWebSignedOn)
        idle(11)
        assertFalse(login.isWebSignedOn)
    }
}
