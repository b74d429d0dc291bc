package com.belrozo.videobox.conference.ui.fragment

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belrozo.videobox.conference.ui.view.render.ZmUserVideoView
import com.belrozo.videobox.conference.viewmodel.model.scene.GallerySceneModel
import com.pelteza.app.AppJoin
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import us.zoom.internal.jni.helper.ZoomMeetingSDKParticipantHelper
import us.zoom.videomeetings.R

/**
 * The layout switch on a device driven by a D-pad: with a second participant in the meeting, the
 * meeting's "Gallery view" control, over the meeting screen in front, puts up the gallery with a
 * tile for each participant's video, and "Speaker view" takes it down again. The app's config
 * forces the gallery wall, so the control first reads "Speaker view". On a tablet, by touch, the
 * meeting's switch button does the same, and its label names the other view.
 */
@RunWith(RobolectricTestRunner::class)
class GalleryLayoutSwitchJobTest {
    private val joining = AppJoin()

    @Before
    fun startBackend() = joining.start()

    @After
    fun leaveAndUninitialize() = joining.stop()

    private fun button(activity: Activity, text: String): Button? {
        fun find(view: View): Button? = when {
            view is Button && view.text.toString() == text -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        return find(activity.window.decorView)
    }

    /** Taps the control of that text over the meeting screen in front. */
    private fun tap(screen: Activity, text: String) {
        button(screen, text)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun galleryViewShowsEachParticipantAndSpeakerViewComesBack() {
        shadowOf(joining.app.packageManager).setSystemFeature("android.hardware.touchscreen", false)
        val screen = joining.join().screen
        val bob = ZoomMeetingSDKParticipantHelper.getInstance().onUserJoined("Bob")!!
        shadowOf(Looper.getMainLooper()).idle()

        tap(screen, "Speaker view")
        assertNull(screen.supportFragmentManager.findFragmentByTag("scroll_gallery_fragment"))

        tap(screen, "Gallery view")

        val gallery = screen.supportFragmentManager.findFragmentByTag("scroll_gallery_fragment") as ZmScrollableGalleryFragment
        val grid = gallery.requireView().findViewById<RecyclerView>(R.id.renderScrollRecyclerView)!!
        assertTrue(joining.waitFor { grid.childCount == grid.adapter!!.itemCount && grid.childCount > 0 })
        val shown = (0 until grid.childCount).map { (grid.getChildAt(it) as ZmUserVideoView).userId }
        assertTrue(shown.contains(bob.nodeId))
        assertEquals(GallerySceneModel().galleryItemCount, shown.size)

        tap(screen, "Speaker view")
        assertNull(screen.supportFragmentManager.findFragmentByTag("scroll_gallery_fragment"))
    }

    @Test
    @Config(qualifiers = "sw800dp-w1280dp-h800dp")
    fun onATabletTheSwitchButtonPutsUpTheGalleryAndTakesItDown() {
        val screen = joining.join().screen
        ZoomMeetingSDKParticipantHelper.getInstance().onUserJoined("Bob")!!
        val switch = screen.findViewById<View>(R.id.btnSwitchScence)!!
        assertTrue(joining.waitFor { switch.isShown })

        val label = screen.findViewById<TextView>(R.id.switchToText)!!
        switch.performClick()
        assertTrue(joining.waitFor { screen.supportFragmentManager.findFragmentByTag("scroll_gallery_fragment") != null })
        assertTrue(joining.waitFor { label.text.toString() == "Switch to speaker view" })

        switch.performClick()
        assertTrue(joining.waitFor { screen.supportFragmentManager.findFragmentByTag("scroll_gallery_fragment") == null })
        assertTrue(joining.waitFor { label.text.toString() == "Switch to gallery view" })
    }
}
