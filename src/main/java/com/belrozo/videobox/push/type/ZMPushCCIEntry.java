package com.belrozo.videobox.push.type;

import com.belrozo.videobox.push.strategy.ZMPushBaseStrategy;
import com.belrozo.videobox.push.strategy.ZMPushCCICallStrategy;

/**
 * The contact center group's pushes, each with the strategy that handles it, in the order the
 * group matches them.
 */
public enum ZMPushCCIEntry {
    CALL(new ZMPushCCICallStrategy());

    private final ZMPushBaseStrategy executeStrategy;

    ZMPushCCIEntry(ZMPushBaseStrategy executeStrategy) {
        this.executeStrategy = executeStrategy;
    }

    public ZMPushBaseStrategy getExecuteStrategy() {
        return executeStrategy;
    }
}
