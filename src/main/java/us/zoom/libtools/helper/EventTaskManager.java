/*
 * Queues UI actions for a host that may be paused, recreating or gone, running them when a host is
 * present and replaying the rest on resume. Every post variant funnels into dispatchTask, which
 * either defers through the handler or calls dispatchOrCache directly. dispatchOrCache then runs
 * the action against the current host or stores it in cachedTasks. Lifecycle calls set the shared
 * host, isRecreating and destroyed fields: onPause, onRecreate and the detach calls clear the host
 * so later posts are cached, and onResume sets it again and drains the cache.
 */
package us.zoom.libtools.helper;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import java.util.Vector;

import us.zoom.core.event.EventAction;
import us.zoom.core.event.EventData;
import us.zoom.core.helper.LogHelper;

public final class EventTaskManager {
    private static final String TAG = "EventTaskManager";

    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the manager.
     */
    private Handler handler = new Handler();

    public static class EventTask {
        String uniqueId;
        EventAction action;
        boolean isProcessInPip;

        public EventTask(String uniqueId, EventAction action, boolean isProcessInPip) {
            this.uniqueId = uniqueId;
            this.action = action;
            this.isProcessInPip = isProcessInPip;
        }

        @Override
        public String toString() {
            return "EventTask{" +
                    "id='" + uniqueId + '\'' +
                    ", action=" + action +
                    ", isProcessInPip=" + isProcessInPip +
                    '}';
        }
    }

    /**
     * Set by onRecreate; while true, onResume leaves the host unset so cached tasks keep waiting.
     */
    private boolean isRecreating = false;

    /**
     * Set by destroy and cleared by a non-recreating onResume; while true, every post is dropped
     * with an error log.
     */
    private boolean destroyed = false;

    private EventData host;
    private Vector<EventTask> cachedTasks = new Vector<>();
    /**
     * When true, tasks posted with isProcessInPip false are cached even while a host is present.
     */
    private boolean deferExecution;

    public void post(EventAction action) {
        // Sequenced, so it always goes through the handler and runs after the current message,
        // even when posted from the main thread.
        dispatchTask(null, action, true, true);
    }

    public void postAsync(EventAction action) {
        // Not sequenced, so on the main thread it runs or caches immediately, before this call
        // returns.
        dispatchTask(null, action, false, true);
    }

    public void postDeferred(EventAction action, boolean isProcessInPip) {
        dispatchTask(null, action, false, isProcessInPip);
    }

    public void postWithFlag(EventAction action, final boolean isProcessInPip) {
        dispatchTask(null, action, true, isProcessInPip);
    }

    public void attach(EventData host, boolean isRecreating) {
        // The flag is reset before the check so that an earlier onRecreate cannot block the
        // onResume below; for example, onRecreate then attach(host, true) sets the host and drains
        // the cache.
        this.isRecreating = false;
        if (isRecreating) {
            onResume(host);
        }
    }

    public void onAttach(EventData host) {
        // ignored
    }

    public void onPause(EventData host) {
        this.isRecreating = false; // 下一次Create就不是recreate了
        this.host = null;
    }

    public void onResume(EventData host) {
        LogHelper.debug(TAG, "onResume isRecreating=%b this=" + this, isRecreating);

        if (isRecreating) {
            // 如果入棧的时候就是重建中，那不应该执行pending
            return;
        }

        destroyed = false;

        this.host = host;

        // Runs after host is set, so replayed actions receive the resumed host.
        executeCachedTasks();
    }

    public void detachListener(EventData host) {
        this.host = null;
    }

    public void releaseListener(EventData host) {
        this.host = null;
    }

    public void onRecreate(EventData host) {
        this.host = null;
        this.isRecreating = true;
    }

    public void destroy() {
        // Messages already queued in the handler are not removed; dispatchOrCache rechecks
        // destroyed and drops them.
        cachedTasks.clear();
        destroyed = true;
        this.host = null;
    }

    private void dispatchTask(final String uniqueId, final EventAction action, boolean isSequence, final boolean isProcessInPip) {

        if (action == null) {
            return;
        }

        if (destroyed) {
            LogHelper.error(TAG, "cannot push an EventAction after it being destroyed");
            return;
        }

        // Only a non-sequenced task on the main thread is dispatched right away; everything else goes through the handler
        if (isSequence || Thread.currentThread().getId() != Looper.getMainLooper().getThread().getId()) {
            // The runnable reads destroyed and host when it runs, not when it was posted.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    dispatchOrCache(uniqueId, action, isProcessInPip);
                }
            });
        } else {
            dispatchOrCache(uniqueId, action, isProcessInPip);
        }
    }

    private void dispatchOrCache(String uniqueId, EventAction action, boolean isProcessInPip) {

        if (destroyed) {
            LogHelper.error(TAG, "cannot push an EventAction after it being destroyed");
            return;
        }

        // Example: with a host and deferExecution true, a task with isProcessInPip false is
        // cached, while one with true runs now.
        if (hasListener() && (isProcessInPip || !deferExecution)) {
            // 如果有listener，就直接执行了
            executeTask(action);
            return;
        }

        // 其他的全部缓存起来
        cacheTask(uniqueId, action, isProcessInPip);
    }

    private void cacheTask(String uniqueId, EventAction action, boolean isProcessInPip) {
        LogHelper.debug(TAG, "cacheTask: uniqueId: %s, name: %s isProcessInPip=%b this=" + this, uniqueId, action.getName(), isProcessInPip);
        EventTask task = new EventTask(uniqueId, action, isProcessInPip);
        // Anonymous tasks accumulate; for a non-empty id, the earlier cached task with that id is
        // removed first. So postUnique("a", A1) then postUnique("a", A2) while paused leaves only
        // A2, placed at the end.
        if (uniqueId == null || uniqueId.length() == 0) {
            cachedTasks.add(task);
        } else {
            removePrevUniqueTask(uniqueId);
            cachedTasks.add(task);
        }
    }

    private void executeCachedTasks() {
        // 把已缓存的消息都执行
        LogHelper.debug(TAG, "executeCachedTasks isRecreating=%b", isRecreating);
        // Replays in insertion order without rechecking isProcessInPip or deferExecution; the list
        // is copied and cleared before any run, so tasks cached meanwhile are kept.
        Vector<EventTask> tasks = new Vector<>(cachedTasks);
        cachedTasks.clear();
        for (EventTask task : tasks) {
            if (task.action != null) {
                executeTask(task.action);
            }
        }
    }

    private void executeTask(EventAction action) {
        LogHelper.debug(TAG, "executeTask: %s", action.getName());

        // When the host is a Fragment that is no longer added, the action is dropped and not
        // cached for later.
        if (this.host instanceof Fragment){
            if (!((Fragment) this.host).isAdded()) {
                LogHelper.warn(TAG, "executeTask: %s , fragment is removed from UI", action.getName());
                return;
            }
        }

        // Read once into a local so the null check and the run use the same reference.
        EventData host = this.host;
        if (host != null) {
            action.run(host);
        }
    }

    private void removePrevUniqueTask(String uniqueId) {
        // Stops at the first match; cacheTask keeps at most one cached task per non-empty id, so
        // no others exist. uniqueId must be non-null whenever the cache is not empty.
        for (int i = 0; i < cachedTasks.size(); ++i) {
            EventTask thisTask = cachedTasks.get(i);
            if (uniqueId.equals(thisTask.uniqueId)) {
                if (thisTask.action != null) {
                    LogHelper.debug(TAG, "removePrevUniqueTask: uniqueId: %s, name: %s", uniqueId, thisTask.action.getName());
                }
                cachedTasks.remove(i);
                return;
            }
        }
    }

    /**
     * Affects only cached tasks; a task still queued in the handler or already run is untouched.
     */
    public void removeUniqueTask(String uniqueId) {
        removePrevUniqueTask(uniqueId);
    }

    public void setDeferExecution(boolean defer) {
        this.deferExecution = defer;
    }

    public boolean hasListener() {
        return this.host != null;
    }

    public boolean hasCachedTasks() {
        return this.cachedTasks.size() > 0;
    }

    public void clearTasks() {
        cachedTasks.clear();
    }

    public void postUnique(String uniqueId, EventAction action, boolean isProcessInPip) {
        // The id matters only if the task ends up cached, where it replaces an earlier task with
        // the same id.
        dispatchTask(uniqueId, action, true, isProcessInPip);
    }

    public void postUniqueAsync(String uniqueId, EventAction action) {
        // Sequenced through the handler, so it behaves exactly as postUnique(uniqueId, action,
        // true).
        dispatchTask(uniqueId, action, true, true);
    }

    public void postDeferredUnique(String uniqueId, EventAction action) {
        dispatchTask(uniqueId, action, false, true);
    }

    public void postAsyncUnique(String uniqueId, EventAction action, boolean isProcessInPip) {
        dispatchTask(uniqueId, action, false, isProcessInPip);
    }

    // The names callers queue under: each is one of the posts above.

    public void post(String uniqueId, EventAction action) {
        // Identical in effect to postUniqueAsync.
        postUnique(uniqueId, action, true);
    }
}
