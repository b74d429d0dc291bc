package us.zoom.zmsg.chat;

import java.util.HashMap;
import java.util.Map;

import us.zoom.zmsg.FakeSessionHost;
import us.zoom.zmsg.util.ThreadMessageHelper;
import us.zoom.zmsg.view.mm.thread.ThreadsBodyPresenter;

/**
 * Makes and keeps the thread data helpers of one thread screen, one per session it shows; each
 * messaging context makes its own kind of helper.
 */
public abstract class ThreadMessageHelperFactory {

    private final Map<String, ThreadMessageHelper> helpers = new HashMap<>();

    /** A new helper for the session, bound to its list presenter (which may be null). */
    protected abstract ThreadMessageHelper newHelper(String sessionId, ThreadsBodyPresenter<?> presenter, FakeSessionHost host);

    /** Makes the session's helper for its presenter, kept in place of an earlier one. */
    public ThreadMessageHelper createHelper(String sessionId, ThreadsBodyPresenter<?> presenter, FakeSessionHost host) {
        if (sessionId == null) {
            return null;
        }
        ThreadMessageHelper helper = newHelper(sessionId, presenter, host);
        helpers.put(sessionId, helper);
        return helper;
    }

    /** The helper kept for the session, or null when none was made. */
    public ThreadMessageHelper getHelper(String sessionId) {
        return sessionId == null ? null : helpers.get(sessionId);
    }
}
