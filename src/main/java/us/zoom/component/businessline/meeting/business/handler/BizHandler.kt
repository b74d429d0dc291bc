package us.zoom.component.businessline.meeting.business.handler

/**
 * A business handler of the meeting: ZmMeetingBizCenter builds them all at once, then starts them
 * (begin observing the meeting events) and stops them (stop observing) in list order.
 */
interface BizHandler {
    fun start()

    fun stop()
}
