package com.belrozo.videobox.conference.ui.view.render;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

/**
 * Holds the floating thumbnail of a page laid over the meeting (a ZmThumbnailRenderView filling
 * the panel); the page shows or hides the whole panel.
 */
public class ZmThumbnailRenderViewPanel extends FrameLayout {

    @NonNull
    private final ZmThumbnailRenderView thumbnailRenderView;

    public ZmThumbnailRenderViewPanel(Context context) {
        this(context, null);
    }

    public ZmThumbnailRenderViewPanel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZmThumbnailRenderViewPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        thumbnailRenderView = new ZmThumbnailRenderView(context);
        thumbnailRenderView.setVisibility(View.GONE);
        addView(thumbnailRenderView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @NonNull
    public ZmThumbnailRenderView getThumbnailRenderView() {
        return thumbnailRenderView;
    }

    public void setThumbnailShown(boolean shown) {
        setVisibility(shown ? View.VISIBLE : View.GONE);
    }
}
