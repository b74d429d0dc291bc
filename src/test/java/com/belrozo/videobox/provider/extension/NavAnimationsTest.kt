package com.belrozo.videobox.provider.extension

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import us.zoom.bridge.core.PathReplaceRegistry
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.videomeetings.R

/** A route given animation type 2 opens its page with the fade pair. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NavAnimationsTest {

    @Test
    fun fadeTypePlaysFadeTransition() {
        val activity = Robolectric.buildActivity(ZMActivity::class.java).setup().get()
        NavAnimations.applyAnimation(PathReplaceRegistry.build("/zsignin/activity/subscriptionplan"), 2).navigate(activity)
        assertEquals(R.anim.zm_fade_in, shadowOf(activity).pendingTransitionEnterAnimationResourceId)
        assertEquals(R.anim.zm_fade_out, shadowOf(activity).pendingTransitionExitAnimationResourceId)
    }
}
