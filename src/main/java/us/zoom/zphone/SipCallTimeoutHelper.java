/*
 * Keeps at most one pending timeout per call id and runs a callback if the call is not stopped in
 * time. startWithTimeout stores a TimeoutTask in the map and schedules a delayed message on that
 * task's Handler. stop and stopAll cancel the message and drop the entry. Calls that
 * CmmSIPCallManager already reports as active get no timeout. A task that has fired stays in the
 * map until stop is called.
 */
package us.zoom.zphone;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Set;

import us.zoom.core.helper.LogHelper;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.SipCall;

public class SipCallTimeoutHelper {

    private static final String TAG = "SipCallTimeoutHelper";
    /**
     * 60 * 1000 = 60000 ms, the delay used by start.
     */
    private static final long DEFAULT_TIMEOUT_MS = 60 * 1000 * 1L;
    /**
     * 15 * 1000 = 15000 ms, for callers that pass it to startWithTimeout.
     */
    public static final long RING_TIMEOUT_MS = 15 * 1000 * 1L;

    public interface TimeoutCallback {
        void onTimeout(String callId);
    }

    public static class TimeoutTask {
        private String callId;
        private TimeoutCallback callback;

        public static final int MSG_TIMEOUT = 0;

        /**
         * The no-argument Handler binds to the looper of the thread that creates the task, so
         * tasks must be built on a looper thread, and onTimeout runs on that thread.
         */
        private Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                LogHelper.e(TAG, "msg.what:%d", msg.what);

                // Removes any other queued timeout messages before calling back, so the callback
                // fires once even if schedule was called more than once.
                if (msg.what == MSG_TIMEOUT) {
                    Handler handler = getHandler(TimeoutTask.this);
                    handler.removeMessages(MSG_TIMEOUT);
                    TimeoutCallback callback = getCallback(TimeoutTask.this);
                    if (callback != null) {
                        callback.onTimeout(getCallId(TimeoutTask.this));
                    }
                }
            }
        };

        public TimeoutTask(String callId, TimeoutCallback callback) {
            this.callId = callId;
            this.callback = callback;
        }

        public static String getCallId(TimeoutTask task) {
            return task.callId;
        }

        public static TimeoutCallback getCallback(TimeoutTask task) {
            return task.callback;
        }

        public static Handler getHandler(TimeoutTask task) {
            return task.handler;
        }

        /**
         * The delay is in milliseconds, measured from this call.
         */
        public void schedule(long timeout) {
            handler.sendEmptyMessageDelayed(MSG_TIMEOUT, timeout);
        }

        public void cancel() {
            handler.removeMessages(MSG_TIMEOUT);
        }
    }

    /**
     * Keyed by call id. Entries are added only by startWithTimeout with a non-empty id.
     */
    private HashMap<String, TimeoutTask> timeoutTasks = new HashMap<>(8);

    public void stopAll() {
        LogHelper.e(TAG, "[stopAll]");
        if (!timeoutTasks.isEmpty()) {
            Set<String> callIds = timeoutTasks.keySet();
            for (String callId : callIds) {
                if (!TextUtils.isEmpty(callId)) {
                    TimeoutTask task = timeoutTasks.get(callId);
                    if (task != null) {
                        task.cancel();
                    }
                } else {
                    return;
                }
            }
            timeoutTasks.clear();
        }
    }

    /**
     * An empty id is ignored. The entry is removed even when no task is stored for it.
     */
    public void stop(String callId) {
        LogHelper.e(TAG, "[stop], callId:%s", callId);
        if (TextUtils.isEmpty(callId)) {
            return;
        }
        TimeoutTask task = timeoutTasks.get(callId);
        if (task != null) {
            task.cancel();
        }
        timeoutTasks.remove(callId);
    }

    /**
     * Does nothing for an empty id, for an id already in the map, or for an active call. For
     * example, calling start("A") twice schedules one task. After it fires, a new start("A") still
     * does nothing until stop("A") runs.
     */
    public void startWithTimeout(String callId, long timeoutMs, TimeoutCallback callback) {
        LogHelper.e(TAG, "[start], callId:%s", callId);
        if (TextUtils.isEmpty(callId)) {
            return;
        }
        if (timeoutTasks.containsKey(callId)) {
            return;
        }
        if (isCallActive(callId)) {
            // Call was active, no need to schedule a timeout task.
            return;
        }
        TimeoutTask task = new TimeoutTask(callId, callback);
        timeoutTasks.put(callId, task);
        task.schedule(timeoutMs);
    }

    /**
     * A call unknown to the manager counts as inactive, so it still gets a timeout.
     */
    private boolean isCallActive(String callId) {
        SipCall callItem = CmmSIPCallManager.getInstance().getCallItem(callId);
        return callItem != null && callItem.isActive();
    }

    public void start(String callId, TimeoutCallback callback) {
        startWithTimeout(callId, DEFAULT_TIMEOUT_MS, callback);
    }

}
