package com.belrozo.videobox.push.type;

import com.belrozo.videobox.push.strategy.ZMPushBaseStrategy;
import com.belrozo.videobox.push.strategy.ZMPushChatStrategy;

/**
 * The chat group's pushes, each with the strategy that handles it, in the order the group
 * matches them.
 */
public enum ZMPushChatEntry {
    CHAT(new ZMPushChatStrategy());

    private final ZMPushBaseStrategy executeStrategy;

    ZMPushChatEntry(ZMPushBaseStrategy executeStrategy) {
        this.executeStrategy = executeStrategy;
    }

    public ZMPushBaseStrategy getExecuteStrategy() {
        return executeStrategy;
    }
}
