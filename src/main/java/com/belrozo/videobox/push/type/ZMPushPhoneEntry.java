package com.belrozo.videobox.push.type;

import com.belrozo.videobox.push.strategy.ZMPushBaseStrategy;
import com.belrozo.videobox.push.strategy.ZMPushPBXCallStrategy;

/**
 * The phone group's pushes, each with the strategy that handles it, in the order the group
 * matches them.
 */
public enum ZMPushPhoneEntry {
    CALL(new ZMPushPBXCallStrategy());

    private final ZMPushBaseStrategy executeStrategy;

    ZMPushPhoneEntry(ZMPushBaseStrategy executeStrategy) {
        this.executeStrategy = executeStrategy;
    }

    public ZMPushBaseStrategy getExecuteStrategy() {
        return executeStrategy;
    }
}
