package us.zoom.component.businessline.meeting

/**
 * The meeting instance entry of a MeetingDataCache. The cache creates one with itself and keeps it
 * for its whole life; no member is read from it yet.
 */
internal class MeetingInstanceInfo
