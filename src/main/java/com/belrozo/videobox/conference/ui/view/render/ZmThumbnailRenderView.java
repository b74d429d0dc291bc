package com.belrozo.videobox.conference.ui.view.render;

import android.content.Context;
import android.util.AttributeSet;

import com.belrozo.videobox.view.video.ZmBaseThumbnailRenderView;

/** The meeting screen's floating thumbnail of one user's video or share. */
public class ZmThumbnailRenderView extends ZmBaseThumbnailRenderView {

    public ZmThumbnailRenderView(Context context) {
        super(context);
    }

    public ZmThumbnailRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZmThumbnailRenderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
