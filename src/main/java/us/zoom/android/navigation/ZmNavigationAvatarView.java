/*
 * Draws the shape image normally, then erases the top-right corner outside a circle whose radius
 * is half the shorter side. Path and paint are reused across draws, and drawing happens in an
 * offscreen layer that is restored at the end.
 */
package us.zoom.android.navigation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;

import com.google.android.material.imageview.ShapeableImageView;

public final class ZmNavigationAvatarView extends ShapeableImageView {
    public static final int STABLE_FLAG = 8;
    private final Path path = new Path();
    private final Paint paint = new Paint(1);

    public ZmNavigationAvatarView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    // Clears a quarter-circle notch at the top-right corner of the avatar.
    @Override
    public void onDraw(Canvas canvas) {
        float width = getWidth();
        float height = getHeight();
        // An 80x60 view gives a radius of 30, so the arc's bounding oval runs from x 20 to 80 and
        // y 0 to 60.
        float f2 = (width > height ? height : width) / 2.0f;
        // CLEAR then erases pixels only in this layer, instead of punching through to what lies
        // behind the view.
        int saveLayer = canvas.saveLayer(0.0f, 0.0f, width, height, null);
        super.onDraw(canvas);
        this.path.reset();
        this.path.moveTo(width, 0.0f);
        this.path.lineTo(width, f2);
        this.path.arcTo(width - (2.0f * f2), 0.0f, width, f2 * 2.0f, 0.0f, -90.0f, false);
        this.path.close();
        this.paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        canvas.drawPath(this.path, this.paint);
        this.paint.setXfermode(null);
        canvas.restoreToCount(saveLayer);
    }
}
