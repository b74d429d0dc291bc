package com.belrozo.videobox.push.type;

import com.belrozo.videobox.push.strategy.ZMPushBaseStrategy;
import com.belrozo.videobox.push.strategy.ZMPushReminderStrategy;

/**
 * The meeting group's pushes, each with the strategy that handles it, in the order the group
 * matches them.
 */
public enum ZmPushMeetingEntry {
    REMINDER(new ZMPushReminderStrategy());

    private final ZMPushBaseStrategy executeStrategy;

    ZmPushMeetingEntry(ZMPushBaseStrategy executeStrategy) {
        this.executeStrategy = executeStrategy;
    }

    public ZMPushBaseStrategy getExecuteStrategy() {
        return executeStrategy;
    }
}
