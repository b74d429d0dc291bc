package com.belrozo.videobox.conference.ui.fragment

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.belrozo.videobox.confapp.CmmUser
import com.belrozo.videobox.conference.jni.confinst.ZmBaseConfInst
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr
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
import us.zoom.videomeetings.R

/**
 * The layout switch on a device driven by a D-pad: with a second participant in the meeting, the
 * meeting's "Gallery view" control puts up the gallery with a tile for each participant's video,
 * and "Speaker view" takes it down again. The app's config forces the gallery wall, so the control
 * first reads "Speaker view", and hides participants without video from it, so Bob's video is on.
 */
@RunWith(RobolectricTestRunner::class)
class GalleryLayoutSwitchJobTest {
    private val joining = AppJoin()

    @Before
    fun startBackend() {
        joining.start()
        shadowOf(joining.app.packageManager).setSystemFeature("android.hardware.touchscreen", false)
    }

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

    private fun tap(joined: AppJoin.Joined, text: String) {
        (button(joined.screen, text) ?: button(joined.meeting, text))!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun galleryViewShowsEachParticipantAndSpeakerViewComesBack() {
        val joined = joining.join()
        val screen = joined.screen
        val bob = CmmUser(16779264).apply { screenName = "Bob"; confUserID = "bob"; userGUID = "bob-guid"; uniqueJoinIndex = 2; isSendingVideo = true }
        (ConfInstMgr.getInstance().defaultConfInst as ZmBaseConfInst).addUser(bob, false)
        joined.meeting.updateMeetingUi()
        shadowOf(Looper.getMainLooper()).idle()

        tap(joined, "Speaker view")
        assertNull(screen.supportFragmentManager.findFragmentByTag("scroll_gallery_fragment"))

        tap(joined, "Gallery view")

        val gallery = screen.supportFragmentManager.findFragmentByTag("scroll_gallery_fragment") as ZmScrollableGalleryFragment
        val grid = gallery.requireView().findViewById<RecyclerView>(R.id.renderScrollRecyclerView)!!
        assertTrue(joining.waitFor { grid.childCount == grid.adapter!!.itemCount && grid.childCount > 0 })
        val shown = (0 until grid.childCount).map { (grid.getChildAt(it) as ZmUserVideoView).userId }
        assertTrue(shown.contains(bob.nodeId))
        assertEquals(GallerySceneModel().galleryItemCount, shown.size)

        tap(joined, "Speaker view")
        assertNull(screen.supportFragmentManager.findFragmentByTag("scroll_gallery_fragment"))
    }
}
