/*
 * Builds the camera-preview view that the meeting camera composable hosts, as a one-argument
 * function from a Context to a ZmPreviewCameraView. The constructor captures the corner radius in
 * pixels, a lifecycle owner, a camera id and three optional callbacks. invoke creates the view,
 * applies those values, adds one status listener per non-null callback, then starts the camera.
 * The static handlers react to render-status transitions: one reports a render handle, the other
 * two report the view's current camera id.
 */
package us.zoom.component.businessline.meeting.layout.common.ui;

import android.content.Context;

import com.belrozo.videobox.view.video.VideoRenderer;

import kotlin.jvm.functions.Function1;

import androidx.lifecycle.LifecycleOwner;
import kotlin.jvm.internal.Lambda;

import us.zoom.common.render.RenderStatus;
import us.zoom.common.render.units.ZmBaseRenderUnit;
import us.zoom.component.businessline.meeting.render.view.ZmPreviewCameraView;

final class MeetingCameraViewFactory extends Lambda implements Function1 {
    /**
     * Read on every invoke, so each view built by one factory gets the same radius, owner, camera
     * id and callbacks; a null callback only means its listener is not added.
     */
    final float $roundCornerRadiusPx;
    final LifecycleOwner $lifecycleOwner;
    final Function1 $onRenderHandleChanged;
    final Function1 $onAfterCameraRun;
    final Function1 $onBeforeCameraStop;
    final String $cameraId;

    public MeetingCameraViewFactory(float roundCornerRadiusPx, LifecycleOwner lifecycleOwner, Function1 onRenderHandleChanged, Function1 onAfterCameraRun, Function1 onBeforeCameraStop, String cameraId) {
        // Lambda is given an arity of 1 because this is a one-argument function.
        super(1);
        this.$roundCornerRadiusPx = roundCornerRadiusPx;
        this.$lifecycleOwner = lifecycleOwner;
        this.$onRenderHandleChanged = onRenderHandleChanged;
        this.$onAfterCameraRun = onAfterCameraRun;
        this.$onBeforeCameraStop = onBeforeCameraStop;
        this.$cameraId = cameraId;
    }

    /**
     * Reports the render handle whenever the new status is Running or Released, whatever the old
     * one was, and ignores every other new status. With no render unit the callback gets 0L. Each
     * getClass call throws NullPointerException on a null argument.
     */
    private static final void notifyRenderInfo(Function1 $updateRenderHandle, ZmPreviewCameraView view, RenderStatus oldStatus, RenderStatus newStatus) {
        $updateRenderHandle.getClass();
        view.getClass();
        oldStatus.getClass();
        newStatus.getClass();
        if (newStatus != RenderStatus.Running && newStatus != RenderStatus.Released) {
            return;
        }
        ZmBaseRenderUnit renderUnit = view.getRenderingUnit();
        $updateRenderHandle.invoke(renderUnit != null ? renderUnit.getRenderInfo() : 0L);
    }

    /**
     * Fires only on the step from Ready to Running. For example, Ready to Running on camera "1"
     * passes "1", while Running to Running passes nothing. A null current id is reported as an
     * empty string, so the callback never receives null.
     */
    private static final void notifyCameraIdWhenRunning(Function1 $onRunning, ZmPreviewCameraView view, RenderStatus oldStatus, RenderStatus newStatus) {
        $onRunning.getClass();
        view.getClass();
        oldStatus.getClass();
        newStatus.getClass();
        if (oldStatus == RenderStatus.Ready && newStatus == RenderStatus.Running) {
            String currentCameraId = view.getCurrentCameraId();
            $onRunning.invoke(currentCameraId == null ? "" : currentCameraId);
        }
    }

    /**
     * Fires only when the status drops from Running back to Ready, reporting the id the view still
     * holds at that moment, or an empty string if it has none.
     */
    private static final void notifyCameraIdWhenReady(Function1 $onStopped, ZmPreviewCameraView view, RenderStatus oldStatus, RenderStatus newStatus) {
        $onStopped.getClass();
        view.getClass();
        oldStatus.getClass();
        newStatus.getClass();
        if (oldStatus == RenderStatus.Running && newStatus == RenderStatus.Ready) {
            String currentCameraId = view.getCurrentCameraId();
            $onStopped.invoke(currentCameraId == null ? "" : currentCameraId);
        }
    }

    /**
     * Public entry points that forward their arguments unchanged to the private checks above.
     */
    public static void handleReadyToRunning(Function1 callback, ZmPreviewCameraView view, RenderStatus oldStatus, RenderStatus newStatus) {
        notifyCameraIdWhenRunning(callback, view, oldStatus, newStatus);
    }

    public static void handleRunningToReady(Function1 callback, ZmPreviewCameraView view, RenderStatus oldStatus, RenderStatus newStatus) {
        notifyCameraIdWhenReady(callback, view, oldStatus, newStatus);
    }

    public static void handleRenderInfo(Function1 callback, ZmPreviewCameraView view, RenderStatus oldStatus, RenderStatus newStatus) {
        notifyRenderInfo(callback, view, oldStatus, newStatus);
    }

    /**
     * Builds a new view per call. init runs before the radius, scaling and lifecycle binding are
     * applied. Each listener gets a distinct byte tag.
     */
    public final ZmPreviewCameraView invoke(Context it) {
        float roundCorner;
        LifecycleOwner lifecycleOwner;
        Function1 onRenderHandleChanged;
        Function1 onRunning;
        Function1 onStopped;
        String cameraId;
        it.getClass();
        ZmPreviewCameraView view = new ZmPreviewCameraView(it);
        roundCorner = this.$roundCornerRadiusPx;
        lifecycleOwner = this.$lifecycleOwner;
        onRenderHandleChanged = this.$onRenderHandleChanged;
        onRunning = this.$onAfterCameraRun;
        onStopped = this.$onBeforeCameraStop;
        cameraId = this.$cameraId;
        view.init(it, VideoRenderer.Type.CameraPreview, true, true);
        view.setRoundRadius(roundCorner);
        view.forceScaleToFit(false);
        view.bindLifecycle(lifecycleOwner);
        if (onRenderHandleChanged != null) {
            view.addOnRenderStatusChangedListener(new PreviewCameraListener(onRenderHandleChanged, view, (byte)0));
        }
        if (onRunning != null) {
            view.addOnRenderStatusChangedListener(new PreviewCameraListener(onRunning, view, (byte)1));
        }
        if (onStopped != null) {
            view.addOnRenderStatusChangedListener(new PreviewCameraListener(onStopped, view, (byte)2));
        }
        // The camera starts after the listeners are attached, so any status change it causes
        // reaches them.
        view.startRunning(cameraId);
        return view;
    }

    @Override
    public Object invoke(Object object) {
        return this.invoke((Context)object);
    }
}
