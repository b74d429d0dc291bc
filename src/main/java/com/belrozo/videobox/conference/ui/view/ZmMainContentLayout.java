package com.belrozo.videobox.conference.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.conference.jni.confinst.IConfInst;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.ui.view.render.ZmActiveUserVideoView;
import com.belrozo.videobox.view.video.VideoRenderer;

import us.zoom.videomeetings.R;

/**
 * The meeting screen's main content area (the video and share scenes). The share UI delegates hand
 * it out, or null when no meeting screen is shown. Its main scene is the active video
 * ({@code R.id.videoView}), which shows the local user.
 */
public class ZmMainContentLayout extends FrameLayout {

    @Nullable
    private ZmActiveUserVideoView videoView;

    public ZmMainContentLayout(@NonNull Context context) {
        super(context);
    }

    public ZmMainContentLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZmMainContentLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        videoView = findViewById(R.id.videoView);
        if (videoView != null) {
            videoView.init(getContext(), VideoRenderer.Type.BaseVideo, false);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (videoView != null) {
            videoView.release();
        }
        super.onDetachedFromWindow();
    }

    /** The main scene's video view, or null when the layout has none. */
    @Nullable
    public ZmActiveUserVideoView getActiveVideoView() {
        return videoView;
    }

    /**
     * Shows the local user of the conference instance this user is in, in the main scene's video
     * view; stops the view while the instance has no local user (not joined, or left).
     */
    public void refreshActiveVideo() {
        if (videoView == null) {
            return;
        }
        IConfInst confInst = ConfInstMgr.getInstance().getCurrentConfInst();
        CmmUser myself = confInst.getMyself();
        if (myself == null) {
            if (videoView.getUserId() != 0) {
                videoView.stopRunning(true);
            }
            return;
        }
        int confInstType = confInst.getConfInstType();
        if (videoView.getUserId() != myself.getNodeId() || videoView.getConfInstType() != confInstType) {
            videoView.startRunning(confInstType, myself.getNodeId(), 0);
        }
    }
}
