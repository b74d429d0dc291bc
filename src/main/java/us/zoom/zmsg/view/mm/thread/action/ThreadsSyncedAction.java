package us.zoom.zmsg.view.mm.thread.action;

import us.zoom.zmsg.view.mm.thread.ThreadsAction;

/**
 * The engine synced the session's threads with the server.
 */
public class ThreadsSyncedAction implements ThreadsAction {
}
