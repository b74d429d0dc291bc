package com.belrozo.videobox.push.strategy;

import com.belrozo.videobox.mainboard.ZmMainBoardMgr;
import com.belrozo.videobox.util.WorkspaceUtils;

/**
 * A strategy for pushes that announce a phone call. A call push may be what woke the app, so the
 * strategy first brings the engine (its mainboard) up: the pushed call can then reach it.
 */
public abstract class ZMPushCallStrategy extends ZMPushBaseStrategy {
    private static final long serialVersionUID = 1L;

    /** Starts the engine when it is not up yet; nothing when it is. */
    protected void initMainBoardInStrategy() {
        if (ZmMainBoardMgr.getMainboard() == null || !ZmMainBoardMgr.getMainboard().isInitialized()) {
            WorkspaceUtils.prepare();
        }
    }
}
