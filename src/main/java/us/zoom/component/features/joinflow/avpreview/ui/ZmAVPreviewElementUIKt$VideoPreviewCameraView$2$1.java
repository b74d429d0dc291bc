/*
 * Factory for the camera preview view. Given a Context, it builds a ZmPreviewCameraRenderView with
 * the captured corner radius and lifecycle owner, attaches a status listener for each of the three
 * callbacks that is non-null, and starts the captured camera. drawVideoPreviewCameraView creates
 * it with its resolved arguments and passes it to AndroidView_androidKt.a together with an update
 * lambda that keeps rotation and camera id current. The static notify helpers filter render-status
 * transitions: render info is reported on entering Running or Released, and the camera id on Ready
 * to Running and on Running to Ready.
 */
package us.zoom.component.features.joinflow.avpreview.ui;

import android.content.Context;

import com.belrozo.videobox.view.video.VideoRenderer;

import kotlin.jvm.functions.Function1;

import androidx.lifecycle.LifecycleOwner;
import kotlin.jvm.internal.Lambda;

import us.zoom.common.render.RenderStatus;
import us.zoom.common.render.units.ZmBaseRenderUnit;

final class ZmAVPreviewElementUIKt$VideoPreviewCameraView$2$1 extends Lambda implements Function1 {
    final String $cameraId;
    final LifecycleOwner $lifecycleOwner;
    /**
     * Any of the three callbacks may be null; a null callback simply gets no listener, and the
     * view still starts.
     */
    final Function1 $onAfterCameraRun;
    final Function1 $onBeforeCameraStop;
    final Function1 $onRenderHandleChanged;
    final float $roundCornerRadiusPx;

    public ZmAVPreviewElementUIKt$VideoPreviewCameraView$2$1(float roundCornerRadiusPx, LifecycleOwner lifecycleOwner, Function1 onRenderHandleChanged, Function1 onAfterCameraRun, Function1 onBeforeCameraStop, String cameraId) {
        super(1);
        $roundCornerRadiusPx = roundCornerRadiusPx;
        $lifecycleOwner = lifecycleOwner;
        $onRenderHandleChanged = onRenderHandleChanged;
        $onAfterCameraRun = onAfterCameraRun;
        $onBeforeCameraStop = onBeforeCameraStop;
        $cameraId = cameraId;
    }

    public final ZmPreviewCameraRenderView invoke(Context context) {
        // getClass throws NullPointerException for a null context before any view is built.
        context.getClass();
        final ZmPreviewCameraRenderView zmPreviewCameraRenderView = new ZmPreviewCameraRenderView(context, null, 2, null);
        float roundCornerRadiusPx = this.$roundCornerRadiusPx;
        LifecycleOwner lifecycleOwner = this.$lifecycleOwner;
        final Function1 onRenderHandleChanged = this.$onRenderHandleChanged;
        final Function1 onAfterCameraRun = this.$onAfterCameraRun;
        final Function1 onBeforeCameraStop = this.$onBeforeCameraStop;
        String cameraId = this.$cameraId;
        // The renderer type JoinPreview and the two true flags are fixed here; the lip-sync
        // factory differs by using JoinPreviewLipsync.
        zmPreviewCameraRenderView.init(context, VideoRenderer.Type.JoinPreview, true, true);
        zmPreviewCameraRenderView.setRoundRadius(roundCornerRadiusPx);
        zmPreviewCameraRenderView.forceScaleToFit(false);
        zmPreviewCameraRenderView.bindLifecycle(lifecycleOwner);
        // Each non-null callback gets its own TaggedCallbackDispatcher with a distinct byte tag
        // (0, 1 or 2), so between zero and three listeners are registered. The lip-sync factory
        // uses tag 3.
        if (onRenderHandleChanged != null) {
            zmPreviewCameraRenderView.addOnRenderStatusChangedListener(new TaggedCallbackDispatcher(onRenderHandleChanged, zmPreviewCameraRenderView, (byte) 0));
        }
        if (onAfterCameraRun != null) {
            zmPreviewCameraRenderView.addOnRenderStatusChangedListener(new TaggedCallbackDispatcher(onAfterCameraRun, zmPreviewCameraRenderView, (byte) 1));
        }
        if (onBeforeCameraStop != null) {
            zmPreviewCameraRenderView.addOnRenderStatusChangedListener(new TaggedCallbackDispatcher(onBeforeCameraStop, zmPreviewCameraRenderView, (byte) 2));
        }
        // restart is called only after the listeners are attached, so they are already in place
        // for the status changes that follow it.
        zmPreviewCameraRenderView.restart(cameraId);
        return zmPreviewCameraRenderView;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object context) {
        // Bridge for the generic Function1 signature; an argument that is not a Context fails the
        // cast with ClassCastException.
        return invoke((Context) context);
    }

    /**
     * Reports on entering Running or Released, whatever the old status was, passing the rendering
     * unit's getRenderInfo or 0L when there is no unit. Example: Ready to Running and Running to
     * Released both invoke the callback, while Running to Ready does not.
     */
    private static final void invoke$notifyRenderInfo(Function1 callback, ZmPreviewCameraRenderView zmPreviewCameraRenderView, RenderStatus oldStatus, RenderStatus newStatus) {
        callback.getClass();
        zmPreviewCameraRenderView.getClass();
        oldStatus.getClass();
        newStatus.getClass();
        if (newStatus == RenderStatus.Running || newStatus == RenderStatus.Released) {
            ZmBaseRenderUnit renderingUnit = zmPreviewCameraRenderView.getRenderingUnit();
            callback.invoke(renderingUnit != null ? renderingUnit.getRenderInfo() : 0L);
        }
    }

    /**
     * Fires only on the exact transition from Ready to Running; Released to Running, for example,
     * is ignored. A null current camera id is replaced with an empty string before the callback
     * runs.
     */
    private static final void invoke$notifyCameraStarted(Function1 callback, ZmPreviewCameraRenderView zmPreviewCameraRenderView, RenderStatus oldStatus, RenderStatus newStatus) {
        callback.getClass();
        zmPreviewCameraRenderView.getClass();
        oldStatus.getClass();
        newStatus.getClass();
        if (oldStatus == RenderStatus.Ready && newStatus == RenderStatus.Running) {
            String currentCameraId = zmPreviewCameraRenderView.getCurrentCameraId();
            if (currentCameraId == null) {
                currentCameraId = "";
            }
            callback.invoke(currentCameraId);
        }
    }

    /**
     * Mirror of the start check: fires only on Running to Ready and reports getCurrentCameraId as
     * read at that moment, with the same null replacement.
     */
    private static final void invoke$notifyCameraStopped(Function1 callback, ZmPreviewCameraRenderView zmPreviewCameraRenderView, RenderStatus oldStatus, RenderStatus newStatus) {
        callback.getClass();
        zmPreviewCameraRenderView.getClass();
        oldStatus.getClass();
        newStatus.getClass();
        if (oldStatus == RenderStatus.Running && newStatus == RenderStatus.Ready) {
            String currentCameraId = zmPreviewCameraRenderView.getCurrentCameraId();
            if (currentCameraId == null) {
                currentCameraId = "";
            }
            callback.invoke(currentCameraId);
        }
    }

    /**
     * Public static forwarders to the private helpers of the same name, callable from outside this
     * class; they add no logic of their own.
     */
    public static void access$invoke$notifyCameraStarted(Function1 callback, ZmPreviewCameraRenderView zmPreviewCameraRenderView, RenderStatus oldStatus, RenderStatus newStatus) {
        invoke$notifyCameraStarted(callback, zmPreviewCameraRenderView, oldStatus, newStatus);
    }

    public static void access$invoke$notifyCameraStopped(Function1 callback, ZmPreviewCameraRenderView zmPreviewCameraRenderView, RenderStatus oldStatus, RenderStatus newStatus) {
        invoke$notifyCameraStopped(callback, zmPreviewCameraRenderView, oldStatus, newStatus);
    }

    public static void access$invoke$notifyRenderInfo(Function1 callback, ZmPreviewCameraRenderView zmPreviewCameraRenderView, RenderStatus oldStatus, RenderStatus newStatus) {
        invoke$notifyRenderInfo(callback, zmPreviewCameraRenderView, oldStatus, newStatus);
    }
}
