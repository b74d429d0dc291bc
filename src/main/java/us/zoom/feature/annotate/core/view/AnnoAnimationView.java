/*
 * Transparent texture layer for animation output: on show it turns non-opaque and tells its
 * animation delegate to start rendering, and it draws the base bitmap only while that delegate
 * reports its layer visible.
 */
package us.zoom.feature.annotate.core.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import us.zoom.feature.annotate.core.viewdelegate.AnimationViewDelegate;

public class AnnoAnimationView extends AnnoTextureViewBase {

    protected AnimationViewDelegate animationDelegate;

    public AnnoAnimationView(Context context) {
        this(context, null);
    }

    public AnnoAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void show() {
        super.show();

        setOpaque(false);

        if (animationDelegate != null) {
            animationDelegate.postRenderStart();
        }
    }

    @Override
    public void drawToCanvas(Canvas canvas) {
        // With no animation delegate, or with its layer hidden, nothing is drawn, so the canvas
        // keeps whatever the caller already put there.
        if (animationDelegate != null && animationDelegate.isLayerVisible()) {
            super.drawToCanvas(canvas);
        }
    }
}
