/*
 * Draws a coloured square that shows up to two initials derived from a name, centred and shrunk to
 * fit the bounds. setName derives the initials, setColorKey picks the text and background colours,
 * and applyTextStyle sets the base font size. All three, and any bounds change, feed
 * updateTextLayout, which fits the text size and computes the vertical centring that draw uses.
 * The constructor fills rawName, initials and colorKey before resolving colours and style, because
 * those steps read them.
 */
package us.zoom.prism.avatar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.text.TextPaint;

import java.util.ArrayList;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

import us.zoom.prism.dynamictheme.DynamicThemeHelper;
import us.zoom.prism.text.TextAppearanceApplier;
import us.zoom.videomeetings.R;

public final class ZMPrismNameAvatarDrawable extends ColorDrawable {
    public static final int MAX_INITIALS = 8;
    /**
     * The style's text size before fitting. updateTextLayout restarts from it each time, because
     * fitting shrinks the paint's size in place.
     */
    private float baseTextSize;
    private final Context context;
    private String initials;
    private String rawName;
    private String colorKey;
    /**
     * Flag 1 is Paint.ANTI_ALIAS_FLAG.
     */
    private final TextPaint textPaint = new TextPaint(1);
    /**
     * Half the sum of the glyph bounds' top and bottom, subtracted from the bounds' vertical
     * centre to get the baseline.
     */
    private float textCenterOffset = 0.0f;

    public ZMPrismNameAvatarDrawable(Context context, String name, String colorKey) {
        this.context = context;
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        // rawName starts as "", so a non-empty name always differs from it and gets processed. An
        // empty name returns early and leaves initials as "".
        this.rawName = "";
        this.initials = "";
        this.colorKey = colorKey;
        setName(name);
        // The colours are resolved only after colorKey is stored. applyTextStyle runs last, so its
        // fit replaces the one setName made with a zero base size.
        this.textPaint.setColor(resolveTextColor());
        setColor(resolveBackgroundColor());
        applyTextStyle(R.style.Label);
    }

    public final void setColorKey(String str) {
        // An unchanged key, including null to null, returns before the colours are looked up
        // again.
        if (Intrinsics.areEqual(this.colorKey, str)) {
            return;
        }
        this.colorKey = str;
        this.textPaint.setColor(resolveTextColor());
        setColor(resolveBackgroundColor());
    }

    public final void setName(String name) {
        if (Intrinsics.areEqual(this.rawName, name)) {
            return;
        }
        this.rawName = name;
        // Trimming first means leading or trailing spaces never produce empty words. A name of
        // only spaces gives empty initials.
        String trimmed = StringsKt.trim(name).toString();
        String initials;
        if (trimmed.length() == 0) {
            initials = "";
        } else if (StringsKt.contains(trimmed, " ", false)) {
            // Several words: split on whitespace and take the first letters of the first two words.
            Pattern pattern = Pattern.compile("\\s+");
            StringsKt.requireNonNegativeLimit(0);
            Matcher matcher = pattern.matcher(trimmed);
            Iterable parts;
            if (!matcher.find()) {
                parts = CollectionsKt.listOf(trimmed.toString());
            } else {
                ArrayList<String> list = new ArrayList<>(10);
                int start = 0;
                do {
                    // Each piece runs up to the start of the next whitespace run, and the text
                    // after the last run is added afterwards. For example, "ada  lovelace king"
                    // splits into ada, lovelace, king.
                    list.add(trimmed.subSequence(start, matcher.start()).toString());
                    start = matcher.end();
                } while (matcher.find());
                list.add(trimmed.subSequence(start, trimmed.length()).toString());
                parts = list;
            }
            ArrayList<String> words = new ArrayList<>();
            for (Object part : parts) {
                // Empty pieces are dropped so the formatter never receives an empty string.
                if (((String) part).length() > 0) {
                    words.add((String) part);
                }
            }
            // At most two words are joined with no separator, and the limit of -1 disables
            // truncation. "ada  lovelace king" becomes "AL".
            initials = CollectionsKt.joinToString(CollectionsKt.take(words, 2), "", "", "", -1, "...", InitialsFormatter.INSTANCE);
        } else {
            // A single word contributes only its first character, upper-cased, so "bob" gives "B".
            initials = StringsKt.take(trimmed, 1).toUpperCase(Locale.ROOT);
        }
        this.initials = initials;
        updateTextLayout();
        invalidateSelf();
    }

    @Override // android.graphics.drawable.ColorDrawable, android.graphics.drawable.Drawable
    public void draw(Canvas canvas) {
        // The superclass fills the bounds with the background colour before the text is drawn over
        // it.
        super.draw(canvas);
        // CENTER alignment makes x the text's horizontal midpoint. With bounds from 0 to 40 and
        // glyph bounds from -10 to 0, the offset is -5 and the baseline lands at 25, which centres
        // the glyphs.
        canvas.drawText(this.initials, (getBounds().left + getBounds().right) / 2.0f, ((getBounds().top + getBounds().bottom) / 2.0f) - this.textCenterOffset, this.textPaint);
    }

    @Override // android.graphics.drawable.Drawable
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // New bounds change the available width, so the text size is fitted again.
        updateTextLayout();
    }

    public final void applyTextStyle(int i) {
        TextAppearanceApplier.INSTANCE.applyToPaint(this.context, this.textPaint, i);
        // The styled size is saved before updateTextLayout can shrink the paint.
        this.baseTextSize = this.textPaint.getTextSize();
        updateTextLayout();
    }

    private final void updateTextLayout() {
        float width = getBounds().width();
        // Resetting to the base size lets text grow back when the bounds get wider or the initials
        // get shorter.
        this.textPaint.setTextSize(this.baseTextSize);
        float measureText = this.textPaint.measureText(this.initials);
        float f = width * 0.95f;
        // The size drops 1px at a time until the text fits in 95% of the width or the size reaches
        // 1. For width 40 the limit is 38. With zero-width bounds the text shrinks all the way to
        // the floor.
        while (measureText > f && this.textPaint.getTextSize() > 1.0f) {
            this.textPaint.setTextSize(this.textPaint.getTextSize() + (-1.0f));
            measureText = this.textPaint.measureText(this.initials);
        }
        Rect rect = new Rect();
        TextPaint textPaint = this.textPaint;
        String str = this.initials;
        textPaint.getTextBounds(str, 0, str.length(), rect);
        // The glyph bounds are measured at the fitted size, so the centring matches the text that
        // is drawn.
        this.textCenterOffset = (rect.bottom + rect.top) / 2.0f;
    }

    private final int resolveTextColor() {
        String str = this.colorKey;
        // A null or empty key gives the neutral fill colour. Any other key gives the inverse
        // default colour.
        return (str == null || str.length() == 0) ? DynamicThemeHelper.getInstance().getColor(this.context, R.color.fill_fill_neutral) : DynamicThemeHelper.getInstance().getColor(this.context, R.color.inverse_inverse_global_default);
    }

    private final int resolveBackgroundColor() {
        // The background colour comes from AvatarColorPicker for the current key, including a null
        // key.
        return AvatarColorPicker.INSTANCE.pickColor(this.context, this.colorKey);
    }
}
