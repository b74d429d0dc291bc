/*
 * Holds one process-wide share manager. INSTANCE is built once in the static initializer. Its
 * getDi, initialize and release calls each forward to the single ShareBaseMgrImpl made in the
 * private constructor, so all callers go through one manager. It also carries a
 * direct-capture-switch flag that callers set and read.
 */
package us.zoom.share.base;

import kotlin.jvm.functions.Function0;

import us.zoom.share.base.api.ShareApi;
import us.zoom.share.base.common.ShareBaseMgr;
import us.zoom.share.base.common.ShareBaseMgrImpl;
import us.zoom.share.base.di.ShareDiContainer;

public final class ShareBase implements ShareBaseMgr {
    public static final ShareBase INSTANCE;
    public static final int MAX_SIZE;
    private final ShareBaseMgrImpl mgr;
    /**
     * Volatile so a value set on one thread is seen by readers on other threads without locking.
     */
    private volatile boolean directCaptureSwitchOn;

    static {
        INSTANCE = new ShareBase();
        MAX_SIZE = 8;
    }

    private ShareBase() {
        mgr = new ShareBaseMgrImpl();
    }

    @Override
    public ShareDiContainer getDi() {
        return mgr.getDi();
    }

    @Override
    public void initialize(Function0<? extends ShareApi> block) {
        mgr.initialize(block);
    }

    @Override
    public void release() {
        mgr.release();
    }

    /**
     * Whether a camera share switches its captured content in place instead of restarting the
     * share. Off unless the meeting turns it on.
     */
    public boolean isDirectCaptureSwitchOn() {
        return directCaptureSwitchOn;
    }

    public void setDirectCaptureSwitchOn(boolean on) {
        directCaptureSwitchOn = on;
    }
}
