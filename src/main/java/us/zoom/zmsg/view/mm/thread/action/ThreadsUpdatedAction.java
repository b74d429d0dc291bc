package us.zoom.zmsg.view.mm.thread.action;

import us.zoom.zmsg.view.mm.thread.ThreadsAction;

/**
 * The session's threads changed (a reply, a reaction, an edit): the list is to be drawn again.
 */
public class ThreadsUpdatedAction implements ThreadsAction {
}
