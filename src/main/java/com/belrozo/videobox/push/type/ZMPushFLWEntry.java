package com.belrozo.videobox.push.type;

import com.belrozo.videobox.push.strategy.ZMPushBaseStrategy;
import com.belrozo.videobox.push.strategy.ZMPushFLWStrategy;

/**
 * The front-line work group's pushes, each with the strategy that handles it, in the order the
 * group matches them.
 */
public enum ZMPushFLWEntry {
    FLW(new ZMPushFLWStrategy());

    private final ZMPushBaseStrategy executeStrategy;

    ZMPushFLWEntry(ZMPushBaseStrategy executeStrategy) {
        this.executeStrategy = executeStrategy;
    }

    public ZMPushBaseStrategy getExecuteStrategy() {
        return executeStrategy;
    }
}
