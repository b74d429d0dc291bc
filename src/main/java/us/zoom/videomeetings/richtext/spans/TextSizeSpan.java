/*
 * Sets text size for both measuring and drawing, either from one of three levels (13, 16 or 19,
 * multiplied by the paint's density) or from a fixed pixel size when that mode is on. Equality and
 * hashing use only the level. The constructor that takes explicit sizes always records the medium
 * level, so such spans equal a plain medium span whatever sizes they hold.
 */
package us.zoom.videomeetings.richtext.spans;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import java.util.Objects;

public class TextSizeSpan extends MetricAffectingSpan implements KeyedSpan, RichTextSpan {
    /**
     * Size before it is multiplied by the paint's density.
     */
    private final int textSize;
    private final int level;
    /**
     * Pixel size used unscaled when fixedSizeEnabled; the other constructors leave it 0.
     */
    private int fixedTextSize;
    private boolean fixedSizeEnabled = false;

    public static final int SIZE_SMALL = 13;
    public static final int SIZE_MEDIUM = 16;
    public static final int SIZE_LARGE = 19;

    public static final int LEVEL_SMALL = 0;
    public static final int LEVEL_MEDIUM = 1;
    public static final int LEVEL_LARGE = 2;

    /**
     * An unknown level falls back to medium size but keeps its own value as the key, e.g. level 7
     * draws at 16 yet keys as 7.
     */
    public TextSizeSpan(int level) {
        switch (level) {
            case LEVEL_SMALL:
                textSize = SIZE_SMALL;
                break;
            case LEVEL_LARGE:
                textSize = SIZE_LARGE;
                break;
            case LEVEL_MEDIUM:
            default:
                textSize = SIZE_MEDIUM;
                break;
        }
        this.level = level;
    }

    /**
     * The level argument is ignored; textSize is still multiplied by density unless
     * fixedSizeEnabled is true.
     */
    public TextSizeSpan(int ignoredLevel, int textSize, int fixedTextSize, boolean fixedSizeEnabled) {
        this.textSize = textSize;
        this.fixedTextSize = fixedTextSize;
        this.level = LEVEL_MEDIUM;
        this.fixedSizeEnabled = fixedSizeEnabled;
    }

    public TextSizeSpan() {
        textSize = SIZE_MEDIUM;
        this.level = LEVEL_MEDIUM;
    }

    @Override
    public int getStyleKey() {
        return level;
    }

    public int getTextSize() {
        return textSize;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        TextSizeSpan that = (TextSizeSpan) o;
        return (getStyleKey() == that.getStyleKey());
    }

    @Override
    public int hashCode() {
        return Objects.hash(getStyleKey());
    }

    /**
     * Measuring and drawing get the same size so measured and drawn widths agree, e.g. LEVEL_LARGE
     * at density 2 gives 38px.
     */
    @Override
    public void updateDrawState(TextPaint ds) {
        if (fixedSizeEnabled) {
            ds.setTextSize(fixedTextSize);
        } else {
            ds.setTextSize(textSize * ds.density);
        }
    }

    @Override
    public void updateMeasureState(TextPaint p) {
        if (fixedSizeEnabled) {
            p.setTextSize(fixedTextSize);
        } else {
            p.setTextSize(textSize * p.density);
        }
    }
}
