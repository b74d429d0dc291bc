/*
 * Buffers user events by type 0, 1 and 2 and delivers them to a listener on the periodic tick.
 * Each type has its own threshold multiplier and maximum buffer size. The flush test matches the
 * command policy's, holding a buffer while it grows fast. addEvent records node id, event type and
 * user id in the buffer for its type. The per-type lists exist only between start and stop.
 */
package com.belrozo.videobox.conference.context.eventmodule;

import android.util.SparseArray;
import android.util.SparseIntArray;

import java.util.ArrayList;
import java.util.List;

import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.ErrorReporter;

public class UserEventCachePolicy extends PeriodicEventPolicy {
    private static final String TAG = "ZmUserEventCachePolicy";
    private UserEventListener listener;
    private SparseIntArray lastCounts;
    private SparseArray<List<UserEventData>> cachedEvents;
    private SparseIntArray thresholdMultipliers;
    private SparseIntArray maxSizes;

    public UserEventCachePolicy() {
        this.lastCounts = new SparseIntArray();
        this.cachedEvents = new SparseArray<>();
        this.thresholdMultipliers = new SparseIntArray();
        this.maxSizes = new SparseIntArray();

        initThresholds();
    }

    public UserEventCachePolicy(int type) {
        super(type);
        this.lastCounts = new SparseIntArray();
        this.cachedEvents = new SparseArray<>();
        this.thresholdMultipliers = new SparseIntArray();
        this.maxSizes = new SparseIntArray();

        initThresholds();
    }

    public UserEventCachePolicy(int type, long delay) {
        super(type, delay);
        this.lastCounts = new SparseIntArray();
        this.cachedEvents = new SparseArray<>();
        this.thresholdMultipliers = new SparseIntArray();
        this.maxSizes = new SparseIntArray();

        initThresholds();
    }

    /**
     * Only types 0, 1 and 2 are configured; these tables survive stop, so a later start reuses
     * them.
     */
    private void initThresholds() {
        thresholdMultipliers.put(0,10);
        thresholdMultipliers.put(2,5);
        thresholdMultipliers.put(1,10);

        maxSizes.put(0, 1000);
        maxSizes.put(2, 1500);
        maxSizes.put(1, 1000);
    }

    private void flushEvents(int type) {
        List<UserEventData> events = cachedEvents.get(type);
        final int size = events == null ? 0 : events.size();
        if (size == 0) {
            return;
        }
        final int multiplier = thresholdMultipliers.get(type);
        // Flush once the cache has stopped growing quickly, in bulk if it is large
        final boolean slowmode = size - lastCounts.get(type, 0) < delay / ((long) (multiplier << 1));
        // Example with delay 300: for type 0 or 1 (multiplier 10) the tick is slow below 15 new
        // events, so 40 after 35 flushes as full (40 > 30) and 20 after 12 flushes as not full.
        // Type 2 (multiplier 5) is slow below 30 new events and full above 60. Sizes at or above
        // 1000 for types 0 and 1, or 1500 for type 2, flush as full regardless.
        if ((slowmode && size > delay / ((long) multiplier)) || size >= maxSizes.get(type, 0)) {
            if (listener != null) {
                // eventType is the policy's own type from the base class, while type names which
                // buffer is being flushed.
                listener.onUserEvents(eventType, true, type, events);
            }
            // The listener received this same list, so clearing it here empties what the listener
            // holds unless it copied it.
            events.clear();
        } else if (slowmode) {
            if (listener != null) {
                listener.onUserEvents(eventType, false, type, events);
            }
            events.clear();
        }
        // Holds 0 after a flush or the held size, giving the baseline for the next tick's growth
        // test.
        lastCounts.put(type, events.size());
    }

    @Override
    public void stop() {
        LogHelper.log(TAG, "end mStarted =%b", this.started);
        if (!this.started) {
            return;
        }
        super.stop();
        // Buffers are removed, so addEvent returns false until the next start recreates them.
        lastCounts.clear();
        cachedEvents.clear();
        this.listener = null;
    }

    @Override
    public void handleTick() {
        flushEvents(0);
        flushEvents(1);
        flushEvents(2);
    }

    public void start(UserEventListener listener) {
        LogHelper.log(TAG, "start mStarted =%b", this.started);
        if (this.started) {
            return;
        }
        super.start();
        cachedEvents.put(0, new ArrayList<>());
        cachedEvents.put(2, new ArrayList<>());
        cachedEvents.put(1, new ArrayList<>());
        this.listener = listener;
    }

    /**
     * type selects the buffer; the eventType argument is only stored in the record.
     */
    public boolean addEvent(int type, long nodeID, long eventType, int userID) {
        if (!started) {
            return false;
        }

        List<UserEventData> events = cachedEvents.get(type);
        if (events != null) {
            events.add(new UserEventData(nodeID, eventType, userID));
            return true;
        } else {
            // A missing buffer while started is reported and the event is dropped.
            ErrorReporter.report("onReceiveUserEvent");
            return false;
        }
    }

    public interface UserEventListener {
        void onUserEvents(int policyType, boolean isFull, int eventType, List<UserEventData> userEventDatas);
    }
}
