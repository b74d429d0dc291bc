/*
 * Lets a SurfaceView that shows a camera preview grow past the bounds its parent assigns, so the
 * preview keeps its aspect ratio, fills the view and stays centred like a center crop.
 * setPreViewSize reads the measured size, so it must run after a measure pass; it stores a scaled
 * size and per-axis offsets, then requests layout. onMeasure then reports the scaled size, and
 * layout widens the given bounds by the offsets on both sides. Until a valid preview size is
 * applied, measuring falls back to the SurfaceView default.
 */
package us.zoom.libtools.model.zxing.client.android;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.SurfaceView;

import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.UiUtils;

public class CenterCropSurfaceView extends SurfaceView {

    private static final String TAG = "CenterCropSurfaceView";

    /**
     * Zero means no preview size has been applied yet, and onMeasure then uses the default
     * measurement.
     */
    private double scaledHeight = 0.0D;
    private double scaledWidth = 0.0D;

    /**
     * Half of the overflow on each axis; layout pushes each edge outward by this amount.
     */
    private double offsetX = 0;
    private double offsetY = 0;

    public CenterCropSurfaceView(Context context) {
        super(context);
    }

    public CenterCropSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CenterCropSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CenterCropSurfaceView(
            Context context,
            AttributeSet attrs,
            int defStyleAttr,
            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void layout(int l, int t, int r, int b) {
        // With offsetY 60, a 0..1800 vertical span becomes -60..1860, so the view is 120 taller
        // and stays centred.
        super.layout(
                l - (int) offsetX,
                t - (int) offsetY,
                r + (int) offsetX,
                b + (int) offsetY
        );
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (scaledWidth > 0 && scaledHeight > 0) {
            setMeasuredDimension((int) scaledWidth, (int) scaledHeight);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setPreViewSize(Point mCameraPreviewSize) {
        if (mCameraPreviewSize == null || mCameraPreviewSize.x <= 0 || mCameraPreviewSize.y <= 0) {
            return;
        }
        double pre_width = mCameraPreviewSize.x;
        double pre_height = mCameraPreviewSize.y;
        // 大范围++的一方要求为width,即width一定大于height
        double preAspectRatio = pre_width >= pre_height ? pre_width / pre_height : pre_height / pre_width;
        try {
            int layoutWidth = getMeasuredWidth();
            int layoutHeight = getMeasuredHeight();
            scaledWidth = layoutWidth;
            scaledHeight = layoutHeight;
            // In portrait, a 1080x1800 view and a 1920x1080 preview give a ratio of about 1.778,
            // which is above 1800/1080 ≈ 1.667, so the height becomes 1920 and offsetY becomes
            // (1920 - 1800) / 2 = 60.
            if (UiUtils.isPortrait(getContext())) {
                // 竖屏的需要width对height进行适配
                if (preAspectRatio > (scaledHeight / scaledWidth)) {
                    scaledHeight = layoutWidth * preAspectRatio;
                    offsetY = (scaledHeight - layoutHeight) / 2.0;
                } else {
                    scaledWidth = layoutHeight / preAspectRatio;
                    offsetX = (scaledWidth - layoutWidth) / 2.0;
                }
            } else {
                // 横屏的需要height对width进行适配
                if (preAspectRatio > (scaledWidth / scaledHeight)) {
                    scaledWidth = layoutHeight * preAspectRatio;
                    offsetX = (scaledWidth - layoutWidth) / 2.0;
                } else {
                    scaledHeight = layoutWidth / preAspectRatio;
                    offsetY = (scaledHeight - layoutHeight) / 2.0;
                }
            }
            requestLayout();
        } catch (Exception e) {
            LogHelper.logException(TAG, "setPreViewSize failed", e);
        }
    }

}
