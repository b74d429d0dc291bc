/*
 * Single-process meeting service that keeps ZmMeetingService behaviour but turns exitProcess into
 * a no-op.
 */
package us.zoom.component.businessline.meeting.singleprocess

import us.zoom.component.businessline.meeting.ZmMeetingService

/**
 * Meeting service for single process mode
 *
 * */
open class ZmMeetingServiceForSP : ZmMeetingService() {

    companion object {
        private const val TAG = "ZmMeetingServiceForSP"
    }

    override fun exitProcess() {

    }

}
