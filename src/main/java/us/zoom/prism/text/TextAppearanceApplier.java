/*
 * Applies the typography attributes of the ZMPrismTextAppearance styleable (text size, letter
 * spacing, a numeric font weight, line height and all-caps) to a TextView, or the first three to a
 * TextPaint. Each entry point walks a priority order: attributes on the view itself (only in
 * applyTextAppearanceAttrs), then the typography overlay style named by the text appearance, then
 * the text appearance itself. Boolean has* flags record which attributes a higher level already
 * supplied so lower levels leave them alone, and the methods return early once the higher levels
 * cover what they check. Font weight goes through TextViewUtils, line height through
 * resolveLineHeight and TextViewCompat, and each TypedArray is recycled before its method returns.
 */
package us.zoom.prism.text;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import us.zoom.prism.extension.TextViewUtils;
import us.zoom.videomeetings.R;

public final class TextAppearanceApplier {
    /**
     * Zero, used both as the "no resource" default when reading resource ids and as the
     * defStyleRes argument, so no fallback style resource is consulted.
     */
    public static final int NONE = 0;

    public static final TextAppearanceApplier INSTANCE = new TextAppearanceApplier();

    private TextAppearanceApplier() {
    }

    /**
     * Applies typography for a TextView inflated from XML. Attributes set on the view rank first,
     * then the overlay named by its android:textAppearance, then that text appearance; each has*
     * flag turns true once a level supplies the attribute, and later levels only fill attributes
     * whose flag is still false.
     */
    public static void applyTextAppearanceAttrs(
            TextView textView,
            AttributeSet attrs,
            int defStyleAttr
    ) {
        Context context = textView.getContext();
        // Resolves the view's XML attributes together with the theme style referenced by
        // defStyleAttr.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ZMPrismTextAppearance, defStyleAttr, NONE);
        // Text size, letter spacing and all-caps are only checked for presence in this array and
        // not applied here; their presence alone keeps the overlay and text appearance from
        // setting them.
        boolean hasTextSize = typedArray.hasValue(R.styleable.ZMPrismTextAppearance_android_textSize);
        boolean hasLetterSpacing = typedArray.hasValue(R.styleable.ZMPrismTextAppearance_android_letterSpacing);
        boolean hasPrismFontWeight = typedArray.hasValue(R.styleable.ZMPrismTextAppearance_prismFontWeight);
        boolean hasLineHeight = typedArray.hasValue(R.styleable.ZMPrismTextAppearance_android_lineHeight)
                || typedArray.hasValue(R.styleable.ZMPrismTextAppearance_lineHeight);
        boolean hasAllCapsCompat = typedArray.hasValue(R.styleable.ZMPrismTextAppearance_android_textAllCaps);

        if (hasPrismFontWeight) {
            TextViewUtils.setTextViewTypeface(
                    textView,
                    typedArray.getInt(
                            R.styleable.ZMPrismTextAppearance_prismFontWeight,
                            TypefaceResolver.WEIGHT_REGULAR
                    )
            );
        }
        if (hasLineHeight) {
            int lineHeightPx = resolveLineHeight(typedArray);
            // resolveLineHeight returns -1 when no line height is given, so any value of 0 or more
            // is applied.
            if (lineHeightPx > -1) {
                TextViewCompat.setLineHeight(textView, lineHeightPx);
            }
        }
        typedArray.recycle();

        // When all five attributes came from the view, neither the text appearance nor its overlay
        // is read.
        if (hasTextSize
                && hasLetterSpacing
                && hasPrismFontWeight
                && hasLineHeight
                && hasAllCapsCompat) {
            return;
        }

        TypedArray textViewArray = context.obtainStyledAttributes(attrs, R.styleable.ZMPrismTextView, defStyleAttr, NONE);
        // Resource id of android:textAppearance, or NONE when the view names none, in which case
        // nothing more is applied.
        int textAppearanceResId = textViewArray.getResourceId(R.styleable.ZMPrismTextView_android_textAppearance, NONE);
        textViewArray.recycle();

        if (textAppearanceResId != NONE) {
            // Reads attributes from the text appearance style resource itself rather than from the
            // view's attribute set.
            TypedArray appearanceArray = context.obtainStyledAttributes(textAppearanceResId, R.styleable.ZMPrismTextAppearance);
            int overlayResId = appearanceArray.getResourceId(R.styleable.ZMPrismTextAppearance_prismTypographyOverlay, NONE);
            // Typography overlay values take precedence; the text appearance fills in what is still missing.
            if (overlayResId != NONE) {
                TypedArray overlayArray = context.obtainStyledAttributes(overlayResId, R.styleable.ZMPrismTextAppearance);
                if (!hasTextSize && overlayArray.hasValue(R.styleable.ZMPrismTextAppearance_android_textSize)) {
                    float textSizePx = overlayArray.getDimension(R.styleable.ZMPrismTextAppearance_android_textSize, 0f);
                    // A size of zero or less is skipped and hasTextSize stays false, so the text
                    // appearance may still supply one; for example an overlay size of 0 with an
                    // appearance size of 14sp ends with the view at the appearance's 14sp.
                    if (textSizePx > 0) {
                        TextViewUtils.setTextSizePx(textView, textSizePx);
                        hasTextSize = true;
                    }
                }
                if (!hasLetterSpacing && overlayArray.hasValue(R.styleable.ZMPrismTextAppearance_android_letterSpacing)) {
                    textView.setLetterSpacing(
                            overlayArray.getFloat(R.styleable.ZMPrismTextAppearance_android_letterSpacing, 0f)
                    );
                    hasLetterSpacing = true;
                }
                if (!hasPrismFontWeight && overlayArray.hasValue(R.styleable.ZMPrismTextAppearance_prismFontWeight)) {
                    TextViewUtils.setTextViewTypeface(
                            textView,
                            overlayArray.getInt(
                                    R.styleable.ZMPrismTextAppearance_prismFontWeight,
                                    TypefaceResolver.WEIGHT_REGULAR
                            )
                    );
                    hasPrismFontWeight = true;
                }
                // No hasValue check is needed here because resolveLineHeight itself returns -1
                // when neither line height attribute is present.
                if (!hasLineHeight) {
                    int lineHeightPx = resolveLineHeight(overlayArray);
                    if (lineHeightPx > -1) {
                        TextViewCompat.setLineHeight(textView, lineHeightPx);
                        hasLineHeight = true;
                    }
                }
                if (!hasAllCapsCompat && overlayArray.hasValue(R.styleable.ZMPrismTextAppearance_android_textAllCaps)) {
                    textView.setAllCaps(
                            overlayArray.getBoolean(R.styleable.ZMPrismTextAppearance_android_textAllCaps, false)
                    );
                    hasAllCapsCompat = true;
                }
                overlayArray.recycle();
            }
            // With size, spacing, weight and line height all settled, the text appearance is not
            // read, so its all-caps value is not applied in that case either.
            if (hasTextSize
                    && hasLetterSpacing
                    && hasPrismFontWeight
                    && hasLineHeight) {
                appearanceArray.recycle();
                return;
            }

            // From here each attribute is set only when neither the view nor the overlay supplied
            // it; the flags are not updated because no later level follows.
            if (!hasTextSize && appearanceArray.hasValue(R.styleable.ZMPrismTextAppearance_android_textSize)) {
                float textSizePx = appearanceArray.getDimension(R.styleable.ZMPrismTextAppearance_android_textSize, 0f);
                if (textSizePx > 0) {
                    TextViewUtils.setTextSizePx(textView, textSizePx);
                }
            }
            if (!hasLetterSpacing && appearanceArray.hasValue(R.styleable.ZMPrismTextAppearance_android_letterSpacing)) {
                textView.setLetterSpacing(
                        appearanceArray.getFloat(R.styleable.ZMPrismTextAppearance_android_letterSpacing, 0f)
                );
            }
            if (!hasPrismFontWeight && appearanceArray.hasValue(R.styleable.ZMPrismTextAppearance_prismFontWeight)) {
                TextViewUtils.setTextViewTypeface(
                        textView,
                        appearanceArray.getInt(
                                R.styleable.ZMPrismTextAppearance_prismFontWeight,
                                TypefaceResolver.WEIGHT_REGULAR
                        )
                );
            }
            if (!hasLineHeight) {
                int lineHeightPx = resolveLineHeight(appearanceArray);
                if (lineHeightPx > -1) {
                    TextViewCompat.setLineHeight(textView, lineHeightPx);
                }
            }
            if (!hasAllCapsCompat && appearanceArray.hasValue(R.styleable.ZMPrismTextAppearance_android_textAllCaps)) {
                textView.setAllCaps(
                        appearanceArray.getBoolean(R.styleable.ZMPrismTextAppearance_android_textAllCaps, false)
                );
            }
            appearanceArray.recycle();
        }
    }

    /**
     * Applies text size, letter spacing and font weight from a text appearance to a TextPaint,
     * with no view attributes involved. Overlay values are applied first and flagged, and the text
     * appearance fills only the unflagged ones; line height and all-caps are not read.
     */
    public static void applyToPaint(
            Context context,
            TextPaint textPaint,
            int textAppearanceResId
    ) {
        boolean hasTextSize = false;
        boolean hasLetterSpacing = false;
        boolean hasPrismFontWeight = false;
        TypedArray appearanceArray = context.obtainStyledAttributes(textAppearanceResId, R.styleable.ZMPrismTextAppearance);
        int overlayResId = appearanceArray.getResourceId(R.styleable.ZMPrismTextAppearance_prismTypographyOverlay, NONE);
        if (overlayResId != NONE) {
            TypedArray overlayArray = context.obtainStyledAttributes(overlayResId, R.styleable.ZMPrismTextAppearance);
            if (overlayArray.hasValue(R.styleable.ZMPrismTextAppearance_android_textSize)) {
                float textSizePx = overlayArray.getDimension(R.styleable.ZMPrismTextAppearance_android_textSize, 0f);
                if (textSizePx > 0) {
                    textPaint.setTextSize(textSizePx);
                    hasTextSize = true;
                }
            }
            if (overlayArray.hasValue(R.styleable.ZMPrismTextAppearance_android_letterSpacing)) {
                textPaint.setLetterSpacing(
                        overlayArray.getFloat(R.styleable.ZMPrismTextAppearance_android_letterSpacing, 0f)
                );
                hasLetterSpacing = true;
            }
            if (overlayArray.hasValue(R.styleable.ZMPrismTextAppearance_prismFontWeight)) {
                TextViewUtils.setPaintTypeface(
                        textPaint,
                        overlayArray.getInt(
                                R.styleable.ZMPrismTextAppearance_prismFontWeight,
                                TypefaceResolver.WEIGHT_REGULAR
                        )
                );
                hasPrismFontWeight = true;
            }
            overlayArray.recycle();
        }
        // All three paint attributes came from the overlay, so the text appearance is not
        // consulted.
        if (hasTextSize && hasLetterSpacing && hasPrismFontWeight) {
            appearanceArray.recycle();
            return;
        }
        if (!hasTextSize && appearanceArray.hasValue(R.styleable.ZMPrismTextAppearance_android_textSize)) {
            float textSizePx = appearanceArray.getDimension(R.styleable.ZMPrismTextAppearance_android_textSize, 0f);
            // Zero or negative sizes are ignored, leaving the paint's current text size.
            if (textSizePx > 0) {
                textPaint.setTextSize(textSizePx);
            }
        }
        if (!hasLetterSpacing && appearanceArray.hasValue(R.styleable.ZMPrismTextAppearance_android_letterSpacing)) {
            textPaint.setLetterSpacing(
                    appearanceArray.getFloat(R.styleable.ZMPrismTextAppearance_android_letterSpacing, 0f)
            );
        }
        if (!hasPrismFontWeight && appearanceArray.hasValue(R.styleable.ZMPrismTextAppearance_prismFontWeight)) {
            TextViewUtils.setPaintTypeface(
                    textPaint,
                    appearanceArray.getInt(
                            R.styleable.ZMPrismTextAppearance_prismFontWeight,
                            TypefaceResolver.WEIGHT_REGULAR
                    )
            );
        }
        appearanceArray.recycle();
    }

    /**
     * Applies a text appearance resource to an existing TextView. Text size and letter spacing are
     * taken from the overlay only; this method never reads them from the text appearance. Font
     * weight and line height come from the overlay when present, otherwise from the text
     * appearance.
     */
    public static void applyTextAppearance(
            TextView textView,
            int textAppearanceResId
    ) {
        Context context = textView.getContext();
        boolean hasPrismFontWeight = false;
        boolean hasLineHeight = false;
        TypedArray appearanceArray = context.obtainStyledAttributes(textAppearanceResId, R.styleable.ZMPrismTextAppearance);
        int overlayResId = appearanceArray.getResourceId(R.styleable.ZMPrismTextAppearance_prismTypographyOverlay, NONE);
        if (overlayResId != NONE) {
            TypedArray overlayArray = context.obtainStyledAttributes(overlayResId, R.styleable.ZMPrismTextAppearance);
            if (overlayArray.hasValue(R.styleable.ZMPrismTextAppearance_android_textSize)) {
                float textSizePx = overlayArray.getDimension(R.styleable.ZMPrismTextAppearance_android_textSize, 0f);
                if (textSizePx > 0) {
                    TextViewUtils.setTextSizePx(textView, textSizePx);
                }
            }
            if (overlayArray.hasValue(R.styleable.ZMPrismTextAppearance_android_letterSpacing)) {
                textView.setLetterSpacing(
                        overlayArray.getFloat(R.styleable.ZMPrismTextAppearance_android_letterSpacing, 0f)
                );
            }
            if (overlayArray.hasValue(R.styleable.ZMPrismTextAppearance_prismFontWeight)) {
                TextViewUtils.setTextViewTypeface(
                        textView,
                        overlayArray.getInt(
                                R.styleable.ZMPrismTextAppearance_prismFontWeight,
                                TypefaceResolver.WEIGHT_REGULAR
                        )
                );
                hasPrismFontWeight = true;
            }
            // A line height of 0 or more from the overlay is applied and recorded so the text
            // appearance cannot replace it.
            int lineHeightPx = resolveLineHeight(overlayArray);
            if (lineHeightPx > -1) {
                TextViewCompat.setLineHeight(textView, lineHeightPx);
                hasLineHeight = true;
            }
            overlayArray.recycle();
        }
        // When the overlay gave a weight, the appearance weight is skipped, and if it also gave a
        // line height nothing is left to do. Otherwise the appearance weight is applied and line
        // height is still resolved below.
        if (hasPrismFontWeight) {
            if (hasLineHeight) {
                appearanceArray.recycle();
                return;
            }
        } else if (appearanceArray.hasValue(R.styleable.ZMPrismTextAppearance_prismFontWeight)) {
            TextViewUtils.setTextViewTypeface(
                    textView,
                    appearanceArray.getInt(
                            R.styleable.ZMPrismTextAppearance_prismFontWeight,
                            TypefaceResolver.WEIGHT_REGULAR
                    )
            );
        }
        // Applied only when the overlay gave no line height, so this never overrides an overlay
        // value.
        int lineHeightPx = resolveLineHeight(appearanceArray);
        if (!hasLineHeight && lineHeightPx > -1) {
            TextViewCompat.setLineHeight(textView, lineHeightPx);
        }
        appearanceArray.recycle();
    }

    // Prefers android:lineHeight, falls back to the app lineHeight attribute; -1 when neither is set.
    private static int resolveLineHeight(TypedArray typedArray) {
        // getDimensionPixelSize converts the dimension to whole pixels; for example 20dp at a
        // density of 2 becomes 40.
        int lineHeightPx = -1;
        if (typedArray.hasValue(R.styleable.ZMPrismTextAppearance_android_lineHeight)) {
            lineHeightPx = typedArray.getDimensionPixelSize(R.styleable.ZMPrismTextAppearance_android_lineHeight, -1);
        }
        // The app attribute is reached only while lineHeightPx is still -1, which holds when
        // android:lineHeight is absent.
        if (lineHeightPx == -1 && typedArray.hasValue(R.styleable.ZMPrismTextAppearance_lineHeight)) {
            return typedArray.getDimensionPixelSize(R.styleable.ZMPrismTextAppearance_lineHeight, -1);
        }
        return lineHeightPx;
    }
}
