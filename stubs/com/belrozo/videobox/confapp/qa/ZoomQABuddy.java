/*
 * Stand-in for the native client engine's Q&A buddy (JNI; the engine can't be had): a webinar
 * attendee as the Q&A service knows them, by node id, attendee id and name.
 */
package com.belrozo.videobox.confapp.qa;

public class ZoomQABuddy {

    private final long nodeId;
    private final String jid;
    private final String name;

    public ZoomQABuddy(long nodeId, String jid, String name) {
        this.nodeId = nodeId;
        this.jid = jid;
        this.name = name;
    }

    public long getNodeID() {
        return nodeId;
    }

    public String getJID() {
        return jid;
    }

    public String getName() {
        return name;
    }

    private boolean offline;

    /** The attendee left the webinar (the Q&A service still knows them); present unless set. */
    public boolean isOfflineUser() {
        return offline;
    }

    public void setOfflineUser(boolean offline) {
        this.offline = offline;
    }

    /** The attendee joined as a companion device of another participant; the stand-in's attendees don't. */
    public boolean isInCompanionMode() {
        return false;
    }

    /** The attendee's companion device is an events (ZE) user; the stand-in's attendees have none. */
    public boolean isCompanionZEUser() {
        return false;
    }

    /** When the attendee raised their hand (ms), 0 while it is down; the stand-in's attendees raise none. */
    public long getRaiseHandTimestamp() {
        return 0L;
    }

    /** The skin tone the attendee chose for reactions: 0, the default tone. */
    public int getSkinTone() {
        return 0;
    }

    /** The buddy's webinar role: 0 an attendee, 1 a panelist; the stand-in's buddies are attendees. */
    public int getRole() {
        return 0;
    }

    /** The buddy as the meeting component names it: the main meeting's instance and the attendee id. */
    public us.zoom.component.sdk.meetingsdk.api.buddy.BuddyInfo getBuddyInfo() {
        return new us.zoom.component.sdk.meetingsdk.scene.buddy.ZmBuddyInfo(
                new us.zoom.component.sdk.meetingsdk.scene.meeting.ConfInstInfoImpl(1, 65535), jid, 0L);
    }
}
