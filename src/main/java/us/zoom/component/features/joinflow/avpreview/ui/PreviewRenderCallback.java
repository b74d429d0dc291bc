/*
 * Adapts the render-status listener so one class can serve four preview handlers. The stored
 * callback and view are forwarded together with the previous and current status. Types 0 to 2
 * treat the view as a camera preview view, and any other value treats it as a lipsync avatar view.
 */
package us.zoom.component.features.joinflow.avpreview.ui;

import kotlin.jvm.functions.Function1;

import us.zoom.common.render.RenderStatus;
import us.zoom.common.render.views.ZmAbsRenderView;
import us.zoom.common.render.views.ZmSingleRenderView;

public final class PreviewRenderCallback implements ZmAbsRenderView.RenderStatusListener {

    /**
     * Fixed at construction; any value other than 0, 1 or 2 goes to the avatar handler.
     */
    public final byte type;
    public final Function1 callback;
    public final ZmSingleRenderView view;

    public PreviewRenderCallback(final Function1 callback, final ZmSingleRenderView view, final byte type) {
        this.type = type;
        this.callback = callback;
        this.view = view;
    }

    // The type selects which preview view handler receives the status change.
    @Override
    public final void onRenderStatusChanged(final RenderStatus previousStatus, final RenderStatus currentStatus) {
        switch (this.type) {
            case 0: {
                // The cast is unchecked, so a type of 0, 1 or 2 paired with a view that is not a
                // ZmPreviewCameraRenderView throws ClassCastException here.
                ZmAVPreviewElementUIKt$VideoPreviewCameraView$2$1.onRenderInfoChanged(this.callback, (ZmPreviewCameraRenderView) this.view, previousStatus, currentStatus);
                break;
            }
            case 1: {
                ZmAVPreviewElementUIKt$VideoPreviewCameraView$2$1.onCameraRunning(this.callback, (ZmPreviewCameraRenderView) this.view, previousStatus, currentStatus);
                break;
            }
            case 2: {
                ZmAVPreviewElementUIKt$VideoPreviewCameraView$2$1.onCameraStopping(this.callback, (ZmPreviewCameraRenderView) this.view, previousStatus, currentStatus);
                break;
            }
            default: {
                // Example: type 3 and type -1 both land here, so for them the view must be a
                // ZmPreviewLipsyncAvatarView.
                ZmAVPreviewElementUIKt$VideoPreviewLipsyncAvatarView$2$1.onRenderStatusChanged(this.callback, (ZmPreviewLipsyncAvatarView) this.view, previousStatus, currentStatus);
                break;
            }
        }
    }
}
