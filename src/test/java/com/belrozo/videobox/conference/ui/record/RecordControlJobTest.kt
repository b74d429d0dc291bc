package com.belrozo.videobox.conference.ui.record

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import com.belrozo.videobox.conference.ui.bottomsheet.ZmTabletMoreActionSheet
import com.belrozo.videobox.dialog.ConfirmStartFocusModeDialog
import com.belrozo.videobox.fragment.RecordControlDialog
import com.pelteza.app.AppJoin
import com.pelteza.app.withText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import us.zoom.internal.jni.helper.ZoomMeetingSDKMeetingHelper
import us.zoom.internal.jni.helper.ZoomMeetingSDKParticipantHelper
import us.zoom.internal.jni.helper.ZoomMeetingSDKRecordingHelper
import us.zoom.uicommon.dialog.CommonAlertDialog
import us.zoom.videomeetings.R
import java.time.Duration

/**
 * The meeting's cloud recording on a tablet, for its host: More -> Record starts it in the engine,
 * the status strip shows the recording icon, and its record control pauses and then stops it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "sw800dp-w1280dp-h800dp")
class RecordControlJobTest {
    private val joining = AppJoin()

    @Before
    fun startBackend() = joining.start()

    @After
    fun leave() = joining.stop()

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    @Test
    fun theHostRecordsPausesAndStops() {
        val screen = joining.join().screen
        val recording = ZoomMeetingSDKRecordingHelper.getInstance()
        ZoomMeetingSDKParticipantHelper.getInstance().onHostChanged(ZoomMeetingSDKMeetingHelper.getInstance().myUserId)
        idle()
        // The new host is first asked about focus mode: not now.
        screen.supportFragmentManager.fragments.filterIsInstance<ConfirmStartFocusModeDialog>()
            .forEach { withText(it.dialog!!.window!!.decorView, "Cancel").first().performClick() }
        screen.findViewById<View>(R.id.btnMore)!!.performClick()
        idle()
        val sheet = screen.supportFragmentManager.fragments.filterIsInstance<ZmTabletMoreActionSheet>().single()
        withText(sheet.requireView(), "Record").first().performClick()
        idle()
        assertEquals(ZoomMeetingSDKRecordingHelper.CLOUD_RECORD_RECORDING, recording.cloudRecordStatus)
        val icon = screen.findViewById<View>(R.id.imgRecordAnim)!!
        assertTrue(icon.isShown)

        icon.performClick()
        idle()
        val control = screen.supportFragmentManager.fragments.filterIsInstance<RecordControlDialog>().single()
        (control.dialog as CommonAlertDialog).getButton(DialogInterface.BUTTON_POSITIVE)!!.performClick()
        idle()
        assertEquals(ZoomMeetingSDKRecordingHelper.CLOUD_RECORD_PAUSED, recording.cloudRecordStatus)
        assertEquals("Recording paused", icon.contentDescription)

        icon.performClick()
        idle()
        val again = screen.supportFragmentManager.fragments.filterIsInstance<RecordControlDialog>().single { it.isShowing }
        (again.dialog as CommonAlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE)!!.performClick()
        idle()
        assertEquals(ZoomMeetingSDKRecordingHelper.CLOUD_RECORD_STOPPED, recording.cloudRecordStatus)
        assertTrue(!icon.isShown)
    }
}
