/*
 * Frame layout that hosts video render views placed by absolute pixel margins, each keyed by the
 * index its RenderViewContainer reports. Callers add a render to get its index, then pass that
 * index to move, resize or remove it; unknown indices are ignored. Screen sharing is forwarded to
 * ScreenShareController.
 */
package us.zoom.hybrid;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

import us.zoom.core.helper.LogHelper;

public class RenderContainerLayout extends FrameLayout {

    private static final String TAG = "RenderContainerLayout";

    /**
     * Maps render index to container. Entries are added and removed together with the child views,
     * so the map mirrors the render children.
     */
    private final Map<Integer, RenderViewContainer> renderContainers=  new HashMap<>();

    public RenderContainerLayout(Context context) {
        super(context);
    }

    public RenderContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RenderContainerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RenderContainerLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Display density, the factor for turning dp into the pixels that addRender and updateRender
     * take.
     */
    public float dip() {
        return this.getContext().getResources().getDisplayMetrics().density;
    }

    public int addRender(int x, int y, int width, int height) {
        LogHelper.log(TAG, "media adapter addRender %d %d %d %d", x, y, width, height);
        RenderViewContainer view = new RenderViewContainer(getContext());
        // Example: addRender(10, 20, 320, 180) adds a 320 by 180 pixel view whose top-left corner
        // is 10 pixels from the left and 20 from the top.
        LayoutParams layoutParams = new LayoutParams(width, height);
        layoutParams.leftMargin = x;
        layoutParams.topMargin = y;
        addView(view, layoutParams);

        // The index is the container's hashCode, assigned in its init, and is the key for later
        // updateRender and removeRender calls.
        int renderIndex = view.getRenderIndex();
        renderContainers.put(renderIndex, view);

        return renderIndex;
    }

    public void updateRender(int index, int x, int y, int width, int height) {
        LogHelper.log(TAG, "media adapter updateRender %d %d %d %d %d", index, x, y, width, height);
        RenderViewContainer view = renderContainers.get(index);
        if (view == null) {
            return;
        }

        // Changes the existing layout params in place; requestLayout is what makes the new size
        // and margins take effect.
        LayoutParams layoutParams = (LayoutParams) view.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        layoutParams.topMargin = y;
        layoutParams.leftMargin = x;
        view.requestLayout();
    }

    public void removeRender(int index) {
        LogHelper.log(TAG, "media adapter removeRender %d ", index);
        RenderViewContainer view = renderContainers.get(index);
        if (view == null) {
            return;
        }
        removeView(view);

        renderContainers.remove(index);
    }

    public void startShare() {
        ScreenShareController.getInstance().startShare(getContext());
    }

    public void stopShare() {
        ScreenShareController.getInstance().stopShare();
    }

}
