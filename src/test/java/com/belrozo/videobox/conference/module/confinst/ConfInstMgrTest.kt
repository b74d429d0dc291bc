package com.belrozo.videobox.conference.module.confinst

import com.belrozo.videobox.conference.jni.confinst.ZmBaseConfInst
import com.belrozo.videobox.conference.jni.confinst.ZmDefaultConfInst
import com.belrozo.videobox.conference.jni.confinst.ZmGRConfInst
import com.belrozo.videobox.conference.jni.confinst.ZmNewBOConfInst
import com.belrozo.videobox.conference.jni.confinst.ZmPBOConfInst
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Which conference instance the meeting code talks to: the green room, a breakout room or a
 * personal breakout room while the user is in one, else the main meeting.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ConfInstMgrTest {

    private fun connect(inst: Any, connected: Boolean) {
        ((inst as ZmBaseConfInst).confStatusObj).setConfConnected(connected)
    }

    @After
    fun leaveAll() {
        ConfInstMgr.getInstance().releaseConfResource()
        connect(ZmDefaultConfInst.getBaseDefaultConfInst(), false)
        connect(ZmGRConfInst.getInstance(), false)
        connect(ZmNewBOConfInst.getInstance(), false)
        connect(ZmPBOConfInst.getInstance(), false)
    }

    @Test
    fun theRoomTheUserIsInPicksTheInstanceAndTheMainMeetingTheDefault() {
        // A personal breakout room is used only while the user is in it.
        connect(ZmPBOConfInst.getInstance(), true)
        assertEquals(8, ConfInstMgr.getInstance().computeConfInstType())
        assertTrue(ConfInstMgr.getInstance().isInSpecialMeeting())
        assertEquals(8, ConfInstMgr.getInstance().getConfInst(8).confInstType)
        connect(ZmPBOConfInst.getInstance(), false)

        connect(ZmDefaultConfInst.getBaseDefaultConfInst(), true)
        assertEquals(1, ConfInstMgr.getInstance().computeConfInstType())
        assertFalse(ConfInstMgr.getInstance().isInAnyMeeting())
        // A breakout room, then the green room, takes the place of the main meeting.
        connect(ZmNewBOConfInst.getInstance(), true)
        assertEquals(5, ConfInstMgr.getInstance().computeConfInstType())
        connect(ZmGRConfInst.getInstance(), true)
        assertEquals(4, ConfInstMgr.getInstance().computeConfInstType())
        assertTrue(ConfInstMgr.getInstance().isInGrOrNewBo())
    }
}
