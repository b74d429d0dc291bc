package us.zoom.zmeetingmsg.fragment;

/**
 * A thread of one of the meeting chat's sub chat groups: the sub chat group is the session the
 * arguments name, and the meeting singletons serve it as they serve the meeting's main chat.
 */
public class MeetingSubgroupCommentsFragment extends MeetingCommentsFragment {
}
