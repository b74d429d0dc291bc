/*
 * Indents a paragraph by a whole number of levels, INDENT_UNIT pixels each, without drawing
 * anything in the margin or changing the paint. The level comes from an explicit value or from a
 * pixel indent and can be stepped up and down. It is the only field in equality, so spans with the
 * same level compare equal.
 */
package us.zoom.videomeetings.richtext.spans;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.TextPaint;
import android.text.style.LeadingMarginSpan;
import android.text.style.MetricAffectingSpan;

import java.util.Objects;

/**
 * 缩进的span
 * 表示元素距离左侧边界的值
 */
public class IndentLevelSpan extends MetricAffectingSpan implements LeadingMarginSpan, RichTextSpan {
    /**
     * 文档中用来获取缩进值的key
     */
    public static final String ARIA_LEVEL_ATTR = "aria-level";
    /**
     * 每一级缩进的值
     */
    public static final int INDENT_UNIT = 40;
    /**
     * 预留给项目符号的宽度
     */
    public static final int MIN_BULLET_WIDTH = 26;
    /**
     * Number of indent steps; it goes negative only when built from a negative indent.
     */
    private int level = 0;

    public IndentLevelSpan() {
    }

    public IndentLevelSpan(IndentLevelSpan span) {
        level = span.level;
    }

    /**
     * A positive level wins; otherwise integer division of the indent is used, e.g. indent 95 with
     * level 0 gives level 2, a margin of 80px.
     */
    public IndentLevelSpan(int indent, int level) {
        if (level > 0) {
            this.level = level;
        } else {
            this.level = indent / INDENT_UNIT;
        }
    }

    /**
     * The first and the later lines get the same margin, e.g. level 3 gives 120.
     */
    @Override
    public int getLeadingMargin(boolean first) {
        return level * INDENT_UNIT;
    }

    /**
     * Empty on purpose in effect: the span only reserves margin space.
     */
    @Override
    public void drawLeadingMargin(Canvas c, Paint p, int x, int dir, int top, int baseline, int bottom, CharSequence text, int start, int end, boolean first, Layout layout) {
    }

    @Override
    public void updateDrawState(TextPaint ds) {
    }

    @Override
    public void updateMeasureState(TextPaint p) {
    }

    public void decrementLevel() {
        level--;
        if (level < 0) {
            level = 0;
        }
    }

    public int getLevel() {
        return level;
    }

    /**
     * No upper bound is applied.
     */
    public void incrementLevel() {
        level++;
    }

    /**
     * Brings a level below 0 (one derived from a negative indent) back to 0, the floor that
     * decrementLevel keeps.
     */
    public void refresh() {
        if (level < 0) {
            level = 0;
        }
    }

    /**
     * Only the level is compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        IndentLevelSpan that = (IndentLevelSpan) o;

        return getLevel() == that.getLevel();
    }

    @Override
    public int hashCode() {
        return Objects.hash(getLevel());
    }
}
