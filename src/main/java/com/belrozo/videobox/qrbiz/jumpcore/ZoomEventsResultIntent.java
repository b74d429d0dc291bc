/*
 * Accepts action types "5" and "9"; any other type gets the not-identified toast without a rescan.
 */
package com.belrozo.videobox.qrbiz.jumpcore;

/**
 * ZoomEvents
 */
public final class ZoomEventsResultIntent extends BaseResultIntent {

    @Override
    public String[] getAllowedActionTypes() {
        return new String[] {"5", "9", };
    }

    @Override
    public String getIntentName() {
        return "ZoomEventsResultIntent";
    }

    public static ZoomEventsResultIntent create() {
        return new ZoomEventsResultIntent();
    }

}
