package us.zoom.component.businessline.meeting.render.extension;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The border drawn over a video tile: a rounded rectangle stroke in the given colour, inset by half
 * the stroke so that the whole line stays inside the tile.
 */
public class ZmVideoBorderView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mRadius;

    public ZmVideoBorderView(Context context) {
        this(context, null);
    }

    public ZmVideoBorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
    }

    public void setColor(int color) {
        mPaint.setColor(color);
    }

    public void setRadius(int radius) {
        mRadius = radius;
    }

    public void setStrokeWidth(int strokeWidth) {
        mPaint.setStrokeWidth(strokeWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = mPaint.getStrokeWidth() / 2f;
        mRect.set(half, half, getWidth() - half, getHeight() - half);
        canvas.drawRoundRect(mRect, mRadius, mRadius, mPaint);
    }
}
