package us.zoom.zmsg.model;

/**
 * Where the card of a meeting was posted after the meeting: the chat's id and name and its kind
 * (3 = a channel).
 */
public class MeetingCardPostInfo {
    public String targetId;
    public String targetName;
    public int targetType;
}
