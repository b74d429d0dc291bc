package us.zoom.zmsg.view.mm.thread;

/**
 * Where a thread context's events come from: the messenger's thread callbacks its factory hands on.
 */
public interface ThreadsSourceUI {
}
