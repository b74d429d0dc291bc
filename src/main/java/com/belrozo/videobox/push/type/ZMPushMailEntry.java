package com.belrozo.videobox.push.type;

import com.belrozo.videobox.push.strategy.ZMPushBaseStrategy;
import com.belrozo.videobox.push.strategy.ZMPushMailStrategy;

/**
 * The mail group's pushes, each with the strategy that handles it, in the order the group
 * matches them.
 */
public enum ZMPushMailEntry {
    MAIL(new ZMPushMailStrategy());

    private final ZMPushBaseStrategy executeStrategy;

    ZMPushMailEntry(ZMPushBaseStrategy executeStrategy) {
        this.executeStrategy = executeStrategy;
    }

    public ZMPushBaseStrategy getExecuteStrategy() {
        return executeStrategy;
    }
}
