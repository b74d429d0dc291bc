package com.belrozo.videobox.conference.ui.container.control.dynamic

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.belrozo.videobox.confapp.ConfAppProtos
import com.belrozo.videobox.conference.ui.bottomsheet.ZmTabletMoreActionSheet
import com.belrozo.videobox.conference.ui.more.ZmMobileMoreActionSheet
import com.pelteza.app.AppJoin
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import us.zoom.captions.LTTMultiInstHelper
import us.zoom.captions.ui.ZmCaptionMultitaskBottomSheet
import us.zoom.captions.ui.ZmCaptionSelectLanguageFragment
import us.zoom.internal.jni.helper.ZoomMeetingSDKCloseCaptionHelper
import us.zoom.videomeetings.R

/**
 * Captions on the meeting screen: once captions run in the meeting and this user taps Show Captions in
 * the More sheet, a caption the engine sends shows in the control layer's caption panel, and goes away
 * a while after the last one; a tap on a caption opens the list of the meeting's captions.
 */
@RunWith(RobolectricTestRunner::class)
class CaptionsJobTest {
    private val joining = AppJoin()

    @Before
    fun startBackend() = joining.start()

    /** The caption choice lives in the process's shared storage: it goes back to unset for the next meeting. */
    @After
    fun leaveAndUninitialize() {
        LTTMultiInstHelper.resetShowCaptionType()
        joining.stop()
    }

    private fun shown(view: View, text: String): Boolean = when {
        !view.isShown -> false
        view is TextView && view.text.toString() == text -> true
        view is ViewGroup -> (0 until view.childCount).any { shown(view.getChildAt(it), text) }
        else -> false
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun aCaptionTheEngineSendsShowsOnTheMeetingScreen() {
        val screen = joining.join().screen
        val root = screen.window.decorView
        fun send(text: String) = ZoomMeetingSDKCloseCaptionHelper.getInstance()
            .onClosedCaptionMessage(ConfAppProtos.CCMessage.newBuilder().setId(text).setContent(text).setLanguage(400).build().toByteArray())
        send("Good morning")
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(shown(root, "Good morning"))

        screen.findViewById<View>(R.id.btnMore)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val entries = ArrayList<View>()
        screen.supportFragmentManager.fragments.filterIsInstance<ZmMobileMoreActionSheet>().single().requireView()
            .findViewsWithText(entries, "Show Captions", View.FIND_VIEWS_WITH_TEXT)
        entries.single().performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The meeting offers no caption language to pick, so no empty language choice opens.
        assertTrue(screen.supportFragmentManager.fragments.none { it is ZmCaptionSelectLanguageFragment })
        send("Welcome to the morning class")

        assertTrue(joining.waitFor(10) { shown(root, "Welcome to the morning class") })
        assertTrue(joining.waitFor(80) { !shown(root, "Welcome to the morning class") })
        assertNull(screen.findViewById<View>(R.id.dynamicCaptionsContainer))

        // A tap on the next caption opens the caption panel, which lists the meeting's captions so far and each
        // one that comes while it is open.
        send("Please open your books")
        assertTrue(joining.waitFor(10) { screen.findViewById<View>(R.id.dynamicCaptionsContainer)?.isShown == true })
        screen.findViewById<View>(R.id.dynamicCaptionsContainer)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val panel = screen.supportFragmentManager.fragments.filterIsInstance<ZmCaptionMultitaskBottomSheet>().single()
        val list = panel.requireView().findViewById<RecyclerView>(R.id.captionRecyclerView)!!
        assertTrue(joining.waitFor(10) { texts(list).containsAll(listOf("Good morning", "Welcome to the morning class", "Please open your books")) })
        send("Turn to page ten")
        assertTrue(joining.waitFor(10) { texts(list).contains("Turn to page ten") })
    }

    @Test
    @Config(qualifiers = "sw800dp-w1280dp-h800dp")
    fun onTabletsTheMoreSheetOffersTheCaptionsEntryOnce() {
        val screen = joining.join().screen
        ZoomMeetingSDKCloseCaptionHelper.getInstance()
            .onClosedCaptionMessage(ConfAppProtos.CCMessage.newBuilder().setContent("Good morning").setLanguage(400).build().toByteArray())
        screen.findViewById<View>(R.id.btnMore)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val entries = ArrayList<View>()
        screen.supportFragmentManager.fragments.filterIsInstance<ZmTabletMoreActionSheet>().single().requireView()
            .findViewsWithText(entries, "Show Captions", View.FIND_VIEWS_WITH_TEXT)
        assertEquals(1, entries.size)
        // The tablets' captions item opens the caption panel, the list of the meeting's captions.
        entries.single().performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.supportFragmentManager.fragments.any { it is ZmCaptionMultitaskBottomSheet })
    }
}
