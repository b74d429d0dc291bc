/*
 * Base for the per-instance-type sessions, which track an initialized flag and supply their own
 * log tag. initialize and unInitialize log, report to ErrorReporter when called off the main
 * thread, and still set the flag.
 */
package com.belrozo.videobox.conference.module.confinst;

import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.AppVersionUtil;
import us.zoom.libtools.utils.ErrorReporter;

public abstract class ConfInstSession {
    protected boolean mIsInitialized;
    public final int mConfinstType;

    public abstract String getTag();

    /**
     * The flag starts true, so isInit returns true before any initialize call.
     */
    public ConfInstSession(int confinstType) {
        mConfinstType = confinstType;
        mIsInitialized = true;
    }

    public int getConfinstType() {
        return this.mConfinstType;
    }

    public void initialize() {
        LogHelper.logInfo(getTag(), "initialize");
        if (!AppVersionUtil.isMainThread()) {
            ErrorReporter.report(getTag() + "initialize");
        }
        mIsInitialized = true;
    }

    public boolean isInit() {
        return mIsInitialized;
    }

    public void unInitialize() {
        LogHelper.logInfo(getTag(), "unInitialize");
        if (!AppVersionUtil.isMainThread()) {
            ErrorReporter.report(getTag() + "unInitialize");
        }
        mIsInitialized = false;
    }
}
