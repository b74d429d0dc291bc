package unnamed;

import us.zoom.feature.annotate.core.viewdelegate.TextureViewDelegate;

/**
 * kind picks the action on the layer delegate: 0 its surface came up (dispatch show), 1 its
 * surface is gone (dispatch hide).
 */
public final class SurfaceActionDispatcher implements Runnable {
    public final byte kind;
    public final TextureViewDelegate target;

    public SurfaceActionDispatcher(TextureViewDelegate target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                TextureViewDelegate.runDispatchShow(target);
                return;
            case 1:
                TextureViewDelegate.runDispatchHide(target);
                return;
            default:
                return;
        }
    }
}
