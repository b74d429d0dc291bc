package us.zoom.meeting.advisory.datasource

import com.belrozo.videobox.confapp.gr.GRMgr
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr

/**
 * What the advisory messages read of the webinar's green room: whether a meeting runs, whether
 * the meeting has a green room, and whether the user is in it.
 */
class GreenRoomDataSource {

    /** A meeting runs, whose green room there may be. */
    fun isAvailable(): Boolean = ConfInstMgr.getInstance().getDefaultConfContext() != null

    /** The user is in the green room. */
    fun isReady(): Boolean = GRMgr.getInstance().isInGR()

    /** The meeting has a green room. */
    fun isEnabled(): Boolean = GRMgr.getInstance().isGREnable()
}
