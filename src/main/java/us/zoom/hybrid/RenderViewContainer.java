/*
 * Frame layout that wraps one RenderVideoView filling it, with a HybridVideoRenderer bound to this
 * container's render index. The index is the container's hashCode. RenderContainerLayout uses it
 * as the key for this view, and each GL callback renders that same index.
 */
package us.zoom.hybrid;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.belrozo.videobox.view.video.HybridVideoRenderer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class RenderViewContainer extends FrameLayout {
    public static final String TAG = "RenderViewContainer";

    private HybridVideoRenderer renderer;
    private RenderVideoView renderView;
    private int renderIndex = 0;

    public RenderViewContainer(Context context) {
        super(context);
        init(context);
    }

    public RenderViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RenderViewContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public RenderViewContainer(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    public int getRenderIndex() {
        return this.renderIndex;
    }

    private void init(Context context) {
        // Set before the renderer is built, so its constructor and its callbacks see the same
        // value.
        renderIndex = this.hashCode();

        renderView = new RenderVideoView(context);

        // Surface creation, surface size changes and every frame all call render with this
        // container's index, read through getRenderIndexOf on the GL thread.
        renderer = new HybridVideoRenderer(renderView, HybridVideoRenderer.Type.BaseVideo, renderIndex) {
            @Override
            public void onDrawFrame(GL10 gl) {
                render(getRenderIndexOf(RenderViewContainer.this));
            }

            @Override
            public void onSurfaceChanged(GL10 gl, int width, int height) {
                render(getRenderIndexOf(RenderViewContainer.this));
            }

            @Override
            public void onSurfaceCreated(GL10 gl, EGLConfig config) {
                render(getRenderIndexOf(RenderViewContainer.this));
            }
        };
        // setRenderer may be called only once per GLSurfaceView and before it is attached to a
        // window; both hold, since init runs from the constructor.
        renderView.setRenderer(renderer);

        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(renderView, params);
    }

    public static int getRenderIndexOf(RenderViewContainer renderViewContainer) {
        return renderViewContainer.renderIndex;
    }

}
