/*
 * Routes render status changes from a preview camera view to one of three MeetingCameraViewFactory
 * handlers. The choice depends on a byte fixed at construction. Each handler receives the stored
 * callback and view along with the old and new status.
 */
package us.zoom.component.businessline.meeting.layout.common.ui;

import kotlin.jvm.functions.Function1;

import us.zoom.common.render.RenderStatus;
import us.zoom.common.render.views.ZmAbsRenderView;
import us.zoom.component.businessline.meeting.render.view.ZmPreviewCameraView;

public final class PreviewCameraListener implements ZmAbsRenderView.OnRenderStatusChangedListener {

    // Selects which camera-view handler receives the status change.
    public final byte eventType;
    /**
     * Passed unchanged to whichever handler the event type selects.
     */
    public final Function1 callback;
    public final ZmPreviewCameraView view;

    @Override
    public void onRenderStatusChanged(RenderStatus fromStatus, RenderStatus toStatus) {
        // 0 picks handleRenderInfo and 1 picks handleReadyToRunning. Every other byte, negative
        // values included, falls to handleRunningToReady.
        switch (eventType) {
            case 0:
                MeetingCameraViewFactory.handleRenderInfo(callback, view, fromStatus, toStatus);
                break;
            case 1:
                MeetingCameraViewFactory.handleReadyToRunning(callback, view, fromStatus, toStatus);
                break;
            default:
                MeetingCameraViewFactory.handleRunningToReady(callback, view, fromStatus,
                        toStatus);
                break;
        }
    }

    /**
     * All three fields are final, so a listener keeps the same handler, callback and view for its
     * whole life.
     */
    public PreviewCameraListener(Function1 callback, ZmPreviewCameraView view,
                                 byte eventType) {
        this.eventType = eventType;
        this.callback = callback;
        this.view = view;
    }
}
