/*
 * Factory for the lip-sync avatar preview. From a Context it builds a ZmPreviewLipsyncAvatarView
 * with the JoinPreviewLipsync renderer type, the captured corner radius and the lifecycle owner,
 * then starts it with startRunning. Unlike the camera factory, it takes no camera id and supports
 * only the render-handle callback, which is registered with tag 3 when non-null. notifyRenderInfo
 * applies the same Running-or-Released rule as in the camera factory.
 */
package us.zoom.component.features.joinflow.avpreview.ui;

import android.content.Context;

import com.belrozo.videobox.view.video.VideoRenderer;

import kotlin.jvm.functions.Function1;

import androidx.lifecycle.LifecycleOwner;
import kotlin.jvm.internal.Lambda;

import us.zoom.common.render.RenderStatus;
import us.zoom.common.render.units.ZmBaseRenderUnit;

final class ZmAVPreviewElementUIKt$VideoPreviewLipsyncAvatarView$2$1 extends Lambda implements Function1 {
    final LifecycleOwner $lifecycleOwner;
    final Function1 $onRenderHandleChanged;
    final float $roundCornerRadiusPx;

    public ZmAVPreviewElementUIKt$VideoPreviewLipsyncAvatarView$2$1(float roundCornerRadiusPx, LifecycleOwner lifecycleOwner, Function1 onRenderHandleChanged) {
        super(1);
        $roundCornerRadiusPx = roundCornerRadiusPx;
        $lifecycleOwner = lifecycleOwner;
        $onRenderHandleChanged = onRenderHandleChanged;
    }

    public final ZmPreviewLipsyncAvatarView invoke(Context context) {
        // getClass throws NullPointerException for a null context before the view is created.
        context.getClass();
        ZmPreviewLipsyncAvatarView zmPreviewLipsyncAvatarView = new ZmPreviewLipsyncAvatarView(context, null, 2, null);
        float roundCornerRadiusPx = this.$roundCornerRadiusPx;
        LifecycleOwner lifecycleOwner = this.$lifecycleOwner;
        Function1 onRenderHandleChanged = this.$onRenderHandleChanged;
        zmPreviewLipsyncAvatarView.init(context, VideoRenderer.Type.JoinPreviewLipsync, true, true);
        zmPreviewLipsyncAvatarView.setRoundRadius(roundCornerRadiusPx);
        zmPreviewLipsyncAvatarView.forceScaleToFit(false);
        zmPreviewLipsyncAvatarView.bindLifecycle(lifecycleOwner);
        // With a null callback no listener is attached, so status changes of this view are
        // reported to nobody from here.
        if (onRenderHandleChanged != null) {
            zmPreviewLipsyncAvatarView.addOnRenderStatusChangedListener(new TaggedCallbackDispatcher(onRenderHandleChanged, zmPreviewLipsyncAvatarView, (byte) 3));
        }
        // Started only after the optional listener is attached, so the listener is in place for
        // the status changes that follow.
        zmPreviewLipsyncAvatarView.startRunning();
        return zmPreviewLipsyncAvatarView;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object context) {
        return invoke((Context) context);
    }

    /**
     * Invokes the callback on entering Running or Released from any status, passing the rendering
     * unit's getRenderInfo, or 0L when getRenderingUnit returns null.
     */
    private static final void invoke$notifyRenderInfo(Function1 callback, ZmPreviewLipsyncAvatarView zmPreviewLipsyncAvatarView, RenderStatus oldStatus, RenderStatus newStatus) {
        callback.getClass();
        zmPreviewLipsyncAvatarView.getClass();
        oldStatus.getClass();
        newStatus.getClass();
        if (newStatus == RenderStatus.Running || newStatus == RenderStatus.Released) {
            ZmBaseRenderUnit renderingUnit = zmPreviewLipsyncAvatarView.getRenderingUnit();
            callback.invoke(renderingUnit != null ? renderingUnit.getRenderInfo() : 0L);
        }
    }

    /**
     * Public static forwarder to the private helper, callable from outside this class; it adds no
     * logic.
     */
    public static void access$invoke$notifyRenderInfo(Function1 callback, ZmPreviewLipsyncAvatarView zmPreviewLipsyncAvatarView, RenderStatus oldStatus, RenderStatus newStatus) {
        invoke$notifyRenderInfo(callback, zmPreviewLipsyncAvatarView, oldStatus, newStatus);
    }
}
