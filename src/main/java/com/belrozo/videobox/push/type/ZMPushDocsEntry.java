package com.belrozo.videobox.push.type;

import com.belrozo.videobox.push.strategy.ZMPushBaseStrategy;
import com.belrozo.videobox.push.strategy.ZMPushDocsStrategy;

/**
 * The docs group's pushes, each with the strategy that handles it, in the order the group
 * matches them.
 */
public enum ZMPushDocsEntry {
    DOCS(new ZMPushDocsStrategy());

    private final ZMPushBaseStrategy executeStrategy;

    ZMPushDocsEntry(ZMPushBaseStrategy executeStrategy) {
        this.executeStrategy = executeStrategy;
    }

    public ZMPushBaseStrategy getExecuteStrategy() {
        return executeStrategy;
    }
}
