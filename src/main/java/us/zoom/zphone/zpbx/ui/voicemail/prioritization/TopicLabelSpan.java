/*
 * Draws a piece of text as a filled rounded pill in place of the spanned characters, with colors
 * and padding picked once in the constructor by the detail flag. getSize measures the span's own
 * text plus padding, caches that width and fills the line's font metrics. draw recomputes that
 * size, paints the background box around the text's ascent and descent, then draws the text inside
 * it.
 */
package us.zoom.zphone.zpbx.ui.voicemail.prioritization;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.libtools.utils.UiUtils;
import us.zoom.videomeetings.R;

/**
 * Replacement span that renders a rounded "topic" pill in an overview (small) or detail (big) style.
 */
public final class TopicLabelSpan extends ReplacementSpan {
    public static final int DEFAULT_PADDING = 8;
    private String label;
    private String text;
    private boolean detailStyle;
    private int cornerRadius;
    private int horizontalPadding;
    private int startPadding;
    private int endPadding;
    private int topPadding;
    private int bottomPadding;
    private int textColor;
    private int backgroundColor;
    private int cachedWidth;

    /**
     * @param context     Context used to resolve colors and convert dp values to px.
     * @param text        Text to render.
     * @param label       Label stored with the span; not used for drawing.
     * @param detailStyle Whether the detail or overview style should be used.
     */
    public TopicLabelSpan(@Nullable Context context, @Nullable String text, @Nullable String label, boolean detailStyle) {
        this.label = label;
        this.detailStyle = detailStyle;
        this.text = text;
        // When context or its resources are null, both colors stay 0, which is fully transparent,
        // so neither the pill nor the text shows.
        this.textColor = context != null && context.getResources() != null ?
                context.getResources().getColor(detailStyle ? R.color.zm_v2_voicemail_topic_detail_text : R.color.zm_v2_voicemail_topic_overview_text) :
                0;
        this.backgroundColor = context != null && context.getResources() != null ?
                context.getResources().getColor(detailStyle ? R.color.zm_v2_voicemail_topic_detail_bg : R.color.zm_v2_voicemail_topic_overview_bg) :
                0;
        // Every size here is a dp value converted to px. The detail style only widens the outer
        // horizontal inset (4 dp against 2 dp); the start, end, top and bottom padding are the
        // same for both styles.
        this.cornerRadius = UiUtils.dpToPxWithContext(context, 6);
        this.horizontalPadding = UiUtils.dpToPxWithContext(context, this.detailStyle ? 4 : 2);
        this.startPadding = UiUtils.dpToPxWithContext(context, 6);
        this.endPadding = this.startPadding;
        this.topPadding = UiUtils.dpToPxWithContext(context, 2);
        this.bottomPadding = this.topPadding;
    }

    public final int getTextWidth(@Nullable Paint paint) {
        // Once getSize has run, this returns the cached width. Before that it measures directly
        // without storing the result, and with a null paint it returns 0. Example at 1 px per dp,
        // detail style, 40 px of text: 40 + 2*4 + 6 + 6 = 60.
        return paint != null && this.cachedWidth == 0 ?
                (int) paint.measureText(this.text, 0, this.text != null ? this.text.length() : 0)
                        + (horizontalPadding << 1) + startPadding + endPadding :
                this.cachedWidth;
    }

    @Override
    public void draw(@NonNull Canvas canvas, @Nullable CharSequence text, int start, int end, float x, int top, int baseline, int bottom, @NonNull Paint paint) {
        if (this.text == null) {
            return;
        }
        // The eight values are x/y radius pairs for the four corners, all equal.
        float[] radii = new float[]{
                cornerRadius, cornerRadius,
                cornerRadius, cornerRadius,
                cornerRadius, cornerRadius,
                cornerRadius, cornerRadius
        };
        // Null inset and inner radii give a solid, filled rounded rectangle.
        RoundRectShape roundRectShape = new RoundRectShape(radii, null, null);
        Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
        int left = (int) x + horizontalPadding;
        // The box is inset by horizontalPadding on both sides of the full span width, so in the 60
        // px example it runs from x+4 to x+56.
        int right = (int) (getSize(paint, this.text, start, end, fontMetrics) + x - horizontalPadding);
        // Vertically the box reaches from the font ascent minus topPadding to the descent plus
        // bottomPadding, both measured from the baseline.
        int rTop = baseline + fontMetrics.ascent - topPadding;
        int rBottom = baseline + fontMetrics.descent + bottomPadding;

        ShapeDrawable shapeDrawable = new ShapeDrawable(roundRectShape);
        Paint drawablePaint = shapeDrawable.getPaint();
        drawablePaint.setColor(backgroundColor);
        shapeDrawable.setBounds(left, rTop, right, rBottom);
        shapeDrawable.draw(canvas);

        // The caller's paint keeps textColor after this call.
        paint.setColor(textColor);
        // Text starts inside the box after startPadding (x+10 in the example) and ends endPadding
        // short of the box's right edge (x+50).
        canvas.drawText(this.text, 0, this.text.length(), x + startPadding + horizontalPadding, baseline, paint);

    }

    @Override
    public int getSize(@NonNull Paint paint, @Nullable CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        if (this.text == null) {
            return 0;
        }
        // The line is given the paint's own font metrics; the vertical padding is not added to
        // them.
        if (fm != null) {
            paint.getFontMetricsInt(fm);
        }
        // The width comes from this span's own text and ignores the text, start and end arguments.
        // It is stored for getTextWidth.
        this.cachedWidth = (int) paint.measureText(this.text, 0, this.text.length())
                + (horizontalPadding << 1) + startPadding + endPadding;

        return cachedWidth;
    }
}
