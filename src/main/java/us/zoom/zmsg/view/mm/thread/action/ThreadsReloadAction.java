package us.zoom.zmsg.view.mm.thread.action;

import us.zoom.zmsg.view.mm.thread.ThreadsAction;

/**
 * The whole list is to be read again from the engine.
 */
public class ThreadsReloadAction implements ThreadsAction {
}
