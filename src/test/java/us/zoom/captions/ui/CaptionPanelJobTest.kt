package us.zoom.captions.ui

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belrozo.videobox.confapp.ConfAppProtos
import com.belrozo.videobox.conference.ui.more.ZmMobileMoreActionSheet
import com.pelteza.app.AppJoin
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import us.zoom.captions.LTTMultiInstHelper
import us.zoom.internal.jni.helper.ZoomMeetingSDKCloseCaptionHelper
import us.zoom.videomeetings.R

/**
 * The caption panel: with captions shown on the meeting screen, a tap on the caption opens the panel,
 * which lists the meeting's captions so far and each one that comes while it is open.
 */
@RunWith(RobolectricTestRunner::class)
class CaptionPanelJobTest {
    private val joining = AppJoin()

    @Before
    fun startBackend() = joining.start()

    @After
    fun leaveAndUninitialize() {
        LTTMultiInstHelper.resetShowCaptionType()
        joining.stop()
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun aTapOnTheCaptionOpensThePanelListingTheMeetingsCaptions() {
        val screen = joining.join().screen
        fun send(text: String) = ZoomMeetingSDKCloseCaptionHelper.getInstance()
            .onClosedCaptionMessage(ConfAppProtos.CCMessage.newBuilder().setId(text).setContent(text).setLanguage(400).build().toByteArray())
        send("Good morning")
        screen.findViewById<View>(R.id.btnMore)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val entries = ArrayList<View>()
        screen.supportFragmentManager.fragments.filterIsInstance<ZmMobileMoreActionSheet>().single().requireView()
            .findViewsWithText(entries, "Show Captions", View.FIND_VIEWS_WITH_TEXT)
        entries.single().performClick()
        shadowOf(Looper.getMainLooper()).idle()
        send("Welcome to the morning class")
        assertTrue(joining.waitFor(10) { screen.findViewById<View>(R.id.dynamicCaptionsContainer)?.isShown == true })

        screen.findViewById<View>(R.id.dynamicCaptionsContainer)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val panel = screen.supportFragmentManager.fragments.filterIsInstance<ZmCaptionMultitaskBottomSheet>().single()
        val list = panel.requireView().findViewById<RecyclerView>(R.id.captionRecyclerView)!!
        assertTrue(joining.waitFor(10) { texts(list).containsAll(listOf("Good morning", "Welcome to the morning class")) })

        send("Please open your books")
        assertTrue(joining.waitFor(10) { texts(list).contains("Please open your books") })
    }
}
