package com.belrozo.videobox.conference.ui.view.render;

import android.content.Context;
import android.util.AttributeSet;

import us.zoom.common.render.units.ZmBaseRenderUnit;

/**
 * The main scene's large video: the active user's (the local user's while no one else is shown).
 */
public class ZmActiveUserVideoView extends ZmUserVideoView {

    public ZmActiveUserVideoView(Context context) {
        super(context);
    }

    public ZmActiveUserVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZmActiveUserVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Lays the view out again and places the video in its current area (the toolbar or the
     * screen's folding changed the room it has).
     */
    public void refreshLayout() {
        requestLayout();
        ZmBaseRenderUnit unit = getRenderingUnit();
        if (unit != null) {
            unit.updateRenderInfo(createRenderUnitArea(getGLViewArea()));
        }
    }
}
