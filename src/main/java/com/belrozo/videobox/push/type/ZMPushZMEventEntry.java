package com.belrozo.videobox.push.type;

import com.belrozo.videobox.push.strategy.ZMPushBaseStrategy;
import com.belrozo.videobox.push.strategy.ZMPushZoomEventStrategy;

/**
 * The events group's pushes, each with the strategy that handles it, in the order the group
 * matches them.
 */
public enum ZMPushZMEventEntry {
    ZOOM_EVENT(new ZMPushZoomEventStrategy());

    private final ZMPushBaseStrategy executeStrategy;

    ZMPushZMEventEntry(ZMPushBaseStrategy executeStrategy) {
        this.executeStrategy = executeStrategy;
    }

    public ZMPushBaseStrategy getExecuteStrategy() {
        return executeStrategy;
    }
}
