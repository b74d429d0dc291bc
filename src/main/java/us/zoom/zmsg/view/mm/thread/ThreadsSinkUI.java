package us.zoom.zmsg.view.mm.thread;

/**
 * Where a thread context's events go: the part of a session's screen that shows its threads (the
 * session model gives it).
 */
public interface ThreadsSinkUI {
}
