package us.zoom.zmsg.view.mm.thread;

/**
 * Something that happened to a presenter's threads (a reload asked for, threads updated or
 * synced, a message changed), handed to the presenter's handleAction: at once, or through its
 * handler as message 101.
 */
public interface ThreadsAction {
}
