package com.belrozo.videobox.push.type;

import com.belrozo.videobox.push.strategy.ZMPushBaseStrategy;
import com.belrozo.videobox.push.strategy.ZMPushMarketStrategy;

/**
 * The marketing campaign group's pushes, each with the strategy that handles it, in the order the group
 * matches them.
 */
public enum ZMPushMarketEntry {
    MARKET(new ZMPushMarketStrategy());

    private final ZMPushBaseStrategy executeStrategy;

    ZMPushMarketEntry(ZMPushBaseStrategy executeStrategy) {
        this.executeStrategy = executeStrategy;
    }

    public ZMPushBaseStrategy getExecuteStrategy() {
        return executeStrategy;
    }
}
