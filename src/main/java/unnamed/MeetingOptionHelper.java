package unnamed;

import us.zoom.internal.helper.MeetingStateHelper;

/**
 * Which meeting action the phone's menus offer for a contact: 0 to meet (with or without video)
 * while no meeting is running, 2 to invite the contact to the meeting the user is in.
 */
public final class MeetingOptionHelper {
    public static final int ACTION_MEET = 0;
    public static final int ACTION_INVITE = 2;

    private MeetingOptionHelper() {
    }

    public static int getMeetActionType() {
        return MeetingStateHelper.isInMeeting() ? ACTION_INVITE : ACTION_MEET;
    }
}
