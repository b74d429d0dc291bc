package com.belrozo.videobox.conference.ui.container

import us.zoom.videomeetings.R

/** Where the meeting screen shows its advisory messages. */
class AdvisoryMessageCenterContainerHelper {
    companion object {
        /** The id of the meeting screen's advisory message container. */
        fun getDisplayContainerId(): Int = R.id.advisoryMessageCenterContainerInMultitasking
    }
}
