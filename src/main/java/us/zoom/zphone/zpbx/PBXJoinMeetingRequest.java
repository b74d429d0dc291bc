package us.zoom.zphone.zpbx;

/**
 * A pending request to take a phone call into a meeting, kept with the call (CmmSIPCallItemWrapper)
 * until it is answered or cleared.
 */
public class PBXJoinMeetingRequest {
}
