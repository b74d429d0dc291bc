/*
 * Replacement span that draws its text as a pill: a rounded rectangle in one color resource with
 * the text in another. getSize measures the text and stores the text, corner radius and width in
 * fields, and draw reads that radius, so a span must be measured before it is drawn. Horizontal
 * padding and margins apply only while withPadding is set; vertical padding sets how far the pill
 * reaches above and below the font.
 */
package us.zoom.videomeetings.richtext.spans;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.core.interfaces.CustomDrawSpan;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.videomeetings.R;

public class TagBackgroundSpan extends ReplacementSpan implements CustomDrawSpan {

    private int padding = 0;

    private int radius = 0;

    private int width;
    private String text;

    private int paddingTop = 3;
    private int paddingBottom = 3;

    private int marginStart = 0;
    private int marginEnd = 0;

    private int backgroundColorRes = R.color.zm_ui_kit_color_blue_0E71EB;

    private int textColorRes = R.color.zm_white;

    private boolean withPadding = true;

    private Context context;

    public TagBackgroundSpan(Context context) {
        this.context = context;
    }

    public void setMargins(int marginStart,int marginEnd,int paddingTop,int paddingBottom){
        this.marginStart = marginStart;
        this.marginEnd = marginEnd;
        this.paddingTop = paddingTop ;
        this.paddingBottom = paddingBottom;
    }

    public int getPadding() {
        return padding;
    }

    public String getText() {
        return text;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        // Empty text or a start at or past its length draws nothing, and an end past the length is
        // clipped to it.
        if (text == null || text.length() <= 0) {
            return;
        }
        int len = text.length();
        if (start >= len) {
            return;
        }
        if (end > len) {
            end = len;
        }
        // The corner radius comes from the latest getSize call, which set it to half the font
        // height.
        float radius = this.radius;
        float[] radiis = new float[8];
        radiis[0] = radius;radiis[1] = radius;radiis[2] = radius;radiis[3] = radius;
        radiis[4] = radius;radiis[5] = radius;radiis[6] = radius;radiis[7] = radius;
        RoundRectShape roundRectShape = new RoundRectShape(radiis,null,null);
        CharSequence cs = text.subSequence(start,end);
        ShapeDrawable drawable = new ShapeDrawable(roundRectShape);
        if (context != null) {
            drawable.getPaint().setColor(context.getResources().getColor(backgroundColorRes));
        }
        int btm =top;
        int tmp = bottom;
        int bottomTop =y;
        // The pill's left edge: x moved in by padding and marginStart.
        int pillLeft = withPadding ? (int) x + padding + marginStart: (int) x;
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // The pill's right edge: x plus the measured width, pulled back by padding and marginEnd.
        float pillRight = withPadding ? getSize(paint,text,start,end,fm) + x - padding - marginEnd :    getSize(paint,text,start,end,fm) + x ;
        // Pill top is the font top less paddingTop; if that rises above the line top, the pill
        // starts at the line top and the baseline moves down: line top 20, baseline 50, fm.top
        // -30, fm.bottom 10 and paddings 3 give 17, so the pill spans 20 to 66 and text sits at
        // 53.
        if (fm != null) {
            int textHeight = fm.bottom - fm.top;
            int bottomT = bottomTop + fm.bottom;
            int topT = bottomTop + fm.top - paddingTop;
            int bottomLayout = bottomT + paddingBottom;
            if (topT < top) {
                // Not enough room above: keep the line top and move the baseline down
                bottomLayout = btm + textHeight + paddingTop + paddingBottom;
                bottomTop = btm + paddingTop - fm.top;
            }else {
                top = topT;
            }
            bottom = bottomLayout;
        }else {
            // Without metrics the pill fills the line box inset by 1 pixel at top and bottom.
            top = btm + 1;
            bottom = tmp - 1;
        }
        drawable.setBounds(pillLeft, top, (int) pillRight, bottom);
        drawable.draw(canvas);
        paint.setColor(this.context.getResources().getColor(textColorRes));
        // Text starts after radius, padding and marginStart, inside the rounded left end. Without
        // padding it starts at x.
        int textInset = withPadding ? this.radius + padding + marginStart : 0;
        // Text width 100, height 40, padding 4 and margins 2 give a span of 152, a pill from x + 6
        // to x + 146 and text from x + 26 to x + 126, leaving the 20-pixel radius at each end.
        canvas.drawText(cs,0,cs.length(),   textInset + x, bottomTop, paint);
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        if (text == null || text.length() <= 0) {
            return 0;
        }
        int len = text.length();
        if (start >= len) {
            return 0;
        }
        if (end > len) {
            end = len;
        }
        CharSequence cs = text.subSequence(start,end);
        this.text = cs.toString();
        fm = fm != null ? fm : paint.getFontMetricsInt();
        // 30 dp is the height only when no metrics exist; otherwise it is fm.bottom minus fm.top.
        int textHeight = UiUtils.dpToPxWithContext(context,30);
        if (fm != null) {
            textHeight = fm.bottom - fm.top;
        }
        radius = textHeight/2;
        if (withPadding) {
            // With padding, width adds one full height (a radius at each end), padding on both
            // sides and both margins; without it the width is the bare text width.
            width = (int) paint.measureText(cs,0,cs.length()) + textHeight + (padding<<1) + marginStart + marginEnd;
        }else {
            width = (int) paint.measureText(cs,0,cs.length()) ;
        }
        return width;
    }

    public void setColors(int backgroundColorRes, int textColorRes) {
        this.backgroundColorRes = backgroundColorRes;
        this.textColorRes = textColorRes;
    }

    public void setPadding(int padding) {
        this.padding = padding;
    }

    public void setWithPadding(boolean withPadding) {
        this.withPadding = withPadding;
    }
}
