/*
 * Defines the calls a share screen makes to drive annotation: lifecycle (pause, resume, stop),
 * drawing onto canvases, attaching the drawing view, switching the toolbar between point and bar
 * forms, layout and inset updates, and permission results. An implementation takes these events
 * from the share view and turns them into annotation and toolbar state.
 */
package us.zoom.component.businessline.meeting.feature.annotate.annohandle;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.FrameLayout;

import us.zoom.component.businessline.meeting.feature.annotate.sharecompant.ShareAnnoListener;
import us.zoom.component.businessline.meeting.feature.annotate.sharecompant.ShareAnnoPageCallback;
import us.zoom.component.businessline.meeting.feature.annotate.sharecompant.SharePageInfo;
import us.zoom.component.sdk.annotatedef.AnnoStateKey;
import us.zoom.meeting.sharesource.data.ShareSourceInfo;

public interface AnnoHandle {
    void pause();

    void resume();

    void stop();

    void setBlendCanvas(Canvas canvas);

    void refresh();

    void drawOnCanvas(Canvas canvas);

    void attachView(FrameLayout parentLayout, Context context, ShareAnnoListener shareContentViewListener);

    void setDrawingView(ShareAnnoPageCallback shareView);

    void onSharePageChanged(SharePageInfo sharePageInfo);

    void onAnnotateChanged(AnnoStateKey stateKey);

    void setToolbarVisible(boolean visible);

    void updateEntryPointRect();

    void onLayoutChanged(boolean isLandscape);

    void switchToolbarToPoint();

    void setAnnotationEnabled(boolean enable);

    void beforeToolbarSwitchToPoint();

    void onPointModeChanged(boolean isPoint);

    void onToolbarToBar();

    void setBottomInset(int bottomInset);

    boolean canHandleShare();

    /**
     * The default body ignores the change, so only implementers that track which share source is
     * displayed need to override it.
     */
    default void onDisplayNormalShareChanged(ShareSourceInfo.NormalShare preInfo, ShareSourceInfo.NormalShare cur) {}

    void onToolbarRefresh();

    boolean handleRequestPermissionResult(int requestCode, String permission, int grantResult);

    boolean isAnnoDataChanged();

    /**
     * Both deprecated callbacks are still abstract, so every implementer must still supply a body
     * for them.
     */
    @Deprecated
    void onAnnotateShutDown();

    @Deprecated
    void onAnnotateStartedUp(boolean isFromZR, long annotateCookie);
}
