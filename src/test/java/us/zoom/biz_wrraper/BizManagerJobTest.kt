package us.zoom.biz_wrraper

import com.belrozo.videobox.confapp.CmmUser
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr
import com.belrozo.videobox.conference.multiinst.video.ZmVideoMultiInstHelper
import com.pelteza.app.AppJoin
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The business scenes in a joined meeting: the common scene sees the connected conference, and the
 * video scene's mirror toggle turns the mirror effect on and off again; the audio scene drops the
 * user's meeting audio through the app's dependent API.
 */
@RunWith(RobolectricTestRunner::class)
class BizManagerJobTest {
    private val joining = AppJoin()

    @Before
    fun startBackend() = joining.start()

    @After
    fun leaveAndUninitialize() = joining.stop()

    @Test
    fun theScenesWorkOnTheJoinedMeeting() {
        joining.join()
        assertTrue(BizManager.INSTANCE.meetingCommonScene.isConfConnected)
        val mirrored = ZmVideoMultiInstHelper.isVideoMirrorEnabled()
        BizManager.INSTANCE.videoScene.toggleVideoMirror()
        assertEquals(!mirrored, ZmVideoMultiInstHelper.isVideoMirrorEnabled())
        BizManager.INSTANCE.videoScene.toggleVideoMirror()
        assertEquals(mirrored, ZmVideoMultiInstHelper.isVideoMirrorEnabled())
    }

    @Test
    fun theAudioSceneDisconnectsTheUsersAudio() {
        joining.join()
        val myself = ConfInstMgr.getInstance().defaultConfInst.myself
        assertTrue(myself.audioStatusObj.audiotype != CmmUser.AUDIO_TYPE_NONE)
        BizManager.INSTANCE.audioScene.disconnectAudio()
        assertEquals(CmmUser.AUDIO_TYPE_NONE, ConfInstMgr.getInstance().defaultConfInst.myself.audioStatusObj.audiotype)
    }
}
