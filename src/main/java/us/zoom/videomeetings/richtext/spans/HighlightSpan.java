/*
 * Highlights text with a background color, a highlight text color and a fixed 14sp size, all read
 * from app resources when the span is built. Equality and hashing use only the background color,
 * so any two highlight spans with the same background are treated as the same style.
 */
package us.zoom.videomeetings.richtext.spans;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextPaint;
import android.text.style.BackgroundColorSpan;

import java.util.Objects;

import us.zoom.core.helper.AppContextProvider;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.videomeetings.R;

public class HighlightSpan extends BackgroundColorSpan implements KeyedSpan, RichTextSpan {

    private final int backgroundColor;
    private final int cornerRadius;
    private final int highlightTextColor;
    private final int textSize = UiUtils.spToPx(14.0f);

    public HighlightSpan() {
        super(AppContextProvider.getContext().getColor(R.color.zm_schedule_tip_text));
        Context context = AppContextProvider.getContext();
        highlightTextColor = context.getColor(R.color.zm_im_chatlist_highlight_647214);
        this.backgroundColor = context.getColor(R.color.zm_schedule_tip_text);
        cornerRadius = UiUtils.dpToPx(4f);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(backgroundColor);
        gradientDrawable.setCornerRadius(cornerRadius);
    }

    /**
     * The background color serves as the style key, and equals and hashCode both compare through
     * it.
     */
    @Override
    public int getStyleKey() {
        return getBackgroundColor();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        HighlightSpan that = (HighlightSpan) o;
        return (getStyleKey() == that.getStyleKey());
    }

    @Override
    public int hashCode() {
        return Objects.hash(getStyleKey());
    }

    /**
     * Sets background, text color and size together on each draw; the size is a fixed pixel value,
     * whatever size the surrounding text has.
     */
    @Override
    public void updateDrawState(TextPaint ds) {
        ds.bgColor = this.backgroundColor;
        ds.setColor(this.highlightTextColor);
        ds.setTextSize(this.textSize);
    }

    /**
     * Returns the stored color, the same one passed to the superclass.
     */
    @Override
    public int getBackgroundColor() {
        return this.backgroundColor;
    }
}
