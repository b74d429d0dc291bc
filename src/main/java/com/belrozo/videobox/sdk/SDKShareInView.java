/*
 * A view for a share received from another participant, carrying annotation for that share source.
 * onShareStarted stores the source id, marks sharing, updates visibility and builds an annotation
 * handle through PresentModeAnnotationProxy. A share-UI listener, added on attach, compares
 * incoming source ids with the stored one, then toggles visibility on pause or forwards
 * annotation-support changes. Render and scale callbacks cache the share geometry, and
 * getViewHandle exposes the source id from the last geometry change. release stops annotation,
 * discards the proxy, sets the source id to -1, removes children and hides the view.
 */
package com.belrozo.videobox.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.conference.ui.fragment.presentmode.annotation.proxy.PresentModeAnnotationProxy;

import us.zoom.common.render.units.RenderUnitInfo;
import us.zoom.confapp.SDKCmmConfStatus;
import us.zoom.core.helper.LogHelper;
import us.zoom.internal.event.SDKShareUIEventHandler;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKMeetingHelper;

public class SDKShareInView extends BaseAnnotateView implements ShareInCallback {

    private static final String TAG = "SDKShareInView";

    /**
     * Combined with the SDK's share-view-hidden flag in updateVisibility. It is set by
     * onShareStarted and by pause-status changes.
     */
    private boolean sharing;

    private long shareSourceId;

    private int posY = 0;
    private int posX = 0;
    private float rectWidth = 0;
    private float rectHeight = 0;
    private float scaleX = 0;
    private float scaleY = 0;
    /**
     * The shareSourceId from the last onRenderInfoChanged call whose geometry differed from the
     * cached one.
     */
    private long viewHandle = 0;
    private int lastHeight = 0;
    private PresentModeAnnotationProxy annotationProxy;

    /**
     * Each callback reads the conference status and drops the event when that status is null. The
     * callback parameter shadows the field, so the stored id is reached through
     * SDKShareInView.this.
     */
    private final SDKShareUIEventHandler.ISDKShareUIEventListener shareUiListener = new SDKShareUIEventHandler.SimpleSDKShareUIEventListener() {
        @Override
        public void OnShareSourceAnnotationSupportPropertyChanged(long shareSourceId, boolean bSupportAnnotation) {
            LogHelper.info(TAG, "OnShareSourceAnnotationSupportPropertyChanged bSupportAnnotation: %b", bSupportAnnotation);
            SDKCmmConfStatus sdkCmmConfStatus = ZoomMeetingSDKBridgeHelper.getInstance().getConfStatus();
            if (sdkCmmConfStatus != null) {
                if (sdkCmmConfStatus.isSameShareSource(shareSourceId, SDKShareInView.this.shareSourceId)) {
                    SDKShareInView.this.setAnnotationEnable(bSupportAnnotation);
                }
            }
        }

        @Override
        public void OnShareSourceSendStatusChanged(long shareSourceId, boolean bPaused) {
            LogHelper.info(TAG, "OnShareSourceSendStatusChanged bPaused: %b", bPaused);
            SDKCmmConfStatus sdkCmmConfStatus = ZoomMeetingSDKBridgeHelper.getInstance().getConfStatus();
            if (sdkCmmConfStatus != null) {
                if (sdkCmmConfStatus.isSameShareSource(shareSourceId, SDKShareInView.this.shareSourceId)) {
                    // bPaused true sets sharing to false, which makes updateVisibility hide the
                    // view.
                    SDKShareInView.this.setSharePauseStatusChanged(bPaused);
                }
            }
        }
    };

    @Override
    public void onRenderInfoChanged(RenderUnitInfo renderUnitInfo, long shareSourceId) {
        // The rect size is shared with onScaleChanged, so the comparison uses whichever callback
        // wrote last. For example, a repeated 1280x720 rect at (0,0) from a different source
        // leaves viewHandle unchanged.
        if (renderUnitInfo.width != rectWidth || renderUnitInfo.height != rectHeight
                || renderUnitInfo.x != posX || renderUnitInfo.y != posY) {
            posX = renderUnitInfo.x;
            posY = renderUnitInfo.y;
            rectWidth = renderUnitInfo.width;
            rectHeight = renderUnitInfo.height;
            viewHandle = shareSourceId;
        }
    }

    public void onReady() {

    }

    @Override
    public void onSizeChanged(int width, int height) {
        if (lastHeight != height) {
            lastHeight = height;
        }
    }

    public long getViewHandle() {
        return viewHandle;
    }

    @Override
    public void release() {
        // Annotation is stopped while the handle is still set. mAnnotationHandle is nulled only
        // when a proxy existed.
        stopAnnotation();
        destroy();
        shareSourceId = -1;
        if (annotationProxy != null) {
            annotationProxy.destroy();
            annotationProxy = null;
            mAnnotationHandle = null;
        }
        removeAllViews();
        setVisibility(View.GONE);
    }

    @Override
    public void initAnnotateHandle() {
        // super hides the panel first. The proxy is created and attached to this view once, but
        // the handle is re-read and setup and refresh run on every call, including the calls from
        // both onShareStarted and onAnnotateStartedUp.
        super.initAnnotateHandle();
        if (annotationProxy == null) {
            annotationProxy = new PresentModeAnnotationProxy();
            annotationProxy.attach(this, mContext);
        }
        if (annotationProxy != null) {
            mAnnotationHandle = annotationProxy.getAnnoHandle();
        }
        if (annotationProxy != null) {
            annotationProxy.setupAnnotation();
            annotationProxy.refreshAnnotation();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The listener is added only when the view is visible at attach time. Detach removes it
        // unconditionally.
        if (getVisibility() == View.VISIBLE) {
            SDKShareUIEventHandler.getInstance().addListener(shareUiListener);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        SDKShareUIEventHandler.getInstance().removeListener(shareUiListener);
        if (getVisibility() == View.VISIBLE) {
            onAnnoStop();
        }
    }

    @Override
    public void onShareUserReceivingStatus(long userId) {
        // Any receiving-status event is treated as the share not being paused.
        setSharePauseStatusChanged(false);
    }

    public SDKShareInView(@NonNull Context context) {
        super(context);
    }

    public SDKShareInView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onShareStarted(long sourceHandle) {
        // The view registers as handler before the source id is stored and the annotation handle
        // is built.
        AnnotationController.getInstance().setAnnotationHandler(this);
        this.shareSourceId = sourceHandle;
        sharing = true;
        updateVisibility();
        initAnnotateHandle();
    }

    @Override
    public void onScaleChanged(float scaleX, float scaleY, float rectWidth, float rectHeight) {
        if (this.scaleX != scaleX || this.scaleY != scaleY || this.rectWidth != rectWidth || this.rectHeight != rectHeight) {
            // Negative scales are stored as magnitudes: -1.5 becomes 1.5.
            this.scaleX = Math.abs(scaleX);
            this.scaleY = Math.abs(scaleY);
            this.rectWidth = rectWidth;
            this.rectHeight = rectHeight;
        }
    }

    public void updateVisibility() {
        // Visible only while sharing and while the SDK does not report the share view as hidden.
        setVisibility(sharing && !ZoomMeetingSDKMeetingHelper.getInstance().isShareViewHidden() ? VISIBLE : GONE);
    }

    public void setSharePauseStatusChanged(boolean isPause) {
        LogHelper.debug(TAG, "setSharePauseStatusChanged mbSharing:%b", !isPause);
        sharing = !isPause;
        updateVisibility();
    }

}
