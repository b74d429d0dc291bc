package us.zoom.component.businessline.meeting.render.extension;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import us.zoom.common.render.units.RenderUnitArea;

/**
 * The meeting watermark over a video tile: the watermark text (or the meeting name when the
 * settings give none) repeated across the part of the tile where the video is drawn, at the
 * opacity the settings give (0-100). Cover type 0 writes it once in the middle, any other type
 * tiles it over the whole content.
 */
public class ZmWatermarkView extends View {

    private static final float TEXT_SIZE_SP = 14f;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect mContentRect = new Rect();
    private String mText = "";
    private int mCoverType;

    public ZmWatermarkView(Context context) {
        this(context, null);
    }

    public ZmWatermarkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.WHITE);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP,
                context.getResources().getDisplayMetrics()));
    }

    /**
     * contentRect is where the video is drawn inside the unit; null means the whole unit area.
     */
    public void update(String meetingName, String watermarkText, int opacity, int coverType, Rect contentRect,
            RenderUnitArea unitArea) {
        mText = TextUtils.isEmpty(watermarkText) ? (meetingName == null ? "" : meetingName) : watermarkText;
        mCoverType = coverType;
        int alpha = Math.max(0, Math.min(100, opacity)) * 255 / 100;
        mPaint.setAlpha(alpha);
        if (contentRect != null && !contentRect.isEmpty()) {
            mContentRect.set(contentRect);
        } else if (unitArea != null) {
            mContentRect.set(0, 0, unitArea.getWidth(), unitArea.getHeight());
        } else {
            mContentRect.setEmpty();
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (TextUtils.isEmpty(mText) || mContentRect.isEmpty()) {
            return;
        }
        canvas.save();
        canvas.clipRect(mContentRect);
        float textWidth = mPaint.measureText(mText);
        float lineHeight = mPaint.getFontSpacing();
        if (mCoverType == 0) {
            canvas.drawText(mText, mContentRect.exactCenterX() - textWidth / 2f,
                    mContentRect.exactCenterY() + lineHeight / 2f, mPaint);
        } else {
            float stepX = textWidth + lineHeight * 2f;
            float stepY = lineHeight * 3f;
            for (float y = mContentRect.top + lineHeight; y < mContentRect.bottom + lineHeight; y += stepY) {
                for (float x = mContentRect.left; x < mContentRect.right; x += stepX) {
                    canvas.drawText(mText, x, y, mPaint);
                }
            }
        }
        canvas.restore();
    }
}
