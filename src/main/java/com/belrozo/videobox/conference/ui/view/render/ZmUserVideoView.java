package com.belrozo.videobox.conference.ui.view.render;

import android.content.Context;
import android.util.AttributeSet;

import us.zoom.common.meeting.render.views.ZmSingleUserSubscribingView;

/**
 * The meeting screen's view of one user's video (the video menu's preview, the main scene's
 * active video).
 */
public class ZmUserVideoView extends ZmSingleUserSubscribingView {

    public ZmUserVideoView(Context context) {
        super(context);
    }

    public ZmUserVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZmUserVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
