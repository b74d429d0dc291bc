package us.zoom.zmsg.view.mm.thread;

/**
 * How a thread data model reads its session's threads. The model of a session's screen takes the
 * engine's paging as it is, so its config holds no setting of its own yet.
 */
public class ThreadsDataConfig {
}
