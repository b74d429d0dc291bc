/*
 * Draws one string as a Drawable whose intrinsic size is the text's measured size plus padding.
 * The constructor builds the paint and a StaticLayout once, so the text, size, typeface and color
 * stay fixed afterwards. setPadding, setAlpha and setColorFilter only change fields that draw and
 * the size getters read later.
 */
package com.belrozo.videobox.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

public class TextDrawable extends Drawable {

    private String text;

    private float textSize;
    private Typeface typeface;
    private int color;

    private StaticLayout layout;
    private TextPaint paint;
    private ColorFilter colorFilter;

    /**
     * Stays -1 until setAlpha is called; both the constructor and draw pass it straight to the
     * paint.
     */
    private int alpha = -1;
    private int paddingLeft = 0;
    private int paddingTop = 0;
    private int paddingRight = 0;
    private int paddingBottom = 0;

    public TextDrawable(Context context, String text, Typeface typeface, float textSize, int color) {
        this.text = text != null ? text : "";
        this.typeface = typeface;
        this.textSize = textSize;
        this.color = color;

        this.paint = new TextPaint();
        if (this.typeface != null) {
            this.paint.setTypeface(this.typeface);
        }
        this.paint.setTextSize(this.textSize);
        this.paint.setColor(this.color);
        this.paint.setAlpha(alpha);
        this.paint.setAntiAlias(true);

        // Rounds the measured width up to the next whole pixel (10.2 becomes 11), so the layout is
        // at least as wide as the unwrapped text and never wraps it.
        int textWidth = (int) Math.ceil(Layout.getDesiredWidth(this.text, paint));
        this.layout = new StaticLayout(this.text, this.paint, textWidth, Layout.Alignment.ALIGN_CENTER, 1, 0, false);
    }

    /**
     * Does not rebuild the layout; the new values only take effect in draw and in the intrinsic
     * size getters.
     */
    public void setPadding(int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        this.paddingLeft = paddingLeft;
        this.paddingTop = paddingTop;
        this.paddingRight = paddingRight;
        this.paddingBottom = paddingBottom;
    }

    @Override
    public void draw(Canvas canvas) {
        if (colorFilter != null) {
            paint.setColorFilter(colorFilter);
        }
        // Color is set before alpha because setColor also replaces the paint's alpha with the
        // color's own, which would undo the value from setAlpha.
        paint.setColor(this.color);
        paint.setAlpha(alpha);

        canvas.save();
        // Only left and top padding move the text. Drawing ignores the bounds, and right and
        // bottom padding only enlarge the intrinsic size.
        canvas.translate(paddingLeft, paddingTop);
        layout.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getIntrinsicHeight() {
        return this.layout.getHeight() + paddingTop + paddingBottom;
    }

    @Override
    public int getIntrinsicWidth() {
        // For example, a 40-pixel-wide layout with 4 pixels of left and right padding reports 48.
        return this.layout.getWidth() + paddingLeft + paddingRight;
    }

    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.colorFilter = colorFilter;
    }
}
