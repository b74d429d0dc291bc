/*
 * Buffers user ids per command code and hands each buffer to a listener in batches on the periodic
 * tick. tryCacheCommand appends ids for the nine listed codes while started. handleTick walks
 * COMMANDS, and flushCommand holds a buffer while it is still growing fast, then delivers it with
 * isFull true when it is large or false otherwise. start creates one empty list per code and
 * stores the listener; stop clears the lists, the counts and the listener.
 */
package com.belrozo.videobox.conference.context.eventmodule;

import android.util.SparseArray;
import android.util.SparseIntArray;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.ErrorReporter;

public class UserCmdCachePolicy extends PeriodicEventPolicy {
    private static final String TAG = "ZmUserCmdCachePolicy";
    /**
     * These codes match the entries in commandDivisors and COMMANDS, so every cached code has a
     * list and a non-zero divisor.
     */
    private static final HashSet<Integer> passthroughCommands = new HashSet<>();
    static {
        passthroughCommands.add(5);
        passthroughCommands.add(83);
        passthroughCommands.add(11);
        passthroughCommands.add(15);
        passthroughCommands.add(25);
        passthroughCommands.add(20);
        passthroughCommands.add(19);
        passthroughCommands.add(18);
        passthroughCommands.add(17);
    }

    private static SparseIntArray commandDivisors;
    static {
        commandDivisors = new SparseIntArray();
        commandDivisors.put(5, 5);
        commandDivisors.put(83, 5);
        commandDivisors.put(11, 5);
        commandDivisors.put(15, 5);
        commandDivisors.put(25, 5);
        commandDivisors.put(20, 5);
        commandDivisors.put(19, 5);
        commandDivisors.put(18, 5);
        commandDivisors.put(17, 5);
    }

    private final static int[] COMMANDS = new int[]{5, 83, 11, 15, 25, 20, 19, 18, 17};

    private SparseIntArray cachedCounts;
    private SparseArray<List<Long>> cachedCommands;

    private static final int MAX_CACHE_SIZE = 1000;

    private UserCmdListener listener;

    /**
     * Uses the base defaults, type 1 and a 300 ms delay.
     */
    public UserCmdCachePolicy() {
        this.cachedCommands = new SparseArray<>();
        this.cachedCounts = new SparseIntArray();
    }

    public UserCmdCachePolicy(int type) {
        super(type);
        this.cachedCommands = new SparseArray<>();
        this.cachedCounts = new SparseIntArray();
    }

    public UserCmdCachePolicy(int eventType, long delay) {
        super(eventType, delay);
        this.cachedCommands = new SparseArray<>();
        this.cachedCounts = new SparseIntArray();
    }

    private void flushCommand(int eventType, int command) {
        List<Long> list = cachedCommands.get(command);
        int size = 0;
        if (list == null) {
            size = 0;
        } else {
            size = list.size();
        }
        if (size == 0) {
            return;
        }
        int i2 = this.commandDivisors.get(command);
        // Flush once the cache has stopped growing quickly, in bulk if it is large
        boolean slowdown = ((long) (size - this.cachedCounts.get(command, 0))) < this.delay / ((long) (i2 << 1));
        // Example with delay 300 and divisor 5: slowdown means fewer than 300/10 = 30 new ids. 80
        // ids after 70 is slow and above 300/5 = 60, so it is flushed as full. 50 after 45 is
        // flushed as not full. 40 new ids in one tick are held. 1000 or more ids flush as full at
        // any rate.
        if (slowdown && ((long) size) > this.delay / ((long) i2) || size >= MAX_CACHE_SIZE) {
            if (this.listener !=null) {
                // The listener gets the live list, which is cleared as soon as the call returns,
                // so it must copy whatever it keeps.
                this.listener.onUsersStatusChanged(eventType, true, command, list);
            }
            list.clear();
        } else if (slowdown) {
            if (this.listener !=null) {
                this.listener.onUsersStatusChanged(eventType, false, command, list);
            }
            list.clear();
        }
        // This records 0 after a flush, or the held size otherwise, as the baseline for the next
        // tick's growth.
        this.cachedCounts.put(command, list.size());
    }

    @Override
    public void handleTick() {
        for (int command : COMMANDS) {
            flushCommand(this.eventType, command);
        }
    }

    @Override
    public void stop() {
        LogHelper.log(TAG, "end mStarted =%b", this.started);
        // Stopping an already stopped policy does nothing.
        if (!this.started) {
            return;
        }
        super.stop();

        this.cachedCounts.clear();
        this.cachedCommands.clear();
        this.listener = null;
    }

    public void start(UserCmdListener listener) {
        LogHelper.log(TAG, "start mStarted =%b", this.started);
        // A second start while running is ignored, along with its listener.
        if (this.started) {
            return;
        }
        super.start();

        for (int command : COMMANDS) {
            this.cachedCommands.put(command, new ArrayList<>());
        }
        this.listener = listener;
    }

    public boolean tryCacheCommand(int status, long userId) {
        if (!this.started) {
            return false;
        }
        // For codes outside the set this returns false, leaving the caller to handle the command
        // directly.
        if (passthroughCommands.contains(status)) {
            List<Long> userIds = this.cachedCommands.get(status);
            if (userIds != null) {
                userIds.add(userId);
                return true;
            } else {
                // Started but with no list for a listed code: the error is reported and the id is
                // not cached.
                ErrorReporter.report("onUserStatusChanged");
                return false;
            }
        }
        return false;
    }


    public interface UserCmdListener {
        void onUsersStatusChanged(int policyType, boolean isFull, int status, List<Long> list);
    }
}
