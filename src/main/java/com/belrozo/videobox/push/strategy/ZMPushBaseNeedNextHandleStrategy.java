package com.belrozo.videobox.push.strategy;

/**
 * A strategy that may hand a push on: after execute, a group lets the next matching strategy (or its
 * default) handle the push when isNeedNextStrategyHandle() is true.
 */
public abstract class ZMPushBaseNeedNextHandleStrategy extends ZMPushBaseStrategy {
    private static final long serialVersionUID = 1L;

    private boolean needNextStrategyHandle = false;

    public boolean isNeedNextStrategyHandle() {
        return needNextStrategyHandle;
    }

    public void setNeedNextStrategyHandle(boolean needNextStrategyHandle) {
        this.needNextStrategyHandle = needNextStrategyHandle;
    }
}
