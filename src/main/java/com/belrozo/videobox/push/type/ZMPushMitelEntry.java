package com.belrozo.videobox.push.type;

import com.belrozo.videobox.push.strategy.ZMPushBaseStrategy;
import com.belrozo.videobox.push.strategy.ZMPushMitelCallStrategy;

/**
 * The Mitel group's pushes, each with the strategy that handles it, in the order the group
 * matches them; CALL also takes the pushes that no tag matches.
 */
public enum ZMPushMitelEntry {
    CALL(new ZMPushMitelCallStrategy());

    private final ZMPushBaseStrategy executeStrategy;

    ZMPushMitelEntry(ZMPushBaseStrategy executeStrategy) {
        this.executeStrategy = executeStrategy;
    }

    public ZMPushBaseStrategy getExecuteStrategy() {
        return executeStrategy;
    }
}
