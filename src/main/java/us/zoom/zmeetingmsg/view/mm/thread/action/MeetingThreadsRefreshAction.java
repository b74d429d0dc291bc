package us.zoom.zmeetingmsg.view.mm.thread.action;

import us.zoom.zmsg.view.mm.thread.ThreadsAction;

/**
 * The meeting chat's refresh tick: the threads updated since the last tick are drawn.
 */
public class MeetingThreadsRefreshAction implements ThreadsAction {
}
