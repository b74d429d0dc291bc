package com.belrozo.videobox.push.type;

import com.belrozo.videobox.push.strategy.ZMPushBadgeStrategy;
import com.belrozo.videobox.push.strategy.ZMPushBaseStrategy;
import com.belrozo.videobox.push.strategy.ZMPushChatStrategy;
import com.belrozo.videobox.push.strategy.ZMPushWorkspaceStrategy;

/**
 * The chat group's pushes, each with the strategy that handles it, in the order the group
 * matches them: a badge-only push sets the launcher badge (any other is handed on), a workspace
 * check-in push (it carries loc-key too) shows its own notification, not a chat's.
 */
public enum ZMPushChatEntry {
    BADGE(new ZMPushBadgeStrategy()),
    WORKSPACE(new ZMPushWorkspaceStrategy()),
    CHAT(new ZMPushChatStrategy());

    private final ZMPushBaseStrategy executeStrategy;

    ZMPushChatEntry(ZMPushBaseStrategy executeStrategy) {
        this.executeStrategy = executeStrategy;
    }

    public ZMPushBaseStrategy getExecuteStrategy() {
        return executeStrategy;
    }
}
