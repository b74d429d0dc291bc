package us.zoom.component.businessline.meeting.status

import us.zoom.component.businessline.meeting.api.MeetingFeatureApi

/**
 * Answers the meeting's status queries for the business line; ZmMeetingDIContainer builds one and
 * hands it out as its statusApi.
 */
internal class MeetingStatusQuerier : MeetingFeatureApi
