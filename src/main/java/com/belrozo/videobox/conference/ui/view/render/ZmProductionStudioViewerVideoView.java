package com.belrozo.videobox.conference.ui.view.render;

import android.content.Context;
import android.util.AttributeSet;

import us.zoom.common.meeting.render.views.ZmSingleUserSubscribingView;

/**
 * The production studio viewer's view of the studio's video (one user's stream), driven by
 * ProductionStudioViewerProxy.
 */
public class ZmProductionStudioViewerVideoView extends ZmSingleUserSubscribingView {

    public ZmProductionStudioViewerVideoView(Context context) {
        super(context);
    }

    public ZmProductionStudioViewerVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZmProductionStudioViewerVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
