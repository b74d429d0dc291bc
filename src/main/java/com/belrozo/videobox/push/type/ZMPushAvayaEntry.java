package com.belrozo.videobox.push.type;

import com.belrozo.videobox.push.strategy.ZMPushAvayaCallStrategy;
import com.belrozo.videobox.push.strategy.ZMPushBaseStrategy;

/**
 * The Avaya group's pushes, each with the strategy that handles it, in the order the group
 * matches them; CALL also takes the pushes that no tag matches.
 */
public enum ZMPushAvayaEntry {
    CALL(new ZMPushAvayaCallStrategy());

    private final ZMPushBaseStrategy executeStrategy;

    ZMPushAvayaEntry(ZMPushBaseStrategy executeStrategy) {
        this.executeStrategy = executeStrategy;
    }

    public ZMPushBaseStrategy getExecuteStrategy() {
        return executeStrategy;
    }
}
