package com.belrozo.videobox.sdk;

import us.zoom.common.render.units.RenderUnitInfo;

/**
 * What the view of an incoming share learns from the unit that renders it: the share's start,
 * its place and scale on screen, and the sharer's receiving status.
 */
public interface ShareInCallback {
    void onShareStarted(long shareSourceId);

    void onRenderInfoChanged(RenderUnitInfo renderUnitInfo, long shareSourceId);

    void onSizeChanged(int width, int height);

    void onScaleChanged(float scaleX, float scaleY, float rectWidth, float rectHeight);

    void onShareUserReceivingStatus(long userId);

    void release();
}
