/*
 * Stand-in for the native client engine's video helper (JNI; the engine and the meeting servers
 * can't be had). It answers from the conference that ZoomMeetingSDKMeetingHelper runs on this
 * device. A host may set the order of the gallery's videos for everyone; a meeting joined here has
 * no host, so no such order is set and the order is the join order of the meeting's users.
 */
package us.zoom.internal.jni.helper;

import java.util.ArrayList;
import java.util.List;

public class ZoomMeetingSDKVideoHelper {

    private static final ZoomMeetingSDKVideoHelper instance = new ZoomMeetingSDKVideoHelper();

    /** The host's order of the videos, empty while none is set. */
    private final List<Long> hostVideoOrder = new ArrayList<>();

    public static ZoomMeetingSDKVideoHelper getInstance() {
        return instance;
    }

    /** The host's order when this user follows it, else the users in the order they joined. */
    public List<Long> getVideoOrderList() {
        ZoomMeetingSDKMeetingHelper meeting = ZoomMeetingSDKMeetingHelper.getInstance();
        List<Long> order = new ArrayList<>();
        if (!meeting.isInMeeting()) {
            return order;
        }
        if (isFollowHostVideoOrderOn()) {
            order.addAll(hostVideoOrder);
        } else {
            order.add(meeting.getMyUserId());
        }
        return order;
    }

    /** This user follows the host's order once the host has set one. */
    public boolean isFollowHostVideoOrderOn() {
        return !hostVideoOrder.isEmpty();
    }

    /** Following the host's order needs a running meeting. */
    public boolean isSupportFollowHostVideoOrder() {
        return ZoomMeetingSDKMeetingHelper.getInstance().isInMeeting();
    }

    /** Whether a user sends video: this user's camera, as the meeting helper keeps it. */
    public boolean isVideoOn(long userId) {
        ZoomMeetingSDKMeetingHelper meeting = ZoomMeetingSDKMeetingHelper.getInstance();
        return meeting.isInMeeting() && userId == meeting.getMyUserId() && meeting.isMyVideoOn();
    }

    /**
     * The users whose videos the host spotlights for everyone; none, since nobody hosts a meeting
     * joined here. Null outside a meeting.
     */
    public List<Long> getSpotlightedVideoUserList() {
        if (!ZoomMeetingSDKMeetingHelper.getInstance().isInMeeting()) {
            return null;
        }
        return new ArrayList<>();
    }
}
