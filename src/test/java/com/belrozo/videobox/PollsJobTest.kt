package com.belrozo.videobox

import android.os.Looper
import android.view.View
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr
import com.belrozo.videobox.conference.ui.more.ZmMobileMoreActionSheet
import com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType
import com.belrozo.videobox.view.ZmMobilePollingResultFragment
import com.belrozo.videobox.view.ZmTabletPollingFragment
import com.belrozo.videobox.view.ZmTabletPollingListFragment
import com.pelteza.app.AppJoin
import com.pelteza.app.withText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import us.zoom.internal.jni.helper.ZoomMeetingSDKMeetingHelper
import us.zoom.internal.jni.helper.ZoomMeetingSDKParticipantHelper
import us.zoom.internal.jni.helper.ZoomMeetingSDKPollingHelper
import us.zoom.module.data.model.PollingStatusData
import us.zoom.videomeetings.R

/**
 * Polls in a meeting joined from the app: for its host, More -> Polls shows the meeting's polls (none,
 * then the one the servers hand over); for a participant, a poll the host starts opens its questions, and
 * the answer submitted is counted in the poll's results.
 */
@RunWith(RobolectricTestRunner::class)
class PollsJobTest {
    private val joining = AppJoin()

    @Before
    fun startBackend() = joining.start()

    /** The poll last opened is the process's: it goes back to none for the next meeting. */
    @After
    fun leave() {
        joining.stop()
        PollingManager.getInstance().setActivePollingId("")
    }

    private fun openPolling(): ZmPollingActivity {
        val polling = Robolectric.buildActivity(ZmPollingActivity::class.java, joining.started(ZmPollingActivity::class.java)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return polling
    }

    @Test
    fun thePollsListAndAnAnswerThatIsCounted() {
        val screen = joining.join().screen
        val polls = ZoomMeetingSDKPollingHelper.getInstance()
        val myself = ConfInstMgr.getInstance().defaultConfInst.myself!!
        myself.isHost = true
        screen.findViewById<View>(R.id.btnMore)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = screen.supportFragmentManager.fragments.filterIsInstance<ZmMobileMoreActionSheet>().single()
        withText(sheet.requireView(), "Polls").first().performClick()
        val list = openPolling().supportFragmentManager.fragments.filterIsInstance<ZmTabletPollingListFragment>().single().requireView()
        assertTrue(withText(list, "There are no polls").single().isShown)

        val pollingId = polls.receivePolling("Morning check", false, arrayOf("How was the lesson?", "Clear", "Too fast"))
        assertTrue(joining.waitFor { withText(list, "Morning check").any { it.isShown } })

        myself.isHost = false
        polls.hostStartsPolling(pollingId)
        val questions = openPolling().supportFragmentManager.fragments.filterIsInstance<ZmTabletPollingFragment>().single().requireView()
        assertTrue(joining.waitFor { withText(questions, "Clear").isNotEmpty() })
        withText(questions, "Clear").single().performClick()
        questions.findViewById<View>(R.id.submitBtn)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(1, 0), polls.getPollingAnswerResultItemList(pollingId).map { it.selectedCount })
    }

    /** The host launches a poll of the list: its results page follows it, ended and then shared. */
    @Test
    fun theHostLaunchesEndsAndSharesAPoll() {
        val screen = joining.join().screen
        val polls = ZoomMeetingSDKPollingHelper.getInstance()
        ZoomMeetingSDKParticipantHelper.getInstance().onHostChanged(ZoomMeetingSDKMeetingHelper.getInstance().myUserId)
        shadowOf(Looper.getMainLooper()).idle()
        val pollingId = polls.receivePolling("Morning check", false, arrayOf("How was the lesson?", "Clear", "Too fast"))
        screen.findViewById<View>(R.id.btnMore)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = screen.supportFragmentManager.fragments.filterIsInstance<ZmMobileMoreActionSheet>().single()
        withText(sheet.requireView(), "Polls").first().performClick()
        val polling = openPolling()
        val list = polling.supportFragmentManager.fragments.filterIsInstance<ZmTabletPollingListFragment>().single().requireView()
        list.findViewById<View>(R.id.launchPoll)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, PollingManager.getInstance().getPollingInfo(pollingId)!!.pollingState)
        val status = ConfViewModelProvider.getInstance().getConfViewModel(screen)!!.confLiveDataHolder
            .getMutableLiveData(ZmConfLiveDataType.ON_POLLING_STATUS_CHANGED).value as PollingStatusData
        assertTrue(status.isActive && status.isSelfTriggered)
        val result = polling.supportFragmentManager.fragments.filterIsInstance<ZmMobilePollingResultFragment>().single().requireView()
        val end = result.findViewById<android.widget.Button>(R.id.endBtn)!!
        assertEquals("End Poll", end.text.toString())
        end.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, PollingManager.getInstance().getPollingInfo(pollingId)!!.pollingState)
        assertEquals("Share Results", end.text.toString())
    }
}
